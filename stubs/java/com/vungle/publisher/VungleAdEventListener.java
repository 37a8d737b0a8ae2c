// Stand-in for the Vungle SDK: the callbacks of its placements.
package com.vungle.publisher;

public interface VungleAdEventListener {
    void onAdStart(String placementId);
    void onUnableToPlayAd(String placementId, String reason);
    void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable);
    void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked);
}
