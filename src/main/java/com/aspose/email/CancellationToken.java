/*
 * Gives a read and write view onto a CancellationTokenSource, with every member delegating to it.
 * A token built without a source, such as the shared default, reports false from both queries and
 * ignores every setter, so callers can use it without null checks.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.threading.WaitHandle;

class CancellationToken {
    private CancellationTokenSource source;
    /**
     * One sourceless instance shared by all callers of getDefault.
     */
    private static final CancellationToken defaultToken = new CancellationToken();

    public static CancellationToken getDefault() {
        return defaultToken;
    }

    CancellationToken(CancellationTokenSource source) {
        this.source = source;
    }

    public CancellationToken() {
        ;
    }

    /**
     * Reads the source's canceled flag, which cancel sets, through its getDefault accessor.
     */
    public final boolean isCanceled() {
        return source != null? source.getDefault():false;
    }

    /**
     * Reads the source's separate signaled flag, which only setSignaled writes.
     */
    public final boolean isSignaled() {
        return source != null? source.isCanceled():false;
    }

    final void setSignaled(boolean value) {
        if(source != null) {
            source.setSignaled2(value);
        }
    }

    final void setWaitHandle(WaitHandle value) {
        if(source != null) {
            source.setWaitHandle(value);
        }
    }

    /**
     * A sourceless token returns before either check. Otherwise a disposed source is rejected
     * before a null callback.
     */
    final void setCallback(CancellationCallback value) {
        if(source == null) {
            return;
        }

        if(source.isDisposed()) {
            throw new ObjectDisposedException("Cancellation token source is disposed");
        } else if(value == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else {
            source.setCallback(value);
        }
    }
}
