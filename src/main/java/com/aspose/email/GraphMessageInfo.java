/*
 * Converts mail messages in both directions between a MapiPropertyCollection and a tree of
 * PropertyBag objects with string keys, and wraps the result as a message info. toGraphNode reads
 * each supported MAPI property (recipients, body, categories, dates, flags, headers, sender,
 * subject) and writes an entry only for those present. toMapiProperties walks the bag the other
 * way and fills a new collection. create runs toMapiProperties and then stores an object URI built
 * from an ItemReference, which getItemId later returns. Dates go out in universal time and come
 * back through DateTime.parse; recipient display strings become lists of nested address bags and
 * are rebuilt into address strings.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.hw.PropertyBag;
import com.aspose.email.internal.propertybag.ValueList;
import com.aspose.email.system.DateTime;

/**
 * Holds only the converted MapiPropertyCollection passed to the base class; the static methods do
 * all conversion and need no instance state.
 */
public class GraphMessageInfo extends MessageInfoBase {
	/** 
	 Constructor 
	 
	 @param properties The message properties
	*/
	GraphMessageInfo(MapiPropertyCollection properties)
	{
		super(properties);
	}
	
	/**
	 * Builds the property collection from the bag first, then makes a second ItemReference that
	 * copies owner, parent and context from the given reference but takes two identifiers from the
	 * bag and uses the given objectUri. Its URI is stored under OBJECT_URI, where getItemId reads
	 * it. The given itemReference must be non-null because its getters are called unconditionally.
	 */
	static GraphMessageInfo create(PropertyBag propertyBag, ItemReference itemReference, String objectUri)
	{
		MapiPropertyCollection properties = toMapiProperties(propertyBag);
		ItemReference itemReference2 = new ItemReference(itemReference.getOwner(), propertyBag.getString(""), propertyBag.getString(EncodedStrings.decode(new byte[]{})), objectUri, itemReference.getParent(), itemReference.getContext());
		properties.setProperty(KnownPropertyList.OBJECT_URI, itemReference2.toUri());
		return new GraphMessageInfo(properties);
	}
	
	/**
	 * Builds the bag with toGraphNode and returns that bag's own toString output; properties the
	 * message lacks produce no entries.
	 */
	static String messageToString(MapiMessage msg)
	{
		PropertyBag bag = toGraphNode(msg);
		return bag.toString();
	}
	
	/**
	 * Produces one bag per address, in collection order. Each outer bag holds a single nested bag
	 * carrying the address and the display name, the same two-level shape that toMapiProperties
	 * reads back with getObject. An empty collection yields an empty list.
	 */
	static ValueList toAddressList(MailAddressCollection addressCollection)
	{
		ValueList addressList = new ValueList();
		for (int i = 0; i < addressCollection.size(); i++)
		{
			MailAddress adr = addressCollection.get_Item(i);
			PropertyBag bag = new PropertyBag();
			PropertyBag emailAddress = new PropertyBag();
			bag.put(EncodedStrings.decode(new byte[]{}), emailAddress);
			addressList.add(bag);
			emailAddress.put(EncodedStrings.decode(new byte[]{}), adr.getAddress());
			emailAddress.put(EncodedStrings.decode(new byte[]{}), adr.getDisplayName());
		}
		return addressList;
	}
	
