package com.aspose.email;

/**
 Appender that writes log messages to the debug output: the platform logger of this class, at the FINE level,
 which is silent unless debugging output is switched on.*/
final class DebugAppender extends Appender {
    private static final java.util.logging.Logger output =
            java.util.logging.Logger.getLogger(DebugAppender.class.getName());

    DebugAppender() {
        super();
    }

    /**
     Appends a log message to the debug output.

     @param entry The log entry to write.*/
    @Override
    public void append(LogEntry entry) {
        // Checking the level first skips formatting when FINE is off. Null entries are dropped
        // without an error.
        if (entry == null || !output.isLoggable(java.util.logging.Level.FINE)) {
            return;
        }

        output.fine(getFormatter().format(entry));
    }
}
