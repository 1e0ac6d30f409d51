package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/// Provides properties and methods to get or set POP3 message headers and internet message format properties.
public final class Pop3MessageInfo extends MessageInfoBase {
	private int sequenceNumber;
	private String uniqueId;
	
	Pop3MessageInfo() {}

	Pop3MessageInfo(int sequenceNumber, String uniqueId, long size) {
		this.sequenceNumber = sequenceNumber;
		setSize(size);
		this.uniqueId = uniqueId;
	}

	Pop3MessageInfo(int sequenceNumber, String uniqueId) {
		this.sequenceNumber = sequenceNumber;
		this.uniqueId = uniqueId;
	}

	///  Gets the message sequence number on a POP3 server.
	public final int getSequenceNumber() {
		return sequenceNumber;
	}

	/// Gets unique identifier of the message.
	public final String getUniqueId() {
		return uniqueId;
	}

	final void setUniqueId(String value) {
		uniqueId = value;
	}

	/// Takes the headers and properties of the message (as the TOP command gave it).
	final void setMessage(MailMessage message) {
		loadFromMailMessage(message);
	}
	
	@Override public String toString()
	{
	    return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getSequenceNumber()), getUniqueId(), getSubject()});
	}	
}
