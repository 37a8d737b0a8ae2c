/*
 * Looks up the Google advertising ID on a background thread and stores it in DeviceInfo.GAID_ID
 * when done.
 */
package com.prinera.yovoplugin;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class GAID extends AsyncTask<Context, Void, String> {
    @Override
    protected String doInBackground(Context... params) {
        Context context = params[0];
        // Any failure, including a null context, yields null, and onPostExecute still writes it,
        // so getGAID then returns null instead of throwing.
        if (context == null) return null;
        AdvertisingIdClient.Info adInfo = null;
        String advertId = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if(adInfo != null) {
                try {
                    advertId = adInfo.getId();
                } catch (Exception ex) {
                    Log.i("YOVO_DeviceInfo", "1: " + ex.toString());
                }
            }
        } catch (Exception ex) {
            Log.i("YOVO_DeviceInfo", "2: " + ex.toString());
        }
        return advertId;
    }
    @Override
    protected void onPostExecute(String advertId) {
        super.onPostExecute(advertId);
        // Runs on the UI thread after doInBackground returns.
        DeviceInfo.GAID_ID = advertId;
    }
}
