package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.cards.CardView;
import app.cards.GameState;
import app.cards.GameType;
import app.cards.UserSeat;
import app.cards.history.RoundHistoryEntry;
import app.cards.history.CenterCardsHistory;
import app.common.Callback;
import app.json.GsonFactory;
import app.util.CommonUtils;

/**
 * Callback responsible for restoring the center card history state from a saved game.
 * <p>
 * For each saved snapshot, it re-maps the saved {@link CardView} objects back
 * to the current {@link PlayingScreen} instance and restores the visual state (disabling touch).
 * Afterwards the given callback is always invoked.
 * </p>
 */
public class CenterCardHistoryLoader implements Callback {

    /** Reference to the parent activity instance. */
    public final PlayingScreen playingScreen;

    /** The JSON object containing the saved game state. */
    public final JSONObject historyJson;

    /** The callback to be executed after the history is processed. */
    public final Callback callback;

    /**
     * Constructor for {@link CenterCardHistoryLoader}.
     *
     * @param playingScreen The reference to the PlayingScreen instance.
     * @param historyJson The JSON object containing the saved game state.
     * @param callback The callback to be executed after the history is processed.
     */
    public CenterCardHistoryLoader(PlayingScreen playingScreen, JSONObject historyJson, Callback callback) {
        this.playingScreen = playingScreen;
        this.historyJson = historyJson;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        try {
            // A missing key skips the restore. A non-string value throws JSONException, which is
            // only logged.
            if (historyJson.has("KeyCenterCardsHistory")) {
                if (historyJson.getString("KeyCenterCardsHistory") != null) {
                    CenterCardsHistory centerCardsHistory = GsonFactory.createGson().fromJson(historyJson.getString("KeyCenterCardsHistory"), CenterCardsHistory.class);
                    if (centerCardsHistory != null) {
                        // This is only a capacity hint: 3 for DO_TEEN_PANCH, otherwise 2. The map
                        // still grows if more seats are put.
                        int cardsEachUserCanPlaceOnCenter = GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH ? 3 : 2;
                        for (RoundHistoryEntry centerCardsSnapshotInHistory : centerCardsHistory.entries) {
                            // Each snapshot gets a fresh map, so seats from different snapshots
                            // never mix.
                            Map<UserSeat, CardView> centerCards = new HashMap<>(cardsEachUserCanPlaceOnCenter);
                            // A snapshot without target cards still reaches recordCenterCardHistory
                            // with an empty map and keeps its seat.
                            if (centerCardsSnapshotInHistory.cards != null && centerCardsSnapshotInHistory.cards.size() != 0) {
                                for (UserSeat userSeat : centerCardsSnapshotInHistory.cards.keySet()) {
                                    CardView oldCenterCard = centerCardsSnapshotInHistory.cards.get(userSeat);
                                    if (oldCenterCard != null) {
                                        // Gson builds new CardView objects, so each one is swapped
                                        // for the matching live card on screen. A card not found
                                        // (-1) is left out of the snapshot.
                                        int cardIndex = playingScreen.indexInDefaultCards(oldCenterCard);
                                        if (cardIndex != -1) {
                                            CardView cardView = playingScreen.deck.get(cardIndex);
                                            // Played cards are reset to unselected, redrawn, and
                                            // lose their touch listener, so touching them does
                                            // nothing.
                                            cardView.setTouchSelected(false);
                                            cardView.updateImage();
                                            cardView.setOnTouchListener(null);
                                            centerCards.put(userSeat, cardView);
                                        }
                                    }
                                }
                            }
                            playingScreen.recordCenterCardHistory(centerCardsSnapshotInHistory.seat, centerCards);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // In finally, so the callback runs even after a JSONException, with whatever history
            // was restored. Runtime errors still pass through here first.
            CommonUtils.startLog("LoadGame: mCenterCardHistoryHandler=>").append(CardTable.centerCardsHistory.toString()).toString();
            callback.onComplete();
        }
    }
}
