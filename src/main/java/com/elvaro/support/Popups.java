/*
 * Shows Android alert dialogs and reports the user's answer to the IPopups object given to the
 * constructor. The three Show overloads all end in the six-argument one. It builds the dialog on
 * the UI thread of Support.mActivity, so that field must be set before any call. Each button click
 * reaches OnDialogClickBut with a fixed button code and the caller's callback string, and a cancel
 * reaches OnDialogEscape with the same string. ShowAppTryExit asks a fixed exit question in one of
 * two languages and reports OnAppTryExit(1) for yes and 0 for no or cancel.
 */
package com.elvaro.support;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class Popups {

    //  Buttons reported to OnDialogClickBut
    private static final int BUT_YES = 0;
    private static final int BUT_NO = 1;
    private static final int BUT_LATER = 2;

    //  ShowAppTryExit texts: 0 English, 1 Russian
    private static final String[][] EXIT_TEXTS = {
            {"Exit", "Do you want to leave the game?", "Yes", "No"},
            {"Выход", "Вы хотите выйти из игры?", "Да", "Нет"}
    };

    private IPopups mPopups;

    public Popups(IPopups _popups) {
        mPopups = _popups;
    }

    /**
     * Single-button form: the No and Later labels are passed as null, so only the positive button
     * appears.
     */
    public void Show(String _callBackParams, String _title, String _mess, String _butYes) {
        Show(_callBackParams, _title, _mess, _butYes, null, null);
    }

    /**
     * Two-button form: the Later label is null, so the neutral button stays off.
     */
    public void Show(String _callBackParams, String _title, String _mess, String _butYes, String _butNo) {
        Show(_callBackParams, _title, _mess, _butYes, _butNo, null);
    }

    public void Show(final String _callBackParams, final String _title, final String _mess,
                     final String _butYes, final String _butNo, final String _butLater) {
        // Dialogs must be built on the UI thread, so any thread may call this, but the dialog
        // appears only after this method has returned.
        Support.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(Support.mActivity)
                        .setTitle(_title)
                        .setMessage(_mess)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // A back press closes the dialog without any button click, so this
                                // is the only report the caller gets in that case.
                                mPopups.OnDialogEscape(_callBackParams);
                            }
                        });
                builder.setPositiveButton(_butYes, clickBut(BUT_YES, _callBackParams));
                // A null label leaves the button out, which is how the shorter overloads drop
                // buttons.
                if (_butNo != null) builder.setNegativeButton(_butNo, clickBut(BUT_NO, _callBackParams));
                if (_butLater != null) builder.setNeutralButton(_butLater, clickBut(BUT_LATER, _callBackParams));
                builder.show();
            }
        });
    }

    /**
     * The caller gets the fixed button code, not Android's which argument: the neutral button
     * reports 2 (BUT_LATER), though Android passes it -3.
     */
    private DialogInterface.OnClickListener clickBut(final int _button, final String _callBackParams) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPopups.OnDialogClickBut(_button, _callBackParams);
            }
        };
    }

    public void ShowAppTryExit(int _language) {
        // Any language other than 1 falls back to English, so 5 or -1 both give row 0 and never
        // index out of range.
        final String[] texts = EXIT_TEXTS[_language == 1 ? 1 : 0];
        Support.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(Support.mActivity)
                        .setTitle(texts[0])
                        .setMessage(texts[1])
                        .setPositiveButton(texts[2], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 1 means the user confirmed leaving; the callback decides what
                                // happens next.
                                mPopups.OnAppTryExit(1);
                            }
                        })
                        .setNegativeButton(texts[3], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPopups.OnAppTryExit(0);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling counts the same as No.
                                mPopups.OnAppTryExit(0);
                            }
                        })
                        .show();
            }
        });
    }
}
