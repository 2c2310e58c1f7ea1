// Stand-in for the Nokia UI API class of the same name: no registry serves it, and it drives a
// device's hardware, which is not rebuilt here. Only the method that pcDIY calls is here.
package com.nokia.mid.ui;

public class DeviceControl {

    private DeviceControl() {
    }

    /**
     * Sets a display or keypad light to a level from 0 to 100. The emulator has no such light, so
     * it does nothing.
     */
    public static void setLights(int num, int level) {
    }
}
