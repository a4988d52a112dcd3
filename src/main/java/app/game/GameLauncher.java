/*
 * Starts a new game from the chosen mode, round limit and seven ordering. launchGame shows a
 * loading dialog and resets the shared GameState to round 1 with no trump. It stores the choices
 * and logs them as one analytics event. Then it opens PlayingScreen with no transition and
 * dismisses the dialog.
 */
package app.game;

import android.content.Intent;
import android.os.Build;

import app.cards.CardSuit;
import app.cards.GameState;
import app.cards.GameType;
import app.cards.RoundLimit;
import com.galsarix.doteenpanchpluslite.PlayingScreen;
import dialog.LoadingDialog;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import ui.GameSelectDialog;

public class GameLauncher implements GameSelectDialog.GameSelectListener {
    public final StartGameClickListener host;
    public GameLauncher(StartGameClickListener startGameClickListener) {
        this.host = startGameClickListener;
    }

    public void launchGame(GameType gameType, RoundLimit roundLimit, boolean sevensHigher) {
        LoadingDialog loadingDialog = new LoadingDialog(this.host.homeScreen);
        loadingDialog.showMessage("");
        GameState gs = GameState.getInstance();
        // These are the same resets StartGameAction makes, so the previous game's round number and
        // trump do not carry over.
        gs.currentRoundNumber = 1;
        gs.isBottomUserTurn = false;
        gs.isTrumpSelected = false;
        gs.trumpCardSuit = CardSuit.NULL;
        gs.isAlreadyGamePlayed = false;
        GameState.getInstance().sevenIsHigher = sevensHigher;
        GameState.getInstance().totalRounds = roundLimit;
        GameState.getInstance().gameMode = gameType;
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("Round Played Info");
        // The round count is logged as an Integer, the mode by its getGameType value and the seven
        // rule as HIGHER or LOWER.
        analyticsEvent.put("Total Rounds", Integer.valueOf(roundLimit.getRoundCount()));
        analyticsEvent.put("Game Mode", gameType.getGameType());
        analyticsEvent.put("Seven's Higher", sevensHigher ? "HIGHER" : "LOWER");
        AnalyticsTracker.getInstance().track(analyticsEvent);
        this.host.homeScreen.startActivity(new Intent(this.host.homeScreen, PlayingScreen.class));
        // Passing 0 for both animations switches to PlayingScreen without a transition.
        this.host.homeScreen.overridePendingTransition(0, 0);
        loadingDialog.dismiss();
        // From API 19 on, these flags are set on the dismissed dialog's window decor view.
        if (Build.VERSION.SDK_INT >= 19) {
            loadingDialog.getWindow().getDecorView().setSystemUiVisibility(7943);
        }
    }
}
