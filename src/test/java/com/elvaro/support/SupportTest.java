/*
 * Drives Support's dialogs and toast under Robolectric and records each IPopups callback as a line
 * of text in calls, so one assertion checks both which callbacks fired and their order. Each
 * dialog is requested through Support, brought up by shown(), then answered by a button click or a
 * cancel. The second test checks that a Support built for a newer activity puts its dialogs on
 * that activity.
 */
package com.elvaro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /**
     * Each entry is a callback's short name followed by its arguments, e.g. "click 1 level=3".
     */
    private final List<String> calls = new ArrayList<>();

    private final IPopups popups = new IPopups() {
        @Override
        public void OnDialogClickBut(int _button, String _callBackParams) {
            calls.add("click " + _button + " " + _callBackParams);
        }

        @Override
        public void OnAppTryExit(int _escape) {
            calls.add("exit " + _escape);
        }

        @Override
        public void OnDialogEscape(String _callBackParams) {
            calls.add("escape " + _callBackParams);
        }
    };

    /**
     * The looper is idled first because Support does not show its dialogs at once; without this,
     * getLatestDialog would return the previous dialog or null.
     */
    private AlertDialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void popupsToastAndExitReachTheCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Support support = new Support(activity, popups);

        support.ShowPopups("level=3", "Title", "Save?", "Yes", "No");
        AlertDialog dialog = shown();
        assertEquals("Save?", shadowOf(dialog).getMessage().toString());
        // The negative button reports 1, the neutral 2 and the positive 0, as the expected list
        // below shows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        support.ShowPopups("level=4", "Title", "Later?", "Yes", "No", "Later");
        shown().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        support.ShowPopups("level=5", "Title", "Back", "OK");
        // A cancel goes to OnDialogEscape with the same callback text, not to OnDialogClickBut.
        shown().cancel();

        support.ShowAppTryExit(0);
        dialog = shown();
        assertEquals("Do you want to leave the game?", shadowOf(dialog).getMessage().toString());
        // Confirming the first exit prompt reports 1; cancelling the second, differently worded
        // prompt reports 0.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        support.ShowAppTryExit(1);
        dialog = shown();
        assertEquals("Вы хотите выйти из игры?", shadowOf(dialog).getMessage().toString());
        dialog.cancel();
        // Lets the cancel's callback run before calls is compared.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("click 1 level=3", "click 2 level=4", "escape level=5", "exit 1", "exit 0"), calls);

        support.ToastShow(0, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSupportMadeForARecreatedActivityShowsItsPopupsThere() {
        // Built only so that an earlier activity, with no callbacks, was handed to Support first.
        new Support(Robolectric.buildActivity(Activity.class).setup().get(), null);
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        Support support = new Support(recreated, popups);

        support.ShowPopups("level=6", "Title", "Again?", "Yes");
        AlertDialog dialog = shown();
        // The dialog's context wraps the activity in a theme, so its base context identifies the
        // activity.
        assertSame(recreated, ((ContextWrapper) dialog.getContext()).getBaseContext());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("click 0 level=6"), calls);
    }
}
