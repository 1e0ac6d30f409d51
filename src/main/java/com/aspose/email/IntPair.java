/*
 * Mutable holder for two int values, each read and written through its own getter and setter.
 */
package com.aspose.email;

final class IntPair {
    private int first;
    private int second;

    public final int getFirst() {
        return first;
    }

    public final void setFirst(int value) {
        first = value;
    }

    public final int getSecond() {
        return second;
    }

    public final void setSecond(int value) {
        second = value;
    }
}
