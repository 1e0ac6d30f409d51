/*
 * Wraps an EWS DistributionListType and turns it into a MapiMessage on demand. The constructor
 * rejects a null list, and it rejects an item class that does not start with a decoded prefix
 * under comparison mode 3. Because sourceMode is fixed at 0, getMessage() builds a new message on
 * every call.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.system.EnumExtensions;

class DistributionListMessage {
	private final DistributionListType list;

	private final MapiMessage message = null;

	private final int sourceMode = 0;

	private int revision = 1;

	public DistributionListMessage(DistributionListType list) {
		if (list == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		if (StringHelper.startsWith(list.getItemClass(), ResourceStringDecoder.decode(new byte[] {}),
				(short) 3) == false) {
			throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
		}

		this.list = list;
	}

	public final MapiMessage getMessage() {

		switch (sourceMode) {
		case 0: {
			return buildMessage();
		}
		case 1: {
			return message;
		}
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
					EnumExtensions.toString(ConversionMode.class, sourceMode));
		}

	}

	private MapiMessage buildMessage() {
		MapiMessage m = MapiConverter2.convert(this.list);
		if (list.getDisplayName() != null) {
			// setProperty overwrites any display name the converter set, but only when the list
			// has one.
			m.setProperty(KnownPropertyList.DISPLAY_NAME, list.getDisplayName());
		}
		return m;
	}
}
