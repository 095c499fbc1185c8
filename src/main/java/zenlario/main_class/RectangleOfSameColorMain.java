/*
 * Runs a timed 10 by 10 puzzle in which the player taps four buttons that should be the corners of
 * a rectangle whose corners share one color. setvalue() builds each board: setWholeDataSet() gives
 * every cell one of five random colors, and setvalueOfSameColor() then plants five same-colored
 * rectangles whose areas come from successively higher ranges of ten. onClick() reads and resets
 * the shared state in colorIndex, selected and the static rect and selectedCount. A correct fourth
 * tap scores ten points per enclosed cell, after which pauseRunnable and resumeRunnable blank the
 * board for a moment and rebuild it through setvalue(). timerRunnable counts 60 seconds down, and
 * timeUpRunnable waits for zero, then shows an interstitial ad or goes straight to the result
 * screen with the score.
 */
package zenlario.main_class;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.database_operations.DBConnection;
import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowResult;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Implements View.OnClickListener itself so that one onClick() serves all hundred cells; clicks
 * and the handler runnables all run on the main thread, so each runs to completion before the next
 * starts.
 */
public class RectangleOfSameColorMain extends AppCompatActivity implements View.OnClickListener {

    /**
     * Allocated 12 by 12 in onCreate(), but only rows and columns 0 to 9 are looked up from the
     * layout and used by the loops.
     */
    Button[][]buttons;
    /**
     * True while a cell is highlighted as part of the current attempt; onClick() uses it to tell a
     * select tap from an unselect tap.
     */
    boolean[][]selected;
    /**
     * Set true at the corners of every rectangle planted by setvalueOfSameColor(); setvalue()
     * replaces it with a fresh all-false array before each new board.
     */
    boolean matched[][];

    /**
     * Color of each cell as an index from 0 to 4; the same index picks the plain look from
     * colorDrawables and the highlighted look from selectedColorDrawables, and corners match only
     * when their indices are equal.
     */
    int colorIndex[][];
    /**
     * Static, so this and selectedCount are shared by every instance of the activity. setvalue()
     * and a completed four-tap attempt reset the count. Each row holds the {row, column} of a
     * selected cell, in tap order; unselecting a cell removes its row.
     */
    private static int [][]rect;
    private static int selectedCount = 0;
    /**
     * Ten points per cell of each matched rectangle, shown in scoreView and passed to the result
     * screen.
     */
    int score;
    int hintCount;
    int wrongCount=0;
    int matchCount;
    /**
     * remainingTime starts at 0 and is first set by timerRunnable; timeUpRunnable ends the game
     * once it is 0 or below.
     */
    int validSets = 1,remainingTime;
    TextView timeView,scoreView;
    Intent intent;
    Activity activity;
    String []colorNames;
    DBConnection dbConnection=new DBConnection(this);
    /**
     * Whole seconds of SystemClock.uptimeMillis() when the game began; because startTime stays 0,
     * elapsedMillis is the uptime itself and the countdown is measured against this offset.
     */
    int startSeconds;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private int[] valueOfRectangle;
    private  String []Champ;

    /**
     * Plain drawables for colors 0 to 4; selectedColorDrawables at the same index is the
     * highlighted look of that color, so both arrays must keep the same order and a length of
     * five, which every ((n % 5) + 5) % 5 index relies on.
     */
    private int []colorDrawables=new int[]{R.drawable.c3,R.drawable.col5,R.drawable.col3,R.drawable.col4,R.drawable.ac1};
    private int []selectedColorDrawables=new int[]{R.drawable.c33,R.drawable.col53,R.drawable.col33,R.drawable.col433,R.drawable.ac13};
    private boolean isCompleted = false;
    private long startTime = 0L;

