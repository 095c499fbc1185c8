/*
 * Holds the whole puzzle in one int: each bit is a stick place, and static helpers read digits
 * from it, judge it and move sticks, while the activity maps the same bit numbers onto 22 views.
 * onCreate wires the views, deals a puzzle with newPuzzle() and starts a one-second countdown on
 * customHandler; onClick changes board and redraws, and when the countdown reaches 0 the score
 * goes to ShowMsResult. puzzle keeps the board as dealt so a wrong move can be undone, and lifted
 * holds the place picked up, or -1.
 */
package zenlario.main_class;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowMsResult;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Game screen: a false equation a + b = c or a - b = c of single digits in matchsticks. The player
 * lifts one stick and puts it on an empty place; a true equation scores 10 and deals the next
 * puzzle. Each round lasts 60 seconds.
 */
public class MatchSticksNew extends AppCompatActivity implements View.OnClickListener {

    /**
     * Segments a, b, c, d, e, f, g of the digits 0..9, one bit each in that order.
     */
    static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    /**
     * A board keeps one bit per stick place: bits 0..6, 7..13 and 14..20 are the segments of a, b
     * and c, and bit 21 is the upright stick of the plus sign.
     */
    static final int PLACES = 22, PLUS = 21;
    /**
     * Background colours for a stick, an empty place and the lifted stick.
     */
    private static final int STICK = 0xFFD9822B, EMPTY = 0x22000000, LIFTED = Color.RED;

    View[] places;
    int board, puzzle, lifted = -1;
    int score, remainingTime;
    TextView timeView, scoreView;
    String[] Champ = {"Cool", "Amazing", "Excellent", "Perfect", "Well Done", "Awesome", "Fantastic", "Superb"};
    private AdView mAdView;
    private Handler customHandler = new Handler();

    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements first, so the display shows 59 after the first second and the result
            // opens on the tick that reaches 0; the runnable reposts itself only while time
            // remains.
            remainingTime--;
            // %02d pads to two digits, so 5 seconds shows as 05.
            timeView.setText("Time\n" + String.format("%02d", remainingTime));
            if (remainingTime <= 0) {
                ShowResultActivity();
            } else {
                customHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The digit the seven segment bits show, or -1 when they show none.
     */
    static int digitOf(int segments) {
        // Needs an exact match of all seven bits; an extra or a missing segment gives -1.
        for (int i = 0; i < 10; i++) {
            if (DIGITS[i] == segments) {
                return i;
            }
        }
        return -1;
    }

    static int digitAt(int board, int position) {
        // Shifts by 7 * position and keeps 7 bits: position 2 takes bits 14..20.
        return digitOf((board >> (7 * position)) & 0x7F);
    }

    static boolean isTrue(int board) {
        int a = digitAt(board, 0), b = digitAt(board, 1), c = digitAt(board, 2);
        // A board showing a non-digit is never true.
        if (a < 0 || b < 0 || c < 0) {
            return false;
        }
        // A set plus bit means a + b == c and a clear one means a - b == c, so a negative
        // difference can never match a digit.
        return ((board >> PLUS) & 1) == 1 ? a + b == c : a - b == c;
    }

    /**
     * Moves the stick at place from to the empty place to.
     */
    static int move(int board, int from, int to) {
        // Assumes from is set and to is clear, or the number of sticks changes. Example: moving
        // from place 3 to place 10 clears bit 3 and sets bit 10.
        return (board & ~(1 << from)) | (1 << to);
    }

    /**
     * Takes a random true equation and moves one of its sticks so that every digit stays a digit
     * and the equation turns false. Moving that stick back solves the puzzle.
     */
    static int makePuzzle(Random rand) {
        // Retries with new operands until the result is a single digit and at least one move gives
        // a false equation.
        while (true) {
            int a = rand.nextInt(10), b = rand.nextInt(10);
            boolean plus = rand.nextBoolean();
            // Example: a = 7, b = 5 with plus gives 12 and is skipped; with minus it gives 2 and
            // is kept.
            int c = plus ? a + b : a - b;
            if (c < 0 || c > 9) {
                continue;
            }
            int solved = DIGITS[a] | (DIGITS[b] << 7) | (DIGITS[c] << 14) | ((plus ? 1 : 0) << PLUS);
            // 22 * 22 slots fit every from-to pair, so count can never overflow the array.
            int[] candidates = new int[PLACES * PLACES];
            int count = 0;
            for (int from = 0; from < PLACES; from++) {
                for (int to = 0; to < PLACES; to++) {
                    // Only moves from a stick to an empty place are tried, including lifting the
                    // plus bit, which turns + into -, or setting it, which turns - into +.
                    if (((solved >> from) & 1) == 0 || ((solved >> to) & 1) == 1) {
                        continue;
                    }
                    int t = move(solved, from, to);
                    if (digitAt(t, 0) >= 0 && digitAt(t, 1) >= 0 && digitAt(t, 2) >= 0 && !isTrue(t)) {
                        candidates[count++] = t;
                    }
                }
            }
            if (count > 0) {
                return candidates[rand.nextInt(count)];
            }
        }
    }

    /**
     * A new Random per puzzle; drawBoard needs places, so this runs only after onCreate has filled
     * them.
     */
    private void newPuzzle() {
        puzzle = makePuzzle(new Random());
        board = puzzle;
        lifted = -1;
        drawBoard();
    }

    private void drawBoard() {
        for (int i = 0; i < PLACES; i++) {
            // The lifted place is drawn red even though its bit is still set; the stick only moves
            // when an empty place is tapped.
            places[i].setBackgroundColor(i == lifted ? LIFTED : ((board >> i) & 1) == 1 ? STICK : EMPTY);
        }
    }

    /**
     * A tap on a stick lifts it and a tap on an empty place puts the lifted stick there, after
     * which the equation is judged.
     */
    @Override
    public void onClick(View current) {
        // Finds the tapped view's index by identity; every view with this listener is in places,
        // so the loop stops in range.
        int place = 0;
        while (places[place] != current) {
            place++;
        }
        if (((board >> place) & 1) == 1) {
            // Tapping the lifted stick again drops it, and tapping another stick lifts that one
            // instead.
            lifted = place == lifted ? -1 : place;
            drawBoard();
            return;
        }
        // An empty place tapped with nothing lifted is ignored.
        if (lifted < 0) {
            return;
        }
        board = move(board, lifted, place);
        lifted = -1;
        // Any true equation counts, not just the one the puzzle was made from.
        if (isTrue(board)) {
            score += 10;
            scoreView.setText("Score\n" + Integer.toString(score));
            new StyleableToast
                    .Builder(this)
                    .text(Champ[new Random().nextInt(Champ.length)])
                    .textColor(Color.WHITE)
                    .backgroundColor(Color.BLUE)
                    .textBold()
                    .iconResLeft(R.drawable.happy)
                    .iconResRight(R.drawable.happy)
                    .show();
            newPuzzle();
        } else {
            new StyleableToast
                    .Builder(this)
                    .text("WRONG")
                    .textColor(Color.WHITE)
                    .backgroundColor(Color.RED)
                    .textBold()
                    .iconResLeft(R.drawable.sad)
                    .iconResRight(R.drawable.sad)
                    .show();
            if (StartingActivity.dbConnection.gethigh(10) == 1) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
            }
            // A wrong move puts every stick back as dealt, so each try starts from the puzzle.
            board = puzzle;
            drawBoard();
        }
    }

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

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    public void backToHome(View view) {
        Intent intent = new Intent(this, StartingActivity.class);
        intent.putExtra("isStarted", false);
        startActivity(intent);
        finish();
    }

