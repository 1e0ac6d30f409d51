/*
 * Holds recurrence rules in the order they are added and compares two collections as multisets:
 * each rule here must be matched by a distinct equal rule in the other, so order does not matter
 * but duplicate counts do.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/// <summary>
/// Simple collection of RecurrenceRule objects.
/// </summary>
public class RecurrenceRuleCollection extends Collection<RecurrenceRule> {
    RecurrenceRuleCollection() {
        super();
    }

    public final int add(RecurrenceRule item) {
        addItem(item);
        return indexOfItem(item);
    }

    // equal when both hold equal rules, in any order
    public boolean equals(RecurrenceRuleCollection other) {
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        // Equal sizes plus every rule here finding a match means nothing is left over in the copy.
        if (this.size() != other.size()) {
            return false;
        }
        // Matches are removed from a copy so one rule of other cannot match two duplicates here;
        // for example [A, A] against [A, B] fails at the second A.
        RecurrenceRuleCollection otherCopy = new RecurrenceRuleCollection();
        for (RecurrenceRule rule : other) {
            otherCopy.addItem(rule);
        }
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
        // The type must match exactly, so an instance of a subclass is never equal to this.
        if (com.aspose.email.internal.core.ObjectHelper.getType(obj) != com.aspose.email.internal.hu.TypeCast
            .typeOf(RecurrenceRuleCollection.class)) {
            return false;
        }
        return equals((RecurrenceRuleCollection) obj);
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal collections, whatever their order, hashing alike.
        return 0;
    }
}
