package com.aspose.email;

/**
 Receives the events of a coder pipeline (for example a changed encoding).
*/
interface CoderEventHandler
{
    /**
     * The meaning of data depends on id.
     */
    void onEvent(int id, Object data);
}
