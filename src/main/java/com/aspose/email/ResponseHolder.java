package com.aspose.email;

import com.aspose.email.internal.lang.EnumType;

class ResponseHolder
{
    public final EnumType getBuffer()
    {
        return buffer;
    }

    EnumType buffer;
}
