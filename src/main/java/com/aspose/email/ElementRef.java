/*
 * Holds a reference to an ElementSource and reads the current element's short or int value through
 * it. Copies share the same source object, and equality and hash code depend only on that source.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class ElementRef extends Struct {

    public ElementRef() {
    }

    ElementRef(ElementSource source) {
        this.cursor = source;
    }

    // Reads from the source's current element.
    final short readShort() {
        // The index is fetched from the source on each call, so reads follow the source's current
        // position. An index outside the items array throws ArrayIndexOutOfBoundsException.
        return cursor.getItems()[cursor.getIndex()].getShortValue();
    }

    final int readInt() {
        return cursor.getItems()[cursor.getIndex()].getIntValue();
    }

    public void copyTo(ElementRef other) {
        // Shallow copy: the target ends up pointing at this same source object, so both refs see
        // any later change to its position.
        other.cursor = this.cursor;
    }

    public ElementRef duplicate() {
        ElementRef clone = new ElementRef();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean sameSourceAs(ElementRef other) {
        return com.aspose.email.internal.core.ObjectHelper.areEqual(other.cursor, this.cursor);
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        // A null source contributes 0, so the hash is then 31.
        result = prime * result + ((cursor == null) ? 0 : cursor.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof ElementRef)) {
            return false;
        }

        // Two refs are equal exactly when their sources compare equal, which matches hashCode.
        return sameSourceAs((ElementRef) obj);
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object clone) {
        copyTo((ElementRef) clone);
    }

    private ElementSource cursor;
}
