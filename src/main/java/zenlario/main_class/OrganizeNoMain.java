/*
 * Drives rounds through the shared handler: setvalue() places the level's numbers and posts
 * hideRunnable, which covers them and starts the answer clock, and onClick then checks taps
 * against nextNumber. A completed level adds a time-based award and posts nextLevelRunnable for
 * the next setvalue(), while a wrong tap reveals the board and posts wrongRunnable, which opens
 * ShowResult. inputEnabled is cleared whenever numbers are being shown or a round has ended, so
 * taps count only between the hide and the end of the round.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowResult;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Number-order game. Level n puts the numbers 1..n+2 on random cells, covers them after half a
 * second per number, and the player taps the covered cells in ascending order.
 */
public class OrganizeNoMain extends AppCompatActivity implements View.OnClickListener {

    final int gridSize = 6;
    /**
     * buttons[r][c] and cellNumbers[r][c] describe the same cell.
     */
    Button buttons[][];
    /**
     * Number on each cell, 0 for an empty cell.
     */
    int cellNumbers[][];
    /**
     * level starts at 1, nextNumber is the next value to tap and restarts at 1 each round, and
     * currentScore_Global is the running score sent to ShowResult.
     */
    int level, nextNumber, currentScore_Global;
    boolean inputEnabled;
    TextView levelText, scoreText;
    /**
     * Uptime at the moment the numbers were covered; the award counts elapsed time from here.
     */
    long answerStartMillis;
    private String Champ[] = {"Cool", "Stunning", "Amazing", "Thumbs Up", "Fabulous", "Excellent", "Perfect", "Well Done", "Awesome", "Fantastic",
            "Splendid", "Mind Blowing", "Tremendous", "Incredible", "Superb", "OutStanding", "Magnificent", "WonderFul", "Unbelievable", "Impressive"};
    private Handler handler = new Handler();
    private AdView mAdView;

    private void ShowResultActivity(){
        Intent i = new Intent(getBaseContext(), ShowResult.class);
        i.putExtra("score",currentScore_Global);
        i.putExtra("index",5);                                   // 5 means it is Organize the Numbers
        startActivity(i);
        finish();
    }

    /**
     * Capped at the 36 cells, or setvalue could never place every number.
     */
    private int numberCount(){
        // Level 1 gives 3 numbers, and level 34 reaches the 36-cell cap.
        return (level + 2 > gridSize * gridSize) ? gridSize * gridSize : level + 2;
    }

    private void setvalue(){
        inputEnabled = false;
        nextNumber = 1;
        levelText.setText("Level " + level);
        // Every cell is cleared and hidden first, so only this round's numbers are visible or
        // tappable.
        for (int r = 0; r < gridSize; r++) {
            for (int c = 0; c < gridSize; c++) {
                cellNumbers[r][c] = 0;
                buttons[r][c].setText("");
                buttons[r][c].setVisibility(View.INVISIBLE);
                buttons[r][c].setBackgroundResource(R.drawable.c1);
            }
        }
        Random rand = new Random();
        for (int k = 1; k <= numberCount(); k++) {
            int l, m;
            // Draws random cells until an empty one turns up; the cap in numberCount keeps a free
            // cell for every number.
            do {
                l = rand.nextInt(gridSize);
                m = rand.nextInt(gridSize);
            } while (cellNumbers[l][m] != 0);
            cellNumbers[l][m] = k;
            buttons[l][m].setVisibility(View.VISIBLE);
            buttons[l][m].setBackgroundResource(R.drawable.a);
            buttons[l][m].setText(k + "");
        }
        // The show time grows with the count: 3 numbers stay 1.5 s and 10 stay 5 s.
        handler.postDelayed(hideRunnable, numberCount() * 500L);
    }

