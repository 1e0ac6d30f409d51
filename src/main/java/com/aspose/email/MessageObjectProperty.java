/*
 * Models one message property by its 16-bit id and type, which together form the 32-bit property
 * tag, plus flags and a value. Named properties also carry a GUID, a kind, a name and a numeric
 * name id. The constructor checks the type against MapiType, and setValue normalises the value:
 * Java Date and UUID values, and lists made only of them, are converted to the library's DateTime
 * and Guid types. The typed accessors read the stored value back and return a default such as 0,
 * MinValue, Guid.EMPTY, an empty string, an empty list or an empty array when it holds another
 * type.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

import java.util.Date;
import java.util.UUID;

/*
 Represents a property of Microsoft Outlook mapi message.
*/
public final class MessageObjectProperty
{
    private final int propertyType;
    public final int getPropertyType()
    {
        return propertyType;
    }

    private final int flags;
    public final int getFlags()
    {
        return flags;
    }

    private final int id;
    public final int getId()
    {
        return id;
    }

    public final long getPropertyTag()
    {
        // For example, id 0x3FDE and type 0x0003 give 0x3FDE0003. The mask keeps the result
        // unsigned, because an id of 0x8000 or more shifted left by 16 sets the int's sign bit.
        return ((id << 16) | propertyType) & 0xFFFFFFFFL;
    }

    private Guid guidField = new Guid();
    public final UUID getGuid()
    {
        return Guid.toJava(getGuidField());
    }

    Guid getGuidField()
    {
        return guidField;
    }

    public final void setGuid(UUID value)
    {
        setGuidField(Guid.fromJava(value));
    }

    void setGuidField(Guid value)
    {
        // Copies into the existing guidField with copyTo instead of replacing the reference. A
        // null argument throws NullPointerException here.
        value.copyTo(guidField);
    }

    private int propertyKind;

    public final int getPropertyKind()
    {
        return propertyKind;
    }

    public final void setPropertyKind(int value)
    {
        // Rejects any value not defined in NamedPropertyKind and leaves the previous kind in
        // place.
        if (!com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(NamedPropertyKind.class), value))
        {
            throw new InvalidEnumArgumentException();
        }
        propertyKind = value;
    }

    private String name;
    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    private long nameId;
    public final long getNameId()
    {
        return nameId;
    }

    public final void setNameId(long value)
    {
        nameId = value;
    }

    public final boolean getNamed()
    {
        // named property ids lie in 0x8000..0xFFFE
        return id >= 32768 &&
               id <= 65534;
    }

    public final boolean getAtomic()
    {
        // True when bit 0x1000 of the property type is clear; for example, type 0x0003 is atomic
        // and type 0x1003 is not.
        return (this.getPropertyType() & 0x1000) == 0;
    }

    private Object value;

    public final Object getValue()
    {
        return value;
    }

    public final void setValue(Object value)
    {
        // Null is rejected here and in the constructor, so the stored value is never null once
        // construction completes.
        if (value == null)
        {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        if (value instanceof java.util.Date)
        {
            this.value = DateTime.fromJava((Date)value);
        }
        else if (value instanceof UUID)
        {
            this.value = Guid.fromJava((UUID)value);
        }
        else if (value instanceof Iterable)
        {
            // Any other Iterable goes through copyListValue. Strings and other values are stored
            // as given.
            this.value = copyListValue(value);
        }
        else
        {
            this.value = value;
        }
    }

    /**
     * Builds a converted list only if every item is a Date or a UUID. At the first other item it
     * abandons the copy and returns the original object, so a mixed list keeps its Java types. An
     * empty iterable still yields a new, empty List.
     */
    private Object copyListValue(Object value)
    {
        Iterable list = (Iterable)value;
        List<Object> newList = new List<Object>();
        for (Object item : list)
        {
            if (item instanceof java.util.Date)
            {
                newList.add(DateTime.fromJava((Date)item));
            }
            else if (item instanceof UUID)
            {
                newList.add(Guid.fromJava((UUID)item));
            }
            else
            {
                return value;
            }
        }
        return newList;
    }

    public MessageObjectProperty(long propertyTag, int flags, Object value)
    {
        // Splits the tag into the id (upper 16 bits) and the type (lower 16 bits); for example,
        // 0x3FDE0003 gives id 0x3FDE and type 0x0003.
        this((int)((propertyTag >> 16) & 0xFFFF), (int)(propertyTag & 0xFFFF), flags, value);
    }

    public MessageObjectProperty(int id, int propertyType, int flags, Object value)
    {
        // The type is validated before the value, and the fields are assigned before setValue, so
        // value conversion happens last.
        if (!com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(MapiType.class), propertyType))
        {
            throw new InvalidEnumArgumentException(zblb.a(new byte[]{}));
        }
        if (value == null)
        {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        this.id = id;
        this.propertyType = propertyType;
        this.flags = flags;

        this.setValue(value);
    }

    public final int toInt()
    {
        try
        {
            // Only a boxed Integer converts. Any other value type is logged and read as 0.
            return (Integer)value;
        }
        catch (ClassCastException exc)
        {
            DebugLog.logFormat(zblb.a(new byte[]{}), exc.getMessage());
            return 0;
        }
    }

    public final Date toDateTime()
    {
        return DateTime.toJava(getDateTimeValue());
    }

    DateTime getDateTimeValue()
    {
        // A value that is not a DateTime reads as a clone of DateTime.MinValue.
        if (value == null || !(value instanceof DateTime))
        {
            return DateTime.MinValue.Clone();
        }
        return (DateTime)value;
    }

    public final String toStringRepresentation()
    {
        // A value that is not a String reads as the empty string.
        String str = TypeCast.tryCast(value, String.class);
        return str == null ? StringHelper.EMPTY : str;
    }
        
    public IList toList()
    {
        // A generic list is wrapped through Collection to give an IList view. Otherwise an IList
        // value is returned as it is, and any other type yields a new, empty ArrayList.
        IGenericList list = TypeCast.tryCast(value, IGenericList.class);
        if (list != null)
        {
            return new Collection(list).getIList();
        }
        return TypeCast.coalesce(TypeCast.tryCast(value, IList.class), new ArrayList());
    }

    public final UUID toGuid()
    {
        return Guid.toJava(getGuidValue());
    }

    Guid getGuidValue()
    {
        if (value == null || !(value instanceof Guid))
        {
            // A value that is not a Guid reads as Guid.EMPTY.
            return Guid.EMPTY;
        }
        return (Guid)value;
    }

    final byte[] getBytesValue()
    {
        byte[] result = TypeCast.tryCast(value, byte[].class);
        // A value that is not a byte array reads as a new empty array.
        return result != null ? result : new byte[0];
    }
}
