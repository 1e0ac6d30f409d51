package com.aspose.email;

import com.aspose.email.internal.ah.ManualResetEvent;
import com.aspose.email.internal.ah.ThreadPool;
import com.aspose.email.internal.ah.WaitCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.threading.WaitHandle;

/**
 * Base of the operations of a mail client: a session task (ImapSession) or one protocol command
 * that goes through a request pipeline (AsyncOperation). It keeps what all operations share: the
 * name, the client (owner) and the connection, the result, the error, the canceled and completed
 * states, and the asynchronous calls.
 * <p>
 * run() works synchronously: the connection is taken (from the parent operation, or from the
 * owner), start() does the work, and a failure is thrown. By default start() hands the
 * operation to its connection (a pipeline command is queued there) and waits until it is
 * completed; session tasks override start() with their own work.
 */
abstract class BaseCommand implements CancelableAsyncState
{
	private final String operationName;
	private final BaseCommand parent;
	private ImapCommandTarget owner;
	private ImapConnectionBase connection;
	private Object connectionHandle;

	/**
	 * Guards the callback and state pair, and keeps the completed flag and the wait event changing
	 * together.
	 */
	private final Object stateLock = new Object();
	private final ManualResetEvent completionEvent = new ManualResetEvent(false);
	private volatile Object result;
	private volatile RuntimeException error;
	private volatile boolean canceled;
	private volatile boolean completed;
	private volatile boolean completedSynchronously;
	/**
	 * Getters and setters for depth, parallel level and nesting level all read and write this one
	 * field.
	 */
	private volatile int depth;
	private AsyncCallback callback;
	private Object asyncState;

	protected BaseCommand(String operationName, EmailClient client)
	{
		// The private constructor leaves owner null when there is no parent, so each public
		// constructor sets it afterwards.
		this(operationName, (BaseCommand) null);
		this.owner = client == null ? null : client.getInternalClient();
	}

	protected BaseCommand(String operationName, IConnection connection)
	{
		this(operationName, (BaseCommand) null);
		// a connection handle names its client and the connection it stands for
		Object handle = connection;
		// Only a ConnectionHandle names an owner; any other connection leaves owner null until a
		// connection is set.
		if (handle instanceof ConnectionHandle)
		{
			this.owner = ((ConnectionHandle) handle).getOwner();
		}
		this.connectionHandle = handle;
	}

	protected BaseCommand(String operationName, ImapConnectionBase connection)
	{
		this(operationName, (BaseCommand) null);
		this.connection = connection;
		this.owner = connection == null ? null : connection.getProvider();
	}

	protected BaseCommand(String operationName, ImapSession session)
	{
		this(operationName, (BaseCommand) session);
	}

	private BaseCommand(String operationName, BaseCommand parent)
	{
		this.operationName = operationName;
		this.parent = parent;
		if (parent != null)
		{
			// A child copies its parent's owner, connection, handle and depth once, here; later
			// changes on the parent are not seen.
			this.owner = parent.getPoolBase();
			this.connection = parent.getConnectionBase();
			this.connectionHandle = parent.connectionHandle;
			this.depth = parent.depth;
		}
	}

	// ---- names

	/** The name of the operation, as error messages name it. */
	public String getOperationName()
	{
		return operationName;
	}

	/** The name of the command; the operation name unless a command says otherwise. */
	public String getCommandName()
	{
		return operationName;
	}

	// ---- client and connection

	/** The operation this one runs inside of, or null. */
	final BaseCommand getParent()
	{
		return parent;
	}

	/** The client that runs the operation and hands out its connections. */
	public ImapCommandTarget getPoolBase()
	{
		return owner;
	}

	public ImapCommandTarget getOwner()
	{
		return getPoolBase();
	}

	/** The same client, as the SMTP tasks name it: its settings. */
	public ImapCommandTarget getSettings()
	{
		return getPoolBase();
	}

	/** The connection the operation works on, or null before it is taken. */
	public ImapConnectionBase getConnectionBase()
	{
		return connection;
	}

