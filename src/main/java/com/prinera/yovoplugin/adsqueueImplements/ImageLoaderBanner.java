/*
 * Scales a loaded image into a banner-sized bitmap, shows it in the given view and reports success
 * or failure to the owning YovoBannerBase.
 */
package com.prinera.yovoplugin.adsqueueImplements;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;

import com.prinera.yovoplugin.BitmapCreator;
import com.prinera.yovoplugin.DeviceInfo;

public class ImageLoaderBanner extends ImageLoader {
    @SuppressLint("StaticFieldLeak")
    private AppCompatImageView m_viewImage;
    YovoBannerBase banner;

    public ImageLoaderBanner(YovoBannerBase banner, AppCompatImageView viewImage) {
        m_viewImage = viewImage;
        this.banner = banner;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap)
    {
        super.onPostExecute(bitmap);
        if(bitmap != null)
            try {
                int W = banner.getBannerWidth(), H = banner.getBannerHeight();
                Bitmap bannerBitmap = BitmapCreator.createBitmap(W, H);

                final Canvas canvas = new Canvas(bannerBitmap);

                // The image is H * YOVOBANNER_KOEF wide and drawn at the left edge. For
                // YovoBannerImageOnly banners it is stretched over the full width W instead.
                int w = (int)(H * DeviceInfo.YOVOBANNER_KOEF);

                if(banner instanceof YovoBannerImageOnly)
                    w = W;

                Bitmap tmp = Bitmap.createScaledBitmap(bitmap, w, H, false);
                canvas.drawBitmap(tmp, 0, 0, null);

                m_viewImage.setImageBitmap(bannerBitmap);
                // itemLoaded comes before both bitmaps are pushed onto bitmapArray. Any exception
                // earlier in the try turns into itemFailed, and a null bitmap reports nothing.
                banner.itemLoaded();
                tmp.recycle();

                banner.bitmapArray.push(bitmap); banner.bitmapArray.push(bannerBitmap);
            }catch(Exception e)
            {
                loadingFailed();
            }
    }

    @Override
    protected void loadingFailed() {
        banner.itemFailed();
    }
}
