/*
 * Enumerates the commands the game flow can issue; each constant stores a string identical to its
 * own constant name, and getName returns that string.
 */
package app.game2;

public enum GameCommand {

    CLEAR_ALL("CLEAR_ALL"),
    START_GAME("START_GAME"),
    DEAL_CARDS("DEAL_CARDS"),
    SELECT_TARGETS_FOR_USER("SELECT_TARGETS_FOR_USER"),
    SELECT_TRUMP_CARD("SELECT_TRUMP_CARD"),
    DO_FOR_CARD_EXCHANGE("DO_FOR_CARD_EXCHANGE"),
    HANDLE_CARD_EXCHANGE_TURN("HANDLE_CARD_EXCHANGE_TURN"),
    GIVE_USER_TURN("GIVE_USER_TURN"),
    MSG_TURN_NEXT_USER("MSG_TURN_NEXT_USER"),
    HANDLE_HAND_WINNER("HANDLE_HAND_WINNER"),
    CREATE_SCORE_BOARD("CREATE_SCORE_BOARD"),
    OPEN_SCORE_BOARD("OPEN_SCORE_BOARD"),
    START_NEW_ROUND("START_NEW_ROUND"),
    START_NEW_GAME("START_NEW_GAME");

    /**
     * Public and non-final, so outside code can reassign the string, and getName then returns the
     * changed value.
     */
    public String name;

    private GameCommand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
