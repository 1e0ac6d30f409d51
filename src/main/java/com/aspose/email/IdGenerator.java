package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class IdGenerator
{
	private final String text;
	
	public String primary;

	public final String getPrimary()
	{
		return primary;
	}

	final void setPrimary(String value)
	{
		primary = value;
	}
	public String secondary;

	public final String getSecondary()
	{
		return secondary;
	}

	final void setSecondary(String value)
	{
		secondary = value;
	}

	// the address part and the version (etag) part under the names their callers use
	final String getName() { return primary; }

	final String getValue() { return secondary; }

	final String getData() { return secondary; }

	public IdGenerator(String primaryId, String secondaryId)
	{
		setPrimary(primaryId);
		setSecondary(secondaryId);

		text = formatId(this);
	}


	/**
	 * <summary>
	 * Returns contained Gmail Id serialized.
	 *     </summary>
	 *
	 * @return The serialized id.
	 */
	public String toString()
	{
		return text;
	}


	/**
	 * <summary>
	 * Parses a given string representation of Gmail Id.
	 *     </summary>
	 *
	 * @param id String representation of Gmail Id to parse.
	 *
	 * @return The parsed id.
	 */
	public static IdGenerator fromString(String id)
	{
		return parseId(id);
	}

	static IdGenerator parse(String id)
	{
		return parseId(id);
	}

	public static String toEncoded(IdGenerator id)
	{
		return formatId(id);
	}

	public static String formatId(IdGenerator id)
	{
		if(id == null || StringHelper.isNullOrEmpty(id.getPrimary()))
			return null;

		return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {id.getPrimary().length(), id.getPrimary(), id.getSecondary()});
	}

	public static IdGenerator parseId(String id)
	{
		if(StringHelper.isNullOrEmpty(id) || "".equals(StringHelper.trim(id)))
			return null;

		int colonIndex = StringHelper.indexOf(id, ':');
		int[] lengthRef = { 0 };
		boolean parsed = colonIndex >= 0 && com.aspose.email.internal.b.IntParser.tryParse(StringHelper.substring(id, 0, colonIndex), lengthRef);
		int length = lengthRef[0];

		if(!parsed || length < 0 || length >= id.length())
		    return new IdGenerator(id, null);
			
    	return new IdGenerator(StringHelper.substring(id, colonIndex + 1, length), StringHelper.substring(id, colonIndex + 1 + length));
	}
}
