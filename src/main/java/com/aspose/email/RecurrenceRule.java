/*
 * Models a recurrence rule and turns it into concrete dates, rule text and readable text. Text
 * comes in through parse, which splits the rule into name=value parts and checks every name
 * against knownParts. It then fills the frequency, interval, week start, end type and the nine BY
 * lists, and buildRuleString writes them back out. getOccurrences stores the start and the range
 * in fields, then runs a fill method for the frequency that walks period by period, expands each
 * period through the expand chain into candidate dates, filters them with the matches checks and
 * picks set positions in applyBySetPos. The rule's end (never, at an until date, or after a count)
 * is tested throughout by isBeyondEnd.
 */
package com.aspose.email;

import com.aspose.email.DayOfWeek;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.m.CalendarMath;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Date;

/**
 Provides rule for date sequences.
*/
public class RecurrenceRule {
    /**
     Returns the recurrence rule as a human-readable string.
     
@return The recurrence rule as a human-readable string.
    */
    public final String getFriendlyText() {
        // The text is built fresh on each call from the current settings, so it reflects any later
        // setter changes.
        return buildFriendlyText();
    }

    /**
     The day of the week that is the first day of a week.

== Remarks
  The default value is <b>1</b> or Monday.

     <ul>
      <li><strong>0</strong> - <see cref="DayOfWeek.Sunday"/></li>
      <li><strong>1</strong> - <see cref="DayOfWeek.Monday"/></li>
      <li><strong>2</strong> - <see cref="DayOfWeek.Tuesday"/></li>
      <li><strong>3</strong> - <see cref="DayOfWeek.Wednesday"/></li>
      <li><strong>4</strong> - <see cref="DayOfWeek.Thursday"/></li>
      <li><strong>5</strong> - <see cref="DayOfWeek.Friday"/></li>
      <li><strong>6</strong> - <see cref="DayOfWeek.Saturday"/></li>
    </ul>
     
@return The day of the week that is the first day of a week.
    */
    public final int getWeekStart() {
        return weekStart;
    }

    /**
     * Not range-checked; a value outside 0–6 is stored as given and only fails later, when
     * getDayName is reached while the rule text is written.
     */
    public final void setWeekStart(int value) {
        weekStart = value;
    }

    /**
     * Defaults to 1 (Monday); buildRuleString writes no week-start token exactly when the value is
     * 1.
     */
    private int weekStart = 1;

    /**
     Return the frequency of the rule. 
@return The frequency.
<ul>
      <li><strong>1</strong> - Secondly</li>
      <li><strong>2</strong> - Minutely</li>
      <li><strong>3</strong> - Hourly</li>
      <li><strong>4</strong> - Daily</li>
      <li><strong>5</strong> - Weekly</li>
      <li><strong>6</strong> - Monthly</li>
      <li><strong>7</strong> -  Yearly (Annually)</li>
</ul>
    */
    public final int getFrequency() {
        return frequency;
    }

    /**
     * Not validated; getFrequencyToken throws for values outside 1–7, and the frequency switches
     * in getOccurrences do nothing for them.
     */
    public final void setFrequency(int value) {
        frequency = value;
    }

    /**
     * Defaults to 4, a daily rule.
     */
    private int frequency = 4;

    /**
     integer value of how often starting from its initiation date the cycle repeats.
@return The interval.
    */
    public final int getInterval() {
        return interval;
    }

