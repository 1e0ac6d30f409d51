package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Base class for a log message recipient. Use this class to configure the destination of log messages.*/
public abstract class Appender implements IAppender, IDisposable {
    /**
     Constructs the appender and sets the formatter to <see cref="SimpleFormatter"></see>
     instance.*/
    protected Appender() {
        this.closed = false;
        this.initialized = false;
        this.formatter = new SimpleFormatter();
    }

    /**
     Initializes a new instance of the <see cref="Appender"></see> class and sets a formatter
 with the specified object.
     
     @param formatter A formatter to format log messages in the appender.*/
    protected Appender(IFormatter formatter) {
        if (null == formatter) {
            throw new ArgumentNullException(
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        this.closed = false;
        this.initialized = false;
        this.formatter = formatter;
    }

    /**
     Appends the header to the log file.*/
    @Override
    public void appendHeader() {
    }

    /**
     Appends a log message through the appender.
     
     @param entry An instance of the <see cref="LogEntry"></see> to be log using the
 appender.*/
    @Override
    public abstract void append(LogEntry entry);

    /**
     Closes the appender and releases any managed and unmanaged resources.*/
    public void close() {
        onClose();
        this.closed = true;
    }

    private boolean initialized;

    /**
     Specifies that the appender is initialized.
     Return True - appender is initialized.*/
    protected final boolean getInitialized() {
        return this.initialized;
    }

    /**
     Initializes the appender.*/
    public void initialize() {
        onInitialize();
        this.initialized = true;
    }

    private boolean closed;

    /**
     Specifies that the appender is closed.
     Return True if appender is closed, otherwise False.*/
    protected final boolean getClosed() {
        return this.closed;
    }

    void onClose() {
    }

    void onInitialize() {
    }

    private IFormatter formatter;

    /**
     Gets or sets a formatter for the appender.
     Return IFormatter object.*/
    @Override
    public final IFormatter getFormatter() {
        return this.formatter;
    }

    /**
     Gets or sets a formatter for the appender.*/
    @Override
    public final void setFormatter(IFormatter value) {
        this.formatter = value;
    }

    /**
     Releases resource.*/
    @Override
    public final void dispose() {
        dispose(true);
        ObjectHelper.suppressFinalize(this);
    }

    private boolean disposed;

    /**
     Override dispose method. Releases resources.
     
     @param disposing True for auto_disposing.*/
    protected void dispose(boolean disposing) {
        if (!this.disposed) {
            close();
            this.disposed = true;
        }
    }

    /**
     Finalization which calls dispose method.*/
    @Override
    protected void finalize() throws Throwable {
        dispose(false);
        super.finalize();
    }
}
