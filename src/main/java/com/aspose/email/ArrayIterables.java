/*
 * Converts arrays into Iterables. Each primitive element type has its own method that boxes every
 * element into a new ArrayList. toIterable takes an untyped Object, reads its runtime component
 * type, and sends it to the matching primitive method. Any other array is treated as an Object
 * array and wrapped rather than copied. A null input gives null from every method, not an empty
 * iterable.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ArrayIterables {

    /**
     * Null yields null, and an empty array yields a new empty list. Otherwise each byte is boxed
     * in index order, so {1, 2} gives a list of Byte 1 then Byte 2. The six methods after this one
     * follow the same pattern for their own element types.
     */
    public static Iterable<Byte> asByteIterable(byte[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return new ArrayList<Byte>();
        }

        // The result is a fresh list, so later writes to the array do not reach it.
        List<Byte> res = new ArrayList<Byte>();
        for (int i = 0; i < array.length; ++i) {
            res.add(array[i]);
        }

        return res;
    }

    public static Iterable<Boolean> asBooleanIterable(boolean[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return new ArrayList<Boolean>();
        }

        List<Boolean> res = new ArrayList<Boolean>();
        for (int i = 0; i < array.length; ++i) {
            res.add(array[i]);
        }

        return res;
    }

    public static Iterable<Integer> asIntIterable(int[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return new ArrayList<Integer>();
        }

        List<Integer> res = new ArrayList<Integer>();
        for (int i = 0; i < array.length; ++i) {
            res.add(array[i]);
        }

        return res;
    }

    public static Iterable<Long> asLongIterable(long[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return new ArrayList<Long>();
        }

        List<Long> res = new ArrayList<Long>();
        for (int i = 0; i < array.length; ++i) {
            res.add(array[i]);
        }

        return res;
    }

    public static Iterable<Short> asShortIterable(short[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return new ArrayList<Short>();
        }

        List<Short> res = new ArrayList<Short>();
        for (int i = 0; i < array.length; ++i) {
            res.add(array[i]);
        }

        return res;
    }

    public static Iterable<Double> asDoubleIterable(double[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return new ArrayList<Double>();
        }

        List<Double> res = new ArrayList<Double>();
        for (int i = 0; i < array.length; ++i) {
            res.add(array[i]);
        }

        return res;
    }

    public static Iterable<Float> asFloatIterable(float[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return new ArrayList<Float>();
        }

        List<Float> res = new ArrayList<Float>();
        for (int i = 0; i < array.length; ++i) {
            res.add(array[i]);
        }

        return res;
    }

    /**
     * The argument must be an array: a primitive array is boxed through the matching method above,
     * and any other array goes to the Object[] branch.
     */
    public static Iterable<?> toIterable(Object something) {
        if (something == null) {
            return null;
        }

        Class<?> c = something.getClass();
        // For an int[] argument the component type is int.class, which selects the int branch.
        c = c.getComponentType();

        if (byte.class.equals(c)) {
            byte[] arr = (byte[]) something;
            return asByteIterable(arr);
        }

        if (boolean.class.equals(c)) {
            boolean[] arr = (boolean[]) something;
            return asBooleanIterable(arr);
        }

        if (int.class.equals(c)) {
            int[] arr = (int[]) something;
            return asIntIterable(arr);
        }

        if (long.class.equals(c)) {
            long[] arr = (long[]) something;
            return asLongIterable(arr);
        }

        if (short.class.equals(c)) {
            short[] arr = (short[]) something;
            return asShortIterable(arr);
        }

        if (double.class.equals(c)) {
            double[] arr = (double[]) something;
            return asDoubleIterable(arr);
        }

        if (float.class.equals(c)) {
            float[] arr = (float[]) something;
            return asFloatIterable(arr);
        }

        // Arrays.asList returns a fixed-size list backed by the array itself, so unlike the
        // primitive branches this result reflects later writes to the array.
        return Arrays.asList((Object[]) something);
    }
}
