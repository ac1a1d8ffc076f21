package com.bririlor.lwp.happysunday;

public final class R {
}
