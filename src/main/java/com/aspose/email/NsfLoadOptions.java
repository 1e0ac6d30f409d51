/*
 * Carries the tagged options that the NSF storage reader is built with.
 */
package com.aspose.email;

public class NsfLoadOptions
{
	private TaggedBlob options;

	final TaggedBlob getOptions()
	{
		return options;
	}

}
