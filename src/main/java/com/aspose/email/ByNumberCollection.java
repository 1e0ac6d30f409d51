/*
 * A list of integers limited to a min..max range set at construction. When negatives are allowed,
 * the mirrored range -max..-min is also accepted. add validates each value before appending it,
 * and equals compares contents regardless of order.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/// <summary>
/// Simple collection of Integer objects.
/// </summary>
public class ByNumberCollection extends List<Integer> {
    private final int min;
    private final int max;
    private final boolean isAllowNegative;

    ByNumberCollection(int minValue, int maxValue, boolean isAllowNegativeNumbers) {
        super();
        min = minValue;
        max = maxValue;
        isAllowNegative = isAllowNegativeNumbers;
    }

    /**
     * Keeps the source's bounds. It appends items through super.addItem without a range check
     * because they passed it when first added.
     */
    ByNumberCollection(ByNumberCollection byNumberCollection) {
        this(byNumberCollection.min, byNumberCollection.max, byNumberCollection.isAllowNegative);
        for (Integer item : byNumberCollection) {
            super.addItem(item);
        }
    }

    public final int add(int item) {
        // With negatives allowed, the magnitude is checked. For min 1 and max 31, -5 passes while
        // 0 and -32 fail. Without negatives, -5 fails against min 1.
        int itemCopy = isAllowNegative ? IntMath.abs(item) : item;
        if (itemCopy < min || itemCopy > max) {
            // The negative-allowed message lists both ranges, from -max to -min and from min to
            // max.
            String msg =
                    isAllowNegative ? StringHelper
                        .format(
                                ByteStrings.decode(new byte[] {}),
                                new Object[] { -max, -min, min, max }) : StringHelper
                        .format(ByteStrings.decode(new byte[] {}), new Object[] { min, max });

            throw new ArgumentOutOfRangeException(msg);
        }
        // Stores the original signed value. Because it is appended, its index is size minus one.
        super.addItem(item);
        return this.size() - 1;
    }

    /**
     * Adds the elements one at a time, so an out-of-range element throws after the earlier ones
     * are already added.
     */
    public final void add(int[] items) {
        ArgumentChecks.checkNotNull(items, ByteStrings.decode(new byte[] {}));
        for (int i = 0; i < items.length; i++) {
            add(items[i]);
        }
    }

    /**
     * Compares only the items, not the bounds. Matched items are removed from a copy so duplicates
     * must pair one to one.
     */
    public boolean equals(ByNumberCollection other) {
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        if (this.size() != other.size()) {
            return false;
        }
        ByNumberCollection otherCopy = new ByNumberCollection(other);
        for (int i = 0; i < this.size(); i++) {
            boolean found = false;
            for (int j = 0; j < otherCopy.size(); j++) {
                if (this.get_Item(i).equals(otherCopy.get_Item(j))) {
                    found = true;
                    otherCopy.removeAt(j);
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // Requires the exact type, so a subclass instance is never equal.
        if (com.aspose.email.internal.core.ObjectHelper.getType(obj) != com.aspose.email.internal.hu.TypeCast
            .typeOf(ByNumberCollection.class)) {
            return false;
        }
        return equals((ByNumberCollection) obj);
    }

    /**
     * A constant keeps the hash consistent with the order-insensitive equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
