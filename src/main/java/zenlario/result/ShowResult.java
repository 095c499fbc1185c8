/*
 * Shows a finished round's score and best for any of nine games, saves a new best and offers to
 * replay the same game. The caller's intent supplies score, a 1-based index, a timer flag and, for
 * one game, a missed word; onCreate stores that intent and onStart does all the reading. In timer
 * mode a new best goes to the high-score table and to the game's Play Games leaderboard; otherwise
 * it goes to the level table. The classes array built in onStart is what click uses, and onStop
 * finishes the screen so one result is processed once.
 */
package zenlario.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.game_windows.StartingActivity;
import zenlario.main_class.AnagramMain;
import zenlario.main_class.FindGameMain;
import zenlario.main_class.FollowCircleMain;
import zenlario.main_class.GrabNumberMain;
import zenlario.main_class.MatchSticksNew;
import zenlario.main_class.OrganizeNoMain;
import zenlario.main_class.RectangleOfSameColorMain;
import zenlario.main_class.UltraMath;
import zenlario.main_class.WordSearch;
import zenlario.mannu.com.zenlario.R;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

public class ShowResult extends AppCompatActivity {

    TextView scoreText;
    TextView highText;
    TextView missedWordText;
    private Intent intent;
    List<String> gameNames;
    /**
     * Nine flags, the same count as the games in LeaderBoardIds and classes.
     */
    public static  boolean []isUserFound={false, false, false, false, false, false, false, false,false};
    /**
     * Position i belongs to gameIndex i+1: index 2 uses leaderboard_anagram.
     */
    public static  int[] LeaderBoardIds  =  {R.string.leaderboard_match_sticks, R.string.leaderboard_anagram, R.string.leaderboard_find_pair, R.string. leaderboard_pattern_game, R.string.leaderboard_follow_up, R.string.leaderboard_swift_memory, R.string.leaderboard_color_game, R.string.leaderboard_super_math, R.string.leaderboard_word_search, };
    private Class[] classes;
    private AdView mAdView;
    int previousHigh=0;
    /**
     * 1-based game number from the intent's index extra; 0 when the extra is absent.
     */
    boolean timerMode=true;int gameIndex=0;
    private GoogleSignInClient mGoogleSignInClient = null;



    /**
     * Same order as LeaderBoardIds: MatchSticks at position 0 through WordSearch at position 8.
     */
    private void fillGameNames() {
        gameNames=new ArrayList<>();
        gameNames.add("MatchSticks");
        gameNames.add("Anagram");
        gameNames.add("FindPair");
        gameNames.add("PatternGame");
        gameNames.add("FollowUp");
        gameNames.add("SwiftMemory");
        gameNames.add("ColorGame");
        gameNames.add("SuperMath");
        gameNames.add("WordSearch");
    }



    /**
     * Function: To show mobile Ads
     */
    private void showMobileAds() {
        // Reads the database value under index 13; 1 hides the banner, anything else loads an ad.
        int isAdsOff=StartingActivity.dbConnection.gethigh(13);

        mAdView = findViewById(R.id.adView);
        if(isAdsOff!=1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            if (mAdView != null && adRequest != null){
                mAdView.setVisibility(View.VISIBLE);
                mAdView.loadAd(adRequest);
            }
        }else{
            if(mAdView!=null){
                mAdView.setVisibility(View.GONE);
            }
        }

    }

    public void click(View view) {
        // Replays the game that produced the result: gameIndex 6 opens classes[5], GrabNumberMain.
        // Relies on onStart having built classes first.
        Intent intent = new Intent(getApplication(), classes[gameIndex-1]);
        startActivity(intent);
    }
    public void goToHome(View view) {
        Intent intent = new Intent(ShowResult.this, StartingActivity.class);
        intent.putExtra("isStarted",false);
        startActivity(intent);
        finish();
    }
    public void handleBackPressed()
    {

        // Yes finishes the activity; No or any other id just dismisses. The dialog cannot be
        // cancelled by Back.
        final CustomDialogClass cdd=new CustomDialogClass(this)
        {
            @Override
            public void onClick(View v) {

                switch (v.getId()){
                    case R.id.btn_yes:
                        ShowResult.this.finish();
                        break;
                    case R.id.btn_no:
                        break;
                    default:
                        break;
                }

                dismiss();
            }
        };
        cdd.setCancelable(false);
        cdd.show();
        cdd.textView.setText("Do you want to Exit?");
        cdd.yes.setText("Yes");
        cdd.no.setText("No");



    }
    @Override
    public  void onBackPressed() {
        handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_result);
        // Stored for onStart, which reads the extras.
        intent = getIntent();

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event1) {
        // Back opens the exit dialog and is consumed here; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event1);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();

        showMobileAds();
        int currentScore = intent.getIntExtra("score", 0);
        gameIndex=intent.getIntExtra("index",0);
        timerMode=intent.getBooleanExtra("timer",true);
        int best=0;
        // Chooses the record table by mode: gethigh for timer rounds, getlevel otherwise.
        if(timerMode){
            best = StartingActivity.dbConnection.gethigh(gameIndex);
        }else {
            best = StartingActivity.dbConnection.getlevel(gameIndex);
        }
        if(timerMode) {
            // Only a strictly higher score replaces the best; in timer mode it is also submitted
            // when an account is signed in.
            if(currentScore>best) {
                best=currentScore;
                StartingActivity.dbConnection.updatehighscore(currentScore, gameIndex);

                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                if (account != null) {
                    // Needs gameIndex between 1 and 9; index 0 from a missing extra would read
                    // position -1 and throw.
                    Games.getLeaderboardsClient(this,GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(LeaderBoardIds[(gameIndex-1)]), currentScore);
                }
            }

        }

        // Level-mode counterpart of the block above, stored with updatehighlevel. Example: best 3,
        // score 7 saves 7 and displays 7.
        if(currentScore>best&&!timerMode) {
            best=currentScore;
            StartingActivity.dbConnection.updatehighlevel(currentScore,gameIndex);
        }
         previousHigh=intent.getIntExtra("high",0);
        scoreText = (TextView) findViewById(R.id.color1_res_score);
        highText = (TextView) findViewById(R.id.color1_res_high);
       missedWordText=(TextView) findViewById(R.id.missedword) ;

        scoreText.setText(Integer.toString(currentScore));
        highText.setText(Integer.toString(best));
        // Only index 2, whose class entry is AnagramMain, shows the missed word from the missed
        // extra; every other game clears the text.
        if(gameIndex==2) {
            missedWordText.setVisibility(View.VISIBLE);
            String missedWord = intent.getStringExtra("missed");
            missedWordText.setText("Missed Word : " + missedWord);
        }else{
            missedWordText.setText("");
        }

        // Position i holds the activity for gameIndex i+1, which click relies on.
        classes=new Class[9];
        classes[0]= MatchSticksNew.class;
        classes[1]= AnagramMain.class;
        classes[2]= FindGameMain.class;
        classes[3]= FollowCircleMain.class;
        classes[4]= OrganizeNoMain.class;
        classes[5]= GrabNumberMain.class;
        classes[6]= RectangleOfSameColorMain.class;
        classes[7]= UltraMath.class;
        classes[8]= WordSearch.class;

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the screen once it is no longer visible, so onStart never runs twice for one result
        // and cannot save or submit it again.
        this.finish();
    }


}
