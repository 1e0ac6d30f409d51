/*
 * Walks one ValueStore entry forward, first through sixteen flag-encoded slots and then through
 * the entry's extra ValuePair array. hasNext does the advancing and fills the shared current pair,
 * while next and getCurrent only return it. Each next must therefore be preceded by its own
 * hasNext call.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ForwardValueEnumerator implements IGenericEnumerable<ValuePair>, IGenericEnumerator {
    ForwardValueEnumerator(ValueStore collection) {
        collection.getFlags().copyTo(this.presence);
        this.items = collection.table.entries[collection.getCurrentIndex()].values;
        this.index = 0;
        ValuePair.DEFAULT.copyTo(current);
    }

    PackedFlags presence = new PackedFlags();
    ValuePair[] items;
    int index;
    /**
     * One object is reused for every step, so a caller that needs a value after the following
     * hasNext must copy it.
     */
    ValuePair current = new ValuePair();

    @Override
    public final IGenericEnumerator<ValuePair> iterator() {
        return this;
    }

    public final ValuePair getCurrent() {
        return current;
    }

    @Override
    public final boolean hasNext() {
        // flagged slots 1..16 first, then the extra items
        while (index < 16) {
            index++;
            if (presence.isSecondBitSet(index)) {
                this.current.assign(index, new Measurement(presence.isFirstBitSet(index)));
                return true;
            }
        }
        // Indices from 17 map to items[index - 17]. With two items, calls yield items[0] at 17 and
        // items[1] at 18, then the default pair and false at 19.
        if (items != null && index < 17 + items.length) {
            index++;
            if (index < 17 + items.length) {
                this.items[index - 17].copyTo(current);
                return true;
            }
        }
        ValuePair.DEFAULT.copyTo(current);
        return false;
    }

    @Override
    public final void reset() {
        index = 0;
        ValuePair.DEFAULT.copyTo(current);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}
