/*
 * Serializes a MapiContact into an XML document held in memory. writeContact creates a
 * MemoryStream, wraps it in an XmlWriter, and opens a single root element carrying a set of
 * attributes. It then writes one child element per contact field, grouped by section, and each
 * group is written only when its section object is non-null. Finally it closes the document,
 * disposes the writer and returns the stream. Element and attribute names are produced at run time
 * by ResourceStringDecoder rather than written as literals, and the two protected fields are not
 * touched by writeContact.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// ContactConverter class converts mapi contacts.
class ContactConverter
{
	/**
	 * Collection of extended properties kept for the class's users; writeContact neither reads nor
	 * writes it.
	 */
	protected Iterable<ExchangeExtendedProperty> entries;
	/**
	 * Starts out null and is not assigned or read by writeContact.
	 */
	protected byte[] buffer = null;
	/// Writes the fields of the Mapi contact into a new memory stream
	private Stream writeContact(MapiContact contact) 
	{
		// Created before the try block so the reference is still in scope after the finally block
		// has disposed the writer and can be returned.
		MemoryStream stream = new MemoryStream();
		// The writer's text encoding comes from TextEncoding.getWriterEncoding(), so that call
		// decides how the characters of every value below are turned into bytes in the stream.
		XmlWriter writer = new XmlWriter(stream, TextEncoding.getWriterEncoding());
		try
		{
			// Formatting is configured before the first write so that it governs the whole
			// document.
			writer.setFormatting(1);
			// Emits the XML declaration; it is balanced by writeEndDocument after the root element
			// is closed.
			writer.writeStartDocument();
			{
				// Opens the root element with an empty first argument and decoded names for the
				// rest; every element written below becomes its child until the matching
				// writeEndElement.
				writer.writeStartElement("", ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
				// Attributes have to be written while the root start tag is still open, that is
				// before any child element, which is why all seven come straight after
				// writeStartElement. Most pass an empty second argument, while the calls at 30, 32
				// and 33 pass a decoded one instead.
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), "", null, ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), "", null, ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), "", null, ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), null, ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), "", null, ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), null, ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), null, ResourceStringDecoder.decode(new byte[] {}));

				// Two simple elements with fixed decoded text, written before any contact data.
				writer.writeElementString(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
				writer.writeElementString(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));

				// Each writeValueElement call takes a first argument, a decoded element name and a
				// value; here the first two values are fixed decoded strings and the third is the
				// contact's subject.
				writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
				writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
				writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getSubject());
				// The whole name group is skipped when the contact has no name info; when it
				// exists, each getter's result is passed straight to the writer, even if that
				// single value is null.
				if (contact.getNameInfo() != null)
				{
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getGivenName());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getMiddleName());
					// Unlike its neighbours, this call and the next pass an empty string as the
					// first argument.
					writer.writeValueElement("", ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getSurname());
					writer.writeValueElement("", ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getDisplayName());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getFileUnder());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getInitials());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getNickname());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getDisplayNamePrefix());
				}
				if (contact.getPhysicalAddresses() != null)
				{
					// 0 = none, 1 = home, 2 = work, 3 = other
					int mailingAddress = 0;
					// The three address blocks are checked in the order home, work, other, and
					// each assignment to mailingAddress is guarded by mailingAddress == 0. The
					// first address flagged as the mailing address therefore wins. For example, if
					// home is not flagged but work and other both are, the value becomes 2 and the
					// other address cannot overwrite it.
					if (contact.getPhysicalAddresses().getHomeAddress() != null)
					{
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getHomeAddress().getStreet());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getHomeAddress().getCity());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getHomeAddress().getCountry());
						// Only reached when the home address exists, so isMailingAddress is never
						// called on a null object.
						if (mailingAddress == 0 && contact.getPhysicalAddresses().getHomeAddress().isMailingAddress() == true)
							mailingAddress = 1;
					}
					// Six fields are written per address. In this block the city, state and
					// country calls use an empty first argument, while the home and other blocks
					// use decoded ones.
					if (contact.getPhysicalAddresses().getWorkAddress() != null)
					{
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getWorkAddress().getStreet());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
						writer.writeValueElement("", ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getWorkAddress().getCity());
						writer.writeValueElement("", ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
						writer.writeValueElement("", ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getWorkAddress().getCountry());
						if (mailingAddress == 0 && contact.getPhysicalAddresses().getWorkAddress().isMailingAddress() == true)
							mailingAddress = 2;
					}
					// The other address is the last candidate and can only set 3 if neither home
					// nor work was flagged.
					if (contact.getPhysicalAddresses().getOtherAddress() != null)
					{
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getOtherAddress().getStreet());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getOtherAddress().getCity());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getOtherAddress().getCountry());
						if (mailingAddress == 0 && contact.getPhysicalAddresses().getOtherAddress().isMailingAddress() == true)
							mailingAddress = 3;
					}
					// Written once after all three blocks, whether or not any address object
					// existed, so a physical-addresses object with no home, work or other address
					// still produces this element with the value "0" from
					// IntParser.toDecimalString.
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), IntParser.toDecimalString(mailingAddress));
				}
				// Thirteen telephone values are written in this fixed order whenever the
				// telephones object exists; each number is passed as returned by its getter.
				if (contact.getTelephones() != null)
				{
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getAssistantTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getBusinessTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getBusiness2TelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getHomeTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getHome2TelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getOtherTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getPagerTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getMobileTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}),ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getCarTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}),ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getIsdnNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getTelexNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getTtyTddPhoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getCallbackTelephoneNumber());
				}
				// Inside the electronic-addresses group each fax and email entry is checked on its
				// own, because getFaxNumber, getEmailAddress and getDisplayName can only be called
				// on an entry that exists.
				if (contact.getElectronicAddresses() != null)
				{
					if (contact.getElectronicAddresses().getBusinessFax() != null)
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
					if (contact.getElectronicAddresses().getHomeFax() != null)
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
					if (contact.getElectronicAddresses().getPrimaryFax() != null)
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
					// This constant "1" is written whenever the electronic-addresses object
					// exists, independent of which fax or email entries are present.
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), "1");
					// Each email entry contributes a pair of elements, address first and display
					// name second; an absent entry contributes neither.
					if (contact.getElectronicAddresses().getEmail1() != null)
					{
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getEmail1().getEmailAddress());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getEmail1().getDisplayName());
					}
					if (contact.getElectronicAddresses().getEmail2() != null)
					{
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getEmail2().getEmailAddress());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getEmail2().getDisplayName());
					}
					if (contact.getElectronicAddresses().getEmail3() != null)
					{
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getEmail3().getEmailAddress());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getEmail3().getDisplayName());
					}
				}
				// Six professional fields; the company name call uses an empty first argument like
				// the others noted above.
				if (contact.getProfessionalInfo() != null)
				{
					writer.writeValueElement("", ResourceStringDecoder.decode(new byte[] {}), contact.getProfessionalInfo().getCompanyName());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getProfessionalInfo().getDepartmentName());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getProfessionalInfo().getTitle());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getProfessionalInfo().getManagerName());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getProfessionalInfo().getAssistant());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getProfessionalInfo().getProfession());
				}
				// Only the events object itself is checked for null here; the birthday and
				// anniversary values are each turned into text with toString and a decoded format
				// pattern before being written.
				if (contact.getEvents() != null)
				{
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getEvents().getBirthdayValue().toString(ResourceStringDecoder.decode(new byte[] {})));
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getEvents().getAnniversaryValue().toString(ResourceStringDecoder.decode(new byte[] {})));
				}
				// Eleven personal fields, written in this order whenever the personal-info object
				// exists.
				if (contact.getPersonalInfo() != null)
				{
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getSpouseName());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getPersonalHomePage());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getBusinessHomePage());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getHobbies());
					// The gender value is turned into text by EnumExtensions.toString using the
					// MapiContactGender type, rather than being written as a raw number.
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getCustomerId());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getAccount());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getFtpSite());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getLanguage());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getLocation());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getGovernmentIdNumber());
				}

				// Closes the root element opened at the top; the start and end calls must stay
				// paired or the document would be unbalanced.
				writer.writeEndElement();
			}
			// Ends the document after the root is closed; this is the last write into the stream.
			writer.writeEndDocument();
		}
		finally
		{
			// The writer is assigned before the try block, so it is non-null here. Disposal runs
			// on both normal and exceptional exit; if any getter or write throws, the writer is
			// still disposed and the exception propagates instead of a stream being returned.
			if (writer != null)
				writer.dispose();
		}
		// Returns the stream that now holds the full XML text; the caller takes ownership of it.
		return stream;
	}
}
