/*
 * Keeps an ordered set of AdMob banners, where a lower array index means higher priority, and
 * shows at most one of them at a time. The constructor makes one wrapper per ad unit id and gives
 * each a listener whose load events go to AdLoaded, which decides whether the new banner replaces
 * the shown one, refreshes it or stays hidden. Show and Hide set the shared mNeedToShow flag and
 * the mCurrentAdShowed index, which AdLoaded and showNextAdOrHideAll then read. totalShowed is a
 * budget that goes down when the shown banner reloads and when a click leaves the app. At zero,
 * isReady returns false, isFailed returns true and AdLoaded hides any banner that loads.
 */
package com.prinera.yovoplugin.admobwrapper;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.network.ClickCmd;
import com.prinera.yovoplugin.network.STATE_BANNER;
import com.prinera.yovoplugin.network.ShowCmd;

public class AdmobBannerList {
    /**
     * One wrapper per id, in the order the ids were given; its position is also the index sent to
     * the notifier and compared in AdLoaded.
     */
    private AdmobBannerWrapper[] mList;

    private Activity mainActivity = null;

    // -----------------------------
    // index of the banner currently shown, 100 when none is shown
    // -----------------------------
    private int mCurrentAdShowed = 100;

    // -----------------------------
    // remaining banner show count
    // -----------------------------
    private int totalShowed = 0;

    // -----------------------------
    // true while banners are requested to be visible
    // -----------------------------
    private boolean mNeedToShow = false;

    private IAdNotifier m_notifier;
 
    /**
     * total seeds the show budget; with total 0 AdLoaded hides every banner that loads and
     * isFailed reports true, though Show itself does not check the budget.
     */
    public AdmobBannerList(Activity activity, String[] ids, int gravity, IAdNotifier notifier, int total){
        setMainActivity(activity);
        m_notifier = notifier;
        totalShowed = total;
        mList = new AdmobBannerWrapper[ids.length];
        int i = 0;
        for (String id: ids) {
            AdmobBannerWrapper wrapper = new AdmobBannerWrapper(activity, id, gravity);
            // Copy of the loop counter, so each listener reports and acts on its own banner
            // position.
            final int finalI = i;
            wrapper.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("YOVO_AdmobBannerList", String.format("onAdLoaded: %d", finalI));
                    super.onAdLoaded();
                    // Marking READY here lets Show, isReady and showNextAdOrHideAll pick this
                    // banner later.
                    wrapper.setState(STATE_BANNER.READY);
                    if (m_notifier != null) m_notifier.OnAdLoaded(IAdNotifier.AdNetwork.ADMOB.Value(), finalI);
                    AdLoaded( finalI);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("YOVO_AdmobBannerList", String.format("onAdFailedToLoad: %d", finalI));
                    super.onAdFailedToLoad(errorCode);
                    wrapper.setState(STATE_BANNER.FAILED);
                    if (m_notifier != null) m_notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.ADMOB.Value(), finalI);
                }

                @Override
                public void onAdOpened() {
                    Log.d("YOVO_AdmobBannerList", String.format("onAdOpened: %d", finalI));
                    super.onAdOpened();
                    // Once opened the banner is marked FAILED, so Show, isReady and
                    // showNextAdOrHideAll skip it until its next onAdLoaded sets READY again; the
                    // next banner then takes its place.
                    wrapper.setState(STATE_BANNER.FAILED);
                    showNextAdOrHideAll(finalI);
                    if (m_notifier != null) m_notifier.OnAdStarted(IAdNotifier.AdNetwork.ADMOB.Value(), finalI);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.d("YOVO_AdmobBannerList", String.format("onAdClicked: %d", finalI));
                }

                @Override
                public void onAdLeftApplication() {
                    Log.d("YOVO_AdmobBannerList", String.format("onAdLeftApplication: %d", finalI));
                    super.onAdLeftApplication();
                    JYSDK.AddCmd(new ClickCmd("admob", "banner"));
                    // Each click that leaves the app uses up one show from the budget, which never
                    // goes below zero.
                    if (totalShowed > 0)
                        --totalShowed;
                    if (m_notifier != null) m_notifier.OnAdLeavingApp(IAdNotifier.AdNetwork.ADMOB.Value(), finalI);
                }

                @Override
                public void onAdClosed() {
                   super.onAdClosed();
                   Log.d("YOVO_AdmobBannerList", String.format("onAdClosed: %d", finalI));
                   if (m_notifier != null) m_notifier.OnAdClosed(IAdNotifier.AdNetwork.ADMOB.Value(), finalI);
                }

