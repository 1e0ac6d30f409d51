/*
 * Gates debug assertions behind a static switch: each check method forwards its condition, and any
 * message or details, to DebugAssert only while enabled is true.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugAssert;

class Assertions {
    /**
     * Starts false, so checks do nothing unless code sets it; callers still evaluate the condition
     * argument before the call.
     */
    static boolean enabled = false;

    public static void check(boolean condition) {
        if (enabled)
            DebugAssert.isTrue(condition);
    }

    public static void checkWithMessage(boolean condition, String message) {
        if (enabled)
            DebugAssert.isTrueWithMessage(condition, message);
    }

    public static void checkWithMessages(boolean condition, String message, String details) {
        if (enabled)
            DebugAssert.isTrueWithDetails(condition, message, details);
    }
}
