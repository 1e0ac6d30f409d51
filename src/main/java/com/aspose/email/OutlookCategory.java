/*
 * Holds a category's id, display name and color, and converts between the color and a numeric
 * preset. setPreset turns a CategoryPreset value into its enum name, uppercases it and stores it
 * as the color. getPreset goes the other way: it looks the uppercased color up in a static string
 * table and returns its position. The constructors that take a preset set the color only through
 * setPreset.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.EnumExtensions;

/**
 Represent Outlook category settings.
*/
public class OutlookCategory
{
	static final String defaultName = zblb.a(new byte[]{});
	static final String CATEGORY_PATH = zblb.a(new byte[]{});

	public OutlookCategory()
	{
	}

	public OutlookCategory(String displayName, int preset)
	{
		setDisplayName(displayName);
		// The color is filled from the preset here, so a category built this way has no color
		// value of its own.
		setPreset(preset);
	}

	public OutlookCategory(String itemId, String displayName, int preset)
	{
		setId(itemId);
		setDisplayName(displayName);
		setPreset(preset);
	}

	private String privateId;
	/**
	 Stores the id of the category.
	*/
	public final String getId()
	{
		return this.privateId;
	}
	public final void setId(String value)
	{
		this.privateId = value;
	}

	private String privateDisplayName;
	/**
	 Stores the display name of the category.
	*/
	public final String getDisplayName()
	{
		return this.privateDisplayName;
	}
	public final void setDisplayName(String value)
	{
		this.privateDisplayName = value;
	}

	private String privateColor;
	/**
	 Stores the category color. The value is always stored uppercased.
	*/
	public final String getColor()
	{
		return this.privateColor;
	}
	public final void setColor(String value)
	{
		// The stored color is always upper case. A null value throws NullPointerException from
		// toUpperCase.
		this.privateColor = value.toUpperCase();
	}

	/** 
	 Preset number to which the category belongs to.
	 
	 @return Returns -1 if color preset could not be determined.
	*/
	public final int getPreset()
	{
		// A null color is replaced by an empty string so the table lookup never receives null.
		String itemColor = getColor() != null ? getColor() : "";
		// A table position from 0 to 24 is returned unchanged as the preset; for example, a color
		// at position 3 yields 3. Any other index yields -1.
		switch (extensionTable.indexOf(StringHelper.toUpperInvariant(itemColor)))
		{
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 5;
			case 6:
				return 6;
			case 7:
				return 7;
			case 8:
				return 8;
			case 9:
				return 9;
			case 10:
				return 10;
			case 11:
				return 11;
			case 12:
				return 12;
			case 13:
				return 13;
			case 14:
				return 14;
			case 15:
				return 15;
			case 16:
				return 16;
			case 17:
				return 17;
			case 18:
				return 18;
			case 19:
				return 19;
			case 20:
				return 20;
			case 21:
				return 21;
			case 22:
				return 22;
			case 23:
				return 23;
			case 24:
				return 24;
			default:
				return -1;
		}
	}
	public final void setPreset(int value)
	{
		// The preset's enum name, uppercased invariantly, becomes the color; setColor uppercases
		// it again without changing it.
		setColor(StringHelper.toUpperInvariant(EnumExtensions.toString(CategoryPreset.class, value)));
	}

	@Override
	public String toString()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * getPreset returns an entry's position, so entries must keep the order of the preset numbers
	 * they map to.
	 */
	private static final ExtensionTable extensionTable = new ExtensionTable(zblb.a(new byte[]{}), zblb.a(new byte[]{}),
			zblb.a(new byte[]{}), zblb.a(new byte[]{}),
			zblb.a(new byte[]{}), zblb.a(new byte[]{}),
			zblb.a(new byte[]{}), zblb.a(new byte[]{}),
			zblb.a(new byte[]{}), zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}),
			zblb.a(new byte[]{}), zblb.a(new byte[]{}));
}
