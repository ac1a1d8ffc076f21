package com.bririlor.lwp.happysunday;

/**
 * Array resource IDs under type 0x08, entries 0 and 1.
 */
public final class R$array {
    public static final int saveTime_list_str = 0x7f080000;
    public static final int saveTime_list_int = 0x7f080001;
}
