/*
 * Event data that carries one IMAP connection; ImapCommandTarget creates one for each connection
 * it drops and passes it to the client's handleOperationResult before disposing that connection.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

//Connection event args.
class ConnectionEventArgs extends EventArgs
{
    //Imap connection.
    private final ImapConnectionBase connection;
    
    public ConnectionEventArgs(ImapConnectionBase connection)
    {
        this.connection = connection;
    }
    
    /// <summary>
    /// Connection.
    /// </summary>
    public final ImapConnectionBase getConnection()
    {
        return this.connection;
    }
}
