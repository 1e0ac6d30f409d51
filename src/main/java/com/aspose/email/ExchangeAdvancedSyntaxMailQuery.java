/*
 * Holds an Exchange mail query as one Advanced Query Syntax string, which getQuery, setQuery and
 * toString read or replace. The public constructor stores the given text unchanged. The package
 * constructor passes the raw text to the MailQuery base and rewrites it through parseQuery.
 * parseQuery walks the characters, tracks single-quoted runs with isQuoteEnd, and hands each
 * closed parenthesized clause to a QueryClause. A QueryClause picks a builder from where the
 * clause name sits in operatorNames and formats the operator and value into text; unsupported
 * names, operators or values throw AsposeInvalidOperationException.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * 
 * Advanced syntax query for Exchange
 */
public class ExchangeAdvancedSyntaxMailQuery extends MailQuery {
    
    /**
     * The advanced syntax query string represents an Advanced Query Syntax (AQS) over a Microsoft Exchange mailbox.
     */
    private String advancedSyntax;
    /**
     * Initializes a new instance of the ExchangeAdvancedSyntaxMailQuery class with the specified advanced syntax query string.
     * 
     * 
     * @param advancedSyntaxQueryString The advanced syntax query string represents an Advanced Query Syntax (AQS) over a Microsoft Exchange mailbox.
     */
    public ExchangeAdvancedSyntaxMailQuery(String advancedSyntaxQueryString) {
        // The text is kept exactly as given, with no parsing or validation, so a null argument
        // makes getQuery and toString return null.
        advancedSyntax = advancedSyntaxQueryString;
    }

    /**
     * The base class receives the raw text and validate flag first; only afterwards is the stored
     * string replaced by the parsed result, so getQuery returns the converted form.
     */
    ExchangeAdvancedSyntaxMailQuery(String queryString, boolean validate) {
        super(queryString, validate);
        advancedSyntax = parseQuery(queryString);
    }

    /**
     * Converts the query string into advanced syntax text, translating each parenthesized clause
     * and the '|' and '&' operators found outside quotes.
     */
    private String parseQuery(String queryString) {
        // token gathers the characters of the clause being read, while result gathers the output;
        // only result is returned.
        TextBuilder token = new TextBuilder(StringHelper.EMPTY);
        TextBuilder result = new TextBuilder(StringHelper.EMPTY);
        int quoteCount = 0;
        int charIndex = 0;
        boolean inQuote = false;
        int length = queryString.length();
        for (int i = 0; i < length; i++) {
            char ch = queryString.charAt(i);
            if (charIndex++ < 0) {
                continue;
            }
            switch (ch) {
                case '\'':
                    quoteCount++;
                    // An opening quote starts a quoted run only if it is not the last character; a
                    // later quote ends the run only when isQuoteEnd agrees, and quoteCount
                    // restarts at zero after each run.
                    if ((!inQuote && i + 1 < queryString.length()) || (inQuote && isQuoteEnd(queryString, i, quoteCount))) {
                        inQuote = !inQuote;
                        if (!inQuote) {
                            quoteCount = 0;
                        }
                    }
                    // Quote characters are always kept in the token, so a quoted value reaches the
                    // clause builders with its quotes around it.
                    token.append(ch);
                    break;
                case '(':
                    if (inQuote) {
                        token.append(ch);
                    } else {
                        // Outside quotes an opening parenthesis goes straight to the output, so
                        // grouping is kept as written; inside quotes it is part of the value.
                        result.append(ch);
                    }
                    break;
                case ')':
                    if (!inQuote) {
                        // Whitespace left in token from between clauses, such as the spaces around
                        // an operator, is removed here before the split.
                        String tokenValue = StringHelper.trim(token.toString());
                        if (!StringHelper.equals(tokenValue, StringHelper.EMPTY)) {
                            // The token splits into at most three parts, so a value with spaces
                            // stays whole: for (X = 'a b') the parts are X, = and 'a b'. A token
                            // with fewer than three words makes temp[1] or temp[2] throw
                            // ArrayIndexOutOfBoundsException.
                            String[] temp = tokenValue.split("\\s+", 3);
                            result.append(new QueryClause(temp[0]).evaluate(temp[1], temp[2]));
                        }
                        result.append(")");
                        // The token is only cleared here, so text after the last closing
                        // parenthesis never reaches the output.
                        token = new TextBuilder(StringHelper.EMPTY);
                    } else {
                        token.append(ch);
                    }
                    break;
                case '|':
                    if (inQuote) {
                        token.append(ch);
                    } else {
                        // Outside quotes the '|' character is not copied but replaced by a fixed
                        // string; inside quotes it stays a literal part of the value.
                        result.append(zblb.a(new byte[]{}));
                    }
                    break;
                case '&':
                    if (inQuote) {
                        token.append(ch);
                    } else {
                        // Same handling as '|': outside quotes a fixed string replaces the '&',
                        // inside quotes it is kept as a literal.
                        result.append(zblb.a(new byte[]{}));
                    }
                    break;
                default:
                    token.append(ch);
                    break;
            }
        }

        return result.toString();
    }

