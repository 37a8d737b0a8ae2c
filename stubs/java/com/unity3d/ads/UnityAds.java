// Stand-in for the Unity Ads SDK: its static entry point. initialize() makes a game's default placements,
// "video" and "rewardedVideo", ready on the main looper, or reports an error when the game id is empty.
// Showing runs the callbacks in order there and ends finished, the placement no longer ready.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class UnityAds {
    public enum PlacementState { READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL }
    public enum FinishState { ERROR, COMPLETED }
    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final String[] DEFAULT_PLACEMENTS = {"video", "rewardedVideo"};

    private static IUnityAdsListener listener;
    private static final Map<String, PlacementState> placements = new HashMap<>();

    /**
     * testMode is ignored in this stub, whereas Unity Ads serves test ads when it is true.
     */
    public static void initialize(Activity activity, final String gameId, IUnityAdsListener l, boolean testMode) {
        listener = l;
        for (String placement : DEFAULT_PLACEMENTS) placements.put(placement, PlacementState.WAITING);
        post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null || gameId.isEmpty()) {
                    for (String placement : DEFAULT_PLACEMENTS) placements.put(placement, PlacementState.NOT_AVAILABLE);
                    listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "game id is empty");
                    return;
                }
                for (String placement : DEFAULT_PLACEMENTS) {
                    placements.put(placement, PlacementState.READY);
                    listener.onUnityAdsReady(placement);
                }
            }
        });
    }

    public static void setListener(IUnityAdsListener l) {
        listener = l;
    }

    /**
     * Does nothing in this stub; in Unity Ads it turns debug logging on or off.
     */
    public static void setDebugMode(boolean debugMode) {
    }

    public static PlacementState getPlacementState(String placementId) {
        PlacementState state = placements.get(placementId);
        return state == null ? PlacementState.NOT_AVAILABLE : state;
    }

    public static boolean isReady(String placementId) {
        return getPlacementState(placementId) == PlacementState.READY;
    }

    public static void show(Activity activity, final String placementId) {
        if (!isReady(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
            return;
        }
        placements.put(placementId, PlacementState.WAITING);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
