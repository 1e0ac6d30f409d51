package com.aspose.email.internal.ah;

/** The work of a thread, as System.Threading.ThreadStart. */
public interface ThreadStart extends Runnable
{
}
