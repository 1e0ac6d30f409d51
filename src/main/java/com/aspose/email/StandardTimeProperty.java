/*
 * A LabeledProperty with the fixed STANDARD_TIME_KIND kind, built alone or inside a
 * ContentLineCollection.
 */
package com.aspose.email;

class StandardTimeProperty extends LabeledProperty
{
    private static final String STANDARD_TIME_KIND = ResourceStringDecoder.decode(new byte[] {});

    public StandardTimeProperty()
    {
        super(STANDARD_TIME_KIND);
    }

    public StandardTimeProperty(ContentLineCollection builder)
    {
        super(STANDARD_TIME_KIND, builder);
    }
}
