/*
 * Handles check changes on a compound button for a PlayingScreen: each toggle plays the
 * button-click sound, then passes the new checked state to PlayingScreen.setRemainingCardsVisible.
 */
package app.game;

import android.widget.CompoundButton;

import app.common.SoundManager;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class BottomToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The screen serves both as the SoundManager context and as the target of the visibility call.
     */
    public final PlayingScreen screen;

    public BottomToggleListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        PlayingScreen.setRemainingCardsVisible(this.screen, isChecked);
    }
}
