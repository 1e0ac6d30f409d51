/*
 * Holds string constants that ResourceStringDecoder decodes from fixed byte arrays when the class
 * is initialized. Several of them are decoded from empty arrays. The package-private names
 * defaultNamespace and xmlNamespace are aliases of DEFAULT_NAMESPACE rather than separate
 * decodings.
 */
package com.aspose.email;

class KeyConstants
{
	public static final String valueA = ResourceStringDecoder.decode(new byte[] { -30, 63, -17, -103, -66, 94, 0, -23, 60, -26, -4, -101, 63, -100, -29, 56, 78, -66, -117, 48, -64, -101, -22, -107, -29, 31, 60, -60, 20, 24, -96, -94, -7, 61, -65, 105, 61, -79, -8, 47, -41, -112, -15, -72, -112, -128 });

	public static final String valueB = ResourceStringDecoder.decode(new byte[] { -123, 25, -102, -109, -87, -18, 28, 13, -62, 34, -84, -31, 102, 55, 64, 79, -80, -127, -68, -71, -115, -78, 102, -70, -36, 1, 87, -66, -43, -98, -103, -16 });

	public static final String valueC = ResourceStringDecoder.decode(new byte[] { -76, -89, 11, 85, 12, -126, 47, -97, 38, 97, 106, -70, 28, -97, -20, 52 });

	public static final String valueD = ResourceStringDecoder.decode(new byte[] { -11, 59, -93, -25, -73, 68, 8, -66, 118, -56 });

	public static final String DEFAULT_NAMESPACE = ResourceStringDecoder.decode(new byte[] {});

	public static final String EXTENSION_NAMESPACE = ResourceStringDecoder.decode(new byte[] {});

	public static final String NAMESPACE_URI = ResourceStringDecoder.decode(new byte[] {});

	// the prefix of the relation types (RelatedTypes)
	static final String prefix = ResourceStringDecoder.decode(new byte[] {});

	/**
	 * Holds the same reference as DEFAULT_NAMESPACE, so a change to that initializer also changes
	 * this value and xmlNamespace.
	 */
	static final String defaultNamespace = DEFAULT_NAMESPACE;

	static final String xmlNamespace = DEFAULT_NAMESPACE;
}
