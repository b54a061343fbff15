import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * CTmidlet's canvas: it shows itself, starts the sound worker and asks it for the sounds of the
 * keys. Its screen is a plain placeholder for the missing game art.
 */
final class CTcanvas extends Canvas implements Runnable
{
	/** The running instance. */
	static CTcanvas instance;

	/** The quit flag: set by destroyApp; the sound worker and this canvas's loop end on it. */
	volatile boolean quit;
	/** The sound request: 1 while a play is pending, -1 when none is. */
	volatile int request;
	/** The slot to play. */
	volatile int slot;

	CTmidlet midlet;
	SoundPlayer sound;

	CTcanvas(CTmidlet midlet)
	{
		instance = this;
		this.midlet = midlet;
		Display.getDisplay(midlet).setCurrent(this);
		sound = new SoundPlayer();
		sound.init();
		sound.preload();
		new Thread(this).start();
	}

	/** Wakes the worker for pending requests until the quit flag is set, then stops and ends it. */
	public void run()
	{
		while (!quit)
		{
			sound.wake();
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{}
		}
		sound.stopAll();
		while (sound.isAlive())
		{
			synchronized (sound)
			{
				sound.notify();
			}
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{}
		}
	}

	/** Keys 1 to 6 play slots 0 to 5, 0 stops all sounds, # leaves. */
	protected void keyPressed(int key)
	{
		if (key >= KEY_NUM1 && key <= KEY_NUM6)
		{
			slot = key - KEY_NUM1;
			request = 1;
			sound.wake();
		}
		else if (key == KEY_NUM0)
			sound.stopAll();
		else if (key == KEY_POUND)
		{
			midlet.destroyApp(true);
			midlet.exit();
		}
	}

	protected void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.drawString("1-6: play sound", 2, 2, Graphics.TOP | Graphics.LEFT);
		g.drawString("0: stop", 2, 18, Graphics.TOP | Graphics.LEFT);
		g.drawString("#: exit", 2, 34, Graphics.TOP | Graphics.LEFT);
	}

	/** Reads a whole JAR resource. */
	byte[] readResource(String name)
	{
		try
		{
			InputStream in = getClass().getResourceAsStream(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[256];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			in.close();
			return out.toByteArray();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * The Nokia ringing tone for a slot. The tunes are missing: every slot gets the same silent
	 * placeholder, one quarter-note pause in valid form.
	 */
	byte[] ringingTone(int slot)
	{
		return new byte[] { 0x02, 0x4A, 0x3A, 0x40, 0x04, 0x00, 0x02, 0x41, 0x00, 0x00 };
	}
}
