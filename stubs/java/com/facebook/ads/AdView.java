// Stand-in for the Facebook Audience Network SDK: a banner view of a placement.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final PlacementLoad placement;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        placement = new PlacementLoad(placementId);
    }

    @Override
    public String getPlacementId() {
        return placement.placementId;
    }

    public void setAdListener(AdListener listener) {
        placement.listener = listener;
    }

    public void loadAd() {
        placement.load(this);
    }
}
