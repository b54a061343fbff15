package com.siemens.mp.effect;

import javax.microedition.media.Player;

public interface EffectPlayer extends Player {

	/**
	 * sets the loop count and the delay before playback
	 */
	public abstract void setDelayedLoopCount(int loop, int startTimeout);

	/**
	 * limits the play time of a pattern effect
	 * @param millis the maximum play time in milliseconds
	 */
	public abstract void setMaxPlayTime(int millis);

	public abstract int getType();

	/**
	 * VIBRA_LIGHT is 3, the bitwise OR of LIGHT (1) and VIBRA (2).
	 */
	static final int LIGHT = 1;
	static final int VIBRA = 2;
	static final int VIBRA_LIGHT = 3;

}
