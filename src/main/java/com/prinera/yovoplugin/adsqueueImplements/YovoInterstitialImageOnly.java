/*
 * Loads a portrait and a landscape image for an interstitial, each into its own slot of the shared
 * static data. The ad becomes READY once both loads have finished.
 */
package com.prinera.yovoplugin.adsqueueImplements;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.datas.banner.YovoBannerData;

import java.net.MalformedURLException;
import java.net.URL;

public class YovoInterstitialImageOnly extends YovoInterstitialBase {

    public YovoInterstitialImageOnly(Activity activity, YovoBannerData bannerData, IAdNotifier adNotifier) {
        super(activity, bannerData, adNotifier, 2);

        interstitialStaticData.setYovoBannerData(bannerData);

        String[] urls = new String[2];
        urls[0] = getBannerData().getPortraitImage();
        urls[1] = getBannerData().getLandscapeImage();

        // Slot i matches urls[i], with 0 for portrait and 1 for landscape. A malformed URL fails
        // the ad but does not stop the loop, so the other slot still starts loading.
        for (int i = 0; i < imageInters.length; i++) {
            addLoadingItem();
            imageInters[i] = new ImageLoaderInterstitial(this, interstitialStaticData, i);
            try {
                imageInters[i].executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new URL(urls[i]));
            } catch (MalformedURLException e) {
                Log.w("YOVO_BannerIO", "MalformedURLException: " + e.toString());
                itemFailed();
            }
        }
    }
}
