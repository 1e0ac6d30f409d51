/*
 * Converts one ExchangeItemRecord into a message-info object, and its boolean reports whether
 * anything was set. The record's URI becomes the unique URI. Each property entry whose name
 * matches a decoded pattern and that carries a non-empty property set is then scanned. Each
 * extended property's normalized tag is looked up in fieldTemplate, and the position found selects
 * which field receives the value read through ExchangeValueReader. The new object goes back in
 * element 0 of a caller-supplied array, and most per-field failures are swallowed so one bad value
 * leaves the others in place.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;

class ExchangeMessageBuilder extends ExchangeMessageInfo
{
    /**
     * Private, so instances come only from populateFromRecord.
     */
    private ExchangeMessageBuilder()
    {
    }

    static boolean populateFromRecord(ExchangeItemRecord item, ExchangeMessageBuilder[] resultMessage)
    {
        // Cleared first so every early false return leaves null in the slot. Past the empty check,
        // the slot holds a new object even when the method ends up returning false.
        resultMessage[0] = null;
        boolean result = false;

        // A null record, null entries or an empty entry array gives false with no object created.
        if (item == null || item.getEntries() == null || item.getEntries().length == 0)
        {
            return false;
        }

        resultMessage[0] = new ExchangeMessageBuilder();

        // The URI alone is enough to make the result true, even if no property below matches.
        if (item.getUri() != null)
        {
            resultMessage[0].setUniqueUri(item.getUri());
            result = true;
        }

        for (PropertyEntry propitem : item.getEntries())
        {
            // Catches per entry. An exception thrown outside the inner try blocks skips the rest
            // of this entry's properties, and the loop goes on with the next entry. Examples are
            // an exception from the tag lookup or from reading a value in case 0, 9 or 10.
            try
            {
                if (propitem.getName() != null)
                {
                    // Entries with another name, a null property set or an empty property array
                    // are passed over without changing the result.
                    if (StringHelper.matches(propitem.getName(), ResourceStringDecoder.decode(new byte[] {})) && propitem.getPropertySet() != null && propitem.getPropertySet().getProperties() != null && propitem.getPropertySet().getProperties().length > 0)
                    {
                        for (ExchangeExtendedProperty innerpropitem : propitem.getPropertySet().getProperties())
                        {
                            if (innerpropitem.getTag() != null)
                            {
                                // the case is the position of the tag in fieldTemplate
                                switch (fieldTemplate.indexOf(StringHelper.normalize(innerpropitem.getTag())))
                                {
                                    // Header text: the value is URL-decoded through UriParser, and
                                    // if decoding throws, the undecoded text is stored instead.
                                    case 0:
                                        result = true;
                                        String val = ExchangeValueReader.read(innerpropitem.getValue());
                                        try
                                        {
                                            resultMessage[0].setHeaderText(UriParser.decode(val));

                                        }
                                        catch (RuntimeException ex)
                                        {
                                            resultMessage[0].setHeaderText(val);
                                        }
                                        break;
                                    // The value is parsed into a MailAddressCollection and only
                                    // its first address becomes the sender; if parsing throws or
                                    // yields no address, the sender is left as it was.
                                    case 1:
                                        result = true;
                                        try
                                        {
                                            MailAddressCollection addCol = new MailAddressCollection();
                                            addCol.add(ExchangeValueReader.read(innerpropitem.getValue()));
                                            if (addCol.size() > 0)
                                            {
                                                resultMessage[0].setSender(addCol.get_Item(0));
                                            }
                                        }
                                        catch (RuntimeException ex)
                                        {
                                        }
                                        break;
                                    // Addresses go to the To list through its add method. If
                                    // adding throws, nothing is rethrown: the value is read again
                                    // and written to DebugLog together with the message's unique
                                    // URI.
                                    case 2:
                                        result = true;
                                        try
                                        {
                                            resultMessage[0].getTo().add(ExchangeValueReader.read(innerpropitem.getValue()));
                                        }
                                        catch (RuntimeException ex)
                                        {
                                            DebugLog.write(ExchangeValueReader.read(innerpropitem.getValue()));
                                            String uri = resultMessage[0].getUniqueUri();
                                            DebugLog.write(uri);
                                        }
                                        break;
                                    // CC here and BCC in case 4 take the value through their
                                    // list's add method; failures are ignored without logging.
                                    case 3:
                                        result = true;
                                        try
                                        {
                                            resultMessage[0].getCC().add(ExchangeValueReader.read(innerpropitem.getValue()));
                                        }
                                        catch (RuntimeException ex)
                                        {
                                        }
                                        break;
                                    case 4:
                                        result = true;
                                        try
                                        {
                                            resultMessage[0].getBcc().add(ExchangeValueReader.read(innerpropitem.getValue()));
                                        }
                                        catch (RuntimeException ex)
                                        {
                                        }
                                        break;
                                    // The identifier text is passed to setIdentifier as read; a
                                    // failure leaves it unset by this property.
                                    case 5:
                                        result = true;
                                        try
                                        {
                                            resultMessage[0].setIdentifier(ExchangeValueReader.read(innerpropitem.getValue()));
                                        }
                                        catch (RuntimeException ex)
                                        {
                                        }
                                        break;
                                    // The value is parsed with DateTime.parse; text that does not
                                    // parse throws and is ignored, so this property leaves the
                                    // date untouched.
                                    case 6:
                                        result = true;
                                        try
                                        {
                                            resultMessage[0].setDateValue(DateTime.parse(ExchangeValueReader.read(innerpropitem.getValue())).Clone());
                                        }
                                        catch (RuntimeException ex)
                                        {
                                        }
                                        break;
                                    // Same parsing as case 6, written to the timestamp instead.
                                    case 7:
                                        result = true;
                                        try
                                        {
                                            resultMessage[0].setTimestamp(DateTime.parse(ExchangeValueReader.read(innerpropitem.getValue())).Clone());
                                        }
                                        catch (RuntimeException ex)
                                        {
                                        }
                                        break;
                                    // True only when the value read is exactly the string 1; "0",
                                    // "true" or null all give false.
                                    case 8:
                                        result = true;
                                        try
                                        {
                                            resultMessage[0].setPrimaryFlag("1".equals(ExchangeValueReader.read(innerpropitem.getValue())));
                                        }
                                        catch (RuntimeException ex)
                                        {
                                            DebugLog.write(ex.getMessage());
                                        }
                                        break;
                                    // Same test as case 8 but with no try of its own, so an
                                    // exception here reaches the per-entry handler and ends the
                                    // scan of this entry.
                                    case 9:
                                        result = true;
                                        resultMessage[0].setSecondaryFlag("1".equals(ExchangeValueReader.read(innerpropitem.getValue())));
                                        break;
                                    // The value is compared with three decoded strings in turn.
                                    // The first equal one selects type code 1, 5 or 2, and a value
                                    // matching none of them sets 0.
                                    case 10:
                                        result = true;
                                        {
                                            String len = ExchangeValueReader.read(innerpropitem.getValue());
                                            if (StringHelper.areEqual(len, ResourceStringDecoder.decode(new byte[] {})))
                                            {
                                                resultMessage[0].setTypeCode(1);
                                            }
                                            else if (StringHelper.areEqual(len, ResourceStringDecoder.decode(new byte[] {})))
                                            {
                                                resultMessage[0].setTypeCode(5);
                                            }
                                            else if (StringHelper.areEqual(len, ResourceStringDecoder.decode(new byte[] {})))
                                            {
                                                resultMessage[0].setTypeCode(2);
                                            }
                                            else
                                            {
                                                resultMessage[0].setTypeCode(0);
                                            }
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }
            }
            catch (RuntimeException ex)
            {
            }
        }
        // True if the record had a URI or any property's tag reached one of cases 0 to 10. Each
        // case sets result before its attempt, so it stays true even when storing that value
        // failed.
        return result;
    }

    /**
     * Entry order is part of the contract with the switch above: inserting, removing or reordering
     * an entry changes the case every later tag reaches. The literal cc sits at position 3, which
     * case 3 sends to the CC list. Any index outside 0 to 10 matches no case, so such a tag is
     * ignored.
     */
    private static final ExtensionTable fieldTemplate = new ExtensionTable(
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            "",
            "cc",
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {})
        );

}
