/*
 * Builds an on-screen banner as a FrameLayout whose image views come from the subclass's AddPart,
 * sizes it from DeviceInfo, and adds it to the activity's content hidden. Show records a show
 * command, notifies, makes the frame visible and starts a countdown of the banner data's time.
 * Pause cancels the countdown, and Resume restarts it from the milliseconds left in timerLeft.
 * When the countdown ends, the state becomes FAILED but the view stays as it is. Hide returns the
 * created bitmaps to BitmapCreator and, only when the frame is visible, hides it, stops the timer
 * and reports the close.
 */
package com.prinera.yovoplugin.adsqueueImplements;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prinera.yovoplugin.BitmapCreator;
import com.prinera.yovoplugin.DeviceInfo;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.datas.banner.YovoBannerData;
import com.prinera.yovoplugin.network.STATE_BANNER;
import com.prinera.yovoplugin.network.ShowCmd;

import java.util.List;

public abstract class YovoBannerBase extends YovoBanner {

    private CountDownTimer showTimer;
    /**
     * Milliseconds of display time left; it starts as getTime() seconds times 1000 (30 gives
     * 30000) and is updated on every tick, so Resume continues where Pause stopped.
     */
    private int timerLeft = 0;
    private int bannerWidth, bannerHeight;
    private FrameLayout frameLayout;
    FrameLayout.LayoutParams params;
    List<IPartBanner> parts;

    public YovoBannerBase(Activity act, int gravity, YovoBannerData bannerData, IAdNotifier notifier) {
        super(act, gravity);
        // Set before AddPart runs, so the pending-load counting in YovoBanner applies to the
        // loaders that the parts start.
        setState(STATE_BANNER.LOADING);
        setBannerData(bannerData);

        // Must run before the layout params and parts below, which read the computed width and
        // height.
        setSizes(DeviceInfo.BANNER_WIDTH_PX, DeviceInfo.BANNER_HEIGHT_PX);
        mNotifier = notifier;

        timerLeft = getBannerData().getTime() * 1000;

        frameLayout = new FrameLayout(getActivity());
        params= new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        params.width = getBannerWidth();

        frameLayout.setLayoutParams(params);
        // Views are added in list order, so each later part is drawn on top of the earlier ones
        // inside the FrameLayout.
        parts = AddPart();
        for (IPartBanner part: parts) {
            AppCompatImageView view = part.Add(
                    getActivity(),
                    getBannerWidth(),
                    getBannerHeight());
            frameLayout.addView(view);
        }
        setMargin();
        getActivity().addContentView(frameLayout, frameLayout.getLayoutParams());
        // Attached but GONE, so nothing shows until Show is called.
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * Only when YOVOBANNER_KOEF differs from 1, the gap between the full slot height and the
     * banner height becomes a top margin for TOP gravity, or a bottom margin otherwise. Example: a
     * slot of 100 px and a banner of 80 px give a 20 px margin. The params object is also the
     * frame's layout params, so the change applies directly.
     */
    private void setMargin() {
        if(DeviceInfo.YOVOBANNER_KOEF!=1)
        {
            ViewGroup.MarginLayoutParams mlp = params;
            FrameLayout.LayoutParams paramView = (FrameLayout.LayoutParams)frameLayout.getLayoutParams();
            if ((paramView.gravity & Gravity.TOP) == Gravity.TOP) {
                mlp.setMargins(mlp.leftMargin, DeviceInfo.BANNER_HEIGHT_PX - getBannerHeight(), mlp.rightMargin, 0);
            } else {
                mlp.setMargins(mlp.leftMargin, 0, mlp.rightMargin, DeviceInfo.BANNER_HEIGHT_PX - getBannerHeight());
            }
        }
    }

    /**
     * The scale factor is height/50, so the height stays at the slot height before the division by
     * YOVOSCREEN_KOEF, and the width is 320 times the factor, capped at the display width.
     * Example: a height of 100 gives a factor of 2, a height of 100 at a screen factor of 1, and a
     * width of 640, or 600 on a 600 px display. A zero or negative size leaves both dimensions at
     * 0.
     */
    private void setSizes(int width, int height) {
        if (width > 0 && height > 0) {
            final float DEFAULT_SIZE_KOEF = height / 50.0f;
            int bheight = (int) (50.0f * DEFAULT_SIZE_KOEF);
            bheight /= DeviceInfo.YOVOSCREEN_KOEF;
            setBannerHeight(bheight);

            int bannerWidthPre = (int) (320.0f * DEFAULT_SIZE_KOEF);
            setBannerWidth((bannerWidthPre < DeviceInfo.DISPLAY_WIDTH) ? bannerWidthPre : DeviceInfo.DISPLAY_WIDTH);

        }
        Log.d("YOVO_BannerIO",String.format("W: %d",getBannerWidth()));
        Log.d("YOVO_BannerIO",String.format("H: %d",getBannerHeight()));
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    protected abstract List<IPartBanner> AddPart();

    public void Show(){
        JYSDK.AddCmd(new ShowCmd("crosspromo", "banner", getBannerData().getUid()));

        Log.d("YOVO_YovoBanner", getClass().toString() + " SHOWED!!!");

        if(mNotifier != null){
            mNotifier.OnAdShowing(IAdNotifier.AdNetwork.PRINERA.Value(), 0);
        }

        frameLayout.setVisibility(View.VISIBLE);
        createTimer();
    }

    /**
     * Bitmaps are released on every call, but the close notification and the timer stop happen
     * only on the transition from visible to hidden.
     */
    public void Hide(){
        for (Bitmap e : bitmapArray) {
            BitmapCreator.putBitmap(e);
        }
        bitmapArray.clear();

        if (frameLayout.getVisibility() != View.GONE) {
            Log.d("YOVO_YovoBanner", getClass().toString() + " HIDDEN!!!");
            frameLayout.setVisibility(View.GONE);

            if (showTimer != null) {
                showTimer.cancel();
                showTimer = null;
            }

            if(mNotifier != null){
                mNotifier.OnAdClosed(IAdNotifier.AdNetwork.PRINERA.Value(), 0);
            }
        }
    }

    public void Pause(){
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
    }

    public void Resume(){
        createTimer();
    }

    public void setGravity(int gravity) {
        super.setGravity(gravity);

        // params is null until this class's constructor builds it, so earlier calls only reach the
        // superclass.
        if (params != null) {
            params.gravity = gravity;
            setMargin();
            frameLayout.setLayoutParams(params);
        }
    }

    /**
     * Ticks every 10 ms only to record the remaining time. On finish, the ad is marked FAILED
     * without hiding the frame or notifying, so owners have to check isFailed.
     */
    private void createTimer(){
        showTimer = new CountDownTimer(timerLeft, 10L) {

            @Override
            public void onTick(long millisUntilFinished) {
                timerLeft = (int) millisUntilFinished;
            }

            @Override
            public void onFinish() {
                Log.d("YOVO_YovoBanner", "YovoBannerImageOnly HIDDEN!!!");
                setState(STATE_BANNER.FAILED);
            }
        }.start();
    }
}
