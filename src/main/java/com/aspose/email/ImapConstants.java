/*
 * Holds shared protocol strings; lineEnd, nilValue, separator and literalMarker are aliases of the
 * first four constants, so changing one of those values changes its alias too, while fifth has no
 * alias.
 */
package com.aspose.email;

class ImapConstants
{
	public static final String first = ByteStrings.decode(new byte[]{});
	public static final String second = ByteStrings.decode(new byte[]{});
	public static final String third = ByteStrings.decode(new byte[]{});
	public static final String fourth = ByteStrings.decode(new byte[]{});
	public static final String fifth = ByteStrings.decode(new byte[]{});

	// the identifier keys under the names ObjectIdentifier and Appointment use
	static final String lineEnd = first;
	static final String nilValue = second;
	static final String separator = third;
	static final String literalMarker = fourth;
}
