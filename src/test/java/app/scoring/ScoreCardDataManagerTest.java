/*
 * These cases check getWinnersBySeatIndexes on RoundScore rows built by hand. The points in each
 * row are indexed by seat ordinal. The game mode set in GameState before the manager is built
 * decides how many seats are ranked: three for DO_TEEN_PANCH and two for SEVEN_EIGHT.
 */
package app.scoring;

import static org.junit.Assert.assertEquals;

import static java.util.Arrays.asList;

import static app.cards.UserSeat.BOTTOM;
import static app.cards.UserSeat.LEFT;
import static app.cards.UserSeat.RIGHT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cards.GameState;
import app.cards.GameType;

/** The winner order the game-end board and the statistics read. */
@RunWith(RobolectricTestRunner.class)
public class ScoreCardDataManagerTest {

    @Test
    public void winnersAreOrderedByPointsSummedOverTheRounds() {
        GameState.getInstance().gameMode = GameType.DO_TEEN_PANCH;
        ScoreCardDataManager scores = new ScoreCardDataManager();
        scores.scoreDataList.add(round(2, -1, 3));   // points by seat ordinal: BOTTOM, RIGHT, LEFT
        scores.scoreDataList.add(round(-2, 4, -2));  // totals 0, 3, 1
        assertEquals(asList(RIGHT, LEFT, BOTTOM), scores.getWinnersBySeatIndexes());
        scores.scoreDataList.add(round(3, 0, 0));    // totals 3, 3, 1: a tie keeps BOTTOM first
        assertEquals(asList(BOTTOM, RIGHT, LEFT), scores.getWinnersBySeatIndexes());

        GameState.getInstance().gameMode = GameType.SEVEN_EIGHT;
        // A new manager is needed, because the three-seat rows added above would otherwise still
        // be summed.
        scores = new ScoreCardDataManager();
        scores.scoreDataList.add(round(-1, 1));
        assertEquals(asList(RIGHT, BOTTOM), scores.getWinnersBySeatIndexes());
    }

    private static RoundScore round(int... points) {
        RoundScore round = new RoundScore(1);
        // Only the points array is filled in, so only points can affect the order checked here.
        round.points = points;
        return round;
    }
}
