/*
 * Holds the cancellation state that CancellationToken exposes. Each flag, the wait handle and the
 * callback has its own lock, so reading one never blocks on another. cancel sets the canceled flag
 * and runs the registered callback. dispose cancels first and then marks the source disposed,
 * after which the token refuses new callbacks.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

final class CancellationTokenSource implements IDisposable {
    private final Object stateLock = new Object();
    private boolean canceled;
    private final Object disposedLock = new Object();
    private boolean signaled;
    private boolean disposed;
    private final Object handleLock = new Object();
    private WaitHandle waitHandle;
    private final Object callbackLock = new Object();
    private CancellationCallback callback;
    /**
     * Created once in the constructor, so every call to isSignaled returns the same token.
     */
    private final CancellationToken token;

    public CancellationTokenSource() {
        this.token = new CancellationToken(this);
    }

    void setCallback(CancellationCallback value) {
        synchronized(this.callbackLock) {
            this.callback = value;
        }
    }

    /**
     * The callback runs while callbackLock is held, so a concurrent setCallback waits until it
     * returns.
     */
    private void invokeCallback() {
        synchronized(this.callbackLock) {
            if(this.callback != null) {
                this.callback.invoke();
            }
        }
    }

    public final boolean getDefault() {
        synchronized(this.stateLock) {
            return this.canceled;
        }
    }

    public final void setSignaled(boolean value) {
        synchronized(this.stateLock) {
            this.canceled = value;
        }
    }

    public final boolean isCanceled() {
        synchronized(this.disposedLock) {
            return this.signaled;
        }
    }

    final void setSignaled2(boolean value) {
        synchronized(this.disposedLock) {
            this.signaled = value;
        }
    }

    final void setWaitHandle(WaitHandle value) {
        synchronized(this.handleLock) {
            this.waitHandle = value;
        }
    }

    public final CancellationToken isSignaled() {
        return this.token;
    }

    /**
     * Only the first call runs the callback, because later calls find the canceled flag already
     * true.
     */
    public final void cancel() {
        if(!this.getDefault()) {
            this.setSignaled(true);
            this.invokeCallback();
        }
    }

    final boolean isDisposed() {
        return this.disposed;
    }

    /**
     * Cancel comes first so the callback still runs before the source counts as disposed.
     */
    @Override
	public final void dispose() {
        this.cancel();
        this.disposed = true;
    }
}
