/*
 * On each change of the sound switch, it plays the click sound and saves the checked state under
 * the SoundsPref key. It then reports a SOUNDS analytics event whose VALUE is ON or OFF.
 */
package app.game;

import android.widget.CompoundButton;

import app.common.PrefsHelper;
import app.common.SoundManager;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PlayingScreen screen;

    public SoundToggleListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);

        // The preference is written before the event is tracked; VibrationToggleListener does
        // these two steps in the opposite order.
        PrefsHelper.putBoolean("SoundsPref", isChecked);
        AnalyticsEvent event = new AnalyticsEvent("SOUNDS");
        event.put("VALUE", isChecked ? "ON" : "OFF");
        AnalyticsTracker.getInstance().track(event);
    }
}
