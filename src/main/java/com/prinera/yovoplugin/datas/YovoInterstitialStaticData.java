/*
 * Holds the two images, notifier, banner data and gravity for a static interstitial. The images
 * sit in a two-slot array, where slot 0 serves as the icon and slot 1 as the default main image.
 */
package com.prinera.yovoplugin.datas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;

import com.prinera.yovoplugin.BitmapCreator;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.datas.banner.YovoBannerData;

public class YovoInterstitialStaticData {
    public Bitmap getMainImage(){ 
        return images[1]; 
    }
    public Bitmap getMainImage(Activity act){ 
        // Configuration reports portrait as 1 and landscape as 2, so portrait maps to slot 0 (the
        // icon slot) and landscape to slot 1. An undefined orientation of 0 would index -1 and
        // throw ArrayIndexOutOfBoundsException.
        int orientation = act.getResources().getConfiguration().orientation;
        return images[orientation-1]; 
    }

    public void FreeImages(){
        // Hands both slots to BitmapCreator.putBitmap even if one was never set, and keeps the
        // references in the array afterwards.
        for (int i=0;i < images.length;++i){
            BitmapCreator.putBitmap(images[i]);
        }
    }

    public Bitmap getIcon() {
        return images[0];
    }

    public void setImage(Bitmap image, int numeration) {
        // An out-of-range index is reported and the image goes to slot 0
        if (numeration<0 || numeration>1) {
            try {
                throw new IndexOutOfBoundsException();
            } catch (Exception e) {
                e.printStackTrace();
            }
            numeration = 0;
        }
        images[numeration] = image;
    }

    private Bitmap images[] = new Bitmap[2];

    private IAdNotifier notifier;

    public IAdNotifier getNotifier() {
        return notifier;
    }

    public void setNotifier(IAdNotifier notifier) {
        this.notifier = notifier;
    }

    public YovoBannerData getYovoBannerData() {
        return yovoBannerData;
    }

    public void setYovoBannerData(YovoBannerData yovoBannerData) {
        this.yovoBannerData = yovoBannerData;
    }

    private YovoBannerData yovoBannerData;

    public Gravity getGravity() {
        return gravity;
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    private Gravity gravity;

}
