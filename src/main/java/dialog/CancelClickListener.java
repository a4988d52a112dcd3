/*
 * Dialog button listener that plays the shared button-click sound through the builder's activity
 * and then hands the clicked dialog to the given ConfirmCallback; the which index is ignored.
 */
package dialog;

import android.content.DialogInterface;

import app.common.SoundManager;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final AlertBuilder builder;
    public final AlertBuilder.ConfirmCallback callback;

    public CancelClickListener(AlertBuilder builder, AlertBuilder.ConfirmCallback callback) {
        this.builder = builder;
        this.callback=callback;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The sound always comes first; a null callback throws a NullPointerException only after
        // it has started.
        SoundManager.getInstance(builder.activity).playSound(SoundManager.buttonClickSound);
        callback.onConfirm(dialog);
    }
}
