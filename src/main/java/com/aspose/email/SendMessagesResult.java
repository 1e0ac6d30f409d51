package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.Exception;

/** 
 Represents a result of batch sending of several MailMessage objects.
*/
public class SendMessagesResult
{
	private final List<MailMessage> succeeded = new List<MailMessage>();
	
	public final java.util.List<MailMessage> getSucceeded()
	{
		return List.toJava(getSucceededList());
	}
	
	List<MailMessage> getSucceededList()
	{
		return succeeded;
	}

	private final Dictionary<MailMessage, Exception> failed = new Dictionary<MailMessage, Exception>();
	
	/** 
	 Gets the MailMessage objects that failed to send and exceptions that were thrown when sending every failed message.
	 Key is sent message and value is exception, that was thrown when sending this message.
	*/
	public final Dictionary<MailMessage, Exception> getFailed()
	{
		return failed;
	}

	private final List<MailMessage> notHandled = new List<MailMessage>();
	
	public final java.util.List<MailMessage> getNotHandled()
	{
		return List.toJava(getNotHandledList());
	}
	
	List<MailMessage> getNotHandledList()
	{
		return notHandled;
	}

	final void merge(SendMessagesResult result)
	{
		if (result == null)
			{
				return ;
			}

		getSucceededList().addRange(result.getSucceededList());
		getNotHandledList().addRange(result.getNotHandledList());

		for (KeyValuePair<MailMessage, Exception> h : result.getFailed())
		{
			getFailed().addItem(h.getKey(), h.getValue());
		}

	}
}
