/*
 * Plays the button-click sound on each change of the switch, then passes the checked state to
 * PlayingScreen.setHistoryVisible for its screen.
 */
package app.game;

import android.widget.CompoundButton;

import app.common.SoundManager;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class TopToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Used as the SoundManager context and as the argument to setHistoryVisible.
     */
    public final PlayingScreen screen;

    public TopToggleListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        PlayingScreen.setHistoryVisible(this.screen, isChecked);
    }
}
