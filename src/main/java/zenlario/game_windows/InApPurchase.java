/*
 * Runs the shop screen, which has one row that plays a rewarded video for free hints and six rows
 * that sell in-app products; the first product removes ads and the others add hints. onCreate
 * builds the row arrays and then posts two retrying runnables. billingConnector connects the
 * BillingClient and replays purchases the store already holds, while skuDetailsPoller waits for
 * that connection and then loads product prices into rows 1 to 6. A button tap starts the billing
 * flow for the loaded SkuDetails, and the results return through onPurchasesUpdated into
 * handlePurchase. handlePurchase acknowledges the remove-ads product and consumes the hint
 * products after crediting them, with hint totals kept under key 12 and the remove-ads flag under
 * key 13 of StartingActivity.dbConnection.
 */
package zenlario.game_windows;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import zenlario.fancy_dialog.FancyGifDialog;
import zenlario.fancy_dialog.FancyGifDialogListener;
import zenlario.mannu.com.zenlario.R;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

public class InApPurchase extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener, RewardedVideoAdListener {

    /**
     * Seven rows: index 0 is the rewarded-ad row, and indexes 1 to 6 get their product description
     * and price from skuDetailsPoller.
     */
    private TextView textViews[];
    private  Button [] buttons;
    private Context context;
    /**
     * Hints credited per product, indexed like skuIds: item1 adds COINS[1] = 20 and item5 adds
     * COINS[5] = 500. Slot 0 belongs to the remove-ads product, which handlePurchase acknowledges
     * instead of crediting, so its 0 never matches there.
     */
    private static  final int COINS[]={0,20,50,125,300,500};
    /**
     * The view arrays use all seven entries, while skuIds and skuDetailsList1 use IAP_SIZE - 1 =
     * 6.
     */
    private  final int IAP_SIZE =7;//number of shop rows: the reward ad followed by the six in-app items, remove ads first

    private TextView availablehints;
    private BillingClient billingClient;
    private Handler handler;
    private Handler connectionHandler;

    /**
     * One slot per entry of skuIds, filled in place by skuDetailsPoller; a null slot means that
     * product's details haven't arrived, so its button only shows a toast.
     */
    private List<SkuDetails> skuDetailsList1= null;
   LinearLayout removeAdsLayout;
    List<String> skuIds;
   /**
    * Set only by billingConnector after a successful setup; until it turns true, skuDetailsPoller
    * just re-posts itself every 100 ms.
    */
   private boolean isConnectedToGPL;
    /**
     * Set once the first OK details response is processed, which stops the poller from re-posting
     * itself.
     */
    boolean skuDetailsLoaded;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Both listeners are assigned later in onCreate than billingConnector is posted; this works
     * because the posted runnable can't run on the same looper until onCreate returns.
     */
    private ConsumeResponseListener consumeResponseListener;
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;

    /**
     * The handlers are created here, on the thread constructing the activity, so both post back to
     * its Looper; onCreate needs them to exist before it posts the runnables.
     */
    public InApPurchase(){
        handler = new Handler();
        connectionHandler = new Handler();
        isConnectedToGPL = false;
        skuDetailsLoaded = false;
        skuDetailsList1 = null;
    }

    /**
     * Loads prices and descriptions for all six SKUs once billing is connected. Each 100 ms tick
     * either waits for isConnectedToGPL or sends a query. Because the query answers
     * asynchronously, a tick normally re-posts itself before the answer sets skuDetailsLoaded, so
     * several queries can be sent before one succeeds.
     */
    Runnable skuDetailsPoller =  new Runnable() {
        @Override
        public void run() {
            if(isConnectedToGPL)
            {
                SkuDetailsParams.Builder busca = SkuDetailsParams.newBuilder();
                busca.setSkusList(skuIds).setType(BillingClient.SkuType.INAPP);

                billingClient.querySkuDetailsAsync(busca.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> billingList) {
                        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && billingList != null) {
                            for (SkuDetails details : billingList) {

                               // Matches the returned SKU to its position in skuIds, ignoring
                               // case. Position idx fills detail slot idx and view row idx + 1;
                               // for example, item2 at idx 2 updates textViews[3] and buttons[3].
                               String sku = details.getSku();
                                int idx =0;
                               for(String s:skuIds) {

                                   if (s.equalsIgnoreCase(sku)) {
                                        skuDetailsList1.set(idx, details);
                                        textViews[idx+1].setText(details.getDescription());
                                        buttons[idx+1].setText(details.getPrice());
                                    }
                                   idx++;
                                }

                            }
                            // Drops any tick still queued. A non-OK or null response skips this
                            // block and leaves the flag false, so querying continues.
                            handler.removeCallbacks(skuDetailsPoller);
                            skuDetailsLoaded = true;
                        }
                    }
                });

