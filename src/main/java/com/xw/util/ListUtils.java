/*
 * Null-tolerant list helpers for joining strings, comparing, de-duplicating, reversing and
 * neighbour lookup, the last delegating to ArrayUtils with wrap-around on.
 */
package com.xw.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    public static final String SEPARATOR = ",";

    /**
     * Returns how many elements were added. Membership is checked against dest as it grows, so
     * dest [a] and source [a, b, b] add one b and return 1.
     */
    public static int addAllMissing(List dest,
            List source) {
        int n = 0;
        if (dest != null && !isEmpty(source)) {
            n = dest.size();
            for (Object s : source) {
                if (!dest.contains(s)) {
                    dest.add(s);
                }
            }
            n = dest.size() - n;
        }
        return n;
    }

    public static String joinWithChar(List<String> source, char separator) {
        return joinWith(source, new String(new char[] {
            separator
        }));
    }

    /**
     * A null or empty list gives "", and a null separator means a comma. No separator follows the
     * last item: [x, y, z] with "-" gives "x-y-z".
     */
    public static String joinWith(List<String> source, String separator) {
        String ret = "";
        if (isEmpty(source)) {
            return ret;
        }
        final String s =
                separator == null ? SEPARATOR : separator;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < source.size(); i++) {
            b.append(source.get(i));
            if (i != source.size() - 1) {
                b.append(s);
            }
        }
        return b.toString();
    }

    /**
     * Order matters and elements compare null-safely; two null lists are equal, while one null
     * list is not.
     */
    public static boolean listsEqual(ArrayList<? extends Object> list1,
            ArrayList<? extends Object> list2) {
        if (list1 == null) {
            return list2 == null;
        }
        if (list2 == null) {
            return false;
        }
        int n = list1.size();
        if (n != list2.size()) {
            return false;
        }
        for (int i = 0; i < n; ++i) {
            if (!ObjectUtils.equal(list1.get(i), list2.get(i)))
                return false;
        }
        return true;
    }

    public static boolean isEmpty(List<? extends Object> list) {
        return list == null || list.size() == 0;
    }

    public static boolean addIfAbsent(List list,
            Object element) {
        // False when the list is null or already holds the element.
        return list != null && !list.contains(element) ? list.add(element)
                : false;
    }

    public static String joinWithComma(List<String> source) {
        return joinWith(source, SEPARATOR);
    }

    public static boolean addNonNull(List list, Object element) {
        return list != null && element != null ? list.add(element) : false;
    }

    /**
     * Keeps the first of each set of equal elements and returns how many were removed. After a
     * removal j steps back so the element shifted into slot j is checked too: [a, b, a, a] becomes
     * [a, b] and returns 2. The list must support remove.
     */
    public static int removeDuplicates(List<? extends Object> list) {
        int ret = 0;
        if (!isEmpty(list)) {
            ret = list.size();
            int n = list.size();
            for (int i = 0; i < n; i++) {
                for (int j = i + 1; j < n; j++) {
                    if (list.get(i).equals(list.get(j))) {
                        list.remove(j);
                        n = list.size();
                        j--;
                    }
                }
            }
            ret = ret - list.size();
        }
        return ret;
    }

    /**
     * Wraps around, so the first element's previous is the last; null when the list is null or the
     * value is absent.
     */
    public static Object findPreviousElement(List<? extends Object> list,
            Object value) {
        return list == null ? null : ArrayUtils.findPreviousDefault(
                list.toArray(), value, true);
    }

    public static Object findNextElement(List<? extends Object> list,
            Object value) {
        return list == null ? null : ArrayUtils.findNextDefault(list.toArray(),
                value, true);
    }

    /**
     * A non-empty list yields a new ArrayList and leaves the input unchanged; null or empty lists
     * come back as the same reference.
     */
    public static List reverse(List list) {
        if (!isEmpty(list)) {
            List t = new ArrayList(list.size());
            for (int i = list.size() - 1; i >= 0; i--) {
                t.add(list.get(i));
            }
            list = t;
        }
        return list;
    }
}
