// Stand-in for Play Billing 2.x's BillingClient. No store is reachable and it answers unpaid: the
// connection succeeds, no purchase is owned, no product is known, a billing flow answers
// BILLING_UNAVAILABLE, and acknowledging or consuming answers OK. Only a test's own call to
// deliverPurchases hands purchases to the app's PurchasesUpdatedListener.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static PurchasesUpdatedListener lastListener;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: hands purchases to the listener of the client built last. */
    public static void deliverPurchases(List<Purchase> purchases) {
        lastListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
    }

    /**
     * Answers OK at once on the calling thread; the library binds to the Play Store service and
     * answers later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponseCode.OK, new ArrayList<>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>());
    }

    /**
     * Returns BILLING_UNAVAILABLE and shows no purchase screen, where the library opens the Play
     * purchase flow.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            listener = purchasesUpdatedListener;
            return this;
        }

        public BillingClient build() {
            lastListener = listener;
            return new BillingClient();
        }
    }

    public static class SkuType {
        public static final String INAPP = "inapp";
    }

    public static class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
    }
}
