package com.aspose.email;

/// The line that marks an event as lasting all day; its value is the flag text.
class AllDayEventOption extends TextHeader
{
    public AllDayEventOption(String value)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), null, value);
    }
}
