/*
 * Turns a hex string into bytes, two characters per byte; for example "7f01" gives 0x7f then 0x01.
 */
package com.aspose.email;

import com.aspose.email.ByteConverter;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.hu.TypeCast;

// Converts hex encoded strings to binary form. For example 7f01 -> [&0x7f, &0x01]
class HexStringConverter implements BinaryConverter
{
    @Override
    public byte[] toBytes(Object value)
    {
        String hexString = TypeCast.tryCast(value, String.class);
        
        // An odd length cannot form whole pairs and is rejected.
        if ((hexString.length() % 2) != 0)
        {
            throw new AsposeArgumentException(StringHelper.format("Hex string has to contain even number of characters: '{0}'", new Object[]{hexString}));
        }
        
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            // The pair at offset i*2 is parsed with style flags 515 and invariant culture.
            bytes[i] = ByteConverter.parse(StringHelper.substring(hexString, i * 2, 2), 515, CodePageFactory.getInvariant());
        }
        
        return bytes;
    }
}
