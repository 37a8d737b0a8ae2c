// Stand-in for the Facebook Audience Network SDK, its own helper: what its interstitial and rewarded video
// share, a placement that loads and is spent by showing.
package com.facebook.ads;

abstract class FullScreenAd implements Ad {
    final PlacementLoad placement;

    FullScreenAd(String placementId) {
        placement = new PlacementLoad(placementId);
    }

    @Override
    public String getPlacementId() {
        return placement.placementId;
    }

    public void loadAd() {
        placement.load(this);
    }

    public boolean isAdLoaded() {
        return placement.isLoaded();
    }
}
