/*
 * Runs a callback with its state once after a delay, or repeatedly at a fixed rate. Every instance
 * schedules on one shared daemon thread, and each call to change cancels the previous schedule
 * before it sets a new one.
 */
package com.aspose.email.internal.ah;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Calls back after a due time and then every period, as System.Threading.Timer; -1 turns either off. */
public class Timer
{
	/**
	 * One thread serves all timers, so a slow callback delays the ticks of every other timer; the
	 * daemon flag lets the JVM exit while ticks are still pending.
	 */
	private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "email-timer");
		t.setDaemon(true);
		return t;
	});

	private final WaitCallback callback;
	private final Object state;
	private ScheduledFuture<?> pending;

	public Timer(WaitCallback callback, Object state, int dueTime, int period)
	{
		this.callback = callback;
		this.state = state;
		change(dueTime, period);
	}

	public synchronized boolean change(int dueTime, int period)
	{
		if (this.pending != null)
		{
			// cancel(false) stops future ticks but lets a tick that is already running finish.
			this.pending.cancel(false);
			this.pending = null;
		}
		if (dueTime == Timeout.INFINITE)
		{
			return true;
		}
		Runnable tick = () -> this.callback.invoke(this.state);
		if (period == Timeout.INFINITE || period == 0)
		{
			this.pending = SCHEDULER.schedule(tick, dueTime, TimeUnit.MILLISECONDS);
		}
		else
		{
			this.pending = SCHEDULER.scheduleAtFixedRate(tick, dueTime, period, TimeUnit.MILLISECONDS);
		}
		return true;
	}

	public void dispose()
	{
		change(Timeout.INFINITE, Timeout.INFINITE);
	}
}
