package app.game;

import android.content.Intent;
import android.view.View;

import com.galsarix.doteenpanchpluslite.HelpScreen;
import com.galsarix.doteenpanchpluslite.HomeScreen;
import com.galsarix.doteenpanchpluslite.R;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.common.BaseActivity;
import app.common.SoundManager;

/**
 * Click listener for the "Help" button on the Home Screen.
 * <p>
 * This listener is responsible for:
 * <ul>
 *     <li>Playing a button sound and tracking the interaction event.</li>
 *     <li>Navigating the user to the {@link HelpScreen}.</li>
 * </ul>
 * </p>
 */
public class HelpClickListener implements View.OnClickListener {

    /** Reference to the parent activity instance. */
    public final HomeScreen homeScreen;

    /**
     * Constructor for {@link HelpClickListener}.
     *
     * @param homeScreen The parent HomeScreen instance.
     */
    public HelpClickListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity.isClickAllowed()) {
            return;
        }
        SoundManager.getInstance(homeScreen).playSound(SoundManager.buttonClickSound);
        // One event is tracked for each accepted tap, before navigating.
        AnalyticsEvent event = new AnalyticsEvent("Help Screen");
        AnalyticsTracker.getInstance().track(event);
        Intent helpIntent = new Intent(homeScreen, HelpScreen.class);
        homeScreen.startActivity(helpIntent);
        // Help slides in from the right. The 0 gives the home screen no exit animation.
        homeScreen.overridePendingTransition(R.anim.anim_translate_normal_from_right_to_center, 0);
    }

}
