/*
 * Value-type triple of a short code, a string and an int count. copy, the clone methods and
 * CloneTo copy all three fields, and equality and hashing use all three.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class ShortStringTuple extends Struct
{
    short code;
    String text;
    int count;

    public ShortStringTuple() {}

    ShortStringTuple(short code, String text, int count)
    {
        this.code = code;
        this.text = text;
        this.count = count;
    }

    public void copyTo(ShortStringTuple target)
    {
        target.code = this.code;
        // Strings are immutable, so sharing the reference still leaves each copy's text unchanged
        // by later edits to the other's field.
        target.text = this.text;
        target.count = this.count;
    }

    public ShortStringTuple copy()
    {
        ShortStringTuple result = new ShortStringTuple();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean valueEquals(ShortStringTuple obj)
    {
        // The text is compared with ObjectHelper.areEqual, so two null texts match; code and count
        // are compared by value.
        return obj.code == this.code && ObjectHelper.areEqual(obj.text, this.text) && obj.count == this.count;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // For code 1, null text and count 2: 31+1 = 32, then 32*31+0 = 992, then 992*31+2 = 30754.
        result = prime * result + code;
        result = prime * result + (text == null ? 0 : text.hashCode());
        result = prime * result + count;
        return result;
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

        if (!(obj instanceof ShortStringTuple))
        {
            return false;
        }

        return valueEquals((ShortStringTuple) obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // Throws ClassCastException if target is not a ShortStringTuple.
        this.copyTo((ShortStringTuple) target);
    }
}
