/*
 * Adapts a list of DateTime values to a list of java.util.Date values without copying the list:
 * each read converts the stored value with DateTime.toJava, each write or lookup converts its
 * argument with DateTime.fromJava and passes it to the wrapped list, and nulls cross unconverted.
 * Changes made through either view show in the other.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;

import java.util.Date;

/**
 * A live view of a list of DateTime values as a list of java.util.Date values: reads convert each value,
 * writes go through to the wrapped list.
 */
class DateTimeListWrapper implements IGenericList<Date> {
    /**
     * The backing list, which answers size, read-only state, removal by index and clearing
     * directly.
     */
    private final IGenericList<DateTime> items;

    DateTimeListWrapper(IGenericList<DateTime> items) {
        this.items = items;
    }

    private static Date toDate(DateTime value) {
        return value == null ? null : DateTime.toJava(value);
    }

    private static DateTime toDateTime(Date value) {
        return value == null ? null : DateTime.fromJava(value);
    }

    public Date get_Item(int index) {
        return toDate(items.get_Item(index));
    }

    public void set_Item(int index, Date value) {
        items.set_Item(index, toDateTime(value));
    }

    /**
     * Lookups convert the Date first, so matching follows the wrapped list's comparison of
     * DateTime values.
     */
    public int indexOfItem(Date item) {
        return items.indexOfItem(toDateTime(item));
    }

    public void insertItem(int index, Date item) {
        items.insertItem(index, toDateTime(item));
    }

    public void removeAt(int index) {
        items.removeAt(index);
    }

    public int size() {
        return items.size();
    }

    public boolean isReadOnly() {
        return items.isReadOnly();
    }

    public void addItem(Date item) {
        items.addItem(toDateTime(item));
    }

    public void clear() {
        items.clear();
    }

    public boolean containsItem(Date item) {
        return items.containsItem(toDateTime(item));
    }

    /**
     * Fills items.size() slots from arrayIndex; three items copied at index 2 fill slots 2, 3 and
     * 4, and a short array throws ArrayIndexOutOfBoundsException.
     */
    public void copyToTArray(Date[] array, int arrayIndex) {
        for (int i = 0; i < items.size(); i++) {
            array[arrayIndex + i] = toDate(items.get_Item(i));
        }
    }

    public boolean removeItem(Date item) {
        return items.removeItem(toDateTime(item));
    }

    public IGenericEnumerator<Date> iterator() {
        // Iteration, remove and reset act on the inner enumerator; only next converts.
        final IGenericEnumerator<DateTime> inner = items.iterator();
        return new IGenericEnumerator<Date>() {
            public boolean hasNext() {
                return inner.hasNext();
            }

            public Date next() {
                return toDate(inner.next());
            }

            public void remove() {
                inner.remove();
            }

            public void reset() {
                inner.reset();
            }

            public void dispose() {
                inner.dispose();
            }
        };
    }
}
