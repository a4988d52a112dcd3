/*
 * Keeps the state of the game in progress: round counts, whose turn and deal it is, the trump suit
 * and mode flags. getInstance lazily creates one shared object that CardView, the trump comparator
 * and UserSeat all read, so a change made through it is seen everywhere. toString writes the
 * object as JSON with Gson under the SerializedName keys; Gson leaves out the static instance
 * field.
 */
package app.cards;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameState implements Serializable
{
	@SerializedName("IsBottomUserTurn")
	public boolean isBottomUserTurn=false;

	@SerializedName("CurrentRoundNumber")
	public int currentRoundNumber=1;

	@SerializedName("TotalRounds")
	public RoundLimit totalRounds=RoundLimit.THREE;

	@SerializedName("CurrentTurnUserSeat")
	public UserSeat currentTurnUserSeat=UserSeat.BOTTOM;

	@SerializedName("CurrentDealerUserSeat")
	public UserSeat currentDealerUserSeat=UserSeat.BOTTOM;

	@SerializedName("CurrentCardExchangeUserSeat")
	public UserSeat currentCardExchangeUserSeat=UserSeat.BOTTOM;

	@SerializedName("IsTrumpSelected")
	public boolean isTrumpSelected=false;

	@SerializedName("ISAlreadyGamePlayed")
	public boolean isAlreadyGamePlayed=false;

	@SerializedName("TrumpCardSuit")
	public CardSuit trumpCardSuit= CardSuit.NULL;

	@SerializedName("SevenIsHigher")
	public boolean sevenIsHigher=false;

	@SerializedName("ExchangingCards")
	public boolean exchangingCards=false;

	/**
	 * Has no default, so it is null until set; UserSeat and CardView then take their
	 * non-DO_TEEN_PANCH branches.
	 */
	@SerializedName("GameMode")
	public GameType gameMode;


	public static transient GameState instance;



	public GameState()
	{
		
	}



	public static GameState getInstance()
	{
		if(instance == null)
		{
			instance=new GameState();
		}
		return instance;
	}

	public RoundLimit getTotalRounds()
	{
		return totalRounds;
	}

	public CardSuit getTrumpCardSuit()
	{
		return trumpCardSuit;
	}

	// The robot play code (PlayingScreen) calls getTrumpCardSuit under this name.
	public CardSuit getTrumpSuit()
	{
		return getTrumpCardSuit();
	}

	public boolean isSevenHigher()
	{
		return sevenIsHigher;
	}



	public boolean isLastRound()
	{
		// Example: with THREE the last round is round 3. INFINITE's count of -1 never matches a
		// positive round number, so an endless game has no last round.
		if(totalRounds.getRoundCount() == currentRoundNumber)
			return true;

		return false;
	}


	@Override
	public String toString()
	{

		return new Gson().toJson(this);
	}
}
