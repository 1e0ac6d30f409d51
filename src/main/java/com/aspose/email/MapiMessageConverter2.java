/*
 * Converts a MapiMessage to a MailMessage, adding header and body handling on top of
 * MapiToMailMessageConverter. applyMessageHeaders copies two date properties, one number, two
 * strings and the type-1 recipients into headers. applyBody formats the same values, plus the
 * subject, into a text block using templates from formats. It then inserts that block into the
 * HTML body produced by the base class. Property reads use one-element holder arrays that the
 * try-getters fill.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

class MapiMessageConverter2 extends MapiToMailMessageConverter {
	public MapiMessageConverter2() {
	}

	@Override
	MapiToMailMessageConverter newInstance() {
		return new MapiMessageConverter2();
	}

	@Override
	protected void applyMessageHeaders(final MailMessage mailMessage, final MapiMessage mapiMessage) {
		DateTime date;
		long importance;
		if (mapiMessage.getSubject() != null) {
			mailMessage.setSubject(mapiMessage.getSubject());
		}

		date = new DateTime();
		DateTime[] dateHolder;
		dateHolder = new DateTime[1];
		dateHolder[0] = date;
		// tryGetPropertyDateTime writes into the holder, and a header is added only when the
		// property exists.
		if (mapiMessage.tryGetPropertyDateTime(0x80140040L, dateHolder)) {
			dateHolder[0].CloneTo(date);
			mailMessage.getHeaders().add_(ByteStrings.decode(new byte[]{}), date.toString());
		} 
		else {
			dateHolder[0].CloneTo(date);
		}

		date = new DateTime();
		DateTime[] dateHolder1;
		dateHolder1 = new DateTime[1];
		dateHolder1[0] = date;
		if (mapiMessage.tryGetPropertyDateTime(0x80130040L, dateHolder1)) {
			dateHolder1[0].CloneTo(date);
			mailMessage.getHeaders().add_(ByteStrings.decode(new byte[]{}), date.toString());
		} 
		else {
			dateHolder1[0].CloneTo(date);
		}

		long[] longHolder;
		longHolder = new long[1];
		longHolder[0] = 0;
		// This header is always added; a missing property gives the text 0.
		mailMessage.getHeaders().add_(ByteStrings.decode(new byte[]{}), mapiMessage.tryGetPropertyLong(0x80180003L, longHolder) ? NumberParser.toInvariantString(longHolder[0]) : "0");
		importance = longHolder[0];
		String stringValue;
		stringValue = mapiMessage.getPropertyString(0x8015001FL);
		// The string headers are always added too, with an empty value when the property is
		// absent.
		mailMessage.getHeaders().add_(ByteStrings.decode(new byte[]{}), null != stringValue ? stringValue : "");
		String stringValue1;
		stringValue1 = mapiMessage.getPropertyString(0x800D101FL);
		mailMessage.getHeaders().add_(ByteStrings.decode(new byte[]{}), null != stringValue1 ? stringValue1 : "");
		// To, CC and Bcc are emptied, and recipients of type 1 are gathered in To only to render
		// its text into a header. To is then cleared again, so all three lists end empty.
		if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0) {
			mailMessage.getTo().clear();
			mailMessage.getCC().clear();
			mailMessage.getBcc().clear();
			for (MapiRecipient recipient : mapiMessage.getRecipients()) {
				switch (recipient.getRecipientType()) {
					case 1:
						mailMessage.getTo().addMailAddress(MailAddress.createAddress(recipient.getEmailAddress(), recipient.getDisplayName(), true));
					{
						break;
					}
				}
			}

			mailMessage.getHeaders().add_(ByteStrings.decode(new byte[]{}), mailMessage.getTo().toString());
			mailMessage.getTo().clear();
		}
	}

	/**
	 * Looks up a format template by key in formats; a missing or empty entry falls back to
	 * StringHelper.concat over no parts.
	 */
	private String isDisplayableType(final String value) {
		String str;
		String[] valueHolder;
		valueHolder = new String[1];
		valueHolder[0] = null;
		formats.tryGetValue(value, valueHolder);
		str = valueHolder[0];
		if (!StringHelper.isNullOrEmpty(str)) {
			return str;
		}

		return StringHelper.concat(new String[]{});
	}

	@Override
	protected void applyBody(final MailMessage mailMessage, final MapiMessage mapiMessage) {
		TextBuilder builder;
		DateTime date;
		long importance;
		builder = new TextBuilder(200);
		date = new DateTime();
		DateTime[] dateHolder;
		dateHolder = new DateTime[1];
		dateHolder[0] = date;
		if (mapiMessage.tryGetPropertyDateTime(0x80140040L, dateHolder)) {
			dateHolder[0].CloneTo(date);
			// When formats has a date-format entry, the date is rendered with it before being
			// placed in the template; otherwise the DateTime itself is passed to the formatter.
			builder.append(formats.containsKey(ByteStrings.decode(new byte[]{})) ? StringHelper.format(isDisplayableType(ByteStrings.decode(new byte[]{})), new Object[]{date.toString(formats.get_Item(ByteStrings.decode(new byte[]{})
			))}) : StringHelper.format(isDisplayableType(ByteStrings.decode(new byte[]{})), new Object[]{date}));
		} 
		else {
			dateHolder[0].CloneTo(date);
		}

		// The holder is reset so the second lookup starts from a fresh value.
		dateHolder[0] = date;
		if (mapiMessage.tryGetPropertyDateTime(0x80130040L, dateHolder)) {
			dateHolder[0].CloneTo(date);
			builder.append(formats.containsKey(ByteStrings.decode(new byte[]{})) ? StringHelper.format(isDisplayableType(ByteStrings.decode(new byte[]{})), new Object[]{date.toString(formats.get_Item(ByteStrings.decode(new byte[]{})
			))}) : StringHelper.format(isDisplayableType(ByteStrings.decode(new byte[]{})), new Object[]{date}));
		} 
		else {
			dateHolder[0].CloneTo(date);
		}

		long[] longHolder;
		longHolder = new long[1];
		longHolder[0] = 0;
		builder.append(mapiMessage.tryGetPropertyLong(0x80180003L, longHolder) ? StringHelper.format(isDisplayableType(ByteStrings.decode(new byte[]{})), new Object[]{Long.valueOf(longHolder[0])}) : StringHelper.format(isDisplayableType(ByteStrings.decode(new byte[]{})), new Object[]{"0"}));
		importance = longHolder[0];
		String stringValue;
		stringValue = mapiMessage.getPropertyString(0x8015001FL);
		builder.append(StringHelper.format(isDisplayableType(ByteStrings.decode(new byte[]{})), new Object[]{null != stringValue ? stringValue : ""}));
		String stringValue1;
		stringValue1 = mapiMessage.getPropertyString(0x800D101FL);
		builder.append(StringHelper.format(isDisplayableType(ByteStrings.decode(new byte[]{})), new Object[]{null != stringValue1 ? stringValue1 : ""}));
		MailAddressCollection addresses;
		addresses = new MailAddressCollection();
		// Recipients are collected into a separate collection here, so the message's own address
		// lists are left untouched.
		if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0) {
			for (MapiRecipient recipient : mapiMessage.getRecipients()) {
				switch (recipient.getRecipientType()) {
					case 1:
						addresses.addMailAddress(MailAddress.createAddress(recipient.getEmailAddress(), recipient.getDisplayName(), true));
					{
						break;
					}
				}
			}
		}

		builder.append(StringHelper.format(isDisplayableType(ByteStrings.decode(new byte[]{})), new Object[]{MapiToMailMessageConverter.joinAddresses(addresses)}));
		// The subject is escaped before formatting; a null subject fills the template with an
		// empty value.
		builder.append(mapiMessage.getSubject() != null ? StringHelper.format(isDisplayableType(ByteStrings.decode(new byte[]{})), new Object[]{ExchangeValueReader.escape(mapiMessage.getSubject())}) : StringHelper.format(isDisplayableType(ByteStrings.decode(new byte[]{})), new Object[]{StringHelper.EMPTY}));
		// The base class must set the HTML body before the block can be inserted into it.
		super.applyBody(mailMessage, mapiMessage);
		String str;
		int indexHead;
		str = mailMessage.getHtmlBody();
		indexHead = StringHelper.indexOf(str, ByteStrings.decode(new byte[]{}), (short) 5);
		// Only a positive index is spliced in; any other result makes the block a prefix of the
		// whole body.
		if (indexHead > 0) {
			TextBuilder sb;
			sb = new TextBuilder(1024);
			int firstHtmlTagEnd;
			// For example, with a match at 6 and the next '>' at 11, characters 0 to 11 are kept,
			// the block follows between two fixed strings, and then the text from 12 on.
			firstHtmlTagEnd = StringHelper.indexOfFrom(str, ">", indexHead, (short) 4);
			sb.append(StringHelper.substring(str, 0, firstHtmlTagEnd + 1));
			sb.append(ByteStrings.decode(new byte[]{})).append((Object) builder).append(ByteStrings.decode(new byte[]{
				}));

			sb.append(StringHelper.substringFrom(str, firstHtmlTagEnd + 1));

			mailMessage.setHtmlBody(sb.toString());
		} 
		else {
			mailMessage.setHtmlBody(builder.append(mailMessage.getHtmlBody()).toString());
		}
	}

	/**
	 * Templates and format strings keyed by name, read by isDisplayableType and by the date
	 * formatting in applyBody.
	 */
	private final Dictionary<String, String> formats = new Dictionary<String, String>();
}
