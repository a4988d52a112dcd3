/*
 * Menu commands with codes 100 and 101, the same values GameAction uses, so a code alone does not
 * tell the two enums apart.
 */
package menu;

public enum MenuAction {
    ScoreBoard(100),
    Profile(101);

    public int code;

    MenuAction(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
