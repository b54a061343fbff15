/*
 * Hosts the game: the first startApp creates the CTcanvas, later calls do nothing, and destroyApp
 * sets the canvas quit flag that stops the SoundPlayer loop.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class CTmidlet extends MIDlet {
	CTcanvas canvas;
	CTmidlet midlet;

	public final void startApp() {
		if (midlet == null)
		{
			midlet = this;
			if (canvas == null)
			{
				canvas = new CTcanvas(this);
				// Returning here skips setCurrent, so the first start never makes the new canvas
				// current here.
				return;
			}
			Display.getDisplay(midlet).setCurrent(canvas);
		}
	}

	public final void pauseApp() {}

	final void exit() {
		if (canvas != null) {
			canvas = null;
			this.notifyDestroyed();
		}
	}

	public final void destroyApp(boolean unconditional) {
		if (canvas != null) {
			CTcanvas.instance.quit = true;
		}
	}
}
