/*
 * Reads and writes follow-up data on a MapiMessage: the flag request text and status, start, due
 * and reminder dates, category lists and voting buttons, all kept as plain or named properties.
 * setOptions is the central writer, and the setFlag overloads wrap their arguments in a
 * FollowUpOptions and pass it there; getOptions reads the same properties back into a
 * FollowUpOptions. Both branch on bit 8 of the message flags: when it is set they handle the
 * recipient flag fields, otherwise the message's own flag, dates and completion state.
 * Named-property lookups return 1 when no tag is bound, and every method treats 1 as "absent".
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 *  
 * Provides helper methods for following up on messages using the MapiMessage object.
 * This class contains utility methods to set important message properties such as categories, following up flags
 * and voting buttons.
 *  
 * 
 */
public class FollowUpManager {
    /**
     * Name under which the category list is bound as a named property; it is used both for tag
     * lookups by name and as the text searched for in the mapping's string stream.
     */
    private static final String categoryPropertyName = ResourceStringDecoder.decode(new byte[] {});
    
    /**
     * Property set under which the flag request, flag status, reminder fields, voting buttons and
     * the UTC date copies are written.
     */
    private static final Guid commonGuid = new Guid(ResourceStringDecoder.decode(new byte[] {}));
    
    /**
     * Property set used for the start and due dates that setStartAndDueDates stores with their
     * kind relabelled.
     */
    private static final Guid taskGuid = new Guid(ResourceStringDecoder.decode(new byte[] {}));
    
    /**
     * Property set under which a newly allocated category property is registered by name.
     */
    private static final Guid categoryGuid = new Guid(ResourceStringDecoder.decode(new byte[] {}));
            
    /**
     *  
     * Sets flag to message.
     * 
     * @param message The message.
     * @param flagRequest The string with the flag of request.
     * 
     * @see MapiMessage
     */
    public static void setFlag(MapiMessage message, String flagRequest) {
        // Routes through setOptions, so which fields are written depends on bit 8 of the message
        // flags at the moment of the call.
        setOptions(message, new FollowUpOptions(flagRequest));
    }

    /**
     *  
     * Sets flag to message.
     * 
     * @param message The message.
     * @param flagRequest The string with the flag of request.
     * @param startDate The start date of task.
     * @param dueDate The due date of task.
     * 
     * @see MapiMessage
     */
    public static void setFlag(MapiMessage message, String flagRequest, java.util.Date startDate, java.util.Date dueDate) {
        // Converts the java.util.Date arguments to DateTime before delegating; setStartAndDueDates
        // later keeps only the year, month and day of each.
        setFlagWithDates(message, flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    static void setFlagWithDates(MapiMessage message, String flagRequest, DateTime startDate, DateTime dueDate) {
        // Passes clones of both dates into a new FollowUpOptions and applies it through
        // setOptions.
        setOptions(message, new FollowUpOptions(flagRequest, startDate.Clone(), dueDate.Clone()));
    }

    /**
     *  
     * Sets recipients flag to message.
     * 
     * @param message The message.
     * @param flagRequest The string with the flag of request.
     * 
     * @see MapiMessage
     */
    public static void setFlagForRecipients(MapiMessage message, String flagRequest) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(flagRequest)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Recipient flags are accepted only when bit 8 of the message flags is set; otherwise the
        // call fails before any property is written.
        if ((message.getFlags() & 8) != 8) {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Writes the request text, a flag status of 0, the value 8 into 0x0e2b0003 and, because
        // completed is false, the value 2 into 0x10900003.
        setFlagProperties(message, flagRequest, 8, false);
    }

    /**
     *  
     * Sets recipients flag to message.
     * 
     * @param message The message.
     * @param flagRequest The string with the flag of request.
     * @param reminderTime The reminder time.
     * 
     * @see MapiMessage
     */
    public static void setFlagForRecipients(MapiMessage message, String flagRequest, java.util.Date reminderTime) {
        // Converts the reminder to DateTime and delegates to the package-level variant.
        setFlagForRecipientsWithReminder(message, flagRequest, DateTime.fromJava(reminderTime));
    }

    static void setFlagForRecipientsWithReminder(MapiMessage message, String flagRequest, DateTime reminderTime) {
        // The flag is set first so its argument and mode checks run before the reminder; a failed
        // check leaves the reminder untouched.
        setFlagForRecipients(message, flagRequest);
        // Bit 8 is known to be set once setFlagForRecipients returns, so setReminderDate also
        // stores the reminder in 0x00300040.
        setReminderDate(message, reminderTime.Clone());
    }

    /**
     *  
     * Marks flag in message as completed.
     * 
     * @param message The message.
     * 
     * @see MapiMessage
     */
    public static void markAsCompleted(MapiMessage message) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Completion stores 1 in 0x10900003 and stamps the current UTC time into 0x10910040.
        message.setPropertyLong(0x10900003, 1);
        message.setPropertyDateTime(0x10910040, DateTime.getUtcNow().Clone());
        // Turns the reminder-set named boolean off once the flag is complete.
        message.setBooleanProperty(false, 0x8503, commonGuid.clone());
    }

    /**
     *  
     * Removes all flag-related properties from message.
     * 
     * @param message The message.
     * 
     * @see MapiMessage
     */
    public static void clearFlag(MapiMessage message) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Named ids are first resolved to their tags and skipped when unbound, and plain tags are
        // removed only if present, so clearing a message that carries no flag changes nothing.
        removeNamedProperty(message, 0x8530);
        removeNamedProperty(message, 0x85C0);
        removePropertyIfPresent(message, 0xe2b0003);
        removePropertyIfPresent(message, 0xe2d0102);
        removePropertyIfPresent(message, 0x10900003);
        removePropertyIfPresent(message, 0x10950003);
        removeNamedProperty(message, 0x8104);
        removeNamedProperty(message, 0x8516);
        removeNamedProperty(message, 0x8105);
        removeNamedProperty(message, 0x8517);
        removeNamedProperty(message, 0x8503);
        removeNamedProperty(message, 0x8502);
        removePropertyIfPresent(message, 0x00300040);
    }

