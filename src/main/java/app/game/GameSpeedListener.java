/*
 * Handles the game speed radio group. Each of the three known buttons sets the label text, saves
 * its scale to preferences under GameSpeed, puts the scale on the screen's animationScale and logs
 * the choice. Delays elsewhere are multiplied by this scale; for example, DealRightAction waits
 * animationScale × 1000 ms.
 */
package app.game;

import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.PrefsHelper;
import app.common.SoundManager;
import com.galsarix.doteenpanchpluslite.PlayingScreen;
import com.galsarix.doteenpanchpluslite.R;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;

public class GameSpeedListener implements RadioGroup.OnCheckedChangeListener {
    public final PlayingScreen screen;
    public final TextView speedLabel;

    public GameSpeedListener(PlayingScreen screen, TextView tv) {
        this.screen = screen;
        this.speedLabel = tv;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        var analyticsEvent = new AnalyticsEvent("GAME PLAY SPEED");
        switch (checkedId) {
            case R.id.rbSpeedFast: {
                this.speedLabel.setText("GAME SPEED(FAST)");
                // Fast: 0.6 turns a 1000 ms step delay into 600 ms and StartGameAction's 1500 ms
                // into 900 ms.
                PrefsHelper.putFloat("GameSpeed", 0.6f);
                // The new value applies to delays computed after this point; delays already posted
                // keep the length they had when posted.
                this.screen.animationScale = 0.6f;
                analyticsEvent.put("VALUE", "FAST");
                break;
            }
            case R.id.rbSpeedMedium: {
                this.speedLabel.setText("GAME SPEED(MEDIUM)");
                // Medium: a scale of 1.0 leaves every base delay as written.
                PrefsHelper.putFloat("GameSpeed", 1.0f);
                this.screen.animationScale = 1.0f;
                analyticsEvent.put("VALUE", "MEDIUM");
                break;
            }
            case R.id.rbSpeedSlow: {
                this.speedLabel.setText("GAME SPEED(SLOW)");
                // Slow: 1.2 stretches a 1000 ms delay to 1200 ms and 1500 ms to 1800 ms.
                PrefsHelper.putFloat("GameSpeed", 1.2f);
                this.screen.animationScale = 1.2f;
                analyticsEvent.put("VALUE", "SLOW");
                break;
            }
            // An unknown id returns early. The label, preference and scale stay unchanged, and the
            // event is never passed to AnalyticsTracker.
            default: {
                return;
            }
        }
        AnalyticsTracker.getInstance().track(analyticsEvent);
    }
}