    /**
     * Decides whether the quote at position i closes a quoted run. A quote followed by another
     * quote is an escaped pair and does not close it. Tracing 'it''s': the quote after t is
     * followed by a quote, so it does not close; the next quote has a quote before it and
     * quoteCount 3 is odd, so it does not close; the final quote follows s, so it closes.
     */
    private boolean isQuoteEnd(String queryString, int i, int quoteCount) {
        if (i + 1 >= queryString.length()) {
            return true;
        }
        if (i + 1 < queryString.length() && queryString.charAt(i + 1) == '\'') {
            // next character is also a quote
            return false;
        }
        if (queryString.charAt(i - 1) != '\'') {
            return true;
        }
        if (i - 1 >= 0 && queryString.charAt(i - 1) == '\'' && quoteCount % 2 == 0) {
            return true;
        }
        return false;
    }

    /**
     * One lookup table serves both clause names and operators. QueryClause uses the positions up
     * to 17 for clause names, and the builders use positions 18 to 25 for operators. Position 19
     * is "=", 21 is "!=", 22 is "<=", 23 is "<", 24 is ">" and 25 is ">=".
     */
    private static final ExtensionTable operatorNames = new ExtensionTable(
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        "",
        zblb.a(new byte[]{}),
        "",
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        zblb.a(new byte[]{}),
        "=",
        zblb.a(new byte[]{}),
        "!=",
        "<=",
        "<",
        ">",
        ">=");

    /**
     * Turns one clause name into a builder chosen once in the constructor; evaluate then applies
     * it to an operator and value.
     */
    private static class QueryClause {
        private final ClauseEvaluator evaluator;
        private final String fieldName;

        private abstract static class ClauseEvaluator extends MulticastDelegate {
            public abstract String apply(final String operator, final String value);
        }

        /**
         * Set only for clause position 15; it is read only to choose an argument in the text
         * builder's error message.
         */
        private boolean negated;

        public QueryClause(String clause) {
            // Clause positions are grouped by builder: 0 to 10 use buildValueClause, 11 uses
            // buildEnumClause, 12 to 14 use buildDateClause, and 15 to 17 use buildTextClause. A
            // name not found in any case falls to the default and throws.
            switch (operatorNames.indexOf(clause)) {
                case 0:
                    // An empty fieldName makes buildValueClause leave out the ":" separator, so
                    // only the operator and value are written.
                    fieldName = StringHelper.EMPTY;
                    evaluator = new ClauseEvaluator() {
                        @Override
                        public String getDelegateId() {
                            return zblb.a(new byte[]{});
                        }

                        @Override
                        public String apply(String operator, String value) {
                            return buildValueClause(operator, value);
                        }
                    };
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    // Positions 1 to 14 and 15 keep the clause text itself, normalized, as the
                    // field name, whereas 16 and 17 use fixed names.
                    fieldName = StringHelper.normalize(clause);
                    evaluator = new ClauseEvaluator() {
                        @Override
                        public String getDelegateId() {
                            return zblb.a(new byte[]{});
                        }

                        @Override
                        public String apply(String operator, String value) {
                            return buildValueClause(operator, value);
                        }
                    };
                    break;
                case 11:
                    fieldName = StringHelper.normalize(clause);
                    evaluator = new ClauseEvaluator() {
                        @Override
                        public String getDelegateId() {
                            return zblb.a(new byte[]{});
                        }

                        @Override
                        public String apply(String operator, String value) {
                            return buildEnumClause(operator, value);
                        }
                    };
                    break;
                case 12:
                case 13:
                case 14:
                    fieldName = StringHelper.normalize(clause);
                    evaluator = new ClauseEvaluator() {
                        @Override
                        public String getDelegateId() {
                            return zblb.a(new byte[]{});
                        }

                        @Override
                        public String apply(String operator, String value) {
                            return buildDateClause(operator, value);
                        }
                    };
                    break;
                case 15:
                    fieldName = StringHelper.normalize(clause);
                    negated = true;
                    evaluator = new ClauseEvaluator() {
                        @Override
                        public String getDelegateId() {
                            return zblb.a(new byte[]{});
                        }

                        @Override
                        public String apply(String operator, String value) {
                            return buildTextClause(operator, value);
                        }
                    };
                    break;
                case 16:
                    fieldName = zblb.a(new byte[]{});
                    evaluator = new ClauseEvaluator() {
                        @Override
                        public String getDelegateId() {
                            return zblb.a(new byte[]{});
                        }

                        @Override
                        public String apply(String operator, String value) {
                            return buildTextClause(operator, value);
                        }
                    };
                    break;
                case 17:
                    fieldName = zblb.a(new byte[]{});
                    evaluator = new ClauseEvaluator() {
                        @Override
                        public String getDelegateId() {
                            return zblb.a(new byte[]{});
                        }

                        @Override
                        public String apply(String operator, String value) {
                            return buildTextClause(operator, value);
                        }
                    };
                    break;
                default:
                    throw new AsposeInvalidOperationException(StringHelper
                        .format(zblb.a(new byte[]{}), new Object[]{clause}));
            }
        }

