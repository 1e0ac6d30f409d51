/*
 * Holds the BY_DAY entries of a recurrence rule. The add overloads build ByDay entries and return
 * their index. contains matches on weekday only, while containsDay also compares the nth
 * occurrence for a given year. Equality ignores order: each item must pair with a distinct equal
 * item of the other collection.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/// <summary>
/// Simple collection of ByDay objects.
/// </summary>
public class ByDayCollection extends Collection<ByDay> {
    ByDayCollection() {
        super();
    }

    /**
     * Lets the copy constructor accept null, which yields an empty collection.
     */
    private ByDayCollection orEmpty(ByDayCollection byDayCollection) {
        return byDayCollection == null ? new ByDayCollection() : byDayCollection;
    }

    /**
     * Adds the same ByDay instances as the source, so the two collections share entries.
     */
    ByDayCollection(ByDayCollection byDayCollection) {
        super();
        ByDayCollection other = orEmpty(byDayCollection);
        for (ByDay item : other) {
            get_Items().addItem(item);
        }
    }

    public final int add(ByDay item) {
        get_Items().addItem(item);
        return get_Items().indexOfItem(item);
    }

    /**
     * An nth occurrence of 0 makes the entry match every occurrence of that weekday.
     */
    public final int add(int dayOfWeek) {
        ByDay item = new ByDay(0, dayOfWeek);
        get_Items().addItem(item);
        return get_Items().indexOfItem(item);
    }

    /**
     * The ByDay constructor throws InvalidOperationException when nthOccurrence is outside
     * -53..53.
     */
    public final int add(int nthOccurrence, int dayOfWeek) {
        ByDay item = new ByDay(nthOccurrence, dayOfWeek);
        get_Items().addItem(item);
        return get_Items().indexOfItem(item);
    }

    public ByDay get(int index) {
        return get_Item(index);
    }

    public void set(int index, ByDay value) {
        set_Item(index, value);
    }

    /**
     * An entry matches if its weekday equals the item's and it is all-occurrences or both nth
     * values normalize to the same number for the year. For example, a stored Monday with nth 0
     * matches any Monday.
     */
    final boolean containsDay(ByDay item, int year) {
        for (int i = 0; i < this.size(); i++) {
            ByDay current = get_Items().get_Item(i);
            if ((current.getDayOfWeek() == item.getDayOfWeek())
                    && (current.isAllOccurrences() || (RecurrenceDates.normalizeNth(current.getNthOccurrence(), year) == RecurrenceDates.normalizeNth(
                            item.getNthOccurrence(), year)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares only the weekday and ignores the nth occurrence.
     */
    public final boolean contains(int dayOfWeek) {
        for (int i = 0; i < this.size(); i++) {
            if (get_Items().get_Item(i).getDayOfWeek() == dayOfWeek) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works on a copy of other and removes each match from it, so one entry cannot pair twice. For
     * [A,A] against [A,B], the first A removes A, the second finds only B, and the result is
     * false.
     */
    public boolean equals(ByDayCollection other) {
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        if (this.size() != other.size()) {
            return false;
        }
        ByDayCollection otherCopy = new ByDayCollection(other);
        for (int i = 0; i < this.size(); i++) {
            boolean found = false;
            for (int j = 0; j < otherCopy.size(); j++) {
                if (this.get_Item(i).equals(otherCopy.get_Item(j))) {
                    found = true;
                    otherCopy.removeAt(j);
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // Requires the exact type, so a subclass instance is never equal.
        if (com.aspose.email.internal.core.ObjectHelper.getType(obj) != com.aspose.email.internal.hu.TypeCast
            .typeOf(ByDayCollection.class)) {
            return false;
        }
        return equals((ByDayCollection) obj);
    }

    /**
     * A constant keeps the hash consistent with the order-insensitive equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
