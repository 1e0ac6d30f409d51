package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/// Wraps general mailbox information including message count & size.
public class Pop3MailboxInfo {
	private final int messageCount;
	private final long occupiedSize;

	public Pop3MailboxInfo(int msgCount, long occupiedSize) {
        this.messageCount = msgCount;
        this.occupiedSize = occupiedSize;
	}

	 /// Gets the number of messages contained by POP3 box.
	public final int getMessageCount() {
		return messageCount;
	}

	/// Gets total size occupied by POP3 box.
	public final long getOccupiedSize() {
		return occupiedSize;
	}

	@Override public String toString()
	{
	    return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.toObject(messageCount), TypeCast.toObject(occupiedSize)});
	}
}
