/*
 * Wraps several ad networks behind one host-facing object that keeps queues of banners,
 * interstitials and rewarded videos. The constructor records device and account settings, creates
 * a hidden banner background and starts a polling timer; once Start has been called, that timer
 * runs starting, which creates the queue map, launches the network thread and asks for the
 * application settings and the full queue. QueueResult turns a QueueData answer into per-type
 * lists of wrappers for the networks registered through AddNetwork. A 100 ms banner timer shows
 * the head of the banner list, while ShowInterstitial and ShowRewarded pick the first ready item,
 * spend its count, report failed items with FailedCmd and ask for a refill once a list is empty.
 * Most entry points run their work on the activity's UI thread, and a sticky isCrashes flag makes
 * later calls throw or report instead of acting.
 */
package com.prinera.yovoplugin;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.prinera.yovoplugin.admobwrapper.AdmobRewardedObject;
import com.prinera.yovoplugin.admobwrapper.ChartboostAdsObject;
import com.prinera.yovoplugin.admobwrapper.FacebookRewardedObject;
import com.prinera.yovoplugin.admobwrapper.UnityAdsObject;
import com.prinera.yovoplugin.admobwrapper.VungleAdsObject;
import com.prinera.yovoplugin.adsqueueImplements.AdsQueue;
import com.prinera.yovoplugin.adsqueueImplements.Banner;
import com.prinera.yovoplugin.adsqueueImplements.YovoBannerImageOnly;
import com.prinera.yovoplugin.adsqueueImplements.YovoBannerStar;
import com.prinera.yovoplugin.adsqueueImplements.YovoInterstitialBase;
import com.prinera.yovoplugin.adsqueueImplements.YovoInterstitialImageOnly;
import com.prinera.yovoplugin.adsqueueImplements.YovoInterstitialStar;
import com.prinera.yovoplugin.adsqueueImplements.banner.AdmobBanner;
import com.prinera.yovoplugin.adsqueueImplements.banner.FacebookBanner;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.AdmobInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.BaseInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.ChartboostInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.FacebookInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.MobvistaInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.UnityInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.VungleInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.AdmobRewardedVideo;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.BaseRewardedVideo;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.ChartboostRewardedVideo;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.FacebookRewardedVideo;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.UnityRewardedVideo;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.VungleRewardedVideo;
import com.prinera.yovoplugin.datas.BaseData;
import com.prinera.yovoplugin.datas.QueueBaseData;
import com.prinera.yovoplugin.datas.QueueData;
import com.prinera.yovoplugin.datas.YovoInterstitialStaticData;
import com.prinera.yovoplugin.datas.banner.QueueBannerData;
import com.prinera.yovoplugin.datas.banner.YovoBannerData;
import com.prinera.yovoplugin.datas.interstitial.BaseInterstitialData;
import com.prinera.yovoplugin.datas.interstitial.QueueInterstitialData;
import com.prinera.yovoplugin.datas.rewarded.BaseRewardedData;
import com.prinera.yovoplugin.datas.rewarded.QueueRewardedData;
import com.prinera.yovoplugin.network.AppCmd;
import com.prinera.yovoplugin.network.Cmd;
import com.prinera.yovoplugin.network.CrashedCmd;
import com.prinera.yovoplugin.network.DoneCmd;
import com.prinera.yovoplugin.network.FailedCmd;
import com.prinera.yovoplugin.network.NetworkAds;
import com.prinera.yovoplugin.network.QueueAll;
import com.prinera.yovoplugin.network.QueueBanners;
import com.prinera.yovoplugin.network.QueueInters;
import com.prinera.yovoplugin.network.QueueRewarded;
import com.prinera.yovoplugin.network.YovoNetworkManager;
import com.prinera.yovoplugin.network.deployers.ApplicationResultDeployer;
import com.prinera.yovoplugin.network.deployers.QueueResultDeployer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JYSDK {

    /**
     * Static, so every instance shares it; it begins as DeviceInfo.DOMAIN and changes only through
     * SetDomain, which adds a trailing slash when one is missing.
     */
    static String domainUrl = DeviceInfo.DOMAIN;

    //  Network
    private static YovoNetworkManager networkManager = new YovoNetworkManager();

    //  Queue
    private static HashMap<AdsType, ArrayList<AdsQueue>> QueueADS = null;
    /**
     * Counts banner-controller ticks during which the head banner is still loading; it is static
     * and only the limit branch in BannerController sets it back to zero.
     */
    static int numLoading = 0;

    /**
     * The index picks the slot in the four-element notifiers array, and the enum itself is the key
     * of the queue map; QueueResult builds lists only for Banner, Interstitial and Rewarded, so no
     * Native list is ever stored.
     */
    public enum AdsType {
        Banner(0),
        Interstitial(1),
        Rewarded(2),
        Native(3);
        private int index;

        AdsType(int index) {
            this.index = index;
        }

        /**
         * Used as an array index, so the declared indices must stay 0 to 3 to match the four-slot
         * notifiers array.
         */
        public int Value() {
            return index;
        }

    }

    /**
     * Returns the live array rather than a copy; a slot turns true the first time the matching
     * overload is called with user set to true, and nothing in this class sets a slot back to
     * false.
     */
    public boolean[] getBannerSettings() {
        return isBannerSettings;
    }

    /**
     * Set by retrieveBanners and retrieveQueue and cleared only when QueueResult stores a
     * non-empty banner list; while it is true BannerController does not ask again, so an answer
     * with no usable banners leaves it set.
     */
    private boolean isBannersWaiting = false;
    /**
     * Sticky crash flag: set whenever a caught exception reaches one of the entry points, and no
     * code here clears it, so after that every guarded method throws a YovoException or reports
     * through ShowError instead of doing its work.
     */
    private boolean isCrashes = false;
    private boolean[] isBannerSettings = {false, false, false, false};   //  BG, BGCOLOR, GRAVITY, PERIOD

    /**
     * Slots are addressed by AdsType.Value(); a null slot means no callbacks for that ad type.
     */
    private IAdNotifier[] notifiers = {null, null, null, null};

    /**
     * The argument order is banner, interstitial, rewarded, native. QueueResult passes
     * getNotifier(...) into each wrapper when it is built, so wrappers that already exist keep the
     * notifier they were given.
     */
    public void SetNotifiers(IAdNotifier cbb, IAdNotifier cbi, IAdNotifier cbr, IAdNotifier cbn) throws YovoException {
        if (isCrashes) throw new YovoException("Yovoplugin is crashed!");
        notifiers[AdsType.Banner.Value()] = cbb;
        notifiers[AdsType.Interstitial.Value()] = cbi;
        notifiers[AdsType.Rewarded.Value()] = cbr;
        notifiers[AdsType.Native.Value()] = cbn;
    }

    /**
     * Throwing here once crashed means any wrapper construction in QueueResult also fails from
     * then on.
     */
    private IAdNotifier getNotifier(AdsType ads) throws YovoException {
        if (isCrashes) throw new YovoException("Yovoplugin is crashed!");
        return notifiers[ads.Value()];
    }

    /**
     * Created by the constructor to wait for Start; set to null once it hands over to starting or
     * sees that starting already ran.
     */
    private CountDownTimer advertIDTimer;
    /**
     * Runs the banner rotation; created in BannerController and cancelled by Stop.
     */
    private CountDownTimer bannerControlTimer;
    /**
     * Holds the most recent busy-window timer from InterstitialBusy so Stop can cancel it.
     */
    private CountDownTimer interPeriodTimer;
    /**
     * Gravity flags used for the background and every banner; wrappers read it when they are
     * constructed, and changeBack pushes changes to the existing ones.
     */
    private int gravity;
    /**
     * True from the moment an interstitial is shown until the busy-window timer finishes;
     * ShowInterstitial refuses to show another while it is set.
     */
    private boolean showedInterstitial = false;
    /**
     * The busy window in milliseconds, as converted by SetInterstitialPeriod.
     */
    private int period;
    /**
     * The daemon thread that runs the shared static networkManager.
     */
    private Thread networkThread;

    private Activity mainActivity = null;
    /**
     * Set at the start of starting and cleared by Stop; the constructor's timer cancels itself
     * once it sees it.
     */
    private boolean mStarted = false;
    /**
     * Set only by Start; the constructor's timer waits for it before calling starting.
     */
    private boolean letsStart = false;
    /**
     * Whether the host wants banners visible; BannerController does nothing while it is false, and
     * HideBanner and ShowBanner change it on the UI thread.
     */
    private boolean showedBanner;
    /**
     * The banner currently on screen; static, so it is shared by every instance of this class.
     */
    private static AdsQueue mCurrentADS;

    /**
     * Registry of networks added through AddNetwork; QueueResult and generateDefQueue ask it which
     * networks are initialized for each ad type and which ids they use.
     */
    NetworkAds nets;

    /**
     * Shared network objects obtained through each class's getInstance while QueueResult builds
     * wrappers; the field keeps the last object returned and the wrappers receive the same object.
     */
    private VungleAdsObject vungleAds = null;
    private ChartboostAdsObject chartboostAds = null;
    private UnityAdsObject unityAds = null;
    private AdmobRewardedObject admobVideo = null;
    private FacebookRewardedObject fbVideo = null;


    /**
     * Re-applies the current color and gravity on the UI thread to the background, the banner on
     * screen and every queued banner. Each item is cast to Banner, so the banner list and the
     * current item must only ever hold Banner subclasses.
     */
    public void changeBack() {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // m_back can still be null here: the constructor calls SetGravity, and so this
                // method, before createBack has made the background.
                if (m_back != null) {
                    if (isShowedBack()) {
                        // Showing again is how a new background color takes effect, and it happens
                        // only while the background is already visible.
                        m_back.Show(DeviceInfo.YOVO_BACKGROUND);
                    }
                    // Gravity is updated even when the background is hidden, so it is in the right
                    // place the next time BackOn shows it.
                    if (m_back != null) {
                        m_back.setGravity(getGravity());
                    }
                }

                // The current banner does not sit in the banner list, so it needs its own update.
                AdsQueue item = getCurrentADS();
                if (item != null) ((Banner) item).setGravity(getGravity());

                ArrayList<AdsQueue> list = GetBanners();
                if (list != null) {
                    for (AdsQueue q : list) {
                        ((Banner) q).setGravity(getGravity());
                    }
                }
            }
        });
    }

    /**
     * Records account and debug settings in DeviceInfo, builds the network registry, sets
     * bottom-center gravity and a zero interstitial period, creates the background, then starts a
     * timer that waits for Start. Any exception marks the SDK as crashed and is rethrown wrapped
     * in a YovoException.
     */
    public JYSDK(Activity act, String accountID, boolean debug) throws YovoException {
        try {
            if (isCrashes) throw new YovoException("Yovoplugin is crashed!");
            android.util.Log.v("YOVO_JYSDK", "construct");
            // ACCOUNT_ID and DEBUG are static DeviceInfo fields, so constructing a second instance
            // overwrites the values of the first.
            DeviceInfo.ACCOUNT_ID = accountID;
            mainActivity = act;
            setShowedBanner(false);
            setCurrentADS(null);
            DeviceInfo.DEBUG = debug;
            // DeviceInfo.Init runs before NetworkAds and the background are created, since the
            // background size is later taken from DeviceInfo values.
            DeviceInfo.Init(act);
            nets = new NetworkAds(getMainActivity());
            // Runs changeBack before createBack; changeBack's null check on m_back covers this
            // first call.
            SetGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // A period of zero means a new interstitial may be shown as soon as the previous one
            // has been shown.
            SetInterstitialPeriod(0);
            // Posted to the UI thread, so the background may not exist yet when the constructor
            // returns.
            createBack();
            //  Polls until Start() was called and the advertising id is no longer pending
            advertIDTimer = new CountDownTimer(30000, 500) {
                // With 30000 ms and a 500 ms interval the timer ticks about 60 times; if Start is
                // not called, or the advertising id is still pending, within those 30 seconds
                // onFinish does nothing and starting is never reached from here.
                public void onTick(long millisUntilFinished) {
                    Log.d("YOVO_JYSDK", "try start");
                    // Guards a tick that arrives after the reference was cleared by an earlier
                    // tick.
                    if (advertIDTimer == null) {
                        Log.d("YOVO_JYSDK", "already started");
                    } else if (mStarted) {
                        Log.d("YOVO_JYSDK", "already started");
                        advertIDTimer.cancel();
                        advertIDTimer = null;
                    } else if (letsStart) {
                        if (DeviceInfo.GAID_ID == "wait") {
                            Log.d("YOVO_JYSDK", "waiting");
                        } else {
                            Log.d("YOVO_JYSDK", "Start!");
                            // Cancel and clear before calling starting so that no later tick can
                            // start a second time.
                            advertIDTimer.cancel();
                            advertIDTimer = null;
                            try {
                                starting();
                            } catch (YovoException e) {
                                // onTick cannot throw a checked exception, so a failure in
                                // starting is reported through ShowError instead.
                                ShowError(e);
                            }
                        }
                    }
                }

                public void onFinish() {
                }
            };
            advertIDTimer.start();
        } catch (Exception e) {
            // Any failure during construction leaves the crash flag set on this instance.
            isCrashes = true;
            throw new YovoException(e);
        }
    }

    /**
     * Builds a CrashedCmd from the exception and prints the stack trace; the command object is not
     * kept or queued here, so whatever it does happens in its constructor.
     */
    public static void ShowError(YovoException ye) {
        new CrashedCmd(ye);
        ye.printStackTrace();
    }

    /**
     * Sets mStarted at once, so the constructor's timer stops on its next tick, then posts the
     * real start-up to the UI thread. The banner-height callback runs on the calling thread, so it
     * can fire before the posted work has run.
     */
    private void starting() throws YovoException {
        try {
            mStarted = true;
            getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //  Init media data
                    InitQueue();
                    //  Start Network handler
                    networkThread = new Thread(networkManager);
                    // A daemon thread does not keep the process alive on its own.
                    networkThread.setDaemon(true);
                    networkThread.start();
                    //  Start deploying queue
                    setApplication();
                    retrieveQueue();
                    //  Start banner cycle
                    BannerController();
                }
            });
            // Hands the banner height in pixels from DeviceInfo to the banner notifier, if one was
            // set.
            if (getNotifier(AdsType.Banner) != null)
                getNotifier(AdsType.Banner).OnBannerHeight(DeviceInfo.BANNER_HEIGHT_PX);
        } catch (Exception e) {
            isCrashes = true;
            throw new YovoException(e);
        }
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    /**
     * Converts key with AdNetwork.fromInteger and registers the network with its ids per ad type.
     * Networks must be added before a queue answer arrives, because QueueResult only builds
     * wrappers for networks that nets reports as initialized and sends a FailedCmd for the rest.
     */
    public void AddNetwork(int key, String id, String[] banners, String[] inters, String[] rewardeds, String[] natives) throws YovoException {
        try {
            nets.addNetwork(IAdNotifier.AdNetwork.fromInteger(key), id, banners, inters, rewardeds, natives);
            if (isCrashes) throw new YovoException("Yovoplugin is crashed!");
        } catch (Exception e) {
            isCrashes = true;
            throw new YovoException(e);
        }
    }

    /**
     * Only raises the flag; the constructor's timer notices it on a later 500 ms tick and calls
     * starting, and only while that timer is still running.
     */
    public void Start() {
        letsStart = true;
    }


    /**
     * Queues the application settings request with an ApplicationResultDeployer bound to this
     * instance.
     */
    private void setApplication() {
        AddCmd(new AppCmd(new ApplicationResultDeployer(this)));
    }

    /**
     * Forwards pause and resume on the UI thread to the banner currently shown; the Chartboost
     * lifecycle calls are made only when a current banner exists and Chartboost reports it is
     * ready.
     */
    public void OnApplicationPause(boolean pause) throws YovoException {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCrashes) ShowError(new YovoException("Yovoplugin is crashed!"));
                else {
                    try {
                        AdsQueue item = getCurrentADS();
                        if (item != null) {
                            if (pause) {
                                item.Pause();
                                if (nets.isOk(IAdNotifier.AdNetwork.CHARTBOOST))
                                    Chartboost.onPause(getMainActivity());
                            } else {
                                item.Resume();
                                if (nets.isOk(IAdNotifier.AdNetwork.CHARTBOOST))
                                    Chartboost.onResume(getMainActivity());
                            }
                        }
                    } catch (Exception e) {
                        // run() cannot throw a checked exception, so only unchecked exceptions
                        // reach here; the flag is set before the exception is thrown again on the
                        // UI thread.
                        isCrashes = true;
                        throw e;
                    }
                }
            }
        });
    }

    /**
     * Static so that other classes can queue commands for the shared network manager without
     * holding this instance.
     */
    public static void AddCmd(Cmd cmd) {
        if (networkManager != null) networkManager.AddCmd(cmd);
    }

    /**
     * Asks for a new interstitial queue; the answer is handled through a QueueResultDeployer bound
     * to this instance.
     */
    private void retrieveInterstitials() {
        AddCmd(new QueueInters(new QueueResultDeployer(this)));
    }

    /**
     * Asks for a new rewarded queue in the same way as interstitials.
     */
    private void retrieveRewardeds() {
        AddCmd(new QueueRewarded(new QueueResultDeployer(this)));
    }

    /**
     * Marks banners as requested so BannerController does not send another request on each 100 ms
     * tick.
     */
    private void retrieveBanners() {
        AddCmd(new QueueBanners(new QueueResultDeployer(this)));
        isBannersWaiting = true;
    }

    /**
     * A full queue request includes banners, so it also counts as waiting for them.
     */
    private void retrieveQueue() {
        AddCmd(new QueueAll(new QueueResultDeployer(this)));
        isBannersWaiting = true;
    }

    //  Turns the comma-terminated entries into a JSON array
    private String forDefQueue(String s){
        // Drops the trailing comma and wraps the rest in brackets, so "{a},{b}," becomes
        // "[{a},{b}]"; null or empty input gives the literal null, so that ad type becomes JSON
        // null.
        return s == null || s.isEmpty() ? "null" : "[" + s.substring(0, s.length() - 1) + "]";
    }

    //  Fallback queue built from the locally initialized networks
    private JSONObject generateDefQueue() throws JSONException {
        // Each entry closes its own object and ends in a comma, so one network gives
        // {"network":"x","data":{"count":-1}}, and forDefQueue removes the last comma. A count of
        // -1 means unlimited, so default entries are never removed for running out.
        String resCount = ",\"data\":{\"count\":-1}},";
        String t = "{\"queue\":{";
        String resStrB = "";
        String resStrI = "";
        String resStrR = "";
        // Network names are the lower-cased enum names, which must match the case labels in
        // QueueResult for the default queue to build anything.
        for(IAdNotifier.AdNetwork item: nets.GetNetworks()){
            if(nets.isInit(item, AdsType.Banner)) {
                resStrB += String.format("{\"network\":\"%s\"%s", item.toString().toLowerCase(), resCount);
            }
            if(nets.isInit(item, AdsType.Interstitial)) {
                resStrI += String.format("{\"network\":\"%s\"%s", item.toString().toLowerCase(), resCount);
            }
            if(nets.isInit(item, AdsType.Rewarded)) {
                resStrR += String.format("{\"network\":\"%s\"%s", item.toString().toLowerCase(), resCount);
            }
        }
        // For example, one banner network x and no other types gives
        // {"queue":{"ADT_BANNER":[{"network":"x","data":{"count":-1}}],"ADT_INTER":null,"ADT_REWARDED":null}}.
        t += "\"ADT_BANNER\":" + forDefQueue(resStrB) + ",\"ADT_INTER\":" + forDefQueue(resStrI) + ",\"ADT_REWARDED\":" + forDefQueue(resStrR) + "}}";
        return new JSONObject(t);
    }

    /**
     * Runs on the UI thread and turns a queue answer into three new lists in the order they were
     * received, skipping entries with a zero count and network types the switches do not list. An
     * entry for a known network that is not initialized is reported with FailedCmd code "1"; an
     * exception while building one entry is logged and only that entry is skipped, while any other
     * exception marks the SDK as crashed.
     */
    public void QueueResult(QueueData res) {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parameter is captured by the anonymous class and cannot be reassigned, so a
                // local copy is needed for the fallback below.
                QueueData result = res;
                try {
                    if (isCrashes) throw new YovoException("Yovoplugin is crashed!");
                    if (result.isError()) {
                        Log.w("YOVO_JYSDK", "QueueResult network error: " + result.error());
                        // A failed request falls back to a queue built from the locally registered
                        // networks, each with an unlimited count.
                        result = QueueData.Parse(generateDefQueue());
                    }

                    ArrayList<AdsQueue> bannersList = new ArrayList<AdsQueue>();
                    ArrayList<AdsQueue> intersList = new ArrayList<AdsQueue>();
                    ArrayList<AdsQueue> rewardedList = new ArrayList<AdsQueue>();

                    QueueBannerData queueData;
                    BaseInterstitialData interData;
                    BaseRewardedData rewardedData;
                    YovoBannerData yovoData = null;
                    /********* BANNERS  ********/
                    for (QueueBaseData t : result.getBannerList()) {
                        queueData = (QueueBannerData) t;
                        // A count of zero means no impressions are left; any other value,
                        // including -1 for unlimited, lets the entry through.
                        if (queueData.getData().getCount() != 0) {
                            try {
                                switch (queueData.getNetworkType()) {
                                    case "admob":
                                        if (nets.isInit(IAdNotifier.AdNetwork.ADMOB, AdsType.Banner)) {
                                            bannersList.add(new AdmobBanner
                                                    (getMainActivity(),
                                                            nets.getIds(IAdNotifier.AdNetwork.ADMOB, AdsType.Banner),
                                                            getGravity(),
                                                            queueData.getData(),
                                                            getNotifier(AdsType.Banner)));
                                        } else AddCmd(new FailedCmd("admob", "banner", "", "1"));
                                        break;
                                    case "crosspromo":
                                    case "exchange":
                                    case "prinera":
                                        // These network types carry YovoBannerData; its image-only
                                        // flag decides between the two Yovo banner layouts.
                                        YovoBannerData data = (YovoBannerData) queueData.getData();
                                        if (data.isImageOnly()) bannersList.add(new YovoBannerImageOnly
                                                (getMainActivity(), getGravity(),
                                                        data,
                                                        getNotifier(AdsType.Banner)));
                                        else bannersList.add(new YovoBannerStar
                                                (getMainActivity(), getGravity(),
                                                        data,
                                                        getNotifier(AdsType.Banner)));
                                        break;
                                    case "facebook":
                                        // An inner try makes a construction failure be reported
                                        // with FailedCmd as well, not only logged by the outer
                                        // catch.
                                        try {
                                            if (nets.isInit(IAdNotifier.AdNetwork.FACEBOOK, AdsType.Banner)) {
                                                bannersList.add(new FacebookBanner
                                                        (getMainActivity(),
                                                                nets.getIds(IAdNotifier.AdNetwork.FACEBOOK, AdsType.Banner),
                                                                getGravity(),
                                                                queueData.getData(),
                                                                getNotifier(AdsType.Banner)));
                                            } else
                                                AddCmd(new FailedCmd("facebook", "banner", "", "1"));
                                        } catch (Exception ex) {
                                            AddCmd(new FailedCmd("facebook", "banner", "", "1"));
                                        }
                                        break;
                                }
                            } catch (Exception error) {
                                Log.i("YOVO_JYSDK", "QueueResult getBannerList: " + error.toString());
                            }
                        }
                    }

                    /********* INTERS   ********/
                    for (QueueBaseData t : result.getInterList()) {
                        // yovoData is declared outside the loop, but the Yovo case below is
                        // reached only for types that isYovoData accepts, and for those it was set
                        // on this same pass.
                        interData = ((QueueInterstitialData) t).getData();
                        int count = 0;
                        // For Yovo network types the count comes from the Yovo data; for all
                        // others it comes from the interstitial data.
                        if(isYovoData(t)) {
                            yovoData = ((QueueInterstitialData) t).getYovoData();
                            count = yovoData.getCount();
                        } else {
                            count = interData.getCount();
                        }
                        if (count != 0) {
                            try {
                                switch (t.getNetworkType()) {
                                    case "admob":
                                        if (nets.isInit(IAdNotifier.AdNetwork.ADMOB, AdsType.Interstitial)) {
                                            intersList.add(new AdmobInterstitial
                                                    (getMainActivity(),
                                                            nets.getIds(IAdNotifier.AdNetwork.ADMOB, AdsType.Interstitial),
                                                            interData,
                                                            getNotifier(AdsType.Interstitial)));
                                        } else
                                            AddCmd(new FailedCmd("admob", "inter", "", "1"));
                                        break;
                                    case "mobvista":
                                        if (nets.isInit(IAdNotifier.AdNetwork.MOBVISTA, AdsType.Interstitial)) {
                                            // Only the first registered id is used, so an empty id
                                            // array throws; the inner catch logs it and the entry
                                            // is skipped.
                                            intersList.add(new MobvistaInterstitial
                                                    (getMainActivity(),
                                                            nets.getIds(IAdNotifier.AdNetwork.MOBVISTA, AdsType.Interstitial)[0],
                                                            interData,
                                                            getNotifier(AdsType.Interstitial)));
                                        } else
                                            AddCmd(new FailedCmd("mobvista", "inter", "", "1"));
                                        break;
                                    case "facebook":
                                        if (nets.isInit(IAdNotifier.AdNetwork.FACEBOOK, AdsType.Interstitial)) {
                                            intersList.add(new FacebookInterstitial
                                                    (getMainActivity(),
                                                            nets.getIds(IAdNotifier.AdNetwork.FACEBOOK, AdsType.Interstitial),
                                                            interData,
                                                            getNotifier(AdsType.Interstitial)));
                                        } else
                                            AddCmd(new FailedCmd("facebook", "inter", "", "1"));
                                        break;
                                    case "unity":
                                        if (nets.isInit(IAdNotifier.AdNetwork.UNITY, AdsType.Interstitial)) {
                                            // getInstance is called for each entry and the wrapper
                                            // receives whichever shared object it returns.
                                            unityAds = UnityAdsObject.getInstance
                                                    (getMainActivity(),
                                                            nets.getId(IAdNotifier.AdNetwork.UNITY),
                                                            getNotifier(AdsType.Interstitial));
                                            intersList.add(new UnityInterstitial
                                                    (getMainActivity(),
                                                            unityAds,
                                                            interData));
                                        } else
                                            AddCmd(new FailedCmd("unity", "inter", "", "1"));
                                        break;
                                    case "chartboost":
                                        if (nets.isInit(IAdNotifier.AdNetwork.CHARTBOOST, AdsType.Interstitial)) {
                                            // The shared object gets the interstitial notifier
                                            // here, while the wrapper gets the first interstitial
                                            // id.
                                            chartboostAds = ChartboostAdsObject.getInstance
                                                    (getMainActivity(),
                                                            getNotifier(AdsType.Interstitial));
                                            intersList.add(new ChartboostInterstitial
                                                    (getMainActivity(),
                                                            chartboostAds,
                                                            nets.getIds(IAdNotifier.AdNetwork.CHARTBOOST, AdsType.Interstitial)[0],
                                                            interData));
                                        } else
                                            AddCmd(new FailedCmd("chartboost", "inter", "", "1"));
                                        break;
                                    case "vungle":
                                        if (nets.isInit(IAdNotifier.AdNetwork.VUNGLE, AdsType.Interstitial)) {
                                            // The shared object is given interstitial ids followed
                                            // by rewarded ids, while the wrapper gets only the
                                            // interstitial ids; the rewarded branch below builds
                                            // the same combined order.
                                            String[] inters = nets.getIds(IAdNotifier.AdNetwork.VUNGLE, AdsType.Interstitial);
                                            List<String> all = new ArrayList<String>(Arrays.asList(inters));
                                            all.addAll(Arrays.asList(nets.getIds(IAdNotifier.AdNetwork.VUNGLE, AdsType.Rewarded)));
                                            vungleAds = VungleAdsObject.getInstance
                                                    (getMainActivity(),
                                                            nets.getId(IAdNotifier.AdNetwork.VUNGLE),
                                                            all.toArray(new String[all.size()]),
                                                            getNotifier(AdsType.Interstitial));
                                            intersList.add(new VungleInterstitial
                                                    (getMainActivity(),
                                                            vungleAds,
                                                            nets.getIds(IAdNotifier.AdNetwork.VUNGLE, AdsType.Interstitial),
                                                            interData));
                                        } else
                                            AddCmd(new FailedCmd("vungle", "inter", "", "1"));
                                        break;
                                    case "crosspromo":
                                    case "exchange":
                                    case "prinera":
                                        // yovoData was set above for this entry, since isYovoData
                                        // accepts exactly these three types.
                                        if (yovoData.isImageOnly())
                                            intersList.add(new YovoInterstitialImageOnly
                                                    (getMainActivity(),
                                                            yovoData,
                                                            getNotifier(AdsType.Interstitial)));
                                        else
                                            intersList.add(new YovoInterstitialStar
                                                    (getMainActivity(),
                                                            yovoData,
                                                            getNotifier(AdsType.Interstitial)));
                                        break;
                                }
                            } catch (Exception error) {
                                error.printStackTrace();
                                Log.i("YOVO_JYSDK", "QueueResult getInterList: " + error.toString());
                            }
                        }
                    }

                    /********* REWARDS  ********/
                    for (QueueBaseData t : result.getRewardedList()) {
                        // Rewarded entries have no Yovo branch, so the count always comes from the
                        // rewarded data.
                        rewardedData = ((QueueRewardedData) t).getData();
                        if (rewardedData.getCount() != 0) {
                            try {
                                switch (t.getNetworkType()) {
                                    case "admob":
                                        if (nets.isInit(IAdNotifier.AdNetwork.ADMOB, AdsType.Rewarded)) {
                                            // Only the first registered rewarded id is used; an
                                            // empty array throws and the inner catch skips the
                                            // entry.
                                            admobVideo = AdmobRewardedObject.getInstance
                                                    (getMainActivity(),
                                                            nets.getIds(IAdNotifier.AdNetwork.ADMOB, AdsType.Rewarded)[0],
                                                            getNotifier(AdsType.Rewarded));
                                            rewardedList.add(new AdmobRewardedVideo
                                                    (getMainActivity(),
                                                            admobVideo,
                                                            rewardedData));
                                        } else
                                            AddCmd(new FailedCmd("admob", "rewarded", "", "1"));
                                        break;
                                    case "facebook":
                                        if (nets.isInit(IAdNotifier.AdNetwork.FACEBOOK, AdsType.Rewarded)) {
                                            fbVideo = FacebookRewardedObject.getInstance
                                                    (getMainActivity(),
                                                            nets.getIds(IAdNotifier.AdNetwork.FACEBOOK, AdsType.Rewarded)[0],
                                                            getNotifier(AdsType.Rewarded));
                                            rewardedList.add(new FacebookRewardedVideo
                                                    (getMainActivity(),
                                                            fbVideo,
                                                            rewardedData));
                                        } else
                                            AddCmd(new FailedCmd("facebook", "rewarded", "", "1"));
                                        break;
                                    case "unity":
                                        if (nets.isInit(IAdNotifier.AdNetwork.UNITY, AdsType.Rewarded)) {
                                            unityAds = UnityAdsObject.getInstance
                                                    (getMainActivity(),
                                                            nets.getId(IAdNotifier.AdNetwork.UNITY),
                                                            getNotifier(AdsType.Rewarded));
                                            rewardedList.add(new UnityRewardedVideo
                                                    (getMainActivity(),
                                                            unityAds,
                                                            rewardedData));
                                        } else
                                            AddCmd(new FailedCmd("unity", "rewarded", "", "1"));
                                        break;
                                    case "chartboost":
                                        if (nets.isInit(IAdNotifier.AdNetwork.CHARTBOOST, AdsType.Rewarded)) {
                                            chartboostAds = ChartboostAdsObject.getInstance
                                                    (getMainActivity(),
                                                            getNotifier(AdsType.Rewarded));
                                            rewardedList.add(new ChartboostRewardedVideo
                                                    (getMainActivity(),
                                                            chartboostAds,
                                                            nets.getIds(IAdNotifier.AdNetwork.CHARTBOOST, AdsType.Rewarded)[0],
                                                            rewardedData));
                                        } else
                                            AddCmd(new FailedCmd("chartboost", "rewarded", "", "1"));
                                        break;
                                    case "vungle":
                                        if (nets.isInit(IAdNotifier.AdNetwork.VUNGLE, AdsType.Rewarded)) {
                                            String[] rewards = nets.getIds(IAdNotifier.AdNetwork.VUNGLE, AdsType.Rewarded);
                                            // Same order as the interstitial branch, interstitial
                                            // ids first, so both routes hand over the same
                                            // combined list.
                                            List<String> all = new ArrayList<String>(Arrays.asList(nets.getIds(IAdNotifier.AdNetwork.VUNGLE, AdsType.Interstitial)));
                                            all.addAll(Arrays.asList(rewards));
                                            vungleAds = VungleAdsObject.getInstance
                                                    (getMainActivity(),
                                                            nets.getId(IAdNotifier.AdNetwork.VUNGLE),
                                                            all.toArray(new String[all.size()]),
                                                            getNotifier(AdsType.Rewarded));
                                            rewardedList.add(new VungleRewardedVideo
                                                    (getMainActivity(),
                                                            vungleAds,
                                                            nets.getIds(IAdNotifier.AdNetwork.VUNGLE, AdsType.Rewarded),
                                                            rewardedData));
                                        } else
                                            AddCmd(new FailedCmd("vungle", "rewarded", "", "1"));
                                        break;
                                }
                            } catch (Exception error) {
                                Log.i("YOVO_JYSDK", "QueueResult getRewardedList: " + error.toString());
                            }
                        }
                    }

                    // Lists replace the stored ones only when non-empty, so an answer with nothing
                    // usable for a type keeps that type's old list. QueueADS is created by
                    // InitQueue, which starting runs before any request is queued.
                    if (bannersList.size() > 0) {
                        QueueADS.remove(AdsType.Banner);
                        QueueADS.put(AdsType.Banner, bannersList);
                        isBannersWaiting = false;
                    }
                    if (intersList.size() > 0) {
                        QueueADS.remove(AdsType.Interstitial);
                        QueueADS.put(AdsType.Interstitial, intersList);
                    }
                    if (rewardedList.size() > 0) {
                        QueueADS.remove(AdsType.Rewarded);
                        QueueADS.put(AdsType.Rewarded, rewardedList);
                    }
                } catch (Exception e) {
                    // A failure outside the per-entry handlers leaves the stored lists as they
                    // were and marks the SDK as crashed.
                    isCrashes = true;
                    ShowError(new YovoException(e));
                }
            }
        });
    }

    /**
     * True for the three network types that QueueResult builds with the Yovo classes; the
     * interstitial loop uses it to decide where the count comes from.
     */
    private boolean isYovoData(QueueBaseData item){
        switch (item.getNetworkType()) {
            case "crosspromo":
            case "exchange":
            case "prinera":
                return true;
        }
        return false;
    }

    /**
     * Queues a DoneCmd, hides the banner, stops Chartboost when it is ready, cancels both timers
     * and interrupts the network thread. The queue map and the current banner reference are not
     * cleared, and starting is reached only from the constructor's timer.
     */
    public void Stop() throws YovoException {
        if (isCrashes) throw new YovoException("Yovoplugin is crashed!");
        try {
            // Queued before the network thread is interrupted below.
            networkManager.AddCmd(new DoneCmd());
            //  Remove current banner
            HideBanner();

            //  Stop chartboost
            if (nets.isOk(IAdNotifier.AdNetwork.CHARTBOOST)) {
                Chartboost.onStop(getMainActivity());
                Chartboost.onDestroy(getMainActivity());
            }
            //  Stop timers
            if (bannerControlTimer != null) {
                bannerControlTimer.cancel();
                bannerControlTimer = null;
            }
            if (interPeriodTimer != null) {
                interPeriodTimer.cancel();
                interPeriodTimer = null;
            }
            //  Stop network
            if (networkThread != null) {
                networkThread.interrupt();
                networkThread = null;
            }
            mStarted = false;
            if (Thread.currentThread() != null)
                Thread.currentThread().interrupt();
        } catch (Exception e) {
            isCrashes = true;
            throw new YovoException(e);
        }
    }

    /**
     * A fresh empty map, so every Get* method returns null until QueueResult stores a list.
     */
    private void InitQueue() {
        QueueADS = new HashMap<AdsType, ArrayList<AdsQueue>>();
    }

    /**
     * Returns null both before InitQueue and when no list of that type has been stored yet;
     * callers treat null differently from an empty list.
     */
    private static ArrayList<AdsQueue> getAdsList(AdsType ads) {
        return QueueADS == null ? null : QueueADS.get(ads);
    }

    /**
     * Returns the live list that BannerController removes items from, not a copy.
     */
    public static ArrayList<AdsQueue> GetBanners() {
        return getAdsList(AdsType.Banner);
    }

    public static ArrayList<AdsQueue> GetRewardeds() {
        return getAdsList(AdsType.Rewarded);
    }

    public static ArrayList<AdsQueue> GetInterstitials() {
        return getAdsList(AdsType.Interstitial);
    }

    /**
     * Ticks every 100 ms for Long.MAX_VALUE ms, so in practice it never finishes. Each tick posts
     * one step to the UI thread: keep a working banner, replace a failed one, wait for a loading
     * head, drop failed or overdue heads, and ask for more when the list runs out.
     */
    private void BannerController() {
        bannerControlTimer = new CountDownTimer(Long.MAX_VALUE, 100) {
            @Override
            public synchronized void onTick(long millisUntilFinished) {
                getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCrashes) ShowError(new YovoException("Yovoplugin is crashed!"));
                        else {
                            try {
                                // Nothing happens while the host has hidden banners, so the queue
                                // does not advance then.
                                if (isShowedBanner()) {
                                    // Before the first queue answer the map is empty, so there is
                                    // nothing to show.
                                    if (QueueADS == null || QueueADS.size() == 0)
                                        return;
                                    // The background is turned on lazily here when the settings
                                    // ask for one and it is not showing yet.
                                    if (DeviceInfo.YOVO_NEEDBACK && !isShowedBack()) BackOn();
                                    AdsQueue item = getCurrentADS();
                                    if (item != null) {
                                        // A failed banner is hidden and dropped, and a replacement
                                        // is picked on this same tick.
                                        if (item.isFailed()) {
                                            item.Hide();
                                            Log.d("YOVO_SDK", "BannerController: change banner");
                                            setCurrentADS(null);
                                        } else return; //  banner is working, nothing to do
                                    }
                                    ArrayList<AdsQueue> list = QueueADS.get(AdsType.Banner);
                                    // Null means no banner list was ever stored, for example when
                                    // no usable banner network was in any answer; no request is
                                    // sent in that case.
                                    if (list == null)
                                        Log.w("YOVO_SDK", "BannerController: NO BANNERS! NEED ADD IDS");
                                    else if (list.size() == 0) {
                                        // An empty list arises after the controller removed every
                                        // item; a new request is sent only if none is outstanding.
                                        if (!isBannersWaiting) {
                                            Log.w("YOVO_SDK", "BannerController: NO BANNERS, call default queue");
                                            retrieveBanners();
                                        }
                                    } else {
                                        item = list.get(0);
                                        if (!item.isReady()) {
                                            if (item.isLoading()) {
                                                numLoading++;
                                                // With YOVO_MAXLOADINGWAIT at 50, for example, a
                                                // banner still loading after 50 ticks, about 5
                                                // seconds, is dropped and reported with code "3".
                                                if (numLoading == DeviceInfo.YOVO_MAXLOADINGWAIT) {
                                                    numLoading = 0;
                                                    list.remove(0);
                                                    AddCmd(new FailedCmd(Banner.getNetwork(item), "banner", Banner.getUID(item), "3"));
                                                }
                                                return;
                                            } else if (item.isFailed()) {
                                                list.remove(0);
                                                AddCmd(new FailedCmd(Banner.getNetwork(item), "banner", Banner.getUID(item), "2"));
                                                return;
                                            }
                                        }
                                        // Reached when the head is ready, or when it is neither
                                        // loading nor failed. The shown banner leaves the list and
                                        // becomes the current one until it fails.
                                        item.Show();
                                        setCurrentADS(item);
                                        list.remove(0);
                                        // The last banner has just been taken, so a refill is
                                        // requested at once rather than after it fails.
                                        if (list.size() == 0) {
                                            retrieveBanners();
                                        }
                                        Log.v("YOVO_SDK",
                                                String.format("BannerController: log count: %d", list.size()));
                                    }
                                }
                            } catch (Exception e) {
                                isCrashes = true;
                                ShowError(new YovoException(e));
                            }
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                // Long.MAX_VALUE milliseconds is far beyond any real run time, so this only logs.
                Log.v("YOVO_SDK", "BannerController: very very long runtime occurred...");
            }
        };
        bannerControlTimer.start();
    }

    /**
     * Clears the wanted flag first so BannerController stops rotating; the current banner stays
     * referenced so ShowBanner can show it again.
     */
    public void HideBanner() {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public synchronized void run() {
                if (isCrashes) ShowError(new YovoException("Yovoplugin is crashed!"));
                else {
                    try {
                        setShowedBanner(false);
                        AdsQueue item = getCurrentADS();
                        if (item != null) {
                            if (DeviceInfo.YOVO_NEEDBACK)
                                BackOff();
                            item.Hide();
                        }
                    } catch (Exception e) {
                        isCrashes = true;
                        ShowError(new YovoException(e));
                    }
                }
            }
        });
    }

    /**
     * If no banner is current yet, nothing is shown here and BannerController picks one on its
     * next tick.
     */
    public void ShowBanner() {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public synchronized void run() {
                if (isCrashes) ShowError(new YovoException("Yovoplugin is crashed!"));
                else {
                    try {
                        setShowedBanner(true);
                        AdsQueue item = getCurrentADS();
                        if (item != null) {
                            if (DeviceInfo.YOVO_NEEDBACK)
                                BackOn();
                            item.Show();
                        }
                    } catch (Exception e) {
                        isCrashes = true;
                        ShowError(new YovoException(e));
                    }
                }
            }
        });
    }

    /**
     * Reads the flag on the calling thread, while HideBanner and ShowBanner change it only when
     * their posted runnables run.
     */
    public void ToggleBanner() throws YovoException {
        if (isShowedBanner()) HideBanner();
        else ShowBanner();
    }

    /**
     * Shows the first ready interstitial on the UI thread, dropping failed ones on the way. For
     * example, with [A loading, B failed, C ready], A is skipped, B is removed and reported with
     * code "2", the index is stepped back and C, now at index 1, is shown.
     */
    public void ShowInterstitial() throws YovoException {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCrashes) ShowError(new YovoException("Yovoplugin is crashed!"));
                else {
                    try {
                        // The busy flag stays set for the interstitial period after each show.
                        if (showedInterstitial) {
                            if (DeviceInfo.DEBUG)
                                Toast.makeText(mainActivity, "Interstitial is busy!", Toast.LENGTH_SHORT).show();
                            Log.v("YOVO_SDK", "Intetstitial is busy...");
                        } else {
                            if (QueueADS == null) {
                                if (DeviceInfo.DEBUG)
                                    Toast.makeText(mainActivity, "QueueADS == null...", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            ArrayList<AdsQueue> interList = QueueADS.get(AdsType.Interstitial);
                            if (interList == null) {
                                if (DeviceInfo.DEBUG)
                                    Toast.makeText(mainActivity, "interList == null...", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            AdsQueue item = null;
                            int num = 0;
                            for (; num < interList.size(); num++) {
                                item = interList.get(num);
                                if (item.isReady()) break;
                                if (item.isFailed()) {
                                    interList.remove(num);
                                    AddCmd(new FailedCmd(Banner.getNetwork(item), "inter", Banner.getUID(item), "2"));
                                    // Stepping back keeps the item that moved into this index from
                                    // being skipped.
                                    num--;
                                    continue;
                                }
                            }
                            //  None of the remaining interstitials is ready yet
                            if (num == interList.size() && num != 0) {
                                if (DeviceInfo.DEBUG)
                                    Toast.makeText(mainActivity, "Interstitials is loading...", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (interList.size() == 0) {
                                //  Queue is empty
                            } else {
                                // Starting the busy window right after showing makes a second call
                                // within the period be refused.
                                item.Show();
                                InterstitialBusy();
                                BaseData data;
                                // Yovo items keep their count in their banner data and all others
                                // are cast to BaseInterstitial, so the list may only hold these
                                // two kinds.
                                if (item instanceof YovoInterstitialBase) {
                                    data = ((YovoInterstitialBase) item).getBannerData();
                                } else {
                                    data = ((BaseInterstitial) item).getInterstitialData();
                                }
                                //  Count -1 means unlimited
                                if (data.getCount() != -1 && !DecCount(data)) interList.remove(item);
                                num = 0;
                                // Counts failed items from the front and stops at the first
                                // working one, so num equals the size only when every remaining
                                // item failed or the list is empty.
                                for (AdsQueue q : interList) {
                                    if (!q.isFailed()) break;
                                    num++;
                                }
                                //  Every remaining item failed: drop them all
                                if (num == interList.size()) {
                                    // Each dropped item is reported with code "3"; on an empty
                                    // list the loop does not run.
                                    while (interList.size() != 0) {
                                        item = interList.get(0);
                                        interList.remove(0);
                                        AddCmd(new FailedCmd(Banner.getNetwork(item), "inter", Banner.getUID(item), "3"));
                                    }
                                }
                            }
                            // An empty list, whether empty on arrival or emptied above, triggers a
                            // new interstitial request.
                            if (interList.size() == 0) {
                                retrieveInterstitials();
                            }
                        }
                    } catch (Exception e) {
                        isCrashes = true;
                        throw e;
                    }
                }
            }
        });
    }

    /**
     * Sets the busy flag and starts a timer for the configured period that clears it. Android's
     * CountDownTimer calls onFinish at once when the time is zero or less, so with the default
     * period of 0 the flag is cleared before this method returns.
     */
    private void InterstitialBusy() {
        showedInterstitial = true;
        interPeriodTimer = new CountDownTimer(getInterstitialPeriod(), 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                showedInterstitial = false;
                Log.v("YOVO_SDK", "Intetstitial is free...");
            }
        }.start();
    }

    /**
     * Same selection and counting as ShowInterstitial, without a busy window, plus notifier
     * callbacks. A dropped failed item triggers OnAdFailedToLoad with 0; OnAdShowError gets 0 when
     * every item is still loading and 1 when the list is empty.
     */
    public void ShowRewarded() throws YovoException {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCrashes) ShowError(new YovoException("Yovoplugin is crashed!"));
                else {
                    try {
                        if (QueueADS == null) {
                            if (DeviceInfo.DEBUG)
                                Toast.makeText(mainActivity, "QueueADS == null...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Null means no rewarded list was ever stored, so nothing is requested
                        // here.
                        ArrayList<AdsQueue> rewardedList = QueueADS.get(AdsType.Rewarded);
                        if (rewardedList == null) {
                            if (DeviceInfo.DEBUG)
                                Toast.makeText(mainActivity, "rewardedList == null...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        AdsQueue item = null;
                        IAdNotifier notifier = getNotifier(AdsType.Rewarded);
                        int num = 0;
                        for (; num < rewardedList.size(); num++) {
                            item = rewardedList.get(num);
                            if (item.isReady()) break;
                            if (item.isFailed()) {
                                rewardedList.remove(num);
                                AddCmd(new FailedCmd(Banner.getNetwork(item), "rewarded", Banner.getUID(item), "2"));
                                // Stepping back keeps the item that moved into this index from
                                // being skipped.
                                num--;
                                if (notifier != null)
                                    notifier.OnAdFailedToLoad(Banner.getNetworkNum(item), 0);
                                continue;
                            }
                        }
                        //  None of the remaining rewarded videos is ready yet
                        if (num == rewardedList.size() && num != 0) {
                            if (DeviceInfo.DEBUG)
                                Toast.makeText(mainActivity, "Rewardeds is loading...", Toast.LENGTH_SHORT).show();
                            if (notifier != null)
                                notifier.OnAdShowError(Banner.getNetworkNum(item), 0);
                            Log.v("YOVO_SDK", "Rewardeds is loading...");
                            return;
                        }
                        // An empty list is reported to the host with code 1 and then refilled
                        // below.
                        if (rewardedList.size() == 0) {
                            if (notifier != null)
                                notifier.OnAdShowError(Banner.getNetworkNum(item), 1);
                            Log.v("YOVO_SDK", "Rewardeds is empty...");
                            //  Queue is empty
                        } else {
                            item.Show();
                            //  Count -1 means unlimited
                            if (((BaseRewardedVideo) item).getRewardedData().getCount() != -1 && !DecCount(((BaseRewardedVideo) item).getRewardedData()))
                                rewardedList.remove(item);
                            num = 0;
                            // num equals the size only when every remaining item has failed, and
                            // then all of them are dropped with code "3".
                            for (AdsQueue q : rewardedList) {
                                if (!q.isFailed()) break;
                                num++;
                            }
                            //  Every remaining item failed: drop them all
                            if (num == rewardedList.size()) {
                                while (rewardedList.size() != 0) {
                                    item = rewardedList.get(0);
                                    rewardedList.remove(0);
                                    AddCmd(new FailedCmd(Banner.getNetwork(item), "rewarded", Banner.getUID(item), "3"));
                                }
                            }
                        }
                        // An empty list triggers a new rewarded request.
                        if (rewardedList.size() == 0) {
                            retrieveRewardeds();
                        }
                    } catch (Exception e) {
                        isCrashes = true;
                        ShowError(new YovoException(e));
                    }
                }
            }
        });
    }

    private boolean isShowedBanner() {
        return showedBanner;
    }

    private void setShowedBanner(boolean showedBanner) {
        this.showedBanner = showedBanner;
    }

    private AdsQueue getCurrentADS() {
        return mCurrentADS;
    }

    /**
     * Writes the static field, so the current banner is shared across instances.
     */
    private void setCurrentADS(AdsQueue mCurrentADS) {
        JYSDK.mCurrentADS = mCurrentADS;
    }

    /**
     * Stores the flags and re-applies them at once through changeBack; wrappers built later read
     * them in QueueResult.
     */
    public void SetGravity(int gravity) throws YovoException {
        this.gravity = gravity;
        changeBack();
    }

    /**
     * Marks gravity as chosen by the user in slot 2 of the settings array, then applies it.
     */
    public void SetGravity(int gravity, boolean user) throws YovoException {
        if (user && !isBannerSettings[2]) {
            isBannerSettings[2] = true;
        }
        SetGravity(gravity);
    }

    /**
     * The string goes to Color.parseColor when the background is shown, so it must be a form that
     * method accepts, such as "#RRGGBB" or a color name; other strings throw
     * IllegalArgumentException on the UI thread.
     */
    public void SetBackgroundColor(String color) throws YovoException {
        DeviceInfo.YOVO_BACKGROUND = color;
        changeBack();
    }

    /**
     * Marks the color as chosen by the user in slot 1, then applies it.
     */
    public void SetBackgroundColor(String color, boolean user) throws YovoException {
        if (user && !isBannerSettings[1]) {
            isBannerSettings[1] = true;
        }
        SetBackgroundColor(color);
    }

    private int getGravity() {
        return gravity;
    }

    /**
     * Changes the global need-background setting and acts only on a background that is already
     * showing. Turning it on while none is showing leaves BackOn to BannerController's next tick
     * while a banner is wanted; turning it off hides a showing background.
     */
    public void SetBackground(boolean show) throws YovoException {
        if (show) {
            if (!DeviceInfo.YOVO_NEEDBACK) {
                DeviceInfo.YOVO_NEEDBACK = true;
                if (isShowedBack()) {
                    BackOn();
                }
            }
        } else {
            if (DeviceInfo.YOVO_NEEDBACK) {
                DeviceInfo.YOVO_NEEDBACK = false;
                if (isShowedBack()) {
                    BackOff();
                }
            }
        }
    }

    /**
     * Marks the background choice as made by the user in slot 0, then applies it.
     */
    public void SetBackground(boolean show, boolean user) throws YovoException {
        if (user && !isBannerSettings[0]) {
            isBannerSettings[0] = true;
        }
        SetBackground(show);
    }


    public static void SetDomain(String domain) {
        // Appends a slash only when missing, so "api" and "api/" both give "api/"; a null domain
        // throws NullPointerException from endsWith.
        domainUrl = domain + (domain.endsWith("/") ? "" : "/");
        Log.v("YOVO_JYSDK", "Domain changed to: " + domainUrl);
    }

    public static String GetDomain() {
        return domainUrl;
    }

    /**
     * Frees the stored data's images and forgets it; it calls FreeImages on the stored object, so
     * data must have been stored first.
     */
    public static synchronized void ResetYovoInterstitialData() {
        interstitialStaticData.FreeImages();
        interstitialStaticData = null;
    }

    /**
     * All three accessors synchronize on the class, so a reset cannot interleave with a set or
     * get.
     */
    public static synchronized void SetYovoInterstitialData(YovoInterstitialStaticData data) {
        interstitialStaticData = data;
    }

    public static synchronized YovoInterstitialStaticData GetYovoInterstitialData() {
        return interstitialStaticData;
    }

    public void SetInterstitialPeriod(int seconds) throws YovoException {
        // Converts seconds to milliseconds in int arithmetic, so 2147483 seconds is the largest
        // value that fits.
        this.period = seconds * 1000;
    }

    /**
     * Marks the period as chosen by the user in slot 3, then applies it.
     */
    public void SetInterstitialPeriod(int seconds, boolean user) throws YovoException {
        if (user && !isBannerSettings[3]) {
            isBannerSettings[3] = true;
        }
        SetInterstitialPeriod(seconds);
    }

    private int getInterstitialPeriod() {
        return period;
    }

    /**
     * Static, so every instance reads the same interstitial data.
     */
    private static YovoInterstitialStaticData interstitialStaticData;
    /**
     * Made on the UI thread by createBack, or by BackOn when still missing.
     */
    private BannerBackground m_back = null;
    /**
     * Changed only inside the runnables posted by BackOn and BackOff, so it follows the last one
     * that ran.
     */
    private boolean isShowedBack = false;

    /**
     * The background is built on the UI thread because it is a view added to the activity.
     */
    private void createBack() {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_back = new BannerBackground(getMainActivity(), getGravity());
            }
        });
    }

    private boolean isShowedBack() {
        return isShowedBack;
    }

    /**
     * Creates the background if createBack has not made one yet, then shows it in the current
     * color from DeviceInfo.
     */
    public void BackOn() throws YovoException {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCrashes) ShowError(new YovoException("Yovoplugin is crashed!"));
                else {
                    try {
                        if (m_back == null)
                            m_back = new BannerBackground(getMainActivity(), getGravity());
                        isShowedBack = true;
                        m_back.Show(DeviceInfo.YOVO_BACKGROUND);
                    } catch (Exception e) {
                        isCrashes = true;
                        throw e;
                    }
                }
            }
        });
    }

    /**
     * Does nothing if no background was ever made, so isShowedBack only goes false for an existing
     * one.
     */
    public void BackOff() throws YovoException {
        getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCrashes) ShowError(new YovoException("Yovoplugin is crashed!"));
                else {
                    try {
                        if (m_back != null) {
                            isShowedBack = false;
                            m_back.Hide();
                        }
                    } catch (Exception e) {
                        isCrashes = true;
                        throw e;
                    }
                }
            }
        });
    }

    //  Returns false when the last impression has been used up
    private boolean DecCount(BaseData data) {
        // For example, 2 becomes 1 and returns true; 1, 0 or any negative count returns false and
        // is left as it is, which is why callers skip -1 before calling.
        int cnt = data.getCount();
        if (cnt > 1) {
            data.setCount(cnt - 1);
            return true;
        }
        return false;
    }

    /**
     * A colored strip added over the activity's content and hidden at once, sized wider than the
     * screen and slightly taller than a banner so it sits behind the banner. Its gravity lives in
     * the shared layout params, and Show and Hide only change color and visibility.
     */
    private static class BannerBackground extends FrameLayout {

        public int getM_gravity() {
            return m_gravity;
        }

        public void setM_gravity(int m_gravity) {
            this.m_gravity = m_gravity;
        }

        /**
         * Kept in step with params.gravity by setGravity.
         */
        private int m_gravity;

        /**
         * The same params object is kept so setGravity can change it and apply it again.
         */
        FrameLayout.LayoutParams params;

        BannerBackground(Activity activity, int gravity) {
            super(activity);
            setM_gravity(gravity);
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = gravity;
            // For example, a 1080 px display gives 1512 px, and a 150 px banner height gives 157
            // px after truncating 157.5.
            params.width = (int) (DeviceInfo.DISPLAY_WIDTH * 1.4f);
            params.height = (int) (DeviceInfo.BANNER_HEIGHT_PX * 1.05f);
            setLayoutParams(params);
            // Each new instance adds one more view to the activity, which is why BackOn only
            // builds one when none exists.
            activity.addContentView(this, getLayoutParams());
            // Starts hidden so the background appears only once BackOn or changeBack shows it.
            Hide();
        }

        public void Show(String color) {
            // The color is parsed on every Show, so a color change takes effect when Show is
            // called again.
            this.setBackgroundColor(Color.parseColor(color));
            setVisibility(View.VISIBLE);
        }

        public void setGravity(int gravity) {
            setM_gravity(gravity);
            if (params != null) {
                params.gravity = gravity;
                // Setting the changed params again makes the view lay itself out with the new
                // gravity.
                setLayoutParams(params);
            }
        }

        public void Hide() {
            // GONE instead of INVISIBLE so the hidden strip takes no layout space.
            setVisibility(View.GONE);
        }
    }
}
