/*
 * Holds one menu screen: a title, item labels, the selected index, links to the previous and next
 * menus, and a type from the MENU_ constants.
 */
package LORLEZA;

public class Menu {
    public String title;
    public String[] text;
    public int cursor;
    public Menu previous;
    public Menu next;
    public int type;
    public static final int MENU_ROOT = 0;
    public static final int MENU_SUB = 1;
    public static final int MENU_FORM = 2;
    public static final int MENU_STAGE_SELECT = 3;

    public Menu(String title, String[] text, int type) {
        super();
        this.title = title;
        this.text = text;
        this.type = type;
    }

    public int length() {
        // The stage select menu always has six entries
        return this.type == MENU_STAGE_SELECT ? 6 : this.text.length;
    }

    public void updateItem(String what) {
        // Writes into the array passed to the constructor, so the caller's array changes too.
        this.text[this.cursor] = what;
    }
}
