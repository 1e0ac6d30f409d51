package com.aspose.email;

/**
 * Writes the text of a document to a character writer: the characters of its text runs, line
 * breaks as CR LF, tabs, spaces and non-breaking spaces as they are. Used to convert text from one
 * encoding to another through a document.
 */
class DelegatingArchivingWriter extends FormatOutput
{
	private final BufferedCharWriter output;
	// whether the stream under the output belongs to the writer
	private final boolean ownsStream;
	// the text put before and after the content; none is set
	private final ArchiveOptions options;

	DelegatingArchivingWriter(BufferedCharWriter output, boolean ownsStream, ArchiveOptions options)
	{
		this.output = output;
		this.ownsStream = ownsStream;
		this.options = options;
	}

	@Override
	protected boolean visitText(DocumentNode node, int level)
	{
		long end = node.end();
		// Walks the node's runs from start up to end, not including end.
		for (long position = node.start(); position != end; position++)
		{
			PropertyTable.RunEntry run = document().getEntry(position).getRunEntry();
			int length = run.length();
			switch (run.kind())
			{
				case PropertyTable.RUN_NEWLINE:
					for (int i = 0; i < length; i++)
					{
						// Each newline in the run is written as CR LF, so a run of length n writes
						// 2n characters.
						output.write("\r\n");
					}
					break;
				case PropertyTable.RUN_TAB:
					repeat('\t', length);
					break;
				case PropertyTable.RUN_SPACE:
					repeat(' ', length);
					break;
				case PropertyTable.RUN_NBSP:
					repeat('\u00A0', length);
					break;
				case PropertyTable.RUN_TEXT:
				{
					int index = 0;
					// getChars may hand back fewer characters than the run holds. The loop
					// advances by the count it reports until the whole length is written.
					while (index < length)
					{
						// One-element arrays serve as out parameters for getChars.
						char[][] chars = {null};
						int[] offset = {0};
						int[] count = {0};
						run.getChars(index, chars, offset, count);
						write(chars[0], offset[0], count[0]);
						index += count[0];
					}
					break;
				}
				// Runs of any other kind write nothing.
				default:
					break;
			}
		}
		return true;
	}

	private void repeat(char c, int count)
	{
		for (int i = 0; i < count; i++)
		{
			output.write(c);
		}
	}

	@Override
	void write(char[] chars, int offset, int count)
	{
		output.write(chars, offset, count);
	}

	@Override
	protected void leaveDocument(DocumentNode node, int level)
	{
		// the end of the document ends the output, which finishes the pipeline
		output.close();
	}
}
