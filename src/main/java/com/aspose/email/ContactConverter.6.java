package com.aspose.email;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.Iterator;

class ContactConverter 
{
	protected int contactType;

    private static final Dictionary<StringPair, Long> knownValues = new Dictionary<StringPair, Long>();
	
	private static final ExtensionTable categoryCodes;
	
	protected final Contact toContact(Iterable<ExchangeExtendedProperty> event)
	{
		Contact contact = new Contact();
		PostalAddress mailingAddress = null;
		PostalAddress workAddress = null;
		PostalAddress homeAddress = null;
		PostalAddress otherAddress = null;
		int postalAddressId = 0;
		
		Iterator iterator = event.iterator();

		while (iterator.hasNext())
		{
			
			ExchangeExtendedProperty property = (ExchangeExtendedProperty)iterator.next();

			
			String pValue = ExchangeValueReader.readValue(property.getValue());
			switch (categoryCodes.lookup(StringHelper.normalize(property.getName())))
			{
				case 241:
					switch (categoryCodes.lookup(StringHelper.normalize(property.getTag())))
					{
						case 244:
							contact.getId().setValue(pValue);
							break;
						case 245:
							if (!ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(property.getValue())) && !ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(property.getValue())))
								throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
							break;
					}
					break;
				case 242:
					switch (categoryCodes.lookup(StringHelper.normalize(property.getTag())))
					{
						case 246:
							contact.setNotes(pValue);
							break;
					}
					break;
				case 243:
					DateTime date = new DateTime();
					MailAddressCollection mailaddrColl;
					switch (categoryCodes.lookup(StringHelper.normalize(property.getTag())))
					{
						case 230:
							contact.getAssociatedPersons().setManager(pValue);
							break;
						case 235:
							contact.getAssociatedPersons().setReferredBy(pValue);
							break;
						case 247:
						case 248:
						case 249:
							mailaddrColl = new MailAddressCollection();
							mailaddrColl.addAddresses(pValue);									
							if(mailaddrColl.size() == 0)
								break;
							MailAddress mailaddr = mailaddrColl.get_Item(0);
							EmailAddress emailAddress = new EmailAddress(mailaddr.getAddress(), mailaddr.getDisplayName());
							
							// the sixth character of the tag holds the e-mail slot number
							switch (property.getTag().charAt(5))
							{
								case '1': contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), emailAddress); break;
								case '2': contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), emailAddress); break;
								case '3': contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), emailAddress); break;
							}									
							break;
						case 250:
							contact.setFileAs(pValue);
							break;
						case 251:
							int[] valsObj = new int[]{0};
							boolean convRet = !IntParser.tryParse(pValue, valsObj);
							int val = valsObj[0];
							if (convRet)
								break;
							long longVal;
							switch (val)
							{
								case (1): longVal = 32791; break;
								case (2): longVal = 32823; break;
								case (0x03): longVal = 14870; break;
								case (0x04): longVal = 32793; break;
								case (0x05): longVal = 32792; break;
								default: longVal = 0xFFFFFFFFL; break;
							}
							contact.setFileAsMapping(longVal);
							break;
						case 252:
							contact.setAccount(pValue);
							break;
						case 253:
							contact.getUrls().setBusinessHomePage(pValue);
							break;
						case 254:
							contact.setDisplayName(pValue);
							break;
						case 255:
							contact.setCustomerId(pValue);
							break;
						case 256:
							contact.setDepartmentName(pValue);
							break;
						case 257:
							contact.getUrls().setFtp(pValue);
							break;
						case 258:
							contact.setGender(Booleans.parseInt(pValue));
							break;
						case 259:
							contact.setGivenName(pValue);
							break;
						case 260:
							contact.setGovernmentIdNumber(pValue);
							break;
						case 261:
							contact.setHobbies(pValue);
							break;
						case 262:
							contact.setInitials(pValue);
							break;
						case 263:
							contact.setLanguage(pValue);
							break;
						case 264:
							contact.setLocation(pValue);
							break;
						case 265:
							contact.getUrls().setProfile(pValue);
							break;
						case 266:
							contact.setMiddleName(pValue);
							break;
						case 267:
							contact.setSuffix(pValue);
							break;
						case 268:
							contact.setNickname(pValue);
							break;
						case 269:
							contact.setCompanyName(pValue);
							break;
						case 270:
							contact.getUrls().setHomePage(pValue);
							break;
						case 271:
							contact.setPrefix(pValue);
							break;
						case 272:
							contact.setProfession(pValue);
							break;
						case 273:
							contact.setOfficeLocation(pValue);
							break;
						case 274:
							contact.getAssociatedPersons().setAssistant(pValue);
							break;
						case 275:
							contact.setSurname(pValue);
							break;
						case 276:
							contact.getAssociatedPersons().setSpouse(pValue);
							break;
						case 277:
							contact.setJobTitle(pValue);
							break;
						case 278:
							DateTime[] datetimes = new DateTime[]{date};
							boolean success = DateTime.tryParse(pValue, datetimes);
							if (success)
							{
								datetimes[0].toUniversalTime().CloneTo(date);
									contact.getEvents().setFirstEventDate(date);
							}
							else
							{
									contact.getEvents().setFirstEventDate((DateTime) null);
							}
							break;
						case 279:
							datetimes = new DateTime[]{date};
							success = DateTime.tryParse(pValue, datetimes);
							if (success)
							{
								datetimes[0].toUniversalTime().CloneTo(date);
									contact.getEvents().setSecondEventDate(date);
							}
							else
							{
									contact.getEvents().setSecondEventDate(null);
							}
							break;
						case 280:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setAddress(pValue);
							break;
						case 281:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCountryCode(pValue);
							break;
						case 282:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCountry(pValue);
							break;
						case 283:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCity(pValue);
							break;
						case 284:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setPostalCode(pValue);
							break;
						case 285:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setPostOfficeBox(pValue);
							break;
						case 286:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setStateOrProvince(pValue);
							break;
						case 287:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setStreet(pValue);
							break;
						case 288:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setCity(pValue);
							break;
						case 289:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setCountry(pValue);
							break;
						case 290:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setAddress(pValue);
							break;
						case 291:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setPostalCode(pValue);
							break;
						case 292:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setPostOfficeBox(pValue);
							break;
						case 293:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setStateOrProvince(pValue);
							break;
						case 294:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setStreet(pValue);
							break;
						case 295:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setCountryCode(pValue);
							break;
						case 296:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setCity(pValue);
							break;
						case 297:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setCountry(pValue);
							break;
						case 298:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setAddress(pValue);
							break;
						case 299:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setPostalCode(pValue);
							break;
						case 300:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setPostOfficeBox(pValue);
							break;
						case 301:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setStateOrProvince(pValue);
							break;
						case 302:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setStreet(pValue);
							break;
						case 303:
								contact.getPhoneNumbers().setCustom(pValue);
							break;
						case 304:
								contact.getProperties().addItem(KnownPropertyList.LOCALITY, pValue);
							break;
						case 305:
								contact.getProperties().addItem(KnownPropertyList.COUNTRY, pValue);
							break;
						case 306:
								contact.getProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, pValue);
							break;
						case 307:
								contact.getProperties().addItem(KnownPropertyList.POSTAL_CODE, pValue);
							break;
						case 308:
								contact.getProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, pValue);
							break;
						case 309:
								contact.getProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, pValue);
							break;
						case 310:
								contact.getProperties().addItem(KnownPropertyList.STREET_ADDRESS, pValue);
							break;
						case 311:
								postalAddressId = Booleans.parseInt(pValue);
								contact.getProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, TypeCast.fromInt(postalAddressId));
							break;
						case 312:
								contact.getProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, pValue);
							break;
						case 313:
								contact.getProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, pValue);
							break;
						case 314:
								contact.getProperties().addItem(KnownPropertyList.BILLING, pValue);
							break;
						case 315:
								contact.getProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, pValue);
							break;
						case 316:
								contact.setOrganizationalIdNumber(pValue);
								contact.getProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, pValue);
							break;
						case 317:
							long[] longs = new long[]{0};
							boolean res = NumberParser.tryParse(pValue, longs);
							long latitude = longs[0];
								if (res)
								contact.getProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCast.fromLong(latitude));
							break;
						case 318:
							longs = new long[]{0};
							res = NumberParser.tryParse(pValue, longs);
							latitude = longs[0];
								if (res)
								contact.getProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCast.fromLong(latitude));
							break;
						case 326:
							contact.getProperties().addItem(KnownPropertyList.USER_CERTIFICATE, pValue);
							break;
						case 330:
								contact.getPhoneNumbers().setCallback(pValue);
							break;
						case 331:
								contact.getPhoneNumbers().setWorkFax(pValue);
							break;
						case 332:
								contact.getPhoneNumbers().setHomeFax(pValue);
							break;
						case 333:

								contact.getPhoneNumbers().setHome(pValue);
							break;
						case 334:
							PhoneNumber pn = new PhoneNumber();
							pn.setNumber(pValue);
							pn.setCategory(PhoneNumberCategory.getHome());
							pn.setPrefered(false);
								contact.getPhoneNumbers().add(pn);
							break;
						case 335:
								contact.getPhoneNumbers().setIsdn(pValue);
							break;
						case 336:
								contact.getPhoneNumbers().setMobile(pValue);
							break;
						case 337:
							PhoneNumber pn1 = new PhoneNumber();
							pn1.setNumber(pValue);
							pn1.setCategory(PhoneNumberCategory.getOffice());

								contact.getPhoneNumbers().add(pn1);
							break;
						case 338:
							PhoneNumber pn2 = new PhoneNumber();
							pn2.setNumber(pValue);
							pn2.setCategory(PhoneNumberCategory.getOffice());
							pn2.setPrefered(true);																
								contact.getPhoneNumbers().add(pn2);
							break;
						case 339:
								contact.getPhoneNumbers().setCompany(pValue);
							break;
						case 340:
								contact.getPhoneNumbers().setFax(pValue);
							break;
						case 341:
								contact.getPhoneNumbers().setCar(pValue);
							break;
						case 342:
							PhoneNumber pn3 = new PhoneNumber();
							pn3.setCategory(PhoneNumberCategory.getPager());
							pn3.setNumber(pValue);
								contact.getPhoneNumbers().add(pn3);
							break;
						case 343:
								contact.getPhoneNumbers().setPager(pValue);
							break;
						case 344:
								contact.getPhoneNumbers().setAssistant(pValue);
							break;
						case 345:
								contact.getPhoneNumbers().setWork(pValue);
							break;
						case 346:
							PhoneNumber pn4 = new PhoneNumber();
							pn4.setCategory(PhoneNumberCategory.getWork());
							pn4.setNumber(pValue);
								contact.getPhoneNumbers().add(pn4);
							break;
						case 347:
								contact.getPhoneNumbers().setTelex(pValue);
							break;
						case 348:
								contact.getPhoneNumbers().setTtyTdd(pValue);
							break;						
					}
					break;			
			}
		}
		// the postal address id selects which physical address is the mailing address
		switch (postalAddressId)
		{
            case 1:
				mailingAddress = contact.getPhysicalAddresses().getHomeAddress();
				break;
			case 2:
				mailingAddress = contact.getPhysicalAddresses().getWorkAddress();	
				break;
			case 3:
				mailingAddress = contact.getPhysicalAddresses().getOtherAddress();
				break;				
		}
		if (mailingAddress != null)
		{
            mailingAddress.setMailingAddress(true);
		}
		return contact;
	}
}
