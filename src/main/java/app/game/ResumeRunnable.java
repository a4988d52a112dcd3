/*
 * Delayed step of a successful resume. It passes the JSON response, saved when the result arrived,
 * to restoreGameFromJson for the listener's screen.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import org.json.JSONObject;

public class ResumeRunnable implements Runnable {
    public final ResumeResponseListener owner;
    public final JSONObject response;

    public ResumeRunnable(ResumeResponseListener listener, JSONObject jsonObject) {
        owner = listener;
        response = jsonObject;
    }

    @Override
    public void run() {
        PlayingScreen.restoreGameFromJson(owner.screen, response);
    }
}
