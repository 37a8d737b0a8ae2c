/*
 * Wraps an Activity and a Popups helper so callers can show toasts and dialogs through one object.
 * The constructor registers the instance in a static field, stores the Activity statically, and
 * builds Popups around the caller's IPopups listener. Each public method checks that registration
 * before delegating.
 */
package com.elvaro.support;

import android.app.Activity;

public class Support {

    private static Support mSupport = null;
    private Popups mPopups;
    public static Activity mActivity;

    /**
     * Must run before any show method; a later construction replaces the static instance and
     * Activity for every caller.
     */
    public Support(Activity _activity, IPopups _popups){
        mSupport = this;
        mActivity = _activity;
        mPopups = new Popups(_popups);
    }

    private boolean isInit(){
        return (mSupport != null);
    }

    public void ToastShow(int _showTime, String _message){
        if(isInit()) {
            Toasts.ShowShort(mActivity, _showTime, _message);
        }
    }

    public void ShowPopups(String _callBackParams, String _title, String _mess, String _butYes){
        if(isInit()) {
            mPopups.Show(_callBackParams, _title, _mess, _butYes);
        }
    }
    public void ShowPopups(String _callBackParams, String _title, String _mess, String _butYes, String _butNo){
        if(isInit()) {
            mPopups.Show(_callBackParams, _title, _mess, _butYes, _butNo);
        }
    }

    public void ShowPopups(String _callBackParams, String _title, String _mess, String _butYes, String _butNo, String _butLater){
        if(isInit()) {
            mPopups.Show(_callBackParams, _title, _mess, _butYes, _butNo, _butLater);
        }
    }

    public void ShowAppTryExit(int _language){
        if(isInit()) {
            mPopups.ShowAppTryExit(_language);
        }
    }

}
