/*
 * Holds one round's hands, targets and points per seat, serialized under Gson names. The array
 * length is fixed at construction from the current game mode: three for DO_TEEN_PANCH, two
 * otherwise.
 */
package app.scoring;

import app.cards.GameState;
import app.cards.GameType;
import app.cards.UserSeat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoundScore implements Serializable {

    @SerializedName("Round")
    public int round;
    @SerializedName("Hands")
    public int[] hands;
    @SerializedName("Targets")
    public int[] targets;
    @SerializedName("Points")
    public int[] points;

    public RoundScore(int round) {
        this.round = round;
        if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
        {
            this.points = new int[3];
            this.hands = new int[3];
            this.targets = new int[3];
        }
        else
        {
            this.points = new int[2];
            this.hands = new int[2];
            this.targets = new int[2];
        }
    }

    public int getPoints(UserSeat seat) {
        // Indexes by the seat's ordinal, so a seat whose ordinal is not below the array length
        // throws.
        return this.points[seat.ordinal()];
    }
}
