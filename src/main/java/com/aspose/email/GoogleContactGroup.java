package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents a group of contacts of a Google account.
*/
public class GoogleContactGroup
{
	private String id;
	/**
	 * Holds a copy of DateTime.MinValue until assignUpdated is called.
	 */
	private DateTime updated = DateTime.MinValue.Clone();
	private String title;
	private String content;

	GoogleContactGroup()
	{
	}

	/** 
	 Gets the id of the group.
	*/
	public final String getId()
	{
		return id;
	}

	final void assignId(String value)
	{
		id = value;
	}

	/** 
	 Gets the time the group was last updated.
	*/
	public final Date getUpdated()
	{
		// Converted on every call; before assignUpdated it gives the MinValue date.
		return DateTime.toJava(updated);
	}

	final void assignUpdated(DateTime value)
	{
		// Stores a clone, so later changes to the caller's DateTime do not reach the group; a null
		// value throws.
		updated = value.Clone();
	}

	/** 
	 Gets the title of the group.
	*/
	public final String getTitle()
	{
		return title;
	}

	final void assignTitle(String value)
	{
		title = value;
	}

	/** 
	 Gets the content (description) of the group.
	*/
	public final String getContent()
	{
		return content;
	}

	final void assignContent(String value)
	{
		content = value;
	}
}
