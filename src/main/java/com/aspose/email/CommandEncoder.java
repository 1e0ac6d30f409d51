/*
 * Builds a list of commands in a CommandBuffer that describe a char buffer. Each emit call appends
 * one Command carrying an operation kind, two long operands, a length and a shift, while offset
 * tracks the char position reached so far. Callers reserve slots with ensureCapacity or
 * ensureCapacityFor before emitting, because emitRaw and advanceTo write at commandCount without
 * checking. The command array starts at 64 slots and doubles up to maxSize. state and modified
 * record whether the buffer holds output, and clear resets the buffer only when state is nonzero.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;

class CommandEncoder {

    /**
     * Returned by getContext, so outside code sees every command written here.
     */
    protected CommandBuffer context;

    protected int offset;

    protected int maxSize;

    protected byte state;

    protected boolean modified;

    public CommandEncoder(CommandBuffer context, char[] buffer, int maxSize) {
        this.maxSize = maxSize;
        this.context = context;
        this.context.chars = buffer;

        this.context.commands = (CommandBuffer.Command[]) Array
                .unboxing(Array.createInstance(TypeCast.toType(CommandBuffer.Command.class), 64));
    }

    final void advanceTo(int newOffset) {
        // Records a gap command with zero operands and a length covering the skipped chars, so
        // offset 10 and newOffset 25 record length 15.
        this.context.commands[this.context.end.commandCount++].set(0L, 0L, 0L, newOffset - this.offset, 0);
        this.offset = newOffset;
    }

    /**
     * size acts as an end position: emitRaw records size - begin as the length and moves offset to
     * size, so begin 4 and size 10 give length 6. The kind 0xC0000000 is the one Cursor2.isCopy
     * tests for.
     */
    public final void emit(long dst, int begin, int size, int shift) {
        emitRaw(0xC0000000L, dst, 0x1000000L, begin, size, shift);
    }

    /**
     * There is no bounds check here, so commandCount must already be below commands.length.
     */
    final void emitRaw(long op, long dst, long src, int begin, int end, int shift) {
        this.context.commands[this.context.end.commandCount++].set(op, dst, src, end - begin, shift);
        this.offset = end;
    }

    public void emitHeader(long dst, int begin, int shift) {
        // Records length begin - offset and moves offset to begin. Its kind matches neither
        // Cursor2 test, so Cursor2.getValueInt yields 0 for it.
        emitRaw(0x40000000L, 0L, dst, offset, begin, shift);
    }

    public final void emitFooter(long src, int begin, int size) {
        // Kind 0x80000000 is the one Cursor2.isLiteral tests for, and the shift is always 0.
        emitRaw(0x80000000L, src, 0x1000000L, begin, size, 0);
    }

    public final void setBuffer(char[] buffer, int offset) {
        // A different offset shifts end, current and this encoder by the difference through
        // advance, so end at 100 and offset 120 move all three by 20.
        if (buffer != this.context.chars || offset != this.context.end.charOffset) {
            this.context.chars = buffer;

            if (offset != this.context.end.charOffset) {
                advance(offset - this.context.end.charOffset);
            }
        }
    }

    public final void flush() {
        state = 5;
        modified = true;

        // Moves the read position to the end of the written commands.
        this.context.current.assign(this.context.end.toPosition());
    }

    private boolean growCommands(int needed) {
        final int factor = 2;
        // Doubles while the array is at most half of maxSize, and otherwise jumps to maxSize. With
        // length 64, maxSize 1000, 60 slots used and 10 needed, the new capacity is max(128, 70) =
        // 128.
        int capacity =
                this.context.commands.length <= maxSize / factor ? IntMath
                        .max((this.context.commands.length * factor), this.context.end.commandCount + needed)
                        : maxSize;
        // Fails without touching the array, for example when it is already maxSize long.
        if ((capacity - this.context.end.commandCount) < needed) {
            return false;
        }

        CommandBuffer.Command[] commands =
                (CommandBuffer.Command[]) Array
                        .unboxing(Array.createInstance(TypeCast.toType(CommandBuffer.Command.class), capacity));

        // Copies only the used slots.
        Array.copy(Array.boxing(this.context.commands), 0, Array.boxing(commands), 0, this.context.end.commandCount);
        this.context.commands = commands;
        return true;
    }

    public byte setTag(byte value) {
        this.context.tag = value;
        state = 5;
        modified = true;
        return value;
    }

    public final byte setTagWithCount(byte value, int data) {
        this.context.tag = value;
        this.context.tagData = data;
        state = 5;
        modified = true;
        return value;
    }


    public final boolean ensureCapacity(int num) {
        // Grows only when num more commands would not fit.
        return this.context.end.commandCount + num > this.context.commands.length ? growCommands(num) : true;
    }

    public final boolean ensureCapacityFor(int num, int offset) {
        // Reserves one more slot for the gap command that advanceTo adds.
        if (offset != this.offset) {
            num++;
        }
        // Checks capacity before advanceTo runs, so the gap command cannot overflow the array.
        if (this.context.end.commandCount + num > this.context.commands.length && !growCommands(num)) {
            return false;
        }

        if (offset != this.offset) {
            advanceTo(offset);
        }

        return true;
    }

    protected void advance(int value) {
        this.context.end.charOffset += value;
        this.context.current.charOffset += value;
        offset += value;
    }

    public void clear() {
        // Masking makes the test true for any nonzero state, so an encoder never started or
        // already cleared is left as it is, with modified unchanged.
        if ((state & 0xFF) > 0) {
            this.context.reset();
            this.offset = 0;
            modified = false;
            state = 0;
        }
    }

    public final void setStart(int value) {
        // Unlike advance, this moves only end and offset and leaves current.charOffset as it was.
        this.context.tag = 2;
        state = 10;
        this.context.end.charOffset = value;
        offset = value;
    }

    public final boolean isActive() {
        return state != 0;
    }

    public final CommandBuffer getContext() {
        return context;
    }

    public final boolean isModified() {
        return modified;
    }
}
