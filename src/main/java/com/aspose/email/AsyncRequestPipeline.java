package com.aspose.email;

import com.aspose.email.internal.ah.ManualResetEvent;
import com.aspose.email.internal.ah.ThreadPool;
import com.aspose.email.internal.ah.WaitCallback;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.exceptions.ThreadAbortException;

abstract class AsyncRequestPipeline implements IDisposable
{
	private final Object disposeLock = new Object();
    protected volatile boolean disposed = false;
	protected final Object sendLock = new Object();
	protected volatile List<AsyncOperation> sendQueue = new List<AsyncOperation>();
	protected volatile List<AsyncOperation> receiveQueue = new List<AsyncOperation>();
	protected final Object receiveLock = new Object();
	private volatile AsyncOperationResult sendTask;
	protected volatile CancellationTokenSource sendCancelToken;
	private final Object sendTaskLock = new Object();
	private volatile AsyncOperationResult receiveTask;
	protected volatile CancellationTokenSource receiveCancelToken;
	private final Object receiveTaskLock = new Object();
	private final ImapConnectionBase connection;
    protected final ManualResetEvent receiveSignal = new ManualResetEvent(false);
    protected final ManualResetEvent sendSignal = new ManualResetEvent(false);
    
	protected AsyncRequestPipeline(ImapConnectionBase connection)
	{
		this.connection = connection;
	}

	public ImapConnectionBase getConnection()
	{
		return connection;
	}

	protected void enqueueReceive(AsyncOperation request)
	{
        if (this.isDisposed())
        {
            throw new AsposeException("Object has been disposed.");
        }

		if (request == null)
		{
			return;
		}

        synchronized(this.receiveLock)
		{
			this.receiveQueue.addItem(request);
		}

		this.startReceiveTask();
	}

	protected final AsyncOperation dequeueReceive()
	{
        synchronized (this.receiveLock)
        {
			if (this.receiveQueue.size() > 0)
			{
				AsyncOperation request = this.receiveQueue.get_Item(0);
				this.receiveQueue.removeAt(0);
				return request;
			}

            return null;
		}
	}

	protected final AsyncOperation dequeueSend()
	{
        synchronized (this.sendLock)
        {
			if (this.sendQueue.size() > 0)
			{
				AsyncOperation request = this.sendQueue.get_Item(0);
				this.sendQueue.removeAt(0);
				return request;
			}

            return null;
		}
	}
	
	public final void enqueueSend(AsyncOperation request)
	{
        if (this.isDisposed())
        {
            throw new AsposeException("Object has been disposed.");
        }

        if (request == null)
        {
            throw new AsposeException("Parameter can not be null");
        }

        if (this.connection.isClosed())
        {
            throw new AsposeException("The connection was closed.");
        }

        synchronized (this.sendLock)
        {
            this.sendQueue.addItem(request);
        }

        this.startSendTask();
	}

	public final void completeRequest(AsyncOperation request, RuntimeException error)
	{
		// ignore null
        if (request == null)
        {
            return;
        }

        // remove request from queues if it is still pending
        synchronized (this.sendLock)
        {
            int pos = this.sendQueue.indexOf(request);
            if (pos != -1)
            {
                this.sendQueue.removeAt(pos);
            }
        }

        synchronized (this.receiveLock)
    	{
    		int pos = this.receiveQueue.indexOf(request);
    		if (pos != -1)
    		{
    			this.receiveQueue.removeAt(pos);
    		}
    	}

		// check for error
		if (request.getErrorInfo() != null || request.isTimedOut() || request.isCanceled())
		{
			request.complete();
			return;
		}

		// process failed requests
		if (error != null)
		{
	        // discover real exception by searching for the root cause
	        Throwable ex = error;
	        while (ex.getCause() != null)
	        	ex = ex.getCause();
	        
	        // use a more specific exception
	        // on socket time out exception
	        if (TypeCast.is(ex, SocketException.class))
	        {
	            final SocketException se = (SocketException)ex;
	            switch (se.getErrorCode())
	            {
	                case 10060:
	                    error = new TimeoutException("The operation terminated. Timeout '{0}' has been reached.", request.getTimeout());
	                    break;
	            }
	        }
	        
            request.setError(error);
            if (TypeCast.is(error, TimeoutException.class))
                request.setTimedOut(true);
            else if (TypeCast.is(error, OperationCanceledException.class))
                request.setCanceled(true);
            else if (TypeCast.is(error, ThreadAbortException.class))
                request.setCanceled(true);
            else if (TypeCast.is(error, InterruptedException.class))
                request.setCanceled(true);
		}
		else 
		{
			// process successful request
		    // force cancel flag move to true if no error.
			request.setCanceled(true);
		}

		// request should be finalized to free pending processors
		request.complete();
	}

	protected final void cancelAll()
	{
		abort(null);
	}

	protected final void abort(RuntimeException error)
	{
		// notify awaiting threads that pipeline is died
		if (this.sendCancelToken != null)
		{
			this.sendCancelToken.cancel();
		}

		if (this.receiveCancelToken != null)
		{
			this.receiveCancelToken.cancel();
		}

		this.failSendRequests(error);
		this.failReceiveRequests(error);
	}

	protected final void failSendRequests(RuntimeException error)
	{
		// cancel all not started requests in send queue
		AsyncOperation[] requests;

        synchronized (this.sendLock)
        {
			requests = this.sendQueue.toArray(new AsyncOperation[0]);
			this.sendQueue.clear();
		}

		if (requests != null)
		{
			for (AsyncOperation request : requests)
			{
                if (error != null)
                {
                    request.setError(error);
                }
                else
                {
                    request.setCanceled(true);
                }

                request.complete();
			}
		}
	}

