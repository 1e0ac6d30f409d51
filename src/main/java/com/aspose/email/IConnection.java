package com.aspose.email;

import com.aspose.email.system.IDisposable;

/// <summary>
/// A connection of a mail client to its server, with its own logon session.
/// </summary>
public interface IConnection extends IDisposable
{
    /// <summary>
    /// Connection ID.
    /// </summary>
    int getConnectionId();

    /// <summary>
    /// Whether the connection has been released.
    /// </summary>
    boolean isDisposed();
}
