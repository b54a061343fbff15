package com.siemens.mp.effect;

import java.io.InputStream;

import javax.microedition.media.MediaException;

/**
 * Static factory only; the private constructor prevents instances.
 */
public final class EffectManager {
	
	private EffectManager(){}
	
	/**
	 * creates a pattern effect player given an URL
	 * @param locator the url
	 * @param loop number of loops, use 1 to play once, LOOP_INDEFINITELY for infinite
	 *        loop in connection with setDelayedLoopCount
	 * @return pattern effect player
	 * @exception MediaException if the player cannot be created
	 */
	public static EffectPlayer createPlayer(String locator, int loop)
			throws MediaException {
		// Returns null for every locator and loop count, so callers must check the result before
		// use.
		return null;
	}

	/**
	 * creates a rhythm synchronous pattern effect player
	 * @param loop number of loops, use 1 to play once, LOOP_INDEFINITELY for infinite
	 *        loop in connection with setDelayedLoopCount
	 * @return pattern effect player
	 * @exception MediaException if the player cannot be created
	 */
	public static EffectPlayer createRythmSyncPlayer(int loop)
			throws MediaException {
		return null;
	}

	/**
	 * creates a simple effect player that just exploits an effect once
	 * @param effect EffectPlayer.LIGHT, EffectPlayer.VIBRA, EffectPlayer.VIBRA_LIGHT
	 * @return simple effect player
	 * @exception MediaException if the player cannot be created
	 */
	public static EffectPlayer createPlayer(int effect) throws MediaException {
		// The effect codes are the EffectPlayer constants 1 to 3, but any value, valid or not,
		// yields null.
		return null;
	}

	/**
	 * creates a pattern effect player given an input stream
	 * @param stream the stream to read the pattern from
	 * @param loop number of loops, use 1 to play once, LOOP_INDEFINITELY for infinite
	 *        loop in connection with setDelayedLoopCount
	 * @return pattern effect player
	 * @exception MediaException if the player cannot be created
	 */
	public static EffectPlayer createPlayer(InputStream stream, int loop)
			throws MediaException {
		// The stream is neither read nor closed here, so the caller keeps ownership of it.
		return null;
	}

}
