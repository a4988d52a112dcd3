package app.game;

import android.app.Dialog;
import android.os.Build;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import org.json.JSONException;
import org.json.JSONObject;

import app.cards.GameState;
import app.common.Callback;
import app.game2.GameCommand;
import app.json.GsonFactory;
import app.scheduling.PendingMessageHandler;
import app.util.CommonUtils;

/**
 * Callback responsible for resuming the specific game phase based on the saved
 * state from a previous session.
 * <p>
 * It dismisses the screen's dialog, reads the saved game phase and triggers the
 * appropriate next step to continue gameplay (e.g., starting a turn, dealing
 * cards, showing scoreboards).
 * </p>
 */
public class ResumeGamePhaseCallback implements Callback {

    /** Reference to the parent activity instance. */
    public final PlayingScreen gameScreen;

    /** The JSON object containing the saved game state to resume from. */
    public final JSONObject savedState;

    /**
     * Constructor for {@link ResumeGamePhaseCallback}.
     *
     * @param gameScreen The parent PlayingScreen instance.
     * @param savedState The JSON object containing the saved game state.
     */
    public ResumeGamePhaseCallback(PlayingScreen gameScreen, JSONObject savedState) {
        this.gameScreen = gameScreen;
        this.savedState = savedState;
    }

    @Override
    public void onComplete() {
        // The dialog is dismissed before the saved phase is read, so it no longer covers the
        // resumed game.
        if (PlayingScreen.getProgressDialog(gameScreen) != null) {
            Dialog dialog = PlayingScreen.getProgressDialog(gameScreen);
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= 19) {
                // Immersive sticky full-screen system UI flags
                dialog.getWindow().getDecorView().setSystemUiVisibility(7943);
            }
        }
        // Stays null if "KeyGamePhase" is missing or not a string, because the JSONException is
        // only logged.
        GameCommand gamePhase = null;
        try {
            gamePhase = GsonFactory.createGson().fromJson(savedState.getString("KeyGamePhase"), GameCommand.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonUtils.startLog("LoadGame: GamePhaseOnResume").append(GsonFactory.createGson().toJson(gamePhase)).toString();
        PendingMessageHandler messageHandler = gameScreen.handler;
        if (messageHandler != null) {
            // Posted after 1000 ms whatever phase was read, even a null one. It is skipped only
            // when the handler is gone.
            messageHandler.postOrQueue(new ShowAdRunnable(this), 1000L);
        }
        // Each saved phase starts exactly one next step. A null phase, or one not listed below,
        // starts nothing.
        if (gamePhase != null) {
            if (gamePhase == GameCommand.START_GAME) {
                PlayingScreen.callStartGame(gameScreen);
            } else if (gamePhase == GameCommand.SELECT_TARGETS_FOR_USER) {
                // The target draw restarts, followed by the screen's resume callback.
                PlayingScreen.callSelectTargetsForUser(gameScreen, PlayingScreen.getResumeCallback(gameScreen));
            } else if (gamePhase == GameCommand.DEAL_CARDS) {
                PlayingScreen.callDealCards(gameScreen);
            } else if (gamePhase == GameCommand.DO_FOR_CARD_EXCHANGE) {
                PlayingScreen.callDoForCardExchange(gameScreen);
            } else if (gamePhase == GameCommand.SELECT_TRUMP_CARD) {
                PlayingScreen.callSelectTrumpCard(gameScreen, PlayingScreen.getExchangeCallback(gameScreen));
            } else if (gamePhase == GameCommand.HANDLE_CARD_EXCHANGE_TURN) {
                PlayingScreen.callStartCardExchangeTurn(gameScreen, GameState.getInstance().currentCardExchangeUserSeat);
            } else if (gamePhase == GameCommand.GIVE_USER_TURN) {
                PlayingScreen.callGiveUserTurn(gameScreen, (int) (gameScreen.animationScale * 1000.0F));
            } else if (gamePhase == GameCommand.MSG_TURN_NEXT_USER) {
                PlayingScreen.postTurnNextUser(gameScreen, GameState.getInstance().currentTurnUserSeat);
            } else if (gamePhase == GameCommand.HANDLE_HAND_WINNER) {
                PlayingScreen.callHandleHandWinner(gameScreen);
            } else if (gamePhase == GameCommand.CREATE_SCORE_BOARD) {
                PlayingScreen.callCreateScoreBoard(gameScreen);
            } else if (gamePhase == GameCommand.OPEN_SCORE_BOARD) {
                PlayingScreen.callOpenScoreBoard(gameScreen, false, GameState.getInstance().isLastRound());
            } else if (gamePhase == GameCommand.START_NEW_ROUND) {
                PlayingScreen.callStartNewRound(gameScreen);
            } else if (gamePhase == GameCommand.START_NEW_GAME) {
                PlayingScreen.callStartNewGame(gameScreen);
            }
        }
    }

}
