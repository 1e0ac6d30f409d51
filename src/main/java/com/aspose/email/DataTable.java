package com.aspose.email;

/**
 * Represents a table of data: a collection of columns and the rows that hold a value for each column.
 */
public class DataTable {
    /**
     * Both collections get this table as their owner when it is built. The fields are final, so
     * the table keeps them for its whole life.
     */
    private final DataColumnCollection columns = new DataColumnCollection(this);
    private final DataRowCollection rows = new DataRowCollection(this);

    /**
     * Initializes a new, empty instance of the {@link DataTable} class.
     */
    public DataTable() {
    }

    /**
     * Gets the columns of the table.
     */
    public DataColumnCollection getColumns() {
        return columns;
    }

    /**
     * Gets the rows of the table.
     */
    public DataRowCollection getRows() {
        return rows;
    }

    /**
     * Creates a new row with the columns of the table; the row is not added to the table.
     *
     * @return The new row.
     */
    public DataRow newRow() {
        // The row is bound to this table but is not in getRows; it has to be added to the rows to
        // become part of the table.
        return new DataRow(this);
    }
}
