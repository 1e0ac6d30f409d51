package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 <p>Represents a MIME protocol Content-Disposition header.</p>
*/
public class ContentDisposition
{
	private static final String attachmentType = "attachment";
	private static final String inlineType = "inline";
	private static final String fileNameParameter = "filename";

	private String dispositionType;
	private final StringDictionary parameters = new StringDictionary();

	/**
	 <p>Initializes a new instance of the ContentDisposition class with the attachment disposition type.</p>
	*/
	public ContentDisposition()
	{
		// Attachment type with no parameters.
		this.dispositionType = attachmentType;
	}

	/**
	 <p>Initializes a new instance of the ContentDisposition class from a Content-Disposition header value.</p>
	 @param disposition The header value, for example "attachment; filename=a.txt".
	*/
	public ContentDisposition(String disposition)
	{
		if (disposition == null)
		{
			throw new ArgumentNullException("disposition");
		}
		if (disposition.length() == 0)
		{
			throw new ArgumentException("The disposition can't be empty.");
		}

		// Only the first ';' separates the type from the parameters. For "attachment;
		// filename=a.txt" the type is "attachment" and the parameters are read from index 11.
		int end = disposition.indexOf(';');
		String type = (end < 0 ? disposition : disposition.substring(0, end)).trim();
		// The type must be one token. An empty type, as in ";x", or "attach ment" throws
		// FormatException.
		if (!ContentType.isToken(type))
		{
			throw new FormatException("The specified content disposition is invalid.");
		}
		this.dispositionType = type;
		if (end >= 0)
		{
			ContentType.parseParameters(disposition, end + 1, parameters);
		}
	}

	/**
	 <p>Gets the disposition type, for example "attachment" or "inline".</p>
	*/
	public String getDispositionType()
	{
		return dispositionType;
	}


	/**
	 <p>Gets a value indicating whether the content is shown inline.</p>
	*/
	public boolean getInline()
	{
		// Case-insensitive. Every type other than "inline" counts as not inline.
		return inlineType.equalsIgnoreCase(dispositionType);
	}


	/**
	 <p>Gets or sets the value of the filename parameter.</p>
	*/
	public String getFileName()
	{
		return parameters.get_Item(fileNameParameter);
	}

	public void setFileName(String value)
	{
		// Null or empty removes the parameter, so toString leaves it out.
		if (value == null || value.length() == 0)
		{
			parameters.remove(fileNameParameter);
		}
		else
		{
			parameters.set_Item(fileNameParameter, value);
		}
	}

	/**
	 <p>Gets the parameters of the header, by name.</p>
	*/
	public StringDictionary getParameters()
	{
		// This is the live dictionary, so changes to it show in toString.
		return parameters;
	}

	final ContentDisposition copy()
	{
		// The copy gets a dictionary of its own, so changing one leaves the other as it is.
		ContentDisposition result = new ContentDisposition();
		result.dispositionType = dispositionType;
		ContentType.copyParameters(parameters, result.parameters);
		return result;
	}

	// takes the type and the parameters of the other disposition; null leaves this one as it is
	final void copyFrom(ContentDisposition other)
	{
		if (other == null)
		{
			return;
		}
		dispositionType = other.dispositionType;
		// Cleared first, so no parameter of this disposition survives the copy.
		parameters.clear();
		ContentType.copyParameters(other.parameters, parameters);
	}

	/**
	 <p>Returns the header value: the disposition type followed by its parameters.</p>
	*/
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder(dispositionType);
		ContentType.formatParameters(builder, parameters);
		return builder.toString();
	}
}
