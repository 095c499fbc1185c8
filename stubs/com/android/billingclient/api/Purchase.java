// Stand-in for Play Billing 2.x's Purchase. The stand-in store makes none; a test makes one and
// hands it in through BillingClient.deliverPurchases.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String sku, purchaseToken;
    private final int purchaseState;

    public Purchase(String sku, String purchaseToken, int purchaseState) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    /**
     * Always false here, whereas the library reports whether the purchase was acknowledged.
     */
    public boolean isAcknowledged() {
        return false;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return "";
    }

    public static class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchases;

        PurchasesResult(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
