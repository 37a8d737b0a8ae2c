/*
 * Wraps the Unity Ads SDK as a process-wide singleton that serves one rewarded video placement and
 * one interstitial placement. The constructor initializes the SDK with a private listener. That
 * listener learns the placement ids as the SDK reports them ready and stores them in videoId or
 * interId. The query methods ask the SDK for each placement's state, and the show methods play an
 * ad only when it is ready, queue a ShowCmd through JYSDK and tell the notifier. Finish events
 * become reward, failure and close callbacks.
 */
package com.prinera.yovoplugin.admobwrapper;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.prinera.yovoplugin.DeviceInfo;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.network.RewardedCmd;
import com.prinera.yovoplugin.network.ShowCmd;

public class UnityAdsObject {
    private static UnityAdsObject self;
    /**
     * Null until onUnityAdsReady reports one of the interstitial placement names.
     */
    private String interId;
    private String videoId;
    /**
     * The same listener instance is passed to both initialize and setListener.
     */
    private UnityAdsListener listener = new UnityAdsListener();
    private Activity activity;
    private IAdNotifier notifier;
    private String gameId;

    private Activity getActivity() {
        return activity;
    }

    /**
     * Arguments after the first call are ignored, and the SDK is initialized only once.
     */
    public static UnityAdsObject getInstance(Activity activity, String id, IAdNotifier notifier) {
        if (self == null) {
            self = new UnityAdsObject(activity, id, notifier);
        }
        return self;
    }

    private UnityAdsObject(Activity activity, String id, IAdNotifier notifier){
        this.activity = activity;
        this.notifier = notifier;
        gameId = id;
        UnityAds.initialize(getActivity(), gameId, listener, DeviceInfo.DEBUG);
        UnityAds.setListener(listener);
        UnityAds.setDebugMode(DeviceInfo.DEBUG);
    }

    public boolean isLoadedVideo() {
        // Stays false while videoId is unknown or if isReady throws, so callers see "not loaded"
        // instead of an exception.
        boolean result = false;
        if (videoId != null) {
            try {
                result = UnityAds.isReady(videoId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
    public boolean isLoadedInterstitial() {
        return UnityAds.isReady(interId);
    }
    
    /**
     * Counts not available, no fill and disabled as failure. WAITING is reported by isLoadingVideo
     * instead, and a ready placement counts as neither.
     */
    public boolean isFailedVideo() {
        return UnityAds.getPlacementState(videoId) == UnityAds.PlacementState.NOT_AVAILABLE
                || UnityAds.getPlacementState(videoId) == UnityAds.PlacementState.NO_FILL
                || UnityAds.getPlacementState(videoId) == UnityAds.PlacementState.DISABLED;
    }
    
    public boolean isFailedInterstitial() {
        return UnityAds.getPlacementState(interId) == UnityAds.PlacementState.NOT_AVAILABLE
                || UnityAds.getPlacementState(interId) == UnityAds.PlacementState.NO_FILL
                || UnityAds.getPlacementState(interId) == UnityAds.PlacementState.DISABLED;
    }
    public boolean isLoadingVideo() {
        return UnityAds.getPlacementState(videoId) == UnityAds.PlacementState.WAITING;
    }
    
    public boolean isLoadingInterstitial() {
        return UnityAds.getPlacementState(interId) == UnityAds.PlacementState.WAITING;
    }

    public  void ShowVideo() {
        if (isLoadedVideo()) {
            // The notifier hears OnAdShowing right after the show call, before the listener's
            // onUnityAdsStart reports OnAdStarted.
            UnityAds.show(getActivity(), videoId);
            JYSDK.AddCmd(new ShowCmd("unity", "rewarded"));
            if (notifier != null)
                notifier.OnAdShowing(IAdNotifier.AdNetwork.UNITY.Value(), 0);
        }
    }

    public  void ShowInterstitial() {
        if (isLoadedInterstitial()) {
            UnityAds.show(getActivity(), interId);
            JYSDK.AddCmd(new ShowCmd("unity", "inter"));
            if (notifier != null)
                notifier.OnAdShowing(IAdNotifier.AdNetwork.UNITY.Value(), 0);
        }
    }

    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            // Sorts the ready placement into the rewarded or interstitial slot by name. Other
            // names leave both ids unchanged, but the notifier is still told that something
            // loaded.
            switch (placementId) {
                case "rewardedVideo":
                case "rewardedVideoZone":
                case "incentivizedZone":
                    videoId = placementId;
                    break;
                case "video":
                case "defaultZone":
                case "defaultVideoAndPictureZone":
                     interId = placementId;
                     break;
            }

            Log.d("YOVO_UNITY", String.format("onReady: %s", placementId));
            if (notifier != null)
                notifier.OnAdLoaded(IAdNotifier.AdNetwork.UNITY.Value(), 0);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.d("YOVO_UNITY", String.format("onError: %s (error %s)", message, error));
            if (notifier != null)
                notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.UNITY.Value(), 0);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.d("YOVO_UNITY", String.format("onStart: %s", placementId));
            if (notifier != null)
                notifier.OnAdStarted(IAdNotifier.AdNetwork.UNITY.Value(), 0);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Passed to OnAdClosed as its second argument: 1 only when a rewarded placement
            // finished COMPLETED, otherwise 0. For example, a skipped rewarded video closes with
            // 0.
            int val = 0;
            Log.d("YOVO_UNITY", String.format("onFinish: %s (state %s)", placementId, result));
            // An ERROR finish is reported as a load failure and sends no close event.
            if (result == UnityAds.FinishState.ERROR) {
                if (notifier != null)
                    notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.UNITY.Value(), 0);
            } else {
                if (result == UnityAds.FinishState.COMPLETED) {
                    switch (placementId) {
                        case "rewardedVideo":
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                            if (notifier != null)
                                notifier.OnAdRewarded(IAdNotifier.AdNetwork.UNITY.Value(), 0, placementId, result.toString());
                            JYSDK.AddCmd(new RewardedCmd("unity"));
                            val = 1;
                            Log.d("YOVO_UnityRewardedVideo", placementId);
                        break;
                    }
                }
                if (notifier != null)
                    notifier.OnAdClosed(IAdNotifier.AdNetwork.UNITY.Value(), val);
            }
        }
    }
}
