/*
 * Sends log messages to a list of appenders, turning each message into a LogEntry at a LogLevel.
 * The constructor adds the appenders and calls appendHeader on each. write and writeLine then
 * build the entries. Every call into an appender catches RuntimeException, so one failing appender
 * neither stops the others nor reaches the caller. Severity is the level given to messages written
 * without one and the threshold for isEnabled and writeIf. dispose disposes the appenders and sets
 * the list to null, after which write sends nothing.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

/**
 * A simple logger class.
 */
public final class Logger implements IDisposable {
    private static final Logger debugInstance = null;

    private AppenderCollection appenders = new AppenderCollection();
    private LogLevel severity;
    private final String name;

    public static Logger getDebug() {
        return debugInstance;
    }

    Logger() {
        this(ByteStrings.decode(new byte[] {}), LogLevel.Debug, new DebugAppender());
    }

    /**
     * A null appender array is replaced by an empty one before the appenders are added.
     */
    Logger(String name, LogLevel severity, IAppender... appenders) {
        if (appenders == null)
            appenders = new IAppender[0];

        this.appenders.addRange(Array.toGenericList(appenders));
        this.name = name;
        this.severity = severity;
        for (IAppender a : this.appenders) {
            try {
                a.appendHeader();
            } catch (RuntimeException x) {
            }
        }
    }

    /**
     * Gets or sets the required Severity Level for the current Logger.
     */
    public final LogLevel getSeverity() {
        return severity;
    }

    public final void setSeverity(LogLevel value) {
        severity = value;
    }

    public final String getName() {
        return name;
    }

    public final AppenderCollection getAppenders() {
        return appenders;
    }

    public final void setAppenders(AppenderCollection value) {
        appenders = value;
    }

    /**
     * True when the level's ordinal is at or below severity. With severity Warning, Debug is
     * enabled and Error is not.
     */
    public final boolean isEnabled(LogLevel level) {
        return LogLevel.op_LessThanOrEqual(level, this.getSeverity());
    }

    public final void writeLine() {
        writeLine(StringHelper.empty);
    }

    public final void writeLine(String message) {
      write(StringHelper.concat(new String[] {message, ByteStrings.decode(new byte[] {})}), null, this.getSeverity());
    }

    /**
     * A LogEntry goes to each appender unchanged, then writeLine() is called with no message. Any
     * other object is written through its toString, and null is ignored.
     */
    public final void writeLine(Object message) {
        if (message == null)
            return;

        LogEntry logEntry = TypeCast.tryCast(message, LogEntry.class);
        if (logEntry != null) {
            if (this.getAppenders() != null) {
                for (IAppender a : this.getAppenders()) {
                    try {
                        a.append(logEntry);
                    } catch (RuntimeException x) {
                    }
                }
            }
            writeLine();
        } else {
          write(StringHelper.concat(new String[] {message.toString(), ByteStrings.decode(new byte[] {})}), null, this.getSeverity());
        }
    }

    /**
     * Format errors are swallowed too, so a bad format string writes nothing.
     */
    public final void writeFormat(String format, Object... arguments) {
        try {
            write(StringHelper.format(format, arguments));
        } catch (RuntimeException x) {
        }
    }

    public final void write(String message) {
        write(message, null, this.getSeverity());
    }

    public final void write(String message, Exception exception) {
        write(message, exception, this.getSeverity());
    }

    /**
     * Builds and writes a message to each appender in this logger's Appenders list.
     *
     * @param message the message
     * @param ex      optional exception
     * @param level   message type
     */
    public final void write(String message, Exception ex, LogLevel level) {
        // Null or empty messages never reach the appenders, and each appender receives its own new
        // LogEntry.
        if (StringHelper.isNullOrEmpty(message))
            return;

        try {
            if (this.getAppenders() != null) {
                for (IAppender a : this.getAppenders()) {
                    try {
                        a.append(new LogEntry(message, ex, level));
                    } catch (RuntimeException x) {
                    }
                }
            }
        }
        catch (RuntimeException x) {
        }
    }

    public final void write(Object message) {
        write(message.toString(), null, this.getSeverity());
    }

    public final void writeIf(boolean condition, String message) {
        if (condition)
            write(message, null, getSeverity());
    }

    public final void writeIf(boolean condition, Object message) {
        writeIf(condition, message, null);
    }

    public final void writeIf(boolean condition, Object message, Exception exception) {
        if (condition && message != null)
            write(message.toString(), exception, getSeverity());
    }

    public final void writeIf(LogLevel condition, String message) {
        writeIf(condition, message, null);
    }

    /**
     * Writes only when condition is at or above severity, and uses condition as the entry's level.
     * With severity Debug, a Warning message is written and a Trace message is dropped.
     */
    public final void writeIf(LogLevel condition, String message, Exception exception) {
        if (LogLevel.op_GreaterThanOrEqual(condition, this.getSeverity()))
            write(message, exception, condition);
    }

    @Override
    public final void dispose() {
        // Each appender is cast to Appender for disposal, then the list is cleared and nulled, so
        // a second dispose skips this block.
        if (this.appenders != null) {
            for (IAppender a : this.appenders)
                ((Appender) a).dispose();

            this.appenders.clear();
            this.appenders = null;
        }
    }
}
