/*
 * Keeps the score card for a game: the list of RoundScore rows plus per-seat running totals, all
 * serialized through Gson names. The constructor runs reset, which empties the list and
 * reallocates the totals as three zeros for DO_TEEN_PANCH or two otherwise, so GameState's mode
 * must be set before construction. getWinnersBySeatIndexes sums each seat's points over every
 * round and returns the seats ordered by WinnerComparator, highest total first.
 */
package app.scoring;

import app.cards.GameState;
import app.cards.GameType;
import app.cards.UserSeat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScoreCardDataManager implements Serializable {

    public static final transient String TAG = "b";

    public static transient Comparator<PlayerPoints> WINNER_COMPARATOR = new WinnerComparator();

    @SerializedName("mScoreDataList")
    public ArrayList<RoundScore> scoreDataList = new ArrayList();
    @SerializedName("UserTotalHands")
    public int[] totalHands;
    @SerializedName("UserExtraHands")
    public int[] extraHands;
    @SerializedName("UserTotalTargets")
    public int[] totalTargets;
    @SerializedName("UserTotalPoints")
    public int[] totalPoints;

    public ScoreCardDataManager()
    {
        reset();
    }

    public void reset()
    {
        // Cleared in place rather than replaced, so an adapter holding this same list sees it
        // empty.
        scoreDataList.clear();
        if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
        {
            extraHands = new int[]{0,0,0};
            totalHands = new int[]{0,0,0};
            totalTargets = new int[]{0,0,0};
            totalPoints = new int[]{0,0,0};
        }
        else
        {
            extraHands = new int[]{0,0};
            totalHands = new int[]{0,0};
            totalTargets = new int[]{0,0};
            totalPoints = new int[]{0,0};
        }
    }

    public void addExtraHands(int seatIndex, int extraHands)
    {
        // Adds to the seat's running count; seatIndex must be below the array length set by reset.
        this.extraHands[seatIndex] = this.extraHands[seatIndex] + extraHands;
    }

    public ArrayList<UserSeat> getWinnersBySeatIndexes()
    {
        final ArrayList<UserSeat> winners = new ArrayList<>();
        // Filled by the loop over getActiveSeats; that list must include every seat read below, or
        // get returns null and reading points throws.
        final Map<UserSeat, SeatPoints> pointsMap = new LinkedHashMap<>();

        // Sum the points of every round per seat
        for(UserSeat seat : UserSeat.getActiveSeats()) {
            int totalPointsPerSeat = 0;
            for(int i = 0; i < scoreDataList.size(); i++) {
                totalPointsPerSeat = totalPointsPerSeat + scoreDataList.get(i).getPoints(seat);
            }
            pointsMap.put(seat, new SeatPoints(seat, totalPointsPerSeat));
        }
        final ArrayList<PlayerPoints> list = new ArrayList<>();
        // The list order is BOTTOM, RIGHT, then LEFT in three-seat mode. Example: BOTTOM rounds of
        // 3 and -2 sum to 1 and RIGHT rounds of 5 and 0 sum to 5, so sorting returns [RIGHT,
        // BOTTOM].
        list.add(new PlayerPoints(UserSeat.BOTTOM, pointsMap.get(UserSeat.BOTTOM).points));
        list.add(new PlayerPoints(UserSeat.RIGHT, pointsMap.get(UserSeat.RIGHT).points));
        if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH) {
            list.add(new PlayerPoints(UserSeat.LEFT, pointsMap.get(UserSeat.LEFT).points));
        }

        Collections.sort(list, WINNER_COMPARATOR);

        for(PlayerPoints item : list) {
            winners.add(item.seat);
        }

        return winners;
    }

    public String toString() {
        return "MyScoreCardDataManager{" +
                ", mScoreDataList=" + scoreDataList.toString() +
                '}';
    }

    /**
     * Seat and total pair that WinnerComparator sorts; getTotalPoints is its sort key.
     */
    public static class PlayerPoints implements Serializable {
        @SerializedName("UserSeat")
        public UserSeat seat;
        @SerializedName("UserTotalPoints")
        public int totalPoints;

        public PlayerPoints(UserSeat seat, int totalPoints) {
            this.seat = seat;
            this.totalPoints = totalPoints;
        }

        public int getTotalPoints() {
            return totalPoints;
        }

        public String toString() {
            return "{" +
                    "seat=" + seat +
                    ", totalPoints=" + totalPoints +
                    '}';
        }
    }
    
}
