/*
 * Gives each thread a small integer id from a shared counter and provides timed waits on one
 * private event. The event is created unsignalled and nothing in this class sets it, so each wait
 * runs until its timeout.
 */
package com.aspose.email;

import com.aspose.email.internal.ah.ManualResetEvent;

import java.util.concurrent.atomic.AtomicInteger;

class ThreadSleeper {

	private static final ManualResetEvent waitHandle = new ManualResetEvent(false);

	private static final AtomicInteger counter = new AtomicInteger(0);

	private final static ThreadLocal<Integer> threadIds = new ThreadLocal<Integer>() {
		@Override
		protected Integer initialValue() {
			// The first call on each thread takes the next counter value, so the first thread gets
			// 0 and the next 1.
			return nextId();
		}

		protected Integer nextId() {
			return counter.getAndIncrement();
		}
	};

	public static int currentThreadId() {
		return threadIds.get().intValue();
	}

	public static void waitForSignal(int timeout) {
		waitHandle.waitOne(timeout);
	}

	// the names the senders and the licence state use
	static void sleep(int timeout) {
		waitForSignal(timeout);
	}

	static int currentKey() {
		return currentThreadId();
	}

}
