/*
 * Holds no members, and its private constructor blocks instantiation from other classes.
 */
package com.siemens.mp.effect;

class PlayerFactory {
	private PlayerFactory() {
	}
}
