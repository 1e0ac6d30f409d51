package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 
 Represents IMAP message summary information.
 
*/
public final class ImapMessageInfo extends MessageInfoBase {
	/**
	 
	 Gets full mailbox name.
	 
*/
	@Getter
	@Setter(AccessLevel.PACKAGE)
	private String parentFolder;
	final void setParentFolder(String value) {
		parentFolder = value;
	}

	private String references;

	/**
	 
	 Gets the message's References header value.
	 
*/
	public final String getReferences() {
		return references;
	}
	final void setReferences(String value) {
		references = value;
	}
	/**
	 
	 Gets message's INTERNALDATE.
	 
*/
	public final Date getInternalDate() {
		return DateTime.toJava(getInternalDateTime());
	}
	com.aspose.email.system.DateTime getInternalDateTime() {
		MapiProperty property = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);

		return property != null ? property.getDateTimeValue() : DateTime.MinValue.Clone();
	}

	final void setInternalDate(com.aspose.email.system.DateTime value) {
		MapiProperty property = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);

		if (property != null) {
			property.setValue((Object) value.Clone());
		} else {
			getProperties().add(new MapiProperty(KnownPropertyList.IMAP_INTERNAL_DATE, value.Clone()));
		}
	}

	/**
	 
	 Gets message's MODSEQ value
	 
*/
	@Getter
	@Setter(AccessLevel.PACKAGE)
	private long modificationSequence;
	/**
	 
	 Gets message flags set value.
	 
*/
	@Getter
	private ImapMessageFlags flags;
	public final ImapMessageFlags getFlags() {
		return flags;
	}

	/**
	 
	 Sets message flags; also updates the read state from the read flag.
	 
*/
	final void setFlags(ImapMessageFlags value) {
		this.flags = value;
		setRead(ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.isRead()),
				ImapMessageFlags.getEmpty()));
	}

	/**
	 
	 Gets a value indicating whether the message has keyword identified by specified string.
	 
	 Actually to detect whether the message has given
	 Flag, it may be easier to use:

	 <pre><code>if (message.getFlags().hasFlag(ImapMessageFlags.FLAG_NAME))
	 ...
	 </code></pre>

	 @param flag Keyword string
	 @return Boolean value.
*/
	public final boolean containsKeyword(String flag) {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.keyword(flag)),
				ImapMessageFlags.getEmpty());
	}

	/**
	 
	 Gets a value indicating whether the message has the \ANSWERED flag set.
	 
*/
	public final boolean getAnswered() {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getAnswered()),
				ImapMessageFlags.getEmpty());
	}

	/**
	 
	 Gets a value indicating whether the message has been deleted.
	 
*/
	public final boolean getDeleted() {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getDeleted()),
				ImapMessageFlags.getEmpty());
	}

	/**
	 
	 Gets a value indicating whether the message has the \DRAFT flag set.
	 
*/
	public final boolean getDraft() {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getDraft()),
				ImapMessageFlags.getEmpty());
	}

	/**
	 
	 Gets a value indicating whether the message has the \FLAGGED flag set.
	 
*/
	public final boolean getFlagged() {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getFlagged()),
				ImapMessageFlags.getEmpty());
	}

	/**
	 
	 Gets a value indicating whether the message has the \RECENT flag set.
	 
*/
	public final boolean getRecent() {
		return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags, ImapMessageFlags.getRecent()),
				ImapMessageFlags.getEmpty());
	}

	/**
	 
	 Gets a value indicating whether the message has read or not.
	 
*/
	public final boolean isRead() {
		MapiProperty property = getProperties().get_Item(KnownPropertyList.READ);

		return property != null ? property.getBoolean() : false;
	}
	final void setRead(boolean value) {
		MapiProperty property = getProperties().get_Item(KnownPropertyList.READ);

		if (property != null) {
			property.setValue(Boolean.valueOf(value));
		} else {
			getProperties().add(new MapiProperty(KnownPropertyList.READ, Boolean.valueOf(value)));
		}
	}

	/**
	 
	 Gets the IMAP threading id.
	 
	 @return The ID of thread or null
*/
	public final String getConversationId() {
		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);

		if (property != null) {
			try {
				return TextEncoding.getInstance().getString(property.getData());
			} catch (RuntimeException ex) {
				return Booleans.bytesToString(property.getData());
			}
		}

		return null;
	}
	final void setConversationId(String value) {
		Object unusedValue = null;
		byte[] data;

		try {
			data = TextEncoding.getInstance().getBytes(value);
		} catch (RuntimeException ex) {
			data = Booleans.stringToBytes(value);
		}

		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);

		if (property != null) {
			property.setValue((Object) data);
		} else {
			getProperties().add(new MapiProperty(KnownPropertyList.CONVERSATION_ID, data));
		}
	}

	/**
	 
	 Gets the message's sequence number.
	 
*/
	public final int getSequenceNumber() {
		return sequenceNumber;
	}

	@Getter
	String uniqueId;
	public final String getUniqueId() {
		return uniqueId;
	}

	private final int sequenceNumber;

	private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

	/**
	 
	 Gets additional flags for entry
	 
*/
	public final IGenericDictionary<String, String> getExtraParameters() {
		return extraParameters;
	}
	ImapMessageInfo(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
		this.flags = ImapMessageFlags.getEmpty();
	}

	/**
	 
	 Returns a string that represents the current object.
	 
	 @return A string that represents the current object.
*/
	@Override
	public String toString() {
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
				new Object[] {Integer.valueOf(getSequenceNumber()), getUniqueId(), getSubject()});
	}
}
