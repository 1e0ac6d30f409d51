package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.strings.StringHelper;

abstract class ImapCommand extends AsyncOperation
{
	private volatile String folderName;
	private volatile ImapResponse lastStatus;

	protected ImapCommand(String methodName, ImapSession session)
	{
		this(methodName, session, null);
	}

	protected ImapCommand(String methodName, ImapSession session, String folderName)
	{
		super(methodName, session, folderName);
	}

	public ImapChannel getFolder()
	{
		return (ImapChannel) this.getConnection();
	}

	public ConnectionPool getStore()
	{
		return (ConnectionPool) this.getConnection().getPool();
	}

	public String getFolderName()
	{
		if (StringHelper.isNullOrEmpty(this.folderName))
		{
			this.folderName = this.getFolder().getCurrentFolder().getName();
		}

		return this.folderName;
	}

	public ImapResponse getLastStatus()
	{
		return lastStatus;
	}

	public ImapResponse[] getResponses()
	{
		return TypeCast.cast(super.getResults(), ImapResponse[].class);
	}

	final void setResponses(ImapResponse[] value)
	{
		this.setResults(value);
	}

	@Override
	public void send()
	{
		try
		{
			ByteWriter writer = new ByteWriter();
			writer.appendString(this.getFolderName());
			writer.appendChar(' ');
			writer.appendString(getCommandName());

			if (!StringHelper.isNullOrEmpty(getArguments()))
			{
				writer.appendChar(' ');
				writer.appendString(getArguments());
			}

			writer.appendBytes(lineEnding);
			this.getConnection().write(writer.toByteArray());
		}
		catch (RuntimeException e)
		{
			throw new ImapException(
				"An error has arisen while command is sent.", e);
		}
		finally
		{
			setSent(true);
		}
	}

	@Override
	public void verify()
	{
		checkResponses(6);
	}

	public void checkResponses(int errorMask)
	{
		if (getResponses() == null || getResponses().length == 0)
		{
			throw new ImapException("Empty response was received");
		}

		for (ImapResponse response : getResponses())
		{
			switch (response.getLevel())
			{
				case 1:
					if (response.getIndex() == 16)
					{
						throw new ImapException(
							response.getIndex(), response.getRaw());
					}

					break;
				case 2:
					this.lastStatus = response;
					if ((response.getIndex() & errorMask) != 0)
					{
						throw new ImapException(
							response.getIndex(), response.getRaw());
					}

					break;
				default:
					break;
			}
		}
	}
}
