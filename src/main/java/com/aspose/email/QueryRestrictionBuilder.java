/*
 * Builds a restriction tree for a find request from a MailQuery. toRestriction writes the query as
 * XML under a root element, then walks that XML recursively in toExpression. Nodes with a field
 * and no logic go to toCondition, which maps the field through a lazily built, synchronized table
 * to a schema field URI. It then picks a comparison, containment, existence or negation node by
 * operator. Groups whose children all vanish disappear, and groups left with one child collapse
 * into that child, so the tree stays as shallow as the query allows.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsNotEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MultipleOperandBooleanExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a mail query into the restriction of a find request of the web service. The query is walked in
 * its XML form, as the other clients walk it: a group joins its children with "and" or "or", a condition
 * compares a field of the item with a constant. The fields are those of the query builders, each bound to
 * the field of the schema it stands for; a field without one is not supported.
 */
final class QueryRestrictionBuilder {

    /**
     * Wraps each field path in the element form that the path properties of comparison,
     * containment and existence expressions take.
     */
    private static final ObjectFactory FACTORY = ObjectFactory.getInstance();

    // the schema field of each field of the query builders, by the name the builder gives it; made on first use
    private static Map<String, UnindexedFieldURIType> fieldUris;

    private QueryRestrictionBuilder() {
    }

    // the restriction of the query; null when the query holds no condition
    static RestrictionType toRestriction(MailQuery query) {
        // A null expression means every group was empty, so the caller gets null instead of an
        // empty restriction.
        SearchExpressionType expression = toExpression(toXml(query));
        if (expression == null) {
            return null;
        }
        // The restriction holds exactly one top-level expression; several conditions reach it
        // already joined in a single And or Or.
        RestrictionType result = new RestrictionType();
        result.getExistsOrExcludesOrIsEqualTo().add(expression);
        return result;
    }

    // the XML form of the query: its root element, with the groups and conditions under it
    private static XmlNode toXml(MailQuery query) {
        XmlDocument document = new XmlDocument();
        MemoryStream buffer = new MemoryStream();
        try {
            XmlWriter writer = XmlWriter.create(buffer);
            writer.writeStartElement(MailQueryXmlNames.ROOT_ELEMENT);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();
            // The stream position sits at the end after writing, so it must go back to the start
            // or load would see no content.
            buffer.seek(0L, 0);
            document.load(buffer);
            writer.close();
        } finally {
            // Runs even when writeXml throws, so the buffer is released on both paths; the writer
            // is closed only on success.
            buffer.dispose();
        }
        return document.getDocumentElement();
    }

    private static SearchExpressionType toExpression(XmlNode node) {
        // A node without attributes yields no expression, so the loop over a parent's children
        // simply skips it.
        if (node == null || node.getAttributes() == null) {
            return null;
        }
        // A node with both a field and a logic attribute counts as a group, not as a condition.
        if (node.getAttributes().getNamedItem(MailQueryXmlNames.FIELD_ATTRIBUTE) != null
                && node.getAttributes().getNamedItem(MailQueryXmlNames.LOGIC_ATTRIBUTE) == null) {
            return toCondition(node);
        }
        // a group: its children joined by its logic; the root without one holds a single group
        XmlAttribute logic = node.getAttributes().getNamedItem(MailQueryXmlNames.LOGIC_ATTRIBUTE);
        // Only an explicit AND_LOGIC value or a missing logic gives And; any other logic value
        // gives Or.
        MultipleOperandBooleanExpressionType group = logic == null || MailQueryXmlNames.AND_LOGIC.equals(logic.getValue())
                ? new AndType() : new OrType();
        // Children are converted depth first, and only non-null results are kept.
        for (XmlNode child : node.getChildNodes()) {
            SearchExpressionType expression = toExpression(child);
            if (expression != null) {
                group.getSearchExpression().add(expression);
            }
        }
        // Collapses the group: with one child, for example a root holding a single group, that
        // child is returned as is.
        switch (group.getSearchExpression().size()) {
            case 0:
                return null;
            case 1:
                return group.getSearchExpression().get(0);
            default:
                return group;
        }
    }

