/*
 * Reads a JSON free/busy answer into a FreebusyResponse through JsonStreamReader's callbacks.
 * parse reads the top-level fields and passes the group and calendar maps to readGroups and
 * readCalendars, which use readErrors and readBusy for their arrays. Each field name is looked up
 * by its position in the shared fieldNames table, so the switch case numbers depend on that
 * table's order. Any name without a case is read with readString and discarded. The finished
 * object is returned through the first slot of the caller's array.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.StreamReader;

/**
 * Reads the free/busy answer of the calendar service.
 */
class FreebusyResponseParser extends JsonStreamReader
{
    /**
     * The result comes back in response[0], so response needs at least one slot. That slot is
     * written only after the whole object has been read; an exception thrown during reading leaves
     * it unchanged.
     */
    public final void parse(final StreamReader reader, FreebusyResponse[] response)
    {
        final FreebusyResponse result = new FreebusyResponse();
        readObjectFields(reader, new Predicate<String>()
        {
            public boolean invoke(String fieldName)
            {
                // A one-element array lets readString hand its string back to this callback.
                String[] value = new String[] { null };
                switch (fieldNames.indexOf(fieldName))
                {
                    // Index 0 is the object's kind. Any value other than FreebusyResponse.KIND
                    // stops the parse with a GoogleClientException, so another object type is
                    // never read as free/busy data.
                    case 0:
                        readString(reader, value);
                        if (!FreebusyResponse.KIND.equals(value[0]))
                        {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { value[0], FreebusyResponse.KIND }));
                        }
                        break;
                    case 1:
                        // timeMin and timeMax arrive as text, are parsed by DateTime.parse, and
                        // are stored through the setters, which clone the value again.
                        readString(reader, value);
                        result.setTimeMin(DateTime.parse(value[0]).Clone());
                        break;
                    case 2:
                        readString(reader, value);
                        result.setTimeMax(DateTime.parse(value[0]).Clone());
                        break;
                    case 3:
                        readGroups(reader, result);
                        break;
                    case 4:
                        readCalendars(reader, result);
                        break;
                    // Unknown top-level fields are read as strings and their values dropped.
                    default:
                        readString(reader, value);
                        break;
                }
                // The callback returns true for every field name, known or not.
                return true;
            }
        });
        response[0] = result;
    }

    /**
     * The groups value is an object whose field names are group ids. Each id's value is read as
     * its own object into a new GroupInfo, which is added under that id only after its object has
     * been read.
     */
    private void readGroups(final StreamReader reader, final FreebusyResponse result)
    {
        readObjectFields(reader, new Predicate<String>()
        {
            public boolean invoke(String groupId)
            {
                final FreebusyResponse.GroupInfo group = new FreebusyResponse.GroupInfo();
                readObjectFields(reader, new Predicate<String>()
                {
                    public boolean invoke(String fieldName)
                    {
                        switch (fieldNames.indexOf(fieldName))
                        {
                            // Inside a group, index 5 is the group's error array and index 4, the
                            // same name as the top-level calendars field, is its array of calendar
                            // ids.
                            case 5:
                                readErrors(reader, group.getErrors());
                                break;
                            case 4:
                                // readStringArray returns the array in ids[0]; the ids are added
                                // to the group in the order they were read.
                                String[][] ids = new String[][] { null };
                                readStringArray(reader, ids);
                                for (String id : ids[0])
                                {
                                    group.getCalendars().addItem(id);
                                }
                                break;
                            default:
                                readString(reader, new String[] { null });
                                break;
                        }
                        return true;
                    }
                });
                result.getGroups().addItem(groupId, group);
                return true;
            }
        });
    }

    /**
     * Works like readGroups, but keyed by calendar id, and each calendar object holds errors
     * (index 5) and busy periods (index 6) in a new CalendarInfo.
     */
    private void readCalendars(final StreamReader reader, final FreebusyResponse result)
    {
        readObjectFields(reader, new Predicate<String>()
        {
            public boolean invoke(String calendarId)
            {
                final FreebusyResponse.CalendarInfo calendar = new FreebusyResponse.CalendarInfo();
                readObjectFields(reader, new Predicate<String>()
                {
                    public boolean invoke(String fieldName)
                    {
                        switch (fieldNames.indexOf(fieldName))
                        {
                            case 5:
                                readErrors(reader, calendar.getErrors());
                                break;
                            case 6:
                                readBusy(reader, calendar.getBusy());
                                break;
                            default:
                                readString(reader, new String[] { null });
                                break;
                        }
                        return true;
                    }
                });
                // The calendar is registered under its id after its nested object has been read in
                // full.
                result.getCalendars().addItem(calendarId, calendar);
                return true;
            }
        });
    }

    /**
     * Each element of the busy array is one period object with a start (index 7) and an end (index
     * 8). Both are first kept as text, so their order inside the object does not matter.
     */
    private void readBusy(final StreamReader reader, final List<FreebusyResponse.Period> busy)
    {
        readArray(reader, new Action<Integer>()
        {
            @Override
            public void invoke(Integer index)
            {
                final String[] start = new String[] { null };
                final String[] end = new String[] { null };
                readObjectFields(reader, new Predicate<String>()
                {
                    public boolean invoke(String fieldName)
                    {
                        switch (fieldNames.indexOf(fieldName))
                        {
                            case 7:
                                readString(reader, start);
                                break;
                            case 8:
                                readString(reader, end);
                                break;
                            default:
                                readString(reader, new String[] { null });
                                break;
                        }
                        return true;
                    }
                });
                // DateTime.parse runs only after the period object is closed. A start or end field
                // that never appeared is passed to it as null.
                busy.addItem(new FreebusyResponse.Period(DateTime.parse(start[0]), DateTime.parse(end[0])));
            }
        });
    }

    /**
     * Each element of an error array is an object with a domain (index 9) and a reason (index 10);
     * unknown fields are read and dropped.
     */
    private void readErrors(final StreamReader reader, final List<FreebusyResponse.ErrorInfo> errors)
    {
        readArray(reader, new Action<Integer>()
        {
            @Override
            public void invoke(Integer index)
            {
                final String[] domain = new String[] { null };
                final String[] reason = new String[] { null };
                readObjectFields(reader, new Predicate<String>()
                {
                    public boolean invoke(String fieldName)
                    {
                        switch (fieldNames.indexOf(fieldName))
                        {
                            case 9:
                                readString(reader, domain);
                                break;
                            case 10:
                                readString(reader, reason);
                                break;
                            default:
                                readString(reader, new String[] { null });
                                break;
                        }
                        return true;
                    }
                });
                // A missing domain or reason stays null in the ErrorInfo, which keeps the elements
                // in array order.
                errors.addItem(new FreebusyResponse.ErrorInfo(domain[0], reason[0]));
            }
        });
    }

    // kind, timeMin, timeMax, groups, calendars, errors, busy, start, end, domain, reason
    private static final ExtensionTable fieldNames = new ExtensionTable(
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
}
