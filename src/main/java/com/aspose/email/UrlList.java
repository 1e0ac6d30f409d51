package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/**
 * Provides the list of web addresses of a contact: the business and personal home pages,
 * the FTP site, the profile and custom addresses.
 */
public class UrlList implements Iterable<Url> {
    private final List<Url> items = new List<Url>();

    /**
     * Gets the number of addresses.
     */
    public final int size() {
        return items.size();
    }

    /**
     * Gets the address at the given index.
     */
    public final Url get_Item(int index) {
        // The index is passed to the list unchecked.
        return items.get_Item(index);
    }

    /**
     * Adds an address.
     *
     * @param value The address.
     */
    public final void add(Url value) {
        items.addItem(value);
    }

    public final IGenericEnumerator<Url> iterator() {
        return items.iterator();
    }

    /**
     * Gets or sets the business home page (the first address of the work category).
     */
    public final String getBusinessHomePage() {
        return getHref(UrlCategory.getWork());
    }

    public final void setBusinessHomePage(String value) {
        setHref(UrlCategory.getWork(), value);
    }

    /**
     * Gets or sets the personal home page (the first address of the home category).
     */
    public final String getHomePage() {
        return getHref(UrlCategory.getHome());
    }

    public final void setHomePage(String value) {
        setHref(UrlCategory.getHome(), value);
    }

    /**
     * Gets or sets the FTP site (the first address of the FTP category).
     */
    public final String getFtp() {
        return getHref(UrlCategory.getFtp());
    }

    public final void setFtp(String value) {
        setHref(UrlCategory.getFtp(), value);
    }

    /**
     * Sets the profile address (the first address of the profile category).
     */
    public final void setProfile(String value) {
        setHref(UrlCategory.getProfile(), value);
    }

    /**
     * Returns the first address of the category, or null; other addresses of the same category are
     * not seen.
     */
    private Url find(UrlCategory category) {
        for (Url item : items) {
            if (UrlCategory.op_Equality(item.getCategory(), category)) {
                return item;
            }
        }
        return null;
    }

    private String getHref(UrlCategory category) {
        Url item = find(category);
        // Null when the category has no address.
        return item == null ? null : item.getHref();
    }

    // An empty value removes the address of the category.
    private void setHref(UrlCategory category, String value) {
        Url existing = find(category);
        // Null or empty removes only the first address of the category; any others stay.
        if (value == null || value.length() == 0) {
            if (existing != null) {
                items.removeItem(existing);
            }
            return;
        }

        // A category with no address gets a new one, added at the end of the list.
        if (existing == null) {
            existing = new Url();
            existing.setCategory(category);
            items.addItem(existing);
        }
        // Only the first matching address is changed.
        existing.setHref(value);
    }
}
