package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/** 
 Represents the message format.
 
*/
public final class MessageFormat {
	private final Guid guid = new Guid();

	private MessageFormat(Guid guid) {
		guid.copyTo(this.guid);
	}

	/** 
	 Gets the TNEF format.
	 
	*/
	public static MessageFormat getTnef() {
		return tnef;
	}

	/** 
	 Gets the HTML format.
	 
	*/
	public static MessageFormat getHtml() {
		return html;
	}

	/** 
	 Gets the EML format
	 
	*/
	public static MessageFormat getEml() {
		return eml;
	}

	/** 
	 Gets the EMLX format.
	 
	*/
	public static MessageFormat getEmlx() {
		return emlx;
	}

	/** 
	 Gets the MHT format.
	 
	*/
	public static MessageFormat getMht() {
		return MessageFormat.mht;
	}

	/** 
	 Gets the MSG format.
	 
	*/
	public static MessageFormat getMsg() {
		return msg;
	}

	/** 
	 Determines whether this instance and a specified object, which must also be a <b>MessageFormat</b> object, have the same value.
	 
	 @param obj Another object to compare.
	 return <b>true</b> if this instance and obj are both <b>MessageFormat</b> objects and have the same value; otherwise, <b>false</b>.
	*/
	@Override
	public boolean equals(Object obj) {
		MessageFormat mf = TypeCast.safeCast(obj, MessageFormat.class);
		if (mf == null) {
			return false;
		}
		return Guid.areEqual(guid, mf.guid);
	}

	@Override
	public int hashCode() {
		return guid.hashCode();
	}

	/** 
	 Gets a string that represents this <b>MessageFormat</b> object.
	 
	 return String representation of this object.
	*/
	@Override
	public String toString() {
		if (this == msg) {
			return EncodedStrings.decode(new byte[]{});
		}
		if (this == eml) {
			return EncodedStrings.decode(new byte[]{});
		}
		if (this == mht) {
			return EncodedStrings.decode(new byte[]{});
		}
		if (this == emlx) {
			return EncodedStrings.decode(new byte[]{});
		}
		if (this == html) {
			return EncodedStrings.decode(new byte[]{});
		}
		if (this == tnef) {
			return EncodedStrings.decode(new byte[]{});
		}
		return StringHelper.concat(new Object[]{EncodedStrings.decode(new byte[]{}), guid, "]"});
	}
	private static MessageFormat eml = new MessageFormat(new Guid(EncodedStrings.decode(new byte[]{})));

	private static MessageFormat mht = new MessageFormat(new Guid(EncodedStrings.decode(new byte[]{})));
	private static MessageFormat msg = new MessageFormat(new Guid(EncodedStrings.decode(new byte[]{})));
	private static MessageFormat html = new MessageFormat(new Guid(EncodedStrings.decode(new byte[]{})));
	private static MessageFormat tnef = new MessageFormat(new Guid(EncodedStrings.decode(new byte[]{})));
	private static MessageFormat emlx = new MessageFormat(Guid.EMPTY.copy());

}
