package com.aspose.email;

/**
 * A converter that a coder stream drives: each pump moves what data it can through the conversion, and
 * checkDone moves the rest and tells whether the conversion has ended. As a {@link StreamCoder}, its step is a
 * pump and its tryFlush a checkDone.
 */
interface ContentCopier extends StreamCoder {
    /**
     * Does the next step of the conversion.
     */
    void pump();

    /**
     * Does what can be done now; tells whether the conversion has ended.
     */
    boolean checkDone();

    /**
     * StreamCoder's step and tryFlush map onto pump and checkDone, so an implementer only writes
     * those two.
     */
    default void step() {
        pump();
    }

    default boolean tryFlush() {
        return checkDone();
    }
}
