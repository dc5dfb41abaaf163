/*
 * MIDlet entry point: the constructor publishes itself in the static instance field and builds the
 * Engine. Pausing stops sound and raises an Engine flag, and destruction saves settings, then
 * clears Engine.running.
 */
package LORLEZA;

import javax.microedition.midlet.MIDlet;

public class LORLEZA_2 extends MIDlet {
   private Engine engine;
   public static LORLEZA_2 instance;

   public LORLEZA_2() {
      LORLEZA_2.instance = this;
      this.engine = new Engine(this);
   }

   protected void startApp() {
   }

   protected void pauseApp() {
      try {
         Thread.sleep(500L);
      } catch (Exception e) {
      }

      DeviceSound.stop();
      if (this.engine != null) {
         Engine.handleEvent = true;
      }

   }

   protected void destroyApp(boolean unconditional) {
      Engine.saveRMS(Engine.RMS_SETTINGS);
      Engine.running = false;
   }
}
