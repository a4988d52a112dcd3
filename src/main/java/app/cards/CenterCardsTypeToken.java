/*
 * Gives Gson the generic HashMap<UserSeat, CardView> type, returned by
 * CardView.getTypeTokenCenterCards.
 */
package app.cards;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class CenterCardsTypeToken extends TypeToken<HashMap<UserSeat, CardView>>
{

}
