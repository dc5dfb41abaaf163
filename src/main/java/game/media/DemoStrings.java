/*
 * Supplies localized demo and upsell texts and reads the demo configuration from application
 * properties. loadAppProperties sets upsellMode and demoMode, which buildMenuOptions and
 * drawEndTexts then read to choose the menu layout and the end-screen lines. Every text lookup
 * indexes localizedTexts by the static language byte first, so a language outside 0 to 4 throws
 * ArrayIndexOutOfBoundsException.
 */
package game.media;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class DemoStrings
{
  /**
   * Row index into localizedTexts; 0 is English, following the row order below.
   */
  public static byte language = 0;

  /**
   * One row per language, each with 14 entries at the same positions: index 1 is the start-trial
   * label and index 12 the exit-demo label in every row.
   */
  private static final String[][] localizedTexts = { 
      { 
        "GET THE GAME!", "START TRIAL", "START", "GET IT", 
        "MENU", "FREE TRIAL", "TRIAL OVER!", "DOWNLOAD THE", 
        "FULL GAME NOW!", "FIRST LEVEL", "FOR FREE", "EXIT", 
        "EXIT DEMO", "GET MORE GAMES" 
      }, 
      {
        "Achetez ce jeu !", "Lancez la démo", "Commencer", "Télécharger", 
        "Menu", "Démo gratuite", "Démo Terminée !", "Telechargez le jeu", 
        "complet maintenant !", "Premier niveau", "gratuit", "QUITTER", 
        "QUITTER LA DÉMO", "PLUS DE JEUX" 
      }, 
      { 
        "Compra il gioco!", "Inizia prova", "Iniziare", "Scarica", 
        "Menu Principale", "Prova gratuita", "Prova finita!", "Scarica il gioco", 
        "completo ora!", "Primo livello", "gratuito", "ESCI", "FINE PROVA", "ALTRI GIOCHI" 
      }, 
      { 
        "Hol' dir das Spiel!", "Test Starten", "Start", "Hol's dir", 
        "Hauptmenü", "FREIE TESTVERSION", "Testzeit vorbei!", "Laden dir die Vollversion", 
        "jetzt herunter!", "Der erste Level", "ist gratis", "BEENDEN", 
        "DEMO BEENDEN", "MEHR SPIELE" 
      }, 
      { 
        "¡Compra el juego!", "Iniciar la demo", "Iniciar", "Descargar", 
        "Menú Principal", "Demo gratis", "¡Demo terminada!", "¡Descárgate la versión", 
        "completa del juego!", "El primer nivel", "es gratis", "SALIR", 
        "FINALIZAR DEMO", "MÁS JUEGOS" 
      } 
  };

  public static final String[] demoMessages = { "You have reached the end of the demo. But don't worry - get the full version from your operator's game service now! Just click on the home page icon in your phone's main menu, or use your phone browser and enter the address.", "La démo est terminée. Mais ne vous inquiétez pas - vous pouvez dès maintenant obtenir la version complète du jeu auprès de votre opérateur! Il suffit de cliquer sur l'icône de démarrage dans le menu principal de votre téléphone, ou bien d'utiliser votre navigateur et d'entrer l'adresse.", "Sei arrivato alla fine della demo. Non preoccuparti, puoi ottenere subito la versione completa dal servizio giochi del tuo operatore! Clicca sull'icona della homepage nel menu del tuo telefono, oppure apri il browser e inserisci l'indirizzo.", "Du hast das ende der demo erreicht. Aber keine sorge - hol dir jetzt die vollversion von deinem anbieter! Klicke dazu einfach auf das homepage-symbol im hauptmenü deines handys oder gib die adresse im browser deines handys ein.", "La versión de demostración ha caducado, pero no te preocupes. Puedes conseguir la versión completa a través del portal de juegos de tu operadora. Haz clic en el icono de la página de inicio del menú principal de tu teléfono, o introduce la dirección del portal en el navegador de tu móvil." };

  public static final String[] upsellMessages = { "Get more great games from your operator's game service! Just click on the homepage icon in your phone's main menu, or use your phone browser and enter the address!", "Obtenez plus de jeux par le biais des services de votre opérateur ! Il suffit de cliquer sur l'icône de démarrage dans le menu principal de votre téléphone, ou bien d'utiliser votre navigateur et d'entrer l'adresse !", "Scarica altri grandi giochi dal servizio giochi del tuo operatore! Clicca sull'icona della homepage nel menu principale del tuo telefono, oppure usa il browser del telefono e inserisci l'indirizzo.", "Hol' dir noch mehr spiele vom spieledienst deines anbieters! Klicke dazu einfach auf das homepage-symbol im hauptmenü deines handys oder gib die adresse im browser deines handys ein!", "¡Descárgate más juegos con el servicio de juegos de tu operadora! Haz clic en el icono de la página de inicio del menú principal de tu teléfono o utiliza el navegador de tu móvil y escribe la dirección del portal." };
  public static String demoUrl;
  public static String upsellUrl;
  /**
   * Set by loadAppProperties; stays 0 when the attribute is missing, not a number, above 2, or has
   * no matching URL attribute, and demoMode follows the same rules.
   */
  public static int upsellMode = 0;

  public static int demoMode = 0;

  public static boolean debugFlag;
  public static boolean devCreditDisabled = false;

  /**
   * Reads JAD or manifest attributes through MIDlet.getAppProperty. Each mode is parsed, reset to
   * 0 on a non-number or a value above 2, and then forced to 0 when its URL attribute is absent,
   * so the URL check wins: ms-upSell "2" with no ms-upSellUrl ends as 0. A negative number passes
   * the range check unchanged.
   */
  public static void loadAppProperties()
  {
    String str;
    // Any casing of "true" enables this; other values set false, and an absent attribute leaves
    // the field as it was.
    if ((str = LORLEZA_2.instance.getAppProperty("DevCreditDisable")) != null)
      devCreditDisabled = str.toLowerCase().equals("true");

    if ((str = LORLEZA_2.instance.getAppProperty("ms-upSell")) != null)
    {
      try
      {
        upsellMode = Integer.parseInt(str);
      } catch (NumberFormatException e) {
        upsellMode = 0;
      }

      if (upsellMode > 2)
        upsellMode = 0;

    }

    if ((upsellUrl = LORLEZA_2.instance.getAppProperty("ms-upSellUrl")) == null)
      upsellMode = 0;

    
    if ((str = LORLEZA_2.instance.getAppProperty("ms-demoMode")) != null)
    {
      try
      {
        demoMode = Integer.parseInt(str);
      } catch (NumberFormatException e) {
        demoMode = 0;
      }

      if (demoMode > 2)
        demoMode = 0;

    }

    if ((demoUrl = LORLEZA_2.instance.getAppProperty("ms-demoUrl")) == null)
      demoMode = 0;

  }

  /**
   * platformRequest returns true when the MIDlet has to exit before the request can be served; any
   * exception also yields true, so a caller cannot tell a failure from that case.
   */
  public static boolean openUrl(String url)
  {
    try {
      return LORLEZA_2.instance.platformRequest(url);
    }
    catch (Exception e) {
      return true;
    }
  }

  /**
   * Upsell takes priority: with upsellMode 1 or 2 the list has five entries, with the localized
   * "more games" text second. Otherwise demoMode 2 gives five entries led by "get the game" and
   * "start trial", and any other combination gives four, starting with "start trial". The last
   * three entries are always Settings.labels 6 to 8.
   */
  public static final String[] buildMenuOptions()
  {
    String[] options;
    if (upsellMode > 0)
    {
      options = new String[] { Settings.labels[5], localizedTexts[language][13], Settings.labels[6], Settings.labels[7], Settings.labels[8]
      };

    }
    else if (demoMode == 2)
    {
      options = new String[] { localizedTexts[language][0], localizedTexts[language][1], Settings.labels[6], Settings.labels[7], Settings.labels[8]
      };

    }
    else
    {
      options = new String[] { localizedTexts[language][1], Settings.labels[6], Settings.labels[7], Settings.labels[8]
      };

    }

    return options;
  }

  public static final String getText(byte index)
  {
    return localizedTexts[language][index];
  }

  /**
   * Overwrites a shared Settings label in place with the text for the current language; a later
   * language change does not update it unless this runs again.
   */
  public static final void setExitText()
  {
    Settings.labels[24] = localizedTexts[language][12];
  }

  /**
   * Draws three lines centred on x 88 (anchor 17 is Graphics.HCENTER | Graphics.TOP), 26 pixels
   * apart at y 51, 77 and 103, all with the same two colour values.
   */
  public static void drawMenuTexts(Graphics g)
  {
    Settings.drawLabel(g, localizedTexts[language][5], 88, 51, 17, -1118482, -15378944);
    Settings.drawLabel(g, localizedTexts[language][9], 88, 77, 17, -1118482, -15378944);
    Settings.drawLabel(g, localizedTexts[language][10], 88, 103, 17, -1118482, -15378944);
  }

  /**
   * The title and "trial over" lines are drawn in every mode; only demoMode 2 adds the two
   * download lines at y 82 and 108.
   */
  public static void drawEndTexts(Graphics g)
  {
    Settings.drawLabel(g, localizedTexts[language][5], 88, 2, 17, -1118482, -15378944);
    Settings.drawLabel(g, localizedTexts[language][6], 88, 51, 17, -1118482, -15378944);

    if (demoMode == 1);
    else if (demoMode == 2)
    {
      Settings.drawLabel(g, localizedTexts[language][7], 88, 82, 17, -1118482, -15378944);
      Settings.drawLabel(g, localizedTexts[language][8], 88, 108, 17, -1118482, -15378944);
    }
  }
}
