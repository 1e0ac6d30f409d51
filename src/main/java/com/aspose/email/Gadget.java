package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/** 
 A gadget of a Google calendar event: a small web content shown with the event.
*/
public class Gadget
{
	/**
	 * The strings stay null until set; no setter checks or copies its value.
	 */
	private String title;
	private String type;
	private String link;
	private String iconLink;
	/**
	 * Width and height start at 0 and are not checked, so any int is kept, even a negative one.
	 */
	private int width;
	private int height;
	private String display;
	/**
	 * This is final and created here, so getPreferences never returns null; callers change the
	 * preferences through the dictionary it returns.
	 */
	private final Dictionary<String, String> preferences = new Dictionary<String, String>();

	/** 
	 Gets or sets the title of the gadget.
	*/
	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String value)
	{
		title = value;
	}

	/** 
	 Gets or sets the type of the gadget.
	*/
	public final String getType()
	{
		return type;
	}

	public final void setType(String value)
	{
		type = value;
	}

	/** 
	 Gets or sets the URL of the gadget.
	*/
	public final String getLink()
	{
		return link;
	}

	public final void setLink(String value)
	{
		link = value;
	}

	/** 
	 Gets or sets the URL of the gadget's icon.
	*/
	public final String getIconLink()
	{
		return iconLink;
	}

	public final void setIconLink(String value)
	{
		iconLink = value;
	}

	/** 
	 Gets or sets the width of the gadget in pixels.
	*/
	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	/** 
	 Gets or sets the height of the gadget in pixels.
	*/
	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		height = value;
	}

	/** 
	 Gets or sets how the gadget is shown.
	*/
	public final String getDisplay()
	{
		return display;
	}

	public final void setDisplay(String value)
	{
		display = value;
	}

	/** 
	 Gets the preferences of the gadget.
	*/
	public final Dictionary<String, String> getPreferences()
	{
		return preferences;
	}
}
