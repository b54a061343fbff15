package com.siemens.mp.util;

/**
 * The Java help system. If the application wants to inform the user about the
 * currently active task it can open the help system on a given topic.
 */
public class HelpSystem {

	/**
	 * Opens the help system at the given topic.
	 * 
	 * @param topicName topic to look for
	 */
	public static native void openHelpDialog(String topicName);
}
