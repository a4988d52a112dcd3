/*
 * Plays the button sound and calls DialogHelper.openPrivacyPolicyAfter, passing a
 * TermsActionCallback that records the terms click in analytics.
 */
package app.game;

import android.view.View;

import app.common.DialogHelper;
import app.common.SoundManager;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class TermsClickListener implements View.OnClickListener {
    public final PlayingScreen screen;
    public TermsClickListener(PlayingScreen playingScreen) {
        this.screen = playingScreen;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        DialogHelper.openPrivacyPolicyAfter(TermsClickListener.this.screen, new TermsActionCallback(this));
    }
}
