/*
 * Holds the outcome of one upload as three independent values: a success flag, an error message
 * and the item's identifier. Only code in this package sets them.
 */
package com.aspose.email;

/**
 * The result of uploading one item to the server.
 */
public final class ExchangeUploadItemResult
{
	private boolean successful;
	public final boolean isSuccessful()
	{
		return this.successful;
	}
	final void setSuccessful(boolean value)
	{
		this.successful = value;
	}

	private String errorMessage;
	public final String getErrorMessage()
	{
		return this.errorMessage;
	}
	final void setErrorMessage(String value)
	{
		this.errorMessage = value;
	}

	private String itemId;
	public final String getItemId()
	{
		return this.itemId;
	}
	final void setItemId(String value)
	{
		this.itemId = value;
	}
}
