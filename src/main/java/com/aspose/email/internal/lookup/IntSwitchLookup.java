package com.aspose.email.internal.lookup;

import com.aspose.email.internal.hu.ExtensionTable;

/** The position of a string among fixed keys, for switching on strings; -1 for none. See ExtensionTable. */
public class IntSwitchLookup extends ExtensionTable
{
	public IntSwitchLookup(String... keys)
	{
		super(keys);
	}

	/** The position of the key read without regard to case (the keys are lower case); -1 for none. */
	public int getCaseIndex(String key)
	{
		// Locale.ROOT keeps "TITLE" matching "title" under a Turkish locale. Null gives -1.
		return key == null ? -1 : indexOf(key.toLowerCase(java.util.Locale.ROOT));
	}
}
