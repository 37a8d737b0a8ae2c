/*
 * Downloads one image over HTTP from the first URL passed to execute and decodes it into a Bitmap
 * on a background thread. The result is null on any error. onPostExecute runs on the UI thread and
 * here only reacts to failure, calling the loadingFailed method that subclasses supply.
 */
package com.prinera.yovoplugin.adsqueueImplements;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//  Downloads and decodes an image; null on any failure
public abstract class ImageLoader extends AsyncTask<URL, Void, Bitmap> {

    @Override
    protected Bitmap doInBackground(URL... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) urls[0].openConnection();
            connection.setConnectTimeout(13000);
            connection.setReadTimeout(13000);
            InputStream in = connection.getInputStream();
            try {
                // decodeStream gives null for data that is not an image, which onPostExecute then
                // treats as a failure too.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.w("YOVO_ImageLoader", "loading failed: " + e.toString());
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) loadingFailed();
    }

    protected abstract void loadingFailed();
}
