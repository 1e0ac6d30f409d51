/*
 * Holds eighteen shared Guid constants for property sets, each created once at class
 * initialization by passing a decoded string to the Guid constructor. The class has no methods or
 * instance state; callers read the fields directly.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;

/**
 * Class containing GUIDs for known property sets
 *
 **/
public class KnownPropertySets
{
	/**
	 * The initializers run in declaration order the first time the class is used; if any one Guid
	 * constructor throws, Java reports an ExceptionInInitializerError and the class, with all
	 * eighteen constants, stays unusable afterward.
	 */
	public static final Guid MEETING = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid APPOINTMENT = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid COMMON = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid PUBLIC_STRINGS = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid ADDRESS = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid INTERNET_HEADERS = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid CALENDAR_ASSISTANT = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid UNIFIED_MESSAGING = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid TASK = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid SHARING = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid LOG = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid MESSAGING = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid NOTE = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid POST_RSS = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid MAPI = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid AIR_SYNC = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid ENTITIES = new Guid(ResourceStringDecoder.decode(new byte[] {}));
	public static final Guid ATTACHMENT = new Guid(ResourceStringDecoder.decode(new byte[] {}));
}
