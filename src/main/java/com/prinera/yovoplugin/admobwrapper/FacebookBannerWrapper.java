/*
 * Holds one Facebook AdView inside a FrameLayout added over the activity's content, hidden until
 * shown. The constructor sizes the banner from the display height, attaches it and starts loading
 * at once. m_State is set to LOADING here, and a listener installed through setAdListener moves it
 * to another state. Show, Hide, Pause and Resume only toggle the container's visibility, and Show
 * also records a ShowCmd.
 */
package com.prinera.yovoplugin.admobwrapper;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.prinera.yovoplugin.DeviceInfo;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.network.STATE_BANNER;
import com.prinera.yovoplugin.network.ShowCmd;

public class FacebookBannerWrapper
{
    /**
     * Null until the constructor's LoadAd sets LOADING.
     */
    private STATE_BANNER m_State;
    private Activity mainActivity = null;

    private AdView mAdView;
    FrameLayout adViewContainer;
    FrameLayout.LayoutParams params;

    private void setMainActivity(Activity mainActivity) { this.mainActivity = mainActivity; }
    private Activity getMainActivity() { return mainActivity; }

    public STATE_BANNER getState() { return m_State; }
    public void setState(STATE_BANNER state) { m_State = state; }

    public void setGravity(int val)
    {
        // The same params object is edited and applied again, so its width and height stay as set
        // in the constructor.
        params.gravity = val;
        adViewContainer.setLayoutParams(params);
    }

    public void setAdListener(AdListener listener)
    {
        mAdView.setAdListener(listener);
    }

    FacebookBannerWrapper (Activity activity, String placeId, int gravity)
    {
        setMainActivity(activity);

        adViewContainer = new FrameLayout(getMainActivity().getBaseContext());
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;

        AdSize size = AdSize.BANNER_HEIGHT_50;
        // Displays taller than 720 dp get the 90-high banner; all others get the 50-high one.
        if (DeviceInfo.DISPLAY_HEIGHT_DP > 720) size = AdSize.BANNER_HEIGHT_90;
        mAdView = new AdView(getMainActivity(), placeId, size);
        adViewContainer.addView(mAdView);
        // The container starts GONE, so a loaded ad stays invisible until Show is called.
        adViewContainer.setVisibility(View.GONE);
        getMainActivity().addContentView(adViewContainer, params);

        LoadAd();
    }

    private void LoadAd()
    {
        setState(STATE_BANNER.LOADING);
        Log.d("YOVO_FBBannerWrapper", "Loading...");
        mAdView.loadAd();
    }

    public void Pause()
    {
        adViewContainer.setVisibility(View.GONE);
    }

    /**
     * Resume makes the container visible whatever it showed before Pause.
     */
    public void Resume()
    {
        adViewContainer.setVisibility(View.VISIBLE);
    }

    void Show()
    {
        adViewContainer.setVisibility(View.VISIBLE);
        // Each Show call records a ShowCmd, including repeated calls on a banner already visible.
        JYSDK.AddCmd(new ShowCmd("facebook", "banner"));
    }

    void Hide()
    {
        adViewContainer.setVisibility(View.GONE);
    }

    boolean isReady()
    {
        return (getState() == STATE_BANNER.READY) ;
    }

    boolean isLoading()
    {
        return (getState() == STATE_BANNER.LOADING);
    }

    boolean isFailed()
    {
        return (getState() == STATE_BANNER.FAILED);
    }
}
