/*
 * Opens the score board from the game screen on a tap, through a static PlayingScreen helper that
 * is given the stored screen. It is gated by BaseActivity.isClickAllowed, like the other menu
 * buttons.
 */
package app.game;

import android.view.View;

import app.common.BaseActivity;
import app.common.SoundManager;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class OpenScoreCardClickListener implements View.OnClickListener {
    /**
     * The screen serves both as the SoundManager context and as the screen whose score board is
     * shown.
     */
    public final PlayingScreen screen;

    public OpenScoreCardClickListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Clicks are ignored while they are blocked.
        if (!BaseActivity.isClickAllowed()) {
            return;
        }
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        // The sound plays before the score board opens for viewing only.
        PlayingScreen.showScoreBoardOnly(this.screen);
    }
}
