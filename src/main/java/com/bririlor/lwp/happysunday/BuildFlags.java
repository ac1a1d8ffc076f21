/*
 * Holds one compile-time boolean constant, set to false, for other code to read.
 */
package com.bririlor.lwp.happysunday;

public final class BuildFlags {
	public static final boolean DEBUG = false;
}