    /**
     * Match sticks is game index 1 of the result screen.
     */
    private void ShowResultActivity() {
        Intent intent = new Intent(getBaseContext(), ShowMsResult.class);
        intent.putExtra("score", score);
        intent.putExtra("index", 1);
        intent.putExtra("timer", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_sticks_new);
        showMobileAds();
        timeView = findViewById(R.id.time_match);
        scoreView = findViewById(R.id.score_match);
        int[] digitIds = {R.id.match_digit1, R.id.match_digit2, R.id.match_digit3};
        int[] segmentIds = {R.id.seg_a, R.id.seg_b, R.id.seg_c, R.id.seg_d, R.id.seg_e, R.id.seg_f, R.id.seg_g};
        places = new View[PLACES];
        // Place 7 * d + s is segment s of digit d, matching the bit layout, so segment 0 of the
        // second digit is place 7.
        for (int d = 0; d < 3; d++) {
            View digit = findViewById(digitIds[d]);
            for (int s = 0; s < 7; s++) {
                places[7 * d + s] = digit.findViewById(segmentIds[s]);
            }
        }
        places[PLUS] = findViewById(R.id.match_plus);
        // All 22 places share this activity as listener, which is why onClick searches places.
        for (View place : places) {
            place.setOnClickListener(this);
        }
        scoreView.setText("Score\n0");
        remainingTime = 60;
        timeView.setText("Time\n60");
        newPuzzle();
        // The first tick runs one second after the first puzzle is drawn.
        customHandler.postDelayed(timerRunnable, 1000);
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
        // Leaving the screen stops the countdown and finishes the activity, so a round is never
        // resumed.
        customHandler.removeCallbacks(timerRunnable);
        finish();
    }

    private void showMobileAds() {
        int adsRemovedFlag = StartingActivity.dbConnection.gethigh(13);
        mAdView = findViewById(R.id.adView);
        // Ads load unless gethigh(13) reads exactly 1.
        if (adsRemovedFlag != 1) {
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
}
