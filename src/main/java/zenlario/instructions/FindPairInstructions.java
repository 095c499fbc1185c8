/*
 * Runs a three-step walkthrough of a memory-pairs game on a 4x4 grid of image tiles. The left and
 * right arrow buttons move between showing every image, hiding all of them behind question tiles,
 * and a board with some pairs opened. onCreate binds the views, draws the step-1 board and decides
 * whether to show a banner ad. The step field is the state shared by rightClicked and leftClicked:
 * each handler redraws the tiles with Glide and dims the arrow that can go no further. The other
 * handlers leave for the home screen or the game, open the leaderboard, or ask before exiting.
 */
package zenlario.instructions;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.main_class.FindGameMain;
import zenlario.mannu.com.zenlario.R;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

public class FindPairInstructions extends AppCompatActivity {
    /**
     * Tiles indexed [row][column], all 16 filled in onCreate; the arrow handlers write to every
     * cell without null checks, so they depend on onCreate having bound each view.
     */
    private ImageView[][] button;
    TextView instructionText;
    Button rightButton, leftButton;

    /**
     * Stays within 1..3 because rightClicked only advances from 1 or 2 and leftClicked only goes
     * back from 2 or 3.
     */
    int step = 1; //instruction steps  1: images shown , 2: images hidden, 3: some pairs opened


