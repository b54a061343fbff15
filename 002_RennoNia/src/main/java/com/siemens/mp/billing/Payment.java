/*
 * Sells a feature by sending a premium-rate SMS after the user confirms on a form. buyCredit
 * checks the feature and optional message, builds the SMS payload and checks the network codes
 * from system properties. It then runs a blocking dialog: runPaymentFlow and showPriceInfo set up
 * the shared form and wait in waitForChoice until commandAction records a command code. Price info
 * comes from a record-store cache or, on refresh, from an HTTP request whose reply is cached
 * again. All state is static, so every instance shares one form, and buyCredit must run on a
 * thread other than the one that delivers commandAction.
 */
package com.siemens.mp.billing;

import com.siemens.mp.NotAllowedException;
import com.siemens.mp.gsm.SMS;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public final class Payment implements CommandListener {
    private static final String serviceHost = System.getProperty("com.siemens.billing.server");
    /**
     * Built once when the class loads, so a later change to the host property has no effect.
     */
    private static final String serviceUrl = "http://" + (serviceHost != null ? serviceHost : "203.0.113.10") + "/" +
            "otap/pd.asp?appid=YOUR_APP_ID&oper=129";
    private static byte[] smsPayload = null;
    /**
     * Indexed by feature, in step with premiumNumbers and featureNames; with one entry in each,
     * only feature 0 is accepted.
     */
    private static byte[][] featureCodes = {new byte[]{(byte)0x74, (byte)0x36, (byte)0x03, (byte)0x4C, (byte)0x1A, (byte)0x0C, 
                                                    (byte)0x48, (byte)0x80}
                                                   };
    private static String[] premiumNumbers = {"+10005550100"};
    private static int retryDelayMs = 0;
    private static int retryCount = 0;
    private static boolean smsFailed = false;
    private static final Command yesCommand = new Command("Yes", Command.SCREEN, 0);
    private static final Command noCommand = new Command("No", Command.SCREEN, 2);
    private static final Command refreshCommand = new Command("Refresh", Command.SCREEN, 4);
    private static final Command priceInfoCommand = new Command("Price info", Command.SCREEN, 1);
    private static final Command backCommand = new Command("Back", Command.BACK, 3);
    private static final Command errorBackCommand = new Command("Back", Command.SCREEN, 0);
    /**
     * Set by commandAction: 1 Yes, 2 No, 3 Price info, 5 error Back, 6 Refresh, 7 Back.
     */
    private static int userChoice = 0;
    private static final String mobileCountryCode = System.getProperty("com.siemens.MCC");
    private static final String mobileNetworkCode = System.getProperty("com.siemens.MNC");
    private static final String expectedCountryCode = "272";
    private static final String[] allowedNetworkCodes = {"02"};
    private static String[] featureNames = {"the next 3 levels"};
    private static int featureIndex = 0;
    private static MIDlet midlet = null;
    private static Form form = null;
    private static StringItem statusItem = null;
    private static Displayable previousScreen = null;
    /**
     * Cleared by waitForChoice and set again by commandAction; the poll loop ends only when it
     * becomes true.
     */
    private static boolean choiceMade = true;
    private static boolean sendResult = false;

    private Payment() {
    }

    /**
     * Overwrites the shared static state, so the most recent constructor decides the form, MIDlet
     * and retry settings for every instance.
     */
    public Payment(MIDlet parentMIDlet, int retryDelay, int retryTimes) {
        midlet = parentMIDlet;
        retryDelayMs = retryDelay;
        retryCount = retryTimes;
        smsFailed = false;
        sendResult = false;
        form = new Form("");
        statusItem = new StringItem("", "");
        form.append(statusItem);
    }

    public Payment(MIDlet parentMIDlet) {
        // By default a failed send waits 3000 ms before trying again, with at most 3 attempts.
        this(parentMIDlet, 3000, 3);
    }

    /**
     * Passes only when the country code equals expectedCountryCode and the network code is in
     * allowedNetworkCodes; a missing property of either kind fails.
     */
    public void checkOperator() throws SecurityException {
        System.gc();
        boolean networkAllowed = false;
        for (int i = 0; i < allowedNetworkCodes.length; i++) {
            if (mobileNetworkCode != null && mobileNetworkCode.equals(allowedNetworkCodes[i])) {
                networkAllowed = true;
            }
        }
        if (mobileCountryCode == null ||
                !mobileCountryCode.equals(expectedCountryCode) ||
                !networkAllowed) {
            throw new SecurityException("This is a wrong version " +
                    "of the application. Please download the " +
                    "application for your operator at " +
                    "wap.store.example");
        }
    }

    public boolean buyCredit(int feature) throws IOException, IllegalArgumentException, SecurityException {
        return buyCredit(feature, (byte[])null);
    }

    public boolean buyCredit(int feature, String msg) throws IOException, IllegalArgumentException, SecurityException {
        if (msg != null) {
            return buyCredit(feature, msg.getBytes());
        } else {
            return buyCredit(feature, (byte[])null);
        }
    }

    /**
     * The screen shown on entry is saved so restoreScreen can return to it on every exit path,
     * including the IOException one.
     */
    public boolean buyCredit(int feature, byte[] msg) throws IOException, IllegalArgumentException, SecurityException {
        System.gc();
        previousScreen = Display.getDisplay(midlet).getCurrent();
        form.setCommandListener(this);
        sendResult = false;
        if (feature >= 0 && feature < featureNames.length) {
            featureIndex = feature;
        } else {
            throw new IllegalArgumentException("Unknown feature '" + String.valueOf(feature) + "'");
        }

        // With the 8-byte feature code in front, the payload is at most 132 + 8 = 140 bytes.
        if (msg != null && msg.length > 132) {
            throw new IllegalArgumentException("Parameter is invalid!");
        }

        if (msg != null) {
            smsPayload = new byte[msg.length + featureCodes[featureIndex].length];
            System.arraycopy(featureCodes[featureIndex], 0, smsPayload, 0, featureCodes[featureIndex].length);
            System.arraycopy(msg, 0, smsPayload, featureCodes[featureIndex].length, msg.length);
        } else {
            // Without a message the payload is the feature code array itself, not a copy.
            smsPayload = featureCodes[featureIndex];
        }

        // showWrongVersionError throws its own SecurityException after the user dismisses it, so a
        // failed check leaves buyCredit without sending anything.
        try {
            checkOperator();
        } catch (SecurityException e) {
            showWrongVersionError();
        }

        runPaymentFlow();

        // smsFailed stays true only when the last send attempt ended in an IOException, which
        // turns into this exception.
        if (smsFailed) {
            restoreScreen();
            throw new IOException("SMS could not be sent!");
        }

        restoreScreen();
        return sendResult;
    }

    /**
     * Runs on the thread that delivers UI events; it only records a code, and the thread blocked
     * in waitForChoice acts on it.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == yesCommand) {
            userChoice = 1;
            choiceMade = true;
        } else if (command == noCommand) {
            userChoice = 2;
            choiceMade = true;
        } else if (command == priceInfoCommand) {
            userChoice = 3;
            choiceMade = true;
        } else if (command == errorBackCommand) {
            userChoice = 5;
            choiceMade = true;
        } else if (command == refreshCommand) {
            userChoice = 6;
            choiceMade = true;
        } else if (command == backCommand) {
            userChoice = 7;
            choiceMade = true;
        }
    }

    /**
     * Only Yes, No and Price info are attached here, so only codes 1 to 3 can come back from this
     * wait.
     */
    private void runPaymentFlow() {
        form.setTitle("Payment Request");
        statusItem.setText("Pay for '" + featureNames[featureIndex] + "' by sending a " +
                "premium price SMS? Get price info at options.");
        removeCommands(form);
        form.addCommand(yesCommand);
        form.addCommand(noCommand);
        form.addCommand(priceInfoCommand);
        Display.getDisplay(midlet).setCurrent(form);

        waitForChoice();
        switch (userChoice) {
            case 1:
                removeCommands(form);
                statusItem.setText("Sending SMS\ue400");
                sendResult = sendSms();
                break;
            case 2:
                sendResult = false;
                break;
            case 3:
                showPriceInfo();
                // After the price screen closes, the whole request is shown again by recursion
                // until the user picks Yes or No.
                runPaymentFlow();
                break;
        }
    }

    /**
     * Any exception other than IOException, including NotAllowedException, gives false right away
     * with no retry.
     */
    private boolean sendSms() {
        try {
            int maxRetries = retryCount;
            smsFailed = false;
            // With retryCount 3: a first failure sleeps and leaves 2, a second leaves 1, and a
            // third leaves 0 and returns false, so there are 3 attempts. A count of 0 or 1 allows
            // one attempt, and every failure sleeps before the count is checked.
            while (true) {
                try {
                    SMS.send(premiumNumbers[featureIndex], smsPayload);
                    smsFailed = false;
                    return true;
                } catch (IOException ioe) {
                    smsFailed = true;
                    try {
                        Thread.sleep(retryDelayMs);
                    } catch (InterruptedException ie){
                        return false;
                    }
                    if (--maxRetries <= 0) {
                        return false;
                    }
                }
            }
        } catch (NotAllowedException nae) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Back (7) just returns; Refresh (6) fetches the price and then waits once more for Back.
     */
    private void showPriceInfo() {
        form.setTitle("Price Information");
        statusItem.setText(loadCachedPriceInfo());
        removeCommands(form);
        form.addCommand(backCommand);
        form.addCommand(refreshCommand);

        Display.getDisplay(midlet).setCurrent(form);
        waitForChoice();
        switch (userChoice) {
            case 6:
                statusItem.setText("Connecting to server for price info\ue400");
                removeCommands(form);
                fetchPriceInfo(statusItem);
                form.addCommand(backCommand);
                waitForChoice();
                break;
        }
    }

    /**
     * Returns the default text when the store is missing (opened without create), is unreadable,
     * or holds any number of records other than one.
     */
    private String loadCachedPriceInfo() {
        String result = "Please refresh price info!";
        RecordStore priceInfoDB = null;
        try {
            priceInfoDB = RecordStore.openRecordStore("RS_PriceInfo_v1", false);
            // Record ID 1 is assumed, the ID the first addRecord gets in a new store.
            if (priceInfoDB.getNumRecords() == 1) {
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(priceInfoDB.getRecord(1)));
                result = dis.readUTF();
                dis.close();
            }
        } catch (Exception e) {
        } finally {
            if (priceInfoDB != null) {
                try {
                    priceInfoDB.closeRecordStore();
                } catch (Exception ee) {
                }
            }
        }

        return result;
    }

    /**
     * Keeps one record: it is added to an empty store, otherwise record 1 is overwritten. Any
     * failure is ignored, so the cache can quietly stay old.
     */
    private void savePriceInfo(String info) {
        RecordStore priceInfoDB = null;
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            dos.writeUTF(info);
            byte[] record = baos.toByteArray();

            priceInfoDB = RecordStore.openRecordStore("RS_PriceInfo_v1", true);
            if (priceInfoDB.getNumRecords() == 0) {
                priceInfoDB.addRecord(record, 0, record.length);
            } else {
                priceInfoDB.setRecord(1, record, 0, record.length);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (priceInfoDB != null) {
                    priceInfoDB.closeRecordStore();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception ee) {
            }
        }
    }

    /**
     * The thrown exception propagates out of buyCredit, because the catch there has already run.
     */
    private void showWrongVersionError() {
        form.setTitle("Payment Request");
        statusItem.setText("This is a wrong version of the application. " +
                "Please download the application for your operator at " +
                "wap.store.example");
        removeCommands(form);
        form.addCommand(errorBackCommand);
        Display.getDisplay(midlet).setCurrent(form);

        waitForChoice();
        // The previous screen comes back before the throw, so the caller does not see this error
        // form.
        restoreScreen();
        throw new SecurityException("This is a wrong version of the application. Please download the " +
                "application for your operator at wap.store.example");
    }

    /**
     * Writes its result straight into the given item: the fetched text on success, otherwise a
     * fixed error message.
     */
    private void fetchPriceInfo(StringItem statusItem) {
        HttpConnection hc = null;
        InputStream is = null;
        StringBuffer sb = new StringBuffer();
        try {
            hc = (HttpConnection)Connector.open(serviceUrl);
            is = hc.openInputStream();
            // A missing content type makes getType return null, and the resulting exception ends
            // in the same error message.
            if (!hc.getType().toLowerCase().startsWith("text/plain")) {
                throw new Exception("Cannot retrieve price information!");
            }

            // For a known length the body is read in chunks of at most 256 bytes, e.g. 600 bytes
            // as 256, 256 and 88, stopping early at end of stream.
            long length = hc.getLength();
            if (length > 0) {
                ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[256];
                long remaining = length;
                int n;
                while (remaining > 0 &&
                        (n = is.read(buffer, 0, remaining < buffer.length ? (int)remaining : buffer.length)) != -1) {
                    responseBytes.write(buffer, 0, n);
                    remaining -= n;
                }
                sb.append(new String(responseBytes.toByteArray()));
            } else {
                // Unknown length (-1): each byte becomes one char as it is, with no charset
                // decoding.
                int ch;
                while ((ch = is.read()) != -1) {
                    sb.append((char)ch);
                }
            }
            String info = sb.toString();

            // An empty reply is shown as an error and is not written to the cache.
            if (info.length() > 0) {
                statusItem.setText(info);
                savePriceInfo(info);
            } else {
                statusItem.setText("Cannot retrieve price information!");
            }
        } catch (Exception e) {
            statusItem.setText("Cannot retrieve price information!");
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (hc != null) {
                    hc.close();
                }
            } catch (Exception e) {}
        }
    }

    // Blocks until commandAction records the user's choice.
    private void waitForChoice() {
        // Polls every 250 ms; interrupts are ignored, so only a command can end the wait.
        choiceMade = false;
        while (!choiceMade) {
            try {
                Thread.currentThread();
                Thread.sleep(250);
            } catch (InterruptedException e) {}
        }
    }

    /**
     * Removes every command this class uses, so each screen starts with none and adds only its
     * own.
     */
    private void removeCommands(Form form) {
        form.removeCommand(yesCommand);
        form.removeCommand(noCommand);
        form.removeCommand(refreshCommand);
        form.removeCommand(priceInfoCommand);
        form.removeCommand(backCommand);
        form.removeCommand(errorBackCommand);
    }

    /**
     * Detaching the listener stops later presses on the shared form from changing userChoice.
     */
    private void restoreScreen() {
        form.setCommandListener(null);
        Display.getDisplay(midlet).setCurrent(previousScreen);
    }

}
