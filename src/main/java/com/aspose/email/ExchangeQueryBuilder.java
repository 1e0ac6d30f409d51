package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 Allows to build <b>MailQuery</b> object for searching items in Exchange folder.
*/
public final class ExchangeQueryBuilder extends MailQueryBuilder
{
    private final StringComparisonField contentClassField;
    private final StringComparisonField messageIdField;
    /**
     Gets a task related field (status, completedDate, dueDate, startDate).
    */
    private final EnumComparisonField taskStatusField;
    /**
     Gets a field from custom extended properties.
    */
    private final ExtendedPropertiesComparisonField extendedPropertiesField;
    /**
     Gets the item size (in bytes).
    */
    private final IntComparisonField itemSizeField;
    /**
     Gets a field bound to attachment name.
     @deprecated This property shows only attachment names, the provider does not support search by attachment content type.
    */
    private final StringComparisonField attachmentNameField;
    /**
     Gets Appointment Query object.
    */
    private final AppointmentQueryBuilder appointmentField;

    /**
     Initializes a new instance of the <b>ExchangeQueryBuilder</b> class.
    */
    public ExchangeQueryBuilder()
    {
        super();
        this.contentClassField = new StringComparisonField(ResourceStringDecoder.decode(new byte [] {}), this);
        this.messageIdField = new StringComparisonField(ResourceStringDecoder.decode(new byte [] {}), this);
        this.itemSizeField = new IntComparisonField(ResourceStringDecoder.decode(new byte [] {}), this);
        this.taskStatusField = new EnumComparisonField(
            com.aspose.email.internal.hu.TypeCast.typeOf(ExchangeTaskStatus.class), ResourceStringDecoder.decode(new byte [] {}), this);
        this.extendedPropertiesField = new ExtendedPropertiesComparisonField(this);
        this.appointmentField = new AppointmentQueryBuilder(this);
        this.attachmentNameField = new StringComparisonField(ResourceStringDecoder.decode(new byte [] {}), this);
    }

    /**
     Gets the item size (in bytes). 
    */
    public final IntComparisonField getItemSize()
    {
        return this.itemSizeField;
    }

    /**
     Gets a field bound to attachment name. 
     @deprecated This property shows only attachment names, the provider does not support search by attachment content type.
    */
    @Deprecated
    public final StringComparisonField getAttachmentName()
    {
        return this.attachmentNameField;
    }

    /**
     Gets a task related field (status, completedDate, dueDate, startDate). 
    */
    public final EnumComparisonField getTaskStatus()
    {
        return this.taskStatusField;
    }

    /**
     Matches a message ID. 
    */
    public final StringComparisonField getMessageId()
    {
        return this.messageIdField;
    }

    /**
     Matches content class of Exchange item. 
    */
    public final StringComparisonField getContentClass()
    {
        return this.contentClassField;
    }

    /**
     Gets a field from custom extended properties. 
    */
    public final ExtendedPropertiesComparisonField getExtendedProperties()
    {
        return this.extendedPropertiesField;
    }

    /**
     Gets Appointment Query object.
    */
    public final AppointmentQueryBuilder getAppointment()
    {
        return this.appointmentField;
    }

    /**
     Gets a query which checks if message has certain flags set.
     @param flags The flags.
     @return <b>MailQuery</b> object.
    */
    public final MailQuery hasFlags(int flags)
    {
        return buildFlagQuery(flags, true);
    }

    /**
     Gets a query which checks if message has certain flags unset.
     @param flags The flags.
     @return <b>MailQuery</b> object.
    */
    public final MailQuery hasNoFlags(int flags)
    {
        return buildFlagQuery(flags, false);
    }

    /**
     Builds the flag query.
     @param flags The flags.
     @param value whether the flags must be set.
     @return MailQuery object.
    */
    private MailQuery buildFlagQuery(int flags, boolean value)
    {
        String result = StringHelper.empty;
        int count = 0;
        Iterable flagValues = com.aspose.email.system.Enum.getValues(com.aspose.email.internal.hu.TypeCast.typeOf(ExchangeMessageFlag.class));
        for (long flagValue : (Iterable<Long>) flagValues)
        {
            if ((flags & flagValue) != 0)
            {
                // Building string parts
                String strFlag = StringHelper.format(ResourceStringDecoder.decode(new byte [] {}), new Object[] {
com.aspose.email.system.Enum.getName(ExchangeMessageFlag.class, flagValue),
com.aspose.email.internal.hu.TypeCast.box(value),
"=" });
                // Saving simple query
                this.getQueries().addItem(new MailQuery(strFlag, false));
                // Creating complex query
                result = StringHelper.concat(result, StringHelper.isNullOrEmpty(result) ? strFlag : StringHelper.format(ResourceStringDecoder.decode(new byte [] {}), new Object[] { "&", strFlag }));
                count++;
            }
        }


        MailQuery result2;
        if (count == 1)
        {
            result2 = new MailQuery(result, false);
        }
        else
        {
            result2 = new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte [] {}), new Object[] { result }), false);
        }

        return result2;
    }
}
