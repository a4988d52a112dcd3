/*
 * Keeps the progress of the card exchange in one process-wide object that is reached through
 * getInstance. Each field has a fixed Gson name, so the saved JSON keys do not depend on the Java
 * field names. Code reads and changes the fields directly, and the flags are set and cleared as
 * one exchange leads into the next.
 */
package app.cards.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * State of the card exchange after the targets are set: which robot the bottom player trades
 * with, how many cards are still to trade with each side, and the flags that chain one exchange
 * into the next. It is saved with the game under "KeyCardExchangeData".
 */
public class GameConfig implements Serializable
{
	/**
	 * True while the bottom player trades with LEFT, false while with RIGHT.
	 */
	@SerializedName("LeftExchange")
	public boolean leftExchange=false;

	/**
	 * Position in the robot's hand of the card the bottom player took; the card given back goes
	 * to the same position.
	 */
	@SerializedName("ExchangeIndex")
	public int exchangeIndex=0;

	/**
	 * Counts start at 0 and are only set by code that changes the public field directly.
	 */
	@SerializedName("ExchangeCountLeft")
	public int exchangeCountLeft=0;

	@SerializedName("ExchangeCountRight")
	public int exchangeCountRight=0;

	/**
	 * Set when the bottom player trades with both robots: after LEFT it goes on with RIGHT.
	 */
	@SerializedName("ExchangeRequested")
	public boolean exchangeRequested=false;

	/**
	 * Set once the bottom player has taken a card, until the card given back has been placed.
	 */
	@SerializedName("CardGiven")
	public boolean cardGiven=false;

	/**
	 * Set when RIGHT, after taking from LEFT, also takes from the bottom player.
	 */
	@SerializedName("IsRightSwapped")
	public boolean isRightSwapped=false;

	/**
	 * Set when LEFT, after taking from RIGHT, also takes from the bottom player.
	 */
	@SerializedName("IsLeftSwapped")
	public boolean isLeftSwapped=false;

	/**
	 * Created on the first getInstance call, or replaced by the saved state on resume.
	 */
	public static transient GameConfig instance;

	/**
	 * The no-argument constructor leaves every count at 0 and every flag false, which is also the
	 * state Gson begins from when it reads saved data.
	 */
	public GameConfig()
	{

	}

	/**
	 * Every call returns the same object until instance is replaced or set to null. A null
	 * instance is replaced by a new object in its default state.
	 */
	public static GameConfig getInstance()
	{
		if(instance == null)
		{
			instance=new GameConfig();
		}
		return instance;
	}
}
