package com.siemens.mp.gsm;

import java.io.IOException;

/**
 * Stand-in for the phone's SMS service, which premium-SMS billing goes through. It answers
 * unpaid: no SMS goes out and every send fails with an IOException.
 */
public class SMS {
    public static int send(String number, byte[] data) throws IOException {
        throw new IOException("No SMS can be sent here: " + number);
    }
}
