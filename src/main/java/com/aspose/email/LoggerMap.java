package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The registered loggers by name.
 */
class LoggerMap extends Dictionary<String, Logger> {
}