    private void showMobileAds(){
        // Ads load unless gethigh(13) reads exactly 1.
        int high = StartingActivity.dbConnection.gethigh(13);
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

    public void backToHome(View v){
        Intent lIntent = new Intent(this, StartingActivity.class);
        lIntent.putExtra("isStarted",false);
        startActivity(lIntent);
        finish();
    }

    public void handleBackPressed() {
        CustomDialogClass cdc = new CustomDialogClass(this) {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_yes:
                        // Only Yes finishes the game; No just closes the dialog.
                        OrganizeNoMain.this.finish();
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
    public void onClick(View v) {
        if (!inputEnabled)
            return;
        // The tapped view is matched by id, so every cell button needs its own id.
        for (int i = 0; i < gridSize; i++) {
            for (int j = 0; j < gridSize; j++) {
                // Empty cells (0) and numbers already found (below nextNumber) ignore taps.
                if (v.getId() == buttons[i][j].getId() && cellNumbers[i][j] >= nextNumber) {
                    if (cellNumbers[i][j] == nextNumber) {
                        buttons[i][j].setBackgroundResource(R.drawable.a);
                        buttons[i][j].setText(nextNumber + "");
                        nextNumber++;
                        if (nextNumber > numberCount()) {                        // level completed
                            inputEnabled = false;
                            // Same award as the pattern game: fullAward scaled by the time left
                            // out of timeLimit tenths of a second, never below half of fullAward.
                            long elapsedTenths = (SystemClock.uptimeMillis() - answerStartMillis) / 100L;
                            // Level 1 gives timeLimit 22 tenths, fullAward 36 and minAward 18.
                            // Finishing in 0.5 s gives 36 * 17 / 22 = 27; at 1.1 s or later,
                            // including times past the limit that make award negative, the player
                            // gets 18.
                            long timeLimit = (17 + 5 * level);
                            long fullAward = (29 + 7 * level);
                            long minAward = (fullAward * 50) / 100;
                            long award = (fullAward * (timeLimit - elapsedTenths)) / timeLimit;
                            currentScore_Global += (award > minAward) ? award : minAward;
                            scoreText.setText("Score " + currentScore_Global);
                            // The level rises before nextLevelRunnable runs, so the next
                            // setvalue() deals one more number.
                            level += 1;
                            new StyleableToast.Builder(OrganizeNoMain.this).text(Champ[new Random().nextInt(Champ.length)]).
                                    textColor(Color.WHITE).
                                    backgroundColor(Color.BLUE).
                                    textBold().
                                    iconResLeft(R.drawable.happy).
                                    iconResRight(R.drawable.happy).show();
                            // A one-second pause lets the toast show before the board is dealt
                            // again; input stays off meanwhile.
                            handler.postDelayed(nextLevelRunnable, 1000L);
                        }
                    } else {
                        // Any covered number above nextNumber is a wrong tap and ends the game.
                        new StyleableToast.Builder(OrganizeNoMain.this).text("WRONG").
                                textColor(Color.WHITE).
                                backgroundColor(Color.RED).
                                textBold().
                                iconResLeft(R.drawable.sad).
                                iconResRight(R.drawable.sad).show();
                        inputEnabled = false;
                        // Shows every number before the result screen opens.
                        for (int r = 0; r < gridSize; r++) {
                            for (int c = 0; c < gridSize; c++) {
                                if (cellNumbers[r][c] != 0) {
                                    buttons[r][c].setBackgroundResource(R.drawable.a);
                                    buttons[r][c].setText(cellNumbers[r][c] + "");
                                }
                            }
                        }
                        // Vibration happens only when gethigh(10) reads exactly 1.
                        if(StartingActivity.dbConnection.gethigh(10)==1) {
                            Vibrator v1 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            v1.vibrate(400);
                        }
                        // The result screen opens 1.5 s later so the revealed board can be seen.
                        handler.postDelayed(wrongRunnable, 1500L);
                    }
                    // Stops once the tapped cell is handled; a tap that matches no eligible cell
                    // falls through and does nothing.
                    return;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organize_no_main);
        buttons = new Button[gridSize][gridSize];
        cellNumbers = new int[gridSize][gridSize];

        levelText = (TextView) findViewById(R.id.organize_level);
        scoreText = (TextView) findViewById(R.id.organize_score);

        LinearLayout grid = (LinearLayout) findViewById(R.id.organize_grid);
        for(int i = 0; i < gridSize; i++){
            for(int j = 0; j < gridSize; j++){
                // Expects organize_grid to hold gridSize row layouts, each with gridSize buttons;
                // any other child type fails the casts.
                buttons[i][j] = (Button) ((LinearLayout) grid.getChildAt(i)).getChildAt(j);
                buttons[i][j].setOnClickListener(this);
            }
        }
        level = 1;
        currentScore_Global = 0;
        scoreText.setText("Score " + currentScore_Global);

        showMobileAds();
        // setvalue needs the buttons, texts and level set above, so it runs last.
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
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends the game.
        finish();
        // Removing every callback drops any pending hide, next-level or result post, so a game
        // left during a pause opens no further round or result screen.
        handler.removeCallbacksAndMessages(null);
    }

    Runnable hideRunnable = new Runnable() {
        public void run() {
            for (int r = 0; r < gridSize; r++) {
                for (int c = 0; c < gridSize; c++) {
                    if (cellNumbers[r][c] != 0) {
                        buttons[r][c].setBackgroundResource(R.drawable.emoji4);
                        buttons[r][c].setText("");
                    }
                }
            }
            // The clock starts only once the numbers are covered, so the show time is not counted
            // against the award.
            answerStartMillis = SystemClock.uptimeMillis();
            // Taps are accepted from here until the level ends or a wrong tap is made.
            inputEnabled = true;
        }
    };

    Runnable nextLevelRunnable = new Runnable() {
        public void run() {
            setvalue();
        }
    };

    Runnable wrongRunnable = new Runnable() {
        public void run() {
            ShowResultActivity();
        }
    };
}
