/*
 * Walks the player through a three-step tutorial for the number-ordering game on a 6x6 grid of
 * buttons, then hands off to the game itself. leftClick and rightClick share one stage counter,
 * from 1 to 3. Each click redraws the grid for the stage it moves to and dims the arrow that has
 * reached the end of the range. Stage 1 shows five numbered cells, stage 2 hides their numbers,
 * and stage 3 starts a Handler-driven runnable that reveals them one by one in ascending order.
 * The back key, the exit dialog, the leaderboard and the start buttons leave the tutorial.
 */
package zenlario.instructions;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.main_class.OrganizeNoMain;
import zenlario.mannu.com.zenlario.R;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

public class OrganizeNoInstructions extends AppCompatActivity {
    private int GRID_SIZE = 6;
    private Button[][] gridButtons ;
    private TextView instructions ;
    Button leftButton ;
    Button rightButton;
    /**
     * Tutorial step, kept between 1 and 3; both arrow handlers return at either end before
     * changing it.
     */
    private int stage = 1;
    /**
     * Five (row, column) pairs, where entry i is the cell holding the number i+1, so index 0 is
     * number 1.
     */
    private int[][] cellLocations ;
    /**
     * Created by the no-argument constructor while the activity is constructed, so it posts to the
     * main thread's looper, where the views may be touched.
     */
    private Handler shownumbersinAscendingOrder = new Handler() ;
    /**
     * Never reassigned in the shown code, so tick counts are measured from device uptime; only
     * differences between ticks are used.
     */
    private long startTime = 0 ;
    /**
     * Tick, in tenths of a second, at which the previous number was revealed; it spaces out the
     * reveals.
     */
    private int lastTickCount ;
    /**
     * Next number the replay reveals, from 1 to 5; reset to 1 each time stage 3 is entered.
     */
    int currentNumber = 1 ;
    private com.google.android.gms.ads.AdView mAdView ;


    private void showMobileAds(){
        // A value of 1 from gethigh(13) hides the banner; any other value requests and loads an ad
        // into it.
        int showAdsDecision = StartingActivity.dbConnection.gethigh(13) ;
        mAdView = findViewById(R.id.adView);
        if(showAdsDecision == 1) {
            // Both branches check that the layout has an adView before touching it.
            if(mAdView != null)
                mAdView.setVisibility(View.GONE);
        }
        else{
            AdRequest adRequest = new AdRequest.Builder().build();
            if(mAdView != null && adRequest != null) {
                mAdView.setVisibility(View.VISIBLE);
                mAdView.loadAd(adRequest);
            }
        }
    }

    public void backToHome(View view){
        // Returns to the start screen with isStarted set to false, and finishes so this screen is
        // not left on the back stack.
        Intent in = new Intent(OrganizeNoInstructions.this , StartingActivity.class) ;
        in.putExtra("isStarted",false) ;
        startActivity(in) ;
        finish();
    }


