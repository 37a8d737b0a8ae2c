/*
 * Holds a JSON result and an SDK reference, and execute() posts work to the SDK's main Activity UI
 * thread, where subclasses apply the result. Callers set the result with setResult before calling
 * execute. With no SDK nothing is posted, and with a null result the posted task returns early.
 */
package com.prinera.yovoplugin.network.deployers;

import android.util.Log;

import com.prinera.yovoplugin.JYSDK;

import org.json.JSONObject;

abstract class BaseResultDeployer implements RunnableResultDeployer {

    private JYSDK mSDK = null;
    private JSONObject mResult = null;


    public JSONObject getResult() {
        return mResult;
    }

    private void setSDK(JYSDK _sdk) {
        mSDK = _sdk;
    }

    JYSDK getSDK(){
        return mSDK;
    }

    /**
     * Leaves the SDK null, so execute() does nothing unless a subclass overrides getSDK().
     */
    BaseResultDeployer(){

    }

    BaseResultDeployer(JYSDK _sdk){
        setSDK(_sdk);
    }

    @Override
    public void setResult(JSONObject result) {
        mResult = result;
     }


    @Override
    public void execute() {
        Log.v("YOVO_BaseDeployer", "executing");
        if (getSDK() != null) {
            getSDK().getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.v("YOVO_BaseDeployer", "executing in Activity thread");
                    if (getResult() == null) {
                        Log.v("YOVO_BaseDeployer", "result == null, exiting");
                        return;
                    }
                    Log.d("YOVO_BaseDeployer", getResult().toString());
                    executeImplement();
                }
            });
        }
    }

    protected abstract void executeImplement();
}
