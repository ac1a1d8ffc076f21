package com.bririlor.lwp.happysunday;

/**
 * Color resource IDs under type 0x09. Values are not handed out in declaration order: transparent
 * is 0x09 and list_devider_color is 0x0b. Each constant must keep the value the resource table
 * gives it, because swapping two of them resolves the other color without any error.
 */
public final class R$color {
    public static final int white = 0x7f090000;
    public static final int black = 0x7f090001;
    public static final int gray = 0x7f090002;
    public static final int transparentColor = 0x7f090003;
    public static final int borderPressedColor = 0x7f090004;
    public static final int borderDefaultColor = 0x7f090005;
    public static final int mainBG = 0x7f090006;
    public static final int textColorHint = 0x7f090007;
    public static final int textTopTitle = 0x7f090008;
    public static final int list_devider_color = 0x7f09000b;
    public static final int navpage = 0x7f09000a;
    public static final int transparent = 0x7f090009;
    public static final int hint_text_color_dark_bg = 0x7f09000c;
    public static final int actionbar_selector_color = 0x7f09000d;
    public static final int white_color_disable = 0x7f09000e;
    public static final int half_alpha_black = 0x7f09000f;
    public static final int dark_alpha_black = 0x7f090010;
    public static final int darker_alpha_black = 0x7f090011;
    public static final int drawer_bg_color = 0x7f090012;
    public static final int main_bg_color = 0x7f090013;
    public static final int activityTitle = 0x7f090014;
    public static final int titleShadow = 0x7f090015;
    public static final int activityBg = 0x7f090016;
    public static final int graybg = 0x7f090017;
    public static final int greenbg = 0x7f090018;
    public static final int barGray = 0x7f090019;
    public static final int barColor = 0x7f09001a;
    public static final int btn_graybg = 0x7f09001b;
    public static final int setting_item_graybg = 0x7f09001c;
    public static final int setting_item_line = 0x7f09001d;
    public static final int setting_item_text = 0x7f09001e;
    public static final int opinion_gray = 0x7f09001f;
    public static final int dialog_title_color = 0x7f090020;
    public static final int dialog_bg_color = 0x7f090021;
    public static final int dialog_info_color = 0x7f090022;
    public static final int dialog_btn_default = 0x7f090023;
    public static final int dialog_btn_pressed = 0x7f090024;
    public static final int pvv2_apply_cyan = 0x7f090025;
    /**
     * This is entry 0x2d. By value it comes after the rcv2 colors (0x26 to 0x2c), though it is
     * declared before them.
     */
    public static final int msg_item_bg = 0x7f09002d;

    public static final int rcv2_tab_gray = 0x7f090026;
    public static final int rcv2_bottom_gray = 0x7f090027;
    public static final int rcv2_share_gray = 0x7f090028;
    public static final int rcv2_download_cyan = 0x7f090029;
    public static final int rcv2_download_press_cyan = 0x7f09002a;
    public static final int rcv2_info_pre = 0x7f09002b;
    public static final int rcv2_info = 0x7f09002c;
    public static final int umeng_fb_color_btn_pressed = 0x7f09002e;
    public static final int umeng_fb_color_btn_normal = 0x7f09002f;
}
