/*
 * On each change of the vibration switch, it plays the click sound and tracks a VIBRATION
 * analytics event with VALUE ON or OFF. It then saves the checked state under the VibrationPref
 * key.
 */
package app.game;

import android.widget.CompoundButton;

import app.common.PrefsHelper;
import app.common.SoundManager;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PlayingScreen screen;

    public VibrationToggleListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);

        AnalyticsEvent event = new AnalyticsEvent("VIBRATION");
        event.put("VALUE", isChecked ? "ON" : "OFF");
        AnalyticsTracker.getInstance().track(event);

        // Because the write comes after tracking, the event is already sent even if this call
        // throws.
        PrefsHelper.putBoolean("VibrationPref", isChecked);
    }
}
