/*
 * Tracks a promo ad's load state and how many asynchronous loads are still pending, and reports
 * the outcome to an optional notifier. Subclasses set the state to LOADING, raise the pending
 * count with setLoadingItems or addLoadingItem, and each finished load calls itemLoaded. When the
 * count reaches zero while still LOADING, the state becomes READY and OnAdLoaded fires. A failure
 * moves the state to FAILED and reports OnAdFailedToLoad once.
 */
package com.prinera.yovoplugin.adsqueueImplements;

import android.app.Activity;
import android.graphics.Bitmap;

import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.datas.banner.YovoBannerData;
import com.prinera.yovoplugin.network.STATE_BANNER;

import java.util.LinkedList;

public abstract class YovoBanner extends Banner {

    protected IAdNotifier mNotifier = null;

    private STATE_BANNER m_state;
    private YovoBannerData m_bannerData;

    /**
     * Number of loads still outstanding; it is changed only inside synchronized methods.
     */
    private int loadingCount = 0;

    /**
     * Bitmaps that subclasses create for their views, kept so they can be handed back to
     * BitmapCreator later.
     */
    LinkedList<Bitmap> bitmapArray = new LinkedList<>();

    public YovoBanner(Activity act, int gravity) {
        super(act, gravity);
    }

    public YovoBannerData getBannerData() {
        return m_bannerData;
    }

    protected void setBannerData(YovoBannerData bannerData) {
        m_bannerData = bannerData;
    }

    synchronized void setLoadingItems(int loadingCount) {
        this.loadingCount = loadingCount;
    }

    synchronized void addLoadingItem() {
        this.loadingCount++;
    }

    /**
     * Counts only while LOADING, so a load that finishes after a failure cannot turn the ad READY.
     * Example: with a count of 2, the first call leaves 1 and the second reaches 0, switching to
     * READY and notifying.
     */
    synchronized void itemLoaded() {
        if (getState() == STATE_BANNER.LOADING) {
            loadingCount--;
            if (loadingCount == 0) {
                setState(STATE_BANNER.READY);

                if (mNotifier != null) {
                    mNotifier.OnAdLoaded(IAdNotifier.AdNetwork.PRINERA.Value(), 0);
                }
            }
        }
    }

    /**
     * The state check makes repeated failures report only once; this method is not synchronized,
     * unlike the counter methods.
     */
    protected void itemFailed() {
        if (getState() != STATE_BANNER.FAILED) {
            setState(STATE_BANNER.FAILED);

            if (mNotifier != null) {
                mNotifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.PRINERA.Value(), 0);
            }
        }
    }

    protected STATE_BANNER getState() {
        return m_state;
    }

    protected void setState(STATE_BANNER state) {
        m_state = state;
    }

    public boolean isLoading() {
        return getState() == STATE_BANNER.LOADING;
    }

    public boolean isReady() {
        return getState() == STATE_BANNER.READY;
    }

    public boolean isFailed() {
        return getState() == STATE_BANNER.FAILED;
    }

    public void setGravity(int gravity) {
        super.setGravity(gravity);
    }
}
