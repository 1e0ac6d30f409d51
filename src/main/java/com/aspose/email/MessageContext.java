package com.aspose.email;

/**
 * The context of a message while its MIME structure is built. MailMessage holds one but reads
 * nothing from it.
 */
final class MessageContext
{
}
