package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/**
 * Provides the list of events of a contact: the birthday, the anniversary and custom events.
 */
public class EventList implements Iterable<CustomerEvent> {
    /**
     * The set methods keep at most one event per category, but add() does not check. The getters
     * use the first match.
     */
    private final List<CustomerEvent> items = new List<CustomerEvent>();

    /**
     * Gets the number of events.
     */
    public final int size() {
        return items.size();
    }

    /**
     * Gets the event at the given index.
     */
    public final CustomerEvent get_Item(int index) {
        return items.get_Item(index);
    }

    /**
     * Adds an event.
     *
     * @param value The event.
     */
    public final void add(CustomerEvent value) {
        items.addItem(value);
    }

    /**
     * Removes an event.
     *
     * @param value The event.
     * @return True if the event was in the list.
     */
    public final boolean remove(CustomerEvent value) {
        return items.removeItem(value);
    }

    public final IGenericEnumerator<CustomerEvent> iterator() {
        return items.iterator();
    }

    /**
     * Sets the date of the birthday; null removes the birthday.
     */
    final void setFirstEventDate(DateTime value) {
        setEventDate(EventCategory.getBirthday(), value);
    }

    /**
     * Sets the date of the anniversary; null removes the anniversary.
     */
    final void setSecondEventDate(DateTime value) {
        setEventDate(EventCategory.getAnniversary(), value);
    }

    // the birthday and the anniversary: the dates of the events of these categories, null when there is none
    final DateTime getBirthday() {
        return getEventDate(EventCategory.getBirthday());
    }

    final DateTime getAnniversary() {
        return getEventDate(EventCategory.getAnniversary());
    }

    final DateTime getBirthdayInternal() {
        return getBirthday();
    }

    final DateTime getAnniversaryInternal() {
        return getAnniversary();
    }

    final void setBirthday(DateTime value) {
        setFirstEventDate(value);
    }

    final void setWeddingAnniversary(DateTime value) {
        setSecondEventDate(value);
    }

    private DateTime getEventDate(EventCategory category) {
        // If add() stored two events of one category, the earlier one wins.
        for (CustomerEvent item : items) {
            if (EventCategory.op_Equality(item.getCategory(), category)) {
                return item.getDateTime();
            }
        }
        return null;
    }

    private void setEventDate(EventCategory category, DateTime value) {
        CustomerEvent existing = null;
        for (CustomerEvent item : items) {
            if (EventCategory.op_Equality(item.getCategory(), category)) {
                existing = item;
                break;
            }
        }

        // Null removes only the first event of the category.
        if (value == null) {
            if (existing != null) {
                items.removeItem(existing);
            }
            return;
        }

        // A missing event is created with the category and appended at the end.
        if (existing == null) {
            existing = new CustomerEvent();
            existing.setCategory(category);
            items.addItem(existing);
        }

        existing.setDateTime(value.Clone());
    }
}
