/*
 * Maps names to loggers; hasLoggerNamed reports whether a logger is registered under a given name.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

final class LoggerRegistry extends Dictionary<String, Logger> 
{
    public LoggerRegistry() 
    {
    }

    public final boolean hasLoggerNamed(String loggerName) 
    {
        return super.containsKey(loggerName);
    }
}
