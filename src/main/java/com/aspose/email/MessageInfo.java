/*
 * Holds the MAPI properties of one PST message keyed by tag, together with its node ids and an
 * entry id built from the message node id and a record key, and evaluates XML query trees against
 * them. Either package constructor fills the property collection and normalizes subject data on
 * the way; the string getters then read a Unicode tag first and an ANSI tag second. matches walks
 * a filter node recursively: nodes with a logic attribute combine their children as all-of or
 * any-of, and nodes with a field attribute are leaves that matchesLeaf sends to a string, text,
 * size, importance, date or flag comparison in PstMessageHelper.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.core.Booleans;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

/** 
 MAPI property set of a PST message.
 
*/
public final class MessageInfo {
	/** 
	 Initializes a new instance of the MessageInfo class.
	 
	*/
	public MessageInfo() {
	}

	/** 
	 Initializes a new instance of the MessageInfo class from a PST item.
	 
	 @param item Message item with MAPI properties in PST file.
	 @param parentId Folder node id.
	 @param recordKey Record key used for MessageStore entryId.
	 @param xmlQuery search query.
	*/
	MessageInfo(PstItem item, PackedValue parentId, byte[] recordKey, XmlNode xmlQuery) {
		// A null item is rejected before any field is assigned.
		ArgumentChecks.notNull(item, EncodedStrings.decode(new byte[]{}));

		parentNodeId = parentId;
		msgNodeId = new PackedValue(item.getNodeId());
		entryId = PstMessageHelper.createEntryId(msgNodeId, recordKey);

		// Records whose value is null are skipped; the rest are stored under the record's tag,
		// whereas the enumerator constructor uses the property's own tag.
		for (MapiPropertyRecord mapiRecord : item) {
			if (mapiRecord.getValue() == null) {
				continue;
			}
			MapiProperty prop = mapiRecord.getNameProperty();
			// Normalizing here, before storage, is what getSubject relies on, since it decodes
			// stored data as it is.
			decodeStrings(prop);
			properties.add(mapiRecord.getTag(), prop);
		}

		// Without a query only the loop's properties are kept; each addition below runs only when
		// the query's inner text equals its own fixed string.
		if (xmlQuery == null) {
			return;
		}

		// The tag matchesDate reads is looked up again with findRecord when the loop did not store
		// it, for instance because its record had a null value.
		if (properties.containsKey(3735616L) == false) {
			if (StringHelper.areEqual(xmlQuery.getInnerText(), EncodedStrings.decode(new byte[]{}))) {
				MapiPropertyRecord mapi = item.findRecord(3735616L);
				if (mapi != null) {
					properties.add(mapi.getTag(), mapi.getNameProperty());
				}
			}
		}
		if (StringHelper.areEqual(xmlQuery.getInnerText(), EncodedStrings.decode(new byte[]{}))) {
			// The record for the first tag is preferred and the second tag is tried only when the
			// first is absent.
			MapiPropertyRecord data = item.findRecord(268435486L);
			if (data == null) {
				data = item.findRecord(268435487L);
			}
			if (data != null) {
				properties.add(data.getTag(), data.getNameProperty());
			}
		}
	}

	/** 
	 Initializes a new instance of the MessageInfo class from MapiPropertyRecord object.
	 
	 @param items Container with message properties.
	 @param msgNodeId Message node id.
	 @param parentNodeId Folder node id.
	 @param recordKey Record key used for MessageStore entryId.
	*/
	MessageInfo(IGenericEnumerator<MapiPropertyRecord> items, PackedValue msgNodeId, PackedValue parentNodeId, byte[] recordKey) {
		// Unlike the PST-item constructor, this one takes both node ids as given, applies no
		// query, and skips null records rather than records with null values.
		this.parentNodeId = parentNodeId;
		this.msgNodeId = msgNodeId;
		entryId = PstMessageHelper.createEntryId(msgNodeId, recordKey);
		while (items.hasNext()) {
			MapiPropertyRecord record = items.next();
			if (record == null) {
				continue;
			}
			MapiProperty prop = record.getNameProperty();
			decodeStrings(prop);
			properties.add(prop.getTag(), prop);
		}
	}

	private void decodeStrings(MapiProperty prop) {
		// Both subject tags are rewritten in place, with 0 for the tag getSubject decodes as
		// Unicode and 1 for the one it decodes as ANSI.
		if (prop.getTag() == 3604511L) {
			prop.updateData(PstMessageHelper.normalizeSubject(prop.getData(), 0));
		} else if (prop.getTag() == 3604510L) {
			prop.updateData(PstMessageHelper.normalizeSubject(prop.getData(), 1));
		}
	}