    /**
     * Zero or a negative value throws and keeps the previous interval; every fill method steps by
     * this amount, so a value of 0 would never advance.
     */
    public final void setInterval(int value) {
        if (value > 0){
            interval = value;
        }
        else 
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}));
    }

    /**
     * The default of 1 is left out of the rule text and the readable text.
     */
    private int interval = 1;

    /**
     How the recurrence ends: 0 - never, 1 - at the until date, 2 - after the count of occurrences.
@return The end type.
    */
    public final int getEndType() {
        return endType;
    }

    /**
     * endType is also set as a side effect by setCount (to 2) and setUntilDateTime (to 1);
     * isBeyondEnd reads it to decide which limit applies.
     */
    public final void setEndType(int value) {
        endType = value;
    }

    /**
     * 0 means no end, so only the range end stops generation.
     */
    private int endType;

    /**
     A number indicating how many times the event repeats before ending.
@return The count.
    */
    public final int getCount() {
        return count;
    }

    /**
     * Whichever of setCount and setUntil runs last decides the end type; the count stays stored
     * either way, and getOccurrences runs its counted pass whenever the count is non-zero.
     */
    public final void setCount(int value) {
        if (value > 0)
        {
            count = value;
            setEndType(2);
        }
        else
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}));
    }

    /**
     * 0 means unset; getOccurrences runs its counted pass only when this is non-zero.
     */
    private int count;

    /**
     The date on which occurrences stop being generated.
@return The until date.
    */
    public final Date getUntil() {
        return DateTime.toJava(getUntilDateTime());
    }

    /**
     * Package-level access to the stored DateTime, used by isBeyondEnd, equals, hashCode and the
     * until token.
     */
    DateTime getUntilDateTime() {
        return untilDate;
    }

    /**
     * Converts the Java Date and delegates, so it also switches the end type to 1.
     */
    public final void setUntil(Date value) {
        setUntilDateTime(DateTime.fromJava(value));
    }

    /**
     * Switches the end type to 1, overriding an earlier setCount.
     */
    void setUntilDateTime(DateTime value) {
        value.CloneTo(untilDate);
        setEndType(1);
    }

    /**
     * Defaults to the maximum DateTime, so an until date that was never set cannot cut a series
     * short.
     */
    private DateTime untilDate = DateTime.MaxValue.Clone();

    /**
     A collection of integers value that specifies a list of seconds within a minute.
@return The by second.
    */
    public final ByNumberCollection getBySecond() {
        // Created empty on first use, with the bounds 0 and 59 passed to the collection; equals
        // and hashCode call these getters too, so comparing or hashing a rule creates every lazily
        // built list.
        if (bySecond == null)
            bySecond = new ByNumberCollection(0, 59, false);
        return bySecond;
    }

    private ByNumberCollection bySecond;

    /**
     A collection of integers that specifies a list of minutes within an hour.
@return The by minute.
    */
    public final ByNumberCollection getByMinute() {
        if (byMinute == null)
            byMinute = new ByNumberCollection(0, 59, false);
        return byMinute;
    }

    private ByNumberCollection byMinute;

    /**
     A collection of integers that specifies a list of hours of the day.
@return The by hour.
    */
    public final ByNumberCollection getByHour() {
        if (byHour == null)
            byHour = new ByNumberCollection(0, 23, false);
        return byHour;
    }

    private ByNumberCollection byHour;

    /**
     A collection of integers that specifies a list of months of the year.
@return The by month.
    */
    public final ByNumberCollection getByMonth() {
        if (byMonth == null)
            byMonth = new ByNumberCollection(1, 12, false);
        return byMonth;
    }

    private ByNumberCollection byMonth;

    /**
     A collection of <see cref="ByDay"/> values that specifies a list of days of the week.
@return The by day.
    */
    public final ByDayCollection getByDay() {
        // Holds ByDay entries, each a weekday with an ordinal where 0 means every occurrence;
        // getOccurrences accepts non-zero ordinals only for monthly and yearly rules.
        if (byDay == null)
            byDay = new ByDayCollection();
        return byDay;
    }

    private ByDayCollection byDay;

    /**
     A collection of integers that specifies a list of numbers of the set of repeat occurrences.
@return The by set pos.
    */
    public final ByNumberCollection getBySetPos() {
        // Set positions index into the sorted candidates of one period; see applyBySetPos.
        if (bySetPos == null)
            bySetPos = new ByNumberCollection(1, 366, true);
        return bySetPos;
    }

    private ByNumberCollection bySetPos;

    /**
     A collection of integers that specifies a list of monthly calendar days.
@return The by month day.
    */
    public final ByNumberCollection getByMonthDay() {
        if (byMonthDay == null)
            byMonthDay = new ByNumberCollection(1, 31, true);
        return byMonthDay;
    }

    private ByNumberCollection byMonthDay;

    /**
     A collection of integers that specifies a list of years days.
@return The by year day.
    */
    public final ByNumberCollection getByYearDay() {
        if (byYearDay == null)
            byYearDay = new ByNumberCollection(1, 366, true);
        return byYearDay;
    }

    private ByNumberCollection byYearDay;

    /**
     A collection of integers that specifies a list of numbers of weeks within a year.
@return The by week no.
    */
    public final ByNumberCollection getByWeekNo() {
        // getOccurrences refuses a non-empty week-number list unless the frequency is 7, yearly.
        if (byWeekNo == null)
            byWeekNo = new ByNumberCollection(1, 53, true);
        return byWeekNo;
    }

    private ByNumberCollection byWeekNo;

    /**
     * Working copies of the arguments of the current getOccurrences call; isBeyondEnd, isInRange,
     * alignToInterval, addDateIfMatches, applyBySetPos and the fill loops read them, so calls on
     * one instance must not overlap.
     */
    private DateTime startDate = new DateTime();

    private DateTime rangeStart = new DateTime();

    private DateTime rangeEnd = new DateTime();

    /**
     * Returns the sorted occurrences that lie between rangeStart and rangeEnd inclusive.
     * itemsCount bounds each fill loop, which stops only once the collection holds more than
     * itemsCount dates, so a pass may collect a few more than asked, and range filtering at the
     * end may leave fewer.
     */
    final DateCollection getOccurrences(DateTime startDate, DateTime rangeStart, DateTime rangeEnd, int itemsCount) {
        // Three rule-level checks run first: week numbers only for yearly rules, set positions
        // only alongside at least one other BY list, and ordinals in BY days only for monthly (6)
        // and yearly (7) rules.
        if (getByWeekNo().size() > 0 && getFrequency() != 7)
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{}));
        if (this.getBySetPos().size() > 0 && this.getByMinute().size() == 0 && this.getBySecond().size() == 0 && this.getByHour().size() == 0 && this.getByDay().size() == 0 && this.getByMonthDay().size() == 0 && this.getByWeekNo().size() == 0 && this.getByMonth().size() == 0 && this.getByYearDay().size() == 0)
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{}));
        if (this.getFrequency() != 7 && this.getFrequency() != 6)
        {
            for(ByDay byDay: this.getByDay())
            {
                if (byDay.getNthOccurrence() != 0)
                    throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{}));
            }

        }

        // The call's dates go into the shared fields before any helper runs, because every check
        // below reads them.
        startDate.CloneTo(this.startDate);
        rangeStart.CloneTo(this.rangeStart);
        rangeEnd.CloneTo(this.rangeEnd);
        DateCollection occurrences = new DateCollection();
        // The first occurrence is seeded only if isBeyondEnd accepts the start with no dates
        // collected yet; for example, a start that lies after rangeEnd seeds nothing.
        if (!isBeyondEnd(this.startDate.Clone(), occurrences.size()))
        {
            // While seeding, startDate is moved to midnight, so BY-day candidates earlier on the
            // start's day pass the date >= startDate test in addDateIfMatches; the finally block
            // restores the full start even if expansion throws.
            startDate.getDate().CloneTo(this.startDate);
            try
            {
                // minDate is the later of the start and rangeStart; seeded candidates before it
                // are dropped.
                DateTime minDate = startDate;
                if (DateTime.op_GreaterThan(rangeStart, minDate))
                minDate = rangeStart;
                minDate = minDate.Clone();
                // Weekly or monthly rules with BY days, and yearly rules with BY month days, may
                // not include the start date itself. For these the first periods are expanded with
                // itemsCount 1, which stops after two dates or at the end, and only the expanded
                // dates are kept. Every other rule takes the start date as its first occurrence.
                if ((getFrequency() == 5 || getFrequency() == 6) && getByDay().size() > 0)
                {
                    DateCollection dates = new DateCollection();
                    if (this.getFrequency() == 5)
                        fillWeeks(new DateCollection[]{dates}, startDate.Clone(), 1);
                    else
                        fillMonths(new DateCollection[]{dates}, startDate.Clone(), 1);
                    // Kept only when on or after minDate, so seeded dates never come before the
                    // range or the true start.
                    for(DateTime dt: dates)
                    {
                        if (DateTime.op_LessThanOrEqual(minDate, dt))
                        occurrences.addItem(dt.Clone());
                    }

                }
                else if (getFrequency() == 7 && getByMonthDay().size() > 0)
                {
                    DateCollection dates = new DateCollection();
                    fillYears(new DateCollection[]{dates}, startDate.Clone(), 1);
                    for(DateTime dt: dates)
                    {
                        if (DateTime.op_LessThanOrEqual(minDate, dt))
                        occurrences.addItem(dt.Clone());
                    }

                }
                else
                    occurrences.addItem(startDate.Clone());
            }
            finally
            {
                startDate.CloneTo(this.startDate);
            }

        }

        // The search for further dates starts at the later of rangeStart and the start date.
        DateTime startSearchDate = this.rangeStart;
        if (DateTime.op_GreaterThan(this.startDate, startSearchDate))
            startSearchDate = this.startDate;
        // Cloned so the alignment below cannot change the rangeStart or startDate field the value
        // came from. With an interval above 1, the search start is then pulled back to a period
        // boundary counted from startDate, so stepping by the interval stays in phase; see
        // alignToInterval.
        startSearchDate = startSearchDate.Clone();
        // calc the increment period
        if (this.getInterval() > 1)
        alignToInterval(startSearchDate.Clone()).CloneTo(startSearchDate);
        // Alignment or rangeStart can carry a different time of day, so the start's time is put
        // back and stepped dates keep the series' clock time. Example: a start at 09:00 and a
        // rangeStart at 00:00 on a later day give that later day at 09:00.
        if (TimeSpan.op_Inequality(this.startDate.getTimeOfDay(), startSearchDate.getTimeOfDay()))
            startSearchDate.getDate().add(startDate.getTimeOfDay().Clone()).CloneTo(startSearchDate);
        // find count occurrences
        if (this.getCount() != 0)
        {
            // A counted series must be generated from its true start, because the count limit in
            // isBeyondEnd counts every occurrence, including those before the range; dates go into
            // the same collection as the seeded start.
            switch(this.getFrequency())
            {
                case 1:
                    fillSeconds(new DateCollection[]{occurrences}, this.startDate.Clone(), this.getCount());
                    break;
                case 2:
                    fillMinutes(new DateCollection[]{occurrences}, this.startDate.Clone(), this.getCount());
                    break;
                case 3:
                    fillHours(new DateCollection[]{occurrences}, this.startDate.Clone(), this.getCount());
                    break;
                case 4:
                    fillDays(new DateCollection[]{occurrences}, this.startDate.Clone(), this.getCount());
                    break;
                case 5:
                    fillWeeks(new DateCollection[]{occurrences}, this.startDate.Clone(), this.getCount());
                    break;
                case 6:
                    fillMonths(new DateCollection[]{occurrences}, this.startDate.Clone(), this.getCount());
                    break;
                case 7:
                    fillYears(new DateCollection[]{occurrences}, this.startDate.Clone(), this.getCount());
                    break;
                default:
                    break;
            }
            // If the last counted date is before rangeStart, the whole series ended before the
            // range and nothing can be returned.
            occurrences.sort();
            if (occurrences.size() > 0 && DateTime.op_LessThan(occurrences.get_Item(occurrences.size() - 1), this.rangeStart))
                return new DateCollection();
        }

        // Second pass from the aligned search start, limited by itemsCount. For counted rules,
        // isBeyondEnd stops it once the collection already holds count dates, and containsItem
        // rejects dates the first pass already added.
        switch(this.getFrequency())
        {
            case 1:
                fillSeconds(new DateCollection[]{occurrences}, startSearchDate.Clone(), itemsCount);
                break;
            case 2:
                fillMinutes(new DateCollection[]{occurrences}, startSearchDate.Clone(), itemsCount);
                break;
            case 3:
                fillHours(new DateCollection[]{occurrences}, startSearchDate.Clone(), itemsCount);
                break;
            case 4:
                fillDays(new DateCollection[]{occurrences}, startSearchDate.Clone(), itemsCount);
                break;
            case 5:
                fillWeeks(new DateCollection[]{occurrences}, startSearchDate.Clone(), itemsCount);
                break;
            case 6:
                fillMonths(new DateCollection[]{occurrences}, startSearchDate.Clone(), itemsCount);
                break;
            case 7:
                fillYears(new DateCollection[]{occurrences}, startSearchDate.Clone(), itemsCount);
                break;
            default:
                break;
        }
        //remove all dates not in range.
        DateCollection result = new DateCollection();
        // Seeding and the fill loops can produce dates outside the range, so only dates from
        // rangeStart to rangeEnd inclusive are kept.
        for(DateTime date: occurrences)
        {
            if (isInRange(date.Clone()))
            result.addItem(date.Clone());
        }

        // Sorted because expansion and the two passes append dates in no fixed time order.
        result.sort();
        return result;
    }

    /**
     * Fills one format string with, in order, the frequency, week-start, count, until and interval
     * tokens, then the BY lists for month, week number, year day, month day, day, hour, minute,
     * second and set position. Each helper returns an empty string when its setting is at its
     * default or unset, so only meaningful parts appear. It throws through getFrequencyToken or
     * getDayName when the frequency or a weekday value is out of range.
     */
    final String buildRuleString() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[] {getFrequencyToken(),getWeekStartToken(),getCountToken(),
                        getUntilToken(),getIntervalToken(),
                        formatByNumberPart(getByMonth(), ResourceStringDecoder.decode(new byte[]{})),
                        formatByNumberPart(getByWeekNo(), ResourceStringDecoder.decode(new byte[]{})),
                        formatByNumberPart(getByYearDay(), ResourceStringDecoder.decode(new byte[]{})),
                        formatByNumberPart(getByMonthDay(), ResourceStringDecoder.decode(new byte[]{}))
                        , getByDayToken(), formatByNumberPart(getByHour(), ResourceStringDecoder.decode(new byte[]{})), formatByNumberPart(getByMinute(), ResourceStringDecoder.decode(new byte[]{})),
                        formatByNumberPart(getBySecond(), ResourceStringDecoder.decode(new byte[]{})), formatByNumberPart(getBySetPos(), ResourceStringDecoder.decode(new byte[]{}))});
    }

    /**
     * Null or empty text gives null rather than a rule; malformed text throws from
     * parseRuleString.
     */
    static RecurrenceRule parse(String rule)
    {
        if (StringHelper.isNullOrEmpty(rule))
            return null;

        RecurrenceRule result = new RecurrenceRule();
        result.parseRuleString(rule);
        return result;
    }

    // the rule, or null when the text is not a valid rule
    static RecurrenceRule tryParse(String rule)
    {
        // Turns every RuntimeException from parsing, including all the validation failures, into
        // null.
        try {
            return parse(rule);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Maps a weekday number, 0 for Sunday through 6 for Saturday, to its rule text and throws for
     * any other number; both the week-start token and the BY-day token use it.
     */
    static String getDayName(int dayOfWeek)
    {
        switch(dayOfWeek)
        {
            case 0: // DayOfWeek.Sunday:
                return "";
            case 1: // DayOfWeek.Monday:
                return "";
            case 2: // DayOfWeek.Tuesday:
                return "";
            case 3: // DayOfWeek.Wednesday:
                return "";
            case 4: // DayOfWeek.Thursday:
                return "";
            case 5: // DayOfWeek.Friday:
                return "";
            case 6: // DayOfWeek.Saturday:
                return "";
        }
        throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Maps frequency 1–7 to its rule token; any other value throws, so buildRuleString fails when
     * the frequency was set outside that range.
     */
    private String getFrequencyToken()
    {
        switch(getFrequency())
        {
            case 1:
                return ResourceStringDecoder.decode(new byte[]{});
            case 2:
                return ResourceStringDecoder.decode(new byte[]{});
            case 3:
                return ResourceStringDecoder.decode(new byte[]{});
            case 4:
                return ResourceStringDecoder.decode(new byte[]{});
            case 5:
                return ResourceStringDecoder.decode(new byte[]{});
            case 6:
                return ResourceStringDecoder.decode(new byte[]{});
            case 7:
                return ResourceStringDecoder.decode(new byte[]{});
        }

        throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * The default week start of 1 writes nothing; any other value writes a prefix followed by the
     * day's rule text.
     */
    private String getWeekStartToken()
    {
        return (this.getWeekStart() == 1 ? StringHelper.EMPTY :
                StringHelper.concat(new String[]{  ResourceStringDecoder.decode(new byte[]{}), getDayName(getWeekStart())}));
    }

    /**
     * Written only for end type 2; a stored count is not written under any other end type.
     */
    private String getCountToken()
    {
        return (this.getEndType() == 2? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), 
                new Object[]{  ResourceStringDecoder.decode(new byte[]{}), IntParser.toString(this.getCount()) }) : StringHelper.EMPTY);
    }

    /**
     * Written only for end type 1; the until value is passed to the formatter as a DateTime, so
     * the formatter decides its text form.
     */
    private String getUntilToken()
    {
        return (this.getEndType() == 1?
                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { ResourceStringDecoder.decode(new byte[]{}), this.getUntilDateTime().Clone()}) : StringHelper.EMPTY);
    }

    /**
     * An interval of 1 is the default and writes nothing.
     */
    private String getIntervalToken()
    {
        return (this.getInterval() != 1? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{  ResourceStringDecoder.decode(new byte[]{}), IntParser.toString(this.getInterval()) }) : StringHelper.EMPTY);
    }

    /**
     * Writes ';', the part name and '=', then the numbers separated by commas, with no comma after
     * the last one; an empty collection writes nothing, which is how unused BY lists vanish from
     * the rule text. Example: [1, 15] gives the prefix, then 1 with a comma, then 15.
     */
    private String formatByNumberPart(ByNumberCollection collection, String ruleName)
    {
        if (collection.size() > 0)
        {
            String prefix = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ ";", ruleName, "=" });
            for(int i = 0 ; i < collection.size(); i++)
            {
                prefix = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{prefix, IntParser.toString(collection.get_Item(i)),
                                (i + 1 == collection.size()? StringHelper.EMPTY : ",")});
            }

            return prefix;
        }

        return StringHelper.EMPTY;
    }

    /**
     * Each entry is its ordinal (left out when it is 0) followed by the day's rule text, with
     * commas between entries. Example: ordinal 2 with Monday writes 2 and then Monday's text;
     * ordinal 0 with Friday writes only Friday's text.
     */
    private String getByDayToken()
    {
        if (getByDay().size() > 0)
        {
            TextBuilder result = new TextBuilder(ResourceStringDecoder.decode(new byte[]{}));
            for(int i = 0; i < getByDay().size(); i++)
            {
                result.append(StringHelper.concat(new String[] {(getByDay().get_Item(i).getNthOccurrence() == 0?
                                StringHelper.EMPTY :
                                IntParser.toString(getByDay().get_Item(i).getNthOccurrence())),
                        getDayName(getByDay().get_Item(i).getDayOfWeek()),(i + 1 == getByDay().size()? StringHelper.EMPTY : ",")}));
            }

            return result.toString();
        }
        return StringHelper.EMPTY;

    }

    /**
     * Reads the count and until values, and giving both throws. The count goes through setCount,
     * so a non-positive count throws, and a non-numeric one fails in the parse. With neither value
     * present, the end type is 0.
     */
    private void parseEndType(String[] parts)
    {
        String count = TextDateUtil.findValue(parts, ResourceStringDecoder.decode(new byte[]{}));
        String until = TextDateUtil.findValue(parts, ResourceStringDecoder.decode(new byte[]{}));
        if (until != null && count != null)
            throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
        else
        if (count != null)
        {
            this.setCount(Booleans.parseInt(count));
            this.setEndType(2);
        }
        else if (until != null)
        {
            this.setUntilDateTime(TextDateUtil.parseDate(StringHelper.replace(until, "", "")).Clone());
            this.setEndType(1);
        }
        else
            this.setEndType(0);

    }

    /**
     * Looks up the frequency value by its position in ruleNames: positions 0–6 give frequencies
     * 1–7. Any other value throws, with the value in the message.
     */
    private int parseFrequency(String[] parts)
    {
        String freq = TextDateUtil.findValue(parts, ResourceStringDecoder.decode(new byte[]{}));
            switch(ruleNames.indexOf(freq))
            {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                case 5:
                    return 6;
                case 6:
                    return 7;
                default:
                    break;
            }
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { ResourceStringDecoder.decode(new byte[]{}), freq, "'" }));
    }

    /**
     * Null or empty means the default, 1. Positions 7–13 of ruleNames give 0–6. parseByPart reuses
     * this method to read the last two characters of BY-day entries, so an unknown day code throws
     * there as well.
     */
    private int parseWeekStart(String weekStart)
    {
        if (StringHelper.isNullOrEmpty(weekStart))
            return 1;

            switch(ruleNames.indexOf(weekStart))
            {
                case 7:
                    return 0;
                case 8:
                    return 1;
                case 9:
                    return 2;
                case 10:
                    return 3;
                case 11:
                    return 4;
                case 12:
                    return 5;
                case 13:
                    return 6;
                default:
                    break;
            }
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{  ResourceStringDecoder.decode(new byte[]{}), weekStart , ("'") }));
    }


    /**
     * Order matters. splitRuleParts validates every part before any value is read, and each BY
     * part appends to its lazily created list, so parsing into a rule that already has BY values
     * would add to them; parse always uses a new rule.
     */
    private void parseRuleString(String ruleString)
    {
        String[] parts = splitRuleParts(ruleString);
        parseEndType(parts);
        this.setFrequency(parseFrequency(parts));
        String interval = TextDateUtil.findValue(parts, ResourceStringDecoder.decode(new byte[]{}));
        this.setInterval(interval == null ? 1 : Booleans.parseInt(interval));
        this.setWeekStart(parseWeekStart(TextDateUtil.findValue(parts, ResourceStringDecoder.decode(new byte[]{}))));
        parseByPart(parts, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(parts, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(parts, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(parts, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(parts, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(parts, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(parts, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(parts, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(parts, ResourceStringDecoder.decode(new byte[]{}));

    }

    /**
     * Names accepted by validateRulePart; a part whose name is not in this list stops parsing with
     * an exception.
     */
    private static final List<String> knownParts = new List<String>(Array.toGenericList(new String[]{}));

    /**
     * Requires a ':' (found with StringHelper.indexOf), exactly one ':' in total and non-blank
     * text after it. Example: splitting 'X:A=1;B=2' gives the parts 'A=1' and 'B=2' before the
     * names are checked, while 'X:A=1:B' fails because the split gives three pieces.
     */
    private String[] splitRuleParts(String ruleString)
    {
        if (StringHelper.indexOf(ruleString, ":", (short) 4) <= -1)
        {
            throw new AsposeException(StringHelper.format( ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}));
        }

        String[] parts = StringHelper.split(ruleString, ':');
        //there must be only rule parts after the split.
        if (parts.length != 2 || "".equals(StringHelper.trim(parts[1])))
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{}));

        //Rule parts are separated by semicolons.
        parts = StringHelper.split(parts[1], ';');

        // Every part is validated before any is interpreted, so one bad part fails the whole rule.
        for (String part : parts){
            validateRulePart(part);
        }
        return parts;
    }

    /**
     * Each part must be exactly name=value, with a non-empty value and a known name. Example: 'A='
     * fails the empty-value check, and 'A=1=2' fails the piece count.
     */
    private static  void validateRulePart(String rulePart){
        String[] pieces = StringHelper.split(rulePart, '=');
        if (pieces.length != 2){
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{}));
        }
        if ("".equals(pieces[1])){
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}));
        }
        if (!knownParts.containsItem(pieces[0])){
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { ResourceStringDecoder.decode(new byte[]{}), StringHelper.split(rulePart, '=')[0], "'" }));
        }
    }

    /**
     * An absent part leaves its list untouched. Each comma-separated value is parsed to a number
     * and appended to the list chosen by the part name's position, 14–22, in ruleNames; position
     * 22 builds a ByDay from the number and the value's last two characters.
     */
    private void parseByPart(String[] parts, String partName)
    {
        String arg = TextDateUtil.findValue(parts, partName);
        if (arg == null)
            return;
        String[] values = StringHelper.split(arg, ',');
        for(String value: values)
        {
            int number = 0;
            try 
            {
                // For the part whose name equals the decoded comparison name, the last two
                // characters are removed before parsing and an empty remainder counts as 0; other
                // parts parse the whole value. Together with case 22, an entry made of an ordinal
                // and a two-character day code yields that ordinal, or 0 when only the code is
                // given.
                number = !ResourceStringDecoder.decode(new byte[]{}).equals(partName) ?
                        Booleans.parseInt(value) :
                        Booleans.parseInt("".equals(StringHelper.remove(value, value.length() - 2, 2)) ? "0" :
                        StringHelper.remove(value, value.length() - 2, 2));
            }
            catch(FormatException fe)
            {
                // A non-numeric value is reported with the part name and the whole argument.
                throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{  ResourceStringDecoder.decode(new byte[]{}), partName, "=", arg, ("'") }));
            }
            // Message text naming the offending value, built in advance so the catch below can use
            // it.
            String val = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[] { ResourceStringDecoder.decode(new byte[]{}), partName, ResourceStringDecoder.decode(new byte[]{}), value,"'" });

            try
            {
                // A part name outside positions 14–22 matches no case, and its values are dropped
                // without an error.
                switch(ruleNames.indexOf(partName))
                {
                    case 14:
                        this.getBySecond().add(number);
                        break;
                    case 15:
                        this.getByMinute().add(number);
                        break;
                    case 16:
                        this.getByHour().add(number);
                        break;
                    case 17:
                        this.getByMonth().add(number);
                        break;
                    case 18:
                        this.getBySetPos().add(number);
                        break;
                    case 19:
                        this.getByMonthDay().add(number);
                        break;
                    case 20:
                        this.getByYearDay().add(number);
                        break;
                    case 21:
                        this.getByWeekNo().add(number);
                        break;
                    case 22:
                        this.getByDay().add(new ByDay(number, parseWeekStart(StringHelper.substring(value,value.length() - 2))));
                        break;
                }
            }
            catch (RuntimeException innerException)
            {
                // Any RuntimeException raised while adding is rethrown with its message and the
                // offending value.
                throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{  innerException.getMessage(), val }));
            }
        }

    }

    /**
     * Adds date if it passes every BY check and is not yet present. With set positions, the start
     * and end checks are skipped here, because positions must be counted over all candidates of
     * the period; applyBySetPos applies those checks after picking. Without set positions, the
     * date must also be on or after startDate and not beyond the end, judged by the size of the
     * collection being filled.
     */
    private  void addDateIfMatches( DateCollection[] dateCollection, DateTime date)
    {
        if (this.getBySetPos().size() > 0)
        {
            if (matchesAll(date.Clone()) && !dateCollection[0].containsItem(date.Clone()))
                dateCollection[0].addItem(date.Clone());
            return;
        }

        if (DateTime.op_GreaterThanOrEqual(date, startDate) && !isBeyondEnd(date.Clone(), dateCollection[0].size()) && matchesAll(date.Clone()) && !dateCollection[0].containsItem(date.Clone()))
            dateCollection[0].addItem(date.Clone());
    }

    /**
     * Used where the expansion steps generate dates themselves, so the date is checked only
     * against the lists matchesFrequency picks for this frequency. The end check is skipped when
     * set positions apply, and there is no startDate check.
     */
    private void addDateIfAllowed( DateCollection[] dateCollection, DateTime date)
    {
        if ((!isBeyondEnd(date.Clone(), dateCollection[0].size()) || this.getBySetPos().size() > 0) && matchesFrequency(date.Clone()) && !dateCollection[0].containsItem(date.Clone()))
            dateCollection[0].addItem(date.Clone());
    }

    /**
     * Each frequency checks only the lists that filter it. Secondly rules, and any unknown value,
     * check all eight; minutely rules drop seconds, hourly rules also drop minutes, daily rules
     * also hours, weekly rules also days, and monthly rules also month days. Yearly rules keep
     * only the week-number check.
     */
    private boolean matchesFrequency(DateTime date)
    {
        switch(getFrequency())
        {
            case 1:
            default:
                return matchesAll(date.Clone());
            case 2:
                return matchesByMonth(date.Clone()) &&
                        matchesByWeekNo(date.Clone()) &&
                        matchesByYearDay(date.Clone()) &&
                        matchesByMonthDay(date.Clone()) &&
                        matchesByDay(date.Clone()) &&
                        matchesByHour(date.Clone()) &&
                        matchesByMinute(date.Clone());
            case 3:
                return
                        matchesByMonth(date.Clone()) &&
                        matchesByWeekNo(date.Clone()) &&
                        matchesByYearDay(date.Clone()) &&
                        matchesByMonthDay(date.Clone()) &&
                        matchesByDay(date.Clone()) &&
                        matchesByHour(date.Clone());
            case 4:
                return
                        matchesByMonth(date.Clone()) &&
                        matchesByWeekNo(date.Clone()) &&
                        matchesByYearDay(date.Clone()) &&
                        matchesByMonthDay(date.Clone()) &&
                        matchesByDay(date.Clone());
            case 5:
                return
                        matchesByMonth(date.Clone()) &&
                        matchesByWeekNo(date.Clone()) &&
                        matchesByYearDay(date.Clone()) &&
                        matchesByMonthDay(date.Clone());
            case 6:
                return
                        matchesByMonth(date.Clone()) &&
                        matchesByWeekNo(date.Clone()) &&
                        matchesByYearDay(date.Clone());
            case 7:
                return
                        matchesByWeekNo(date.Clone());
        }
    }

    /**
     * Moves date back to the latest point at or before it that lies a whole number of intervals
     * after startDate, counted in the frequency's unit. Example: daily, interval 3, a date 7 days
     * after the start: 7 / 3 = 2, times 3 is 6, so the result is the start plus 6 days. A step of
     * zero returns the startDate field itself, and callers copy it with CloneTo.
     */
    private DateTime alignToInterval(DateTime date)
    {
        switch(this.getFrequency())
        {
            case 1:
            {
                int secondsToAdd = date.subtract(this.startDate.Clone()).getSeconds();
                secondsToAdd /= this.getInterval();
                secondsToAdd *= this.getInterval();
                if (secondsToAdd == 0)
                return this.startDate;
                return this.startDate.addSeconds(secondsToAdd);
            }
            case 2:
            {
                int minutesToAdd = date.subtract(this.startDate.Clone()).getMinutes();
                minutesToAdd /= this.getInterval();
                minutesToAdd *= this.getInterval();
                if (minutesToAdd == 0)
                return this.startDate;
                return this.startDate.addMinutes(minutesToAdd);
            }
            case 3:
            {
                int hoursToAdd = date.subtract(this.startDate.Clone()).getHours();
                hoursToAdd /= this.getInterval();
                hoursToAdd *= this.getInterval();
                if (hoursToAdd == 0)
                return this.startDate;
                return this.startDate.addHours(hoursToAdd);
            }
            case 4:
            {
                int daysToAdd = date.subtract(this.startDate.Clone()).getDays();
                daysToAdd /= this.getInterval();
                daysToAdd *= this.getInterval();
                if (daysToAdd == 0)
                return this.startDate;
                return this.startDate.addDays(daysToAdd);
            }
            case 5:
            {
                CalendarMath calendarMath = CodePageFactory.getCurrentCulture().getCalendar();
                // Weeks come from the total day difference converted to an integer and divided by
                // 7, so partial weeks are dropped; the step itself uses the current culture's
                // calendar.
                int weeksToAdd = TypeCast.convertToInt32(Double.valueOf(date.subtract(this.startDate.Clone()).getTotalDays()), 14) / 7;
                weeksToAdd /= this.getInterval();
                weeksToAdd *= this.getInterval();
                if (weeksToAdd == 0)
                return this.startDate;
                return calendarMath.addWeeks(this.startDate.Clone(), weeksToAdd);
            }
            case 6:
            {
                // Whole months between the two dates, ignoring the day. Example: a start in month
                // 3 and a date in month 2 of the next year give 12 + 2 - 3 = 11; with interval 2
                // that becomes 10.
                int monthsToAdd = ((date.getYear() - this.startDate.getYear())*12) + date.getMonth() - this.startDate.getMonth();
                monthsToAdd /= this.getInterval();
                monthsToAdd *= this.getInterval();
                if (monthsToAdd == 0)
                return this.startDate;
                return this.startDate.addMonths(monthsToAdd);
            }
            case 7:
            {
                int yearsToAdd = date.getYear() - this.startDate.getYear();
                yearsToAdd /= this.getInterval();
                yearsToAdd *= this.getInterval();
                if (yearsToAdd == 0)
                return this.startDate;
                return this.startDate.addYears(yearsToAdd);
            }
        }
        // An unknown frequency leaves the start date unchanged.
        return this.startDate;
    }

    /**
     * The simplest loop: each step is a single candidate, added if it matches. Like every fill
     * method, it stops at the end or once the collection has grown past itemsCount.
     */
    private void fillSeconds(DateCollection[] dateCollection, DateTime date, int itemsCount)
    {
        while (!isBeyondEnd(date.Clone(), dateCollection[0].size()) && dateCollection[0].size() <= itemsCount)
        {
            addDateIfMatches(dateCollection, date.Clone());
            // add returns a new value, so the result is copied back into date before the next
            // test.
            date.addSeconds(this.getInterval()).CloneTo(date);
        }

    }

    /**
     * The end test uses the minute with its seconds cleared, so a minute that begins before the
     * end is still expanded; on the first step, where date equals startDate, date itself is
     * tested. Each minute's candidates are gathered separately, so set positions index within one
     * minute.
     */
    private void fillMinutes(DateCollection[] dateCollection, DateTime date, int itemsCount)
    {
        while(!isBeyondEnd(
                (DateTime.op_Inequality(this.startDate, date)
                        ? new DateTime(date.getYear(), date.getMonth(), date.getDay(), date.getHour(), date.getMinute(), 0)
                        : date).Clone(),dateCollection[0].size())
                && dateCollection[0].size() <= itemsCount)
        {
            DateCollection mDateCollection = new DateCollection();
            expandSeconds(new DateCollection[]{mDateCollection}, date.Clone());
            applyBySetPos(dateCollection, new DateCollection[]{mDateCollection});
            //advance to next event;
            date.addMinutes(this.getInterval()).CloneTo(date);
        }
    }

    /**
     * Same pattern per hour: the end test uses the top of the hour, and the candidates come from
     * expandMinutes.
     */
    private void fillHours(DateCollection[] dateCollection, DateTime date, int itemsCount)
    {
        while(!isBeyondEnd(
                (DateTime.op_Inequality(this.startDate, date) ?
                        new DateTime(date.getYear(), date.getMonth(), date.getDay(), date.getHour(), 0, 0) : date).Clone(),
                dateCollection[0].size()) && dateCollection[0].size() <= itemsCount)
        {
            DateCollection mDateCollection = new DateCollection();
            expandMinutes(new DateCollection[]{mDateCollection}, date.Clone());
            applyBySetPos(dateCollection, new DateCollection[]{mDateCollection});
            //advance to next event;
            date.addHours(this.getInterval()).CloneTo(date);
        }

    }

    /**
     * Per day: the end test uses midnight and the candidates come from expandHours; weekday and
     * month-day lists act only as filters at this frequency.
     */
    private void fillDays(DateCollection[] dateCollection, DateTime date, int itemsCount)
    {
        while(!isBeyondEnd(
                (DateTime.op_Inequality(this.startDate, date) ?
                        new DateTime(date.getYear(), date.getMonth(), date.getDay(), 0, 0, 0) : date).Clone(),
                dateCollection[0].size()) && dateCollection[0].size() <= itemsCount)
        {
            DateCollection mDateCollection = new DateCollection();
            expandHours(new DateCollection[]{mDateCollection}, date.Clone());
            applyBySetPos(dateCollection, new DateCollection[]{mDateCollection});
            date.addDays(this.getInterval()).CloneTo(date);
        }

    }

    /**
     * Per week: the end test uses the week's first day under getWeekStart, the candidates come
     * from expandDays, and the step adds interval weeks through the current culture's calendar.
     */
    private void fillWeeks(DateCollection[] dateCollection, DateTime date, int itemsCount)
    {
        CalendarMath calendarMath = CodePageFactory.getCurrentCulture().getCalendar();
        while(!isBeyondEnd(
                (DateTime.op_Inequality(this.startDate, date) ?
                        RecurrenceDateUtil.getWeekStartDate(date.Clone(), getWeekStart()) : date).Clone(),
                dateCollection[0].size()) && dateCollection[0].size() <= itemsCount)
        {
            DateCollection mDateCollection = new DateCollection();
            expandDays(new DateCollection[]{mDateCollection}, date.Clone());
            applyBySetPos(dateCollection, new DateCollection[]{mDateCollection});
            calendarMath.addWeeks(date.Clone(), this.getInterval()).CloneTo(date);
        }

    }

    /**
     * Per month: the end test uses the first day of the month, and the candidates come from
     * expandWeeks.
     */
    private void fillMonths(DateCollection[] dateCollection, DateTime date, int itemsCount)
    {
        while(!isBeyondEnd(
                (DateTime.op_Inequality(this.startDate, date) ?
                        new DateTime(date.getYear(), date.getMonth(), 1, 0, 0, 0) : date).Clone(),
                dateCollection[0].size()) && dateCollection[0].size() <= itemsCount)
        {
            DateCollection mDateCollection = new DateCollection();
            expandWeeks(new DateCollection[]{mDateCollection}, date.Clone());
            applyBySetPos(dateCollection, new DateCollection[]{mDateCollection});

            // When no month-day, day, hour, minute or second list is set, the step grows one month
            // at a time until it lands on the start's day of month. Example: a start on day 31
            // with interval 1; if one month ahead is not day 31, increaseDay becomes 1 and two
            // months are tried, so months without that day are skipped. With any of those lists
            // set, the plain interval step is taken.
            int increaseDay = 0;
            // if month have less days than start day (e.g. month has 30 days but we have started from 31)
            while (date.addMonths(this.getInterval() + increaseDay).getDay() != this.startDate.getDay())
            {
                if (this.getByMonthDay().size() == 0 && this.getByDay().size() == 0 && this.getByHour().size() == 0 && this.getByMinute().size() == 0 &&
                        this.getBySecond().size() == 0)
                {
                    increaseDay++;
                }
                else break;// in this case month will have less days than especified
            }
            // The step found above is applied; with any of the lists set, increaseDay stays 0.
            date.addMonths(this.getInterval() + increaseDay).CloneTo(date);
        }

    }

    /**
     * Per year: the end test uses the first day of the year, and the candidates come from
     * expandYearly.
     */
    private void fillYears(DateCollection[] dateCollection, DateTime date, int itemsCount)
    {
        while(!isBeyondEnd(
                (DateTime.op_Inequality(this.startDate, date) ?
                        new DateTime(date.getYear(), 1, 1, 0, 0, 0) : date).Clone(),
                dateCollection[0].size()) && dateCollection[0].size() <= itemsCount)
        {
            DateCollection mDateCollection = new DateCollection();
            expandYearly(new DateCollection[]{mDateCollection}, date.Clone());
            applyBySetPos(dateCollection, new DateCollection[]{mDateCollection});
            //advance to next event
            date.addYears(this.getInterval()).CloneTo(date);
        }

    }

    /**
     * Tells whether date, with itemsCount dates already collected, is past the rule's end. A date
     * after rangeEnd is always past it. Otherwise end type 2 stops once itemsCount reaches count,
     * end type 1 stops once the date is after the until date, and end type 0 never stops. Example:
     * count 3 with two dates collected is not beyond; with three collected it is.
     */
    private boolean isBeyondEnd( DateTime date, int itemsCount)
    {
        return (this.getEndType() != 2 || itemsCount >= this.getCount())
                && (this.getEndType() != 1 || !DateTime.op_LessThanOrEqual(date, this.getUntilDateTime()))
                && this.getEndType() != 0
                    || DateTime.op_GreaterThan(date, rangeEnd);

    }

    /**
     * Both ends are inclusive.
     */
    private boolean isInRange(DateTime date)
    {
        return DateTime.op_GreaterThanOrEqual(date, rangeStart) && DateTime.op_LessThanOrEqual(date, rangeEnd);
    }

    /**
     * An empty list matches every date, here and in each of the other matchesBy methods.
     */
    private boolean matchesByMonth(DateTime date)
    {
        return this.getByMonth().size() <= 0 || this.getByMonth().containsItem( date.getMonth());
    }

    /**
     * Matches the week number counted from the start of the year and also, as a negative value,
     * counted from the end: weekNo - weeksInYear - 1. Example: in a 52-week year, week 52 also
     * matches -1 and week 51 matches -2.
     */
    private boolean matchesByWeekNo(DateTime date)
    {
        int weekNo = RecurrenceDateUtil.getWeekOfYear(date.Clone(), getWeekStart());
        return this.getByWeekNo().size() <= 0
                || this.getByWeekNo().containsItem(weekNo)
                || this.getByWeekNo().containsItem(weekNo - RecurrenceDateUtil.getWeeksInYear(date.getYear(), getWeekStart()) - 1);
    }

    /**
     * The same two-way match for days of the year: in a 365-day year, day 365 also matches -1.
     */
    private boolean matchesByYearDay(DateTime date)
    {
        CalendarMath calendarMath = CodePageFactory.getCurrentCulture().getCalendar();
        return this.getByYearDay().size() <= 0
                || this.getByYearDay().containsItem( calendarMath.getDayOfYear(date.Clone()))
                || this.getByYearDay().containsItem( calendarMath.getDayOfYear(date.Clone()) - calendarMath.getDaysInYear(date.getYear()) - 1);
    }

    /**
     * And for days of the month: in a 30-day month, day 30 also matches -1 and day 29 matches -2.
     */
    private boolean matchesByMonthDay(DateTime date)
    {
        CalendarMath calendarMath = CodePageFactory.getCurrentCulture().getCalendar();
        return this.getByMonthDay().size() <= 0
                || this.getByMonthDay().containsItem( date.getDay())
                || this.getByMonthDay().containsItem( date.getDay() - calendarMath.getDaysInMonth(date.getYear(), date.getMonth()) - 1);
    }

    /**
     * For monthly and yearly rules, the date's weekday ordinal within the month or year, and that
     * weekday's total count there, are passed to containsDay so that ordinal entries can be
     * checked; for other frequencies a ByDay with ordinal 0 and a count of 0 are passed.
     */
    private boolean matchesByDay( DateTime date)
    {
        int weekOfFrequency = 0;
        int dayOrdinal = 0;
        if (this.getFrequency() == 6)
        {
            weekOfFrequency = RecurrenceDateUtil.getWeekdayOrdinalInMonth(date.Clone());
            dayOrdinal = RecurrenceDateUtil.getWeekdayCountInMonth(date.Clone(), date.getDayOfWeek());
        }
        if (this.getFrequency() == 7)
        {
            weekOfFrequency = RecurrenceDateUtil.getWeekdayOrdinalInYear(date.Clone());
            dayOrdinal = RecurrenceDateUtil.getWeekdayCountInYear(date.Clone(), date.getDayOfWeek());
        }
        return this.getByDay().size() <= 0
                || this.getByDay().containsDay(new ByDay(weekOfFrequency, date.getDayOfWeek()), dayOrdinal);
    }

    private boolean matchesByHour( DateTime date)
    {
        return this.getByHour().size() <= 0 || this.getByHour().containsItem( date.getHour());
    }

    private boolean matchesByMinute(DateTime date)
    {
        return this.getByMinute().size() <= 0 || this.getByMinute().containsItem(date.getMinute());
    }

    private boolean matchesBySecond( DateTime date)
    {
        return this.getBySecond().size() <= 0 || this.getBySecond().containsItem( date.getSecond());
    }

    /**
     * The full check, used for second-level candidates by addDateIfMatches and for secondly rules
     * by matchesFrequency.
     */
    final boolean matchesAll(DateTime date)
    {
        return
                matchesByMonth(date.Clone()) &&
                matchesByWeekNo(date.Clone()) &&
                matchesByYearDay(date.Clone()) &&
                matchesByMonthDay(date.Clone()) &&
                matchesByDay(date.Clone()) &&
                matchesByHour(date.Clone()) &&
                matchesByMinute(date.Clone()) &&
                matchesBySecond(date.Clone());
    }

    /**
     * Bottom of the expansion chain. With a second list, each listed second of the given minute
     * becomes a candidate checked against every list; without one, the date itself is the only
     * candidate, checked only against the lists matchesFrequency picks.
     */
    private void expandSeconds(DateCollection[] dateCollection, DateTime date)
    {
        if (this.getBySecond().size() > 0)
            for(int sec: this.getBySecond())
            {
                addDateIfMatches(dateCollection, new DateTime(date.getYear(), date.getMonth(), date.getDay(), date.getHour(), date.getMinute(), sec));
            }
        else
            addDateIfAllowed(dateCollection, date.Clone());
    }

    /**
     * Each listed minute replaces the minute and keeps the second; without a list, the date passes
     * through unchanged.
     */
    private void expandMinutes( DateCollection[] dateCollection, DateTime date)
    {
        if (this.getByMinute().size() > 0)
            for(int min: this.getByMinute())
            {
                expandSeconds(dateCollection, new DateTime(date.getYear(), date.getMonth(), date.getDay(), date.getHour(), min, date.getSecond()));
            }
        else
            expandSeconds(dateCollection, date.Clone());

    }

    /**
     * Each listed hour replaces the hour, keeping minute and second, before the minutes and
     * seconds are expanded.
     */
    private void expandHours( DateCollection[] dateCollection , DateTime date)
    {
        if (this.getByHour().size() > 0)
            for(int hour: this.getByHour())
            {
                expandMinutes(dateCollection, new DateTime(date.getYear(), date.getMonth(), date.getDay(), hour, date.getMinute(), date.getSecond()));
            }
        else
            expandMinutes(dateCollection, date.Clone());

    }

    /**
     * Moves the date to each listed weekday within the same week, shifting by the difference of
     * the two days' positions as getDayIndex reports them relative to the week start, then expands
     * the hours.
     */
    private void expandDays( DateCollection[] dateCollection , DateTime date)
    {
        if (this.getByDay().size() > 0)
            for(ByDay day: this.getByDay())
            {
                expandHours(dateCollection, date.addDays(RecurrenceDateUtil.getDayIndex(day.getDayOfWeek(), getWeekStart()) - RecurrenceDateUtil.getDayIndex(date.getDayOfWeek(), getWeekStart())).Clone());
            }
        else
            expandHours(dateCollection, date.Clone());

    }

    /**
     * Month-level expansion. Listed month days and, unless the rule is yearly, listed weekdays are
     * first expanded into a scratch collection; each of those dates is then expanded through the
     * hours again into the caller's collection. If the scratch collection stays empty, the month's
     * own date is expanded instead.
     */
    private void expandWeeks( DateCollection[] dateCollection , DateTime date)
    {
        //expand the hours for all days, by month days
        DateCollection mDateCollection = new DateCollection();
        expandMonthDays(new DateCollection[]{mDateCollection}, date.Clone());
        // weekdays are expanded here unless the frequency is yearly
        if (this.getFrequency() != 7)
        {
            expandWeekdays(new DateCollection[]{mDateCollection}, date.Clone());
        }
        // for each month-day marked
        if (mDateCollection.size() > 0)
            for(DateTime monthDay: mDateCollection)
            {
                expandHours(dateCollection, monthDay.Clone());
            }
        else
            expandHours(dateCollection, date.Clone());

    }

    /**
     * Puts the date on each listed day of its month after normalizeIndex adjusts the value against
     * the month's length; a day past the month's end is skipped rather than rolled into the next
     * month. date is reassigned on each pass, but only its day changes, so year, month and time
     * carry over.
     */
    private void expandMonthDays( DateCollection[] dateCollection, DateTime date)
    {
        CalendarMath calendarMath = CodePageFactory.getCurrentCulture().getCalendar();
        for(int monthDay: this.getByMonthDay())
        {
            int day = RecurrenceDateUtil.normalizeIndex(monthDay, calendarMath.getDaysInMonth(date.getYear(), date.getMonth()));
            if (day <= calendarMath.getDaysInMonth(date.getYear(), date.getMonth()))
            {
                date = new DateTime(date.getYear(), date.getMonth(), day, date.getHour(), date.getMinute(), date.getSecond());
                expandHours(dateCollection, date.Clone());
            }
        }

    }

    /**
     * Ordinal 0 places the date on every occurrence of that weekday in the month, from 1 up to the
     * month's count of it; any other ordinal places it on that single occurrence through
     * getNthWeekdayOfMonth. Each placed date is then expanded through the hours.
     */
    private void expandWeekdays( DateCollection[] dateCollection, DateTime date)
    {
        for(ByDay day: this.getByDay())
        {
            if (day.getNthOccurrence() == 0)
                for(int index = 1; index <= RecurrenceDateUtil.getWeekdayCountInMonth(date.Clone(), day.getDayOfWeek()); index++)
                {
                    RecurrenceDateUtil.getNthWeekdayOfMonth(date.Clone(), new ByDay(index, day.getDayOfWeek())).CloneTo(date);
                    expandHours(dateCollection, date.Clone());
                }
            else
            {
                RecurrenceDateUtil.getNthWeekdayOfMonth(date.Clone(), day).CloneTo(date);
                expandHours(dateCollection, date.Clone());
            }
        }

    }

    /**
     * Year-level expansion: candidates from the month, week-number, year-day and BY-day lists are
     * gathered into one collection, and each is then expanded as a month by expandWeeks; with no
     * candidate, the year's date itself is expanded.
     */
    private void expandYearly(DateCollection[] dateCollection, DateTime date) 
    {
        DateCollection collection = new DateCollection();
        expandByMonth(new DateCollection[]{collection}, date.Clone());
        expandByWeekNo(new DateCollection[]{collection}, date.Clone());
        expandByYearDay(new DateCollection[]{collection}, date.Clone());
        expandYearlyByDay(new DateCollection[]{collection}, date.Clone());

        // expand each collected date within its month
        if (collection.size() > 0)
        {
            for(DateTime occurrence: collection)
            {
                expandWeeks(dateCollection, occurrence.Clone());
            }
        }
        else
            expandWeeks(dateCollection, date.Clone());
    }

    /**
     * For each listed month, the date moves to that month with its day clamped to the month's
     * length (day 31 in a 30-day month becomes 30). When month days are listed they are expanded;
     * otherwise the date itself is the candidate.
     */
    private void expandByMonth(DateCollection[] dateCollection, DateTime date) 
    {
        CalendarMath calendarMath = CodePageFactory.getCurrentCulture().getCalendar();
        for(int monthIndex: this.getByMonth())
        {
            int correctedMonth = RecurrenceDateUtil.normalizeIndex(monthIndex, calendarMath.getMonthsInYear(date.getYear()));
            int maxDaysInMonth = calendarMath.getDaysInMonth(date.getYear(), correctedMonth);
            int correctedDay = date.getDay() > maxDaysInMonth ? maxDaysInMonth : date.getDay();
            date = new DateTime(date.getYear(), correctedMonth , correctedDay, date.getHour(), date.getMinute(), date.getSecond());
            if (this.getByMonthDay().size() > 0)
                expandMonthDays(dateCollection, date.Clone());
            else
                addDateIfAllowed(dateCollection, date.Clone());
        }
    }

    /**
     * For each week number, takes the date in that week that falls on startDate's weekday and
     * keeps the current time of day.
     */
    private void expandByWeekNo(DateCollection[] dateCollection, DateTime date) 
    {
        for(int i = 0; i < this.getByWeekNo().size(); i++)
        {
            // date of the given week number on the start date's day of week
            DateTime weekInYear = RecurrenceDateUtil.getDateOfWeek(date.getYear(), new ByDay(this.getByWeekNo().get_Item(i), this.startDate.getDayOfWeek()), this.getWeekStart()).Clone();
            //add the date in year
            addDateIfAllowed(dateCollection, new DateTime(weekInYear.getYear(), weekInYear.getMonth(), weekInYear.getDay(), date.getHour(), date.getMinute(), date.getSecond()).Clone());
        }
    }

    /**
     * Each listed year day is counted from the first day of the year, after normalizeIndex adjusts
     * it against the year's length: day 32 is the first day plus 31 days.
     */
    private void expandByYearDay( DateCollection[] dateCollection, DateTime date)
    {
        CalendarMath calendarMath = CodePageFactory.getCurrentCulture().getCalendar();
        for(int day: this.getByYearDay())
        {
            // date is overwritten here, which does not affect the next pass, because only its year
            // and time are read.
            new DateTime(date.getYear(), 1, 1, date.getHour(), date.getMinute(), date.getSecond()).addDays(RecurrenceDateUtil.normalizeIndex(day, calendarMath.getDaysInYear(date.getYear())) - 1).CloneTo(date);
            addDateIfAllowed(dateCollection, date.Clone());
        }

    }

    /**
     * Like expandWeekdays, but over the whole year: ordinal 0 adds every occurrence of the weekday
     * in the year, and any other ordinal adds only that occurrence.
     */
    private void expandYearlyByDay(DateCollection[] dateCollection, DateTime date)
    {
        for(ByDay day: this.getByDay())
        {
            if (day.getNthOccurrence() == 0)
                for(int index = 1; index <= RecurrenceDateUtil.getWeekdayCountInYear(date.Clone(), day.getDayOfWeek()); index++)
                {
                    RecurrenceDateUtil.getNthWeekdayOfYear(date.Clone(), new ByDay(index, day.getDayOfWeek())).CloneTo(date);
                    addDateIfAllowed(dateCollection, date.Clone());
                }
            else
            {
                RecurrenceDateUtil.getNthWeekdayOfYear(date.Clone(), day).CloneTo(date);
                addDateIfAllowed(dateCollection, date.Clone());
            }
        }

    }

    /**
     * An interval above 1 puts the number before a formatted frequency name, then come the BY-list
     * phrases, then the until date or the count depending on the end type, and finally a period.
     * It reads the fields interval, untilDate and count directly.
     */
    private String buildFriendlyText() 
    {
        TextBuilder descBuilder = new TextBuilder();
        descBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{  (interval > 1? IntParser.toString(interval) : StringHelper.EMPTY),
                        (interval > 1 ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                new Object[]{  getFrequencyName(), ResourceStringDecoder.decode(new byte[]{}) })
                                : getFrequencyName())}));
        descBuilder.append(buildByParts());
        if (this.getEndType() == 1)
            descBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{ untilDate.toString() }));
        else if (this.getEndType() == 2)
            descBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{  IntParser.toString(count) }));
        return StringHelper.concat(new String[]{ descBuilder.toString(), "." });

    }

    /**
     * Returns an empty name for a frequency outside 1–7 instead of throwing, unlike
     * getFrequencyToken.
     */
    private String getFrequencyName() 
    {
        switch(frequency)
        {
            case 1:
                return ResourceStringDecoder.decode(new byte[]{});
            case 2:
                return ResourceStringDecoder.decode(new byte[]{});
            case 3:
                return ResourceStringDecoder.decode(new byte[]{});
            case 4:
                return ResourceStringDecoder.decode(new byte[]{});
            case 5:
                return ResourceStringDecoder.decode(new byte[]{});
            case 6:
                return ResourceStringDecoder.decode(new byte[]{});
            case 7:
                return ResourceStringDecoder.decode(new byte[]{});
            default:
                return StringHelper.EMPTY;
        }

    }

    /**
     * Appends one phrase for each non-empty list, in the order month, week number, year day, month
     * day, day, hour, second and set position, and strips trailing commas from each list and from
     * the whole text.
     */
    private String buildByParts() 
    {
        TextBuilder descBuilder = new TextBuilder();
        if (this.getByMonth().size() > 0)
            descBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{  formatByNumberList(this.getByMonth(), true) }));
        if (this.getByWeekNo().size() > 0)
            descBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{  StringHelper.trimEnd(formatByNumberList(this.getByWeekNo(), false), new char[]{  ',' }) }));
        if (this.getByYearDay().size() > 0)
            descBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{  StringHelper.trimEnd(formatByNumberList(this.getByYearDay(), false), new char[]{  ',' }) }));
        if (this.getByMonthDay().size() > 0)
            descBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{  StringHelper.trimEnd(formatByNumberList(this.getByMonthDay(), false), new char[]{  ',' }) }));
        if (this.getByDay().size() > 0)
            descBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{  StringHelper.trimEnd(formatByDay(this.getByDay()), new char[]{  ',' }) }));
        if (this.getByHour().size() > 0)
            descBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { StringHelper.trimEnd(formatByNumberList(this.getByHour(), false), new char[]{  ',' }) }));
        if (this.getBySecond().size() > 0)
            descBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { StringHelper.trimEnd(formatByNumberList(this.getBySecond(), false), new char[]{  ',' }) }));
        if (this.getBySetPos().size() > 0)
            descBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{  StringHelper.trimEnd(formatByNumberList(this.getBySetPos(), false), new char[]{  ',' }) }));
        return StringHelper.trimEnd(descBuilder.toString(), new char[]{  ',' });

    }

    /**
     * Items are joined with commas, except that the item before the last is followed by a separate
     * decoded separator; with three entries the separators are a comma, the special one, then a
     * comma. An entry with an ordinal writes the number and a suffix chosen by its last digit (1,
     * 2, 3, otherwise none), wrapped in an extra format when the ordinal is negative, and then the
     * weekday's enum name and the separator.
     */
    private String formatByDay(ByDayCollection byDays) 
    {
        TextBuilder builder = new TextBuilder();
        for(int i = 0; i < byDays.size(); i++)
        {
            String separator = ",";
            String translation = StringHelper.EMPTY;
            if (i == byDays.size() - 2)
                separator = ResourceStringDecoder.decode(new byte[]{});
            if (!byDays.get_Item(i).isAllOccurrences())
            {
                builder.append(StringHelper.trimStart(IntParser.toString(byDays.get_Item(i).getNthOccurrence()),new char[]{ }));
                if (StringHelper.endsWith(StringHelper.trimStart(IntParser.toString(byDays.get_Item(i).getNthOccurrence()),new char[]{ }), "1"))
                    translation = "";
                else if (StringHelper.endsWith(StringHelper.trimStart(IntParser.toString(byDays.get_Item(i).getNthOccurrence()),new char[]{ }), "2"))
                    translation = "";
                else if (StringHelper.endsWith(StringHelper.trimStart(IntParser.toString(byDays.get_Item(i).getNthOccurrence()),new char[]{ }), "3"))
                    translation = "";
                if (byDays.get_Item(i).getNthOccurrence() > 0)
                builder.append(translation);
                else
                builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{  translation }));
            }
            builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{  EnumExtensions.toString(DayOfWeek.class, (byDays.get_Item(i).getDayOfWeek())), separator }));
        }
        return builder.toString();
    }

    /**
     * Uses the same separator rule as formatByDay. Month lists write month names; other lists
     * write each number with a suffix chosen by its last digit, using a different format for
     * numbers that are not positive.
     */
    private String formatByNumberList(ByNumberCollection byNumbers, boolean monthList) 
    {
        TextBuilder builder = new TextBuilder();
        for(int index = 0; index < byNumbers.size(); index++)
        {
            String separator = ",";
            if (index == byNumbers.size() - 2)
                separator = ResourceStringDecoder.decode(new byte[]{});
            if (monthList)
                builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{  getMonthName(byNumbers.get_Item(index)), separator }));
            else
            {
                String translation = StringHelper.EMPTY;
                builder.append(StringHelper.trimStart(IntParser.toString(byNumbers.get_Item(index)),new char[]{ }));
                if (StringHelper.endsWith(StringHelper.trimStart(IntParser.toString(byNumbers.get_Item(index)),new char[]{ }), "1"))
                    translation = "";
                else if (StringHelper.endsWith(StringHelper.trimStart(IntParser.toString(byNumbers.get_Item(index)),new char[]{ }), "2"))
                    translation = "";
                else if (StringHelper.endsWith(StringHelper.trimStart(IntParser.toString(byNumbers.get_Item(index)),new char[]{ }), "3"))
                    translation = "";
                if (byNumbers.get_Item(index) > 0)
                    builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{   translation, separator}));
                else
                    builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{  translation, separator }));
            }
        }
        return builder.toString();
    }

    /**
     * Accepts month numbers 1–12 only; anything else throws ArgumentOutOfRangeException, so a
     * month list holding another value breaks the readable text.
     */
    private String getMonthName(int month) 
    {
        switch(month)
        {
            case 1:
                return ResourceStringDecoder.decode(new byte[]{});
            case 2:
                return ResourceStringDecoder.decode(new byte[]{});
            case 3:
                return ResourceStringDecoder.decode(new byte[]{});
            case 4:
                return ResourceStringDecoder.decode(new byte[]{});
            case 5:
                return ResourceStringDecoder.decode(new byte[]{});
            case 6:
                return ResourceStringDecoder.decode(new byte[]{});
            case 7:
                return ResourceStringDecoder.decode(new byte[]{});
            case 8:
                return ResourceStringDecoder.decode(new byte[]{});
            case 9:
                return ResourceStringDecoder.decode(new byte[]{});
            case 10:
                return ResourceStringDecoder.decode(new byte[]{});
            case 11:
                return ResourceStringDecoder.decode(new byte[]{});
            case 12:
                return ResourceStringDecoder.decode(new byte[]{});
            default:
                throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}),ResourceStringDecoder.decode(new byte[]{}));
        }

    }

    /**
     * Picks dates from one period's candidates, sorted first so positions count in time order.
     * Each set position becomes a zero-based index through normalizeIndex(position, count) - 1,
     * and indexes outside the candidates are skipped. A picked date is kept only if it is not
     * beyond the end, not already present, not before startDate and within the range. Without set
     * positions, every candidate goes through addDateIfMatches instead.
     */
    private void applyBySetPos(DateCollection[] dateCollection, DateCollection[] eventsTable)
    {
        eventsTable[0].sort();
        ArrayList correctIndexes = new ArrayList();
        if (eventsTable[0].size() <= 0)
            return;

        for(int position: this.getBySetPos())
            correctIndexes.addItem(RecurrenceDateUtil.normalizeIndex(position, eventsTable[0].size()) - 1);

        if (correctIndexes.size() > 0)
        {
            // Indexes are sorted so the picks are added in time order, which makes the count limit
            // in isBeyondEnd apply to the earliest picks.
            correctIndexes.sort();
            for(int index: (Iterable<Integer>) correctIndexes)
            {
                if (index >= eventsTable[0].size() || index < 0)
                    continue;
                if (!isBeyondEnd(eventsTable[0].itemAt(index).Clone(), dateCollection[0].size()) &&
                        !dateCollection[0].containsItem(eventsTable[0].itemAt(index).Clone()) &&
                        DateTime.op_GreaterThanOrEqual(eventsTable[0].itemAt(index), this.startDate) && 
                        isInRange(eventsTable[0].itemAt(index).Clone()))
                    dateCollection[0].addItem(eventsTable[0].itemAt(index).Clone());
            }
        }
        else
        {
            for(DateTime calItem: eventsTable[0])
            {
                addDateIfMatches(dateCollection, calItem.Clone());
            }
        }

    }

    /**
     Compares the specified object with the current object.

@param obj The object to compare.
@return true if both objects have the same value. Otherwise, it's false.
    */
    public boolean equals(RecurrenceRule obj) {
        // Compares every setting and each BY list; calling the getters creates any missing lists
        // on both rules as a side effect.
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        return ObjectHelper.areEqual(obj.getWeekStart(), this.getWeekStart()) &&
                ObjectHelper.areEqual(obj.getFrequency(), this.getFrequency()) &&
                ObjectHelper.areEqual(obj.getUntilDateTime().Clone(), this.getUntilDateTime().Clone()) &&
                ObjectHelper.areEqual(obj.getCount(), this.getCount()) &&
                ObjectHelper.areEqual(obj.getInterval(), this.getInterval()) &&
                ObjectHelper.areEqual(obj.getEndType(), this.getEndType()) &&
                ObjectHelper.areEqual(obj.getBySecond(), this.getBySecond()) &&
                ObjectHelper.areEqual(obj.getByMinute(), this.getByMinute()) &&
                ObjectHelper.areEqual(obj.getByHour(), this.getByHour()) &&
                ObjectHelper.areEqual(obj.getByMonth(), this.getByMonth()) &&
                ObjectHelper.areEqual(obj.getBySetPos(), this.getBySetPos()) &&
                ObjectHelper.areEqual(obj.getByDay(), this.getByDay()) &&
                ObjectHelper.areEqual(obj.getByMonthDay(), this.getByMonthDay()) &&
                ObjectHelper.areEqual(obj.getByYearDay(), this.getByYearDay()) &&
                ObjectHelper.areEqual(obj.getByWeekNo(), this.getByWeekNo());
    }

    /**
     Compares the specified object with the current object.

@param obj The object to compare.
@return true if both objects have the same value. Otherwise, it's false.
    */
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        // Requires an exact type match, so an instance of a subclass is never equal.
        if (ObjectHelper.getType(obj) != TypeCast.typeOf(RecurrenceRule.class))
            return false;

        return this.equals((RecurrenceRule)obj);
    }

    /**
     Get Hash Code for the object.

@return The hash code.
    */
    @Override
    public int hashCode() {
        // Combines the same settings that equals compares, multiplying by 397 and XOR-ing in each
        // next value; int overflow wraps.
        int hashCode = this.getByDay().hashCode();
        hashCode = (hashCode * 397) ^ this.getByHour().hashCode();
        hashCode = (hashCode * 397) ^ this.getByMinute().hashCode();
        hashCode = (hashCode * 397) ^ this.getByMonth().hashCode();
        hashCode = (hashCode * 397) ^ this.getByMonthDay().hashCode();
        hashCode = (hashCode * 397) ^ this.getBySecond().hashCode();
        hashCode = (hashCode * 397) ^ this.getBySetPos().hashCode();
        hashCode = (hashCode * 397) ^ this.getByWeekNo().hashCode();
        hashCode = (hashCode * 397) ^ this.getByYearDay().hashCode();
        hashCode = (hashCode * 397) ^ this.getCount();
        hashCode = (hashCode * 397) ^ this.getEndType();
        hashCode = (hashCode * 397) ^ this.getFrequency();
        hashCode = (hashCode * 397) ^ this.getInterval();
        hashCode = (hashCode * 397) ^ this.getUntilDateTime().hashCode();
        hashCode = (hashCode * 397) ^ this.getWeekStart();
        return hashCode;
    }

    /**
     * A lookup table whose positions carry meaning: 0–6 are frequency names for parseFrequency,
     * 7–13 are weekday codes for parseWeekStart, and 14–22 are BY-part names for parseByPart.
     * Reordering the entries changes how rules parse.
     */
    private static final ExtensionTable ruleNames;
    static {
        ruleNames = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                "", "", "", "",
                "", "", "",
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
    }
}
