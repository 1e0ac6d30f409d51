package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 Decodes content in the quoted-printable transfer encoding (RFC 2045, 6.7).
*/
class AlternateTransferDecoder extends TransferDecoder
{
	final void decode(Stream source, Stream destination)
	{
		java.io.ByteArrayOutputStream input = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = source.read(buffer, 0, buffer.length)) > 0)
		{
			input.write(buffer, 0, read);
		}

		byte[] result = decode(input.toByteArray());
		destination.write(result, 0, result.length);
	}

	private static byte[] decode(byte[] data)
	{
		java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream(data.length);
		int lineStart = 0;
		while (lineStart < data.length)
		{
			int lineEnd = lineStart;
			while (lineEnd < data.length && data[lineEnd] != '\n')
			{
				lineEnd++;
			}
			boolean hasBreak = lineEnd < data.length;

			// white space at the end of a line was added in transport
			int end = lineEnd;
			if (end > lineStart && data[end - 1] == '\r')
			{
				end--;
			}
			while (end > lineStart && (data[end - 1] == ' ' || data[end - 1] == '\t'))
			{
				end--;
			}

			boolean softBreak = false;
			for (int i = lineStart; i < end; i++)
			{
				byte b = data[i];
				if (b != '=')
				{
					output.write(b);
					continue;
				}
				if (i == end - 1)
				{
					softBreak = true;
					break;
				}
				int high = i + 2 < end ? Character.digit(data[i + 1], 16) : -1;
				int low = i + 2 < end ? Character.digit(data[i + 2], 16) : -1;
				if (high >= 0 && low >= 0)
				{
					output.write((high << 4) | low);
					i += 2;
				}
				else
				{
					output.write(b);
				}
			}

			if (hasBreak && !softBreak)
			{
				output.write('\r');
				output.write('\n');
			}
			lineStart = lineEnd + 1;
		}
		return output.toByteArray();
	}
}
