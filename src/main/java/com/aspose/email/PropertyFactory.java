package com.aspose.email;

/** Creates the content line of a property from its key, its owner and its raw value.
 */
abstract class PropertyFactory
{
    /**
     * The owner is the parameter list of the new line, and the value is passed as raw text.
     */
    public abstract ContentLine create(String key, CalendarPropertyList owner, String value);
}
