/*
 * Holds a filter condition written in a quote-delimited query language, plus an optional order-by
 * string and an options map. The public constructors check each non-empty string with isValidQuery
 * and store the output of normalizeQuery, or throw; the internal constructors can instead store
 * text as given, or build one condition from a template. writeXml and writeOrderBy turn a stored
 * string into a node tree through parseQuery and addCondition, then emit the root's fields and
 * value. readXml goes the other way, parsing XML and rebuilding the condition with
 * buildQueryString. Equality compares only the condition and order-by strings.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Map;

/**
 * <p>Defines <em>Search</em> condition in Query Language. <em>Query
 * Language</em> is special language used for filtering queries.
 * Query validity can be tested with {@link #isValidQuery(String)}.</p>
 */
public class MailQuery {
    /**
     * Condition text: the normalized form when validated in a constructor, the raw text otherwise,
     * and text rebuilt from XML after readXml; null when only order-by or options were given.
     */
    private String query;
    /**
     * Order-by text, checked by the same grammar as the condition and serialized through the same
     * writeQuery path.
     */
    private String orderBy;
    /**
     * Stored exactly as passed, never validated, and ignored by both equals overloads.
     */
    private Map<String, Object> options;

    /**
     * Marker that parseQuery looks for at the very start of a query; the word after it becomes a
     * root field rather than part of a condition.
     */
    private static final String prefix = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Template filled with field name, operator and value, in that order, by the three-argument
     * constructor and by buildQueryString.
     */
    private static final String conditionFormat = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Same slots as conditionFormat plus a fourth for the raw options text.
     */
    private static final String conditionFormatWithParams = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Validates and normalizes, so malformed text throws InvalidOperationException here rather
     * than later.
     */
    public MailQuery(String queryString) {
        this(queryString, true);
    }

    public MailQuery(String queryString, String orderByString) {
        this(queryString, orderByString, true);
    }

    MailQuery() {
    }

    MailQuery(String query, boolean exceptionIfInvalid) {
        this(query, null, exceptionIfInvalid);
    }

    MailQuery(String query, String orderBy, boolean exceptionIfInvalid) {
        this(query, orderBy, null, exceptionIfInvalid);
    }