	protected final void failReceiveRequests(RuntimeException error)
	{
		// cancel all not started requests in receive queue
		AsyncOperation[] requests;

        synchronized (this.receiveLock)
        {
			requests = this.receiveQueue.toArray(new AsyncOperation[0]);
			this.receiveQueue.clear();
		}

		if (requests != null)
		{
			for (AsyncOperation request : requests)
			{
                if (error != null)
                {
                    request.setError(error);
                }
                else
                {
                    request.setCanceled(true);
                }

                request.complete();
			}
		}
	}
	
	public final boolean isDisposed()
	{
		
			synchronized (this.disposeLock)
			{
				return this.disposed;
			}
			
	}

	public final void setDisposed(boolean value)
	{
		
			synchronized (this.disposeLock)
			{
				this.disposed = value;
			}
			
	}

	/**
	 
	 Performs application-defined tasks associated with freeing,   releasing, or resetting unmanaged resources.
	 
	*/
	@Override
	public void dispose()
	{
        if (this.isDisposed())
        {
            return;
        }

        this.setDisposed(true);

        // signal events to enable task disposal
        this.sendSignal.set();
        this.receiveSignal.set();

        // close signals
        this.receiveSignal.close();
        this.sendSignal.close();

        // push disposing in async state
        ThreadPool.queueUserWorkItem(new WaitCallback()
        {
            @Override
            public void invoke(Object state)
            {
                try
                {
                    // cancel pending requests
                    AsyncRequestPipeline.this.cancelAll();
                }
                catch (Throwable thrown)
                {
                }

                // terminate send and receive tasks
                try
                {
                    AsyncRequestPipeline.this.stopSendTask();
                }
                catch (Throwable thrown)
                {
                }

                try
                {
                    AsyncRequestPipeline.this.stopReceiveTask();
                }
                catch (Throwable thrown)
                {
                }
            }
        });
	}


	protected final void startSendTask()
	{
		synchronized (this.sendTaskLock)
		{
			// a task that was started but not yet running (2) or is running (3) serves the queue
			if (this.sendTask != null && this.sendTask.getStatus() <= 3)
			{
				// check is any items in send queue
                this.sendSignal.set();
				return;
			}

			// create cancellation token
			this.sendCancelToken = new CancellationTokenSource();

            // occupy pipeline
            this.sendTask = new AsyncOperationResult(new GenericHandler<Object>()
		    {
		        @Override
		        public void accept(Object state)
		        {
		            processSend(state);
		        }
		    }, TypeCast.box(this.sendCancelToken.isSignaled()), this.sendCancelToken.isSignaled(), 2);

			this.sendTask.start(); // run the pipeline
		}
	}

	protected final void stopSendTask()
	{
		// get local copy of sendTask
		AsyncOperationResult task;
		CancellationTokenSource cancelSource;

        synchronized (this.sendTaskLock)
        {
            task = this.sendTask;
            cancelSource = this.sendCancelToken;
            this.sendTask = null;
            this.sendCancelToken = null;
        }

		// send pipeline was not running, so do nothing
		if (task == null)
		{
			return;
		}

		// notify task that work is finished
		if (!this.isDisposed())
		{
			this.sendSignal.set();
			this.receiveSignal.set();
		}

		try
		{
            if (cancelSource.isSignaled().isSignaled())
			{
				// mark pipeline to be cancelled
				cancelSource.cancel();

				try
				{
					// notify task that cancel is requested and wait for cancelation to complete
					task.awaitCompletion();
				}
				catch (Throwable ignored)
				{
				}
			}

			// no need to perform cleanup because we have temporary local copy
		}
		catch (Throwable ignored)
		{
		}
	}

	protected final void detachSendTask()
	{
		synchronized (this.sendTaskLock)
		{
			this.sendTask = null;
		}
	}

	protected final void startReceiveTask()
	{
		synchronized (this.receiveTaskLock)
		{
			// check is task already exist (started but not yet running, or running)
			if (this.receiveTask != null && this.receiveTask.getStatus() <= 3)
			{
				// just activate receive task
				this.receiveSignal.set();
				return;
			}

			// create cancellation token
			this.receiveCancelToken = new CancellationTokenSource();

            // occupy pipeline
            this.receiveTask = new AsyncOperationResult(new GenericHandler<Object>()
            {
		        @Override
		        public void accept(Object state)
		        {
		            processReceive(state);
		        }
            }, this.receiveCancelToken.isSignaled(), this.receiveCancelToken.isSignaled(), 2);

			this.receiveTask.start(); // run the pipeline
		}
	}

	protected final void stopReceiveTask()
	{
		AsyncOperationResult task;
		CancellationTokenSource cancelSource;

        synchronized (this.receiveTaskLock)
        {
			task = this.receiveTask;
			cancelSource = this.receiveCancelToken;
			this.receiveTask = null;
			this.receiveCancelToken = null;
		}

		// receive pipeline was not running, so do nothing
		if (task == null)
		{
			return;
		}

		// notify task that work is finished
		if (this.isDisposed() == false)
		{
			this.receiveSignal.set();
			this.sendSignal.set();
		}

		try
		{
            if (cancelSource.isSignaled().isSignaled())
			{
				// mark pipeline to be cancelled
				cancelSource.cancel();

				try
				{
					// notify task that cancel is requested and wait for cancelation to complete
					task.awaitCompletion();
				}
				catch (Throwable ignored)
				{
				}
			}
		}
		catch (Throwable ignored)
		{
		}
	}

	protected final void detachReceiveTask()
	{
		synchronized (this.receiveTaskLock)
		{
			this.receiveTask = null;
		}
	}

	protected abstract void processSend(Object state);

	protected abstract void processReceive(Object state);
}
