package com.aspose.email.system;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Base of the enumerations: classes of int constants that register their names and values here.
 * A name may be registered more than once (hidden names are all empty); lookups take the first match.
 */
public abstract class Enum
{
	/**
	 * Registration runs in class initializers and lookups can run on any thread. A second
	 * registration for a class replaces the first.
	 */
	private static final Map<Class<?>, SimpleEnum> REGISTRY = new ConcurrentHashMap<Class<?>, SimpleEnum>();

	protected Enum()
	{
	}

	/** The names and values of one enumeration, in the order they were added. */
	public static class SimpleEnum
	{
		private final Class<?> enumClass;
		private final Class<?> underlyingType;
		/**
		 * names and values are parallel lists: index i holds one constant.
		 */
		private final java.util.List<String> names = new ArrayList<String>();
		private final java.util.List<Long> values = new ArrayList<Long>();

		public SimpleEnum(Class<?> enumClass, Class<?> underlyingType)
		{
			this.enumClass = enumClass;
			this.underlyingType = underlyingType;
		}

		public final void addConstant(String name, long value)
		{
			// A null name is stored as "", so name comparisons never meet null.
			names.add(name == null ? "" : name);
			values.add(value);
		}

		public final Class<?> getEnumClass()
		{
			return enumClass;
		}

		public boolean isFlags()
		{
			return false;
		}

		final String getName(long value)
		{
			// indexOf takes the first match, so a value with several names gives the name added
			// first.
			int i = values.indexOf(value);
			return i < 0 ? null : names.get(i);
		}

		final Long findValue(String name, boolean ignoreCase)
		{
			for (int i = 0; i < names.size(); i++)
			{
				if (ignoreCase ? names.get(i).equalsIgnoreCase(name) : names.get(i).equals(name))
					return values.get(i);
			}
			return null;
		}

		/** The distinct values, ordered as unsigned numbers. */
		final java.util.List<Long> sortedValues()
		{
			// The LinkedHashSet drops duplicate values before sorting.
			java.util.List<Long> result = new ArrayList<Long>(new java.util.LinkedHashSet<Long>(values));
			// With unsigned order, negative values sort after positive ones: -1 comes after 5.
			result.sort(Long::compareUnsigned);
			return result;
		}

		/** The text of a value: its name, the names of its flags joined by ", ", or its number. */
		String format(long value)
		{
			String name = getName(value);
			return name != null ? name : Long.toString(value);
		}
	}

	/** An enumeration whose values combine as bit flags. */
	public static class FlaggedEnum extends SimpleEnum
	{
		public FlaggedEnum(Class<?> enumClass, Class<?> underlyingType)
		{
			super(enumClass, underlyingType);
		}

		@Override
		public boolean isFlags()
		{
			return true;
		}

		@Override
		String format(long value)
		{
			String name = getName(value);
			if (name != null)
				return name;
			// Flags are tried from the largest down, so a combined constant wins over its parts.
			// With A=1, B=2, AB=3, C=4, the value 7 gives "AB, C".
			java.util.List<Long> sorted = sortedValues();
			java.util.List<String> parts = new ArrayList<String>();
			long rest = value;
			for (int i = sorted.size() - 1; i >= 0; i--)
			{
				long flag = sorted.get(i);
				// A zero flag matches every value, so it is skipped.
				if (flag != 0 && (rest & flag) == flag)
				{
					parts.add(0, getName(flag));
					rest &= ~flag;
				}
			}
			// Leftover bits, or no flag at all, give the plain number.
			if (rest != 0 || parts.isEmpty())
				return Long.toString(value);
			return String.join(", ", parts);
		}
	}

	public static void register(SimpleEnum values)
	{
		REGISTRY.put(values.getEnumClass(), values);
	}

	private static SimpleEnum lookup(Class<?> enumType)
	{
		if (enumType == null)
			throw new ArgumentNullException("enumType");
		SimpleEnum values = REGISTRY.get(enumType);
		if (values == null)
		{
			try
			{
				// the constants register in the static initializer of the enumeration class
				Class.forName(enumType.getName(), true, enumType.getClassLoader());
			}
			catch (ClassNotFoundException e)
			{
				throw new ArgumentException("Type provided must be an Enum.", "enumType", e);
			}
			// Read again after initialization. A class that registered nothing is not an
			// enumeration.
			values = REGISTRY.get(enumType);
			if (values == null)
				throw new ArgumentException("Type provided must be an Enum.", "enumType");
		}
		return values;
	}

	private static long toLong(Object value)
	{
		if (value instanceof Number)
			return ((Number) value).longValue();
		// A char counts as its code; any other non-number throws.
		if (value instanceof Character)
			return (Character) value;
		throw new ArgumentException("The value passed in must be an enum base or an underlying type for an enum, such as an Int32.", "value");
	}

	/** The name of the constant with this value, or null. */
	public static String getName(Class<?> enumType, long value)
	{
		return lookup(enumType).getName(value);
	}

	public static String[] getNames(Class<?> enumType)
	{
		SimpleEnum values = lookup(enumType);
		// One name per distinct value, in unsigned value order, taking the first name of each
		// value.
		java.util.List<Long> sorted = values.sortedValues();
		String[] result = new String[sorted.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = values.getName(sorted.get(i));
		return result;
	}

	/** The distinct values of the enumeration, ordered as unsigned numbers. */
	public static java.util.List<Long> getValues(Class<?> enumType)
	{
		return lookup(enumType).sortedValues();
	}

	/** The value of the constant with this name. */
	public static long getValue(Class<?> enumType, String name)
	{
		return parse(enumType, name, false);
	}

	public static boolean isDefined(Class<?> enumType, Object value)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		SimpleEnum values = lookup(enumType);
		// A string must match a name exactly, case included. A number must equal a constant, so a
		// combination of flags is not defined.
		if (value instanceof String)
			return values.findValue((String) value, false) != null;
		return values.getName(toLong(value)) != null;
	}

	public static long parse(Class<?> enumType, String value)
	{
		return parse(enumType, value, false);
	}

	/** Parses a name, a number, or (for flags) names and numbers separated by commas. */
	public static long parse(Class<?> enumType, String value, boolean ignoreCase)
	{
		if (value == null)
			throw new ArgumentNullException("value");
		SimpleEnum values = lookup(enumType);
		// The whole trimmed text is first tried as one name.
		Long exact = values.findValue(value.trim(), ignoreCase);
		if (exact != null)
			return exact;
		String text = value.trim();
		// A leading digit or sign means a number, which is accepted even if no constant has it:
		// "+5" gives 5.
		if (text.length() > 0 && (Character.isDigit(text.charAt(0)) || text.charAt(0) == '-' || text.charAt(0) == '+'))
		{
			try
			{
				return Long.parseLong(text.startsWith("+") ? text.substring(1) : text);
			}
			catch (NumberFormatException e)
			{
				throw new ArgumentException("Requested value '" + value + "' was not found.", e);
			}
		}
		long result = 0;
		// The -1 limit keeps empty parts. "A,,B" therefore fails unless some constant has an empty
		// name.
		for (String part : text.split(",", -1))
		{
			Long v = values.findValue(part.trim(), ignoreCase);
			if (v == null)
				throw new ArgumentException("Requested value '" + value + "' was not found.");
			// The parts are OR-ed for any enumeration: "A, B" with A=1 and B=2 gives 3.
			result |= v;
		}
		return result;
	}

	/** The text of a value, as .NET's Enum.ToString gives it. */
	public static String toString(Class<?> enumType, long value)
	{
		return lookup(enumType).format(value);
	}
}
