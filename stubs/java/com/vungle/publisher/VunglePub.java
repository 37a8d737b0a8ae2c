// Stand-in for the Vungle SDK: its entry point. init is answered on the main looper (a failure when the
// app id is empty); loadAd's placement becomes playable later, on the main looper, and is reported there;
// playing runs the callbacks in order there and ends with a successful view, the placement no longer playable.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    private final AdConfig globalAdConfig = new AdConfig();
    private final Set<String> placements = new HashSet<>();
    private final Set<String> playable = new HashSet<>();
    private VungleAdEventListener[] listeners = {};

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, final String appId, String[] placementIds, final VungleInitListener listener) {
        placements.addAll(Arrays.asList(placementIds));
        post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) listener.onFailure(new IllegalArgumentException("app id is empty"));
                else listener.onSuccess();
            }
        });
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners = eventListeners;
    }

    public boolean isAdPlayable(String placementId) {
        return playable.contains(placementId);
    }

    /**
     * No ad is fetched; the placement becomes playable on the next main-loop turn.
     */
    public void loadAd(final String placementId) {
        if (placementId.isEmpty() || !placements.contains(placementId)) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (playable.add(placementId))
                    for (VungleAdEventListener l : listeners) l.onAdAvailabilityUpdate(placementId, true);
            }
        });
    }

    /**
     * Plays nothing and ignores config, unlike the Vungle SDK, which shows a full-screen ad.
     */
    public void playAd(final String placementId, AdConfig config) {
        if (!playable.remove(placementId)) {
            for (VungleAdEventListener l : listeners) l.onUnableToPlayAd(placementId, "not playable");
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (VungleAdEventListener l : listeners) {
                    l.onAdStart(placementId);
                    l.onAdEnd(placementId, true, false);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
