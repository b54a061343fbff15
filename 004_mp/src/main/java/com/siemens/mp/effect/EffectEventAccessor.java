/*
 * Ignores each handled event, and its toString returns null for any event.
 */
package com.siemens.mp.effect;

import com.siemens.mp.impl.event.Event;

final class EffectEventAccessor {
  public void handleEvent(Event ev) {
  }

  public String toString(Event ev) {
    return null;
  }
}
