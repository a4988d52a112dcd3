package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import org.json.JSONObject;

/**
 * Posted by ResumeResponseListener after its delay. It loads the saved game from the response.
 */
public class ResumeRunnable implements Runnable {
    public final ResumeResponseListener owner;
    public final JSONObject response;

    public ResumeRunnable(ResumeResponseListener e, JSONObject jsonObject) {
        owner = e;
        response = jsonObject;
    }

    @Override
    public void run() {
        PlayingScreen.restoreGameFromJson(owner.screen, response);
    }
}