    private static SearchExpressionType toCondition(XmlNode condition) {
        String field = attribute(condition, MailQueryXmlNames.FIELD_ATTRIBUTE);
        String operator = attribute(condition, MailQueryXmlNames.OPERATOR_ATTRIBUTE);
        String value = attribute(condition, MailQueryXmlNames.VALUE_ATTRIBUTE);
        // The value may be absent; equality and inequality below read an empty value as a test on
        // whether the field is set.
        if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(operator)) {
            throw new AsposeInvalidOperationException("A condition of the query has no field or no operator.");
        }
        // Keys are the FieldName strings of the query builders, the same names the query writes
        // into its XML.
        UnindexedFieldURIType uri = getFieldUris().get(field);
        if (uri == null) {
            throw new AsposeNotSupportedException("The field '{0}' is not supported in a restriction.", field);
        }
        // Only these three URIs carry dates; for them the value is parsed with the invariant
        // culture and rewritten as XML schema date text.
        if (uri == UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED || uri == UnindexedFieldURIType.ITEM_DATE_TIME_SENT
                || uri == UnindexedFieldURIType.ITEM_DATE_TIME_CREATED) {
            // Parsing happens for every operator on a date field, so an unparsable value fails
            // here before any operator is checked.
            DateTime date = DateTime.parse(value, CodePageFactory.getInvariantCulture()).Clone();
            value = toXmlDate(date);
            // Only the symbol "=" widens to a day; the equal keyword and alias fall through and
            // compare the exact instant.
            if ("=".equals(operator)) {
                // an equal date matches the whole day
                AndType day = new AndType();
                // Drops the time of day: a value of day D at 14:30 gives D 00:00 <= field < D+1
                // 00:00.
                date = date.getDate();
                day.getSearchExpression().add(compare(new IsGreaterThanOrEqualToType(), uri, toXmlDate(date)));
                day.getSearchExpression().add(compare(new IsLessThanType(), uri, toXmlDate(date.addDays(1.0))));
                return day;
            }
        }
        // Three spellings of equality are accepted: the symbol, a keyword and an alias.
        if ("=".equals(operator) || ComparisonOperators.EQUAL_KEYWORD.equals(operator)
                || ComparisonOperators.EQUAL_ALIAS.equals(operator)) {
            // an empty value asks for the field to be unset
            return StringHelper.isNullOrEmpty(value) ? not(exists(uri)) : compare(new IsEqualToType(), uri, value);
        }
        if ("!=".equals(operator) || ComparisonOperators.NOT_EQUAL_KEYWORD.equals(operator)
                || ComparisonOperators.NOT_EQUAL_ALIAS.equals(operator)) {
            // A not-equal test on an empty value turns into "the field exists".
            return StringHelper.isNullOrEmpty(value) ? exists(uri) : compare(new IsNotEqualToType(), uri, value);
        }
        // Ordering operators compare the raw string, or the XML date text for date fields.
        if ("<".equals(operator)) {
            return compare(new IsLessThanType(), uri, value);
        }
        if ("<=".equals(operator)) {
            return compare(new IsLessThanOrEqualToType(), uri, value);
        }
        if (">".equals(operator)) {
            return compare(new IsGreaterThanType(), uri, value);
        }
        if (">=".equals(operator)) {
            return compare(new IsGreaterThanOrEqualToType(), uri, value);
        }
        // Both containment operators read the optional case flag of the condition.
        if (QueryOperators.CONTAINS.equals(operator)) {
            return contains(uri, value, ignoresCase(condition));
        }
        if (QueryOperators.NOT_CONTAINS.equals(operator)) {
            return not(contains(uri, value, ignoresCase(condition)));
        }
        // Reached only when no operator above matched; nothing is built for it.
        throw new AsposeNotSupportedException("The operator '{0}' is not supported in a restriction.", operator);
    }

    /**
     * Callers reach this only after toExpression has checked that the node has attributes.
     */
    private static String attribute(XmlNode node, String name) {
        XmlAttribute attribute = node.getAttributes().getNamedItem(name);
        return attribute == null ? null : attribute.getValue();
    }

    // the optional flag of a condition tells whether the case is ignored; it is by default
    private static boolean ignoresCase(XmlNode condition) {
        // A one-element array lets tryParse write the parsed result back; it starts true so an
        // absent flag ignores case.
        boolean[] flag = {true};
        String text = attribute(condition, MailQueryXmlNames.FLAG_ATTRIBUTE);
        if (text != null) {
            BooleanFormatter.tryParse(text, flag);
        }
        return flag[0];
    }

    private static String toXmlDate(DateTime date) {
        // Converts through a java.util XML calendar so the constant uses the lexical date-time
        // form of XML schema.
        return DateTimeConverter2.toXmlCalendarViaJava(date).toXMLFormat();
    }

    private static PathToUnindexedFieldType path(UnindexedFieldURIType uri) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(uri);
        return path;
    }

    private static ConstantValueType constant(String value) {
        ConstantValueType constant = new ConstantValueType();
        // A null value becomes the empty string, so the constant always carries a value.
        constant.setValue(value == null ? StringHelper.EMPTY : value);
        return constant;
    }

    /**
     * Fills the path and constant of the comparison instance it is given and returns that same
     * instance; each caller passes a new one.
     */
    private static SearchExpressionType compare(TwoOperandExpressionType comparison, UnindexedFieldURIType uri, String value) {
        comparison.setPath(FACTORY.createFieldURI(path(uri)));
        comparison.setFieldURIOrConstant(new FieldURIOrConstantType());
        comparison.getFieldURIOrConstant().setConstant(constant(value));
        return comparison;
    }

    /**
     * Matches the constant anywhere in the field's text, either exactly or ignoring case.
     */
    private static SearchExpressionType contains(UnindexedFieldURIType uri, String value, boolean ignoreCase) {
        ContainsExpressionType result = new ContainsExpressionType();
        result.setPath(FACTORY.createFieldURI(path(uri)));
        result.setConstant(constant(value));
        result.setContainmentMode(ContainmentModeType.SUBSTRING);
        result.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE : ContainmentComparisonType.EXACT);
        return result;
    }

    /**
     * True for items on which the field is set; the callers negate it to test for an unset field.
     */
    private static SearchExpressionType exists(UnindexedFieldURIType uri) {
        ExistsType result = new ExistsType();
        result.setPath(FACTORY.createFieldURI(path(uri)));
        return result;
    }

    private static SearchExpressionType not(SearchExpressionType expression) {
        NotType result = new NotType();
        result.setSearchExpression(expression);
        return result;
    }

    /**
     * Synchronized so threads calling at the same time build the table once, and none sees a
     * half-filled map.
     */
    private static synchronized Map<String, UnindexedFieldURIType> getFieldUris() {
        if (fieldUris == null) {
            // Builder instances are made only to read the names they give their fields, so the
            // table stays in step with what the query writes.
            ExchangeQueryBuilder mail = new ExchangeQueryBuilder();
            ContactQueryBuilder contact = new ContactQueryBuilder();
            Map<String, UnindexedFieldURIType> map = new HashMap<String, UnindexedFieldURIType>();
            map.put(mail.getSubject().FieldName, UnindexedFieldURIType.ITEM_SUBJECT);
            map.put(mail.getBody().FieldName, UnindexedFieldURIType.ITEM_BODY);
            map.put(mail.getFrom().FieldName, UnindexedFieldURIType.MESSAGE_FROM);
            map.put(mail.getTo().FieldName, UnindexedFieldURIType.ITEM_DISPLAY_TO);
            map.put(mail.getCc().FieldName, UnindexedFieldURIType.ITEM_DISPLAY_CC);
            map.put(mail.getInternalDate().FieldName, UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
            map.put(mail.getSentDate().FieldName, UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
            map.put(mail.getMessageId().FieldName, UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
            map.put(mail.getItemSize().FieldName, UnindexedFieldURIType.ITEM_SIZE);
            map.put(mail.getContentClass().FieldName, UnindexedFieldURIType.ITEM_ITEM_CLASS);
            map.put(mail.getTaskStatus().FieldName, UnindexedFieldURIType.TASK_STATUS);
            // The contact fields come from the contact builder; creation time shares the date
            // handling of the received and sent dates.
            map.put(contact.getContactDisplayName().FieldName, UnindexedFieldURIType.CONTACTS_DISPLAY_NAME);
            map.put(contact.getContactCreationTime().FieldName, UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
            // Published only after every entry is in place.
            fieldUris = map;
        }
        return fieldUris;
    }
}
