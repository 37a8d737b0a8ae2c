// Stand-in for the Mobvista SDK: the interstitial of an ad unit ("unit_id"). A preload is answered on the
// main looper: it succeeds, but fails when the unit id is empty. Showing runs the callbacks in order there
// and ends closed, still loaded, so the handler can be shown again with no new preload.
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class MVInterstitialHandler {
    private final Object unitId;
    private InterstitialListener listener;
    private boolean loaded;

    public MVInterstitialHandler(Context context, Map<String, Object> properties) {
        unitId = properties.get("unit_id");
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                loaded = unitId != null && !unitId.toString().isEmpty();
                if (loaded) listener.onInterstitialLoadSuccess();
                else listener.onInterstitialLoadFail("unit_id is empty");
            }
        });
    }

    /**
     * Shows nothing and reports success then close at once, unlike the SDK, which opens a
     * full-screen ad.
     */
    public void show() {
        final boolean shown = loaded;
        post(new Runnable() {
            @Override
            public void run() {
                if (!shown) {
                    listener.onInterstitialShowFail("not loaded");
                    return;
                }
                listener.onInterstitialShowSuccess();
                listener.onInterstitialClosed();
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
