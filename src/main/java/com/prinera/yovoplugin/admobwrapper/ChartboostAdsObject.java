/*
 * Wraps the Chartboost SDK for interstitial and rewarded video ads and forwards its callbacks to
 * one IAdNotifier and to JYSDK commands. getInstance creates a single object whose constructor
 * registers the delegate and starts the SDK. InitInterstitial and InitRewardedVideo mark their
 * type LOADING and ask the SDK to cache. The delegate then moves that type to READY or FAILED and
 * reports it. The is* queries combine those two state fields with the SDK's own cache check. Show*
 * plays a cached ad, or starts caching when none is ready.
 */
package com.prinera.yovoplugin.admobwrapper;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.network.ClickCmd;
import com.prinera.yovoplugin.network.RewardedCmd;
import com.prinera.yovoplugin.network.STATE_BANNER;
import com.prinera.yovoplugin.network.ShowCmd;

public class ChartboostAdsObject
{
    /**
     * The one shared instance; it stays null until the first getInstance call.
     */
    private static ChartboostAdsObject self;
    /**
     * State of the latest interstitial cache request, shared by every location: InitInterstitial
     * sets LOADING and the delegate sets READY or FAILED.
     */
    STATE_BANNER inter;
    /**
     * Same as inter, but for rewarded video, driven by InitRewardedVideo and the rewarded
     * callbacks.
     */
    STATE_BANNER rewarded;

    /**
     * May be null, so every use below is guarded.
     */
    private IAdNotifier notifier;

    /**
     * Only the first call builds the object; later calls return it and ignore their activity and
     * notifier arguments.
     */
    public static ChartboostAdsObject getInstance (Activity activity, IAdNotifier notifier)
    {
        if (self == null)
        {
            self = new ChartboostAdsObject(activity, notifier);
        }
        return self;
    }

    /**
     * Each callback calls the default implementation first and logs, and some then report to the
     * notifier with index 0, since Chartboost has a single slot here.
     */
    private ChartboostDelegate listener = new ChartboostDelegate()
    {
        @Override
        public void didCacheInterstitial(String location)
        {
            super.didCacheInterstitial(location);
            inter = STATE_BANNER.READY;
            Log.d("YOVO_CHARTBOOST", String.format("didCacheInterstitial: %s", location));
            if (notifier != null) notifier.OnAdLoaded(IAdNotifier.AdNetwork.CHARTBOOST.Value(), 0);
        }

        @Override
        public void didCacheRewardedVideo (String location)
        {
            super.didCacheRewardedVideo(location);
            rewarded = STATE_BANNER.READY;
            Log.d("YOVO_CHARTBOOST", String.format("didCacheRewardedVideo: %s", location));
            if (notifier != null) notifier.OnAdLoaded(IAdNotifier.AdNetwork.CHARTBOOST.Value(), 0);
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
        {
            super.didFailToLoadInterstitial(location, error);
            inter = STATE_BANNER.FAILED;
            Log.d("YOVO_CHARTBOOST", String.format("didFailToLoadInterstitial: %s (error %s)", location, error));
            if (notifier != null) notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.CHARTBOOST.Value(), 0);
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error)
        {
            super.didFailToLoadRewardedVideo(location, error);
            rewarded = STATE_BANNER.FAILED;
            Log.d("YOVO_CHARTBOOST", String.format("didFailToLoadRewardedVideo: %s (error %s)", location, error));
            if (notifier != null) notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.CHARTBOOST.Value(), 0);
        }

        @Override
        public void didDismissInterstitial(String location)
        {
            super.didDismissInterstitial(location);
            Log.d("YOVO_CHARTBOOST", String.format("didDismissInterstitial: %s", location));
        }

        @Override
        public void didDismissRewardedVideo(String location)
        {
            super.didDismissRewardedVideo(location);
            Log.d("YOVO_CHARTBOOST", String.format("didDismissRewardedVideo: %s", location));
        }

        // A close is reported to the notifier, while a dismiss only logs.
        @Override
        public void didCloseInterstitial(String location)
        {
            super.didCloseInterstitial(location);
            Log.d("YOVO_CHARTBOOST", String.format("didCloseInterstitial: %s", location));
            if (notifier != null) notifier.OnAdClosed(IAdNotifier.AdNetwork.CHARTBOOST.Value(), 0);
        }

        @Override
        public void didCloseRewardedVideo(String location)
        {
            super.didCloseRewardedVideo(location);
            Log.d("YOVO_CHARTBOOST", String.format("didCloseRewardedVideo: %s", location));
            if (notifier != null) notifier.OnAdClosed(IAdNotifier.AdNetwork.CHARTBOOST.Value(), 0);
        }

        @Override
        public void didDisplayInterstitial(String location)
        {
            super.didDisplayInterstitial(location);
            Log.d("YOVO_CHARTBOOST", String.format("didDisplayInterstitial: %s", location));
        }

        @Override
        public void didDisplayRewardedVideo(String location)
        {
            super.didDisplayRewardedVideo(location);
            Log.d("YOVO_CHARTBOOST", String.format("didDisplayRewardedVideo: %s", location));
        }

