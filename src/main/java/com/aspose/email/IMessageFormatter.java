package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * Formats the headers of a message into its body, by templates.
 */
interface IMessageFormatter
{
	/**
	 * Gets the templates of the formatted headers, by header.
	 */
	StringDictionary getFormatTemplates();

	/**
	 * Formats the message.
	 */
	void format(MailMessage message);
}
