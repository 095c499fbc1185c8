// Stand-in for Google Mobile Ads' RewardedVideoAd (pre-20.0 API). No ad network is reachable: a
// video counts as loaded once loadAd is called, and show() plays the listener's callbacks in the
// SDK's order (opened, started, completed, rewarded, closed) on the main looper.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener adListener) {
        listener = adListener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // Counts as loaded at once, before onRewardedVideoAdLoaded runs; the SDK waits for the
        // network.
        loaded = true;
        handler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        });
    }
}
