// Stand-in for the Google Mobile Ads (AdMob) SDK: the app's rewarded video ad. A load is answered on the
// main looper (it fails when the ad unit id is empty); showing runs the callbacks in order there, the
// reward among them, and ends closed, no longer loaded.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                loaded = adUnitId != null && !adUnitId.isEmpty();
                if (loaded) listener.onRewardedVideoAdLoaded();
                else listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        final RewardedVideoAdListener shown = listener;
        post(new Runnable() {
            @Override
            public void run() {
                shown.onRewardedVideoAdOpened();
                shown.onRewardedVideoStarted();
                shown.onRewardedVideoCompleted();
                shown.onRewarded(new RewardItem("reward", 1));
                shown.onRewardedVideoAdClosed();
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
