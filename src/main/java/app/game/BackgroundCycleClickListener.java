package app.game;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsarix.doteenpanchpluslite.HomeScreen;

import app.common.BaseActivity;

/**
 * Click listener for cycling through different background images.
 * <p>
 * Each tap switches the layout to the next background image in the home screen's
 * list, wrapping around to the first one after the last.
 * </p>
 */
public class BackgroundCycleClickListener implements View.OnClickListener {

    /** Reference to the parent activity instance. */
    public final HomeScreen homeScreen;

    /** The layout containing the background. */
    public final ConstraintLayout layout;

    /**
     * Constructor for {@link BackgroundCycleClickListener}.
     *
     * @param homeScreen The reference to the HomeScreen instance.
     * @param layout The layout containing the background.
     */
    public BackgroundCycleClickListener(HomeScreen homeScreen, ConstraintLayout layout) {
        this.homeScreen = homeScreen;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity.isClickAllowed()) {
            return;
        }
        // Wraps at the last index. With 4 drawables, the count runs 0, 1, 2, 3, 0. This assumes
        // the count starts within range.
        if (HomeScreen.getPressCount(homeScreen) == HomeScreen.getBackgroundDrawables(homeScreen).length - 1) {
            HomeScreen.setPressCount(homeScreen, 0);
        } else {
            HomeScreen.incrementPressCount(homeScreen);
        }
        // The index is read after the update, so the first tap from 0 shows drawable 1.
        layout.setBackgroundResource(HomeScreen.getBackgroundDrawables(homeScreen)[HomeScreen.getPressCount(homeScreen)]);
    }
}
