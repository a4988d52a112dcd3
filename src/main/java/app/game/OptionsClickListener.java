package app.game;

import android.view.View;

import app.common.BaseActivity;
import app.common.SoundManager;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class OptionsClickListener implements View.OnClickListener {
    public final PlayingScreen screen;

    public OptionsClickListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Taps are ignored while clicks are blocked. In that case no sound plays and the menu
        // stays closed.
        if (!BaseActivity.isClickAllowed()) {
            return;
        }
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        // The sound plays before the menu opens.
        PlayingScreen.callToggleMenu(this.screen, true);
    }
}
