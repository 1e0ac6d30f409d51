/*
 * Holds twenty protocol strings, each decoded from resource bytes once when the class is
 * initialized. The class has no methods or instance state. The first read of any field makes the
 * JVM initialize the class, which decodes all twenty in declaration order.
 */
package com.aspose.email;

class StringConstants2 {
    /**
     * These initializers are not compile-time constants, so Java does not inline them into
     * callers, and every read goes through this class at run time. If any decode throws during
     * initialization, the first access fails with ExceptionInInitializerError, and later accesses
     * throw NoClassDefFoundError.
     */
    public static final String protocolText1 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText2 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText3 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText4 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText5 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText6 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText7 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText8 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText9 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText10 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText11 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText12 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText13 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText14 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText15 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText16 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText17 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText18 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText19 = ResourceStringDecoder.decode(new byte[]{});
    public static final String protocolText20 = ResourceStringDecoder.decode(new byte[]{});
}
