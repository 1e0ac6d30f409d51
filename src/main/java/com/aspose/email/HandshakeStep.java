/*
 * Command that runs only while enabled. execute turns the step off for the length of executeCore
 * and back on afterwards. Each real change of the flag calls the handler installed by the internal
 * change event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class HandshakeStep extends ICommand implements IDisposable
{
    private boolean enabled = true;
    private final Object stateLock = new Object();
    EventHandler internalChangeHandler;

    /**
     * Building this event sets internalChangeHandler on this step, which gives
     * raiseCanExecuteChanged a target.
     */
    private final Event<EventHandler> internalChangedEvent = new InternalChangedEvent(
            this);

    EventHandler publicChangeHandler;

    protected final void raiseCanExecuteChanged()
    {
        if (internalChangeHandler != null)
        {
            internalChangeHandler.invoke(this, new EventArgs());
        }
    }

    public final Event<EventHandler> canExecuteChanged = new CanExecuteChangedEvent(
            this);

    @Override
    public boolean canExecute()
    {
        return enabled;
    }

    protected final void setEnabled(boolean value)
    {
        // With no change, the method returns and nothing is raised. Otherwise the new value is
        // stored and listeners are notified while stateLock is held.
        if (enabled == value)
        {
            return;
        }

        synchronized (stateLock)
        {
            enabled = value;
            raiseCanExecuteChanged();
        }
    }

    @Override
    public final ICommand execute()
    {
        if (!canExecute())
        {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
        }

        try
        {
            // The step stays disabled while executeCore runs, so a nested call fails the check
            // above. The finally block re-enables it even if executeCore throws.
            setEnabled(false);
            executeCore();
        }
        finally
        {
            setEnabled(true);
        }
        return this;
    }

    protected abstract void executeCore();

    @Override
    public void dispose()
    {
    }
}
