/*
 * Runs an Android anagram game in which the letters of a word drawn from a string resource are
 * scattered over a 3x3 grid and the player taps them into a row of slots. A full row that appears
 * in either word list scores and leads to the next word. Each level asks for a set number of 4-,
 * 5- and 6-letter words taken from levelTargets. In timed mode a Handler runnable that reposts
 * itself counts down 60 seconds per level on a progress bar; when time runs out the player may be
 * offered a rewarded video to replay the level, and otherwise endGame shows an interstitial or
 * goes straight to ShowResult. Hints, vibration, ad removal and the timer choice are read from
 * StartingActivity.dbConnection under numeric keys, and the click, hint and reward paths all share
 * slotFilled, slotSource and numOfhints.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * The activity is the click listener for every grid and slot button and also the listener for
 * rewarded video events, so onClick and the reward callbacks below all act on the same game
 * fields.
 */
public class AnagramMain extends AppCompatActivity implements View.OnClickListener,RewardedVideoAdListener {

    // Google mobile ads stuff
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Created only when ads are not removed, so otherwise it stays null; showInterestrealAds
     * checks for null before using it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Bound in showMobileAds, which either loads a banner into it or hides it, depending on the
     * ad-removal setting.
     */
    private AdView mAdView;

    /**
     * Counts down in milliseconds: its max is ALLOCATED_TIME * 1000, and the timer runnable sets
     * the time remaining as progress.
     */
    private ProgressBar progressBar;
    /**
     * Index of the slot that received the latest letter; onClick and both hint paths set it before
     * writing slotSource and the slot text.
     */
    int lastSlot = 0;
    /**
     * Seconds per level in timed mode; the timer runnable ends the level once more than this many
     * whole seconds have passed.
     */
    private final static int ALLOCATED_TIME = 60;
    /**
     * Praise messages; showToast() picks one at random for each accepted word while the level
     * still has words left.
     */
    private String[] Champ;

    /**
     * Number of 4-, 5- and 6-letter words still to play in the current level; setNextWord spends
     * them in that order, and the level is done when all three are 0.
     */
    int remaining4, remaining5, remaining6;
    /**
     * The word whose letters are on the grid; hints reveal it letter by letter, and ShowResult
     * receives it as the missed word.
     */
    String targetWord;
    /**
     * wLength is the length of the current word and sets how many slots are shown and checked;
     * wCount is the size of wordList.
     */
    int wLength = 0, wCount;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Running score in timed mode; in untimed mode the result screen is sent di_Level instead.
     */
    int di_score = 0;
    /**
     * Row n-1 holds the counts of 4-, 5- and 6-letter words for level n; for example, level 2 uses
     * {4, 1, 0}.
     */
    int[][] levelTargets;
    /**
     * Current level, starting at 1; updateScore multiplies points by it.
     */
    int di_Level = 0;

    /**
     * The answer row. Eight buttons are wired in onCreate; index 7 never receives a letter and
     * acts as a clear control in onClick.
     */
    Button[] slotButtons;
    /**
     * The 3x3 letter grid, indexed [row][column]; only the cells named by the current word's
     * layout receive letters.
     */
    Button[][] gridButtons;
    /**
     * Shown only in untimed mode, together with hintWithoutTimers, as set by checkTimer.
     */
    Button finishButton;
    Button hintWithoutTimers;
    /**
     * Shows the hint count stored under key 12 and is refreshed when onHintClicked spends a hint.
     */
    Button hintsButton;
    /**
     * Its background marks the mode: transparent when timed, the multiply drawable when untimed.
     */
    ImageView timerImage;

    /**
     * Words that can be dealt onto the grid; a finished row is also accepted if it appears in
     * extraAnswers, which is never dealt.
     */
    String[] wordList;
    String[] extraAnswers;
    TextView scoreTxt;
    TextView levelTxt;
    /**
     * Indexes of wordList already dealt. setNextWord adds to it and only onCreate creates it, so
     * no word is dealt twice while this activity lives.
     */
    Map<Integer, Boolean> usedWords;
    Intent startIntent;

    // for each slot: grid row, grid column, filled flag
    int[][] slotSource;

    // grid cells used for words of length 4, 5, 6 and 7
    int[][] layout4 = {{1, 0}, {1, 1}, {1, 2}, {2, 1}};
    /**
     * Each entry is a {row, column} grid cell, and each layout has exactly as many cells as its
     * word length, which setDataForNLengthWord relies on.
     */
    int[][] layout5 = {{1, 0}, {1, 1}, {1, 2}, {2, 1}, {0, 1}};
    int[][] layout6 = {{0, 0}, {0, 1}, {1, 1}, {1, 2}, {2, 0}, {2, 1}};
    int[][] layout7 = {{0, 0}, {0, 1}, {0, 2}, {1, 1}, {2, 0}, {2, 1}, {2, 2}};
    int spareIndex = 0;

    /**
     * Set from the stored setting in onCreate and flipped by timerClick; it decides whether the
     * clock runs, which score is reported and whether onStop finishes the activity.
     */
    private boolean isTimerOn;
    LinearLayout liner_layouteMain;
    LinearLayout liner_layoute_bottom;

    /**
     * Each handler carries its own polling runnable so that each can be cancelled separately:
     * start_handler runs start_new_word, roundTimerHandler runs timer and rewardDelayHandler runs
     * pauseThenShowResults.
     */
    private Handler start_handler = new Handler();
    private Handler show_handler1 = new Handler();
    private Handler roundTimerHandler = new Handler();
    private Handler rewardPause5s = new Handler();

