/*
 * Groups five string constants, each made by ResourceStringDecoder when the class loads, for code
 * in the package to use; the private constructor means the class has no instances.
 */
package com.aspose.email;

/**
 * The attribute names of a folder filter element.
 */
final class FilterAttributes
{
    static final String LOGICAL_OPERATOR = ResourceStringDecoder.decode(new byte[] {});
    static final String MATCH_CASE = ResourceStringDecoder.decode(new byte[] {});
    static final String NAME = ResourceStringDecoder.decode(new byte[] {});
    static final String OPERATOR = ResourceStringDecoder.decode(new byte[] {});
    static final String VALUE = ResourceStringDecoder.decode(new byte[] {});

    private FilterAttributes()
    {
    }
}
