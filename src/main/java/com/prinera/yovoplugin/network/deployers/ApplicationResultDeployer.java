/*
 * Applies a settings response on the UI thread, copying gravity, interstitial period, background
 * color and the need_back flag into the SDK and DeviceInfo. Each value is skipped when its
 * matching flag in getBannerSettings() is true. Each group sits in its own try, so a missing or
 * invalid key only drops that group, and changeBack() runs afterwards in every case.
 */
package com.prinera.yovoplugin.network.deployers;

import android.util.Log;

import com.prinera.yovoplugin.DeviceInfo;
import com.prinera.yovoplugin.JYSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationResultDeployer extends BaseResultDeployer {

    JYSDK sdk;
    void setSDK(JYSDK _sdk){
    sdk = _sdk;
    }
    @Override
    JYSDK getSDK(){
        return sdk;
    }

    public ApplicationResultDeployer(JYSDK _sdk) {
        super(_sdk);
        setSDK(_sdk);
    }

    @Override
    protected void executeImplement() {
        Log.v("YOVO_AppDeployer", "executeImplement");
        JSONObject result = getResult();
        try{


            int gravity = result.getInt("gravity");
            // A negative gravity is handled like a missing key: the throw lands in the empty catch
            // and SetGravity is skipped.
            if(gravity<0)
                throw  new Exception();
            if(!getSDK().getBannerSettings()[2]) {
                getSDK().SetGravity(gravity);
            }

        }catch (Exception e){

        }

        try{

            int period = result.getInt("period");
            if(period<0)
                throw  new Exception();
            if(!getSDK().getBannerSettings()[3])
                getSDK().SetInterstitialPeriod(period);

        }catch (Exception e){

        }

        try{
            Boolean need_back = result.getBoolean("need_back");
            String  back_color = result.getString("back_color");

            if(!getSDK().getBannerSettings()[1]){
                if(!back_color.isEmpty())
                    DeviceInfo.YOVO_BACKGROUND = back_color;
            }
            // need_back can only switch YOVO_NEEDBACK on; false leaves the current value
            // unchanged.
            if(!getSDK().getBannerSettings()[0]){
                if(need_back)
                    DeviceInfo.YOVO_NEEDBACK = true;
            }
        }catch (JSONException e){

        }
        getSDK().changeBack();

    }

}
