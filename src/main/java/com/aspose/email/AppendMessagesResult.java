package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents a result of appending several MailMessage objects to a folder.
*/
public class AppendMessagesResult
{
	private final Dictionary<MailMessage, String> succeeded = new Dictionary<MailMessage, String>();

	/** 
	 Gets the appended messages and the server responses to their append commands.
	*/
	public final Dictionary<MailMessage, String> getSucceeded()
	{
		return succeeded;
	}

	private final Dictionary<MailMessage, RuntimeException> failed = new Dictionary<MailMessage, RuntimeException>();

	/** 
	 Gets the messages that failed to append and the exceptions that were thrown for them.
	*/
	public final Dictionary<MailMessage, RuntimeException> getFailed()
	{
		return failed;
	}

	private final List<MailMessage> notProcessed = new List<MailMessage>();

	/** 
	 Gets the messages that were not processed.
	*/
	public final List<MailMessage> getNotProcessed()
	{
		return notProcessed;
	}

	final void merge(AppendMessagesResult result)
	{
		if (result == null)
		{
			return;
		}

		for (KeyValuePair<MailMessage, String> item : result.getSucceeded())
		{
			getSucceeded().addItem(item.getKey(), item.getValue());
		}

		for (KeyValuePair<MailMessage, RuntimeException> item : result.getFailed())
		{
			getFailed().addItem(item.getKey(), item.getValue());
		}

		getNotProcessed().addRange(result.getNotProcessed());
	}
}