        @Override
        public void didClickInterstitial(String location)
        {
            super.didClickInterstitial(location);
            Log.d("YOVO_CHARTBOOST", String.format("didClickInterstitial: %s", location));
            // A click is recorded as a ClickCmd tagged with the ad type and reported as the user
            // leaving the app.
            JYSDK.AddCmd(new ClickCmd("chartboost", "inter"));
            if (notifier != null) notifier.OnAdLeavingApp(IAdNotifier.AdNetwork.CHARTBOOST.Value(), 0);
        }

        @Override
        public void didClickRewardedVideo(String location)
        {
            super.didClickRewardedVideo(location);
            Log.d("YOVO_CHARTBOOST", String.format("didClickRewardedVideo: %s", location));
            JYSDK.AddCmd(new ClickCmd("chartboost", "rewarded"));
            if (notifier != null) notifier.OnAdLeavingApp(IAdNotifier.AdNetwork.CHARTBOOST.Value(), 0);
        }

        @Override
        public void willDisplayInterstitial(String location)
        {
            super.willDisplayInterstitial(location);
            Log.d("YOVO_CHARTBOOST", String.format("willDisplayInterstitial: %s", location));
            // Only interstitials report OnAdStarted, and they do it before the ad appears.
            if (notifier != null) notifier.OnAdStarted(IAdNotifier.AdNetwork.CHARTBOOST.Value(), 0);
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward)
        {
            super.didCompleteRewardedVideo(location, reward);
            Log.d("YOVO_CHARTBOOST", String.format("didCompleteRewardedVideo: %s", location));
            JYSDK.AddCmd(new RewardedCmd("chartboost"));
            // The reward amount is passed as text, so a reward of 10 arrives as "10", with the
            // location just before it.
            if (notifier != null) notifier.OnAdRewarded(IAdNotifier.AdNetwork.CHARTBOOST.Value(), 0, location, String.valueOf(reward));
        }

        @Override
        public boolean shouldDisplayRewardedVideo (String location)
        {
            Log.d("YOVO_CHARTBOOST", String.format("shouldDisplayRewardedVideo: %s", location));
            // Keeps the SDK's default decision and only adds a log line.
            return super.shouldDisplayRewardedVideo(location);
        }
    };

    //region Init Interstitial / Video
    public void InitInterstitial (String location)
    {
        // The state is set before the request, so the READY or FAILED set by the later callback is
        // the value that remains.
        inter = STATE_BANNER.LOADING;
        Chartboost.cacheInterstitial(location);
    }

    public void InitRewardedVideo (String location)
    {
        rewarded = STATE_BANNER.LOADING;
        Chartboost.cacheRewardedVideo(location);
    }
    //endregion Init Interstitial / Video

    //region constructor
    private ChartboostAdsObject (Activity activity, IAdNotifier notifier)
    {
        this.notifier = notifier;
        // The delegate is registered before the lifecycle calls, so any callback they trigger
        // already reaches listener.
        Chartboost.setDelegate(listener);
        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
    }
    //endregion constructor

    //region isLoaded / isFail /isLoading
    public boolean isLoadedInterstitial (String location)
    {
        // Answers from the SDK cache for this location, not from inter.
        return Chartboost.hasInterstitial(location);
    }

    public boolean isLoadedVideo (String location)
    {
        return Chartboost.hasRewardedVideo(location);
    }

    public boolean isFailedInterstitial (String location)
    {
        // True only when the last request failed and nothing is cached for the location, so FAILED
        // with a cached ad still gives false.
        return (inter == STATE_BANNER.FAILED) && !Chartboost.hasInterstitial(location);
    }

    public boolean isFailedVideo (String location)
    {
        return (rewarded == STATE_BANNER.FAILED) && !Chartboost.hasRewardedVideo(location);
    }

    public boolean isLoadingInterstitial (String location)
    {
        // A LOADING state with an ad already cached for this location counts as not loading.
        return (inter == STATE_BANNER.LOADING) && !Chartboost.hasInterstitial(location);
    }

    public boolean isLoadingVideo (String location)
    {
        return (rewarded == STATE_BANNER.LOADING) && !Chartboost.hasRewardedVideo(location);
    }
    //endregion isLoaded / isFail /isLoading

    public void ShowInterstitial (String location)
    {
        // When nothing is cached, no ad appears; a cache request starts instead, and the caller
        // must try again after it loads.
        if (Chartboost.hasInterstitial(location))
        {
            Chartboost.showInterstitial(location);
            JYSDK.AddCmd(new ShowCmd("chartboost", "inter"));
            if (notifier != null) notifier.OnAdShowing(IAdNotifier.AdNetwork.CHARTBOOST.Value(), 0);
        }
        else
        {
            InitInterstitial(location);
        }
    }

    public void ShowVideo (String location)
    {
        if (Chartboost.hasRewardedVideo(location))
        {
            Chartboost.showRewardedVideo(location);
            // The ShowCmd and OnAdShowing follow the show request; they do not wait for the
            // display callback.
            JYSDK.AddCmd(new ShowCmd("chartboost", "rewarded"));
            if (notifier != null) notifier.OnAdShowing(IAdNotifier.AdNetwork.CHARTBOOST.Value(), 0);
        }
        else
        {
            InitRewardedVideo(location);
        }
    }
}
