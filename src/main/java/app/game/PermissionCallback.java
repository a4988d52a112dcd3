/*
 * Confirm action for a dialog on the splash screen. It asks the system for external storage write
 * permission using request code 2500 and then dismisses the dialog. The grant result comes back to
 * the activity through its permission result callback.
 */
package app.game;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.galsarix.doteenpanchpluslite.SplashScreenGame;

import dialog.AlertBuilder;

public class PermissionCallback implements AlertBuilder.ConfirmCallback {
    public final SplashScreenGame game;

    public PermissionCallback(SplashScreenGame splashScreenGame) {
        game = splashScreenGame;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        ActivityCompat.requestPermissions(game, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2500);
        dialog.dismiss();
    }
}
