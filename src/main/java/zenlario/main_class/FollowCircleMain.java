/*
 * Runs a memory game on a six-by-six grid of buttons: each round shows a random set of target
 * cells inside a rectangle sized by the level, hides them after a short hint, and the player must
 * tap every hidden target. setvalue builds a round and hintRunnable hides the targets and enables
 * input. onClick then either scores a finished round and hands off to fadeRunnable, which calls
 * setvalue for the next level, or reveals the answer on a miss and hands off to wrongRunnable.
 * After a miss, callNewactivity may offer one rewarded video to replay the level; otherwise
 * endGame shows an interstitial when allowed and then opens the result screen with the score. The
 * static level and targetsHit, the per-cell arrays and inputEnabled are shared by all these steps,
 * and taps count only between the hint and the round's outcome.
 */
package zenlario.main_class;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.database_operations.DBConnection;
import zenlario.fancy_dialog.FancyGifDialog;
import zenlario.fancy_dialog.FancyGifDialogListener;
import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowResult;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Random;

/**
 * Listens to its own grid buttons and to rewarded-video events. Every timed phase is a Runnable
 * that reposts itself with zero delay and polls SystemClock.uptimeMillis until its threshold
 * passes, then removes its pending post.
 */
public class FollowCircleMain extends AppCompatActivity implements View.OnClickListener,RewardedVideoAdListener{

    /**
     * Settings lookups: gethigh(13) returning 1 skips the interstitial and hides the banner, and
     * gethigh(10) returning 1 turns on vibration for a miss.
     */
    DBConnection dbConnection = new DBConnection(this);
    final int gridSize = 6;
    /**
     * Grid cells indexed [row][column], filled from the ma00 to ma55 views in onCreate.
     */
    Button buttons[][];
    /**
     * True for cells inside the current level's rectangle; only these are made visible and can
     * count as hits.
     */
    Boolean cellActive[][];
    /**
     * Cells already hit this round, so a second tap on a hit cell still counts as correct but does
     * not raise targetsHit again.
     */
    boolean cellPressed[][];
    /**
     * Targets not yet hit; each entry is cleared as its cell is tapped, which is why onClick also
     * checks cellPressed.
     */
    Boolean targetCells[][];
    /**
     * correctCells keeps every target of the round for the reveal after a win or miss.
     * inputEnabled is false until the hint is hidden and goes false again on the round's outcome.
     */
    Boolean correctCells[][],inputEnabled;
    TextView timerText,scoreText;
    /**
     * Never changed in the shown code, so every elapsed value below is plain uptime; only
     * differences between them matter.
     */
    long startTime = 0;
    Intent launchIntent;
    InterstitialAd mInterstitialAd;
    /**
     * Twenty praise words; one is picked at random for the toast on each completed level.
     */
    private String Champ[];
    /**
     * One handler per timed phase, so onStop can cancel each one on its own.
     */
    private Handler hintHandler = new Handler();
    private Handler wrongHandler = new Handler();
    private Handler fadeHandler = new Handler();
    private int currentScore_Global;
    private long start_timer_5;
    /**
     * Start marks for the phases: hintStartTick and correctStartTick are in tenths of a second,
     * wrongStartSec in whole seconds.
     */
    long hintStartTick = 0,wrongStartSec = 0,pauseMarker = 0;
    long correctStartTick = 0;
    long idleMarker = 0,eventElapsedMillis = 0;
    /**
     * Set when the hint is hidden; the answer time in onClick is counted from here.
     */
    long answerStartMillis =0;
    long answerEndMillis = 0,unusedMarker = 0;

