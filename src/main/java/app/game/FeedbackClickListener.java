/*
 * Plays the button sound, then asks DialogHelper to send a feedback email titled with the app
 * name, passing a FeedbackActionCallback for analytics.
 */
package app.game;

import android.view.View;

import app.common.DialogHelper;
import app.common.SoundManager;
import com.galsarix.doteenpanchpluslite.PlayingScreen;
import com.galsarix.doteenpanchpluslite.R;

public class FeedbackClickListener implements View.OnClickListener {
    public final PlayingScreen screen;

    public FeedbackClickListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        // The version argument is the literal "1.0.0".
        DialogHelper.sendFeedbackEmail(this.screen, this.screen.getString(R.string.appTitle), "1.0.0", new FeedbackActionCallback(FeedbackClickListener.this));
    }
}