	public ImapConnectionBase getConnection()
	{
		return getConnectionBase();
	}

	public void setConnection(ImapConnectionBase value)
	{
		connection = value;
		// The owner is taken from the connection only when none is known yet; a known owner is
		// never replaced.
		if (owner == null && value != null)
		{
			owner = value.getProvider();
		}
	}

	/** Takes a connection for the operation when it has none: the parent's, or one of the owner. */
	final ImapConnectionBase ensureConnection()
	{
		ImapConnectionBase current = getConnectionBase();
		if (current != null)
		{
			return current;
		}
		// The parent's connection is preferred, so nested operations share it instead of taking
		// another.
		if (parent != null && parent.getConnectionBase() != null)
		{
			setConnection(parent.getConnectionBase());
		}
		else if (owner != null)
		{
			// A handle asks for its shared connection by id, passing itself only when it is an
			// ImapSession. With no parent connection and no owner the result stays null.
			setConnection(connectionHandle instanceof ConnectionHandle
					? owner.acquireSharedConnection(((ConnectionHandle) connectionHandle).getConnectionId(), (ImapSession) (this instanceof ImapSession ? this : null))
					: owner.acquireDefaultConnection());
		}
		return getConnectionBase();
	}

	// ---- nesting

	/** How deep the operation runs inside other operations; 0 for one the client started. */
	public final int getDepth()
	{
		return depth;
	}

	public final void setDepth(int value)
	{
		depth = value;
	}

	public final int getParallelLevel()
	{
		return depth;
	}

	public final void setParallelLevel(int value)
	{
		depth = value;
	}

	public final int getNestingLevel()
	{
		return depth;
	}

	// ---- execution context

	// the operation a command started on another connection runs as part of: it takes its timeout and runs one level deeper
	private volatile BaseCommand executionContext;

	public final BaseCommand getExecutionContext()
	{
		return this;
	}

	public final void setExecutionContext(BaseCommand context)
	{
		// Passing this operation itself is stored as null, so getTimeout cannot call itself
		// without end. A null context leaves depth as it was.
		executionContext = context == this ? null : context;
		if (executionContext != null)
		{
			depth = context.getDepth() + 1;
		}
	}

	// ---- timeout

	/** The timeout of the operation in milliseconds: the client's. */
	public int getTimeout()
	{
		// The context's timeout comes first; without a context or client, 100000 ms is used.
		if (executionContext != null) return executionContext.getTimeout();
		ImapCommandTarget target = getPoolBase();
		return target == null ? 100000 : target.getTimeout();
	}

	public final int getTimeoutValue()
	{
		return getTimeout();
	}

	public final int getTimeoutMillis()
	{
		return getTimeout();
	}

	public final int getTimeoutMilliseconds()
	{
		return getTimeout();
	}

	// ---- result

	public Object getResult()
	{
		return result;
	}

	public final Object getResultValue()
	{
		return getResult();
	}

	public void setResult(Object value)
	{
		result = value;
	}

	// ---- error and cancel

	/** The error the operation failed with, or null. */
	public final RuntimeException getErrorInfo()
	{
		return error;
	}

	public void setError(RuntimeException value)
	{
		error = value;
	}

	public final boolean isCanceled()
	{
		return canceled;
	}

	public void setCanceled(boolean value)
	{
		canceled = value;
	}

	/** Cancels the operation: it is marked canceled and whoever waits for it goes on. */
	@Override
	public void cancel()
	{
		// Canceled is set before completion is signalled, so a woken waiter already sees the
		// cancel.
		setCanceled(true);
		setCompleted(true);
	}

	/** Throws the error the operation failed with, if any. */
	final void throwIfError()
	{
		RuntimeException failure = error;
		if (failure != null)
		{
			throw failure;
		}
	}

	// ---- completion

	@Override
	public final boolean isCompleted()
	{
		return completed;
	}

	public void setCompleted(boolean value)
	{
		synchronized (stateLock)
		{
			completed = value;
			if (value)
			{
				completionEvent.set();
			}
			else
			{
				completionEvent.reset();
			}
		}
	}

