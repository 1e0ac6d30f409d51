/*
 * Value-type wrapper around a single byte. copy and both clone methods return a new instance
 * holding the same value, and CloneTo copies the value into an existing one. Equality and hashing
 * compare only that value.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class ByteStruct extends Struct
{
    byte value;

    public ByteStruct() {}

    ByteStruct(byte value)
    {
        this.value = value;
    }

    public void copyTo(ByteStruct target)
    {
        target.value = this.value;
    }

    public ByteStruct copy()
    {
        ByteStruct result = new ByteStruct();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean valueEquals(ByteStruct obj)
    {
        return obj.value == this.value;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // With result fixed at 1, this is 31 + value; for example, value -2 gives 29, so equal
        // values always hash alike.
        return prime * result + value;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;

        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof ByteStruct))
        {
            return false;
        }

        return valueEquals((ByteStruct) obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // Throws ClassCastException if target is not a ByteStruct.
        this.copyTo((ByteStruct) target);
    }
}
