/*
 * Picks an OleObjectReader for an embedded OLE object from the enclosing message root's
 * properties, the storage's GUID and the property list. The display name, read from the 8-bit or
 * Unicode string form of property 0x3001, is matched by prefix after a switch on its first letter.
 * Failing that, a GUID that differs from Guid.EMPTY gives a DefaultOleObjectReader bound to it.
 * The last resort depends on whether the property list contains a particular name. The factory
 * holds no state and is created once, lazily.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;

/**
 * Chooses an OLE object reader from the container's display name.
 */
class OleObjectReaderFactory {

    private static OleObjectReaderFactory instance;

    private OleObjectReaderFactory() {
    }

    public static OleObjectReaderFactory getInstance() {
        if (instance == null) {
            instance = new OleObjectReaderFactory();
        }

        return instance;
    }

    // Display name prefixes checked in createMessageReader.
    public static final String aPrefix = ByteStrings.decode(new byte[]{});

    public static final String mPrefix = ByteStrings.decode(new byte[]{});

    public static final String mThirdPrefix = ByteStrings.decode(new byte[]{});

    public static final String mSecondPrefix = ByteStrings.decode(new byte[]{});

    public static final String otherPrefix = ByteStrings.decode(new byte[]{});

    public static final String mFourthPrefix = ByteStrings.decode(new byte[]{});

    public static final String pPrefix = ByteStrings.decode(new byte[]{});

    /**
     * Returns true when property 0x001A exists in its 8-bit (type 001E) or Unicode (type 001F)
     * string form; the value itself is never inspected.
     */
    static boolean hasAppointmentProperties(MapiPropertyContainer container) {
        if (container.getProperties().get_Item(0x001A001EL) == null // the collection get_Item will NOT throw an exception,
                // it sincerely returns null.
                && container.getProperties().get_Item(0x001A001FL) == null) {
            return false;
        }
        return true;
    }

    final OleObjectReader createMessageReader(MapiPropertyContainer messageRoot, MapiPropertyDescriptor oleBlockDesc, PropertyList doc, MapiStorage ole_ole) {
        MapiProperty classProp = null;

        // The 8-bit string form is tried first, and the Unicode form only when the 8-bit one is
        // missing.
        classProp = messageRoot.getProperties().get_Item(0x3001001EL);
        if (classProp == null) {
            classProp = messageRoot.getProperties().get_Item(0x3001001FL);
        }
        if (classProp != null) {
            String displayName = classProp.getString();
            if (!StringHelper.isNullOrEmpty(displayName)) {
                // Each letter's case labels accept both upper and lower case, and every prefix
                // test passes true as its last argument. Within a letter the tests run in the
                // order written, so when two prefixes overlap, the earlier test wins.
                switch (displayName.charAt(0)) {
                    case 'a':
                    case 'A':
                        if (0 == StringHelper.compare(displayName, 0, aPrefix, 0, aPrefix.length(), true)) {
                            return new AcrobatDocumentParser();
                        }
                        break;
                    case 'm':
                    case 'M':
                        // The order here is mPrefix, mSecondPrefix, mThirdPrefix, then
                        // mFourthPrefix, and this order, not the declaration order, decides among
                        // them.
                        if (0 == StringHelper.compare(displayName, 0, mPrefix, 0, mPrefix.length(), true)) {
                            return new zrl();
                        } else if (0 == StringHelper.compare(displayName, 0, mSecondPrefix, 0, mSecondPrefix.length(), true)) {
                            return new zbku();
                        } else if (0 == StringHelper.compare(displayName, 0, mThirdPrefix, 0, mThirdPrefix.length(), true)) {
                            return new zavc();
                        } else if (0 == StringHelper.compare(displayName, 0, mFourthPrefix, 0, mFourthPrefix.length(), true)) {
                            return new zatf();
                        }
                        break;
                    case 'p':
                    case 'P':
                        if (0 == StringHelper.compare(displayName, 0, ByteStrings.decode(new byte[]{}), 0, ByteStrings.decode(new byte[]{}).length(), true)) {
                            return new zarn();
                        } else if (0 == StringHelper.compare(displayName, 0, ByteStrings.decode(new byte[]{}), 0, ByteStrings.decode(new byte[]{}).length(),
                                true)) {
                            return new zasj();
                        } else if (0 == StringHelper.compare(displayName, 0, pPrefix, 0, pPrefix.length(), true)) {
                            return new zatg();
                        }
                        break;
                    default:
                        // Names starting with a letter other than a, m or p select zasa only when
                        // property 0x001A exists. Otherwise control falls through to the GUID
                        // test, as it does for an unmatched prefix.
                        if (hasAppointmentProperties(messageRoot)) {
                            return new zasa();
                        }
                        break;
                }
            }
        }

        // Reached when there is no display name, the name is empty or no branch matched.
        if (Guid.areNotEqual(ole_ole.getSettings(), Guid.EMPTY)) {
            return new DefaultOleObjectReader(ole_ole.getSettings().copy());
        }

        DefaultOleObjectReader reader = null;
        // zbku is stored in a DefaultOleObjectReader variable, so it is a subclass of it. The
        // choice rests only on whether the property list contains the name.
        if (doc.containsName("")) {
            reader = new zbku();
        } else {

            reader = new DefaultOleObjectReader();
        }
        return reader;
    }

}
