/*
 * Runs a timed word-search game on a 10 by 10 letter grid. Each level picks words from a resource
 * word list, has WordsearchGenerator place them, fills the other cells with random letters and
 * shows a blank slot for each word in a 5 by 13 target panel. Taps reach onClick, which builds a
 * straight-line selection, checks it against the word lists, reveals each found word in a slot and
 * adds time-based points to currentScore. progressBarRunnable reposts itself to count down each
 * level. Finding every word opens a dialog that raises level and calls setData, while a timeout
 * goes through callNewActivity, where a rewarded video can buy a replay of the level and otherwise
 * endGame passes the score to ShowResult.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.fancy_dialog.FancyGifDialog;
import zenlario.fancy_dialog.FancyGifDialogListener;
import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowResult;
import zenlario.wordSearchUtils.CustomDialogClass;
import zenlario.wordSearchUtils.WordsearchGenerator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FindWords extends AppCompatActivity implements View.OnClickListener,RewardedVideoAdListener {


    /**
     * Side of the square letter grid; gridOfAlphabates, isPresses and currentColorValues are all
     * GRID_SIZE by GRID_SIZE.
     */
    public final int GRID_SIZE=10;
    /**
     * Row count of the target panel; its column count is 2 × SEARCH_GRID_SIZE + 3 = 13, enough for
     * a 6-letter word that starts at column 7.
     */
    public final int SEARCH_GRID_SIZE=5;
    /**
     * Maps each word found this level to the highlight color index it was painted with. setData
     * empties it, and a hit here marks a selection as already used.
     */
    Map<String,Integer> foundWordColors;
    /**
     * Color strings from R.array.color_ws, passed to Color.parseColor; currentColorValues,
     * storeColor, colorValue and foundWordColors all hold indexes into this array.
     */
    private String[] highlightColors;
    private String[] paletteColors;
    /**
     * Letter grid from WordsearchGenerator for the current level; setData fills the cells left
     * null with random letters from list_chars.
     */
    private String[][] boardOfString;
    private String[] list_chars;
    private Button gridOfAlphabates[][];
    private Random random;
    /**
     * Words chosen for the level, stored with every 4-letter word first, then the 5-letter ones,
     * then the 6-letter ones; the slot numbers computed in onClick depend on this order.
     */
    private String[] solutions;
    /**
     * Color index per grid cell into highlightColors, with -1 for the plain grid color.
     */
    private int[][] currentColorValues;
    /**
     * Letters of the current selection in tap order, grown on each select and trimmed on each
     * undo.
     */
    private StringBuilder newWord;
    /**
     * For each selected letter, the color index its cell had before it was selected (-1 for
     * plain), so an undo or a rejected word can put that color back.
     */
    private int[] storeColor;
    private TextView score;
    private ProgressBar progressBar;
    private TextView level_textview;
    private int level;
    /**
     * Eight buttons that echo the current selection one letter per button; index
     * noOfSelectedLetters - 1 holds the newest letter.
     */
    private Button solutionBuilder[];
    /**
     * Length of the current selection, which is also the next free index into prevClickedX,
     * prevClickedY, storeColor and solutionBuilder.
     */
    private int noOfSelectedLetters;
    private int noOfSolutions;
    /**
     * Row of each selected cell in tap order, with the column in prevClickedY; setData sizes both
     * arrays to maxLength.
     */
    private int[] prevClickedX;
    private int[] prevClickedY;
    /**
     * Filled in settingUpTheNativeVariables, where a note gives its layout.
     */
    private int[][] wordCountsByLevel;
    /**
     * Fixed {row, start column} of each target slot. The first layout has 5 slots for 5-word
     * levels, and the second adds {4,7} for 6-word levels; setSlutionToBeFind picks one with
     * noOfSolutions - 5. Start column 7 plus 6 letters ends at column 12, the panel's last column.
     */
    private int[][][] staticLocationOfWords= {{
            {0,0}
            ,{0,7}
            ,{2,0}
            ,{2,7}
            ,{4,0}
    }, {
            {0,0}
            ,{0,7}
            ,{2,0}
            ,{2,7}
            ,{4,0}
        ,{4,7}
    }
    };
    /**
     * Target panel buttons, indexed by row and column; the letters of a found word are written
     * into its slot here.
     */
    private Button gridofToBeSearchWords[][];
    private String[][] boardOfToBeSearchedStrings;
    /**
     * Seconds per level up to level 12. From level 13 on, each level takes off another 5 seconds,
     * so level 13 gets 115 and level 24 gets 60.
     */
    private final int ALLOCATED_TIME=120;
    /**
     * Uptime in whole seconds when the level began or when the last word was found; onClick
     * measures secondsTaken from it.
     */
    private long startTimeForWord=0;
    private long currentTime=0;
    /**
     * Marks the grid cells in the current selection; a tap on a marked cell is treated as an undo.
     */
    private boolean[][] isPresses;
    /**
     * Created during construction on the main thread, so both runnables posted through it run on
     * the UI thread.
     */
    private Handler progressBarHandler=new Handler();
    /**
     * Uptime in milliseconds at the start of the current level. It is set before each posting of
     * progressBarRunnable, which measures level time from it.
     */
    private long start_timer_progressBar=0;
    private long start_timer_5;
    private long timeInMiliSecondsForProgressBar=0;
    /**
     * Never reassigned, so SystemClock.uptimeMillis() - startTime is plain uptime in milliseconds.
     */
    private long startTime=0;
    private int currentScore = 0;
    /**
     * Offset from the newest selected cell back to the one before it. The second tap fixes it, and
     * every later tap must repeat the same step. setData sets both values to -1.
     */
    int directionRow=0,directionCol=0;
    private boolean[] foundWords;
    /**
     * Indexes into wordslst that have already served as solutions. The map is created once, so a
     * word is not picked again in later levels of the same game.
     */
    Map<Integer,Boolean> usedWordIndexes;
    /**
     * A distinct highlight color for each word slot of the level. The nth word found, whichever
     * word it is, takes colorValue[n].
     */
    private int[] colorValue;
    /**
     * Words found this level; the level is complete when this reaches noOfSolutions.
     */
    private int noOfSoutionFound;
    private int wordsListSize;
    /**
     * Slot positions copied from staticLocationOfWords for this level, indexed like solutions.
     */
    private int[][] locationOfWords;
    /**
     * Word candidates from R.array.wordlist. Solutions are drawn from this list, and a selection
     * is accepted if it appears here or in words_check.
     */
    private String[] wordslst;
    /**
     * Runs pauseRunnable, which ends the game shortly after the reward dialog finds no video
     * loaded.
     */
    private Handler rewardDelayHandler=new Handler();
    /**
     * Uptime in tenths of a second when that wait began.
     */
    private int rewardDelayStart;
    private String[] words_check;

    /**
     * Longest word length in the level, 4, 5 or 6; a selection that reaches this length without
     * being accepted is cleared.
     */
    private int maxLength=0;

    /**
     * How many 4-, 5- and 6-letter words the level asks for, with the matching found counters
     * below; onClick accepts a new word only while the found counter for its length is below the
     * count.
     */
    private int fourLetterCount=0;
    private int fiveLetterCount=0;
    private int sixLetterCount=0;

    private int fourLetterFound=0;
    private int fiveLetterFound=0;
    private int sixLetterFound=0;

    /**
     * Set when the rewarded video grants its reward and cleared when a video opens; while it is
     * true, a timeout ends the game without an offer.
     */
    private boolean isRewarded=false;
    /**
     * Score at the start of the current level, restored when a rewarded replay of that level
     * begins.
     */
    private int prevLevelScore=0;
    /**
     * True while a rewarded video is on screen, so that onStop does not finish the activity
     * underneath it.
     */
    private boolean isRewardedVideoStarted=false;

    /**
     * Handles a timeout. From level 2 on, if no reward has been earned, a dialog offers a rewarded
     * video. Yes shows the video if it is loaded; otherwise a toast appears and pauseRunnable ends
     * the game about a second later. No ends the game. At level 1, or once a reward has been
     * earned, the game ends at once.
     */
    private void callNewActivity()
    {

        if(level>1 && !isRewarded ) {
            CustomDialogClass cdc = new CustomDialogClass(FindWords.this) {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_yes:
                            // Once the video is shown, the flow continues in the ad listener
                            // callbacks, where onRewardedVideoAdClosed chooses between a replay
                            // and endGame.
                            if(mRewardedVideoAd.isLoaded())
                                mRewardedVideoAd.show();
                            else
                            {
                                new StyleableToast.Builder(FindWords.this).text("Rewarded video is not Loaded").
                                        textColor(Color.WHITE).backgroundColor(Color.BLUE).
                                        textBold().iconResLeft(R.drawable.sad).iconResRight(R.drawable.sad).show();
                                // The wait is measured in tenths of a second, the same unit
                                // pauseRunnable uses.
                                long time_duration = SystemClock.uptimeMillis() - startTime;
                                rewardDelayStart = (int) (time_duration / 100);
                                rewardDelayHandler.postDelayed(pauseRunnable, 0);
                            }
                            break;
                        case R.id.btn_no:
                            endGame();
                            break;
                        default:
                            break;
                    }

                    // dismiss runs after either button, including the yes path that leaves a video
                    // to play.
                    dismiss();
                }
            };
            // Not cancelable, so the player must choose one of the two buttons.
            cdc.setCancelable(false);
            cdc.show();
        }

        else
        {
            endGame();
        }


    }

    /**
     * Starts ShowResult with the final score under "score" and 9 under "index", then finishes this
     * activity so that back does not return to the board.
     */
    private void endGame()
    {
        Intent i = new Intent(getBaseContext(), ShowResult.class);
        i.putExtra("score", currentScore);
        i.putExtra("index", 9);
        startActivity(i);
        finish();
    }

    /**
     * Level countdown. It reposts itself with no delay, so it runs on each pass of the main
     * message loop and updates the bar until the level's time is used up.
     */
    Runnable progressBarRunnable = new Runnable() {
        public void run() {
            timeInMiliSecondsForProgressBar = SystemClock.uptimeMillis() - startTime;
            // Whole seconds since boot and since the level start; their difference is the elapsed
            // level time in seconds.
            int seconds = (int) (timeInMiliSecondsForProgressBar / 1000);
            int levelStartSecond= (int) (start_timer_progressBar / 1000);
            // Progress is the remaining milliseconds of the level. At level 14 the max is (120 -
            // 10) * 1000 = 110000, and 30 s into the level the bar shows 80000.
            progressBar.setProgress((int)((ALLOCATED_TIME-(level>12?(((level-12)*5)):0))*1000-(timeInMiliSecondsForProgressBar-start_timer_progressBar)));

            // The runnable is reposted before the time check, so the timeout branch must remove
            // the copy that is pending.
            progressBarHandler.postDelayed(this, 0);
            // The elapsed whole seconds must exceed the allowance, so a 120-second level ends once
            // the difference reaches 121.
            if ((seconds-levelStartSecond) > (ALLOCATED_TIME-(level>12?(((level-12)*5)):0)))
            {
                progressBarHandler.removeCallbacks(progressBarRunnable);
                // If the activity is paused when time runs out, it is finished without a dialog.
                if (isActivityRunning)
                {
                    // Vibrates for 400 ms only when StartingActivity.dbConnection.gethigh(10)
                    // returns 1.
                    if(StartingActivity.dbConnection.gethigh(10)==1)
                    {
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(400);
                    }
                    callNewActivity();
                }

                else
                {
                    finish();
                }

            }


        }
    };

    /**
     * Polls the same way as progressBarRunnable, reposting with no delay. It ends the game once
     * more than 10 tenths of a second have passed since rewardDelayStart, which is about 1.1
     * seconds after the reward toast.
     */
    Runnable pauseRunnable = new Runnable() {
        public void run() {
            int currentPause = (int) ((SystemClock.uptimeMillis() - startTime) / 100);

            // Reposted first, so the removeCallbacks below is what stops it.
            rewardDelayHandler.postDelayed(this, 0);

            if (currentPause-rewardDelayStart> 10) {
                rewardDelayHandler.removeCallbacks(pauseRunnable);
                endGame();
            }
        }
    };




    /**
     * Builds a level from the current level and score. It resets the selection state, reads the
     * word counts, picks unused words of each length, has WordsearchGenerator lay out the board,
     * gives each slot a distinct color, lays out the target panel and fills the grid. It must run
     * after settingUpTheNativeVariables, and its callers start the timer around it.
     */
    private void setData()
    {
        isActivityRunning = true;
        // Saved so that a rewarded replay of this level can restore the score it began with.
        prevLevelScore=currentScore;
        noOfSelectedLetters =0;
        fourLetterFound=0;
        fiveLetterFound=0;
        sixLetterFound=0;
        newWord=new StringBuilder("");
        isPresses=new boolean[GRID_SIZE][GRID_SIZE];
        score.setText(""+currentScore);
        level_textview.setText(""+level);
        // Raised below to 5 or 6 when the level has words of that length; for example, level 8
        // with {0,4,1} gives 6.
        maxLength=4;
        int x=0;
        int y=0;
        int z=0;
        // Past level 24 every level asks six 6-letter words. The three word-count fields keep the
        // level 24 values {0,0,6}, which match.
        if(level<=24)
        {
            fourLetterCount=x=wordCountsByLevel[level][0];
            y=wordCountsByLevel[level][1];
            fiveLetterCount=y;
            z=wordCountsByLevel[level][2];
            sixLetterCount=z;
        }
        else
        {
            z=6;
        }
        if(y>=1)
        {
            maxLength=5;

        }
        if(z>=1)
        {
            maxLength=6;
        }

        // Every row of wordCountsByLevel, and the branch past level 24, sums to 5 or 6, the two
        // sizes staticLocationOfWords has layouts for.
        noOfSolutions=x+y+z;

            // The selection arrays hold maxLength entries because a selection is cleared once it
            // reaches maxLength letters.
            prevClickedX = new int[maxLength];
            prevClickedY = new int[maxLength];
            storeColor = new int[maxLength];
            colorValue = new int[noOfSolutions];
            foundWords = new boolean[noOfSolutions];
            locationOfWords = new int[noOfSolutions][2];
            // The same allowance as in the runnable, in milliseconds: 120000 up to level 12 and
            // 115000 at level 13.
            progressBar.setMax((ALLOCATED_TIME-(level>12?(((level-12)*5)):0)) * 1000);
            noOfSoutionFound = 0;
            directionRow=-1;
            directionCol=-1;
            solutions = new String[noOfSolutions];
            currentColorValues = new int[GRID_SIZE][GRID_SIZE];
            foundWordColors = new HashMap<>();
            int filled = 0;
            // Fills solutions in the order of the counts, so with {3,2,0} slots 0 to 2 hold
            // 4-letter words and slots 3 and 4 hold 5-letter words. x and y are used up here,
            // while fourLetterCount and the other count fields keep the totals.
            while(filled < solutions.length)
            {
                int wordLength=0;
                if(x>0)
                {
                    wordLength=4;
                    x--;
                }
                else
                {
                    if(y>0)
                    {
                        wordLength=5;
                        y--;
                    }
                    else
                    {
                        // Once x and y are spent, every remaining slot takes 6 letters; this also
                        // covers levels past 24, where only z is set.
                        wordLength=6;
                    }
                }
                Random rand = new Random();
                int x1 = rand.nextInt();
                // Folds a possibly negative int into 0..wordsListSize-1. With -7 and size 5, -7 %
                // 5 is -2, adding 5 gives 3, and 3 % 5 stays 3.
                x1 = (x1 % wordsListSize + wordsListSize) % wordsListSize;
                int len = wordslst[x1].length();

                // Draws again until the word has the needed length and has not been used before in
                // this game; the loop ends only when such an index is drawn.
                while (len != wordLength || (usedWordIndexes.containsKey(x1))) {
                    x1 = rand.nextInt();
                    x1 = (x1 % wordsListSize + wordsListSize) % wordsListSize;
                    len = wordslst[x1].length();
                }
                // Recorded before the next draw, so two slots of one level never get the same
                // word.
                usedWordIndexes.put(x1, true);
                solutions[filled] = wordslst[x1];
                filled++;
            }
            // After this call, grid cells that the generator leaves null are filled with random
            // letters.
            WordsearchGenerator bg = new WordsearchGenerator(noOfSolutions, GRID_SIZE, solutions,level);

            boardOfString = bg.getBoard();
            // Clears every cell's text, press state and color before the new letters go in; -1 in
            // currentColorValues stands for the plain grid color.
            for (int i = 0; i < GRID_SIZE; i++)
                for (int j = 0; j < GRID_SIZE; j++) {
                    gridOfAlphabates[i][j].setText("");
                    isPresses[i][j] = false;
                    gridOfAlphabates[i][j].setAlpha(1.0f);
                    gridOfAlphabates[i][j].setBackgroundResource(R.color.grid_ws);
                    currentColorValues[i][j] = -1;
                }

            // Gives each slot a color index not used by an earlier slot, redrawing on any clash.
            // This needs highlightColors to hold at least noOfSolutions entries.
            for(int i=0;i<noOfSolutions;i++) {
                int x1;
                while (true) {
                    x1 = random.nextInt();
                    x1 = ((x1 % highlightColors.length) + highlightColors.length) % highlightColors.length;

                    boolean flag1 = false;


                    for (int j = 0; j < i; j++) {
                        if (x1 == colorValue[j]) {
                            flag1 = true;
                        }
                    }

                    if (!flag1) {
                        break;
                    }
                }
                    foundWords[i] = false;
                    colorValue[i] = x1;

            }
            // Called after locationOfWords is allocated and solutions is filled, because it reads
            // both.
            setSlutionToBeFind();


            for (int i = 0; i < GRID_SIZE; i++) {
                for (int j = 0; j < GRID_SIZE; j++) {
                    if (boardOfString[i][j] == null) {

                        // The same fold as above, giving a letter index from 0 to 25 into
                        // list_chars.
                        int x2 = random.nextInt();
                        x2 = ((x2 % 26) + 26) % 26;
                        gridOfAlphabates[i][j].setText(list_chars[x2]);
                    } else
                        gridOfAlphabates[i][j].setText(boardOfString[i][j]);
                }
            }

            // Starts the first word's scoring clock at the level start; onClick resets it after
            // each find.
            currentTime=SystemClock.uptimeMillis()/1000;
            startTimeForWord = currentTime;

    }

    /**
     * Hides all 65 cells of the target panel. Then, for each solution, it copies the fixed slot
     * into locationOfWords and shows as many blank cells as the word has letters, starting at the
     * slot's column; onClick writes the letters in when the word is found.
     */
    private void setSlutionToBeFind() {

        for(int i=0;i<SEARCH_GRID_SIZE;i++)
            for(int j=0;j<SEARCH_GRID_SIZE+8;j++)
            {
                gridofToBeSearchWords[i][j].setVisibility(View.INVISIBLE);
            }
        for(int i=0;i<noOfSolutions;i++)
        {
                // noOfSolutions - 5 selects the 5-slot layout for 5 words or the 6-slot layout for
                // 6 words.
                locationOfWords[i][0]=staticLocationOfWords[noOfSolutions-5][i][0];
                locationOfWords[i][1]=staticLocationOfWords[noOfSolutions-5][i][1];
            for(int j=0;j<solutions[i].length();j++)
            {
                gridofToBeSearchWords[locationOfWords[i][0]][locationOfWords[i][1]+j].setVisibility(View.VISIBLE);
                gridofToBeSearchWords[locationOfWords[i][0]][locationOfWords[i][1]+j].setBackgroundResource(R.color.tobesolved_ws);
                gridofToBeSearchWords[locationOfWords[i][0]][locationOfWords[i][1]+j].setAlpha(0.8f);
                gridofToBeSearchWords[locationOfWords[i][0]][locationOfWords[i][1]+j].setText("");

            }



        }
    }
    /**
     * One-time setup called from onCreate. It loads the colors and word lists, fills the praise
     * and letter tables, looks up every grid, panel and selection button, sets level to 1 and
     * makes this activity the click listener of each grid cell. Panel and selection buttons get no
     * listener here.
     */
    private void settingUpTheNativeVariables()
    {
        usedWordIndexes=new TreeMap<Integer,Boolean>();
        highlightColors = getResources().getStringArray(R.array.color_ws);
        paletteColors = getResources().getStringArray(R.array.color_palatte);

        // The row index is the level, and each row gives how many 4-, 5- and 6-letter words to
        // place. Play starts at level 1, so setData never builds row 0. Levels 1 to 11 ask 5 words
        // and levels 12 onward ask 6. Rows after 24 are not read.
        wordCountsByLevel = new int[][]{
                {5, 0, 0},
                {5, 0, 0},
                {4, 1, 0},
                {3, 2, 0},
                {2, 3, 0},
                {1, 4, 0},
                {0, 5, 0},
                {0, 4, 1},
                {0, 3, 2},
                {0, 2, 3},
                {0, 1, 4},
                {0, 0, 5},
                {5, 1, 0},
                {4, 2, 0},
                {3, 3, 0},
                {2, 4, 0},
                {1, 5, 0},
                {0, 6, 0},
                {0, 4, 2},
                {0, 3, 3},
                {0, 2, 4},
                {0, 1, 5},
                {0, 0, 6},

                {0, 0, 6},
                {0, 0, 6},
                {0, 0, 6},
                {0, 0, 6},
                {0, 0, 6},
                {0, 0, 6},
                {0, 0, 6},
                {0, 0, 6},
                {0, 0, 6},
                {0, 0, 6}

        };
        // Praise texts; onClick shows one at random in a toast after each accepted word.
        Champ=new String[20];
        Champ[0]="Cool";
        Champ[1]="Stunning";
        Champ[2]="Amazing";
        Champ[3]="Thumbs Up";
        Champ[4]="Fabulous";
        Champ[5]="Excellent";
        Champ[6]="Perfect";
        Champ[7]="Well Done";
        Champ[8]="Awesome";
        Champ[9]="Fantastic";
        Champ[10]="Splendid";
        Champ[11]="Mind Blowing";
        Champ[12]="Tremendous";
        Champ[13]="Incredible";
        Champ[14]="Superb";
        Champ[15]="OutStanding";
        Champ[16]="Magnificent";
        Champ[17]="WonderFul";
        Champ[18]="Unbelievable";
        Champ[19]="Impressive";
        wordslst = getResources().getStringArray(R.array.wordlist);
        // Second list of accepted words. It is only checked when a selection is validated and is
        // never used to place words.
        words_check=getResources().getStringArray(R.array.wordlistCheck);
        wordsListSize = wordslst.length;
        random = new Random();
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
        score = findViewById(R.id.score_wordSearch);
        progressBar = findViewById(R.id.progress_bar_ws);
        level_textview = findViewById(R.id.level_wordSearch);
        // The level starts at 1, so the first board uses row 1 of wordCountsByLevel.
        level = 1;
        // Eight buttons cover the longest selection of 6 letters; onClick clears all eight after a
        // find or a reset.
        solutionBuilder = new Button[8];
        solutionBuilder[0] = findViewById(R.id.solution01);
        solutionBuilder[1] = findViewById(R.id.solution02);
        solutionBuilder[2] = findViewById(R.id.solution03);
        solutionBuilder[3] = findViewById(R.id.solution04);
        solutionBuilder[4] = findViewById(R.id.solution05);
        solutionBuilder[5] = findViewById(R.id.solution06);
        solutionBuilder[6] = findViewById(R.id.solution07);
        solutionBuilder[7] = findViewById(R.id.solution08);

        gridOfAlphabates = new Button[GRID_SIZE][GRID_SIZE];
        gridOfAlphabates[0][0] = findViewById(R.id.grid001);
        gridOfAlphabates[0][1] = findViewById(R.id.grid002);
        gridOfAlphabates[0][2] = findViewById(R.id.grid003);
        gridOfAlphabates[0][3] = findViewById(R.id.grid004);
        gridOfAlphabates[0][4] = findViewById(R.id.grid005);
        gridOfAlphabates[0][5] = findViewById(R.id.grid006);
        gridOfAlphabates[0][6] = findViewById(R.id.grid007);
        gridOfAlphabates[0][7] = findViewById(R.id.grid008);
        gridOfAlphabates[0][8] = findViewById(R.id.grid009);
        gridOfAlphabates[0][9] = findViewById(R.id.grid010);
        gridOfAlphabates[1][0] = findViewById(R.id.grid101);
        gridOfAlphabates[1][1] = findViewById(R.id.grid102);
        gridOfAlphabates[1][2] = findViewById(R.id.grid103);
        gridOfAlphabates[1][3] = findViewById(R.id.grid104);
        gridOfAlphabates[1][4] = findViewById(R.id.grid105);
        gridOfAlphabates[1][5] = findViewById(R.id.grid106);
        gridOfAlphabates[1][6] = findViewById(R.id.grid107);
        gridOfAlphabates[1][7] = findViewById(R.id.grid108);
        gridOfAlphabates[1][8] = findViewById(R.id.grid109);
        gridOfAlphabates[1][9] = findViewById(R.id.grid110);
        gridOfAlphabates[2][0] = findViewById(R.id.grid201);
        gridOfAlphabates[2][1] = findViewById(R.id.grid202);
        gridOfAlphabates[2][2] = findViewById(R.id.grid203);
        gridOfAlphabates[2][3] = findViewById(R.id.grid204);
        gridOfAlphabates[2][4] = findViewById(R.id.grid205);
        gridOfAlphabates[2][5] = findViewById(R.id.grid206);
        gridOfAlphabates[2][6] = findViewById(R.id.grid207);
        gridOfAlphabates[2][7] = findViewById(R.id.grid208);
        gridOfAlphabates[2][8] = findViewById(R.id.grid209);
        gridOfAlphabates[2][9] = findViewById(R.id.grid210);
        gridOfAlphabates[3][0] = findViewById(R.id.grid301);
        gridOfAlphabates[3][1] = findViewById(R.id.grid302);
        gridOfAlphabates[3][2] = findViewById(R.id.grid303);
        gridOfAlphabates[3][3] = findViewById(R.id.grid304);
        gridOfAlphabates[3][4] = findViewById(R.id.grid305);
        gridOfAlphabates[3][5] = findViewById(R.id.grid306);
        gridOfAlphabates[3][6] = findViewById(R.id.grid307);
        gridOfAlphabates[3][7] = findViewById(R.id.grid308);
        gridOfAlphabates[3][8] = findViewById(R.id.grid309);
        gridOfAlphabates[3][9] = findViewById(R.id.grid310);
        gridOfAlphabates[4][0] = findViewById(R.id.grid401);
        gridOfAlphabates[4][1] = findViewById(R.id.grid402);
        gridOfAlphabates[4][2] = findViewById(R.id.grid403);
        gridOfAlphabates[4][3] = findViewById(R.id.grid404);
        gridOfAlphabates[4][4] = findViewById(R.id.grid405);
        gridOfAlphabates[4][5] = findViewById(R.id.grid406);
        gridOfAlphabates[4][6] = findViewById(R.id.grid407);
        gridOfAlphabates[4][7] = findViewById(R.id.grid408);
        gridOfAlphabates[4][8] = findViewById(R.id.grid409);
        gridOfAlphabates[4][9] = findViewById(R.id.grid410);
        gridOfAlphabates[5][0] = findViewById(R.id.grid501);
        gridOfAlphabates[5][1] = findViewById(R.id.grid502);
        gridOfAlphabates[5][2] = findViewById(R.id.grid503);
        gridOfAlphabates[5][3] = findViewById(R.id.grid504);
        gridOfAlphabates[5][4] = findViewById(R.id.grid505);
        gridOfAlphabates[5][5] = findViewById(R.id.grid506);
        gridOfAlphabates[5][6] = findViewById(R.id.grid507);
        gridOfAlphabates[5][7] = findViewById(R.id.grid508);
        gridOfAlphabates[5][8] = findViewById(R.id.grid509);
        gridOfAlphabates[5][9] = findViewById(R.id.grid510);
        gridOfAlphabates[6][0] = findViewById(R.id.grid601);
        gridOfAlphabates[6][1] = findViewById(R.id.grid602);
        gridOfAlphabates[6][2] = findViewById(R.id.grid603);
        gridOfAlphabates[6][3] = findViewById(R.id.grid604);
        gridOfAlphabates[6][4] = findViewById(R.id.grid605);
        gridOfAlphabates[6][5] = findViewById(R.id.grid606);
        gridOfAlphabates[6][6] = findViewById(R.id.grid607);
        gridOfAlphabates[6][7] = findViewById(R.id.grid608);
        gridOfAlphabates[6][8] = findViewById(R.id.grid609);
        gridOfAlphabates[6][9] = findViewById(R.id.grid610);
        gridOfAlphabates[7][0] = findViewById(R.id.grid701);
        gridOfAlphabates[7][1] = findViewById(R.id.grid702);
        gridOfAlphabates[7][2] = findViewById(R.id.grid703);
        gridOfAlphabates[7][3] = findViewById(R.id.grid704);
        gridOfAlphabates[7][4] = findViewById(R.id.grid705);
        gridOfAlphabates[7][5] = findViewById(R.id.grid706);
        gridOfAlphabates[7][6] = findViewById(R.id.grid707);
        gridOfAlphabates[7][7] = findViewById(R.id.grid708);
        gridOfAlphabates[7][8] = findViewById(R.id.grid709);
        gridOfAlphabates[7][9] = findViewById(R.id.grid710);
        gridOfAlphabates[8][0] = findViewById(R.id.grid801);
        gridOfAlphabates[8][1] = findViewById(R.id.grid802);
        gridOfAlphabates[8][2] = findViewById(R.id.grid803);
        gridOfAlphabates[8][3] = findViewById(R.id.grid804);
        gridOfAlphabates[8][4] = findViewById(R.id.grid805);
        gridOfAlphabates[8][5] = findViewById(R.id.grid806);
        gridOfAlphabates[8][6] = findViewById(R.id.grid807);
        gridOfAlphabates[8][7] = findViewById(R.id.grid808);
        gridOfAlphabates[8][8] = findViewById(R.id.grid809);
        gridOfAlphabates[8][9] = findViewById(R.id.grid810);
        gridOfAlphabates[9][0] = findViewById(R.id.grid901);
        gridOfAlphabates[9][1] = findViewById(R.id.grid902);
        gridOfAlphabates[9][2] = findViewById(R.id.grid903);
        gridOfAlphabates[9][3] = findViewById(R.id.grid904);
        gridOfAlphabates[9][4] = findViewById(R.id.grid905);
        gridOfAlphabates[9][5] = findViewById(R.id.grid906);
        gridOfAlphabates[9][6] = findViewById(R.id.grid907);
        gridOfAlphabates[9][7] = findViewById(R.id.grid908);
        gridOfAlphabates[9][8] = findViewById(R.id.grid909);
        gridOfAlphabates[9][9] = findViewById(R.id.grid910);

        // 5 rows by 13 columns, the same shape that setSlutionToBeFind iterates over.
        gridofToBeSearchWords=new Button[SEARCH_GRID_SIZE][2*SEARCH_GRID_SIZE+3];
        gridofToBeSearchWords[0][0]=findViewById(R.id.searchWord001);
        gridofToBeSearchWords[0][1]=findViewById(R.id.searchWord002);
        gridofToBeSearchWords[0][2]=findViewById(R.id.searchWord003);
        gridofToBeSearchWords[0][3]=findViewById(R.id.searchWord004);
        gridofToBeSearchWords[0][4]=findViewById(R.id.searchWord005);
        gridofToBeSearchWords[0][5]=findViewById(R.id.searchWord006);
        gridofToBeSearchWords[0][6]=findViewById(R.id.searchWord007);
        gridofToBeSearchWords[0][7]=findViewById(R.id.searchWord008);
        gridofToBeSearchWords[0][8]=findViewById(R.id.searchWord009);
        gridofToBeSearchWords[0][9]=findViewById(R.id.searchWord010);
        gridofToBeSearchWords[0][10]=findViewById(R.id.searchWord011);
        gridofToBeSearchWords[0][11]=findViewById(R.id.searchWord012);
        gridofToBeSearchWords[0][12]=findViewById(R.id.searchWord013);

        gridofToBeSearchWords[1][0]=findViewById(R.id.searchWord101);
        gridofToBeSearchWords[1][1]=findViewById(R.id.searchWord102);
        gridofToBeSearchWords[1][2]=findViewById(R.id.searchWord103);
        gridofToBeSearchWords[1][3]=findViewById(R.id.searchWord104);
        gridofToBeSearchWords[1][4]=findViewById(R.id.searchWord105);
        gridofToBeSearchWords[1][5]=findViewById(R.id.searchWord106);
        gridofToBeSearchWords[1][6]=findViewById(R.id.searchWord107);
        gridofToBeSearchWords[1][7]=findViewById(R.id.searchWord108);
        gridofToBeSearchWords[1][8]=findViewById(R.id.searchWord109);
        gridofToBeSearchWords[1][9]=findViewById(R.id.searchWord110);
        gridofToBeSearchWords[1][10]=findViewById(R.id.searchWord111);
        gridofToBeSearchWords[1][11]=findViewById(R.id.searchWord112);
        gridofToBeSearchWords[1][12]=findViewById(R.id.searchWord113);

        gridofToBeSearchWords[2][0]=findViewById(R.id.searchWord201);
        gridofToBeSearchWords[2][1]=findViewById(R.id.searchWord202);
        gridofToBeSearchWords[2][2]=findViewById(R.id.searchWord203);
        gridofToBeSearchWords[2][3]=findViewById(R.id.searchWord204);
        gridofToBeSearchWords[2][4]=findViewById(R.id.searchWord205);
        gridofToBeSearchWords[2][5]=findViewById(R.id.searchWord206);
        gridofToBeSearchWords[2][6]=findViewById(R.id.searchWord207);
        gridofToBeSearchWords[2][7]=findViewById(R.id.searchWord208);
        gridofToBeSearchWords[2][8]=findViewById(R.id.searchWord209);
        gridofToBeSearchWords[2][9]=findViewById(R.id.searchWord210);
        gridofToBeSearchWords[2][10]=findViewById(R.id.searchWord211);
        gridofToBeSearchWords[2][11]=findViewById(R.id.searchWord212);
        gridofToBeSearchWords[2][12]=findViewById(R.id.searchWord213);

        gridofToBeSearchWords[3][0]=findViewById(R.id.searchWord301);
        gridofToBeSearchWords[3][1]=findViewById(R.id.searchWord302);
        gridofToBeSearchWords[3][2]=findViewById(R.id.searchWord303);
        gridofToBeSearchWords[3][3]=findViewById(R.id.searchWord304);
        gridofToBeSearchWords[3][4]=findViewById(R.id.searchWord305);
        gridofToBeSearchWords[3][5]=findViewById(R.id.searchWord306);
        gridofToBeSearchWords[3][6]=findViewById(R.id.searchWord307);
        gridofToBeSearchWords[3][7]=findViewById(R.id.searchWord308);
        gridofToBeSearchWords[3][8]=findViewById(R.id.searchWord309);
        gridofToBeSearchWords[3][9]=findViewById(R.id.searchWord310);
        gridofToBeSearchWords[3][10]=findViewById(R.id.searchWord311);
        gridofToBeSearchWords[3][11]=findViewById(R.id.searchWord312);
        gridofToBeSearchWords[3][12]=findViewById(R.id.searchWord313);

        gridofToBeSearchWords[4][0]=findViewById(R.id.searchWord401);
        gridofToBeSearchWords[4][1]=findViewById(R.id.searchWord402);
        gridofToBeSearchWords[4][2]=findViewById(R.id.searchWord403);
        gridofToBeSearchWords[4][3]=findViewById(R.id.searchWord404);
        gridofToBeSearchWords[4][4]=findViewById(R.id.searchWord405);
        gridofToBeSearchWords[4][5]=findViewById(R.id.searchWord406);
        gridofToBeSearchWords[4][6]=findViewById(R.id.searchWord407);
        gridofToBeSearchWords[4][7]=findViewById(R.id.searchWord408);
        gridofToBeSearchWords[4][8]=findViewById(R.id.searchWord409);
        gridofToBeSearchWords[4][9]=findViewById(R.id.searchWord410);
        gridofToBeSearchWords[4][10]=findViewById(R.id.searchWord411);
        gridofToBeSearchWords[4][11]=findViewById(R.id.searchWord412);
        gridofToBeSearchWords[4][12]=findViewById(R.id.searchWord413);

        // Only the letter grid dispatches to onClick, which finds the tapped cell by view id.
        for (int i = 0; i < GRID_SIZE; i++) {
            for (int j = 0; j < GRID_SIZE; j++) {
                gridOfAlphabates[i][j].setOnClickListener(this);
            }
        }
        boardOfString = new String[GRID_SIZE][GRID_SIZE];
        boardOfToBeSearchedStrings=new String[SEARCH_GRID_SIZE][2*SEARCH_GRID_SIZE+3];


    }
    /**
     * Shows a non-cancelable dialog. Its yes button finishes this activity and opens
     * StartingActivity; its no button only finishes this activity. The dialog texts are set after
     * show.
     */
    public void handleBackPressed() {
        CustomDialogClass cdc = new CustomDialogClass(FindWords.this) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_yes:
                        enterName.getText().toString();
                        finish();
                        Intent intent = new Intent(getApplication(), StartingActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.btn_no:
                        finish();
                        break;
                    default:
                        break;
                }

                dismiss();
            }
        };
        cdc.setCancelable(false);
        cdc.show();
        cdc.textView.setText("Please select the below option?");
        cdc.yes.setText("Main Page");
        cdc.no.setText("Exit Game");

    }

    /**
     * Routes the back button to the same dialog that onKeyDown opens.
     */
    public void onBackPressed() {
        handleBackPressed();

    }

    private AdView mAdView;
    private RewardedVideoAd mRewardedVideoAd;

    private boolean isActivityRunning = true;
    private String[] Champ;
    /**
     * Handles a tap on a grid cell. It ignores taps that do not extend the selection in a straight
     * line and undoes the last letter when that cell is tapped again; any other tap adds the
     * letter and checks the word. An accepted word is colored, written into a target slot and
     * scored. A selection that reaches maxLength without being accepted is cleared with a toast.
     * Finding the last word opens the next-level dialog.
     */
    public void onClick(View view) {
        Button clickedButton = (Button) view;
        // Read before any state changes, so the appended letter is the one the button showed.
        String CharacterClicked = (String) clickedButton.getText();
        for (int i = 0; i < GRID_SIZE; i++) {
            for (int j = 0; j < GRID_SIZE; j++) {

                // Matches the cell by view id across all 100 cells. The loops keep going after a
                // match, but no other cell shares the id.
                if (view.getId() == gridOfAlphabates[i][j].getId()) {



                    // A tap on the last selected cell skips this guard and reaches the undo
                    // branch; any other tap after the first letter must pass the test below.
                    if(noOfSelectedLetters!=0 && ((prevClickedX[noOfSelectedLetters-1]!=i || prevClickedY[noOfSelectedLetters-1]!=j))) {
                        // A tap is kept only if it repeats the stored step from a selection of 2
                        // or more letters, or if it is the second tap and touches the first
                        // letter, diagonals included. For example, after (3,3) then (3,4) the step
                        // is (0,-1), so only (3,5) extends the selection and any other cell is
                        // skipped.
                        if ((prevClickedX[noOfSelectedLetters-1] - i != directionRow || prevClickedY[noOfSelectedLetters-1] - j != directionCol || noOfSelectedLetters<2 )&& (Math.abs(prevClickedX[noOfSelectedLetters -1] - i) > 1 || Math.abs(prevClickedY[noOfSelectedLetters -1] - j) > 1 || noOfSelectedLetters != 1)) {

                            continue;
                        }
                    }
                    // The second tap fixes the direction as previous minus current, so (3,3) then
                    // (3,4) gives directionRow 0 and directionCol -1.
                    if(noOfSelectedLetters==1) {

                        directionRow = prevClickedX[noOfSelectedLetters - 1] - i;
                        directionCol = prevClickedY[noOfSelectedLetters - 1] - j;
                    }
                    int j1;
                    // Only the newest cell can reach this point while pressed, so an undo removes
                    // the top of the selection stack, as storeColor expects.
                    if (isPresses[i][j]) {
                        noOfSelectedLetters--;
                        solutionBuilder[noOfSelectedLetters].setText("");
                        // Restores the color the cell had before the tap, which may be the color
                        // of a word found earlier.
                        if (storeColor[noOfSelectedLetters] == -1) {
                            gridOfAlphabates[i][j].setBackgroundResource(R.color.grid_ws);
                            currentColorValues[i][j] = -1;
                        } else {
                            gridOfAlphabates[i][j].setBackgroundColor(Color.parseColor(highlightColors[storeColor[noOfSelectedLetters]]));
                            currentColorValues[i][j] = storeColor[noOfSelectedLetters];
                        }

                        if (newWord.length() >= 1)
                            newWord.delete(newWord.length() - 1, newWord.length());
                        isPresses[i][j] = false;

                    } else {
                        prevClickedX[noOfSelectedLetters] = i;
                        prevClickedY[noOfSelectedLetters] = j;
                        isPresses[i][j] = true;
                        // The color reserved for the next word to be found is used to paint this
                        // selection.
                        int nextWordColor = colorValue[noOfSoutionFound];
                        // Saves the cell's prior color before overwriting it, so a cell shared
                        // with a found word can get that color back.
                        storeColor[noOfSelectedLetters] = currentColorValues[i][j];
                        currentColorValues[i][j] = nextWordColor;


                        gridOfAlphabates[i][j].setBackgroundColor(Color.parseColor(highlightColors[nextWordColor]));
                        solutionBuilder[noOfSelectedLetters].setText(CharacterClicked);
                        noOfSelectedLetters++;
                        newWord.append(CharacterClicked);

                        boolean validateWord = false;
                        // This check runs after every letter and accepts any entry of either list,
                        // not only the placed solutions, while a slot of its length is empty (a
                        // word found before is still caught as already used). The first such
                        // prefix therefore ends the selection.
                        boolean slotLeft = newWord.length()==4 ? fourLetterFound<fourLetterCount : newWord.length()==5 ? fiveLetterFound<fiveLetterCount : newWord.length()==6 && sixLetterFound<sixLetterCount;
                        // A word is accepted when it is in either list and either a slot of its
                        // length is still open or it was already found this level; a word already
                        // found goes to the already-used branch.
                        if ((Arrays.asList(wordslst).contains(newWord.toString()) || Arrays.asList(words_check).contains(newWord.toString())) && (slotLeft || foundWordColors.containsKey(newWord.toString()))) {
                            validateWord = true;
                            if(foundWordColors.containsKey(newWord.toString()))

                            {
                                new StyleableToast.Builder(this).text("Aready used").
                                        textColor(Color.WHITE).backgroundColor(Color.DKGRAY).
                                        textBold().length(Toast.LENGTH_SHORT).
                                        iconResLeft(R.drawable.sad).iconResRight(R.drawable.sad).show();

                                // Unmarks every cell and resets alpha, because the selection is
                                // dropped.
                                for(j1=0;j1<GRID_SIZE;j1++)
                                {
                                    for(int k=0;k<GRID_SIZE;k++) {
                                        isPresses[j1][k]=false;
                                        gridOfAlphabates[j1][k].setAlpha(1.0f);
                                    }
                                }

                                // The cells are repainted in the color the word got when it was
                                // first found. The count and the word are then reset and the loop
                                // moves on, so no points are given.
                                int foundColor=foundWordColors.get(newWord.toString());
                                for(j1=0;j1<noOfSelectedLetters;j1++)
                                {

                                    gridOfAlphabates[prevClickedX[j1]][prevClickedY[j1]].setBackgroundColor(Color.parseColor(highlightColors[foundColor]));
                                }
                                for(int k=0;k<8;k++)
                                {
                                    solutionBuilder[k].setText("");
                                }

                                noOfSelectedLetters=0;
                                newWord=new StringBuilder("");
                                continue;
                            }
                            // Recorded before scoring, so a second selection of the same word is
                            // caught as already used.
                            foundWordColors.put(newWord.toString(),nextWordColor);

                            for (j1 = 0; j1 < noOfSelectedLetters; j1++) {


                                if (currentColorValues[i][j] == -1) {
                                    gridOfAlphabates[prevClickedX[j1]][prevClickedY[j1]].setBackgroundResource(R.color.grid_ws);
                                } else {
                                    gridOfAlphabates[prevClickedX[j1]][prevClickedY[j1]].setBackgroundColor(Color.parseColor(highlightColors[nextWordColor]));
                                }
                            }

                            // Slot numbers follow the order of solutions: 4-letter slots first,
                            // then 5-letter, then 6-letter. With counts {3,2,0}, the first
                            // 5-letter find takes slot 3 + 0 = 3 and the next one takes slot 4;
                            // the post-increment returns the old count.
                            int slot=0;

                            if(newWord.length()==4)
                                slot=fourLetterFound++;
                            else if(newWord.length()==5)
                                slot=fourLetterCount+fiveLetterFound++;
                            else if(newWord.length()==6)
                                slot=fourLetterCount+fiveLetterCount+sixLetterFound++;

                            // Writes the letters of the word just accepted into that slot. The
                            // placed word of the same length in that slot may be a different word.
                            for(j1=0;j1<newWord.length();j1++) {
                                gridofToBeSearchWords[locationOfWords[slot][0]][locationOfWords[slot][1] + j1].setVisibility(View.VISIBLE);
                                gridofToBeSearchWords[locationOfWords[slot][0]][locationOfWords[slot][1] + j1].setAlpha(1.0f);
                                gridofToBeSearchWords[locationOfWords[slot][0]][locationOfWords[slot][1] + j1].setText(newWord.substring(j1,j1+1));
                            }

                            for(j1 = 0; j1<8; j1++) {
                                solutionBuilder[j1].setText("");
                            }


                            for (j1=0;j1<GRID_SIZE;j1++)
                            {
                                for(int k=0;k<GRID_SIZE;k++) {
                                    isPresses[j1][k]=false;
                                    gridOfAlphabates[j1][k].setAlpha(1.0f);
                                }
                            }
                            // Picks a praise text at random, using the same fold into
                            // 0..Champ.length-1.
                            Random rand = new Random();
                            int x2 = rand.nextInt();
                            x2 = ((x2 % Champ.length) + Champ.length) % Champ.length;
                            new StyleableToast.Builder(this).text(Champ[x2]).
                                    textColor(Color.WHITE).backgroundColor(Color.BLUE).
                                    textBold().iconResLeft(R.drawable.happy).
                                    iconResRight(R.drawable.happy).length(Toast.LENGTH_SHORT).show();

                            newWord = new StringBuilder("");

                            // Counted before the level-complete check below.
                            noOfSoutionFound++;

                            currentTime=SystemClock.uptimeMillis()/1000;
                            // Whole seconds since the level started or since the previous word was
                            // found.
                            long secondsTaken = currentTime - startTimeForWord;

                            // Each word gets an equal share of the level's seconds: 120 / 5 = 24
                            // at level 1, and 115 / 6 = 19 at level 13 with integer division.
                            long reservedTime=(ALLOCATED_TIME-(level>12?(((level-12)*5)):0))/noOfSolutions;
                            long points;
                            // Points depend on word length and speed. noOfSelectedLetters still
                            // holds the word's length here, because it is only reset after
                            // scoring.
                            if (secondsTaken > reservedTime) {

                                // For a 4-letter word over the share, the player gets 23 to 25
                                // points while the overrun is at most the share, and 23 + (share -
                                // overrun) × 3 after that. At level 1, taking 30 s gives an
                                // overrun of 6 and 23 to 25 points; taking 60 s gives 23 + (24 -
                                // 36) × 3 = -13.
                                if (noOfSelectedLetters == 4) {
                                    long timeRem = secondsTaken - reservedTime;

                                    if (timeRem > reservedTime) {
                                        points = 23 + ((reservedTime - timeRem) * 3);
                                    } else {
                                        int x1 = random.nextInt();
                                        x1 = ((x1 % 3) + 3) % 3;
                                        points = 23 + x1;
                                    }
                                } else if (noOfSelectedLetters == 5) {

                                    long timeRem = secondsTaken - reservedTime;

                                    if (timeRem > reservedTime) {
                                        points = 33 + ((reservedTime - timeRem) * 5);
                                    } else {
                                        int x1 = random.nextInt();
                                        x1 = ((x1 % 5) + 5) % 5;
                                        points = 33 + x1;
                                    }
                                } else {
                                    long timeRem = secondsTaken - reservedTime;

                                    if (timeRem > reservedTime) {
                                        points = 43 + ((reservedTime - timeRem) * 7);
                                    } else {
                                        int x1 = random.nextInt();
                                        x1 = ((x1 % 7) + 7) % 7;
                                        points = 43 + x1;
                                    }
                                }
                            } else {
                                // Within the share, points are a base plus a random amount plus a
                                // bonus for each second saved. A 4-letter word found in 10 s at
                                // level 1 scores 33 + 0..4 + (24 - 10) × 5, which is 103 to 107.
                                if (noOfSelectedLetters == 4) {

                                    int x1 = random.nextInt();
                                    x1 = ((x1 % 5) + 5) % 5;
                                    points = 33 + x1 + ((reservedTime - secondsTaken) * 5);
                                } else if (noOfSelectedLetters == 5) {
                                    int x1 = random.nextInt();
                                    x1 = ((x1 % 7) + 7) % 7;
                                    points = 43 + x1 + ((reservedTime - secondsTaken) * 7);
                                } else {
                                    int x1 = random.nextInt();
                                    x1 = ((x1 % 9) + 9) % 9;
                                    points = 53 + x1 + ((reservedTime - secondsTaken) * 9);
                                }
                            }
                            // the word's points get a bonus of (level + 1) tenths
                            currentScore=(int) (currentScore + (points + (level + 1) * .1f * points));
                            // For example, 103 points at level 1 add (int)(103 + 2 × 0.1 × 103),
                            // about 123, to the score.
                            score.setText(Integer.toString(currentScore));
                            noOfSelectedLetters = 0;
                            // The next word's time starts from this find.
                            startTimeForWord = currentTime;
                            // Once all slots are filled, the timer stops and a dialog shows the
                            // next level's word count, which is 6 for levels past 24.
                            if (noOfSoutionFound == noOfSolutions) {

                                progressBarHandler.removeCallbacks(progressBarRunnable);
                                FancyGifDialog.Builder nextLevelDialog = new FancyGifDialog.Builder(FindWords.this)
                                        .setTitle("Level " + level + " Completed")
                                        .setMessage("Target For Level " + (level + 1)+ " Search " + ((level + 1 <= 24) ? wordCountsByLevel[level + 1][0] + wordCountsByLevel[level + 1][1]+wordCountsByLevel[level + 1][2] : 6) + " Words")
                                        .setNegativeBtnText("Cancel")
                                        .setPositiveBtnBackground("#FF4081")
                                        .setPositiveBtnText("Continue")
                                        .setNegativeBtnBackground("#FFA9A7A8")
                                        .isCancellable(false)
                                        .OnPositiveClicked(new FancyGifDialogListener() {
                                            @Override
                                            public void OnClick() {
                                                // level is raised before the new timer start and
                                                // before setData, both of which read it.
                                                level++;
                                                // Taking the current uptime as the level start makes
                                                // the new level's elapsed time begin at 0.
                                                start_timer_progressBar = SystemClock.uptimeMillis() - startTime;

                                                progressBarHandler.postDelayed(progressBarRunnable, 0);

                                                setData();
                                            }
                                        })
                                        .OnNegativeClicked(new FancyGifDialogListener() {
                                            @Override
                                            public void OnClick() {
                                                // Cancel builds no next board, so it ends the game.
                                                endGame();
                                            }
                                        });

                                nextLevelDialog.build();
                            }
                        }
                        // A selection that reaches maxLength letters without being accepted is
                        // cleared: each cell gets its saved color back, every cell is unmarked and
                        // a toast reports it. Shorter selections are kept so the player can extend
                        // them.
                        if (!validateWord && maxLength == noOfSelectedLetters) {
                            for (j1 = 0; j1 < noOfSelectedLetters; j1++) {
                                if (storeColor[j1] != -1) {
                                    gridOfAlphabates[prevClickedX[j1]][prevClickedY[j1]].setBackgroundColor(Color.parseColor(highlightColors[storeColor[j1]]));
                                } else {
                                    gridOfAlphabates[prevClickedX[j1]][prevClickedY[j1]].setBackgroundResource(R.color.grid_ws);
                                }
                                currentColorValues[prevClickedX[j1]][prevClickedY[j1]] = storeColor[j1];
                            }
                            noOfSelectedLetters = 0;

                            for (j1 = 0; j1 < GRID_SIZE; j1++) {
                                for (int k = 0; k < GRID_SIZE; k++) {
                                    isPresses[j1][k] = false;
                                    gridOfAlphabates[j1][k].setAlpha(1.0f);
                                }
                            }

                            new StyleableToast.Builder(this).text("Word does not exist").
                                    textColor(Color.WHITE).backgroundColor(Color.RED).
                                    textBold().
                                    iconResLeft(R.drawable.sad).iconResRight(R.drawable.sad).
                                    length(Toast.LENGTH_SHORT).show();
                            for (int k = 0; k < 8; k++)
                                solutionBuilder[k].setText("");


                            newWord = new StringBuilder("");
                        }
                    }

                }
            }
        }


    }

    /**
     * Loads the layout, binds the views, starts the level timer and the ads, then builds level 1.
     * The timer is posted before setData, but it only runs after onCreate returns on the same main
     * thread, so setData has set the bar's maximum by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_words);

        settingUpTheNativeVariables();
        progressBar.setProgress(0);
        currentTime=SystemClock.uptimeMillis()/1000;
        // The level clock starts from the current uptime, so elapsed level time begins at 0.
        start_timer_progressBar = SystemClock.uptimeMillis() - startTime;
        progressBarHandler.postDelayed(progressBarRunnable, 0);
        currentScore=0;
        mAdView =(AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (mAdView!=null && adRequest != null)
            mAdView.loadAd(adRequest);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
         // Loaded here so that a video may be ready by the first timeout.
         loadRewardedVideoAd();
        prevLevelScore=0;
        setData();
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
    protected void onPause()
    {

        // The timer keeps running while the activity is paused; this flag makes a timeout finish
        // the activity instead of showing dialogs.
        super.onPause();
        isActivityRunning = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the flag so that a later timeout shows the usual dialogs.
        isActivityRunning = true;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Marks the reward so that onRewardedVideoAdClosed offers the replay.
        isRewarded=true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
            // If the reward was earned, a dialog offers to replay the same level. Continue
            // restores prevLevelScore, restarts the timer and rebuilds the board with setData,
            // leaving level unchanged. Closing the video without the reward ends the game.
            if(isRewarded)
            {
                 new FancyGifDialog.Builder(FindWords.this)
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
                                isRewardedVideoStarted=false;
                                // Points gained during the expired level are dropped.
                                currentScore=prevLevelScore;
                                score.setText(Integer.toString(currentScore));


                                // Restarting from the current uptime gives the replay the full
                                // time allowance.
                                start_timer_progressBar = SystemClock.uptimeMillis() - startTime;
                                progressBarHandler.postDelayed(progressBarRunnable, 0);

                                setData();
                            }
                        })
                        .OnNegativeClicked(new FancyGifDialogListener() {
                            @Override
                            public void OnClick() {
                                // Cancel leaves the expired level without a timer, so it ends
                                // the game.
                                endGame();
                            }
                        })
                        .build();
            }
            else
            {
               endGame();
            }




    }
    /**
     * Requests a rewarded video with the id held in StartingActivity.admobAppId_rewardId.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd( StartingActivity.admobAppId_rewardId,
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {


    }

    @Override
    public void onRewardedVideoAdOpened()
    {
        // Clears any earlier reward so that only this video's reward counts, and flags the video
        // as on screen for onStop.
        isRewarded=false;

        isRewardedVideoStarted=true;


    }

    @Override
    public void onRewardedVideoCompleted() {
        // Loads the next video once this one finishes, ready for a later offer.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    protected void onStop() {
        // The level timer is stopped every time. Unless a rewarded video is playing, the activity
        // is also finished, so leaving the app ends the game without showing results.
        super.onStop();
        progressBarHandler.removeCallbacks(progressBarRunnable);
        if(!isRewardedVideoStarted)
            finish();

    }
}
