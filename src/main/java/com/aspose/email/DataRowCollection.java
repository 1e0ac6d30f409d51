/*
 * Holds a table's rows in insertion order in a copy-on-write list. Rows are added ready-made, or
 * built from an array whose positions are matched to column ordinals through the table's column
 * collection. RowEnumerator walks the same list.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Represents a collection of DataRow objects.
 */
public class DataRowCollection implements ICollection<DataRow> {
    /**
     * Each add copies the list, and an iterator sees the rows as they were when it was made.
     */
    private final List<DataRow> rows = new CopyOnWriteArrayList<DataRow>();
    private final DataTable table;

    /**
     * Enumerates the rows of the collection.
     */
    class RowEnumerator implements IEnumerator {
        private Iterator<DataRow> rowIterator;

        public RowEnumerator() {
            rowIterator = rows.iterator();
        }

        public void remove() {
            rowIterator.remove();
        }

        public boolean hasNext() {
            return rowIterator.hasNext();
        }

        public DataRow nextRow() {
            return rowIterator.next();
        }

        public void reset() {
            rowIterator = rows.iterator();
        }

        public Object next() {
            return nextRow();
        }
    }


    public DataRowCollection(DataTable dataTable) {
        table = dataTable;
    }

    public IEnumerator<DataRow> iterator() {
        return new RowEnumerator();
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
        return rows.size();
    }

    public DataRow get(int index) {
        return rows.get(index);
    }

    public void add(DataRow dataRow) {
        rows.add(dataRow);
    }

    /**
     * Adds a new row built from the given values, one per column.
     */
    public void add(Object[] objects) {
        // One value per column is required. With two columns, an array of three values is rejected
        // before any row is created.
        if (table.getColumns().size() != objects.length) {
            throw new IllegalArgumentException(ByteStrings.decode(new byte[]{}) + objects.length);
        }
        DataRow row = table.newRow();
        for (int i = 0; i < objects.length; i++) {
            // Position i goes to the column with ordinal i. With Name(0) and Size(1), {"a", 5}
            // sets Name to "a" and Size to 5.
            row.set(table.getColumns().getColumnName(i), objects[i]);
        }
        // The row is appended only after every value is set, so a failing set leaves the
        // collection unchanged.
        add(row);
    }
}
