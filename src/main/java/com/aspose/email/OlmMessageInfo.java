/*
 * Holds the summary of one item in an archive entry. The constructor takes the parsed tag tree and
 * the raw data, picks the item kind from the name of the child at the given index, and copies
 * subject, dates, sender, recipients and attachment ids from that child's properties. A single
 * lookup table, propertyKeyMap, maps tag names, logical operators and query fields to positions,
 * and every switch in the class branches on those positions. matchesRule then evaluates a
 * MailQuery filter tree against the copied fields, recursing through logical nodes down to simple
 * field comparisons.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Date;
import java.util.Iterator;

public class OlmMessageInfo {
	/**
	 * Kept so OlmStorage.extractMapiMessage can reread the whole entry from the range's start;
	 * index picks out the same child again.
	 */
	ImapMessageRange item;
	int index;
	public final String getSubject() {
		return subject;
	}
	private String subject;

	public final Date getDate() {
		return DateTime.toJava(getDateTime());
	}

	DateTime getDateTime() {
		return date;
	}

	/**
	 * Final and filled through CloneTo, so the constructor copies into this instance instead of
	 * replacing it. It stays as constructed when no date property is read, and matchesDate returns
	 * false whenever it equals DateTime.MinValue.
	 */
	private final DateTime date = new DateTime();

	public final Date getModifiedDate() {
		return DateTime.toJava(getModifiedDateTime());
	}

	DateTime getModifiedDateTime() {
		return modifiedDate;
	}

	private final DateTime modifiedDate = new DateTime();

	public final MapiElectronicAddress getFrom() {
		return from;
	}
	private MapiElectronicAddress from;

	public final java.util.List<MapiElectronicAddress> getTo() {
		return List.toJava(getToList());
	}

	List<MapiElectronicAddress> getToList() {
		return to;
	}

	/**
	 * Assigned only for the kind at position 4; items of the other kinds leave it null.
	 */
	private List<MapiElectronicAddress> to;

	public final String getMessageClass() {
		return messageClass;
	}
	private String messageClass;

	public final boolean hasAttachments() {
		return getAttachments().size() > 0;
	}

	final Dictionary<String, ImapMessageRange> getAttachments() {
		return attachments;
	}

	/**
	 * Keys are the attachment ids found by parseAttachmentIds; OlmStorage.extractMapiMessage looks
	 * entries up here by an attachment's flat URL name.
	 */
	private final Dictionary<String, ImapMessageRange> attachments = new Dictionary<String, ImapMessageRange>();

	/**
	 * Reads the summary fields of the item at the given index from its XML description.
	 */
	OlmMessageInfo(ImapMessageRange item, int index,
			TnefAttribute2 messageXml, byte[] messageData) {
		this.item = item;
		this.index = index;

		// Positions 0 to 4 of the table name the item kinds. Each case sets the message class,
		// then reads only the property positions that belong to that kind and ignores every other
		// child name.
		switch (propertyKeyMap.indexOf(messageXml.getChildren()
				.get_Item(index).getName())) {
		// This kind reads only a subject, so its date stays as constructed.
		case 0:
			messageClass = ResourceStringDecoder.decode(new byte[] {});
			for (TnefAttribute2 property : messageXml.getChildren()
					.get_Item(index).getChildren()) {
				switch (propertyKeyMap.indexOf(property.getName())) {
				case 5:
					subject = property.getString(messageData);
					break;
				}
			}
			break;

		case 1:
			messageClass = ResourceStringDecoder.decode(new byte[] {});
			for (TnefAttribute2 property : messageXml.getChildren()
					.get_Item(index).getChildren()) {
				switch (propertyKeyMap.indexOf(property.getName())) {
				case 6:
					subject = property.getString(messageData);
					break;
				case 7:
					property.getDateTime(messageData).CloneTo(date);
					break;
				}
			}
			break;

		case 2:
			messageClass = ResourceStringDecoder.decode(new byte[] {});
			for (TnefAttribute2 property : messageXml.getChildren()
					.get_Item(index).getChildren()) {
				switch (propertyKeyMap.indexOf(property.getName())) {
				case 8:
					subject = property.getString(messageData);
					break;
				case 9:
					property.getDateTime(messageData).CloneTo(date);
					break;
				}
			}
			break;

		case 3:
			messageClass = ResourceStringDecoder.decode(new byte[] {});
			for (TnefAttribute2 property : messageXml.getChildren()
					.get_Item(index).getChildren()) {
				switch (propertyKeyMap.indexOf(property.getName())) {
				case 10:
					subject = property.getString(messageData);
					break;
				case 11:
					property.getDateTime(messageData).CloneTo(date);
					break;
				}
			}
			break;

		// The only kind that reads sender, recipients, attachment ids and the modified date.
		case 4:
			messageClass = ResourceStringDecoder.decode(new byte[] {});
			for (TnefAttribute2 property : messageXml.getChildren()
					.get_Item(index).getChildren()) {
				switch (propertyKeyMap.indexOf(property.getName())) {
				case 12:
					subject = property.getString(messageData);
					break;
				case 13:
					property.getDateTime(messageData).CloneTo(date);
					break;
				case 14:
					List list = property.getAddresses(messageData);
					// The first address becomes the sender; an empty list leaves from null.
					from = list.size() > 0 ? (MapiElectronicAddress) list.get_Item(0)
							: null;
					break;
				case 15:
					to = property.getAddresses(messageData);
					break;
				case 16:
					parseAttachmentIds(property.getString(messageData));
					break;
				case 17:
					property.getDateTime(messageData).CloneTo(modifiedDate);
					break;
				}
			}
			break;

		// Any position outside 0 to 4 throws instead of producing a partial summary.
		default:
			throw new NotImplementedException();
		}
	}

	private void parseAttachmentIds(String value) {
		if (StringHelper.isNullOrEmpty(value)) {
			return;
		}

		// The raw value is wrapped by a format template into an XML document so the reader can
		// walk it element by element.
		String xml = StringHelper.format(
				ResourceStringDecoder.decode(new byte[] {}), new Object[] {value});
		com.aspose.email.internal.xml.XmlReader reader =
				com.aspose.email.internal.xml.XmlReader
						.create(new com.aspose.email.internal.io.StringTextReader(xml));

		while (reader.read()) {
			// 1: element node
			if (reader.getNodeType() != 1) {
				continue;
			}

			// Depth 0 is the outer element, so only nested elements with the expected name are
			// taken, and the text of each becomes an id key.
			if (reader.getDepth() > 0
					&& reader.isStartElement(ResourceStringDecoder.decode(new byte[] {}))) {
				attachments.addItem(reader.readElementString(), null);
			}
		}
	}

	/**
	 * A logical operator attribute wins over a field attribute on the same node. Positions 18 and
	 * 19 select all-children and any-child matching. An unknown operator, a null filter or a node
	 * with neither attribute yields false rather than throwing.
	 */
	final boolean matchesRule(XmlNode filter) {
		if (filter == null || filter.getAttributes() == null) {
			return false;
		}

		if (filter.getAttributes().getItem(MailQueryXmlNames.LOGICAL_OPERATOR) != null) {
			String operation = filter.getAttributes().getItem(MailQueryXmlNames.LOGICAL_OPERATOR).getValue();

			switch (propertyKeyMap.indexOf(operation)) {
			case 18:
				return matchesAllChildren(filter);
			case 19:
				return matchesAnyChild(filter);
			default:
				return false;
			}
		}

		if (filter.getAttributes().getItem(MailQueryXmlNames.FIELD) != null) {
			return matchesSimpleRule(filter);
		}

		return false;
	}

	/**
	 * Unlike the boolean checks, a missing attribute here throws, so a simple rule without an
	 * operator or value raises an exception instead of returning false.
	 */
	private static String getPropertyValue(XmlNode filter, String name) {
		if (filter.getAttributes() == null || filter.getAttributes().getItem(name) == null) {
			throw new ArgumentNullException(
					ResourceStringDecoder.decode(new byte[] {}));
		}

		return filter.getAttributes().getItem(name).getValue();
	}

	private boolean matchesSimpleRule(XmlNode filter) {
		if (filter.getAttributes() == null) {
			return false;
		}

		boolean csFlag = false;
		String property = getPropertyValue(filter, MailQueryXmlNames.FIELD);
		String operation = getPropertyValue(filter, MailQueryXmlNames.OPERATOR);
		String textValue = getPropertyValue(filter, MailQueryXmlNames.VALUE);

		// The flag attribute is optional and leaves the flag false when absent; it is passed to
		// each string comparison but not to date matching.
		if (filter.getAttributes().getItem(MailQueryXmlNames.FLAG_ATTRIBUTE) != null) {
			csFlag = BooleanFormatter.parse(filter.getAttributes().getItem(MailQueryXmlNames.FLAG_ATTRIBUTE).getValue());
		}

		// An empty field or operator name gives false, yet an empty value is still compared.
		if (StringHelper.isNullOrEmpty(property) || StringHelper.isNullOrEmpty(operation)) {
			return false;
		}

		// Positions 20 to 24 pick subject, recipients, sender address, message class or date; any
		// other field name throws with that name in the message.
		switch (propertyKeyMap.indexOf(property)) {
		case 20:
			return PstMessageHelper.matchString(getSubject(), operation, textValue, csFlag);
		case 21:
			// Recipients are compared as a single string built by joinEmailAddresses rather than
			// one address at a time.
			return PstMessageHelper.matchString(this.joinEmailAddresses(getToList()), operation,
					textValue, csFlag);
		case 22:
			return PstMessageHelper.matchString(getFrom().getEmailAddress(), operation, textValue,
					csFlag);
		case 23:
			return PstMessageHelper.matchString(getMessageClass(), operation, textValue, csFlag);

		case 24:
			return matchesDate(operation, textValue);

		default:
			throw new NotSupportedException(
					StringHelper
							.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {property}));
		}
	}

	/**
	 * The first address is appended as is and each later one through a format template, so an
	 * empty list yields an empty string and a single address yields just that address.
	 */
	private String joinEmailAddresses(List<MapiElectronicAddress> addresses) {
		TextBuilder builder = new TextBuilder();

		for (int i = 0; i < addresses.size(); i++) {
			MapiElectronicAddress address = addresses.get_Item(i);
			if (i != 0) {
				builder.appendFormat(ResourceStringDecoder.decode(new byte[] {}),
						new Object[] {address.getEmailAddress()});
			} else {
				builder.append(address.getEmailAddress());
			}
		}

		return builder.toString();
	}

	private boolean matchesDate(String operation, String dateString) {
		if (DateTime.op_Equality(date, DateTime.MinValue)) {
			return false;
		}

		// Parsed with the invariant culture so the result does not depend on the machine's locale.
		DateTime compareValue = DateTime.parse(dateString, CodePageFactory.getInvariantCulture()).Clone();
		// Only strings longer than 12 characters set the flag to 1: a 10-character value gives 0
		// and a 16-character one gives 1.
		int timeFlag = dateString.length() > 12 ? 1 : 0;

		// Clones are passed so the stored date object is not handed to the matcher.
		return PstMessageHelper.matchDate(date.Clone(), operation, compareValue.Clone(),
				timeFlag);
	}

	/**
	 * Returns at the first matching child; no children give false.
	 */
	private boolean matchesAnyChild(XmlNode filter) {
		Iterator iterator = filter.getChildNodes().iterator();
		while (iterator.hasNext()) {
			if (matchesRule((XmlNode) iterator.next())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Stops at the first failing child; no children give true, so an empty all-group matches every
	 * item.
	 */
	private boolean matchesAllChildren(XmlNode filter) {
		Iterator iterator = filter.getChildNodes().iterator();
		while (iterator.hasNext()) {
			if (!matchesRule((XmlNode) iterator.next())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Order matters: every switch in this class uses positions in this table, so inserting or
	 * moving an entry shifts all later cases.
	 */
	private static final ExtensionTable propertyKeyMap = new ExtensionTable(ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), "",
			ResourceStringDecoder.decode(new byte[] {}), "",
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}));

}
