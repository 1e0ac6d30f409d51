package com.aspose.email;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Represents a row of data in a table.
 */
public class DataRow {
    private final Map<String, Object> values = new ConcurrentSkipListMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
    private final DataTable table;

    /**
     * Initializes a new instance of the
     * {@link DataRow} class.
     */
    public DataRow(DataTable table) {
        this.table = table;
    }

    /**
     * Gets value for the given column.
     *
     * @return Returns the value for the given column.
     */
    public Object get(String columnName) {
        return values.get(columnName);
    }

    /**
     * Sets value for the given column.
     */
    public void set(String columnName, Object value) {
        if (!table.getColumns().contains(columnName)) {
            throw new IllegalArgumentException(ByteStrings.decode(new byte[]{}) + columnName);
        }
        values.put(columnName, value);
    }

    public Object get(int ordinal) {
        return get(table.getColumns().getColumnName(ordinal));
    }

    public DataTable getTable() {
        return table;
    }
}
