/*
 * Collects mail search conditions and builds them into a single MailQuery. Each comparison field
 * is created with this builder as its owner. getQuery combines the queries held in the filter and
 * order lists and passes the shared parameter map along with them. The or method replaces its two
 * operands in the filter list with one combined query, so both operands should already be in the
 * list when they are joined. An optional text encoding, fixed at construction, has its upper-cased
 * name added to the filter when it is set.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class MailQueryBuilder {
    /**
     * Name-to-value map passed to every MailQuery that getQuery builds, and also exposed through
     * getParameters.
     */
    private final Map<String, Object> parameters = new HashMap<String, Object>();
    private final List<MailQuery> filterQueries1 = new List<MailQuery>();
    private final List<MailQuery> orderQueries1 = new List<MailQuery>();
    private final StringComparisonField __To = new StringComparisonField("", this);
    private final StringComparisonField __Text = new StringComparisonField(ResStringDecoder.decode(new byte[]{}), this);
    private final StringComparisonField __Bcc = new StringComparisonField(ResStringDecoder.decode(new byte[]{}), this);
    private final StringComparisonField __Body = new StringComparisonField(ResStringDecoder.decode(new byte[]{}), this);
    private final StringComparisonField __Cc = new StringComparisonField("", this);
    private final StringComparisonField __From = new StringComparisonField(ResStringDecoder.decode(new byte[]{}), this);
    private final StringComparisonField __Subject = new StringComparisonField(ResStringDecoder.decode(new byte[]{}), this);
    private final DateComparisonField __InternalDate = new DateComparisonField(ResStringDecoder.decode(new byte[]{}), this);
    private final DateComparisonField __SentDate = new DateComparisonField(ResStringDecoder.decode(new byte[]{}), this);
    /**
     * May be null. When it is null, buildFilter adds no encoding name to the filter.
     */
    private final TextEncoding encoding;

    public MailQueryBuilder() {
        // A null encoding means built filters carry no encoding name.
        this((TextEncoding) null);
    }

    public MailQueryBuilder(Charset defaultEncoding) {
        this(TextEncoding.fromCharset(defaultEncoding));
    }

    /**
     * Stores the value as given, null included. getDefaultEncoding converts it back to a Charset.
     */
    MailQueryBuilder(TextEncoding value) {
        this.encoding = value;
    }

    public final StringComparisonField getTo() {
        return this.__To;
    }

    public final StringComparisonField getText() {
        return this.__Text;
    }

    public final StringComparisonField getBcc() {
        return this.__Bcc;
    }

    public final StringComparisonField getBody() {
        return this.__Body;
    }

    public final StringComparisonField getCc() {
        return this.__Cc;
    }

    public final StringComparisonField getFrom() {
        return this.__From;
    }

    public final StringComparisonField getSubject() {
        return this.__Subject;
    }

    public final Charset getDefaultEncoding() {
        return TextEncoding.toCharset(getEncoding());
    }

    TextEncoding getEncoding() {
        return this.encoding;
    }

    public final DateComparisonField getInternalDate() {
        return this.__InternalDate;
    }

    public final DateComparisonField getSentDate() {
        return this.__SentDate;
    }

    final List<MailQuery> getFilterQueries() {
        return this.filterQueries1;
    }

    /**
     * Returns the same list as getFilterQueries, so changes made through either method show in
     * both.
     */
    final List<MailQuery> getQueries() {
        return getFilterQueries();
    }

    final List<MailQuery> getOrderQueries() {
        return this.orderQueries1;
    }

    /**
     * Both operands are checked for null before the filter list is touched, so a failed call
     * leaves the list unchanged. The "|" separator is passed to the format together with both
     * queries.
     */
    public MailQuery or(MailQuery query1, MailQuery query2) {
        if (query1 == null)
            throw new ArgumentNullException(ResStringDecoder.decode(new byte[]{}));
        if (query2 == null)
            throw new ArgumentNullException(ResStringDecoder.decode(new byte[]{}));

        // The operands are removed so that buildFilter does not also join them separately with
        // "&". Only the combined query added below stays.
        getFilterQueries().removeItem(query1);
        getFilterQueries().removeItem(query2);

        MailQuery orQuery = new MailQuery(
                StringHelper.format(ResStringDecoder.decode(new byte[]{}), new Object[]{query1, query2, "|"}), false);
        getFilterQueries().addItem(orQuery);
        return orQuery;
    }

    /**
     * Builds a new MailQuery from the lists as they are at the time of the call. Conditions added
     * later appear only in queries built after them.
     */
    public MailQuery getQuery() {
        return new MailQuery(buildFilter(), buildOrderBy(), this.parameters, false);
    }

    private String buildFilter() {
        String filterString = StringHelper.EMPTY;
        String mark = StringHelper.EMPTY;
        // With no filter queries the result is null, not an empty string.
        if (getFilterQueries() == null || getFilterQueries().size() == 0) {
            return null;
        } else if (getFilterQueries().size() == 1) {
            // A single query is used unwrapped, unless an encoding name has to be added around it.
            if (getEncoding() != null) {
                filterString = StringHelper.format(ResStringDecoder.decode(new byte[]{}),
                        new Object[]{StringHelper.toUpper(EncodingHelper.getName(getEncoding())),
                                getFilterQueries().get_Item(0).getQuery()});
            } else {
                filterString = getFilterQueries().get_Item(0).getQuery();
            }
        } else {
            // every query after the first one is joined with "&"
            for (MailQuery filterQuery : getFilterQueries()) {
                // mark is empty for the first query and becomes "&" once filterString has content;
                // it is never reset. For queries A, B and C the marks are "", "&" and "&".
                if (!StringHelper.isNullOrEmpty(filterString)) {
                    mark = "&";
                }
                filterString = StringHelper.concat(filterString, StringHelper.format(ResStringDecoder.decode(new byte[]{}),
                        new Object[]{mark, filterQuery}));
            }
            if (getEncoding() != null) {
                filterString = StringHelper.format(ResStringDecoder.decode(new byte[]{}),
                        new Object[]{StringHelper.toUpper(EncodingHelper.getName(getEncoding())), filterString});
            } else {
                // Unlike the single-query case, several joined queries are always wrapped, even
                // without an encoding.
                filterString = StringHelper.format(ResStringDecoder.decode(new byte[]{}), new Object[]{filterString});
            }
        }

        return filterString;
    }

    private String buildOrderBy() {
        String filterString = StringHelper.EMPTY;
        String mark = StringHelper.EMPTY;

        // With no ordering the result is null, so the query carries no order clause.
        if (getOrderQueries() == null || getOrderQueries().size() == 0) {
            return null;
        } else if (getOrderQueries().size() == 1) {
            // A single order clause is returned as it is, with no wrapping.
            return getOrderQueries().get_Item(0).getOrderByString();
        } else {
            // every order clause after the first one is joined with "&"
            for (MailQuery orderQuery : getOrderQueries()) {
                if (!StringHelper.isNullOrEmpty(filterString)) {
                    mark = "&";
                }

                filterString = StringHelper.concat(filterString, StringHelper.format(ResStringDecoder.decode(new byte[]{}),
                        new Object[]{mark, orderQuery.getOrderByString()}));
            }
            // Joined order clauses are wrapped, in the same way as joined filter queries.
            filterString = StringHelper.format(ResStringDecoder.decode(new byte[]{}), new Object[]{filterString});
        }

        return filterString;
    }

    Map<String, Object> getParameters() {
        return parameters;
    }
}
