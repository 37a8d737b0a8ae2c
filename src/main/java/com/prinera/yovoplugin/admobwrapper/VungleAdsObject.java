/*
 * Drives the Vungle publisher SDK for a fixed list of placement ids as a process-wide singleton.
 * Initialization is asynchronous: the global ad config, the event listener and the default
 * placement exist only after onSuccess, so showing or querying before then works with a null
 * config or default. The states array mirrors placements by index, and setDefault and the listener
 * move its entries between LOADING, READY and FAILED. Callers may pass an unknown placement id,
 * and most methods then fall back to the default placement.
 */
package com.prinera.yovoplugin.admobwrapper;

import android.app.Activity;
import android.util.Log;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.network.ClickCmd;
import com.prinera.yovoplugin.network.RewardedCmd;
import com.prinera.yovoplugin.network.STATE_BANNER;
import com.prinera.yovoplugin.network.ShowCmd;

public class VungleAdsObject {
    private static VungleAdsObject self;
    private IAdNotifier notifier;
    final  VunglePub vunglePub;
    String[] placements;
    String defPlacement = null;
    AdConfig globalAdConfig;
    /**
     * Parallel to placements; entries stay null until setDefault or a listener event writes them.
     */
    STATE_BANNER[] states = null;
    private VungleAdsObject(Activity activity, String vungleAppId, String[] placements, IAdNotifier notifier) {
        this.notifier = notifier;
        vunglePub = VunglePub.getInstance();
        this.placements = placements;
        states = new STATE_BANNER[placements.length];
        vunglePub.init(activity, vungleAppId, placements, new VungleInitListener() {
            @Override
            public void onSuccess() {
                globalAdConfig = vunglePub.getGlobalAdConfig();
                globalAdConfig.setSoundEnabled(true);
                vunglePub.clearAndSetEventListeners(vungleListener);
                Log.d("YOVO_VUNGLE", "Initialize VUNGLE!!!");
                setDefault();
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.d("YOVO_VUNGLE", "Not init VUNGLE!!!");
            }
        });
    }

    /**
     * Picks the first placement that is already playable as the default. If none is, it requests a
     * load for every placement and marks them LOADING, leaving the default to be set by the first
     * onAdAvailabilityUpdate that reports an ad. Once a default exists, the method does nothing.
     */
    private void setDefault() {
        if (defPlacement == null) {
                for (String loc:placements)
                    if (vunglePub.isAdPlayable(loc)) {
                        defPlacement = loc;
                        break;
                    }

                if (defPlacement != null)
                    return;

                for(int i=0; i<placements.length; i++) {
                    states[i] = STATE_BANNER.LOADING;
                    if (!vunglePub.isAdPlayable(placements[i])) {
                        vunglePub.loadAd(placements[i]);
                    }else
                        states[i] = STATE_BANNER.READY;
                }

                //  None playable yet: onAdAvailabilityUpdate sets the default when one is
            }
    }
    public String getDefault() {
        return defPlacement;
    }

    public static VungleAdsObject getInstance(Activity activity, String vungleAppId, String[] placements, IAdNotifier notifier) {
        if (self == null) {
            self = new VungleAdsObject(activity, vungleAppId, placements, notifier);
        }
        return self;
    }
    
    public boolean isReady(String placementId) {
        boolean result = false;
        if (placementId != null) {
            // An id not in placements is replaced by the default, which may still be null before
            // any placement has become available.
            String loc = (getPos(placementId) == -1)?getDefault():placementId;
            result = vunglePub.isAdPlayable(loc);
        }
        return result;
    }
    
    /**
     * After the attempted play, the same placement is always reloaded, whether or not it was
     * playable, so a later call can find an ad ready.
     */
    public  void Show(String placementId, String type) {
        final String loc = (getPos(placementId) == -1) ? getDefault() : placementId;
        if (vunglePub.isAdPlayable(loc)) {
            vunglePub.playAd(loc, globalAdConfig);
            JYSDK.AddCmd(new ShowCmd("vungle", type));
            if (notifier != null)
                notifier.OnAdStarted(IAdNotifier.AdNetwork.VUNGLE.Value(), getPos(loc));
        }
        vunglePub.loadAd(loc);
    }

