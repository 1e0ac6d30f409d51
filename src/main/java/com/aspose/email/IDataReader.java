package com.aspose.email;

/**
 * <p>Reads the rows of a data source one after the other, as the template engine needs them.</p>
 */
public interface IDataReader
{
	/**
	 * <p>Gets a table that describes the columns: a row per column.</p>
	 */
	DataTable getSchemaTable();

	/**
	 * <p>Moves to the next row.</p>
	 * @return False when there are no more rows.
	 */
	boolean read();

	/**
	 * <p>Gets the value of the named column in the current row.</p>
	 */
	Object get(String name);
}