	/** 
	 Gets the importance level for the message.
	 
	*/
	public int getImportance() {
		// The stored value is returned unchecked and 1 is the default when the tag is missing;
		// matchesImportance, by contrast, only compares values from 0 to 2.
		if (properties.containsKey(1507331L)) {
			return properties.get_Item(1507331L).getInt32();
		}
		return 1;
	}

	/** 
	 Gets the message class, such as "IPM.Contact" for a contact item.
	 
	*/
	public String getMessageClass() {
		// Like the other string getters, the Unicode tag wins, the ANSI tag is decoded only when
		// the Unicode one is missing, and an empty string is returned when neither is stored.
		return (getProperties().containsKey(1703967L)) ? TextEncoding.getUnicode().getString(getProperties().get_Item(1703967L).getData()) : (getProperties().containsKey(1703966L)) ? TextEncoding.getAnsi().getString(getProperties().get_Item(1703966L).getData()) : StringHelper.EMPTY;
	}

	/** 
	 Gets a sensitivity level, such as private for an item.
	 
	*/
	public int getSensitivity() {
		if (properties.containsKey(3538947L)) {
			return properties.get_Item(3538947L).getInt32();
		}
		return 0;
	}

	/** 
	 Gets entry id for the message in the form of the byte array.
	 
	*/
	public byte[] getEntryId() {
		return entryId;
	}

	/** 
	 Gets entry id for the message in the form of the string.
	 
	*/
	public String getEntryIdString() {
		// entryId stays null only for instances from the public constructor, which then yield an
		// empty string.
		return entryId == null ? StringHelper.EMPTY : Booleans.bytesToString(entryId);
	}

	/** 
	 Gets a text description of an item.
	 
	*/
	public String getSubject() {
		return (getProperties().containsKey(3604511L)) ? TextEncoding.getUnicode().getString(getProperties().get_Item(3604511L).getData()) : (getProperties().containsKey(3604510L)) ? TextEncoding.getAnsi().getString(getProperties().get_Item(3604510L).getData()) : StringHelper.EMPTY;
	}

	/** 
	 Gets the friendly name associated with the representative address.
	 
	*/
	public String getSenderRepresentativeName() {
		return (getProperties().containsKey(4325407L)) ? TextEncoding.getUnicode().getString(getProperties().get_Item(4325407L).getData()) : (getProperties().containsKey(4325406L)) ? TextEncoding.getAnsi().getString(getProperties().get_Item(4325406L).getData()) : StringHelper.EMPTY;
	}

	/** 
	 Gets a list of the display names of the recipients listed on the Cc line for a message or contact.
	 
	*/
	public String getDisplayCC() {

		return (getProperties().containsKey(235077663L)) ? TextEncoding.getUnicode().getString(getProperties().get_Item(235077663L).getData()) : (getProperties().containsKey(235077662L)) ? TextEncoding.getAnsi().getString(getProperties().get_Item(235077662L).getData()) : StringHelper.EMPTY;
	}

	/** 
	 Gets the display names of the primary recipients for a message or a finite list of recipients.
	 
	*/
	public String getDisplayTo() {
		return (getProperties().containsKey(235143199L)) ? TextEncoding.getUnicode().getString(getProperties().get_Item(235143199L).getData()) : (getProperties().containsKey(235143198L)) ? TextEncoding.getAnsi().getString(getProperties().get_Item(235143198L).getData()) : StringHelper.EMPTY;
	}

	/** 
	 Gets a message properties.
	 
	*/
	public MapiPropertyCollection getProperties() {
		return properties;
	}
	private PackedValue parentNodeId;

	/** 
	 Gets a parent's node Id.
	 
	*/
	final PackedValue getParentNodeId() {
		return parentNodeId;
	}
	private PackedValue msgNodeId;

	/** 
	 Gets a message's node Id.
	 
	*/
	final PackedValue getMsgNodeId() {
		return msgNodeId;
	}
	/**
	 * Shared by every getter and matcher; the public constructor leaves it empty, so the getters
	 * return their defaults and matchesDate, matchesSize, matchesImportance, matchesText and
	 * matchesFlag all return false.
	 */
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	private String customName;

	final String getCustomName() {
		// Null is reported as an empty string so matchesLeaf can compare it like the other string
		// fields.
		return customName == null ? "" : customName;
	}

