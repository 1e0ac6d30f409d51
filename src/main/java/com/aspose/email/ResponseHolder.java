/*
 * Holds an EnumType in a package-visible field exposed through getBuffer.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnumType;

class ResponseHolder
{
    public final EnumType getBuffer()
    {
        return buffer;
    }

    EnumType buffer;
}