        /**
         * Delegates to the evaluator chosen by the constructor, so the result depends only on the
         * clause name's table position, the operator and the value.
         */
        public final String evaluate(String operator, String value) {
            return evaluator.apply(operator, value);
        }

        private String buildValueClause(String operator, String value) {
            switch (operatorNames.indexOf(operator)) {
                case 18:
                    // The separator is ":" only when fieldName is not empty; each of the four
                    // accepted operators uses its own format string with the same three arguments.
                    return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, StringHelper.equals(fieldName, StringHelper.EMPTY) ? StringHelper.EMPTY : ":", value});
                case 19:
                    return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, StringHelper.equals(fieldName, StringHelper.EMPTY) ? StringHelper.EMPTY : ":", value});
                case 20:
                    return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, StringHelper.equals(fieldName, StringHelper.EMPTY) ? StringHelper.EMPTY : ":", value});
                case 21:
                    return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, StringHelper.equals(fieldName, StringHelper.EMPTY) ? StringHelper.EMPTY : ":", value});
                default:
                    throw new AsposeInvalidOperationException(StringHelper
                        .format(zblb.a(new byte[]{}), new Object[]{operator}));
            }
        }

        private String buildTextClause(String operator, String value) {
            // Text clauses accept "=", "!=", "<=", "<", ">" and ">="; any other operator throws.
            switch (operatorNames.indexOf(operator)) {
                case 19:
                    return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, value});
                case 21:
                    return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, value});
                case 22:
                    return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, value});
                case 23:
                    return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, value});
                case 24:
                    return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, value});
                case 25:
                    return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, value});
                default:
                    throw new AsposeInvalidOperationException(StringHelper
                        .format(zblb.a(new byte[]{}), new Object[]{operator,
                            negated ? zblb.a(new byte[]{}) : zblb.a(new byte[]{})}));
            }
        }

        private String buildDateClause(String operator, String value) {
            // The value must match one of two fixed strings under comparison mode 5 before the
            // operator is checked. After that only "=" and "!=" are accepted; any other value
            // throws, whatever the operator.
            if (StringHelper.equals(value, zblb.a(new byte[]{}), (short) 5) || StringHelper.equals(value, zblb.a(new byte[]{}), (short) 5)) {
                switch (operatorNames.indexOf(operator)) {
                    case 19:
                        return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, value});
                    case 21:
                        return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, value});
                    default:
                        throw new AsposeInvalidOperationException(StringHelper
                            .format(zblb.a(new byte[]{}), new Object[]{operator}));
                }
            } else {
                throw new AsposeInvalidOperationException(StringHelper
                    .format(zblb.a(new byte[]{}), new Object[0]));
            }
        }

        private String buildEnumClause(String operator, String value) {
            // The value must equal the name of a SearchItemType constant under the same comparison
            // mode as buildDateClause. The first match is then checked for "=" or "!=".
            String[] itemTypes = com.aspose.email.system.Enum.getNames(TypeCast.toType(SearchItemType.class));
            for (String itemType : itemTypes) {
                if (StringHelper.equals(value, itemType, (short) 5)) {
                    switch (operatorNames.indexOf(operator)) {
                        case 19:
                            return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, value});
                        case 21:
                            return StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, value});
                        default:
                            throw new AsposeInvalidOperationException(StringHelper
                                .format(zblb.a(new byte[]{}), new Object[]{operator}));
                    }
                }
            }
            // Reached only when no SearchItemType name matched the value.
            throw new AsposeInvalidOperationException(StringHelper
                .format(zblb.a(new byte[]{}), new Object[0]));
        }
    }

    /**
     * Gets the query text.
     * 
     */
    @Override
    String getQuery() {
        // Returns the stored string, which is the parsed form when the package constructor built
        // this query.
        return this.advancedSyntax;
    }

    @Override
    void setQuery(String value) {
        // Replaces the stored string directly; nothing is parsed, so the value is used as given.
        this.advancedSyntax = value;
    }

    /**
     * This method does not currently support XML serialization.
     * 
     * @param reader XmlReader
     */
    @Override
    public void readXml(XmlReader reader) {
        // Always throws, so this query cannot be read from XML.
        throw new NotImplementedException(zblb.a(new byte[]{}));
    }

    /**
     * This method does not currently support XML serialization.
     * 
     * @param writer XmlWriter
     */
    @Override
    public void writeXml(XmlWriter writer) {
        // Always throws, so this query cannot be written to XML.
        throw new NotImplementedException(zblb.a(new byte[]{}));
    }

    /**
     * Returns a text representation of the AQS query.
     * 
     * @return String  - A String that represents this MailQuery.
     */
    @Override
    public String toString() {
        // Returns the same string as getQuery.
        return advancedSyntax;
    }
}