	final void setCustomName(String value) {
		customName = value;
	}
	private byte[] entryId;

	/**
	 * A logic attribute takes precedence over a field attribute; a node with neither, or with no
	 * attribute collection, never matches, and an unrecognized logic value also gives false rather
	 * than an exception.
	 */
	final boolean matches(XmlNode filter) {
		if (filter == null || filter.getAttributes() == null) {
			return false;
		}

		if (filter.getAttributes().getNamedItem(MailQueryXmlNames.LOGIC_ATTRIBUTE) != null) {
			String op = filter.getAttributes().getNamedItem(MailQueryXmlNames.LOGIC_ATTRIBUTE).getValue();
			// Index 0 selects all-of and index 1 any-of; the same table supplies the field indices
			// 2 to 22 used by matchesLeaf.
			switch (keywordMap.indexOf(op)) {
				case 0:
					return matchesAll(filter);
				case 1:
					return matchesAny(filter);
				default:
					return false;
			}
		} else if (filter.getAttributes().getNamedItem(MailQueryXmlNames.FIELD) != null) {
			return matchesLeaf(filter);
		} else {
			return false;
		}
	}

	private boolean matchesAny(XmlNode filter) {
		// Stops at the first matching child; with no children the result is false.
		Iterator iterator = filter.getChildNodes().iterator();
		while (iterator.hasNext()) {
			if (matches((XmlNode) iterator.next())) {
				return true;
			}
		}
		return false;
	}

	private boolean matchesAll(XmlNode filter) {
		// Stops at the first failing child; with no children the result is true, so an empty
		// all-of group matches every message.
		Iterator iterator = filter.getChildNodes().iterator();
		while (iterator.hasNext()) {
			if (!matches((XmlNode) iterator.next())) {
				return false;
			}
		}
		return true;
	}

