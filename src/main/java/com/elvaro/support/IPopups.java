/*
 * Callbacks a host implements to receive popup button, escape and exit events.
 */
package com.elvaro.support;

public interface IPopups {
    public void OnDialogClickBut(int _button, String _callBackParams);
    public void OnAppTryExit(int _escape);
    public void OnDialogEscape(String _callBackParams);
}
