package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

/**
 * The state of an asynchronous operation that can be cancelled.
 */
interface CancelableAsyncState extends IAsyncResult
{
    /**
     * Requests that the operation this state tracks be cancelled.
     */
    void cancel();
}
