/*
 * Walks the player through a three-step tutorial for the pattern memory game on a 6x6 grid of
 * buttons, then starts the game in FollowCircleMain. leftClick and rightClick share a stage
 * counter from 1 to 3 and repaint the cell backgrounds for the stage they move to. Stage 1
 * highlights six fixed cells, stage 2 clears them all, and stage 3 highlights the same cells again
 * as the ones to tap. Cells stay visible and hold no text; only their backgrounds change. The back
 * key, the exit dialog, the leaderboard and the start buttons leave the tutorial.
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
import zenlario.main_class.FollowCircleMain;
import zenlario.mannu.com.zenlario.R;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

public class PatternGameInstructions extends AppCompatActivity {
    private Button[][] gridButtons;
    private TextView instructions;
    Button leftButton;
    Button rightButton;
    /**
     * Six (row, column) pairs for the highlighted cells; each must fall inside the 6x6 grid.
     */
    int[][] cellPositions;
    /**
     * Tutorial step from 1 to 3; both arrow handlers return at the ends before changing it.
     */
    private int stage = 1;
    private com.google.android.gms.ads.AdView mAdView ;

    private void showMobileAds(){
        // A value of 1 from gethigh(13) hides the banner; any other value requests and loads an
        // ad.
        int showAdsDecision = StartingActivity.dbConnection.gethigh(13) ;
        mAdView = findViewById(R.id.adView);
        if(showAdsDecision == 1) {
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
        // Goes to the start screen with isStarted set to false and finishes this screen.
        Intent in = new Intent(PatternGameInstructions.this , StartingActivity.class) ;
        in.putExtra("isStarted",false) ;
        startActivity(in) ;
        finish();
    }


    public void handleBackPressed(){
        // Exit confirmation: Yes finishes the activity and No only closes the dialog. Because the
        // dialog is not cancelable, only these buttons dismiss it.
        CustomDialogClass cd = new CustomDialogClass(PatternGameInstructions.this){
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
     * Steps back one stage and repaints the grid for the stage it lands on.
     */
    public void leftClick(View view){
        if(stage == 1) {
            return ;
        }
        else if(stage == 2){
            // Going back to stage 1 clears all 36 backgrounds and then highlights the six pattern
            // cells, matching the board built in onCreate.
            for(int i = 0 ; i < 6 ; i++)
                for(int j = 0; j < 6 ; j++){
                    gridButtons[i][j].setBackgroundResource(R.drawable.c1);
                }

            for(int i = 0 ; i < 6 ; i++){
                gridButtons[cellPositions[i][0]][cellPositions[i][1]].setBackgroundResource(R.drawable.ab);
            }
            instructions = findViewById(R.id.instructions_patternGame);

            instructions.setText("Memorize the cell positions");
        }
        else if(stage == 3){
            // Going back to stage 2 clears the highlights that stage 3 showed.
            for(int i = 0 ; i < 6 ; i++)
                for(int j = 0; j < 6 ; j++){
                    gridButtons[i][j].setBackgroundResource(R.drawable.c1);
                }
            instructions.setText("Cells disappears");
        }
        stage--;
        // Half alpha marks the arrow at the end of the range; its handler returns without changing
        // the stage.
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
        setContentView(R.layout.activity_pattern_game_instructions);
        showMobileAds() ;

        // Example: cellPositions[3] = (2, 5) highlights the last cell of the third row.
        cellPositions = new int[6][2];
        cellPositions[0][0] = 0 ;
        cellPositions[0][1] = 2 ;
        cellPositions[1][0] = 0 ;
        cellPositions[1][1] = 4 ;
        cellPositions[2][0] = 2 ;
        cellPositions[2][1] = 1 ;
        cellPositions[3][0] = 2 ;
        cellPositions[3][1] = 5 ;
        cellPositions[4][0] = 4 ;
        cellPositions[4][1] = 2 ;
        cellPositions[5][0] = 4 ;
        cellPositions[5][1] = 4 ;
        leftButton = findViewById(R.id.left);
        rightButton = findViewById(R.id.right);
        leftButton.setAlpha((float)0.5);
        rightButton.setAlpha((float)1);
        gridButtons = new Button[6][6];
        // Ids follow maRC, with R the row and C the column, so each button lands at
        // gridButtons[R][C].
        gridButtons[0][0] = findViewById(R.id.ma00);
        gridButtons[0][1] = findViewById(R.id.ma01);
        gridButtons[0][2] = findViewById(R.id.ma02);
        gridButtons[0][3] = findViewById(R.id.ma03);
        gridButtons[0][4] = findViewById(R.id.ma04);
        gridButtons[0][5] = findViewById(R.id.ma05);
        gridButtons[1][0] = findViewById(R.id.ma10);
        gridButtons[1][1] = findViewById(R.id.ma11);
        gridButtons[1][2] = findViewById(R.id.ma12);
        gridButtons[1][3] = findViewById(R.id.ma13);
        gridButtons[1][4] = findViewById(R.id.ma14);
        gridButtons[1][5] = findViewById(R.id.ma15);
        gridButtons[2][0] = findViewById(R.id.ma20);
        gridButtons[2][1] = findViewById(R.id.ma21);
        gridButtons[2][2] = findViewById(R.id.ma22);
        gridButtons[2][3] = findViewById(R.id.ma23);
        gridButtons[2][4] = findViewById(R.id.ma24);
        gridButtons[2][5] = findViewById(R.id.ma25);
        gridButtons[3][0] = findViewById(R.id.ma30);
        gridButtons[3][1] = findViewById(R.id.ma31);
        gridButtons[3][2] = findViewById(R.id.ma32);
        gridButtons[3][3] = findViewById(R.id.ma33);
        gridButtons[3][4] = findViewById(R.id.ma34);
        gridButtons[3][5] = findViewById(R.id.ma35);
        gridButtons[4][0] = findViewById(R.id.ma40);
        gridButtons[4][1] = findViewById(R.id.ma41);
        gridButtons[4][2] = findViewById(R.id.ma42);
        gridButtons[4][3] = findViewById(R.id.ma43);
        gridButtons[4][4] = findViewById(R.id.ma44);
        gridButtons[4][5] = findViewById(R.id.ma45);
        gridButtons[5][0] = findViewById(R.id.ma50);
        gridButtons[5][1] = findViewById(R.id.ma51);
        gridButtons[5][2] = findViewById(R.id.ma52);
        gridButtons[5][3] = findViewById(R.id.ma53);
        gridButtons[5][4] = findViewById(R.id.ma54);
        gridButtons[5][5] = findViewById(R.id.ma55);


        // Clearing comes first, so after the highlight loop only the six pattern cells carry the
        // ab background.
        for(int i = 0 ; i < 6 ; i++)
            for(int j = 0; j < 6 ; j++){
                gridButtons[i][j].setBackgroundResource(R.drawable.c1);
            }

        for(int i = 0 ; i < 6 ; i++){
            gridButtons[cellPositions[i][0]][cellPositions[i][1]].setBackgroundResource(R.drawable.ab);
        }
        // instructions must be assigned here, because rightClick at stage 1 uses it without
        // looking it up.
        instructions = findViewById(R.id.instructions_patternGame);
        instructions.setText("Memorize the cell positions");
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
     * Advances one stage: going from 1 to 2 clears the highlights, and going from 2 to 3 shows
     * them again with the tapping prompt.
     */
    public void rightClick(View view){
        if(stage == 1) {
            for(int i = 0 ; i < 6 ; i++)
                for(int j = 0; j < 6 ; j++){
                    gridButtons[i][j].setBackgroundResource(R.drawable.c1);
                }
            instructions.setText("Cells disappears");
        }
        else if(stage == 2){
            // Clearing before highlighting leaves exactly the six pattern cells marked.
            for(int i = 0 ; i < 6 ; i++)
                for(int j = 0; j < 6 ; j++){
                    gridButtons[i][j].setBackgroundResource(R.drawable.c1);
                }

            for(int i = 0 ; i < 6 ; i++){
                gridButtons[cellPositions[i][0]][cellPositions[i][1]].setBackgroundResource(R.drawable.ab);
            }
            instructions = findViewById(R.id.instructions_patternGame);

            instructions.setText("Tap the hidden cells");
        }

        else if(stage == 3){
            return ;
        }
        stage++;
        // The right arrow dims once stage 3, the last step, is reached.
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

    public void showLeaderBoard(View view) {
        // Needs a signed-in Google account. The leaderboard intent is fetched asynchronously and
        // launched only on success, with RC_LEADERBOARD_UI as the request code.
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this) ;
        if(signedInAccount != null) {
                if (Games.getLeaderboardsClient(this, signedInAccount) != null) {
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).
                            getLeaderboardIntent(getString(R.string.leaderboard_pattern_game)).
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
     * Both start handlers open FollowCircleMain and finish, so pressing back in the game does not
     * return here.
     */
    public void startGame(View view){
        startActivity(new Intent(PatternGameInstructions.this , FollowCircleMain.class)) ;
        finish();
    }
    public void startPatternGame(View view){
        startActivity(new Intent(PatternGameInstructions.this , FollowCircleMain.class)) ;
        finish();
    }
}
