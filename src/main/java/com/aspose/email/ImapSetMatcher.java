/*
 * Three static helpers that each return the result of a tryParse call on the given set text and
 * array.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.core.NumberParser;

class ImapSetMatcher {
    /**
     * Delegates to IntParser.tryParse, passing the caller's int array.
     */
    public static boolean matchesIntSet(String set, int[] values) {
        return IntParser.tryParse(set, values);
    }

    public static boolean matchesLongSet(String set, long[] values) {
        return NumberParser.tryParse(set, values);
    }

    /**
     * Makes the same call as matchesLongSet.
     */
    public static boolean matchesLongRange(String set, long[] result) {
        return NumberParser.tryParse(set, result);
    }
}
