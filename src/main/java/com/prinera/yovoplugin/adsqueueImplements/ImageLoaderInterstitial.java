/*
 * Stores a downloaded interstitial image in the YovoInterstitialStaticData slot given by
 * numeration and tells the owning YovoBanner it loaded. A null bitmap returns without reporting
 * either outcome, and loadingFailed forwards to itemFailed.
 */
package com.prinera.yovoplugin.adsqueueImplements;

import android.graphics.Bitmap;

import com.prinera.yovoplugin.datas.YovoInterstitialStaticData;

public class ImageLoaderInterstitial extends ImageLoader {
    private YovoInterstitialStaticData interStaticData;
    private int numeration;

    YovoBanner banner;

    public ImageLoaderInterstitial(YovoBanner _banner, YovoInterstitialStaticData interstitialStaticData, int numeration) {
        this.interStaticData = interstitialStaticData;
        this.numeration = numeration;
        this.banner = _banner;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap == null)
            return;
        interStaticData.setImage(bitmap, numeration);
        banner.itemLoaded();
    }

    @Override
    protected void loadingFailed() {
        banner.itemFailed();
    }
}
