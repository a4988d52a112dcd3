package app.game;

import android.widget.CompoundButton;

import app.common.PrefsHelper;
import app.common.SoundManager;
import e.c.a.a.b_2;
import e.c.a.a.t;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PlayingScreen screen;

    public SoundToggleListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);

        // The preference is saved before the SOUNDS event is sent.
        PrefsHelper.putBoolean("SoundsPref", isChecked);
        t event = new t("SOUNDS");
        // VALUE is recorded as the string "ON" or "OFF".
        event.a("VALUE", isChecked ? "ON" : "OFF");
        b_2.s().a(event);
    }
}
