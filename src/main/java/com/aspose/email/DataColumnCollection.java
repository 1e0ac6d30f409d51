/*
 * Keeps a table's columns in a map keyed by column name, with names compared without regard to
 * case. Each column gets an ordinal equal to the column count at the moment it is added. Rows call
 * contains to check a name and getColumnName to turn an ordinal back into a name. ColumnEnumerator
 * walks the same map.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Represents a collection of DataColumn objects.
 */
public class DataColumnCollection implements ICollection<DataColumn> {
    /**
     * Sorted by name ignoring case, so iteration follows name order, not ordinals: columns added
     * as "b" then "A" are visited "A" first.
     */
    private final Map<String, DataColumn> columnsByName = new ConcurrentSkipListMap<String, DataColumn>(String.CASE_INSENSITIVE_ORDER);
    private final DataTable table;

    /**
     * Enumerates the columns of the collection.
     */
    class ColumnEnumerator implements IEnumerator {
        private Iterator<DataColumn> columnIterator;

        public ColumnEnumerator() {
            columnIterator = columnsByName.values().iterator();
        }

        public void remove() {
            // Removes the current column from the backing map itself, not from a copy.
            columnIterator.remove();
        }

        public boolean hasNext() {
            return columnIterator.hasNext();
        }

        public DataColumn nextColumn() {
            return columnIterator.next();
        }

        public void reset() {
            columnIterator = columnsByName.values().iterator();
        }

        public Object next() {
            return nextColumn();
        }
    }

    /**
     * Initializes a new instance of the
     * {@link DataColumnCollection} class.
     */
    public DataColumnCollection(DataTable dataTable) {
        table = dataTable;
    }

    public IEnumerator<DataColumn> iterator() {
        return new ColumnEnumerator();
    }

    public void copyTo(Array array, int index) {
    }


    public Object getSyncRoot() {
        return null;
    }

    public boolean isSynchronized() {
        return false;
    }


    public int size() {
        return columnsByName.size();
    }

    /**
     * Determines if the given DataColumn exists in the collection.
     */
    public boolean contains(String name) {
        return columnsByName.containsKey(name);
    }

    /**
     * Adds a DataColumn to the collection.
     */
    public void add(DataColumn dataColumn) {
        // The ordinal is taken before the put, so the first column gets 0 and the second gets 1. A
        // name already present, ignoring case, replaces that entry and the size does not grow.
        dataColumn.setOrdinal(columnsByName.size());
        columnsByName.put(dataColumn.getColumnName(), dataColumn);
    }

    /**
     * Adds a DataColumn to the collection.
     */
    public void add(String columnName) {
        DataColumn column = new DataColumn();
        column.setColumnName(columnName);
        column.setOrdinal(columnsByName.size());
        columnsByName.put(columnName, column);
    }

    public String getColumnName(int ordinal) {
        // A linear scan is used because the map is keyed by name. With columns Name(0) and
        // Size(1), ordinal 1 returns "Size".
        for (DataColumn column : columnsByName.values()) {
            if (column.getOrdinal() == ordinal) {
                return column.getColumnName();
            }
        }
        // Reached when no column holds the ordinal, such as a negative one or one at or beyond the
        // count.
        throw new IllegalArgumentException(ByteStrings.decode(new byte[]{}) + ordinal);
    }
}
