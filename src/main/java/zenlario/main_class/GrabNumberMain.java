/*
 * Runs the swift memory game as a loop of two steps on the main thread: setvalue() deals and shows
 * a new number, and hideRunnable, posted showTime later, hides it and fills the four buttons.
 * grab() then judges the tapped button; a right answer starts setvalue() again with one more
 * digit, while a wrong one opens ShowResult with the score. inputEnabled is the gate shared by
 * these steps, so taps count only after the buttons are filled and only once per round.
 */
package zenlario.main_class;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowResult;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Random;

/**
 * Swift memory: a number is shown for showTime ms, then hidden, and four buttons offer it among
 * numbers that differ from it in one digit. A right grab scores and the next number has one more
 * digit; a wrong grab ends the game.
 */
public class GrabNumberMain extends AppCompatActivity {

    /**
     * How long the number stays visible, in milliseconds, before hideRunnable replaces it with
     * "?".
     */
    static final long showTime = 2000L;
    Button buttons[];
    TextView numberText, scoreText;
    String shownNumber;
    /**
     * digits starts at 3 and grows by one per right answer; score adds 10 * digits before that
     * growth, so the first three rounds give 30, 40 and 50.
     */
    int digits, score;
    /**
     * False while the number is showing and right after a tap, so extra taps are ignored until the
     * next round's buttons are filled.
     */
    boolean inputEnabled;
    private String Champ[] = {"Cool", "Stunning", "Amazing", "Thumbs Up", "Fabulous", "Excellent", "Perfect", "Well Done", "Awesome", "Fantastic",
            "Splendid", "Mind Blowing", "Tremendous", "Incredible", "Superb", "OutStanding", "Magnificent", "WonderFul", "Unbelievable", "Impressive"};
    private Handler show_handler = new Handler();
    private Random rand = new Random();
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_number_main);
        numberText = (TextView) findViewById(R.id.gn_number);
        scoreText = (TextView) findViewById(R.id.gn_score);
        buttons = new Button[]{(Button) findViewById(R.id.gn_b1), (Button) findViewById(R.id.gn_b2),
                (Button) findViewById(R.id.gn_b3), (Button) findViewById(R.id.gn_b4)};
        digits = 3;
        score = 0;
        showMobileAds();
        setvalue();
    }

    private void setvalue() {
        inputEnabled = false;
        // The first digit is drawn from 1..9 and the rest from 0..9, so the number always has
        // exactly digits digits: with 3 it lies between 100 and 999.
        shownNumber = Integer.toString(1 + rand.nextInt(9));
        for (int i = 1; i < digits; i++) {
            shownNumber += rand.nextInt(10);
        }
        numberText.setText(shownNumber);
        // Buttons stay hidden until hideRunnable fills them, so old answers cannot be tapped while
        // the number shows.
        for (Button b : buttons) {
            b.setVisibility(View.INVISIBLE);
        }
        show_handler.postDelayed(hideRunnable, showTime);
    }

    /**
     * The shown number with one digit changed; the first digit never becomes 0.
     */
    private String nearNumber() {
        char d[] = shownNumber.toCharArray();
        // i picks one position; the loop redraws until the new digit differs from the old one and
        // is not a leading 0, which leaves 8 choices for the first position and 9 for the others,
        // so it always ends.
        int i = rand.nextInt(digits);
        char c;
        do {
            c = (char) ('0' + rand.nextInt(10));
        } while (c == d[i] || (i == 0 && c == '0'));
        d[i] = c;
        return new String(d);
    }

    Runnable hideRunnable = new Runnable() {
        public void run() {
            numberText.setText("?");
            // answer is the button that gets shownNumber itself; the other three get nearNumber
            // results.
            int answer = rand.nextInt(buttons.length);
            HashSet<String> used = new HashSet<>();
            used.add(shownNumber);
            for (int i = 0; i < buttons.length; i++) {
                String s = shownNumber;
                if (i != answer) {
                    // used.add returns false for a repeat, so the loop redraws until each button
                    // has a distinct number; with 3 digits there are 8 + 9 + 9 = 26 near numbers,
                    // more than the three needed.
                    do {
                        s = nearNumber();
                    } while (!used.add(s));
                }
                buttons[i].setText(s);
                buttons[i].setVisibility(View.VISIBLE);
            }
            inputEnabled = true;
        }
    };

    public void grab(View v) {
        if (!inputEnabled)
            return;
        inputEnabled = false;
        // Buttons are compared by their text, and because the texts are distinct only the answer
        // button can match.
        if (((Button) v).getText().toString().equals(shownNumber)) {
            score += 10 * digits;
            scoreText.setText(Integer.toString(score));
            digits += 1;
            new StyleableToast.Builder(this).text(Champ[rand.nextInt(Champ.length)]).
                    textColor(Color.WHITE).
                    backgroundColor(Color.BLUE).
                    textBold().
                    iconResLeft(R.drawable.happy).
                    iconResRight(R.drawable.happy).show();
            setvalue();
        } else {
            new StyleableToast.Builder(this).text("WRONG").
                    textColor(Color.WHITE).
                    backgroundColor(Color.RED).
                    textBold().
                    iconResLeft(R.drawable.sad).
                    iconResRight(R.drawable.sad).show();
            // Vibration happens only when gethigh(10) reads exactly 1.
            if (StartingActivity.dbConnection.gethigh(10) == 1) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(400);
            }
            ShowResultActivity();
        }
    }

    private void ShowResultActivity() {
        Intent i = new Intent(getBaseContext(), ShowResult.class);
        i.putExtra("score", score);
        i.putExtra("index", 6);                                   // 6 means it is Swift Memory
        startActivity(i);
        finish();
    }

    private void showMobileAds() {
        // Ads load unless gethigh(13) reads exactly 1, which hides the banner instead.
        int high = StartingActivity.dbConnection.gethigh(13);
        mAdView = (AdView) findViewById(R.id.adView);

        if (high != 1) {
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

    public void backToHome(View v) {
        Intent lIntent = new Intent(this, StartingActivity.class);
        lIntent.putExtra("isStarted", false);
        startActivity(lIntent);
        finish();
    }

    public void handleBackPressed() {
        CustomDialogClass cdc = new CustomDialogClass(this) {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_yes:
                        GrabNumberMain.this.finish();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog and is consumed here; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
