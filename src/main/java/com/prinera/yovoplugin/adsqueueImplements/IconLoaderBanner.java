/*
 * Turns a loaded app icon into a composite banner bitmap: a download button at the right edge, the
 * scaled icon to its left, the app name and a row of five stars. It then shows the composite in
 * the view and reports the result to the owning YovoBannerBase.
 */
package com.prinera.yovoplugin.adsqueueImplements;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;

import com.prinera.yovoplugin.BitmapCreator;
import com.prinera.yovoplugin.DeviceInfo;
import com.prinera.yovoplugin.R;

public class IconLoaderBanner extends ImageLoader {
    @SuppressLint("StaticFieldLeak")
    private AppCompatImageView viewIcon;

    YovoBannerBase banner;
    Object sync = new Object();
    /**
     * Both bitmaps are static. The first constructor builds them from its banner's height, and
     * later instances reuse them whatever their own height.
     */
    private static Bitmap downloadBitmap;
    private static Bitmap starBitmap;

    public IconLoaderBanner(YovoBannerBase banner, AppCompatImageView viewImage) {
        this.viewIcon = viewImage;
        this.banner = banner;
        //download resources
        synchronized (sync)
        {
            if(downloadBitmap == null) {
                int H = banner.getBannerHeight();
                downloadBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(banner.getActivity().getResources(), R.drawable.butdownload), H, H, false);
            }
        }

        // create bitmap
        synchronized (sync)
        {
            if(starBitmap == null) {
                int H = banner.getBannerHeight();
                float wStar = DeviceInfo.YOVOB_STAR_W* H/50f;
                // The star width stays a float until the cast, while the height uses integer
                // arithmetic, so YOVOB_STAR_H * H / 50 drops any remainder.
                starBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(banner.getActivity().getResources(), R.drawable.star), (int)wStar, DeviceInfo.YOVOB_STAR_H* H/50, false);
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null)
            try {
                int W = banner.getBannerWidth(), H = banner.getBannerHeight();
                Bitmap bannerBitmap = BitmapCreator.createBitmap(W, H);
                final Canvas canvas = new Canvas(bannerBitmap);

                // download here
                canvas.drawBitmap(downloadBitmap, W - H, 0, null);

                Bitmap tmp = Bitmap.createScaledBitmap(bitmap, H, H, false);
                // The icon is an H by H square placed (2 + YOVOB_SEPARATOR) * H from the right
                // edge, left of the download button that fills the last H pixels.
                canvas.drawBitmap(tmp, W - (2 + DeviceInfo.YOVOB_SEPARATOR) * H, 0, null);
                tmp.recycle();

                // draw text here
                final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(Color.WHITE);
                p.setStrokeWidth(1);
                p.setTextSize(H / 4);
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                p.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(banner.getBannerData().getName(), W / 2 - 10, H / 3, p);
                float wStar = DeviceInfo.YOVOB_STAR_W* H/50f;

                // draw star here
                int offset = (int)(2.05 * H + (W - H * 4.1289 - (wStar * 5f + DeviceInfo.YOVOB_MARGIN_STAR * 4)) / 2.0);

                for(int i = 0; i < 5; i++)
                    canvas.drawBitmap(starBitmap, offset + i * (wStar + DeviceInfo.YOVOB_MARGIN_STAR), H/2, null);

                viewIcon.setImageBitmap(bannerBitmap);
                // The composite and the source bitmap both go onto the banner's bitmapArray before
                // itemLoaded is called. With a null bitmap this method calls neither itemLoaded
                // nor itemFailed.
                banner.bitmapArray.push(bannerBitmap);
                banner.bitmapArray.push(bitmap);
                banner.itemLoaded();
            }catch (Exception e)
            {
                loadingFailed();
            }
    }

    @Override
    protected void loadingFailed() {
        banner.itemFailed();
    }
}
