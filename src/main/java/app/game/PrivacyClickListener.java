/*
 * Plays the button sound and opens the privacy policy through DialogHelper, handing it a
 * PrivacyActionCallback that records the click in analytics.
 */
package app.game;

import android.view.View;

import app.common.DialogHelper;
import app.common.SoundManager;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class PrivacyClickListener implements View.OnClickListener {
    public final PlayingScreen screen;

    public PrivacyClickListener(PlayingScreen playingScreen) {
        this.screen = playingScreen;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        DialogHelper.openPrivacyPolicy(PrivacyClickListener.this.screen, new PrivacyActionCallback(this));
    }
}
