/*
 * An Android activity for a true-or-false arithmetic quiz: each round shows an equation with a
 * proposed result, and the player taps one of two buttons to say whether it is correct. The button
 * icons may be swapped each round. startGame picks the time limit, builds the equation through
 * makeEquation and sets swappedButton. makeEquation sets shownResultCorrect, and checkOnRight and
 * checkOnWrong compare the two to score the answer or end the run. In timed mode,
 * timerTickRunnable polls uptime in 100 ms ticks and, when time runs out or a wrong tap is
 * flagged, enters callNewActivity. From there the run either continues after a rewarded video or
 * passes through endGame and an optional interstitial to ShowResult.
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

import java.util.Random;

/**
 * Registers itself as the rewarded-video listener, so the ad callbacks at the end of the class
 * drive the continue-after-failure flow.
 */
public class UltraMath extends AppCompatActivity implements RewardedVideoAdListener {

    private Button finishGame;

    /**
     * Timed mode: score is speed-based, the progress bar is shown and a wrong tap is reported
     * through wrongPressed instead of ending the game at once.
     */
    private boolean isTimerOn;
    ProgressBar progressBar;
    private Random random;
    private Handler customHandler;
    /**
     * Stays 0, so every tick below is measured from device uptime (uptimeMillis / 100), not from
     * activity start.
     */
    private long startTime = 0L;
    /**
     * Tick at which the current round began; timerTickRunnable ends the round once currentTick
     * exceeds it by more than gameInterval.
     */
    private long timeoutStartTick;
    private Runnable timerTickRunnable;
    private long timeInMilliseconds;
    /**
     * Set by a wrong tap in timed mode, read by timerTickRunnable on its next pass, and cleared by
     * startGame for each new round.
     */
    private boolean wrongPressed = false;
    /**
     * When true, the "right" button shows the wrong icon and vice versa, so the correct button for
     * a given equation flips.
     */
    private boolean swappedButton = false;
    private com.google.android.gms.ads.AdView mAdView;
    private Button right, wrong;
    private long start_time, start_timer;
    /**
     * Written by makeEquation: true when the displayed result is the real value, false when it was
     * shifted.
     */
    boolean shownResultCorrect;
    TextView equationView, levelView;

    private Handler pauseHandler;
    private Handler rewardDelayHandler;
    private Handler clickHandler;
    LinearLayout gameLayout;
    int levelCount;
    int score;
    int adjustTable[];
    int intervalTable[];
    private Runnable rewardDelayRunnable;
    private Runnable startGameRunnable;
    private ImageView timerImage;


    /**
     * Twenty praise words, indices 0 to 19.
     */
    private String[] Champ;
    /**
     * Time limit of the current round in 100 ms ticks; 50 means five seconds.
     */
    private long gameInterval;
    private int rewardDelayStart;
    long currentTick;
    long startTick;
    long answerTick;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;


    /**
     * Used as gameIndex + 15 + 10 = 32 to address the stored timer-mode flag.
     */
    private int gameIndex;

