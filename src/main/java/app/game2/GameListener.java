package app.game2;

import org.json.JSONObject;

/**
 * Callback that hands back a JSON object together with whether it was loaded.
 */
public interface GameListener {
    void onResult(boolean loaded, JSONObject jsonObject);
}
