/*
 * Click listener that AlertBuilder.addConfirmButton sets as the positive button. It plays the
 * button-click sound via the builder's activity, then passes the dialog to the caller's
 * ConfirmCallback, ignoring the reported button index.
 */
package dialog;

import android.content.DialogInterface;

import app.common.SoundManager;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final AlertBuilder builder;
    public final AlertBuilder.ConfirmCallback callback;

    public ConfirmClickListener(AlertBuilder builder,AlertBuilder.ConfirmCallback callback) {
        this.builder = builder;
        this.callback=callback;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both steps run on every click; a null callback fails only after the sound has been
        // requested.
        SoundManager.getInstance(builder.activity).playSound(SoundManager.buttonClickSound);
        callback.onConfirm(dialog);
    }
}
