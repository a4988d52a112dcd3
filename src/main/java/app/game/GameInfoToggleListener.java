package app.game;

import android.widget.CompoundButton;

import app.common.SoundManager;
import com.galsarix.doteenpanchpluslite.HomeScreen;
import e.c.a.a.b_2;
import e.c.a.a.t;

/**
 * Both directions play the sound and set the info visibility.
 */
public class GameInfoToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeScreen screen;

    public GameInfoToggleListener(HomeScreen homeScreen) {
        this.screen = homeScreen;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        // Only switching the toggle on passes a "Game Info Shown" t to b_2.
        if (isChecked) {
            var analyticsEvent = new t("Game Info Shown");
            b_2.s().a(analyticsEvent);
        }
        HomeScreen.setAppInfoVisible(this.screen, isChecked);
    }
}
