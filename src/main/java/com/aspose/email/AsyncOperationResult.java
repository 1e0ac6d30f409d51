package com.aspose.email;

import com.aspose.email.internal.ah.ManualResetEvent;
import com.aspose.email.internal.ah.ThreadStart;
import com.aspose.email.internal.ah.WorkerThread;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.threading.WaitHandle;

/**
 * Async impl class
 */
class AsyncOperationResult implements IAsyncResult, IDisposable {
	public AsyncOperationResult(CancellationCallback task) {
		this(task, CancellationToken.getDefault(), 0);
	}

	public AsyncOperationResult(CancellationCallback task,
			CancellationToken ct, int options) {
		worker = new WorkerThread(new ThreadStart() {
			@Override
			public void run() {
				try {
					setStatus(3); // TaskStatus.Running
					task.invoke();
					setStatus(5); // TaskStatus.RanToCompletion
				} catch (ThreadAbortException ex) {
					setStatus(6); // TaskStatus.Canceled
				} catch (OperationCanceledException ex) {
					setStatus(6); // TaskStatus.Canceled
				} catch (RuntimeException ex) {
					exception = ex;
					setStatus(7); // TaskStatus.Faulted
				} finally {
					completedEvent.set();
				}
			}
		});
		worker.setDaemon(true);

		this.state = ct;
		this.option = options;

		ct.setCallback(new CancellationCallback() {
			@Override
			public void invoke() {
				waitWorker();
			}
		});
		ct.setSignaled(false);
		ct.setWaitHandle(completedEvent);
	}

	public AsyncOperationResult(GenericHandler<Object> task, Object state,
			CancellationToken ct, int options) {
		worker = new WorkerThread(new ThreadStart() {
			@Override
			public void run() {
				try {
					setStatus(3); // TaskStatus.Running
					task.accept(ct);
					setStatus(5); // TaskStatus.RanToCompletion
				} catch (ThreadAbortException ex) {
					setStatus(6); // TaskStatus.Canceled
				} catch (OperationCanceledException ex) {
					setStatus(6); // TaskStatus.Canceled
				} catch (RuntimeException ex) {
					exception = ex;
					setStatus(7); // TaskStatus.Faulted
				} finally {
					completedEvent.set();
				}
			}
		});
		worker.setDaemon(true);

		this.asyncState = state;
		this.state = ct;
		this.option = options;

		ct.setCallback(new CancellationCallback() {
			@Override
			public void invoke() {
				waitWorker();
			}
		});
		ct.setSignaled(true);
		ct.setWaitHandle(completedEvent);
	}

	private void waitWorker() {
		try {
			worker.abort();
		} catch (Exception e) {
		}
	}

	private Object statusLock = new Object();

	/**
	 * Gets the status of this task.
	 * 
	 * @return The current status of this task instance.
	 */
	public final int getStatus() {
		synchronized (statusLock) {
			return status;
		}
	}

	final void setStatus(int status) {
		synchronized (statusLock) {
			this.status = status;
		}
	}

	private int status = 2;

	@Override
	public final boolean isCompleted() {
		return getStatus() == 5;
	}

	public final void start() {
		completedEvent.reset();
		worker.start();
	}

	/**
	 * Releases all resources used by the current instance.
	 */
	@Override
	public void dispose() {
		completedEvent.close();
		if (worker.isAlive())
			worker.abort();
	}

	/**
	 * Waits for the task to complete execution.
	 */
	public final void awaitCompletion() {
		worker.join();
	}

	private WorkerThread worker;
	private RuntimeException exception;

	private ManualResetEvent completedEvent = new ManualResetEvent(false);

	private Object asyncState;

	private CancellationToken state = new CancellationToken();

	private int option;

	/**
	 * Gets a user-defined object that qualifies or contains information about
	 * an asynchronous operation.
	 * 
	 * @return An object that qualifies or contains information about an
	 *         asynchronous operation.
	 */
	@Override
	public final Object getAsyncState() {
		return asyncState;
	}

	/**
	 * Gets a wait handle that is used to wait for an asynchronous operation
	 * to complete.
	 * 
	 * @return A wait handle that is used to wait for an asynchronous
	 *         operation to complete.
	 */
	@Override
	public final WaitHandle getAsyncWaitHandle() {
		return completedEvent;
	}

	/**
	 * Gets a value that indicates whether the asynchronous operation completed
	 * synchronously.
	 * 
	 * @return <b>true</b> if the asynchronous operation completed
	 *         synchronously; otherwise, <b>false</b>.
	 */
	@Override
	public final boolean getCompletedSynchronously() {
		return false;
	}

}
