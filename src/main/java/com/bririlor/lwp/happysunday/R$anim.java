package com.bririlor.lwp.happysunday;

/**
 * Animation resource IDs. Each value packs package 0x7f, type byte 0x04 and an entry index, so
 * 0x7f040003 is entry 3 of this type. Values must stay unique and match the built resource table.
 */
public final class R$anim {
        public static final int melvinia_ic_apply_ani = 0x7f040000;
        public static final int melvinia_ic_logo_ani = 0x7f040001;
        public static final int melvinia_ic_logo_tilt_ani = 0x7f040002;
        public static final int melvinia_slide_in_from_left = 0x7f040003;
        public static final int melvinia_slide_in_from_right = 0x7f040004;
        public static final int melvinia_slide_out_to_left = 0x7f040005;
        public static final int melvinia_slide_out_to_right = 0x7f040006;
        public static final int slide_in_from_bottom = 0x7f040007;
        public static final int slide_in_from_top = 0x7f040008;
        public static final int slide_out_to_bottom = 0x7f040009;
        public static final int slide_out_to_top = 0x7f04000a;
        public static final int umeng_fb_slide_in_from_left = 0x7f04000b;
        public static final int umeng_fb_slide_in_from_right = 0x7f04000c;
        public static final int umeng_fb_slide_out_from_left = 0x7f04000d;
        public static final int umeng_fb_slide_out_from_right = 0x7f04000e;
    }
