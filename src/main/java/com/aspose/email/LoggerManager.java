package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * This class maintains Aspose.Email logging subsystem - logger objects.
 */
public class LoggerManager {
    private static final LoggerMap loggers = new LoggerMap();
    private static final Object lock = new Object();

    /**
     * Get the specified logger.
     */
    public static Logger getLogger(String name) {
        return loggers.get_Item(name);
    }

    /**
     * Add user defined logger to loggers collection with registered name.
     * If the logger doesn't exist then it will be added.
     */
    public static void addLogger(String name, Logger logger) {
        if (name == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        if (name.length() == 0) {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        }
        if (logger == null) {
          throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        synchronized (lock) {
            if (!loggers.containsKey(name)) {
                loggers.addItem(name, logger);
            }
        }
    }

    /**
     * Remove the specified logger.
     */
    public static void removeLogger(String name) {
        if (name == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        if (name.length() == 0) {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        }
        synchronized (lock) {
            if (loggers.containsKey(name)) {
                loggers.removeItemByKey(name);
            }
        }
    }

    public static boolean containsLogger(String name) {
        return loggers.containsKey(name);
    }

    /**
     * Create Aspose.Email Logger with specified settings (with LogLevel.Debug
     * severity level)
     */
    public static Logger createLogger(String name, Appender appender) {
        return createLogger(name, LogLevel.Debug, appender);
    }

    /**
     * Create Aspose.Email Logger with specified settings (with LogLevel.Debug
     * severity level)
     */
    public static Logger createLogger(String name, Appender... appenders) {
        return createLogger(name, LogLevel.Debug, appenders);
    }

    /**
     * Create Aspose.Email Logger with specified settings (with the given severity level)
     */
    public static Logger createLogger(String name, LogLevel severity, Appender appender) {
        if (appender == null) {
            return createLogger(name, severity, (Appender[]) null);
        }
        return createLogger(name, severity, new Appender[] {appender});
    }

    /**
     * Create Aspose.Email Logger with specified settings (with the given severity level)
     */
    public static Logger createLogger(String name, LogLevel severity, Appender... appenders) {
        if (name == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        if (name.length() == 0) {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        }
        Logger result;
        if (appenders == null || appenders.length == 0)
            result = new Logger(name, severity, new DebugAppender());
        else
            result = new Logger(name, severity, appenders);
      loggers.set_Item(name, result);
        return result;
    }
}