    // each row: rows, columns, first row, first column, number of circles
    private static int[][] levelTable = new int[][]{ {3,3,1,1,3}, {3,3,1,1,4}, {3,4,1,1,4},{3,4,1,1,5},{4,4,1,1,5},{4,4,1,1,6},{4,4,1,1,6},{5,5,1,1,6},{5,5,1,1,7},{5,5,1,1,8},{6,6,0,0,7},{6,6,0,0,7},{5,5,1,1,9},{5,5,1,1,10},{5,5,1,1,10},{6,6,0,0,8},{6,6,0,0,8},
                                                 {5,5,1,1,11},{5,5,1,1,11},{6,6,0,0,9},{6,6,0,0,9},{5,5,1,1,12},{6,6,0,0,10},{6,6,0,0,10},{6,6,0,0,10},{6,6,0,0,11},{6,6,0,0,11},{6,6,0,0,11},
                                                 {6,6,0,0,11},{6,6,0,0,11},{6,6,0,0,11},{6,6,0,0,11},
                                                 {6,6,0,0,12},{6,6,0,0,12},{6,6,0,0,12},{6,6,0,0,12},{6,6,0,0,13},{6,6,0,0,13},{6,6,0,0,13},{6,6,0,0,13},{6,6,0,0,14},
                                                 {6,6,0,0,14},{6,6,0,0,14},{6,6,0,0,14},{6,6,0,0,14},{6,6,0,0,15},{6,6,0,0,15},{6,6,0,0,15},{6,6,0,0,15},{6,6,0,0,15},
                                                 {6,6,0,0,16},{6,6,0,0,16},{6,6,0,0,16},{6,6,0,0,16},{6,6,0,0,16},
                                                 {6,6,0,0,17},{6,6,0,0,17},{6,6,0,0,17},
                                                 {6,6,0,0,18},{6,6,0,0,18},{6,6,0,0,18},{6,6,0,0,18},{6,6,0,0,19},{6,6,0,0,20},
                                                 {6,6,0,0,18},{6,6,0,0,19},{6,6,0,0,20},{6,6,0,0,18},{6,6,0,0,19},{6,6,0,0,20},
                                                 {6,6,0,0,18},{6,6,0,0,19},{6,6,0,0,18},{6,6,0,0,19},{6,6,0,0,20},{6,6,0,0,18},
                                                 {6,6,0,0,19},{6,6,0,0,20},{6,6,0,0,18},{6,6,0,0,19},{6,6,0,0,20}
                                                };

    /**
     * Static, so it is shared by every instance of the activity; onCreate resets it to 1 and each
     * completed level adds one. Lookups into levelTable clamp it to 63, so every level past 63
     * reuses row 63, a 6x6 grid with 20 circles.
     */
    private static int level = 0;
    private static int targetsHit = 0;
    /**
     * Score at the start of the current round, put back after a rewarded replay.
     */
    private int prevLevelScore;
    /**
     * isRewarded turns true when a video grants its reward and false only when another video
     * opens, so after one earned reward a later miss goes straight to endGame. isActivityRunning
     * is true between onResume and onPause.
     */
    private boolean isRewarded,isActivityRunning;
    private RewardedVideoAd mRewardedVideoAd;

    private  AdView mAdView;

    /**
     * Opens the result screen with the final score and finishes, so Back from the result does not
     * return to this game.
     */
    private void ShowResultActivity(){
        Intent i = new Intent(getBaseContext(), ShowResult.class);
        i.putExtra("score",currentScore_Global);
        i.putExtra("index",4);                                   // 4 means it is Follow the Circles
        startActivity(i);
        finish();
    }

    /**
     * Every path that ends a game goes through the interstitial check, which decides whether the
     * result screen opens now or after the ad closes.
     */
    private void endGame(){
            showInterestrealAds();
    }

