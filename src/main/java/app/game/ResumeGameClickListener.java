package app.game;

import android.content.Intent;
import android.view.View;

import com.galsarix.doteenpanchpluslite.HomeScreen;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.common.BaseActivity;
import app.common.SoundManager;

/**
 * Click listener for the "Resume Game" button on the Home Screen.
 * <p>
 * This listener is responsible for:
 * <ul>
 *     <li>Playing the button click sound and tracking the interaction event.</li>
 *     <li>Starting {@link PlayingScreen} with the intent extra {@code "Resume"} set to {@code true}.</li>
 * </ul>
 * </p>
 */
public class ResumeGameClickListener implements View.OnClickListener {

    /** Reference to the parent activity instance. */
    public final HomeScreen homeScreen;

    /**
     * Constructor for {@link ResumeGameClickListener}.
     *
     * @param homeScreen The parent HomeScreen instance.
     */
    public ResumeGameClickListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity.isClickAllowed()) {
            return;
        }
        SoundManager.getInstance(homeScreen).playSound(SoundManager.buttonClickSound);
        // One event is tracked for each accepted tap, before the activity starts.
        AnalyticsEvent event = new AnalyticsEvent("Resume Game Played");
        AnalyticsTracker.getInstance().track(event);
        Intent playingScreenIntent = new Intent(homeScreen, PlayingScreen.class);
        // This boolean extra is the only thing marking the launch as a resume. The intent is
        // otherwise a plain start of PlayingScreen.
        playingScreenIntent.putExtra("Resume", true);
        homeScreen.startActivity(playingScreenIntent);
        // Zero enter and exit animations make the switch to the game screen instant.
        homeScreen.overridePendingTransition(0, 0);
    }

}
