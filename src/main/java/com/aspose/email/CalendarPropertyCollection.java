package com.aspose.email;

/**
 * The calendar parameters of a mail address (participation status and the like), looked up by name.
 */
class CalendarPropertyCollection extends CalendarPropertyList
{
    CalendarPropertyCollection()
    {
    }

    // the property of the name, or null (the callers' indexer)
    final CalendarProperty add(String name)
    {
        // Only looks the name up; nothing is added, and a missing name gives null.
        return findByName(name);
    }

    final CalendarProperty remove(String name)
    {
        return removeByName(name);
    }
}