    /**
     * Throws only when query, orderBy and options are all empty; any one of them is enough. With
     * exceptionIfInvalid false, both strings are kept verbatim, so such an instance may hold text
     * that isValidQuery would reject.
     */
    MailQuery(String query, String orderBy, Map<String, Object> options, boolean exceptionIfInvalid) {
        if (StringHelper.isNullOrEmpty(query) && StringHelper.isNullOrEmpty(orderBy) && (options == null || options.size() == 0)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        this.options = options;
        if (exceptionIfInvalid) {
            // An empty string skips validation and leaves the field null rather than storing an
            // empty normalized string.
            if (!StringHelper.isNullOrEmpty(query)) {
                if (isValidQuery(query)) {
                    this.query = normalizeQuery(query);
                } else {
                    throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
                }
            }
            if (!StringHelper.isNullOrEmpty(orderBy)) {
                if (isValidQuery(orderBy)) {
                    this.orderBy = normalizeQuery(orderBy);
                } else {
                    throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
                }
            }
        } else {
            this.query = query;
            this.orderBy = orderBy;
        }
    }

    /**
     * Initializes a new instance of the {@code MailQuery} class.
     *
     * @param fieldName The name of the search field.
     * @param value The value to compare the field with.
     * @param comparsionOperator The comparison operator.
     * @throws ArgumentNullException Thrown when <paramref name="fieldName"></paramref> is <c>null</c>, or
     * empty.
     * @throws ArgumentNullException Thrown when <paramref name="comparsionOperator"></paramref> is <c>null</c>, or
     * empty.
     */
    MailQuery(String fieldName, String value, String comparsionOperator) {
        // Builds exactly one condition from its parts without calling isValidQuery; only the field
        // name and operator are checked, and the value may be null or empty.
        if (StringHelper.isNullOrEmpty(fieldName)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(comparsionOperator)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        this.query = StringHelper.format(conditionFormat, new Object[]{fieldName, comparsionOperator, value});
    }

    MailQuery(String fieldName, String value, String comparsionOperator, String options) {
        if (StringHelper.isNullOrEmpty(fieldName)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(comparsionOperator)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // The options text goes into the template unparsed, so its key/value syntax is not checked
        // here.
        this.query = StringHelper.format(conditionFormatWithParams, new Object[]{fieldName, comparsionOperator, value, options});
    }

    /**
     * Returns search condition query string schema.
     *
     * @return Always {@code null}.
     */
    public final com.aspose.email.internal.xml.QuerySchema getSchema() {
        return null;
    }

    /**
     * Reads the query from XML.
     *
     * @param xmlReader The XML reader.
     */
    void readXml(final com.aspose.email.internal.xml.XmlReader xmlReader) {
        if (xmlReader == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // Moves onto the first node, which must be named Tokens.ROOT; any other name throws
        // InvalidOperationException.
        xmlReader.read();
        if (!Tokens.ROOT.equals(xmlReader.getName())) {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // The element's text is itself XML. It is parsed into a separate document, and the group
        // node selected from it is turned back into query text. Only the condition is replaced;
        // orderBy and options keep their earlier values.
        String string = xmlReader.readValue();
        com.aspose.email.internal.xml.XmlDocument factory = new com.aspose.email.internal.xml.XmlDocument();
        factory.parse(string);
        query = StringHelper.trim(buildQueryString(factory.parseFilter(StringHelper.format(
                ResourceStringDecoder.decode(new byte[]{}), new Object[]{Tokens.ROOT, Tokens.GROUP}))));
    }

    /**
     * Writes the query to XML.
     *
     * @param xmlWriter The XML writer.
     */
    void writeXml(com.aspose.email.internal.xml.XmlWriter xmlWriter) {
        writeQuery(xmlWriter, query);
    }

    /**
     * Write the OrderBy to XML.
     *
     * @param xmlWriter The XML writer.
     */
    void writeOrderBy(com.aspose.email.internal.xml.XmlWriter xmlWriter) {
        writeQuery(xmlWriter, orderBy);
    }

    private void writeQuery(com.aspose.email.internal.xml.XmlWriter xmlWriter, String query1) {
        if (xmlWriter == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // A null string is treated as empty, which yields a root with no groups, so only the
        // root's value is written.
        com.aspose.email.internal.xml.XmlNode filter = parseQuery(query1);
        if (filter != null) {
            // Root fields, such as the prefixed command or a top-level logical operator, are
            // written as attributes before the root's value.
            com.aspose.email.internal.xml.XmlNode content = filter.getChild(Tokens.ROOT);
            for (com.aspose.email.internal.xml.XmlAttribute field : content.getFields()) {
                xmlWriter.writeField(field.getName(), field.getValue());
            }
            xmlWriter.writeValue(content.getValue());
        }
    }

    /**
     * Gets the query string.
     *
     * @return The query.
     */
    String getQuery() {
        return query;
    }

    void setQuery(String value) {
        query = value;
    }

    /**
     * Gets the order by query string.
     *
     * @return The order by query.
     */
    public final String getOrderByString() {
        return orderBy;
    }

    /**
     * Gets the options.
     *
     * @return The options.
     */
    Map<String, Object> getOptions() {
        return this.options;
    }

    /**
     * Determines whether the specified {@code MailQuery} is
     * equal to this instance.
     *
     * @param other The {@code MailQuery} to compare.
     * @return True if objects are equals, false otherwise.
     */
    public final boolean equals(MailQuery other) {
        // Options take no part in the comparison, so queries with different option maps can be
        // equal.
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        return StringHelper.equals(this.getQuery(), other.getQuery()) && StringHelper.equals(this.getOrderByString(),
                other.getOrderByString());
    }

    /**
     * Calculates the hash code for the object.
     *
     * @return A hash code.
     */
    @Override
    public int hashCode() {
        // The same value for every instance keeps hashing consistent with equals, whatever the two
        // strings hold.
        return 1;
    }

    /**
     * Returns a <c>String</c> that represents this instance.
     *
     * @return A <c>String</c> that represents this instance.
     */
    @Override
    public String toString() {
        // Returns null when the instance was created from order-by or options alone.
        return query;
    }

    /**
     * Determines whether the specified <c>Object</c> is equal to this instance.
     *
     * @param other The <c>Object</c> to compare with the current
     * <c>Object</c>.
     * @return <c>true</c> if the specified <c>Object</c> is equal to this instance;
     * otherwise, <c>false</c>.
     */
    @Override
    public boolean equals(Object other) {
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        // Non-MailQuery arguments fail this cast check and compare unequal; a MailQuery goes to
        // the typed overload.
        MailQuery objQuery = TypeCast.as(other, MailQuery.class);
        return objQuery != null && equals(objQuery);
    }

    /**
     * Determines whether the specified query string is valid.
     *
     * @param query The query string.
     * @return True if query string is in valid format.
     */
    static boolean isValidQuery(String query) {
        // A null argument throws instead of returning false.
        ArgumentChecks.checkNotNull(query, ResourceStringDecoder.decode(new byte[]{}));
        // Each condition uses four unescaped quotes: the field name sits between quotes 1 and 2,
        // the operator text between 2 and 3, and the value between 3 and 4. The running quote
        // count decides which check runs at each quote.
        int quotesNumber = 0, roundBrancketsCounter = 0;
        com.aspose.email.internal.ae.TextBuilder tempTextBuilder = new com.aspose.email.internal.ae.TextBuilder();
        char ch;
        for (int i = 0; i < query.length(); i++) {
            switch ((ch = query.charAt(i))) {
                case '\'':
                    // A doubled quote stands for one literal quote, so it is not counted and
                    // cannot open or close a part.
                    if (i + 1 < query.length() && query.charAt(i + 1) == '\'') {
                        // doubled quote stands for one quote character
                        tempTextBuilder.append(ch);
                        i++;
                        break;
                    }
                    quotesNumber++;
                    // Quotes 2, 4, 6 and so on close a field name or value. The collected text is
                    // discarded, so names and values are never inspected.
                    if (quotesNumber != 0 && ((quotesNumber % 2 == 0) || (quotesNumber % 4) == 0)) {
                        // reset builder after a closing quote
                        tempTextBuilder = new com.aspose.email.internal.ae.TextBuilder(StringHelper.EMPTY);
                    } else if (quotesNumber != 1 && (quotesNumber - 1) % 4 == 0) {
                        // only a logical operator may stand between two conditions
                        tempTextBuilder.replace("(", StringHelper.EMPTY);
                        tempTextBuilder.replace(")", StringHelper.EMPTY);
                        // At quotes 5, 9 and so on a new condition opens. The text since the
                        // previous value, stripped of brackets and trimmed, must be exactly & or
                        // |. For ('a' = 'b') & ('c' = 'd'), the fifth quote sees " & " and passes.
                        String logicalOperator = StringHelper.trim(tempTextBuilder.toString());
                        if (!"&".equals(logicalOperator) && !"|".equals(logicalOperator)) {
                            return false;
                        }
                        tempTextBuilder = new com.aspose.email.internal.ae.TextBuilder();
                    } else if (quotesNumber != 1 && (quotesNumber - 1) % 2 == 0) {
                        // At quotes 3, 7 and so on a value opens, so the builder holds the
                        // operator text. It is split into an operator and an optional parameter
                        // part, and a third piece is allowed only if it is empty.
                        String[] splittedString = StringHelper.split(StringHelper.trim(tempTextBuilder.toString()),
                                ResourceStringDecoder.decode(new byte[]{}));

                        if (splittedString.length > 3) {
                            return false; // too many parts
                        }

                        // a third part must be empty
                        if (splittedString.length == 3 && !StringHelper.equals(splittedString[2], StringHelper.EMPTY)) {
                            return false;
                        }
                        // testing comparison operator
                        String attributeID = StringHelper.trim(splittedString[0]);
                        if (!ComparisonOperators.EQUAL_KEYWORD.equals(attributeID) && !ComparisonOperators.NOT_EQUAL_KEYWORD.equals(attributeID)
                                && !"=".equals(attributeID) && !">".equals(attributeID) && !">=".equals(attributeID) && !"<".equals(attributeID) && !"<="
                                .equals(attributeID) && !ComparisonOperators.EQUAL_ALIAS.equals(attributeID) && !ComparisonOperators.NOT_EQUAL_ALIAS.equals(attributeID) && !"!=".equals(attributeID)
                                && !ComparisonOperators.LIKE_KEYWORD.equals(attributeID) && !ComparisonOperators.NOT_LIKE_KEYWORD.equals(attributeID)) {
                            return false;
                        }

                        // testing attribute value
                        String finalValue = splittedString.length > 1 ? StringHelper.trim(
                                StringHelper.trimEnd(StringHelper.trimStart(splittedString[1], new char[]{}), new char[]{})) : StringHelper.EMPTY;
                        // Parameters are allowed only with the equality operators and !=. They
                        // must parse into key/value pairs that include Tokens.DATA_TYPE, whose
                        // value must match one of two accepted type names under the default
                        // comparison flags.
                        if (!StringHelper.isNullOrEmpty(finalValue) && ("=".equals(attributeID)
                                || ComparisonOperators.EQUAL_KEYWORD.equals(attributeID)
                                || ComparisonOperators.EQUAL_ALIAS.equals(attributeID)
                                || "!=".equals(attributeID))) {
                            Dictionary<String, String> myDictionary = new Dictionary<String, String>();
                            if (!parseParameters(finalValue, myDictionary)) {
                                return false;
                            }
                            if (!myDictionary.containsKey(Tokens.DATA_TYPE)) {
                                return false;
                            }

                            String data_type = myDictionary.get_Item(Tokens.DATA_TYPE);
                            if (data_type == null) {
                                data_type = StringHelper.EMPTY;
                            }
                            if (!StringHelper.equals(data_type, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper
                                            .getDefaultFlags())
                                    && !StringHelper.equals(data_type, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper
                                    .getDefaultFlags())) {
                                return false;
                            }

                        } else if (!StringHelper.equals(finalValue, StringHelper.EMPTY)) {
                            // Any other operator, such as > or a like keyword, fails if it carries
                            // parameter text.
                            return false;
                        }
                        // reset buider
                        tempTextBuilder = new com.aspose.email.internal.ae.TextBuilder();
                    }
                    break;
                case '(':
                    // Brackets are counted everywhere, including inside quoted names and values.
                    roundBrancketsCounter++;
                    break;
                case ')':
                    roundBrancketsCounter--;
                    // A closing bracket with no opener before it fails at once, even if the totals
                    // would balance later.
                    if (roundBrancketsCounter < 0) {
                        return false;
                    }
                    break;
                default:
                    tempTextBuilder.append(ch);
                    break;
            }
        }

        // Brackets must balance at the end.
        if (roundBrancketsCounter != 0) {
            return false;
        }
        // The quote count must be a non-zero multiple of four: at least one whole condition and
        // none left open. For example, 'a' = 'b' passes with four quotes, while 'a' = 'b' & 'c'
        // fails with six.
        if (quotesNumber == 0 || quotesNumber % 4 != 0) {
            return false;
        }
        return true;
    }

    /**
     * Splits the text into entries, then splits each entry into exactly two pieces, adding the
     * trimmed key and value. An entry without exactly two pieces returns false, and pairs added
     * before it stay in the dictionary. Null or empty text returns true and adds nothing.
     */
    private static boolean parseParameters(String options, Dictionary<String, String> parameters) {
        if (StringHelper.isNullOrEmpty(options)) {
            return true;
        }

        String[] tmp = StringHelper.split(options, new char[]{}, (short) 1);
        for (String tmp2 : tmp) {
            String[] key_value = StringHelper.split(StringHelper.trim(tmp2), new char[]{}, (short) 1);
            if (key_value.length != 2) {
                return false;
            }
            parameters.addItem(StringHelper.trim(key_value[0]), StringHelper.trim(key_value[1]));
        }
        return true;
    }

    /**
     * Rebuilds the query from brackets, logical operators and whole quoted conditions, dropping
     * whitespace between them while keeping each condition's inner text, spaces included. For
     * example, ('a' = 'b') becomes ('a' = 'b'): the condition is collected from its first to its
     * fourth quote and flushed at the closing bracket.
     */
    static String normalizeQuery(String query) {
        com.aspose.email.internal.ae.TextBuilder builder = new com.aspose.email.internal.ae.TextBuilder(StringHelper.EMPTY);
        com.aspose.email.internal.ae.TextBuilder tempBuilder = new com.aspose.email.internal.ae.TextBuilder(StringHelper.EMPTY);
        int quotsCounter = 0;
        boolean isQuot = false;
        boolean isTerminating = false;
        query = StringHelper.trim(query);
        // Input not already enclosed in brackets at both ends is wrapped with a template first.
        if (!StringHelper.startsWith(query, "(") || !StringHelper.endsWith(query, ")")) {
            query = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{query});
        }
        for (int i = 0; i < query.length(); i++) {
            char ch = query.charAt(i);
            switch (ch) {
                case '&':
                case '|':
                    // A finished condition waiting in tempBuilder is flushed through the template
                    // before the operator is appended.
                    if (isTerminating && !isQuot) {
                        builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{tempBuilder}));
                        isTerminating = false;
                    }
                    builder.append(ch);
                    break;

                case '\'':
                    // Inside an open condition, a doubled quote is kept as two quotes so it stays
                    // escaped; outside a condition, both characters are dropped.
                    if (i + 1 < query.length() && query.charAt(i + 1) == '\'') {
                        i++;
                        if (!isQuot || isTerminating) {
                            break;
                        }
                        tempBuilder.append(ch).append(ch);
                        break;
                    }
                    quotsCounter++;
                    if (isQuot && !isTerminating) {
                        tempBuilder.append(ch);
                    }
                    // Quotes 1, 5, 9 and so on start a condition, restarting tempBuilder with that
                    // quote.
                    if (!isQuot && (quotsCounter - 1) % 4 == 0) {
                        isQuot = true;
                        tempBuilder = new com.aspose.email.internal.ae.TextBuilder(CharHelper.fromChar(ch));
                    }
                    // Quotes 4, 8 and so on end a condition. isTerminating holds it until the next
                    // &, | or ) decides how it is appended.
                    if (quotsCounter != 0 && quotsCounter % 4 == 0 && isQuot) {
                        isQuot = false;
                        isTerminating = true;
                    }
                    break;

                case '(':
                    builder.append(ch);
                    break;

                case ')':
                    if (isTerminating && !isQuot) {
                        // A condition right after an opening bracket is appended as is; one after
                        // a logical operator goes through the template.
                        if (!StringHelper.endsWith(builder.toString(), "&") && !StringHelper.endsWith(builder.toString(),
                                "|")) {
                            builder.append((Object) tempBuilder);
                        } else {
                            builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{tempBuilder}));
                        }
                        isTerminating = false;
                    }
                    builder.append(ch);
                    break;

                default:
                    // Characters outside conditions, such as spaces between brackets and
                    // operators, are dropped.
                    if (isQuot && !isTerminating) {
                        tempBuilder.append(ch);
                    }
                    break;
            }
        }

        // Handles a condition still pending at the end because no closing bracket or operator
        // followed it.
        if (isTerminating && !isQuot) {
            if (StringHelper.equals(builder.toString(), StringHelper.EMPTY) || StringHelper.endsWith(
                    builder.toString(), "&") || StringHelper.endsWith(builder.toString(), "|")) {
                builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{tempBuilder}));
            }
        }
        return builder.toString();
    }

    /**
     * Walks the query character by character, building a tree: each unquoted ( adds a Tokens.GROUP
     * child and descends, and each ) attaches the buffered condition to the current group and
     * climbs back. For (('a'='b')&('c'='d')), the outer group gets the AND operator and each inner
     * group gets one condition. The document is returned, and writeQuery reads it from its
     * Tokens.ROOT child.
     */
    private com.aspose.email.internal.xml.XmlNode parseQuery(String query) {
        com.aspose.email.internal.xml.XmlDocument factory = new com.aspose.email.internal.xml.XmlDocument();
        factory.init(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
        com.aspose.email.internal.xml.XmlNode node = factory
                .wrap(factory.createNode(Tokens.ROOT));
        com.aspose.email.internal.ae.TextBuilder tempBuilder = new com.aspose.email.internal.ae.TextBuilder(
                StringHelper.EMPTY);
        int startPoint = 0, i = 0;
        boolean isQuot = false;
        String tmpQuery = query;
        if (tmpQuery == null) {
            tmpQuery = "";
        }
        if (StringHelper.startsWith(tmpQuery, prefix)) {
            // The word after the prefix, taken from the second space-separated piece, becomes a
            // root field named by the prefix.
            String command = StringHelper.split(tmpQuery, ' ')[1];
            com.aspose.email.internal.xml.XmlAttribute field = factory.createField(prefix);
            field.setValue(command);
            node.getFields().addField(field);
            // Counts the prefix, the command and two separating characters; the loop skips that
            // many characters before parsing.
            startPoint = prefix.length() + command.length() + 2;
        }
        int quotCounter = 0;
        for (i = 0; i < tmpQuery.length(); i++) {
            char ch = tmpQuery.charAt(i);

            // skip the prefix part
            if ((startPoint - 1) >= 0) {
                startPoint--;
                continue;
            }
            switch (ch) {
                case '(':
                    // While inside quotes, brackets and logical operators are literal text.
                    if (isQuot) {
                        tempBuilder.append(ch);
                        break;
                    }
                    if (node != null) {
                        node = node.addChild(factory.createNode(Tokens.GROUP));
                    }
                    break;

                case ')':
                    if (isQuot) {
                        tempBuilder.append(ch);
                        break;
                    }
                    // getParent can reach beyond the root on unbalanced input, so node may become
                    // null and later structure is ignored.
                    if (node != null) {
                        addCondition(node, factory, StringHelper.trim(tempBuilder.toString()));
                        node = node.getParent();
                    }
                    tempBuilder = new com.aspose.email.internal.ae.TextBuilder(StringHelper.EMPTY);
                    break;

                case '&':
                case '|':
                    if (isQuot) {
                        tempBuilder.append(ch);
                        break;
                    }
                    if (node != null && node.getFields() != null) {
                        // An | is stored as an empty operator value, which buildQueryString maps
                        // back to |.
                        node.getFields().addField(factory.createField(Tokens.OPERATOR)).setValue(ch == '&' ? Tokens.AND
                                : ""
                        );
                    }
                    break;

                default:
                    // Quote example for 'it''s': the first quote opens; the first inner quote is
                    // followed by a quote and stays open; the second inner quote comes at count 3,
                    // which is odd, and stays open; the final quote follows s, closes, and resets
                    // the count.
                    if (ch == '\'') {
                        quotCounter++;
                        if (!isQuot && i + 1 < tmpQuery.length()) {
                            isQuot = true;
                        } else if (isQuot && isQuoteEnd(tmpQuery, i, quotCounter)) {
                            isQuot = !isQuot;
                            if (!isQuot) {
                                quotCounter = 0;
                            }
                        }
                    }
                    // Every character, quotes included, goes into the buffer, which addCondition
                    // splits again later.
                    tempBuilder.append(ch);
                    break;
            }
        }
        return factory;
    }

    /**
     * Decides whether a quote inside an open quoted run closes it. It is treated as a close when
     * it is the last character, or when it neither precedes nor follows another quote. When it
     * follows a quote, an even running count closes.
     */
    private boolean isQuoteEnd(String query, int i, int quotNumber) {
        if (i + 1 >= query.length()) {
            return true;
        }

        if (i + 1 < query.length()) {
            if (query.charAt(i + 1) == '\'') {
                return false;
            }
        }

        if (query.charAt(i - 1) != '\'') {
            return true;
        }

        if (i - 1 >= 0) {
            if (query.charAt(i - 1) == '\'') {
                if (quotNumber % 2 == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Splits one condition's text on quotes into non-empty trimmed pieces, then records key name,
     * operator, typed parameters and value as fields of the given group. A doubled quote inside an
     * open quote becomes one literal quote character.
     */
    private void addCondition(com.aspose.email.internal.xml.XmlNode node, com.aspose.email.internal.xml.XmlDocument factory, String data) {
        if (node == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (factory == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(data)) {
            return;
        }

        List<String> values = new List<String>();
        com.aspose.email.internal.ae.TextBuilder tempBuilder = new com.aspose.email.internal.ae.TextBuilder();
        boolean isQuot = false; // is quot open
        for (int i = 0; i < data.length(); i++) {
            char ch = data.charAt(i);
            if (ch == '\'') {
                // A quote toggles the open state unless it is the first of a doubled pair inside
                // an open quote. Each toggle ends the current piece, and empty pieces are skipped.
                if (i + 1 >= data.length() || data.charAt(i + 1) != '\'' || !isQuot) {
                    isQuot = !isQuot;
                    String tmpStr = StringHelper.trim(tempBuilder.toString());
                    if (!StringHelper.isNullOrEmpty(tmpStr)) {
                        values.addItem(tmpStr);
                    }
                    tempBuilder.setLength(0);
                    continue;
                }
                i++;
            }
            tempBuilder.append(ch);
        }

        // For 'a' = 'b' the pieces are a, = and b. For 'a' = '' the empty value is skipped,
        // leaving two pieces and an empty Tokens.VALUE.
        String[] optPairs = values.toArray(new String[0]);
        if (node.getFields() == null) {
            return;
        }
        node.getFields().addField(factory.createField(Tokens.KEY_NAME)).setValue(optPairs[0]); // KeyName

        com.aspose.email.internal.xml.XmlAttribute attribVal = node.getFields().addField(factory.createField(Tokens.CONDITION)); // Condition
        // The operator text splits into the operator itself and an optional parameter part.
        String[] temp = StringHelper.split(StringHelper.trim(optPairs[1]), new char[]{}, (short) 1);
        attribVal.setValue(StringHelper.trim(temp[0]));
        if (temp.length > 1) {
            Dictionary<String, String> parameters = new Dictionary<String, String>();
            parseParameters(StringHelper.trim(temp[1]), parameters);
            for (KeyValuePair<String, String> keyValuePair : parameters) {
                String key = keyValuePair.getKey();
                // keyMapper picks which parameters become fields: index 0 gives Tokens.DATA_TYPE
                // and index 1 gives Tokens.OPTION. Any other key is dropped.
                switch (keyMapper.getIndex(key)) {
                    case 0:
                        node.getFields().addField(factory.createField(Tokens.DATA_TYPE)).setValue(keyValuePair.getValue());
                        break;
                    case 1:
                        node.getFields().addField(factory.createField(Tokens.OPTION)).setValue(keyValuePair.getValue());
                        break;
                }
            }
        }

        node.getFields().addField(factory.createField(Tokens.VALUE)).setValue(optPairs.length != 2 ? optPairs[2] : StringHelper.EMPTY); // Value
    }

    /**
     * Turns a node back into text. A node with an operator field joins its children's text with &
     * or |, and a node with a key name becomes one condition. A node with neither yields an empty
     * string.
     */
    private String buildQueryString(com.aspose.email.internal.xml.XmlNode filter) {
        if (filter == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        String queryString = StringHelper.EMPTY;

        com.aspose.email.internal.ae.TextBuilder query = new com.aspose.email.internal.ae.TextBuilder();

        if (filter.getFields() == null) {
            return queryString;
        }
        if (filter.getFields().getField(Tokens.OPERATOR) != null) {
            String ind = filter.getFields().getField(Tokens.OPERATOR).getValue();

            query.append("(");
            if (Tokens.AND.equals(ind) || "".equals(ind)) {
                String added_ind = Tokens.AND.equals(ind) ? "&" : "|";
                for (com.aspose.email.internal.xml.XmlNode child : filter.getChildren()) {
                    // The first child is appended directly after the opening bracket; each later
                    // child is prefixed with the operator through a template.
                    if ("(".equals(query.toString())) {
                        query.append(buildQueryString(child));
                    } else {
                        query.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                new Object[]{added_ind, buildQueryString(child)}));
                    }
                }
            }
            // The joined children are trimmed and wrapped by another template.
            queryString = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trim(query.toString())});
        } else if (filter.getFields().getField(Tokens.KEY_NAME) != null) {
            String keyValue = StringHelper.EMPTY;
            String conditionValue = StringHelper.EMPTY;
            String value = StringHelper.EMPTY;

            if (filter.getFields().getField(Tokens.KEY_NAME) != null) {
                keyValue = filter.getFields().getField(Tokens.KEY_NAME).getValue();
            }

            if (filter.getFields().getField(Tokens.CONDITION) != null) {
                conditionValue = filter.getFields().getField(Tokens.CONDITION).getValue();
            }

            if (filter.getFields().getField(Tokens.VALUE) != null) {
                value = filter.getFields().getField(Tokens.VALUE).getValue();
            }

            // Only key name, operator and value are written back; Tokens.DATA_TYPE and
            // Tokens.OPTION fields are not part of the rebuilt text.
            String tmpValue = StringHelper.format(conditionFormat, new Object[]{keyValue, conditionValue, value});

            queryString = StringHelper.concat(queryString, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{tmpValue}));
        }

        return queryString;
    }

    /**
     * Maps parameter keys to the indexes that addCondition switches on: 0 for the first key and 1
     * for the second.
     */
    private static final ExtensionTable keyMapper = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
