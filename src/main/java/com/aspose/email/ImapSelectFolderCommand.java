package com.aspose.email;

class ImapSelectFolderCommand extends ImapCommand
{
	public ImapSelectFolderCommand(ProtocolSession session)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		
	}


	@Override
	public void onCompleted()
	{
		super.onCompleted();
		
		getFolder().setState(1);
		getFolder().setFolderInfo((ImapFolderInfo)null);
		
	}	
	
}
