/*
 * Handles the home screen's game-info toggle: it plays the click sound, records analytics only
 * when the toggle is switched on, and shows or hides the app info to match the new state.
 */
package app.game;

import android.widget.CompoundButton;

import app.common.SoundManager;
import com.galsarix.doteenpanchpluslite.HomeScreen;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;

public class GameInfoToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeScreen screen;

    public GameInfoToggleListener(HomeScreen homeScreen) {
        this.screen = homeScreen;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SoundManager.getInstance(this.screen).playSound(SoundManager.buttonClickSound);
        // Only switching the toggle on passes a "Game Info Shown" AnalyticsEvent to AnalyticsTracker.
        if (isChecked) {
            var analyticsEvent = new AnalyticsEvent("Game Info Shown");
            AnalyticsTracker.getInstance().track(analyticsEvent);
        }
        // This runs for both states, so switching the toggle off hides the info without sending an
        // analytics event.
        HomeScreen.setAppInfoVisible(this.screen, isChecked);
    }
}
