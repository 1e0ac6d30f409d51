/*
 * Pairs a status code with a description; toString formats both, and hashCode and equals both work
 * on that formatted text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/**
 * Represents Command Status
 */
public class CommandStatus
{

    protected int statusCodefield;//Status Code
    protected String descriptionfield;//Description

    ///
    /// ctor.
    ///
    /// intstatusCode
    /// stringdescription
    public CommandStatus(int statusCode, String description)
    {
        statusCodefield = statusCode;
        descriptionfield = description;
    }

    public String getDescription()
    {
        return descriptionfield;
    }

    public int getStatusCode()
    {
        return statusCodefield;
    }

    ///
    /// to string.
    ///
    /// string
    @Override
    public String toString()
    {
        return StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { TypeCast.box(getStatusCode()), getDescription() });//$NON-NLS-1$
    }

    ///
    /// Hash Code
    ///
    /// int
    @Override
    public int hashCode()
    {
        // The hash follows the formatted string, so objects that equals treats as equal share a
        // hash code.
        return toString().hashCode();
    }

    ///
    /// Equals
    ///
    /// objectobj
    /// boolean
    @Override
    public boolean equals(Object obj)
    {
        CommandStatus cmpCommand = TypeCast.castOrNull(obj, CommandStatus.class);
        // Objects that are not a CommandStatus fail the cast and compare false; otherwise equality
        // is decided only by the formatted code and description.
        return cmpCommand != null && (StringHelper.areEqual(toString(), cmpCommand.toString()));
    }
}
