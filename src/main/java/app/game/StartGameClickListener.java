package app.game;

import android.view.View;

import com.galsarix.doteenpanchpluslite.HomeScreen;
import com.galsarix.doteenpanchpluslite.R;

import app.common.BaseActivity;
import app.common.SoundManager;
import ui.GameSelectDialog;

/**
 * Click listener for the "Start Game" button on the Home Screen.
 * <p>
 * This listener is responsible for:
 * <ul>
 *     <li>Playing the button click sound.</li>
 *     <li>Disabling the "Start Game" and "Restart Game" buttons to prevent multiple touches.</li>
 *     <li>Showing the {@link GameSelectDialog} with a {@link GameLauncher} callback.</li>
 * </ul>
 * </p>
 */
public class StartGameClickListener implements View.OnClickListener {

    /** Reference to the parent activity instance. */
    public final HomeScreen homeScreen;

    /**
     * Constructor for {@link StartGameClickListener}.
     *
     * @param homeScreen The parent HomeScreen instance.
     */
    public StartGameClickListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onClick(View v) {
        // A refused tap returns before the sound, so nothing at all happens.
        if (!BaseActivity.isClickAllowed()) {
            return;
        }
        SoundManager.getInstance(homeScreen).playSound(SoundManager.buttonClickSound);
        // Both home buttons become unclickable before the dialog opens, so a second tap cannot
        // open another dialog. This listener never makes them clickable again.
        homeScreen.findViewById(R.id.btnRestartGame).setClickable(false);
        homeScreen.findViewById(R.id.btnStartGame).setClickable(false);
        new GameSelectDialog(homeScreen, new GameLauncher(this));
    }

}
