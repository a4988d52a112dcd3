/*
 * Names the two game modes with their display strings; DO_TEEN_PANCH selects three seats and the
 * center-card images.
 */
package app.cards;

public enum GameType
{
    DO_TEEN_PANCH("DoTeenPanch"),SEVEN_EIGHT("SevenEight");

    public String gameType;

    GameType(String gameType)
    {
        this.gameType=gameType;
    }

    public String getGameType()
    {
        return gameType;
    }

}