    /**
     * Called from onCreate only when gethigh(13) is not 1. When it is skipped, mInterstitialAd
     * stays null and showInterestrealAds opens the result directly.
     */
    private void loadInterestrealAds(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interestrialId));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int i) {

            }
            @Override
            public void onAdOpened() {

            }
            @Override
            public void onAdLeftApplication() {

            }
            @Override
            public void onAdClosed() {
                ShowResultActivity();
            }
            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Requests a rewarded video with the unit id kept on StartingActivity; called at start and
     * again after each completed video.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(StartingActivity.admobAppId_rewardId,
                new AdRequest.Builder().build());
    }
    /**
     * Builds a round for the current level: it resets every cell, shows the level's rectangle,
     * places the targets, then starts the hint. Example at level 1, row {3,3,1,1,4}: rows 1 to 3
     * and columns 1 to 3 become visible, and four of those nine cells get the target drawable.
     */
    private void setvalue(){
        isActivityRunning = true;
        // A fresh array each round, so no hit carries over.
        cellPressed = new boolean[gridSize][gridSize];
        inputEnabled = false;
        // targetsHit counts distinct target cells hit this round. It is compared with the target
        // count in column 4 to detect completion.
        targetsHit = 0;

        // Saved before the round so a rewarded replay can put the score back to it.
        prevLevelScore = currentScore_Global;

        // Every cell is hidden and cleared first, so cells outside a smaller rectangle do not stay
        // visible from an earlier, larger level.
        for (int r = 0; r < gridSize; r++) {
            for (int c1 = 0; c1 < gridSize; c1++) {
                buttons[r][c1].setVisibility(View.INVISIBLE);
                targetCells[r][c1] = false;
                correctCells[r][c1] = false;
                cellPressed[r][c1] = false;
                buttons[r][c1].setBackgroundResource(R.drawable.c1);
                cellActive[r][c1]  = false;
            }
        }
        // Rows run from the first row for the given number of rows, and columns likewise; past
        // level 63 the table row stays at 63.
        for(int i = levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][2];i<levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][2]+levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][0];i++){
            for(int j = levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][3];j<levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][3]+levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][1];j++){
                buttons[i][j].setVisibility(View.VISIBLE);
                cellActive[i][j] = true;
            }
        }

        // Each target is drawn by rejection: random positions are retried until one lies inside
        // the rectangle and is not already a target. Every table row asks for fewer circles than
        // its rectangle has cells, so the loop ends.
        for (int i = 0; i < levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][4]; i++) {
            Random rand = new Random();
            do {
                // The remainder of nextInt can be negative; adding gridSize and taking the
                // remainder again maps it into 0 to 5. For example, -7 % 6 = -1, then (-1 + 6) % 6
                // = 5.
                int l = (rand.nextInt() % gridSize + gridSize) % gridSize;
                int m = (rand.nextInt() % gridSize + gridSize) % gridSize;

                if (!targetCells[l][m] && (l>=levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][2]) && (l<levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][2]+levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][0])
                        && (m>=levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][3]) && (m<levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][3]+levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][1])) {
                    targetCells[l][m] = true;
                    correctCells[l][m] = true;
                    buttons[l][m].setBackgroundResource(R.drawable.ab);
                    break;
                }

            } while (true);
        }
        // Marks the hint start in tenths of a second; hintRunnable compares its own tick count
        // with this to decide when to hide the targets.
        eventElapsedMillis = SystemClock.uptimeMillis() - startTime;                             //hint start
        hintStartTick = (int) (eventElapsedMillis / 100L);
        hintHandler.postDelayed(hintRunnable,0L);
    }

    /**
     * Shows the interstitial only if at least timeBWAdsShownInSeconds have passed since the last
     * one and it has loaded; the timestamp is updated only when an ad is actually shown. In every
     * other case the result screen opens at once. For example, with a gap of 60 seconds and the
     * last ad shown 45 seconds ago, the result opens directly.
     */
    private void showInterestrealAds(){
        long timeElapsed = System.currentTimeMillis();

        if(((timeElapsed-StartingActivity.lastTimeAdsShown)/1000)>= StartingActivity.timeBWAdsShownInSeconds){
            if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                StartingActivity.lastTimeAdsShown = timeElapsed;
                mInterstitialAd.show();
            }else{
                ShowResultActivity();
            }
        }else{
            ShowResultActivity();
        }
    }

    /**
     * Shows and loads the banner unless gethigh(13) returns 1. In that case the banner is set to
     * GONE, so it takes no space.
     */
    private void showMobileAds(){
            int high = dbConnection.gethigh(13);
            mAdView = (AdView) findViewById(R.id.adView);

            if(high!=1){
                AdRequest adRequest = new AdRequest.Builder().build();
                if(mAdView!=null && adRequest!=null){
                    mAdView.setVisibility(View.VISIBLE);
                    mAdView.loadAd(adRequest);
                }
            }else{
                if(mAdView!=null){
                    mAdView.setVisibility(View.GONE);
                }
            }
        }

    /**
     * Public with a View argument, so it can serve as a click handler from the layout; it starts
     * StartingActivity with isStarted false and finishes this game.
     */
    public void backToHome(View v){
        Intent lIntent = new Intent(this, StartingActivity.class);
        lIntent.putExtra("isStarted",false);
        startActivity(lIntent);
        finish();
    }

    /**
     * Tick mark, in tenths of a second, for the pause before ending the game when no rewarded
     * video was loaded.
     */
    private int rewardDelayStart  = 0;

    Handler rewardDelayHandler = new Handler();

    /**
     * Called after a miss. level starts at 1, so level > 1 means at least one level was completed
     * this game. Only then, and only if no reward was earned yet, a dialog offers a rewarded video
     * to replay the level; otherwise the game ends at once.
     */
    public void callNewactivity(){
        if(level>1 && !isRewarded) {
            CustomDialogClass cdc = new CustomDialogClass(this){
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.btn_yes:
                            // With a loaded video, the flow continues in the rewarded-video
                            // callbacks. Without one, a toast says so and rewardRunnable ends the
                            // game just over a second later.
                            if(mRewardedVideoAd.isLoaded()) {
                                mRewardedVideoAd.show();
                            }else{
                                new StyleableToast.Builder(FollowCircleMain.this).
                                        text("Rewarded video is not Loaded").
                                        textColor(Color.WHITE).
                                        backgroundColor(Color.BLUE).
                                        textBold().
                                        iconResLeft(R.drawable.sad).
                                        iconResRight(R.drawable.sad).show();
                                long timeElapsed = SystemClock.uptimeMillis() - startTime;
                                rewardDelayStart = (int)((timeElapsed)/100);
                                rewardDelayHandler.postDelayed(rewardRunnable,0);
                            }
                            break;
                        case R.id.btn_no:
                            endGame();
                            break;
                        default:
                            break;
                    }
                    dismiss();
                }
            };

            // Not cancelable, so the dialog closes only through its buttons.
            cdc.setCancelable(false);
            cdc.show();
        }else {
            endGame();
        }
    }

    /**
     * Asks before leaving. Only the yes button finishes the activity; any other button just closes
     * the dialog. The texts are set after show(), on the dialog's own views.
     */
    public void handleBackPressed() {
        CustomDialogClass cdc = new CustomDialogClass(this) {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_yes:
                        FollowCircleMain.this.finish();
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
     * Reports whether cell (x, y) or any of its eight neighbours is still a target. Neighbour
     * positions are checked against the grid bounds, while x and y themselves must already be in 0
     * to 5. Example: with a target at (3,3), isValid(2,2) is true through the offset {1,1}.
     */
    public boolean isValid(int x, int y) {

        int newx = x;
        int newy = y;
        if (targetCells[x][y]) {
            return true;
        }
        int dir[][] = new int[][]{{-1, 0}, {-1, 1}, {0, 1}, {1, 1}, {1, 0}, {1, -1}, {0, -1}, {-1, -1}};
        for (int j = 0; j < 8; j++) {
            newx = x + dir[j][0];
            newy = y + dir[j][1];
            if (newx >= 0 && newx < gridSize && newy >= 0 && newy < gridSize && targetCells[newx][newy]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Routes Back to the exit dialog instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Handles a tap on a grid cell. A tap is correct when the cell is in the rectangle and is
     * either a remaining target or one already hit; any other tap is a miss and ends the round.
     * Taps are ignored while inputEnabled is false, that is during the hint, the fade and the
     * pause after a miss.
     */
    @Override
    public void onClick(View v) {
        if (inputEnabled == true) {
            Boolean correct = false;
            for (int i = 0; i < gridSize; i++) {
                for (int j = 0; j < gridSize; j++) {
                   if(cellActive[i][j] && v.getId() == buttons[i][j].getId() && (cellPressed[i][j] || targetCells[i][j])){
                        // The hit cell keeps the target drawable so the player sees which cells
                        // are done; targetsHit counts it only on the first hit.
                        targetCells[i][j] = false;
                        buttons[i][j].setBackgroundResource(R.drawable.ab);
                        correct = true;
                        if(!cellPressed[i][j])
                            targetsHit += 1;
                        cellPressed[i][j] = true;
                        // Input is turned off first, so taps during the fade cannot score again.
                        if (targetsHit == levelTable[((FollowCircleMain.level>63) ? 63 : FollowCircleMain.level)][4]) { // level completed
                            inputEnabled = false;
                            answerEndMillis = SystemClock.uptimeMillis();
                            // Answer time in tenths of a second, measured from when the hint was
                            // hidden. With timeLimit = 17 + 5*level and fullAward = 29 + 7*level,
                            // the award is fullAward scaled by the time left out of timeLimit
                            // tenths, never below half of fullAward.
                            long interval = (answerEndMillis - answerStartMillis) / 100L;
                            long timeLimit = (17 + 5 * level);           // 17(start value) + 5 (increamental value) * level
                            long fullAward = (29 + 7 * level);          // 29(start value) + 7(incrementsl value) * level

                            long minAward = (fullAward * 50) / 100;
                            long timeLeft = (timeLimit - interval);
                            long award = (fullAward * (timeLeft)) / timeLimit;
                            // Example at level 1: timeLimit = 22, fullAward = 36, minAward = 18.
                            // Answering in 1.0 s gives interval 10, timeLeft = 12, award =
                            // 36*12/22 = 19, so 19 is added. Answering at once gives 36. If
                            // interval exceeds timeLimit, timeLeft and award go negative and the
                            // floor of 18 applies.
                            currentScore_Global += (award > minAward) ? award : minAward;
                            scoreText.setText(Integer.toString(currentScore_Global));
                            // The level rises before the fade, so the setvalue called from
                            // fadeRunnable builds the next level.
                            FollowCircleMain.level += 1;
                            // As the win reveal, every target of the round gets the abab drawable
                            // and the other active cells are reset.
                            for (int r = 0; r < gridSize; r++) {
                                for (int c1 = 0; c1 < gridSize; c1++) {
                                    if(cellActive[r][c1]) {
                                        if (correctCells[r][c1])
                                            buttons[r][c1].setBackgroundResource(R.drawable.abab);
                                        else
                                            buttons[r][c1].setBackgroundResource(R.drawable.c1);
                                    }
                                }
                            }
                            Random rand = new Random();
                            // The remainder of nextInt lies in -19 to 19; adding 20 and taking the
                            // remainder again maps it into 0 to 19, a valid index into Champ.
                            int r = rand.nextInt() % 20;
                            int index = (r + 20) % 20;
                            new StyleableToast.Builder(FollowCircleMain.this).text(Champ[index]).
                                    textColor(Color.WHITE).
                                    backgroundColor(Color.BLUE).
                                    textBold().
                                    iconResLeft(R.drawable.happy).
                                    iconResRight(R.drawable.happy).show();
                            // Starts the fade, timed in tenths of a second; fadeRunnable clears
                            // the board and loads the next round.
                            eventElapsedMillis = SystemClock.uptimeMillis() - startTime;                                     //start fade
                            correctStartTick = eventElapsedMillis / 100L;
                            fadeHandler.postDelayed(fadeRunnable,0L);
                        }
                    }
                    }
                }

            // A miss reveals every target of the round with the target drawable, so the player
            // sees the full answer.
            if(!correct){
                new StyleableToast.Builder(FollowCircleMain.this).text("WRONG").
                        textColor(Color.WHITE).
                        backgroundColor(Color.RED).
                        textBold().
                        iconResLeft(R.drawable.sad).
                        iconResRight(R.drawable.sad).show();
               // Input stops at once, so no further tap can score or trigger a second miss.
               inputEnabled = false;
                    for (int r = 0; r < gridSize; r++) {
                        for (int c1 = 0; c1 < gridSize; c1++) {
                            if(cellActive[r][c1]) {
                                if (correctCells[r][c1])
                                    buttons[r][c1].setBackgroundResource(R.drawable.ab);
                                else
                                    buttons[r][c1].setBackgroundResource(R.drawable.c1);
                            }
                            }
                        }
                        // Vibrates for 400 ms only when gethigh(10) returns 1.
                        if(dbConnection.gethigh(10)==1) {
                            Vibrator v1 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            v1.vibrate(400);
                        }

                // The pause after a miss is timed in whole seconds, unlike the other phases, which
                // use tenths.
                eventElapsedMillis = SystemClock.uptimeMillis() - startTime;                                     //start wrong
                wrongStartSec = eventElapsedMillis / 1000L;
                wrongHandler.postDelayed(wrongRunnable,0l);
            }
        }
    }

    /**
     * Wires up the grid, resets the game state and starts the first round. setvalue comes last
     * because it needs the buttons and arrays filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_circle_main);
        // Interstitial loading is skipped when gethigh(13) returns 1.
        if(!(dbConnection.gethigh(13)==1)){
            loadInterestrealAds();
        }
        // The Boolean grids start with null entries; setvalue fills them with false before any
        // read.
        buttons = new Button[gridSize][gridSize];
        targetCells = new Boolean[gridSize][gridSize];
        correctCells = new Boolean[gridSize][gridSize];
        cellActive = new Boolean[gridSize][gridSize];

        timerText = (TextView) findViewById(R.id.ma_timer);
        scoreText = (TextView)findViewById(R.id.ma_level);

        launchIntent = getIntent();

        Champ = new String[20];
        Champ[0] = "Cool";
        Champ[1] = "Stunning";
        Champ[2] = "Amazing";
        Champ[3] = "Thumbs Up";
        Champ[4] = "Fabulous";
        Champ[5] = "Excellent";
        Champ[6] = "Perfect";
        Champ[7] = "Well Done";
        Champ[8] = "Awesome";
        Champ[9] = "Fantastic";
        Champ[10] = "Splendid";
        Champ[11] = "Mind Blowing";
        Champ[12] = "Tremendous";
        Champ[13] = "Incredible";
        Champ[14] = "Superb";
        Champ[15] = "OutStanding";
        Champ[16] = "Magnificent";
        Champ[17] = "WonderFul";
        Champ[18] = "Unbelievable";
        Champ[19] = "Impressive";

        // Each button is looked up by its own id. onClick matches a tap by comparing ids, so every
        // id must be distinct.
        buttons[0][0] = (Button) findViewById(R.id.ma00);
        buttons[0][1] = (Button) findViewById(R.id.ma01);
        buttons[0][2] = (Button) findViewById(R.id.ma02);
        buttons[0][3] = (Button) findViewById(R.id.ma03);
        buttons[0][4] = (Button) findViewById(R.id.ma04);
        buttons[0][5] = (Button) findViewById(R.id.ma05);

        buttons[1][0] = (Button) findViewById(R.id.ma10);
        buttons[1][1] = (Button) findViewById(R.id.ma11);
        buttons[1][2] = (Button) findViewById(R.id.ma12);
        buttons[1][3] = (Button) findViewById(R.id.ma13);
        buttons[1][4] = (Button) findViewById(R.id.ma14);
        buttons[1][5] = (Button) findViewById(R.id.ma15);

        buttons[2][0] = (Button) findViewById(R.id.ma20);
        buttons[2][1] = (Button) findViewById(R.id.ma21);
        buttons[2][2] = (Button) findViewById(R.id.ma22);
        buttons[2][3] = (Button) findViewById(R.id.ma23);
        buttons[2][4] = (Button) findViewById(R.id.ma24);
        buttons[2][5] = (Button) findViewById(R.id.ma25);

        buttons[3][0] = (Button) findViewById(R.id.ma30);
        buttons[3][1] = (Button) findViewById(R.id.ma31);
        buttons[3][2] = (Button) findViewById(R.id.ma32);
        buttons[3][3] = (Button) findViewById(R.id.ma33);
        buttons[3][4] = (Button) findViewById(R.id.ma34);
        buttons[3][5] = (Button) findViewById(R.id.ma35);

        buttons[4][0] = (Button) findViewById(R.id.ma40);
        buttons[4][1] = (Button) findViewById(R.id.ma41);
        buttons[4][2] = (Button) findViewById(R.id.ma42);
        buttons[4][3] = (Button) findViewById(R.id.ma43);
        buttons[4][4] = (Button) findViewById(R.id.ma44);
        buttons[4][5] = (Button) findViewById(R.id.ma45);

        buttons[5][0] = (Button) findViewById(R.id.ma50);
        buttons[5][1] = (Button) findViewById(R.id.ma51);
        buttons[5][2] = (Button) findViewById(R.id.ma52);
        buttons[5][3] = (Button) findViewById(R.id.ma53);
        buttons[5][4] = (Button) findViewById(R.id.ma54);
        buttons[5][5] = (Button) findViewById(R.id.ma55);

        for(int i = 0; i < gridSize; i++){
            for(int j = 0; j < gridSize; j++){
                buttons[i][j].setOnClickListener(this);
            }
        }
            level = 1;                       // reloading first level when activity is recreated
            currentScore_Global=0;               // score is 0 currently in activity created

        showMobileAds();
        // The rewarded-video instance is fetched before setvalue, so callNewactivity can use it
        // after the first miss.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // A video that is already loaded is kept rather than requested again.
        if(!mRewardedVideoAd.isLoaded())
            loadRewardedVideoAd();
        prevLevelScore = 0;
        setvalue();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Back opens the exit dialog and is consumed here; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityRunning = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRunning = true;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        isRewarded = true;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if(isRewarded){
            currentScore_Global = prevLevelScore;
            new FancyGifDialog.Builder(this)
                    .setTitle(" Brilliant ! Well Done ! ")
                    .setNegativeBtnText("Cancel")
                    .setMessage("!! Are you Ready for the next level ? !!")

                    .setPositiveBtnBackground("#FF4081")
                    .setPositiveBtnText("Continue")
                    .setNegativeBtnBackground("#FFA9A7A8")
                    .isCancellable(false)
                    .OnPositiveClicked(new FancyGifDialogListener() {
                        @Override
                        public void OnClick() {
                            // Cleared here so that onStop finishes the activity again the next
                            // time it stops.
                            isRewardedVideoStarted = false;
                            setvalue();
                        }
                    })
                    .OnNegativeClicked(new FancyGifDialogListener() {
                        @Override
                        public void OnClick() {
                            // Cancel ends the game.
                            endGame();
                        }
                    })
                    .build();
        }else{
            endGame();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    private boolean isRewardedVideoStarted = false;

    @Override
    public void onRewardedVideoAdOpened() {
        isRewarded = false;
        isRewardedVideoStarted = true;
    }

    @Override
    public void onRewardedVideoCompleted() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        if(!isRewardedVideoStarted)
        finish();
        hintHandler.removeCallbacks(hintRunnable);
        wrongHandler.removeCallbacks(wrongRunnable);
        fadeHandler.removeCallbacks(fadeRunnable);
        rewardDelayHandler.removeCallbacks(rewardRunnable);
    }

    /**
     * Polls the tick count, in tenths of a second, against hintStartTick. Once the threshold
     * passes it hides the targets, records answerStartMillis and enables input. The threshold is
     * more than 10 ticks, shortened to more than 8 above level 63, more than 6 above level 83 and
     * more than 5 above level 103.
     */
    Runnable hintRunnable = new Runnable() {
        long timeElapsed = 0,ticks = 0;
        public void run() {
            timeElapsed = SystemClock.uptimeMillis() - startTime;                                     //hint counnter
            ticks = ((int) (timeElapsed / (100)));
            // Reposts itself first; the removeCallbacks in the branch that fires cancels this
            // pending post, so the poll stops there.
            hintHandler.postDelayed(this,0);
            // Example at level 70: the first pass with ticks - hintStartTick = 9 hides the
            // targets, about 0.9 s after the hint starts instead of 1.1 s.
            if(level>63) {
                if ((ticks - hintStartTick) > 8) {
                    hintHandler.removeCallbacks(hintRunnable);
                    for (int r = 0; r < gridSize; r++) {
                        for (int c = 0; c < gridSize; c++) {
                            if (targetCells[r][c]) {
                                buttons[r][c].setBackgroundResource(R.drawable.c1);
                            }
                        }
                    }
                    answerStartMillis = SystemClock.uptimeMillis();
                    inputEnabled = true;
                }
            }

            if(level>83) {
                if ((ticks - hintStartTick) > 6) {
                    hintHandler.removeCallbacks(hintRunnable);
                    for (int r = 0; r < gridSize; r++) {
                        for (int c = 0; c < gridSize; c++) {
                            if (targetCells[r][c]) {
                                buttons[r][c].setBackgroundResource(R.drawable.c1);
                            }
                        }
                    }
                    answerStartMillis = SystemClock.uptimeMillis();
                    inputEnabled = true;
                }
            }

            if(level>103) {
                if ((ticks - hintStartTick) > 5) {
                    hintHandler.removeCallbacks(hintRunnable);
                    for (int r = 0; r < gridSize; r++) {
                        for (int c = 0; c < gridSize; c++) {
                            if (targetCells[r][c]) {
                                buttons[r][c].setBackgroundResource(R.drawable.c1);
                            }
                        }
                    }
                    answerStartMillis = SystemClock.uptimeMillis();
                    inputEnabled = true;
                }
            }

            if ((ticks - hintStartTick) > 10) {
                hintHandler.removeCallbacks(hintRunnable);
                // Only remaining targets change drawable; the other cells already show c1, so the
                // board looks uniform once hidden.
                for (int r = 0; r < gridSize; r++) {
                    for (int c = 0; c < gridSize; c++) {
                        if (targetCells[r][c]) {
                            buttons[r][c].setBackgroundResource(R.drawable.c1);
                        }
                    }
                }
                answerStartMillis = SystemClock.uptimeMillis();
                inputEnabled = true;
            }
        }
    };

    /**
     * Waits until the whole-second count is more than one past wrongStartSec, which is more than
     * one and at most two seconds after the miss, then hands over to callNewactivity.
     */
    Runnable wrongRunnable = new Runnable() {
        long timeElapsed = 0,seconds = 0;
        public void run() {
            timeElapsed = SystemClock.uptimeMillis() - startTime;
            seconds = ((int) (timeElapsed / (1000)));
            wrongHandler.postDelayed( this,0);
            if ((seconds - wrongStartSec) > 1) {
                wrongHandler.removeCallbacks(wrongRunnable);
                callNewactivity();
            }
        }
    };

    /**
     * Runs after a win. Once more than 7 ticks pass, it shows all 36 cells at alpha 0.25 with the
     * newback drawable, again on each pass. After more than 12 ticks it restores full alpha, stops
     * and calls setvalue, which hides the cells outside the next rectangle again.
     */
    Runnable fadeRunnable = new Runnable() {
        long timeElapsed = 0,ticks = 0;
        public void run() {
            timeElapsed = SystemClock.uptimeMillis() - startTime;
            ticks = ((int) (timeElapsed / (100)));
            fadeHandler.postDelayed(this,0);
            if ((ticks - correctStartTick) > 7) {
                for (int k = 0; k < gridSize; k++) {
                    for (int l = 0; l < gridSize; l++) {
                        buttons[k][l].setVisibility(View.VISIBLE);
                        buttons[k][l].setAlpha((float) 0.25);
                        buttons[k][l].setBackgroundResource(R.drawable.newback);
                    }
                }
            }

            if ((ticks - correctStartTick) > 12) {
                for (int k = 0; k < gridSize; k++) {
                    for (int l = 0; l < gridSize; l++) {
                        buttons[k][l].setAlpha(1);
                    }
                }
                // Removed before setvalue so the fade cannot run again over the new round.
                fadeHandler.removeCallbacks(fadeRunnable);
                setvalue();
            }
        }
    };

    /**
     * Ends the game once more than 10 ticks, just over a second, have passed since
     * rewardDelayStart.
     */
    Runnable rewardRunnable = new Runnable() {
        @Override
        public void run() {
            long timeElapsed = SystemClock.uptimeMillis() - startTime;
            int ticks = ((int) (timeElapsed / (100)));
            rewardDelayHandler.postDelayed(this,0);

            if((ticks-rewardDelayStart)>10){
                rewardDelayHandler.removeCallbacks(rewardRunnable);
                endGame();
            }
        }
    };
}
