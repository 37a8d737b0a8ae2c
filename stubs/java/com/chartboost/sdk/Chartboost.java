// Stand-in for the Chartboost SDK: its static entry point. A cache request is answered on the main looper:
// it succeeds, but fails when the app id or the location is empty. Showing runs the callbacks in order
// there and ends closed; the location is then cached again, as the SDK's auto-caching does.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final int REWARD = 1;

    private static String appId;
    private static ChartboostDelegate delegate;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    /**
     * This stub only keeps the app id; the activity and signature are ignored and nothing is
     * started, unlike the real SDK, which sets itself up here.
     */
    public static void startWithAppId(Activity activity, String id, String signature) {
        appId = id;
    }

    /**
     * These lifecycle and logging calls do nothing in this stub, unlike the real SDK, which acts
     * on them.
     */
    public static void setActivityCallbacks(boolean enabled) {}
    public static void setLoggingLevel(CBLogging.Level level) {}
    public static void onCreate(Activity activity) {}
    public static void onStart(Activity activity) {}
    public static void onPause(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void onStop(Activity activity) {}
    public static void onDestroy(Activity activity) {}

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
    }

    private static boolean canLoad(String location) {
        return appId != null && !appId.isEmpty() && location != null && !location.isEmpty();
    }

    public static void cacheInterstitial(final String location) {
        post(new Runnable() {
            @Override
            public void run() {
                if (canLoad(location)) {
                    interstitials.add(location);
                    delegate.didCacheInterstitial(location);
                } else delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INVALID_LOCATION);
            }
        });
    }

    public static void cacheRewardedVideo(final String location) {
        post(new Runnable() {
            @Override
            public void run() {
                if (canLoad(location)) {
                    rewardedVideos.add(location);
                    delegate.didCacheRewardedVideo(location);
                } else delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.INVALID_LOCATION);
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showInterstitial(final String location) {
        if (!interstitials.remove(location)) return;
        post(new Runnable() {
            @Override
            public void run() {
                delegate.willDisplayInterstitial(location);
                delegate.didDisplayInterstitial(location);
                delegate.didDismissInterstitial(location);
                delegate.didCloseInterstitial(location);
                cacheInterstitial(location);
            }
        });
    }

    public static void showRewardedVideo(final String location) {
        if (!rewardedVideos.remove(location)) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (!delegate.shouldDisplayRewardedVideo(location)) return;
                delegate.didDisplayRewardedVideo(location);
                delegate.didCompleteRewardedVideo(location, REWARD);
                delegate.didDismissRewardedVideo(location);
                delegate.didCloseRewardedVideo(location);
                cacheRewardedVideo(location);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
