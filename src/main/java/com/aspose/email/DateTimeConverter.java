/*
 * Converts a DateTime to java.util.Date, first shifting values of kind 1 to local time on a clone
 * so the argument stays unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

class DateTimeConverter {
    public static Date toJavaDate(DateTime date) {
        if (date.getKind() == 1L)
            return DateTime.toJava(date.Clone().toLocalTime());

        return DateTime.toJava(date);
    }
}
