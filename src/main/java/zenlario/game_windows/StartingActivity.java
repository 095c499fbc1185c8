/*
 * Serves as the game hub: it opens the local score database, loads banner ads unless the stored
 * remove-ads flag is set, shows the nine game icons and the hint count, and handles Google
 * sign-in. onCreate wires everything together; it reads the launch counter, may build a sign-in or
 * more-games prompt on milestone launches, and submits stored high scores to the Play Games
 * leaderboards when an account is present. The database connection, its handles, the launch
 * counter and the thread pool are static, so other screens reach them through this class. The
 * connection is opened in onCreate and closed in onStop.
 */
package zenlario.game_windows;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import zenlario.database_operations.DBConnection;
import zenlario.fancy_dialog.FancyGifDialog;
import zenlario.fancy_dialog.FancyGifDialogListener;
import zenlario.instructions.AnagramInstructions;
import zenlario.instructions.ColorGameInstructions;
import zenlario.instructions.FindPairInstructions;
import zenlario.instructions.MatchStickInstructions;
import zenlario.instructions.OrganizeNoInstructions;
import zenlario.instructions.PatternGameInstructions;
import zenlario.instructions.SuperMathInstructions;
import zenlario.instructions.SwiftMemoryInstructions;
import zenlario.instructions.WordGameInstructions;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowResult;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each game icon click sends the user to that game's instructions screen, and the exit dialog
 * guards the Back key.
 */
