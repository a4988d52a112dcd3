package app.game;

import android.view.View;

import com.galsarix.doteenpanchpluslite.HomeScreen;
import com.galsarix.doteenpanchpluslite.R;

import app.common.BaseActivity;
import app.common.DialogHelper;
import app.common.SoundManager;

/**
 * Click listener for the "Rate App" button on the Home Screen.
 * <p>
 * This listener is responsible for:
 * <ul>
 *     <li>Playing the button click sound.</li>
 *     <li>Opening the "Rate the App" dialog using {@link DialogHelper}.</li>
 *     <li>Passing a {@link RateDialogCallback} that tracks the dialog results.</li>
 * </ul>
 * </p>
 */
public class RateClickListener implements View.OnClickListener {

    /** Reference to the parent activity instance. */
    public final HomeScreen homeScreen;

    /**
     * Constructor for {@link RateClickListener}.
     *
     * @param homeScreen The parent HomeScreen instance.
     */
    public RateClickListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }


    @Override
    public void onClick(View v) {
        // A refused tap returns before the sound, so no dialog opens.
        if (!BaseActivity.isClickAllowed()) {
            return;
        }
        SoundManager.getInstance(homeScreen).playSound(SoundManager.buttonClickSound);
        // The package name is read at run time from the home screen, not fixed in code. Results go
        // only to RateDialogCallback.
        DialogHelper.openRateDialog(
                homeScreen,
                R.mipmap.ic_launcher,
                homeScreen.getString(R.string.appTitle),
                homeScreen.getPackageName(),
                true,
                new RateDialogCallback(this)
        );
    }
}
