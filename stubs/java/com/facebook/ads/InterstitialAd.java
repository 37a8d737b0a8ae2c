// Stand-in for the Facebook Audience Network SDK: an interstitial of a placement. Showing runs its
// callbacks in order on the main looper and ends dismissed, no longer loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        placement.listener = listener;
    }

    public boolean show() {
        final InterstitialAdListener listener = (InterstitialAdListener) placement.listener;
        if (!placement.spend()) return false;
        PlacementLoad.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onLoggingImpression(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
