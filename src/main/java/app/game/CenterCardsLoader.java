package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.cards.CardView;
import app.cards.UserSeat;
import app.common.Callback;
import app.json.GsonFactory;
import app.util.CommonUtils;

/**
 * Callback responsible for restoring center-card state from a saved game.
 *
 * <p>
 * If valid center-card entries exist in the saved JSON payload, each card is
 * remapped to its in-session {@link CardView} instance. Touch handlers are removed,
 * selection state reset, and the image updated.
 * </p>
 *
 * <p>
 * Afterwards the center cards are refreshed and control is forwarded to the
 * given callback via {@link CenterCardsLoadedCallback}.
 * </p>
 */
public class CenterCardsLoader implements Callback {
    /** Reference to the parent activity instance. */
    public final PlayingScreen playingScreen;

    /** The JSON object containing the saved game state. */
    public final JSONObject cardsJson;

    /** The callback to be executed after the center cards are loaded. */
    public final Callback callback;

    /**
     * Constructor for {@link CenterCardsLoader}.
     *
     * @param playingScreen The parent PlayingScreen activity.
     * @param cardsJson     JSON snapshot of saved center card data.
     * @param callback The callback to be executed after the center cards are loaded.
     */
    public CenterCardsLoader(PlayingScreen playingScreen, JSONObject cardsJson, Callback callback) {
        this.playingScreen = playingScreen;
        this.cardsJson = cardsJson;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        CommonUtils.startLog("LoadGame: mUserManager.mUserList=>").append(CardTable.userManager.userDataMap.toString()).toString();
        try {
            // A missing key skips the restore. A non-string value throws JSONException, which is
            // caught below.
            if (cardsJson.has("KeyCenterCardsData")) {
                if (cardsJson.getString("KeyCenterCardsData") != null) {
                    // Unchecked cast: CardView's type token must describe a Map of UserSeat to
                    // CardView.
                    Map<UserSeat, CardView> serializedCenterCardsData = (Map<UserSeat, CardView>) GsonFactory.createGson().fromJson(cardsJson.getString("KeyCenterCardsData"), CardView.getTypeTokenCenterCards());
                    // A null or empty map leaves centerCards exactly as it was.
                    if (serializedCenterCardsData != null && serializedCenterCardsData.size() != 0) {
                        Set<UserSeat> keys = serializedCenterCardsData.keySet();
                        for (UserSeat userSeat : keys) {
                            CardView targetCard = serializedCenterCardsData.get(userSeat);
                            if (targetCard != null) {
                                // Gson builds new CardView objects, so each one is swapped for the
                                // live card on screen. A card not found (-1) is skipped.
                                int cardIndex = playingScreen.indexInDefaultCards(targetCard);
                                if (cardIndex != -1) {
                                    CardView cardView = playingScreen.deck.get(cardIndex);
                                    cardView.setTouchSelected(false);
                                    cardView.updateImage();
                                    cardView.setOnTouchListener(null);
                                    // The existing centerCards map is never cleared, so entries
                                    // for seats missing from the saved data remain.
                                    playingScreen.seatCards.put(userSeat, cardView);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            CommonUtils.startLog("LoadGame: mCenterCards=>").append(playingScreen.seatCards.toString()).toString();
            // In finally, so the refresh and the chained callback run even when reading the JSON
            // failed. The callback waits for the refresh through CenterCardsLoadedCallback.
            PlayingScreen.callRearrangeCenterCards(playingScreen, new CenterCardsLoadedCallback(this));
        }
    }
}
