package com.aspose.email;

/**
 * Reads the method of a calendar (publish, request, reply...) as a method code.
 */
final class EncodingResolver {
    private EncodingResolver() {
    }

    /**
     * Gets the method code of a calendar: that of its method line; 0 when it has none.
     *
     * @param calendar The method line of the calendar.
     * @return The method code.
     */
    static int fromCode(CalendarMethodType calendar) {
        // A missing method line gives 0 instead of throwing.
        return calendar == null ? 0 : CalendarMethodType.toCode(calendar);
    }
}
