/*
 * Iterates a ValueStore entry in the reverse order of ForwardValueEnumerator. Each step is copied
 * into one shared current pair, which hasNext advances and next or getCurrent only return.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ReverseValueEnumerator implements IGenericEnumerable<ValuePair>, IGenericEnumerator {
    ReverseValueEnumerator(ValueStore collection) {
        collection.getFlags().copyTo(this.presence);
        this.items = collection.table.entries[collection.getCurrentIndex()].values;
        // The cursor starts one past the last extra item. With two items it is 19, so steps yield
        // items[1] at 18 and items[0] at 17.
        index = 17 + (items != null ? items.length : 0);
        ValuePair.DEFAULT.copyTo(current);
    }

    PackedFlags presence = new PackedFlags();
    ValuePair[] items;
    int index;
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
        // extra items first (from the end), then the flagged slots 16..1
        if (index <= 17) {
            // Once the cursor reaches 1, every slot has been tried, so false is returned with the
            // default pair.
            while (index > 1) {
                index--;
                if (presence.isSecondBitSet(index)) {
                    this.current.assign(index, new Measurement(presence.isFirstBitSet(index)));
                    return true;
                }
            }
            ValuePair.DEFAULT.copyTo(current);
            return false;
        } else {
            index--;
            this.items[index - 17].copyTo(current);
            return true;
        }
    }


    @Override
    public final void reset() {
        index = 17 + (items != null ? items.length : 0);
        ValuePair.DEFAULT.copyTo(current);
    }

    @Override
    public final void dispose() {
        // After dispose, reset puts the cursor at 17, so a new pass visits only the flagged slots.
        items = null;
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
