/*
 * After the base result is loaded, the session returns to the authenticated state and its folder
 * info is set to null.
 */
package com.aspose.email;

class ImapSelectFolderCommand extends ImapCommand
{
	public ImapSelectFolderCommand(ImapSession session)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		
	}


	@Override
	public void loadResult()
	{
		super.loadResult();
		
		getSession().setState(PooledImapConnection.STATE_AUTHENTICATED);
		getSession().setFolderInfo((ImapFolderInfo)null);
		
	}	
	
}
