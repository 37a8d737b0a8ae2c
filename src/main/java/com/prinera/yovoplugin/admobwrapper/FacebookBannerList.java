/*
 * Keeps several Facebook banners in priority order, lower index first, and shows at most one of
 * them, the best one loaded. Each wrapper reports load, error and click events through a listener
 * built here. AdLoaded then decides whether the banner takes over, counts as a reload or gets
 * hidden. Show and Hide switch the shared need-to-show flag that AdLoaded and showNextAdOrHideAll
 * check. totalShowed caps the number of reloads counted for the visible banner.
 */
package com.prinera.yovoplugin.admobwrapper;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.network.ClickCmd;
import com.prinera.yovoplugin.network.STATE_BANNER;
import com.prinera.yovoplugin.network.ShowCmd;

public class FacebookBannerList
{
    /**
     * Show sets this and Hide clears it; while it is false, every banner that loads is hidden at
     * once.
     */
    private boolean mNeedToShow = false;
    private FacebookBannerWrapper[] mList;
    private IAdNotifier m_notifier;
    /**
     * Remaining shows, where 0 means the limit is reached; a negative limit is never decremented,
     * so it never reaches 0.
     */
    private int totalShowed = 0;
    /**
     * Sentinel compared in Pause, Resume and AdLoaded; with nothing shown, any loaded index below
     * 100 passes the i < mCurrentAdShowed test.
     */
    private int mCurrentAdShowed = 100; // none
    private Activity mainActivity = null;

    private boolean isNeedToShow() { return mNeedToShow; }
    private void setNeedToShow(boolean needToShow) { this.mNeedToShow = needToShow; }

    private void setMainActivity(Activity mainActivity) { this.mainActivity = mainActivity; }
    private Activity getMainActivity() { return mainActivity; }

