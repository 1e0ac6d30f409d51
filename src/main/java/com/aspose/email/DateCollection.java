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

    // equal when both hold the same dates, in any order (as the rule and day collections of a recurrence)
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check uses getClass, not instanceof, so a subclass never equals a plain
        // DateCollection.
        if (obj == null || obj.getClass() != getClass() || ((DateCollection) obj).size() != size()) {
            return false;
        }
        // Each matched date is removed from a copy, so duplicates count: {a, a, b} does not equal
        // {a, b, b}, even though the sizes match.
        java.util.List<DateTime> rest = new java.util.ArrayList<DateTime>((DateCollection) obj);
        for (DateTime date : this) {
            if (!rest.remove(date)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equality ignores order, so the hash must ignore it too; a constant keeps equal
        // collections consistent.
        return 0;
    }
}
