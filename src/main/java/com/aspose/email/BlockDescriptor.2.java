/*
 * Immutable description of one block, holding its type, flags, size and handle, all fixed by the
 * constructor and only readable afterwards.
 */
package com.aspose.email;

class BlockDescriptor {
    public BlockDescriptor(int type, int flags, long size, Handle handle) {
        mType = type;
        mFlags = flags;
        mSize = size;
        mHandle = handle;
    }

    private final Handle mHandle;
    public final Handle getHandle() {
        return mHandle;
    }

    private final long mSize;
    public final long getSize() {
        return mSize;
    }

    private final int mFlags;
    public final int getFlags() {
        return mFlags;
    }

    private final int mType;
    public final int getType() {
        return mType;
    }

}
