package com.aspose.email;
import com.aspose.email.internal.lang.Environment;
import com.aspose.email.internal.lang.Integers;
import com.aspose.email.internal.lang.Strings;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;

class ContactConverter {
	protected int contactType;
	protected byte[] buffer = null;
	private static final com.aspose.email.internal.hu.ExtensionTable categoryCodes;

	protected final VCard createProperties(Contact contact) {
		VCard vCard = new VCard();
		VCardProperty property = new VCardProperty();
		// Structured name: surname, given name, middle name, prefix, suffix
		String[] array = {contact.getSurname(), contact.getGivenName(), contact.getMiddleName(), contact.getPrefix(),
		                  contact.getSuffix()};
		property.setName("");
		property.setValue(VCardProperty.joinSemicolon(array));
		vCard.setByName(property.getName(), property);
		if (!Strings.isNullOrEmpty(contact.getDisplayName())) {
			property = new VCardProperty();
			property.setName("");
			property.setValue(contact.getDisplayName());
			vCard.setByName(property.getName(), property);
		}
		if (!Strings.isNullOrEmpty(contact.getNickname())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(contact.getNickname());
			vCard.setByName(property.getName(), property);
		}
		if (!Strings.isNullOrEmpty(contact.getNotes())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(Strings.replace(contact.getNotes(), Environment.newLine(), ByteStrings.decode(new byte[]{})));
			vCard.setByName(property.getName(), property);
		}
		final String a = StringHelper.replace(Strings.format(ByteStrings.decode(new byte[]{}), new Object[]{contact.getCompanyName(),
		                                                                           contact.getDepartmentName()}),
		                      ByteStrings.decode(new byte[]{}), Strings.EMPTY);
		if (!Strings.isNullOrEmpty(a)) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(a);
			vCard.setByName(property.getName(), property);
		}
		if (!Strings.isNullOrEmpty(contact.getJobTitle())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(contact.getJobTitle());
			vCard.addItem(property);
		}
		if (contact.getPhoto() != null) {
			final VCardPhoto vCardPhoto = new VCardPhoto();
			vCardPhoto.setPhotoType(MapiContactPhoto.toMapiPhotoType(contact.getPhoto().getPhotoImageFormat()));
			vCardPhoto.setValueLocation(0);
			vCardPhoto.setData(com.aspose.email.internal.hu.TypeCast.cast(Array.boxing(contact.getPhoto().getData()).deepClone(),
			                                                     byte[].class));
			vCard.addItem(vCardPhoto.toProperty(ByteStrings.decode(new byte[]{})));
		}
		if (!Strings.isNullOrEmpty(contact.getHobbies())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(contact.getHobbies());
			vCard.addItem(property);
		}
		if (!Strings.isNullOrEmpty(contact.getLanguage())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(contact.getLanguage());
			vCard.addItem(property);
		}
		if (!Strings.isNullOrEmpty(contact.getProfession())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(contact.getProfession());
			vCard.addItem(property);
		}
		if (!Strings.isNullOrEmpty(contact.getFileAs())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(contact.getFileAs());
			vCard.addItem(property);
		}
		for (int i = 0; i < contact.getEmailAddresses().size(); ++i) {
			final EmailAddress emailAddress = contact.getEmailAddresses().get_Item(i);
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(emailAddress.getAddress());
			switch (ContactConverter.categoryCodes.get(emailAddress.getCategory().getValue())) {
				case 86: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 87: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 88: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 89: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 90: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
			}
			if (emailAddress.getPrefered()) {
				property.setGroup(Strings.isNullOrEmpty(property.getGroup()) ? Strings.concat(new String[]{
					ByteStrings.decode(new byte[]{}), Integers.toString(i + 1)
				}) : Strings.concat(new String[]{
					property.getGroup(), ByteStrings.decode(new byte[]{}), Integers.toString(i + 1)
				}));
			}
			vCard.addItem(property);
		}
		for (int j = 0; j < contact.getPhoneNumbers().size(); ++j) {
			final PhoneNumber phoneNumber = contact.getPhoneNumbers().get_Item(j);
			String paramType = ByteStrings.decode(new byte[]{});
			property = new VCardProperty();
			property.setValue(phoneNumber.getNumber());
			switch (ContactConverter.categoryCodes.get(phoneNumber.getCategory().getValue())) {
				case 86: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 87: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 91: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 92: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 93: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 94: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 95: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 96: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 97: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 99: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 101: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 102: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 103: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 100: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 98: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
			}
			if (phoneNumber.getPrefered()) {
				property.setGroup(Strings.isNullOrEmpty(property.getGroup()) ? ByteStrings.decode(new byte[]{})
				        : Strings.concat(new String[]{
					property.getGroup(), ByteStrings.decode(new byte[]{})
				}));
			}
			property.setName(paramType);
			vCard.addItem(property);
		}
		for (int n = 0; n < contact.getPhysicalAddresses().size(); ++n) {
			final PostalAddress postalAddress = contact.getPhysicalAddresses().get_Item(n);
			final String key = VCardProperty.joinSemicolon(new String[]{
				postalAddress.getPostOfficeBox(), Strings.EMPTY, postalAddress.getStreet(), postalAddress.getCity(),
				postalAddress.getStateOrProvince(), postalAddress.getPostalCode(), postalAddress.getCountry()
			});
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(key);
			switch (ContactConverter.categoryCodes.get(postalAddress.getCategory().getValue())) {
				case 86: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 87: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				default: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
			}
			if (postalAddress.getPrefered()) {
				property.setGroup(Strings.isNullOrEmpty(property.getGroup()) ? ByteStrings.decode(new byte[]{})
				        : Strings.concat(new String[]{
					property.getGroup(), ByteStrings.decode(new byte[]{})
				}));
			}
			vCard.addItem(property);
			// The same address is added a second time under another property name
			final VCardProperty copy = VCardProperty.copy(property);
			copy.setName(ByteStrings.decode(new byte[]{}));
			vCard.addItem(copy);
		}
		for (int n2 = 0; n2 < contact.getUrls().size(); ++n2) {
			final Url url = contact.getUrls().get_Item(n2);
			final VCardUrl vCardUrl = new VCardUrl();
			vCardUrl.setUrl(url.getHref());
			switch (ContactConverter.categoryCodes.get(url.getCategory().getValue())) {
				case 86: {
					vCardUrl.setUrlType(1);
					break;
				}
				case 87: {
					vCardUrl.setUrlType(2);
					break;
				}
			}
			vCard.addItem(vCardUrl.toProperty());
		}
		for (int n3 = 0; n3 < contact.getAssociatedPersons().size(); ++n3) {
			String relation = null;
			final AssociatedPerson associatedPerson = contact.getAssociatedPersons().get_Item(n3);
			switch (ContactConverter.categoryCodes.get(associatedPerson.getCategory().getValue())) {
				case 98: {
					relation = ByteStrings.decode(new byte[]{});
					break;
				}
				case 104: {
					relation = ByteStrings.decode(new byte[]{});
					break;
				}
				case 105: {
					relation = ByteStrings.decode(new byte[]{});
					break;
				}
				case 106: {
					relation = ByteStrings.decode(new byte[]{});
					break;
				}
			}
			if (!Strings.isNullOrEmpty(relation)) {
				final VCardProperty personProperty = new VCardProperty();
				personProperty.setName(relation);
				personProperty.setValue(associatedPerson.getName());
				vCard.addItem(personProperty);
			}
		}
		for (int n4 = 0; n4 < contact.getEvents().size(); ++n4) {
			String eventName = null;
			final CustomerEvent customerEvent = contact.getEvents().get_Item(n4);
			switch (ContactConverter.categoryCodes.get(customerEvent.getCategory().getValue())) {
				case 115: {
					eventName = ByteStrings.decode(new byte[]{});
					break;
				}
				case 116: {
					eventName = ByteStrings.decode(new byte[]{});
					break;
				}
			}
			if (!Strings.isNullOrEmpty(eventName)) {
				final VCardProperty eventProperty = new VCardProperty();
				eventProperty.setName(eventName);
				eventProperty.setValue(customerEvent.getDateTime().toString(ByteStrings.decode(new byte[]{})));
				vCard.addItem(eventProperty);
			}
		}
		for (int n5 = 0; n5 < contact.getInstantMessengers().size(); ++n5) {
			final InstantMessengerAddress instantMessengerAddress = contact.getInstantMessengers().get_Item(n5);
			final VCardProperty imProperty = new VCardProperty();
			imProperty.setName(ByteStrings.decode(new byte[]{}));
			imProperty.setValue(instantMessengerAddress.getAddress());
			switch (ContactConverter.categoryCodes.get(instantMessengerAddress.getCategory().getValue())) {
				case 117: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 118: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 119: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 120: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 121: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 122: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 123: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 124: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 127: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 125: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 126: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
			}
			vCard.addItem(imProperty);
		}
		return vCard;
	}
}
