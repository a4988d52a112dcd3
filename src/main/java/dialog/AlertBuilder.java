package dialog;

import android.app.Activity;
import android.content.DialogInterface;

import d.b.a.l;

import app.common.StyleIds;

public class AlertBuilder extends l.a_2 {
    public Activity activity;

    /**
     * Pass -1 as the icon to skip setting one. The title and message are always set.
     */
    public AlertBuilder(Activity activity, int icon, String title, String message) {
        super(activity, StyleIds.Theme_AppCompat_Light_Dialog_Alert);
        this.activity = activity;
        if(icon !=-1) {
            a.c=icon;
        }
        a.r=false;
        a.f=title;
        a.h=message;
    }

    /**
     * Returns this so calls can be chained. Calling it again replaces the earlier label and
     * listener.
     */
    public AlertBuilder addConfirmButton(String label, ConfirmCallback callback) {
        ConfirmClickListener clickListener =new ConfirmClickListener(this,callback);
        a.i = label;
        a.k = clickListener;
        return this;
    }

    public interface ConfirmCallback {
        void onConfirm(DialogInterface dialog);
    }
}
