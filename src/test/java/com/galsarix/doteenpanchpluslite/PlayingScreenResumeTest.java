/*
 * Tests saving and resuming a game. Leaving writes the game as JSON to the ResumeGameData
 * preference, with the phase under KeyGamePhase, and tapping btnRestartGame on a new home screen
 * rebuilds the game from it. leave() tears the screen down and wipes the static game state, and
 * resume() opens the next game screen from the save alone. The tests compare a text snapshot of
 * the table before and after, leave once at every phase across two rounds, and feed a broken and
 * an empty save.
 */
package com.galsarix.doteenpanchpluslite;

import static com.galsarix.doteenpanchpluslite.Screens.boardOpened;
import static com.galsarix.doteenpanchpluslite.Screens.usersTurn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cards.CardView;
import app.cards.GameState;
import app.cards.PlayerData;
import app.cards.UserSeat;
import app.cards.config.GameConfig;
import app.cards.history.RoundHistoryEntry;
import app.common.PrefsHelper;
import app.game.CardTable;
import app.scoring.RoundScore;

/** Leaving saves the game ("ResumeGameData"), Resume on the home screen restores it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayingScreenResumeTest {

    @Before
    public void setUp() {
        // The game lives in static instances, and clearing them keeps tests from sharing one.
        GameState.instance = null;
        GameConfig.instance = null;
    }

    @Test
    public void leavingSavesAndResumeRestoresHandsTrumpScoresTurnAndHistory() {
        PlayingScreen game = Screens.newGame(Screens.home(), R.id.rbDoTeenPanch);
        // Stops mid-round at the user's turn after two hands, so hands won, cards and history all
        // have content to restore.
        Screens.playUntil(game, () -> CardTable.centerCardsHistory.entries.size() == 2 && usersTurn(game));
        // Taken before leave(), because leave() nulls the statics this snapshot reads.
        String before = table(game);
        leave(game);
        // Leaving at the user's turn is expected to save the phase that moves the turn on.
        assertEquals("MSG_TURN_NEXT_USER", savedPhase());

        PlayingScreen resumed = resume();
        // Compared at the same point the snapshot was taken, the user's turn.
        Screens.playUntil(resumed, () -> usersTurn(resumed));
        assertEquals(before, table(resumed));
        assertEquals(2, resumed.historyPager.getAdapter().getCount());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.startsWith("Resume Game Played")));
        Screens.playUntil(resumed, () -> shadowOf(resumed).peekNextStartedActivity() != null);
        assertEquals(ScoreBoardActivity.class.getName(), shadowOf(resumed).getNextStartedActivity().getComponent().getClassName());
        // Three players holding ten cards each make ten hands. A hand counted twice or lost across
        // the resume would change this sum.
        assertEquals("every hand counted once", 10, handsWon());
    }

    /**
     * Leaves at the first save of each phase over two rounds, resumes, and checks the step that
     * follows; the rounds still end with every hand and round counted once.
     */
    @Test
    public void eachSavedPhaseResumesToItsNextStep() {
        // For each saved phase, the phases allowed to be saved next; "board" means the score board
        // opened. Some phases have several entries because the round can branch there.
        Map<String, List<String>> next = Map.of(
                "START_GAME", List.of("SELECT_TARGETS_FOR_USER"),
                "SELECT_TARGETS_FOR_USER", List.of("DEAL_CARDS"),
                "DEAL_CARDS", List.of("SELECT_TRUMP_CARD", "GIVE_USER_TURN", "HANDLE_CARD_EXCHANGE_TURN"),
                "SELECT_TRUMP_CARD", List.of("DEAL_CARDS"),
                "GIVE_USER_TURN", List.of("MSG_TURN_NEXT_USER"),
                "MSG_TURN_NEXT_USER", List.of("HANDLE_HAND_WINNER"),
                "HANDLE_HAND_WINNER", List.of("MSG_TURN_NEXT_USER", "OPEN_SCORE_BOARD"),
                "OPEN_SCORE_BOARD", List.of("board"),
                "START_NEW_ROUND", List.of("START_GAME"),
                "HANDLE_CARD_EXCHANGE_TURN", List.of("GIVE_USER_TURN"));
        // Each phase is left only once, so the loop cannot keep leaving at the same save and never
        // finish.
        Set<String> resumedAt = new HashSet<>();
        PlayingScreen game = Screens.newGame(Screens.home(), R.id.rbDoTeenPanch);
        // boards grows only when a score board opens, so the loop ends after the second round's
        // board.
        for (int boards = 0; boards < 2; ) {
            // Leaves only at the first save of a phase listed in the map and not yet tried. Other
            // saves are simply played through.
            if (next.containsKey(savedPhase()) && !resumedAt.contains(savedPhase())) {
                leave(game);
                String phase = savedPhase();
                resumedAt.add(phase);
                PlayingScreen resumed = resume();
                // A board can open without a new phase being saved, so either event ends the wait.
                Screens.playUntil(resumed, () -> !savedPhase().equals(phase) || boardOpened(resumed));
                String step = boardOpened(resumed) ? "board" : savedPhase();
                assertTrue(phase + " resumed to " + step, next.get(phase).contains(step));
                // The resumed screen carries on as the game for the rest of the loop.
                game = resumed;
                continue;
            }
            String phase = savedPhase();
            PlayingScreen playing = game;
            Screens.playUntil(playing, () -> !savedPhase().equals(phase) || boardOpened(playing));
            if (boardOpened(game)) {
                boards++;
                assertEquals(10, handsWon());
                assertEquals(boards, CardTable.scoreBoard.scoreDataList.size());
                // Each seat's total must equal the sum of its round points; a round scored twice
                // on resume would break this.
                for (UserSeat seat : UserSeat.getActiveSeats()) {
                    int sum = 0;
                    for (RoundScore round : CardTable.scoreBoard.scoreDataList) {
                        sum += round.points[seat.ordinal()];
                    }
                    assertEquals(sum, CardTable.scoreBoard.totalPoints[seat.ordinal()]);
                }
                // Continues after the first board to start round 2. The second board ends the
                // loop.
                if (boards < 2) {
                    ScoreBoardActivity board = Screens.next(game, ScoreBoardActivity.class);
                    Screens.tap(board, R.id.btnContinue);
                    Screens.back(game, board);
                }
            }
        }
        Set<String> expected = new HashSet<>(next.keySet());
        // Round-1 points decide whether round 2 has an exchange; all zeros means every seat made
        // its target.
        if (Arrays.stream(CardTable.scoreBoard.scoreDataList.get(0).points).allMatch(points -> points == 0)) {
            expected.remove("HANDLE_CARD_EXCHANGE_TURN"); // no seat to exchange: no such turn to leave at
        }
        assertEquals(expected, resumedAt);
    }

    @Test
    public void brokenOrMissingSaveStartsAFreshGame() {
        // Both an unparsable save and an empty save must lead to a fresh game.
        for (String save : new String[] {"{broken", ""}) {
            GameState.instance = null;
            CardTable.userManager = null;
            // A broken save is written first so the home screen offers the button tapped below.
            PrefsHelper.putString("ResumeGameData", "{broken");
            HomeScreen home = Screens.home();
            Screens.tap(home, R.id.btnRestartGame);
            // Written after the tap but before the game screen is taken, so that screen reads the
            // save under test.
            PrefsHelper.putString("ResumeGameData", save);
            PlayingScreen game = Screens.next(home, PlayingScreen.class);
            Screens.playUntil(game, () -> usersTurn(game));
            // A fresh game is round 1 with no history, every seat given a target and no hands won.
            assertEquals(1, GameState.getInstance().currentRoundNumber);
            assertEquals(0, CardTable.centerCardsHistory.entries.size());
            for (PlayerData player : CardTable.userManager.userDataMap.values()) {
                assertTrue(player.target > 0);
                assertEquals(0, player.hands);
            }
            assertFalse(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("CRASHED")));
        }
    }



    private static String savedPhase() {
        try {
            // A missing save reads as an empty object, so its phase matches no key in the map.
            // Quotes are stripped from the stored value. A parse failure becomes an AssertionError
            // carrying the cause.
            return new JSONObject(PrefsHelper.getString("ResumeGameData", "{}")).optString("KeyGamePhase").replace("\"", "");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int handsWon() {
        return CardTable.userManager.userDataMap.values().stream().mapToInt(player -> player.hands).sum();
    }

    /**
     * Menu, leave: the game screen finishes, the home screen shows for a while, and, as when the
     * process ends, only the save is left.
     */
    private static void leave(PlayingScreen game) {
        Screens.tap(game, R.id.btnBack);
        Screens.tap(game, R.id.btnLeavePlaying);
        assertTrue(game.isFinishing());
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // The lifecycle is run through Instrumentation, so any saving done in these callbacks
        // happens before the statics are wiped.
        host.callActivityOnPause(game);
        host.callActivityOnStop(game);
        host.callActivityOnDestroy(game);
        // Two seconds of looper time let the home screen's delayed work run.
        Screens.idle(2000);
        GameState.instance = null;
        GameConfig.instance = null;
        CardTable.userManager = null;
    }

    private static PlayingScreen resume() {
        HomeScreen home = Screens.home();
        // The button must show, since a save was just written.
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnRestartGame).getVisibility());
        Screens.tap(home, R.id.btnRestartGame);
        return Screens.next(home, PlayingScreen.class);
    }

    /** Each seat's target, hands won and cards; trump, turn, round, scores, centre and history. */
    private static String table(PlayingScreen game) {
        StringBuilder table = new StringBuilder();
        for (UserSeat seat : UserSeat.getActiveSeats()) {
            PlayerData player = CardTable.userManager.userDataMap.get(seat);
            // Per seat: the seat, target/hands and card names, all joined into one string. Any
            // difference then shows up in the assertion message.
            table.append(seat).append(player.target).append('/').append(player.hands).append(cards(player.cards)).append(' ');
        }
        GameState state = GameState.getInstance();
        table.append(state.trumpCardSuit).append(state.currentTurnUserSeat).append(state.currentRoundNumber)
                .append(Arrays.toString(CardTable.scoreBoard.totalPoints)).append(cards(game.seatCards));
        for (RoundHistoryEntry entry : CardTable.centerCardsHistory.entries) {
            table.append(entry.seat).append(cards(entry.cards));
        }
        return table.toString();
    }

    private static List<String> cards(List<CardView> cards) {
        List<String> names = new ArrayList<>();
        // Card names in hand order, so a reordered hand counts as a difference.
        cards.forEach(card -> names.add(card.getCardString()));
        return names;
    }

    private static String cards(Map<UserSeat, CardView> cards) {
        // EnumMap orders entries by seat ordinal, so maps with the same contents print the same
        // whatever their insertion order.
        Map<UserSeat, String> names = new EnumMap<>(UserSeat.class);
        cards.forEach((seat, card) -> names.put(seat, card.getCardString()));
        return names.toString();
    }
}
