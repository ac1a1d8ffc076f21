/*
 * Null-safe equality and ordering, plus boxing and unboxing of int and long arrays, used by
 * ArrayUtils and ListUtils.
 */
package com.xw.util;

public class ObjectUtils {

    public static boolean equal(Object a, Object b) {
        if (a == b) {
            return true;
        }
        // Two nulls are equal; a null never equals a non-null.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A null element makes the unboxing throw NullPointerException.
     */
    public static int[] unboxIntArray(Integer[] A) {
        int[] a = new int[A.length];
        for (int i = 0; i < A.length; i++) {
            a[i] = A[i].intValue();
        }
        return a;
    }

    public static long[] unboxLongArray(Long[] A) {
        long[] a = new long[A.length];
        for (int i = 0; i < A.length; i++) {
            a[i] = A[i].longValue();
        }
        return a;
    }

    public static Integer[] boxIntArray(int[] a) {
        Integer[] A = new Integer[a.length];
        for (int i = 0; i < a.length; i++) {
            A[i] = Integer.valueOf(a[i]);
        }
        return A;
    }

    public static Long[] boxLongArray(long[] a) {
        Long[] A = new Long[a.length];
        for (int i = 0; i < a.length; i++) {
            A[i] = Long.valueOf(a[i]);
        }
        return A;
    }

    @SuppressWarnings("unchecked")
    public static int compareNullable(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null ? 0 : -1;
        }
        return o2 == null ? 1 : ((Comparable<Object>) o1).compareTo(o2);
    }

}
