package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/// <summary>
/// An abstract base class that defines a method for generating logging text and classes derived from it implement in ways
/// that produce the logging text in various styles.
/// </summary>
public abstract class Formatter implements IFormatter
{

    final static String commonText = ByteStrings.decode(new byte[]{});
    final static String DEFAULT = ByteStrings.decode(new byte[]{});
    // the text logged in place of a secret (password, token, item spec), as the callers name it
    final static String maskedText = DEFAULT;
    final static String a = maskedText;
    final static String emptyText = DEFAULT;

    /// <summary>
    /// The log header used in the absence of an explicitly provided header.
    /// </summary>
    private final static String defaultLogHeader = StringHelper.format(ByteStrings.decode(
            new byte[]{}), new Object[]
                    {ConstantStrings.fullPath, "21.2" });

    /// <summary>
    /// A separator for the log header.
    /// </summary>
    private final static String separatorLine = ByteStrings.decode(new byte[]{});

    /// <summary>
    /// The prefix for each log header line.
    /// </summary>
    private final static String linePrefix = ByteStrings.decode(new byte[]{});

    /// <summary>
    /// Placed between the header, the message and the footer of a formatted entry.
    /// </summary>
    final static String entrySeparator = StringHelper.fromChars(new char[]{});
    // the name the formatters give the entry separator
    final static String separator = entrySeparator;

    private static IFormatter defaultFormatter = new StandardFormatter();

    /// <summary>
    /// Gets or sets the default formatter.
    /// </summary>
    public static IFormatter getDefaultFormatter()
    {
        return defaultFormatter;
    }

    public static void setDefaultFormatter(IFormatter value)
    {
        defaultFormatter = value;
    }

