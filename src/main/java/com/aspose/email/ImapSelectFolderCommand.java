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
		
		getSession().setState(1);
		getSession().setFolderInfo((ImapFolderInfo)null);
		
	}	
	
}
