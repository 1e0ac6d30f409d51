package com.aspose.email;

/**
 * <p>Represents a OneNote notebook of a Graph account.</p>
 */
public class Notebook
{
	/**
	 * Both values are null until set.
	 */
	private String id;
	private String displayName;

	/**
	 * <p>Gets the id of the notebook.</p>
	 */
	public final String getId()
	{
		return id;
	}

	/**
	 * <p>Sets the id of the notebook.</p>
	 */
	public final void setId(String value)
	{
		id = value;
	}

	/**
	 * <p>Gets the name of the notebook.</p>
	 */
	public final String getDisplayName()
	{
		return displayName;
	}

	/**
	 * <p>Sets the name of the notebook.</p>
	 */
	public final void setDisplayName(String value)
	{
		displayName = value;
	}
}
