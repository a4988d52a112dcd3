package app.game;

import android.widget.CompoundButton;

import app.common.PrefsHelper;
import app.common.SoundManager;
import e.c.a.a.b_2;
import e.c.a.a.t;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PlayingScreen screen;

    public VibrationToggleListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);

        // The VIBRATION event is sent before the preference is saved.
        t event = new t("VIBRATION");
        // VALUE is recorded as the string "ON" or "OFF".
        event.a("VALUE", isChecked ? "ON" : "OFF");
        b_2.s().a(event);

        PrefsHelper.putBoolean("VibrationPref", isChecked);
    }
}
