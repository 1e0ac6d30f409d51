package com.aspose.email;

import com.aspose.email.system.IDisposable;

abstract class DisposableObject implements IDisposable {
    /// Disposable class.
}
