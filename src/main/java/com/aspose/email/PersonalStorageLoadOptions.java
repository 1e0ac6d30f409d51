/*
 * Holds options for opening a personal storage: public writable and leave-stream-open flags, plus
 * a package-private source blob that is exposed only through a getter.
 */
package com.aspose.email;

/** 
 Load options for Personal storage
*/
public class PersonalStorageLoadOptions
{
	private TaggedBlob privateSource;
	final TaggedBlob getSource()
	{
		return this.privateSource;
	}

	private boolean privateWritable;
	public final boolean getWritable()
	{
		return this.privateWritable;
	}
	public final void setWritable(boolean value)
	{
		this.privateWritable = value;
	}

	private boolean privateLeaveStreamOpen;
	public final boolean getLeaveStreamOpen()
	{
		return this.privateLeaveStreamOpen;
	}
	public final void setLeaveStreamOpen(boolean value)
	{
		this.privateLeaveStreamOpen = value;
	}
}
