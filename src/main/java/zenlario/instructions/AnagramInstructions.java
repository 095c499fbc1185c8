/*
 * Shows a two-page walkthrough of the anagram game before play. onCreate binds a 3x3 letter grid
 * and the answer boxes, then draws page one: the letters R, A, B, I, N in a cross, with the
 * answers empty. rightClick and leftClick move the shared page counter between 1 and 2. They swap
 * the letters between the grid and the answer row and dim the arrow at whichever end is reached.
 * The Back key and the system back action both reach handleBackPressed. Other buttons open the
 * leaderboard, return home or launch AnagramMain.
 */
package zenlario.instructions;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.main_class.AnagramMain;
import zenlario.mannu.com.zenlario.R;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class AnagramInstructions extends AppCompatActivity {

    /**
     * Cells are indexed [row][column]; only the four edge-middle cells and the centre receive
     * letters here, and the corners keep their layout content.
     */
    Button[][] letterGrid;
    /**
     * Answer row shown filled on page two; the first five slots carry the solved word.
     */
    Button[] answerBoxes;
    Button leftButton, rightButton;

    /**
     * Current tutorial page, kept within 1..2 by leftClick and rightClick; it decides which arrow
     * is dimmed.
     */
    int page = 1;

    private AdView mAdView;


    /**
     * Any value from gethigh(13) other than 1 makes the banner visible and loads an ad, while 1
     * hides it. The null checks let a layout without an adView pass through untouched.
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
     * Returns to StartingActivity with isStarted set to false, and finishes this screen so Back
     * does not reopen it.
     */
    public void backToHome(View view)
    {
        Intent intent = new Intent(AnagramInstructions.this,StartingActivity.class);
        intent.putExtra("isStarted",false);
        startActivity(intent);
        finish();
    }
    /**
     * Only the yes button finishes the activity, and every button press dismisses the dialog, so
     * No simply closes it and stays on this screen.
     */
    public void handleBackPressed()
    {
        CustomDialogClass cdc=new CustomDialogClass(AnagramInstructions.this){

            @Override
            public void onClick(View view) {


                switch (view.getId()) {
                    case R.id.btn_yes:
                        AnagramInstructions.this.finish();
                        break;

                    default:
                        break;
                }
                dismiss();
            }
        };
        // Not cancelable, so tapping outside the dialog cannot close it without an answer.
        cdc.setCancelable(false);
        cdc.show();
        cdc.textView.setText("Do you want to Exit?");
        cdc.yes.setText("Yes");
        cdc.no.setText("No");
    }

    /**
     * Steps back from page 2 to page 1 by restoring the cross of letters and clearing the answer
     * row; on page 1 it changes no text. Alpha is then recomputed: from page 2 the counter drops
     * to 1, the left arrow dims to 0.5 and the right returns to 1.
     */
    public void leftClick(View view) {
        Button clicked = (Button) view;

        if(page!=1) {
            letterGrid[0][1].setText("R");
            letterGrid[1][0].setText("A");
            letterGrid[1][1].setText("B");
            letterGrid[1][2].setText("I");
            letterGrid[2][1].setText("N");

            answerBoxes[0].setText("");
            answerBoxes[1].setText("");
            answerBoxes[2].setText("");
            answerBoxes[3].setText("");
            answerBoxes[4].setText("");

            page--;
        }

        if(page==1)
        {
            leftButton.setAlpha(.5f);
            rightButton.setAlpha(1f);
        }
        else
        {
            rightButton.setAlpha(.5f);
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

        setContentView(R.layout.activity_instructions);
        showMobileAds();
        // Arrays must exist before the findViewById calls below fill them, and all views must be
        // bound before the page-one text is drawn.
        letterGrid = new Button[3][3];
        answerBoxes = new Button[10];

        letterGrid[0][0] = findViewById(R.id.Inst_bdi00);
        letterGrid[0][1] = findViewById(R.id.Inst_bdi01);
        letterGrid[0][2] = findViewById(R.id.Inst_bdi02);
        letterGrid[1][0] = findViewById(R.id.Inst_bdi10);
        letterGrid[1][1] = findViewById(R.id.Inst_bdi11);
        letterGrid[1][2] = findViewById(R.id.Inst_bdi12);
        letterGrid[2][0] = findViewById(R.id.Inst_bdi20);
        letterGrid[2][1] = findViewById(R.id.Inst_bdi21);
        letterGrid[2][2] = findViewById(R.id.Inst_bdi22);

        answerBoxes[0] = findViewById(R.id.Inst_bdib00);
        answerBoxes[1] = findViewById(R.id.Inst_bdib01);
        answerBoxes[2] = findViewById(R.id.Inst_bdib02);
        answerBoxes[3] = findViewById(R.id.Inst_bdib03);
        answerBoxes[4] = findViewById(R.id.Inst_bdib10);
        answerBoxes[5] = findViewById(R.id.Inst_bdib11);
        answerBoxes[6] = findViewById(R.id.Inst_bdib12);
        answerBoxes[7] = findViewById(R.id.Inst_bdib13);

        leftButton = findViewById(R.id.left);
        rightButton = findViewById(R.id.right);

        // The walkthrough opens on page 1, so the left arrow starts dimmed.
        leftButton.setAlpha(0.5f);
        rightButton.setAlpha(1f);

        letterGrid[0][1].setText("R");
        letterGrid[1][0].setText("A");
        letterGrid[1][1].setText("B");
        letterGrid[1][2].setText("I");
        letterGrid[2][1].setText("N");

        answerBoxes[0].setText("");
        answerBoxes[1].setText("");
        answerBoxes[2].setText("");
        answerBoxes[3].setText("");
        answerBoxes[4].setText("");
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
     * Advances from page 1 to 2: the letters leave the grid and appear in the answer row as B, R,
     * A, I, N, showing the solved word. On page 2 the text is left as is, and only the alphas are
     * reapplied, with the right arrow dimmed.
     */
    public void rightClick(View view) {
        if(page!=2) {
            letterGrid[0][1].setText("");
            letterGrid[1][0].setText("");
            letterGrid[1][1].setText("");
            letterGrid[1][2].setText("");
            letterGrid[2][1].setText("");

            answerBoxes[0].setText("B");
            answerBoxes[1].setText("R");
            answerBoxes[2].setText("A");
            answerBoxes[3].setText("I");
            answerBoxes[4].setText("N");


            page++;
        }
        if(page==2)
        {
            leftButton.setAlpha(1f);
            rightButton.setAlpha(0.5f);
        }
        else
        {
            leftButton.setAlpha(0.5f);
            rightButton.setAlpha(1f);
        }
    }

    /**
     * Needs a signed-in Google account; without one, a toast asks the user to sign in. With one,
     * the leaderboard intent is requested asynchronously and launched only on success with request
     * code RC_LEADERBOARD_UI; no failure listener is attached.
     */
    public void showLeaderBoard(View view) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            if (Games.getLeaderboardsClient(this, account) != null) {
                Task<Intent> intentTask = Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .getLeaderboardIntent(getString(R.string.leaderboard_anagram));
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
     * startAnagram and startGame both open AnagramMain and finish this screen, so either can serve
     * as a layout click handler.
     */
    public void startAnagram(View view) {
        Intent intent = new Intent(this, AnagramMain.class);
        startActivity(intent);
        finish();
    }

    public void startGame(View view) {
        Intent intent = new Intent(this, AnagramMain.class);
        startActivity(intent);
        finish();
    }
}
