/*
 * Runs a timed memory-matching game on a 4x4 grid of image tiles, level after level, and ends with
 * a result screen that may follow an interstitial ad. setvalue deals eight distinct pictures into
 * pairs and shows them face up. updateTimerFlip hides them after a preview that shortens with each
 * level, then updateTimerThread counts down seconds and a points-left value while onClick handles
 * pair attempts. Matching all pairs adds a level bonus and offers the next level; a time-out from
 * level 2 on offers one rewarded video that restores the level's starting score and moves on. The
 * timers are Runnables that repost themselves with zero delay and share fields such as level,
 * wrongFlipTick and the round-start values.
 */
package zenlario.main_class;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import com.bumptech.glide.Glide;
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
 * Acts as the click listener for the start button and all sixteen tile views, and as the listener
 * for rewarded-video events.
 */
public class FindGameMain extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener{

    /**
     * Static, so every instance shares it; onPause clears it, onResume and setvalue set it, and
     * the countdown reads it to choose between the time-out dialog and just finishing.
     */
    static boolean isForeground = true;
    Button startButton;
    TextView timerText;
    TextView scoreText;
    TextView pointsLeftText;
    int lastPoints;
    private int gameIndex;
    private long start_timer_5;
    /**
     * gethigh(10) equal to 1 turns on the vibrate calls; gethigh(13) equal to 1 hides the banner
     * and skips loading the interstitial.
     */
    DBConnection dbConnection = new DBConnection(this);
    int moveCount=0;
    int remainingSeconds = 0;
    int hintCount = 0;
    private int level = 0;
    private Handler show_handler11 = new Handler();
    private Handler customHandler = new Handler();
    private Handler check = new Handler();
    private Handler starttimer = new Handler();
    private Handler bw_start = new Handler();
    long start_timer = 0;
    long timeInMilliseconds5 = 0;
    int match_counter = 0 ;
    int wrong_counter=0;
    int game_counter=0;
    int roundStartSecond=0;
    private long startTime = 0L;
    private long timeInMilliseconds = 0L;
    private long roundStartScaled = 0L;
    /**
     * Per cell, an index into pics; after setvalue each index in use sits in exactly two cells.
     */
    int[][] tileIndices;
    /**
     * True for matched cells, and also for the first tile of an open pair, so a second click on
     * that same tile is not taken as its partner.
     */
    Boolean[][] matchedCells;
    ImageView[][] tileViews;
    /**
     * Fifty drawables; each setvalue places eight of them, two cells each.
     */
    private int[] pics = {R.drawable.fruit1, R.drawable.fruit2, R.drawable.fruit3, R.drawable.fruit4, R.drawable.fruit5, R.drawable.fruit6,
            R.drawable.fruit7, R.drawable.fruit8, R.drawable.fruit9, R.drawable.fruit10, R.drawable.fruit11, R.drawable.fruit12,
            R.drawable.fruit13, R.drawable.fruit14, R.drawable.fruit15, R.drawable.fruit16, R.drawable.fruit17, R.drawable.fruit18,
            R.drawable.fruit19, R.drawable.fruit20, R.drawable.fruit21, R.drawable.fruit22, R.drawable.fruit23, R.drawable.fruit24, R.drawable.fruit25,
            R.drawable.fruit26, R.drawable.fruit27, R.drawable.fruit28, R.drawable.fruit29, R.drawable.fruit30, R.drawable.fruit31,
            R.drawable.fruit32, R.drawable.fruit33, R.drawable.fruit34, R.drawable.fruit35, R.drawable.fruit36, R.drawable.fruit37,
            R.drawable.fruit38, R.drawable.fruit39, R.drawable.fruit40, R.drawable.fruit41, R.drawable.fruit42, R.drawable.fruit43,
            R.drawable.fruit44, R.drawable.fruit45, R.drawable.fruit46, R.drawable.fruit47, R.drawable.fruit48, R.drawable.fruit49,
            R.drawable.fruit50};
    Intent launchIntent;
    int firstPicIndex;
    int firstRow, firstCol;
    int wrongRow, wrongCol;
    ImageView firstImage;
    ImageView wrongImage;
    boolean levelComplete = false;
    /**
     * Tile clicks are handled only while previewOver and wrongPairHidden are both true;
     * firstTileUp says whether the next accepted click completes a pair.
     */
    private Boolean firstTileUp = false;
    private Boolean previewOver = false;
    private Boolean wrongPairHidden = true;
    private AdView mAdView;
    /**
     * Works as a polling loop: each run reposts itself with zero delay, so it runs as often as the
     * main looper allows, and the end branch removes that pending post. The limit is 20 seconds up
     * to level 10 and one second less per level after that, so 17 seconds at level 13.
     */
    Runnable updateTimerThread = new Runnable() {
        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            int check = (int)(timeInMilliseconds/1000);
            // Elapsed ms divided by the limit in seconds grows by 1000 over the whole round, so
            // the three-digit display runs from 1000 down to 0. With a 20 s limit, 10 s in adds
            // 10000/20 = 500 to the roundStartScaled value, shown as 500.
            long temptimer = timeInMilliseconds/(20-((level-10 > 0)?((level-10)*1 ):(0))) ;
            // Seconds left in the round: at level 1, with roundStartSecond 50 and 57 seconds now
            // elapsed, this is 20 - 7 = 13, shown as "13".
            remainingSeconds = 20-((level-10 > 0)?((level-10)*1 ):(0)) - (check - roundStartSecond);
            timerText.setText(""+String.format("%02d", remainingSeconds));
            // Clamped at 0 and printed as three digits; onClick parses this text back into an int
            // for the level bonus, so it must stay a plain number.
            pointsLeftText.setText(""+String.format("%03d", (1000-(temptimer - roundStartScaled)) > 0 ? ((1000-(temptimer - roundStartScaled))):(0)));
            customHandler.postDelayed(this, 0);
            // levelComplete keeps a finished level from also being treated as a time-out.
            if(!levelComplete && (check - roundStartSecond) >= 20-((level-10 > 0 )?((level-10)*1 ):(0))){
                customHandler.removeCallbacks(updateTimerThread);
                // When the screen is not in the foreground the activity just closes instead of
                // opening the continue dialog.
                if (isForeground) {
                    if (dbConnection.gethigh(10) == 1) {
                        Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(400);
                    }
                    callNewActivity();
                } else {
                    finish();
                }
            }
        }
    };

    /**
     * Polls until the face-up preview has run its time; here wrongFlipTick holds the milliseconds
     * reading that setvalue took.
     */
    Runnable updateTimerFlip = new Runnable() {

        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            int flipTime = (int)timeInMilliseconds;
            // The preview lasts 4000 ms at level 1 and 300 ms less per level, with a floor of 900:
            // level 5 gets 2800 ms, and level 12 would get 700, so it is raised to 900.
            int time = (4000 - ((level-1)*300) >= 900) ? 4000 - ((level-1)*300) : 900;
            startCountdown = 3 - (flipTime - wrongFlipTick);
            starttimer.postDelayed(this, 0);
            if((flipTime - wrongFlipTick) > time ){
                starttimer.removeCallbacks(updateTimerFlip);
                // Turns every tile face down with the question image; nothing is matched yet at
                // this point.
                for (int i=0; i<4; i++) {
                    for (int j=0; j<4; j++) {
                        Glide.with(FindGameMain.this).load(R.drawable.question).into(tileViews[i][j]);
                    }
                }
                // From here tile clicks are accepted.
                previewOver = true;
                timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
                // The round start is recorded in seconds and in the scaled units used
                // by updateTimerThread, so both displays start from full.
                roundStartSecond = (int)(timeInMilliseconds/1000);
                roundStartScaled = timeInMilliseconds/(20-((level-10 > 0 )?((level-10)*1 ):(0))) ;
                // The countdown starts only now, so the preview is not charged against the level's
                // time or points.
                customHandler.postDelayed(updateTimerThread, 0);
            }
        }
    };

    int startCountdown=0;

    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Holds milliseconds when set by setvalue and tenths of a second when set after a wrong pair;
     * updateTimerFlip and hideTiles each compare it in their own unit.
     */
    int wrongFlipTick;
    /**
     * Set by onRewarded and cleared when a video opens; once a reward is earned it stays true, so
     * the next time-out goes straight to endGame.
     */
    private boolean isRewarded = false;
    /**
     * Score at the start of the current level, taken in setvalue; a reward restores currentScore
     * to it.
     */
    private int prevLevelScore =0;
    private int currentScore=0;
    private InterstitialAd mInterstitialAd;
    /**
     * Tenths-of-second reading taken when the rewarded video was not ready.
     */
    private int rewardDelayStart =0;
    private Handler rewardDelayHandler=new Handler();
    /**
     * Keeps a wrong pair visible until more than 3 tenths have passed, that is from the fourth
     * tenth, about 400 ms, then turns both tiles back.
     */
    Runnable hideTiles = new Runnable() {

        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            int check = (int)(timeInMilliseconds /100);
            bw_start.postDelayed(this, 0);
            if((check - wrongFlipTick) > 3 ){
                bw_start.removeCallbacks(hideTiles);
                if(dbConnection.gethigh(10) == 1) {
                    Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(10);
                }
                // Both tiles of the wrong pair go face down, and setting wrongPairHidden lets
                // clicks through again.
                Glide.with(FindGameMain.this).load(R.drawable.question).into(tileViews[wrongRow][wrongCol]);
                Glide.with(FindGameMain.this).load(R.drawable.question).into(wrongImage);
                wrongPairHidden = true;
            }
        }
    };
    Runnable showTiles = new Runnable() {

        public void run() {
            timeInMilliseconds5 = SystemClock.uptimeMillis() - startTime;
            int time = (int)(timeInMilliseconds5/100);
            show_handler11.postDelayed(this, 0);
            if((time - start_timer) > 5 ){
                for (int i=0; i<4; i++) {
                    for (int j=0; j<4; j++) {
                        tileViews[i][j].setVisibility(View.VISIBLE);
                    }
                }
                for (int i=0; i<4; i++) {

                    for (int j=0; j<4; j++) {
                        Glide.with(FindGameMain.this).load(pics[tileIndices[i][j]]).into(tileViews[i][j]);
                    }
                }
                show_handler11.removeCallbacks(showTiles);
            }
        }
    };
    /**
     * Ends the game once more than 10 tenths, about 1.1 seconds, have passed since the "not
     * loaded" toast, so the toast can be seen first.
     */
    Runnable pauseRunnable = new Runnable() {

        public void run() {
            int time = (int)((SystemClock.uptimeMillis() - startTime) / 100);
            rewardDelayHandler.postDelayed(this, 0);
            if((time - rewardDelayStart) > 10 ){
                rewardDelayHandler.removeCallbacks(pauseRunnable);
                endGame();
            }
        }
    };

    /**
     * A negative score is sent as 0; the game screen closes so back does not return to a finished
     * game.
     */
    private void ShowResultActivity() {
        Intent intent = new Intent(getBaseContext(), ShowResult.class);
        intent.putExtra("score", currentScore <= 0 ? 0 : (currentScore));
        intent.putExtra("index", 3);
        startActivity(intent);
        finish();
    }

    /**
     * Every end of game goes through here, so the interstitial check happens before each result
     * screen.
     */
    private void endGame() {
        showInterestrealAds();
    }

    /**
     * Only onAdClosed has a body: the result screen opens after the ad is dismissed.
     */
    private void loadInterestrealAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interestrialId));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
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
     * Uses the rewarded id held in StartingActivity; onRewardedVideoCompleted calls this again to
     * have the next video ready.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(StartingActivity.admobAppId_rewardId,
                new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial only if at least timeBWAdsShownInSeconds have passed since any screen
     * last showed one and it has loaded; with a 60-second gap rule, 90 seconds since the last ad
     * shows it. Otherwise results open directly, which also covers a null ad when onCreate skipped
     * loading.
     */
    private void showInterestrealAds() {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - StartingActivity.lastTimeAdsShown;
        if ((diffTime / 1000) >= StartingActivity.timeBWAdsShownInSeconds && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            StartingActivity.lastTimeAdsShown = currentTime;
            mInterstitialAd.show();
        } else {
            ShowResultActivity();
        }
    }
    /**
     * gethigh(13) equal to 1 hides the banner; any other value loads a request into it.
     */
    private void showMobileAds() {
        int temp = dbConnection.gethigh(13);
        mAdView = (AdView) findViewById(R.id.adView);
        if (temp != 1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            if(mAdView!=null && adRequest != null) {
                mAdView.setVisibility(View.VISIBLE);
                mAdView.loadAd(adRequest);
            }
        } else{
            if(mAdView!=null){
                mAdView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * isRewarded is set only when onRewarded fired for this video. Then the score goes back to its
     * value at the level's start, which drops the +47 and -23 changes made during the timed-out
     * level, and the dialog offers the next level. A video closed without a reward ends the game.
     */
    @Override
    public void onRewardedVideoAdClosed() {

        if(isRewarded){
            currentScore = prevLevelScore;
            // After Cancel the start button starts the next level.
            startButton.setText("Start");
            new FancyGifDialog.Builder(FindGameMain.this)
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
                            // Same time-limit formula as updateTimerThread, so the display starts
                            // full.
                            timerText.setText(""+String.format("%02d",20-((level-10 > 0 )?((level-10)*1 ):(0))));
                            pointsLeftText.setText(""+String.format("%03d", 1000));
                            startButton.setText("Points Left");
                            customHandler.removeCallbacks(updateTimerThread);
                            // Cleared so that onStop closes the screen again if the user leaves.
                            isRewardedVideoStarted = false;
                            starttimer.removeCallbacks(updateTimerFlip);
                            scoreText.setText(Integer.toString(currentScore));
                            // setvalue raises level, so the reward moves play on to the following
                            // level rather than replaying this one.
                            setvalue();
                        }
                    })
                    .build();
        } else{
            endGame();
        }
    }

    /**
     * Returns to the start screen with isStarted false and closes the game.
     */
    public void backToHome(View view) {
        Intent intent = new Intent(this, StartingActivity.class);
        intent.putExtra("isStarted", false);
        startActivity(intent);
        finish();
    }

    /**
     * Handles a time-out. Level 1, or a reward already used, ends the game at once; otherwise a
     * non-cancellable dialog asks whether to watch a video.
     */
    public void callNewActivity() {
        if(level <= 1 || isRewarded){
            endGame();
        } else {
            CustomDialogClass cdc = new CustomDialogClass(this) {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_yes:
                            // Playing the video takes over the screen; onRewardedVideoAdOpened
                            // marks it so onStop does not close the game.
                            if(mRewardedVideoAd.isLoaded()){
                                mRewardedVideoAd.show();
                            }else {
                                StyleableToast.Builder builder = new StyleableToast
                                        .Builder(FindGameMain.this)
                                        .text("Rewarded video is not Loaded")
                                        .textColor(Color.WHITE)
                                        .backgroundColor(Color.BLUE)
                                        .textBold()
                                        .iconResLeft(R.drawable.sad)
                                        .iconResRight(R.drawable.sad);
                                builder.show();
                                // Without a video the game still ends, but only after
                                // pauseRunnable's short delay.
                                long time = SystemClock.uptimeMillis() - startTime;
                                rewardDelayStart = (int) (time / 100);
                                rewardDelayHandler.postDelayed(pauseRunnable, 0);
                            }
                            break;
                        case R.id.btn_no:
                            endGame();
                            break;
                        default:
                            break;
                    }
                    // Runs after either button, so the dialog never stays open.
                    dismiss();
                }
            };
            cdc.setCancelable(false);
            cdc.show();
        }
    }
    /**
     * Exit confirmation: only Yes closes the game; any other button just dismisses the dialog.
     */
    public void handleBackPressed () {
        CustomDialogClass cdc = new CustomDialogClass(this) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_yes:
                        FindGameMain.this.finish();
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

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * The start button and the tiles share this handler; tile clicks are ignored during the
     * preview and while a wrong pair is still face up.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == this.startButton.getId()) {
            // "Points Left" marks a level in progress, so the button does nothing then; after a
            // level is cleared it reads "Start" and a click deals the next level.
            if (!this.startButton.getText().toString().equalsIgnoreCase("Points Left")) {
                this.timerText.setText(""+String.format("%02d",(20-((this.level-8 > 0)?((this.level-8)*2):(0)))));
                this.pointsLeftText.setText(""+String.format("%03d",1000));
                this.startButton.setText("Points Left");
                this.customHandler.removeCallbacks(this.updateTimerThread);
                this.starttimer.removeCallbacks(this.updateTimerFlip);
                setvalue();
            }
        } else if (previewOver && wrongPairHidden) {
            // With one tile already face up, this click is the second of the pair.
            if (firstTileUp) {
                // A match adds 47 and a miss subtracts 23: a score of 100 followed by a miss
                // becomes 77.
                int matchScore = 0;
                int wrongScore = 0;
                for (int i=0; i<4; i++) {
                    for (int j=0; j<4; j++) {
                        // Skips matched cells and the face-up first tile, so clicking that tile
                        // again has no effect.
                        if (!matchedCells[i][j] && view.getId() == tileViews[i][j].getId()) {
                            if (firstPicIndex == tileIndices[i][j]) {
                                Glide.with(FindGameMain.this).load(pics[tileIndices[i][j]]).into(tileViews[i][j]);
                                Glide.with(FindGameMain.this).load(pics[firstPicIndex]).into(firstImage);
                                matchedCells[i][j] = true;
                                matchedCells[firstRow][firstCol] = true;
                                firstTileUp = false;
                                // The level ends only when all sixteen cells are true.
                                Boolean allMatched = true;
                                for (int k = 0; k<4; k++) {
                                    for (int l=0; l<4; l++) {
                                        if (!matchedCells[k][l]) {
                                            allMatched = false;
                                        }
                                    }
                                }
                                if (allMatched) {
                                    levelComplete = true;
                                    // Level bonus is level*89 plus the points-left display.
                                    // Level 3 with 400 showing gives 267 + 400 = 667.
                                    lastPoints = level* 89 + Integer.parseInt(pointsLeftText.getText().toString()) ;
                                    // The +47 for this last pair is added below as well, so the
                                    // final pair is worth lastPoints plus 47.
                                    currentScore += lastPoints;
                                    // Stopping the countdown freezes the points-left value and
                                    // prevents a time-out after the level is won.
                                    customHandler.removeCallbacks(updateTimerThread);
                                    starttimer.removeCallbacks(updateTimerFlip);
                                    int index = (new Random().nextInt(10)+10)%10;
                                    // After Cancel the start button starts the next level.
                                    startButton.setText("Start");
                                    new FancyGifDialog.Builder(FindGameMain.this)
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
                                                    timerText.setText(""+String.format("%02d",20-((level-10 > 0 )?((level-10)*1 ):(0))));
                                                    pointsLeftText.setText(""+String.format("%03d", 1000));
                                                    startButton.setText("Points Left");
                                                    customHandler.removeCallbacks(updateTimerThread);
                                                    starttimer.removeCallbacks(updateTimerFlip);
                                                    setvalue();
                                                }
                                            })
                                            .build();
                                }
                                matchScore = 47;
                                match_counter++;
                            } else {
                                Glide.with(FindGameMain.this).load(pics[tileIndices[i][j]]).into(tileViews[i][j]);
                                wrongRow = i;
                                wrongCol = j;
                                // Both cells of the miss go back to false so either can be chosen
                                // again.
                                matchedCells[i][j] = false;
                                matchedCells[firstRow][firstCol] = false;
                                firstTileUp = false;
                                // Blocks all tile clicks until hideTiles turns the pair back.
                                wrongPairHidden = false;
                                wrongImage = firstImage;
                                wrongScore = -23;
                                wrong_counter++;
                                timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
                                // Taken in tenths of a second, the unit hideTiles compares
                                // against.
                                wrongFlipTick = (int)(timeInMilliseconds/100);
                                bw_start.postDelayed(hideTiles, 0);
                            }
                            currentScore += matchScore;
                            currentScore += wrongScore;
                            scoreText.setText(Integer.toString(currentScore));
                        }
                    }
                }
            } else {
                // First tile of a pair: it is shown and marked true for now, and its picture and
                // position are kept for the next click.
                for (int i=0; i<4; i++) {
                    for (int j=0; j<4; j++) {
                        if (!matchedCells[i][j] && view.getId() == tileViews[i][j].getId()) {
                            Glide.with(FindGameMain.this).load(pics[tileIndices[i][j]]).into(tileViews[i][j]);
                            firstTileUp = true;
                            firstPicIndex   = tileIndices[i][j];
                            matchedCells[i][j] = true;
                            firstImage = tileViews[i][j];
                            firstRow = i;
                            firstCol = j;
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the views before setvalue runs, since dealing loads pictures into the tile views and
     * fills the arrays created here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_game_main);
        // With gethigh(13) equal to 1 no interstitial is built, so mInterstitialAd stays null and
        // showInterestrealAds goes straight to results.
        int temp1 = dbConnection.gethigh(13);
        if(temp1 != 1){
            loadInterestrealAds();
        }
        pointsLeftText = findViewById(R.id.textView);
        timerText = findViewById(R.id.color1_time);
        launchIntent=getIntent();
        tileIndices = new int[4][4];
        matchedCells = new Boolean[4][4];
        tileViews = new ImageView[4][4];
        this.startButton = (Button) findViewById(R.id.color1_start);
        this.scoreText = (TextView) findViewById(R.id.color1_score);

        startButton.setOnClickListener(this);
        // The last two digits of each view id give row and column.
        tileViews[0][0] = findViewById(R.id.color100);
        tileViews[0][1] = findViewById(R.id.color101);
        tileViews[0][2] = findViewById(R.id.color102);
        tileViews[0][3] = findViewById(R.id.color103);
        tileViews[1][0] = findViewById(R.id.color110);
        tileViews[1][1] = findViewById(R.id.color111);
        tileViews[1][2] = findViewById(R.id.color112);
        tileViews[1][3] = findViewById(R.id.color113);
        tileViews[2][0] = findViewById(R.id.color120);
        tileViews[2][1] = findViewById(R.id.color121);
        tileViews[2][2] = findViewById(R.id.color122);
        tileViews[2][3] = findViewById(R.id.color123);
        tileViews[3][0] = findViewById(R.id.color130);
        tileViews[3][1] = findViewById(R.id.color131);
        tileViews[3][2] = findViewById(R.id.color132);
        tileViews[3][3] = findViewById(R.id.color133);
        for (int i=0; i<4; i++) {
            for (int j=0; j<4; j++) {
                tileViews[i][j].setOnClickListener(this);
            }
        }
        game_counter = 0;
        level = 0;
        moveCount = 0;
        wrong_counter = 0;
        match_counter = 0;
        lastPoints = 0;
        showMobileAds();
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is attached before the first load so no callback is missed.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        prevLevelScore = 0;
        // The first setvalue raises level from 0 to 1 and starts the preview.
        setvalue();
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
     * Marks the screen as not in the foreground, so a time-out while away closes the game.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    /**
     * Fires only when the viewer earns the reward; onRewardedVideoAdClosed reads the flag.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        isRewarded = true;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    private boolean isRewardedVideoStarted=false;
    /**
     * Clears any earlier reward so only this video counts, and flags that the video's screen is
     * covering this one.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        isRewarded = false;
        isRewardedVideoStarted = true;
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        loadRewardedVideoAd();
    }
    /**
     * Leaving the screen closes the game unless a rewarded video caused the stop; the countdown
     * and preview polling stop in either case.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(!isRewardedVideoStarted){
            finish();
        }
        customHandler.removeCallbacks(updateTimerThread);
        starttimer.removeCallbacks(updateTimerFlip);
    }

    /**
     * Starts the next level: resets the per-level flags, raises level, saves the score as
     * prevLevelScore, deals eight pairs face up and starts the preview timer.
     */
    public void setvalue(){
        isForeground = true;
        levelComplete = false;
        firstTileUp = false;
        previewOver = false;
        level++;
        wrongPairHidden = true;

        Random rand = new Random();
        int row = 0, col = 0, pic = -1;
        Boolean filledCells[][];
        filledCells=new Boolean[4][4];
        // Marks pictures already drawn in this deal, so no picture is used for more than one pair.
        int flagPic[] = new int[pics.length];

        for ( int i=0;i<flagPic.length;i++)
        {
            flagPic[i]=0;
        }


        for (int i=0; i<4; i++) {
            for (int j=0; j<4;j++){
                filledCells[i][j]=false;
            }
        }
        prevLevelScore = currentScore;
        for (int i=0; i<4; i++) {

            for (int j=0; j<4; j++) {
                // Maps any int to 0..49: -7 gives -7 % 50 = -7, plus 50 is 43, and 43 % 50 = 43;
                // 123 gives 23 + 50 = 73, then 23. The loop draws again until an unused picture
                // comes up.
                pic = rand.nextInt();
                pic = pic % (pics.length) + (pics.length);
                pic = pic % pics.length;
                while (flagPic[pic]!=0) {
                    pic = rand.nextInt();
                    pic = pic % (pics.length) + (pics.length);
                    pic = pic % pics.length;
                }
                // A picture is drawn and flagged at every cell, filled or not, so up to sixteen of
                // the fifty are flagged while eight are placed.
                flagPic[pic]=1;
                // Cells are visited in row order, and an even number are filled when an empty one
                // is reached; after taking this cell at most fifteen are filled, so the partner
                // search below always finds an empty cell.
                if (!filledCells[i][j]) {
                    tileIndices[i][j] = pic;
                    matchedCells[i][j] = false;
                    Glide.with(FindGameMain.this).load(pics[pic]).into(tileViews[i][j]);
                    filledCells[i][j]=true;
                    row = rand.nextInt();
                    // Same mapping into 0..3: -9 gives -1, plus 4 is 3, and 3 % 4 = 3.
                    row = (row%(4)+(4)) %(4);
                    col = rand.nextInt();
                    col = (col%(4)+(4)) %(4);
                    while(filledCells[row][col])
                    {
                        row = rand.nextInt();
                        row = (row%(4)+(4)) %(4);
                        col = rand.nextInt();
                        col = (col%(4)+(4)) %(4);
                    }
                    filledCells[row][col]=true;
                    tileIndices[row][col]= pic;
                    matchedCells[row][col] = false;
                    // The partner is loaded face up as well, so the whole grid is visible for the
                    // preview.
                    Glide.with(FindGameMain.this).load(pics[tileIndices[row][col]]).into(tileViews[row][col]);
                }
            }
        }
        timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
        // Kept in milliseconds because updateTimerFlip compares it against a raw milliseconds
        // value.
        wrongFlipTick = (int) timeInMilliseconds;
        starttimer.postDelayed(updateTimerFlip, 0);

    }
}
