/*
 * Holds static settings that `resetDefaults` assigns once at class load and again whenever it is
 * called; only `counter` is readable here.
 */
package com.aspose.email;

class ConfigDefaults {
    private static int defaultSize;
    private static boolean enabled;
    private static int counter;

    static {
        resetDefaults();
    }

    static void resetDefaults() {
        defaultSize = 48;
        enabled = true;
        counter = 0;
    }

    static int getCounter() {
        return counter;
    }
}
