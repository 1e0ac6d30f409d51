package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Represents a class used in managing customer events.
 */
public class CustomerEvent implements Comparable<CustomerEvent> {
    private EventCategory category;

    /**
     * Gets the category of the event.
     *
     *
     */
    public final EventCategory getCategory() {
        return category;
    }

    /**
     * Sets the category of the event.
     *
     *
     */
    public final void setCategory(EventCategory value) {
        category = value;
    }

    private DateTime dateTime = new DateTime();

    /**
     * Gets the date on which this calendar event occured.
     *
     *
     */
    public final Date getDate() {
        return DateTime.toJava(getDateTime());
    }

    DateTime getDateTime() {
        return dateTime;
    }

    /**
     * Sets the date on which this event occured.
     *
     *
     */
    public final void setDate(Date value) {
        setDateTime(DateTime.fromJava(value));
    }

    void setDateTime(DateTime value) {
        DateTime tempVar = value;
        tempVar.CloneTo(dateTime);

    }

    /**
     * Creates a string representation of the customer event.
     *
     * @return Returns a string representation of the event.
     */
    @Override
    public String toString() {
        return StringHelper.format(ByteStrings.decode(new byte[]{}),
                new Object[]{getCategory(), TypeCast.box(getDateTime())});
    }

    @Override
    public int hashCode() {
        // Only the date contributes, so events of different categories may share a hash
        return getDateTime().hashCode();
    }

    public final int hashCode(CustomerEvent obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        return obj.hashCode();
    }

    /**
     * Compares this object to the specified one for equality.
     *
     * @param obj The specified object to compare.
     * @return The result of the comparison <b>true</b> if the specified object
     * equal the current one; otherwise, <b>false</b> .
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!TypeCast.isInstanceOf(obj, CustomerEvent.class)) {
            return false;
        }
        return equals((CustomerEvent) obj);
    }

    /**
     * Determines whether this event equals the specified object.
     *
     * @param obj The particular {@link com.aspose.email.CustomerEvent} object
     * to compare.
     * @return The result of the comparison <b>true</b> if the events are
     * equal; otherwise, <b>false</b> .
     */
    public final boolean equals(CustomerEvent obj) {
        if (obj == null) {
            return false;
        }
        return StringHelper.areEqual(this.toString(), obj.toString());
    }

    /**
     * Determines whether two customer events are equal.
     *
     * @param x The first
     * {@link com.aspose.email.CustomerEvent}.
     * @param y The second
     * {@link com.aspose.email.CustomerEvent}.
     * @return The result of the comparison. <b>true</b> is the events are
     * equal, otherwise <b>false</b>.
     */
    public final boolean equals(CustomerEvent x, CustomerEvent y) {
        if (x == null && y == null) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }
        return x.equals(y);
    }

    /**
     * Compares two customer events.
     *
     * @param a The first
     * {@link com.aspose.email.CustomerEvent}.
     * @param b The second
     * {@link com.aspose.email.CustomerEvent}.
     * @return The result of the comparison. <b>true</b> is the events are
     * equal, otherwise <b>false</b>.
     */
    public static boolean op_Equality(CustomerEvent a, CustomerEvent b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    public static boolean op_Inequality(CustomerEvent a, CustomerEvent b) {
        return !(op_Equality(a, b));
    }

    @Override
    public int compareTo(CustomerEvent other) {
        if (other == null) {
            return 1;
        }
        return DateTime.compare(getDateTime().Clone(), other.getDateTime().Clone());
    }
}