    /**
     * Counts from the end of the list. With three placements, 0 gives index 0, 1 gives index 2 and
     * 3 gives index 0. Expects a value from 0 to placements.length, and starts a load if that
     * placement is not playable yet.
     */
    public  String getLocation(int rewardedCount) {
         String placementId = placements[(rewardedCount == 0)?0 : placements.length - rewardedCount];
         if (!vunglePub.isAdPlayable(placementId))
             vunglePub.loadAd(placementId);
         return placementId;
    }

    /**
     * Linear search by equals that returns -1 for an unknown id; with duplicate ids, the first
     * match wins.
     */
    int getPos(String placementId) {
        int  pos = -1;
        for (int i=0; i<placements.length; i++)
            if (placements[i].equals(placementId)) {
                pos = i;
                break;
            }

        return pos;
    }

    public  boolean isLoading(String placementId) {
        if (placementId != null) {
            // Resolves unknown ids to the default first. When no position can be found the
            // placement counts as loading, and a null id also reports true.
            int pos = getPos((getPos(placementId)== -1) ? getDefault() : placementId);
            return pos == -1 || states[pos] == STATE_BANNER.LOADING;
        }
        return true;
    }

    public  boolean isFailed(String placementId) {
        if (placementId != null) {
            // Unlike isLoading, an unresolvable placement does not count as failed, but a null id
            // still returns true.
            int pos = getPos((getPos(placementId)== -1) ? getDefault() : placementId);
            return pos != -1 && states[pos] == STATE_BANNER.FAILED;
        }
        return true;
    }

    private VungleAdEventListener vungleListener = new VungleAdEventListener() {

        @Override
        public void onAdStart(String placementId) {
            Log.d("YOVO_VUNGLE", String.format("onAdStart: %s", placementId));
            if (notifier != null)
                notifier.OnAdShowing(IAdNotifier.AdNetwork.VUNGLE.Value(), getPos(placementId));

        }

        @Override
        public void onUnableToPlayAd(String placementId, String reason) {
            Log.d("YOVO_VUNGLE", String.format("onUnableToPlayAd: %s (%s)", placementId, reason));
            int pos = getPos(placementId);
            states[pos] = STATE_BANNER.FAILED;
            if (notifier != null)
                notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.VUNGLE.Value(), pos);
        }

        @Override
        public void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable) {
            Log.d("YOVO_VUNGLE", String.format("onAdAvailabilityUpdate: %s (%b)", placementId, isAdAvailable));
            if (isAdAvailable) {
                int pos = getPos(placementId);
                states[pos] = STATE_BANNER.READY;
                // The first placement to become available becomes the default if setDefault found
                // none.
                if (defPlacement == null) defPlacement = placementId;
                if (notifier != null)
                    notifier.OnAdLoaded(IAdNotifier.AdNetwork.VUNGLE.Value(), pos);
            }
        }

        // Reports the close first, then a click if the call to action was used, then a reward for
        // a successful view, and finally marks the placement LOADING again.
        @Override
        public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            Log.d("YOVO_VUNGLE", String.format("onAdEnd: %s (%b %b)", placementId, wasSuccessfulView, wasCallToActionClicked));
            int pos = getPos(placementId);
            if (notifier != null)
                notifier.OnAdClosed(IAdNotifier.AdNetwork.VUNGLE.Value(), pos);
            if (wasCallToActionClicked) {
                JYSDK.AddCmd(new ClickCmd("vungle", "inter"));
                if (notifier != null)
                    notifier.OnAdLeavingApp(IAdNotifier.AdNetwork.VUNGLE.Value(), pos);
            }

            if (wasSuccessfulView) {
                JYSDK.AddCmd(new RewardedCmd("vungle", "rewarded"));
                if (notifier != null)
                    notifier.OnAdRewarded(IAdNotifier.AdNetwork.VUNGLE.Value(), pos,"vungle", "rewarded");
            }
            states[pos] = STATE_BANNER.LOADING;
        }
    };
}
