package com.aspose.email;

/**
 * An output that can be restarted: while it may still be restarted it holds its output back, so that the
 * conversion can start over (for instance with another encoding) without anything having been written.
 * <p>
 * Its implementors name the operations in two ways: isActive/isSuspended (whether a restart is still
 * possible), stop/resume (give up the possibility of restarting and release the held-back output). An
 * implementor overrides one name of each pair; the other name forwards to it.
 */
interface EncoderCallback {
    /**
     * Whether the output can still be restarted.
     */
    default boolean isActive() {
        // Forwards to isSuspended: an implementor must override one of the two, or each calls the
        // other until StackOverflowError.
        return isSuspended();
    }

    /**
     * Whether the output can still be restarted.
     */
    default boolean isSuspended() {
        return isActive();
    }

    /**
     * Gives up the possibility of restarting and releases the held-back output.
     */
    default void stop() {
        // Same pairing as isActive: override stop or resume, not neither, or the calls recurse
        // until StackOverflowError.
        resume();
    }

    /**
     * Gives up the possibility of restarting and releases the held-back output.
     */
    default void resume() {
        stop();
    }

    /**
     * Starts the output over, dropping what it holds back.
     */
    void reset();
}
