/*
 * Wraps a recurrence rule as a calendar content line and converts it into a pattern object.
 * setValue parses the line's text into a ContentHeaderValue, and getValue renders it back from
 * that object. toPattern looks up the rule's value in a four-entry table to pick a daily, weekly,
 * monthly or yearly pattern. It fills the fields that pattern uses and then applies the settings
 * shared by all four.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Iterator;

class RecurrenceRuleWrapper extends ContentLine {
	/**
	 * Starts with a default rule so getValue has something to render before any text is set.
	 */
	public RecurrenceRuleWrapper() {
		super(RECURRENCE_RULE);
		this.rule = new ContentHeaderValue(ContentHeaderValue.DEFAULT_VALUE, 1);
	}

	public RecurrenceRuleWrapper(CalendarPropertyList parameters, String value) {
		super(RECURRENCE_RULE, parameters);
		this.setValue(value);
	}

	public RecurrenceRuleWrapper(ContentHeaderValue rule) {
		super(RECURRENCE_RULE);
		this.rule = rule;

	}

	private ContentHeaderValue rule;

	public ContentHeaderValue getRule() {
		return rule;
	}

	@Override
	protected void setValue(String value) {
		this.rule = new ContentHeaderValue(value);
	}

	@Override
	protected String getValue() {
		return this.getRule().toString();
	}

	static RecurrencePattern toPattern(RecurrenceRuleWrapper wrapper) {
		ArgumentChecks.checkNotNull(wrapper, ByteStrings.decode(new byte[] {}));
		ArgumentChecks.checkNotNull(wrapper, ByteStrings.decode(new byte[] {}));
		// A negative occurrence count becomes 0; for example, -1 gives 0 while 10 stays 10.
		int occurs = wrapper.getRule().getMaxAge() >= 0 ? wrapper.getRule().getMaxAge() : 0;
		String days = StringHelper.EMPTY;
		// Joins the text of every BccHeader entry with commas, so entries A and B give "A,B"; the
		// monthly and yearly branches test this string.
		if (wrapper.getRule().getBccHeader() != null && wrapper.getRule().getBccHeader().size() > 0) {
			TextBuilder builder = new TextBuilder(wrapper.getRule().getBccHeader().get_Item(0).getText());

			for (int index = 1; index < wrapper.getRule().getBccHeader().size(); ++index) {
				builder.append(",");
				builder.append(wrapper.getRule().getBccHeader().get_Item(index).getText());
			}

			days = builder.toString();
		}

		RecurrencePattern pattern;
		// The index of the rule's value in defaultKey picks the pattern: 0 daily, 1 weekly, 2
		// monthly, 3 yearly. Any other index throws FormatException.
		switch (defaultKey.indexOf(wrapper.getRule().getValue())) {
		case 0:
			pattern = new DailyRecurrencePattern(occurs);
			break;
		case 1:
			pattern = new WeeklyRecurrencePattern(occurs);
			if (wrapper.getRule().getBccHeader() != null && wrapper.getRule().getBccHeader().size() > 0) {
				ArrayList startDays = new ArrayList();

				// Each BccHeader entry is cast to WeekDay, and its getIndexOne value is collected
				// into the int array of start days.
				Iterator iterator = wrapper.getRule().getBccHeader().iterator();
				while (iterator.hasNext()) {
					startDays.addItem(((WeekDay) iterator.next()).getIndexOne());
				}

				((WeeklyRecurrencePattern) pattern).setStartDays((int[]) startDays.toArray(TypeCast.typeOf(int.class)));
			}
			break;
		case 2:
			pattern = new MonthlyRecurrencePattern();
			pattern.setOccurs(occurs);
			if (wrapper.getRule().getReplyToHeader() != null && wrapper.getRule().getReplyToHeader().size() > 0) {
				((MonthlyRecurrencePattern) pattern).setStartOffset(wrapper.getRule().getReplyToHeader().get_Item(0).intValue());
			}

			if (wrapper.getRule().getBccHeader() != null && !StringHelper.isNullOrEmpty(days)) {
				((MonthlyRecurrencePattern) pattern).setStartDay(new WeekDay(days, 0).getIndexOne());
				// A level of -1 is stored as start position 5; any other level is kept as it is.
				int position = wrapper.getRule().getBccHeader().get_Item(0).getLevel();
				((MonthlyRecurrencePattern) pattern).setStartPosition(position == -1 ? 5 : position);
			}

			// Runs after the BccHeader step, so when both are present this value decides the start
			// position.
			if (wrapper.getRule().getMessageIdHeader() != null && wrapper.getRule().getMessageIdHeader().size() > 0) {
				((MonthlyRecurrencePattern) pattern).setStartPosition(wrapper.getRule().getMessageIdHeader().get_Item(0).intValue() == -1 ? 5 : wrapper.getRule().getMessageIdHeader().get_Item(0)
						.intValue());
			}
			break;
		case 3:
			pattern = new YearlyRecurrencePattern();
			pattern.setOccurs(occurs);
			if (wrapper.getRule().getReplyToHeader() != null && wrapper.getRule().getReplyToHeader().size() > 0) {
				((YearlyRecurrencePattern) pattern).setStartOffset(wrapper.getRule().getReplyToHeader().get_Item(0).intValue());
			}

			// Only the yearly pattern takes a start month, from the first FromHeader entry.
			if (wrapper.getRule().getFromHeader() != null && wrapper.getRule().getFromHeader().size() > 0) {
				((YearlyRecurrencePattern) pattern).setStartMonth(wrapper.getRule().getFromHeader().get_Item(0).intValue());
			}

			if (wrapper.getRule().getBccHeader() != null && !StringHelper.isNullOrEmpty(days)) {
				((YearlyRecurrencePattern) pattern).setStartDay(new WeekDay(days, 0).getIndexOne());
				int position = wrapper.getRule().getBccHeader().get_Item(0).getLevel();
				((YearlyRecurrencePattern) pattern).setStartPosition(position == -1 ? 5 : position);
			}

			if (wrapper.getRule().getMessageIdHeader() != null && wrapper.getRule().getMessageIdHeader().size() > 0) {
				((YearlyRecurrencePattern) pattern).setStartPosition(wrapper.getRule().getMessageIdHeader().get_Item(0).intValue() == -1 ? 5 : wrapper.getRule().getMessageIdHeader().get_Item(0)
						.intValue());
			}
			break;
		default:
			throw new FormatException(ByteStrings.decode(new byte[] {}));
		}

		// The steps below apply to whichever of the four patterns was built.
		if (wrapper.getRule().getDate() != null) {
			pattern.setEndDateTime(wrapper.getRule().getDate().getDateTime().Clone());
		}

		// An interval is set only for a size of 0 or more; a negative size leaves the interval
		// untouched.
		if (wrapper.getRule().getSize() >= 0) {
			pattern.setInterval(wrapper.getRule().getSize());
		}

		if (!StringHelper.isNullOrEmpty(wrapper.getRule().getCharset())) {
			// The week start comes from parsing the charset text as a WeekDay.
			pattern.setWeekStart(new WeekDay(wrapper.getRule().getCharset()).getIndexOne());
		}

		return pattern;
	}

	private static final ExtensionTable defaultKey = new ExtensionTable(ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
			ByteStrings.decode(new byte[] {}));
}
