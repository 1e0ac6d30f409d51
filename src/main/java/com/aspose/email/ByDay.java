package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

/// <summary>
/// Represents the BY_DAY recurrence rule option.
/// </summary>
public class ByDay {
    /// <summary>
    /// Stores nth day in week offset.
    /// </summary>
    private int nthOccurrence;

    /// <summary>
    /// Stores day of the week.
    /// </summary>
    private int dayOfWeek;

    /// <summary>
    /// Initializes a new instance of the <see cref="ByDay"/> class.
    /// </summary>
    /// <param name="dayOfWeek">Day of the week.</param>
    public ByDay(int dayOfWeek) {
        setNthOccurrence(0);
        setDayOfWeek(dayOfWeek);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ByDay"/> class.
    /// </summary>
    /// <param name="nthOccurrence">Nth day in week offset.</param>
    /// <param name="dayOfWeek">Day of the week.</param>
    public ByDay(int nthOccurrence, int dayOfWeek) {
        setNthOccurrence(nthOccurrence);
        setDayOfWeek(dayOfWeek);
    }

    /// <summary>
    /// Gets nth day in week offset.
    /// </summary>
    public final int getNthOccurrence() {
        return nthOccurrence;
    }

    /// <summary>
    /// Sets nth day in week offset. Positive or negative -53..-1, 1, .. 53. 0 means "all days". Other values are not allowed.
    /// </summary>
    public final void setNthOccurrence(int value) {
        if (value >= -53 && value <= 53) {
            nthOccurrence = value;
        } else {
            throw new InvalidOperationException(ByteStrings.decode(new byte[] {}));
        }
    }

    /// <summary>
    /// Gets day of the week.
    /// </summary>
    public final int getDayOfWeek() {
        return dayOfWeek;
    }

    /// <summary>
    /// Sets day of the week.
    /// </summary>
    public final void setDayOfWeek(int value) {
        dayOfWeek = value;
    }

    public final boolean isAllOccurrences() {
        return this.getNthOccurrence() == 0;
    }

    protected boolean equals(ByDay other) {
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        return other.nthOccurrence == nthOccurrence
                && com.aspose.email.internal.core.ObjectHelper.areEqual(Integer.valueOf(other.dayOfWeek), Integer.valueOf(dayOfWeek));
    }

    @Override
    public boolean equals(Object obj) {
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (com.aspose.email.internal.core.ObjectHelper.getType(obj) != com.aspose.email.internal.core.ObjectHelper.getType(this)) {
            return false;
        }
        return equals((ByDay) obj);
    }

    @Override
    public int hashCode() {
        int hash = 1;
        return hash;
    }
}
