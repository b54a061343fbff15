package com.siemens.mp.app;

import com.siemens.mp.global.ResourceException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

/**
 * Base of the application MIDlets: its texts by id (/texts.txt, one "id=text" a line), its
 * bitmaps by id (/bitmaps/id.png) and its help pages by id (/help/id.txt), all UTF-8 resources.
 */
public abstract class Application extends MIDlet {

	private static final int TEXT_HELP = 1;
	private static final int TEXT_BACK = 2;

	private static Hashtable sTexts;
	/** The application last built; its display shows the help pages. */
	private static Application sApplication;

	public static final Command BACK_COMMAND = new Command(getLocalizedText(TEXT_BACK), Command.BACK, 1);

	protected Application() {
		sApplication = this;
	}

	/** The text of pId; never null, and "#pId" when there is no such text. */
	public static synchronized String getLocalizedText(int pId) {
		if (sTexts == null) {
			sTexts = new Hashtable();
			try {
				String all = readResource("/texts.txt", 0);
				int start = 0;
				while (start < all.length()) {
					int end = all.indexOf('\n', start);
					if (end < 0) {
						end = all.length();
					}
					String line = all.substring(start, end);
					int eq = line.indexOf('=');
					if (eq > 0) {
						sTexts.put(Integer.valueOf(line.substring(0, eq).trim()),
								line.substring(eq + 1).trim().replace('|', '\n'));
					}
					start = end + 1;
				}
			} catch (ResourceException e) {
				System.out.println("texts: " + e.getMessage());
			}
		}
		String text = (String) sTexts.get(new Integer(pId));
		return text != null ? text : "#" + pId;
	}

	/** The bitmap of pId, or null when there is none. */
	public static Image getBitmap(int pId) {
		try {
			return Image.createImage("/bitmaps/" + pId + ".png");
		} catch (IOException e) {
			return null;
		}
	}

	/** Shows the help page pId; its Back command returns to the screen shown before. */
	public static void openHelpResource(int pId) {
		if (sApplication == null) {
			return;
		}
		final Display display = Display.getDisplay(sApplication);
		final Displayable previous = display.getCurrent();
		String text;
		try {
			text = readResource("/help/" + pId + ".txt", pId);
		} catch (ResourceException e) {
			text = e.getMessage();
		}
		Form help = new Form(getLocalizedText(TEXT_HELP));
		help.append(new StringItem(null, text));
		help.addCommand(BACK_COMMAND);
		help.setCommandListener(new CommandListener() {
			public void commandAction(Command pCommand, Displayable pDisplayable) {
				display.setCurrent(previous);
			}
		});
		display.setCurrent(help);
	}

	private static String readResource(String pName, int pId) throws ResourceException {
		InputStream in = Application.class.getResourceAsStream(pName);
		if (in == null) {
			throw new ResourceException(pId, pName + " not found");
		}
		try {
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			StringBuffer sb = new StringBuffer();
			int c;
			while ((c = reader.read()) != -1) {
				if (c != '\r') {
					sb.append((char) c);
				}
			}
			return sb.toString();
		} catch (IOException e) {
			throw new ResourceException(pId, pName + ": " + e.getMessage());
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
