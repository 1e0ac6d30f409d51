/*
 * Converts contact data between three forms: Exchange extended properties become a MAPI property
 * collection, a MAPI contact becomes a vCard, and a MIME attachment becomes a MAPI attachment.
 * toPropertyCollection first offers each property to addProperty, which looks its tag/name pair up
 * in the static knownValues table and encodes the value by MAPI type. Only properties it rejects
 * reach a fallback that dispatches on positions in the static categoryCodes table. buildVCard
 * copies each non-null sub-block of the contact into the vCard, then adds body, subject and one
 * block taken from a multi-valued binary property.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.runtime.ArrayExtensions;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.core.Int16Parser;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

// Converts contact data between MAPI property collections, MAPI attachments and vCards.
class ContactConverter
{
    /**
     * Builds a new collection from the given properties, one at a time in iteration order;
     * properties that match neither a known entry nor a handled category/tag combination are
     * silently dropped.
     */
    private MapiPropertyCollection toPropertyCollection(
            Iterable<ExchangeExtendedProperty> props)
    {
        MapiPropertyCollection converted = new MapiPropertyCollection();
        for (ExchangeExtendedProperty prop : props)
        {
            // first check already known properties
            if (addProperty(prop, converted))
            {
                // The property was already encoded and added, so the category fallback must not
                // add it a second time.
                continue;
            }
            // indexOf yields the position of the normalized name inside categoryCodes, so the case
            // labels are table positions rather than character codes.
            switch (ContactConverter.categoryCodes.indexOf(StringHelper.normalize(prop.getName())))
            // by category
            {
                case 241:
                    switch (ContactConverter.categoryCodes.indexOf(StringHelper.normalize(prop.getTag())))
                    {
                        case 245:
                            // Throws unless the normalized value equals one of the two accepted
                            // decoded strings; on a match nothing is added for this property.
                            if (!ByteStrings.decode(new byte[]{}).equals(StringHelper.normalize(prop.getValue())) && !ByteStrings.decode(new byte[]{}).equals(StringHelper.normalize(prop.getValue())))
                            {
                                throw new InvalidOperationException(ByteStrings.decode(new byte[]{}));
                            }
                            break;
                    }
                    break;
                case 243:
                    // The raw value is decoded to text once and shared by both tag branches below.
                    String val = ByteConverter.decodeValue(prop.getValue());
                    long l;
                    MapiProperty gc;
                    switch (ContactConverter.categoryCodes.indexOf(StringHelper.normalize(prop.getTag())))
                    // by tag
                    {
                        case 247:
                        case 248:
                        case 249:
                            MailAddressCollection mac = new MailAddressCollection();
                            mac.addFromString(val);
                            // This continue applies to the enclosing for loop, so a value that
                            // yields no address adds nothing and moves on to the next property.
                            if (mac.size() == 0)
                            {
                                continue;
                            }
                            // Only the first parsed address is kept; any further addresses in the
                            // value are dropped.
                            MailAddress ma = mac.get_Item(0);
                            // The character at index 5 of the tag picks the target property: '1'
                            // and '2' each have their own tag, and every other character falls to
                            // the third; a tag shorter than six characters makes charAt throw.
                            switch (prop.getTag().charAt(5))
                            {
                                case 49: // '1'
                                    l = 2156068894L;
                                    break;
                                case 50: // '2'
                                    l = 2157117470L;
                                    break;
                                default:
                                    l = 2158166046L;
                                    break;
                            }
                            // Stores only the bare address, without any display name, encoded with
                            // the fallback text encoding.
                            gc = new MapiProperty(l, TextEncoding.getFallback()
                                    .getBytes(ma.getAddress()));
                            converted.add(l, gc);
                            break;
                        case 251:
                            long[] imLong = new long[]{0};
                            // If the text does not parse as a number, nothing is added for this
                            // property.
                            boolean numParseOk = NumberParser.tryParse(val, imLong);
                            if (numParseOk)
                            {
                                // The parsed value is truncated to int before matching; 0 is kept
                                // as 0, and unlisted values such as 2 or 9 go to the default.
                                switch ((int) imLong[0])
                                {
                                    case 0:
                                        break;
                                    case 1:
                                        imLong[0] = 0x8017;
                                        break;
                                    case 3:
                                        imLong[0] = 0x3A16;
                                        break;
                                    case 4:
                                        imLong[0] = 0x8019;
                                        break;
                                    case 5:
                                        imLong[0] = 0x8018;
                                        break;
                                    case 6:
                                        imLong[0] = 0x8030;
                                        break;
                                    case 7:
                                        imLong[0] = 0x8034;
                                        break;
                                    case 8:
                                        imLong[0] = 0x8032;
                                        break;
                                    case 10:
                                        imLong[0] = 0x8035;
                                        break;
                                    case 11:
                                        imLong[0] = 0x8033;
                                        break;
                                    case 12:
                                        imLong[0] = 0x8031;
                                        break;
                                    default:
                                        imLong[0] = 4294967293l;
                                        break;
                                }
                                // The 32-bit value fills the first four bytes of an 8-byte buffer
                                // and the remaining bytes stay zero; for example, input 3 becomes
                                // 0x3A16 written into bytes 0 to 3.
                                byte[] _b = new byte[8];
                                Array.boxing(BitConverter.getBytesUInt32(imLong[0])).copyTo(Array.boxing(_b), 0);
                                converted.add(0x80060003L, new MapiProperty(0x80060003L,
                                        _b));
                            }
                            break;
                    }
                    break;
            }
        }
        return converted;
    }

    /**
     * Returns true only when the tag/name pair is in knownValues and its value can be encoded for
     * the tag's type; on false the collection is left unchanged and the caller tries the category
     * fallback.
     */
    private boolean addProperty(ExchangeExtendedProperty prop,
            MapiPropertyCollection props)
    {
        StringPair propStrings = new StringPair(prop.getTag(), prop.getName());

        if (ContactConverter.knownValues.containsKey(propStrings)) // check if it is a known property
        {
            // get the property tag
            long l = Booleans.toLong(ContactConverter.knownValues.get_Item(propStrings));
            MapiProperty gc = null;
            boolean success = true;
            String valString = ByteConverter.decodeValue(prop.getValue());
            // and add it depending on the property type
            switch ((int) l & 0xFFFF)
            {
                case 0x1E: // string MAPI property types
                case 0x101E:
                    gc = new MapiProperty(l, TextEncoding.getFallback().getBytes(valString));
                    break;
                case 0x02: // short and boolean MAPI property types
                case 0x0B:
                    // Boolean-typed tags take the same path as shorts, so a boolean value must be
                    // numeric text that Int16Parser accepts.
                    short[] shortBuf = new short[]{0};
                    success = Int16Parser.tryParse(valString, shortBuf);
                    short shortVal = shortBuf[0];
                    // The value occupies the first two bytes of an 8-byte buffer; the other six
                    // stay zero.
                    byte[] bytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(shortVal)).copyTo(Array.boxing(bytes), 0);
                    gc = new MapiProperty(l, bytes);
                    break;
                case 0x03: // int MAPI property type
                    int[] intBuf = new int[]{0};
                    success = IntParser.tryParse(valString, intBuf);
                    int intVal = intBuf[0];
                    bytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(intVal)).copyTo(Array.boxing(bytes), 0);
                    gc = new MapiProperty(l, bytes);
                    break;
                case 0x40: // date MAPI property type
                    DateTime dt = new DateTime();
                    DateTime[] dtBuf = new DateTime[]{dt};
                    success = DateTime.tryParse(valString, dtBuf);
                    // The parsed date comes back through the array slot and is copied into dt
                    // before it is used.
                    dtBuf[0].CloneTo(dt);
                    if (success)
                    {
                        gc = MapiProperty.fromDateTime(l, dt.Clone());
                    }
                    break;
                default:
                    // Unhandled value types are rejected, so such known properties still fall
                    // through to the category switch in the caller.
                    success = false;
                    break;
            }
            if (success)
            {
                // add the property to the collection
                props.add(l, gc);
                return true;
            }
        }
        return false;
    }

    /**
     * Sub-blocks are written independently, and a null block simply contributes nothing; physical
     * addresses need the professional info to supply the office location.
     */
    private VCard buildVCard(MapiContact mc)
    {
        VCard vc = new VCard();
        // if present, add sub properties to the vcard
        if (mc.getNameInfo() != null)
        {
            mc.getNameInfo().writeTo(vc);
        }

        if (mc.getPersonalInfo() != null)
        {
            mc.getPersonalInfo().writeTo(vc);
        }

        if (mc.getProfessionalInfo() != null)
        {
            mc.getProfessionalInfo().writeTo(vc);
        }

        if (mc.getTelephones() != null)
        {
            mc.getTelephones().writeTo(vc);
        }

        if (mc.getElectronicAddresses() != null)
        {
            mc.getElectronicAddresses().writeTo(vc);
        }

        if (mc.getPhysicalAddresses() != null)
        {
            // pass the office location from the professional info to the address collection
            String officeLocation = (mc.getProfessionalInfo() != null && !StringHelper
                    .isNullOrEmpty(mc.getProfessionalInfo().getOfficeLocation())) ? mc
                    .getProfessionalInfo().getOfficeLocation() : StringHelper.EMPTY;
            mc.getPhysicalAddresses().writeTo(vc, officeLocation);
        }

        if (mc.getEvents() != null)
        {
            mc.getEvents().writeTo(vc);
        }

        if (mc.getOtherFields() != null)
        {
            mc.getOtherFields().writeTo(vc);
        }

        if (mc.getPhoto() != null)
        {
            mc.getPhoto().writeTo(vc);
        }

        // move the body and subject, then the first tag-3 block of the multi-valued binary property
        if (!StringHelper.isNullOrEmpty(mc.getBody()))
        {
            VCardProperty body = new VCardProperty();
            body.setName(ByteStrings.decode(new byte[]{}));
            body.setEncodingType(0);
            body.setValue(mc.getBody());
            // setByName stores the body under a fixed name, replacing any property already held
            // under that name.
            vc.setByName(ByteStrings.decode(new byte[]{}), body);
        }
        // The subject is added only when the vCard does not already hold a property under the name
        // used below, so an existing value written by a sub-block wins.
        if (!StringHelper.isNullOrEmpty(mc.getSubject())
                && !vc.contains(""))
        {
            VCardProperty subject = new VCardProperty();
            subject.setName("");
            subject.setValue(mc.getSubject());
            vc.setByName("", subject);
        }
        if (mc
                .getProperties() != null
                && mc.getProperties().containsKey(0x3A701102L))
        {
            MapiProperty binaryProperty = mc.getProperties().get_Item(0x3A701102L);
            // Entries are scanned in order, and the search stops at the first entry that contains
            // a block with tag 0x03.
            if (binaryProperty.getMVEntries().size() > 0)
            {
                for (byte[] entry : (Iterable<byte[]>) binaryProperty.getMVEntries())
                {
                    byte[] v = null;
                    int val;
                    // walk the tag/length blocks of the entry
                    for (int i = 0; i < entry.length - 4;)
                    {
                        val = BitConverter.toUInt16(entry, i);
                        int size = BitConverter.toUInt16(entry, i + 2);
                        // A size below 4 would not move the offset past the header (size 0 would
                        // loop forever), and a size past the end would overrun the entry, so
                        // either case ends the scan of that entry.
                        if ((size & 0xFFFF) < 4 || (size & 0xFFFF) > entry.length - i)
                        {
                            break;
                        }
                        if ((val & 0xFFFF) == 0x03)
                        {
                            v = new byte[(size & 0xFFFF) - 4];
                            ArrayExtensions.copy(Array.boxing(entry), i + 4, Array.boxing(v), 0, (size & 0xFFFF) - 4);

                            break;
                        }

                        i += size & 0xFFFF;
                    }
                    if (v != null)
                    {
                        VCardProperty entryProperty = new VCardProperty();
                        entryProperty.setName(ByteStrings.decode(new byte[]{}));
                        entryProperty.addValue(ByteStrings.decode(new byte[]{}));
                        entryProperty.setEncodingType(1);
                        entryProperty.setCharset(TextEncoding.getFallback());
                        // The raw value wraps the payload text, after a string replacement,
                        // between two decoded fixed strings.
                        entryProperty.setRawValue(StringHelper.concat(new String[]{
                                ByteStrings.decode(new byte[]{}),
                                StringHelper.replace(
                                        Booleans.bytesToString(v, 1),
                                        ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{})),
                                ByteStrings.decode(new byte[]{}),}));

                        vc.setByName(ByteStrings.decode(new byte[]{}), entryProperty);
                        // Only the first entry that yields a payload is written; later entries are
                        // ignored.
                        break;
                    }
                }
            }
        }
        return vc;
    }

    protected int contactType;
    protected Contact contact;
    protected byte[] buffer = null;

    /**
     * Maps the listed input codes onto 0 through 4, for example 8 to 0x04 and 11 to 0x00; any
     * other code returns -1.
     */
    private int mapCode(int code)
    {
        switch (code)
        {
            case 3:
                return 0x03;
            case 8:
                return 0x04;
            case 2:
                return 0x02;
            case 0:
                return 0x01;
            case 11:
                return 0x00;
            default:
                return -1;
        }
    }

    /**
     * Writes the attachment content to memory and derives the charset fields from the preferred
     * encoding: the alternate encoding sets attachCharset to 1 with code page 0, the fallback
     * encoding (also used when none is resolved) leaves both at 0, and any other encoding records
     * its code page.
     */
    private MapiAttachment toMapiAttachment(Attachment a,
            int primaryType)
    {
        MemoryStream stream = new MemoryStream();
        a.writeContent(stream);
        byte[] bytes = stream.toArray();
        TextEncoding encoding = a.resolvePreferredEncoding();
        if (encoding == null)
        {
            encoding = TextEncoding.getFallback();
        }
        int attachCharset = 0;
        int codePage = 0;
        if (EncodingHelper.areEncodingsEqual(encoding, TextEncoding.getAlternate()))
        {
            attachCharset = 1;
        }
        else if (!EncodingHelper.areEncodingsEqual(encoding, TextEncoding.getFallback()))
        {
            codePage = encoding.getCodePage();
        }
        // create base mapi attachment
        MapiAttachment result = new MapiAttachment(a.getName(),
                bytes, primaryType, attachCharset, true,
                codePage);
        // add content type to mapi properties
        if (a.getContentType() != null && !StringHelper.isNullOrEmpty(a.getContentType().getMediaType()))
        {
            // The media type is stored with the same charset flag as the attachment itself.
            result.setPropertyString(0x370E001EL, a.getContentType().getMediaType(), attachCharset);
        }
        // store the trimmed header value and set flag 4 if the content disposition is inline
        String fileName = a.part.getHeaders().get_Item(
                HeaderNames.getNameByCode(5));
        if (!StringHelper.isNullOrEmpty(fileName))
        {
            String name = StringHelper.trimEnd(StringHelper.trimStart(fileName, new char[]{}), new char[]{});
            // If trimming leaves nothing, neither the name property nor the inline flag is set.
            if (name.length() > 0)
            {
                result.setPropertyString(0x3712001EL, name, attachCharset);
                if (a.getContentDisposition() != null
                        && a.getContentDisposition().getInline())
                {
                    result.setPropertyLong(0x37140003L, 4L);
                }
            }

        }
        // getPropertyCount is evaluated before this property is added, so an attachment holding 5
        // properties at this point gets the value 9.
        result.setPropertyLong(0x0E200003L, (result.getPropertyCount() + 4));
        return result;
    }

    /**
     * Maps an extended property's tag/name pair to a full MAPI property tag, whose low 16 bits
     * select the encoding in addProperty.
     */
    private static final Dictionary<StringPair, Long> knownValues = new Dictionary<StringPair, Long>();

    /**
     * Lookup table whose indexOf positions serve as the case labels in the category and tag
     * switches of toPropertyCollection.
     */
    private static final ExtensionTable categoryCodes;
}
