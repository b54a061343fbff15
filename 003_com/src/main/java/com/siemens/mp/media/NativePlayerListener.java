/*
 * Keeps a list of registrations, each pairing a PlayerListener with the Player it was registered
 * for, and sends integer event codes to them. addListener and removeListener edit the list by
 * reference. event maps a code to an event-name string and calls playerUpdate on each registration
 * in the order added.
 */
package com.siemens.mp.media;

import java.util.Enumeration;
import java.util.Vector;

public class NativePlayerListener {
  /**
   * ListenerContainer entries in registration order.
   */
  Vector listeners = new Vector(2);
  Player parent;


  /**
   * Codes accepted by event. NO_EVENT and any code outside 0..7 notify nobody.
   */
  final static int NO_EVENT =  -1;
  final static int STARTED = 0;
  final static int STOPPED = 1;
  final static int END_OF_MEDIA = 2;
  final static int DURATION_UPDATED = 3;
  final static int DEVICE_UNAVAILABLE = 4;
  final static int VOLUME_CHANGED = 5;
  final static int ERROR = 6;
  final static int CLOSED = 7;
  boolean running = false;


  NativePlayerListener() {
  }

  /**
   * A listener already present (same reference) is ignored, so it is stored once and keeps the
   * player from its first registration.
   */
  void addListener(PlayerListener pl, Player parent) {
    Enumeration e = listeners.elements();
    while (e.hasMoreElements()) {
      ListenerContainer pc = (ListenerContainer) e.nextElement();
      if (pl == pc.listener)
        return;
    }
    ListenerContainer pc = new ListenerContainer(parent, pl);
    listeners.addElement(pc);
  }

  /**
   * Matches by reference identity, not equals.
   */
  void removeListener(PlayerListener pl) {
    Enumeration e = listeners.elements();
    while (e.hasMoreElements()) {
      ListenerContainer pc = (ListenerContainer) e.nextElement();
      if (pl == pc.listener)
        listeners.removeElement(pc);
    }
  }

  public void event(int type) {
    String eventType = null;

    switch (type) {
      case NativePlayerListener.NO_EVENT:
      {
        break;
      }
      case NativePlayerListener.STARTED:
      {
        eventType = "started";
        break;
      }
      case NativePlayerListener.STOPPED:
      {
        eventType = "stopped";
        break;
      }
      case NativePlayerListener.END_OF_MEDIA:
      {
        eventType = "endOfMedia";
        break;
      }
      case NativePlayerListener.DURATION_UPDATED:
      {
        eventType = "durationUpdated";
        break;
      }
      case NativePlayerListener.DEVICE_UNAVAILABLE:
      {
        eventType = "deviceUnavailable";
        break;
      }
      case NativePlayerListener.VOLUME_CHANGED:
      {
        eventType = "volumeChanged";
        break;
      }
      case NativePlayerListener.ERROR:
      {
        eventType = "error";
        break;
      }
      case NativePlayerListener.CLOSED:
      {
        eventType = "closed";
        break;
      }
    }

    // Null means NO_EVENT or an unknown code. For example, event(9) matches no case, so no
    // listener is called.
    if (eventType != null) {
      Enumeration e = listeners.elements();
      while (e.hasMoreElements()) {
        ListenerContainer pc = (ListenerContainer) e.nextElement();

        if (pc != null) {
          // let the native player handle reaching the end before listeners are told
          if (type == NativePlayerListener.END_OF_MEDIA) {
            // Runs once per registration, so with three listeners endOfMedia is called three
            // times. Any exception, including a failed cast, is caught so that playerUpdate still
            // runs.
            try {
              ((NativePlayer) pc.player).endOfMedia();
            } catch (Exception e1) {
              System.out.println("Exception");
            }
          }
          // No event data is passed for any of these events.
          pc.listener.playerUpdate(pc.player, eventType, null);
        }
      }
    }
  }

  class ListenerContainer {

    Player player;
    PlayerListener listener;

    ListenerContainer(Player player, PlayerListener listener) {
      this.player = player;
      this.listener = listener;
    }
  }
}
