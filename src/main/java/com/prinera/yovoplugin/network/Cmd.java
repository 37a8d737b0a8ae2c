/*
 * Base for the plugin's server requests. A subclass constructor fixes the endpoint path and,
 * optionally, a deployer, then adds its own query parameters after the device defaults added at
 * construction. Do() builds the GET URL from JYSDK.GetDomain(), the path and every queued
 * parameter, reads the body and stores it as a JSONObject. ActionResult() then hands that stored
 * object to the deployer and runs it. The Done flag is plain state for callers; the class itself
 * only resets it to false on construction.
 */
package com.prinera.yovoplugin.network;

import android.util.Log;

import com.prinera.yovoplugin.AdvertiseIDException;
import com.prinera.yovoplugin.BuildConfig;
import com.prinera.yovoplugin.DeviceInfo;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.network.deployers.RunnableResultDeployer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Cmd{
    private String mCMD = null;
	private JSONObject mDataJsonObj = null;
    private RunnableResultDeployer mDeployer = null;
    private boolean mDone;

    /**
     * Insertion order is the order the parameters appear in the query string: defaults first, then
     * whatever the subclass constructor adds.
     */
    protected LinkedList<QueryParam> m_QueryParams = new LinkedList<>();

    Cmd(){
        initCmd();
    }

	Cmd(String cmd){
        setUrl(cmd);

        initCmd();
	}

    Cmd(String cmd, RunnableResultDeployer d){

        setUrl(cmd);

        setDeployer(d);

        initCmd();
    }

    /**
     * Runs at the end of each constructor, so a subclass calling super() already has the defaults
     * before adding its own parameters.
     */
    private void initCmd() {
        Done(false);

        try {
            addDefaultQueryParams();
        } catch (AdvertiseIDException e) {
            e.printStackTrace();
        }
    }

    private void setDeployer(RunnableResultDeployer d){
        mDeployer = d;
    }

    private RunnableResultDeployer Deployer(){
        return mDeployer;
    }

    boolean Done(){
        return mDone;
    }

    void Done(boolean d){
        mDone = d;
    }

    String getUrl(){
        return mCMD;
    }

    private void setUrl(String cmd){
        mCMD = cmd;
    }

    private JSONObject Result(){
        return mDataJsonObj;
    }

    private void setResult(JSONObject result){
        mDataJsonObj = result;
    }

	/**
	 * Passes the stored result to the deployer and executes it. The result is still null if Do()
	 * never ran or the body was not valid JSON. With no deployer it only logs.
	 */
	void ActionResult(){

        Log.v("YOVO_CMD", "ActionResult");

		if (Deployer() == null) {
            Log.v("YOVO_CMD", "ActionResult mDeployer == null");
		} else{
            Deployer().setResult(Result());

            Deployer().execute();
            Log.v("YOVO_CMD", "ActionResult executed");
        }
	}

    public void addQueryParam(String name, String value){
        m_QueryParams.add(new QueryParam(name, value));
    }

    /**
     * The Android id and locale are read at construction time, not when the request is sent.
     */
    private void addDefaultQueryParams() throws AdvertiseIDException {
        addQueryParam("account", DeviceInfo.ACCOUNT_ID);
        addQueryParam("deviceid", DeviceInfo.getAndroidID());
        // Failing to get the advertising id is caught here, so only gaid is skipped and
        // application, sdkversion and locale are still added.
        try {
            addQueryParam("gaid", DeviceInfo.getGAID());
        } catch (AdvertiseIDException e) {
            e.printStackTrace();
        }
        addQueryParam("application", DeviceInfo.PACKAGE_NAME);
        addQueryParam("sdkversion", BuildConfig.VERSION_NAME);
        addQueryParam("locale", Locale.getDefault().getLanguage());
    }

	/**
	 * Blocking GET that returns true when a body was read, whether or not it parsed as JSON, and
	 * false on I/O or any other exception.
	 */
	boolean Do()
	{
        BufferedReader reader = null;
		HttpURLConnection urlConnection = null;

        String Url = JYSDK.GetDomain() + getUrl();

        // The first parameter is joined with '?' and later ones with '&', each written as its
        // toString(). For ClickCmd("admob","inter") this gives domain +
        // "event/click?account=...&...&locale=...&network=admob&type=inter".
        if (m_QueryParams != null) {
            boolean hasParams = false;
            for (QueryParam item : m_QueryParams) {
                if (hasParams) {
                    Url += "&" + item.toString();
                } else {
                    hasParams = true;
                    Url += "?" + item.toString();
                }
            }
        }

        Log.d("YOVO_CMD", "URL: " + Url);

		try {
            URL url = new URL(Url);
			urlConnection = (HttpURLConnection) url.openConnection();
			
			// Connecting and reading may each take up to 13 seconds before a timeout IOException,
			// which makes Do() return false.
			urlConnection.setConnectTimeout(13000);
			urlConnection.setReadTimeout(13000);
			urlConnection.setRequestMethod("GET");
			
			urlConnection.connect();
			InputStream inputStream = urlConnection.getInputStream();

			StringBuilder buffer = new StringBuilder();
			reader= new BufferedReader(new InputStreamReader(inputStream));

			String line;
			while ((line = reader.readLine()) != null)
			{
				buffer.append(line);
			}

            String str = buffer.toString();

            // With the TESTING_ADS build flag, a body that is not JSON or lacks a back_color field
            // is replaced by the embedded queue JSON before parsing.
            if(BuildConfig.TESTING_ADS) {
                try {
                    JSONObject ob = new JSONObject(str);
                    ob.getString("back_color");
                } catch (Exception e) {
                    str = "{\"queue\":{\"ADT_BANNER\":[{\"network\":\"crosspromo\",\"data\":{\"image_only\":false,\"uid\":\"Zqb8kcPzR\",\"url\":\"https://promo-test.example/redirect/Zqb8kcPzR\",\"image\":\"http://media.example/images/screenshot01b.png\",\"image_portrait\":\"\",\"image_landscape\":\"\",\"show_time\":5,\"name\":\"Games for kids\",\"description\":\"\",\"icon\":\"http://media.example/images/icon01.png\",\"text_color\":\"#2cba1c\",\"rating\":3,\"count\":1}},{\"network\":\"crosspromo\",\"data\":{\"image_only\":true,\"uid\":\"Zqb8kcPzR\",\"url\":\"https://promo-test.example/redirect/Zqb8kcPzR\",\"image\":\"http://media.example/images/im1.jpg\",\"image_portrait\":\"\",\"image_landscape\":\"\",\"show_time\":5,\"count\":1}}],\"ADT_INTER\":[{\"network\":\"vungle\",\"data\":{\"count\":1}},{\"network\":\"chartboost\",\"data\":{\"count\":1}},{\"network\":\"admob\",\"data\":{\"count\":1}},{\"network\":\"facebook\",\"data\":{\"count\":1}},{\"network\":\"unity\",\"data\":{\"count\":1}},{\"network\":\"mobvista\",\"data\":{\"count\":1}},{\"network\":\"crosspromo\",\"data\":{\"image_only\":true,\"uid\":\"1c3wzcPkg\",\"url\":\"https://promo-test.example/redirect/1c3wzcPkg\",\"image\":\"\",\"image_portrait\":\"http://media.example/images/iim2.jpg\",\"image_landscape\":\"http://media.example/images/iim3.jpg\",\"show_time\":10, \"count\":1}},{\"network\":\"crosspromo\",\"data\":{\"image_only\":false,\"uid\":\"PjLwz5EzR\",\"url\":\"https://promo-test.example/redirect/PjLwz5EzR\",\"image\":\"http://img.example/ZRYjFUUkR/f0V5VMrkR.png\",\"image_portrait\":\"http://media.example/images/iim5p.png\",\"image_landscape\":\"http://media.example/images/iim5l.png\",\"show_time\":10,\"name\":\"Games for kids\",\"description\":\"Games for kids short information and long information about this game too!!!!!!!!!!!!! 2. Games for kids short information and long information about this game too!!!!!!!!!!!!!\",\"icon\":\"http://media.example/images/icon01.png\",\"text_color\":\"#b6203c\",\"rating\":5, \"count\":1}}],\"ADT_REWARDED\":[{\"network\":\"vungle\",\"data\":{\"count\":1}},{\"network\":\"chartboost\",\"data\":{\"count\":1}},{\"network\":\"admob\",\"data\":{\"count\":1}},{\"network\":\"unity\",\"data\":{\"count\":1}}]}}";
                }
            }

            Log.d("YOVO_CMD", "Do result: " + str);

			// A parse failure here jumps to the JSONException handler, leaving the previous result
			// in place, which is null on a fresh command.
			setResult( new JSONObject(str));

            Log.d("YOVO_CMD", "Do json result: " + Result().toString());

			return true;
		}
		catch (JSONException e)
		{
            Log.i("YOVO_CMD", e.toString());
            // a malformed response still counts as done
	        return true;
		}catch (IOException e){
            Log.i("YOVO_CMD", e.toString());
            return false;
        }catch (Exception e){
            Log.i("YOVO_CMD", e.toString());
            return false;
        } finally {
            // Runs on every exit path, including the returns in the catch blocks. A reader left
            // null by an early error is skipped.
            if (urlConnection != null)	urlConnection.disconnect();
            if (reader != null)
            {
                try {reader.close();} 
                catch (final IOException e) {
                    Log.i("YOVO_CMD", e.toString());
                }
            } 
        }
	}
}
