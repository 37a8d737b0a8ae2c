// Stand-in for the Google Mobile Ads (AdMob) SDK, its own helper: the loads of one ad unit. Each answer is
// posted to the main looper, to the listener set by then, as the real SDK does: it succeeds, but fails when
// the ad unit id is empty.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdUnitLoad {
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    String adUnitId;
    AdListener listener;
    private boolean loading;
    private boolean loaded;

    void load() {
        final String adUnitId = this.adUnitId;
        loading = true;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = adUnitId != null && !adUnitId.isEmpty();
                if (listener == null) return;
                if (loaded) listener.onAdLoaded();
                else listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    boolean isLoading() {
        return loading;
    }

    boolean isLoaded() {
        return loaded;
    }

    //  Showing spends the loaded ad
    boolean spend() {
        boolean was = loaded;
        loaded = false;
        return was;
    }
}
