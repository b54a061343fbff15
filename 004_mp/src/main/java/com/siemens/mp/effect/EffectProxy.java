/*
 * Declares an empty abstract base with no members, which NativeEffectProxy extends.
 */
package com.siemens.mp.effect;

abstract class EffectProxy {

}
