/*
 * Dialog button handler for "rate later": it closes the dialog, then reports onRateLater if a
 * listener was given.
 */
package app.common;

import android.content.DialogInterface;

import dialog.AlertBuilder;

public final class RateLaterListener implements AlertBuilder.ConfirmCallback {
    public final RateListener listener;

    public RateLaterListener(RateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        dialog.dismiss();

        if (listener != null) {
            listener.onRateLater();
        }
    }
}
