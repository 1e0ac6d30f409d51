package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 <p>Represents the exception that is thrown when the SMTP server does not accept several recipients.</p>
*/
public class SmtpFailedRecipientsException extends SmtpFailedRecipientException
{
	private static final long serialVersionUID = 1L;

	private final SmtpFailedRecipientException[] innerExceptions;

	SmtpFailedRecipientsException(List failed, boolean allFailed)
	{
		// failed must hold at least one entry: the first gives the recipient and the inner
		// exception of this one.
		super(allFailed ? "All recipients failed." : "Unable to send to all recipients.",
			((SmtpFailedRecipientException) failed.get_Item(0)).getFailedRecipient(),
			(SmtpFailedRecipientException) failed.get_Item(0));
		// The entries are copied into an array in list order, the first included.
		innerExceptions = new SmtpFailedRecipientException[failed.size()];
		for (int i = 0; i < innerExceptions.length; i++)
		{
			innerExceptions[i] = (SmtpFailedRecipientException) failed.get_Item(i);
		}
		isFatal = allFailed;
	}

	/**
	 <p>Gets the exceptions of the recipients that failed.</p>
	*/
	public final SmtpFailedRecipientException[] getInnerExceptions()
	{
		return innerExceptions;
	}
}
