package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;

/// The alarm component of a calendar item: its trigger, its action and its attachment.
class SimpleComponent extends ICalComponent
{
    public SimpleComponent(ContentLineCollection parameters)
    {
        super(typeNameH, parameters);
    }

    /// Creates an alarm that triggers at the given duration.
    public SimpleComponent(Duration2 trigger)
    {
        super(typeNameH);
        getParameters().add(new HeaderValueHolder(trigger));
    }

    /**
     * Each getter looks up its parameter by name and casts it to the type it returns.
     */
    public final HeaderValueHolder getTrigger()
    {
        return TypeCast.as(getParameter(ContentLine.textConst33), HeaderValueHolder.class);
    }

    public final ExchangeValueType getAction()
    {
        return TypeCast.as(getParameter(ContentLine.textConst31), ExchangeValueType.class);
    }

    public final AttachmentHeaderField getAttach()
    {
        return TypeCast.as(getParameter(ContentLine.textConst37), AttachmentHeaderField.class);
    }
}
