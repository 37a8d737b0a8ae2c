// Stand-in for the Google Mobile Ads (AdMob) SDK: a full-screen ad. Showing runs its callbacks in order
// on the main looper and ends closed, no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final AdUnitLoad loader = new AdUnitLoad();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        loader.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    public boolean isLoaded() {
        return loader.isLoaded();
    }

    public boolean isLoading() {
        return loader.isLoading();
    }

    public void show() {
        final AdListener listener = loader.listener;
        if (!loader.spend() || listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdImpression();
                listener.onAdClosed();
            }
        });
    }
}
