package com.siemens.mp.impl.event;

/**
 * a class representing events
 */
public class Event {
  /**
   * maximum number of all events to be handled within the system
   */
  public static final int MAX_NUMBER_OF_EVENTS = 50;
  /**
   * Internal use only
   */
  public static final int MAX_NUMBER_OF_EVENTS_PER_CLASS = 500;
  /**
   * maximum number of int arguments
   */
  public static final int MAX_NUMBER_OF_INT = 2;
  /**
   * maximum number of Object arguments
   */
   public static final int MAX_NUMBER_OF_OBJECT = 2;
   

  /**
   * Both constructors are package-private, so events can be created only inside this package.
   */
  Event() {}

  /**
   * Class and ID are not stored, and the getters return 0 regardless.
   */
  Event(int eventClass, int eventId) {
  }
  
  public int getEventClass() {
    return 0;
  }

  /**
   * retrieves the event ID.<br>
   * @return the event ID
   */
  public int getEventId() {
    return 0;
  }

  /**
   * retrieves the priority of the event
   * @return priority of the event
   */
  public int getPrio() {
    return 0;
  }

  /**
   * retrieves object arguments for the event
   * @return object arguments
   */
  public Object[] getObjectArgs() {
    return null;
  }

  /**
   * retrieves integer arguments for the event
   * @return int arguments
   */
  public int[] getIntArgs() {
    return null;
  }

  /**
   * getObjArg
   *
   * @param i int
   * @return Object
   */
  public Object getObjArg(int i) {
    // The index is not checked against MAX_NUMBER_OF_OBJECT; null comes back for any i.
    return null;
  }

  /**
   * getIntArg
   *
   * @param i int
   * @return int
   */
  public int  getIntArg(int i) {
    // Returns 0 for any index, including ones past MAX_NUMBER_OF_INT.
    return 0;
  }

  /**
   * hashCode
   *
   * @return int
   */
  public int hashCode() {
    return 0;
  }
  
  /**
   * compares this event with another object
   * @param obj Object
   * @return true if equal, false otherwise
   */
  public boolean equals(Object obj) {
    return false;
  }
}
