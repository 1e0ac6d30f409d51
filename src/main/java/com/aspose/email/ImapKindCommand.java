package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.EnumExtensions;

/** 
 A command that consists of command kind.
*/
abstract class ImapKindCommand extends ImapCommand
{
	/** 
	 The command kind.
	*/
	private final int kind;
	
	/** 
	 Gets the command kind.
	 
	*/
	public int getKind()
	{
		return this.kind;
	}
	
	/** 
	 Initializes a new instance of the ImapKindCommand class.
	 
	 @param session The instance of communication channel.
	 @param kind The kind of this command.
	*/
	protected ImapKindCommand(ImapSession session, int kind) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		this.kind = kind;
	}
	
	/** 
	 The command kind is added in command string.
	*/
	@Override
	public void send()
	{
		ByteWriter cmdBuilder = new ByteWriter();
		cmdBuilder.appendString(this.getTag());
		cmdBuilder.appendChar(' ');
		cmdBuilder.appendString(this.getCommandName());
		cmdBuilder.appendChar(' ');
		cmdBuilder.appendString(StringHelper.toUpperCase(EnumExtensions.toString(ImapCommandKind.class, this.getKind())));
		cmdBuilder.appendChar(' ');
		cmdBuilder.appendString(this.buildArgument());
		cmdBuilder.appendString(this.lineEnd);
		this.getConnection().write(cmdBuilder.toByteArray());
		this.setSent(true);
	}
}
