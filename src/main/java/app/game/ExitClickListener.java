/*
 * Click handler that plays the button-click sound and then calls PlayingScreen.callExitGame.
 * Unlike the options button, it does not check whether clicks are allowed.
 */
package app.game;

import android.view.View;

import app.common.SoundManager;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class ExitClickListener implements View.OnClickListener {
    public final PlayingScreen screen;

    public ExitClickListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        PlayingScreen.callExitGame(this.screen);
    }
}