    /**
     * Each wrapper starts loading in its own constructor, and its listener captures its index for
     * notifier calls and AdLoaded.
     */
    public FacebookBannerList(Activity activity, String[] placesID, int gravity, IAdNotifier notifier, int showLimit)
    {
        setMainActivity(activity);
        m_notifier = notifier;

        totalShowed = showLimit;
        mList = new FacebookBannerWrapper[placesID.length];
        int i = 0;
        for (String placeId : placesID)
        {
            final FacebookBannerWrapper wrapper = new FacebookBannerWrapper(activity, placeId, gravity);
            // A final copy of the index, which the anonymous listener can capture.
            final int finalI = i;

            wrapper.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded(Ad ad)
                {
                    Log.d("YOVO_FBBannerList", String.format("onAdLoaded: %d (%s)", finalI, ad));
                    wrapper.setState(STATE_BANNER.READY);
                    if (m_notifier != null) m_notifier.OnAdLoaded(IAdNotifier.AdNetwork.FACEBOOK.Value(), finalI);

                    AdLoaded(finalI);
                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    Log.d("YOVO_FBBannerList", String.format("onError: %d (%s - %s)", finalI, ad, adError.getErrorMessage()));
                    wrapper.setState(STATE_BANNER.FAILED);
                    if (m_notifier != null) m_notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.FACEBOOK.Value(), finalI);
                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                    Log.d("YOVO_FBBannerList", String.format("onLoggingImpression: %d (%s)", finalI, ad.getPlacementId()));
                }

                @Override
                public void onAdClicked(Ad ad)
                {
                    Log.d("YOVO_FBBannerList", String.format("onAdClicked: %d (%s)", finalI, ad.getPlacementId()));
                    JYSDK.AddCmd(new ClickCmd("facebook", "banner"));
                    // Marking the clicked banner FAILED keeps isReady and showNextAdOrHideAll from
                    // picking it again.
                    wrapper.setState(STATE_BANNER.FAILED);
                    if (m_notifier != null) m_notifier.OnAdLeavingApp(IAdNotifier.AdNetwork.FACEBOOK.Value(), finalI);
                    showNextAdOrHideAll(finalI);
                }
            });
            mList[i++] = wrapper;
        }
    }

    public void Pause()
    {
        // Only the visible banner is paused; hidden ones are already GONE.
        if (mCurrentAdShowed != 100) mList[mCurrentAdShowed].Pause();
    }

    public void Resume()
    {
        if (mCurrentAdShowed != 100) mList[mCurrentAdShowed].Resume();
    }

    /**
     * Example: banner 2 is shown and banner 0 loads, so 2 is hidden and 0 shown; if banner 3 loads
     * instead, it is hidden as lower priority.
     */
    private void AdLoaded(int i)
    {
        Log.d("YOVO_FBBannerList", String.format("AdLoaded: %d", i));
        if (!isNeedToShow()) // not showed, skip
        {
            Log.d("YOVO_FBBannerList", "not showed, skip");
            mList[i].Hide();
        }
        else  if (i < mCurrentAdShowed)
        {
            // Even a higher-priority banner is not shown once the limit is used up.
            if (totalShowed == 0)
            {
                Log.d("YOVO_FBBannerList", "show  limit reached");
                mList[i].Hide();
            }
            else
            {
                Log.d("YOVO_FBBannerList", String.format("AdLoaded: change banner to: %d", i));
                if (mCurrentAdShowed != 100) mList[mCurrentAdShowed].Hide(); // hide currrent showed banner
                mCurrentAdShowed = i;
                mList[i].Show();
                if (m_notifier != null) m_notifier.OnAdShowing(IAdNotifier.AdNetwork.FACEBOOK.Value(), i);
            }
        }
        else if (i == mCurrentAdShowed)
        {
            // A reload of the shown banner counts as one show: with a limit of 2, the first reload
            // leaves 1 and logs a ShowCmd, and the second reaches 0 and hides it.
            if (totalShowed > 0 ) totalShowed--; // not infinite show
            if (totalShowed == 0)
            {
                Log.d("YOVO_FBBannerList", "show  limit reached");
                mList[i].Hide();
                mCurrentAdShowed = 100;
            }
            else
            {
                Log.d("YOVO_FBBannerList", String.format("AdLoaded: banner reloaded: %d", i));
                JYSDK.AddCmd(new ShowCmd("facebook", "banner"));
                if (m_notifier != null) m_notifier.OnAdShowing(IAdNotifier.AdNetwork.FACEBOOK.Value(), i);
            }
        }
        else
        {
            Log.d("YOVO_FBBannerList", String.format("AdLoaded: ignore banner: %d", i));
            mList[i].Hide();
        }
    }

    /**
     * Only a click on the banner being shown moves on, and only to the very next index if it is
     * ready; otherwise nothing stays shown.
     */
    private void showNextAdOrHideAll(int i)
    {
        if (isNeedToShow())
        {
            if (mCurrentAdShowed == i)
            {
                mList[i].Hide();
                if (i < mList.length - 1 && mList[i+1].isReady())
                {
                    mList[i+1].Show();
                    mCurrentAdShowed = i+1;
                }
                else mCurrentAdShowed = 100;
            }
        }
    }

    public void Hide()
    {
        setNeedToShow(false);
        mCurrentAdShowed = 100;
        for (FacebookBannerWrapper wrapper: mList)
        {
            wrapper.Hide();
        }
    }

    public void Show()
    {
        setNeedToShow(true);

        // Shows the lowest-index ready banner; if none is ready, nothing shows until a later
        // AdLoaded sees the flag.
        int i = 0;
        for (FacebookBannerWrapper wrapper: mList)
        {
            if (wrapper.isReady())
            {
                wrapper.Show();
                if (m_notifier != null) m_notifier.OnAdShowing(IAdNotifier.AdNetwork.FACEBOOK.Value(), i);
                mCurrentAdShowed = i;
                break;
            }
            i++;
        }
    }

    public boolean isLoading()
    {
        boolean ret = false;
        for (FacebookBannerWrapper wrapper: mList)
        {
            if (wrapper.isLoading())
            {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public boolean isFailed()
    {
        // The limit check comes first, so a used-up list reads as failed even while banners are
        // ready.
        if (totalShowed == 0) return true; // show limit reached

        // Starts true, so an empty list counts as failed.
        boolean ret = true;
        for (FacebookBannerWrapper wrapper: mList)
        {
            if (!wrapper.isFailed())
            {
                ret = false;
                break;
            }
        }
        return ret;
    }

    public boolean isReady()
    {
        if (totalShowed == 0) return false; // show limit reached

        boolean ret = false;
        for (FacebookBannerWrapper wrapper: mList)
        {
            if (wrapper.isReady())
            {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public void setGravity(int gravity)
    {
        for (FacebookBannerWrapper wrapper: mList)
        {
            wrapper.setGravity(gravity);
        }
    }
}
