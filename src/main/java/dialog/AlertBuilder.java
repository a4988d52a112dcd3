/*
 * Builds a non-cancelable AlertDialog from an activity, icon, title and message, and adds a
 * positive button whose click goes through ConfirmClickListener, which plays the button-click
 * sound and then calls the caller's ConfirmCallback.
 */
package dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.common.StyleIds;

public class AlertBuilder extends AlertDialog.Builder {
    /**
     * Public so the click listeners can reach the activity through the builder when they play the
     * click sound.
     */
    public Activity activity;

    public AlertBuilder(Activity activity, int icon, String title, String message) {
        super(activity, StyleIds.Theme_AppCompat_Light_Dialog_Alert);
        this.activity = activity;
        // Passing -1 as the icon skips setIcon, so the dialog shows no icon.
        if(icon !=-1) {
            setIcon(icon);
        }
        setCancelable(false);
        setTitle(title);
        setMessage(message);
    }

    public AlertBuilder addConfirmButton(String label, ConfirmCallback callback) {
        ConfirmClickListener clickListener =new ConfirmClickListener(this,callback);
        setPositiveButton(label, clickListener);
        return this;
    }

    public interface ConfirmCallback {
        void onConfirm(DialogInterface dialog);
    }
}