    /**
     *  
     * Adds category to item.
     * 
     * @param message The item.
     * @param categoryName The category name.
     * 
     * @see MapiMessage
     */
    public static void addCategory(MapiMessage message, String categoryName) {
        // The cast lets the shared logic in addCategoryInternal serve other item types as well.
        addCategoryInternal((MapiMessageItemBase) message, categoryName);
    }

    static void addCategoryInternal(MapiMessageItemBase itemBase, String categoryName) {
        if (itemBase == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(categoryName)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));
        }

        // A tag of 1 means no category property is bound on the item; any other tag names the
        // existing list, which is then extended.
        long tag = itemBase.getNamedPropertyTagByName(categoryPropertyName);

        if (tag != 0x1) {
            // Duplicate names are skipped, so adding the same category twice leaves a single
            // entry.
            if (!containsCategory(itemBase, tag, categoryName)) {
                itemBase.getProperties().get_Item(tag).getMVEntries().addItem(categoryName);
                // The changed entry list is written back as a new MapiProperty under the same tag.
                itemBase.setProperty(new MapiProperty(tag, itemBase.getProperties().get_Item(tag).getMVEntries()));
            }
        } else {
            // A new list uses 0x101f when the store accepts Unicode and 0x101e otherwise;
            // resolveCategoryProperty places this type in the low half of any tag it builds.
            int dataType = itemBase.isStoreUnicodeOk() ? 0x101f : 0x101e;

            List<String> entries = new List<String>();
            entries.addItem(categoryName);

            // One-element array acting as an out parameter; resolveCategoryProperty overwrites its
            // slot with 1 or with a built tag.
            long[] resolvedTag = new long[] { tag };

            resolveCategoryProperty(itemBase, dataType, resolvedTag);

            MapiProperty property;
            // If the mapping already holds an entry for the category name, that tag is reused;
            // otherwise a fresh id is allocated and registered under the category name and GUID
            // before the property is set.
            if (resolvedTag[0] != 0x1) {
                property = new MapiProperty(resolvedTag[0], entries);
            } else {
                long newId = itemBase.getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
                property = new MapiProperty(newId, entries);
                itemBase.getNamedPropertyMapping().addNamedPropertyByName(property, categoryPropertyName, categoryGuid.clone());
            }

            itemBase.setProperty(property);
        }
    }

    /**
     *  
     * Removes category from item.
     * 
     * @param message The item.
     * @param categoryName The category name.
     * 
     * @see MapiMessage
     */
    public static void removeCategory(MapiMessage message, String categoryName) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(categoryName)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));
        }

        long tag = message.getNamedPropertyTagByName(categoryPropertyName);
        // Returns without change when no category property is bound or the name is not in it.
        if (tag == 1 || !containsCategory(message, tag, categoryName)) {
            return;
        }

        // Removing the only remaining entry deletes the whole property through clearCategories
        // instead of leaving an empty list.
        if (message.getProperties().get_Item(tag).getMVEntries().size() <= 1) {
            clearCategories(message);
        } else {
            message.getProperties().get_Item(tag).getMVEntries().removeItem(categoryName);
            // Writes the shortened list back under the same tag.
            message.setProperty(new MapiProperty(tag, message.getProperties().get_Item(tag).getMVEntries()));
        }
    }

    /**
     *  
     * Removes all categories from item.
     * 
     * @param message The item.
     * 
     * @see MapiMessage
     */
    public static void clearCategories(MapiMessage message) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Resolves the category tag by name and removes the property only when it is present.
        clearCategoryProperty(message, categoryPropertyName);
    }

    /**
     *  
     * Gets categories for item.
     * 
     * @param message The item.
     * 
     * @see MapiMessage
     */
    public static IList getCategories(com.aspose.email.MapiMessage message) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // A fresh list is filled from the entries, so editing the returned list does not change
        // the stored property.
        IList categories = new ArrayList();
        long tag = message.getNamedPropertyTagByName(categoryPropertyName);
        if (tag != 1) {
            MapiProperty property = message.getProperties().get_Item(tag);
            // Only the two multi-valued string types are read; a property of any other type yields
            // an empty list.
            if (property != null && (property.getDataType() == 0x101f || property.getDataType() == 0x101e)) {
                for (Object item : property.getMVEntries()) {
                    categories.addItem(item);
                }
            }
        }

        return categories;
    }

    /**
     *  
     * Adds voting button.
     * 
     * @param message The item
     * @param displayName Name of the voting button.
     * 
     * @see MapiMessage
     */
    public static void addVotingButton(MapiMessage message, String displayName) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(displayName)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));
        }

        FollowUpOptions options = new FollowUpOptions();

        // All voting buttons live in one binary named property, 0x8520, which FollowUpOptions
        // parses into text and serializes back.
        long tag = message.getNamedPropertyTag(0x8520);
        if (tag != 1) {
            MapiProperty property = message.getProperties().get_Item(tag);
            if (property.getData() != null) {
                options.parseVotingButtons(property.getData());
                // Stored names are split into an array and compared exactly; a name already
                // present makes the call return without writing.
                String[] initialOptions = StringHelper.split(options.getVotingButtons(), new char[] {}, (short) 1);

                for (String buttons : initialOptions) {
                    if (StringHelper.equals(buttons, displayName)) {
                        return;
                    }
                }

                // Joins the new name onto the existing text with a format string and rewrites the
                // property under the same tag.
                options.setVotingButtons(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { options.getVotingButtons(), displayName }));
                message.setProperty(new MapiProperty(tag, options.serializeVotingButtons()));
            }
        } else {
            // No voting property exists yet: the single name becomes the list, a fresh binary id
            // of type 0x0102 is allocated, and it is registered under 0x8520 and the common GUID
            // before being set.
            options.setVotingButtons(displayName);
            long newId = message.getNamedPropertyMapping().getNextAvailablePropertyId(0x0102);
            MapiProperty property = new MapiProperty(newId, options.serializeVotingButtons());
            message.getNamedPropertyMapping().addNamedProperty(property, 0x8520L, commonGuid.clone());
            message.setProperty(property);
        }
    }

    /**
     *  
     * Removes all voting buttons.
     * 
     * @param message The item.
     * 
     * @see MapiMessage
     */
    public static void clearVotingButtons(MapiMessage message) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Deleting the single binary property removes every button at once.
        removeNamedProperty(message, 0x8520);
    }

    /**
     *  
     * Removes voting button.
     * 
     * @param message The item.
     * @param displayName Name of the voting button.
     * 
     * @see MapiMessage
     */
    public static void removeVotingButton(MapiMessage message, String displayName) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(displayName)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));
        }

        FollowUpOptions options = new FollowUpOptions();
        long tag = message.getNamedPropertyTag(0x8520);

        // Nothing to remove when the voting property is unbound.
        if (tag == 1) {
            return;
        }

        MapiProperty property = message.getProperties().get_Item(tag);
        if (property.getData() == null) {
            return;
        }

        options.parseVotingButtons(property.getData());
        String[] votingButtons = StringHelper.split(options.getVotingButtons(), new char[] {}, (short) 1);

        // Rebuilds the text from every name that differs from displayName, choosing the format by
        // whether the rebuilt text is still empty.
        String buttonsList = StringHelper.Empty;
        for (String item : votingButtons) {
            if (!StringHelper.equals(item, displayName)) {
                String format = StringHelper.equals(buttonsList, StringHelper.Empty) ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {});
                buttonsList = StringHelper.format(format, new Object[] { buttonsList, item });
            }
        }
        // The property is rewritten only when the text changed, so an absent name causes no write;
        // removing the last name writes empty text rather than deleting the property.
        if (!StringHelper.equals(buttonsList, options.getVotingButtons())) {
            options.setVotingButtons(buttonsList);
            message.setProperty(new MapiProperty(tag, options.serializeVotingButtons()));
        }
    }

    /**
     *  
     * Gets all voting buttons.
     * 
     * @param message The item.
     * 
     * @return list with voting options.
     * 
     * @see MapiMessage
     */
    public static IList getVotingButtons(MapiMessage message) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        FollowUpOptions options = new FollowUpOptions();
        long tag = message.getNamedPropertyTag(0x8520);

        // When the tag is bound but the property or its data is missing, the split runs on the
        // options' own voting text instead of stored data.
        if (tag != 1) {
            MapiProperty property = message.getProperties().get_Item(tag);
            if (property != null && property.getData() != null) {
                options.parseVotingButtons(property.getData());
            }
            // Array.boxing wraps the split names as an IList; an unbound tag yields an empty one.
            return Array.boxing(StringHelper.split(options.getVotingButtons(), new char[] {}, (short) 1));
        }

        return Array.boxing(new String[0]);
    }

    /**
     *  
     * Gets all voting buttons.
     * 
     * @param message The item
     * 
     * @return string[] with voting options.
     * 
     * @see MapiMessage
     */
    public static String[] getVotingButtonsArray(MapiMessage message) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Same lookup as getVotingButtons, but the split names are returned as a plain array.
        FollowUpOptions options = new FollowUpOptions();
        long tag = message.getNamedPropertyTag(0x8520);

        if (tag != 1) {
            MapiProperty property = message.getProperties().get_Item(tag);
            if (property != null && property.getData() != null) {
                options.parseVotingButtons(property.getData());
            }

            return StringHelper.split(options.getVotingButtons(), new char[] {}, (short) 1);
        }

        return new String[0];
    }

    public static void setOptions(MapiMessage message, FollowUpOptions options) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if (options == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        // Flag bits follow which request strings are non-null: 1 for the message's own request, 8
        // for the recipients', and 9 when both are set.
        long flags = 0;
        if (options.getFlagRequest() != null) {
            flags |= 1;
        }

        if (options.getRecipientsFlagRequest() != null) {
            flags |= 8;
        }

        // Recipient mode stores the options object as one property from toMapiProperty and writes
        // the recipients' request and reminder, skipping dates and completion; the other branch
        // writes the own request, completion state, start and due dates and reminder.
        if ((message.getFlags() & 8) == 8) {
            message.setProperty(options.toMapiProperty(flags));
            setFlagProperties(message, options.getRecipientsFlagRequest(), flags, false);
            setReminderDate(message, options.getRecipientsReminderDateTime().Clone());
        } else {
            setFlagProperties(message, options.getFlagRequest(), flags, options.isCompleted());
            setStartAndDueDates(message, options.getStartDateTime().Clone(), options.getDueDateTime().Clone());
            setReminderDate(message, options.getReminderDateTime().Clone());
        }

        // The list is built only from the split option string; entries already stored on the
        // message are not read here.
        if (!StringHelper.isNullOrEmpty(options.getCategories())) {
            int dataType = message.isStoreUnicodeOk() ? 0x101f : 0x101e;

            List<String> entries = new List<String>();
            String[] categories = StringHelper.split(options.getCategories(), new char[] {}, (short) 1);
            for (String item : categories) {
                entries.addItem(item);
            }

            // The slot starts at 0 but resolveCategoryProperty sets it to 1 before any lookup, so
            // the start value has no effect.
            long[] resolvedTag = new long[] { 0 };
            resolveCategoryProperty(message, dataType, resolvedTag);

            MapiProperty property;
            if (resolvedTag[0] != 0x1) {
                property = new MapiProperty(resolvedTag[0], entries);
            } else {
                long newId = message.getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
                property = new MapiProperty(newId, entries);
                message.getNamedPropertyMapping().addNamedPropertyByName(property, categoryPropertyName, categoryGuid.clone());
            }
            message.setProperty(property);
        }

        // Voting text from the options is written over the bound binary property, or a new one is
        // allocated and registered the same way addVotingButton does.
        if (!StringHelper.isNullOrEmpty(options.getVotingButtons())) {
            long tag = message.getNamedPropertyTag(0x8520);
            MapiProperty property;
            if (tag != 1) {
                property = new MapiProperty(tag, options.serializeVotingButtons());
            } else {
                long newId = message.getNamedPropertyMapping().getNextAvailablePropertyId(0x0102);
                property = new MapiProperty(newId, options.serializeVotingButtons());
                message.getNamedPropertyMapping().addNamedProperty(property, 0x8520L, commonGuid.clone());
            }
            message.setProperty(property);
        }
    }

    public static FollowUpOptions getOptions(MapiMessage message) {
        if (message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        FollowUpOptions options = new FollowUpOptions();
        // Stays false unless the reminder-set boolean is found true; after the scan a false or
        // missing value replaces any stored reminder time with DateTime.MinValue.
        boolean reminderSet = false;

        if ((message.getFlags() & 8) != 8) {
            // Visits each named property and dispatches on its numeric id; ids not listed are
            // ignored.
            for (MapiProperty propertyBase : message.getNamedProperties().get_Values()) {
                MapiNamedProperty property = (MapiNamedProperty) propertyBase;
                switch ((int) property.numericId) {
                    case 0x8104:
                        options.setStartDateTime(property.getDateValue().Clone());
                        break;
                    case 0x8105:
                        options.setDueDateTime(property.getDateValue().Clone());
                        break;
                    case 0x8502:
                        // setReminderDate stores reminders in UTC, so they are converted back to
                        // local time here.
                        options.setReminderDateTime(property.getDateValue().toLocalTime().Clone());
                        break;
                    case 0x8503:
                        reminderSet = property.getBoolean();
                        break;
                    case 0x8530:
                        options.setFlagRequest(property.getString());
                        break;
                }
            }

            if (message.getProperties().containsKey(0x10900003L)) {
                // Completed is true only when 0x10900003 holds 1; the value 2 written by
                // setFlagStatus reads back as false.
                options.setCompleted(message.getProperties().get_Item(0x10900003L).getInt32() == 1);
            }

            if (!reminderSet) {
                options.setReminderDateTime(DateTime.MinValue.Clone());
            }
        } else {
            for (MapiProperty propertyBase : message.getNamedProperties().get_Values()) {
                MapiNamedProperty property = (MapiNamedProperty) propertyBase;
                switch ((int) property.numericId) {
                    case 0x8502:
                        options.setRecipientsReminderDateTime(property.getDateValue().toLocalTime().Clone());
                        break;
                    case 0x8503:
                        reminderSet = property.getBoolean();
                        break;
                    case 0x8530:
                        options.setRecipientsFlagRequest(property.getString());
                        break;
                }
            }

            if (!reminderSet) {
                options.setRecipientsReminderDateTime(DateTime.MinValue.Clone());
            }

            // In recipient mode the remaining fields are filled by readFlagProperties from the
            // binary data at 0x0e2d0102.
            if (message.getProperties().containsKey(0x0e2d0102L)) {
                options.readFlagProperties(message.getProperties().get_Item(0x0e2d0102L).getData());
            }
        }

        long tag = message.getNamedPropertyTagByName(categoryPropertyName);
        if (tag != 1) {
            MapiProperty property = message.getProperties().get_Item(tag);
            if (property != null && (property.getDataType() == 0x101f || property.getDataType() == 0x101e)) {
                // Category entries are joined into one string by joinList.
                options.setCategories(joinList(property.getMVEntries()));
            }
        }

        tag = message.getNamedPropertyTag(0x8520);
        if (tag != 1) {
            MapiProperty property = message.getProperties().get_Item(tag);
            if (property != null && property.getDataType() == 0x0102) {
                // A parse failure is swallowed, so the options are returned with whatever voting
                // state they held before the call.
                try {
                    options.parseVotingButtons(property.getData());
                } catch (Exception exception) {
                }
            }
        }

        return options;
    }

    private static String joinList(IGenericList<Object> list) {
        String categories = StringHelper.Empty;
        for (int i = 0; i < list.size(); i++) {
            // The first entry uses one format and later entries another, chosen purely by
            // position; an empty list yields the empty string.
            String format = (i == 0) ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {});
            categories = StringHelper.format(format, new Object[] { categories, list.get_Item(i) });
        }
        return categories;
    }

    // Finds the category name in the named property string stream and builds its property tag from the matching entry.
    private static void resolveCategoryProperty(MapiMessageItemBase itemBase, int dataType, long[] resolvedPropertyId) {

        // 1 is stored first as the not-found result, so every early return leaves the caller with
        // 1.
        long id = 0x1;
        resolvedPropertyId[0] = id;

        // Reads the mapping's string stream at 0x00040102 and decodes it to text before searching
        // for the category name.
        byte[] entries = itemBase.getNamedPropertyMapping().getProperties().get_Item(0x00040102L).getData();
        String stringData = TextEncoding.getInstance().getString(entries);

        if (StringHelper.isNullOrEmpty(stringData)) {
            return;
        }

        int startIndex = StringHelper.indexOf(stringData, categoryPropertyName, 0, (short) 4);
        if (startIndex == 1) {
            return;
        }

        // The match position is doubled and reduced by 4 to give the offset the entry records are
        // compared with; a name found at position 10 gives 16.
        int index = 2 * startIndex - 4;
        entries = itemBase.getNamedPropertyMapping().getProperties().get_Item(0x00030102L).getData();

        // Each 8-byte record is read as a 32-bit value at offset 0 and 16-bit values at offsets 4
        // and 6; a partial trailing record is dropped by the integer division.
        int count = entries.length / 8;

        for (int i = 0; i < count; i++) {

            int offset = i * 8;
            long network = BitConverter.toUInt32(entries, offset);
            long reserved = BitConverter.toUInt16(entries, offset + 4);

            // A record matches when bit 0 of its first 16-bit value is set and its 32-bit value
            // equals the computed offset; the loop does not stop, so the last match decides the
            // tag.
            if ((reserved & 1) == 1 && ((network & 0xFFFFFFFFL) == index)) {
                reserved = BitConverter.toUInt16(entries, offset + 6);
                // The high 16 bits hold 0x8000 OR'd with the record's second 16-bit value and the
                // low 16 bits hold dataType; a value of 5 with 0x101f gives 0x8005101F.
                long datatypeID = (((0x8000 | reserved) << 16) | dataType) & 0xFFFFFFFFL;
                resolvedPropertyId[0] = datatypeID;
            }
        }
    }

    private static boolean containsCategory(MapiMessageItemBase itemBase, long tag, String category) {
        // Callers must pass a bound tag, since the property is fetched and iterated without a null
        // check; entries are compared exactly.
        for (Object value : itemBase.getProperties().get_Item(tag).getMVEntries()) {
            if (StringHelper.equals((String) value, category)) {
                return true;
            }
        }

        return false;
    }

    private static void removePropertyIfPresent(MapiMessage message, long key) {
        // Checks before removing, so absent keys leave the collection untouched.
        if (message.getProperties().containsKey(key)) {
            message.getProperties().remove(key);
        }
    }

    private static void removeNamedProperty(MapiMessage message, long namedTag) {
        // Translates a named id to its tag and removes the property only when the tag is bound,
        // that is, not 1.
        long key = message.getNamedPropertyTag((int) namedTag);
        if (key != 1) {
            removePropertyIfPresent(message, key);
        }
    }

    private static void clearCategoryProperty(MapiMessage message, String namedTag) {
        // Same as removeNamedProperty, but the tag is looked up by property name.
        long key = message.getNamedPropertyTagByName(namedTag);
        if (key != 1) {
            removePropertyIfPresent(message, key);
        }
    }

    private static void setFlagProperties(MapiMessage message, String flagRequest, long flags, boolean completed) {
        // The request text is written only when non-empty, so a null request keeps any stored text
        // while the status fields are still updated.
        if (!StringHelper.isNullOrEmpty(flagRequest)) {
            message.setStringPropertyForStore(flagRequest, 0x8530, commonGuid.clone());
        }

        setFlagStatus(message, 0, flags, completed);
    }

    private static void setFlagStatus(MapiMessage message, int propStatus, long flags, boolean completed) {
        // The only caller passes 0, so the named status 0x85C0 is written as 0 on every flag
        // update.
        message.setIntProperty(propStatus, 0x85C0, commonGuid.clone());

        // A zero flag set leaves 0x0e2b0003 as it was instead of writing 0.
        if ((flags & 0xFFFFFFFFL) != 0) {
            message.setPropertyLong(0x0e2b0003, flags & 0xFFFFFFFFL);
        }

        // Completion goes through markAsCompleted, which also stamps the current UTC time and
        // turns the reminder-set boolean off; otherwise 0x10900003 becomes 2.
        if (completed) {
            markAsCompleted(message);
        } else {
            message.setPropertyLong(0x10900003, 2);
        }
    }

    private static void setStartAndDueDates(MapiMessage message, DateTime startDate, DateTime dueDate) {
        // DateTime.MinValue means "no date", so the task-GUID property is removed instead of set.
        if (DateTime.op_Inequality(startDate, DateTime.MinValue)) {
            // Only year, month and day are kept, so a start at 14:30 on some day is stored as
            // midnight of that day.
            DateTime startDateOnly = new DateTime(startDate.getYear(), startDate.getMonth(), startDate.getDay());
            // Each date is stored twice: the midnight value relabelled as UTC without shifting,
            // under the task GUID, and the midnight value converted to UTC, under the common GUID.
            message.setDateTimeProperty(toUtcKind(startDateOnly), 0x8104, taskGuid.clone());
            message.setDateTimeProperty(startDateOnly.toUniversalTime().Clone(), 0x8516, commonGuid.clone());
        } else {
            removeNamedProperty(message, 0x8104);
        }

        if (DateTime.op_Inequality(dueDate, DateTime.MinValue)) {
            DateTime dueDateOnly = new DateTime(dueDate.getYear(), dueDate.getMonth(), dueDate.getDay());
            message.setDateTimeProperty(toUtcKind(dueDateOnly), 0x8105, taskGuid.clone());
            message.setDateTimeProperty(dueDateOnly.toUniversalTime().Clone(), 0x8517, commonGuid.clone());
        } else {
            removeNamedProperty(message, 0x8105);
        }
    }

    private static void setReminderDate(MapiMessage message, DateTime reminderDate) {
        // A real reminder sets the reminder-set boolean true and stores the time converted to UTC;
        // when bit 8 is set the unconverted time also goes to 0x00300040.
        if (DateTime.op_Inequality(reminderDate, DateTime.MinValue)) {
            message.setBooleanNamedProperty(true, 0x8503L, commonGuid.clone());
            message.setDateTimeProperty(reminderDate.toUniversalTime().Clone(), 0x8502, commonGuid.clone());

            if ((message.getFlags() & 8) == 8) {
                message.setPropertyDateTime(0x00300040L, reminderDate.Clone());
            }
        } else if (message.getNamedPropertyTag(0x8503) != 1) {
            message.setBooleanProperty(false, 0x8503, commonGuid.clone());
        }
    }

    private static DateTime toUtcKind(DateTime dt) {
        // specifyKind changes only the kind label and keeps the clock time, unlike the
        // toUniversalTime conversion used for the second date copy.
        return DateTime.specifyKind(dt.Clone(), 1L);
    }

}
