/*
 * Wraps a 64-bit block handle as a value type whose lowest bit is left out of the block offset and
 * whose second bit is read as a flag. Equality, hashing and copying all use the full raw value.
 * Each alias pair, such as getOffset and getId, returns the same thing.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class Handle extends Struct {
    public static Handle create(long handle, int mode) {
        // Mode 0 keeps all 64 bits; any other mode keeps only the low 32, e.g. 0x100000005 becomes
        // 5.
        return (mode == 0 ? new Handle(handle) : new Handle(handle & 0xffffffffL));
    }

    public Handle(long handle) {
        mValue = handle;
    }

    private long mValue;

    public Handle() {
        mValue = 0;
    }

    public final long getOffset() {
        // Clears bit 0, e.g. 0x205 gives 0x204.
        return (mValue & ~0x1L);
    }

    public final long getRaw() {
        return mValue;
    }

    // the names the block records give the accessors above
    static Handle fromValue(long handle, int mode) {
        return create(handle, mode);
    }

    final long getId() {
        return getOffset();
    }

    final long getValue() {
        return getRaw();
    }

    // the handle of the block itself, without the reserved lowest bit
    final Handle toBlockHandle() {
        return new Handle(getId());
    }

    public final boolean isFlagSet() {
        // Tests bit 1, e.g. 0x206 gives true and 0x205 gives false.
        return Booleans.toBoolean(Long.valueOf((mValue & 2L) >> 1));
    }

    public final boolean isZero() {
        return mValue == 0;
    }

    public static Handle empty() {
        Handle handle = new Handle();
        return handle;
    }

    @Override
    public int hashCode() {
        return NumberParser.getHashCode(mValue);
    }

    public void copyTo(Handle target) {
        target.mValue = this.mValue;
    }

    public Handle copy() {
        Handle dest = new Handle();
        copyTo(dest);
        return dest;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean hasSameValue(Handle handle) {
        return handle.mValue == this.mValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof Handle)) {
            return false;
        }
        // Compares raw values, so two handles with the same offset but different low bits are not
        // equal.
        return hasSameValue((Handle) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object objTarget) {
        copyTo((Handle) objTarget);
    }
}
