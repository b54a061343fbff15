/*
 * Gives EffectProxy a concrete subclass whose public no-argument constructor does nothing.
 */
package com.siemens.mp.effect;

class NativeEffectProxy extends EffectProxy {
	public NativeEffectProxy() {
	}

}
