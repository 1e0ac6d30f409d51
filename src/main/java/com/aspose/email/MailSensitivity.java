package com.aspose.email;

/**
 Specifies the sensitivity of a mail message; the value less one is the MAPI sensitivity
 level (Normal is 0).*/
public enum MailSensitivity
{
	None(0),
	Normal(1),
	Personal(2),
	Private(3),
	CompanyConfidential(4);

	/**
	 * Fixed numbers: reordering the constants leaves them unchanged, editing one does not.
	 */
	private final int value;

	MailSensitivity(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
