/*
 * Holds mbox load settings: a tagged source readable only inside the package, and a public
 * leave-open flag with a getter and setter.
 */
package com.aspose.email;

public class MboxLoadOptions
{
    private TaggedBlob source;
    private boolean leaveOpen;

    final TaggedBlob getSource()
    {
        return source;
    }

    public final boolean getLeaveOpen()
    {
        return leaveOpen;
    }
    public final void setLeaveOpen( boolean value )
    {
        leaveOpen = value;
    }
}
