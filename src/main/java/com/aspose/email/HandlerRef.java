/*
 * Value-type pair of an integer index and a CallbackDelegate handler. A static initializer
 * registers a factory with TypeCast that makes empty instances. copy and the clone methods produce
 * new pairs sharing the same handler reference. Equality and hashing combine both fields.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Struct;

class HandlerRef extends Struct
{
    private int index;
    private CallbackDelegate handler;

    /**
     * The registration runs once, when the class is initialized, so the factory is available
     * before any lookup through TypeCast needs it.
     */
    static
    {
        TypeCast.register(HandlerRef.class, new ObjectFactory()
        {
                public HandlerRef create()
                {
                    return new HandlerRef();
                }

                @Override
                public Object createInstance()
                {
                    return this.create();
                }
            }
        );
    }

    public HandlerRef() {}

    HandlerRef(int idx, CallbackDelegate function)
    {
        this.index = idx;
        this.handler = function;
    }

    final int getIndex()
    {
        return this.index;
    }


    final CallbackDelegate getHandler()
    {
        return this.handler;
    }

    public void copyTo(HandlerRef target)
    {
        // The handler is copied by reference, so both pairs refer to the same delegate.
        target.index = this.index;
        target.handler = this.handler;
    }

    public HandlerRef copy()
    {
        HandlerRef result = new HandlerRef();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean valueEquals(HandlerRef obj)
    {
        // The handlers are compared with ObjectHelper.areEqual and the indexes by value.
        return obj.index == this.index && ObjectHelper.areEqual(obj.handler, this.handler);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Handler hash first, then index: a null handler with index 2 gives 31*1+0 = 31, then
        // 31*31+2 = 963.
        result = prime * result + (handler == null ? 0 : handler.hashCode());
        result = prime * result + index;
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

        if (!(obj instanceof HandlerRef))
        {
            return false;
        }

        return valueEquals((HandlerRef) obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // Throws ClassCastException if target is not a HandlerRef.
        this.copyTo((HandlerRef) target);
    }
}
