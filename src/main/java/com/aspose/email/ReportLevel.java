/*
 * A calendar content line under REPORT_LEVEL_PROPERTY that stores an integer level, parsed from
 * text on input and turned back into text on output.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Booleans;
import com.aspose.email.internal.b.IntParser;

class ReportLevel extends ContentLine {
	/**
	 * These constants are built with the int constructor, which never reads them, so class
	 * initialization does not depend on their order.
	 */
	public static final ReportLevel ZERO = new ReportLevel(0);
	public static final ReportLevel ONE = new ReportLevel(1);
	public static final ReportLevel FIVE = new ReportLevel(5);
	public static final ReportLevel NINE = new ReportLevel(9);
	private int value;
	
    public ReportLevel()
    {
        super(REPORT_LEVEL_PROPERTY);
        // ZERO is fully built before any other instance can be, so a default level is always 0.
        value = ZERO.getLevel();
    }

    public ReportLevel(CalendarPropertyList headers, String valueString)
    {
        super(REPORT_LEVEL_PROPERTY, headers);
        value = IntParser.parse(valueString);
    }

    public ReportLevel(int value)
    {
        super(REPORT_LEVEL_PROPERTY);
        this.value = value;
    }
    
	public final int getLevel()
	{
		return value;
	}

    @Override
    protected void setValue(String valueString)
    {
        value = IntParser.parse(valueString);
    }

    @Override
    protected String getValue()
    {
        return Booleans.convertToString(Integer.valueOf(getLevel()));
    }

}
