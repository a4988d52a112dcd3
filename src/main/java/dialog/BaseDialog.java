/*
 * Base for the app's dialogs. It opens without a title bar in a custom theme, with an optional
 * right-to-left overshoot window animation. Its show() override only shows the dialog over a live
 * activity and sets the full-screen system UI flags. applyImmersiveMode lets callers set those
 * same flags again at any later point.
 */
package dialog;

import static android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Window;

import app.common.StyleIds;

public class BaseDialog extends Dialog {
    public Activity activity;
    public interface DialogMarker {
    }

    @Override
    public void show() {
        // Does nothing when there is no activity, the activity is finishing, or the dialog is
        // already up, so repeated calls never stack and no window is added for a closing activity.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            // The window is attached while not focusable, so the visibility flags are set before
            // it takes focus. Focusability is restored right after super.show() so the dialog
            // still receives input.
            getWindow().setFlags(FLAG_NOT_FOCUSABLE, FLAG_NOT_FOCUSABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Immersive full-screen flags hiding the system bars
                getWindow().getDecorView().setSystemUiVisibility(7943);
            }
            super.show();
            getWindow().clearFlags(FLAG_NOT_FOCUSABLE);
        }
    }

    public BaseDialog(Activity activity,boolean addWindowAnimations) {
        super(activity, StyleIds.Theme_MyCustomDialog);
        // requestWindowFeature must run before any content is added, so it stays in the
        // constructor ahead of the subclasses' setContentView calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        if(addWindowAnimations)
            getWindow().getAttributes().windowAnimations = StyleIds.anim_dialog_translate_overshoot_right_to_left;
    }

    public void applyImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(7943);
        }
    }

}