    /**
     * Sets the starting state and builds the three runnables; the views and the other handlers are
     * created later in onCreate.
     */
    public UltraMath() {
        this.wrongPressed = false;
        this.levelCount = 0;
        this.score = 0;
        this.finishGame = null;
        this.startTime = 0;
        this.swappedButton = false;
        this.equationView = null;
        this.levelView = null;
        this.gameInterval = 50;
        this.isRewarded = false;
        this.prevLevelScore = 0;
        this.rewardDelayStart = 0;
        // Created during construction, so it posts to the looper of the thread that builds the
        // activity.
        this.rewardDelayHandler = new Handler();
        this.isRewardedVideoStarted = false;
        this.isActivityRunning = true;
        // Polls after a rewarded video could not be shown, and ends the game about one second
        // after rewardDelayStart.
        this.rewardDelayRunnable = new Runnable() {
            @Override
            public void run() {

                // Elapsed uptime in 100 ms ticks, the same unit as rewardDelayStart.
                int tick = (int) ((SystemClock.uptimeMillis() - startTime) / 100);

                // Reposts itself with no delay, so the check below repeats on every pass of the
                // message loop until it stops itself.
                rewardDelayHandler.postDelayed(this, 0);

                // Needs more than 10 ticks: with rewardDelayStart 1200, the game ends on tick 1211
                // or later.
                if ((tick - rewardDelayStart) > 10) {
                    rewardDelayHandler.removeCallbacks(rewardDelayRunnable);
                    endGame();
                }
            }
        };
        // Reposts itself until more than one tick has passed since start_time, then removes itself
        // and starts a round.
        this.startGameRunnable = new Runnable() {
            public void run() {
                int tick = (int) ((SystemClock.uptimeMillis() - startTime) / 100);
                pauseHandler.postDelayed(this, 0);
                if ((tick - start_time) > 1) {
                    pauseHandler.removeCallbacks(startGameRunnable);
                    startGame();
                }
            }
        };
        this.gameIndex = 7;
        // Timed-mode loop: it updates the countdown bar on every pass and hands off to
        // callNewActivity when the round is lost.
        this.timerTickRunnable = new Runnable() {
            @Override
            public void run() {
                timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
                currentTick = (int) (timeInMilliseconds / 100);

                // Max is gameInterval * 100 ms, and timeInMilliseconds - start_timer is the time
                // since the round began, so the bar counts down in ms; with gameInterval 50 and
                // 2000 ms gone, progress is 5000 - 2000 = 3000.
                progressBar.setProgress((int) ((gameInterval * 100) - timeInMilliseconds + start_timer));
                customHandler.postDelayed(this, 0);


                // The round ends once more than gameInterval ticks pass, or a wrong answer in
                // timed mode set wrongPressed.
                if (((currentTick - timeoutStartTick) > gameInterval) || wrongPressed) {
                    // Stops the loop first so the failure handling below runs only once for this
                    // round.
                    customHandler.removeCallbacks(timerTickRunnable);
                    // When the activity is paused, it is closed instead of showing the continue
                    // dialog.
                    if (isActivityRunning) {
                        // Stored setting 10 equal to 1 enables the vibration on failure; the same
                        // check guards every vibrate call.
                        if (StartingActivity.dbConnection.gethigh(10) == 1) {
                            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(400);
                        }
                        callNewActivity();
                    } else {
                        finish();
                    }

                }
            }
        };
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ultra_math);
        // Stored setting 13 equal to 1 skips loading the interstitial, which leaves
        // mInterstitialAd null so endGame goes straight to the results.
        if (StartingActivity.dbConnection.gethigh(13)!=1)
            loadInterestrealAds();

