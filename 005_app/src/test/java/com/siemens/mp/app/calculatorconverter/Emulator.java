package com.siemens.mp.app.calculatorconverter;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts a MIDlet of 005_app in MicroEmulator (headless, 005_app.jad) and reads its screen. */
final class Emulator {

	static void start(String pMidlet) {
		Headless.main(new String[] { "--usesystemclassloader", "--device", "phone/device.xml", pMidlet,
				"--propertiesjad", "../005_app.jad" });
	}

	static DisplayAccess display(MIDlet pMidlet) {
		return MIDletBridge.getMIDletAccess(pMidlet).getDisplayAccess();
	}

	/** The strings the current screen draws, each followed by '|'. */
	static String shown(DisplayAccess pDisplay) {
		final StringBuffer sb = new StringBuffer();
		pDisplay.paint(new Graphics() {
			public void drawString(String s, int x, int y, int anchor) {
				sb.append(s).append('|');
			}
		});
		return sb.toString();
	}

	/** Waits until pCondition holds, at most pSeconds. */
	static boolean await(java.util.concurrent.Callable<Boolean> pCondition, int pSeconds) throws Exception {
		for (int i = 0; i < pSeconds * 20; i++) {
			if (pCondition.call()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}
}
