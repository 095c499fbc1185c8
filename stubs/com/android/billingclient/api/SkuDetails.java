// Stand-in for Play Billing 2.x's SkuDetails. The stand-in store knows no product, so none is made.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku, description, price;

    SkuDetails(String sku, String description, String price) {
        this.sku = sku;
        this.description = description;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }
}
