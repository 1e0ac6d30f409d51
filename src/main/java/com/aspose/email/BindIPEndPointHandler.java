package com.aspose.email;

import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the method that picks the local end point a connection to a remote end point binds to.
 */
public abstract class BindIPEndPointHandler extends MulticastDelegate
{
    /**
     * Gives the local end point to bind the connection to.
     *
     * @param remoteEndPoint The remote end point the connection goes to.
     * @param retryCount The number of times the binding was tried already.
     * @return The local end point; null lets the system pick one.
     */
    public abstract IPEndPoint invoke(IPEndPoint remoteEndPoint, int retryCount);
}