    /**
     * Clock readings in milliseconds of uptime measured from time0; time serves the short delay
     * pollers and time1 serves the level clock.
     */
    long time = 0;
    long time0 = 0;
    long time1 = 0;
    long time2 = 0;
    long time3 = 0;
    long time4 = 0;
    long time5 = 0;
    /**
     * stopTime is the tenth of a second at which start_new_word was scheduled; timerStartSec is
     * the whole second at which the level clock started.
     */
    long stopTime = 0;
    long timerStartSec = 0;
    /**
     * Whole seconds since timerStartSec, updated only while the timer runnable runs;
     * wordStartSeconds copies this value when a word is dealt.
     */
    long elapsedSeconds;
    long wordStartSeconds = 0;

    /**
     * slotFilled[i] tells whether slot i holds a letter. gridFilled marks the grid cells given a
     * letter for this word, so onClick ignores taps on any other cell.
     */
    Boolean[] slotFilled;
    Boolean[][] gridFilled;

    /**
     * Set by onRewarded and read when the video closes. In timed mode it stays true afterwards, so
     * a second time-out in the same game ends it without another offer, until checkTimer clears
     * it.
     */
    private boolean isRewarded = false;
    /**
     * Score at the start of the current level; it is restored when a rewarded video replays the
     * level.
     */
    private int prevLevelScore = 0;
    private int currentScore = 0;

    /**
     * The tenth of a second at which pauseThenShowResults was started.
     */
    private int rewardDelayStart = 0;
    private Handler rewardDelayHandler = new Handler();
    /**
     * True from the moment a rewarded video opens until the replay dialog is confirmed; while it
     * is set, onStop does not finish the activity.
     */
    private boolean isRewardedVideoStarted = false;

    /**
     * The value of time1 when the level clock started; the progress bar measures remaining
     * milliseconds against it.
     */
    private long start_timer_progressBar = 0;
    /**
     * Cleared in onPause and set again in onResume. If time runs out while it is false, the timer
     * runnable finishes the activity instead of offering a video.
     */
    private boolean isActivityRunning = true;

    /**
     * Number of leading letters of targetWord already revealed by hints for the current word.
     */
    private int numOfhints = 0;

    /**
     * Used to build the settings key gameIndex + 15 + 10 under which the timer choice is stored.
     */
    private int gameIndex = 1;

    /**
     * The level clock. It reposts itself with no delay, so it runs again on every pass of the main
     * loop until it is removed, recomputing the time left each time.
     */
    Runnable timer = new Runnable() {
        @Override
        public void run() {
            time1 = SystemClock.uptimeMillis() - time0;

            // Example: the clock starts at uptime 100.4 s, so start_timer_progressBar is 100400
            // and timerStartSec is 100. At 130.9 s, S is 130, elapsedSeconds is 30 and the
            // progress is 60000 - 30500 = 29500 ms.
            int S = (int) (time1 / 1000);
            elapsedSeconds = S - timerStartSec;

            progressBar.setProgress((int) (ALLOCATED_TIME * 1000L - (time1 - start_timer_progressBar)));
            // The secondary bar follows the main one only during the last ten seconds.
            if(elapsedSeconds > ALLOCATED_TIME - 10) {
                progressBar.setSecondaryProgress((int) (ALLOCATED_TIME * 1000L - (time1 - start_timer_progressBar)));
            }
            // The repost happens before the end test, so when time is up the removeCallbacks below
            // has to cancel this new post.
            roundTimerHandler.postDelayed(this, 0);
            // Continuing the example, this is first true at S = 161, just over 60 seconds after
            // the start.
            if (S - timerStartSec > ALLOCATED_TIME) {
                roundTimerHandler.removeCallbacks(timer);
                if (isActivityRunning) {
                    // 10: vibration setting
                    if (StartingActivity.dbConnection.gethigh(10) == 1) {
                        // turn on vibrator
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibrate for 400 milliseconds
                        v.vibrate(400);
                    }
                    // Offers a rewarded replay or ends the game, depending on the level and the
                    // mode.
                    calnewActovity();
                } else {
                    finish();
                }
            }
        }
    };
    /**
     * Delay before the next word, polled in tenths of a second.
     */
    Runnable start_new_word = new Runnable() {
        @Override
        public void run() {
            time = SystemClock.uptimeMillis() - time0;
            int S = (int) (time / 100);
            start_handler.postDelayed(this, 0);
            // Example: with stopTime 1234 the test first passes at S = 1239, half a second later;
            // the poller is removed before the word is dealt.
            if (S - stopTime > 4) {
                start_handler.removeCallbacks(start_new_word);
                setNextWord();
            }
        }
    };

    /**
     * Waits until the 11th tenth of a second after rewardDelayStart, about one second after the
     * "not loaded" toast, and then ends the game.
     */
    Runnable pauseThenShowResults = new Runnable() {
        @Override
        public void run() {
            time = SystemClock.uptimeMillis() - time0;
            int S = (int) (time / 100);
            rewardDelayHandler.postDelayed(this, 0);
            if (S - rewardDelayStart > 10) {
                rewardDelayHandler.removeCallbacks(pauseThenShowResults);
                // call new activity
                endGame();
            }
        }
    };


    /**
     * Opens the result screen and closes this one. Timed mode sends di_score under "score",
     * untimed mode sends the level reached under the same key, and the "timer" extra tells the two
     * apart.
     */
    private void ShowResultActivity() {
        Intent i = null;
        boolean timer;
        if (isTimerOn) {
            i = new Intent(getBaseContext(), ShowResult.class);
            i.putExtra("score", di_score);
            i.putExtra("index", 2);
            i.putExtra("missed", targetWord);
            timer = true;
        } else {
            i = new Intent(getBaseContext(), ShowResult.class);
            i.putExtra("score", di_Level);
            i.putExtra("index", 2);
            i.putExtra("missed", targetWord);
            timer = false;
        }
        i.putExtra("timer", timer);
        startActivity(i);
        finish();
    }

