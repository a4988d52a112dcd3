/*
 * Lists the four suits plus NULL for no suit, each with a numeric value, a one-letter code and a
 * title. The value sets suit order in the comparators, and the code is the letter used in card
 * code strings.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum CardSuit implements Serializable
{
    SPADE(0,"s", "Spade"),HEART(1,"h", "Hearts"),CLUB(2,"c", "Club"),DIAMOND(3,"d", "Diamond"), NULL(-1,"n", "None");

    @SerializedName("CardSuitIntString")
    public String code;

    @SerializedName("CardSuitTitle")
    public  String title;

    @SerializedName("CardSuitIntValue")
    public int value;


    CardSuit(int value, String code, String title)
    {
        this.value = value;
        this.title = title;
        this.code = code;
    }

    public static CardSuit fromCode(String code)
    {
        // Lower-casing makes the match case-insensitive, so "H" gives HEART; any other letter, "n"
        // included, gives NULL.
        switch(code.toLowerCase())
        {
            case "s":

                return SPADE;
            case "h":
                return HEART;
            case "c":
                return CLUB;
            case "d":
                return DIAMOND;
            default:
                return NULL;
        }

    }



    public String getCode()
    {
        return code;
    }

    public String getTitle()
    {
        return title;
    }

    public int getValue()
    {
        return value;
    }



}
