package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>A list of date and time values, such as the occurrences of a recurrence pattern.</p>
 */
public class DateCollection extends List<DateTime> {
    /**
     * <p>Initializes a new, empty instance of the DateCollection class.</p>
     */
    public DateCollection() {
        super();
    }

    /**
     * <p>Gets the date at the given index.</p>
     *
     * @param index The zero-based index.
     * @return The date at that index.
     */
    public final DateTime itemAt(int index) {
        return get_Item(index);
    }
}
