package com.aspose.email;

import com.aspose.email.system.DateTime;

/// Represents a timestamp property.
class TimestampProperty extends DateTimeBase {

    final static String defaultName = ResourceStringDecoder.decode(new byte[]{});

    /// Initializes a new instance of the TimestampProperty class.
    public TimestampProperty()
    {
        super(DateTime.getNow().Clone(), defaultName);
    }

    /// Initializes a new instance of the TimestampProperty class.
    ///
    /// <param name="dateTime">The date and time value.</param>
    public TimestampProperty(DateTime dateTime)
    {
        super(dateTime.Clone(), defaultName);
    }
}
