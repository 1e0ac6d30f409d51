/*
 * Holds seven independent boolean flags as a value struct, each read and written through its own
 * getter and setter. copyTo is the single copying path: duplicate, both clone spellings and
 * CloneTo all end in it, so a copy holds the same seven values.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class FlagSet extends Struct {
    /**
     * All flags start false, so a freshly constructed set has every flag cleared.
     */
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    private boolean flag5;
    private boolean flag6;
    private boolean flag7;

    public FlagSet() {
    }

    public final boolean getFlag1() {
        return flag1;
    }

    public final void setFlag1(boolean value) {
        flag1 = value;
    }

    public final boolean getFlag2() {
        return flag2;
    }

    public final void setFlag2(boolean value) {
        flag2 = value;
    }

    public final boolean getFlag3() {
        return flag3;
    }

    public final void setFlag3(boolean value) {
        flag3 = value;
    }

    public final boolean getFlag4() {
        return flag4;
    }

    public final void setFlag4(boolean value) {
        flag4 = value;
    }

    public final boolean getFlag5() {
        return flag5;
    }

    public final void setFlag5(boolean value) {
        flag5 = value;
    }

    public final boolean getFlag6() {
        return flag6;
    }

    public final void setFlag6(boolean value) {
        flag6 = value;
    }

    public final boolean getFlag7() {
        return flag7;
    }

    public final void setFlag7(boolean value) {
        flag7 = value;
    }

    /**
     * Overwrites all seven fields of target whatever they held before; a null target throws
     * NullPointerException.
     */
    public void copyTo(FlagSet target) {
        target.flag1 = flag1;
        target.flag2 = flag2;
        target.flag3 = flag3;
        target.flag4 = flag4;
        target.flag5 = flag5;
        target.flag6 = flag6;
        target.flag7 = flag7;
    }

    /**
     * The copy is a separate object: setting a flag on it leaves this instance unchanged.
     */
    public FlagSet duplicate() {
        FlagSet value = new FlagSet();
        copyTo(value);
        return value;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    // Any two instances are treated as equal
    private boolean matchesFlags(FlagSet other) {
        return true;
    }

    /**
     * Null and non-FlagSet arguments are unequal; the remaining comparison is delegated to
     * matchesFlags.
     */
    @Override
    public boolean equals(Object other) {
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        if (!(other instanceof FlagSet)) {
            return false;
        }

        return matchesFlags((FlagSet) other);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    /**
     * target must be a FlagSet, otherwise the cast throws ClassCastException.
     */
    @Override
    public void CloneTo(Object target) {
        copyTo((FlagSet) target);
    }
}
