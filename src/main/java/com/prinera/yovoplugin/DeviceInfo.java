/*
 * Holds device and layout values in public static fields. Init measures the display on the UI
 * thread, derives scale factors and the banner size, and reads the package name and version. It
 * then calls getIDS, which reads the Android ID at once and starts a GAID task that fills GAID_ID
 * later. Until those steps finish, the fields keep their defaults: getAndroidID returns the test
 * ID and getGAID throws AdvertiseIDException. isRotated compares the stored sizes with the current
 * orientation, and md5 is a standalone hashing helper.
 */
package com.prinera.yovoplugin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceInfo {

    public static boolean DEBUG = true;

    public static int DISPLAY_WIDTH;    // Ширина экрана в пикселях
    public static int DISPLAY_HEIGHT;   // Высота экрана в пикселях

    public static float YOVO_KOEF;      // Коэффициенты растяжения картинок из
    // расчета 1024x576 для landscape и 576x1024
    // для портретного режимов
    public static String DOMAIN = "http://api.adserver.example/"; // Адрес сервера
    public static String CRASH_DOMAIN = "http://crash.adserver.example/";// Адрес сервера для передачи ошибок
    public static String PACKAGE_NAME; // Имя пакета
    public static String VERSION_NAME; // Версия приложения
    public static String VERSION_CODE; // Код версии

    public static final String TEST_UNITY_ID = "14851";
    public static String TEST_FBDEV_ID = BuildConfig.FACEBOOK_DEVICEID;
    public static final String TEST_DEVICE_ID = "B3EEABB8EE11C2BE770B684D95219ECB";
    public static final String TEST_INTER_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String TEST_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String TEST_ADMOBREWARD_ID = "ca-app-pub-3940256099942544/5224354917";
    /**
     * Init uses this as PACKAGE_NAME when the package info cannot be read.
     */
    public static volatile String TEST_PACKAGE_NAME = "com.example.piano"; // Пример для тестирования

    public static String ACCOUNT_ID = "1"; // Идентификатор аккаунта
    public static int BANNER_HEIGHT_PX;
    public static int DISPLAY_HEIGHT_DP;
    public static int BANNER_WIDTH_PX;
    public static float YOVOBANNER_KOEF = 2.048f;
    public static float YOVOSCREEN_KOEF = 1.0f;

    public static int YOVOI_DOWNLOAD_W = 338;
    public static int YOVOI_DOWNLOAD_H = 89;
    public static int YOVOL_DOWNLOAD_W = 108;
    public static int YOVOL_DOWNLOAD_H = 108;
    public static int YOVOI_BUT_CLOSE = 50;
    public static int YOVOI_ICON = 144;
    public static int YOVOL_ICON = 108;
    public static int YOVOI_TEXT = 34;

    public static int YOVOI_STAR_W = 60;
    public static int YOVOI_STAR_H = 45;
    public static float YOVOI_BOTTOM = 0.160f;
    public static float YOVOL_BOTTOM = 0.3f;
    public static float YOVOI_MARGIN_BUT_CLOSE = 0.005f;
    public static float YOVOI_MARGIN_ICON = 0.040f;
    public static float YOVOL_MARGIN_ICON = 0.03f;
    public static float YOVOL_START_ICON = 0.420f;
    public static float YOVOI_MARGIN_TITLE = 0.025f;
    public static float YOVOL_MARGIN_TITLE = 0.011f;
    public static float YOVOI_MARGIN_STARS = 0.0144f;
    public static float YOVOL_MARGIN_STARS = 0.1f;
    public static float YOVOI_MARGIN_SHORTINFO = 0.025f;
    public static float YOVOL_MARGIN_SHORTINFO = 0.010f;
    public static float YOVOI_MARGIN_DOWNLOAD = 0.036f;
    public static float YOVOL_MARGIN_DOWNLOAD = 0.377f;
    public static float YOVOL_MARGIN_SCREENSHOT = 0.700f;
    public static float YOVOB_SEPARATOR = 0.076f;
    public static int YOVOB_STAR_W = 19;
    public static int YOVOB_STAR_H = 18;
    public static int YOVOB_MARGIN_STAR = 5;
    public static String YOVO_BACKGROUND = "#000000";
    public static Boolean YOVO_NEEDBACK = false;
    public static int YOVO_MAXLOADINGWAIT = 200;

    public static String MV_IDKEY = "YOUR_MOBVISTA_APP_ID|YOUR_MOBVISTA_API_KEY";
    public static String CHB_IDSIG = "YOUR_CHARTBOOST_APP_ID|YOUR_CHARTBOOST_APP_SIGNATURE";
    /**
     * Starts as the test ID and is replaced by the Android ID once getIDS runs; getAndroidID
     * returns whichever value is current.
     */
    public static String DEVICE_ID = TEST_DEVICE_ID;
    /**
     * Sentinel checked by getGAID; GAID.onPostExecute overwrites it with the lookup result, which
     * may be null.
     */
    public static String GAID_ID = "wait";

    public static String getAndroidID() {
        return DEVICE_ID;
    }

    /**
     * Throws while the advertising ID lookup has not completed. After the lookup completes, it
     * returns the result, and if the lookup failed that result is null rather than an exception.
     */
    public static String getGAID() throws AdvertiseIDException {
        if (GAID_ID=="wait")
            throw new AdvertiseIDException();
        return GAID_ID;
    }


    /**
     * All work goes through runOnUiThread. When Init is called from another thread, the fields are
     * filled only after Init has returned, so callers cannot read them right away in that case.
     */
    public static void Init(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                DISPLAY_WIDTH = metrics.widthPixels;
                DISPLAY_HEIGHT = metrics.heightPixels;

                boolean isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                // Scales against a reference height of 1024 pixels in portrait and 576 in
                // landscape, e.g. a portrait height of 1920 gives 1920 / 1024 = 1.875.
                YOVO_KOEF = (float) DISPLAY_HEIGHT / (isPortrait? 1024:576);
                PackageInfo packageInfo = fGetPackageInfo(activity);

                // A null PackageInfo falls back to the test package name and fixed version values.
                PACKAGE_NAME = packageInfo != null ? packageInfo.packageName : TEST_PACKAGE_NAME;
                VERSION_NAME = packageInfo != null ? packageInfo.versionName : "1.0.1";
                VERSION_CODE = packageInfo != null ? String.valueOf(packageInfo.versionCode) : "1";

                float density = activity.getResources().getDisplayMetrics().density;
                DISPLAY_HEIGHT_DP = (int)(DISPLAY_HEIGHT / density);

                // The base banner height is 50 dp for screens up to 720 dp tall and 90 dp above
                // that, e.g. 1920 px at density 3 is 640 dp, so 50.
                if(DISPLAY_HEIGHT_DP <= 720) BANNER_HEIGHT_PX = 50;
                else BANNER_HEIGHT_PX = 90;

                // Converts dp to pixels and adds 5 px in landscape: at density 3 that gives 150 px
                // in portrait and 155 px in landscape.
                if (isPortrait) {
                    BANNER_HEIGHT_PX = Math.round(BANNER_HEIGHT_PX * density);
                }
                else {
                    BANNER_HEIGHT_PX = Math.round(BANNER_HEIGHT_PX * density) + 5;
                }

                BANNER_WIDTH_PX = DISPLAY_WIDTH;
                // YOVOSCREEN_KOEF is raised only when the display is narrower than 6.4 banner
                // heights, e.g. width 800 and banner 150 give 6.4 * 150 / 800 = 1.2. Otherwise it
                // keeps its previous value, 1.0 at start.
                if (((float) BANNER_WIDTH_PX / BANNER_HEIGHT_PX) < 6.4) {
                    YOVOSCREEN_KOEF = 6.4f * BANNER_HEIGHT_PX / BANNER_WIDTH_PX;
                }
                getIDS(activity);
            }
        });
    }

    /**
     * Makes getIDS act only once; because getIDS is synchronized, two concurrent callers cannot
     * both start the lookup.
     */
    private static boolean inited = false;
    public static synchronized void getIDS(Context context){
        if(!inited) {
            DeviceInfo.DEVICE_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            GAID gaid = new GAID();
            // The advertising ID lookup runs on the shared thread pool so it does not block the
            // caller; its result reaches GAID_ID later.
            gaid.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
            inited = true;
        }
    }

    // Возвращает информацию о пакете приложения
    public static PackageInfo fGetPackageInfo(Context context) {
        // Returns null when there is no PackageManager or the own package is not found, and Init
        // then uses its fallbacks.
        PackageInfo appInfo = null;
        PackageManager packageManager = context.getPackageManager();
        if(packageManager != null) {
            try {
                appInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch(PackageManager.NameNotFoundException ignored) {
            }
        }
        return appInfo;
    }

    /**
     * True when the stored sizes no longer match the current orientation, e.g. 1080x1920 measured
     * in portrait while the device is now landscape; it relies on Init having run.
     */
    public static boolean isRotated(Activity act)
    {
        int orient = act.getResources().getConfiguration().orientation;
        return ((orient == Configuration.ORIENTATION_PORTRAIT && DISPLAY_HEIGHT < DISPLAY_WIDTH)||
                (orient != Configuration.ORIENTATION_PORTRAIT && DISPLAY_HEIGHT > DISPLAY_WIDTH));
    }

    /**
     * Returns the lowercase 32-character hex MD5 of the string's bytes in the platform default
     * charset, or an empty string if MD5 is unavailable; a null argument throws
     * NullPointerException.
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        String digest = "";
        try {
            MessageDigest digester = MessageDigest.getInstance(MD5);
            digester.update(s.getBytes());
            byte[] messageDigest = digester.digest();

            // Create Hex String
            String hexString = "";
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF keeps negative bytes from sign-extending, so -1 prints as ff,
                // and %02x always gives two digits.
                hexString += String.format("%02x", 0xFF & aMessageDigest);
            }
            digest = hexString;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }
}
