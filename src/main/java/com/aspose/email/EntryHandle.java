package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class EntryHandle extends Struct
{
   

    private ExpressionBuilder owner;
    private int index;

    final boolean isNull()
    {
        return owner == null;
    }

    final byte getKind()
    {
        if (!isNull())
        {
            return owner.entries[index].kind;
        }

        return 0;
    }

    final NodeHandle getNode()
    {
        return new NodeHandle(owner.context, owner.entries[index].nodeId);
    }

    /// <summary>
    /// Add a primitive key value node (reference counted)
    /// </summary>
    /// <param name="key"></param>
    /// <param name="flags"></param>
    /// <param name="key2"></param>
    final void setAttribute(byte key, int flags, Measurement key2)
    {
        if (key2.isInteger())
        {
            SlotRef slot = owner.findSlot(key2.duplicate());
            slot.addRef();
        }
        else if (key2.isReal())
        {
            TableEntryRef dyn = owner.findNode(key2.duplicate());
            dyn.addRef();
        }

        owner.primaryStack.setEntry(key, flags, key2.duplicate());
    }

    final void setProperty(byte key, int flags, Measurement value)
    {
        setAttribute(key, flags, value);
    }

    final void setNamedAttribute(byte key, int flags, String name)
    { 
        SlotRef slot = owner.lookupSlotByName(false, name).duplicate();
        owner.primaryStack.setEntry(key, flags, slot.toValue().duplicate());
    }

    final void setTextAttribute(byte key, int flags, TextSpan key2)
    {
        SlotRef slot = owner.lookupSlotText(false, key2.copy()).duplicate();
        owner.primaryStack.setEntry(key, flags, slot.toValue().duplicate());
    }

    final void setPair(int slotId, int value)
    {
        owner.primaryStack.applyBlock(slotId, value);
    }


    static EntryHandle empty = new EntryHandle();

    static
    {
        empty = new EntryHandle(null, -1);
    }

    public EntryHandle()
    {
    }

    ///
    ///<summary>
    /// Initializes a new instance of the <see cref="EntryHandle"/> struct.
    ///</summary>
    ///
    ///<param name="_owner">
    /// The builder.
    ///</param>
    ///<param name="_index">
    /// The index.
    ///</param>

    EntryHandle(ExpressionBuilder _owner, int _index)
    {

        owner = _owner;
        index = _index;
    }

    ///
    ///<summary>
    /// Copies the contents of this instance into another.
    ///</summary>
    ///
    ///<param name="self">
    /// <see cref="EntryHandle"/> instance that this instance is
    /// copied to.
    ///</param>

    public void copyTo(EntryHandle self)
    {
        self.owner = owner;
        self.index = index;
    }

    ///
    ///<summary>
    /// Creates a duplicate of this <see cref="EntryHandle"/> instance
    ///</summary>
    ///
    ///<returns>
    /// The duplicate of this <see cref="EntryHandle"/>
    ///</returns>

    public EntryHandle copy()
    {
        EntryHandle result = new EntryHandle();

        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    ///
    ///<summary>
    /// Checks if this instance contains the same value as another <see cref="EntryHandle"/>
    ///</summary>
    ///
    ///<param name="other">
    /// <see cref="EntryHandle"/> instance that this instance is
    /// compared to.
    ///</param>
    ///
    ///<returns>
    /// true for equality, false otherwise.
    ///</returns>

    private boolean sameHandle(EntryHandle other)
    {
        // detailed struct comparison

        // compare general field owner
        if (!(ObjectHelper.areEqual(other.owner, owner)))
        {
            return false;
        }
        // compare field index
        if (!(other.index == index))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;

        int result = 1;

        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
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

        if (!(obj instanceof EntryHandle))
        {
            return false;
        }

        return this.sameHandle((EntryHandle)obj);
    }


    // //////////////////////////////////////////////////////////////
    // CLONEABLE
    @Override
    public Object Clone()
    {
        return clone();
    }

    @Override
    public void CloneTo(Object other)
    {
        copyTo((EntryHandle)other);
    }
}
