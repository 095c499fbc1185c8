/*
 * Shows the instructions screen for the GrabNumberMain game. It carries a banner ad that a stored
 * flag can turn off, and buttons to start the game, go home or open the swift memory leaderboard.
 * onCreate inflates the layout first, then calls showMobileAds, which looks the ad view up in that
 * layout. Both onBackPressed and onKeyDown send Back to handleBackPressed, whose dialog finishes
 * the activity only on Yes.
 */
package zenlario.instructions;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import zenlario.fancy_dialog.StyleableToast;
import zenlario.game_windows.StartingActivity;
import zenlario.main_class.GrabNumberMain;
import zenlario.mannu.com.zenlario.R;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

public class SwiftMemoryInstructions extends AppCompatActivity {

    /**
     * Assigned in showMobileAds; it is null when the layout lacks an adView id.
     */
    private AdView mAdView;

    /**
     * Function: To show mobile Ads
     */
    private void showMobileAds() {
        // The shared database value under index 13 decides the banner: 1 hides it, anything else
        // requests and shows an ad.
        int isAdsOff=StartingActivity.dbConnection.gethigh(13);

        // Only valid after setContentView in onCreate. The null checks in both branches cover a
        // layout without the view.
        mAdView = findViewById(R.id.adView);
        if(isAdsOff!=1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            if (mAdView != null && adRequest != null){
                mAdView.setVisibility(View.VISIBLE);
                mAdView.loadAd(adRequest);
            }
        }else{
            if(mAdView!=null){
                mAdView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Function : To come on home screen
     * @param view
     */
    public void backToHome(View view) {
        Intent intent = new Intent(SwiftMemoryInstructions.this, StartingActivity.class);
        // StartingActivity receives isStarted=false, and this activity finishes so it is not left
        // under the home screen.
        intent.putExtra("isStarted",false);
        startActivity(intent);
        finish();
    }

    /**
     * Function: to ask whether to exit this screen
     */
    public void handleBackPressed()
    {

        // One onClick serves both buttons. btn_yes finishes this activity, btn_no and unknown ids
        // do nothing, and dismiss runs after the switch in every case.
        final CustomDialogClass cdd=new CustomDialogClass(this)
        {
            @Override
            public void onClick(View v) {

                switch (v.getId()){
                    case R.id.btn_yes:
                        SwiftMemoryInstructions.this.finish();
                        break;
                    case R.id.btn_no:
                        break;
                    default:
                        break;
                }

                dismiss();
            }
        };
        // With cancelable off, Back and outside touches leave the dialog open until a button is
        // pressed.
        cdd.setCancelable(false);
        cdd.show();
        cdd.textView.setText("Do you want to Exit?");
        cdd.yes.setText("Yes");
        cdd.no.setText("No");



    }
    @Override
    public  void onBackPressed() {
        handleBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swift_memory_instructions);
        showMobileAds();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event1) {
        // Back opens the exit dialog and is consumed here; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event1);
    }

    /**
     * Function: To show leaderBoard
     * @param view
     */
    public void showLeaderBoard(View view) {
        // Without a last signed-in account there is no leaderboard to show, so the else branch
        // shows a sign-in toast.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            // getLeaderboardIntent returns a task for the leaderboard_swift_memory id. The screen
            // is launched only when that task succeeds, using StartingActivity.RC_LEADERBOARD_UI
            // as request code.
            if (Games.getLeaderboardsClient(this, account) != null)
                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this)).
                        getLeaderboardIntent(getString(R.string.leaderboard_swift_memory)).addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, StartingActivity.RC_LEADERBOARD_UI);
                    }
                });
        }else{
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
     * Opens GrabNumberMain. The screen then finishes, so Back from that game does not return
     * here.
     */
    public void startGame(View view) {
        Intent intent =new Intent(SwiftMemoryInstructions.this, GrabNumberMain.class);
        startActivity(intent);
        finish();
    }

    /**
     * Identical to startGame: starts GrabNumberMain and finishes this screen.
     */
    public void startSwiftMemory(View view) {
        Intent intent =new Intent(SwiftMemoryInstructions.this, GrabNumberMain.class);
        startActivity(intent);
        finish();
    }
}
