/*
 * On a successful result, removes the banner ad. If the result also holds a KeyRoundData string,
 * Gson parses it and the shared GameState instance is replaced with the parsed value. A failed
 * result changes nothing, and a JSON read error is printed and otherwise ignored.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.ads.BannerAdManager;
import app.cards.GameState;
import app.game2.GameListener;
import app.json.GsonFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadGameCallback implements GameListener {
    public LoadGameCallback(PlayingScreen screen) {
    }

    @Override
    public void onResult(boolean success, JSONObject result) {
        if (success) {
            BannerAdManager.destroyBanner();
            try {
                if(result.has("KeyRoundData")&&result.getString("KeyRoundData")!=null) {
                    GameState.instance = GsonFactory.createGson()
                            .fromJson(result.getString("KeyRoundData"),GameState.class);
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
