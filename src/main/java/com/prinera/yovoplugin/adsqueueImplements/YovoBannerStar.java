/*
 * A banner variant with three stacked layers: a grey background, the main image aligned to the
 * start, and an icon on top. Both the image and the icon download asynchronously, and both must
 * finish before the banner is READY. Clicking the image records a click and opens the target URL,
 * trying Chrome first and then any viewer. It then reports leaving the app, marks the banner
 * FAILED and hides it. The icon view gets no click listener.
 */
package com.prinera.yovoplugin.adsqueueImplements;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.prinera.yovoplugin.BitmapCreator;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.datas.banner.YovoBannerData;
import com.prinera.yovoplugin.network.ClickCmd;
import com.prinera.yovoplugin.network.STATE_BANNER;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class YovoBannerStar extends YovoBannerBase {


    public YovoBannerStar(Activity act, int gravity, YovoBannerData bannerData, IAdNotifier notifier) {
        super(act, gravity, bannerData, notifier);
    }
    /**
     * setLoadingItems sets the count to exactly 2 rather than adding to it, and this happens
     * before the constructor starts either loader. A failure of either load sets FAILED, and later
     * itemLoaded calls are then ignored.
     */
    @Override
    protected List<IPartBanner> AddPart() {
        List<IPartBanner> parts = new ArrayList<>();
        parts.add(new IPartBanner() {
            @Override
            public AppCompatImageView Add(Activity act, int W, int H) {
                return AddBack(act, W, H);
            }
        });
        parts.add(new IPartBanner() {
            @Override
            public AppCompatImageView Add(Activity act, int W, int H) {
                return AddImage(act, W, H);
            }
        });
        parts.add(new IPartBanner() {
            @Override
            public AppCompatImageView Add(Activity act, int W, int H) {
                return AddElements(act, W, H);
            }
        });
        // the image and the icon are loaded asynchronously
        setLoadingItems(2);
        return parts;
    }
    private AppCompatImageView AddImage(final Activity act, int W, int H) {
        AppCompatImageView viewImage = new AppCompatImageView(act);
        // FIT_START scales the image with its aspect ratio kept and aligns it to the view's
        // top-left corner.
        viewImage.setScaleType(ImageView.ScaleType.FIT_START);

        final ImageLoaderBanner imageLoader = new ImageLoaderBanner(this, viewImage);

        try {
            // The URL is parsed before the loader runs, so a malformed URL skips both the download
            // and the click listener.
            imageLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new URL(getBannerData().getImage()));

            viewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JYSDK.AddCmd(new ClickCmd("crosspromo", "banner", getBannerData().getUid()));

                    // With an empty URL, nothing is opened, but the click is still recorded and
                    // the banner is still failed and hidden.
                    if (!getBannerData().getUrl().equals("")) {
                        try {
                            // If no app handles the googlechrome scheme, startActivity throws, and
                            // the catch falls back to a plain view intent.
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "googlechrome://navigate?url=" + getBannerData().getCompleteURL()));
                            act.startActivity(myIntent);
                        } catch(Exception e) {
                            Log.w("YOVO_BannerIO", "Google Chrome is absent: " + e.toString());

                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getBannerData().getCompleteURL()));
                            act.startActivity(myIntent);
                        }
                    }

                    if (mNotifier != null) {
                        mNotifier.OnAdLeavingApp(IAdNotifier.AdNetwork.PRINERA.Value(), 0);
                    }
                    setState(STATE_BANNER.FAILED);
                    Hide();
                }
            });

        } catch (MalformedURLException e) {
            Log.w("YOVO_BannerIO", "MalformedURLException: " + e.toString());
            itemFailed();
        }

        return viewImage;
    }
    private AppCompatImageView AddBack(Activity act, int W, int H){
        AppCompatImageView viewWhiteBack = new AppCompatImageView(act);
        // Any error while creating the background is swallowed, so the banner is still built, just
        // with an empty background view.
        try {
            Bitmap bitmapWhiteBack = BitmapCreator.createBitmap(W, H);
            Canvas canvasWhiteBack = new Canvas(bitmapWhiteBack);
            canvasWhiteBack.drawColor(Color.rgb(144, 144, 144));

            viewWhiteBack.setImageBitmap(bitmapWhiteBack);
            bitmapArray.push(bitmapWhiteBack);

        }catch(Exception e){

        }
        return viewWhiteBack;
    }
    private AppCompatImageView AddElements(Activity act, int W, int H){
        AppCompatImageView viewIcon = new AppCompatImageView(act);

        final IconLoaderBanner iconLoader = new IconLoaderBanner(this, viewIcon);
        try {
            iconLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new URL(getBannerData().getIcon()));
        } catch (MalformedURLException e) {
            Log.w("YOVO_BannerIO", "MalformedURLException: " + e.toString());
            // A bad icon URL fails the whole banner, even if the main image loads.
            itemFailed();
        }
        return viewIcon;
    }
}
