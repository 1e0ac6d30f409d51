package com.aspose.email;

/**
 * The daylight time section of a time zone component: the offsets and the rule of the daylight saving period.
 */
class DaylightTimeProperty extends LabeledProperty
{
    private static final String DAYLIGHT_TIME_KIND = ResourceStringDecoder.decode(new byte[] {});

    public DaylightTimeProperty()
    {
        super(DAYLIGHT_TIME_KIND);
    }

    public DaylightTimeProperty(ContentLineCollection builder)
    {
        // Same kind as the no-argument constructor, with its content taken from builder.
        super(DAYLIGHT_TIME_KIND, builder);
    }
}
