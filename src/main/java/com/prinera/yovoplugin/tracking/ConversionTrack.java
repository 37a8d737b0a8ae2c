/*
 * Receives a broadcast carrying an install referrer and reports an install event once device
 * identifiers are ready. onReceive defaults the referrer to "direct", starts identifier lookup and
 * polls every 300 ms on the GAID_ID and ACCOUNT_ID checks. sendInstall then builds the
 * event/install URL from the device ID, GAID, SDK version, account, package name and encoded
 * referrer. It sends the URL through HttpTask and stops the timer.
 */
package com.prinera.yovoplugin.tracking;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.CountDownTimer;
import android.util.Log;

import com.prinera.yovoplugin.AdvertiseIDException;
import com.prinera.yovoplugin.BuildConfig;
import com.prinera.yovoplugin.DeviceInfo;
import com.prinera.yovoplugin.JYSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ConversionTrack extends BroadcastReceiver {

    private CountDownTimer installTimer = null;

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if(referrer == null)
            referrer = "direct";

        Log.d("YOVO_BR", "action: " + intent.getAction());
        Log.d("YOVO_BR", "data:  " + intent.getDataString());
        Log.d("YOVO_BR", "intent: " + intent.toString());
        Log.d("YOVO_BR", "referrer: " + referrer);

        final String finalReferrer = referrer;

        DeviceInfo.getIDS(context);

        // Long.MAX_VALUE makes the countdown effectively endless, so polling continues until
        // sendInstall cancels the timer and clears the field.
        installTimer = new CountDownTimer(Long.MAX_VALUE, 300) {
            public void onTick(long millisUntilFinished) {
                // Skips ticks that arrive after sendInstall has set the field to null.
                if (installTimer != null) {
                    if (DeviceInfo.GAID_ID != "wait" && DeviceInfo.ACCOUNT_ID != "1") {
                        sendInstall(context, finalReferrer);
                    }
                }
            }

            public void onFinish() {
                if (installTimer != null) {
                    if (DeviceInfo.ACCOUNT_ID == "1") {
                        sendInstall(context, finalReferrer);
                    }
                }
            }
        };
        installTimer.start();
    }

    void sendInstall(Context context, String referrer_url) {
        String sUrl = JYSDK.GetDomain() + "event/install";
        sUrl += "?deviceid=" + DeviceInfo.getAndroidID();
        // If getGAID throws, the exception is logged and the URL goes out without a gaid
        // parameter.
        try {
            sUrl += "&gaid=" + DeviceInfo.getGAID();
        } catch (AdvertiseIDException e) {
            e.printStackTrace();
        }
        sUrl += "&sdkversion=" + BuildConfig.VERSION_NAME;
        sUrl += "&account=" + DeviceInfo.ACCOUNT_ID;
        // Falls back to TEST_PACKAGE_NAME when package info cannot be read.
        String packagename = DeviceInfo.TEST_PACKAGE_NAME;
        PackageInfo packageInfo = DeviceInfo.fGetPackageInfo(context);
        if (packageInfo != null) {
            packagename = packageInfo.packageName;
        }
        sUrl += "&application=" + packagename;

        try {
            // Encoding stops & and = inside the referrer from splitting the query; for example
            // a=b&c=d becomes a%3Db%26c%3Dd.
            sUrl += "&referrer=" + URLEncoder.encode(referrer_url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("YOVO_BR", "URL: " + sUrl);
        new HttpTask().execute(sUrl);
        // Cancelling here ends polling, so each broadcast leads to one install request.
        installTimer.cancel();
        installTimer = null;
    }
}
