/*
 * Adapts the app's Callback type to AlertBuilder's button listeners to build a yes/no dialog.
 */
package ui;

import android.app.Activity;

import app.common.Callback;
import dialog.AlertBuilder;
import dialog.CancelClickListener;

/**
 * A yes/no question. The constructor builds and shows the dialog. YES runs onConfirm and NO runs
 * onCancel; either may be null. Both buttons close the dialog.
 */
public class ConfirmationBuilder extends AlertBuilder {

    public ConfirmationBuilder(Activity activity, String title, String message, Callback onConfirm, Callback onCancel) {
        super(activity, -1, title, message);
        addConfirmButton("YES", dialog -> {
            if (onConfirm != null) {
                onConfirm.onComplete();
            }
        });
        // The NO lambda is wrapped in CancelClickListener together with this builder, while YES
        // goes through addConfirmButton.
        setNegativeButton("NO", new CancelClickListener(this, dialog -> {
            if (onCancel != null) {
                onCancel.onComplete();
            }
        }));
        // show() runs only after both buttons are added, so callers only need to construct the
        // object.
        show();
    }
}
