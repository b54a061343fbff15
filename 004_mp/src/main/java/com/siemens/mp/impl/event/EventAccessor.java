package com.siemens.mp.impl.event;

/**
 * this class provides an interface to the internal event task
 */
public abstract class EventAccessor {

  /**
   * Predominant low priority level.
   */
  public static final int PRIO_LOW = 2;
  /**
   * Predominant medium priority level.
   */
  public static final int PRIO_MEDIUM = 1;
  /**
   * Predominant high priority level.
   */
  public static final int PRIO_HIGH = 0;
  
  /**
   * Amount of different priorities
   */
  public static final int NUMBER_OF_PRIOS = 3;

  /**
   * EventAccessor. An event accessor to a specific
   * event class.
   * @param eventClass int
   */
  public EventAccessor(int eventClass) {
  }

  /**
   * handle class events
   * @param ev Event the event to be handled
   */
  public abstract void handleEvent(Event ev);

  /**
   * make reasonable textual representation of the event
   * @param ev the event
   * @return the string for this event
   */
  public String toString(Event ev) {
    // Returns null rather than a string, so callers that log the result must handle null.
    return null;
  }

  /**
   * returns the event class of this accessor
   * @return int the event class with which the accessor was
   * created
   */
  public int getEventClass() {  
    // Always 0 rather than the eventClass given to the constructor, so accessors cannot be told
    // apart by this value.
    return 0;
  }

  /**
   * use event object with all parameters
   * @param event Event the event to add
   */
  public void addEvent(Event event) {
  }

  /**
   * addEvent
   *
   * @param eventID int
   * @param prio int
   */
  public void addEvent(int eventID, int prio) {
  }

  /**
   * add event to be handled by this task
   * @param eventID int
   * @param prio int
   * @param objArg Object
   * @param intArg int
   */
  public void addEvent(int eventID, int prio, Object objArg, int intArg) {
  }

  /**
   * addEvent
   *
   * @param eventID int
   * @param prio int
   * @param objArg1 Object
   * @param objArg2 Object
   */
  public void addEvent(int eventID, int prio, Object objArg1, Object objArg2) {
  }

  /**
   * suppress further occurences of this event
   *
   * @param eventID int
   */
  public void suppressEvents(int eventID) {  
  }
  
  /**
   * Unsuppress all events that have been suppressed before
   */
  public void unsuppressAll() {
  }

  /**
   * remove entry for event eventID from queue
   * @param eventID int
   */
  public void removeEvents(int eventID) {
  }

  /**
   * Process a previously inserted message immediately in the
   * caller's environment.
   * @param eventID int
   * @param prio int    priority of the event
   */
  public void immediateExecute(int eventID, int prio) {
  }
}
