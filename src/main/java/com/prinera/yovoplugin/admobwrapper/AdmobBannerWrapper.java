/*
 * Wraps one AdMob AdView, adding it to the activity's content when constructed and starting its
 * first load right away. It keeps a load state that LoadAd sets to LOADING, or to FAILED if loadAd
 * throws, and the owning list sets READY or FAILED from its listener. Show and Hide switch the
 * view's visibility and resume or pause it, and Show also queues a ShowCmd.
 */
package com.prinera.yovoplugin.admobwrapper;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prinera.yovoplugin.DeviceInfo;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.network.STATE_BANNER;
import com.prinera.yovoplugin.network.ShowCmd;

class AdmobBannerWrapper {




    private final int AD_DISTANCE_DELTA_Y =
            (DeviceInfo.DISPLAY_HEIGHT != 0)?DeviceInfo.DISPLAY_HEIGHT*2:1000*10;

    private AdView mAdView = null;
    private FrameLayout.LayoutParams mAdParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
    );

    private STATE_BANNER m_State;
    private Activity mainActivity = null;

    public STATE_BANNER getState() {
        return m_State;
    }

    public void setState(STATE_BANNER sb) {
        this.m_State = sb;
    }

    public void setAdListener(AdListener l) {
        mAdView.setAdListener(l);
    }

    AdmobBannerWrapper(Activity activity, String id, int gravity)
    {

        setMainActivity(activity);

        mAdView = new AdView(activity);
        // Example: a display 500 dp tall gets the adaptive SMART_BANNER size; one 400 dp tall or
        // less gets the fixed BANNER size.
        mAdView.setAdSize((DeviceInfo.DISPLAY_HEIGHT_DP>400)? AdSize.SMART_BANNER : AdSize.BANNER);
        mAdView.setAdUnitId(id);

        mAdParams.gravity = gravity;

        // The view joins the activity's content before it loads, placed by its gravity; Show and
        // Hide control its visibility afterwards.
        this.getMainActivity().addContentView(mAdView, mAdParams);
        LoadAd();
    }

    private void LoadAd()
    {
        setState(STATE_BANNER.LOADING);
        AdRequest request;
        if(DeviceInfo.DEBUG)
        {
            Log.d("YOVO_AdmobBannerWrapper", "TEST ID DEVICE");
            request = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
        }else{
            Log.d("YOVO_AdmobBannerWrapper", "release ID DEVICE");
            request = new AdRequest.Builder()
                    .build();
        }

        // If loadAd throws, the state becomes FAILED instead of staying LOADING, so isLoading on
        // the list stops counting this banner.
        try {
            mAdView.loadAd(request);
        }
        catch (Exception error) {
            setState(STATE_BANNER.FAILED);
        }

    }



  public void Pause()
  {
      mAdView.pause();
  }

  public void Resume(){
      mAdView.resume();
  }



    private void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    private Activity getMainActivity() {
        return mainActivity;
    }

    void Show()
    {
        Show(mAdParams.gravity);
    }

    void Show(int gravity)
    {
        if(mAdParams.gravity!=gravity) {
            mAdParams.gravity = gravity;
        }
        mAdView.setVisibility(View.VISIBLE);
        Resume();
        JYSDK.AddCmd(new ShowCmd("admob", "banner"));
    }

    /**
     * Pausing before hiding stops the hidden view; Show resumes it.
     */
    void Hide(){
        Pause();
        mAdView.setVisibility(View.GONE);
    }

    /**
     * These checks read only m_State, so they reflect the state last set by LoadAd or by the
     * list's listener.
     */
    boolean isReady() { return getState() == STATE_BANNER.READY; }
    boolean isLoading() { return getState() == STATE_BANNER.LOADING; }
    boolean isFailed() { return getState() == STATE_BANNER.FAILED; }

    public void setGravity(int gravity) {
            mAdParams.gravity = gravity;
            mAdView.setLayoutParams(mAdParams);
    }
}
