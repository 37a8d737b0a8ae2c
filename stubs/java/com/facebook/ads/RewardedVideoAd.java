// Stand-in for the Facebook Audience Network SDK: a rewarded video of a placement. Showing runs its
// callbacks in order on the main looper, the completion among them, and ends closed, no longer loaded.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final PlacementLoad placement;

    public RewardedVideoAd(Context context, String placementId) {
        placement = new PlacementLoad(placementId);
    }

    @Override
    public String getPlacementId() {
        return placement.placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        placement.listener = listener;
    }

    public void loadAd() {
        placement.load(this);
    }

    public boolean isAdLoaded() {
        return placement.isLoaded();
    }

    public boolean show() {
        final RewardedVideoAdListener listener = (RewardedVideoAdListener) placement.listener;
        if (!placement.spend()) return false;
        PlacementLoad.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(RewardedVideoAd.this);
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }
}
