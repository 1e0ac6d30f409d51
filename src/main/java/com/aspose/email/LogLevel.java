package com.aspose.email;

public class LogLevel {
    static final LogLevel highest;
    static final LogLevel lowest;
    private static final LogLevel[] values;
    private final String name;
    private final int ordinal;
    public static final LogLevel Trace;

    /**
     * General purpose logging event levels.
     */
    public static final LogLevel Debug;

    /**
     * General purpose logging event levels.
     */
    public static final LogLevel Information;

    /**
     * General purpose logging event levels.
     */
    public static final LogLevel Warning;

    /**
     * General purpose logging event levels.
     */
    public static final LogLevel Error;

    /**
     * General purpose logging event levels.
     */
    public static final LogLevel Fatal;

    static {
        int ordinal;
        ordinal = 0;
        Trace = new LogLevel(ByteStrings.decode(new byte[] {}), ordinal++);
        Debug = new LogLevel(ByteStrings.decode(new byte[] {}), ordinal++);
        Information = new LogLevel(ByteStrings.decode(new byte[] {}), ordinal++);
        Warning = new LogLevel(ByteStrings.decode(new byte[] {}), ordinal++);
        Error = new LogLevel(ByteStrings.decode(new byte[] {}), ordinal++);
        Fatal = new LogLevel(ByteStrings.decode(new byte[] {}), ordinal++);
        values = new LogLevel[] {Trace, Debug, Information, Warning, Error, Fatal};
        lowest = values[0];
        highest = values[values.length - 1];
    }

    private LogLevel(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    final int getOrdinal() {
        return this.ordinal;
    }

    public static boolean op_LessThanOrEqual(LogLevel l1, LogLevel l2) {
        return l1.getOrdinal() <= l2.getOrdinal();
    }

    public static boolean op_GreaterThanOrEqual(LogLevel l1, LogLevel l2) {
        return l1.getOrdinal() >= l2.getOrdinal();
    }

    public static boolean op_LessThan(LogLevel l1, LogLevel l2) {
        return l1.getOrdinal() < l2.getOrdinal();
    }

    public static boolean op_GreaterThan(LogLevel l1, LogLevel l2) {
        return l1.getOrdinal() > l2.getOrdinal();
    }

    /**
     * Returns the string representation of this instance.
     *
     * @return String representation of this instance.
     */
    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Compares the ordinal of this level with that of another level.
     */
    public final int compareTo(Object obj) {
        LogLevel other = (LogLevel) obj;
        return getOrdinal() - other.getOrdinal();
    }
}