    public void handleBackPressed(){
        // Exit confirmation: Yes finishes the activity and No only closes the dialog. Both paths
        // reach dismiss(), and setCancelable(false) leaves these buttons as the only way out.
        CustomDialogClass cd = new CustomDialogClass(OrganizeNoInstructions.this){
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_yes:
                        finish();
                        break;

                    case R.id.btn_no:
                        break;
                    default:
                        break;
                }
                dismiss();
            }
        };
        cd.setCancelable(false);
        cd.show();
        cd.textView.setText("Do you want to Exit?");
        cd.yes.setText("Yes");
        cd.no.setText("No");
    }

    /**
     * Steps the tutorial back one stage, redrawing the grid as the stage it lands on expects.
     */
    public void leftClick(View view){
        if(stage == 1) {
            return ;
        }
        else if(stage == 2){
            // Going back to stage 1 rebuilds the starting board exactly as onCreate does: all 36
            // cells are blanked and hidden, then the five numbered cells are shown.
            for(int i = 0 ; i < GRID_SIZE ; i++)
                for(int j = 0; j < GRID_SIZE ; j++){
                    gridButtons[i][j].setText("");
                    gridButtons[i][j].setVisibility(View.INVISIBLE);
                    gridButtons[i][j].setBackgroundResource(R.drawable.c1);
                }

            for(int i = 0 ; i < 5 ; i++){
                gridButtons[cellLocations[i][0]][cellLocations[i][1]].setVisibility(View.VISIBLE);
                gridButtons[cellLocations[i][0]][cellLocations[i][1]].setBackgroundResource(R.drawable.a);
                gridButtons[cellLocations[i][0]][cellLocations[i][1]].setText((i+1)+"");
            }
            instructions.setText("Memorize the Numbers");
        }
        else if(stage == 3){
            // Stops the replay first, otherwise the pending runnable would keep writing numbers.
            // Then all five cells are hidden again, including any the replay already revealed.
            shownumbersinAscendingOrder.removeCallbacks(timerRunnable);
            for(int i = 0 ; i < 5 ; i++){
                gridButtons[cellLocations[i][0]][cellLocations[i][1]].setVisibility(View.VISIBLE);
                gridButtons[cellLocations[i][0]][cellLocations[i][1]].setBackgroundResource(R.drawable.emoji4);
                gridButtons[cellLocations[i][0]][cellLocations[i][1]].setText("");
            }
            instructions.setText("Numbers disappeared");
        }
        stage--;
        // Half alpha marks the arrow that cannot go further; the button stays clickable and its
        // handler simply returns.
        if(stage == 1)
        {
            leftButton.setAlpha((float)0.5);
            rightButton.setAlpha((float)1);
        }
        else {
            rightButton.setAlpha((float)1);
            leftButton.setAlpha((float)1);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organize_no_instructions);
        showMobileAds() ;
        gridButtons = new Button[GRID_SIZE][GRID_SIZE];
        cellLocations = new int[5][2];
        // Example: cellLocations[0] = (0, 2) puts number 1 in the third cell of the top row. Every
        // pair must stay below GRID_SIZE.
        cellLocations[0][0] = 0 ;
        cellLocations[0][1] = 2 ;
        cellLocations[1][0] = 3 ;
        cellLocations[1][1] = 4 ;
        cellLocations[2][0] = 4 ;
        cellLocations[2][1] = 2 ;
        cellLocations[3][0] = 2 ;
        cellLocations[3][1] = 1 ;
        cellLocations[4][0] = 1 ;
        cellLocations[4][1] = 4 ;

        leftButton = findViewById(R.id.left);
        rightButton = findViewById(R.id.right);
        leftButton.setAlpha((float)0.5);
        rightButton.setAlpha((float)1);
        instructions = findViewById(R.id.instructions_organizeNo);


        // Ids follow timerRC, with R the row and C the column, so each button lands at
        // gridButtons[R][C].
        gridButtons[0][0] = findViewById(R.id.timer00);
        gridButtons[0][1] = findViewById(R.id.timer01);
        gridButtons[0][2] = findViewById(R.id.timer02);
        gridButtons[0][3] = findViewById(R.id.timer03);
        gridButtons[0][4] = findViewById(R.id.timer04);
        gridButtons[0][5] = findViewById(R.id.timer05);
        gridButtons[1][0] = findViewById(R.id.timer10);
        gridButtons[1][1] = findViewById(R.id.timer11);
        gridButtons[1][2] = findViewById(R.id.timer12);
        gridButtons[1][3] = findViewById(R.id.timer13);
        gridButtons[1][4] = findViewById(R.id.timer14);
        gridButtons[1][5] = findViewById(R.id.timer15);
        gridButtons[2][0] = findViewById(R.id.timer20);
        gridButtons[2][1] = findViewById(R.id.timer21);
        gridButtons[2][2] = findViewById(R.id.timer22);
        gridButtons[2][3] = findViewById(R.id.timer23);
        gridButtons[2][4] = findViewById(R.id.timer24);
        gridButtons[2][5] = findViewById(R.id.timer25);
        gridButtons[3][0] = findViewById(R.id.timer30);
        gridButtons[3][1] = findViewById(R.id.timer31);
        gridButtons[3][2] = findViewById(R.id.timer32);
        gridButtons[3][3] = findViewById(R.id.timer33);
        gridButtons[3][4] = findViewById(R.id.timer34);
        gridButtons[3][5] = findViewById(R.id.timer35);
        gridButtons[4][0] = findViewById(R.id.timer40);
        gridButtons[4][1] = findViewById(R.id.timer41);
        gridButtons[4][2] = findViewById(R.id.timer42);
        gridButtons[4][3] = findViewById(R.id.timer43);
        gridButtons[4][4] = findViewById(R.id.timer44);
        gridButtons[4][5] = findViewById(R.id.timer45);
        gridButtons[5][0] = findViewById(R.id.timer50);
        gridButtons[5][1] = findViewById(R.id.timer51);
        gridButtons[5][2] = findViewById(R.id.timer52);
        gridButtons[5][3] = findViewById(R.id.timer53);
        gridButtons[5][4] = findViewById(R.id.timer54);
        gridButtons[5][5] = findViewById(R.id.timer55);


        // Every cell starts hidden and blank, so only the five puzzle cells appear.
        for(int i = 0 ; i < GRID_SIZE ; i++)
            for(int j = 0; j < GRID_SIZE ; j++){
                gridButtons[i][j].setText("");
                gridButtons[i][j].setVisibility(View.INVISIBLE);
                gridButtons[i][j].setBackgroundResource(R.drawable.c1);
            }

        for(int i = 0 ; i < 5 ; i++){
            gridButtons[cellLocations[i][0]][cellLocations[i][1]].setVisibility(View.VISIBLE);
            gridButtons[cellLocations[i][0]][cellLocations[i][1]].setBackgroundResource(R.drawable.a);
            gridButtons[cellLocations[i][0]][cellLocations[i][1]].setText((i+1)+"");
        }

        instructions.setText("Memorize the Numbers");


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog and is consumed here; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Advances one stage: going from stage 1 to 2 hides the numbers, and going from 2 to 3 starts
     * the timed replay.
     */
    public void rightClick(View view){
        if(stage == 1) {
            for(int i = 0 ; i < 5 ; i++){
                gridButtons[cellLocations[i][0]][cellLocations[i][1]].setVisibility(View.VISIBLE);
                // Cells stay visible but switch to the emoji4 background with no text, so the
                // positions remain while the numbers disappear.
                gridButtons[cellLocations[i][0]][cellLocations[i][1]].setBackgroundResource(R.drawable.emoji4);
                gridButtons[cellLocations[i][0]][cellLocations[i][1]].setText("");
            }
            instructions.setText("Numbers disappeared");
        }
        else if(stage == 2){
            // Restarts the replay from number 1 and takes the current tick as the baseline, so the
            // first number appears about 0.4 s later.
            currentNumber = 1 ;
            lastTickCount = (int)((SystemClock.uptimeMillis()-startTime)/100);
            // Runs timerRunnable at once on the main thread; from then on it reposts itself.
            shownumbersinAscendingOrder.postDelayed(timerRunnable,0);
            instructions.setText("Tap bubbles in ascending order of numbers");
        }

        else if(stage == 3){
            return ;
        }
        stage++;
        if(stage == 3)
        {
            rightButton.setAlpha((float)0.5);
            leftButton.setAlpha((float)1);
        }
        else {
            leftButton.setAlpha((float)1);
            rightButton.setAlpha((float)1);
        }
    }
    /**
     * Polls continuously by reposting itself with no delay on every run. It reveals the next
     * number once more than 3 ticks of 100 ms have passed since the last reveal. For example, with
     * lastTickCount at 120, the reveal happens when tickCount reaches 124.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            long elapsedMillis = SystemClock.uptimeMillis()-startTime;
            int tickCount = (int) ( elapsedMillis/100);
            // The repost happens before the check, so the removeCallbacks below cancels this
            // just-posted run after number 5.
            shownumbersinAscendingOrder.postDelayed(this,0);
            if((tickCount-lastTickCount) > 3) {
                gridButtons[cellLocations[currentNumber - 1][0]][cellLocations[currentNumber-1][1]].setText(currentNumber+"");
                gridButtons[cellLocations[currentNumber - 1][0]][cellLocations[currentNumber-1][1]].setBackgroundResource(R.drawable.a);
                lastTickCount = tickCount;
                // Stopping at 5 keeps currentNumber, which becomes 6, from indexing
                // cellLocations[5] on a later run, since cellLocations has only five entries.
                if(currentNumber == 5)
                    shownumbersinAscendingOrder.removeCallbacks(timerRunnable);
                currentNumber++;
            }
        }
    };

    public void showLeaderBoard(View view) {
            // Needs a signed-in Google account. The leaderboard intent arrives asynchronously and
            // is launched only on success, with RC_LEADERBOARD_UI as the request code.
            GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this) ;
            if(signedInAccount != null) {
            if (Games.getLeaderboardsClient(this, signedInAccount) != null) {
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).
                        getLeaderboardIntent(getString(R.string.leaderboard_follow_up)).
                        addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                startActivityForResult(intent, StartingActivity.RC_LEADERBOARD_UI);
                            }
                        });
            }
        }
            else{
                // Without a signed-in account, a toast asks the player to sign in.
                new StyleableToast.Builder(this)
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
     * Both start handlers open OrganizeNoMain and finish, so pressing back in the game does not
     * return here.
     */
    public void startGame(View view){
        startActivity(new Intent(OrganizeNoInstructions.this , OrganizeNoMain.class)) ;
        finish();
    }
    public void startFollowUp(View view){
        startActivity(new Intent(OrganizeNoInstructions.this , OrganizeNoMain.class)) ;
        finish();
    }
}
