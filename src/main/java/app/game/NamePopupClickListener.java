/*
 * Tap handler on the game screen that opens a PopupDialog when clicks are allowed.
 */
package app.game;

import android.view.View;

import app.common.BaseActivity;
import app.common.SoundManager;
import com.galsarix.doteenpanchpluslite.PlayingScreen;
import ui.PopupDialog;

public class NamePopupClickListener implements View.OnClickListener {
    /**
     * The screen is used for the sound, as the dialog's activity, and by ExitDialogCallback, which
     * reaches it through this listener.
     */
    public final PlayingScreen screen;
    public NamePopupClickListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while isClickAllowed is false, neither the sound nor the dialog.
        if (!BaseActivity.isClickAllowed()) {
            return;
        }
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        // Opens a PopupDialog that carries this listener through ExitDialogCallback.
        new PopupDialog(this.screen, new ExitDialogCallback(NamePopupClickListener.this));
    }
}
