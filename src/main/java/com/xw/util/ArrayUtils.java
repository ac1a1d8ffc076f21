/*
 * Finds the element before or after a value in an array, optionally wrapping around the ends. The
 * generic findPrevious and findNext do the work with null-safe equality. The int and long variants
 * box the primitive array, call them and unbox the result, and the Default variants pass null as
 * the fallback.
 */
package com.xw.util;

public class ArrayUtils {

    public static int findPreviousInt(int[] source, int value, int defaultValue, boolean cycle) {
        // An empty primitive array is rejected here, whereas the generic methods just return the
        // default; a null array throws NullPointerException on reading its length.
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        Integer[] boxed = ObjectUtils.boxIntArray(source);
        // The result is always an Integer here, either an array element or the boxed default, so
        // the cast and unboxing cannot fail.
        return (Integer) findPrevious((Object[]) boxed, Integer.valueOf(value),
                Integer.valueOf(defaultValue), cycle);
    }

    public static Object findPreviousDefault(Object[] source, Object value, boolean cycle) {
        return findPrevious(source, value, null, cycle);
    }

    public static long findPreviousLong(long[] source, long value, long defaultValue, boolean cycle) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        Long[] boxed = ObjectUtils.boxLongArray(source);
        return (Long) findPrevious((Object[]) boxed, Long.valueOf(value),
                Long.valueOf(defaultValue), cycle);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static int findNextInt(int[] source, int value, int defaultValue, boolean cycle) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        Integer[] boxed = ObjectUtils.boxIntArray(source);
        return (Integer) findNext((Object[]) boxed, Integer.valueOf(value), Integer.valueOf(defaultValue),
                cycle);
    }

    /**
     * Uses the first match only. With {1,2,3}: value 2 gives 1; value 1 gives 3 when cycle is
     * true, else defaultValue; value 9, a null source or an empty source give defaultValue.
     */
    public static Object findPrevious(Object[] source, Object value, Object defaultValue,
            boolean cycle) {
        if (!isEmpty(source)) {
            int index = -1;
            for (int i = 0; i < source.length; i++) {
                if (ObjectUtils.equal(value, source[i])) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                if (index == 0) {
                    if (cycle) {
                        defaultValue = source[source.length - 1];
                    }
                } else {
                    defaultValue = source[index - 1];
                }
            }
        }
        return defaultValue;
    }

    public static long findNextLong(long[] source, long value, long defaultValue, boolean cycle) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        Long[] boxed = ObjectUtils.boxLongArray(source);
        return (Long) findNext((Object[]) boxed, Long.valueOf(value), Long.valueOf(defaultValue), cycle);
    }

    /**
     * Mirror of findPrevious. With {1,2,3}: value 2 gives 3; value 3 gives 1 when cycle is true,
     * else defaultValue; no match gives defaultValue.
     */
    public static Object findNext(Object[] source, Object value, Object defaultValue,
            boolean cycle) {
        if (!isEmpty(source)) {
            int index = -1;
            for (int i = 0; i < source.length; i++) {
                if (ObjectUtils.equal(value, source[i])) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                if (index == source.length - 1) {
                    if (cycle) {
                        defaultValue = source[0];
                    }
                } else {
                    defaultValue = source[index + 1];
                }
            }
        }
        return defaultValue;
    }

    public static Object findNextDefault(Object[] source, Object value, boolean cycle) {
        return findNext(source, value, null, cycle);
    }

}
