/*
 * Exposes the public SDK API as one shared object that forwards each call to a JYSDK instance
 * built in the constructor. Each instance method follows one pattern: throw YovoException if that
 * instance is missing, otherwise delegate. Any YovoException is passed to JYSDK.ShowError and then
 * rethrown, so errors are both reported and propagated. getInstance must be called before any
 * other method, because it is the only way to obtain the object.
 */
package com.prinera.yovoplugin;

import android.app.Activity;

@SuppressWarnings("unused") public class YovoSDK {
    /**
     * Created lazily by getInstance and kept in this static field for the life of the class.
     */
    private static YovoSDK self = null;
    JYSDK sdk = null;

    /**
     * If creating the JYSDK fails, the error is reported and rethrown, so no YovoSDK is stored and
     * a later getInstance call tries again.
     */
    private YovoSDK(Activity act, String accountID, boolean debug) throws YovoException {
        try {
            sdk = new JYSDK(act, accountID, debug);
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    /**
     * Only the first successful call uses its arguments; later calls return the same object and
     * ignore act, accountID and debug.
     */
    public static YovoSDK getInstance(Activity act, String accountID, boolean debug) throws YovoException {
        if (self == null) {
            self = new YovoSDK(act, accountID, debug);
        }
        return self;
    }

    /**
     * Forwards the network code, its ID and the banner, interstitial, rewarded and native ID
     * arrays unchanged to JYSDK.
     */
    public void AddNetwork(int network, String networkID, String[] bannerIDs, String[] interstitialIDs,
                           String[] rewardedIDs, String[] nativeIDs) throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.AddNetwork(network, networkID, bannerIDs, interstitialIDs, rewardedIDs, nativeIDs);
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    /**
     * Like SetBackgroundColor, SetBackground and SetInterstitialPeriod, this setter passes true as
     * an extra second argument to its JYSDK counterpart.
     */
    public void SetGravity(int gravity) throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.SetGravity(gravity, true);
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    public void SetBackgroundColor(String color) throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.SetBackgroundColor(color, true);
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    public void SetBackground(boolean show) throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.SetBackground(show, true);
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    public void SetInterstitialPeriod(int period) throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.SetInterstitialPeriod(period, true);
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    /**
     * Passes the four notifiers through in the same order, unchanged.
     */
    public void SetNotifiers(IAdNotifier bcb, IAdNotifier icb, IAdNotifier vcb, IAdNotifier ncb) throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.SetNotifiers(bcb, icb, vcb, ncb);
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    /**
     * Start and Stop take no arguments and forward directly, with the same report-then-rethrow
     * handling.
     */
    public void Start() throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.Start();
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    public void Stop() throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.Stop();
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    /**
     * ToggleBanner, ShowBanner and HideBanner are separate pass-throughs; any banner visibility
     * state is kept inside JYSDK, not here.
     */
    public void ToggleBanner() throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.ToggleBanner();
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    public void ShowBanner() throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.ShowBanner();
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    public void HideBanner() throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.HideBanner();
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    public void ShowInterstitial() throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.ShowInterstitial();
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    public void ShowRewarded() throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.ShowRewarded();
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

    /**
     * Forwards the pause flag unchanged; like every other call, it fails with YovoException if no
     * JYSDK instance exists.
     */
    public void OnApplicationPause(boolean pause) throws YovoException {
        try {
            if (sdk == null) throw new YovoException("Not initialize SDK!");
            sdk.OnApplicationPause(pause);
        } catch (YovoException e) {
            JYSDK.ShowError(e);
            throw e;
        }
    }

}
