/*
 * Accumulates usage amounts and counts in a single process-wide instance and decides when to start
 * a background refresh of UsageReporter. The amount, the count and the last report time each have
 * their own lock. A record call adds its value under the lock; when flush is set, it then checks
 * elapsed time and the running total against thresholds before starting a FlushThread and stamping
 * the time. takeAmount and takeCount read and reset the totals, and while
 * UsageReporter.statusCode() returns 0, recording does nothing.
 */
package com.aspose.email;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class UsageMonitor {

    private UsageMonitor() {
    }

    private static UsageMonitor instance = new UsageMonitor();

    public static UsageMonitor getInstance() {
        return instance;
    }

    private double accumulatedAmount = 0;
    private long accumulatedCount = 0;
    private Lock countLock = new ReentrantLock();
    private Lock amountLock = new ReentrantLock();

    private long lastReportTime = 0;
    private Lock timeLock = new ReentrantLock();

    private long getLastReportTime() {
        timeLock.lock();

        try {
            return this.lastReportTime;
        } finally {
            timeLock.unlock();
        }
    }

    private void setLastReportTime(long value) {
        timeLock.lock();

        try {
            this.lastReportTime = value;
        } finally {
            timeLock.unlock();
        }
    }

    /**
     * Intervals are in milliseconds: 5000 is five seconds, and 12 * 3600000 = 43,200,000 is twelve
     * hours.
     */
    private final double amountThreshold = 100;
    private final long countThreshold = 30;
    private final long minInterval = 5000;
    private final long maxInterval = 12 * 3600000;

    /**
     * Because lastReportTime starts at 0, the first flushing call always exceeds the twelve-hour
     * limit and starts a refresh. Later, a call 10 seconds after the last report with a total of
     * 150 passes the 100 threshold and starts one, while a call within 5 seconds of the last
     * report never does.
     */
    void recordAmount(double amount, boolean flush) {
        if (UsageReporter.statusCode() == 0) {
            return;
        }

        double amountAtTime = 0;
        amountLock.lock();

        try {
            // The new total is captured inside the lock, so the threshold test uses this call's
            // sum even if other threads add to it afterwards.
            amountAtTime = this.accumulatedAmount = this.accumulatedAmount + amount;
        } finally {
            amountLock.unlock();
        }

        if (flush) {
            boolean doCheckIn = false;
            long currentTime = System.currentTimeMillis();
            long timeSinceLastFlush = currentTime - this.getLastReportTime();

            if (timeSinceLastFlush > maxInterval) {
                doCheckIn = true;
            } else if (timeSinceLastFlush > minInterval) {
                if (amountAtTime > amountThreshold) {
                    doCheckIn = true;
                }
            }

            // Totals are not reset here; only takeAmount and takeCount zero them.
            if (doCheckIn) {
                Thread checkInThread = new FlushThread();
                checkInThread.start();
                this.setLastReportTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * Always passes flush as true, so each call may start a refresh once the total exceeds the
     * count threshold of 30.
     */
    void recordCount(long count) {
        this.recordCountAndFlush(count, true);
    }

    void recordCountAndFlush(long count, boolean flush) {
        if (UsageReporter.statusCode() == 0) {
            return;
        }

        long countAtTime = 0;
        countLock.lock();

        try {
            countAtTime = this.accumulatedCount = this.accumulatedCount + count;
        } finally {
            countLock.unlock();
        }

        if (flush) {
            boolean doCheckIn = false;
            long currentTime = System.currentTimeMillis();
            long timeSinceLastFlush = currentTime - this.getLastReportTime();

            if (timeSinceLastFlush > maxInterval) {
                doCheckIn = true;
            } else if (timeSinceLastFlush > minInterval) {
                if (countAtTime > countThreshold) {
                    doCheckIn = true;
                }
            }

            if (doCheckIn) {
                Thread checkInThread = new FlushThread();
                checkInThread.start();
                this.setLastReportTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * Runs UsageReporter.refresh on its own thread when an instance exists, so callers that record
     * usage do not wait for it.
     */
    private class FlushThread extends Thread {
        @Override
        public void run() {
            UsageReporter sc = UsageReporter.getInstance();
            if (sc != null) {
                sc.refresh();
            }
        }
    }

    /**
     * Reads and zeroes the total under one lock, so an amount added at the same time lands either
     * in this result or in the next total and is never lost.
     */
    double takeAmount() {
        double amount = 0;
        amountLock.lock();

        try {
            amount = this.accumulatedAmount;
            this.accumulatedAmount = 0;
        } finally {
            amountLock.unlock();
        }

        return amount;
    }

    long takeCount() {
        long count = 0;
        countLock.lock();

        try {
            count = this.accumulatedCount;
            this.accumulatedCount = 0;
        } finally {
            countLock.unlock();
        }

        return count;
    }

    long lastFlushTime = -1;
    int flushState = 0;
    java.util.concurrent.locks.Lock flushLock = new java.util.concurrent.locks.ReentrantLock();

    long lastRecordedTime = -1;
    java.util.concurrent.locks.Lock recordLock = new java.util.concurrent.locks.ReentrantLock();
}
