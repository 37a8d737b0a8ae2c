// Stand-in for the Facebook Audience Network SDK: an interstitial of a placement. Showing runs its
// callbacks in order on the main looper and ends dismissed, no longer loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final PlacementLoad placement;

    public InterstitialAd(Context context, String placementId) {
        placement = new PlacementLoad(placementId);
    }

    @Override
    public String getPlacementId() {
        return placement.placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        placement.listener = listener;
    }

    public void loadAd() {
        placement.load(this);
    }

    public boolean isAdLoaded() {
        return placement.isLoaded();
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
