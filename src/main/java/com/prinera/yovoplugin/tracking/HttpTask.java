/*
 * Sends a GET to the first URL passed to execute on a background thread and yields the HTTP status
 * code, or null when the URL is malformed or the connection fails. The response body is never
 * read.
 */
package com.prinera.yovoplugin.tracking;

import android.os.AsyncTask;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

//  Sends a GET to the URL
public class HttpTask extends AsyncTask<String, Void, Integer> {

    @Override
    protected Integer doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(13000);
            connection.setReadTimeout(13000);
            connection.setRequestMethod("GET");
            // Reading the code completes the request, and an error status is still returned as a
            // number: a 404 gives 404, not null.
            int code = connection.getResponseCode();
            Log.d("YOVO_HttpTask", "GET " + urls[0] + ": " + code);
            return code;
        } catch (Exception e) {
            Log.i("YOVO_HttpTask", e.toString());
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
