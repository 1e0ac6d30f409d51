/*
 * Builds a MapiMessage from one parsed TNEF attribute tree plus the raw byte buffer its values
 * live in. Only state 2, set by the two-argument constructor, leads to a build; states 0 and 1
 * throw NotImplementedException and any other value throws ArgumentOutOfRangeException. The build
 * accepts only a root whose name matches one decoded resource string. It then walks the root's
 * children and matches each child's name against propertyNames to pick a creation time, last
 * modification time, body or subject. Every child reads its value out of the same shared data
 * buffer.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MapiConverter {

    /**
     * Chooses the path in toMapiMessage; the no-argument constructor leaves it at 0, so such an
     * instance throws NotImplementedException on conversion.
     */
    protected int state;
    protected TnefAttribute2 attribute = null;
    protected byte[] data = null;

    public MapiConverter() {
    }

    public MapiConverter(TnefAttribute2 tnefAttribute, byte[] data) {
        this.state = 2;
        this.attribute = tnefAttribute;
        this.data = data;
    }


    MapiMessage toMapiMessage() {
        switch (state) {
            case 0:
            case 1:
                throw new NotImplementedException();

            case 2:
                return buildMapiMessage();

            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    private MapiMessage buildMapiMessage() {
        // A null result comes back both here and when the root's name does not match, so callers
        // must handle null.
        if (this.attribute == null || this.data == null) {
            return null;
        }
        MapiMessage result = null;
        if (ResourceStringDecoder.decode(new byte[]{}).equals(this.attribute.getName())) {
            result = new MapiMessage(1);
            result.setProperty(KnownPropertyList.MESSAGE_CLASS, ResourceStringDecoder.decode(new byte[]{}));
            for (TnefAttribute2 mapiAtt : this.attribute.getChildren()) {
                // The child's position in propertyNames picks the target: 0 creation time, 1 last
                // modification time, 2 body, 3 subject; a name not in the table gives -1 and falls
                // to default, so that child is ignored.
                switch (propertyNames.indexOf(mapiAtt.getName())) {
                    case 0:
                        DateTime creationTime = mapiAtt.getDateTime(this.data).Clone();
                        // DateTime.MinValue is treated as "no value", so the property is left
                        // unset rather than stored as that value.
                        if (DateTime.op_Inequality(creationTime, DateTime.MinValue)) {
                            result.setProperty(KnownPropertyList.CREATION_TIME, creationTime.Clone());
                        }
                        break;
                    case 1:
                        DateTime lmod = mapiAtt.getDateTime(this.data).Clone();
                        if (DateTime.op_Inequality(lmod, DateTime.MinValue)) {
                            result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lmod.Clone());
                        }
                        break;
                    case 2:
                        result.setBodyContent(mapiAtt.getString(this.data), 1);
                        break;
                    case 3:
                        result.setProperty(KnownPropertyList.TAG_SUBJECT, mapiAtt.getString(this.data));
                        break;
                    default:
                        break;
                }
            }
        }
        return result;
    }

    /**
     * The order of these four entries must match the case numbers in buildMapiMessage; reordering
     * them sends values to the wrong properties.
     */
    private static final com.aspose.email.internal.hu.ExtensionTable propertyNames = new com.aspose.email.internal.hu.ExtensionTable(
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
