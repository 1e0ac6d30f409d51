/*
 * Tells whether a zone reference is a standard zone: isStandardZone is true only for non-null info
 * whose short name equals primaryName or secondaryName.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class ZoneNameFilter {

    public static final String
        primaryName = zblb.a(new byte[]{}),
        secondaryName = zblb.a(new byte[]{}),
        altName = zblb.a(new byte[]{});

    public static boolean isStandardZone(TimeZoneRef info) {
        return info != null
                && (StringHelper.areEqual(primaryName, info.getShortName())
                || StringHelper.areEqual(secondaryName, info.getShortName()));
    }
}
