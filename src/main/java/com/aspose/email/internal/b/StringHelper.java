/*
 * Gives .NET String behaviour to Java strings through static helpers, most of them thin aliases
 * that forward to a few private cores. compareCore, equalsCore, startsWithCore, endsWithCore,
 * indexOfCore and lastIndexOfCore take the case flag from the low bit of the comparison value, and
 * only compareCore also uses its culture range. trimCore and splitCore carry the rest of the text
 * work. format parses composite items and hands each argument to toText, which reaches
 * formatNumber and formatCustom for numeric specifiers. No state is shared: each call works only
 * on its arguments.
 */
package com.aspose.email.internal.b;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

/**
 * String operations with the meaning of the .NET String members. A comparison type is the .NET
 * StringComparison value: 0/1 current culture, 2/3 invariant culture, 4/5 ordinal; odd values ignore case.
 */
public final class StringHelper
{
	/**
	 * Five names for one empty string; as equal literals they are the same interned object.
	 */
	public static final String EMPTY = "";
	public static final String Empty = "";
	public static final String empty = "";
	public static final String emptyString = "";
	public static final String emptyText = "";
	private StringHelper()
	{
	}

	// ---- emptiness

	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.length() == 0;
	}

	public static boolean IsNullOrEmpty(String value)
	{
		return isNullOrEmpty(value);
	}

	public static boolean isEmpty(String value)
	{
		return isNullOrEmpty(value);
	}

	/**
	 * Null, empty and all-white text count as blank. White space here follows Java's
	 * Character.isWhitespace, which leaves out the no-break space.
	 */
	public static boolean isBlank(String value)
	{
		if (value == null)
		{
			return true;
		}
		for (int i = 0; i < value.length(); i++)
		{
			if (!Character.isWhitespace(value.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	public static String orDefault(String value, String defaultValue)
	{
		// Only null is replaced; an empty string is returned as it is.
		return value == null ? defaultValue : value;
	}

	// ---- comparison

	private static boolean ignoreCase(int comparison)
	{
		// Odd values ask for case-insensitive work: 5 gives true, 4 gives false.
		return (comparison & 1) == 1;
	}

	private static int compareCore(String x, String y, int comparison)
	{
		// The same reference, including two nulls, is equal; otherwise a null sorts before any
		// string.
		if (x == y)
		{
			return 0;
		}
		if (x == null)
		{
			return -1;
		}
		if (y == null)
		{
			return 1;
		}
		// Values 4 and up compare UTF-16 char codes. To ignore case, both sides are first
		// upper-cased in the root locale, so "abc" and "ABC" give 0.
		if (comparison >= 4)
		{
			if (!ignoreCase(comparison))
			{
				return Integer.signum(x.compareTo(y));
			}
			return Integer.signum(x.toUpperCase(Locale.ROOT).compareTo(y.toUpperCase(Locale.ROOT)));
		}
		// Values below 2 use the default locale's collation and 2 and 3 use the root locale's; a
		// new Collator is made on each call.
		Collator collator = Collator.getInstance(comparison < 2 ? Locale.getDefault() : Locale.ROOT);
		// Secondary strength treats case differences as equal but still tells accents apart;
		// tertiary strength also tells case apart.
		collator.setStrength(ignoreCase(comparison) ? Collator.SECONDARY : Collator.TERTIARY);
		int result = Integer.signum(collator.compare(x, y));
		// When case matters and the collator ties, char order decides, so only identical strings
		// give 0.
		if (result == 0 && !ignoreCase(comparison))
		{
			result = Integer.signum(x.compareTo(y));
		}
		return result;
	}

	/**
	 * No Collator is used here, only the case bit: 0, 2 and 4 test exact equality, and 1, 3 and 5
	 * use String.equalsIgnoreCase.
	 */
	private static boolean equalsCore(String x, String y, int comparison)
	{
		if (x == y)
		{
			return true;
		}
		if (x == null || y == null)
		{
			return false;
		}
		return ignoreCase(comparison) ? x.equalsIgnoreCase(y) : x.equals(y);
	}

	public static int compare(String x, String y)
	{
		return compareCore(x, y, 0);
	}

	/**
	 * This and the two-argument form compare with the current culture's collation.
	 */
	public static int compare(String x, String y, boolean ignoreCase)
	{
		return compareCore(x, y, ignoreCase ? 1 : 0);
	}

	public static int compare(String x, String y, short comparison)
	{
		return compareCore(x, y, comparison);
	}

	/** The culture is not consulted: strings are compared as in the invariant culture. */
	public static int compare(String x, String y, boolean ignoreCase, Object culture)
	{
		return compareCore(x, y, ignoreCase ? 3 : 2);
	}

	public static int compare(String x, int indexX, String y, int indexY, int length, boolean ignoreCase)
	{
		// Each side takes up to length characters from its index, cut short at the end of its
		// string: "abcdef" from 4 for 5 gives "ef". An index past the end throws, and a null side
		// stays null and sorts first.
		String subX = x == null ? null : x.substring(indexX, Math.min(x.length(), indexX + length));
		String subY = y == null ? null : y.substring(indexY, Math.min(y.length(), indexY + length));
		return compareCore(subX, subY, ignoreCase ? 1 : 0);
	}

	public static int compareByMode(String x, String y, short comparison)
	{
		return compareCore(x, y, comparison);
	}

	public static int compareOrdinal(String x, String y, short comparison)
	{
		return compareCore(x, y, comparison);
	}

	public static int compareIgnoreCase(String x, String y, short comparison)
	{
		return compareCore(x, y, comparison);
	}

	public static int compareWithOption(String x, String y, short comparison)
	{
		return compareCore(x, y, comparison);
	}

	public static int compareWithCulture(String x, String y, boolean ignoreCase, Object culture)
	{
		return compare(x, y, ignoreCase, culture);
	}

	public static boolean compareStrings(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean compareEquals(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	/**
	 * Ordinal and case-sensitive; two nulls are equal.
	 */
	public static boolean areEqual(String x, String y)
	{
		return equalsCore(x, y, 4);
	}

	public static boolean areEqual(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean areEqualUsing(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean areEqualWithComparison(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean equals(String x, String y)
	{
		return equalsCore(x, y, 4);
	}

	public static boolean equals(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean equalsAt(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean equalsByMode(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean equalsComparison(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean equalsUsing(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean equalsWith(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean equalsWithComparison(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean equalsWithEncoding(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean equalsWithMode(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean stringEquals(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean matches(String x, String y)
	{
		return equalsCore(x, y, 4);
	}

	public static boolean matches(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean matchesByMode(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean matchesFlag(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean regionMatches(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean equalsIgnoreCase(String x, String y)
	{
		// Ignores case ordinally. The three-argument overload below uses whatever comparison it is
		// given.
		return equalsCore(x, y, 5);
	}

	public static boolean equalsIgnoreCase(String x, String y, short comparison)
	{
		return equalsCore(x, y, comparison);
	}

	public static boolean equalsDefault(String x, String y)
	{
		return equalsCore(x, y, 4);
	}

	public static boolean equalsExact(String x, String y)
	{
		return equalsCore(x, y, 4);
	}

	public static boolean equalsOrdinal(String x, String y)
	{
		return equalsCore(x, y, 4);
	}

	public static boolean equalsValue(String x, String y)
	{
		return equalsCore(x, y, 4);
	}

	public static boolean isEqual(String x, String y)
	{
		return equalsCore(x, y, 4);
	}

	public static boolean equalsText(String x, String y)
	{
		return equalsCore(x, y, 5);
	}

	public static boolean textEquals(String x, String y)
	{
		return equalsCore(x, y, 5);
	}

	public static boolean sameText(String x, String y)
	{
		return equalsCore(x, y, 5);
	}

	/** True when the value is the text that stands for an empty date. */
	public static boolean isEmptyDateTime(String value, String emptyDate)
	{
		// Exact ordinal match, so a null value matches only a null emptyDate.
		return equalsCore(value, emptyDate, 4);
	}

	// ---- prefix, suffix, containment

	private static boolean startsWithCore(String value, String prefix, int comparison)
	{
		// Culture comparisons still match char by char here; only the case bit matters. An empty
		// prefix always matches, and a null value or prefix throws NullPointerException.
		if (prefix.length() > value.length())
		{
			return false;
		}
		return value.regionMatches(ignoreCase(comparison), 0, prefix, 0, prefix.length());
	}

	private static boolean endsWithCore(String value, String suffix, int comparison)
	{
		// The suffix is checked at the last possible offset: "report.txt" with ".TXT" and
		// comparison 5 is checked from offset 6 and matches.
		int offset = value.length() - suffix.length();
		if (offset < 0)
		{
			return false;
		}
		return value.regionMatches(ignoreCase(comparison), offset, suffix, 0, suffix.length());
	}

	public static boolean startsWith(String value, String prefix)
	{
		return startsWithCore(value, prefix, 0);
	}

	public static boolean startsWith(String value, String prefix, short comparison)
	{
		return startsWithCore(value, prefix, comparison);
	}

	public static boolean startsWith(String value, String prefix, boolean ignoreCase, Object culture)
	{
		return startsWithCore(value, prefix, ignoreCase ? 3 : 2);
	}

	public static boolean startsWithComparison(String value, String prefix, short comparison)
	{
		return startsWithCore(value, prefix, comparison);
	}

	public static boolean startsWithUsing(String value, String prefix, short comparison)
	{
		return startsWithCore(value, prefix, comparison);
	}

	public static boolean matchesPrefix(String value, String prefix, short comparison)
	{
		return startsWithCore(value, prefix, comparison);
	}

	public static boolean startsWithIgnoreCase(String value, String prefix)
	{
		return startsWithCore(value, prefix, 5);
	}

	public static boolean startsWithOrdinal(String value, String prefix)
	{
		return startsWithCore(value, prefix, 4);
	}

	public static boolean hasPrefix(String value, String prefix)
	{
		return startsWithCore(value, prefix, 4);
	}

	public static boolean endsWith(String value, String suffix)
	{
		return endsWithCore(value, suffix, 0);
	}

	public static boolean endsWith(String value, String suffix, short comparison)
	{
		return endsWithCore(value, suffix, comparison);
	}

	public static boolean endsWithComparison(String value, String suffix, short comparison)
	{
		return endsWithCore(value, suffix, comparison);
	}

	public static boolean matchesSuffix(String value, String suffix, short comparison)
	{
		return endsWithCore(value, suffix, comparison);
	}

	public static boolean endsWithCulture(String value, String suffix, boolean ignoreCase, Object culture)
	{
		return endsWithCore(value, suffix, ignoreCase ? 3 : 2);
	}

	public static boolean contains(String value, String part)
	{
		// Ordinal and case-sensitive; an empty part is found in any string.
		return value.contains(part);
	}

	// ---- searching

	private static int indexOfCore(String value, String part, int start, int count, int comparison)
	{
		// The window [start, start + count) must lie inside the value. start may equal the length,
		// which leaves an empty window.
		if (start < 0 || start > value.length() || count < 0 || start + count > value.length())
		{
			throw new IndexOutOfBoundsException();
		}
		// The last position where a match can begin. When part is longer than the window, this
		// falls below start and -1 comes back. Example: "abcabc", part "bc", start 2, count 4
		// gives last 4, and the match is at 4.
		int last = start + count - part.length();
		boolean ic = ignoreCase(comparison);
		for (int i = start; i <= last; i++)
		{
			if (value.regionMatches(ic, i, part, 0, part.length()))
			{
				return i;
			}
		}
		return -1;
	}

	private static int lastIndexOfCore(String value, String part, int comparison)
	{
		boolean ic = ignoreCase(comparison);
		// Starts where part would end flush with the value, so an empty part yields the value's
		// length.
		for (int i = value.length() - part.length(); i >= 0; i--)
		{
			if (value.regionMatches(ic, i, part, 0, part.length()))
			{
				return i;
			}
		}
		return -1;
	}

	public static int indexOf(String value, char c)
	{
		return value.indexOf(c);
	}

	public static int indexOf(String value, char c, int start)
	{
		// start equal to the length is allowed and finds nothing.
		if (start < 0 || start > value.length())
		{
			throw new IndexOutOfBoundsException();
		}
		return value.indexOf(c, start);
	}

	public static int indexOf(String value, String part)
	{
		return value.indexOf(part);
	}

	public static int indexOf(String value, String part, int start)
	{
		// The window runs to the end of the value. A start past the end makes count negative, and
		// the check in indexOfCore throws.
		return indexOfCore(value, part, start, value.length() - start, 4);
	}

	public static int indexOf(String value, String part, short comparison)
	{
		return indexOfCore(value, part, 0, value.length(), comparison);
	}

	public static int indexOf(String value, String part, int start, short comparison)
	{
		return indexOfCore(value, part, start, value.length() - start, comparison);
	}

	public static int indexOfAt(String value, String part, int start)
	{
		return indexOf(value, part, start);
	}

	public static int indexOfFrom(String value, String part, int start)
	{
		return indexOf(value, part, start);
	}

	public static int indexOfStartingAt(String value, String part, int start)
	{
		return indexOf(value, part, start);
	}

	public static int indexOfFrom(String value, String part, int start, short comparison)
	{
		return indexOf(value, part, start, comparison);
	}

	public static int indexOfRange(String value, String part, int start, int count)
	{
		return indexOfCore(value, part, start, count, 4);
	}

	public static int indexOfIgnoreCase(String value, String part, short comparison)
	{
		return indexOfCore(value, part, 0, value.length(), comparison);
	}

	public static int indexOfWithComparison(String value, String part, short comparison)
	{
		return indexOfCore(value, part, 0, value.length(), comparison);
	}

	public static int indexOfOrdinal(String value, String part)
	{
		return value.indexOf(part);
	}

	public static int indexOfChar(String value, char c)
	{
		return value.indexOf(c);
	}

	public static int indexOfChar(String value, char c, int start)
	{
		return indexOf(value, c, start);
	}

	public static int findChar(String value, char c)
	{
		return value.indexOf(c);
	}

	public static int indexOfAny(String value, char... chars)
	{
		return indexOfAny(value, chars, 0);
	}

	public static int indexOfAny(String value, char[] chars, int start)
	{
		// A start at or past the end returns -1 without looking; an empty chars array never
		// matches.
		for (int i = start; i < value.length(); i++)
		{
			char c = value.charAt(i);
			for (char d : chars)
			{
				if (c == d)
				{
					return i;
				}
			}
		}
		return -1;
	}

	public static int lastIndexOf(String value, char c)
	{
		return value.lastIndexOf(c);
	}

	/** Searches backwards from start over count characters. */
	public static int lastIndexOf(String value, char c, int start, int count)
	{
		// Checks from start down to start - count + 1, stopping at 0: start 5 with count 3 checks
		// 5, 4 and 3. A count of 0 checks nothing, and a start at or past the length throws.
		int end = start - count + 1;
		for (int i = start; i >= end && i >= 0; i--)
		{
			if (value.charAt(i) == c)
			{
				return i;
			}
		}
		return -1;
	}

	public static int lastIndexOf(String value, String part, short comparison)
	{
		return lastIndexOfCore(value, part, comparison);
	}

	public static int lastIndexOfIgnoreCase(String value, String part, short comparison)
	{
		return lastIndexOfCore(value, part, comparison);
	}

	// ---- pieces

	/** .NET Substring: start and length. */
	public static String substring(String value, int start, int length)
	{
		// Turns the .NET start and length into Java's end index; start + length past the end
		// throws.
		return value.substring(start, start + length);
	}

	public static String substring(String value, int start)
	{
		return value.substring(start);
	}

	public static String substringFrom(String value, int start)
	{
		return value.substring(start);
	}

	public static String substringToEnd(String value, int start)
	{
		return value.substring(start);
	}

	public static String remove(String value, int start)
	{
		// Keeps the first start characters and drops the rest.
		return value.substring(0, start);
	}

	public static String remove(String value, int start, int count)
	{
		// Drops count characters from start: "abcdef" with 2 and 3 gives "abf".
		return value.substring(0, start) + value.substring(start + count);
	}

	public static String insert(String value, int index, String text)
	{
		return value.substring(0, index) + text + value.substring(index);
	}

	/** Cuts the value at the index and puts the tail text there. */
	public static String truncateAt(String value, int index, String tail)
	{
		return value.substring(0, index) + tail;
	}

	public static String padRight(String value, int width, char padding)
	{
		// Appends only, so a value already at least width long comes back unchanged.
		StringBuilder sb = new StringBuilder(value);
		while (sb.length() < width)
		{
			sb.append(padding);
		}
		return sb.toString();
	}

	public static String repeat(char c, int count)
	{
		// A negative count throws NegativeArraySizeException; 0 gives the empty string.
		char[] chars = new char[count];
		java.util.Arrays.fill(chars, c);
		return new String(chars);
	}

	public static void copyTo(String value, int sourceIndex, char[] destination, int destinationIndex, int count)
	{
		// getChars takes an end index, so count is added to sourceIndex.
		value.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
	}

	public static char[] toCharArray(String value)
	{
		return value.toCharArray();
	}

	public static String newString(char[] chars)
	{
		return new String(chars);
	}

	public static String newString(char[] chars, int start, int length)
	{
		return new String(chars, start, length);
	}

	public static String fromChars(char[] chars)
	{
		return new String(chars);
	}

	public static String copy(String value)
	{
		// new String always makes a distinct object with equal content.
		return new String(value);
	}

	public static String toUnicode(String value)
	{
		return value;
	}

	// ---- case

	public static String toLower(String value)
	{
		// The root locale gives the same case mapping on every machine, unlike a default locale
		// such as Turkish, which maps 'I' to a dotless i.
		return value.toLowerCase(Locale.ROOT);
	}

	public static String toLowerCase(String value)
	{
		return value.toLowerCase(Locale.ROOT);
	}

	public static String toLowerInvariant(String value)
	{
		return value.toLowerCase(Locale.ROOT);
	}

	public static String normalize(String value)
	{
		// Only lower-cases; normalizeCase below upper-cases instead.
		return value.toLowerCase(Locale.ROOT);
	}

	public static String toUpper(String value)
	{
		return value.toUpperCase(Locale.ROOT);
	}

	public static String toUpperCase(String value)
	{
		return value.toUpperCase(Locale.ROOT);
	}

	public static String toUpperInvariant(String value)
	{
		return value.toUpperCase(Locale.ROOT);
	}

	public static String normalizeCase(String value)
	{
		return value.toUpperCase(Locale.ROOT);
	}

	// ---- trimming (.NET: no characters given trims white space)

	private static boolean isTrimmed(char c, char[] chars)
	{
		if (chars == null || chars.length == 0)
		{
			// With no characters given, white space as Character.isWhitespace defines it is
			// trimmed.
			return Character.isWhitespace(c);
		}
		for (char d : chars)
		{
			if (c == d)
			{
				return true;
			}
		}
		return false;
	}

	private static String trimCore(String value, char[] chars, boolean start, boolean end)
	{
		int from = 0;
		int to = value.length();
		// Both ends move inward and never cross, so a value made only of trimmed characters
		// becomes empty. "--a-b--" trimmed of '-' gives "a-b".
		while (start && from < to && isTrimmed(value.charAt(from), chars))
		{
			from++;
		}
		while (end && to > from && isTrimmed(value.charAt(to - 1), chars))
		{
			to--;
		}
		return value.substring(from, to);
	}

	public static String trim(String value)
	{
		return trimCore(value, null, true, true);
	}

	public static String trim(String value, char... chars)
	{
		return trimCore(value, chars, true, true);
	}

	public static String strip(String value)
	{
		return trim(value);
	}

	public static String trimWhitespace(String value)
	{
		return trim(value);
	}

	public static String trimChars(String value, char... chars)
	{
		return trimCore(value, chars, true, true);
	}

	public static String trimStart(String value, char... chars)
	{
		return trimCore(value, chars, true, false);
	}

	public static String trimEnd(String value, char... chars)
	{
		return trimCore(value, chars, false, true);
	}

	public static String trimEndChars(String value, char[] chars)
	{
		return trimCore(value, chars, false, true);
	}

	// ---- replacing

	public static String replace(String value, String oldValue, String newValue)
	{
		if (oldValue == null)
		{
			throw new IllegalArgumentException("oldValue");
		}
		// A null or empty search text throws IllegalArgumentException; a null replacement removes
		// every occurrence.
		if (oldValue.length() == 0)
		{
			throw new IllegalArgumentException("String cannot be of zero length.");
		}
		return value.replace(oldValue, newValue == null ? "" : newValue);
	}

	public static String replace(String value, char oldChar, char newChar)
	{
		return value.replace(oldChar, newChar);
	}

	/** Puts a backslash before each of the given characters. */
	public static String replaceChars(String value, char[] chars)
	{
		// Example: "a.b" with '.' gives "a\.b". A backslash already in the value is left alone
		// unless it is one of the characters.
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			for (char d : chars)
			{
				if (c == d)
				{
					sb.append('\\');
					break;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/** Turns CR LF and lone CR into LF. */
	public static String normalizeLineBreaks(String value)
	{
		// CR LF is replaced first so it becomes one LF, not two: "a\r\nb\rc" gives "a\nb\nc".
		return value.replace("\r\n", "\n").replace('\r', '\n');
	}

	// ---- splitting (.NET: no separators given splits at white space; option 1 drops empty entries)

	public static String[] split(String value, char separator)
	{
		return splitCore(value, new char[] { separator }, null, 0);
	}

	/** Splits at each occurrence of the separator text. */
	public static String[] split(String value, String separator)
	{
		// An empty or null separator never matches, so the whole value comes back as one part.
		return splitCore(value, null, new String[] { separator }, 0);
	}

	public static String[] splitByChar(String value, char separator)
	{
		return split(value, separator);
	}

	public static String[] split(String value, char[] separators)
	{
		return splitCore(value, separators, null, 0);
	}

	public static String[] split(String value, char[] separators, short options)
	{
		return splitCore(value, separators, null, options);
	}

	public static String[] splitOptions(String value, char[] separators, short options)
	{
		return splitCore(value, separators, null, options);
	}

	public static String[] splitWithOptions(String value, char[] separators, short options)
	{
		return splitCore(value, separators, null, options);
	}

	public static String[] split(String value, String[] separators, int options)
	{
		return splitCore(value, null, separators, options);
	}

	private static String[] splitCore(String value, char[] chars, String[] strings, int options)
	{
		boolean removeEmpty = (options & 1) == 1;
		// White-space splitting applies only when neither separator set has any entries.
		boolean whitespace = (chars == null || chars.length == 0) && (strings == null || strings.length == 0);
		ArrayList<String> parts = new ArrayList<String>();
		int start = 0;
		int i = 0;
		while (i < value.length())
		{
			int matched = 0;
			if (whitespace)
			{
				matched = Character.isWhitespace(value.charAt(i)) ? 1 : 0;
			}
			else if (chars != null && chars.length > 0)
			{
				for (char c : chars)
				{
					if (value.charAt(i) == c)
					{
						matched = 1;
						break;
					}
				}
			}
			else
			{
				for (String s : strings)
				{
					// At each position, the first separator in array order that matches wins, so a
					// longer separator must come before any prefix of it. Null and empty entries
					// are skipped.
					if (s != null && s.length() > 0 && value.startsWith(s, i))
					{
						matched = s.length();
						break;
					}
				}
			}
			if (matched > 0)
			{
				// Adjacent separators give empty parts: "a,,b" split at ',' gives "a", "" and "b",
				// or just "a" and "b" with option 1.
				addPart(parts, value.substring(start, i), removeEmpty);
				i += matched;
				start = i;
			}
			else
			{
				i++;
			}
		}
		// The text after the last separator is always a part. A trailing separator therefore adds
		// "", and an empty value gives one empty part unless option 1 drops it.
		addPart(parts, value.substring(start), removeEmpty);
		return parts.toArray(new String[0]);
	}

	private static void addPart(ArrayList<String> parts, String part, boolean removeEmpty)
	{
		if (!removeEmpty || part.length() > 0)
		{
			parts.add(part);
		}
	}

	// ---- joining

	public static String concat(String... values)
	{
		StringBuilder sb = new StringBuilder();
		// A null array or null elements add nothing, so the result is never null.
		if (values != null)
		{
			for (String s : values)
			{
				if (s != null)
				{
					sb.append(s);
				}
			}
		}
		return sb.toString();
	}

	public static String concat(Object... values)
	{
		StringBuilder sb = new StringBuilder();
		if (values != null)
		{
			for (Object o : values)
			{
				if (o != null)
				{
					// Goes through toText, so Booleans come out as "True" or "False" and whole
					// doubles come out without ".0".
					sb.append(toText(o, null));
				}
			}
		}
		return sb.toString();
	}

	public static String concatAll(String... values)
	{
		return concat(values);
	}

	public static String joinAll(String... values)
	{
		return concat(values);
	}

	public static String join(String[] values)
	{
		return concat(values);
	}

	public static String concatPair(String x, String y)
	{
		return concat(x, y);
	}

	public static String combine(String x, String y)
	{
		return concat(x, y);
	}

	public static String concatValues(Object... values)
	{
		return concat(values);
	}

	public static String join(String separator, String... values)
	{
		// The cast routes the call to the Object overload rather than back to this method.
		return join(separator, (Object[]) values);
	}

	public static String join(String separator, Object... values)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++)
		{
			// The separator goes between all entries, null ones too: ",", "a", null, "b" gives
			// "a,,b". A null separator joins with nothing, and a null values array throws.
			if (i > 0 && separator != null)
			{
				sb.append(separator);
			}
			if (values[i] != null)
			{
				sb.append(toText(values[i], null));
			}
		}
		return sb.toString();
	}

	// ---- composite formatting: {index[,alignment][:format]}, "{{" and "}}" stand for braces

	public static String format(String format, Object... args)
	{
		// Example: "{0,5}|{1,-3}|{{x}}" with 42 and "ab" gives "   42|ab |{x}". A positive
		// alignment pads on the left, a negative one on the right.
		if (format == null)
		{
			throw new IllegalArgumentException("format");
		}
		StringBuilder sb = new StringBuilder(format.length() + 16);
		int i = 0;
		int n = format.length();
		while (i < n)
		{
			char c = format.charAt(i);
			if (c == '{')
			{
				if (i + 1 < n && format.charAt(i + 1) == '{')
				{
					sb.append('{');
					i += 2;
					continue;
				}
				// The first closing brace ends the item, so a format spec cannot contain '}'.
				int close = format.indexOf('}', i);
				if (close < 0)
				{
					throw new IllegalArgumentException("Input string was not in a correct format.");
				}
				String item = format.substring(i + 1, close);
				String spec = null;
				int colon = item.indexOf(':');
				if (colon >= 0)
				{
					spec = item.substring(colon + 1);
					item = item.substring(0, colon);
				}
				int alignment = 0;
				int comma = item.indexOf(',');
				if (comma >= 0)
				{
					// A non-numeric index or alignment throws NumberFormatException, which is an
					// IllegalArgumentException.
					alignment = Integer.parseInt(item.substring(comma + 1).trim());
					item = item.substring(0, comma);
				}
				int index = Integer.parseInt(item.trim());
				// An out-of-range index is an error only when arguments exist. With none, the item
				// prints as empty, as a null argument does.
				if (args != null && args.length > 0 && index >= args.length)
				{
					throw new IllegalArgumentException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
				}
				String text = args == null || index >= args.length || args[index] == null ? "" : toText(args[index], spec);
				// Text longer than the alignment width is never cut; pad is then not positive and
				// nothing is added.
				int pad = Math.abs(alignment) - text.length();
				if (pad > 0 && alignment > 0)
				{
					sb.append(repeat(' ', pad));
				}
				sb.append(text);
				if (pad > 0 && alignment < 0)
				{
					sb.append(repeat(' ', pad));
				}
				i = close + 1;
			}
			else if (c == '}')
			{
				sb.append('}');
				// A lone '}' is copied as it is, and "}}" collapses to one brace.
				i += (i + 1 < n && format.charAt(i + 1) == '}') ? 2 : 1;
			}
			else
			{
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	private static String toText(Object value, String spec)
	{
		if (value instanceof Boolean)
		{
			// Booleans use the capitalised text rather than Java's "true" and "false".
			return ((Boolean) value).booleanValue() ? "True" : "False";
		}
		if (value instanceof Number && spec != null && spec.length() > 0)
		{
			return formatNumber((Number) value, spec);
		}
		// A non-string value with a spec is formatted by its own public toString(String) if it has
		// one. A missing method, or a failure while invoking it, falls back to plain text. Strings
		// ignore the spec.
		if (spec != null && spec.length() > 0 && !(value instanceof String))
		{
			try
			{
				Method m = value.getClass().getMethod("toString", String.class);
				return (String) m.invoke(value, spec);
			}
			catch (ReflectiveOperationException ex)
			{
				// no formatted form: the plain text is used
			}
		}
		if (value instanceof Float || value instanceof Double)
		{
			double d = ((Number) value).doubleValue();
			// Whole values below 1e15 in magnitude print without a fraction, so 3.0 gives "3". NaN
			// fails the rint test and infinities are excluded, so both keep Java's text.
			if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			{
				return Long.toString((long) d);
			}
		}
		return value.toString();
	}

	private static boolean isIntegral(Number n)
	{
		// Used only for 'G': these types print their own text, and other numbers go through
		// toText.
		return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte || n instanceof BigInteger;
	}

	private static String formatNumber(Number n, String spec)
	{
		// The upper-cased letter picks the case branch, but the original character decides hex
		// digit case, 'X' or 'x'.
		char kind = Character.toUpperCase(spec.charAt(0));
		String digits = spec.substring(1);
		// Any other letter, or a tail that is not all digits, makes the spec a custom pattern.
		boolean standard = "DXNFGEP".indexOf(kind) >= 0 && (digits.length() == 0 || digits.matches("\\d+"));
		if (!standard)
		{
			return formatCustom(n, spec);
		}
		int precision = digits.length() == 0 ? -1 : Integer.parseInt(digits);
		switch (kind)
		{
			case 'X':
			{
				long v = n.longValue();
				// Masking to the boxed type's width prints negatives as two's complement of that
				// width: (short) -1 with "X" gives "FFFF". A Long keeps all 64 bits.
				if (n instanceof Integer)
				{
					v &= 0xFFFFFFFFL;
				}
				else if (n instanceof Short)
				{
					v &= 0xFFFFL;
				}
				else if (n instanceof Byte)
				{
					v &= 0xFFL;
				}
				String s = Long.toHexString(v);
				s = spec.charAt(0) == 'X' ? s.toUpperCase(Locale.ROOT) : s;
				return precision > s.length() ? repeat('0', precision - s.length()) + s : s;
			}
			case 'D':
			{
				// Non-integral numbers are truncated first, so 3.7 with "D" gives "3". Zeros pad
				// after the sign: -5 with "D3" gives "-005".
				long v = n.longValue();
				String s = Long.toString(Math.abs(v));
				if (precision > s.length())
				{
					s = repeat('0', precision - s.length()) + s;
				}
				return v < 0 ? "-" + s : s;
			}
			case 'N':
			case 'F':
			case 'P':
			{
				// Building from toString keeps the decimal digits as Java prints them, so 0.1
				// stays 0.1 rather than its binary expansion.
				BigDecimal d = new BigDecimal(n.toString());
				if (kind == 'P')
				{
					// Moving the point multiplies by 100: 0.1234 with "P1" becomes 12.34, rounds
					// to 12.3 and prints as "12.3 %".
					d = d.movePointRight(2);
				}
				// Two decimals by default, rounded half up.
				d = d.setScale(precision < 0 ? 2 : precision, java.math.RoundingMode.HALF_UP);
				// F prints without grouping; N and P use comma groups. 1234.5 gives "1234.50" with
				// "F" and "1,234.50" with "N".
				String s = kind == 'F' ? d.toPlainString() : String.format(Locale.ROOT, "%,." + d.scale() + "f", d);
				return kind == 'P' ? s + " %" : s;
			}
			case 'E':
				// Six digits after the point by default; 1234.5 with "E2" gives "1.23E+03".
				return String.format(Locale.ROOT, "%." + (precision < 0 ? 6 : precision) + "E", n.doubleValue());
			default:
				return isIntegral(n) ? n.toString() : toText(n, null);
		}
	}

	private static String formatCustom(Number n, String spec)
	{
		int dot = spec.indexOf('.');
		String intPart = dot < 0 ? spec : spec.substring(0, dot);
		String fracPart = dot < 0 ? "" : spec.substring(dot + 1);
		int minInt = 0;
		// Each '0' before the point adds one minimum integer digit; '#' and other characters there
		// add none.
		for (char c : intPart.toCharArray())
		{
			if (c == '0')
			{
				minInt++;
			}
		}
		int minFrac = 0;
		int maxFrac = 0;
		// After the point, '0' is a required digit and '#' an optional one; other characters are
		// ignored.
		for (char c : fracPart.toCharArray())
		{
			if (c == '0')
			{
				minFrac++;
				maxFrac++;
			}
			else if (c == '#')
			{
				maxFrac++;
			}
		}
		if (minInt == 0 && maxFrac == 0 && intPart.indexOf('#') < 0)
		{
			// A spec with no digit placeholders, such as a literal word, prints the number's own
			// text.
			return n.toString();
		}
		java.text.DecimalFormat df = new java.text.DecimalFormat("0", java.text.DecimalFormatSymbols.getInstance(Locale.ROOT));
		// A ',' anywhere in the integer part turns grouping on.
		df.setGroupingUsed(intPart.indexOf(',') >= 0);
		df.setMinimumIntegerDigits(minInt);
		df.setMinimumFractionDigits(minFrac);
		df.setMaximumFractionDigits(maxFrac);
		df.setRoundingMode(java.math.RoundingMode.HALF_UP);
		// Example: "0.00" on 3.14159 sets one minimum integer digit and exactly two fraction
		// digits, giving "3.14"; "000" on 7 gives "007".
		return df.format(new BigDecimal(n.toString()));
	}
}
