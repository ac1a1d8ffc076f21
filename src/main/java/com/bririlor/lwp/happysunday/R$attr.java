package com.bririlor.lwp.happysunday;

/**
 * Attribute IDs under type 0x01, read when views parse their custom XML attributes. The order of
 * declarations does not follow the order of values. Keep every value as it is when moving lines,
 * because a swapped value makes a view read another attribute.
 */
public final class R$attr {
    public static final int ptrRefreshableViewBackground = 0x7f010000;
    public static final int ptrHeaderBackground = 0x7f010001;
    public static final int ptrHeaderTextColor = 0x7f010002;
    public static final int ptrHeaderSubTextColor = 0x7f010003;
    public static final int ptrMode = 0x7f010004;
    public static final int ptrShowIndicator = 0x7f010005;
    public static final int ptrDrawable = 0x7f010006;
    public static final int ptrDrawableStart = 0x7f010007;
    public static final int ptrDrawableEnd = 0x7f010008;
    public static final int ptrOverScroll = 0x7f010009;
    public static final int ptrHeaderTextAppearance = 0x7f01000a;
    public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
    public static final int ptrAnimationStyle = 0x7f01000c;
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
    public static final int ptrListViewExtrasEnabled = 0x7f01000e;
    public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
    public static final int ptrAdapterViewBackground = 0x7f010010;
    public static final int ptrDrawableTop = 0x7f010011;
    public static final int ptrDrawableBottom = 0x7f010012;
    public static final int dividerWidth = 0x7f010013;
    public static final int text = 0x7f010014;
    public static final int textColor = 0x7f010015;
    public static final int textSize = 0x7f010016;
    public static final int barColor = 0x7f010017;
    public static final int rimColor = 0x7f010018;
    public static final int arrowColor = 0x7f010019;
    public static final int rimWidth = 0x7f01001a;
    public static final int spinSpeed = 0x7f01001b;
    public static final int delayMillis = 0x7f01001c;
    public static final int circleColor = 0x7f01001d;
    public static final int radius = 0x7f01001f;
    public static final int barWidth = 0x7f010020;
    public static final int barLength = 0x7f010021;
    public static final int arrowWidth = 0x7f010022;
    public static final int arrowHeight = 0x7f010023;
    public static final int contourColor = 0x7f010024;
    public static final int contourSize = 0x7f010025;
    /**
     * This is entry 0x1e, between circleColor (0x1d) and radius (0x1f), even though it is declared
     * last.
     */
    public static final int barType = 0x7f01001e;
}
