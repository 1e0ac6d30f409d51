package com.aspose.email;

/**
 * An action run by a task or when a cancellation is requested.
 */
interface CancellationCallback
{
    /**
     * Takes and returns nothing; any state lives in the implementing object.
     */
    void invoke();
}
