/*
 * Abstract base for a named iCalendar property whose value the subclass supplies through getValue.
 * toString writes name=value, and passes the value through TextUtil.toText only when it holds a
 * colon, semicolon or comma. equalsProperty compares name and value, equals adds an exact
 * runtime-type check, and hashCode combines a lower-cased name with the value. The value is
 * fetched again on every call rather than stored here.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;

/// <summary>
/// Represents an iCalendar property.
/// </summary>
abstract class CalendarProperty
{
	/**
	 * A null value never needs quoting; for example "a,b" does and "ab" does not.
	 */
	private boolean needsQuoting()
	{
		String value = this.getValue();
		if (value != null && StringHelper.indexOfAny(value, CalendarProperty.separators) > -1)
		{
			return true;
		}
		return false;
	}

	/// <value>
	/// The name of the property.
	/// </value>
	public String getName()
	{
		return name;
	}

	private static final char[] separators = new char[]{':', ';', ','};
	/**
	 * Package-visible string constants, each decoded once when the class loads.
	 */
	static final String propertyKeywordOne = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordTwo = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordThree = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordFour = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordFive = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordSix = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordSeven = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordEight = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordNine = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordTen = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordEleven = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordTwelve = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordThirteen = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordFourteen = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordFifteen = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordSixteen = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordSeventeen = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordEighteen = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordNineteen = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordTwenty = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordTwentyOne = ResourceStringDecoder.decode(new byte[] { });
	static final String propertyKeywordTwentyTwo = ResourceStringDecoder.decode(new byte[] { });
	static final String ADDRESS_HEADER_NAME = ResourceStringDecoder.decode(new byte[] { });
	static final String AUTH_REQUEST = ResourceStringDecoder.decode(new byte[] { });
	static final String DEFAULT_KIND = ResourceStringDecoder.decode(new byte[] { });
	static final String PARAMETER_VALUE_TYPE = ResourceStringDecoder.decode(new byte[] { });
	static final String PASSWORD_REQUEST = ResourceStringDecoder.decode(new byte[] { });
	static final String STRING_VALUE_TYPE = ResourceStringDecoder.decode(new byte[] { });
	static final String TEXT = ResourceStringDecoder.decode(new byte[] { });
	static final String PARTICIPATION_STATUS = ResourceStringDecoder.decode(new byte[] { });
	static final String RESET_PARAMETER = ResourceStringDecoder.decode(new byte[] { });

	/**
	 * Set only by the constructor. It may be null, which hashCode treats as an empty string.
	 */
	private final String name;

	/// <summary>
	/// Creates a new <see cref="CalendarProperty"/> instance.
	/// </summary>
	protected CalendarProperty(String name)
	{
		this.name = name;
	}

	/// <summary>
	/// Returns the string representation of this property.
	/// </summary>
	@Override
	public String toString()
	{
		// getValue is read here and again inside needsQuoting, so a subclass must return the same
		// value both times for the quoting decision to match the text written.
		String value = TextUtil.toStringOrEmpty((Object)getValue());
		// Example: name X with value a;b gives X= followed by the TextUtil.toText form of a;b,
		// while value ab gives X=ab unchanged.
		return this.getName() + "=" + (this.needsQuoting() ? TextUtil.toText((Object)value) : value);
	}

	/// <value>
	/// The parameter's value.
	/// </value>
	protected abstract String getValue();

	/// <summary>
	/// Compares this property's name and value with another property's.
	/// </summary>
	/// <param name="property">The property to compare with.</param>
	/// <return>If they match it returns true, else false.</return>
	public boolean equalsProperty(CalendarProperty property)
	{
		// Null never matches and the same instance always matches. Otherwise name and value are
		// both compared with ObjectHelper.areEqual with no type check, so instances of two
		// different subclasses can match here.
		if (ObjectHelper.referenceEquals(null, property))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, property))
		{
			return true;
		}

		return ObjectHelper.areEqual(property.name, this.name) && ObjectHelper.areEqual(property.getValue(), this.getValue());
	}

	/// <summary>
	/// Compares each property's value.
	/// </summary>
	/// <param name="obj">The property to compare.</param>
	/// <return>if they match it returns true, else false.</return>
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		// Unlike equalsProperty, equals needs the exact same runtime type, so an instance of one
		// subclass never equals an instance of another, even when name and value match.
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;

		return this.equalsProperty((CalendarProperty)obj);
	}

	/// <summary>
	/// Returns the hash code for this property.
	/// </summary>
	@Override
	public int hashCode()
	{
		// A null name and a null value both count as empty strings, so a null value hashes like an
		// empty one.
		String str1 = this.name;
		if (str1 == null)
		{
			str1 = "";
		}

		String str2 = this.getValue();
		if (str2 == null)
		{
			str2 = "";
		}

		// The name is lower-cased before hashing, so names that differ only in letter case hash
		// alike; the value hash is added unchanged.
		return StringHelper.toLowerInvariant(str1).hashCode() + str2.hashCode();
	}

}
