package com.aspose.email;

import java.util.Date;

/**
 Makes the text of log entries.*/
public interface IFormatter {
    /**
     Formats a log entry.
     
     @param entry The entry to format.
     @return The text of the entry.*/
    String format(LogEntry entry);

    /**
     Formats a timestamp.
     
     @param timestamp The time to format.
     @return The text of the time.*/
    String format(Date timestamp);

    /**
     Gets the header written before each entry.*/
    String getHeader();

    /**
     Gets the footer written after each entry.*/
    String getFooter();

    /**
     Gets the header written once at the start of the log.*/
    String getLogHeader();
}
