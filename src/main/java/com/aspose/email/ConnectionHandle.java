/*
 * A handle that names one connection of an ImapCommandTarget by its connection ID, parent ID and
 * owning target, and lets the holder release it. Every getter checks the disposed flag first and
 * throws once the handle is disposed, so toString, equals and isSameConnection also throw after
 * disposal. Disposing marks the handle and asks the owner to release connections with this ID. The
 * main connection is refused: its ID equals the owner's instance ID.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.b.StringHelper;

class ConnectionHandle implements IConnection
{
    private final int connectionId;
    private final int parentId;
    private final ImapCommandTarget owner;    
    /**
     * Set by dispose. The getters read it through isDisposed and throw once it is true.
     */
    private volatile boolean disposed;
    private final Object disposeLock = new Object();

    public ConnectionHandle(ImapCommandTarget owner, int connectionId, int parentId)
    {
        this.connectionId = connectionId;
        this.parentId = parentId;
        this.owner = owner;
    }

    /// <summary>
    /// Parent ID of the connection; -1 when the connection is shared.
    /// </summary>
    public final int getParentId()
    {
        if (this.isDisposed()) throw new AsposeException("Object has been disposed.");

        return this.parentId;
    }
    /// <summary>
    /// Connection ID. Note that this ID may be equal across different ConnectionHandle objects (i.e. it is not per session unique).
    /// </summary>
    @Override
    public final int getConnectionId()
    {
        if (this.isDisposed()) throw new AsposeException("Object has been disposed.");

        return this.connectionId;
    }
    /// <summary>
    /// Client which created the connection.
    /// </summary>
    public final ImapCommandTarget getOwner()
    {
        if (this.isDisposed()) throw new AsposeException("Object has been disposed.");

        return this.owner;
    }

    @Override
    public final boolean isDisposed()
    {
        synchronized (disposeLock)
        {
            return this.disposed;
        }
    }
    final void setDisposed(boolean value)
    {
        synchronized (disposeLock)
        {
            this.disposed = value;
        }
    }

    @Override
    public final void dispose()
    {
        if (this.isDisposed()) return;

        // The main connection can not be released through a handle.
        if (this.getOwner().getInstanceId() == this.getConnectionId()) throw new AsposeException("Main connection can not be disposed manually.");

        // The flag is set only after the checks above, because those checks call getters that
        // throw once the handle is disposed.
        this.setDisposed(true);
        // The owner drops the matching thread or shared connection from its maps, notifies its
        // client and disposes that connection.
        this.owner.releaseConnections(this.connectionId);
    }

    @Override
    public String toString()
    {
        // A parent ID of -1 selects the one-argument format; any other parent ID is added as a
        // second format argument.
        return this.getParentId() == -1 ? StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { Integer.valueOf(this.getConnectionId()) }) : 
            StringHelper.format(ByteStrings.decode(new byte[] {}), 
                new Object[] { Integer.valueOf(this.getConnectionId()), Integer.valueOf(this.getParentId()) });
    }       

    @Override
    public boolean equals(Object obj)
    {
        return this.isSameConnection(TypeCast.safeCast(obj, ConnectionHandle.class));
    }

    /**
     * Owners are compared by reference, so equal IDs under different targets count as different
     * connections; a null argument gives false.
     */
    public final boolean isSameConnection(ConnectionHandle other)
    {
        return other != null && this.getConnectionId() == other.getConnectionId() && this.getParentId() == other.getParentId() && this.getOwner() == other.getOwner();
    }
}