	private boolean matchesLeaf(XmlNode filter) {
		if (filter.getAttributes() == null) {
			return false;
		}

		// getTokenValue throws when any of these three attributes is missing, so a leaf lacking a
		// value attribute fails with an exception before the emptiness check below instead of
		// returning false.
		String searchBy = MessageInfo.getTokenValue(filter, MailQueryXmlNames.FIELD);
		String op = MessageInfo.getTokenValue(filter, MailQueryXmlNames.OPERATOR);
		String value = MessageInfo.getTokenValue(filter, MailQueryXmlNames.VALUE);

		boolean ic = false;

		// The flag attribute becomes the ignore-case argument for the string and text comparisons
		// only; the numeric, date and flag matchers do not receive it.
		if (filter.getAttributes().getNamedItem(MailQueryXmlNames.FLAG_ATTRIBUTE) != null) {
			ic = BooleanFormatter.parse(filter.getAttributes().getNamedItem(MailQueryXmlNames.FLAG_ATTRIBUTE).getValue());
		}

		if (StringHelper.isNullOrEmpty(searchBy) || StringHelper.isNullOrEmpty(op)) {
			return false;
		}

		// Any field name outside indices 2 to 22, including the two logic keywords, reaches the
		// default case and throws NotSupportedException naming the field.
		switch (keywordMap.indexOf(searchBy)) {
			case 2:
				return PstMessageHelper.matchString(getSubject(), op, value, ic);
			case 3:
				return PstMessageHelper.matchString(getCustomName(), op, value, ic);
			case 4:
				return PstMessageHelper.matchString(getDisplayTo(), op, value, ic);
			case 5:
				return PstMessageHelper.matchString(getDisplayCC(), op, value, ic);
			case 6:
				return PstMessageHelper.matchString(getSenderRepresentativeName(), op, value, ic);
			case 7:
				return PstMessageHelper.matchString(getMessageClass(), op, value, ic);
			case 8:
				return matchesText(op, value, ic);
			case 9:
				return matchesSize(op, value);
			case 10:
				return matchesImportance(op, value);
			case 11:
				return matchesDate(op, value);
			case 12:
				String data = PropertyExtractor.extract(getProperties());

				// A null extraction counts as no match; otherwise this comparison is
				// case-sensitive whatever the flag attribute says.
				if (data == null) {
					return false;
				} else {
					return PstMessageHelper.matchString(data, op, value, false);
				}
			case 13:
				// Cases 13 to 22 each test one bit of the flags property: 1, 16, 8, 2, 32, 64,
				// 128, 256, 512 and 1024 in that order.
				return matchesFlag(1L, op, value);
			case 14:
				return matchesFlag(16L, op, value);
			case 15:
				return matchesFlag(8L, op, value);
			case 16:
				return matchesFlag(2L, op, value);
			case 17:
				return matchesFlag(32L, op, value);
			case 18:
				return matchesFlag(64L, op, value);
			case 19:
				return matchesFlag(128L, op, value);
			case 20:
				return matchesFlag(256L, op, value);
			case 21:
				return matchesFlag(512L, op, value);
			case 22:
				return matchesFlag(1024L, op, value);
			default:
				throw new NotSupportedException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{searchBy}));
		}
	}

	private static String getTokenValue(XmlNode filter, String token) {
		if (filter.getAttributes() != null && filter.getAttributes().getNamedItem(token) != null) {
			return filter.getAttributes().getNamedItem(token).getValue();
		}
		// Raised both when the node has no attribute collection and when the requested attribute
		// is absent.
		throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
	}

	private boolean matchesDate(String op, String value) {
		if (properties.containsKey(3735616L) == false) {
			return false;
		}
		DateTime messageDate = properties.get_Item(3735616L).readDateTime().Clone();
		DateTime queryDate = DateTime.parse(value, CodePageFactory.getDateCulture()).Clone();
		// A query value longer than 12 characters is treated as carrying a time: a 10-character
		// value gives 0, a 16-character value gives 1.
		int isTimeSpecified = value.length() > 12 ? 1 : 0;
		return PstMessageHelper.matchDate(messageDate.Clone(), op, queryDate.Clone(), isTimeSpecified);
	}

	private boolean matchesSize(String op, String value) {
		if (properties.containsKey(235405315L) == false) {
			return false;
		}
		long size = properties.get_Item(235405315L).getLong();
		long[] tempVar = new long[1];
		// The boolean result of tryParse is not checked; val is whatever tryParse leaves in
		// tempVar, which starts at 0.
		NumberParser.tryParse(value, tempVar);
		long val = tempVar[0];
		// Both numbers must be positive, so a stored size of 0 or a query of 0 never matches; with
		// size 2048 and value 1000, matchNumber receives 2048, op and 1000.
		if (size > 0 && val > 0) {
			return PstMessageHelper.matchNumber(size, op, val);
		}
		return false;
	}

	private boolean matchesImportance(String op, String value) {
		if (properties.containsKey(1507331L) == false) {
			return false;
		}
		int valInt = properties.get_Item(1507331L).getInt32();
		long[] tempVar = new long[1];
		NumberParser.tryParse(value, tempVar);
		long val = tempVar[0];
		// Both the stored and the query importance must lie in 0 to 2; a stored 3 or a query of 5
		// returns false without comparing.
		if (valInt >= 0 && valInt <= 2 && val >= 0 && val <= 2) {
			return PstMessageHelper.matchNumber(valInt, op, val);
		}
		return false;
	}

	private boolean matchesText(String op, String value, boolean ignoreCase) {
		String text;
		// The first tag is preferred and the second read only when the first is absent; with
		// neither, the text field cannot match.
		if (properties.containsKey(271908895L)) {
			text = properties.get_Item(271908895L).getString();
		} else if (properties.containsKey(271908894L)) {
			text = properties.get_Item(271908894L).getString();
		} else {
			return false;
		}

		// The stored text and the query value are trimmed the same way, so both sides of the
		// comparison are in trimmed form.
		text = StringHelper.trimEnd(StringHelper.trimStart(text, new char[0]), new char[0]);
		value = StringHelper.trimEnd(StringHelper.trimStart(value, new char[0]), new char[0]);

		return PstMessageHelper.matchString(text, op, value, ignoreCase);
	}

	private boolean matchesFlag(long flag, String op, String value) {
		if (properties.containsKey(235339779L) == false) {
			return false;
		}

		long flags = properties.get_Item(235339779L).getLong();

		// A negative flags value is treated as no match before any bit is tested.
		if (flags < 0) {
			return false;
		}

		return PstMessageHelper.matchFlag(flags, op, flag, value);
	}
	/**
	 * Each entry's position is significant: matches treats indices 0 and 1 as logic operators and
	 * matchesLeaf treats 2 to 22 as fields, so inserting or reordering entries changes which
	 * matcher a name reaches.
	 */
	private static final ExtensionTable keywordMap = new ExtensionTable(
		EncodedStrings.decode(new byte[]{}), "", EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
		"", "", EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}));
}