    //the runnables below repost themselves on these handlers instead of using a timer
    private Handler timerHandler = new Handler();
    private Handler timeUpHandler = new Handler();
    private Handler  pauseHandler = new Handler(), resumeHandler = new Handler();
    /**
     * Shared by the runnables: each recomputes elapsedMillis before use, while lastMatchTick and
     * pauseTick hold, in 100 ms ticks, when a match was made and when the board was blanked.
     */
    long   elapsedMillis = 0,lastMatchTick=0,pauseTick=0;
    /**
     * Recomputes the countdown on every pass; with a delay of 0 it runs again as soon as the main
     * looper is free, so the label refreshes continuously rather than once a second.
     */
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {

            elapsedMillis =SystemClock.uptimeMillis() - startTime;
            int seconds = (int) (elapsedMillis / 1000);
            // Example: with startSeconds 1000 and an uptime of 1030.9 s, seconds is 1030 and
            // remainingTime is 60 - 30 = 30, shown as "30"; at 1060 s it reaches 0.
            remainingTime = 60-(seconds-startSeconds);

            timeView.setText("Time\n"+String.format("%02d", (60-(seconds-startSeconds))));
            // The repost comes before the check so that removeCallbacks below cancels this very
            // repost once 60 seconds have passed, which stops the loop.
            timerHandler.postDelayed(this, 0);
            if(seconds-startSeconds>=60){
                timerHandler.removeCallbacks(timerRunnable);
            }
        }
    };

    /**
     * Started by a match; waits until more than five 100 ms ticks have passed since lastMatchTick,
     * then blanks every cell to the newback drawable at alpha 0.25 and hands over to
     * resumeRunnable.
     */
    Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {

            elapsedMillis = SystemClock.uptimeMillis() - startTime;
            int ticks = (int) (elapsedMillis / (100));
            pauseHandler.postDelayed(this, 0);
            // Ticks are whole numbers: with lastMatchTick 1234 this fires once ticks reaches 1240,
            // roughly 0.5 to 0.6 s after the match.
            if(ticks-lastMatchTick>5) {
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        buttons[i][j].setAlpha((float) 0.25);
                        buttons[i][j].setBackgroundResource(R.drawable.newback);
                    }
                }
                // Cancels the repost queued above, then records the blanking time in pauseTick
                // before the resume wait begins, so the two waits run one after the other.
                pauseHandler.removeCallbacks(pauseRunnable);
                elapsedMillis = SystemClock.uptimeMillis() - startTime;
                pauseTick = (int) (elapsedMillis / (100));
                resumeHandler.postDelayed(resumeRunnable, 0);
            }
        }
            };
    /**
     * Waits more than five further ticks after pauseTick, restores full opacity and calls
     * setvalue(), whose setWholeDataSet() repaints every cell and replaces the blank drawable with
     * a fresh board.
     */
    Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {

            elapsedMillis = SystemClock.uptimeMillis() - startTime;
            int ticks = (int) (elapsedMillis / (100));
            resumeHandler.postDelayed(this, 0);
            if(ticks-pauseTick>5) {
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        buttons[i][j].setAlpha((float) 1.0);
                    }
                }
                resumeHandler.removeCallbacks(resumeRunnable);
                setvalue();
            }
        }
    };

    /**
     * Polls remainingTime continuously; once it is 0 or below, it stops itself, vibrates for 100
     * ms when dbConnection.gethigh(10) returns 1, and opens the end-of-game flow through
     * showInterestrealAds().
     */
    Runnable timeUpRunnable=new Runnable() {
        @Override
        public void run() {
            timeUpHandler.postDelayed(this,0);
            if(remainingTime<=0){
                timeUpHandler.removeCallbacks(timeUpRunnable);
                if(dbConnection.gethigh(10)==1){
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }
                showInterestrealAds();

            }
        }
    };

    /**
     * Handles every cell tap. A tap on a highlighted cell removes that cell from the attempt; any
     * other tap adds it, and the fourth added cell triggers the rectangle check, after which
     * selectedCount returns to 0 whether the attempt matched or not.
     */
    @Override
    public void onClick(View current) {

        boolean unselected=false;
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        if (buttons[i][j].getId() == current.getId()) {
                            if (selected[i][j]) {
                                buttons[i][j].setBackgroundResource(colorDrawables[colorIndex[i][j]]);
                                selected[i][j] = false;
                                // Compacts rect in place and keeps tap order: with
                                // [(1,1),(4,6),(2,3)] and (4,6) tapped, the rows become
                                // [(1,1),(2,3)] and selectedCount drops from 3 to 2. Rows past the
                                // new count keep stale values but are overwritten before they are
                                // read.
                                int kept = 0;
                                for (int k = 0; k < selectedCount; k++) {
                                    if (rect[k][0] != i || rect[k][1] != j) {
                                        rect[kept][0] = rect[k][0];
                                        rect[kept++][1] = rect[k][1];
                                    }
                                }
                                selectedCount--;
                                unselected=true;
                                break;
                            }
                        }
                    }
                }
                // A tap on a highlighted cell took the branch above, so any cell reaching here is
                // not yet selected, and the four rect rows checked below are four distinct cells.
                if(!unselected) {
                    selectedCount++;
                    if (selectedCount == 4) {
                        for (int i = 0; i < 10; i++) {
                            for (int j = 0; j < 10; j++) {
                                if (buttons[i][j].getId() == current.getId()) {
                                    buttons[i][j].setBackgroundResource(selectedColorDrawables[colorIndex[i][j]]);
                                    // The fourth cell goes into rect[3] and is highlighted before
                                    // the check, so the failure path below restores it along with
                                    // the other three.
                                    rect[selectedCount - 1][0] = i;
                                    rect[selectedCount - 1][1] = j;
                                    selected[i][j] = true;
                                    break;
                                }
                            }
                        }
                        // Counts how many of the four picks fall in each row and column. Four
                        // distinct cells form a rectangle's corners exactly when two rows hold two
                        // picks each and two columns hold two picks each.
                        int rowCount[]=new int[10];
                        for(int i=0;i<10;++i){
                            rowCount[i]=0;
                        }
                        int colCount[]=new int[10];
                        for(int i=0;i<10;++i){
                            colCount[i]=0;
                        }
                        rowCount[rect[0][0]]+=1;
                        rowCount[rect[1][0]]+=1;
                        rowCount[rect[2][0]]+=1;
                        rowCount[rect[3][0]]+=1;
                        colCount[rect[0][1]]+=1;
                        colCount[rect[1][1]]+=1;
                        colCount[rect[2][1]]+=1;
                        colCount[rect[3][1]]+=1;
                        boolean ok=false;
                        int cnt1=0,cnt2=0;
                        int row1,row2;
                        row1=row2=0;
                        int col1,col2;
                        col1=col2=0;
                        // Rows and columns are scanned in ascending order, so row1 < row2 and col1
                        // < col2 whenever cnt1 and cnt2 reach 2. Example: picks
                        // (2,3),(2,7),(5,3),(5,7) give row1 2, row2 5, col1 3 and col2 7, while
                        // picks (2,3),(2,7),(5,3),(6,7) leave rows 5 and 6 with one pick each, so
                        // cnt1 is 1 and the check fails.
                        for(int i=0;i<10;++i){
                            if(rowCount[i]==2){
                                cnt1+=1;
                                if(cnt1==1){
                                    row1=i;
                                }
                                if(cnt1==2){
                                    row2=i;
                                }
                            }
                            if(colCount[i]==2){
                                cnt2+=1;
                                if(cnt2==1){
                                    col1=i;
                                }
                                if(cnt2==2){
                                    col2=i;
                                }
                            }
                        }
                        if(cnt1==2 && cnt2==2){
                            // All four corners must share the color index of the first pick.
                            if(colorIndex[rect[0][0]][rect[0][1]]==colorIndex[rect[1][0]][rect[1][1]]){
                                if(colorIndex[rect[0][0]][rect[0][1]]==colorIndex[rect[2][0]][rect[2][1]]){
                                    if(colorIndex[rect[0][0]][rect[0][1]]==colorIndex[rect[3][0]][rect[3][1]]){
                                        ok=true;
                                    }
                                }
                            }
                        }
                        if(ok){

                            // Side lengths count cells inclusively. Example: rows 2 to 5 and
                            // columns 3 to 7 give r = 4 and c = 5, an area of 20, which adds 200
                            // to the score.
                            int r=row2-row1;
                            int c=col2-col1;
                            if(r<=0){
                                r=-r;
                            }
                            if(c<=0){
                                c=-c;
                            }
                            ++r;
                            ++c;
                            int area=r*c;
                            int clr=colorIndex[rect[0][0]][rect[0][1]];
                            score=score+(10*area);
                            matchCount++;
                            for(int i=0;i<10;++i){
                                for(int j=0;j<10;++j){
                                    // The selection is cleared, as the count is below. Cells inside
                                    // the rectangle get their plain look back; every other cell is
                                    // dimmed to 0.75 until the pause sequence takes over.
                                    selected[i][j]=false;
                                    if((i>=row1 && i<=row2 && j >= col1 && j<= col2)||(i>=row2 && i<=row1 && j >= col2 && j<= col1)){
                                        buttons[i][j].setBackgroundResource(colorDrawables[clr]);
                                    }
                                    else{
                                        buttons[i][j].setAlpha((float)0.75);
                                    }
                                }
                            }
                            Random rand=new Random();
                            // Maps any int into 0 to 19 to pick one of the 20 Champ strings: for
                            // -43, -43 % 20 is -3, plus 20 is 17, and 17 % 20 stays 17.
                            int index=((rand.nextInt()%20)+20)%20;
                            new StyleableToast
                                    .Builder(this)
                                    .text(Champ[index])
                                    .textColor(Color.WHITE)
                                    .backgroundColor(Color.BLUE)
                                    .textBold()
                                    .iconResLeft(R.drawable.happy)
                                    .iconResRight(R.drawable.happy)
                                    .show();
                            scoreView.setText("Score\n" + Integer.toString(score));
                            // Marks the match time in 100 ms ticks and starts pauseRunnable, which
                            // measures its wait from lastMatchTick.
                            elapsedMillis = SystemClock.uptimeMillis() - startTime;
                            lastMatchTick = (int) (elapsedMillis / (100));
                            pauseHandler.postDelayed(pauseRunnable, 0);
                        }
                        else{
                            // Only the highlighted cells change: they get their plain color back
                            // and are unselected, so the board is otherwise left as it was.
                            for (int i = 0; i < 10; i++) {
                                for (int j = 0; j < 10; j++) {
                                    if(selected[i][j]){
                                        buttons[i][j].setBackgroundResource(colorDrawables[colorIndex[i][j]]);
                                        selected[i][j]=false;
                                    }
                                }
                            }
                            new StyleableToast
                                    .Builder(this)
                                    .text("Corners are not of same color")
                                    .textColor(Color.WHITE)
                                    .backgroundColor(Color.RED)
                                    .textBold()
                                    .iconResLeft(R.drawable.sad)
                                    .iconResRight(R.drawable.sad)
                                    .show();
                            // A wrong guess vibrates under the same dbConnection.gethigh(10) check
                            // as the time-up path.
                            wrongCount++;
                            if(dbConnection.gethigh(10)==1){
                                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                vibrator.vibrate(100);
                            }

                        }
                        // Reset for both outcomes, so the next tap starts a fresh attempt that
                        // writes rect[0].
                        selectedCount=0;

                    } else {
                        for (int i = 0; i < 10; i++) {
                            for (int j = 0; j < 10; j++) {
                                if (buttons[i][j].getId() == current.getId()) {
                                    buttons[i][j].setBackgroundResource(selectedColorDrawables[colorIndex[i][j]]);
                                    // With fewer than four picks, this cell is stored at the slot
                                    // for its position in the attempt, so after the third tap
                                    // rect[0] to rect[2] hold the picks in tap order.
                                    rect[selectedCount - 1][0] = i;
                                    rect[selectedCount - 1][1] = j;
                                    selected[i][j] = true;
                                    break;
                                }
                            }
                        }
                    }
                }

    }

    /**
     * Shows a yes/no exit dialog that touching outside or pressing back cannot cancel; the yes
     * button finishes the activity, and every button dismisses the dialog.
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
     * Back presses that arrive here rather than through onKeyDown() lead to the same exit dialog.
     */
    @Override
    public void onBackPressed() {
        handleBackPressed();

    }
    /**
     * Takes a View so it can act as a button click handler; returns to StartingActivity with
     * isStarted set to false and closes this screen.
     */
    public void backToHome(View view){
        Intent intent=new Intent(this, StartingActivity.class);
        intent.putExtra("isStarted",false);
        startActivity(intent);
        finish();
    }
    /**
     * Opens the result screen with the final score and index 7 without finishing this activity; it
     * is reached from the interstitial's close callback or directly when no ad is shown.
     */
    private void ShowResultActivity(){
        Intent intent=new Intent(getBaseContext(),ShowResult.class);
        intent.putExtra("score",score);
        intent.putExtra("index",7);
        startActivity(intent);
    }
    /**
     * Setup order matters: the grid arrays, buttons and scoreView must exist before setvalue()
     * paints the board and clicks arrive, and startSeconds must be taken before the timer starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectangle_of_same_color_main);
        // An interstitial is loaded only when dbConnection.gethigh(13) is not 1; otherwise
        // mInterstitialAd stays null and showInterestrealAds() goes straight to the result screen.
        if(dbConnection.gethigh(13)!=1){
            loadInterestrealAds();
        }
        timeView=findViewById(R.id.time_color2);
        intent=getIntent();
        buttons=new Button[12][12];
        colorIndex=new int[10][10];
        // rect is static, so each new instance replaces the shared array with a fresh four-row
        // one.
        rect=new int[4][2];
        showMobileAds();
        // Twenty praise strings, matching the range 0 to 19 that onClick() draws after a match.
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
        score=0;
        hintCount=0;
        wrongCount=0;
        matchCount=0;
        // Must be allocated before setvalue(), which clears it through setWholeDataSet().
        selected=new boolean[10][10];
        buttons[0][0] = (Button) findViewById(R.id.color200);
        buttons[0][1] = (Button) findViewById(R.id.color201);
        buttons[0][2] = (Button) findViewById(R.id.color202);
        buttons[0][3] = (Button) findViewById(R.id.color203);
        buttons[0][4] = (Button) findViewById(R.id.color204);
        buttons[0][5] = (Button) findViewById(R.id.color205);
        buttons[0][6] = (Button) findViewById(R.id.color206);
        buttons[0][7] = (Button) findViewById(R.id.color207);
        buttons[0][8] = (Button) findViewById(R.id.color208);
        buttons[0][9] = (Button) findViewById(R.id.color209);
        buttons[1][0] = (Button) findViewById(R.id.color210);
        buttons[1][1] = (Button) findViewById(R.id.color211);
        buttons[1][2] = (Button) findViewById(R.id.color212);
        buttons[1][3] = (Button) findViewById(R.id.color213);
        buttons[1][4] = (Button) findViewById(R.id.color214);
        buttons[1][5] = (Button) findViewById(R.id.color215);
        buttons[1][6] = (Button) findViewById(R.id.color216);
        buttons[1][7] = (Button) findViewById(R.id.color217);
        buttons[1][8] = (Button) findViewById(R.id.color218);
        buttons[1][9] = (Button) findViewById(R.id.color219);
        buttons[2][0] = (Button) findViewById(R.id.color220);
        buttons[2][1] = (Button) findViewById(R.id.color221);
        buttons[2][2] = (Button) findViewById(R.id.color222);
        buttons[2][3] = (Button) findViewById(R.id.color223);
        buttons[2][4] = (Button) findViewById(R.id.color224);
        buttons[2][5] = (Button) findViewById(R.id.color225);
        buttons[2][6] = (Button) findViewById(R.id.color226);
        buttons[2][7] = (Button) findViewById(R.id.color227);
        buttons[2][8] = (Button) findViewById(R.id.color228);
        buttons[2][9] = (Button) findViewById(R.id.color229);
        buttons[3][0] = (Button) findViewById(R.id.color230);
        buttons[3][1] = (Button) findViewById(R.id.color231);
        buttons[3][2] = (Button) findViewById(R.id.color232);
        buttons[3][3] = (Button) findViewById(R.id.color233);
        buttons[3][4] = (Button) findViewById(R.id.color234);
        buttons[3][5] = (Button) findViewById(R.id.color235);
        buttons[3][6] = (Button) findViewById(R.id.color236);
        buttons[3][7] = (Button) findViewById(R.id.color237);
        buttons[3][8] = (Button) findViewById(R.id.color238);
        buttons[3][9] = (Button) findViewById(R.id.color239);
        buttons[4][0] = (Button) findViewById(R.id.color240);
        buttons[4][1] = (Button) findViewById(R.id.color241);
        buttons[4][2] = (Button) findViewById(R.id.color242);
        buttons[4][3] = (Button) findViewById(R.id.color243);
        buttons[4][4] = (Button) findViewById(R.id.color244);
        buttons[4][5] = (Button) findViewById(R.id.color245);
        buttons[4][6] = (Button) findViewById(R.id.color246);
        buttons[4][7] = (Button) findViewById(R.id.color247);
        buttons[4][8] = (Button) findViewById(R.id.color248);
        buttons[4][9] = (Button) findViewById(R.id.color249);
        buttons[5][0] = (Button) findViewById(R.id.color250);
        buttons[5][1] = (Button) findViewById(R.id.color251);
        buttons[5][2] = (Button) findViewById(R.id.color252);
        buttons[5][3] = (Button) findViewById(R.id.color253);
        buttons[5][4] = (Button) findViewById(R.id.color254);
        buttons[5][5] = (Button) findViewById(R.id.color255);
        buttons[5][6] = (Button) findViewById(R.id.color256);
        buttons[5][7] = (Button) findViewById(R.id.color257);
        buttons[5][8] = (Button) findViewById(R.id.color258);
        buttons[5][9] = (Button) findViewById(R.id.color259);
        buttons[6][0] = (Button) findViewById(R.id.color260);
        buttons[6][1] = (Button) findViewById(R.id.color261);
        buttons[6][2] = (Button) findViewById(R.id.color262);
        buttons[6][3] = (Button) findViewById(R.id.color263);
        buttons[6][4] = (Button) findViewById(R.id.color264);
        buttons[6][5] = (Button) findViewById(R.id.color265);
        buttons[6][6] = (Button) findViewById(R.id.color266);
        buttons[6][7] = (Button) findViewById(R.id.color267);
        buttons[6][8] = (Button) findViewById(R.id.color268);
        buttons[6][9] = (Button) findViewById(R.id.color269);
        buttons[7][0] = (Button) findViewById(R.id.color270);
        buttons[7][1] = (Button) findViewById(R.id.color271);
        buttons[7][2] = (Button) findViewById(R.id.color272);
        buttons[7][3] = (Button) findViewById(R.id.color273);
        buttons[7][4] = (Button) findViewById(R.id.color274);
        buttons[7][5] = (Button) findViewById(R.id.color275);
        buttons[7][6] = (Button) findViewById(R.id.color276);
        buttons[7][7] = (Button) findViewById(R.id.color277);
        buttons[7][8] = (Button) findViewById(R.id.color278);
        buttons[7][9] = (Button) findViewById(R.id.color279);
        buttons[8][0] = (Button) findViewById(R.id.color280);
        buttons[8][1] = (Button) findViewById(R.id.color281);
        buttons[8][2] = (Button) findViewById(R.id.color282);
        buttons[8][3] = (Button) findViewById(R.id.color283);
        buttons[8][4] = (Button) findViewById(R.id.color284);
        buttons[8][5] = (Button) findViewById(R.id.color285);
        buttons[8][6] = (Button) findViewById(R.id.color286);
        buttons[8][7] = (Button) findViewById(R.id.color287);
        buttons[8][8] = (Button) findViewById(R.id.color288);
        buttons[8][9] = (Button) findViewById(R.id.color289);
        buttons[9][0] = (Button) findViewById(R.id.color290);
        buttons[9][1] = (Button) findViewById(R.id.color291);
        buttons[9][2] = (Button) findViewById(R.id.color292);
        buttons[9][3] = (Button) findViewById(R.id.color293);
        buttons[9][4] = (Button) findViewById(R.id.color294);
        buttons[9][5] = (Button) findViewById(R.id.color295);
        buttons[9][6] = (Button) findViewById(R.id.color296);
        buttons[9][7] = (Button) findViewById(R.id.color297);
        buttons[9][8] = (Button) findViewById(R.id.color298);
        buttons[9][9] = (Button) findViewById(R.id.color299);
        // One listener for all 100 cells; onClick() tells them apart by view id.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                buttons[i][j].setOnClickListener(this);
            }
        }
        colorNames=getApplicationContext().getResources().getStringArray(R.array.colors);
        scoreView=findViewById(R.id.score_color2);
        valueOfRectangle=new int[]{60,100,160,200,260,300,360,400,460,500,560,600,660,700,760,800};
        activity=this;
        setvalue();
        // Since startTime is 0, this is the current uptime, and its whole seconds become the
        // countdown's zero point.
        elapsedMillis = SystemClock.uptimeMillis() - startTime;
        startSeconds=(int) (elapsedMillis / 1000);
        // The timer is posted before the time-up watcher with the same zero delay, so on the main
        // looper it runs first and sets remainingTime to about 60 before the watcher first reads
        // it; in the opposite order the watcher would see the initial 0 and end the game at once.
        timerHandler.postDelayed(timerRunnable, 0);
        timeUpHandler.postDelayed(timeUpRunnable,0);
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
     * Leaving the screen stops the countdown and the time-up watcher and finishes the activity, so
     * a game cannot be resumed and no result screen opens from here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        timerHandler.removeCallbacks(timerRunnable);
        timeUpHandler.removeCallbacks(timeUpRunnable);
        finish();
    }

    /**
     * Gives every cell one of five colors, clears its highlight, then plants five same-color
     * rectangles on top so the random board has matches to find.
     */
    public void setWholeDataSet() {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                Random r=new Random();
                // Folds a negative remainder into 0 to 4: for -7, -7 % 5 is -2, plus 5 is 3, and 3
                // % 5 stays 3.
                int colorIdx=((r.nextInt()%5)+5)%5;
                buttons[i][j].setBackgroundResource(colorDrawables[colorIdx]);
                colorIndex[i][j]=colorIdx;
                selected[i][j]=false;
            }
        }
        setvalueOfSameColor();
    }

    // sorts the four coordinates and, if they span the given area, paints that rectangle's corners in one color
    private boolean isValidSet(int first, int second, int third, int fourth, int area){
        Random rand=new Random();
        int corners[]=new int[]{first,second,third,fourth};
        for(int i=0;i<4;++i){
            for(int j=i;j<4;++j){
                if(corners[i]>corners[j]){
                    int tmp=corners[i];
                    corners[i]=corners[j];
                    corners[j]=tmp;
                }
            }
        }
        // Example: arguments 5, 2, 8, 4 sort to 2, 4, 5, 8, and |2 - 5| * |4 - 8| = 12 is compared
        // with area.
        if(Math.abs(corners[0]-corners[2])*Math.abs(corners[1]-corners[3])==area){
            int x1=corners[0];
            int y1=corners[1];
            int x2=corners[2];
            int y2=corners[3];
            int clrIdx=((rand.nextInt()%5)+5)%5;
            matched[x1][y1]=matched[x1][y2]=matched[x2][y1]=matched[x2][y2]=true;
            colorIndex[x1][y1]=clrIdx;
            colorIndex[x1][y2]=clrIdx;
            colorIndex[x2][y1]=clrIdx;
            colorIndex[x2][y2]=clrIdx;
            buttons[x1][y1].setBackgroundResource(colorDrawables[clrIdx]);
            buttons[x1][y2].setBackgroundResource(colorDrawables[clrIdx]);
            buttons[x2][y1].setBackgroundResource(colorDrawables[clrIdx]);
            buttons[x2][y2].setBackgroundResource(colorDrawables[clrIdx]);
            colorIndex[x1][y1]=clrIdx;
            colorIndex[x1][y2]=clrIdx;
            colorIndex[x1][y1]=clrIdx;
            colorIndex[x1][y2]=clrIdx;
            selected[x1][y1]=selected[x1][y2]=selected[x2][y1]=selected[x2][y1]=false;
            validSets++;
            return true;
        }
        return false;
    }

    // places five rectangles whose four corners share one color
    private void setvalueOfSameColor(){
        Random rand=new Random();
        // Round i draws an area from 10 * i to 10 * i + 9, so the five rectangles come from the
        // ranges 0 to 9, 10 to 19, 20 to 29, 30 to 39 and 40 to 49.
        for(int i=0;i<5;++i){
            int area=rand.nextInt();
            int start=(i*10);
            area=((area%10)+10)%10;
            area=area+start;
            // Redraws until the area splits into two side lengths that are each from 2 to 9 and so
            // fit the 10 by 10 grid; values such as 0, 1, 11 or 47 are rejected.
            while(!isFactorable(area)){
                area=rand.nextInt();
                area=((area%10)+10)%10;
                area=area+start;
            }
            int x[]=new int[10];
            int y[]=new int[10];
            int idx=0;
            // Collects every factor pair (j, area / j) with both sides at most 9, in both
            // orientations, so area 18 yields (2,9), (3,6), (6,3) and (9,2). isFactorable()
            // ensures at least one pair with j < area, so idx ends at least 1 and the modulo below
            // has a nonzero divisor.
            for(int j=2;j<area;++j){
                if(j>9){
                    break;
                }
                if(area%j==0){
                    int q=area/j;
                    if(q<=9){
                        x[idx]=j;
                        y[idx]=area/j;
                        idx++;
                    }
                }
            }
            // Picks one collected pair at random; x[idx] is the rectangle's height in rows and
            // y[idx] its width in columns.
            idx=((rand.nextInt()%idx)+idx)%idx;
            int x1,y1,x2,y2;
            // reverse and up only decide which end each coordinate starts from; both choices span
            // the same count of rows and columns, and onClick() accepts corners in any order.
            boolean reverse=rand.nextBoolean();
            if(reverse){
                // The first row lies from 0 to 10 - height: with height 3 it is 0 to 7, so the
                // last row x2 = x1 + 2 stays within 0 to 9.
                x1 = rand.nextInt() % (10 - x[idx] + 1);
                x1 = ((x1 % (10 - x[idx] + 1)) + (10 - x[idx] + 1)) % (10 - x[idx] + 1);
                x2=x1+x[idx]-1;
                int up=rand.nextBoolean()?1:0;
                if(up==1){
                    y1 = rand.nextInt() % (10 - y[idx] + 1);
                    y1 = ((y1 % (10 - y[idx] + 1)) + (10 - y[idx] + 1)) % (10 - y[idx] + 1);
                    y2=y1+y[idx]-1;
                }
                else{
                    y1 = rand.nextInt() % (10 - y[idx] + 1);
                    y1 = ((y1 % (10 - y[idx] + 1)) + (10 - y[idx] + 1)) % (10 - y[idx] + 1);
                    // Shifting by width - 1 puts y1 in width - 1 to 9 and y2 = y1 - (width - 1) in
                    // 0 to 10 - width; with width 4, y1 is 3 to 9 and y2 is 0 to 6.
                    y1 = y[idx] - 1 + y1;
                    y2=y1-(y[idx]-1);
                }
            }
            else{
                x1 = rand.nextInt() % (10 - x[idx] + 1);
                x1 = ((x1 % (10 - x[idx] + 1)) + (10 - x[idx] + 1)) % (10 - x[idx] + 1);
                x1 = x[idx] - 1 + x1;
                x2=x1-(x[idx]-1);
                int up=rand.nextBoolean()?1:0;
                if(up==1){
                    y1 = rand.nextInt() % (10 - y[idx] + 1);
                    y1 = ((y1 % (10 - y[idx] + 1)) + (10 - y[idx] + 1)) % (10 - y[idx] + 1);
                    y2=y1+y[idx]-1;
                }
                else{
                    y1 = rand.nextInt() % (10 - y[idx] + 1);
                    y1 = ((y1 % (10 - y[idx] + 1)) + (10 - y[idx] + 1)) % (10 - y[idx] + 1);
                    y1 = y[idx] - 1 + y1;
                    y2=y1-(y[idx]-1);
                }
            }
            int clr=rand.nextInt();
            int idx1=((clr%5)+5)%5;
            // clrIdx equals idx1, a color from 0 to 4; the four corners get this index and its
            // plain drawable, while the cells between them keep their random colors.
            int clrIdx=((idx1)+5)%5;
            matched[x1][y1]=matched[x1][y2]=matched[x2][y1]=matched[x2][y2]=true;
            colorIndex[x1][y1]=clrIdx;
            colorIndex[x1][y2]=clrIdx;
            colorIndex[x2][y1]=clrIdx;
            colorIndex[x2][y2]=clrIdx;
            buttons[x1][y1].setBackgroundResource(colorDrawables[clrIdx]);
            buttons[x1][y2].setBackgroundResource(colorDrawables[clrIdx]);
            buttons[x2][y1].setBackgroundResource(colorDrawables[clrIdx]);
            buttons[x2][y2].setBackgroundResource(colorDrawables[clrIdx]);
            colorIndex[x1][y1]=clrIdx;
            colorIndex[x1][y2]=clrIdx;
            colorIndex[x1][y1]=clrIdx;
            colorIndex[x1][y2]=clrIdx;
            selected[x1][y1]=selected[x1][y2]=selected[x2][y1]=selected[x2][y1]=false;

        }
    }
    /**
     * True when area equals j * x with both j and x from 2 to 9, that is, a rectangle at least 2
     * by 2 that fits the grid. Example: 42 is 6 * 7, so true; 22 is only 2 * 11, so false; 0 gives
     * x = 0 for every j, so false.
     */
    boolean isFactorable(int area){
        for(int j=2;j<=9;++j){
            if(area%j==0){
                int x=area/j;
                if(x<=9 && x>1){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Starts a new board: resets the attempt counter, replaces matched, sets every colorIndex to
     * 10000 and lets setWholeDataSet() overwrite all 100 cells with real colors. Called from
     * onCreate() and, after each match, from resumeRunnable.
     */
    public void setvalue() {
        isCompleted = false;
        selectedCount = 0;
        matched=new boolean[10][10];
        for(int i=0;i<10;++i){
            for(int j=0;j<10;++j){
                matched[i][j]=false;
                colorIndex[i][j]=10000;
            }
        }
        setWholeDataSet();

    }

    public class CreateDataSet implements Runnable {


        @Override
        public void run() {
            Random rand=new Random();
            for(int i=0;i<5;++i){
                int area=rand.nextInt();
                int start=(i*10);
                area=((area%10)+10)%10;
                area=area+start;
                while(isFactorable(area)){
                    area=rand.nextInt();
                    area=((area%10)+10)%10;
                    area=area+start;
                }
                int x[]=new int[10];
                int y[]=new int[10];
                int idx=0;
                for(int j=2;j<area/2;++j){
                    if(j>9){
                        break;
                    }
                    if(area%j==0){
                        int q=area/j;
                        if(q<=9){
                            x[idx]=j;
                            y[idx]=area/j;
                            idx++;
                        }
                    }
                }
                idx=((rand.nextInt()%idx)+idx)%idx;
                int x1,y1,x2,y2;
                boolean reverse=rand.nextBoolean();
                if(reverse){
                    x1=rand.nextInt()%(10-x[idx]+1);
                    x1=(x1%(10-x[idx]+1))%(10-x[idx]+1);
                    x2=x1+x[idx]-1;
                    int up=rand.nextBoolean()?1:0;
                    if(up==1){
                        y1=rand.nextInt()%(10-y[idx]+1);
                        y1=(y1%(10-y[idx]+1))%(10-y[idx]+1);
                        y2=y1+y[idx]-1;
                    }
                    else{
                        y1=rand.nextInt()%(10-y[idx]+1);
                        y1=(y1%(10-y[idx]+1))%(10-y[idx]+1);
                        y1=y[idx]-1+y1;
                        y2=y1-(y[idx]-1);
                    }
                }
                else{
                    x1=rand.nextInt()%(10-x[idx]+1);
                    x1=(x1%(10-x[idx]+1))%(10-x[idx]+1);
                    x1=x[idx]-1+x1;
                    x2=x1-(x[idx]-1);
                    int up=rand.nextBoolean()?1:0;
                    if(up==1){
                        y1=rand.nextInt()%(10-y[idx]+1);
                        y1=(y1%(10-y[idx]+1))%(10-y[idx]+1);
                        y2=y1+y[idx]-1;
                    }
                    else{
                        y1=rand.nextInt()%(10-y[idx]+1);
                        y1=(y1%(10-y[idx]+1))%(10-y[idx]+1);
                        y1=y[idx]-1+y1;
                        y2=y1-(y[idx]-1);
                    }
                }
                int clr=rand.nextInt();
                int idx1=((clr%5)+5)%5;
                int clrIdx=((idx1)+5)%5;
                matched[x1][y1]=matched[x1][y2]=matched[x2][y1]=matched[x2][y2]=true;
                colorIndex[x1][y1]=clrIdx;
                colorIndex[x1][y2]=clrIdx;
                colorIndex[x2][y1]=clrIdx;
                colorIndex[x2][y2]=clrIdx;
                Random r=new Random();
                buttons[x1][y1].setBackgroundResource(colorDrawables[clrIdx]);
                buttons[x1][y2].setBackgroundResource(colorDrawables[clrIdx]);
                buttons[x2][y1].setBackgroundResource(colorDrawables[clrIdx]);
                buttons[x2][y2].setBackgroundResource(colorDrawables[clrIdx]);
                colorIndex[x1][y1]=clrIdx;
                colorIndex[x1][y2]=clrIdx;
                colorIndex[x1][y1]=clrIdx;
                colorIndex[x1][y2]=clrIdx;
                selected[x1][y1]=selected[x1][y2]=selected[x2][y1]=selected[x2][y1]=false;

            }
        }
    }
    /**
     * Loads one interstitial when the activity is created. Only onAdClosed() acts, opening the
     * result screen after a shown ad is closed; the other callbacks are empty, so a failed load
     * leaves the ad unloaded and showInterestrealAds() falls back to the result screen.
     */
    private void loadInterestrealAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getString(R.string.admob_interestrialId));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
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
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                ShowResultActivity();

            }
        });

    }

    /**
     * Shows the interstitial only if at least StartingActivity.timeBWAdsShownInSeconds seconds
     * have passed since StartingActivity.lastTimeAdsShown and the ad has loaded; in every other
     * case it opens the result screen directly. The timestamp lives in StartingActivity, so the
     * spacing holds across games.
     */
    private void showInterestrealAds() {
        long nowTime = System.currentTimeMillis();
        // Whole seconds by integer division: with the last ad 59999 ms ago, (59999 / 1000) is 59,
        // so an interval of 60 is not yet met and the result screen opens without an ad.
        if ((nowTime - StartingActivity.lastTimeAdsShown) / 1000 >= StartingActivity.timeBWAdsShownInSeconds) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                // The time is recorded before show(), and the result screen then opens from
                // onAdClosed().
                StartingActivity.lastTimeAdsShown = nowTime;
                mInterstitialAd.show();

            } else {
                ShowResultActivity();
            }
        } else {
            ShowResultActivity();
        }

    }

    /**
     * Shows and loads the banner unless dbConnection.gethigh(13) returns 1, in which case it is
     * hidden; the mAdView null checks cover a layout in which findViewById finds no R.id.adView.
     */
    private void showMobileAds() {
        int adsRemovedFlag = dbConnection.gethigh(13);
        mAdView = findViewById(R.id.adView);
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
