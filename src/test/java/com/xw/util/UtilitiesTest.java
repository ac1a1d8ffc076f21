/*
 * Each test calls one group of utilities directly and checks its return values: RootShell runs
 * real shell commands on the host, and ResourceHelper reads the app's resources under Robolectric.
 */
package com.xw.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The utilities work as their callers expect. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void rootShellRunsCommandsInOneShell() {
        // All the commands go to one shell, so the X set by the first is seen by the third. The
        // null entry is passed among them, stderr is collected separately, and the exit code is
        // that of the last command, 3.
        CommandResult result = RootShell.exec(new String[]{"X=shared", null, "echo $X", "echo oops >&2", "(exit 3)"}, false, true);
        assertEquals(3, result.exitCode);
        assertEquals("shared", result.output);
        assertEquals("oops", result.errorOutput);
        // With the last argument false no output is kept, so output is null while the exit code is
        // still read.
        CommandResult quiet = RootShell.exec("echo hi", false, false);
        assertEquals(0, quiet.exitCode);
        assertNull(quiet.output);
        // An empty command list gives exit code −1.
        assertEquals(-1, RootShell.exec(new String[0], false, true).exitCode);
    }

    /**
     * The timeout turns a hang into a failure.
     */
    @Test(timeout = 60000)
    public void rootShellReturnsWhenTheOutputOverflowsThePipe() {
        // Each stream gets well over the pipe's 64 KiB.
        CommandResult result = RootShell.exec(new String[]{"seq 50000", "seq 50000 >&2"}, false, true);
        assertEquals(0, result.exitCode);
        // Output lines are joined with no separator, so the text ends with 49999 directly followed
        // by 50000.
        assertTrue(result.output.endsWith("4999950000"));
        // Both streams carry the same lines, so the two collected texts must match.
        assertEquals(result.output, result.errorOutput);
        // Output is not kept here, yet the command must still finish with 0 when both streams
        // overflow.
        assertEquals(0, RootShell.exec("seq 50000; seq 50000 >&2", false, false).exitCode);
    }

    @Test
    public void resourceHelperFindsThePinnedIds() {
        ResourceHelper res = ResourceHelper.getInstance(RuntimeEnvironment.getApplication());
        // These ids are fixed in the app's resources; the helper must find them by name and return
        // the same numbers.
        assertEquals(0x7f020000, res.getDrawableId("bar_logo"));
        assertEquals(0x7f060018, res.getViewId("wallpaper_view"));
        assertEquals(0x7f080001, res.getArrayId("saveTime_list_int"));
        // An unknown name gives −1.
        assertEquals(-1, res.getDrawableId("no_such_drawable"));
        String[] labels = RuntimeEnvironment.getApplication().getResources().getStringArray(res.getArrayId("saveTime_list_str"));
        String[] values = RuntimeEnvironment.getApplication().getResources().getStringArray(res.getArrayId("saveTime_list_int"));
        // Labels and values are parallel arrays, so their lengths must match.
        assertEquals(labels.length, values.length);
        assertTrue(Arrays.asList(values).contains("-2"));
    }

    @Test
    public void listAndArrayRules() {
        List<String> dest = new ArrayList<String>(Arrays.asList("a"));
        // Only b is added, and only once: a is already present and the second b is skipped.
        assertEquals(1, ListUtils.addAllMissing(dest, Arrays.asList("a", "b", "b")));
        List<String> dupes = new ArrayList<String>(Arrays.asList("a", "b", "a", "a"));
        // The two later a's are removed, leaving [a, b] in first-seen order.
        assertEquals(2, ListUtils.removeDuplicates(dupes));
        assertEquals("a;b", ListUtils.joinWithChar(dupes, ';'));
        assertEquals("b,a", ListUtils.joinWithComma(ListUtils.reverse(dupes)));
        // In [a, b], both neighbours of a are b, so the previous lookup wraps from the first
        // element to the last.
        assertEquals("b", ListUtils.findNextElement(dupes, "a"));
        assertEquals("b", ListUtils.findPreviousElement(dupes, "a"));
        // The third argument is the fallback and the fourth allows wrapping. The previous of 1
        // wraps to 3, the next of 3 without wrapping gives −1, and the next of 3 with wrapping
        // gives 1.
        assertEquals(3, ArrayUtils.findPreviousInt(new int[]{1, 2, 3}, 1, -1, true));
        assertEquals(-1, ArrayUtils.findNextInt(new int[]{1, 2, 3}, 3, -1, false));
        assertEquals(1L, ArrayUtils.findNextLong(new long[]{1, 2, 3}, 3, -1, true));
        assertArrayEquals(new int[]{4, 5}, ObjectUtils.unboxIntArray(ObjectUtils.boxIntArray(new int[]{4, 5})));
        // null orders before any value.
        assertTrue(ObjectUtils.compareNullable(null, "a") < 0);
        assertFalse(ListUtils.listsEqual(new ArrayList<Object>(), null));
    }

    @Test
    public void sharedPreferenceUtilCommitsEachValue() {
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("utils", Context.MODE_PRIVATE);
        SharedPreferenceUtil.putInt(pref, "count", 3);
        SharedPreferenceUtil.putString(pref, "name", "sunday");
        SharedPreferenceUtil.putBoolean(pref, "on", true);
        assertEquals(3, pref.getInt("count", 0));
        assertEquals("sunday", pref.getString("name", null));
        assertTrue(pref.getBoolean("on", false));
    }
}
