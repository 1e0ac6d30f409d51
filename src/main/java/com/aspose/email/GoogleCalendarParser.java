/*
 * Reads calendar data from a JSON stream into Appointment objects and their parts. Each reader
 * hands readObjectFields a callback that receives a field name, looks that name up in tagIndex and
 * switches on its position. The callback then reads the value with the base class's typed readers,
 * and many fields are read only to be dropped. Results leave through single-element arrays,
 * because the anonymous callbacks can only write through effectively final holders.
 * readAppointments sits on top: it collects the appointments of one array field through
 * readAppointment, which in turn calls the address, date, gadget, reminder and map readers.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class GoogleCalendarParser extends JsonStreamReader {

    /**
     * Creates the Reminders on the first field, so an object with no fields leaves reminders[0]
     * null. Only tag 0 is handled; it is read as a boolean into useDefault.
     */
    public final void readReminders(StreamReader reader, Reminders[] reminders) {
        // A single-element holder lets the anonymous callback publish its object, because locals
        // it captures must be effectively final.
        final Reminders[] result = { null };
        readObjectFields(reader, new com.aspose.email.system.Predicate<String>() {
            public boolean onField(String text) {
                boolean[] flag = { false };
                if (result[0] == null) {
                    result[0] = new Reminders();
                }
                switch (tagIndex.indexOf(text)) {
                case 0:
                    readBoolean(reader, flag);
                    result[0].setUseDefault(flag[0]);
                    break;
                }
                return true;
            }

            @Override
            public boolean invoke(String arg) {
                return onField(arg);
            }
        });
        // The output is assigned only after readObjectFields returns, so the caller never sees a
        // half-built object.
        reminders[0] = result[0];
    }

    /**
     * Returns tag 4 through first and tag 3 through second. An absent tag leaves its output null,
     * and a repeated tag keeps the last value read.
     */
    public final void readStringPair(StreamReader reader, String[] first, String[] second) {
        String[] firstValue = { null };
        String[] secondValue = { null };
        readObjectFields(reader, new com.aspose.email.system.Predicate<String>() {
            public boolean onField(String text) {
                // Every field value is read once before the switch; the two kept ones are taken from it.
                String[] raw = { null };
                readString(reader, raw);
                switch (tagIndex.indexOf(text)) {
                case 3:
                    secondValue[0] = raw[0];
                    break;
                case 4:
                    firstValue[0] = raw[0];
                    break;
                }
                return true;
            }

            @Override
            public boolean invoke(String arg) {
                return onField(arg);
            }
        });
        first[0] = firstValue[0];
        second[0] = secondValue[0];
    }

    /**
     * Uses the same lazy creation as readReminders, so an empty object yields null. The string
     * tags set title, type, link, icon link and display, and the int tags 8 and 9 set width and
     * height.
     */
    public final void readGadget(StreamReader reader, Gadget[] gadgets) {
        final Gadget[] result = { null };
        readObjectFields(reader, new com.aspose.email.system.Predicate<String>() {
            public boolean onField(String text) {
                int[] number = { 0 };
                String[] text2 = { null };
                if (result[0] == null) {
                    result[0] = new Gadget();
                }
                switch (tagIndex.indexOf(text)) {
                case 3:
                    readString(reader, text2);
                    result[0].setTitle(text2[0]);
                    break;
                case 5:
                    readString(reader, text2);
                    result[0].setType(text2[0]);
                    break;
                case 6:
                    readString(reader, text2);
                    result[0].setLink(text2[0]);
                    break;
                case 7:
                    readString(reader, text2);
                    result[0].setIconLink(text2[0]);
                    break;
                case 8:
                    readInt(reader, number);
                    result[0].setWidth(number[0]);
                    break;
                case 9:
                    readInt(reader, number);
                    result[0].setHeight(number[0]);
                    break;
                case 10:
                    readString(reader, text2);
                    result[0].setDisplay(text2[0]);
                    break;
                case 11:
                    // Entries go into the gadget's own preferences map rather than into a new map
                    // assigned to it.
                    readStringMap(reader, result[0].getPreferences());
                    break;
                }
                return true;
            }

            @Override
            public boolean invoke(String arg) {
                return onField(arg);
            }
        });
        gadgets[0] = result[0];
    }

    /**
     * Fills the caller's two maps in place, tag 12 into first and tag 13 into second; nothing else
     * is returned.
     */
    public final void readDictionaries(StreamReader reader, Dictionary<String, String> first, Dictionary<String, String> second) {
        readObjectFields(reader, new com.aspose.email.system.Predicate<String>() {
            public boolean onField(String text) {
                switch (tagIndex.indexOf(text)) {
                case 12:
                    readStringMap(reader, first);
                    break;
                case 13:
                    readStringMap(reader, second);
                    break;
                }
                return true;
            }

            @Override
            public boolean invoke(String arg) {
                return onField(arg);
            }
        });
    }

    /**
     * Builds a MailAddress once the fields are read, even for an empty object, from tag 15 as the
     * name and tag 16 as the address. The other listed tags are read into locals and discarded.
     */
    public final void readMailAddress(StreamReader reader, MailAddress[] address) {
        String[] name = { null };
        String[] email = { null };
        readObjectFields(reader, new com.aspose.email.system.Predicate<String>() {
            public boolean onField(String text) {
                String[] text2 = { null };
                int[] number = { 0 };
                boolean[] flag = { false };
                switch (tagIndex.indexOf(text)) {
                case 14:
                    readString(reader, text2);
                    break;
                case 15:
                    readString(reader, name);
                    break;
                case 16:
                    readString(reader, email);
                    break;
                case 17:
                    readBoolean(reader, flag);
                    break;
                case 18:
                    readBoolean(reader, flag);
                    break;
                case 19:
                    readBoolean(reader, flag);
                    break;
                case 20:
                    readBoolean(reader, flag);
                    break;
                case 21:
                    readString(reader, text2);
                    break;
                case 22:
                    readString(reader, text2);
                    break;
                case 23:
                    readInt(reader, number);
                    break;
                }
                return true;
            }

            @Override
            public boolean invoke(String arg) {
                return onField(arg);
            }
        });
        // Either part is null here when its tag was absent.
        address[0] = new MailAddress(name[0], email[0]);
    }

    /**
     * Parses each item of a JSON array with readMailAddress and keeps the non-null results in
     * order. They are returned as a typed MailAddress array.
     */
    public final void readMailAddresses(StreamReader reader, MailAddress[][] addressArray) {
        final ArrayList[] lists = { new ArrayList() };
        readArray(reader, new com.aspose.email.system.Action<Integer>() {
            public void onItem(Integer arg) {
                MailAddress[] mailAddress = { null };
                readMailAddress(reader, mailAddress);
                if (mailAddress[0] != null) {
                    lists[0].addItem(mailAddress[0]);
                }
            }

            @Override
            public void invoke(Integer arg) {
                onItem(arg);
            }
        });
        addressArray[0] = TypeCast.cast(lists[0].toArray(TypeCast.newArray(MailAddress.class)), MailAddress[].class);
    }

    /**
     * Returns the parsed date through elementPointer and the tag 26 string through multiplier.
     * refArray reports whether the last date came from tag 24 (true) or tag 25 (false). With no
     * date tag the date stays DateTime.MinValue and the flag stays false. elementPointer[0] must
     * already hold a DateTime, because the result is copied into that object rather than assigned.
     */
    public final void readDateTime(StreamReader reader, DateTime[] elementPointer, String[] multiplier, boolean[] refArray) {
        DateTime[] dateTime = { DateTime.MinValue.Clone() };
        String[] zone = { null };
        boolean[] flag = { false };
        readObjectFields(reader, new com.aspose.email.system.Predicate<String>() {
            public boolean onField(String text) {
                String[] raw = { null };
                // The value is read as a string before the switch, so every field of this object
                // is read as a string.
                readString(reader, raw);
                switch (tagIndex.indexOf(text)) {
                case 24:
                    flag[0] = true;
                    // CloneTo copies the parsed value into the struct already held in dateTime[0]
                    // instead of replacing the reference.
                    DateTime.parse(raw[0]).CloneTo(dateTime[0]);
                    break;
                case 25:
                    flag[0] = false;
                    DateTime.parse(raw[0]).CloneTo(dateTime[0]);
                    break;
                case 26:
                    zone[0] = raw[0];
                    break;
                }
                return true;
            }

            @Override
            public boolean invoke(String arg) {
                return onField(arg);
            }
        });
        dateTime[0].CloneTo(elementPointer[0]);
        multiplier[0] = zone[0];
        refArray[0] = flag[0];
    }

    /**
     * Creates the Appointment on the first field, so an object with no fields yields null, which
     * readAppointments drops. Only organizer, summary, description, location, start, end, unique
     * id, sequence number and attendees reach the result. The other tags are read, some through
     * the nested readers, and discarded.
     */
    public final void readAppointment(StreamReader reader, Appointment[] appointment) {
        final Appointment[] result = { null };
        readObjectFields(reader, new com.aspose.email.system.Predicate<String>() {
            public boolean onField(String text) {
                String[] text2 = { null };
                Integer[] numbers = { null };
                Boolean[] booleans = { null };
                boolean[] flag = { false };
                // These are fresh holders for each field. times starts at MinValue because
                // readDateTime copies into the object it holds.
                DateTime[] times = { DateTime.MinValue.Clone() };
                if (result[0] == null) {
                    result[0] = new Appointment();
                }
                // Tag 27's value must equal this decoded string; otherwise parsing stops with a
                // GoogleClientException that names both values.
                String expectedType = ByteStrings.decode(new byte[] {});
                switch (tagIndex.indexOf(text)) {
                case 14:
                    readString(reader, text2);
                    break;
                case 17:
                    MailAddress[] mailAddr = { null };
                    readMailAddress(reader, mailAddr);
                    result[0].setOrganizer(mailAddr[0]);
                    break;
                case 27:
                    readString(reader, text2);
                    if (!StringHelper.areEqual(text2[0], expectedType)) {
                        throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { text2[0], expectedType }));
                    }
                    break;
                case 28:
                    readString(reader, text2);
                    break;
                case 29:
                    readString(reader, text2);
                    break;
                case 30:
                    readString(reader, text2);
                    break;
                case 31:
                    readString(reader, text2);
                    break;
                case 32:
                    readString(reader, text2);
                    break;
                case 33:
                    readString(reader, text2);
                    result[0].setSummary(text2[0]);
                    break;
                case 34:
                    readString(reader, text2);
                    result[0].setDescription(text2[0]);
                    break;
                case 35:
                    readString(reader, text2);
                    result[0].setLocation(text2[0]);
                    break;
                case 36:
                    readString(reader, text2);
                    break;
                case 37:
                    MailAddress[] mailAddr2 = { null };
                    readMailAddress(reader, mailAddr2);
                    break;
                case 38:
                    // The zone replaces the start time zone only when it is non-empty. A true flag
                    // from readDateTime sets the bit of value 1 in the flags, and a false flag
                    // never clears it.
                    readDateTime(reader, times, text2, flag);
                    result[0].setStartDateTime(times[0].Clone());
                    if (!StringHelper.isNullOrEmpty(text2[0])) {
                        result[0].setStartTimeZone(text2[0]);
                    }
                    if (flag[0]) {
                        result[0].setFlags(result[0].getFlags() | 1);
                    }
                    break;
                case 39:
                    // The end is handled like the start, except that the date flag is ignored
                    // here.
                    readDateTime(reader, times, text2, flag);
                    result[0].setEndDateTime(times[0].Clone());
                    if (!StringHelper.isNullOrEmpty(text2[0])) {
                        result[0].setEndTimeZone(text2[0]);
                    }
                    break;
                case 40:
                    Boolean[] booleans2 = { null };
                    readBoolean(reader, booleans2);
                    break;
                case 41:
                    String[][] strArray = { null };
                    readStringArray(reader, strArray);
                    break;
                case 42:
                    readString(reader, text2);
                    break;
                case 43:
                    // A third date field is parsed in full and then discarded.
                    readDateTime(reader, times, text2, flag);
                    break;
                case 44:
                    readString(reader, text2);
                    break;
                case 45:
                    readString(reader, text2);
                    break;
                case 46:
                    readString(reader, text2);
                    result[0].setUniqueId(text2[0]);
                    break;
                case 47:
                    // readNumber fills a nullable Integer holder, so when it yields null the
                    // sequence number is left untouched.
                    readNumber(reader, numbers);
                    if (numbers[0] != null) {
                        result[0].setSequenceNumber(IntParser.fromInt(numbers[0].intValue()));
                    }
                    break;
                case 48:
                    MailAddress[][] mailAddrs = { null };
                    readMailAddresses(reader, mailAddrs);
                    // Each occurrence replaces the whole attendee collection, so only the last
                    // attendees array is kept. Null entries were already filtered out by
                    // readMailAddresses.
                    result[0].setAttendees(new MailAddressCollection());
                    // Array.toGenericList adapts the plain array into the list form that addRange
                    // takes.
                    result[0].getAttendees().addRange(Array.toGenericList(mailAddrs[0]));
                    break;
                case 49:
                    readBoolean(reader, booleans);
                    break;
                case 50:
                    // Fresh maps are filled by readDictionaries and then dropped with this scope.
                    Dictionary<String, String> dict1 = new Dictionary<String, String>();
                    Dictionary<String, String> dict2 = new Dictionary<String, String>();
                    readDictionaries(reader, dict1, dict2);
                    break;
                case 51:
                    readString(reader, text2);
                    break;
                case 52:
                    Gadget[] gadgets = { null };
                    readGadget(reader, gadgets);
                    break;
                case 53:
                    readBoolean(reader, booleans);
                    break;
                case 54:
                    readBoolean(reader, booleans);
                    break;
                case 55:
                    readBoolean(reader, booleans);
                    break;
                case 56:
                    readBoolean(reader, booleans);
                    break;
                case 57:
                    readBoolean(reader, booleans);
                    break;
                case 58:
                    readBoolean(reader, booleans);
                    break;
                case 59:
                    Reminders[] rem = { null };
                    readReminders(reader, rem);
                    break;
                case 60:
                    String[] strings = { null };
                    String[] strings2 = { null };
                    readStringPair(reader, strings, strings2);
                    break;
                }
                return true;
            }

            @Override
            public boolean invoke(String arg) {
                return onField(arg);
            }
        });
        appointment[0] = result[0];
    }

    /**
     * Tag 65 is an array of appointments; each is parsed by readAppointment and kept if non-null.
     * Tags 63 and 64 come back through multiplier and refArray, and the other listed tags are read
     * and discarded. The appointment array is built only after the whole object has been read.
     */
    public final void readAppointments(StreamReader reader, Appointment[][] appointmentArray, String[] multiplier, String[] refArray) {
        final ArrayList[] lists = { new ArrayList() };
        String[] strings = { null };
        String[] strings2 = { null };
        final String[] expectedType = {};
        readObjectFields(reader, new com.aspose.email.system.Predicate<String>() {
            public boolean onField(String text) {

                String[] text2 = { null };
                switch (tagIndex.indexOf(text)) {
                case 26:
                    readString(reader, text2);
                    break;
                case 27:
                    readString(reader, text2);
                    if (!StringHelper.areEqual(text2[0], expectedType[0])) {
                        throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { text2[0], expectedType[0] }));
                    }
                    break;
                case 28:
                    readString(reader, text2);
                    break;
                case 32:
                    readString(reader, text2);
                    break;
                case 33:
                    readString(reader, text2);
                    break;
                case 34:
                    readString(reader, text2);
                    break;
                case 61:
                    readString(reader, text2);
                    break;
                case 62:
                    // Key/value pairs are parsed with a separate ExtendedCalendarReader, and the
                    // result is discarded.
                    KeyValuePair<String, String>[][] keyValues = new KeyValuePair[1][];
                    ExtendedCalendarReader ecr = new ExtendedCalendarReader();
                    ecr.readKeyValuePairs(reader, keyValues);
                    break;
                case 63:
                    readString(reader, strings);
                    break;
                case 64:
                    readString(reader, strings2);
                    break;
                case 65:
                    readArray(reader, new com.aspose.email.system.Action<Integer>() {
                        public void onItem(Integer arg) {
                            Appointment[] appointment = { null };
                            // This is a qualified call to the enclosing parser's readAppointment
                            // from inside the nested array callback.
                            GoogleCalendarParser.this.readAppointment(reader, appointment);
                            if (appointment[0] != null) {
                                lists[0].addItem(appointment[0]);
                            }
                        }

                        @Override
                        public void invoke(Integer arg) {
                            onItem(arg);
                        }
                    });
                    break;
                }
                return true;
            }

            @Override
            public boolean invoke(String arg) {
                return onField(arg);
            }
        });
        // Absent tags leave these outputs null, and an object without tag 65 gives no
        // appointments.
        multiplier[0] = strings[0];
        refArray[0] = strings2[0];
        appointmentArray[0] = TypeCast.cast(lists[0].toArray(TypeCast.newArray(Appointment.class)), Appointment[].class);
    }

    // Field names; the readers switch on a name's position in this table.
    static final ExtensionTable tagIndex = new ExtensionTable(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), "", ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
}
