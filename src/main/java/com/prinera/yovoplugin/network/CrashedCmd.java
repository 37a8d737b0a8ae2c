/*
 * Reports an exception to DeviceInfo.CRASH_DOMAIN as a form-encoded POST carrying package, device,
 * OS, hardware and SDK version fields followed by the stack trace. The constructor collects the
 * fields and immediately starts the task on the thread-pool executor, so creating an instance is
 * enough to send the report.
 */
package com.prinera.yovoplugin.network;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.prinera.yovoplugin.BuildConfig;
import com.prinera.yovoplugin.DeviceInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

public class CrashedCmd extends AsyncTask<Void, Void, Void> {
    protected LinkedList<QueryParam> m_QueryParams = new LinkedList<>();
    Exception error;

    /**
     * Build.MANUFACTURER goes under model and Build.MODEL under phone_num. The android field
     * combines SDK level and release: 28 and "9" give "28 (9)".
     */
    public CrashedCmd(Exception e) {
        error = e;
        addQueryParam("package_name", DeviceInfo.PACKAGE_NAME);
        addQueryParam("device_id", DeviceInfo.getAndroidID());
        String version = Build.VERSION.RELEASE;
        int verCode = Build.VERSION.SDK_INT;
        addQueryParam("android", verCode + " (" + version + ")");
        addQueryParam("model", Build.MANUFACTURER);
        addQueryParam("phone_num", Build.MODEL);
        addQueryParam("sdkversion", BuildConfig.VERSION_NAME);
        // Must stay last in the constructor, because doInBackground reads m_QueryParams and error
        // on another thread once started.
        Do();
    }

    public void addQueryParam(String name, String value) {
        m_QueryParams.add(new QueryParam(name, value));
    }

    void Do() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        Log.d("YOVO_CRASH", "RUN");
        // The body is name=value pairs, each followed by '&', ending with "stack_trace=". Its
        // value is the trace text that printStackTrace writes straight after it.
        String url = "";

        if (m_QueryParams != null) {
            for (QueryParam item : m_QueryParams) {
                url += item.toString() + "&";
            }
        }
        url += "stack_trace=";
        Log.d("YOVO_CRASH", "URL: " + url);
        try {
            URL urlA = new URL(DeviceInfo.CRASH_DOMAIN);
            HttpURLConnection conn = (HttpURLConnection) urlA.openConnection();
            conn.setDoOutput(true);
            conn.setConnectTimeout(13000);
            conn.setReadTimeout(13000);
            conn.setRequestMethod("POST");
            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setUseCaches(false);
            OutputStream out = conn.getOutputStream();
            PrintWriter pw = new PrintWriter(new OutputStreamWriter(out,"UTF-8"));
            pw.append(url);
            // The first call writes the trace into the request body; this one prints it to
            // standard error.
            error.printStackTrace(pw);
            error.printStackTrace();
            pw.flush();
            pw.close();
            out.close();
            conn.connect();
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line = rd.readLine();
            // Only the first response line is read and logged. Every failure in sending or reading
            // is caught and printed, and the task returns null.
            Log.d("YOVO_CRASH", line);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
