package com.aspose.email;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Saving a user configuration needs a server, so the test pins the typing of a dictionary value
 * before it goes on the wire.
 */
public class UserConfigurationTest
{
    @Test
    public void longDictionaryValuesOutsideUnsigned32BitsGoAs64BitIntegers()
    {
        assertEquals("Integer64", EwsExchangeClient.toDictionaryObjectType(-5L).getType().value());
        assertEquals("Integer64", EwsExchangeClient.toDictionaryObjectType(1L << 40).getType().value());
        assertEquals("UnsignedInteger32", EwsExchangeClient.toDictionaryObjectType(7L).getType().value());
    }
}
