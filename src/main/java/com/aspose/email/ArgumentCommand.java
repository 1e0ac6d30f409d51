/*
 * Sends one tagged command line, made of the tag, a space, the command name and then the argument,
 * to the session as a single byte array.
 */
package com.aspose.email;

class ArgumentCommand extends TaggedCommand
{
	public ArgumentCommand (ImapSession session, String argument)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), session, argument);
	}

	@Override
	public void send ()
	{
		try
		{
			ByteWriter writer = new ByteWriter ();
			writer.appendString(getTag());
			writer.appendChar(' ');
			writer.appendString(getCommandName());
			// No separator is added before the argument, so any space it needs must already be in
			// the argument.
			writer.appendString(argument);
		
			this.getBaseSession().write(writer.toByteArray ());			
		}
		finally
		{
			// The command is marked completed whether or not the write throws.
			setCompleted (true);
		}	
	}
}
