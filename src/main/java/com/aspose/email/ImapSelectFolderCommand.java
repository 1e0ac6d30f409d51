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
		
		getFolder().setState(1);
		getFolder().setFolderInfo((ImapFolderInfo)null);
		
	}	
	
}
