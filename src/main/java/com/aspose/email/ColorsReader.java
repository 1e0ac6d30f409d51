/*
 * Builds color objects from a JSON stream by handing each field name to a callback from the
 * inherited readObject, which reads that field's value off the same reader. Field names are
 * matched by position in a table of six decoded names: positions 0 and 1 are the two color
 * strings, and 2 to 5 are the info object's fields. readColorsInfo nests readColorsMap, which
 * calls readColors for each entry. Results come back through one-element arrays because the
 * callbacks are anonymous classes that can capture only final variables.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorsReader extends JsonStreamReader {
    public final void readColors(final StreamReader reader, final Colors[] colors) {
        // Stays null until a field is seen, so an object with no fields yields a null result.
        final Colors[] result = new Colors[] { null };
        readObject(reader, new Predicate() {
            public boolean handleField(String fieldName) {
                String[] colorName = new String[] { null };
                if (result[0] == null) {
                    result[0] = new Colors();
                }
                // The value is read before the name is matched, so an unrecognised field's value
                // is still consumed.
                ColorsReader.this.readString(reader, colorName);
                switch (propertyNames.indexOf(fieldName)) {
                case 0:
                    result[0].setBackground(colorName[0]);
                    break;
                case 1:
                    result[0].setForeground(colorName[0]);
                    break;
                default:
                    break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object value) {
                return handleField((String) value);
            }
        });
        colors[0] = result[0];
    }

    public final void readColorsMap(final StreamReader reader, final Dictionary<String, Colors> map) {
        readObject(reader, new Predicate() {
            public boolean handleField(String fieldName) {
                Colors[] colors = new Colors[] { null };
                ColorsReader.this.readColors(reader, colors);
                // Each field name becomes a key; entries whose object had no fields come back null
                // and are left out.
                if (colors[0] != null) {
                    map.addItem(fieldName, colors[0]);
                }
                return true;
            }

            @Override
            public boolean invoke(Object value) {
                return handleField((String) value);
            }
        });
    }

    public final void readColorsInfo(final StreamReader reader, final ColorsInfo[] colorsInfo) {
        final ColorsInfo[] result = new ColorsInfo[] { null };
        readObject(reader, new Predicate() {
            public boolean handleField(String fieldName) {
                String[] fieldValue = new String[] { null };
                if (result[0] == null) {
                    result[0] = new ColorsInfo();
                }
                switch (propertyNames.indexOf(fieldName)) {
                case 2:
                    ColorsReader.this.readString(reader, fieldValue);
                    // The type field must equal ColorsInfo.KIND; any other value stops reading
                    // with a GoogleClientException naming both values.
                    if (!(ColorsInfo.KIND.equals(fieldValue[0]))) {
                        throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { fieldValue[0], ColorsInfo.KIND }));
                    }

                    break;
                case 3:
                    ColorsReader.this.readString(reader, fieldValue);
                    result[0].setUpdatedDateTime(DateTime.parse(fieldValue[0]).Clone());
                    break;
                case 4:
                    // Both maps are filled in place on the objects the info instance returns
                    // rather than replaced.
                    ColorsReader.this.readColorsMap(reader, result[0].getCalendar());
                    break;
                case 5:
                    ColorsReader.this.readColorsMap(reader, result[0].getEvent());
                    break;
                default:
                    break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object value) {
                return handleField((String) value);
            }
        });
        colorsInfo[0] = result[0];
    }

    /**
     * Order matters: each name's index is the case number used in the switches above.
     */
    private static final ExtensionTable propertyNames = new ExtensionTable(ResourceStringDecoder.decode(new byte[] {

    }), ResourceStringDecoder.decode(new byte[] {

    }), ResourceStringDecoder.decode(new byte[] {

    }), ResourceStringDecoder.decode(new byte[] {

    }), ResourceStringDecoder.decode(new byte[] {

    }), ResourceStringDecoder.decode(new byte[] {

    }));
}
