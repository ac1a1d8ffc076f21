package com.bririlor.lwp.happysunday;

/**
 * Dimension resource IDs under type 0x07. Entries 0 through 9 run in declaration order, and each
 * must match the built resource table.
 */
public final class R$dimen {
    public static final int indicator_right_padding = 0x7f070000;
    public static final int indicator_corner_radius = 0x7f070001;
    public static final int indicator_internal_padding = 0x7f070002;
    public static final int header_footer_left_right_padding = 0x7f070003;
    public static final int header_footer_top_padding = 0x7f070004;
    public static final int header_footer_bottom_padding = 0x7f070005;
    public static final int melvinia_grid_padding = 0x7f070006;
    public static final int melvinia_grid_space = 0x7f070007;
    public static final int float_logo_width = 0x7f070008;
    public static final int float_logo_height = 0x7f070009;
}
