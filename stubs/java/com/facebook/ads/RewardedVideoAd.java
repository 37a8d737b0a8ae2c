// Stand-in for the Facebook Audience Network SDK: a rewarded video of a placement. Showing runs its
// callbacks in order on the main looper, the completion among them, and ends closed, no longer loaded.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        placement.listener = listener;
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
