package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.hu.TypeCast;

/**
 * IMAP Search Options determines what kind of search the server performs.
 * Two ESearchOptions are combined with a bitwise OR when used with the +
 * operator. ESearchOptions then writes out the search field options building
 * query with the currently selected folder if used
 */
public class ESearchOptions extends QueryField {

    private static final ESearchOptions notDefined = new ESearchOptions(0);

    private static final ESearchOptions min = new ESearchOptions(1);
    private static final ESearchOptions max = new ESearchOptions(2);

    private static final ESearchOptions bitFour = new ESearchOptions(4);
    private static final ESearchOptions bitEight = new ESearchOptions(8);

    ESearchOptions() {
        this(0, null);
    }

    ESearchOptions(int flags) {
        this(flags, null);
    }

    ESearchOptions(int flags, MailQueryBuilder builder) {
        super(ByteStrings.decode(new byte[]{}), builder);
        this.flags = flags;
    }

    /**
     * Not defined search options.
     *
     * @return
     */
    public final ESearchOptions getNotDefined() {
        return notDefined;
    }

    /**
     * Min is used.
     *
     * @return
     */
    public static ESearchOptions getMin() {
        return min;
    }

    /**
     * Max is used.
     *
     * @return
     */
    public static ESearchOptions getMax() {
        return max;
    }

    private final int flags;
    private MailQuery query;


    /**
     * Combines the search options and form a query to use them in a search
     * criteria.
     *
     * @param val1 The first search options to combine
     * @param val2 The second search options to combine
     * @return
     */
    public static ESearchOptions op_Addition(ESearchOptions val1,
                                             ESearchOptions val2) {
        if ((val1 != null && val2 != null)) {
            if (val1.owner == null) {
                val1.owner = val2.owner;
            }
            if (val2.owner == null) {
                val2.owner = val1.owner;
            }

            int i = val1.flags | val2.flags;
            return new ESearchOptions(i, val1.owner);
        } else {
            throw new AsposeException("Parameter can not be null");
        }
    }

    /**
     * Gets the two search options different to each other and produces a query
     * search term for them.
     *
     * @param val1 The first search options
     * @param val2 The search options to remove
     * @return
     */
    public static ESearchOptions op_Subtraction(ESearchOptions val1,
                                                ESearchOptions val2) {
        if ((val1 != null && val2 != null)) {
            if (val1.owner == null) {
                val1.owner = val2.owner;
            }
            if (val2.owner == null) {
                val2.owner = val1.owner;
            }

            int i = val1.flags ^ (val1.flags & val2.flags);
            return new ESearchOptions(i, val1.owner);
        } else {
            throw new AsposeException("Parameter can not be null");
        }
    }

    /**
     * Compares the operands to determine they are the same.
     *
     * @param val1 The first search options to compare
     * @param val2 The second search options to compare
     * @return
     */
    public static boolean op_Equality(ESearchOptions val1, ESearchOptions val2) {
        if (val1 == null && val2 == null) {
            return true;
        } else if ((val1 != null && val2 == null) || val1 == null) {
            return false;
        }
        return (val1.flags == val2.flags);
    }

    /**
     * Compares the operands to see whether they are different.
     *
     * @param val1 The first search options to compare
     * @param val2 The second search options to compare
     * @return
     */
    public static boolean op_Inequality(ESearchOptions val1, ESearchOptions val2) {
        if (val1 == null && val2 == null) {
            return false;
        } else if ((val1 != null && val2 == null) || val1 == null) {
            return true;
        }
        return (val1.flags != val2.flags);
    }

    /**
     * Compares the object to current two ESearchOptions operand.
     *
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        if (!(TypeCast.isInstanceOf(obj, ESearchOptions.class))) {
            return false;
        }
        return op_Equality(this, (ESearchOptions) obj);
    }


    /**
     * Sets the owner and creates the query for the set search options.
     *
     * @param owner
     * @return
     */

    public final MailQuery createQuery(MailQueryBuilder owner) {
        this.owner = owner;
        return createQuery();
    }


    /**
     * Creates the query for the set search options, replaces the previously
     * created one in the owner's filter queries and returns a copy of it.
     *
     * @return
     */
    public final MailQuery createQuery() {
        if (query != null && (owner.getFilterQueries().containsItem(query))) {
            owner.getFilterQueries().removeItem(query);
        }
        query = null;
        String queryString = toString();
        if (StringHelper.isNullOrEmpty(queryString)) {
            return null;
        }
        query = new MailQuery(queryString, false);
        owner.getFilterQueries().addItem(query);
        return new MailQuery(queryString, false);
    }

    /**
     * Form the query for the search option
     *
     * @return
     */
    @Override
    public String toString() {
        TextBuilder res = new TextBuilder();
        if ((flags & 1) > 0) {
            res.append((res.length() > 0 ? " " : "")).append(ByteStrings.decode(new byte[]{}));
        }
        if ((flags & 2) > 0) {
            res.append((res.length() > 0 ? " " : "")).append(ByteStrings.decode(new byte[]{}));
        }
        if ((flags & 4) > 0) {
            res.append((res.length() > 0 ? " " : "")).append(ByteStrings.decode(new byte[]{}));
        }
        if ((flags & 8) > 0) {
            res.append((res.length() > 0 ? " " : "")).append(ByteStrings.decode(new byte[]{}));
        }
        if (res.length() > 0) {
            res.insert(0, StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{FieldName, "="})).
                    append("')");
        }
        return res.toString();
    }

}