                if(!skuDetailsLoaded)
                    handler.postDelayed(this, 100);

            }
            else
                handler.postDelayed(this, 100);

        }
    };

    /**
     * Connects the BillingClient; on OK it marks the connection as up and replays purchases the
     * store already reports, so products bought earlier but never acknowledged or consumed are
     * finished here. A disconnect re-posts this runnable after 100 ms, but a setup result other
     * than OK is not retried, which leaves the poller waiting.
     */
    Runnable billingConnector = new Runnable()
    {
        @Override
        public void run() {

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult response1) {
                    if (response1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        isConnectedToGPL = true ;
                        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);//query purchases when connected to billing client
                        if (result != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK && result.getPurchasesList() != null) {
                            for (Purchase d : result.getPurchasesList()) {
                                handlePurchase(d);
                            }
                        }
                        // Clears a reconnect that an earlier disconnect may have queued.
                        connectionHandler.removeCallbacks(billingConnector);

                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    connectionHandler.postDelayed(billingConnector, 100);//reconnect
                }
            });

        }
    };

    /**
     * Takes a View so it can serve as a click handler; finishing returns to the activity beneath
     * the shop.
     */
    public void dismissShopDialogue(View v){
        this.finish();
    }

    /**
     * Requests the next rewarded video with the ad unit id held by StartingActivity; onClick shows
     * it only once isLoaded() reports true.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(StartingActivity.admobAppId_rewardId,
                new AdRequest.Builder().build());
    }
        /**
         * Adds five hints under key 12 and refreshes the label; with 10 hints stored, both the
         * store and the label become 15.
         */
        private void handleOnRewarded(){
        int hints =   StartingActivity.dbConnection.gethigh(12)+5;//5 hints for viewing 1 ad
        StartingActivity.dbConnection.updatehighscore(hints,12);
        availablehints.setText("Available HINTS "+hints);
    }
    @Override
    public void onClick(View q) {
       // iapbutton1 plays the rewarded video, and iapbutton2 to iapbutton7 map to skuDetailsList1
       // slots 0 to 5, with iapbutton2 being remove ads. The return and break branches end the
       // same way, since nothing follows the switch.
       switch (q.getId()) {
           case R.id.iapbutton1:
               // A tap while no ad is loaded is ignored without any message.
               if (mRewardedVideoAd.isLoaded()) {
                   mRewardedVideoAd.show();
               }
               break;
           case R.id.iapbutton2:
               // A null slot means the details query hasn't succeeded yet, so no billing flow can
               // be built for that product.
               if (skuDetailsList1 != null && skuDetailsList1.get(0) != null) {//to prevent from NULL pointer Exception
                   BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                           .setSkuDetails(skuDetailsList1.get(0)).build();
                   billingClient.launchBillingFlow(this, flowParams);
               } else {
                   Toast.makeText(this, "IAP Not Loaded,Please Turn On Your Mobile Data", Toast.LENGTH_SHORT).show();
                   return;
               }
               break;
           case R.id.iapbutton3:
               if (skuDetailsList1 != null && skuDetailsList1.get(1) != null) {//to prevent from NULL pointer Exception
                   BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                           .setSkuDetails(skuDetailsList1.get(1)).build();
                   billingClient.launchBillingFlow(this, flowParams);
               } else {
                   Toast.makeText(this, "IAP Not Loaded,Please Turn On Your Mobile Data", Toast.LENGTH_SHORT).show();
                   return;
               }

               break;
           case R.id.iapbutton4:
               if (skuDetailsList1 != null && skuDetailsList1.get(2) != null) {//to prevent from NULL pointer Exception
                   BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                           .setSkuDetails(skuDetailsList1.get(2)).build();
                   billingClient.launchBillingFlow(this, flowParams);
               } else {
                   Toast.makeText(this, "IAP Not Loaded,Please Turn On Your Mobile Data", Toast.LENGTH_SHORT).show();
                   return;
               }
               break;
           case R .id.iapbutton5:
               if (skuDetailsList1 != null && skuDetailsList1.get(3) != null) {//to prevent from NULL pointer Exception
                   BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                           .setSkuDetails(skuDetailsList1.get(3)).build();
                   billingClient.launchBillingFlow(this, flowParams);
               } else {
                   Toast.makeText(this, "IAP Not Loaded,Please Turn On Your Mobile Data", Toast.LENGTH_SHORT).show();
                   return;
               }
               break;
           case R.id.iapbutton6:
               if (skuDetailsList1 != null && skuDetailsList1.get(4) != null) {//to prevent from NULL pointer Exception
                   BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                           .setSkuDetails(skuDetailsList1.get(4)).build();
                   billingClient.launchBillingFlow(this, flowParams);
               } else {
                   Toast.makeText(this, "IAP Not Loaded,Please Turn On Your Mobile Data", Toast.LENGTH_SHORT).show();
                   return;
               }
               break;
           case R.id.iapbutton7:
               if (skuDetailsList1 != null && skuDetailsList1.get(5) != null) {//to prevent from NULL pointer Exception
                   BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                           .setSkuDetails(skuDetailsList1.get(5)).build();
                   billingClient.launchBillingFlow(this, flowParams);
               } else {
                   Toast.makeText(this, "IAP Not Loaded,Please Turn On Your Mobile Data", Toast.LENGTH_SHORT).show();
                   return;
               }
               break;
           default:
               return;
       }
    }

    /**
     * Wires the seven rows, seeds six null detail slots, shows the stored hint count, then starts
     * billing and ad loading. Both runnables are posted only here and cancelled only in onStop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_ap_purchase);

        context = this;
        textViews = new TextView[IAP_SIZE];
        buttons = new Button[IAP_SIZE];

        textViews[0] = (TextView) findViewById(R.id.iaptext1);
        textViews[1] = (TextView) findViewById(R.id.iaptext2);
        textViews[2] = (TextView) findViewById(R.id.iaptext3);
        textViews[3] = (TextView) findViewById(R.id.iaptext4);
        textViews[4] = (TextView) findViewById(R.id.iaptext5);
        textViews[5] = (TextView) findViewById(R.id.iaptext6);
        textViews[6] = ((TextView) findViewById(R.id.iaptext7));

        buttons[0] = ((Button) findViewById(R.id.iapbutton1));//reward ad
        buttons[1] = ((Button) findViewById(R.id.iapbutton2));//remove ads
        buttons[2] = ((Button) findViewById(R.id.iapbutton3));
        buttons[3] = ((Button) findViewById(R.id.iapbutton4));
        buttons[4] = ((Button) findViewById(R.id.iapbutton5));
        buttons[5] =  ((Button) findViewById(R.id.iapbutton6));
        buttons[6] = ((Button) findViewById(R.id.iapbutton7));
        removeAdsLayout = ((LinearLayout)findViewById(R.id.removeAdsTab));

        for(int x =0 ;x<IAP_SIZE;x++)
        buttons[x].setOnClickListener(this);
        // Pre-filled with nulls so the poller can set() by index and onClick can get() any slot
        // without going out of range.
        skuDetailsList1 = new ArrayList<>(IAP_SIZE-1);
        for(int i=0;i<IAP_SIZE-1;i++)
            skuDetailsList1.add(null);


        // Order matters here: a SKU's position sets its detail slot, its button row (position + 1)
        // and its COINS entry, and handlePurchase treats position 0 as the remove-ads product.
        skuIds =  new ArrayList<>();
        skuIds.add("brainbuzzerr.removeads");
        skuIds.add("brainbuzzerr.item1");
        skuIds.add("brainbuzzerr.item2");
        skuIds.add("brainbuzzerr.item3");
        skuIds.add("brainbuzzerr.item4");
        skuIds.add("brainbuzzerr.item5");
        availablehints = (TextView) findViewById(R.id.availablehints);
        int hints =  StartingActivity.dbConnection.gethigh(12);
        availablehints.setText("Available HINTS "+hints);


//initialise billing client
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        // Connects at once; the poller starts 100 ms later and keeps waiting until the connection
        // reports OK.
        connectionHandler.postDelayed(billingConnector, 0);
        handler.postDelayed(skuDetailsPoller, 100);

        // Key 13 equal to 1 records that remove ads was bought, so its row stays hidden.
        if(StartingActivity.dbConnection.gethigh(13) == 1){
            removeAdsLayout.setVisibility(View.GONE);
        }

        // Finishes a remove-ads purchase: after a successful acknowledgement, the dialog's
        // positive button stores 1 under key 13 and hides the row. The flag is written only from
        // that button handler.
        acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    new FancyGifDialog.Builder(InApPurchase.this)
                            .setTitle("Claim Your Rewards")
                            .setMessage("Purchase Is Successful")
                            .setPositiveBtnBackground("#FF4081")
                            .setPositiveBtnText("OK")
                            .setNegativeBtnText("OK")
                            .setNegativeBtnBackground("#FFA9A7A8")
                            .isCancellable(false)
                            .OnPositiveClicked(new FancyGifDialogListener() {
                                @Override
                                public void OnClick() {
                                    int hints = StartingActivity.dbConnection.gethigh(12) ;
                                    String str = "Available HINTS "+hints;
                                    availablehints.setText(str);
                                    StartingActivity.dbConnection.updatehighscore(1,13);
                                    buttons[1].setVisibility(View.GONE);
                                    removeAdsLayout.setVisibility(View.GONE);
                                }
                            })
                            .build();
                }

            }
        };

        // Runs after a hint product is consumed; handlePurchase has already credited the hints, so
        // this only rereads key 12 for the label.
        consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    new FancyGifDialog.Builder(InApPurchase.this)
                            .setTitle("Claim Your Rewards")
                            .setMessage("Purchase Is Successful")
                            .setPositiveBtnBackground("#FF4081")
                            .setPositiveBtnText("OK")
                            .setNegativeBtnText("OK")
                            .setNegativeBtnBackground("#FFA9A7A8")
                            .isCancellable(false)
                            .OnPositiveClicked(new FancyGifDialogListener() {
                                @Override
                                public void OnClick() {
                                    int hints = StartingActivity.dbConnection.gethigh(12) ;
                                    String str = "Available HINTS "+hints;
                                    availablehints.setText(str);
                                }
                            })
                            .build();
                }
            }
        };
        // This activity is the listener, so onRewarded credits hints and onRewardedVideoCompleted
        // loads the next ad.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

    }

    /**
     * Acts only on purchases in PURCHASED state that aren't acknowledged yet, so a replayed
     * purchase that was already acknowledged is skipped. Remove ads is acknowledged and kept,
     * while any other SKU is credited with its COINS amount and then consumed so it can be bought
     * again.
     */
    private void handlePurchase(Purchase purchase) {
        // Purchase success
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {//product purchased successfully
                if (!purchase.isAcknowledged()) {
                    if(skuIds.get(0).equalsIgnoreCase(purchase.getSku())) {//remove ads
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                }
                    else{
                        // Scans every SKU for a match; for example, item3 at x = 3 adds COINS[3] =
                        // 125 to key 12. A SKU absent from skuIds adds nothing but is still
                        // consumed.
                        for(int x =0;x<IAP_SIZE-1;x++){//0-5
                            if(skuIds.get(x).equalsIgnoreCase(purchase.getSku())){
                                int hints = StartingActivity.dbConnection.gethigh(12) ;
                                StartingActivity.dbConnection.updatehighscore(hints + COINS[x],12);
                            }
                        }
                        // The credit is stored before this asynchronous consume is confirmed, and
                        // the consume callback only updates the label.
                        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .setDeveloperPayload(purchase.getDeveloperPayload()).build();

             billingClient.consumeAsync(consumeParams, consumeResponseListener);
                    }

            }

        }  else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // Shown for each pending purchase; nothing is credited, acknowledged or consumed for
            // it here.
            new FancyGifDialog.Builder(InApPurchase.this)
                    .setTitle("Your Purchase Is Pending")
                    .setPositiveBtnBackground("#FF4081")
                    .setPositiveBtnText("OK")
                    .setNegativeBtnText("Ok")
                    .setNegativeBtnBackground("#FFA9A7A8")
                    .isCancellable(false)
                    .OnPositiveClicked(new FancyGifDialogListener() {
                        @Override
                        public void OnClick() {
                        }

                    })
                    .build();

        }
    }
    /**
     * Only an OK result with a non-null list reaches handlePurchase. USER_CANCELED gets the
     * failure dialog, and every other code, including OK with a null list, gets the error dialog.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
            for (Purchase purchase : list){
                handlePurchase(purchase);
            }
        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){//if cancelled
            new FancyGifDialog.Builder(InApPurchase.this)
                    .setTitle("Your Purchase is Failed")
                    .setPositiveBtnBackground("#FF4081")
                    .setPositiveBtnText("OK")
                    .setNegativeBtnText("OK")
                    .setNegativeBtnBackground("#FFA9A7A8")
                    .isCancellable(false)
                    .OnPositiveClicked(new FancyGifDialogListener() {
                        @Override
                        public void OnClick() {
                        }
                    })
                    .build();
        }else{
            new FancyGifDialog.Builder(InApPurchase.this)
                    .setTitle("There Was an Error While Purchase")
                    .setPositiveBtnBackground("#FF4081")
                    .setPositiveBtnText("OK")
                    .setNegativeBtnText("OK")
                    .setNegativeBtnBackground("#FFA9A7A8")
                    .isCancellable(false)
                    .OnPositiveClicked(new FancyGifDialogListener() {
                        @Override
                        public void OnClick() {
                        }
                    })
                    .build();
        }
    }

    /**
     * Hints are granted only from this callback; the closed and completed callbacks credit
     * nothing.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        handleOnRewarded();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }


    @Override
    public void onRewardedVideoAdClosed() {//when ad is closed
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Loading here, right after playback, gives the next tap on iapbutton1 a chance to find an ad
     * already loaded.
     */
    @Override
    public void onRewardedVideoCompleted() {
       loadRewardedVideoAd();//preload the next ad
    }

    /**
     * Stops both retry loops when the screen leaves view; nothing outside onCreate starts them
     * again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        connectionHandler.removeCallbacks(billingConnector);
        handler.removeCallbacks(skuDetailsPoller);
    }
}
