package com.bririlor.lwp.happysunday;

/**
 * Integer resource ID under type 0x0c, entry 0. It must match the value in the built resource
 * table.
 */
public final class R$integer {
    public static final int google_play_services_version = 0x7f0c0000;
}
