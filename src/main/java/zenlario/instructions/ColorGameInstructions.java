/*
 * Walks the player through the same-colour rectangle game in three steps on a 10x10 grid of random
 * colours. onCreate fills the grid from five drawables and records each cell's drawable in
 * colorValues. It then forces the cells at (2,1), (2,8), (9,1) and (9,8) to one random colour, so
 * a rectangle with matching corners always exists. rightClick and leftClick move count between 1
 * and 3. Step 1 shows the plain grid, step 2 swaps the four corners to their highlighted
 * drawables, and step 3 fills the enclosed area and dims the rest. Stepping back rebuilds earlier
 * states from colorValues and same_colorValue.
 */
package zenlario.instructions;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.main_class.RectangleOfSameColorMain;
import zenlario.mannu.com.zenlario.R;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Random;

public class ColorGameInstructions extends AppCompatActivity {
    /**
     * Caption above the grid, rewritten at each step.
     */
    TextView instructionText;

    private AdView mAdView;

    /**
     * Grid cells as [row][column], 10 by 10, bound one by one in onCreate.
     */
    private Button[][] button;
    /**
     * Drawable resource id of each cell as first drawn, corners included. Step 3 changes only the
     * buttons, not this array, so leftClick can use it to undo that step exactly.
     */
    int[][] colorValues;

    /**
     * The five colours a cell can take. selectedColorDrawables holds the highlighted form of each
     * colour at the same index, so one index picks both the plain and the highlighted look.
     */
    private int[] colorDrawables={R.drawable.c3,R.drawable.col5,R.drawable.col3,R.drawable.col4,R.drawable.ac1};
    private int[] selectedColorDrawables={R.drawable.c33,R.drawable.col53,R.drawable.col33,R.drawable.col433,R.drawable.ac13};
    /**
     * Current step, kept within 1..3 by rightClick and leftClick.
     */
    private int count=1;
    /**
     * Index into both drawable arrays for the four corner cells, chosen at random in onCreate.
     */
    private int same_colorValue = 0;

    Button leftButton, rightButton;

