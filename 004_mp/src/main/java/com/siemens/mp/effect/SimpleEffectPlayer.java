/*
 * Builds an effect player that discards loop and effect and passes 0, 0 to BasicEffectPlayer.
 */
package com.siemens.mp.effect;

class SimpleEffectPlayer extends BasicEffectPlayer {

	SimpleEffectPlayer(int loop, int effect) {
		super(0, 0);

	}
}
