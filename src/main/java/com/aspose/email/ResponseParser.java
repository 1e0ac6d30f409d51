/*
 * Reads JSON response objects field by field: readObjectFields calls a callback with each field
 * name, which looks the name up in tokenTable, checks the object type and stores the values it
 * needs. Results are gathered in one-element arrays the anonymous callbacks can write to, then
 * copied into the caller's out arrays. readObjectResponse also gathers a nested headers object
 * into a dictionary.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ResponseParser extends JsonStreamReader
{
	public final void readTaggedResponse(final StreamReader reader,
		String[] identifierResult, String[] responseResult)
	{
		final String[] identifier = new String[]{null};
		final String[] response = new String[]{null};
		readObjectFields(reader, new Predicate()
		{
			
			public boolean handleToken(String name)
			{
				// Every field's value is read into response before the switch, so response ends
				// with the last field's value.
				ResponseParser.this.readString(reader, response);

				String expectedType = ResourceStringDecoder.decode(new byte[]{});
				// Index 0 is the type field and must equal expectedType; index 2 supplies the
				// identifier.
				switch (tokenTable.getIndex(name))
				{
					case 0:
						if (!StringHelper.areEqual(response[0], expectedType))
							throw new GoogleClientException(StringHelper.format(
								"'{0}' object type has been read, but '{1}' is expected",
								new Object[] {response[0], expectedType}));
	
						break;

					case 2:
						identifier[0] = response[0];
						break;
				}
	
				return true;
			}

			@Override
			public boolean invoke(Object x0)
			{
				return handleToken((String) x0);
			}
		});

		// Copied out only after the whole object has been read.
		identifierResult[0] = identifier[0];
		responseResult[0] = response[0];

	}

	public final void readObjectResponse(final StreamReader reader,
		Dictionary<String, String>[] headersPwsult, String[] identifierResult, String[] responseResult)
	{
		final String[] identifier = new String[]{null};
		final String[] response = new String[]{null};
		// Java cannot create an array of a generic type, so a raw Dictionary array is used.
		final Dictionary<String, String>[] headers = new Dictionary[]{null};

		readObjectFields(reader, new Predicate()
		{
			// reads the fields of the headers object into the headers of this response
			final class HeaderEntryReader extends Predicate<String>
			{
				HeaderEntryReader(Predicate owner)
				{
				}

				@Override
				public boolean invoke(String name)
				{
					String[] value = new String[]{null};
					ResponseParser.this.readString(reader, value);
					// handleToken creates headers[0] before reading any field, so it is set when
					// this nested reader runs.
					headers[0].addItem(name, value[0]);
					return true;
				}
			}
			
			public boolean handleToken(String name)
			{
				String[] value = new String[]{null};

				// Created on the first field, so an object with no fields yields null headers.
				if (headers[0] == null)
					headers[0] = new Dictionary<String, String>();

				String expectedType = ResourceStringDecoder.decode(new byte[]{});
				switch (tokenTable.getIndex(name))
				{
					case 0:
						ResponseParser.this.readString(reader, value);
						if (!StringHelper.areEqual(value[0], expectedType))
							throw new GoogleClientException(StringHelper.format(
								"'{0}' object type has been read, but '{1}' is expected",
								new Object[] {value[0], expectedType}));
	
						break;

					// Index 1's value is read and dropped, which moves the reader past it.
					case 1:
						ResponseParser.this.readString(reader, value);
						break;

					case 4:
						ResponseParser.this.readString(reader, identifier);
						break;

					case 5:
						ResponseParser.this.readString(reader, response);
						break;

					// Index 6 holds a nested object; each of its fields becomes one header entry.
					case 6:
						ResponseParser.this.readObjectFields(reader, new HeaderEntryReader(this));

						break;
				}
	
				return true;
			}

			@Override
			public boolean invoke(Object x0)
			{
				return handleToken((String) x0);
			}
		});

		headersPwsult[0] = headers[0];
		identifierResult[0] = identifier[0];
		responseResult[0] = response[0];
	}

	/**
	 * A name's position in this table is the index the switches in both readers test.
	 */
	static final ExtensionTable tokenTable = new ExtensionTable(
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		"",
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}));
}
