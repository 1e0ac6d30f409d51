/*
 * Holds one URL with a category and a preferred marker, plus equality, hashing and ordering rules.
 * Equality compares the formatted toString text of category and href, hashing uses href alone, and
 * ordering compares href only.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 * URL of the possible event source.*/
public class Url implements Comparable<Url> {
    /**
     * Get/Set preferred property for Url
     *
     * @return Returns prefered url
     */
    private boolean prefered;
    public final boolean getPrefered() {
        return prefered;
    }
    public final void setPrefered(boolean value) {
        prefered = value;
    }

    /**
     * Get/Set Location URL category.*/
    private UrlCategory category;
    public final UrlCategory getCategory() {
        return category;
    }
    public final void setCategory(UrlCategory value) {
        category = value;
    }

    /**
     * Get/Set Actual URL*/
    private String href;
    public final String getHref() {
        return href;
    }
    public final void setHref(String value) {
        href = value;
    }


    /**
     * Returns the category and URL as a string.*/
    @Override
    public String toString() {
        return StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{getCategory(), getHref()});
    }

    /**
     * Serves as hash function for a particular type.*/
    @Override
    public int hashCode() {
        // A null href hashes to 0.
        return getHref() == null ? 0 : getHref().hashCode();
    }

    /**
     * Comparer-style overload that throws on null instead of returning a hash.
     */
    public int hashCode(Url obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        return obj.hashCode();
    }

    /**
     * Checks equality of two Url objects.
     */
    public final boolean equals(Url obj) {
        if (obj == null) {
            return false;
        }

        // Two Urls are equal when their formatted category-and-href text matches; the prefered
        // flag plays no part.
        return StringHelper.areEqual(this.toString(), obj.toString());
    }

    public final boolean equals(Url x, Url y) {
        // Covers the case where both arguments are null before the null checks that follow.
        if (Url.op_Equality(x, y)) {
            return true;
        }

        if (x == null || y == null) {
            return false;
        }

        return x.equals(y);
    }

    public static boolean op_Equality(Url x, Url y) {
        // Two nulls are equal; one null and one non-null are not.
        if (x == null && y == null) {
            return true;
        }

        if (x != null && y != null) {
            return x.equals(y);
        }

        return false;
    }

    public static boolean op_Inequality(Url x, Url y) {
        return !Url.op_Equality(x, y);
    }

    @Override
    public int compareTo(Url pn) {
        // Any Url sorts after null; otherwise the order follows href, compared with the default
        // flags from EncodingHelper.
        if (pn == null) {
            return 1;
        }

        return StringHelper.compare(getHref(), pn.getHref(), EncodingHelper.getDefaultFlags());
    }
}
