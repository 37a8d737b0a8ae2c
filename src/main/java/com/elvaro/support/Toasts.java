/*
 * Shows a toast for the given Activity: short duration when _showTime is 0, long duration for any
 * other value such as 5.
 */
package com.elvaro.support;

import android.app.Activity;
import android.widget.Toast;

public class Toasts {
    public static void ShowShort(Activity _act, int _showTime, String _message){
        if(_showTime==0){
            Toast.makeText(_act, _message, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(_act, _message, Toast.LENGTH_LONG).show();
        }
    }
}
