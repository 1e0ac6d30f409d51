/*
 * Command that, once its result is loaded by the base class, resets the session's state; the reset
 * runs only after super.loadResult returns.
 */
package com.aspose.email;

class StateReset extends SmtpCommandBase
{
	
	public StateReset (ImapSession session)
	{
		super(ByteStrings.decode(new byte[]{}), session);		
	}
	
	@Override
	public void loadResult()
	{
		super.loadResult();	
		getSession().reset();
	}	
}
