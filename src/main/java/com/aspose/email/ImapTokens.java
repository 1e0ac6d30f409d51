/*
 * Holds 31 package-wide string constants, each decoded from a resource byte array once, when the
 * class is initialized, and shared by every user in the package.
 */
package com.aspose.email;

/**
 * All fields are computed in the static initializer, so an unchecked exception from the decoder
 * would surface as ExceptionInInitializerError on the first access to any token, and the class
 * would then be unusable for the rest of the run.
 */
class ImapTokens {
    static final String token01 = ResourceStringDecoder.decode(new byte[]{});
    static final String token02 = ResourceStringDecoder.decode(new byte[]{});
    static final String token03 = ResourceStringDecoder.decode(new byte[]{});
    static final String token04 = ResourceStringDecoder.decode(new byte[]{});
    static final String token05 = ResourceStringDecoder.decode(new byte[]{});
    static final String token06 = ResourceStringDecoder.decode(new byte[]{});
    static final String token07 = ResourceStringDecoder.decode(new byte[]{});
    static final String token08 = ResourceStringDecoder.decode(new byte[]{});
    static final String token09 = ResourceStringDecoder.decode(new byte[]{});
    static final String token10 = ResourceStringDecoder.decode(new byte[]{});
    static final String token11 = ResourceStringDecoder.decode(new byte[]{});
    static final String token12 = ResourceStringDecoder.decode(new byte[]{});
    static final String token13 = ResourceStringDecoder.decode(new byte[]{});
    static final String token14 = ResourceStringDecoder.decode(new byte[]{});
    static final String token15 = ResourceStringDecoder.decode(new byte[]{});
    static final String token16 = ResourceStringDecoder.decode(new byte[]{});
    static final String token17 = ResourceStringDecoder.decode(new byte[]{});
    static final String token18 = ResourceStringDecoder.decode(new byte[]{});
    static final String token19 = ResourceStringDecoder.decode(new byte[]{});
    static final String token20 = ResourceStringDecoder.decode(new byte[]{});
    static final String token21 = ResourceStringDecoder.decode(new byte[]{});
    static final String token22 = ResourceStringDecoder.decode(new byte[]{});
    static final String token23 = ResourceStringDecoder.decode(new byte[]{});
    static final String token24 = ResourceStringDecoder.decode(new byte[]{});
    static final String token25 = ResourceStringDecoder.decode(new byte[]{});
    static final String token26 = ResourceStringDecoder.decode(new byte[]{});
    static final String token27 = ResourceStringDecoder.decode(new byte[]{});
    static final String token28 = ResourceStringDecoder.decode(new byte[]{});
    static final String token29 = ResourceStringDecoder.decode(new byte[]{});
    static final String token30 = ResourceStringDecoder.decode(new byte[]{});
    static final String token31 = ResourceStringDecoder.decode(new byte[]{});
}
