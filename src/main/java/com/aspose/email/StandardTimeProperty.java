package com.aspose.email;

class StandardTimeProperty extends TimeZoneProperty
{
    public StandardTimeProperty()
    {
        super(STANDARD_TIME_KIND);
    }

    public StandardTimeProperty(TimeZonePropertyBuilder builder)
    {
        super(STANDARD_TIME_KIND, builder);
    }
}
