/*
 * Lists the round limits a game can have, each with its round count. INFINITE stores -1, which
 * GameState.isLastRound never matches against a positive round number.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;

public enum  RoundLimit
{
    @SerializedName("Three")THREE(3), @SerializedName("Six")SIX(6), @SerializedName("Nine")NINE(9), @SerializedName("EndLessGame")INFINITE(-1);

    @SerializedName("TotalRounds")
    public int totalRound;


    RoundLimit(int n)
    {
        this.totalRound=n;
    }

    public int getRoundCount()
    {
        return totalRound;
    }


    @Override
    public String toString()
    {
        return "TotalRounds{" +
                "totalRound=" + totalRound +
                '}';
    }
}
