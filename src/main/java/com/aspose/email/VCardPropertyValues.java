package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;

/// Collects the type values of a vCard property: the comma list of its type parameter
/// and the bare parameters of the older form (e.g. "TEL;HOME;VOICE:").
final class VCardPropertyValues
{
	private VCardPropertyValues()
	{
	}

	/**
	 * Type values come first from the group, split at commas, then from each parameter; every
	 * value is trimmed, blank ones are dropped and duplicates are kept.
	 */
	static List<String> collectValues(VCardProperty property)
	{
		List<String> result = new List<String>();

		String group = property.getGroup();
		if (!StringHelper.isNullOrEmpty(group))
		{
			for (String value : StringHelper.split(group, ','))
			{
				addValue(result, value);
			}
		}

		for (String parameter : property.getValues())
		{
			// A parameter holding '=' is a named one, not a bare type value, so it is left out.
			if (parameter != null && StringHelper.indexOf(parameter, '=') < 0)
			{
				addValue(result, parameter);
			}
		}

		return result;
	}

	private static void addValue(List<String> result, String value)
	{
		if (value == null)
		{
			return;
		}
		String trimmed = StringHelper.trim(value);
		if (trimmed.length() != 0)
		{
			result.addItem(trimmed);
		}
	}
}
