/*
 * Parses JSON error payloads with readObjectFields, passing a predicate that sorts each field by
 * its index in keyTable. readException looks for one wrapper field and hands its object to
 * readResponse. readResponse collects a message and a code, and expands any nested error array
 * through ErrorReader$3 and ValueCallback into writeErrors, which formats each entry into a shared
 * TextBuilder. Results come back through single-slot arrays, because the anonymous predicates can
 * only write to captured final locals.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ErrorReader extends JsonStreamReader
{
	
	public final void readErrorDetails(StreamReader reader, ErrorDetails[] errorDetails)
	{
		String[] domain = new String[] { null };
		String[] reason = new String[] { null };
		String[] extra = new String[] { null };

		// extra is filled but not passed on; the result is built from domain and reason only.
		readFields(reader, domain, reason, extra);

		errorDetails[0] = new ErrorDetails(domain[0], reason[0]);
	}

	public final void readFields(StreamReader reader, String[] domain, String[] reason, String[] extra)
	{
		// The predicate writes into these captured locals, and the caller's arrays are set only
		// after the whole object is read. Names that never appear leave null, and a repeated name
		// keeps its last value.
		String[] d = new String[] { null };
		String[] r = new String[] { null };
		String[] e = new String[] { null };

		readObjectFields(reader, new Predicate()
		{
			public boolean onField(String fieldName)
			{
				String[] value = new String[] { null };
				// The value is read as a string before the switch, so every field's value is
				// consumed, including fields that are ignored.
				readString(reader, value);
				switch (keyTable.indexOf(fieldName))
				{
				case 0:
					d[0] = value[0];
					break;
				case 1:
					r[0] = value[0];
					break;
				case 2:
					e[0] = value[0];
					break;
				default:
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object arg)
			{
				return onField((String) arg);
			}
		});

		domain[0] = d[0];
		reason[0] = r[0];
		extra[0] = e[0];
	}

	public final void writeErrors(StreamReader reader, TextBuilder errorStreamWriter)
	{
		// These locals get the same index mapping as in readFields, except indexes 0 and 1 go to
		// mi and mb rather than domain and reason.
		String[] mb = new String[] { null };
		String[] mi = new String[] { null };
		String[] d = new String[] { null };
		String[] r = new String[] { null };
		String[] l = new String[] { null };

		readObjectFields(reader, new Predicate()
		{
			public boolean onField(String fieldName)
			{
				String[] value = new String[] { null };
				readString(reader, value);
				switch (keyTable.indexOf(fieldName))
				{
				case 0:
					mi[0] = value[0];
					break;
				case 1:
					mb[0] = value[0];
					break;
				case 2:
					d[0] = value[0];
					break;
				case 3:
					r[0] = value[0];
					break;
				case 4:
					l[0] = value[0];
					break;
				default:
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object arg)
			{
				return onField((String) arg);
			}
		});

		// This starts each entry after the first on a new line. For the second item of an error
		// array the builder already has text, so a line break comes first.
		if (errorStreamWriter.getLength() > 0)
		{
			errorStreamWriter.appendLine();
		}

		// The fields are written in the fixed order d, mb, mi, r, l, and each is skipped when null
		// or empty, so an entry with only d set adds one formatted piece.
		if (!StringHelper.isNullOrEmpty(d[0]))
		{
			errorStreamWriter.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { d[0] });
		}

		if (!StringHelper.isNullOrEmpty(mb[0]))
		{
			errorStreamWriter.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { mb[0] });
		}

		if (!StringHelper.isNullOrEmpty(mi[0]))
		{
			errorStreamWriter.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { mi[0] });
		}

		if (!StringHelper.isNullOrEmpty(r[0]))
		{
			errorStreamWriter.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { r[0] });
		}

		if (!StringHelper.isNullOrEmpty(l[0]))
		{
			errorStreamWriter.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { l[0] });
		}
	}

	public final void readResponse(StreamReader reader, String[] message, int[] code)
	{
		String[] exceptionMessage = new String[] { null };
		// The code stays 0 if no field at index 6 appears.
		int[] exceptionCode = new int[] { 0 };
		TextBuilder[] builder = new TextBuilder[] { new TextBuilder() };
		readObjectFields(reader, new ErrorReader$3(this, reader, builder, exceptionCode, exceptionMessage));
		// If the error array added any text, the formatted message goes in front of it at position
		// 0. Otherwise the builder holds only the bare message.
		if (builder[0].getLength() > 0)
		{
			builder[0].insert(0, StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { exceptionMessage[0] }));
		}
		else
		{
			builder[0].append(exceptionMessage[0]);
		}
		message[0] = builder[0].toString();
		code[0] = exceptionCode[0];
	}

	public final void readException(StreamReader reader, GoogleClientException[] trace)
	{
		GoogleClientException[] exception = new GoogleClientException[] { null };
		readObjectFields(reader, new Predicate()
		{
			public boolean onField(String fieldName)
			{
				// Only a field whose normalized name matches is parsed. Any other name returns
				// false without its value being read here.
				if (!ByteStrings.decode(new byte[] {}).equals(StringHelper.normalize(fieldName)))
				{
					return false;
				}

				String[] message = new String[] { null };
				int[] code = new int[] { 0 };
				readResponse(reader, message, code);
				// If the matching field occurs more than once, the last exception wins. If it
				// never occurs, trace[0] is set to null.
				exception[0] = new GoogleClientException(code[0], message[0]);

				return true;
			}

			@Override
			public boolean invoke(Object arg)
			{
				return onField((String) arg);
			}
		});
		trace[0] = exception[0];
	}

	// Field names; the readers switch on the index of a field name in this table.
	static final ExtensionTable keyTable = new ExtensionTable(
		ByteStrings.decode(new byte[] {}),
		ByteStrings.decode(new byte[] {}),
		ByteStrings.decode(new byte[] {}),
		ByteStrings.decode(new byte[] {}),
		ByteStrings.decode(new byte[] {}),
		ByteStrings.decode(new byte[] {}),
		ByteStrings.decode(new byte[] {}));
}
