/*
 * Pairs a seat with a point value; ScoreCardDataManager stores one per active seat holding that
 * seat's points summed over all rounds, and toString labels it UserPointsItem.
 */
package app.scoring;

import app.cards.UserSeat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeatPoints implements Serializable {
    @SerializedName("UserSeatIndex")
    public UserSeat seat;
    @SerializedName("UserPointValue")
    public int points;

    public SeatPoints(UserSeat seat, int points) {
        this.seat = seat;
        this.points = points;
    }

    public String toString() {
        return "UserPointsItem{" +
                "seatIndex=" + seat +
                ", points=" + points +
                '}';
    }
}
