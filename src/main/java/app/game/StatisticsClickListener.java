/*
 * Opens the statistics popup from the home screen. It uses the same BaseActivity.isClickAllowed
 * gate as the game screen's buttons.
 */
package app.game;

import android.view.View;

import com.galsarix.doteenpanchpluslite.HomeScreen;

import app.common.BaseActivity;
import app.common.SoundManager;
import ui.StatisticsPopup;

/**
 * Click listener for the "Stats" button on the Home Screen.
 * <p>
 * This listener is responsible for:
 * <ul>
 *     <li>Playing a button sound on interaction.</li>
 *     <li>Opening the {@link StatisticsPopup}.</li>
 * </ul>
 * </p>
 */
public class StatisticsClickListener implements View.OnClickListener {

    /** Reference to the parent activity instance. */
    public final HomeScreen homeScreen;

    /**
     * Constructor for {@link StatisticsClickListener}.
     *
     * @param homeScreen The parent HomeScreen instance.
     */
    public StatisticsClickListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onClick(View v) {
        // A blocked tap returns at once, so it plays no sound and opens nothing.
        if (!BaseActivity.isClickAllowed()) {
            return;
        }
        // The sound comes first, so it plays even while the popup is still being built.
        SoundManager.getInstance(homeScreen).playSound(SoundManager.buttonClickSound);
        // Each accepted tap creates a new StatisticsPopup. No reference to it is kept here.
        new StatisticsPopup(homeScreen);
    }

}