    private AdView mAdView;
    /**
     * Reads entry 13 through StartingActivity.dbConnection.gethigh; a value of 1 hides the banner,
     * and any other value makes it visible and loads a new AdRequest.
     */
    private void showMobileAds(){

        int close = StartingActivity.dbConnection.gethigh(13);
        mAdView  = (AdView) findViewById(R.id.adView);
        if( close != 1){
            AdRequest adRequest = new AdRequest.Builder().build();
            // The null check on mAdView covers a layout without R.id.adView, in which case no ad
            // is requested.
            if (mAdView != null && adRequest != null) {
                mAdView.setVisibility(View.VISIBLE);
                mAdView.loadAd(adRequest);
            }

        }
        else{
            if (mAdView != null) {
                mAdView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes isStarted=false to the home activity, and finish() removes the instructions from the
     * back stack so Back in the home screen does not return here.
     */
    public void backToHome(View view) {
        // switch back to the main activity
        Intent intent = new Intent(this, StartingActivity.class);
        intent.putExtra("isStarted", false);
        startActivity(intent);
        finish();
    }
    /**
     * Starts the game and finishes this screen, so Back from the game does not come back to the
     * instructions.
     */
    public void startGame(View view) {
        // switch to the find pair game
        startActivity(new Intent(this, FindGameMain.class));
        finish();
    }

    /**
     * Routes the system Back action to the same confirmation dialog that onKeyDown uses.
     */
    @Override
    public void onBackPressed(){
        handleBackPressed();
    }
    /**
     * Builds an exit prompt; setCancelable(false) means only its buttons close it. Any click
     * dismisses the dialog, but only btn_yes finishes this activity.
     */
    public void handleBackPressed(){

        CustomDialogClass cdc = new CustomDialogClass(this) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_yes:
                        FindPairInstructions.this.finish();
                        break;

                }
                dismiss();
            }
        };
        cdc.setCancelable(false);
        cdc.show();
        // The labels are filled in only after show() has been called.
        cdc.textView.setText("Do you want to Exit?");
        cdc.yes.setText("Yes");
        cdc.no.setText("No");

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
     * Opens the find-pair leaderboard only for a signed-in Google account; with no last signed-in
     * account, a toast asks the user to sign in instead.
     */
    public void showLeaderBoard(View view){
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null){
            if (Games.getLeaderboardsClient(this,account) != null){
                // The leaderboard intent arrives asynchronously, and it is launched from the
                // success listener with StartingActivity.RC_LEADERBOARD_UI as the request code.
                Games.getLeaderboardsClient(this,
                        GoogleSignIn.getLastSignedInAccount(this))
                        .getLeaderboardIntent(getString(R.string.leaderboard_find_pair))
                        .addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                startActivityForResult(intent, StartingActivity.RC_LEADERBOARD_UI);

                            }

                        });}}
        else{
            new StyleableToast
                    .Builder(this)
                    .text("Please SignIn to View LeaderBoard")
                    .textColor(Color.WHITE)
                    .backgroundColor(Color.BLUE)
                    .textBold()
                    .iconResLeft(R.drawable.sad)
                    .iconResRight(R.drawable.sad)
                    .show();
        }

    }

    /**
     * Same result as startGame: opens FindGameMain and closes the instructions.
     */
    public void startFindPair(View view) {
        // start the game and close the instructions
        Intent intent = new Intent(this, FindGameMain.class);
        startActivity(intent);
        finish();
    }
    /**
     * Unlike startGame, this does not call finish(), so the instructions stay on the back stack
     * under the game.
     */
    public void start(View view)
    {
        Intent intent = new Intent(this,FindGameMain.class);
        startActivity(intent);
    }
    /**
     * Advances one step per click because of the else-if. From step 1 all 16 tiles become question
     * marks; from step 2 four pairs are opened. At step 3 nothing changes.
     */
    public void rightClicked(View view) {

        if (step == 1)
        {
            instructionText.setText("After few seconds they will be hidden");
            step++;
            Glide.with(this).load(R.drawable.question).into(button[0][0]);
            Glide.with(this).load(R.drawable.question).into(button[0][2]);
            Glide.with(this).load(R.drawable.question).into(button[1][0]);
            Glide.with(this).load(R.drawable.question).into(button[1][2]);
            Glide.with(this).load(R.drawable.question).into(button[2][0]);
            Glide.with(this).load(R.drawable.question).into(button[2][2]);
            Glide.with(this).load(R.drawable.question).into(button[3][0]);
            Glide.with(this).load(R.drawable.question).into(button[3][2]);
            Glide.with(this).load(R.drawable.question).into(button[0][1]);
            Glide.with(this).load(R.drawable.question).into(button[0][3]);
            Glide.with(this).load(R.drawable.question).into(button[1][1]);
            Glide.with(this).load(R.drawable.question).into(button[1][3]);
            Glide.with(this).load(R.drawable.question).into(button[2][1]);
            Glide.with(this).load(R.drawable.question).into(button[2][3]);
            Glide.with(this).load(R.drawable.question).into(button[3][1]);
            Glide.with(this).load(R.drawable.question).into(button[3][3]);
        }
        else if(step == 2)
        {
            // Worked example from step 2: step becomes 3, and fruit12 shows at [0][0] and [0][2],
            // fruit1 at [0][1] and [2][2], fruit26 at [1][2] and [2][3], fruit18 at [3][0] and
            // [3][3]. The other eight tiles stay as question marks, and each opened pair sits at
            // the same cells as on the step-1 board.
            instructionText.setText("Open the tiles to find the pairs " +
                    "and complete the grid in given time");
            step++;
            Glide.with(this).load(R.drawable.fruit12).into(button[0][0]);
            Glide.with(this).load(R.drawable.fruit12).into(button[0][2]);
            Glide.with(this).load(R.drawable.question).into(button[1][0]);
            Glide.with(this).load(R.drawable.fruit26).into(button[1][2]);
            Glide.with(this).load(R.drawable.question).into(button[2][0]);
            Glide.with(this).load(R.drawable.fruit1).into(button[2][2]);
            Glide.with(this).load(R.drawable.fruit18).into(button[3][0]);
            Glide.with(this).load(R.drawable.question).into(button[3][2]);
            Glide.with(this).load(R.drawable.fruit1).into(button[0][1]);
            Glide.with(this).load(R.drawable.question).into(button[0][3]);
            Glide.with(this).load(R.drawable.question).into(button[1][1]);
            Glide.with(this).load(R.drawable.question).into(button[1][3]);
            Glide.with(this).load(R.drawable.question).into(button[2][1]);
            Glide.with(this).load(R.drawable.fruit26).into(button[2][3]);
            Glide.with(this).load(R.drawable.question).into(button[3][1]);
            Glide.with(this).load(R.drawable.fruit18).into(button[3][3]);
        }
        // Checked after the transition, so it sees the new step: reaching 3 dims the right arrow
        // to 0.5, and steps 1 and 2 show both arrows at full opacity.
        if (step == 3)
        {
            leftButton.setAlpha(1.0f);
            rightButton.setAlpha(0.5f);
        }
        else
        {
            leftButton.setAlpha(1.0f);
            rightButton.setAlpha(1.0f);
        }
    }
    /**
     * Mirror of rightClicked, going back one step per click. From step 2 it restores the full
     * step-1 board, and from step 3 it hides every tile again. At step 1 nothing changes.
     */
    public void leftClicked(View view) {
        if (step == 2)
        {
            instructionText.setText("A grid with pairs of images given." +
                    "you have to memorize the locations");
            step--;
            // This layout must match the one drawn in onCreate, or going back to step 1 would show
            // a different board than the one the walkthrough began with.
            Glide.with(this).load(R.drawable.fruit12).into(button[0][0]);
            Glide.with(this).load(R.drawable.fruit12).into(button[0][2]);
            Glide.with(this).load(R.drawable.fruit27).into(button[1][0]);
            Glide.with(this).load(R.drawable.fruit26).into(button[1][2]);
            Glide.with(this).load(R.drawable.fruit15).into(button[2][0]);
            Glide.with(this).load(R.drawable.fruit1).into(button[2][2]);
            Glide.with(this).load(R.drawable.fruit18).into(button[3][0]);
            Glide.with(this).load(R.drawable.fruit43).into(button[3][2]);
            Glide.with(this).load(R.drawable.fruit1).into(button[0][1]);
            Glide.with(this).load(R.drawable.fruit29).into(button[0][3]);
            Glide.with(this).load(R.drawable.fruit29).into(button[1][1]);
            Glide.with(this).load(R.drawable.fruit15).into(button[1][3]);
            Glide.with(this).load(R.drawable.fruit27).into(button[2][1]);
            Glide.with(this).load(R.drawable.fruit26).into(button[2][3]);
            Glide.with(this).load(R.drawable.fruit43).into(button[3][1]);
            Glide.with(this).load(R.drawable.fruit18).into(button[3][3]);
        }
        else if(step == 3)
        {
            instructionText.setText("After few seconds they will be hidden");
            step--;
            Glide.with(this).load(R.drawable.question).into(button[0][0]);
            Glide.with(this).load(R.drawable.question).into(button[0][2]);
            Glide.with(this).load(R.drawable.question).into(button[1][0]);
            Glide.with(this).load(R.drawable.question).into(button[1][2]);
            Glide.with(this).load(R.drawable.question).into(button[2][0]);
            Glide.with(this).load(R.drawable.question).into(button[2][2]);
            Glide.with(this).load(R.drawable.question).into(button[3][0]);
            Glide.with(this).load(R.drawable.question).into(button[3][2]);
            Glide.with(this).load(R.drawable.question).into(button[0][1]);
            Glide.with(this).load(R.drawable.question).into(button[0][3]);
            Glide.with(this).load(R.drawable.question).into(button[1][1]);
            Glide.with(this).load(R.drawable.question).into(button[1][3]);
            Glide.with(this).load(R.drawable.question).into(button[2][1]);
            Glide.with(this).load(R.drawable.question).into(button[2][3]);
            Glide.with(this).load(R.drawable.question).into(button[3][1]);
            Glide.with(this).load(R.drawable.question).into(button[3][3]);
        }
        // Uses the updated step: at step 1 the left arrow is dimmed, the same state onCreate sets
        // up.
        if (step == 1)
        {
            leftButton.setAlpha(0.5f);
            rightButton.setAlpha(1.0f);
        }
        else
        {
            leftButton.setAlpha(1.0f);
            rightButton.setAlpha(1.0f);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_find_pair_instructions);
        mAdView  = (AdView) findViewById(R.id.adView);
        leftButton = (Button) findViewById(R.id.left);
        rightButton = (Button) findViewById(R.id.right);
        // The initial opacities match step 1: there is no earlier step, so the left arrow starts
        // dimmed.
        leftButton.setAlpha(0.5f);
        rightButton.setAlpha(1.0f);
        showMobileAds();


        // View ids follow color1RC for row R and column C, so for example color123 is bound to
        // [2][3].
        button = new ImageView[4][4];


        this.button[0][0] = (ImageView) findViewById(R.id.color100);
        this.button[0][1] = (ImageView) findViewById(R.id.color101);
        this.button[0][2] = (ImageView) findViewById(R.id.color102);
        this.button[0][3] = (ImageView) findViewById(R.id.color103);
        this.button[1][0] = (ImageView) findViewById(R.id.color110);
        this.button[1][1] = (ImageView) findViewById(R.id.color111);
        this.button[1][2] = (ImageView) findViewById(R.id.color112);
        this.button[1][3] = (ImageView) findViewById(R.id.color113);
        this.button[2][0] = (ImageView) findViewById(R.id.color120);
        this.button[2][1] = (ImageView) findViewById(R.id.color121);
        this.button[2][2] = (ImageView) findViewById(R.id.color122);
        this.button[2][3] = (ImageView) findViewById(R.id.color123);
        this.button[3][0] = (ImageView) findViewById(R.id.color130);
        this.button[3][1] = (ImageView) findViewById(R.id.color131);
        this.button[3][2] = (ImageView) findViewById(R.id.color132);
        this.button[3][3] = (ImageView) findViewById(R.id.color133);
        // Step-1 caption; leftClicked sets the same text when returning to step 1.
        instructionText = (TextView) findViewById(R.id.findpair_inst);
        instructionText.setText("A grid with pairs of images given." +
                "you have to memorize the locations");

        // Step-1 board: eight images, each placed on exactly two tiles, for example fruit27 at
        // [1][0] and [2][1] and fruit43 at [3][2] and [3][1].
        Glide.with(this).load(R.drawable.fruit12).into(button[0][0]);
        Glide.with(this).load(R.drawable.fruit12).into(button[0][2]);
        Glide.with(this).load(R.drawable.fruit27).into(button[1][0]);
        Glide.with(this).load(R.drawable.fruit26).into(button[1][2]);
        Glide.with(this).load(R.drawable.fruit15).into(button[2][0]);
        Glide.with(this).load(R.drawable.fruit1).into(button[2][2]);
        Glide.with(this).load(R.drawable.fruit18).into(button[3][0]);
        Glide.with(this).load(R.drawable.fruit43).into(button[3][2]);
        Glide.with(this).load(R.drawable.fruit1).into(button[0][1]);
        Glide.with(this).load(R.drawable.fruit29).into(button[0][3]);
        Glide.with(this).load(R.drawable.fruit29).into(button[1][1]);
        Glide.with(this).load(R.drawable.fruit15).into(button[1][3]);
        Glide.with(this).load(R.drawable.fruit27).into(button[2][1]);
        Glide.with(this).load(R.drawable.fruit26).into(button[2][3]);
        Glide.with(this).load(R.drawable.fruit43).into(button[3][1]);
        Glide.with(this).load(R.drawable.fruit18).into(button[3][3]);


    }
}
