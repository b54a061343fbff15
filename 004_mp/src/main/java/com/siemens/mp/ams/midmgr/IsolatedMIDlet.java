package com.siemens.mp.ams.midmgr;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Adapter through which an embedded MIDlet receives lifecycle callbacks. Subclasses must supply
 * reset, startApp, pauseApp and destroyApp.
 */
public abstract class IsolatedMIDlet {

    /**
     * test and generate acknowledge signal for the MIDP application
     * manager, to signal instantiation<br>
     * For non-embedded MIDlets a dummy implementation returning
     * false is provided
     * @return always false
     */
    public static final boolean tstAndAckInstantiation() {
        // Always false, so callers that branch on it take the non-embedded path.
        return false;
    }

    /**
     * creates an IsolatedMIDlet for the given MIDlet
     * @param midlet The MIDlet the user wants to execute
     */
    protected IsolatedMIDlet(MIDlet midlet) {
    }

    /**
     * retrieves the MIDlet this is based on
     * @return the MIDlet
     */
    protected final MIDlet getMidlet() {
        // Always null, whatever MIDlet went to the constructor, so check the result before
        // dereferencing it.
        return null;
    }
  
    /**
     * callback to originating MIDlet, if it is paused to indicate
     * it has been activated again
     */
    protected final void callbackMidletActive() {
        
    }
    
    /**
     * callback to originating MIDlet, if it is paused to indicate it has
     * been paused again
     */
    protected final void callbackMidletPaused() {

    }
    
    /**
     * reset MIDlet. callback method to reset the state of
     * a MIDlet completely
     * 
     */
    protected abstract void reset();
    
    /**
     * start a paused MIDlet. callback method
     * 
     * @throws MIDletStateChangeException
     */
    protected abstract void startApp() throws MIDletStateChangeException;

    /**
     * this application shall be paused. callback method for the embedded
     * Midlet
     */
    protected abstract void pauseApp();

    /**
     * this application shall be destroyed. callback method for the embedded
     * Midlet
     */
    protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

    /**
     * retrieves the Java task handle for the user
     * @return the task handle
     */
    public final int getJamHandle() {
        // Always 0 for every instance, so the value cannot tell two tasks apart.
        return 0;
    }
    
    /**
     * Signals the embedded Midlet is gone and can be killed from
     * the AMS
     */
    public final void notifyDestroyed() {
   
    }

    /**
     * Signals from the embedded Midlet, it is now paused
     */
    public final void notifyPaused() {

    }

    /**
     * Signals that this Midlet can now be resumed
     */
    public final void resumeRequest() {
       
    }

    /**
     * main method
     */
    public static void main(String[] args) {
       
    
    }
}
