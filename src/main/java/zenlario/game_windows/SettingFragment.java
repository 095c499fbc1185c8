/*
 * Runs the settings screen, whose buttons share the game, open the store rating, the social pages,
 * the privacy document and a feedback email, and toggle vibration, which is stored under key 10 of
 * StartingActivity.dbConnection. onCreate binds each button to onClick, which builds one Intent
 * per button and launches it at a single shared startActivity call, while the rating and vibration
 * cases finish on their own. A banner ad loads unless key 13 records that ads were removed. Back
 * presses from both onBackPressed and onKeyDown go through a confirmation dialog before the screen
 * finishes.
 */
package zenlario.game_windows;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import zenlario.mannu.com.zenlario.R;
import zenlario.wordSearchUtils.CustomDialogClass;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingFragment extends Activity implements View.OnClickListener {

    Button shareButton,privacyLinkButton,rateButton,instagramButton,facebookButton,feedbackButton,vibrateButton;
    private  Context context;
    private AdView mAdView;

    /**
     * Key 13 equal to 1 hides the banner; any other value shows it and loads a new request. The
     * null check covers a layout with no adView.
     */
    private void showAds() {
        int removeAdsAndSizeTextViewFlag = StartingActivity.dbConnection.gethigh(13);
         mAdView = (AdView) findViewById(R.id.adView);
        if(removeAdsAndSizeTextViewFlag!=1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            if(mAdView!=null && adRequest!=null) {
                mAdView.setVisibility(View.VISIBLE);
                mAdView.loadAd(adRequest);
            }
        }
        else{
            if(mAdView!=null)
             mAdView.setVisibility(View.GONE);

        }
    }

    /**
     * Starts StartingActivity with isStarted set to false, then finishes so this screen doesn't
     * stay on the back stack.
     */
    public void backToHome(View v)
    {
        Intent	fragmentIntent = new Intent(SettingFragment.this, StartingActivity.class);
        fragmentIntent.putExtra("isStarted",false);
        startActivity(fragmentIntent);
        finish();
    }
    /**
     * Yes finishes the activity and No only closes the dialog, since every button ends in
     * dismiss(). The dialog can't be cancelled, so the user must press one of its buttons.
     */
    public  void handleBackPressed(){
        final CustomDialogClass cdc=new CustomDialogClass(this)
        {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_yes:
                        SettingFragment.this.finish();
                        break;
                    case R.id.btn_no:
                        break;
                    default:
                        break;
                }
                dismiss();
            }
        };

        cdc.setCancelable(false);
        cdc.show();
        // The labels are filled in after show(); keep that order in case the dialog creates these
        // views while showing.
        cdc.textView.setText("Do you want to Exit?");
        cdc.yes.setText("Yes");

        cdc.no.setText("No");

    }
    @Override
    public void onBackPressed() {
        handleBackPressed();
    }
    /**
     * Cases that build an intent break out to the single startActivity at the end. rateThis and
     * setvibrate act on their own and return, and unknown ids return without launching anything.
     */
    @Override
    public void onClick(View v) {
        Uri uri;
        Intent intent;
        switch (v.getId()){

            case R.id.sendFeedback:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/email");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "feedback@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                intent.putExtra(Intent.EXTRA_TEXT, "Dear ...,");
                break;
            case R.id.shareButton:
                Intent shareIntent1 = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent1.setType("text/plain");
                shareIntent1.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent1.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.wordgame");
                // The chooser wraps the share intent so the user picks the target app.
                intent =  Intent.createChooser(shareIntent1, "Share via");
                break;
            case R.id.rateThis:
                // Tries the store app's market scheme first. If no activity handles it, the web
                // page for the same package id replaces the intent, and break sends that to the
                // final startActivity.
                uri = Uri.parse("market://details?id=" + context.getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+context.getPackageName()));
                }
                break;
            case  R.id.instagramAccount:
                uri = Uri.parse("https://www.instagram.com/example.user");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                break;
            case R.id.faceBookAccount:
                uri = Uri.parse("https://www.facebook.com/ExampleGamePage");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                break ;
            case R.id.showPrivacyLink:
                uri = Uri.parse("https://docs.google.com/document/d/PRIVACY_POLICY_DOC_ID/edit?usp=sharing");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                break;
            // Toggles key 10: a stored 1 becomes 0 with the label OFF, and any other value becomes
            // 1 with the label ON plus a 100 ms vibration as feedback.
            case R.id.setvibrate:
                if (StartingActivity.dbConnection.gethigh(10)==1) {
                    Toast.makeText(v.getContext(), "vibrate  is off  ", Toast.LENGTH_SHORT).show();
                    vibrateButton.setText("OFF");
                    StartingActivity.dbConnection.updatehighscore(0,10);
                }
                else {
                    Toast.makeText(v.getContext(), "vibrate is on", Toast.LENGTH_SHORT).show();
                    Vibrator v1 = (Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v1.vibrate(100);
                    vibrateButton.setText("ON");
                    StartingActivity.dbConnection.updatehighscore(1,10);
                }
                return;

            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_setting);
        // Used only to read the package name for the rating links.
        context = getBaseContext();

        privacyLinkButton = (Button)findViewById(R.id.showPrivacyLink);
        rateButton = (Button)findViewById(R.id.rateThis);
        rateButton.setOnClickListener(this);
        instagramButton = (Button)findViewById(R.id.instagramAccount);
        instagramButton.setOnClickListener(this);
        facebookButton = (Button)findViewById(R.id.faceBookAccount);
        facebookButton.setOnClickListener(this);
        feedbackButton = (Button)findViewById(R.id.sendFeedback);
        feedbackButton.setOnClickListener(this);
        shareButton = (Button)findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);
        vibrateButton = (Button)findViewById(R.id.setvibrate);
        // The label starts from key 10: 1 shows ON and anything else shows OFF, matching the
        // toggle in onClick.
        if (StartingActivity.dbConnection.gethigh(10)==1)
            vibrateButton.setText("ON");
        else
            vibrateButton.setText("OFF");
        privacyLinkButton.setOnClickListener(this);
        vibrateButton.setOnClickListener(this);
        showAds();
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
     * Same store-then-web launch as the rateThis case in onClick, but the web fallback is started
     * directly inside the catch.
     */
    public void rateGame(View v) {
        Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="+getBaseContext().getPackageName())));
        }
    }



}