public class StartingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Opened in onCreate and closed in onStop; other classes that read scores through this static
     * field depend on this activity having been created first.
     */
    public static DBConnection dbConnection = null;
    /**
     * Both handles come from the same connection in intializeDataBase and are only as valid as
     * dbConnection.
     */
    public static SQLiteDatabase writeale = null, readable = null;
    public static int noOfTimesUserOpenedTheGame; // global variable for count value
    public static long lastTimeAdsShown; // global variable for time when last time add was  shown
    /**
     * Returns the counter as stored at the last onCreate, already incremented for that launch.
     */
    public static int getCount(){
        return noOfTimesUserOpenedTheGame;
    }
    /**
     * Minimum gap between ads, in seconds, kept static so other screens can compare it against
     * lastTimeAdsShown.
     */
    public static long timeBWAdsShownInSeconds = 150;
    //----------------- MOBILE ADS --------------- admob  APP details ------------------
    public static String admobAppId = "ca-app-pub-0000000000000000~0000000000";
    public static String admobAppId_rewardId = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Request code passed to startActivityForResult so onActivityResult can pick out the sign-in
     * result.
     */
    private static final int RC_SIGN_IN = 10;
    public static final String TAG = "BUZZERGPS";
    public static final int RC_LEADERBOARD_UI = 9004; // leaderboard
    //--------------------------------- MOBILE ADs -----------------------------------
    private AdView mAdView;
    //---------------------------- ICONS FOR GAMES ------------------------------
    ImageView[] gameIcons;
    /**
     * Must match the number of icon views and the number of leaderboard IDs read in
     * uploadDataOnLeaderBoard.
     */
    private static final int GAMES_SIZE = 9;
    private GoogleSignInClient mGoogleSignInClient;     // ***********   SIGN IN VARIABLE  **************
    GoogleSignInAccount signedInAccount = null;
    /**
     * Static pool of five threads, replaced by a new pool each time onCreate runs.
     */
    public static ExecutorService executor; // for threding
    //------------------------------------ show current available hints  --------------
    private TextView availablehintStarting;
    //--------------------------------- user name--------------------------------
    private TextView userName;
    private Button profilePicButton; // to show user name
    /**
     * getResult throws ApiException when sign-in failed or was cancelled; both outcomes go through
     * updateUI, which ignores null.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            updateUI(completedTask.getResult(ApiException.class));// update user interface on successfull sign in
        } catch (ApiException e) {
            // Sign in was unsuccessful
            updateUI(null);//modify UI accordingly
        }
    }


    /**
     * Acts only when count is a multiple of 50 or exactly 10; for example, 10, 50 and 100 pass,
     * while 20 and 49 do not. Signed-out users get a coin flip between a sign-in prompt and a
     * more-games prompt, and signed-in users always get the more-games prompt.
     */
    private void manageOpsOnCountvalue(int count){
        if(count%50 == 0 || count == 10) // on every 50th opening and on the 10th
        {
            // logic to show different popup messages
            FancyGifDialog.Builder alertDialog = null;
            // Created fresh for each call, so the choice between prompts is independent on every
            // milestone launch.
            final Random randomNum = new Random();
            // -------- 1. -----------ask user to sign in ---------------
            if(signedInAccount == null) { // if already not sign in
                // True picks the sign-in prompt and false the developer-page prompt, each about
                // half the time.
                if (randomNum.nextBoolean()) {
                    // ------ to show simple text----------------
                    alertDialog = new FancyGifDialog.Builder(this)
                            .setTitle("!! Please Sign In to view LeaderBoards !!")
                            .setPositiveBtnBackground("#FF4081")
                            .setPositiveBtnText("Yes")
                            .setNegativeBtnText("No")
                            .setNegativeBtnBackground("#FFA9A7A8")
                            .isCancellable(true);

                    // A positive answer reuses the same sign-in flow as the sign-in button; a null
                    // view is passed because signInClicked never reads it.
                    alertDialog.OnPositiveClicked(new FancyGifDialogListener() {
                        @Override
                        public void OnClick() {
                            signInClicked(null);
                        }
                    })
                            .build();
                }else{
                    // --------- -2. show message to user to play more games----------------
                    // ---------- redirect to developer page -----------------------------
                    final String title = "!! Check Out More Brand New Brain Stimulation Word Games !!";
                    final String message = " More Brain Games With Better Graphics  ";
                    final String developerPageUrl = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    alertDialog =  new FancyGifDialog.Builder(this)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveBtnBackground("#FF4081")
                            .setPositiveBtnText("Yes")
                            .setNegativeBtnText("No")
                            .setNegativeBtnBackground("#FFA9A7A8")
                            .isCancellable(true);
                    // The positive answer opens the developer page through ACTION_VIEW with
                    // whatever app handles the web link.
                    alertDialog.OnPositiveClicked(new FancyGifDialogListener() {
                        @Override
                        public void OnClick() {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(developerPageUrl)));
                        }
                    })
                            .build();
                }
            }else {
                // --------- -2. show message to user to play more games----------------
                // ---------- redirect to developer page -----------------------------
                final String title = "!! Check Out More Brand New Brain Stimulation Word Games !!";
                final String message = " More Brain Games With Better Graphics  ";
                final String developerPageUrl = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                // Signed-in users have no reason to see the sign-in prompt, so this branch builds
                // only the more-games prompt.
                alertDialog =  new FancyGifDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveBtnBackground("#FF4081")
                        .setPositiveBtnText("Yes")
                        .setNegativeBtnText("No")
                        .setNegativeBtnBackground("#FFA9A7A8")
                        .isCancellable(true);
                alertDialog.OnPositiveClicked(new FancyGifDialogListener() {
                    @Override
                    public void OnClick() {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(developerPageUrl)));
                    }
                })
                        .build();
            }

        }
    }

    /**
     * Row 13 holds the remove-ads flag, and only the value 1 counts as purchased; any other value,
     * including an error value, loads a banner.
     */
    private void showMobileAds(){
        int gethigh = dbConnection.gethigh(13); // for remove ads
        mAdView = findViewById(R.id.adView); // ads
        if(gethigh != 1) { // if not purchased
            AdRequest adRequest = new AdRequest.Builder().build();
            // Guards against a layout without the adView, so the screen still opens without ads.
            if(mAdView!= null && adRequest!=null) {
                mAdView.setVisibility(View.VISIBLE);
                mAdView.loadAd(adRequest);
            }
        }else{
            // if ads purchased --> then setVisibility as gone.
            if(mAdView!= null)mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the display name is stored, in user row 5; a null account leaves the database
     * unchanged.
     */
    private void updateUI(GoogleSignInAccount signedInAccount)
    {
        if(signedInAccount!=null){
            // user signed in Sucessfully

            dbConnection.updateUser(signedInAccount.getDisplayName(),5);
        }

    }
    /**
     * Only the Yes button finishes the activity; No and any other view just close the dialog.
     */
    public void handleBackPressed(){
        CustomDialogClass cdc = new CustomDialogClass(StartingActivity.this)
        {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_yes:
                        finish();
                        break;
                    case R.id.btn_no:
                        break;
                    default:
                        break;
                }
                // Runs after every branch so the dialog always closes, even after finish() has
                // been requested.
                dismiss();
            }
        };

        // Not cancellable, so tapping outside or pressing Back cannot dismiss the dialog, and one
        // of its buttons must be chosen.
        cdc.setCancelable(false);
        cdc.show();
        cdc.textView.setText("Do you want to Exit?");
        cdc.yes.setText("Yes");
        cdc.no.setText("No");

    }
    /**
     * Runs on every onCreate, re-requesting the placeholder user rows 1 to 12 and score rows 1 to
     * 36 that the rest of this class reads by index.
     */
    public void intializeDataBase(){
        // initialise database connection
        dbConnection = new DBConnection(this);
        readable = dbConnection.getReadableDatabase();
        writeale = dbConnection.getWritableDatabase();
        // User rows start with the text "null" as their name; row 5 is later overwritten with the
        // signed-in display name.
        for(int i = 1;i<=12;i++){
            dbConnection.insertUser("null",i);
        }
        // Score rows cover game highs 1 to 9, hints at 12, the remove-ads flag at 13 and the
        // launch counter at 36, among others.
        for(int i = 1;i<=36;i++){
            dbConnection.insert(i); // score rows 1 to 36
        }
    }
    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Tries the store app's market: scheme first, and falls back to the web store page when no app
     * can handle it.
     */
    public void openDeveloperPage(View view){
        Uri uri = Uri.parse("market://dev?id=0000000000000000000");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The store opens as its own document in a separate task and is not kept in the back
        // history.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));
        }
    }

    /**
     * finish() removes the hub from the back stack, so the settings screen must start it again to
     * return.
     */
    public void showAboutApp(View view) {
        startActivity(new Intent(StartingActivity.this,SettingFragment.class));
        finish(); // finish current activity
    }

    public void showAccount(View view) {
        startActivity(new Intent(StartingActivity.this,UserProfile.class));
        finish(); // finish current activity
    }
    /**
     * Unlike the settings and account screens, the shop keeps the hub alive, so Back returns here.
     */
    public void showShopStore(View view) {
        startActivity(new Intent(StartingActivity.this,InApPurchase.class));
    }

    /**
     * Other request codes are passed to the superclass only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            handleSignInResult(task);

        }

    }
    /**
     * The order matters: the database must be open before ads, hints, leaderboard upload and the
     * launch counter read from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);

        intializeDataBase();
        // A new pool is created on each onCreate and stored in the static field.
        executor =  Executors.newFixedThreadPool(5); // 5 threads

        //----------------show ads------------------------
        MobileAds.initialize(this,admobAppId);
        // The ads SDK is initialised with the app ID before a banner is loaded.
        showMobileAds();

        //----------------------------others---------------------
        gameIcons = new ImageView[GAMES_SIZE]; // array of icons of games
        // Array indices follow this order, so the same index is used for the Glide image below.
        gameIcons[0] = (ImageView)findViewById(R.id.anagram);
        gameIcons[1] = (ImageView)findViewById(R.id.wordsearch);
        gameIcons[2] = (ImageView)findViewById(R.id.findpair);
        gameIcons[3] = (ImageView)findViewById(R.id.patterngame);
        gameIcons[4] = (ImageView)findViewById(R.id.colorgame);
        gameIcons[5] = (ImageView)findViewById(R.id.supermath);
        gameIcons[6] = (ImageView)findViewById(R.id.matchsticks);
        gameIcons[7] = (ImageView)findViewById(R.id.followup);
        gameIcons[8] = (ImageView)findViewById(R.id.swiftmemory);

        // Glide loads each drawable into its icon off the main thread, which also lets animated
        // drawables play.
        Glide.with(this).load(R.drawable.anagram1).into(gameIcons[0]);
        Glide.with(this).load(R.drawable.wordsearch).into(gameIcons[1]);
        Glide.with(this).load(R.drawable.back132).into(gameIcons[2]);
        Glide.with(this).load(R.drawable.patterngame).into(gameIcons[3]);
        Glide.with(this).load(R.drawable.four_square1).into(gameIcons[4]);
        Glide.with(this).load(R.drawable.calculator).into(gameIcons[5]);
        Glide.with(this).load(R.drawable.newmatchstick).into(gameIcons[6]);
        Glide.with(this).load(R.drawable.sequence11).into(gameIcons[7]);
        Glide.with(this).load(R.drawable.immidiatememory).into(gameIcons[8]);

        //------------------------------ initialise hint correctly ------------------------
        availablehintStarting = findViewById(R.id.availablehints_starting);
        // Row 12 stores the hint count; a negative value is treated as a read error.
        int hints = dbConnection.gethigh(12);
        // On error the count is reset to 20 and read back, so the label shows what is actually
        // stored.
        if(hints < 0){
            // database access error
            // just update it ...
            dbConnection.updatehighscore(20,12);
            hints = dbConnection.gethigh(12);
        }
        availablehintStarting.setText(""+hints + " HINTS");

        // All nine icons share this activity's onClick, which tells games apart by view ID.
        for(int i = 0;i<GAMES_SIZE;i++)
        {
            gameIcons[i].setOnClickListener(this);
        }

        //**********************************intialise sign In objext**********************************
        mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN).requestScopes(Games.SCOPE_GAMES_LITE).requestEmail()
                .build());

        //****************************initialize signedInAccount **********************************
        signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        // The cached account lets a returning user skip the sign-in flow, and its name is written
        // to user row 5 again.
        updateUI(signedInAccount); // update user interface
        // This reads the last signed-in account again itself, so it works independently of the
        // field set above.
        uploadDataOnLeaderBoard(); // if sign in succesfully then upload score on the leaderboard

        //-------------------- count value updation logic goes here -----------------
        noOfTimesUserOpenedTheGame = dbConnection.gethigh(36);
        // The stored count is incremented before the milestone check, so a stored 9 becomes 10 and
        // triggers the prompt on this launch.
        noOfTimesUserOpenedTheGame++;
       manageOpsOnCountvalue(noOfTimesUserOpenedTheGame);
        // The new count is saved after the check, so the next launch starts from 10 in the example
        // above.
        dbConnection.updatehighscore(noOfTimesUserOpenedTheGame,36);
        // initialize sign in button
        Button signinbutton = findViewById(R.id.signInButton);
        TextView usernameLabel = findViewById(R.id.userNameMainPage);
        // whenever user sign in -- after login the sign in button will disapper
        if (signedInAccount == null) {
            // if user not logged in . then dont mention user named
            signinbutton.setVisibility(View.VISIBLE); // make sign in button visible
            // Signed-out users see the sign-in button and no name label; signed-in users see the
            // reverse.
            usernameLabel.setVisibility(View.GONE);
        } else {
            signinbutton.setVisibility(View.GONE); // make sign in button invisible --- after login
            usernameLabel.setVisibility(View.VISIBLE); // ready to show user name above the profile picture
        }

    }

    // *************************  METHOD TO UPLOAD DATA ON LEADER BOARD ************************
    public void uploadDataOnLeaderBoard(){
        // Without a signed-in account nothing is submitted, and stored scores stay only in the
        // local database.
        GoogleSignInAccount acc = GoogleSignIn.getLastSignedInAccount(this);
        if(acc!=null) {
            // only if user logged in successfully then only upload the score on the leader board
            if(Games.getLeaderboardsClient(this, acc) != null) {
                // for games count 1 to 9
                for(int i = 1;i<=GAMES_SIZE;i++)
                {
                    // ways to upload score on the leader board
                    int score = dbConnection.gethigh(i);
                    // Negative values from the database are clamped to 0 before submission.
                    if(score <= 0 )score = 0;
                    // Game i uses score row i and leaderboard ID index i-1, so game 1 reads row 1
                    // and LeaderBoardIds[0].
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(ShowResult.LeaderBoardIds[i-1]), score);
                }
            }
        }
    }
    //------------------------------------ signIn method ------------------------------------
    public void signInClicked(View view)
    {
        // The result comes back through onActivityResult with RC_SIGN_IN.
        Intent signintent =  mGoogleSignInClient.getSignInIntent(); // intent to signin
        startActivityForResult(signintent,RC_SIGN_IN);

    }

    //-------------------------manage log out of the current user -----------------------------

    public void logOut(View view){
        // The completion listener is empty, so the screen does not change on sign-out until it is
        // recreated.
        mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Stays null for unknown views, and then nothing is started.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.supermath: {
                intent = new Intent(this, SuperMathInstructions.class);
            }
            break;
            case R.id.anagram: {
                intent = new Intent(this, AnagramInstructions.class);
            }
            break;

            case R.id.wordsearch: {
                intent = new Intent(this, WordGameInstructions.class);
            }
            break;
            case R.id.findpair:{
                intent = new Intent(this, FindPairInstructions.class);
            }break;
            case R.id.matchsticks:{
                intent = new Intent(this, MatchStickInstructions.class);
            }break;

            case R.id.colorgame:{
                intent = new Intent(this, ColorGameInstructions.class);
            }break;
            case R.id.followup:{
                intent = new Intent(this, OrganizeNoInstructions.class);
            }break;
            case R.id.swiftmemory:{
                intent = new Intent(this, SwiftMemoryInstructions.class);
            }break;
            case R.id.patterngame:{
                intent = new Intent(this, PatternGameInstructions.class);
            }break;
            default:
                break;
        }

        // finish() after starting removes the hub from the back stack, so each game screen must
        // start it again to return.
        if (intent != null){
            startActivity(intent);
            finish(); // finish the currently running activity
        }
    }
    //--------------------------------- on back pressed --------------------------------------------
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back opens the exit dialog and is consumed here; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // show the currently available hints
        int hints = dbConnection.gethigh(12);

        // Hints may change in other screens, so the label is refreshed from row 12 each time the
        // hub returns to the front.
        availablehintStarting.setText(""+hints + " HINTS");
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Closing here means any screen that uses the static dbConnection afterwards relies on it
        // being reopened.
        dbConnection.close(); // close database connection
    }
}
