/*
 * Handles the result of a resume request. On success it shows "Resume..." in the loading dialog
 * and then restores the game from the returned JSON after 1500 ms times animationScale. On failure
 * it dismisses the dialog, applies immersive mode again and starts a new game after the same
 * delay. Both delayed steps are dropped while the handler is null.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import dialog.LoadingDialog;
import app.game2.GameListener;

import org.json.JSONObject;

public class ResumeResponseListener implements GameListener {
    public final PlayingScreen screen;

    public ResumeResponseListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(boolean ok, JSONObject result) {
        if (ok) {
            if (PlayingScreen.getProgressDialog(screen) != null) {
                PlayingScreen.getProgressDialog(screen).showMessage("Resume...");
            }
            if (screen.handler != null) {
                screen.handler.postOrQueue(new ResumeRunnable(this, result), (long)(1500 * screen.animationScale));
            }
        } else {
            if (PlayingScreen.getProgressDialog(screen) != null) {
                LoadingDialog dialog = PlayingScreen.getProgressDialog(screen);
                dialog.dismiss();
                dialog.applyImmersiveMode();
            }
            if (screen.handler != null) {
                screen.handler.postOrQueue(new RestartRunnable(this), (long)(1500 * screen.animationScale));
            }
        }
    }
}
