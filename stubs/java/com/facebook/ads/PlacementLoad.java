// Stand-in for the Facebook Audience Network SDK, its own helper: the loads of one placement. Each answer
// is posted to the main looper, as the real SDK does: it succeeds, but fails when the placement id is empty.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class PlacementLoad {
    final String placementId;
    AdListener listener;
    private boolean loaded;

    PlacementLoad(String placementId) {
        this.placementId = placementId;
    }

    void load(final Ad ad) {
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                loaded = placementId != null && !placementId.isEmpty();
                if (listener == null) return;
                if (loaded) listener.onAdLoaded(ad);
                else listener.onError(ad, new AdError("No placement id"));
            }
        });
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

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
