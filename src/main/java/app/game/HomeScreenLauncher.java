/*
 * Runnable that leaves the splash screen for HomeScreen, so it can be posted with a delay.
 */
package app.game;

import android.content.Intent;

import com.galsarix.doteenpanchpluslite.HomeScreen;
import com.galsarix.doteenpanchpluslite.R;
import com.galsarix.doteenpanchpluslite.SplashScreenGame;

public class HomeScreenLauncher implements Runnable {
    public final SplashScreenGame game;

    public HomeScreenLauncher(SplashScreenGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(game, HomeScreen.class);


        game.startActivity(intent);
        game.finish();
        // The transition is set right after startActivity and finish. The new screen slides in
        // from the right while the splash slides out to the left.
        game.overridePendingTransition(R.anim.anim_translate_normal_from_right_to_center, R.anim.anim_translate_normal_from_center_to_left);
    }
}