	/** Marks the operation completed and calls back who began it; session tasks add their own steps. */
	public void raiseCompleted()
	{
		finish();
	}

	private void finish()
	{
		setCompleted(true);
		AsyncCallback target;
		// The callback is taken and cleared under the lock, so one begin call invokes it at most
		// once even if finish runs again.
		synchronized (stateLock)
		{
			target = callback;
			callback = null;
		}
		if (target != null)
		{
			target.invoke(this);
		}
	}

	/** Completes the operation without running it, as done. */
	public final void completeSynchronously()
	{
		completedSynchronously = true;
		finish();
	}

	/** Waits until the operation is completed or its timeout has passed; a timeout is kept as the error. */
	public final boolean waitForCompletion()
	{
		int timeout = getTimeout();
		// A timeout of zero or less waits without limit (-1). On expiry nothing is thrown; the
		// TimeoutException is stored for throwIfError.
		if (completionEvent.waitOne(timeout > 0 ? timeout : -1))
		{
			return true;
		}
		setError(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getOperationName(), timeout));
		return false;
	}

	@Override
	public final Object getAsyncState()
	{
		return asyncState;
	}

	@Override
	public final WaitHandle getAsyncWaitHandle()
	{
		return completionEvent;
	}

	@Override
	public final boolean getCompletedSynchronously()
	{
		return completedSynchronously;
	}

	// ---- running

	/** Does the work of the operation: by default it is handed to its connection, and waited for. */
	void start()
	{
		ImapConnectionBase target = ensureConnection();
		if (target == null)
		{
			throw new AsposeInvalidOperationException("There is no connection to run the operation on.");
		}
		target.submit(this);
		// The wait result is ignored here; a timeout reaches the caller as the stored error.
		waitForCompletion();
	}

	/** The work of the operation; by default that of start(). */
	void execute()
	{
		start();
	}

	/** Runs the operation synchronously and throws its failure; gives back the operation, for its result. */
	public BaseCommand run()
	{
		ensureConnection();
		try
		{
			start();
		}
		catch (RuntimeException e)
		{
			// The failure is stored rather than rethrown, so completion is still signalled before
			// throwIfError raises it.
			setError(e);
		}
		// An operation its connection has already completed is not completed a second time.
		if (!isCompleted())
		{
			finish();
		}
		throwIfError();
		return this;
	}

	/** Runs the operation on a worker; the callback is called when it is completed. */
	public IAsyncResult beginProcess(AsyncCallback callback, Object state)
	{
		synchronized (stateLock)
		{
			this.callback = callback;
			this.asyncState = state;
		}
		// Reset before queuing, so a wait that starts right after this call blocks even if the
		// operation was completed before.
		setCompleted(false);
		ThreadPool.queueUserWorkItem(new WaitCallback()
		{
			@Override
			public void invoke(Object ignored)
			{
				try
				{
					ensureConnection();
					start();
				}
				catch (RuntimeException e)
				{
					setError(e);
				}
				// Runs after a failure too, so waiters and the callback are always released.
				finish();
			}
		});
		return this;
	}

	public IAsyncResult begin(AsyncCallback callback)
	{
		return beginProcess(callback, null);
	}

	public final IAsyncResult begin()
	{
		return begin(null);
	}

	public final IAsyncResult beginExecute(AsyncCallback callback, Object state)
	{
		return beginProcess(callback, state);
	}

	/** Waits for the operation begun by beginExecute, throws its failure and gives its result. */
	public Object endExecute(IAsyncResult asyncResult)
	{
		// The argument is not consulted; the wait is on this operation's own event, and a timeout
		// surfaces through throwIfError.
		waitForCompletion();
		throwIfError();
		return getResult();
	}

	public final Object endExecute()
	{
		return endExecute(this);
	}

	/** Whether the operation still has work to do: until it is canceled; operations that wait for their session say so themselves. */
	public boolean shouldContinue()
	{
		return !isCanceled();
	}

	public final IAsyncResult sendAsync(AsyncCallback callback, Object state)
	{
		return beginProcess(callback, state);
	}
}
