/*
 * Handles each field name that readObjectFields reports while readResponse parses an error object,
 * writing into single-slot arrays that readResponse owns and reads after parsing. Index 2 of
 * keyTable fills the message, index 6 fills the code, and index 5 walks an array whose items each
 * append an error entry to builder[0] through ValueCallback.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ErrorReader$3 extends Predicate
{
	final StreamReader reader;
	final TextBuilder[] builder;
	final int[] exceptionCode;
	final String[] exceptionMessage;

	ErrorReader$3(ErrorReader owner, StreamReader reader, TextBuilder[] builder, int[] exceptionCode, String[] exceptionMessage)
	{
		this.owner = owner;
		this.reader = reader;
		this.builder = builder;
		this.exceptionCode = exceptionCode;
		this.exceptionMessage = exceptionMessage;
	}

	public boolean onField(String fieldName)
	{
		switch (ErrorReader.keyTable.indexOf(fieldName))
		{
		case 2:
			owner.readString(reader, exceptionMessage);
			break;
		case 5:
			owner.readArray(reader, new ValueCallback(this));
			break;
		case 6:
			owner.readInt(reader, exceptionCode);
			break;
		default:
			break;
		}

		// Every name returns true, including names that match no case.
		return true;
	}

	@Override
	public boolean invoke(Object arg)
	{
		return onField((String) arg);
	}

	final ErrorReader owner;
}
