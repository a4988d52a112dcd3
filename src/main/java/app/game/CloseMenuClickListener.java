/*
 * Button handler that closes the in-game menu of the screen given at construction.
 */
package app.game;

import android.view.View;

import app.common.SoundManager;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Plays the click sound, then closes the menu. Unlike the exit and help buttons, it
 * does not check isClickAllowed.
 */
public class CloseMenuClickListener implements View.OnClickListener {
    public final PlayingScreen screen;
    public CloseMenuClickListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        // Passing false to callToggleMenu selects closing, so the menu state does not depend on
        // how many times the button is tapped.
        PlayingScreen.callToggleMenu(this.screen, false);
    }
}
