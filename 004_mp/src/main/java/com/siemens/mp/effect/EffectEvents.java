/*
 * Declares an empty final class with no members, so it cannot be subclassed.
 */
package com.siemens.mp.effect;

final class EffectEvents {
}
