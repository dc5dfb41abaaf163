/*
 * Declares state for phone-keypad text entry. It has an input buffer capped at eight characters, a
 * cursor, the current character, a repeat time of 1000 and the last key pressed. MAPPED_KEYS lists
 * key codes 50 to 57, the MIDP codes for number keys 2 to 9.
 */
package LORLEZA;

import javax.microedition.lcdui.Graphics;

public class InputString {
    private static final boolean INPUT_STANDARD_NUMPAD = true;
    private static final int INPUT_KEY_REPEAT_TIME = 1000;
    private static final int INPUT_MAX_LENGTH = 8;
    private static final int MAPPED_STRING_START = 0;
    private static final int MAPPED_STRING_END = 0;
    private static final int[] MAPPED_KEYS = {50, 51, 52, 53, 54, 55, 56, 57};
    private static char[] inputString;
    private static int inputStringLength;
    private static int inputStringCursor;
    private static int inputStringChar;
    private static int inputStringTimer;
    private static int inputStringLastKey;
    private static String inputJoyString;

    public static void initInputString(String text) {
    }

    public static String tickInputString() {
        return null;
    }

    private static void handleKeyInputString(int keyCode) {
    }

    private static void handleJoyInputString() {
    }

    private static void updateStringChar() {
    }

    public static void paintInputString(Graphics g, int x, int y) {
    }
}
