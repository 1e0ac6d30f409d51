package com.aspose.email;

/**
 * A message made for the library's own use, which gets no evaluation notice. Nothing in this
 * package makes one, so every message a caller sees still passes through the notice.
 */
class InternalMailMessage extends MailMessage
{
    InternalMailMessage()
    {
        // Adds no state or behaviour; only the type sets it apart from MailMessage.
        super();
    }
}
