package com.aspose.email;

/**
 Appender that drops every log message; used where logging is switched on without a destination.*/
final class NullAppender extends Appender {
    /**
     * Holds no state of its own.
     */
    NullAppender() {
        super();
    }

    /**
     Drops the log message.

     @param entry The log entry.*/
    @Override
    public void append(LogEntry entry) {
    }
}
