package com.siemens.mp.io;

import com.siemens.mp.NotAllowedException;
import com.siemens.mp.misc.NativeMem;
import com.siemens.mp.misc.Security;
import com.siemens.mp.ui.Constraints;

public class Connection 
{
    static final int UNDEFINED = 0;
    static final int SMS = 1;
    static final int INTERNAL = 2;
    static final int SIZE_CONNECTIONQUEUE = 5;

    private int connectType = UNDEFINED;
    private String dest;
    private int appId;
    private ConnectionListener listener;

    /**
     * Static, so sends from all connections are serialized.
     */
    private static Object mutex = new Object();
    private static Object connectionQueue[] = new Object[SIZE_CONNECTIONQUEUE];

    /**
     * Creates a Connection for sending SMS to a destination port
     * @param connectTo "SMS:" followed by "//" and the destination address (number),
     *                  or a string starting with "INTERNAL:"
     */
    public Connection(String connectTo) {

        boolean sms = false;
        int tosub = 0; // index where the number starts after "SMS:" or "SMS://"

        // Connecting to an external phone number
        if (connectTo.startsWith("SMS://")) {
            sms = true;
            tosub = 6;
        } else if (connectTo.startsWith("SMS:")) {
            sms = true;
            tosub = 4;
        }
        if(sms){
            connectType = SMS;
            int lastColon = connectTo.lastIndexOf(':');
            if( lastColon == 3 ){
                dest = connectTo.substring( tosub );
                appId = 0;
            } else {
                dest = connectTo.substring( tosub, lastColon );
                appId = parseAppId( connectTo.substring(lastColon + 1) );
            }
            if( ! Constraints.isPhoneNumber(dest) ){
                throw new IllegalArgumentException( "Phonenumber not valid" );
            }
        }

        else if (connectTo.startsWith("INTERNAL:")) {
            // Any other prefix leaves connectType UNDEFINED without an error; INTERNAL leaves dest
            // null.
            connectType = INTERNAL;
            appId = -1;
        }
    }

    /**
     * sends data to the destination phone address
     * @param data array of bytes to send
     */
    public void send(byte data[]) throws com.siemens.mp.NotAllowedException {
        NativeMem security = new NativeMem();
        switch (connectType) {
            case SMS:
            case INTERNAL:
                // Both SMS and INTERNAL need user confirmation before sending.
                if(!Security.ConfirmationRequest(dest, Security.SEND_SMS, security)){
                    throw new com.siemens.mp.NotAllowedException("NotAllowedException");
                }
                synchronized (mutex) {
                    send0(data, appId);
                }
                break;
                default: 
                    synchronized (mutex) {
                        send0(data, appId);
                    }
        }
      
    }

    /**
     * Set ConnectionListener for this connection
     */
    public void setListener(ConnectionListener listener) {
        this.listener = listener;
        setListener0();
    }
    /**
     * Get ConnectionListener for this connection
     */
    public ConnectionListener getListener() {
        return listener;
    }

    private int parseAppId( String id ){
        long appId = java.lang.Long.parseLong( id );
        // Accepts 1 to 0xFFFFFFFE; the int cast wraps values above 0x7FFFFFFF, so 4294967294
        // becomes -2. Non-numeric text throws NumberFormatException.
        if( appId > 0 && appId <= (0xFFFFFFFFL -1) )
            return (int) appId;
        else
            throw new IllegalArgumentException("Application id out of range");
    }

    // native methods 
    private native void send0(byte [] data, int appId);
    private native void setListener0();

}
