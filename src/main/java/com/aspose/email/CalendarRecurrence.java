/*
 * Represents a recurrence pattern made of a start time and an end time, inclusion and exclusion
 * rules, explicit inclusion and exclusion dates, and override dates. The pattern can be parsed
 * from line-based text, read from XML through RecurrenceConverter, written back to text, or
 * expanded into sorted occurrence dates. Every generation overload ends in collectOccurrences,
 * which merges rule results, falls back to the start time, subtracts exclusions, adds explicit
 * dates, applies overrides and trims to a count. Every generation method except
 * generateOccurrencesFrom rejects a start time still at DateTime.MinValue. When
 * LicenseVerifier.getLicenseStatus() returns 0, the range-based paths clamp the range end to
 * upperBound.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;

public class CalendarRecurrence {
    /**
     * Initializes a new instance of the CalendarRecurrence class.
     */
    public CalendarRecurrence() {
    }

    /**
     * Initializes a new instance of the CalendarRecurrence class
     * from an iCalendar recurrence pattern.
     *
     * @param pattern The recurrence pattern.
     */
    public CalendarRecurrence(String pattern) {
        this();
        // Null is rejected before the text is normalized.
        ArgumentChecks.checkNotNull(pattern, ByteStrings.decode(new byte[]{}));
        pattern = TextDateUtil.stripSpaces(pattern);
        pattern = StringHelper.trim(pattern);
        String[] lines = StringHelper.split(pattern, '\n');
        // The three flags track whether the loop is inside an override block, an exclusion-date
        // block or an inclusion-date block; marker lines set them and closing lines further down
        // clear them, while key and overrideRule collect the two values of the current override
        // block.
        boolean inOverride = false;
        boolean inExDate = false;
        boolean inRDate = false;
        String key = StringHelper.EMPTY;
        String overrideRule = StringHelper.EMPTY;
        for (String line : lines) {
            // Marker lines only switch a flag and are otherwise skipped.
            if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                inOverride = true;
                continue;
            }
            if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                inExDate = true;
                continue;
            }
            if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                inRDate = true;
                continue;
            }

            // Rule, start, end and date lines are recognized only outside exclusion-date and
            // inclusion-date blocks; inside those blocks such lines fall through to the override
            // and closing checks.
            if (!inExDate && !inRDate) {
                if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                    // Each matching line is parsed into its own RecurrenceRule and appended, so
                    // several rule lines give several rules.
                    this.getRRules().add(RecurrenceRule.parse(line));
                    continue;
                }
                if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                    this.getExRules().add(RecurrenceRule.parse(line));
                    continue;
                }
                // For the start line the text after the last ':' must be non-empty or an exception
                // is thrown; a line without ':' leaves the start time unchanged. The
                // colon-separated value is also kept in overrideRule, and with no continue the
                // line is still tested against the checks below.
                if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                    String[] spl = StringHelper.split(line, ':');
                    if (spl.length > 1) {
                        String lastLine = spl[spl.length - 1];
                        if (StringHelper.isNullOrEmpty(lastLine)) {
                            throw new AsposeException(ByteStrings.decode(new byte[]{}));
                        }
                        this.setStartTime(TextDateUtil.parseDate(lastLine).Clone());
                    }
                    overrideRule = StringHelper.substring(line, StringHelper.lastIndexOf(line, ":", (short) 5) + 1);
                }

                // Unlike the start line, an empty value after the last ':' is ignored and the end
                // time keeps its previous value.
                if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                    String[] spl = StringHelper.split(line, ':');
                    if (spl.length > 1) {
                        String lastLine = spl[spl.length - 1];
                        if (!StringHelper.isNullOrEmpty(lastLine))
                            this.setEndTime(TextDateUtil.parseDate(lastLine).Clone());
                    }
                    continue;
                }
                // Repeated exclusion-date lines accumulate: the first creates the collection from
                // parseDates and later ones are appended with addRange.
                if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                    if (this.exDates == null) {
                        this.exDates = parseDates(line);
                    } else {
                        this.exDates.addRange(parseDates(line));
                    }
                    continue;
                }
                // Inclusion-date lines accumulate the same way into rDates.
                if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                    if (this.rDates == null) {
                        this.rDates = parseDates(line);
                    } else {
                        this.rDates.addRange(parseDates(line));
                    }
                    continue;
                }
            }

            // Inside an override block one prefix sets key and another sets overrideRule, each to
            // the text after the first ':'.
            if (inOverride) {
                if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                    key = StringHelper.substring(line, StringHelper.indexOf(line, ":", (short) 5) + 1);
                    continue;
                } else {
                    if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                        overrideRule = StringHelper.substring(line, StringHelper.indexOf(line, ":", (short) 5) + 1);
                        continue;
                    }
                }
            }
            // A closing line records an override only when key is non-empty and differs from
            // overrideRule; overrideRule is then parsed as a date into the lazily created
            // overrideDates. For example, key "A" with overrideRule "B" adds the date parsed from
            // B, while equal values add nothing. The state is reset either way, so the next block
            // starts empty.
            if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                if (key.length() != 0 && !StringHelper.equals(key, overrideRule)) {
                    if (this.overrideDates == null) {
                        this.overrideDates = new DateCollection();
                    }

                    this.overrideDates.addItem(TextDateUtil.parseDate(overrideRule).Clone());
                }

                inOverride = false;
                key = StringHelper.EMPTY;
                overrideRule = StringHelper.EMPTY;
            }

            // These closing lines end the exclusion-date and inclusion-date blocks, so later rule
            // and date lines are recognized again.
            if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                inExDate = false;
            }
            if (StringHelper.startsWith(line, ByteStrings.decode(new byte[]{}))) {
                inRDate = false;
            }
        }

        // A pattern with any inclusion or exclusion rule must have produced a start time;
        // otherwise construction fails here.
        if ((this.getRRules().size() != 0) || (this.getExRules().size() != 0)) {
            if (DateTime.op_Equality(this.startTime, DateTime.MinValue)) {
                throw new AsposeException(ByteStrings.decode(new byte[]{}));
            }
        }
    }

    /**
     * Generates all occurrences of the recurrence pattern.
     *
     * @return All occurrences defined by the recurrence rule.
     */
    public final DateCollection generateOccurrences() {
        // Runs from the start time to unboundedEnd through generateOccurrencesInRange, so both the
        // start-time check and the license clamp apply.
        return generateOccurrencesInRange(this.getStartTime().Clone(), unboundedEnd.Clone());
    }

    final DateCollection generateDefaultOccurrences() {
        if (DateTime.op_Equality(this.getStartTime(), DateTime.MinValue)) {
            throw new AsposeException(ByteStrings.decode(new byte[]{}));
        }

        // Covers the same range as generateOccurrences() but calls collectOccurrences directly, so
        // the range end is not clamped to upperBound.
        return collectOccurrences(this.getStartTime().Clone(), unboundedEnd.Clone(), Integer.MAX_VALUE);
    }

    /**
     * Generates the next specified number of occurrences starting with
     * the start date of the recurrence pattern.
     *
     * @param nNextOccurrences The maximum number of occurrences to generate.
     * @return Specified number of occurrences starting with the start date.
     */
    public final DateCollection generateOccurrences(int nNextOccurrences) {
        // The count is checked in generateNextOccurrencesInRange, so zero or a negative value
        // throws ArgumentOutOfRangeException, and the clamp applies there too.
        return generateNextOccurrencesInRange(this.getStartTime().Clone(), unboundedEnd.Clone(), nNextOccurrences);
    }

    final DateCollection generateNextOccurrences(int occurrences) {
        // A count of zero or less is rejected; unlike generateOccurrences(int), this path applies
        // no clamp to upperBound.
        if (occurrences <= 0) {
            throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        }

        if (DateTime.op_Equality(this.getStartTime(), DateTime.MinValue)) {
            throw new AsposeException(ByteStrings.decode(new byte[]{}));
        }

        return collectOccurrences(this.getStartTime().Clone(), CalendarRecurrence.unboundedEnd.Clone(), occurrences);
    }

    /**
     * Generates all occurrences of the recurrence pattern
     * between two date and time values.
     *
     * @param rangeStart The start date and time.
     * @param rangeEnd   The end date and time.
     * @return The calculated occurrences of the recurring pattern
     * between <SourceParameter>rangeStart</SourceParameter> and <SourceParameter>rangeEnd</SourceParameter> .
     */
    public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd) {
        // Both Date values are converted with DateTime.fromJava before the shared range logic
        // runs.
        return generateOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd));
    }

    DateCollection generateOccurrencesInRange(DateTime periodStart, DateTime periodEnd) {
        if (DateTime.op_Equality(this.getStartTime(), DateTime.MinValue)) {
            throw new AsposeException(ByteStrings.decode(new byte[]{}));
        }

        if (LicenseVerifier.getLicenseStatus() == 0 && DateTime.op_GreaterThan(periodEnd, CalendarRecurrence.upperBound)) {
            CalendarRecurrence.upperBound.CloneTo(periodEnd);
        }

        // Passing Integer.MAX_VALUE as the count lets limitOccurrences return every collected
        // date.
        return collectOccurrences(periodStart.Clone(), periodEnd.Clone(), Integer.MAX_VALUE);
    }

    final DateCollection generateOccurrencesFrom(DateTime end) {
        // Uses the start time as the range start and the given end, with no start-time check and
        // no clamp, so an unset start time is passed straight to the rules.
        return collectOccurrences(this.getStartTime().Clone(), end.Clone(), Integer.MAX_VALUE);
    }

    /**
     * Generates the specified number of occurrences that fall
     * between two dates.
     *
     * @param rangeStart       The start date.
     * @param rangeEnd         The end date.
     * @param nNextOccurrences The maximum number of occurrences to generate.
     * @return Returns the specified number of occurrences of
     * the recurring pattern that fall between <SourceParameter>rangeStart</SourceParameter> and <SourceParameter>rangeEnd</SourceParameter> .
     */
    public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd, int nNextOccurrences) {
        return generateNextOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd), nNextOccurrences);
    }

    /**
     * Checks run in a fixed order: the count, then the start time, then the license clamp on
     * periodEnd, and only then collection.
     */
    DateCollection generateNextOccurrencesInRange(DateTime periodStart, DateTime periodEnd, int occurrences) {
        if (occurrences <= 0) {
            throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        }

        if (DateTime.op_Equality(this.getStartTime(), DateTime.MinValue)) {
            throw new AsposeException(ByteStrings.decode(new byte[]{}));
        }

        if (LicenseVerifier.getLicenseStatus() == 0 && DateTime.op_GreaterThan(periodEnd, CalendarRecurrence.upperBound)) {
            CalendarRecurrence.upperBound.CloneTo(periodEnd);
        }

        return collectOccurrences(periodStart.Clone(), periodEnd.Clone(), occurrences);
    }

    /**
     * Builds the result in a fixed order: rule occurrences, a start-time fallback, removal of
     * exclusion-rule dates, addition of inclusion dates, removal of exclusion dates, override
     * replacement, then sorting and trimming. Later steps depend on this order; an exclusion date
     * also removes a matching inclusion date added just before.
     */
    private DateCollection collectOccurrences(DateTime periodStart, DateTime periodEnd, int occurrences) {
        DateCollection result = collectRuleOccurrences(getRRules(), periodStart.Clone(), periodEnd.Clone(), occurrences);
        // When the rules yield nothing, the start time itself counts as the single occurrence if
        // it lies inside the period, inclusive at both ends.
        if (result.size() == 0) {
            if (DateTime.op_GreaterThanOrEqual(getStartTime(), periodStart) && DateTime.op_LessThanOrEqual(getStartTime(), periodEnd)) {
                result.addItem(getStartTime().Clone());
            }
        }

        // With no exclusion rules, explicit dates or overrides, a result that already holds
        // exactly the requested count is final after sorting.
        if (isSimpleRecurrence() && result.size() == occurrences) {
            result.sort();
            return result;
        }

        DateCollection exclusions = new DateCollection();
        // Each exclusion rule is expanded over the same period and count as the inclusion rules,
        // and every date it yields is passed to removeItem on the result.
        for (int ex = 0; ex < getExRules().size(); ex++)
            exclusions.addRange(getExRules().get_Item(ex).getOccurrences(this.getStartTime().Clone(), periodStart.Clone(), periodEnd.Clone(), occurrences));

        for (int i = 0; i < exclusions.size(); i++)
            result.removeItem(exclusions.get_Item(i).Clone());

        // The collection is emptied and reused to gather exclusion dates without duplicates.
        exclusions.clear();

        // Each inclusion date not already present is added; this loop does not compare it with the
        // period.
        for (int i = 0; i < getRDates().size(); i++) {
            if (!result.containsItem(getRDates().get_Item(i).Clone())) {
                result.addItem(getRDates().get_Item(i).Clone());
            }
        }

        for (int i = 0; i < getExDates().size(); i++) {
            if (!exclusions.containsItem(getExDates().get_Item(i).Clone())) {
                exclusions.addItem(getExDates().get_Item(i).Clone());
            }
        }

        for (int i = 0; i < exclusions.size(); i++) {
            result.removeItem(exclusions.get_Item(i).Clone());
        }

        if (overrideDates != null && overrideDates.size() != 0 || result.size() < occurrences) {
            // Sorting first lets the override loop find, for each override date, the earliest
            // occurrence after it.
            result.sort();
            // Each override date replaces the first occurrence that comes after it
            for (int i = 0; overrideDates != null && i < overrideDates.size(); i++) {
                for (int j = 0; j < result.size(); j++) {
                    if (DateTime.op_LessThan(overrideDates.get_Item(i), result.get_Item(j))) {
                        result.set_Item(j, overrideDates.get_Item(i).Clone());
                        break;
                    }
                }
            }

            // limitOccurrences sorts again and keeps only the earliest dates up to the count.
            return limitOccurrences(result, occurrences);
        }

        return limitOccurrences(result, occurrences);
    }

    /**
     * Creates a CalendarRecurrence object from the specified iCalendar string.
     *
     * @param pattern An iCalendar recurrence string.
     * @return The specified iCalendar information in a recurrence object.
     */
    public static CalendarRecurrence fromiCalendar(String pattern) {
        // Delegates to the constructor, so the same parsing rules and exceptions apply.
        return new CalendarRecurrence(pattern);
    }

    /**
     * Creates a CalendarRecurrence object from an XML fragment
     * that specifies a recurrence pattern.
     *
     * @param xmlString An XML string that specifies the recurrence pattern.
     * @return The recurrence read from the XML.
     */
    public static CalendarRecurrence fromRecurrence(String xmlString) {
        XmlDocument reader = new XmlDocument();
        // The root element of the loaded document is what gets converted, so the fragment must be
        // well-formed XML with a single root.
        reader.loadXml(xmlString);
        return fromRecurrence(reader.getDocumentElement());
    }

    public static CalendarRecurrence fromRecurrence(XmlNode xmlElement) {
        // A new RecurrenceConverter is created on every call and performs the mapping from the
        // element.
        RecurrenceConverter converter = new RecurrenceConverter();
        return converter.convert(xmlElement);
    }

    /**
     * Generates an iCalendar representation of a CalendarRecurrence object,
     * including start time, recurring rules, exclusion rules and dates.
     *
     * @return The original CalendarRecurrence object as an iCalendar string.
     */
    public final String toiCalendar() {
        // Parts are joined in this order: start line, inclusion rules, exclusion rules, inclusion
        // dates, exclusion dates; empty rule lists and empty date lists contribute empty strings.
        String result = StringHelper.concat(new String[]{
                buildStartLine(),
                buildRuleLines(ByteStrings.decode(new byte[]{}), getRRules()),
                buildRuleLines(ByteStrings.decode(new byte[]{}), getExRules()),
                buildDateLines(ByteStrings.decode(new byte[]{}), getRDates()),
                buildDateLines(ByteStrings.decode(new byte[]{}), getExDates())
        });

        // Only one trailing '\n' is removed before stripNewlines processes the whole text.
        if (StringHelper.endsWith(result, "\n")) {
            result = StringHelper.substring(result, 0, result.length() - 1);
        }

        return TextDateUtil.stripNewlines(result);
    }

    /**
     * Gets the starting date and time of the event.
     *
     * @return The start date and time.
     */
    public final Date getStartDate() {
        return DateTime.toJava(this.getStartTime());
    }

    DateTime getStartTime() {
        // Returns the stored instance; callers in this class pass Clone() copies onward.
        return this.startTime;
    }

    public final void setStartDate(Date value) {
        this.setStartTime(DateTime.fromJava(value));
    }

    void setStartTime(DateTime value) {
        // The field reference is never replaced; the field is handed to value.CloneTo instead.
        value.CloneTo(this.startTime);
    }

    /**
     * Gets the ends date and time of the event.
     *
     * @return The end date and time.
     */
    public final Date getEndDate() {
        return DateTime.toJava(this.getEndTime());
    }

    DateTime getEndTime() {
        return this.endTime;
    }

    public final void setEndDate(Date value) {
        this.setEndTime(DateTime.fromJava(value));
    }

    void setEndTime(DateTime value) {
        value.CloneTo(this.endTime);
    }

    /**
     * Gets a list of recurring rules.
     *
     * @return A list of recurring rules.
     */
    public final RecurrenceRuleCollection getRRules() {
        // The list is created on first access, so this getter never returns null, and reading it
        // on an empty pattern allocates an empty collection.
        if (this.rRules == null) {
            this.rRules = new RecurrenceRuleCollection();
        }

        return this.rRules;
    }

    /**
     * Gets a list of exclusion rules.
     *
     * @return A list of exclusion rules.
     */
    public final RecurrenceRuleCollection getExRules() {
        if (this.exRules == null) {
            this.exRules = new RecurrenceRuleCollection();
        }

        return this.exRules;
    }

    /**
     * Gets a list of explicitly recurring dates.
     *
     * @return A list of explicitly recurring dates.
     */
    public final DateCollection getRDates() {
        if (this.rDates == null) {
            this.rDates = new DateCollection();
        }

        return this.rDates;
    }

    /**
     * Gets a list of explicit exclusion dates.
     *
     * @return A list of explicit exclusion dates.
     */
    public final DateCollection getExDates() {
        if (this.exDates == null) {
            this.exDates = new DateCollection();
        }

        return this.exDates;
    }

    /**
     * Merges each rule's occurrences in rule order, skipping dates already present. For example,
     * rules giving {a, b} and {b, c} with count 3 yield a, b, c; for a simple recurrence the
     * method returns as soon as the third distinct date is added.
     */
    private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rules, DateTime periodStart, DateTime periodEnd, int occurrences) {
        DateCollection result = new DateCollection();
        for (int ii = 0; ii < rules.size(); ii++) {
            DateCollection current = rules.get_Item(ii).getOccurrences(this.getStartTime().Clone(), periodStart.Clone(), periodEnd.Clone(), occurrences);
            for (int i = 0; i < current.size(); i++) {
                if (!result.containsItem(current.get_Item(i).Clone())) {
                    result.addItem(current.get_Item(i).Clone());
                }

                if (isSimpleRecurrence() && result.size() == occurrences) {
                    return result;
                }
            }
        }

        return result;
    }

    /**
     * Text before the first ':' is dropped and the rest is split on ','; "p:A,B" gives the dates
     * parsed from A and B. An empty string gives an empty collection.
     */
    private static DateCollection parseDates(String str) {
        final DateCollection dc = new DateCollection();
        if (!"".equals(str)) {

            final int idx = StringHelper.indexOf(str, ":");

            String dateStr = StringHelper.substring(str, idx + 1);
            final String[] splitArr = StringHelper.split(dateStr, ',');

            for (int i = 0; i < splitArr.length; i++) {
                dc.addItem(TextDateUtil.parseDate(splitArr[i]).Clone());
            }
        }

        return dc;
    }

    /**
     * Each rule is appended to the text built so far through one format call that takes the
     * previous text, the name and the rule string, so rules keep their collection order; an empty
     * list gives an empty string.
     */
    private String buildRuleLines(String ruleName, RecurrenceRuleCollection rules) {
        String result = "";

        if (rules.size() != 0) {
            for (int i = 0; i < rules.size(); i++) {
                result = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{result, ruleName, rules.get_Item(i).buildRuleString()});
            }
        }

        return result;
    }

    /**
     * The name and ':' start the line, then each date is appended with a ',' after every date but
     * the last, so three dates give two commas. The text then passes through one final format
     * call, and an empty collection gives an empty string.
     */
    private String buildDateLines(String ruleName, DateCollection dates) {
        if (dates.size() > 0) {
            String result = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{ruleName, ":"});

            for (int i = 0; i < dates.size(); i++) {
                result = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{result, dates.get_Item(i).Clone(), i + 1 == dates.size() ? "" : ","});
            }

            return StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{result});
        } else {
            return "";
        }
    }

    private String buildStartLine() {
        // Formats the start time as is, including MinValue when no start was ever set.
        return StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{this.getStartTime().Clone()});
    }

    private boolean isSimpleRecurrence() {
        // Returns true when there are no exclusion rules, inclusion dates, exclusion dates or
        // override dates; inclusion rules do not affect it. The getters create empty lists on
        // first use, so their null checks never match.
        return (this.getExRules() == null || this.getExRules().size() == 0)
                && (getRDates() == null || getRDates().size() == 0)
                && (getExDates() == null || getExDates().size() == 0)
                && (this.overrideDates == null || this.overrideDates.size() == 0);
    }

    /**
     * Sorts the given collection in place and returns that same collection when it is within the
     * limit; otherwise it copies the earliest dates into a new collection. For example, five dates
     * with limit 3 give a new collection of the three earliest.
     */
    private DateCollection limitOccurrences(DateCollection occurrences, int limit) {
        occurrences.sort();

        if (occurrences.size() <= limit) {
            return occurrences;
        }

        DateCollection results = new DateCollection();
        for (int i = 0; i < limit; i++)
            results.addItem(occurrences.get_Item(i).Clone());

        return results;
    }

    private DateCollection rDates;
    private DateCollection exDates;
    private DateCollection overrideDates;
    private RecurrenceRuleCollection rRules;
    private RecurrenceRuleCollection exRules;
    /**
     * MinValue marks an unset time; the constructor and the generation methods test startTime
     * against it.
     */
    private DateTime startTime = DateTime.MinValue.Clone();
    private DateTime endTime = DateTime.MinValue.Clone();

    // Far-future end used when no range end is given.
    private final static DateTime unboundedEnd = new DateTime(9000, 12, 31);

    // Upper limit for the range end while LicenseVerifier.getLicenseStatus() returns 0.
    static final DateTime upperBound = new DateTime(2004, 12, 31, 23, 59, 59);

    public boolean equals(CalendarRecurrence other) {
        // Compares the inclusion and exclusion dates, both rule lists, the start time and the end
        // time; override dates are not compared. A null argument gives false and the same
        // reference gives true before any list is read.
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }

        return ObjectHelper.equals(other.getRDates(), this.getRDates()) && ObjectHelper.equals(other.getExDates(), this.getExDates()) && ObjectHelper.equals(other.getRRules(), this.getRRules()) && ObjectHelper.equals(other.getExRules(), this.getExRules()) && other.getStartTime().equals(this.getStartTime().Clone()) && other.getEndTime().equals(this.getEndTime().Clone());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        // The runtime type must match exactly, so an instance of a subclass is never equal to a
        // CalendarRecurrence.
        if (ObjectHelper.getType(obj) != TypeCast.typeOf(CalendarRecurrence.class)) {
            return false;
        }

        return equals((CalendarRecurrence) obj);
    }

    @Override
    public int hashCode() {
        // Combines the same six parts as equals by multiplying the running value by 397 and
        // XOR-ing in the next hash; multiplication binds first, so hashes 1 and 2 give 1*397 ^ 2 =
        // 399.
        int result = this.getRDates().hashCode();
        result = result * 397 ^ this.getExDates().hashCode();
        result = result * 397 ^ this.getRRules().hashCode();
        result = result * 397 ^ this.getExRules().hashCode();
        result = result * 397 ^ this.getStartTime().hashCode();
        result = result * 397 ^ this.getEndTime().hashCode();
        return result;
    }

    public static boolean op_Equality(CalendarRecurrence left, CalendarRecurrence right) {
        // Both operators delegate to ObjectHelper.equals, and op_Inequality is its exact negation.
        return ObjectHelper.equals(left, right);
    }

    public static boolean op_Inequality(CalendarRecurrence left, CalendarRecurrence right) {
        return !ObjectHelper.equals(left, right);
    }
}
