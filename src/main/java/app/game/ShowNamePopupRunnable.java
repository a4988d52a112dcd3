/*
 * Saves NamePopUpShown as true in preferences, then builds the name popup dialog on the home
 * screen.
 */
package app.game;

import app.common.PrefsHelper;
import com.galsarix.doteenpanchpluslite.HomeScreen;
import ui.PopupDialog;

public class ShowNamePopupRunnable implements Runnable
{
    public final HomeScreen screen;
    public ShowNamePopupRunnable(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // The flag is saved before the dialog is built, so it stays set even if building the
        // dialog throws.
        PrefsHelper.putBoolean("NamePopUpShown", true);
        new PopupDialog(this.screen, null);
    }
}
