package com.aspose.email;

import com.aspose.email.system.IDisposable;

abstract class DisposableObject implements IDisposable {
    /// Disposable class.
    private boolean disposed;

    /// Releases the resources once; later calls are ignored.
    public void dispose() {
        if (!disposed) {
            disposed = true;
            disposeCore();
        }
    }

    /// Releases the resources of the object; subclasses add their own.
    protected void disposeCore() {
    }
}
