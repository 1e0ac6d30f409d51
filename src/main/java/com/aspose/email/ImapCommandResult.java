/*
 * Pairs a name, a boolean flag and an optional value. Both constructors turn an empty name into
 * null, so getName returns either null or a non-empty string. The two-argument constructor leaves
 * value null.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class ImapCommandResult
{
    private final String name;
    private String value;
    private final boolean flag;

    public ImapCommandResult(String name, boolean flag)
    {
        this.name = StringHelper.isNullOrEmpty(name)? null : name;
        this.flag = flag;
    }

    public ImapCommandResult(String name, boolean flag, String value)
    {
        this.name = StringHelper.isNullOrEmpty(name)? null : name;
        this.flag = flag;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }
}