    private static final String[] monthLabels = new String[]
            {            "",
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{})
            };

    private static final String[] monthTitles = new String[]
            {            "",
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{})
            };

    /// <summary>
    /// An empty string array.
    /// </summary>
    private static final String[] emptyStrings = new String[]
            {        };

    private static final String[] dayLabels = new String[]
            {            ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
            };

    /// <summary>
    /// A line of dashes.
    /// </summary>
    private static final String dashLine = StringHelper.repeat('-', 50);

    /// <summary>
    /// A summer date.
    /// </summary>
    final static String sampleDateSummer = new DateTime(2000, 7, 1)
            .toString(ByteStrings.decode(new byte[]{}));

    /// <summary>
    /// A winter date.
    /// </summary>
    final static String sampleDateWinter = new DateTime(2000, 1, 1)
            .toString(ByteStrings.decode(new byte[]{}));

    private final static String[] twoDigitCache = new String[61];
    private final static String[] threeDigitCache = new String[1000];
    private final static String[] yearCache = new String[2101];

    /// <summary>
    /// The header generated in the absence of an explicit header.
    /// </summary>
    private String header = StringHelper
            .joinAll(new String[]{dashLine, entrySeparator });

    /// <summary>
    /// The footer generated in the absence of an explicit footer.
    /// </summary>
    private String footer = StringHelper
            .joinAll(new String[]{entrySeparator, dashLine, entrySeparator });
    /// <summary>
    /// Formatted log header based on <see cref="logHeaderSource"/>.
    /// </summary>
    private String logHeader = StringHelper.empty;
    private String logHeaderSource;

    /// <summary>
    /// Initializes static members on type <see cref="Formatter"/>.
    /// </summary>
    static
    {
        String prefix = "00";

        for (int n = 0; n < 10; n++)
        {
            threeDigitCache[n] = StringHelper.joinAll(new String[]{prefix, IntParser.intToString(n) });
        }

        prefix = "0";
        for (int n = 10; n < 100; n++)
        {
            threeDigitCache[n] = StringHelper.joinAll(new String[]{prefix, IntParser.intToString(n) });
        }

        for (int n = 100; n < 1000; n++)
        {
            threeDigitCache[n] = IntParser.intToString(n);
        }

        prefix = "0";
        for (int n = 0; n < 10; n++)
        {
            twoDigitCache[n] =
                    StringHelper.joinAll(new String[]{prefix, IntParser.intToString(n) });
        }

        for (int n = 10; n <= 60; n++)
        {
            twoDigitCache[n] =
                    IntParser.intToString(n);
        }

        for (int n = 1900; n <= 2100; n++)
        {
            yearCache[n] = IntParser.intToString(n);
        }

    }

    protected Formatter()
    {
        this(defaultLogHeader);
    }

    protected Formatter(StringBuilder logHeaderText)
    {
        this(logHeaderText != null ? logHeaderText.toString() : defaultLogHeader);
    }

    protected Formatter(String logHeaderText)
    {
        String header = logHeaderText == null ? StringHelper.empty : logHeaderText;
        logHeaderSource = StringHelper.equals(StringHelper.trim(header), StringHelper.empty)
                ? defaultLogHeader : logHeaderText;
        logHeaderSource = StringHelper.concat(logHeaderSource, StringHelper.joinAll(
                new String[]{ByteStrings.decode(new byte[]{}), DateTime.getNow().toString() }));
        buildLogHeader();
    }

    /// <summary>
    /// Formats a <see cref="LogEntry"/>.
    /// </summary>
    @Override
    public String format(LogEntry entry)
    {
        TextBuilder builder = new TextBuilder(128);
        builder.append(getHeader());
        if (entry.getMessage() != null)
        {
            builder.append(entrySeparator).append(entry.getMessage()).append(entrySeparator);
        }
        builder.append(getFooter());
        return builder.toString();
    }

    /// <summary>
    /// Formats a timestamp as year-month-day hour:minute:second.millisecond.
    /// </summary>
    @Override
    public String format(Date timestamp)
    {
        return formatTime(DateTime.fromJava(timestamp));
    }

    String formatTime(DateTime timestamp)
    {
        TextBuilder builder = new TextBuilder(50);
        int year = timestamp.getYear();
        if (year < yearStrings().length)
        {
            builder.append(yearStrings()[year]).append('-');
        }
        else
        {
            builder.append(IntParser.intToString(year)).append('-');
        }
        builder.append(twoDigitStrings()[timestamp.getMonth()]).append('-');
        builder.append(twoDigitStrings()[timestamp.getDay()]).append(' ');

        builder.append(twoDigitStrings()[timestamp.getHour()]).append(':');
        builder.append(twoDigitStrings()[timestamp.getMinute()]).append(':');
        builder.append(twoDigitStrings()[timestamp.getSecond()]).append('.');
        builder.append(threeDigitStrings()[timestamp.getMillisecond()]);
        return builder.toString();
    }

    static String[] twoDigitStrings()
    {
        return twoDigitCache;
    }

    static String[] threeDigitStrings()
    {
        return threeDigitCache;
    }

    static String[] yearStrings()
    {
        return yearCache;
    }

    // the names the formatters give the caches above
    static String[] getTwoDigitNames()
    {
        return twoDigitStrings();
    }

    static String[] getThreeDigitNames()
    {
        return threeDigitStrings();
    }

    static String[] getYearNames()
    {
        return yearStrings();
    }

    /// <summary>
    /// Gets the header written before each formatted <see cref="LogEntry"/>.
    /// </summary>
    /// <remarks>
    /// The default value is a line of 50 dashes followed by <see cref="entrySeparator"/>.
    /// </remarks>
    @Override
    public String getHeader()
    {
        return header;
    }

    final void setHeader(String value)
    {
        header = value;
    }

    /// <summary>
    /// Gets the footer written after each formatted <see cref="LogEntry"/>.
    /// </summary>
    /// <remarks>
    /// The default value is a line of 50 dashes preceded and followed by <see cref="entrySeparator"/>.
    /// </remarks>
    @Override
    public String getFooter()
    {

        return footer;
    }

    final void setFooter(String value)
    {
        footer = value;
    }

    /// <summary>
    /// Gets the log header.
    /// </summary>
    @Override
    public String getLogHeader()
    {
        return logHeader;
    }

    private void buildLogHeader()
    {
        String[] worklines = StringHelper.split(logHeaderSource, '\n');
        TextBuilder builder = new TextBuilder();
        builder.newLine();
        builder.appendSeparator(separatorLine);
        for (String line : worklines)
        {
            builder.append(linePrefix).append(" ").append(StringHelper.trim(line)).newLine();
        }
        builder.appendSeparator(separatorLine).newLine();
        logHeader = builder.toString();
    }

}