                @Override
                public void onAdImpression() {
                    Log.d("YOVO_AdmobBannerList", String.format("onAdImpression: %d", finalI));
                    super.onAdImpression();

                }
            });

            // i advances only here, after the listener has captured it, so entry i matches its
            // listener's finalI.
            mList[i++] = wrapper;
        }
    }
    // -----------------------------
    // need to show is set in Show and Hide methods
    // -----------------------------
    private boolean isNeedToShow() {
        return mNeedToShow;
    }
    private void setNeedToShow(boolean needToShow) {
        this.mNeedToShow = needToShow;
    }
    // -----------------------------
    // pause the currently shown banner
    // -----------------------------
    public void Pause() {
        // 100 marks that nothing is shown, so Pause and Resume do nothing when no banner is on
        // screen.
        if( mCurrentAdShowed != 100)
            mList[mCurrentAdShowed].Pause();
    }
    // -----------------------------
    // resume the currently shown banner
    // -----------------------------
    public void Resume() {
        if( mCurrentAdShowed != 100)
            mList[mCurrentAdShowed].Resume();
    }
    // --------------------------------------
    // decides whether a freshly loaded banner replaces, refreshes or is hidden
    // --------------------------------------
    private void AdLoaded(int index){
        Log.d("YOVO_AdmobBannerList", String.format("AdLoaded: %d", index));
        // Banners keep loading while the list is hidden, so a load that arrives after Hide is
        // hidden at once rather than shown.
        if (!isNeedToShow()) {  // if there is no need to show AD

            Log.d("YOVO_AdmobBannerList", "not showed, skip");
            mList[index].Hide();
            return;
        }
        // a banner with higher priority than the shown one has loaded
        if (index < mCurrentAdShowed) {
            // A higher-priority banner replaces the current one only while budget remains; with
            // nothing shown (100), any loaded index counts as higher. Example: banner 2 is shown
            // and banner 0 loads with budget 3, so banner 2 is hidden, 0 becomes current and the
            // budget stays 3.
            if( totalShowed == 0)
            {
                Log.d("YOVO_AdmobBannerList", "show  limit reached");
                mList[index].Hide();
                return;
            }
            Log.d("YOVO_AdmobBannerList", String.format("AdLoaded: change banner to: %d", index));
            if (mCurrentAdShowed != 100)
                mList[mCurrentAdShowed].Hide();  // hide the banner shown so far
            mCurrentAdShowed = index;
            mList[index].Show();
            if (m_notifier != null) m_notifier.OnAdShowing(IAdNotifier.AdNetwork.ADMOB.Value(), index);

            return;
        } else if (index == mCurrentAdShowed) {

           // the shown banner reloaded its content
           if(totalShowed > 0) {

               // A refresh of the shown banner counts as one show. Example: with budget 2 the
               // shown banner reloads twice; the first reload leaves 1 and reports showing, the
               // second leaves 0 and hides it.
               --totalShowed;
           }
           if( totalShowed == 0)
           {
               Log.d("YOVO_AdmobBannerList", "show  limit reached");
               mList[index].Hide();
               return;
           }
           Log.d("YOVO_AdmobBannerList", String.format("AdLoaded: banner reloaded: %d", index));
           // The wrapper's Show is not called on this path, so the ShowCmd for the refreshed
           // content is queued directly.
           JYSDK.AddCmd( new ShowCmd("admob", "banner"));
           if (m_notifier != null) m_notifier.OnAdShowing(IAdNotifier.AdNetwork.ADMOB.Value(), index);

        } else { // lower priority than the shown banner
            Log.d("YOVO_AdmobBannerList", String.format("AdLoaded: ignore banner: %d", index));

            // Lower-priority banners stay loaded but hidden, so showNextAdOrHideAll can fall back
            // to one of them when the current banner opens.
            mList[index].Hide();
        }

    }

    private void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Acts only when banners are wanted and the opened banner is the current one, and it tries
     * only index + 1. Example: banner 0 opens while banner 1 is READY, so banner 1 is shown; if
     * banner 1 is not READY the marker goes back to 100 and nothing shows until a later load
     * reaches AdLoaded.
     */
    private void showNextAdOrHideAll(int index){

        // hide the opened banner and show the next one if there is any
        if(isNeedToShow()) {
            if (mCurrentAdShowed == index) {
                mList[index].Hide();
                int nextAdNum = index + 1;
                if (nextAdNum < mList.length && mList[nextAdNum].isReady()) {
                    mList[nextAdNum].Show();
                    mCurrentAdShowed = nextAdNum;
                } else
                    mCurrentAdShowed = 100;
            }
        }
    }
    // -----------------------------
    // reset needtoShow flag to false and hide all banners
    // -----------------------------
    public void Hide(){
        setNeedToShow(false);
        // Reset before hiding, so Pause and Resume target nothing and the next load is compared
        // against "none shown".
        mCurrentAdShowed = 100;
        for (AdmobBannerWrapper wrapper :
                mList) {
            wrapper.Hide();
        }
    }
    // -----------------------------
    // set needtoShow flag to true and show the first banner in ready state
    // -----------------------------
    public void Show() {

        setNeedToShow(true);
        // Scans in priority order and shows only the first READY banner; if none is READY nothing
        // shows now, and AdLoaded decides what to show when a banner later loads.
        int i = 0;
        for (AdmobBannerWrapper wrapper: mList) {
            if(wrapper.isReady()){
                wrapper.Show();
                if (m_notifier != null) m_notifier.OnAdShowing(IAdNotifier.AdNetwork.ADMOB.Value(), i);
                mCurrentAdShowed = i;
                break;
            }
            ++i;
        }
    }



    /**
     * True if any banner still has a request in flight; false for an empty list.
     */
    public boolean isLoading(){
        for (AdmobBannerWrapper wrapper :
                mList) {
            if (wrapper.isLoading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Failed when the budget is spent or every banner is FAILED; an empty list also counts as
     * failed.
     */
    public boolean isFailed(){
        if( totalShowed == 0)
            return true;

        for (AdmobBannerWrapper wrapper :
                mList) {
            if (!wrapper.isFailed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ready only while the budget remains and at least one banner is READY.
     */
    public boolean isReady(){
        if( totalShowed == 0)
            return false;

        for (AdmobBannerWrapper wrapper :
                mList) {
            if (wrapper.isReady()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the gravity to every banner, shown or hidden.
     */
    public void setGravity(int gravity) {
        for (AdmobBannerWrapper wrapper :
                mList) {
            wrapper.setGravity(gravity);
        }
    }
}
