/*
 * Gives Gson the generic ArrayList<CardView> type, returned by CardView.getTypeTokenArrayList.
 */
package app.cards;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class CardListTypeToken extends TypeToken<ArrayList<CardView>>
{

}
