package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;

/// Converts the common fields of web service items and MAPI messages.
class EwsItemConverter
{
	private EwsItemConverter()
	{
	}

	/// Creates a MAPI message that holds the common fields of the item.
	static MapiMessage createMessage(ItemType item)
	{
		MapiMessage msg = new MapiMessage();
		applyItemFields(item, msg);
		return msg;
	}

	/// Copies the common fields of the item into the MAPI item.
	static void applyItemFields(ItemType item, MapiMessageItemBase target)
	{
		// Each field is copied only when the item carries it, so values already on the target
		// stay.
		if (item.getItemClass() != null)
		{
			target.setMessageClass(item.getItemClass());
		}
		if (item.getSubject() != null)
		{
			target.setSubject(item.getSubject());
		}
		BodyType body = item.getBody();
		if (body != null && body.getValue() != null)
		{
			// Any body type other than HTML is taken as plain text.
			target.setBodyContent(body.getValue(), body.getBodyType() == BodyTypeType.HTML ? BodyContentType.Html : BodyContentType.PlainText);
		}
		if (item.getImportance() != null)
		{
			target.setProperty(KnownPropertyList.IMPORTANCE, toImportance(item.getImportance()));
		}
		if (item.getDateTimeSent() != null)
		{
			target.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, DateTimeConverter2.toDateTime(item.getDateTimeSent()));
		}
		// The flag is written only when the item marks it as specified; otherwise its default
		// false would overwrite the target.
		if (item.hasAttachmentsSpecified())
		{
			target.setProperty(KnownPropertyList.HAS_ATTACHMENTS, item.hasAttachments());
		}
	}

	/// Copies the common fields of the MAPI item into the web service item.
	/// message, when given, is the MAPI message the item was read from; itemClass, when given, replaces the message class.
	static void applyMessageFields(MapiMessageItemBase source, MapiMessage message, ItemType target, String itemClass)
	{
		// The given message takes precedence over the source for every field read below.
		MapiMessageItemBase from = message != null ? message : source;
		target.setItemClass(itemClass != null ? itemClass : from.getMessageClass());
		// A subject or body that the target already has is never overwritten.
		if (target.getSubject() == null && from.getSubject() != null)
		{
			target.setSubject(from.getSubject());
		}
		if (target.getBody() == null)
		{
			// The HTML body is used only when the body type is Html and HTML text exists;
			// otherwise the plain body is used.
			String html = from.getBodyType() == BodyContentType.Html ? from.getBodyHtml() : null;
			String text = html != null ? html : from.getBody();
			if (text != null)
			{
				BodyType body = new BodyType();
				body.setBodyType(html != null ? BodyTypeType.HTML : BodyTypeType.TEXT);
				body.setValue(text);
				target.setBody(body);
			}
		}
	}

	/// Sets or clears a flag bit by the given state; the flags stay as they are when there is no state.
	static long applyFlag(Boolean state, long flag, long flags)
	{
		if (state == null)
		{
			return flags;
		}
		// For example, with flags 0x5 and flag 0x4, false gives 0x1; with flag 0x2, true gives
		// 0x7.
		return state.booleanValue() ? flags | flag : flags & ~flag;
	}

	/// Builds the one-off entry id of an address.
	static byte[] createEntryId(EmailAddressType address)
	{
		return AddressUtil.createOneOffEntryId(address.getEmailAddress(), address.getName(), address.getRoutingType());
	}

	private static int toImportance(ImportanceChoicesType importance)
	{
		// LOW maps to 0 and HIGH to 2; every other choice maps to 1.
		switch (importance)
		{
			case LOW:
				return 0;
			case HIGH:
				return 2;
			default:
				return 1;
		}
	}
}
