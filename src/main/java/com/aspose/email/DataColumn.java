package com.aspose.email;

/**
 * Represents a column of a {@link DataTable}.
 */
public class DataColumn {
    private String columnName;
    /**
     * The value is -1 until the column is placed in a table. setOrdinal is package-private, so
     * only code in this package assigns the position.
     */
    private int ordinal = -1;
    private boolean unique;
    /**
     * New columns accept null and are neither unique nor read-only until a setter changes that.
     */
    private boolean allowDBNull = true;
    private boolean readOnly;

    /**
     * Initializes a new instance of the {@link DataColumn} class.
     */
    public DataColumn() {
    }

    /**
     * Gets or sets the name of the column.
     */
    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String value) {
        columnName = value;
    }

    /**
     * Gets the position of the column in its table; -1 while it is in none.
     */
    public int getOrdinal() {
        return ordinal;
    }

    void setOrdinal(int value) {
        ordinal = value;
    }

    /**
     * Gets or sets whether the values of the column must be unique.
     */
    public boolean getUnique() {
        return unique;
    }

    public void setUnique(boolean value) {
        unique = value;
    }

    /**
     * Gets or sets whether the column accepts null values.
     */
    public boolean getAllowDBNull() {
        return allowDBNull;
    }

    public void setAllowDBNull(boolean value) {
        allowDBNull = value;
    }

    /**
     * Gets or sets whether the values of the column can be changed once the row is in the table.
     */
    public boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }
}
