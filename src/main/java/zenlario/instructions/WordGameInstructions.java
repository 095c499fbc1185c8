/*
 * Demonstrates the word-search game by animating the solution to a fixed puzzle. It places six set
 * words at fixed cells and directions on a 10x10 letter board, fills the remaining cells with
 * random letters, and lists the words in a side panel. onCreate binds the layout's buttons, then
 * setData builds the board and starts solutionAnimator on a main-thread Handler. The animator
 * traces one letter at a time in a color unique to each word, spells the word into eight slots,
 * dims the finished word in the list and pauses two seconds before the next word. The animation
 * state (current word, current letter and a tenth-of-a-second timestamp) lives in fields shared by
 * setData and the runnable. The remaining methods handle navigation: an exit dialog on back, a
 * Google Play Games leaderboard, an ad banner and launching WordSearch.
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

import androidx.appcompat.app.AppCompatActivity;

import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.main_class.WordSearch;
import zenlario.mannu.com.zenlario.R;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class WordGameInstructions extends AppCompatActivity {

    /**
     * Side of the square letter board; every hidden-word cell must fall in 0..9, and the loops
     * over gridOfAlphabates and boardOfString use it as their bound.
     */
    private static final int GRID_SIZE = 10;
    /**
     * Rows in the word-list panel; only rows 0, 2 and 4 are bound to buttons, so any code touching
     * the panel must skip rows 1 and 3 or it hits null.
     */
    private static final int SEARCH_GRID_SIZE = 5;

    // Load data to be set in initial condition
    private String[] highlightColors;
    private String[] paletteColors;
    private String[] solutions;
    /**
     * Letters A to Z by index 0..25, used to pick random filler letters for cells that hold no
     * hidden word.
     */
    private String[] list_chars;
    /**
     * Per-word index into highlightColors, drawn so no two words share a color; the animator turns
     * the chosen string into a color with Color.parseColor.
     */
    private int[] colorValue;
    /**
     * Start cell (row, column) on the letter board for each word in solutions, matched by index.
     */
    private int[][] locationOfSolutions;
    /**
     * Start slot (row, column) of each word in the word-list panel, copied from
     * staticLocationOfWords in setSlutionToBeFind and reused by the animator.
     */
    private int[][] locationOfWords;
    /**
     * Step (row delta, column delta) taken per letter for each word; for example {-1, -1} runs up
     * and to the left.
     */
    private int[][] directionOfSolutions;
    /**
     * Letters written by setHiddenWords; a null cell means no hidden letter there, so setData
     * fills it at random.
     */
    private String[][] boardOfString;
    /**
     * Eight slots where the animator spells the current word letter by letter; the longest word,
     * MEMORY, uses six of them.
     */
    private Button[] solutionBuilder;
    private Button[][] gridOfAlphabates;
    private Button[][] gridofToBeSearchWords;
    Map<Integer, Boolean> indexFlags;
    private Random random;

    /**
     * Word-list start slots as (row, column); setSlutionToBeFind reads set [1], which has one slot
     * per word. Starting columns 0 and 7 in a 13-wide row leave room for words of up to 7 and 6
     * letters respectively.
     */
    private int[][][] staticLocationOfWords = {

            {{0, 0}, {0, 7}, {2, 0}, {2, 7}, {4, 0}},
            {{0, 0}, {0, 7}, {2, 0}, {2, 7}, {4, 0}, {4, 7}}

    };

    /**
     * Resets the board, picks colors, places the words, fills the other cells with random letters
     * and starts the animation. It relies on settingUpTheNativeVariables having already bound
     * every button and loaded highlightColors.
     */
    private void setData() {


        solutions = new String[6];
        colorValue = new int[6];
        solutions[0] = "BRAIN";
        solutions[1] = "MEMORY";
        solutions[2] = "SKILL";
        solutions[3] = "FOCUS";
        solutions[4] = "SPEED";
        solutions[5] = "MIND";


        locationOfSolutions = new int[][]{{1, 1}, {1, 9}, {9, 7}, {9, 0}, {8, 9}, {4, 2}};
        locationOfWords = new int[6][2];

        // Each word's cells are start + j*step. Traced through, all six words stay inside 0..9 and
        // no two share a cell; for example SPEED from (8,9) with step (-1,0) covers rows 8 down to
        // 4 in column 9.
        directionOfSolutions = new int[][]{{1, 1}, {0, -1}, {-1, -1}, {0, 1}, {-1, 0}, {1, 0}};

        // Puts each of the 100 cells back to blank text, full opacity and the grid background
        // before any letters are written.
        for (int i = 0; i < GRID_SIZE; i++)
            for (int j = 0; j < GRID_SIZE; j++) {
                gridOfAlphabates[i][j].setText("");
                gridOfAlphabates[i][j].setAlpha(1);
                gridOfAlphabates[i][j].setBackgroundResource(R.color.grid_ws);

            }

        // Rejection sampling draws a distinct color for each word. Because the first % can be
        // negative, adding the length and taking % again maps any int onto 0..length-1; with eight
        // colors, -13 % 8 = -5, +8 = 3, % 8 = 3. If an earlier word already holds 3, the loop
        // draws again. highlightColors needs at least six entries, or the loop never ends.
        for (int i = 0; i < 6; i++) {
            do {
                colorValue[i] = random.nextInt();
                colorValue[i] = ((colorValue[i] % highlightColors.length) + highlightColors.length) % highlightColors.length;
                boolean rep = false;
                for (int j = 0; j < i; j++)
                    if (colorValue[i] == colorValue[j])
                        rep = true;
                if (!rep)
                    break;
            } while (true);
        }

        // Order matters: boardOfString must hold the word letters before the fill loop below runs,
        // because that loop treats every null cell as filler.
        setHiddenWords();
        setSlutionToBeFind();

        for (int i = 0; i < GRID_SIZE; i++) {
            for (int j = 0; j < GRID_SIZE; j++) {
                if (boardOfString[i][j] != null)
                    gridOfAlphabates[i][j].setText(boardOfString[i][j]);
                else {
                    // The same sign correction as in the color draw maps any int onto 0..25 before
                    // indexing list_chars.
                    int index = random.nextInt();
                    index = ((index % 26) + 26) % 26;
                    gridOfAlphabates[i][j].setText(list_chars[index]);

                }


            }
        }

        // Timestamps are kept in tenths of a second of uptime, the unit the animator compares
        // against. The first letter appears once more than five tenths have passed.
        start_timer_showSolutions = (SystemClock.uptimeMillis()) / 100;
        showSolutions.postDelayed(solutionAnimator, 100);

    }

    /**
     * Writes letter j of word i at start + j*step. For example, SKILL from (9,7) with step (-1,-1)
     * puts K at (8,6) and the last L at (5,3). A step that leaves 0..9 would throw
     * ArrayIndexOutOfBoundsException.
     */
    private void setHiddenWords() {
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < solutions[i].length(); j++) {
                boardOfString[locationOfSolutions[i][0] + j * directionOfSolutions[i][0]]
                        [locationOfSolutions[i][1] + j * directionOfSolutions[i][1]]
                        = solutions[i].substring(j, j + 1);
            }
        }
    }

    /**
     * Hides all bound panel buttons, then shows each word's letters in its slot at full opacity on
     * the unsolved background. The animator later redraws the same slots at half opacity once the
     * word has been traced.
     */
    private void setSlutionToBeFind() {

        for (int i = 0; i < SEARCH_GRID_SIZE; i++) {
            for (int j = 0; j < 13; j++) {
                // The row check keeps the loop off rows 1 and 3, whose array entries are null.
                if (i == 0 || i == 2 || i == 4)
                    gridofToBeSearchWords[i][j].setVisibility(View.INVISIBLE);
            }
        }

        for (int word = 0; word < 6; word++) {

            // For example, word 1 (MEMORY) starts at slot (0,7), so its six letters fill columns 7
            // to 12, the last column in the row.
            locationOfWords[word][0] = staticLocationOfWords[1][word][0];
            locationOfWords[word][1] = staticLocationOfWords[1][word][1];
            for (int j = 0; j < solutions[word].length(); j++) {
                gridofToBeSearchWords[locationOfWords[word][0]]
                        [locationOfWords[word][1] + j].setVisibility(View.VISIBLE);

                gridofToBeSearchWords[locationOfWords[word][0]]
                        [locationOfWords[word][1] + j].setText(solutions[word].substring(j, j + 1));

                gridofToBeSearchWords[locationOfWords[word][0]]
                        [locationOfWords[word][1] + j].
                        setBackgroundResource(R.color.tobesolved_ws);

                gridofToBeSearchWords[locationOfWords[word][0]]
                        [locationOfWords[word][1] + j].setAlpha(1f);
            }

        }

    }

    /**
     * Index of the word being traced, from 0 to 6; reaching 6 ends the animation.
     */
    private int curentWords = 0;
    /**
     * Left at 0, so the runnable's time equals uptime in tenths of a second, the same unit as
     * start_timer_showSolutions.
     */
    private long startTime = 0;
    /**
     * Uptime in tenths of a second when the last letter was shown. Between words it is stamped
     * ahead of now to create the pause.
     */
    private long start_timer_showSolutions;
    /**
     * Index of the next letter to trace within the current word.
     */
    private int currentNoOfAlphabates = 0;
    // runs without a timer by reposting itself on this handler
    private Handler showSolutions = new Handler();
    /**
     * Polls every 100 ms and acts only once the tenths counter is more than 5 past the stamp, so
     * letters appear a little over half a second apart. Every run posts a new copy, and each
     * drawing step posts another with delay 0, so several copies can be queued at once. The stamp
     * is reset in the same run that draws, which keeps the extra copies from advancing twice, and
     * removeCallbacks clears all of them.
     */
    Runnable solutionAnimator = new Runnable() {

        @Override
        public void run() {

            long now = SystemClock.uptimeMillis();
            int time = (int) ((now - startTime) / 100);

            // Reposting first keeps the poll alive on every run, whether or not a letter is drawn
            // this time.
            showSolutions.postDelayed(this, 100);

            if ((time - start_timer_showSolutions) > 5) {
                // The letter's cell is start + step * letter index, painted with the word's
                // highlight color. For example, BRAIN's third letter (index 2) is at (1+2, 1+2) =
                // (3,3).
                gridOfAlphabates[locationOfSolutions[curentWords][0] + directionOfSolutions[curentWords][0] * currentNoOfAlphabates]
                        [locationOfSolutions[curentWords][1] + directionOfSolutions[curentWords][1] * currentNoOfAlphabates].setBackgroundColor(Color.parseColor(highlightColors[colorValue[curentWords]]));

                start_timer_showSolutions = (SystemClock.uptimeMillis()) / 100;
                // Slot index equals letter index, so the word is spelled left to right across
                // solutionBuilder.
                solutionBuilder[currentNoOfAlphabates].setText(solutions[curentWords].substring(currentNoOfAlphabates, currentNoOfAlphabates + 1));
                showSolutions.postDelayed(this, 0);
                currentNoOfAlphabates++;

                // After the last letter, all eight slots are cleared and the word is redrawn in
                // the panel at half opacity to mark it found. The code then moves to the next word
                // and schedules the two-second pause.
                if (currentNoOfAlphabates == solutions[curentWords].length()) {

                    for (int i = 0; i < 8; i++)
                        solutionBuilder[i].setText("");


                    for (int i = 0; i < solutions[curentWords].length(); i++) {
                        gridofToBeSearchWords[locationOfWords[curentWords][0]]
                                [locationOfWords[curentWords][1] + i].setVisibility(View.VISIBLE);
                        gridofToBeSearchWords[locationOfWords[curentWords][0]]
                                [locationOfWords[curentWords][1] + i].setAlpha(0.5f);
                        gridofToBeSearchWords[locationOfWords[curentWords][0]]
                                [locationOfWords[curentWords][1] + i].setText
                                (solutions[curentWords].substring(i, i + 1));
                    }


                    curentWords++;
                    currentNoOfAlphabates = 0;
                    // Stamped 1.4 s ahead: with the half-second check above, the next letter
                    // comes 2 s from now whichever queued copy runs first.
                    start_timer_showSolutions = (SystemClock.uptimeMillis() + 1400) / 100;
                    showSolutions.postDelayed(this, 2000);

                }
                // Stopping here is required, because a later run would index past the six words.
                // removeCallbacks drops every queued copy of the runnable, including those posted
                // just above.
                if (curentWords == 6)
                    showSolutions.removeCallbacks(solutionAnimator);
            }
        }

    };

    /**
     * Must run after setContentView, because it binds views with findViewById. It also loads both
     * color string arrays and allocates boardOfString.
     */
    private void settingUpTheNativeVariables() {
        indexFlags = new TreeMap<Integer, Boolean>();
        highlightColors = getResources().getStringArray(R.array.color_ws);
        paletteColors = getResources().getStringArray(R.array.color_palatte);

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


        solutionBuilder = new Button[8];
        solutionBuilder[0] = (Button) findViewById(R.id.solution01);
        solutionBuilder[1] = (Button) findViewById(R.id.solution02);
        solutionBuilder[2] = (Button) findViewById(R.id.solution03);
        solutionBuilder[3] = (Button) findViewById(R.id.solution04);
        solutionBuilder[4] = (Button) findViewById(R.id.solution05);
        solutionBuilder[5] = (Button) findViewById(R.id.solution06);
        solutionBuilder[6] = (Button) findViewById(R.id.solution07);
        solutionBuilder[7] = (Button) findViewById(R.id.solution08);


        // Board IDs are a row digit followed by a column from 01 to 10; for example grid305 binds
        // to [3][4].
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


        // Only rows 0, 2 and 4 get buttons; for example searchWord207 binds to [2][6].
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

        gridofToBeSearchWords[4][0] = (Button) findViewById(R.id.searchWord401);
        gridofToBeSearchWords[4][1] = (Button) findViewById(R.id.searchWord402);
        gridofToBeSearchWords[4][2] = (Button) findViewById(R.id.searchWord403);
        gridofToBeSearchWords[4][3] = (Button) findViewById(R.id.searchWord404);
        gridofToBeSearchWords[4][4] = (Button) findViewById(R.id.searchWord405);
        gridofToBeSearchWords[4][5] = (Button) findViewById(R.id.searchWord406);
        gridofToBeSearchWords[4][6] = (Button) findViewById(R.id.searchWord407);
        gridofToBeSearchWords[4][7] = (Button) findViewById(R.id.searchWord408);
        gridofToBeSearchWords[4][8] = (Button) findViewById(R.id.searchWord409);
        gridofToBeSearchWords[4][9] = (Button) findViewById(R.id.searchWord410);
        gridofToBeSearchWords[4][10] = (Button) findViewById(R.id.searchWord411);
        gridofToBeSearchWords[4][11] = (Button) findViewById(R.id.searchWord412);
        gridofToBeSearchWords[4][12] = (Button) findViewById(R.id.searchWord413);

        // Every cell starts null. setHiddenWords fills the word cells, and the remaining nulls
        // mark cells for random filler.
        boardOfString = new String[GRID_SIZE][GRID_SIZE];

    }

    private AdView mAdView;

    /**
     * Reads gethigh(13) from StartingActivity.dbConnection. A result of 1 hides the banner; any
     * other value builds an AdRequest, shows the banner and loads it.
     */
    private void showMobileAds() {

        int gethigh = StartingActivity.dbConnection.gethigh(13);

        mAdView = (AdView) findViewById(R.id.adView);
        if (gethigh != 1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            if (mAdView != null && adRequest != null) {
                mAdView.setVisibility(View.VISIBLE);
                mAdView.loadAd(adRequest);
            }
        } else if (mAdView != null)
            mAdView.setVisibility(View.GONE);
    }

    /**
     * Returns to StartingActivity with isStarted set to false and finishes this activity so it
     * leaves the back stack.
     */
    public void backToHome(View view) {
        Intent intent = new Intent(this, StartingActivity.class);
        intent.putExtra("isStarted", false);
        startActivity(intent);
        finish();
    }

    /**
     * Shows a confirm dialog that cannot be cancelled, so it closes only through its buttons. The
     * yes button finishes the activity, and every click dismisses the dialog.
     */
    public void handleBackPressed() {

        CustomDialogClass cdc = new CustomDialogClass(this) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_yes:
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
        cdc.textView.setText("Do you want to Exit?");
        cdc.yes.setText("Yes");
        cdc.no.setText("No");
    }

    /**
     * This method and onKeyDown below both route back presses to the same exit dialog.
     */
    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * The call order is required: the layout must be set before views are bound, and binding and
     * color loading must come before setData, which also starts the animation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_word_game_instructions);
        settingUpTheNativeVariables();
        setData();
        showMobileAds();
    }

    /**
     * Removes every queued copy of solutionAnimator so none runs against the views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        showSolutions.removeCallbacks(solutionAnimator);
    }

    @Override
    public boolean onKeyDown(int key_code, KeyEvent event) {
        // Back opens the exit dialog and is consumed here; other keys keep their default handling.
        if (key_code == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(key_code, event);
    }

    /**
     * Needs a signed-in Google account. The leaderboard intent arrives asynchronously and is
     * started with RC_LEADERBOARD_UI; without an account, a toast asks the user to sign in
     * instead.
     */
    public void showLeaderBoard(View view) {
        final GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            if (Games.getLeaderboardsClient(this, account) != null) {
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .getLeaderboardIntent(getString(R.string.leaderboard_word_search))
                        .addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                startActivityForResult(intent, StartingActivity.RC_LEADERBOARD_UI);
                            }
                        });
            }
        } else {
            new StyleableToast.Builder(this).text("Please SignIn to View LeaderBoard")
                    .textColor(Color.WHITE)
                    .backgroundColor(Color.BLUE)
                    .textBold()
                    .iconResLeft(R.drawable.sad)
                    .iconResRight(R.drawable.sad)
                    .show();
        }
    }

    /**
     * Launches the WordSearch game and finishes this screen, so pressing back in the game does not
     * return here.
     */
    public void startGame(View view) {
        Intent intent = new Intent(this, WordSearch.class);
        startActivity(intent);
        finish();
    }

    /**
     * Does the same as startGame: opens WordSearch and finishes this screen.
     */
    public void startWordSearch(View view) {
        Intent intent = new Intent(this, WordSearch.class);
        startActivity(intent);
        finish();
    }
}