    /**
     * Runs after every letter placed. Nothing happens until all wLength slots are filled; then the
     * row is read as a word and checked.
     */
    private void checkAndUpdateScore() {

        Boolean allFull = true;
        for (int i = 0; i < wLength; i++) {
            if (slotFilled[i] == false)
                allFull = false;
        }

        if (allFull == true) {
            String s = "";

            for (int i = 0; i < wLength; i++) {
                s += slotButtons[i].getText().toString();
            }
            // Arrays.asList(...).indexOf compares with equals, so only list entries written in
            // upper case can match.
            s = s.toUpperCase();
            if ((Arrays.asList(wordList).indexOf(s) != -1) || (Arrays.asList(extraAnswers).indexOf(s) != -1)) {

                showToast();
                // Only the slot texts are cleared here; slotFilled stays set until resetDataSet
                // runs for the next word.
                for (int i = 0; i < wLength; i++) {
                    slotButtons[i].setText("");
                }

                // Scored before the level check, because completing a level raises di_Level and
                // with it the multiplier.
                updateScore();

                checkIflevelisCompletedOrNot();
            } else {
                Random r = new Random();

                // A wrong row stays in the slots, and the player takes its letters back with the
                // slot buttons.
                showToast("Not A Proper Word ", Color.RED, R.drawable.sad);
            }
        }
    }

    /**
     * Either finishes the level, advancing di_Level and loading the next counts, or schedules the
     * next word about half a second later.
     */
    private void checkIflevelisCompletedOrNot() {
        if (remaining4 == 0 && remaining5 == 0 && remaining6 == 0) {

            levelTxt.setText("LEVEL " + Integer.toString(di_Level));

            // The message counts the words for the next level from levelTargets[di_Level], which
            // is the row for level di_Level + 1; after level 1 it reads 4 + 1 + 0 = 5 words.
            new FancyGifDialog.Builder(this)
                    .setTitle("Level " + di_Level + " Completed")
                    .setMessage("Target For Level " + (di_Level + 1) + " Make " + (levelTargets[di_Level][0] + levelTargets[di_Level][1] + levelTargets[di_Level][2]) + " Words")
                    .setNegativeBtnText("Cancel")
                    .setPositiveBtnBackground("#FF4081")
                    .setPositiveBtnText("Continue")
                    .setNegativeBtnBackground("#FFA9A7A8")
                    .isCancellable(false)
                    .OnPositiveClicked(new FancyGifDialogListener() {
                        @Override
                        public void OnClick() {
                            // Continue restarts the clock and records di_score as the score to
                            // restore if this next level is replayed.
                            startTimeHandlers(di_score);
                            setNextWord();
                        }
                    })
                    .build();
            // Past level 59 the counts stay at row 57, which is {0, 25, 25}.
            di_Level++;
            int targetLevel = di_Level > 59 ? 58 : di_Level;
            remaining4 = levelTargets[targetLevel - 1][0];
            remaining5 = levelTargets[targetLevel - 1][1];
            remaining6 = levelTargets[targetLevel - 1][2];
            // The clock stays stopped while the dialog is up and restarts only through Continue.
            roundTimerHandler.removeCallbacks(timer);
        } else {
            time = SystemClock.uptimeMillis() - time0;
            stopTime = (int) (time / 100);
            // start_new_word deals the next word once its delay has passed.
            start_handler.postDelayed(start_new_word, 0);

        }
    }

    /**
     * The interstitial is loaded once per activity, and closing it is what opens the result
     * screen.
     */
    private void loadInterestrealAds() {
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);

