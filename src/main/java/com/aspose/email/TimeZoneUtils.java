/*
 * Finds a time zone whose rules match the JVM default time zone.
 */
package com.aspose.email;

import java.util.TimeZone;

class TimeZoneUtils {
    public static TimeZone findEquivalentTimeZone() {
        TimeZone javaDefaultTimezone = getDefaultTimeZone();

        String[] ids = TimeZone.getAvailableIDs();
        TimeZone openMCDefaultTimezone = null;

        // Returns the first available ID whose offset and daylight rules match, which may be an
        // alias of the default. With no match, the default itself is returned.
        for (String id : ids) {
            openMCDefaultTimezone = TimeZone.getTimeZone(id);
            if (openMCDefaultTimezone.hasSameRules(javaDefaultTimezone)) {
                return openMCDefaultTimezone;
            }
        }
        return javaDefaultTimezone;
    }
    
    public static TimeZone getDefaultTimeZone()
    {
        return TimeZone.getDefault();
    }
}