	/**
	 * Each MAPI property is read on its own and adds an entry only when it exists, with one
	 * exception: the body bag is always added, even if no body source is found.
	 */
	static PropertyBag toGraphNode(MapiMessage msg)
	{
		PropertyBag bag = new PropertyBag();
		// BCC recipients come from the display string, not from the recipient table. A null
		// property, an all-whitespace string, or a string that parses to no addresses adds no
		// entry. The same pattern is used for CC, reply-to and To below.
		MapiProperty bccList = msg.getProperty(KnownPropertyList.DISPLAY_BCC);
		String str = bccList != null ? bccList.getString() : null;
		if (StringHelper.trim(null != str ? str : "").length() != 0)
		{
			MailAddressCollection addresses = MailAddressCollection.to_MailAddressCollection(str);
			if (null != addresses && addresses.size() > 0)
			{
				bag.put(EncodedStrings.decode(new byte[]{}), toAddressList(addresses));
			}
		}
		// All four body sources are fetched up front; the switch on the body type decides which
		// one wins and whether the result is text or HTML.
		MapiProperty messageBody = msg.getProperty(KnownPropertyList.BODY);
		MapiProperty bodyHtml = msg.getProperty(KnownPropertyList.TAG_HTML);
		MapiProperty compressedRtf = msg.getProperty(KnownPropertyList.RTF_COMPRESSED);
		MapiProperty htmlBody = msg.getProperty(KnownPropertyList.BODY_HTML);
		String contentStr = null;
		// The body bag is attached before its contents are chosen, so the entry exists even when
		// no source matches and the content stays null.
		PropertyBag body = new PropertyBag();
		bag.put(EncodedStrings.decode(new byte[]{}), body);
		switch (msg.getBodyType())
		{
			// For body type 0 the priority is BODY as is, then TAG_HTML bytes decoded with the
			// default TextEncoding and reduced to text, then BODY_HTML reduced to text, then
			// compressed RTF decompressed and reduced to text.
			case 0 :
			{
				body.put(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
				if (null != messageBody)
				{
					contentStr = messageBody.getString();
				}
				else if (null != bodyHtml)
				{
					contentStr = BodyConverter.htmlToText(TextEncoding.getDefault().getString(bodyHtml.getData()));
				}
				else if (null != htmlBody)
				{
					contentStr = BodyConverter.htmlToText(htmlBody.getString());
				}
				else if (null != compressedRtf)
				{
					byte[] rtfData = null;
					// Reuses already decoded bytes when the property carries a non-null cache;
					// otherwise the raw property data goes through BinaryConverter before
					// decompression.
					CachedBytes rtfPropCache = TypeCast.tryCast(compressedRtf, CachedBytes.class);
					if (rtfPropCache != null && rtfPropCache.getCachedBytes() != null)
					{
						rtfData = rtfPropCache.getCachedBytes();
					}
					else
					{
						BinaryConverter converter = new BinaryConverter();
						rtfData = converter.convert(compressedRtf.getData());
					}
					contentStr = BodyConverter.rtfToText(TextEncoding.getDefault().getString(BodyConverter.decompressRtf(rtfData)));
				}
				
				break;
			}
			
			// Types 1 and 2 both produce HTML. Plain BODY is used, converted to HTML, only when
			// neither HTML property exists. Otherwise TAG_HTML wins over BODY_HTML, and compressed
			// RTF is the last resort. Any other body type matches neither branch and leaves the
			// content null.
			case 1 :
			case 2 :
			{
				body.put(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
				if (null != messageBody && null == bodyHtml && null == htmlBody)
				{
					contentStr = BodyConverter.textToHtml(messageBody.getString());
				}
				else if (null != bodyHtml)
				{
					contentStr = TextEncoding.getDefault().getString(bodyHtml.getData());
				}
				else if (null != htmlBody)
				{
					contentStr = htmlBody.getString();
				}
				else if (null != compressedRtf)
				{
					byte[] rtfData = null;
					CachedBytes rtfPropCache = TypeCast.tryCast(compressedRtf, CachedBytes.class);
					if (rtfPropCache != null && rtfPropCache.getCachedBytes() != null)
					{
						rtfData = rtfPropCache.getCachedBytes();
					}
					else
					{
						BinaryConverter converter = new BinaryConverter();
						rtfData = converter.convert(compressedRtf.getData());
					}
					contentStr = BodyConverter.rtfToHtml(TextEncoding.getDefault().getString(BodyConverter.decompressRtf(rtfData)));
				}
				
				break;								
			}
		}
	
		// Content is stored even when null, so a message with no usable body still gets a body bag
		// whose content value is null.
		body.put(EncodedStrings.decode(new byte[]{}), contentStr);
		// The CLASSIFICATION string is split on commas into a list of category values.
		// toMapiProperties joins them back with commas, so "a,b" becomes two items and then "a,b"
		// again.
		MapiProperty categoriesListProp = msg.getProperty(KnownPropertyList.CLASSIFICATION);
		if (null != categoriesListProp)
		{
			String category = categoriesListProp.getString();
			String[] values = StringHelper.split(null != category ? category : "", new char[] {','}, (short)1);
			ValueList categories = new ValueList();
			bag.put(EncodedStrings.decode(new byte[]{}), categories);
			for (String value : values)
			{
				categories.add(value);
			}
		}
		MapiProperty ccList = msg.getProperty(KnownPropertyList.DISPLAY_CC);
		str = ccList != null ? ccList.getString() : null;
		if (StringHelper.trim(null != str ? str : "").length() != 0)
		{
			MailAddressCollection addresses = MailAddressCollection.to_MailAddressCollection(str);
			if (null != addresses && addresses.size() > 0)
			{
				bag.put(EncodedStrings.decode(new byte[]{}), toAddressList(addresses));
			}
		}
		MapiProperty conversationId = msg.getProperty(KnownPropertyList.CONVERSATION_ID);
		if (null != conversationId)
		{
			// The conversation id's raw bytes are turned into a string with Booleans.encode before
			// storage; toMapiProperties reads that key back as a string.
			bag.put(EncodedStrings.decode(new byte[]{}), Booleans.encode(conversationId.getData()));
		}
		MapiProperty creationTimeProp = msg.getProperty(KnownPropertyList.CREATION_TIME);
		if (null != creationTimeProp)
		{
			// Each timestamp is converted to universal time before formatting, so the written
			// value does not depend on the local zone. The same conversion is used for
			// modification, delivery and submit times.
			bag.put(EncodedStrings.decode(new byte[]{}), DateTime.toString(creationTimeProp.getDateTimeValue().toUniversalTime(), EncodedStrings.decode(new byte[]{})));
		}
		MapiProperty hasAttachmentsProp = msg.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
		if (null != hasAttachmentsProp)
		{
			bag.putBoolean(EncodedStrings.decode(new byte[]{}), hasAttachmentsProp.getBoolean());
		}
		MapiProperty importanceProp = msg.getProperty(KnownPropertyList.IMPORTANCE);
		if (null != importanceProp)
		{
			// Only the values 0, 1 and 2 produce an entry; any other importance value leaves the
			// key out. toMapiProperties maps the three strings back to these numbers.
			int prop = importanceProp.getInt32();
			switch (prop)
			{
				case 0 :
				{
					bag.put(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
					break;
				}
				
				case 1 :
				{
					bag.put(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
					break;
				}
				
				case 2 :
				{
					bag.put(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
					break;
				}
				
			}
		
		}
		
		MapiProperty internetHeadersProp = msg.getProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);
		if (null != internetHeadersProp)
		{
			String internetHeaders = internetHeadersProp.getString();
			// Headers are taken line by line from the transport header block. A line is kept only
			// when splitting on ':' gives exactly two parts, so "Subject: Hi" yields the trimmed
			// key "Subject" and value "Hi", while a line with no colon or with several colons adds
			// nothing.
			String[] headers = StringHelper.split(null != internetHeaders ? internetHeaders : "", '\n');
			ValueList list = new ValueList();
			bag.put(EncodedStrings.decode(new byte[]{}), list);
			for (int i = 0; i < headers.length; i++)
			{
				String header = headers[i];
				if (null != header)
				{
					String[] vals = StringHelper.split(header, ':');
					if (vals.length == 2)
					{
						PropertyBag headerObj = new PropertyBag();
						String headerKey = StringHelper.trim(vals[0]);
						// Guards the trimmed key against null before toLowerCase is called on it.
						if (null == headerKey)
						{
							headerKey = "";
						}
						if (headerKey.toLowerCase().startsWith(""))
						{
							String headerVal = vals[1];
							headerObj.put(EncodedStrings.decode(new byte[]{}), StringHelper.trim(headerKey));
							headerObj.put(EncodedStrings.decode(new byte[]{}), StringHelper.trim(null != headerVal ? headerVal : ""));
							list.add(headerObj);
						}
					
					}
				
				}
			
			}
		
		}
		MapiProperty internetMessageIDProp = msg.getProperty(KnownPropertyList.INTERNET_MESSAGE_ID);
		if (null != internetMessageIDProp)
		{
			bag.put(EncodedStrings.decode(new byte[]{}), internetMessageIDProp.getString());
		}
		MapiProperty requestDeliveryReportProp = msg.getProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED);
		if (null != requestDeliveryReportProp)
		{
			bag.putBoolean(EncodedStrings.decode(new byte[]{}), requestDeliveryReportProp.getBoolean());
		}
		// The flag bits become two separate booleans. toMapiProperties rebuilds the mask from the
		// same two keys, so no other flag bit is carried through.
		MapiProperty messageFlags = msg.getProperty(KnownPropertyList.MESSAGE_FLAGS);
		if (null != messageFlags)
		{
			// 8: unsent, 1: read
			long hex = messageFlags.getInt32();
			bag.putBoolean(EncodedStrings.decode(new byte[]{}), (hex & 8) > 0);
			bag.putBoolean(EncodedStrings.decode(new byte[]{}), (hex & 1) > 0);
		}
		MapiProperty replyRequestedProp = msg.getProperty(KnownPropertyList.READ_RECEIPT_REQUESTED);
		if (null != replyRequestedProp)
		{
			bag.putBoolean(EncodedStrings.decode(new byte[]{}), replyRequestedProp.getBoolean());
		}
		MapiProperty lastModTimeProp = msg.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);
		if (null != lastModTimeProp)
		{
			bag.put(EncodedStrings.decode(new byte[]{}), DateTime.toString(lastModTimeProp.getDateTimeValue().toUniversalTime(), EncodedStrings.decode(new byte[]{})));
		}
		MapiProperty receivedDateTimeProp = msg.getProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME);
		if (null != receivedDateTimeProp)
		{
			bag.put(EncodedStrings.decode(new byte[]{}), DateTime.toString(receivedDateTimeProp.getDateTimeValue().toUniversalTime(), EncodedStrings.decode(new byte[]{})));
		}
		MapiProperty replyToList = msg.getProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES);
		str = replyToList != null ? replyToList.getString() : null;
		if (StringHelper.trim(null != str ? str : "").length() != 0)
		{
			MailAddressCollection addresses = MailAddressCollection.to_MailAddressCollection(str);
			if (null != addresses && addresses.size() > 0)
			{
				bag.put(EncodedStrings.decode(new byte[]{}), toAddressList(addresses));
			}
		}
		// The sender name comes from SENDER_NAME but the address from
		// SENT_REPRESENTING_EMAIL_ADDRESS. The sender bag is added when either exists, and a
		// missing one is stored as null in the nested address bag.
		MapiProperty senderNameProp = msg.getProperty(KnownPropertyList.SENDER_NAME);
		MapiProperty senderEmailProp = msg.getProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS);
		String senderName = senderNameProp != null ? senderNameProp.getString() : null;
		String senderEmail = senderEmailProp != null ? senderEmailProp.getString() : null;
		if (null != senderName || null != senderEmail)
		{
			PropertyBag sender = new PropertyBag();
			bag.put(EncodedStrings.decode(new byte[]{}), sender);
			PropertyBag emailAddress = new PropertyBag();
			sender.put(EncodedStrings.decode(new byte[]{}), emailAddress);
			emailAddress.put(EncodedStrings.decode(new byte[]{}), senderName);
			emailAddress.put(EncodedStrings.decode(new byte[]{}), senderEmail);
		}
		MapiProperty sentDateTimeProp = msg.getProperty(KnownPropertyList.CLIENT_SUBMIT_TIME);
		if (null != sentDateTimeProp)
		{
			bag.put(EncodedStrings.decode(new byte[]{}), DateTime.toString(sentDateTimeProp.getDateTimeValue().toUniversalTime(), EncodedStrings.decode(new byte[]{})));
		}
		MapiProperty subjectProp = msg.getProperty(KnownPropertyList.TAG_SUBJECT);
		if (null != subjectProp)
		{
			bag.put(EncodedStrings.decode(new byte[]{}), subjectProp.getString());
		}
		MapiProperty toList = msg.getProperty(KnownPropertyList.DISPLAY_TO);
		str = toList != null ? toList.getString() : null;
		if (StringHelper.trim(null != str ? str : "").length() != 0)
		{
			MailAddressCollection addresses = MailAddressCollection.to_MailAddressCollection(str);
			if (null != addresses && addresses.size() > 0)
			{
				bag.put(EncodedStrings.decode(new byte[]{}), toAddressList(addresses));
			}
		}
		return bag;
	}
	
	/**
	 * Each key is checked with has before it is read, so absent keys add nothing. The one
	 * exception is the message flags property, which is always stored, with value 0 when neither
	 * flag key is true. Recipient lists are rebuilt into display strings via
	 * MailAddressCollection.toAddressString.
	 */
	static MapiPropertyCollection toMapiProperties(PropertyBag msg)
	{
		MapiPropertyCollection properties = new MapiPropertyCollection();
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			MailAddressCollection bccList = new MailAddressCollection();
			// Entries lacking the nested address object are skipped. Each remaining entry becomes
			// a MailAddress built from the two nested strings, with the third argument true. If
			// every entry is skipped, DISPLAY_BCC is still added with the address string of an
			// empty collection.
			for (PropertyBag address : (Iterable<PropertyBag>) (Iterable) msg.getList(EncodedStrings.decode(new byte[]{})))
			{
				if (address.has(EncodedStrings.decode(new byte[]{})))
				{
					bccList.addMailAddress(new MailAddress(address.getObject(EncodedStrings.decode(new byte[]{})).getString(EncodedStrings.decode(new byte[]{})), address.getObject(EncodedStrings.decode(new byte[]{})).getString(EncodedStrings.decode(new byte[]{})), true));
				}
			
			}
			properties.add(new MapiProperty(KnownPropertyList.DISPLAY_BCC, bccList.toAddressString()));
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			// Content and content type both come from the same nested body object. Any content
			// type other than one specific value counts as HTML, so an unrecognised type lands in
			// TAG_HTML. Null or empty content adds no body property.
			String content = msg.getObject(EncodedStrings.decode(new byte[]{})).getString(EncodedStrings.decode(new byte[]{}));
			String contentType = msg.getObject(EncodedStrings.decode(new byte[]{})).getString(EncodedStrings.decode(new byte[]{}));
			boolean isHtml = !contentType.equals(EncodedStrings.decode(new byte[]{}));
			if (!StringHelper.isNullOrEmpty(content))
			{
				// The boolean is mapped to 0 or 1 so that the switch picks BODY for plain text and
				// TAG_HTML for HTML.
				switch (isHtml == true ? 1 : 0)
				{
					case 0 :
					{
						properties.add(new MapiProperty(KnownPropertyList.BODY, content));
						break;
					}
					
					case 1 :
					{
						properties.add(new MapiProperty(KnownPropertyList.TAG_HTML, content));
						break;
					}
					
				}
				
			}
		
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			ValueList categoryList = msg.getList(EncodedStrings.decode(new byte[]{}));
			// An empty category list adds nothing; otherwise the values are joined with commas, so
			// ["Red","Blue"] gives "Red,Blue".
			if (categoryList.size() > 0)
			{
				String categories = categoryList.join(",");
				properties.add(new MapiProperty(KnownPropertyList.CLASSIFICATION, categories));
			}
		
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			MailAddressCollection ccList = new MailAddressCollection();
			for (PropertyBag address : (Iterable<PropertyBag>) (Iterable) msg.getList(EncodedStrings.decode(new byte[]{})))
			{
				if (address.has(EncodedStrings.decode(new byte[]{})))
				{
					ccList.addMailAddress(new MailAddress(address.getObject(EncodedStrings.decode(new byte[]{})).getString(EncodedStrings.decode(new byte[]{})), address.getObject(EncodedStrings.decode(new byte[]{})).getString(EncodedStrings.decode(new byte[]{})), true));
				}
			
			}
			properties.add(new MapiProperty(KnownPropertyList.DISPLAY_CC, ccList.toAddressString()));
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			properties.add(new MapiProperty(KnownPropertyList.CONVERSATION_ID, msg.getString(EncodedStrings.decode(new byte[]{}))));
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			// Timestamp strings are parsed with DateTime.parse, and a clone of the parsed value is
			// stored. The same steps are repeated for modification, delivery and submit times.
			DateTime creationTime = DateTime.parse(msg.getString(EncodedStrings.decode(new byte[]{})));
			properties.add(new MapiProperty(KnownPropertyList.CREATION_TIME, (creationTime.Clone())));
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			properties.add(new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, Boolean.valueOf(msg.getBoolean(EncodedStrings.decode(new byte[]{})))));
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			String importanceKey = msg.getString(EncodedStrings.decode(new byte[]{}));
			// Starts at -1, so an importance string that matches none of the three known values is
			// stored as -1 rather than dropped.
			int importance = -1;
			if (importanceKey.equals(EncodedStrings.decode(new byte[]{})))
			{
				importance = 1;
			}
			else if (importanceKey.equals(EncodedStrings.decode(new byte[]{})))
			{
				importance = 2;
			}
			else if (importanceKey.equals(EncodedStrings.decode(new byte[]{})))
			{
				importance = 0;
			}
			properties.add(new MapiProperty(KnownPropertyList.IMPORTANCE, Integer.valueOf(importance)));
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			// Each header bag becomes one "key:value" line in the builder with no space after the
			// colon; toGraphNode trims both parts again on the next read.
			TextBuilder headerBuilder = new TextBuilder();
			for (PropertyBag obj : (Iterable<PropertyBag>) (Iterable) msg.getList(EncodedStrings.decode(new byte[]{})))
			{
				headerBuilder.appendLine(StringHelper.concat(new String[] { obj.getString(EncodedStrings.decode(new byte[]{})), ":", obj.getString(EncodedStrings.decode(new byte[]{})) }));
			}
			properties.setProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS, headerBuilder.toString());
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			properties.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, msg.getString(EncodedStrings.decode(new byte[]{})));
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			properties.setProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED, msg.getBoolean(EncodedStrings.decode(new byte[]{})));
		}
		// Bits 8 and 1 are ORed in from two boolean keys. A key must be both present and true to
		// set its bit, so both true gives 9, only the second gives 1, and neither gives 0.
		long flags = 0;
		if (msg.has(EncodedStrings.decode(new byte[]{})) && msg.getBoolean(EncodedStrings.decode(new byte[]{})))
		{
			flags = flags | 8;
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})) && msg.getBoolean(EncodedStrings.decode(new byte[]{})))
		{
			flags = flags | 1;
		}
		// 235339779 is the PR_MESSAGE_FLAGS tag (0x0E070003)
		properties.storeProperty(MapiProperty.createMapiPropertyFromLong(235339779L, flags));
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			properties.setProperty(KnownPropertyList.READ_RECEIPT_REQUESTED, msg.getBoolean(EncodedStrings.decode(new byte[]{})));
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			DateTime lastModified = DateTime.parse(msg.getString(EncodedStrings.decode(new byte[]{})));
			properties.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, (lastModified.Clone()));
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			DateTime received = DateTime.parse(msg.getString(EncodedStrings.decode(new byte[]{})));
			properties.add(new MapiProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, (received.Clone())));
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			MailAddressCollection replyToList = new MailAddressCollection();
			for (PropertyBag address : (Iterable<PropertyBag>) (Iterable) msg.getList(EncodedStrings.decode(new byte[]{})))
			{
				if (address.has(EncodedStrings.decode(new byte[]{})))
				{
					replyToList.addMailAddress(new MailAddress(address.getObject(EncodedStrings.decode(new byte[]{})).getString(EncodedStrings.decode(new byte[]{})), address.getObject(EncodedStrings.decode(new byte[]{})).getString(EncodedStrings.decode(new byte[]{})), true));
				}
			
			}
			properties.add(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, replyToList.toAddressString()));
		}
		// The sender is read only when the outer sender object holds the nested address object.
		if (msg.has(EncodedStrings.decode(new byte[]{})) && msg.getObject(EncodedStrings.decode(new byte[]{})).has(EncodedStrings.decode(new byte[]{})))
		{
			String sender = msg.getObject(EncodedStrings.decode(new byte[]{})).getObject(EncodedStrings.decode(new byte[]{})).getString(EncodedStrings.decode(new byte[]{}));
			String senderName = msg.getObject(EncodedStrings.decode(new byte[]{})).getObject(EncodedStrings.decode(new byte[]{})).getString(EncodedStrings.decode(new byte[]{}));
			if (null == senderName)
			{
				senderName = "";
			}
			// A blank or null display name falls back to the address, so a sender given only an
			// address gets that address as SENDER_NAME too.
			if (StringHelper.trim(senderName).length() == 0)
			{
				senderName = sender;
			}
			properties.setProperty(KnownPropertyList.SENDER_NAME, senderName);
			properties.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, sender);
			// SENDER_EMAIL_ADDRESS is set only when the address is null or empty, or when
			// GuidIdParser.tryParseGuidExchId accepts it. Otherwise only the sent-representing
			// property carries the address.
			if (StringHelper.isNullOrEmpty(sender) || GuidIdParser.tryParseGuidExchId(sender))
			{
				properties.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, sender);
			}
		
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			DateTime sentDateTime = DateTime.parse(msg.getString(EncodedStrings.decode(new byte[]{})));
			properties.add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, (sentDateTime.Clone())));
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			properties.setProperty(KnownPropertyList.TAG_SUBJECT, msg.getString(EncodedStrings.decode(new byte[]{})));
		}
		if (msg.has(EncodedStrings.decode(new byte[]{})))
		{
			MailAddressCollection toList = new MailAddressCollection();
			for (PropertyBag address : (Iterable<PropertyBag>) (Iterable) msg.getList(EncodedStrings.decode(new byte[]{})))
			{
				if (address.has(EncodedStrings.decode(new byte[]{})))
				{
					toList.addMailAddress(new MailAddress(address.getObject(EncodedStrings.decode(new byte[]{})).getString(EncodedStrings.decode(new byte[]{})), address.getObject(EncodedStrings.decode(new byte[]{})).getString(EncodedStrings.decode(new byte[]{})), true));
				}
			
			}
			properties.add(new MapiProperty(KnownPropertyList.DISPLAY_TO, toList.toAddressString()));
		}
		return properties;
	}
	
	/** 
	 The message item id if applicable. 
	*/
	
	public String getItemId()
	{
		// Returns the stored OBJECT_URI, which create fills with the ItemReference URI, or an
		// empty string when the property is absent.
		MapiProperty prop = this.getProperties().getProperty(KnownPropertyList.OBJECT_URI);
		return ((prop == null) ? StringHelper.EMPTY : prop.getString());
	}

}
