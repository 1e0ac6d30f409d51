/*
 * Wraps one reminder attendee address, which AddressValidator.isValid checks on every set,
 * including in the public constructor, and rejects with ArgumentException. toInternal formats the
 * address into a string and wraps it in an EncodedWordHeaderField.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

public class ReminderAttendee
{
	private String address;

	@SuppressWarnings("unused")
	private ReminderAttendee()
	{
	}

	public ReminderAttendee(String address)
	{
		setAddress(address);
	}

	public final String getAddress()
	{
		return address;
	}

	public final void setAddress(String value)
	{
		if (!AddressValidator.isValid(value))
		{
			throw new ArgumentException(ByteStrings.decode(new byte[]{}));
		}
		this.address = value;
	}

	final EncodedWordHeaderField toInternal()
	{
		String uri = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{ address });
		return new EncodedWordHeaderField(uri);
	}
}
