/*
 * Game commands, each with a fixed int code; the declaration order differs from the code order, so
 * use getCode, not ordinal().
 */
package menu;

public enum GameAction {
    ClosePlaying(100),
    StartNewRound(102),
    StartNewGame(101);

    public int code;

    GameAction(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
