package com.aspose.email;

/** 
 A client of an Exchange server through its web services.
*/
public interface IEWSClient extends IExchangeClientBase
{
	/** 
	 Makes the client act for another user.
	 @param itemChoice How the user is named: an ItemChoice value.
	 @param value The name of the user.
	*/
	void impersonateUser(int itemChoice, String value);
}
