/*
 * Names the three table seats and moves turns between them according to game mode. fromIndex maps
 * 1 to RIGHT, 2 to LEFT, and 0 or any other number to BOTTOM. getActiveSeats returns a new array
 * on each call.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum UserSeat implements Serializable
{
	@SerializedName("BOTTOM")BOTTOM,
	@SerializedName("RIGHT")RIGHT,
	@SerializedName("LEFT")LEFT;

	public static UserSeat fromIndex(int i)
	{

		switch (i)
		{

			case 1: return RIGHT;
			case 2: return LEFT;
			case 0:

			default:
				return BOTTOM;
		}
	}

	public static UserSeat rotateSeat(UserSeat seat)
	{

		if (GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
		{
			switch (seat) {

				case BOTTOM:
					return RIGHT;

				case RIGHT:
					return LEFT;


				case LEFT:
					return BOTTOM;

				default:
					return BOTTOM;
			}
		}
		else
			{
			// Any mode other than DO_TEEN_PANCH, a null gameMode included, swaps BOTTOM and RIGHT
			// and sends LEFT to BOTTOM.
			switch (seat) {

				case BOTTOM:
					return RIGHT;

				case RIGHT:
					return BOTTOM;


				default:
					return BOTTOM;
			}

		}
	}



	public static UserSeat[] getActiveSeats()
	{
		if (GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
		{
			return new UserSeat[]{BOTTOM, RIGHT, LEFT};

		}
		else
		{
			return new UserSeat[]{BOTTOM, RIGHT};
		}
	}



}
