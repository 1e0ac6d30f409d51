package com.aspose.email;

/**
 * The out-of-office state of a recipient, as reported in mail tips.
 */
public final class OutOfOfficeMailTip
{
	public OutOfOfficeMailTip(ReplyBody replyBody, DateRange duration)
	{
		// Both values are kept as given, null included, and cannot change afterwards.
		this.replyBody = replyBody;
		this.duration = duration;
	}

	private final ReplyBody replyBody;
	public final ReplyBody getReplyBody()
	{
		return this.replyBody;
	}

	private final DateRange duration;
	public final DateRange getDuration()
	{
		return this.duration;
	}
}