        // Defined in res/values/strings.xml
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interestrialId));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            // Closing the ad is the only way from a shown interstitial to the results; the other
            // callbacks keep the default behaviour.
            @Override
            public void onAdClosed() {
                // show result window and finish current activity
                ShowResultActivity();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });

    }

    /**
     * The ad unit id comes from StartingActivity; another load is also requested each time a video
     * completes.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(StartingActivity.admobAppId_rewardId,
                new AdRequest.Builder().build());
    }

    /**
     * Stops the level clock and the next-word delay; pauseThenShowResults is not stopped here.
     */
    private void remveCallbacks() {

        roundTimerHandler.removeCallbacks(timer);
        start_handler.removeCallbacks(start_new_word);
    }

    /**
     * Empties every grid cell and clears its filled flag before new letters are scattered.
     */
    private void resetBoard () {
        for(int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                gridFilled[i][j] = false;
                gridButtons[i][j].setText("");
            }
        }
    }

    /**
     * Clears the slot bookkeeping and shows exactly wLength letter slots. Slots 0 to 6 are hidden
     * first and the first wLength are shown again, so slot 7 is never hidden.
     */
    private void resetDataSet() {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 3; j++) {
                slotSource[i][j] = 0;
            }
        }
        for(int i = 0; i < 7; i++) {
            slotButtons[i].setVisibility(View.INVISIBLE);
        }
        for(int i = 0; i < wLength; i++) {
            slotButtons[i].setVisibility(View.VISIBLE);
            slotButtons[i].setText("");
        }
        for (int i = 0; i < 10; i++) {
            slotFilled[i] = false;
        }

    }

    private void setDataForNLengthWord (Random rand, int letterCount, String[] letters, Boolean[] cellUsed, int n, int[][] layout){
        // Places letters only when the current word has n letters. The layout has n cells, so
        // each letter gets its own cell in random order.
        if (wLength == n) {

            for (int i = 0; i < letterCount; i++) {
                // Java's % keeps the sign of the dividend, so a negative draw is shifted up: -7 %
                // 4 is -3, and adding 4 gives cell 1.
                int z = rand.nextInt() % n;
                if (z < 0)
                    z += n;
                // Retries until it hits an unused cell. Since letterCount equals n here, every letter
                // finds a free cell.
                while (cellUsed[z] != false) {
                    z = rand.nextInt() % n;
                    if (z < 0)
                        z += n;
                }
                // Letter i goes into cell z of the layout, and that grid cell becomes tappable in
                // onClick.
                gridFilled[layout[z][0]][layout[z][1]] = true;
                cellUsed[z] = true;
                gridButtons[layout[z][0]][layout[z][1]].setText(letters[i]);
            }
        }
    }

    /**
     * Deals one word: it picks the length from the remaining counts, draws an unused word of that
     * length, scatters its letters and resets the slot row.
     */
    private void setNextWord () {
        numOfhints = 0;
        resetBoard();

        isActivityRunning = true;
        int wordLength = 0;

        // Lengths are spent 4 first, then 5, then 6; the else branch takes a 6-letter word
        // whenever no 4s or 5s are left.
        if (remaining4 > 0) {
            wLength = 4;
            remaining4--;
        } else if (remaining5 > 0) {
            wLength = 5;
            remaining5--;
        } else {
            wLength = 6;
            remaining6--;
        }
        Random r = new Random();
        int x = r.nextInt();
        // Maps any int into 0..wCount-1; for example, x = -10 and wCount = 7 give (-3 + 7) % 7 =
        // 4.
        int ind = (x % wCount + wCount) % wCount;
        int wordLength2 = wordList[ind].length();
        // Keeps drawing until the word has length wLength and has not been dealt before in this
        // activity, so wordList must still hold such a word.
        while (wordLength2 != wLength || usedWords.containsKey(ind)) {
            x = r.nextInt();
            ind = (x % wCount + wCount) % wCount;
            wordLength2 = wordList[ind].length();
        }
        usedWords.put(ind, true);
        targetWord = wordList[ind];
        wordLength = wordLength2;
        // letters and cellUsed leave room for more letters and cells than any layout uses; only the
        // first wordLength entries of letters are set.
        String[] letters = new String[10];
        for (int i = 0; i < wordLength; i++) {
            letters[i] = String.valueOf(wordList[ind].charAt(i));
        }
        Boolean[] cellUsed = new Boolean[8];
        for (int i = 0; i < 8; i++) {
            cellUsed[i] = false;
        }

        // scatter the letters over the grid cells for the word's length
        setDataForNLengthWord(r, wordLength, letters, cellUsed, 4, layout4);

        // Only the call whose n equals wLength places letters; the others return at once, so
        // cellUsed is marked by just one of them.
        setDataForNLengthWord(r, wordLength, letters, cellUsed, 5, layout5);

        setDataForNLengthWord(r, wordLength, letters, cellUsed, 6, layout6);

        // Marks the start of the word for the speed bonus in updateScore.
        wordStartSeconds = elapsedSeconds;

        // Runs after the letters are placed, because it also shows the wLength slots for the new
        // length.
        resetDataSet();

        levelTxt.setText("LEVEL " + Integer.toString(di_Level));
        scoreTxt.setText("SCORE " + Integer.toString(di_score));

    }


    /**
     * Praise toast with a random message from Champ, shown only while the level still has words
     * left; the last word of a level gets the level dialog instead.
     */
    private void showToast () {

        Random r = new Random();
        int y = r.nextInt() % Champ.length;
        if (y < 0)
            y += Champ.length;
        if(remaining4 != 0 || remaining5 !=0 || remaining6 !=0) {
            showToast(Champ[y], Color.BLUE, R.drawable.happy);
        }
    }

    /**
     * Custom toast with bold white text, the given background colour and the same icon on both
     * sides.
     */
    private void showToast (String message,int color, int id){
        // on below line we are showing a custom toast message.
        new StyleableToast.Builder(this)
                .text(message)
                .textColor(Color.WHITE)
                .backgroundColor(color)
                .textBold()
                .iconResLeft(id)
                .iconResRight(id)
                .show();
    }

    /**
     * Shows the interstitial only if it is loaded and at least timeBWAdsShownInSeconds have passed
     * since StartingActivity.lastTimeAdsShown. For example, a last ad at 100000 ms and now at
     * 190000 ms give 90 s, enough for a 60 s interval. The results then open from onAdClosed;
     * otherwise they open at once.
     */
    private void showInterestrealAds () {
        long currentTime = System.currentTimeMillis();
        long secondsSinceLastAd = (currentTime - StartingActivity.lastTimeAdsShown)/1000;
        if((secondsSinceLastAd >= StartingActivity.timeBWAdsShownInSeconds) && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // The shared time is updated before the ad is shown, so other screens measure their
            // interval from this ad.
            StartingActivity.lastTimeAdsShown = currentTime;
            mInterstitialAd.show();
        } else {
            // show result window and finish current activity
            ShowResultActivity();
        }
    }

    /**
     * Banner ads: a value of 1 under setting 13 hides the banner, and any other value loads it.
     */
    private void showMobileAds () {
        // 13: ads removed
        int isNoAds = StartingActivity.dbConnection.gethigh(13);
        mAdView = findViewById(R.id.adView);

        if (isNoAds != 1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            if (mAdView != null && adRequest != null) {
                mAdView.setVisibility(View.VISIBLE);
                mAdView.loadAd(adRequest);
            }
        } else {
            if (mAdView != null) {
                mAdView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only timed mode starts the clock. It is measured from now, and startScore becomes the score
     * restored if the level is replayed.
     */
    private void startTimeHandlers (int startScore){

        if (isTimerOn) {
            time1 = SystemClock.uptimeMillis() - time0;
            start_timer_progressBar = time1;
            timerStartSec = start_timer_progressBar / 1000;
            roundTimerHandler.postDelayed(timer, 0);
            prevLevelScore = startScore;
        }
    }

    /**
     * The points follow wLength, the length of the current word. elapsedSeconds only advances
     * while the timer runs, so with the timer off the gap is 0 and the full speed bonus applies.
     */
    private void updateScore () {

        // A word found more than 7 seconds after it was dealt earns a flat 5, 7 or 9 points per
        // level. A faster word earns the seconds left of a 13, 21 or 28 second budget per level,
        // plus 39 for five letters or 97 for six. For example, at level 2 a 5-letter word after 3
        // seconds gives (21 - 3) * 2 + 39 = 75, and after 10 seconds it gives 7 * 2 = 14.
        if((elapsedSeconds - wordStartSeconds) > 7) {
            if (wLength == 4) {
                di_score += (5 * di_Level);
                scoreTxt.setText("SCORE " + Integer.toString(di_score));
            } else if (wLength == 5) {
                di_score += (7 * di_Level);
                scoreTxt.setText("SCORE " + Integer.toString(di_score));
            } else {
                di_score += (9 * di_Level);
                scoreTxt.setText("SCORE " + Integer.toString(di_score));
            }
        } else {
            if(wLength == 4) {
                int timeRemaining = (int)(13 - (elapsedSeconds - wordStartSeconds));
                di_score += ( timeRemaining * di_Level);
                scoreTxt.setText("SCORE " + Integer.toString(di_score));
            } else if(wLength == 5) {
                int timeRemaining = (int)(21 - (elapsedSeconds - wordStartSeconds));
                di_score += ( ( timeRemaining * di_Level) + 39);
                scoreTxt.setText("SCORE " + Integer.toString(di_score));
            } else {
                int timeRemaining = (int)(28 - (elapsedSeconds - wordStartSeconds));
                di_score += ( ( timeRemaining * di_Level) + 97);
                scoreTxt.setText("SCORE " + Integer.toString(di_score));
            }
        }
    }

    /**
     * Returns to StartingActivity with isStarted false and closes this game.
     */
    public void backToHome (View view){
        Intent i = new Intent(this, StartingActivity.class);
        i.putExtra("isStarted", false);
        startActivity(i);
        finish();
    }

    /**
     * Untimed finish button; it takes the same path as the end of a timed game, the interstitial
     * check and then the results.
     */
    public void finishGame (View view){
        endGame();
    }

    /**
     * Untimed hint button; in untimed mode calnewActovity offers a video in exchange for a hint.
     */
    public void hintInWithoutTimers (View view){
        calnewActovity();
    }

    /**
     * Spends one stored hint (key 12) to reveal the next leading letter of targetWord. It first
     * returns every placed letter to the grid, then moves the first numOfhints letters into the
     * slots in order.
     */
    public void onHintClicked (View v) {
        // check whether user can use hint or not
        // 12: available hints
        int hints = StartingActivity.dbConnection.gethigh(12);
        if (hints > 0) {
            // update hint in db
            --hints;
            StartingActivity.dbConnection.updatehighscore(hints, 12);
            hintsButton.setText("" + hints);
        } else {
            showToast("You Dont Have Enough Hints",Color.RED,R.drawable.sad);
            return;
        }

        // put the placed letters back on the grid, then place the first
        // numOfhints letters of the target word in their slots

        for (int i = 0; i < 6; i++) {
            // Six slots cover the longest word that can be dealt; each letter goes back to the
            // grid cell recorded in slotSource.
            if (slotFilled[i] == true) {
                gridButtons[slotSource[i][0]][slotSource[i][1]].setText(slotButtons[i].getText().toString());
                slotButtons[i].setText("");
                slotFilled[i] = false;
            }
        }
        // Each hint shows one more leading letter. Hints on the same word add up, and setNextWord
        // resets the count for the next word.
        ++numOfhints;

        resetDataSet();

        // Each letter takes the first grid cell holding it, scanning row by row. That cell is
        // emptied, so a repeated letter finds the next copy.
        for(int i = 0; i < numOfhints; i++) {
            if(i >= targetWord.length()) { break; }
            String s = targetWord.substring(i, i+1);
            for(int j = 0; j < 3; j++) {
                boolean found = false;
                for(int k = 0; k < 3; k++) {
                    if(gridButtons[j][k].getText().toString().equalsIgnoreCase(s)) {
                        lastSlot = i;
                        slotFilled[i] = true;
                        slotSource[lastSlot][0] = j;
                        slotSource[lastSlot][1] = k;
                        slotSource[lastSlot][2] = 1;
                        slotButtons[lastSlot].setText(gridButtons[j][k].getText().toString());
                        gridButtons[j][k].setText("");
                        found = true;
                        break;
                    }
                }
                if(found) {
                    break;
                }
            }
        }

        // The whole word has been revealed and the level has more words, so the code shows praise
        // and deals the next word after the delay.
        if(numOfhints == targetWord.length() && (remaining4 != 0 || remaining5 != 0 || remaining6 != 0)) {
            // show toast and go for next word
            showToast();
            time = SystemClock.uptimeMillis() - time0;
            stopTime = (int) (time / 100);
            start_handler.postDelayed(start_new_word, 0);
        }

        // if all words of the level are done, complete the level
        if (remaining4 == 0 && remaining5 == 0 && remaining6 == 0
                && numOfhints == targetWord.length()) {
            // scored first, as completing the level sets the next level's targets
            updateScore();
            checkIflevelisCompletedOrNot();
            return;
        }

        // Otherwise the normal full-word check also runs, so a word completed by hints is validated
        // and scored like a typed one.
        checkAndUpdateScore();
    }

    /**
     * Sets up the screen, word lists, level table and buttons, reads the stored timer choice and
     * starts the first game through checkTimer.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // 13: ads removed
        if (StartingActivity.dbConnection.gethigh(13) != 1) {
            // create objects and load ads
            loadInterestrealAds();
        }

        isTimerOn = false;

        setContentView(R.layout.activity_anagram_main);

        // grid buttons bdi00 .. bdi22
        gridButtons = new Button[3][3];
        // slot buttons bdib00 .. bdib13
        slotButtons = new Button[10];
        // slotButtons, slotSource and slotFilled are sized 10 while only 8 slots are wired, and
        // the reset loops run to 10, so these sizes must change together.
        gridFilled = new Boolean[3][3];
        slotSource = new int[10][3];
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


        //for remaining 4,5,6
        levelTargets = new int[][]{
                {5, 0, 0}, {4, 1, 0}, {3, 2, 0}, {2, 3, 0}, {1, 4, 0},
                {0, 5, 0}, {0, 4, 1}, {0, 3, 2}, {0, 2, 3}, {0, 1, 4}, {0, 0, 5},
                {0, 1, 5}, {0, 2, 5}, {0, 3, 5}, {0, 4, 5}, {0, 5, 5},
                {0, 6, 5}, {0, 6, 5}, {0, 7, 5}, {0, 8, 5}, {0, 9, 5},
                {0, 10, 5}, {0, 10, 6}, {0, 10, 7}, {0, 10, 8}, {0, 10, 9},
                {0, 10, 10}, {0, 11, 10}, {0, 12, 10}, {0, 13, 10}, {0, 14, 10},
                {0, 15, 10}, {0, 15, 11}, {0, 15, 12}, {0, 15, 13}, {0, 15, 14},
                {0, 15, 15}, {0, 16, 15}, {0, 17, 15}, {0, 18, 15}, {0, 19, 15},
                {0, 20, 15}, {0, 20, 16}, {0, 20, 17}, {0, 20, 18}, {0, 20, 19},
                {0, 20, 20}, {0, 21, 20}, {0, 22, 20}, {0, 23, 20}, {0, 24, 20},
                {0, 25, 20}, {0, 25, 21}, {0, 25, 22}, {0, 25, 23}, {0, 25, 23},
                {0, 25, 24}, {0, 25, 25}, {0, 25, 25}, {0, 25, 25}, {0, 25, 25},
                {0, 25, 25}, {0, 25, 25}, {0, 25, 25}, {0, 25, 25}, {0, 25, 25},
                {0, 25, 25}, {0, 25, 25}, {0, 25, 25}, {0, 25, 25}, {0, 25, 25},
                {0, 25, 25}, {0, 25, 25}, {0, 25, 25}, {0, 25, 25}, {0, 25, 25},
                {0, 25, 25}, {0, 25, 25}, {0, 25, 25}, {0, 25, 25}
        };

        liner_layouteMain = (LinearLayout) findViewById(R.id.linear_layout);
        liner_layoute_bottom = (LinearLayout) findViewById(R.id.lin_layout);

        slotFilled = new Boolean[10];
        usedWords = new TreeMap<Integer, Boolean>();


        // Both lists come from string-array resources; wCount fixes the range of the random draws
        // in setNextWord.
        wordList = getResources().getStringArray(R.array.wordlist);
        extraAnswers = getResources().getStringArray(R.array.wordlistCheck);

        wCount = wordList.length;


        startIntent = getIntent();


        progressBar = (ProgressBar) findViewById(R.id.progress_bar_ws);
        // The max is in milliseconds, to match the remaining-time values the timer runnable sets.
        progressBar.setMax(ALLOCATED_TIME*1000);
        scoreTxt = (TextView) findViewById(R.id.di_scorer);
        levelTxt = (TextView) findViewById(R.id.di_leveler);
        timerImage = (ImageView) findViewById(R.id.timerImage);


        hintsButton = (Button) findViewById(R.id.availablehints_anagram);
        // Key 12 holds the stored hint count.
        int hints = StartingActivity.dbConnection.gethigh(12);
        hintsButton.setText("" + hints);

        finishButton = (Button) findViewById(R.id.finishGame);
        hintWithoutTimers = (Button) findViewById(R.id.hintWithoutTimers);

        gridButtons[0][0] = (Button) findViewById(R.id.bdi00);
        gridButtons[0][1] = (Button) findViewById(R.id.bdi01);
        gridButtons[0][2] = (Button) findViewById(R.id.bdi02);

        gridButtons[1][0] = (Button) findViewById(R.id.bdi10);
        gridButtons[1][1] = (Button) findViewById(R.id.bdi11);
        gridButtons[1][2] = (Button) findViewById(R.id.bdi12);

        gridButtons[2][0] = (Button) findViewById(R.id.bdi20);
        gridButtons[2][1] = (Button) findViewById(R.id.bdi21);
        gridButtons[2][2] = (Button) findViewById(R.id.bdi22);

        slotButtons[0] = (Button) findViewById(R.id.bdib00);
        slotButtons[1] = (Button) findViewById(R.id.bdib01);
        slotButtons[2] = (Button) findViewById(R.id.bdib02);
        slotButtons[3] = (Button) findViewById(R.id.bdib03);

        slotButtons[4] = (Button) findViewById(R.id.bdib10);
        slotButtons[5] = (Button) findViewById(R.id.bdib11);
        slotButtons[6] = (Button) findViewById(R.id.bdib12);
        slotButtons[7] = (Button) findViewById(R.id.bdib13);


        // Every grid button reports to onClick.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                gridButtons[i][j].setOnClickListener(this);
            }
        }

        // Only slots 0 to 7 are looked up in the layout, so this loop stops at 8.
        for (int i = 0; i < 8; i++) {
            slotButtons[i].setOnClickListener(this);
        }


        //allocated time = 1 min
        di_Level = 1;
        // checkTimer sets these again at the end of onCreate.
        remaining4 = levelTargets[di_Level - 1][0];
        remaining5 = levelTargets[di_Level - 1][1];
        remaining6 = levelTargets[di_Level - 1][2];


        // Key gameIndex + 15 + 10 holds the timer choice that timerClick writes; a value of 1 or
        // -100 turns the timer on, and any other value leaves it off.
        int status =  StartingActivity.dbConnection.getlevel(gameIndex + 15 + 10);

        if(status == 1 || status == -100) {
            isTimerOn = true;
        }  else {
            isTimerOn = false;
        }

        showMobileAds();

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The reward callbacks of this activity decide between a replay and a hint.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        prevLevelScore = 0;

        // Starts the first game.
        checkTimer();
    }

    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event){
        // Back opens the exit dialog and is consumed here; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Exit confirmation: Yes finishes the activity, either button dismisses the dialog, and
     * setCancelable(false) keeps it from being cancelled.
     */
    public void handleBackPressed () {
        final CustomDialogClass cdd = new CustomDialogClass(this) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_yes: {
                        finish();
                    }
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
    public void onBackPressed () {
        handleBackPressed();
    }

    /**
     * Handles taps on grid and slot buttons: a grid cell with a letter moves it to the first empty
     * slot, and a slot returns its letter to the grid.
     */
    @Override
    public void onClick (View v){
        int i = 0, j = 0;
        // Finds the tapped cell among the cells marked in gridFilled; if none matches, i and j
        // stay 0.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                if (gridFilled[row][col] == true && v.getId() == gridButtons[row][col].getId()) {
                    i = row;
                    j = col;
                }
            }
        }
        // 15 means the view is not a slot button.
        int slotIndex = 15;
        for (int k = 0; k < 8; k++) {
            if (slotButtons[k].getId() == v.getId()) {

                slotIndex = k;
            }
        }

        if(slotIndex == 15) {
            // A grid cell that has already been emptied into a slot is ignored.
            if (((Button) v).getText().toString().equalsIgnoreCase("")) {
                return;
            }
            // Only the first wLength slots are considered, and they fill from left to right.
            for (int p = 0; p < wLength; p++) {
                if (slotFilled[p] == false) {
                    lastSlot = p;
                    slotFilled[p] = true;
                    break;
                }
            }

            // The source cell is recorded so the letter can go back to the same place.
            slotSource[lastSlot][0] = i;
            slotSource[lastSlot][1] = j;
            slotSource[lastSlot][2] = 1;
            slotButtons[lastSlot].setText(gridButtons[i][j].getText().toString());
            gridButtons[i][j].setText("");
            checkAndUpdateScore();
        }else {
            // a slot button returns its letter to the grid; the last slot button
            // also returns every letter that was not placed by a hint
            if (slotFilled[slotIndex] == true) {
                gridButtons[slotSource[slotIndex][0]][slotSource[slotIndex][1]].setText(slotButtons[slotIndex].getText().toString());
                slotButtons[slotIndex].setText("");
                slotFilled[slotIndex] = false;
            }
            if(slotIndex == 7) {
                // Hinted letters occupy slots 0 to numOfhints - 1, so starting the loop here
                // leaves them in place.
                for (int p = numOfhints; p < 6; p++) {
                    if (slotFilled[p] == true) {
                        gridButtons[slotSource[p][0]][slotSource[p][1]].setText(slotButtons[p].getText().toString());
                        slotButtons[p].setText("");
                        slotFilled[p] = false;
                    }
                }
            }
        }
    }

    @Override
    protected void onPause () {
        super.onPause();
        isActivityRunning = false;
    }

    @Override
    protected void onStop () {
        super.onStop();
        if (isTimerOn) {
            // finish the activity unless it was left for a rewarded video,
            // and stop the handlers
            if (!isRewardedVideoStarted) {
                finish();
            }
            remveCallbacks();
        }
    }

    @Override
    protected void onResume () {
        super.onResume();
        isActivityRunning = true;
    }

    @Override
    public void onRewardedVideoAdLoaded () {
    }

    /**
     * A video is starting: any earlier reward is cleared, and onStop is kept from finishing the
     * activity while the video plays.
     */
    @Override
    public void onRewardedVideoAdOpened () {
        isRewarded = false;
        isRewardedVideoStarted = true;
    }

    @Override
    public void onRewardedVideoStarted () {
    }

    /**
     * In timed mode a reward replays the current level from its starting score, and no reward ends
     * the game. In untimed mode a reward reveals one more letter, as onHintClicked does, but
     * without spending a stored hint.
     */
    @Override
    public void onRewardedVideoAdClosed () {
        if (isTimerOn) {
            if (isRewarded) {
                // restart the current level with the score it started with
                di_score = prevLevelScore;

                new FancyGifDialog.Builder(this)
                        .setTitle(" Brilliant ! Well Done ! ")
                        .setMessage("!! Are you Ready for the next level ? !!")
                        .setNegativeBtnText("Cancel")
                        .setPositiveBtnBackground("#FF4081")
                        .setPositiveBtnText("Continue")
                        .setNegativeBtnBackground("#FFA9A7A8")
                        .isCancellable(false)
                        .OnPositiveClicked(new FancyGifDialogListener() {
                            @Override
                            public void OnClick() {
                                isRewardedVideoStarted = false;
                                // The counts come from the current level's row, and the clock
                                // restarts here directly rather than through startTimeHandlers, so
                                // prevLevelScore keeps its value.
                                remaining4 = levelTargets[di_Level - 1][0];
                                remaining5 = levelTargets[di_Level - 1][1];
                                remaining6 = levelTargets[di_Level - 1][2];
                                time1 = SystemClock.uptimeMillis() - time0;
                                start_timer_progressBar = time1;
                                timerStartSec = time1 / 1000;
                                roundTimerHandler.postDelayed(timer, 0);
                                setNextWord();
                            }
                        })
                        .build();
            } else {
                // show intersitial ads and result.
                endGame();
            }
        } else {
            if (isRewarded) {
                // rewarded hint: place one more letter of the target word
                for (int i = 0; i < 6; i++) {
                    if (slotFilled[i] == true) {
                        gridButtons[slotSource[i][0]][slotSource[i][1]].setText(slotButtons[i].getText().toString());
                        slotButtons[i].setText("");
                        slotFilled[i] = false;
                    }
                }
                ++numOfhints;

                resetDataSet();

                // Reveals the first numOfhints letters in the same way as onHintClicked.
                for(int i = 0; i < numOfhints; i++) {
                    String s = targetWord.substring(i, i+1);
                    for(int j = 0; j < 3; j++) {
                        boolean found = false;
                        for(int k = 0; k < 3; k++) {
                            if(gridButtons[j][k].getText().toString().equalsIgnoreCase(s)) {
                                lastSlot = i;
                                slotFilled[i] = true;
                                slotSource[lastSlot][0] = j;
                                slotSource[lastSlot][1] = k;
                                slotSource[lastSlot][2] = 1;
                                slotButtons[lastSlot].setText(gridButtons[j][k].getText().toString());
                                gridButtons[j][k].setText("");
                                found = true;
                                break;
                            }
                        }
                        if(found) {
                            break;
                        }
                    }
                }
                if(numOfhints == targetWord.length() && (remaining4 != 0 || remaining5 != 0 || remaining6 != 0)) {
                    // show toast and go for next word
                    showToast();
                    time = SystemClock.uptimeMillis() - time0;
                    stopTime = (int) (time / 100);
                    start_handler.postDelayed(start_new_word, 0);
                }

                // if all words of the level are done, complete the level
                if (remaining4 == 0 && remaining5 == 0 && remaining6 == 0
                        && numOfhints == targetWord.length()) {
                    // This branch adds no points for a word completed by a video hint.
                    checkIflevelisCompletedOrNot();
                }
            }
        }
    }

    /**
     * Called when the video's reward has been earned; the close callback reads the flag.
     */
    @Override
    public void onRewarded (RewardItem reward){
        // Reward the user.
        isRewarded = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication () {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad ( int errorCode){
    }

    /**
     * Requests the next video as soon as one completes, so a later offer can find one already
     * loaded.
     */
    @Override
    public void onRewardedVideoCompleted() {
        loadRewardedVideoAd();
    }

    /**
     * Decides what follows a time-out or an untimed hint request. Timed mode offers a replay video
     * only from level 2 on and only once per game; untimed mode offers a video for a hint.
     */
    public void calnewActovity () {

        if (isTimerOn) {
            if (di_Level > 1 && !isRewarded) {
                CustomDialogClass cdd = new CustomDialogClass(AnagramMain.this) {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_yes: {
                                // The slot texts are cleared before the video and the grid is not
                                // refilled, because a replay deals a new word.
                                for(int i = 0; i < 6; i++) {
                                    if(slotFilled[i] == true) {
                                        slotButtons[i].setText("");
                                        slotFilled[i] = false;
                                    }
                                }
                                if (mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                } else {
                                    showToast("Rewarded video is not Loaded", Color.BLUE, R.drawable.sad);
                                    // if video is not loaded show dialogue and go on to the results after a pause.
                                    long now = SystemClock.uptimeMillis() - time0;
                                    // pauseThenShowResults then polls until its delay passes and
                                    // goes on to the results.
                                    rewardDelayStart = (int) (now / 100);
                                    rewardDelayHandler.postDelayed(pauseThenShowResults, 0);
                                }
                            }
                            break;
                            case R.id.btn_no: {
                                // No ends the game through the interstitial check and the results.
                                endGame();
                            }
                            break;
                            default:
                                break;
                        }
                        dismiss();
                    }
                };
                cdd.setCancelable(false);
                cdd.show();
            } else {
                // directly show ad and launch result window
                endGame();
            }
        } else {
            // The untimed offer: Yes plays the video if one is loaded, and the hint itself is
            // given in onRewardedVideoAdClosed.
            final CustomDialogClass cdd = new CustomDialogClass(AnagramMain.this) {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_yes: {
                            if (mRewardedVideoAd.isLoaded()) {
                                mRewardedVideoAd.show();
                            } else {
                                showToast("Rewarded video is not Loaded", Color.BLUE, R.drawable.sad);
                            }
                        }
                        break;
                        default:
                            break;
                    }
                    dismiss();
                }
            };
            cdd.setCancelable(false);
            cdd.show();
            cdd.textView.setText("Do you want to watch a video to get a hint?");
            cdd.enterName.setVisibility(View.GONE);
            cdd.yes.setText("Yes");
            cdd.no.setText("No");
        }
    }

    /**
     * The single way to the results, always through the interstitial check.
     */
    public void endGame () {
        showInterestrealAds();
    }

    /**
     * Starts a fresh game in the current mode at level 1 with score 0: it stops pending pollers,
     * deals a word, switches the controls for timed or untimed play and starts the clock if the
     * game is timed.
     */
    public void checkTimer () {

        isRewarded = false;
        di_Level = 1;
        di_score = 0;

        remaining4 = levelTargets[di_Level - 1][0];
        remaining5 = levelTargets[di_Level - 1][1];
        remaining6 = levelTargets[di_Level - 1][2];

        remveCallbacks();
        setNextWord();
        if (isTimerOn) {
            timerImage.setBackgroundColor(Color.TRANSPARENT);
            progressBar.setVisibility(View.VISIBLE);
            scoreTxt.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.GONE);
            hintWithoutTimers.setVisibility(View.GONE);
        } else {
            timerImage.setBackgroundResource(R.drawable.multiply);
            progressBar.setVisibility(View.INVISIBLE);
            scoreTxt.setVisibility(View.GONE);
            finishButton.setVisibility(View.VISIBLE);
            hintWithoutTimers.setVisibility(View.VISIBLE);
        }
        startTimeHandlers(0);
    }

    /**
     * Flips the mode, stores it under the key onCreate reads and restarts the game, so every
     * switch resets the score and the level.
     */
    public void timerClick (View view){

        boolean timer;
        if (isTimerOn) {
            showToast("Score will not be Updated on the leaderboard", Color.RED, R.drawable.sad);
            timer = false;
            isTimerOn = false;
        } else {
            timer = true;
            isTimerOn = true;
            showToast("Timer is on,Score will be updated on leaderbooard", Color.BLUE, R.drawable.happy);

        }
        StartingActivity.dbConnection.updatehighlevel(timer ? 1 : 0, gameIndex + 15 + 10);
        checkTimer();
    }

}
