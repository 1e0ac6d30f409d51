package com.aspose.email;

/**
 Specifies the priority of a mail message.*/
public enum MailPriority
{
	/**
	 The message has normal priority.*/
	Normal(0),
	/**
	 The message has low priority.*/
	Low(1),
	/**
	 The message has high priority.*/
	High(2);

	/**
	 * These numbers are not a ranking; Low (1) is less than High (2) but greater than Normal (0).
	 */
	private final int value;

	MailPriority(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
