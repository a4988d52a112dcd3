/*
 * Plays full rounds through the real PlayingScreen, with both the looper and the Choreographer
 * paused, and watches the table at every step. Round is the condition given to Screens.playUntil:
 * each call inspects the current table, records what was dealt, checks follow-suit and each hand's
 * winner, and returns true once the score board opens. Other tests force a round's result by
 * writing scoreBoard.extraHands before continuing, to drive the card exchange, and play a
 * three-round game into a new one. Seats are read through Screens.seat and the static CardTable
 * state.
 */
package com.galsarix.doteenpanchpluslite;

import static com.galsarix.doteenpanchpluslite.Screens.seat;
import static com.galsarix.doteenpanchpluslite.Screens.boardOpened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.cards.CardSuit;
import app.cards.CardView;
import app.cards.GameState;
import app.cards.PlayerData;
import app.cards.UserSeat;
import app.cards.config.GameConfig;
import app.common.BaseActivity;
import app.common.PrefsHelper;
import app.game.CardTable;

import static app.cards.UserSeat.BOTTOM;
import static app.cards.UserSeat.LEFT;
import static app.cards.UserSeat.RIGHT;

/** Rounds of both games played through the real screens; card exchange; new round and new game. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayingScreenTest {

    @Before
    public void setUp() {
        GameState.instance = null;
        GameConfig.instance = null;
        // lastClickTime is static, so it is reset to keep an earlier test's time from affecting
        // taps here.
        BaseActivity.lastClickTime = 0;
        // Animation frames wait for the clock as on a device, so each step sees the table as it is then.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void threePlayerRoundIsDealtPlayedAndScored() {
        // 5 is the highest target in this mode. playRound expects the trump chooser to show
        // exactly when the user holds it, and that seat to lead.
        Round round = playRound(Screens.newGame(Screens.home(), R.id.rbDoTeenPanch), 5);
        assertEquals(set(2, 3, 5), new HashSet<>(targets().values()));
        assertEquals(set(R.drawable.s1_2, R.drawable.s1_3, R.drawable.s1_5), round.targetImages);
        // Five cards each before trump is chosen and ten by the first lead, which makes ten hands.
        assertEquals(Arrays.asList(5, 5, 5), round.dealtBeforeTrump);
        assertEquals(Arrays.asList(10, 10, 10), round.dealtInAll);
        assertEquals(10, round.hands);
        round.checkBoard(BOTTOM, RIGHT, LEFT);
    }

    @Test
    public void twoPlayerRoundIsDealtPlayedAndScored() {
        Round round = playRound(Screens.newGame(Screens.home(), R.id.rbSevenEight), 8);
        assertEquals(set(7, 8), new HashSet<>(targets().values()));
        assertEquals(set(R.drawable.s1_7, R.drawable.s1_8), round.targetImages);
        // Two-player mode hides the left seat. The two seats get targets 7 and 8 and fifteen cards
        // each.
        assertEquals(View.GONE, round.game.findViewById(R.id.clContainerUserLeft).getVisibility());
        assertEquals(Arrays.asList(5, 5), round.dealtBeforeTrump);
        assertEquals(Arrays.asList(15, 15), round.dealtInAll);
        assertEquals(15, round.hands);
        round.checkBoard(BOTTOM, RIGHT);
    }

    @Test
    public void laterRoundsExchangeCardsBetweenExtraAndShortSeats() {
        PlayingScreen game = Screens.newGame(Screens.home(), R.id.rbDoTeenPanch);
        // The outcome of round 1 the exchange rests on: BOTTOM and RIGHT one hand over, LEFT two short.
        nextRound(game, 1, 1, -2);
        // Waits until LEFT's cards carry their index tags, so the touch below is handled by the
        // exchange.
        Screens.playUntil(game, () -> bound(seat(LEFT).cards));
        TextView title = game.findViewById(R.id.tvTitleSelectCardFrom);
        assertEquals("TAKE CARD FROM LEFT", title.getText().toString().toUpperCase());
        for (CardView card : seat(LEFT).cards) {
            // The user takes blind: every card of LEFT's hand shows the card back.
            assertEquals(R.drawable.card_back, shadowOf(card.getDrawable()).getCreatedFromResId());
        }
        CardView taken = seat(LEFT).cards.get(3);
        Screens.touch(taken);
        assertTrue(seat(BOTTOM).cards.contains(taken));
        // After the take, sizes in seat order go from 10 each to 11, 10, 9.
        assertEquals(Arrays.asList(11, 10, 9), sizes());
        assertEquals("GIVE CARD TO LEFT", title.getText().toString());
        // Gives any card other than the one just taken, picking index 1 when the taken card sorted
        // to the front.
        CardView given = seat(BOTTOM).cards.get(seat(BOTTOM).cards.get(0) == taken ? 1 : 0);
        Screens.play(given);
        assertTrue(seat(LEFT).cards.contains(given));
        assertEquals(Arrays.asList(10, 10, 10), sizes());
        // One take and one give move BOTTOM from 1 to 0 and LEFT from -2 to -1, which leaves
        // RIGHT's exchange.
        assertEquals("[0, 1, -1]", Arrays.toString(CardTable.scoreBoard.extraHands));
        // RIGHT then takes one from LEFT and gives one back by itself.
        endExchange(game);
        assertEquals("[0, 0, 0]", Arrays.toString(CardTable.scoreBoard.extraHands));
        assertEquals(Arrays.asList(10, 10, 10), sizes());
        assertTrue(seat(BOTTOM).cards.contains(taken));

        // Round 3: the user fell short; RIGHT takes from LEFT and from the user by itself, and the
        // user may not play until the turn comes.
        nextRound(game, -1, 2, -1);
        // With [-1, 2, -1], RIGHT is the only seat over target and covers both short seats.
        endExchange(game);
        assertEquals("[0, 0, 0]", Arrays.toString(CardTable.scoreBoard.extraHands));
        assertEquals(Arrays.asList(10, 10, 10), sizes());
        // The exchange ends without handing the user the turn.
        assertFalse(GameState.getInstance().isBottomUserTurn);
    }

    @Test
    public void scoreBoardStartsNewRoundsThenNewGameAfterTheLast() {
        PlayingScreen game = Screens.newGame(Screens.home(), R.id.rbDoTeenPanch, R.id.rbRoundsThree);
        Map<UserSeat, Integer> before = null;
        for (int round = 1; round <= 3; round++) {
            Screens.playUntil(game, () -> boardOpened(game));
            Map<UserSeat, Integer> targets = targets();
            assertEquals(round, GameState.getInstance().currentRoundNumber);
            if (before != null) {
                assertEquals("Current Round :- " + round, text(game.getWindow().getDecorView(), R.id.tvCurrentRound));
                for (UserSeat seat : targets.keySet()) {
                    // Targets rotate each round: a seat on 5 gets 2, a seat on 3 gets 5, and a
                    // seat on 2 gets 3.
                    assertEquals(before.get(seat) == 5 ? 2 : before.get(seat) == 3 ? 5 : 3, (int) targets.get(seat));
                }
            }
            for (UserSeat seat : targets.keySet()) {
                // The seat with target 2 is expected to be the dealer and to show the dealer icon.
                boolean dealer = seat(seat).dealer && seat(seat).dealerIcon.getVisibility() == View.VISIBLE;
                assertEquals(targets.get(seat) == 2, dealer);
            }
            before = targets;
            // EndGame is set only on the board that closes the last round.
            assertEquals(round == 3, shadowOf(game).peekNextStartedActivity().getBooleanExtra("EndGame", false));
            ScoreBoardActivity board = Screens.next(game, ScoreBoardActivity.class);
            assertEquals(round == 3 ? "New Game" : "New Round", text(board.getWindow().getDecorView(), R.id.btnContinue));
            assertEquals(round == 3, board.findViewById(R.id.btnHome).getVisibility() == View.VISIBLE);
            assertEquals(round, CardTable.scoreBoard.scoreDataList.size());
            Screens.tap(board, R.id.btnContinue);
            Screens.back(game, board);
        }
        // After the last board's New Game, one game is counted, state is back at round 1 and
        // scores are cleared.
        assertEquals(1, PrefsHelper.getInt("TotalGamesPlayed", 0));
        GameState state = GameState.getInstance();
        assertEquals(1, state.currentRoundNumber);
        assertFalse(state.isAlreadyGamePlayed);
        assertTrue(CardTable.scoreBoard.scoreDataList.isEmpty());
        // Targets read -1 until the new game deals; LinkedHashMap keeps seat order for the list
        // comparison.
        assertEquals(Arrays.asList(-1, -1, -1), new ArrayList<>(targets().values()));
        Screens.playUntil(game, () -> GameState.getInstance().isTrumpSelected);
        // The original targets 2, 3 and 5 are given out again once trump is chosen.
        assertEquals(set(2, 3, 5), new HashSet<>(targets().values()));
    }

    /** Plays one round to its score board, checking each step against the rules as it goes. */
    private static Round playRound(PlayingScreen game, int chooserTarget) {
        Round round = new Round(game);
        Screens.playUntil(game, round);
        // When the chooser is shown, the test run is expected to end with SPADE as trump.
        assertEquals(round.chooserShown, seat(BOTTOM).target == chooserTarget);
        if (round.chooserShown) {
            assertEquals(CardSuit.SPADE, GameState.getInstance().trumpCardSuit);
        }
        // The chooser, the seat holding the highest target, is also the first to play.
        assertEquals(chooserTarget, seat(round.firstToPlay).target);
        return round;
    }

    /**
     * Accumulates across playUntil calls: fields are filled the first time their moment is seen,
     * and hand checks run from the table's trick in, to the table being cleared.
     */
    private static final class Round implements BooleanSupplier {
        final PlayingScreen game;
        /**
         * Drawable ids of face-up cards in cardsFrame that are not in the deck, which here are the
         * target images.
         */
        final Set<Integer> targetImages = new HashSet<>();
        List<Integer> dealtBeforeTrump;
        List<Integer> dealtInAll;
        boolean chooserShown;
        UserSeat firstToPlay;
        UserSeat winner;
        List<CardView> trick;
        int wonBefore;
        int hands;

        Round(PlayingScreen game) {
            this.game = game;
        }

        @Override
        public boolean getAsBoolean() {
            // Scans the card frame for face-up cards outside the deck on every step.
            for (int i = 0; i < game.cardsFrame.getChildCount(); i++) {
                View view = game.cardsFrame.getChildAt(i);
                if (view instanceof CardView && view.getVisibility() == View.VISIBLE && !game.deck.contains(view)) {
                    targetImages.add(shadowOf(((CardView) view).getDrawable()).getCreatedFromResId());
                }
            }
            GameState state = GameState.getInstance();
            // Or-assigned, so seeing the chooser at any single step counts.
            chooserShown |= game.userTrumpContainer.getVisibility() == View.VISIBLE;
            // Hand sizes are taken at the first step where trump is selected, before the rest of
            // the deal.
            if (state.isTrumpSelected && dealtBeforeTrump == null) {
                dealtBeforeTrump = sizes();
            }
            if (game.seatCards.size() == 1 && firstToPlay == null) {
                firstToPlay = game.seatCards.keySet().iterator().next();
                dealtInAll = sizes();
                // The leader's card has already left its hand, so one is added back; for example,
                // 9 left in hand records 10 dealt.
                dealtInAll.set(firstToPlay.ordinal(), dealtInAll.get(firstToPlay.ordinal()) + 1);
            }
            // Runs only when it is the user's turn and the screen is waiting for input.
            if (state.isBottomUserTurn && game.pendingGameListener != null && state.currentTurnUserSeat == BOTTOM) {
                checkPlayableCards();
            }
            // Once every seat has played, the winner is worked out here before the screen clears
            // the table.
            if (game.seatCards.size() == CardTable.userManager.userDataMap.size() && winner == null) {
                CardView best = null;
                // The first entry in seatCards is taken as the led card.
                CardSuit led = game.seatCards.values().iterator().next().getCardSuit();
                for (Map.Entry<UserSeat, CardView> played : game.seatCards.entrySet()) {
                    // Robots answer in the led suit while they hold it.
                    assertTrue(played.getValue().getCardSuit() == led
                            || seat(played.getKey()).cards.stream().noneMatch(card -> card.getCardSuit() == led));
                    // canBeat(best, card) is treated as true when card beats the current best, so
                    // the last beater wins.
                    if (best == null || CardView.canBeat(best, played.getValue())) {
                        best = played.getValue();
                        winner = played.getKey();
                    }
                }
                // Hands won before the trick, so the win can be checked after the table clears.
                wonBefore = seat(winner).hands;
                trick = new ArrayList<>(game.seatCards.values());
            }
            // An empty table after a recorded winner means the trick was collected: the winner
            // gained exactly one hand, its label shows the new count, and the trick's cards are
            // hidden.
            if (game.seatCards.isEmpty() && winner != null) {
                assertEquals(wonBefore + 1, seat(winner).hands);
                assertEquals(String.valueOf(wonBefore + 1), seat(winner).handsView.getText().toString());
                assertTrue(trick.stream().allMatch(card -> card.getVisibility() == View.GONE));
                hands++;
                winner = null;
            }
            return boardOpened(game);
        }

        /** Only the led suit is playable while the user holds it; a tap on another card plays nothing. */
        void checkPlayableCards() {
            List<CardView> hand = seat(BOTTOM).cards;
            // When the user leads there is no led suit, follows is false, and every card must be
            // clickable.
            CardSuit led = game.seatCards.isEmpty() ? null : game.seatCards.values().iterator().next().getCardSuit();
            boolean follows = hand.stream().anyMatch(card -> card.getCardSuit() == led);
            CardView blocked = null;
            for (CardView card : hand) {
                assertEquals(card.toString(), !follows || card.getCardSuit() == led, card.isClickable());
                // Remembers the last card that may not be played, if any.
                blocked = card.isClickable() ? blocked : card;
            }
            if (blocked != null) {
                int held = hand.size();
                // Playing a blocked card must leave the hand size unchanged and the turn with the
                // user.
                Screens.play(blocked);
                assertEquals(held, hand.size());
                assertTrue(GameState.getInstance().isBottomUserTurn);
            }
        }

        /** The score board the round opened shows each seat's hands against its target. */
        void checkBoard(UserSeat... seats) {
            // The default is true, so only an explicit false passes.
            assertFalse(shadowOf(game).peekNextStartedActivity().getBooleanExtra("EndGame", true));
            int total = 0;
            ScoreBoardActivity board = Screens.next(game, ScoreBoardActivity.class);
            // Gives 1100 ms of looper time for the board's first row to be laid out.
            Screens.idle(1100);
            View row = ((RecyclerView) board.findViewById(R.id.recyclerViewScoreBoard)).getChildAt(0);
            // Rows are indexed by seat ordinal BOTTOM, RIGHT, LEFT, matching the column ids.
            // Points are hands minus target; for example, 4 hands against a target of 5 shows -1.
            int[][] ids = {{R.id.tvUserHandBottom, R.id.tvUserTargetBottom, R.id.tvUserPointsBottom},
                    {R.id.tvUserHandRight, R.id.tvUserTargetRight, R.id.tvUserPointsRight},
                    {R.id.tvUserHandLeft, R.id.tvUserTargetLeft, R.id.tvUserPointsLeft}};
            for (UserSeat seat : seats) {
                PlayerData player = seat(seat);
                int[] cells = ids[seat.ordinal()];
                assertEquals(String.valueOf(player.hands), text(row, cells[0]));
                assertEquals(String.valueOf(player.target), text(row, cells[1]));
                assertEquals(String.valueOf(player.hands - player.target), text(row, cells[2]));
                total += player.hands;
            }
            // The hands in the board's row must add up to the tricks counted while playing.
            assertEquals(hands, total);
        }
    }

    /** Takes the round's score board, sets the extra hands of the round, and starts the next. */
    private static void nextRound(PlayingScreen game, int... extraHands) {
        Screens.playUntil(game, () -> boardOpened(game));
        ScoreBoardActivity board = Screens.next(game, ScoreBoardActivity.class);
        // Overwrites the board's own extra hands before Continue, so the next round's exchange
        // follows the values given.
        CardTable.scoreBoard.extraHands = extraHands;
        Screens.tap(board, R.id.btnContinue);
        Screens.back(game, board);
    }

    private static void endExchange(PlayingScreen game) {
        // started latches once an exchange is seen, so the wait cannot end before the exchange has
        // even begun.
        boolean[] started = {false};
        Screens.playUntil(game, () -> (started[0] |= GameState.getInstance().exchangingCards)
                && !GameState.getInstance().exchangingCards);
    }


    /** Each of the seat's cards carries the index the exchange touch listener reads. */
    private static boolean bound(List<CardView> cards) {
        for (int i = 0; i < cards.size(); i++) {
            // Each card's tag must equal its position in the hand.
            if (!Integer.valueOf(i).equals(cards.get(i).getTag())) {
                return false;
            }
        }
        // An empty hand counts as not yet bound.
        return !cards.isEmpty();
    }


    private static List<Integer> sizes() {
        List<Integer> sizes = new ArrayList<>();
        // Sizes in active-seat order, which is the order of the list literals these are compared
        // with.
        for (UserSeat seat : UserSeat.getActiveSeats()) {
            sizes.add(seat(seat).cards.size());
        }
        return sizes;
    }

    private static Map<UserSeat, Integer> targets() {
        Map<UserSeat, Integer> targets = new java.util.LinkedHashMap<>();
        for (UserSeat seat : UserSeat.getActiveSeats()) {
            targets.put(seat, seat(seat).target);
        }
        return targets;
    }

    private static Set<Integer> set(Integer... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
