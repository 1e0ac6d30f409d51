package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class MapiPropertyRecord
{
    /**
    The property type and id.
    */
    private final long tag;
    /**
    The property type and id.
    */
    public final long getTag()
    { return tag; }
    

    /**
    The upper 16 bits of the tag field.
    */
    public final int getType()
    {
        return (int)(((tag & 0xFFFFFFFFL) & (0xFFFF0000L)) >> 16);
    }

    /**
    The lower 16 bits of the tag field.
    */
    public final long getKind()
    {
        return tag &((long)(0xFFFF));
    }

    private final byte[] value;
    /**
    Property value.
    */
    public final byte[] getValue()
    { return value; }
    
    MapiPropertyRecord(long tag, byte[] value, boolean metered)
    {
    	this.tag = tag;
    	this.value = value;

		if (metered && value != null && value.length > 0 && MeteredLicenseState.isActive())
			Metered.recordUsage(8 + value.length);
    }

    /**
    Creates a mapi property with an empty name and kind 6.
    */
    final MapiProperty getNameProperty()
    {
        return toMapiProperty(StringHelper.EMPTY, 0x06);
    }
    
    /**
    Creates a mapi property from the current record with the specified name and kind.
    Records whose getKind() is 0x1102, 0x101f or 0x101e are created by MapiHelper.readMultiValue.
    */
    final MapiProperty toMapiProperty(String name, long kind)    
    {
        if (getKind() != 0x1102 && getKind() != 0x101f && getKind() != 0x101e)
        {
            if (value == null && tag == 0x37010102)
                return new MapiProperty(name, tag, kind, new byte[]{});

            return new MapiProperty(name, tag, kind, value);
        }
        else
            return MapiHelper.readMultiValue(tag, getValue());
    }
}
