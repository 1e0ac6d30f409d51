package com.aspose.email;

/**
 A recipient of log messages.*/
public interface IAppender {
    /**
     Appends the header to the log.*/
    void appendHeader();

    /**
     Appends a log message.
     
     @param entry The log entry.*/
    void append(LogEntry entry);

    /**
     Gets the formatter that makes the text of the log messages.*/
    IFormatter getFormatter();

    /**
     Sets the formatter that makes the text of the log messages.*/
    void setFormatter(IFormatter value);
}
