/*
 * Plays whole games on Robolectric with the main looper paused, from the home screen through
 * PlayingScreen to the ScoreBoardActivity it opens, and checks the board's rows, totals, buttons
 * and the state the game keeps. Each test starts a game through Screens, lets playRound run the
 * game and the user's part until a board is started, then builds that board from its intent.
 * Closing always follows the same order: tap a board button, hand the result back with close, then
 * let the game run on. The tests read the app's static GameState, GameConfig, CardTable and
 * PrefsHelper values, and the "Analytics" log, as its output.
 */
package com.galsarix.doteenpanchpluslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;

import app.ads.AdCountStore;
import app.ads.InterstitialAdListener;
import app.cards.GameState;
import app.cards.UserSeat;
import app.cards.config.GameConfig;
import app.common.PrefsHelper;
import app.game.CardTable;
import app.game.ScoreBoardLauncher;

/**
 * The score board as PlayingScreen opens it: after a round, at the game's end, view-only during
 * play, and the daily interstitial shown when it closes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScoreBoardTest {

    /** Hand, target and points cells per seat, in the board's column order. */
    private static final int[][] ROW = {
            {R.id.tvUserHandBottom, R.id.tvUserTargetBottom, R.id.tvUserPointsBottom},
            {R.id.tvUserHandLeft, R.id.tvUserTargetLeft, R.id.tvUserPointsLeft},
            {R.id.tvUserHandRight, R.id.tvUserTargetRight, R.id.tvUserPointsRight}};
    /**
     * Totals cells in the same seat and column order as ROW, so TOTAL[s][c] is checked against
     * column c of seat s summed over all rows.
     */
    private static final int[][] TOTAL = {
            {R.id.tvUserTotalHandBottom, R.id.tvUserTotalTargetBottom, R.id.tvUserTotalPointsBottom},
            {R.id.tvUserTotalHandLeft, R.id.tvUserTotalTargetLeft, R.id.tvUserTotalPointsLeft},
            {R.id.tvUserTotalHandRight, R.id.tvUserTotalTargetRight, R.id.tvUserTotalPointsRight}};

    @Before
    public void freshGame() {
        // These static singletons outlive a test; clearing them makes each game start at round one
        // rather than carry on from the last test's state.
        GameState.instance = null;
        GameConfig.instance = null;
        // Reports external storage as mounted for every test, so code that checks that state
        // before using files goes ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void roundEndListsPointsAndTotalsAndNewRoundGoesOn() {
        PlayingScreen game = Screens.newGame(Screens.home());
        playRound(game);
        ScoreBoardActivity board = Screens.next(game, ScoreBoardActivity.class);
        // Runs the main looper for 1.5 s so the board's posted work and the recycler's layout are
        // done before its children are counted.
        Screens.idle(1500);

        assertEquals(1, board.scoreRecycler.getChildCount());
        View row = board.scoreRecycler.getChildAt(0);
        assertEquals("1", text(row, R.id.tvRound));
        int hands = 0;
        int targets = 0;
        for (int seat = 0; seat < 3; seat++) {
            // Points are the hands won less the target; after one round the totals equal the row.
            assertEquals(num(row, ROW[seat][0]) - num(row, ROW[seat][1]), num(row, ROW[seat][2]));
            for (int cell = 0; cell < 3; cell++) {
                assertEquals(num(row, ROW[seat][cell]), num(board.getWindow().getDecorView(), TOTAL[seat][cell]));
            }
            // Across the seats the hands add up to 10 and the targets to 2 + 3 + 5, whichever seat
            // held which target; for example, a seat that won 4 hands against a target of 5 shows
            // -1 points.
            hands += num(row, ROW[seat][0]);
            targets += num(row, ROW[seat][1]);
        }
        assertEquals(10, hands);
        assertEquals(2 + 3 + 5, targets);
        // Home is hidden while the game still has rounds to play, and the continue button reads
        // New Round.
        assertEquals(View.GONE, board.findViewById(R.id.btnHome).getVisibility());
        assertEquals("New Round", text(board.getWindow().getDecorView(), R.id.btnContinue));

        Screens.tap(board, R.id.btnContinue);
        close(game, board);
        // Five seconds let the game deal round two after the board's result arrives, which shows
        // as round number 2 and a non-empty bottom hand.
        Screens.idle(5000);
        assertEquals(2, GameState.getInstance().currentRoundNumber);
        assertFalse(CardTable.userManager.userDataMap.get(UserSeat.BOTTOM).cards.isEmpty());
        assertFalse(game.isFinishing());
    }

    @Test
    public void gameEndShowsWinnerCountsOnceAndEndGameGoesHome() {
        // Checks the rbSevenEight option in the game-select dialog; the checks below show that
        // this game leaves the left seat out.
        PlayingScreen game = Screens.newGame(Screens.home(), R.id.rbSevenEight);
        ScoreBoardActivity board = playGame(game);
        View view = board.getWindow().getDecorView();

        // Two seats: each total is the sum of its column over the three rounds.
        assertEquals(View.GONE, board.findViewById(R.id.llUserTotalPointsLeft).getVisibility());
        // One row per round, and the game ends after three rounds.
        assertEquals(3, board.scoreRecycler.getChildCount());
        for (int seat : new int[]{0, 2}) {
            for (int cell = 0; cell < 3; cell++) {
                int sum = 0;
                for (int r = 0; r < 3; r++) sum += num(board.scoreRecycler.getChildAt(r), ROW[seat][cell]);
                assertEquals(sum, num(view, TOTAL[seat][cell]));
            }
        }
        int bottom = num(view, R.id.tvUserTotalPointsBottom);
        int right = num(view, R.id.tvUserTotalPointsRight);
        // A tie counts as the bottom seat's win here, so equal totals expect the bottom cell in
        // the winner colour and a won game in the statistics.
        boolean won = bottom >= right;
        int winnerColour = board.getColor(R.color.colorWinnerScore);
        TextView first = board.findViewById(won ? R.id.tvUserTotalPointsBottom : R.id.tvUserTotalPointsRight);
        TextView second = board.findViewById(won ? R.id.tvUserTotalPointsRight : R.id.tvUserTotalPointsBottom);
        assertEquals(winnerColour, first.getCurrentTextColor());
        assertNotEquals(winnerColour, second.getCurrentTextColor());
        assertTrue(logged("Game Completed"));
        assertStatistics(won);

        assertEquals(View.VISIBLE, board.findViewById(R.id.btnHome).getVisibility());
        Screens.tap(board, R.id.btnHome);
        close(game, board);
        // Ending the game through Home clears the saved resume data.
        assertNull(PrefsHelper.getString("ResumeGameData", null));
        assertTrue(game.isFinishing());
        // Home is reached by finishing PlayingScreen, not by starting a new screen.
        assertNull(shadowOf(game).getNextStartedActivity());
        // Checked again after closing, to show that the finished game is counted only once.
        assertStatistics(won);
    }

    @Test
    public void newGameAtGameEndStartsOver() {
        PlayingScreen game = Screens.newGame(Screens.home());
        ScoreBoardActivity board = playGame(game);
        assertEquals("New Game", text(board.getWindow().getDecorView(), R.id.btnContinue));

        Screens.tap(board, R.id.btnContinue);
        close(game, board);
        // New Game resets the round number to 1 and empties the score list before the first round
        // is played.
        assertEquals(1, GameState.getInstance().currentRoundNumber);
        assertTrue(CardTable.scoreBoard.scoreDataList.isEmpty());
        playRound(game);
        board = Screens.next(game, ScoreBoardActivity.class);
        Screens.idle(1500);
        assertEquals(1, board.scoreRecycler.getChildCount());
        assertEquals(View.GONE, board.findViewById(R.id.btnHome).getVisibility());
        // Still 1 after a round of the new game: only completed games raise the count.
        assertEquals(1, PrefsHelper.getInt("TotalGamesPlayed", 0));
    }

    @Test
    public void viewOnlyScoreCardClosesBackToTheRunningGame() {
        PlayingScreen game = Screens.newGame(Screens.home());
        // Stops mid-round, on the user's turn, with the game waiting for a card.
        Screens.playUntil(game, () -> game.pendingGameListener != null && GameState.getInstance().isBottomUserTurn);
        // The resume data and the hand size are kept so the checks below can show that the
        // view-only board changed neither.
        String saved = PrefsHelper.getString("ResumeGameData", null);
        int cards = CardTable.userManager.userDataMap.get(UserSeat.BOTTOM).cards.size();

        Screens.tap(game, R.id.btnOpenScoreCard);
        ScoreBoardActivity board = Screens.next(game, ScoreBoardActivity.class);
        // The view-only board has no bottom buttons, so it can only be closed.
        assertEquals(View.GONE, board.findViewById(R.id.llBottomButtons).getVisibility());
        View table = board.findViewById(R.id.btnSeePlaying);
        // Holding btnSeePlaying hides the score card so the table shows through; lifting the
        // finger brings the card back.
        table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.GONE, board.findViewById(R.id.llMainScoreCard).getVisibility());
        table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, board.findViewById(R.id.llMainScoreCard).getVisibility());

        Screens.tap(board, R.id.btnClose);
        close(game, board);
        assertFalse(game.isFinishing());
        assertEquals(saved, PrefsHelper.getString("ResumeGameData", null));
        assertEquals(cards, CardTable.userManager.userDataMap.get(UserSeat.BOTTOM).cards.size());
        assertTrue(game.pendingGameListener != null && GameState.getInstance().isBottomUserTurn);
        // Opening the board during play does not count a game.
        assertEquals(0, PrefsHelper.getInt("TotalGamesPlayed", 0));
    }

    @Test
    public void interstitialShowsAfterRoundAndItsEventsAreLogged() throws Exception {
        PlayingScreen game = Screens.newGame(Screens.home());
        playRound(game);
        ScoreBoardActivity board = Screens.next(game, ScoreBoardActivity.class);
        // Clears the log so only events caused by this tap are found.
        ShadowLog.clear();
        Screens.tap(board, R.id.btnContinue);
        // Showing the loaded interstitial logs opened and then closed straight away.
        assertTrue(logged("ADMOB-INTERSTITIAL, CALLBACK=onAdOpened"));
        assertTrue(logged("ADMOB-INTERSTITIAL, CALLBACK=onAdClosed"));

        // The daily count is of clicks on the ad: the SDK reports a click to the listener.
        new InterstitialAdListener(null).onAdClicked();
        assertTrue(logged("ADMOB-INTERSTITIAL, CALLBACK=onAdClicked"));
        // One click gives a stored count of 1.
        assertEquals(1, new AdCountStore().loadAdData().getInt("AdCountPerDay"));
    }

    @Test
    public void interstitialStopsAtFiveClicksADayAndStartsAgainNextDay() throws Exception {
        PlayingScreen game = Screens.newGame(Screens.home());
        int today = Calendar.getInstance().get(Calendar.DATE);

        // A stored count of 4 is under the daily limit of five clicks, so an ad still shows.
        new AdCountStore().saveAdCount(4);
        assertTrue(adAtRoundEnd(game));
        assertFalse(logged("TOTAL CLICKS REACHED PER DAY"));

        // At 5 no ad opens, and the limit is logged instead.
        new AdCountStore().saveAdCount(5);
        assertFalse(adAtRoundEnd(game));
        assertTrue(logged("TOTAL CLICKS REACHED PER DAY"));

        AdCountStore store = new AdCountStore();
        store.loadAdData();
        try (FileWriter out = new FileWriter(new File(store.storageDir, AdCountStore.filePrefix + ".json"))) {
            // The stored day, today % 28 + 1, is never today's (28 gives 1, 5 gives 6, 31 gives
            // 4), so this count of 5 belongs to another day and no longer blocks the ad.
            out.write(new JSONObject().put("AdCountPerDay", 5).put("AdCountingDate", (today % 28 + 1) + "/0/2020").toString());
        }
        assertTrue(adAtRoundEnd(game));
        new InterstitialAdListener(null).onAdClicked();
        JSONObject stored = new AdCountStore().loadAdData();
        assertEquals(1, stored.getInt("AdCountPerDay"));
        // A click on a new day restarts the count at 1 and stores today's date, with the day
        // first.
        assertTrue(stored.getString("AdCountingDate").startsWith(today + "/"));
    }

    /** Opens a round-end board the way PlayingScreen does, taps New Round: was an ad shown? */
    private static boolean adAtRoundEnd(PlayingScreen game) {
        // The launcher is run directly, so the board can be opened again without playing another
        // round.
        new ScoreBoardLauncher(game, false, false).run();
        ScoreBoardActivity board = Screens.next(game, ScoreBoardActivity.class);
        ShadowLog.clear();
        Screens.tap(board, R.id.btnContinue);
        // The log was cleared just before the tap, so a match means this tap showed an ad.
        return logged("onAdOpened");
    }

    /** Plays the game's three rounds, going on with New Round, and returns the last board. */
    private static ScoreBoardActivity playGame(PlayingScreen game) {
        ScoreBoardActivity board = null;
        for (int round = 1; round <= 3; round++) {
            // Every board but the last is closed with New Round before the next round is played;
            // the last board is returned still open.
            if (board != null) {
                Screens.tap(board, R.id.btnContinue);
                close(game, board);
            }
            playRound(game);
            board = Screens.next(game, ScoreBoardActivity.class);
        }
        // Lets the last board lay out its three rows before the caller reads them.
        Screens.idle(1500);
        return board;
    }

    /** The user's part until the round ends and the game opens its board. */
    private static void playRound(PlayingScreen game) {
        Screens.playUntil(game, () -> Screens.boardOpened(game));
    }

    /** The board closes: its result goes back to the game, which goes on for two seconds. */
    private static void close(PlayingScreen game, ScoreBoardActivity board) {
        Screens.back(game, board);
        // Two seconds let the game act on the result, for example deal the next round or reset.
        Screens.idle(2000);
    }

    private static void assertStatistics(boolean won) {
        assertEquals(1, PrefsHelper.getInt("TotalGamesPlayed", 0));
        assertEquals(won ? 1 : 0, PrefsHelper.getInt("TotalGamesWon", 0));
        // After one finished game, UserGameLevel goes from its 1.0 default to 1.2 on a win or 1.1
        // on a loss, compared within 1e-5 for float rounding.
        assertEquals(won ? 1.2f : 1.1f, PrefsHelper.getFloat("UserGameLevel", 1f), 1e-5f);
    }

    private static boolean logged(String part) {
        // Matches part of any message logged under the "Analytics" tag, so the event name alone is
        // enough.
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains(part));
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static int num(View in, int id) {
        // Negative points such as "-1" parse as well; a cell that is not a number throws and fails
        // the test.
        return Integer.parseInt(text(in, id));
    }
}
