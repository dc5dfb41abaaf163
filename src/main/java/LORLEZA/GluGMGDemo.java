/*
 * Handles the game's demo and upsell modes. init reads JAD attributes through getProperty into
 * static mode fields. The menu and painting methods then use those modes to pick localized strings
 * and screen layout. Each mode is forced to 0 when its URL attribute is absent, so a non-zero mode
 * always comes with a URL. Text comes from STRINGS_GMGDEMO, indexed first by _LOCALE and then by a
 * STRING_ constant, mixed with Engine.text entries. init must run after LORLEZA_2.instance is
 * set, because getProperty and platRequest cast it to MIDlet.
 */
package LORLEZA;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class GluGMGDemo {
    /**
     * Selects the row of STRINGS_GMGDEMO and of both message arrays: 0 English, 1 French, 2
     * Italian, 3 German, 4 Spanish, as the rows hold. A value outside 0..4 throws
     * ArrayIndexOutOfBoundsException in every text lookup.
     */
    public static byte _LOCALE = 0;
    /**
     * Column indices into each STRINGS_GMGDEMO row. Every row has 14 entries, so 0..13 are valid.
     */
    public static final byte STRING_GET_THE_GAME = 0;
    public static final byte STRING_START_TRIAL = 1;
    public static final byte STRING_START = 2;
    public static final byte STRING_GET_IT = 3;
    public static final byte STRING_MENU = 4;
    public static final byte STRING_FREE_TRIAL = 5;
    public static final byte STRING_TRIAL_OVER = 6;
    public static final byte STRING_DOWNLOAD_NOW1 = 7;
    public static final byte STRING_DOWNLOAD_NOW2 = 8;
    public static final byte STRING_FIRST_LEVEL1 = 9;
    public static final byte STRING_FIRST_LEVEL2 = 10;
    public static final byte STRING_EXIT = 11;
    public static final byte STRING_EXIT_DEMO = 12;
    public static final byte STRING_GMG = 13;
    private static final String[][] STRINGS_GMGDEMO = {
        {"GET THE GAME!", "START TRIAL", "START", "GET IT", "MENU", "FREE TRIAL", "TRIAL OVER!", "DOWNLOAD THE", "FULL GAME NOW!", "FIRST LEVEL", "FOR FREE", "EXIT", "EXIT DEMO", "GET MORE GAMES"},
        {"Achetez ce jeu !", "Lancez la d\u00e9mo", "Commencer", "T\u00e9l\u00e9charger", "Menu", "D\u00e9mo gratuite", "D\u00e9mo Termin\u00e9e !", "Telechargez le jeu", "complet maintenant !", "Premier niveau", "gratuit", "QUITTER", "QUITTER LA D\u00c9MO", "PLUS DE JEUX"},
        {"Compra il gioco!", "Inizia prova", "Iniziare", "Scarica", "Menu Principale", "Prova gratuita", "Prova finita!", "Scarica il gioco", "completo ora!", "Primo livello", "gratuito", "ESCI", "FINE PROVA", "ALTRI GIOCHI"},
        {"Hol\' dir das Spiel!", "Test Starten", "Start", "Hol\'s dir", "Hauptmen\u00fc", "FREIE TESTVERSION", "Testzeit vorbei!", "Laden dir die Vollversion", "jetzt herunter!", "Der erste Level", "ist gratis", "BEENDEN", "DEMO BEENDEN", "MEHR SPIELE"},
        {"\u00a1Compra el juego!", "Iniciar la demo", "Iniciar", "Descargar", "Men\u00fa Principal", "Demo gratis", "\u00a1Demo terminada!", "\u00a1Desc\u00e1rgate la versi\u00f3n", "completa del juego!", "El primer nivel", "es gratis", "SALIR", "FINALIZAR DEMO", "M\u00c1S JUEGOS"}
    };
    /**
     * Indexed by _LOCALE, in the same language order as the STRINGS_GMGDEMO rows.
     */
    public static final String[] STRING_DEMO_OVER_MSG = {"You have reached the end of the demo. But don\'t worry - get the full version from your operator\'s game service now! Just click on the home page icon in your phone\'s main menu, or use your phone browser and enter the address.", "La d\u00e9mo est termin\u00e9e. Mais ne vous inqui\u00e9tez pas - vous pouvez d\u00e8s maintenant obtenir la version compl\u00e8te du jeu aupr\u00e8s de votre op\u00e9rateur! Il suffit de cliquer sur l\'ic\u00f4ne de d\u00e9marrage dans le menu principal de votre t\u00e9l\u00e9phone, ou bien d\'utiliser votre navigateur et d\'entrer l\'adresse.", "Sei arrivato alla fine della demo. Non preoccuparti, puoi ottenere subito la versione completa dal servizio giochi del tuo operatore! Clicca sull\'icona della homepage nel menu del tuo telefono, oppure apri il browser e inserisci l\'indirizzo.", "Du hast das ende der demo erreicht. Aber keine sorge - hol dir jetzt die vollversion von deinem anbieter! Klicke dazu einfach auf das homepage-symbol im hauptmen\u00fc deines handys oder gib die adresse im browser deines handys ein.", "La versi\u00f3n de demostraci\u00f3n ha caducado, pero no te preocupes. Puedes conseguir la versi\u00f3n completa a trav\u00e9s del portal de juegos de tu operadora. Haz clic en el icono de la p\u00e1gina de inicio del men\u00fa principal de tu tel\u00e9fono, o introduce la direcci\u00f3n del portal en el navegador de tu m\u00f3vil."};
    public static final String[] STRING_GMG_NOBROWSE_MSG = {"Get more great games from your operator\'s game service! Just click on the homepage icon in your phone\'s main menu, or use your phone browser and enter the address!", "Obtenez plus de jeux par le biais des services de votre op\u00e9rateur ! Il suffit de cliquer sur l\'ic\u00f4ne de d\u00e9marrage dans le menu principal de votre t\u00e9l\u00e9phone, ou bien d\'utiliser votre navigateur et d\'entrer l\'adresse !", "Scarica altri grandi giochi dal servizio giochi del tuo operatore! Clicca sull\'icona della homepage nel menu principale del tuo telefono, oppure usa il browser del telefono e inserisci l\'indirizzo.", "Hol\' dir noch mehr spiele vom spieledienst deines anbieters! Klicke dazu einfach auf das homepage-symbol im hauptmen\u00fc deines handys oder gib die adresse im browser deines handys ein!", "\u00a1Desc\u00e1rgate m\u00e1s juegos con el servicio de juegos de tu operadora! Haz clic en el icono de la p\u00e1gina de inicio del men\u00fa principal de tu tel\u00e9fono o utiliza el navegador de tu m\u00f3vil y escribe la direcci\u00f3n del portal."};
    /**
     * Attribute names. init passes the same literals directly rather than these constants, so
     * renaming an attribute means changing both places.
     */
    private static final String JAD_FLAG_CREDIT_DISABLE = "DevCreditDisable";
    private static final String JAD_FLAG_UPSELL_MODE = "ms-upSell";
    private static final String JAD_FLAG_UPSELL_URL = "ms-upSellUrl";
    private static final String JAD_FLAG_DEMO_MODE = "ms-demoMode";
    private static final String JAD_FLAG_DEMO_URL = "ms-demoUrl";
    public static String mDemoURL;
    public static String mUpsellURL;
    /**
     * Upsell mode from ms-upSell. A positive value adds GET MORE GAMES to the main menu, and 0
     * leaves it out.
     */
    public static int mUpsell;
    /**
     * Demo mode from ms-demoMode. With 2 the menu gets GET THE GAME! and the demo-over screen gets
     * the download lines; with 1 that screen shows only the trial-over text.
     */
    public static int mDemo;
    public static boolean demoQuit;
    public static boolean mDevCreditDisable;

    public GluGMGDemo() {
        super();
    }

    public static void init() {
        // Any value other than a case-insensitive "true" sets false. An absent attribute leaves
        // the previous value in place.
        String property = GluGMGDemo.getProperty("DevCreditDisable");
        if(property != null) {
            GluGMGDemo.mDevCreditDisable = property.toLowerCase().equals("true");
        }

        property = GluGMGDemo.getProperty("ms-upSell");
        if(property != null) {
            // A non-numeric value falls back to 0 in the catch below.
            try {
                GluGMGDemo.mUpsell = Integer.parseInt(property);
            }
            catch(NumberFormatException e) {
                GluGMGDemo.mUpsell = 0;
            }

            // Values above 2 are reset to 0. Negative numbers pass through and act as off wherever
            // mUpsell > 0 is tested.
            if(GluGMGDemo.mUpsell > 2) {
                GluGMGDemo.mUpsell = 0;
            }
        }

        // Checked after the mode, so a missing URL disables upsell even when ms-upSell was valid:
        // ms-upSell=1 with no ms-upSellUrl gives mUpsell 0.
        GluGMGDemo.mUpsellURL = GluGMGDemo.getProperty("ms-upSellUrl");
        if(GluGMGDemo.mUpsellURL == null) {
            GluGMGDemo.mUpsell = 0;
        }

        property = GluGMGDemo.getProperty("ms-demoMode");
        if(property != null) {
            try {
                GluGMGDemo.mDemo = Integer.parseInt(property);
            }
            catch(NumberFormatException e) {
                GluGMGDemo.mDemo = 0;
            }

            if(GluGMGDemo.mDemo > 2) {
                GluGMGDemo.mDemo = 0;
            }
        }

        // Same rule as for upsell: no ms-demoUrl means mDemo becomes 0.
        GluGMGDemo.mDemoURL = GluGMGDemo.getProperty("ms-demoUrl");
        if(GluGMGDemo.mDemoURL == null) {
            GluGMGDemo.mDemo = 0;
        }
    }

    /**
     * getAppProperty returns null for an attribute that is not defined, and init's null checks
     * rely on that.
     */
    public static String getProperty(String s) {
        return ((MIDlet)(LORLEZA_2.instance)).getAppProperty(s);
    }

    /**
     * Returns platformRequest's result, which is true when the MIDlet must exit before the request
     * is served. Any exception, such as ConnectionNotFoundException for an unsupported URL, is
     * also reported as true.
     */
    public static boolean platRequest(String s) {
        try {
            return ((MIDlet)(LORLEZA_2.instance)).platformRequest(s);
        }
        catch(Exception e) {
            return true;
        }
    }

    /**
     * Upsell is checked first and outranks demo mode 2. Upsell gives five items: Engine.text[5],
     * GET MORE GAMES, then Engine.text 6–8. Demo mode 2 gives GET THE GAME! and START TRIAL before
     * the same three. Otherwise there are four items, starting with START TRIAL. An item's index
     * therefore depends on the mode: Engine.text[6] is index 2 in the first two cases and index 1
     * in the last.
     */
    public static final String[] getMainMenu() {
        String[] items;
        if(GluGMGDemo.mUpsell > 0) {
            items = new String[]{Engine.text[5], GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][13], Engine.text[6], Engine.text[7], Engine.text[8]};
        } else if(GluGMGDemo.mDemo == 2) {
            items = new String[]{GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][0], GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][1], Engine.text[6], Engine.text[7], Engine.text[8]};
        } else {
            items = new String[]{GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][1], Engine.text[6], Engine.text[7], Engine.text[8]};
        }

        return items;
    }

    /**
     * Always three items, leaving out Engine.text[7] and ignoring the upsell and demo modes.
     */
    public static final String[] getMainMenuNoSound() {
        return new String[]{GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][1], Engine.text[6], Engine.text[8]};
    }

    /**
     * index is one of the STRING_ constants; any value above 13 throws.
     */
    public static final String getText(byte index) {
        return GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][index];
    }

    /**
     * Overwrites the shared Engine.text[24] slot with the localized EXIT DEMO label, so _LOCALE
     * must already be set when this runs.
     */
    public static final void setExitDemoText() {
        Engine.text[24] = GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][12];
    }

    /**
     * Draws three lines centred on x 120 with anchor 17, which is Graphics.TOP|HCENTER. FREE TRIAL
     * goes at y 112, FIRST LEVEL at 128 and FOR FREE at 144; since x is 0, the offsets reduce to
     * ±16.
     */
    public static void paintDemoStart(Graphics g) {
        int y = 128;
        int centerX = 120;
        int x = 0;
        Engine.paintDropString(g, GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][5], centerX, y - x - 16, 17, -1118482, -15378944);
        Engine.paintDropString(g, GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][9], centerX, y + x, 17, -1118482, -15378944);
        Engine.paintDropString(g, GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][10], centerX, y + (x << 1) + 16, 17, -1118482, -15378944);
    }

    public static void paintDemoOver(Graphics g) {
        int y = 112;
        int centerX = 120;
        int x = 0;
        // FREE TRIAL at the top (y 2) and TRIAL OVER! at y 112 are drawn in every mode.
        Engine.paintDropString(g, GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][5], centerX, 2, 17, -1118482, -15378944);
        Engine.paintDropString(g, GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][6], centerX, y - x, 17, -1118482, -15378944);
        // Only mode 2 adds the download lines, moving y from 112 to 133 and then 149. Modes 0 and
        // 1 stop after TRIAL OVER!.
        if(GluGMGDemo.mDemo != 1) {
            if(GluGMGDemo.mDemo == 2) {
                y += 21;
                Engine.paintDropString(g, GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][7], centerX, y + x, 17, -1118482, -15378944);
                y += 16;
                Engine.paintDropString(g, GluGMGDemo.STRINGS_GMGDEMO[_LOCALE][8], centerX, y + (x << 1), 17, -1118482, -15378944);
            }
        }
    }
}
