/*
 * Runs a word-search game on a 10×10 grid of letter buttons. Each level draws random words from a
 * resource list, has WordsearchGenerator place them, fills the empty cells with random letters and
 * lists the targets in a 4×13 panel of buttons. onClick builds a straight-line selection from
 * taps, compares it with every target of the same length, and scores a match by the time taken;
 * after the last word a dialog offers the next level. In timed mode a self-reposting runnable
 * drives a countdown bar, and when time runs out the player may watch a rewarded video to replay
 * the level, or else the game ends through an interstitial on the way to the result screen. In
 * untimed mode the video instead buys a hint, which onHintClicked gives by simulating taps along a
 * word's stored placement.
 */
package zenlario.main_class;

import android.app.Activity;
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
import android.widget.Toast;

import zenlario.fancy_dialog.FancyGifDialog;
import zenlario.fancy_dialog.FancyGifDialogListener;
import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowResult;
import zenlario.wordSearchUtils.CustomDialogClass;
import zenlario.wordSearchUtils.WordsearchGenerator;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class WordSearch extends Activity implements View.OnClickListener, RewardedVideoAdListener {

    /**
     * Side of the letter grid; it must match the 100 buttons bound in settingUpTheNativeVariables
     * and the size passed to WordsearchGenerator, since every grid loop runs to this bound.
     */
    public final int GRID_SIZE = 10;
    /**
     * Rows in the target panel, each holding 13 buttons; staticLocationOfWords uses rows 0–2 and
     * start columns 0 or 7, so a 6-letter word at column 7 ends on column 12, the last one.
     */
    public final int SEARCH_GRID_SIZE = 4;
    /**
     * Maps each word found this level to the highlight color index it was found with, so that
     * selecting it again repaints it in that color; setData replaces it with an empty map each
     * level.
     */
    Map<String, Integer> wordColors;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Time in tenths of a second since startTime at which the "not loaded" toast appeared;
     * rewardDelayRunnable measures from it to end the game shortly after.
     */
    private int rewardDelayStart;
    private Handler rewardDelayHandler = new Handler();
    private AdView mAdView;
    private long start_timer_5;
    //starting (row, column) positions of the words to be searched, indexed by number of solutions minus 5
    private int[][][] staticLocationOfWords = {
            {{0, 0}, {0, 7}, {1, 0}, {1, 7}, {2, 0}},
            {{0, 0}, {0, 7}, {1, 0}, {1, 7}, {2, 0}, {2, 7}}
    };
    //globally required variables
    private int gameIndex = 8, currentScore;
    private TextView score;
    private ProgressBar progressBar;
    private TextView level_textview, level_textviewWT;
    /**
     * Current level, starting at 1; it indexes wordCountsByLevel and, from level 13 on, shortens
     * the time limit by 5 seconds per level.
     */
    private int level;
    private String[] wordslst;
    private String[][] boardOfString;
    private String[][] boardOfToBeSearchedStrings;
    /**
     * Number of cells in the current selection, which is also the next free index into
     * prevClickedX, prevClickedY, storeColor and solutionBuilder.
     */
    private int noOfSelectedLetters;
    /**
     * Letters of the current selection in tap order, compared with solutions whenever its length
     * equals a target's length.
     */
    private StringBuilder newWord;
    /**
     * Eight buttons that echo the selection letter by letter; maxLength never exceeds 6, so at
     * most the first six get text, but all eight are cleared on reset.
     */
    private Button[] solutionBuilder;
    /**
     * Marks the cells in the current selection; a tap on a marked cell is treated as undo instead
     * of a new pick.
     */
    private boolean[][] isPresses;
    /**
     * Row and start column in the target panel for each solution, copied from
     * staticLocationOfWords by setSlutionToBeFind and reused to dim a word once it is found.
     */
    private int[][] locationOfWords;

    /**
     * Score at the moment the current level's board was built; a rewarded replay sets currentScore
     * back to it, discarding points earned on the failed attempt.
     */
    private int prevLevelScore;
    /**
     * False between onPause and onResume; if the countdown expires while it is false, the activity
     * finishes instead of offering a video.
     */
    private boolean isActivityRunning = true;
    /**
     * Set when a rewarded video opens so that onStop, which runs while the video covers the
     * activity, does not finish the timed game.
     */
    private boolean isRewardedVideoStarted;
    /**
     * Set by onRewarded and cleared when a video opens and by checkTimer; because
     * offerRewardedVideo offers the video in timed mode only while it is false, a timed run gets
     * at most one rewarded replay.
     */
    private boolean isRewarded;
    /**
     * Panel buttons showing the target words, 4 rows by 13 columns; only the cells covered by a
     * word are visible.
     */
    private Button[][] gridofToBeSearchWords;
    private Handler progressBarHandler = new Handler();
    /**
     * startTime is the base subtracted from SystemClock.uptimeMillis readings; currentTime holds
     * uptime in whole seconds and is used to time each word.
     */
    private long startTime, currentTime;
    /**
     * Seconds per level before the late-level cut; for example, level 14 gets 90 − (14 − 12) × 5 =
     * 80 seconds, and the progress bar maximum is 80 000.
     */
    private final int ALLOCATED_TIME = 90;
    /**
     * Uptime second at which the hunt for the current word began, reset after each match and when
     * a board is built; the score for a word depends on the seconds since it.
     */
    private long startTimeForWord = 0;
    /**
     * start_timer_progressBar is the elapsed milliseconds at which the current countdown began;
     * timeInMiliSecondsForProgressBar is the latest elapsed reading taken by the tick.
     */
    private long start_timer_progressBar = 0, timeInMiliSecondsForProgressBar = 0;
    private TextView textViewChecker;
    /**
     * Shared generator for color choice, filler letters and score jitter; setData declares a local
     * Random of the same name for picking words.
     */
    private Random random;
    /**
     * Whether each solution, by index, has been found this level; a word found a second time only
     * repaints instead of scoring again.
     */
    private boolean[] foundWords;
    /**
     * Color strings from R.array.color_ws; colorValue, currentColorValues and storeColor hold
     * indices into it, parsed with Color.parseColor when painting.
     */
    private String[] highlightColors;
    private String[] paletteColors;
    /**
     * The level's target words, ordered with all 4-letter words first, then 5-letter ones, then
     * 6-letter ones; indices here match foundWords, colorValue and locationOfWords.
     */
    private String[] solutions;
    /**
     * Twenty praise texts; onClick picks one with an index reduced modulo 20, so the array length
     * must stay 20.
     */
    private String[] Champ;
    /**
     * Word count for the level, which the table keeps at 5 or 6; staticLocationOfWords has a
     * layout only for those two counts.
     */
    private int noOfSolutions;
    /**
     * Grid row and column of each selected cell in tap order, sized maxLength by setData; the last
     * entry is the anchor for the next tap's adjacency test.
     */
    private int[] prevClickedX, prevClickedY;
    /**
     * Words found this level; it also indexes colorValue, so the selection in progress is painted
     * in the color the next found word will keep.
     */
    private int noOfSoutionFound;
    /**
     * Counts of 4-, 5- and 6-letter words per level; row 0 is never read, since level starts at 1,
     * and setData reads at most row 24.
     */
    private int[][] wordCountsByLevel;
    /**
     * Kept from setData so onHintClicked can read where each word was placed on the current board.
     */
    private WordsearchGenerator wordsearchGenerator;
    private LinearLayout linearLayoutwithTimer;
    private Button finishGame;
    private Button hintWithoutTimers;
    private Button[][] gridOfAlphabates;
    /**
     * Row and column step from the second selected cell back to the first; every later pick must
     * keep this same step, which holds a selection to one straight line.
     */
    private int lastDeltaX = 0, lastDeltaY = 0;
    private int wordsListSize;
    /**
     * Timed mode flag; onCreate derives it from slot gameIndex + 15 + 10 (that is, 33) of
     * getlevel, where 1 or −100 turns it on, and timerClick flips it.
     */
    private boolean isTimerOn;
    private ImageView timerImage;
    /**
     * Length of the longest word in the level; a selection that reaches it without matching any
     * word is cleared.
     */
    private int maxLength = 0;
    /**
     * Color index into highlightColors by order of finding: the n-th word found gets colorValue[n],
     * whichever word it is. The entries are distinct.
     */
    private int[] colorValue;
    /**
     * currentColorValues holds the highlight index shown on each cell, or −1 for the plain grid
     * color; storeColor keeps, per selected cell, the value it had before selection so that undo
     * or reset restores a found word's color at crossings.
     */
    private int currentColorValues[][], storeColor[];
    /**
     * Letters A to Z used to fill cells the generator left empty, indexed by a value reduced
     * modulo 26.
     */
    private String[] list_chars;
    private Button availHints;
    /**
     * Hints given on the current unfound word; each new hint selects one letter more. A match or a
     * full-length wrong selection sets it back to 0.
     */
    private int noOfHintsProvided = 0;
    /**
     * Countdown tick, reposted with no delay so it runs again each time the handler's queue
     * reaches it. It sets the bar to the remaining milliseconds and, once elapsed whole seconds
     * pass the limit, removes itself and either offers the video or finishes.
     */
    Runnable progressBarRunnable = new Runnable() {

        @Override
        public void run() {
            // Elapsed milliseconds since startTime, the same base that start_timer_progressBar was
            // taken against.
            timeInMiliSecondsForProgressBar = SystemClock.uptimeMillis() - startTime;
            final int seconds = (int) (timeInMiliSecondsForProgressBar / 1000);
            // Countdown start converted to whole seconds, to be compared with the whole-second
            // reading above.
            final int seconds1 = (int) (start_timer_progressBar / 1000);
            int differnce = 0;
            // Remaining milliseconds are the limit minus time since the countdown began; for
            // example, at level 5 with 30 500 ms elapsed, the bar shows 90 000 − 30 500 = 59 500.
            progressBar.setProgress((int) (1000 * (ALLOCATED_TIME - ((level < 13) ? 0 : (level - 12) * 5)) - (timeInMiliSecondsForProgressBar - start_timer_progressBar)));
            // Reposting before the limit check keeps the tick alive; when time is up,
            // removeCallbacks below drops this fresh posting.
            progressBarHandler.postDelayed(this, 0);
            // Both values are truncated to whole seconds before subtracting, so the difference can
            // be off by one from the true elapsed seconds.
            differnce = seconds - seconds1;
            // The test is strictly greater, so a 90-second level ends when the difference reaches
            // 91.
            if (differnce > (ALLOCATED_TIME - ((level < 13) ? 0 : (level - 12) * 5))) {
                progressBarHandler.removeCallbacks(progressBarRunnable);
                if (isActivityRunning) {
                    // Vibrates for 400 ms only when slot 10 read by gethigh is 1.
                    if (StartingActivity.dbConnection.gethigh(10) == 1) {
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(400);
                    }
                    offerRewardedVideo();
                } else {
                    // A countdown that runs out while the activity is paused closes it without a
                    // dialog or result screen.
                    finish();
                }
            }
        }
    };

    /**
     * Builds the screen, loads the ads unless slot 13 is 1, decides the timed or untimed mode, and
     * starts the first level through checkTimer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_search);
        // The interstitial is loaded only when slot 13 is not 1; otherwise mInterstitialAd stays
        // null and showInterestrealAds goes straight to the result screen.
        if (StartingActivity.dbConnection.gethigh(13) != 1) {
            loadInterestrealAds();
        }
        // Must run before anything else here, because every later step reads the views and arrays
        // it binds.
        settingUpTheNativeVariables();
        progressBar.setProgress(0);
        currentScore = 0;

        // isTimerOn still holds its default false at this point, so this posts nothing; checkTimer
        // below starts the countdown once the mode is read.
        startTimeHandlers(0);
        // Reads the stored mode from slot 33 of getlevel; only the values 1 and −100 select timed
        // play.
        if (StartingActivity.dbConnection.getlevel(gameIndex + 15 + 10) == 1 || StartingActivity.dbConnection.getlevel(gameIndex + 15 + 10) == -100) {
            isTimerOn = true;
        } else {
            isTimerOn = false;
        }
        showMobileAds();
        // One rewarded video instance with this activity as its listener, loaded now so it may be
        // ready by the time it is offered.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        prevLevelScore = 0;
        // Resets level and score, builds the first board, shows the controls for the mode and
        // starts the countdown in timed mode.
        checkTimer();
        // Builds the board a second time, replacing the one checkTimer made, while the countdown
        // keeps the start time checkTimer recorded.
        setData();
    }

    /**
     * Opens the result screen with index 9, passing currentScore in timed mode or the level
     * reached in untimed mode, along with the timer flag so both cases can be told apart, then
     * closes this activity.
     */
    private void ShowResultActivity() {
        int score1 = 0;
        Intent intent1 = null;
        boolean isTimerOn1;
        if (isTimerOn) {
            intent1 = new Intent(getBaseContext(), ShowResult.class);
            score1 = currentScore;
            intent1.putExtra("score", score1);
            intent1.putExtra("index", 9);
            isTimerOn1 = true;
        } else {
            intent1 = new Intent(getBaseContext(), ShowResult.class);
            score1 = level;
            intent1.putExtra("score", score1);
            intent1.putExtra("index", 9);
            isTimerOn1 = false;
        }
        intent1.putExtra("timer", isTimerOn1);
        startActivity(intent1);
        finish();
    }

    /**
     * In timed mode, from level 2 and only while no reward has been earned, a dialog offers a
     * video to replay the level; otherwise the game ends. In untimed mode a dialog offers a video
     * for a hint, and closing that video leads to showHint through onRewardedVideoAdClosed.
     */
    private void offerRewardedVideo() {
        if (isTimerOn) {
            if (level > 1 && !isRewarded) {
                CustomDialogClass cdc = new CustomDialogClass(this) {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_yes:
                                if (mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                } else {
                                    new StyleableToast
                                            .Builder(WordSearch.this)
                                            .text("Rewarded video is not Loaded")
                                            .textColor(Color.WHITE)
                                            .backgroundColor(Color.BLUE)
                                            .textBold()
                                            .iconResLeft(R.drawable.sad)
                                            .iconResRight(R.drawable.sad)
                                            .show();
                                    final long currentTime1 = SystemClock.uptimeMillis();
                                    // Records the toast time in tenths of a second against
                                    // startTime, the same unit rewardDelayRunnable compares in.
                                    rewardDelayStart = (int) ((currentTime1 - startTime) / 100);
                                    // Instead of ending at once, the game ends a little over a
                                    // second later, once rewardDelayRunnable sees the gap.
                                    rewardDelayHandler.postDelayed(rewardDelayRunnable, 0);
                                }
                                break;
                            case R.id.btn_no:
                                endGame();
                                break;
                        }
                        // Both buttons dismiss the dialog, after the video is shown or the game
                        // has ended.
                        dismiss();
                    }
                };
                cdc.setCancelable(false);
                cdc.show();
            } else {
                endGame();
            }

        } else {
            // Untimed offer: No only dismisses the dialog and play goes on, so this path never
            // ends the game.
            CustomDialogClass cdc = new CustomDialogClass(this) {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_yes:
                            if (mRewardedVideoAd.isLoaded()) {
                                mRewardedVideoAd.show();
                            } else {
                                showToast("Rewarded video is not Loaded", Color.BLUE, R.drawable.sad);
                            }
                            break;
                    }
                    dismiss();
                }
            };
            cdc.setCancelable(false);
            cdc.show();
            // Relabels the shared dialog for the hint offer and hides its name field, which this
            // prompt does not use.
            cdc.textView.setText("Do you want to watch a video to get a hint?");
            cdc.enterName.setVisibility(View.GONE);
            cdc.yes.setText("Yes");
            cdc.no.setText("No");
        }
    }

    /**
     * All game endings pass through here: an interstitial when allowed and loaded, then the result
     * screen, or the result screen directly.
     */
    private void endGame() {
        showInterestrealAds();
    }

    /**
     * Creates and loads the interstitial; only its close callback acts, opening the result screen
     * after the ad is dismissed.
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
     * Requests a rewarded video with the unit id held by StartingActivity; it is called at create
     * and again after each completed video.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(StartingActivity.admobAppId_rewardId,
                new AdRequest.Builder().build());
    }

    /**
     * Drops any pending countdown tick so no second tick chain runs alongside a new one.
     */
    private void remveCallbacks() {
        progressBarHandler.removeCallbacks(progressBarRunnable);
    }

    /**
     * Cancels the current selection: restores each selected cell's previous color from storeColor,
     * clears the pressed marks and letter echo, and empties newWord. It reads noOfSelectedLetters
     * before resetting it to 0.
     */
    private void resetSelectedData() {
        for (int i = 0; i < noOfSelectedLetters; i++) {
            // −1 means the cell had no highlight, so it goes back to the grid color resource
            // instead of a parsed color.
            if (storeColor[i] == -1) {
                gridOfAlphabates[prevClickedX[i]][prevClickedY[i]].setBackgroundResource(R.color.grid_ws);
            } else {
                gridOfAlphabates[prevClickedX[i]][prevClickedY[i]].setBackgroundColor(Color.parseColor(highlightColors[storeColor[i]]));
            }
            currentColorValues[prevClickedX[i]][prevClickedY[i]] = storeColor[i];
        }
        noOfSelectedLetters = 0;

        // Clears pressed marks and alpha on the whole grid, not only the selected cells.
        for (int i = 0; i < GRID_SIZE; i++) {
            for (int j = 0; j < GRID_SIZE; j++) {
                isPresses[i][j] = false;
                gridOfAlphabates[i][j].setAlpha(1.0f);
            }
        }

        for (int i = 0; i < 8; i++)
            solutionBuilder[i].setText("");
        newWord = new StringBuilder();
    }

    /**
     * Builds a level: reads the word counts for the level, sizes the per-level arrays, picks
     * distinct words and colors, has the generator place the words, fills the grid and target
     * panel, and starts the word timer. It expects level, score and the views to be set already.
     */
    private void setData() {
        isActivityRunning = true;
        // The score at board creation becomes the baseline that a rewarded replay returns to.
        prevLevelScore = currentScore;
        newWord = new StringBuilder();
        noOfSelectedLetters = 0;
        isPresses = new boolean[GRID_SIZE][GRID_SIZE];
        score.setText("" + currentScore);
        level_textview.setText("" + level);
        level_textviewWT.setText("" + level);
        maxLength = 4;
        int len_four = 0, len_five = 0, len_six = 0;
        // Above level 24 every level asks for six 6-letter words.
        if (level <= 24) {
            len_four = wordCountsByLevel[level][0];
            len_five = wordCountsByLevel[level][1];
            len_six = wordCountsByLevel[level][2];
        } else {
            len_six = 6;
        }
        // maxLength follows the longest length requested; for example, level 3 with {4, 1, 0}
        // gives 5.
        if (len_five >= 1) {
            maxLength = 5;
        }
        if (len_six >= 1) {
            maxLength = 6;
        }
        // For example, level 12 with {5, 1, 0} gives 6 words, selecting the second layout in
        // staticLocationOfWords.
        noOfSolutions = len_four + len_five + len_six;
        // Selections are cleared on reaching maxLength, so these arrays never need more entries
        // than that.
        prevClickedX = new int[maxLength];
        prevClickedY = new int[maxLength];
        storeColor = new int[maxLength];
        locationOfWords = new int[noOfSolutions][2];
        // Bar maximum in milliseconds, matching the limit the countdown tick uses.
        progressBar.setMax(1000 * (ALLOCATED_TIME - ((level < 13) ? 0 : (level - 12) * 5)));
        noOfSoutionFound = 0;
        // Cleared to −1; the second pick of a selection always overwrites these before they are
        // compared.
        lastDeltaX = -1;
        lastDeltaY = -1;
        colorValue = new int[noOfSolutions];
        solutions = new String[noOfSolutions];
        foundWords = new boolean[noOfSolutions];
        currentColorValues = new int[GRID_SIZE][GRID_SIZE];
        wordColors = new HashMap<>();
        // This local generator, not the field, picks the words.
        Random random = new Random();
        int index1 = 0;
        // Fills solutions in length order, using the counts as they are decremented; for example,
        // level 3 gives four 4-letter words and then one 5-letter word.
        while (index1 < solutions.length) {
            int wordLength = 0;
            if (len_four > 0) {
                len_four--;
                wordLength = 4;
            } else if (len_five > 0) {
                len_five--;
                wordLength = 5;
            } else {
                wordLength = 6;
            }
            // The double modulo maps a possibly negative nextInt into the range 0 to size − 1; for
            // example, −7 with size 5 gives −7 % 5 = −2, then (−2 + 5) % 5 = 3.
            int wordIndex = ((random.nextInt() % wordsListSize) + wordsListSize) % wordsListSize;
            String randomWord = wordslst[wordIndex];
            int currentWordLength = randomWord.length();
            //while wordLength is not same comes,generate it again
            while (currentWordLength != wordLength || (usedWordIndices.containsKey(wordIndex))) {
                // Redraws until the word has the wanted length and its index has not been used
                // before.
                wordIndex = ((random.nextInt() % wordsListSize) + wordsListSize) % wordsListSize;
                randomWord = wordslst[wordIndex];
                currentWordLength = randomWord.length();
            }
            // usedWordIndices is created once per activity and only added to, so no word repeats
            // within a run, across all its levels.
            usedWordIndices.put(wordIndex, true);
            solutions[index1++] = wordslst[wordIndex];
        }
        // The generator receives the chosen words and the level; getBoard gives its letters with
        // null for the cells it left empty, which the fill loop below handles.
        wordsearchGenerator = new WordsearchGenerator(noOfSolutions, GRID_SIZE, solutions, level);
        boardOfString = wordsearchGenerator.getBoard();
        // Clears text, presses, alpha and color on every cell and marks each cell with −1, before
        // the new letters are written.
        for (int i = 0; i < GRID_SIZE; i++) {
            for (int j = 0; j < GRID_SIZE; j++) {
                gridOfAlphabates[i][j].setText("");
                isPresses[i][j] = false;
                gridOfAlphabates[i][j].setAlpha(1.0f);
                gridOfAlphabates[i][j].setBackgroundResource(R.color.grid_ws);
                currentColorValues[i][j] = -1;
            }
        }

        // Draws a distinct color index for each word by rejection, so highlightColors must hold at
        // least as many entries as the level has words (up to 6).
        for (int i = 0; i < noOfSolutions; ) {
            // Same double modulo as for words, giving an index from 0 to highlightColors.length −
            // 1.
            int colorIndex = (this.random.nextInt() % highlightColors.length + highlightColors.length) % highlightColors.length;
            int j;
            boolean isContain = false;
            // Compares the draw with all earlier picks; on a duplicate the loop continues without
            // advancing i, so it draws again.
            for (j = 0; j < i; ++j) {
                if (colorIndex == colorValue[j])
                    isContain = true;
            }
            if (isContain)
                continue;
            // Clears the found mark alongside the color choice, once per word.
            foundWords[i] = false;
            colorValue[i] = colorIndex;
            ++i;

        }

        // Lays out the target panel now that solutions and their count are final.
        setSlutionToBeFind();
        //setting of the text in the grid present
        for (int i = 0; i < GRID_SIZE; i++) {
            for (int j = 0; j < GRID_SIZE; j++) {
                // Cells the generator filled keep its letter; the others get a random letter from
                // list_chars.
                if (boardOfString[i][j] != null) {
                    gridOfAlphabates[i][j].setText(boardOfString[i][j]);
                } else {
                    int letterIndex = (this.random.nextInt() % 26 + 26) % 26;
                    gridOfAlphabates[i][j].setText(list_chars[letterIndex]);
                }
            }
        }
        // Clears the selection echo left from the previous level.
        for (int i = 0; i < 8; i++)
            solutionBuilder[i].setText("");
        // The first word is timed from the moment the board is ready, in whole seconds of uptime.
        currentTime = SystemClock.uptimeMillis() / 1000;
        startTimeForWord = currentTime;

    }

    /**
     * Hides all 52 panel buttons, then shows each word's letters at its layout position with the
     * unsolved background and full alpha, so leftover letters from a previous level disappear.
     */
    private void setSlutionToBeFind() {
        for (int i = 0; i < SEARCH_GRID_SIZE; i++) {
            for (int j = 0; j < 13; j++) {
                gridofToBeSearchWords[i][j].setVisibility(View.INVISIBLE);
            }
        }
        //looping for solution which is to be found
        for (int i = 0; i < noOfSolutions; ++i) {
            // The row of staticLocationOfWords is noOfSolutions − 5: 5 words use the first layout
            // and 6 words the second, where the sixth word starts at row 2, column 7.
            locationOfWords[i][0] = staticLocationOfWords[noOfSolutions - 5][i][0];
            locationOfWords[i][1] = staticLocationOfWords[noOfSolutions - 5][i][1];
            int wordLength = solutions[i].length();
            for (int j = 0; j < wordLength; ++j) {
                // Letters run right from the start column; a start of 7 with 6 letters ends on
                // column 12.
                gridofToBeSearchWords[locationOfWords[i][0]][locationOfWords[i][1] + j].setVisibility(View.VISIBLE);
                gridofToBeSearchWords[locationOfWords[i][0]][locationOfWords[i][1] + j].setText(solutions[i].substring(j, j + 1));
                gridofToBeSearchWords[locationOfWords[i][0]][locationOfWords[i][1] + j].setBackgroundResource(R.color.tobesolved_ws);
                gridofToBeSearchWords[locationOfWords[i][0]][locationOfWords[i][1] + j].setAlpha(1.0f);
            }
        }
    }

    /**
     * Polls with zero delay from the moment the "not loaded" toast is shown, and ends the game
     * once the gap is large enough.
     */
    Runnable rewardDelayRunnable = new Runnable() {
        @Override
        public void run() {
            final long currentTime = SystemClock.uptimeMillis();
            // Tenths of a second since startTime, the unit rewardDelayStart was stored in.
            final int differnce = (int) ((currentTime - startTime) / 100);
            int differnce1 = 0;
            //for Reward delay progress set
            rewardDelayHandler.postDelayed(this, 0);
            differnce1 = differnce - rewardDelayStart;
            // Ends the game once more than 10 tenths, that is over a second, have passed since the
            // toast.
            if (differnce1 > 10) {
                rewardDelayHandler.removeCallbacks(rewardDelayRunnable);
                endGame();
            }

        }
    };

    /**
     * Indices into wordslst already used as solutions in this run; the value stored is always
     * true, only the key matters.
     */
    Map<Integer, Boolean> usedWordIndices;

    /**
     * Binds every view and loads the resources and fixed tables that setData and onClick read; it
     * also sets level to 1 and shows the stored hint count.
     */
    private void settingUpTheNativeVariables() {
        usedWordIndices = new TreeMap<>();
        highlightColors = getResources().getStringArray(R.array.color_ws);
        paletteColors = getResources().getStringArray(R.array.color_palatte);
        //keep the value in sequence order
        wordCountsByLevel = new int[][]{
                {5, 0, 0}, {5, 0, 0},
                {4, 1, 0}, {3, 2, 0}, {2, 3, 0}, {1, 4, 0}, {0, 5, 0},
                {0, 4, 1}, {0, 3, 2}, {0, 2, 3}, {0, 1, 4}, {0, 0, 5},
                {5, 1, 0}, {4, 2, 0}, {3, 3, 0}, {2, 4, 0}, {1, 5, 0}, {0, 6, 0},
                {0, 4, 2}, {0, 3, 3}, {0, 2, 4}, {0, 1, 5}, {0, 0, 6}, {0, 0, 6},
                {0, 0, 6}, {0, 0, 6}, {0, 0, 6}, {0, 0, 6}, {0, 0, 6}, {0, 0, 6},
                {0, 0, 6}, {0, 0, 6}, {0, 0, 6},
        };
        // Twenty entries, matching the modulo 20 used when picking praise in onClick.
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

        // The word pool for all levels; it must hold enough unused words of each length for every
        // level played.
        wordslst = getResources().getStringArray(R.array.wordlist);
        wordsListSize = wordslst.length;
        random = new Random();
        // Twenty-six entries, matching the modulo 26 used when filling empty cells.
        list_chars = new String[26];
        list_chars[0] = "A";
        list_chars[1] = "B";
        list_chars[2] = "C";
        list_chars[3] = "D";
        list_chars[4] = "E";
        list_chars[5] = "F";
        list_chars[6] = "G";
        list_chars[7] = "H";
        list_chars[8] = "I";
        list_chars[9] = "J";
        list_chars[10] = "K";
        list_chars[11] = "L";
        list_chars[12] = "M";
        list_chars[13] = "N";
        list_chars[14] = "O";
        list_chars[15] = "P";
        list_chars[16] = "Q";
        list_chars[17] = "R";
        list_chars[18] = "S";
        list_chars[19] = "T";
        list_chars[20] = "U";
        list_chars[21] = "V";
        list_chars[22] = "W";
        list_chars[23] = "X";
        list_chars[24] = "Y";
        list_chars[25] = "Z";
        score = (TextView) findViewById(R.id.score_wordSearch);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_ws);
        level_textview = (TextView) findViewById(R.id.level_wordSearch);
        level_textviewWT = (TextView) findViewById(R.id.level_wordSearchWT);
        timerImage = (ImageView) findViewById(R.id.timerImage);
        hintWithoutTimers = (Button) findViewById(R.id.hintWithoutTimers);
        finishGame = (Button) findViewById(R.id.finishGame);
        linearLayoutwithTimer = (LinearLayout) findViewById(R.id.linearWithTimer);
        textViewChecker = (TextView) findViewById(R.id.textViewCheck);
        availHints = (Button) findViewById(R.id.availablehints_ws);
        // Slot 12 of gethigh holds the hint count; onHintClicked reads and writes the same slot.
        int hints = StartingActivity.dbConnection.gethigh(12);

        availHints.setText("Available Hints " + hints);

        // Every run starts at level 1; checkTimer sets it again.
        level = 1;
        // Eight echo buttons, more than the 6 letters a selection can reach.
        solutionBuilder = new Button[8];
        solutionBuilder[0] = (Button) findViewById(R.id.solution01);
        solutionBuilder[1] = (Button) findViewById(R.id.solution02);
        solutionBuilder[2] = (Button) findViewById(R.id.solution03);
        solutionBuilder[3] = (Button) findViewById(R.id.solution04);
        solutionBuilder[4] = (Button) findViewById(R.id.solution05);
        solutionBuilder[5] = (Button) findViewById(R.id.solution06);
        solutionBuilder[6] = (Button) findViewById(R.id.solution07);
        solutionBuilder[7] = (Button) findViewById(R.id.solution08);

        // Each id names the row, then the column counted from 01, so grid205 is row 2, column 4.
        gridOfAlphabates = new Button[GRID_SIZE][GRID_SIZE];
        gridOfAlphabates[0][0] = (Button) findViewById(R.id.grid001);
        gridOfAlphabates[0][1] = (Button) findViewById(R.id.grid002);
        gridOfAlphabates[0][2] = (Button) findViewById(R.id.grid003);
        gridOfAlphabates[0][3] = (Button) findViewById(R.id.grid004);
        gridOfAlphabates[0][4] = (Button) findViewById(R.id.grid005);
        gridOfAlphabates[0][5] = (Button) findViewById(R.id.grid006);
        gridOfAlphabates[0][6] = (Button) findViewById(R.id.grid007);
        gridOfAlphabates[0][7] = (Button) findViewById(R.id.grid008);
        gridOfAlphabates[0][8] = (Button) findViewById(R.id.grid009);
        gridOfAlphabates[0][9] = (Button) findViewById(R.id.grid010);
        gridOfAlphabates[1][0] = (Button) findViewById(R.id.grid101);
        gridOfAlphabates[1][1] = (Button) findViewById(R.id.grid102);
        gridOfAlphabates[1][2] = (Button) findViewById(R.id.grid103);
        gridOfAlphabates[1][3] = (Button) findViewById(R.id.grid104);
        gridOfAlphabates[1][4] = (Button) findViewById(R.id.grid105);
        gridOfAlphabates[1][5] = (Button) findViewById(R.id.grid106);
        gridOfAlphabates[1][6] = (Button) findViewById(R.id.grid107);
        gridOfAlphabates[1][7] = (Button) findViewById(R.id.grid108);
        gridOfAlphabates[1][8] = (Button) findViewById(R.id.grid109);
        gridOfAlphabates[1][9] = (Button) findViewById(R.id.grid110);
        gridOfAlphabates[2][0] = (Button) findViewById(R.id.grid201);
        gridOfAlphabates[2][1] = (Button) findViewById(R.id.grid202);
        gridOfAlphabates[2][2] = (Button) findViewById(R.id.grid203);
        gridOfAlphabates[2][3] = (Button) findViewById(R.id.grid204);
        gridOfAlphabates[2][4] = (Button) findViewById(R.id.grid205);
        gridOfAlphabates[2][5] = (Button) findViewById(R.id.grid206);
        gridOfAlphabates[2][6] = (Button) findViewById(R.id.grid207);
        gridOfAlphabates[2][7] = (Button) findViewById(R.id.grid208);
        gridOfAlphabates[2][8] = (Button) findViewById(R.id.grid209);
        gridOfAlphabates[2][9] = (Button) findViewById(R.id.grid210);
        gridOfAlphabates[3][0] = (Button) findViewById(R.id.grid301);
        gridOfAlphabates[3][1] = (Button) findViewById(R.id.grid302);
        gridOfAlphabates[3][2] = (Button) findViewById(R.id.grid303);
        gridOfAlphabates[3][3] = (Button) findViewById(R.id.grid304);
        gridOfAlphabates[3][4] = (Button) findViewById(R.id.grid305);
        gridOfAlphabates[3][5] = (Button) findViewById(R.id.grid306);
        gridOfAlphabates[3][6] = (Button) findViewById(R.id.grid307);
        gridOfAlphabates[3][7] = (Button) findViewById(R.id.grid308);
        gridOfAlphabates[3][8] = (Button) findViewById(R.id.grid309);
        gridOfAlphabates[3][9] = (Button) findViewById(R.id.grid310);
        gridOfAlphabates[4][0] = (Button) findViewById(R.id.grid401);
        gridOfAlphabates[4][1] = (Button) findViewById(R.id.grid402);
        gridOfAlphabates[4][2] = (Button) findViewById(R.id.grid403);
        gridOfAlphabates[4][3] = (Button) findViewById(R.id.grid404);
        gridOfAlphabates[4][4] = (Button) findViewById(R.id.grid405);
        gridOfAlphabates[4][5] = (Button) findViewById(R.id.grid406);
        gridOfAlphabates[4][6] = (Button) findViewById(R.id.grid407);
        gridOfAlphabates[4][7] = (Button) findViewById(R.id.grid408);
        gridOfAlphabates[4][8] = (Button) findViewById(R.id.grid409);
        gridOfAlphabates[4][9] = (Button) findViewById(R.id.grid410);
        gridOfAlphabates[5][0] = (Button) findViewById(R.id.grid501);
        gridOfAlphabates[5][1] = (Button) findViewById(R.id.grid502);
        gridOfAlphabates[5][2] = (Button) findViewById(R.id.grid503);
        gridOfAlphabates[5][3] = (Button) findViewById(R.id.grid504);
        gridOfAlphabates[5][4] = (Button) findViewById(R.id.grid505);
        gridOfAlphabates[5][5] = (Button) findViewById(R.id.grid506);
        gridOfAlphabates[5][6] = (Button) findViewById(R.id.grid507);
        gridOfAlphabates[5][7] = (Button) findViewById(R.id.grid508);
        gridOfAlphabates[5][8] = (Button) findViewById(R.id.grid509);
        gridOfAlphabates[5][9] = (Button) findViewById(R.id.grid510);
        gridOfAlphabates[6][0] = (Button) findViewById(R.id.grid601);
        gridOfAlphabates[6][1] = (Button) findViewById(R.id.grid602);
        gridOfAlphabates[6][2] = (Button) findViewById(R.id.grid603);
        gridOfAlphabates[6][3] = (Button) findViewById(R.id.grid604);
        gridOfAlphabates[6][4] = (Button) findViewById(R.id.grid605);
        gridOfAlphabates[6][5] = (Button) findViewById(R.id.grid606);
        gridOfAlphabates[6][6] = (Button) findViewById(R.id.grid607);
        gridOfAlphabates[6][7] = (Button) findViewById(R.id.grid608);
        gridOfAlphabates[6][8] = (Button) findViewById(R.id.grid609);
        gridOfAlphabates[6][9] = (Button) findViewById(R.id.grid610);
        gridOfAlphabates[7][0] = (Button) findViewById(R.id.grid701);
        gridOfAlphabates[7][1] = (Button) findViewById(R.id.grid702);
        gridOfAlphabates[7][2] = (Button) findViewById(R.id.grid703);
        gridOfAlphabates[7][3] = (Button) findViewById(R.id.grid704);
        gridOfAlphabates[7][4] = (Button) findViewById(R.id.grid705);
        gridOfAlphabates[7][5] = (Button) findViewById(R.id.grid706);
        gridOfAlphabates[7][6] = (Button) findViewById(R.id.grid707);
        gridOfAlphabates[7][7] = (Button) findViewById(R.id.grid708);
        gridOfAlphabates[7][8] = (Button) findViewById(R.id.grid709);
        gridOfAlphabates[7][9] = (Button) findViewById(R.id.grid710);
        gridOfAlphabates[8][0] = (Button) findViewById(R.id.grid801);
        gridOfAlphabates[8][1] = (Button) findViewById(R.id.grid802);
        gridOfAlphabates[8][2] = (Button) findViewById(R.id.grid803);
        gridOfAlphabates[8][3] = (Button) findViewById(R.id.grid804);
        gridOfAlphabates[8][4] = (Button) findViewById(R.id.grid805);
        gridOfAlphabates[8][5] = (Button) findViewById(R.id.grid806);
        gridOfAlphabates[8][6] = (Button) findViewById(R.id.grid807);
        gridOfAlphabates[8][7] = (Button) findViewById(R.id.grid808);
        gridOfAlphabates[8][8] = (Button) findViewById(R.id.grid809);
        gridOfAlphabates[8][9] = (Button) findViewById(R.id.grid810);
        gridOfAlphabates[9][0] = (Button) findViewById(R.id.grid901);
        gridOfAlphabates[9][1] = (Button) findViewById(R.id.grid902);
        gridOfAlphabates[9][2] = (Button) findViewById(R.id.grid903);
        gridOfAlphabates[9][3] = (Button) findViewById(R.id.grid904);
        gridOfAlphabates[9][4] = (Button) findViewById(R.id.grid905);
        gridOfAlphabates[9][5] = (Button) findViewById(R.id.grid906);
        gridOfAlphabates[9][6] = (Button) findViewById(R.id.grid907);
        gridOfAlphabates[9][7] = (Button) findViewById(R.id.grid908);
        gridOfAlphabates[9][8] = (Button) findViewById(R.id.grid909);
        gridOfAlphabates[9][9] = (Button) findViewById(R.id.grid910);

        // Ids follow the same scheme over 13 columns, so searchWord313 is row 3, column 12.
        gridofToBeSearchWords = new Button[SEARCH_GRID_SIZE][13];
        gridofToBeSearchWords[0][0] = (Button) findViewById(R.id.searchWord001);
        gridofToBeSearchWords[0][1] = (Button) findViewById(R.id.searchWord002);
        gridofToBeSearchWords[0][2] = (Button) findViewById(R.id.searchWord003);
        gridofToBeSearchWords[0][3] = (Button) findViewById(R.id.searchWord004);
        gridofToBeSearchWords[0][4] = (Button) findViewById(R.id.searchWord005);
        gridofToBeSearchWords[0][5] = (Button) findViewById(R.id.searchWord006);
        gridofToBeSearchWords[0][6] = (Button) findViewById(R.id.searchWord007);
        gridofToBeSearchWords[0][7] = (Button) findViewById(R.id.searchWord008);
        gridofToBeSearchWords[0][8] = (Button) findViewById(R.id.searchWord009);
        gridofToBeSearchWords[0][9] = (Button) findViewById(R.id.searchWord010);
        gridofToBeSearchWords[0][10] = (Button) findViewById(R.id.searchWord011);
        gridofToBeSearchWords[0][11] = (Button) findViewById(R.id.searchWord012);
        gridofToBeSearchWords[0][12] = (Button) findViewById(R.id.searchWord013);
        gridofToBeSearchWords[1][0] = (Button) findViewById(R.id.searchWord101);
        gridofToBeSearchWords[1][1] = (Button) findViewById(R.id.searchWord102);
        gridofToBeSearchWords[1][2] = (Button) findViewById(R.id.searchWord103);
        gridofToBeSearchWords[1][3] = (Button) findViewById(R.id.searchWord104);
        gridofToBeSearchWords[1][4] = (Button) findViewById(R.id.searchWord105);
        gridofToBeSearchWords[1][5] = (Button) findViewById(R.id.searchWord106);
        gridofToBeSearchWords[1][6] = (Button) findViewById(R.id.searchWord107);
        gridofToBeSearchWords[1][7] = (Button) findViewById(R.id.searchWord108);
        gridofToBeSearchWords[1][8] = (Button) findViewById(R.id.searchWord109);
        gridofToBeSearchWords[1][9] = (Button) findViewById(R.id.searchWord110);
        gridofToBeSearchWords[1][10] = (Button) findViewById(R.id.searchWord111);
        gridofToBeSearchWords[1][11] = (Button) findViewById(R.id.searchWord112);
        gridofToBeSearchWords[1][12] = (Button) findViewById(R.id.searchWord113);
        gridofToBeSearchWords[2][0] = (Button) findViewById(R.id.searchWord201);
        gridofToBeSearchWords[2][1] = (Button) findViewById(R.id.searchWord202);
        gridofToBeSearchWords[2][2] = (Button) findViewById(R.id.searchWord203);
        gridofToBeSearchWords[2][3] = (Button) findViewById(R.id.searchWord204);
        gridofToBeSearchWords[2][4] = (Button) findViewById(R.id.searchWord205);
        gridofToBeSearchWords[2][5] = (Button) findViewById(R.id.searchWord206);
        gridofToBeSearchWords[2][6] = (Button) findViewById(R.id.searchWord207);
        gridofToBeSearchWords[2][7] = (Button) findViewById(R.id.searchWord208);
        gridofToBeSearchWords[2][8] = (Button) findViewById(R.id.searchWord209);
        gridofToBeSearchWords[2][9] = (Button) findViewById(R.id.searchWord210);
        gridofToBeSearchWords[2][10] = (Button) findViewById(R.id.searchWord211);
        gridofToBeSearchWords[2][11] = (Button) findViewById(R.id.searchWord212);
        gridofToBeSearchWords[2][12] = (Button) findViewById(R.id.searchWord213);
        gridofToBeSearchWords[3][0] = (Button) findViewById(R.id.searchWord301);
        gridofToBeSearchWords[3][1] = (Button) findViewById(R.id.searchWord302);
        gridofToBeSearchWords[3][2] = (Button) findViewById(R.id.searchWord303);
        gridofToBeSearchWords[3][3] = (Button) findViewById(R.id.searchWord304);
        gridofToBeSearchWords[3][4] = (Button) findViewById(R.id.searchWord305);
        gridofToBeSearchWords[3][5] = (Button) findViewById(R.id.searchWord306);
        gridofToBeSearchWords[3][6] = (Button) findViewById(R.id.searchWord307);
        gridofToBeSearchWords[3][7] = (Button) findViewById(R.id.searchWord308);
        gridofToBeSearchWords[3][8] = (Button) findViewById(R.id.searchWord309);
        gridofToBeSearchWords[3][9] = (Button) findViewById(R.id.searchWord310);
        gridofToBeSearchWords[3][10] = (Button) findViewById(R.id.searchWord311);
        gridofToBeSearchWords[3][11] = (Button) findViewById(R.id.searchWord312);
        gridofToBeSearchWords[3][12] = (Button) findViewById(R.id.searchWord313);

        // Every grid cell sends taps to onClick, which finds the cell by comparing ids.
        for (int i = 0; i < GRID_SIZE; i++) {
            for (int j = 0; j < GRID_SIZE; j++) {
                gridOfAlphabates[i][j].setOnClickListener(this);
            }
        }
        boardOfString = new String[GRID_SIZE][GRID_SIZE];
        boardOfToBeSearchedStrings = new String[5][13];
    }

    /**
     * Shows a bold white-text toast with the given background and the same icon on both sides.
     */
    private void showToast(String message, int color, int picture) {
        new StyleableToast
                .Builder(WordSearch.this)
                .text(message)
                .textColor(Color.WHITE)
                .backgroundColor(color)
                .textBold()
                .iconResLeft(picture)
                .iconResRight(picture)
                .show();
    }

    /**
     * A null view marks the hint as free, so onHintClicked skips the hint count check and does not
     * spend a hint.
     */
    private void showHint() {
        onHintClicked(null);
    }

    /**
     * Shows the interstitial only when enough seconds have passed since
     * StartingActivity.lastTimeAdsShown and the ad is loaded; the result screen then opens from
     * onAdClosed. Every other case opens the result screen at once.
     */
    private void showInterestrealAds() {
        long timeNow = System.currentTimeMillis();
        long difference = (timeNow - StartingActivity.lastTimeAdsShown) / 1000;
        if (difference >= StartingActivity.timeBWAdsShownInSeconds) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                // The shared timestamp is updated before showing, so the gap is measured from this
                // showing.
                StartingActivity.lastTimeAdsShown = timeNow;
                mInterstitialAd.show();
            } else {
                ShowResultActivity();
            }
        } else {
            ShowResultActivity();
        }
    }

    /**
     * The banner is shown and loaded unless slot 13 of gethigh is 1, in which case it is hidden.
     */
    private void showMobileAds() {
        boolean isads = StartingActivity.dbConnection.gethigh(13) == 1 ? true : false;
        mAdView = (AdView) findViewById(R.id.adView);
        if (!isads) {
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
     * In timed mode only, records when the countdown starts and posts the first tick; the argument
     * becomes the replay baseline score.
     */
    private void startTimeHandlers(int prevLevelScore) {
        if (isTimerOn) {
            currentTime = SystemClock.uptimeMillis() / 1000;
            start_timer_progressBar = SystemClock.uptimeMillis() - startTime;
            progressBarHandler.postDelayed(progressBarRunnable, 0);
            this.prevLevelScore = prevLevelScore;
        }
    }

    /**
     * Returns to StartingActivity with isStarted set to false and closes this game without a
     * result screen.
     */
    public void backToHome(View v) {
        Intent intent = new Intent(this, StartingActivity.class);
        intent.putExtra("isStarted", false);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a fresh run at level 1 with score 0 and no reward, builds a board, shows the controls
     * for the current mode and restarts the countdown.
     */
    public void checkTimer() {
        isRewarded = false;
        level = 1;
        currentScore = 0;
        // Removing the pending tick first keeps a single countdown chain after startTimeHandlers
        // posts a new one.
        remveCallbacks();
        setData();
        if (isTimerOn) {
            progressBar.setVisibility(View.VISIBLE);
            finishGame.setVisibility(View.GONE);
            hintWithoutTimers.setVisibility(View.GONE);
            score.setVisibility(View.VISIBLE);
            timerImage.setBackgroundColor(Color.TRANSPARENT);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            finishGame.setVisibility(View.VISIBLE);
            hintWithoutTimers.setVisibility(View.VISIBLE);
            score.setVisibility(View.GONE);
            timerImage.setBackgroundResource(R.drawable.multiply);
        }
        startTimeHandlers(0);
    }

    /**
     * Finish button of untimed mode: ends the game through endGame.
     */
    public void finishGame(View v) {
        endGame();
    }

    /**
     * Exit confirmation: Yes finishes the activity without a result screen, while No only closes
     * the dialog.
     */
    public void handleBackPressed() {
        CustomDialogClass cdc = new CustomDialogClass(this) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_yes:
                        finish();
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
     * Hint button of untimed mode, which always offers a video rather than spending a stored hint.
     */
    public void hintInWithoutTimers(View view) {
        offerRewardedVideo();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Handles a tap on a grid cell. The tap is accepted if it is the first pick, a tap on the last
     * picked cell (undo), with one pick any neighbour among the eight around it, or with two or
     * more picks the next cell along the same step. Any other tap matches no branch and is
     * ignored. An accepted tap undoes or extends the selection, then checks it against the targets
     * and scores a match.
     */
    @Override
    public void onClick(View v) {
        // Grid buttons hold single letters set as Strings in setData, which this cast relies on.
        String textInside = (String) ((Button) v).getText();
        for (int i = 0; i < GRID_SIZE; i++) {
            for (int j = 0; j < GRID_SIZE; j++) {
                // Finds the tapped button by comparing ids across all 100 cells; the continue for
                // a rejected tap only moves on to the next cell, so nothing changes.
                if (v.getId() == gridOfAlphabates[i][j].getId()) {

                    //1st letter of the word so no check required
                    if (noOfSelectedLetters == 0) {
                    } else if (((prevClickedX[noOfSelectedLetters - 1] == i) && (prevClickedY[noOfSelectedLetters - 1] == j))
                        //if same point is pressed again, it gets unselected
                        //if way is formed now again correct push
                        || (((prevClickedX[noOfSelectedLetters - 1] - i == lastDeltaX) && (prevClickedY[noOfSelectedLetters - 1] - j == lastDeltaY)) && noOfSelectedLetters >= 2)
                        // if way is not formed then adjacent letter is pushed -> correct push
                        || ((Math.abs(prevClickedX[noOfSelectedLetters - 1] - i) <= 1)
                        && (Math.abs(prevClickedY[noOfSelectedLetters - 1] - j) <= 1) && noOfSelectedLetters == 1)
                            ) {
                        //do nothing
                    } else {
                        continue;
                    }
                    // implying right point is clicked and character needs to be added to the string as well
                    if (noOfSelectedLetters == 1) {
                        // The second pick fixes the step; for example, first (3, 3) and second (4,
                        // 4) give (−1, −1), so the third pick must be (5, 5).
                        lastDeltaX = prevClickedX[noOfSelectedLetters - 1] - i;
                        lastDeltaY = prevClickedY[noOfSelectedLetters - 1] - j;
                    }
                    // Undo branch: removes the last letter and restores the cell's color from
                    // before it was selected, which keeps a found word's highlight where words
                    // cross.
                    if (isPresses[i][j]) {
                        // backspace needs to be done,set the text as empty
                        noOfSelectedLetters--;
                        solutionBuilder[noOfSelectedLetters].setText("");
                        if (storeColor[noOfSelectedLetters] == -1) {
                            gridOfAlphabates[i][j].setBackgroundResource(R.color.grid_ws);
                            currentColorValues[i][j] = -1;
                        } else {
                            gridOfAlphabates[i][j].setBackgroundColor(Color.parseColor(highlightColors[storeColor[noOfSelectedLetters]]));
                            currentColorValues[i][j] = storeColor[noOfSelectedLetters];
                        }
                        // Guards against deleting from an empty builder.
                        if (newWord.length() >= 1) {
                            newWord.delete(
                                    newWord.length() - 1,
                                    newWord.length()
                            );
                        }
                        isPresses[i][j] = false;
                    } else {
                        //not pressed word -> needs to be pressed
                        prevClickedX[noOfSelectedLetters] = i;
                        // Records the pick at the next free slot so the following tap can be
                        // tested against it.
                        prevClickedY[noOfSelectedLetters] = j;
                        isPresses[i][j] = true;
                        //set the color value based on solution
                        int selectionColor = colorValue[noOfSoutionFound];
                        // Keeps the cell's earlier color index so undo or reset can put it back.
                        storeColor[noOfSelectedLetters] = currentColorValues[i][j];
                        currentColorValues[i][j] = selectionColor;
                        gridOfAlphabates[i][j].setBackgroundColor(Color.parseColor(highlightColors[selectionColor]));

                        solutionBuilder[noOfSelectedLetters].setText(textInside);
                        noOfSelectedLetters++;
                        //concat the new Word to newWord
                        newWord.append(textInside);
                        // Only targets whose length equals the selection's length are compared, so
                        // a 4-letter selection is never tested against a 5-letter word.
                        int total_length = 0;
                        for (int k = 0; k < solutions.length; k++) {
                            total_length = solutions[k].length();
                            if (newWord.length() == total_length) {
                                //check for amatch
                                if (newWord.toString().equals(solutions[k])) {

                                    // Any match ends the hint sequence, so the next hint starts
                                    // again from one letter.
                                    noOfHintsProvided = 0;
                                    // A word found earlier only repaints the selected cells in its
                                    // saved color and clears the selection; break stops the target
                                    // loop, and nothing is scored.
                                    if (foundWords[k]) {
                                        new StyleableToast
                                                .Builder(WordSearch.this)
                                                .text("Aready used")
                                                .textColor(Color.WHITE)
                                                .backgroundColor(Color.DKGRAY)
                                                .textBold()
                                                .length(0)
                                                .iconResLeft(R.drawable.sad)
                                                .iconResRight(R.drawable.sad)
                                                .show();
                                        for (int ii = 0; ii < GRID_SIZE; ii++) {
                                            for (int jj = 0; jj < GRID_SIZE; jj++) {
                                                isPresses[ii][jj] = false;
                                                gridOfAlphabates[ii][jj].setAlpha(1.0f);
                                            }
                                        }
                                        // The color recorded when the word was first found, so
                                        // both paths over the same word look alike.
                                        int foundColor = wordColors.get(solutions[k]);
                                        for (int ii = 0; ii < noOfSelectedLetters; ii++) {
                                            gridOfAlphabates[prevClickedX[ii]][prevClickedY[ii]].setBackgroundColor(Color.parseColor(highlightColors[foundColor]));
                                        }
                                        for (int ii = 0; ii < 8; ii++)
                                            solutionBuilder[ii].setText("");
                                        noOfSelectedLetters = 0;
                                        newWord = new StringBuilder();
                                        break;
                                    } else {
                                        // First find: mark it and remember its color for any later
                                        // re-selection.
                                        foundWords[k] = true;
                                        wordColors.put(solutions[k], selectionColor);
                                    }
                                    // currentColorValues[i][j] was just set to selectionColor for
                                    // the tapped cell, so each selected cell is painted in
                                    // selectionColor here.
                                    for (int ii = 0; ii < noOfSelectedLetters; ii++) {
                                        if (currentColorValues[i][j] == -1) {
                                            gridOfAlphabates[prevClickedX[ii]][prevClickedY[ii]].setBackgroundResource(R.color.grid_ws);

                                        } else {
                                            gridOfAlphabates[prevClickedX[ii]][prevClickedY[ii]].setBackgroundColor(Color.parseColor(highlightColors[selectionColor]));
                                        }
                                    }
                                    // Dims the word in the target panel to half alpha to show that
                                    // it has been found.
                                    for (int ii = 0; ii < solutions[k].length(); ii++) {
                                        gridofToBeSearchWords[locationOfWords[k][0]][locationOfWords[k][1] + ii].setVisibility(View.VISIBLE);
                                        gridofToBeSearchWords[locationOfWords[k][0]][locationOfWords[k][1] + ii].setAlpha(0.5f);
                                        gridofToBeSearchWords[locationOfWords[k][0]][locationOfWords[k][1] + ii].setText(solutions[k].substring(ii, ii + 1));
                                    }
                                    for (int ii = 0; ii < 8; ii++)
                                        solutionBuilder[ii].setText("");
                                    //reset the buttons to normal state with new Color attribute
                                    for (int ii = 0; ii < GRID_SIZE; ii++) {
                                        for (int jj = 0; jj < GRID_SIZE; jj++) {
                                            isPresses[ii][jj] = false;
                                            gridOfAlphabates[ii][jj].setAlpha(1.0f);
                                        }
                                    }

                                    //reset everything
                                    newWord = new StringBuilder();
                                    // Counted before the praise and level-end checks below, so the
                                    // last word triggers the level end instead of praise.
                                    ++noOfSoutionFound;

                                    //words are still left in this level: praise the player
                                    if (noOfSoutionFound != noOfSolutions) {
                                        // Index 0 to 19 into Champ, made non-negative by the
                                        // double modulo.
                                        int numberR = new Random().nextInt();
                                        numberR = (numberR % 20 + 20) % 20;
                                        new StyleableToast
                                                .Builder(WordSearch.this)
                                                .text(Champ[numberR])
                                                .textColor(Color.WHITE)
                                                .backgroundColor(Color.BLUE)
                                                .textBold()
                                                .iconResLeft(R.drawable.happy)
                                                .iconResRight(R.drawable.happy)
                                                .length(Toast.LENGTH_SHORT)
                                                .show();

                                    }
                                    {
                                        // Seconds taken for this word, measured from the previous
                                        // match or from board creation.
                                        currentTime = SystemClock.uptimeMillis() / 1000;
                                        long timeTakenForWord = currentTime - startTimeForWord;
                                        long coefficient = 0;
                                        int timeCut = (level < 13) ? 0 : (level - 12) * 5;
                                        // Per-word allowance in whole seconds; for example, level
                                        // 5 with 5 words gives 90 / 5 = 18, and level 14 with 6
                                        // words gives (90 − 10) / 6 = 13.
                                        long maximumTimer = (ALLOCATED_TIME - timeCut) / noOfSolutions;
                                        int randomNumber = 0;

                                        // noOfSelectedLetters equals the matched word's length, so
                                        // 4, 5 and the default case 6 each have their own scale.
                                        switch (noOfSelectedLetters) {
                                            case 4:
                                                if (timeTakenForWord > maximumTimer) {
                                                    if (timeTakenForWord - maximumTimer > maximumTimer) {
                                                        coefficient = 3 * (maximumTimer - (timeTakenForWord - maximumTimer));
                                                        coefficient += 23;
                                                    } else {
                                                        // Taken between one and two allowances: a flat 23
                                                        // plus a jitter of 0 to 2.
                                                        coefficient = ((random.nextInt() % 3) + 3) % 3 + 23;
                                                    }
                                                } else {
                                                    coefficient = ((maximumTimer - timeTakenForWord) * 5) + 33;
                                                    randomNumber = ((random.nextInt() % 5) + 5) % 5;
                                                    coefficient += randomNumber;
                                                }
                                                break;
                                            case 5:
                                                if (timeTakenForWord > maximumTimer) {
                                                    if (timeTakenForWord - maximumTimer > maximumTimer) {
                                                        coefficient = 5 * (maximumTimer - (timeTakenForWord - maximumTimer));
                                                        coefficient += 33;
                                                    } else {
                                                        coefficient = ((random.nextInt() % 5) + 5) % 5 + 33;
                                                    }
                                                } else {
                                                    coefficient = ((maximumTimer - timeTakenForWord) * 7) + 43;
                                                    randomNumber = ((random.nextInt() % 7) + 7) % 7;
                                                    coefficient += randomNumber;
                                                }
                                                break;
                                            default:
                                                if (timeTakenForWord > maximumTimer) {
                                                    if (timeTakenForWord - maximumTimer > maximumTimer) {
                                                        coefficient = 7 * (maximumTimer - (timeTakenForWord - maximumTimer));
                                                        coefficient += 43;
                                                    } else {
                                                        coefficient = ((random.nextInt() % 7) + 7) % 7 + 43;
                                                    }
                                                } else {
                                                    coefficient = ((maximumTimer - timeTakenForWord) * 9) + 53;
                                                    randomNumber = ((random.nextInt() % 9) + 9) % 9;
                                                    coefficient += randomNumber;
                                                }
                                                break;
                                        }
                                        // Multiplies the points by 1 + 0.1 × (level + 1) and
                                        // truncates the sum; for example, at level 1 a coefficient
                                        // of 73 adds 73 × 1.2 = 87.6, so a score of 100 becomes
                                        // 187. Past twice the allowance the coefficient falls as
                                        // time grows and can drop below zero, lowering the score;
                                        // for a 4-letter word with allowance 18, taking 60 seconds
                                        // gives 3 × (18 − 42) + 23 = −49.
                                        currentScore = (int) (currentScore + (coefficient + 0.1F * (level + 1) * coefficient));
                                        score.setText("" + currentScore);
                                        // Clears the selection count; the prevClickedX,
                                        // prevClickedY and storeColor entries are simply
                                        // overwritten by the next picks.
                                        noOfSelectedLetters = 0;
                                        // The next word is timed from this match.
                                        startTimeForWord = currentTime;

                                        // no more solutions for the current level
                                        if (noOfSoutionFound == noOfSolutions) {
                                            //level ends
                                            progressBarHandler.removeCallbacks(progressBarRunnable);
                                            // The level is done and the countdown has been
                                            // removed. Continue raises the level, restarts the
                                            // countdown from now in timed mode and builds the
                                            // next board; Cancel builds none, so it ends the game.
                                            new FancyGifDialog.Builder(this)
                                                    .setTitle("Level " + level + " Completed")
                                                    .setMessage("Target For Level " + (level + 1) + " Search " + ((level + 1 <= 24) ? wordCountsByLevel[level + 1][0] + wordCountsByLevel[level + 1][1] + wordCountsByLevel[level + 1][2] : 6) + " Words")
                                                    .setNegativeBtnText("Cancel")
                                                    .setPositiveBtnBackground("#FF4081")
                                                    .setPositiveBtnText("Continue")
                                                    .setNegativeBtnBackground("#FFA9A7A8")
                                                    .isCancellable(false)
                                                    .OnPositiveClicked(new FancyGifDialogListener() {
                                                        @Override
                                                        public void OnClick() {
                                                            // Raising the level first makes setData read the
                                                            // next row of word counts and the shorter time
                                                            // limit.
                                                            level++;
                                                            //reshow with new settings
                                                            start_timer_progressBar = SystemClock.uptimeMillis() - startTime;
                                                            // In untimed mode no tick is posted; setData still
                                                            // builds the board.
                                                            if (isTimerOn)
                                                                progressBarHandler.postDelayed(progressBarRunnable, 0);
                                                            setData();
                                                        }
                                                    })
                                                    .OnNegativeClicked(new FancyGifDialogListener() {
                                                        @Override
                                                        public void OnClick() {
                                                            endGame();
                                                        }
                                                    })
                                                    .build();
                                        }
                                        // Stops the target loop after a new match, so no other
                                        // word is compared with the cleared selection.
                                        break;
                                    }

                                }
                            }
                        }
                        //the selection reached the maximum length without matching any solution
                        //clean the text and start from scratch
                        if (maxLength == noOfSelectedLetters) {
                            // Restores the cells' earlier colors from storeColor, so words already
                            // found stay highlighted.
                            resetSelectedData();
                            // A failed full-length attempt restarts the hint sequence from one
                            // letter.
                            noOfHintsProvided = 0;
                            new StyleableToast
                                    .Builder(WordSearch.this)
                                    .text("Word does not exist")
                                    .textColor(Color.WHITE)
                                    .backgroundColor(Color.RED)
                                    .textBold()
                                    .iconResLeft(R.drawable.sad)
                                    .iconResRight(R.drawable.sad)
                                    .length(Toast.LENGTH_SHORT)
                                    .show();

                        }
                    }
                }

            }
        }
    }

    /**
     * Selects the first letters of the first unfound word by simulating taps. Each hint on the
     * same word reveals one letter more and costs one hint from slot 12. A null view (showHint,
     * after a rewarded video) gives the hint without spending one.
     */
    public void onHintClicked(View view) {
        // Slot 12 of gethigh holds the stored hint count, the same slot shown on the hints button.
        int hints = StartingActivity.dbConnection.gethigh(12);
        // Only a button press needs a stored hint; the free path from showHint passes null.
        if (view != null && hints <= 0) {
            showToast("You Dont Have Enough Hints", Color.RED, R.drawable.sad);
        } else {
            // Clears any partial selection so the simulated taps build a new one from the word's
            // first letter.
            resetSelectedData();
            for (int i = 0; i < noOfSolutions; i++) {
                if (!foundWords[i]) {
                    // Each row, by solution index, holds the stored start row, start column,
                    // orientation and direction of the placed word.
                    int locationofsolutionMatrix[][] = wordsearchGenerator.getLocationOfSolutions();
                    int xcord = locationofsolutionMatrix[i][0];
                    int ycord = locationofsolutionMatrix[i][1];
                    int orientation = locationofsolutionMatrix[i][2];
                    int direction = locationofsolutionMatrix[i][3];
                    // A third column of 1 means the word was placed reversed from the stored
                    // start, so its first letter lies length - 1 cells further along.
                    int back = (orientation == 0) ? 0 : solutions[i].length() - 1;
                    // Direction 0 runs along a row, so only the column is shifted; direction 1
                    // shifts only the row. For example, a reversed 5-letter word in direction 0
                    // stored at (2, 3) starts at (2, 7), and hints step left from there.
                    xcord += (direction == 0) ? 0 : back;
                    ycord += (direction == 1) ? 0 : back;
                    int xcordSet = -10;
                    int ycordSet = -10;
                    //select one more letter of the word than the hints already given
                    for (int j = 0; j <= noOfHintsProvided; j++) {
                        switch (direction) {
                            case 0:
                                xcordSet = xcord;
                                ycordSet = ycord + j * (orientation == 0 ? 1 : -1);
                                break;
                            case 1:
                                xcordSet = xcord + j * (orientation == 0 ? 1 : -1);
                                ycordSet = ycord;
                                break;
                            case 2:
                                xcordSet = xcord + j * (orientation == 0 ? 1 : -1);
                                ycordSet = ycord + j * (orientation == 0 ? 1 : -1);
                                break;
                            // Direction 3 steps exactly like direction 2, with row and column
                            // moving together with the same sign.
                            case 3:
                                xcordSet = xcord + j * (orientation == 0 ? 1 : -1);
                                ycordSet = ycord + j * (orientation == 0 ? 1 : -1);
                                break;
                        }
                        // If a step leaves the grid, the hint stops without changing the counter
                        // or spending a hint.
                        if ((xcordSet >= GRID_SIZE) || xcordSet < 0 || ycordSet < 0 || ycordSet >= GRID_SIZE)
                            return;
                        // Each simulated tap passes through onClick's normal checks, so a tap that
                        // completes the word is scored as a match.
                        if (!isPresses[xcordSet][ycordSet])
                            onClick(gridOfAlphabates[xcordSet][ycordSet]);
                    }
                    // If the taps completed the word, onClick has marked it found and the counter
                    // is left alone.
                    if (!foundWords[i])
                        ++noOfHintsProvided;
                    // A free hint writes the count back unchanged.
                    if (view != null)
                        hints--;
                    StartingActivity.dbConnection.updatehighscore(hints, 12);
                    availHints.setText("Available Hints " + hints);
                    // Only the first unfound word gets a hint.
                    break;
                }
            }
        }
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

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity as not running so an expired countdown finishes it instead of showing
        // a dialog.
        isActivityRunning = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRunning = true;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Only a reward earned during the video just shown counts, since opening a video clears
        // the flag.
        isRewarded = true;
    }

    /**
     * In timed mode, a rewarded player who continues replays the current level on a fresh board
     * from the score it started with; otherwise the game ends. In untimed mode it goes to showHint.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (isTimerOn) {

            if (isRewarded) {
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
                                // Lets onStop finish the activity again once play resumes.
                                isRewardedVideoStarted = false;
                                // The score view is set again by setData below, which shows the
                                // restored baseline.
                                score.setText(Integer.toString(currentScore));
                                // Points earned on the failed attempt are discarded; the level
                                // itself is not raised.
                                currentScore = prevLevelScore;
                                // The countdown restarts from now for the replayed level.
                                start_timer_progressBar = SystemClock.uptimeMillis() - startTime;
                                progressBarHandler.postDelayed(progressBarRunnable, 0);
                                // Builds a new board at the same level with new words and colors.
                                setData();
                            }
                        })
                        .OnNegativeClicked(new FancyGifDialogListener() {
                            @Override
                            public void OnClick() {
                                // Cancel leaves the expired level without a countdown, so it
                                // ends the game.
                                endGame();
                            }
                        })
                        .build();

            } else {
                // A video closed without a reward ends the timed game.
                endGame();
            }

        } else {
            // In untimed mode a hint is given whenever the video closes, whether or not onRewarded
            // fired.
            showHint();
        }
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

    @Override
    public void onRewardedVideoAdOpened() {
        // Clears any earlier reward so only one earned during this video counts, and marks the
        // video as started so onStop does not finish the game.
        isRewarded = false;
        isRewardedVideoStarted = true;
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Requests the next video only after a completed one, so another offer can find it loaded.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // In timed mode, stopping removes the countdown and, unless a rewarded video is playing,
        // finishes the activity, so a timed game does not resume after leaving the screen.
        if (isTimerOn) {
            remveCallbacks();
            if (!isRewardedVideoStarted)
                finish();
        }
    }

    /**
     * Toggles timed mode, stores the choice in slot 33 (1 for on, 0 for off) and restarts this
     * activity so onCreate reads the new mode and a fresh run begins at level 1.
     */
    public void timerClick(View v) {
        Intent intent;
        if (isTimerOn) {
            showToast("Score will not be Updated on the leaderboard", Color.RED, R.drawable.sad);
            isTimerOn = false;
            // The stored value 0 selects untimed play the next time onCreate reads this slot.
            StartingActivity.dbConnection.updatehighlevel(0, gameIndex + 15 + 10);
            intent = new Intent(this, WordSearch.class);
        } else {
            isTimerOn = true;
            showToast("Timer is on,Score will be updated on leaderbooard", Color.BLUE, R.drawable.happy);
            StartingActivity.dbConnection.updatehighlevel(1, gameIndex + 15 + 10);
            intent = new Intent(this, WordSearch.class);
        }
        startActivity(intent);
        finish();
    }
}
