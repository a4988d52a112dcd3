package app.game2;

import org.json.JSONObject;

/**
 * Callback that hands back a JSON object together with a timeout flag.
 */
public interface GameListener {
    void onResult(boolean isTimeout, JSONObject jsonObject);
}
