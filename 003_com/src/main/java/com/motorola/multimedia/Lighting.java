package com.motorola.multimedia;

/**
 * Stateless holder of static backlight requests; no instance is needed.
 */
public class Lighting {
 
    /** Request to turn on the LCD backlight; currently a no-op. */
    public static void backlightOn() {
        // Stubbed.
        
    }
    
    /** Request to turn off the LCD backlight; currently a no-op. */
    public static void backlightOff() {
        // Stubbed.
        
    }
}