    /**
     * The banner is shown and loaded unless gethigh(13) returns exactly 1, in which case it is
     * hidden; a missing adView is skipped in either case.
     */
    private void showMobileAds()
    {
        int adRemove = StartingActivity.dbConnection.gethigh(13);
        mAdView = findViewById(R.id.adView);
        if(adRemove!=1)
        {
            AdRequest adRequest = new AdRequest.Builder().build();

            if(mAdView!=null&&adRequest!=null) {
                mAdView.setVisibility(View.VISIBLE);
                mAdView.loadAd(adRequest);
            }
        }
        else
        {
            if(mAdView!=null) {
                mAdView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Goes back to StartingActivity with isStarted set to false and finishes this screen, so it is
     * not left underneath.
     */
    public void backToHome(View view)
    {
        Intent intent = new Intent(ColorGameInstructions.this,StartingActivity.class);
        intent.putExtra("isStarted",false);

        startActivity(intent);
        finish();
    }
    /**
     * The dialog cannot be cancelled by touching outside it; only btn_yes finishes the activity,
     * and every click ends with dismiss().
     */
    public void handleBackPressed()
    {
        CustomDialogClass cdc=new CustomDialogClass(ColorGameInstructions.this){

            @Override
            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.btn_yes:
                        ColorGameInstructions.this.finish();
                        break;

                    default:
                        break;
                }
                dismiss();
            }
        };
        cdc.setCancelable(false);
        cdc.show();
        cdc.textView.setText("Do you want to Exit?");
        cdc.yes.setText("Yes");
        cdc.no.setText("No");
    }

    /**
     * From step 3, it repaints every cell from colorValues at full alpha, which removes the fill
     * and the dimming, and then re-highlights the corners as in step 2. From step 2, it only
     * returns the corners to their plain drawable. At step 1 nothing changes except the arrow
     * alphas.
     */
    public void leftClick(View view) {
        if(count!=1) {
            if(count==2)
            {
                count--;
                instructionText.setText("Observe the grid");
                button[2][1].setBackgroundResource(colorDrawables[same_colorValue]);
                button[2][8].setBackgroundResource(colorDrawables[same_colorValue]);
                button[9][1].setBackgroundResource(colorDrawables[same_colorValue]);
                button[9][8].setBackgroundResource(colorDrawables[same_colorValue]);
            } else if(count==3)
            {
                count--;
                instructionText.setText("Try to find the rectangle of same color corners");
                // All 100 cells are reset because step 3 changed both the drawable and the alpha
                // across the whole grid, not just the rectangle.
                for(int i=0;i<10;i++)
                {
                    for(int j=0;j<10;j++)
                    {
                        button[i][j].setBackgroundResource(colorValues[i][j]);
                        button[i][j].setAlpha(1f);
                    }
                }
                // The corner highlight is drawn after the full repaint, because the repaint would
                // otherwise overwrite it with the plain drawable from colorValues.
                button[2][1].setBackgroundResource(selectedColorDrawables[same_colorValue]);
                button[2][8].setBackgroundResource(selectedColorDrawables[same_colorValue]);
                button[9][1].setBackgroundResource(selectedColorDrawables[same_colorValue]);
                button[9][8].setBackgroundResource(selectedColorDrawables[same_colorValue]);

            }
        }

        // Left dims only at step 1. Right stays bright in both branches because leftClick never
        // leaves count at 3.
        if(count==1)
        {
            leftButton.setAlpha(.5f);
            rightButton.setAlpha(1f);
        }
        else
        {
            rightButton.setAlpha(1f);
            leftButton.setAlpha(1f);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();

    }
 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the 100 cells are bound, and binding must finish before
        // the random fill sets backgrounds through the array.
        setContentView(R.layout.activity_color_game_instructions);
        showMobileAds();
        button=new Button[10][10];
        button[0][0]=(Button)findViewById(R.id.color200);
        button[0][1]=(Button)findViewById(R.id.color201);
        button[0][2]=(Button)findViewById(R.id.color202);
        button[0][3]=(Button)findViewById(R.id.color203);
        button[0][4]=(Button)findViewById(R.id.color204);
        button[0][5]=(Button)findViewById(R.id.color205);
        button[0][6]=(Button)findViewById(R.id.color206);
        button[0][7]=(Button)findViewById(R.id.color207);
        button[0][8]=(Button)findViewById(R.id.color208);
        button[0][9]=(Button)findViewById(R.id.color209);

        button[1][0]=(Button)findViewById(R.id.color210);
        button[1][1]=(Button)findViewById(R.id.color211);
        button[1][2]=(Button)findViewById(R.id.color212);
        button[1][3]=(Button)findViewById(R.id.color213);
        button[1][4]=(Button)findViewById(R.id.color214);
        button[1][5]=(Button)findViewById(R.id.color215);
        button[1][6]=(Button)findViewById(R.id.color216);
        button[1][7]=(Button)findViewById(R.id.color217);
        button[1][8]=(Button)findViewById(R.id.color218);
        button[1][9]=(Button)findViewById(R.id.color219);

        button[2][0]=(Button)findViewById(R.id.color220);
        button[2][1]=(Button)findViewById(R.id.color221);
        button[2][2]=(Button)findViewById(R.id.color222);
        button[2][3]=(Button)findViewById(R.id.color223);
        button[2][4]=(Button)findViewById(R.id.color224);
        button[2][5]=(Button)findViewById(R.id.color225);
        button[2][6]=(Button)findViewById(R.id.color226);
        button[2][7]=(Button)findViewById(R.id.color227);
        button[2][8]=(Button)findViewById(R.id.color228);
        button[2][9]=(Button)findViewById(R.id.color229);

        button[3][0]=(Button)findViewById(R.id.color230);
        button[3][1]=(Button)findViewById(R.id.color231);
        button[3][2]=(Button)findViewById(R.id.color232);
        button[3][3]=(Button)findViewById(R.id.color233);
        button[3][4]=(Button)findViewById(R.id.color234);
        button[3][5]=(Button)findViewById(R.id.color235);
        button[3][6]=(Button)findViewById(R.id.color236);
        button[3][7]=(Button)findViewById(R.id.color237);
        button[3][8]=(Button)findViewById(R.id.color238);
        button[3][9]=(Button)findViewById(R.id.color239);

        button[4][0]=(Button)findViewById(R.id.color240);
        button[4][1]=(Button)findViewById(R.id.color241);
        button[4][2]=(Button)findViewById(R.id.color242);
        button[4][3]=(Button)findViewById(R.id.color243);
        button[4][4]=(Button)findViewById(R.id.color244);
        button[4][5]=(Button)findViewById(R.id.color245);
        button[4][6]=(Button)findViewById(R.id.color246);
        button[4][7]=(Button)findViewById(R.id.color247);
        button[4][8]=(Button)findViewById(R.id.color248);
        button[4][9]=(Button)findViewById(R.id.color249);

        button[5][0]=(Button)findViewById(R.id.color250);
        button[5][1]=(Button)findViewById(R.id.color251);
        button[5][2]=(Button)findViewById(R.id.color252);
        button[5][3]=(Button)findViewById(R.id.color253);
        button[5][4]=(Button)findViewById(R.id.color254);
        button[5][5]=(Button)findViewById(R.id.color255);
        button[5][6]=(Button)findViewById(R.id.color256);
        button[5][7]=(Button)findViewById(R.id.color257);
        button[5][8]=(Button)findViewById(R.id.color258);
        button[5][9]=(Button)findViewById(R.id.color259);

        button[6][0]=(Button)findViewById(R.id.color260);
        button[6][1]=(Button)findViewById(R.id.color261);
        button[6][2]=(Button)findViewById(R.id.color262);
        button[6][3]=(Button)findViewById(R.id.color263);
        button[6][4]=(Button)findViewById(R.id.color264);
        button[6][5]=(Button)findViewById(R.id.color265);
        button[6][6]=(Button)findViewById(R.id.color266);
        button[6][7]=(Button)findViewById(R.id.color267);
        button[6][8]=(Button)findViewById(R.id.color268);
        button[6][9]=(Button)findViewById(R.id.color269);

        button[7][0]=(Button)findViewById(R.id.color270);
        button[7][1]=(Button)findViewById(R.id.color271);
        button[7][2]=(Button)findViewById(R.id.color272);
        button[7][3]=(Button)findViewById(R.id.color273);
        button[7][4]=(Button)findViewById(R.id.color274);
        button[7][5]=(Button)findViewById(R.id.color275);
        button[7][6]=(Button)findViewById(R.id.color276);
        button[7][7]=(Button)findViewById(R.id.color277);
        button[7][8]=(Button)findViewById(R.id.color278);
        button[7][9]=(Button)findViewById(R.id.color279);

        button[8][0]=(Button)findViewById(R.id.color280);
        button[8][1]=(Button)findViewById(R.id.color281);
        button[8][2]=(Button)findViewById(R.id.color282);
        button[8][3]=(Button)findViewById(R.id.color283);
        button[8][4]=(Button)findViewById(R.id.color284);
        button[8][5]=(Button)findViewById(R.id.color285);
        button[8][6]=(Button)findViewById(R.id.color286);
        button[8][7]=(Button)findViewById(R.id.color287);
        button[8][8]=(Button)findViewById(R.id.color288);
        button[8][9]=(Button)findViewById(R.id.color289);

        button[9][0]=(Button)findViewById(R.id.color290);
        button[9][1]=(Button)findViewById(R.id.color291);
        button[9][2]=(Button)findViewById(R.id.color292);
        button[9][3]=(Button)findViewById(R.id.color293);
        button[9][4]=(Button)findViewById(R.id.color294);
        button[9][5]=(Button)findViewById(R.id.color295);
        button[9][6]=(Button)findViewById(R.id.color296);
        button[9][7]=(Button)findViewById(R.id.color297);
        button[9][8]=(Button)findViewById(R.id.color298);
        button[9][9]=(Button)findViewById(R.id.color299);

        // Each cell gets one of the five drawables at random, and its id is stored so that
        // leftClick can redraw the grid exactly as first shown.
        colorValues=new int[10][10];
        Random rn=new Random();
        for(int i=0;i<10;i++)
        {
            for(int j=0;j<10;j++)
            {
                // index in 0..4 even for negative random values
                int rand=((((rn.nextInt())%5)+5)%5);
                colorValues[i][j]=colorDrawables[rand];
                button[i][j].setBackgroundResource(colorDrawables[rand]);
            }
        }

        leftButton = findViewById(R.id.left);
        rightButton = findViewById(R.id.right);

        // Step 1 is the first step, so the left arrow starts dimmed.
        leftButton.setAlpha(0.5f);
        rightButton.setAlpha(1f);

        instructionText = (TextView)findViewById(R.id.instructions_colorGame);
        instructionText.setText("Observe the grid");

        // Uses the same modulo trick as the grid loop. For example, nextInt() = -7 gives -7 % 5 =
        // -2, then -2 + 5 = 3, then 3 % 5 = 3, so the corners use colorDrawables[3].
        same_colorValue=((((rn.nextInt())%5)+5)%5);

        // The corners of rows 2 and 9 and columns 1 and 8 are forced to one colour in both the
        // record and the buttons. This makes the demonstrated rectangle exist whatever the random
        // fill produced.
        colorValues[2][1]=colorDrawables[same_colorValue];
        colorValues[2][8]=colorDrawables[same_colorValue];
        colorValues[9][1]=colorDrawables[same_colorValue];
        colorValues[9][8]=colorDrawables[same_colorValue];



        button[2][1].setBackgroundResource(colorDrawables[same_colorValue]);
        button[2][8].setBackgroundResource(colorDrawables[same_colorValue]);
        button[9][1].setBackgroundResource(colorDrawables[same_colorValue]);
        button[9][8].setBackgroundResource(colorDrawables[same_colorValue]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back opens the exit dialog and is consumed here; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Step 1 to 2 highlights the four corners. Step 2 to 3 paints the whole rectangle, rows 2 to 9
     * and columns 1 to 8, in the plain corner colour, so the corners lose their highlight. That is
     * 8 by 8 = 64 bright cells, while the other 36 drop to half alpha. At step 3 neither branch
     * runs, and only the arrows are reapplied.
     */
    public void rightClick(View view) {
        if(count==1)
        {
            instructionText.setText("Try to find the rectangle of same color corners");
            button[2][1].setBackgroundResource(selectedColorDrawables[same_colorValue]);
            button[2][8].setBackgroundResource(selectedColorDrawables[same_colorValue]);
            button[9][1].setBackgroundResource(selectedColorDrawables[same_colorValue]);
            button[9][8].setBackgroundResource(selectedColorDrawables[same_colorValue]);
            // The increment sits inside the branch, so a single call moves exactly one step and
            // the count==2 branch cannot also run.
            count++;
        }
        else if(count==2)
        {
            for(int i=0;i<10;i++)
            {
                for(int j=0;j<10;j++)
                {
                    // Rows 0 and 1 fall outside the rectangle and are dimmed by the outer else;
                    // columns 0 and 9 of the remaining rows are dimmed by the inner else.
                    if(i>=2&&i<=9)
                    {
                        if(j>=1&&j<=8)
                        {
                            button[i][j].setBackgroundResource(colorDrawables[same_colorValue]);
                            button[i][j].setAlpha(1f);
                        }
                        else
                        {
                            button[i][j].setAlpha(.5f);
                        }
                    }
                    else
                    {
                        button[i][j].setAlpha(.5f);
                    }

                }
            }
            instructionText.setText("Bigger the rectangle more the points");
            count++;
        }
        // Right dims only at the last step; the else covers step 2, where both directions remain
        // open.
        if(count==3)
        {
            leftButton.setAlpha(1f);
            rightButton.setAlpha(0.5f);
        }
        else
        {
            leftButton.setAlpha(1f);
            rightButton.setAlpha(1f);
        }
    }

    /**
     * Without a signed-in account, a toast asks the user to sign in. Otherwise the colour-game
     * leaderboard intent is fetched asynchronously and started with RC_LEADERBOARD_UI once the
     * task succeeds; nothing is attached for failure.
     */
    public void showLeaderBoard(View view) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            if (Games.getLeaderboardsClient(this, account) != null) {
                Task<Intent> intentTask = Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .getLeaderboardIntent(getString(R.string.leaderboard_color_game));
                intentTask.addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, StartingActivity.RC_LEADERBOARD_UI);

                    }
                });
            }
        } else {
            new StyleableToast
                    .Builder(this)
                    .text("Please SignIn to View LeaderBoard")
                    .textColor(Color.WHITE)
                    .backgroundColor(Color.BLUE)
                    .textBold()
                    .iconResLeft(R.drawable.sad)
                    .iconResRight(R.drawable.sad)
                    .show();
        }
    }

    /**
     * startColorGame and startGame both open RectangleOfSameColorMain and finish this walkthrough,
     * so either can serve as a layout click handler.
     */
    public void startColorGame(View view) {
        Intent intent = new Intent(this, RectangleOfSameColorMain.class);
        startActivity(intent);
        finish();
    }

    public void startGame(View view) {
        Intent intent = new Intent(this, RectangleOfSameColorMain.class);
        startActivity(intent);
        finish();
    }

}
