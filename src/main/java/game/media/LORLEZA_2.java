package game.media;

import javax.microedition.midlet.MIDlet;

public class LORLEZA_2 extends MIDlet {
   private Settings engine;
   public static LORLEZA_2 instance;

   public LORLEZA_2() {
      LORLEZA_2.instance = this;
      this.engine = new Settings(this);
   }

   protected void startApp() {
   }

   /**
    * Waits half a second, then stops music and marks the game paused. The flag is set only once
    * the constructor has built the engine.
    */
   protected void pauseApp() {
      try {
         Thread.sleep(500L);
      } catch (Exception e) {
      }

      Music.stop();
      if (this.engine != null) {
         Settings.paused = true;
      }

   }

   protected void destroyApp(boolean unconditional) {
      Settings.shutdown(0);
      Settings.running = false;
   }
}