        progressBar = findViewById(R.id.progress_bar_um);
        timerImage = findViewById(R.id.timerImage);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progress));
        progressBar.setProgress(0);
        this.customHandler = new Handler();
        this.pauseHandler = new Handler();
        this.clickHandler = new Handler();


        this.Champ = new String[20];
        this.Champ[0] = "Cool";
        this.Champ[1] = "Stunning";
        this.Champ[2] = "Amazing";
        this.Champ[3] = "Thumbs Up";
        this.Champ[4] = "Fabulous";
        this.Champ[5] = "Excellent";
        this.Champ[6] = "Perfect";
        this.Champ[7] = "Well Done";
        this.Champ[8] = "Awesome";
        this.Champ[9] = "Fantastic";
        this.Champ[10] = "Splendid";
        this.Champ[11] = "Mind Blowing";
        this.Champ[12] = "Tremendous";
        this.Champ[13] = "Incredible";
        this.Champ[14] = "Superb";
        this.Champ[15] = "OutStanding";
        this.Champ[16] = "Magnificent";
        this.Champ[17] = "WonderFul";
        this.Champ[18] = "Unbelievable";
        this.Champ[19] = "Impressive";
        this.equationView = (TextView) findViewById(R.id.value_um);
        this.gameLayout = (LinearLayout) findViewById(R.id.layoutum);
        this.random = new Random();
        this.levelCount = 0;
        this.right = (Button) findViewById(R.id.rightbuttonum);
        this.wrong = (Button) findViewById(R.id.wrongbuttonumm);
        this.levelView = (TextView) findViewById(R.id.level_um);
        // Time limit per band of ten levels, chosen by startGame; 34 entries, indices 0 to 33.
        this.intervalTable = new int[]{50, 40, 30, 50, 40, 30, 40, 30, 30, 50, 40, 30, 40, 30, 30, 20, 20, 20, 20, 20, 20, 15, 15, 15, 15, 15, 10, 10, 10, 10, 10, 10, 10, 10};
        // Offsets added to the true result; four of the eight entries are 0, so about half of the
        // shown results are correct, and the others are off by 1 or 2.
        this.adjustTable = new int[]{0, -1, 0, 1, 0, -2, 0, 2};

        // Stored value 1 or -100 in slot 32 turns timer mode on; timerClick writes 1 or 0 to the
        // same slot.
        if (StartingActivity.dbConnection.getlevel(this.gameIndex + 15 + 10) == 1 || StartingActivity.dbConnection.getlevel(this.gameIndex + 15 + 10) == -100) {
            this.isTimerOn = true;
        } else {
            this.isTimerOn = false;
        }

        showMobileAds();
        // The rewarded video is loaded up front so it is ready when a run fails.
        this.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        this.mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        this.prevLevelScore = 0;
        // Must follow the view lookups and the isTimerOn choice, because it resets the score
        // display, sets the timer visuals and starts a round.
        checkTimer();
        startGame();
    }

    /**
     * Back opens the exit dialog and is consumed here; other keys keep their default handling.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    protected void onPause() {
        super.onPause();
        // Read by timerTickRunnable to decide between the continue dialog and finish().
        this.isActivityRunning = false;
    }

    protected void onResume() {
        super.onResume();
        this.isActivityRunning = true;
    }

    protected void onStop() {
        super.onStop();

        // In timed mode, leaving the screen ends the activity unless a rewarded video is what
        // covered it, and the timer callbacks are removed in both cases.
        if (this.isTimerOn) {
            if(!this.isRewardedVideoStarted) {
                finish();
            }
            customHandler.removeCallbacks(this.timerTickRunnable);
            pauseHandler.removeCallbacks(this.startGameRunnable);
        }
    }

    private void updateScore(TextView levelView2, final String scoreText) {
        // Timed mode shows the passed score text; untimed mode ignores it and shows the count of
        // cleared levels.
        levelView2.setText(isTimerOn ? scoreText : Integer.toString(this.levelCount));
    }

    /**
     * Handler for the left answer button. Without a swap it means "the shown result is correct";
     * with a swap it means "incorrect".
     */
    public void checkOnRight(View view) {

        /* right button func start */
        if (!this.swappedButton) {
            if (this.shownResultCorrect) {
                this.answerTick = this.currentTick;

                // Remaining ticks count toward the score, scaled up by 10% per cleared level: with
                // gameInterval 50, answered 12 ticks in and levelCount 5, remaining is 38 and the
                // score grows by 38 + 0.1·5·38 = 57, cut to an int.
                long remaining = this.gameInterval - (this.answerTick - this.startTick);
                this.score = (int) ((((double) this.score) + (((double) remaining) + (0.1d * ((double) this.levelCount)
                        * (double) remaining))));
                // The level count also selects the next interval band and equation tier in
                // startGame and makeEquation.
                this.levelCount++;
                updateScore(this.levelView, Integer.toString(this.score));

                // The old round's tick loop is removed before startGame posts a fresh one in timed
                // mode.
                this.customHandler.removeCallbacks(this.timerTickRunnable);
                progressBar.setProgress(0);
                int tempChampIndex = (new Random().nextInt() % 20 + 20) % 20;
                startGame();

            } else {
                // Timed mode does not end here; timerTickRunnable picks up the flag and routes
                // through callNewActivity, which can offer a rewarded continue.
                if (this.isTimerOn) {
                    this.wrongPressed = true;
                } else {
                    // Untimed mode ends the run at once, skipping the rewarded-continue offer.
                    if (StartingActivity.dbConnection.gethigh(10)==1)
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(400);
                    endGame();
                }
            }
        } else {
            // Swapped: this button now carries the wrong icon, so the tap is right only when the
            // shown result was shifted.
            if (!this.shownResultCorrect) {
                this.answerTick = this.currentTick;

                long remaining = this.gameInterval - (this.answerTick - this.startTick);
                this.score = (int) ((((double) this.score) + (((double) remaining) + (0.1d * ((double) this.levelCount)
                        * (double) remaining))));
                this.levelCount++;
                updateScore(this.levelView, Integer.toString(this.score));

                this.customHandler.removeCallbacks(this.timerTickRunnable);
                progressBar.setProgress(0);
                startGame();
                int tempChampIndex = (new Random().nextInt() % 20 + 20) % 20;

            } else {
                if (this.isTimerOn) {
                    this.wrongPressed = true;
                } else {
                    if (StartingActivity.dbConnection.gethigh(10)==1)
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(400);
                    endGame();
                }
            }
        }
        /* right button func end */

    }

    /**
     * Handler for the right answer button, the mirror of checkOnRight: unswapped it means
     * "incorrect", swapped it means "correct". It uses the same scoring and the same failure
     * handling.
     */
    public void checkOnWrong(View view) {
        if (!this.swappedButton) {
            if (!this.shownResultCorrect) {
                this.answerTick = this.currentTick;

                long remaining = this.gameInterval - (this.answerTick - this.startTick);
                this.score = (int) ((((double) this.score) + (((double) remaining) + (0.1d * ((double) this.levelCount)
                        * (double) remaining))));
                this.levelCount++;
                updateScore(this.levelView, Integer.toString(this.score));

                progressBar.setProgress(0);
                startGame();
                int tempChampIndex = (new Random().nextInt() % 20 + 20) % 20;

            } else {
                if (this.isTimerOn) {
                    this.wrongPressed = true;
                } else {
                    if (StartingActivity.dbConnection.gethigh(10)==1)
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(400);
                    endGame();
                }
            }
        } else {
            // Swapped: this button shows the right icon, so it is correct when the shown result is
            // true.
            if (this.shownResultCorrect) {
                this.answerTick = this.currentTick;

                long remaining = this.gameInterval - (this.answerTick - this.startTick);
                this.score = (int) ((((double) this.score) + (((double) remaining) + (0.1d * ((double) this.levelCount)
                        * (double) remaining))));
                this.levelCount++;
                updateScore(this.levelView, Integer.toString(this.score));

                this.customHandler.removeCallbacks(this.timerTickRunnable);
                progressBar.setProgress(0);
                startGame();
                int tempChampIndex = (new Random().nextInt() % 20 + 20) % 20;

            } else {
                if (this.isTimerOn) {
                    this.wrongPressed = true;
                } else {
                    if (StartingActivity.dbConnection.gethigh(10)==1)
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(400);
                    endGame();
                }
            }
        }

    }

    /**
     * Button handler that ends the run through the ad and results path without the
     * rewarded-continue offer.
     */
    public void finishGame(View view) {
        endGame();
    }

    /**
     * Starts one round: picks the time limit, builds a usable equation, randomizes the button
     * icons and, in timed mode, starts the countdown.
     */
    private void startGame() {
        // Marks the activity as running again, which also covers rounds restarted after a rewarded
        // video.
        this.isActivityRunning = true;
        // Saves the score before this round so a rewarded continue can restore it.
        this.prevLevelScore = this.score;
        // levelCount 25 gives index 2 and a 30-tick limit (3 s); from level 330 on, the last
        // entry, 10 ticks, is used.
        this.gameInterval = this.intervalTable[this.levelCount < 330 ? (this.levelCount / 10) : 33];
        String equation;
        // nextInt() % 20 lies in -19..19, so +20 and % 19 give 0..18, and +1 gives operands from 1
        // to 19.
        int val1 = (this.random.nextInt() % 20 + 20) % 19 + 1;
        int val2 = (this.random.nextInt() % 20 + 20) % 19 + 1;
        int val3 = (this.random.nextInt() % 20 + 20) % 19 + 1;

        // Passing the larger value first guarantees a >= b in makeEquation.
        if (val1 > val2) {
            equation = makeEquation(val1, val2, val3);
        } else {
            equation = makeEquation(val2, val1, val3);
        }

        // too short means makeEquation rejected the equation ("abc")
        if (equation.length() < 5) {
            // Recursion until makeEquation yields a usable equation; each retry draws fresh
            // random values.
            startGame();
        } else {
            // Flips a coin to swap the icons, so the player must read the icon, not the position.
            if (this.random.nextBoolean()) {
                this.swappedButton = false;
                this.right.setBackgroundResource(R.drawable.righticon);
                this.wrong.setBackgroundResource(R.drawable.wrongicon);
            } else {
                this.swappedButton = true;
                this.right.setBackgroundResource(R.drawable.wrongicon);
                this.wrong.setBackgroundResource(R.drawable.righticon);
            }

            // Clears a wrong tap left over from the previous round before the new timer can read
            // it.
            this.wrongPressed = false;
            this.equationView.setText(equation);

            // Bar units are milliseconds: gameInterval ticks × 100.
            progressBar.setMax((int) this.gameInterval * 100);
            progressBar.setProgress((int) this.gameInterval * 100);
            gameLayout.invalidate();
            if (this.isTimerOn) {
                startTimer();
            }
        }
    }

    /**
     * Marks the round's start tick; scoring measures from startTick, the timeout from
     * timeoutStartTick, and the bar from start_timer.
     */
    private void startTimer() {
        this.timeInMilliseconds = SystemClock.uptimeMillis() - this.startTime;
        this.timeoutStartTick = (int) (this.timeInMilliseconds / 100);
        this.startTick = this.timeoutStartTick;
        this.start_timer = this.timeInMilliseconds;
        this.customHandler.postDelayed(this.timerTickRunnable, 0);
    }

    /**
     * Builds one equation string ending in a proposed result, and sets shownResultCorrect as a
     * side effect: true when the shown result is the true value, false when it was shifted. A return value shorter than 5 characters ("abc") tells startGame to draw again.
     */
    public String makeEquation(int a, int b, int c) {
        // Left at 0 if no case sets it; the final check then rejects it as not positive.
        int result = 0;
        String newEquation = "";
        int i;
        // Tier for levels 0 to 30: two operands with +, - or *.
        if (this.levelCount <= 30) {
            switch ((this.random.nextInt() % 3 + 3) % 3) {
                case 0:
                    newEquation = " " + a + " + " + b + " \n=";
                    result = a + b;
                    break;
                case 1:
                    // Swaps b and c when needed so that c ≥ b and the difference is never
                    // negative.
                    if (b > c) {
                        i = b;
                        b = c;
                        c = i + c - c;
                    }
                    newEquation = " " + c + " - " + b + " \n=";
                    result = c - b;
                    break;
                case 2:
                    // Both factors drop to 0..9, keeping products at 81 or less.
                    a %= 10;
                    b %= 10;
                    newEquation = " " + a + " * " + b + " \n=";
                    result = a * b;
                    break;
                default:
                    break;
            }

            // A round result above 30 is either kept or shifted by exactly ±10, chosen at random,
            // so the last digit does not give the answer away; for example 40 may be shown as 30
            // or 50.
            if (result > 30 && result % 10 == 0) {
                if (this.random.nextBoolean()) {
                    if (this.random.nextBoolean()) {
                        result -= 10;
                    } else {
                        result += 10;
                    }
                    this.shownResultCorrect = false;
                } else {
                    this.shownResultCorrect = true;
                }
            } else {
                // Index 0..7 into adjustTable; a non-zero entry shifts the result and marks it
                // false.
                i = (this.random.nextInt() % 8 + 8) % 8;
                result += this.adjustTable[i];
                if (this.adjustTable[i] != 0) {
                    this.shownResultCorrect = false;
                } else {
                    this.shownResultCorrect = true;
                }
            }

            // Below level 80, results of 0 or less are rejected so startGame draws again.
            if (this.levelCount < 80 && result <= 0) {
                return "abc";
            }

            // Appends the proposed result after the "=" line break.
            newEquation = newEquation + " " + result;
        } else {
            int tempa;
            int tempb;
            int tempc;

            // Tier for levels 31 to 89: three operands with + and -, evaluated left to right.
            if (this.levelCount < 90) {
                if (this.levelCount < 60) {
                    // The operands here come from 1..19, so % 10 + 1 gives 1..10 and, from level
                    // 60, % 15 + 1 gives 1..15.
                    tempa = (a % 10) + 1;
                    tempb = (b % 10) + 1;
                    tempc = (c % 10) + 1;
                } else {
                    tempa = (a % 15) + 1;
                    tempb = (b % 15) + 1;
                    tempc = (c % 15) + 1;
                }
                // Picks one of four sign patterns; for example 7 - 3 +2 gives 6.
                switch ((this.random.nextInt() % 4 + 4) % 4) {
                    case 0:
                        newEquation = " " + tempa + " + " + tempb + " +" + tempc + " \n=";
                        result = (tempa + tempb) + tempc;
                        break;
                    case 1:
                        newEquation = " " + tempa + " - " + tempb + " +" + tempc + " \n=";
                        result = (tempa - tempb) + tempc;
                        break;
                    case 2:
                        newEquation = " " + tempa + " - " + tempb + " -" + tempc + " \n=";
                        result = (tempa - tempb) - tempc;
                        break;
                    case 3:
                        newEquation = " " + tempa + " + " + tempb + " -" + tempc + " \n=";
                        result = (tempa + tempb) - tempc;
                        break;
                    default:
                        break;
                }

                if (result > 30 && result % 10 == 0) {
                    if (this.random.nextBoolean()) {
                        if (this.random.nextBoolean()) {
                            result -= 10;
                        } else {
                            result += 10;
                        }
                        this.shownResultCorrect = false;
                    } else {
                        this.shownResultCorrect = true;
                    }
                } else {
                    i = (this.random.nextInt() % 8 + 8) % 8;
                    result += this.adjustTable[i];
                    if (this.adjustTable[i] != 0) {
                        this.shownResultCorrect = false;
                    } else {
                        this.shownResultCorrect = true;
                    }
                }

                if (this.levelCount < 80 && result <= 0) {
                    return "abc";
                }

                newEquation = newEquation + " " + result;
            } else {
                // Tier for level 90 and up: three operands including * and /, with * and / applied
                // before + and -.
                if (this.levelCount < 120) {
                    tempa = (a % 10) + 1;
                    tempb = (b % 10) + 1;
                    tempc = (c % 10) + 1;
                } else {
                    tempa = (a % 15) + 1;
                    tempb = (b % 15) + 1;
                    tempc = (c % 15) + 1;
                }

                // Sixteen patterns. As an example, case 2 shows " 3 + 4 *2" with result 3 + 8 =
                // 11, because the multiplication is done first.
                switch ((this.random.nextInt() % 16 + 16) % 16) {
                    case 0:
                        newEquation = " " + tempa + " + " + tempb + " +" + tempc + " \n=";
                        result = (tempa + tempb) + tempc;
                        break;
                    case 1:
                        newEquation = " " + tempa + " + " + tempb + " -" + tempc + " \n=";
                        result = (tempa + tempb) - tempc;
                        break;
                    case 2:
                        newEquation = " " + tempa + " + " + tempb + " *" + tempc + " \n=";
                        result = tempa + (tempb * tempc);
                        break;
                    case 3:
                        // Division is used only when it is exact; otherwise the missing break lets
                        // control fall into case 4's pattern.
                        if (tempb % tempc == 0) {
                            newEquation = " " + tempa + " + " + tempb + " /" + tempc + " \n=";
                            result = tempa + (tempb / tempc);
                            break;
                        }
                    case 4:
                        newEquation = " " + tempa + " - " + tempb + " +" + tempc + " \n=";
                        result = (tempa - tempb) + tempc;
                        break;
                    case 5:
                        newEquation = " " + tempa + " - " + tempb + " -" + tempc + " \n=";
                        result = (tempa - tempb) - tempc;
                        break;
                    case 6:
                        newEquation = " " + tempa + " - " + tempb + " *" + tempc + " \n=";
                        result = tempa - (tempb * tempc);
                        break;
                    case 7:
                        // When tempb is not divisible by tempc, control falls through to case 8.
                        if (tempb % tempc == 0) {
                            newEquation = " " + tempa + " - " + tempb + " /" + tempc + " \n=";
                            result = tempa - (tempb / tempc);
                            break;
                        }
                    case 8:
                        newEquation = " " + tempa + " * " + tempb + " +" + tempc + " \n=";
                        result = (tempa * tempb) + tempc;
                        break;
                    case 9:
                        newEquation = " " + tempa + " * " + tempb + " -" + tempc + " \n=";
                        result = (tempa * tempb) - tempc;
                        break;
                    case 10:
                        newEquation = " " + tempa + " * " + tempb + " +" + tempc + " \n=";
                        result = (tempa * tempb) + tempc;
                        break;
                    case 11:
                        // When the division is not exact, this case falls back to a plain
                        // three-term sum instead of falling into case 12.
                        if (tempb % tempc == 0) {
                            newEquation = " " + tempa + " * " + tempb + " /" + tempc + " \n=";
                            result = (tempa * tempb) / tempc;
                            break;
                        }
                        newEquation = " " + tempa + " + " + tempb + " +" + tempc + " \n=";
                        result = (tempa + tempb) + tempc;
                        break;
                    case 12:
                        // Cases 12 to 15 need tempa divisible by tempb; each miss falls into the
                        // next case, and case 15 ends with the sum fallback. With tempa 7 and
                        // tempb 2, case 12 runs on to the sum.
                        if (tempa % tempb == 0) {
                            newEquation = " " + tempa + " / " + tempb + " +" + tempc + " \n=";
                            result = (tempa / tempb) + tempc;
                            break;
                        }
                    case 13:
                        if (tempa % tempb == 0) {
                            newEquation = " " + tempa + " / " + tempb + " -" + tempc + " \n=";
                            result = (tempa / tempb) - tempc;
                            break;
                        }
                    case 14:
                        if (tempa % tempb == 0) {
                            newEquation = " " + tempa + " / " + tempb + " *" + tempc + " \n=";
                            result = (tempa / tempb) * tempc;
                            break;
                        }
                    case 15:
                        if (tempa % tempb == 0) {
                            newEquation = " " + tempa + " / " + tempb + " +" + tempc + " \n=";
                            result = (tempa / tempb) + tempc;
                            break;
                        }
                        newEquation = " " + tempa + " + " + tempb + " +" + tempc + " \n=";
                        result = (tempa + tempb) + tempc;
                        break;
                }

                if (result > 30 && result % 10 == 0) {
                    if (this.random.nextBoolean()) {
                        if (this.random.nextBoolean()) {
                            result -= 10;
                        } else {
                            result += 10;
                        }
                        this.shownResultCorrect = false;
                    } else {
                        this.shownResultCorrect = true;
                    }
                } else {
                    i = (this.random.nextInt() % 8 + 8) % 8;
                    result += this.adjustTable[i];

                    if (this.adjustTable[i] != 0) {
                        this.shownResultCorrect = false;
                    } else {
                        this.shownResultCorrect = true;
                    }
                }

                newEquation = newEquation + " " + result;
            }
        }

        // The final check for every tier: below level 150, non-positive results are rejected, and
        // from 150 on, zero and negative results may be shown.
        if (this.levelCount < 150 && result <= 0) {
            return "abc";
        }

        return newEquation;
    }

    /**
     * Confirmation dialog: "Yes" closes the activity, and any button dismisses the dialog. It
     * cannot be cancelled by tapping outside.
     */
    public void handleBackPressed() {
        CustomDialogClass cdd = new CustomDialogClass(this) {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_yes:
                        finish();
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

    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Set once the player has earned a rewarded continue; while true, callNewActivity skips the
     * offer, so only one continue is possible until checkTimer resets the run.
     */
    private boolean isRewarded = false;
    /**
     * Score at the start of the current round, restored after a rewarded continue so the failed
     * round adds nothing.
     */
    private int prevLevelScore = 0;

    /**
     * Entry point after a timed-mode failure: offers a rewarded continue when at least one level
     * was cleared and no continue was used yet; otherwise it ends the game.
     */
    public void callNewActivity() {

        if (this.levelCount > 0&&(!this.isRewarded)) {
            final CustomDialogClass cdd = new CustomDialogClass(this) {
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_yes:
                            // With no loaded video, the player gets a toast and
                            // rewardDelayRunnable ends the game about one second later, leaving
                            // time to read it.
                            if (UltraMath.this.mRewardedVideoAd.isLoaded()) {

                                UltraMath.this.mRewardedVideoAd.show();

                            } else {
                                new StyleableToast.Builder(UltraMath.this).text("Rewarded video is not Loaded").textColor(Color.WHITE).backgroundColor(Color.BLUE).textBold().iconResLeft(R.drawable.sad).iconResRight(R.drawable.sad).show();
                                long elapsed = SystemClock.uptimeMillis() - UltraMath.this.startTime;
                                // Uptime ticks at the moment of the toast, the reference point for
                                // rewardDelayRunnable.
                                UltraMath.this.rewardDelayStart = (int) (elapsed / 100);
                                UltraMath.this.rewardDelayHandler.postDelayed(UltraMath.this.rewardDelayRunnable, 0);

                            }
                            break;
                        // Declining ends the run through the ad and results path.
                        case R.id.btn_no:
                            endGame();
                            break;
                        default:
                            break;
                    }
                    dismiss();
                }
            };
            cdd.setCancelable(false);

            cdd.show();
        }else
        {
            endGame();
        }

    }

    /**
     * Set when a rewarded video opens, which stops onStop from finishing the activity while the
     * video covers it.
     */
    private boolean isRewardedVideoStarted = false;
    /**
     * False between onPause and onResume.
     */
    private boolean isActivityRunning = true;

    /**
     * Every end of a run passes here, and ShowResultActivity is reached either directly or after
     * the interstitial closes.
     */
    private void endGame() {
        showInterestrealAds();
    }

    /**
     * Toggles timer mode, stores the choice and restarts from level 0, because checkTimer resets
     * the score and level.
     */
    public void timerClick(View view) {

        int tempValue = 0;
        if (this.isTimerOn) {
            showToast("Score will not be Updated on the leaderboard",Color.RED, R.drawable.sad);
            this.isTimerOn = false;
        } else {
            showToast("Timer is on,Score will be updated on leaderbooard", Color.BLUE,R.drawable.happy);
            this.isTimerOn = true;
            tempValue = 1;
        }
        // Writes 1 for timer on and 0 for off into slot 32, the slot onCreate reads.
        StartingActivity.dbConnection.updatehighlevel(tempValue, this.gameIndex + 15 + 10);
        checkTimer();

    }

    /**
     * Resets the run (continue flag, level, score), removes pending timer callbacks, shows or
     * hides the timer visuals, then starts a new round.
     */
    private void checkTimer() {
        this.isRewarded = false;
        this.levelCount = 0;
        this.score = 0;
        updateScore(this.levelView, Integer.toString(score));
        remveCallbacks();
        if (this.isTimerOn) {
            timerImage.setBackgroundColor(Color.TRANSPARENT);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            timerImage.setBackgroundResource(R.drawable.multiply);
            progressBar.setVisibility(View.INVISIBLE);
        }
        startGame();
    }

    /**
     * Removes both polling runnables so no earlier timer loop outlives a reset.
     */
    private void remveCallbacks() {
        customHandler.removeCallbacks(timerTickRunnable);
        pauseHandler.removeCallbacks(startGameRunnable);
    }

    private void showToast(String message, int colorId, int iconRes) {
        new StyleableToast.Builder(this).text(message).textColor(Color.WHITE).backgroundColor(colorId).textBold().iconResLeft(iconRes).iconResRight(iconRes).show();
    }

    /**
     * The close listener below is what moves the player to the results screen after the ad.
     */
    private void loadInterestrealAds() {
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getString(R.string.admob_interestrialId));
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The results screen opens only when the ad closes, so ShowResultActivity is not called a
        // second time for the same ad.
        this.mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                UltraMath.this.ShowResultActivity();
            }
        });
    }

    private void loadRewardedVideoAd() {
        this.mRewardedVideoAd.loadAd(StartingActivity.admobAppId_rewardId, new AdRequest.Builder().build());
    }

    /**
     * Throttles interstitials across the app through StartingActivity's shared timestamp. With a
     * 60-second gap, an ad shown 45 s ago means no ad now, and the results open directly.
     */
    private void showInterestrealAds() {
        long currTime = System.currentTimeMillis();
        if (((currTime - StartingActivity.lastTimeAdsShown) / 1000) >= StartingActivity.timeBWAdsShownInSeconds && this.mInterstitialAd != null && this.mInterstitialAd.isLoaded()) {
            // The timestamp is updated only when an ad is actually shown.
            StartingActivity.lastTimeAdsShown = currTime;
            this.mInterstitialAd.show();
            return;
        }
        ShowResultActivity();
    }


    /**
     * Stored setting 13 equal to 1 hides the banner; otherwise it is shown and a banner request is
     * made.
     */
    private void showMobileAds() {

        int tempValue = StartingActivity.dbConnection.gethigh(13);
        this.mAdView = (AdView) findViewById(R.id.adView);
        if (tempValue != 1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            if (!(this.mAdView == null || adRequest == null)) {
                this.mAdView.setVisibility(View.VISIBLE);
                this.mAdView.loadAd(adRequest);
            }
        } else if (this.mAdView != null) {
            this.mAdView.setVisibility(View.GONE);

        }
    }

    /**
     * Timed mode reports the point score with timer=true; untimed mode reports the cleared-level
     * count with timer=false. Both use index 8, and the quiz activity is finished afterwards.
     */
    private void ShowResultActivity() {
        Intent intent;
        boolean show_score = false;
        if (this.isTimerOn) {
            intent = new Intent(getBaseContext(), ShowResult.class);
            intent.putExtra("score", this.score);
            intent.putExtra("index", 8);
            show_score = true;
        } else {
            intent = new Intent(getBaseContext(), ShowResult.class);
            intent.putExtra("score", this.levelCount);
            intent.putExtra("index", 8);
        }
        intent.putExtra("timer", show_score);
        startActivity(intent);

        finish();
    }

    /**
     * Called by the ad library when the viewer has earned the reward; onRewardedVideoAdClosed
     * reads the flag.
     */
    public void onRewarded(RewardItem rewardItem) {
        this.isRewarded = true;

    }

    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * On close, a rewarded viewer gets a "Continue" dialog, and anyone else goes to endGame.
     */
    public void onRewardedVideoAdClosed() {
        if (this.isRewarded) {

            new FancyGifDialog.Builder(this).setTitle(" Brilliant ! Well Done ! ").setNegativeBtnText("Cancel").setMessage("!! Are you Ready for the next level ? !!").setPositiveBtnBackground("#FF4081").setPositiveBtnText("Continue").setNegativeBtnBackground("#FFA9A7A8").isCancellable(false).OnPositiveClicked(new FancyGifDialogListener() {
                public void OnClick() {
                    // Restores the score from before the failed round, keeps levelCount and starts
                    // a new round at the same level.
                    UltraMath.this.score = UltraMath.this.prevLevelScore;
                    UltraMath.this.isRewardedVideoStarted = false;
                    UltraMath.this.updateScore(UltraMath.this.levelView, Integer.toString(UltraMath.this.score));
                    UltraMath.this.startGame();
                }
            }).build();
            return;
        } else
            endGame();
    }

    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    public void onRewardedVideoAdLoaded() {
    }

    /**
     * Clears isRewarded so only a reward earned in this viewing counts, and marks the video as
     * started for onStop.
     */
    public void onRewardedVideoAdOpened() {
        this.isRewarded = false;
        this.isRewardedVideoStarted = true;
    }

    public void onRewardedVideoStarted() {
    }

    /**
     * Loads the next rewarded video after one finishes.
     */
    public void onRewardedVideoCompleted() {
        loadRewardedVideoAd();
    }

    /**
     * Returns to StartingActivity with isStarted false and closes the quiz.
     */
    public void backToHome(View view) {
        Intent intent = new Intent(this, StartingActivity.class);
        intent.putExtra("isStarted", false);
        startActivity(intent);
        finish();
    }
}
