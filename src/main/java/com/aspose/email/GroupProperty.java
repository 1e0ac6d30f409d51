package com.aspose.email;

/// The line of the recipients' name: the factory makes it, MailHeader reads it as a RecipientsProperty.
class GroupProperty extends RecipientsProperty {
    public GroupProperty(CalendarPropertyList parameters, String value) {
        // Adds nothing: the parameters and value go to RecipientsProperty unchanged.
        super(parameters, value);
    }
}
