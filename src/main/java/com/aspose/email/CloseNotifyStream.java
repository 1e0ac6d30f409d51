/*
 * A stream wrapper that runs an event handler when it is closed. The atomic counter ensures the
 * handler fires only once, even if close is called several times or from several threads.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.io.Stream;

import java.util.concurrent.atomic.AtomicInteger;

class CloseNotifyStream extends StreamWrapper {
    private final EventHandler closeHandler;
    private AtomicInteger closeCount = new AtomicInteger();

    CloseNotifyStream(Stream source, EventHandler handler) {
        super(source);
        this.closeHandler = handler;
    }

    @Override
    public void close() {
        int cnt = this.closeCount.incrementAndGet();
        // Only the call that raises the count from zero to one fires the handler. Later calls only
        // increment the counter.
        if(cnt == 1 && this.closeHandler != null) {
            this.closeHandler.invoke(this, new EventArgs());
        }

    }
}
