/*
 * Restricts a calendar content line's value to the eight entries of a lookup table, and converts
 * between such lines and the integer codes 1 to 8. setValue normalizes a new value and looks up
 * its index in the table to check it, and toCode uses that same index to pick a code. fromCode
 * goes the other way and hands out one of eight shared constant instances. The index-to-code
 * mapping in toCode does not follow position (index 0 gives 4, index 4 gives 1), so any change to
 * the table order must be matched in toCode and in setValue.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;

class EnumeratedContentLine extends ContentLine 
{
    /**
     * Shared instances that fromCode returns for codes 1 to 8; they are built with the value
     * constructor, which stores the value without the table check that setValue applies.
     */
    public final static EnumeratedContentLine TYPE_1 = new EnumeratedContentLine(ByteStrings.decode(new byte[]{}));
    public final static EnumeratedContentLine TYPE_2 = new EnumeratedContentLine(ByteStrings.decode(new byte[]{}));

    public final static EnumeratedContentLine TYPE_3 = new EnumeratedContentLine(ByteStrings.decode(new byte[]{}));
    public final static EnumeratedContentLine TYPE_4 = new EnumeratedContentLine(ByteStrings.decode(new byte[]{}));

    public final static EnumeratedContentLine TYPE_5 = new EnumeratedContentLine(ByteStrings.decode(new byte[]{}));
    public final static EnumeratedContentLine TYPE_6 = new EnumeratedContentLine(ByteStrings.decode(new byte[]{}));

    public final static EnumeratedContentLine TYPE_7 = new EnumeratedContentLine(ByteStrings.decode(new byte[]{}));
    public final static EnumeratedContentLine TYPE_8 = new EnumeratedContentLine(ByteStrings.decode(new byte[]{}));


    public EnumeratedContentLine() {
        super(lineType);
    }

    /**
     * Stores the value directly, so unlike setValue it accepts any text, including text that is
     * not in the lookup table.
     */
    public EnumeratedContentLine(String value) {
        super(lineType);
        this.value = value;
    }

    public EnumeratedContentLine(CalendarPropertyList options, String value) {
        super(lineType, options);
        this.value = value;
    }

    private String value;

    /**
     * Gets the value
     */
    @Override
    protected String getValue() {
        return value;
    }

    @Override
    protected void setValue(String value) {
        // only values known to the lookup table are accepted
        if (StringHelper.isNullOrEmpty(value) == false) {
            // Indexes 0 to 7 are the table's eight entries and pass the check; a value that is not
            // found falls to default and throws, while a null or empty value skips the check and
            // is stored.
            switch (lookup.indexOf(StringHelper.normalize(value))) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    break;
                default: {
                    throw new AsposeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{value}));
                }
            }
        }
        this.value = value;
    }


    /**
     * Codes outside 1 to 8 yield null, including the 0 that toCode returns for unknown values; the
     * instances returned are shared, so changing one changes it for every caller.
     */
    static EnumeratedContentLine fromCode(int code) {

        switch (code) {
            case 1: {
                return TYPE_1;
            }
            case 2: {
                return TYPE_2;
            }
            case 3: {
                return TYPE_3;
            }
            case 4: {
                return TYPE_4;
            }
            case 5: {
                return TYPE_5;
            }
            case 6: {
                return TYPE_6;
            }
            case 7: {
                return TYPE_7;
            }
            case 8: {
                return TYPE_8;
            }
        }
        return null;
    }

    /**
     * Returns 0 for a null line, a null or empty value, or a value not in the table; otherwise the
     * table index picks the code, so a value at index 2 gives code 7.
     */
    public static int toCode(EnumeratedContentLine value) {
        if ((value != null) && (StringHelper.isNullOrEmpty(value.getValue()) == false)) {
            String key = value.getValue() != null ? value.getValue() : "";
            switch (lookup.indexOf(StringHelper.normalize(key))) {

                case 0: {
                    return 4;
                }
                case 1: {
                    return 5;
                }
                case 2: {
                    return 7;
                }
                case 3: {
                    return 8;
                }
                case 4: {
                    return 1;
                }
                case 5: {
                    return 6;
                }
                case 6: {
                    return 3;
                }
                case 7: {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * Class initialization creates the TYPE constants before this table, so no constructor may
     * read it; the order of the entries fixes the indexes that setValue and toCode depend on.
     */
    private static final ExtensionTable lookup = new ExtensionTable
            (
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{})
            );
}
