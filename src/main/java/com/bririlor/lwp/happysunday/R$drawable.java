package com.bririlor.lwp.happysunday;

/**
 * Drawable resource IDs under type 0x02, entries 0x00 through 0x88. A lookup goes by value only,
 * so an ID that does not match the packaged table makes Resources throw NotFoundException or
 * return a different image. Names such as icon and setting also exist in R$id with unrelated
 * values. A constant from the wrong class passed to a drawable lookup finds nothing or the wrong
 * thing.
 */
public final class R$drawable {
	public static final int bar_logo = 0x7f020000;
	public static final int cicle_point_nor = 0x7f020001;
	public static final int cicle_point_sel = 0x7f020002;
	public static final int default_ptr_flip = 0x7f020003;
	public static final int default_ptr_rotate = 0x7f020004;
	public static final int details = 0x7f020005;
	public static final int melvinia_ad_loading = 0x7f020006;
	public static final int melvinia_bg_bottomshadow = 0x7f020007;
	public static final int melvinia_bg_preview = 0x7f020008;
	public static final int melvinia_bg_rounded1 = 0x7f020009;
	public static final int melvinia_bg_titleshadow = 0x7f02000a;
	public static final int melvinia_buttom_bar = 0x7f02000b;
	public static final int melvinia_button_bg_default = 0x7f02000c;
	public static final int melvinia_button_bg_pressed = 0x7f02000d;
	public static final int melvinia_check_box = 0x7f02000e;
	public static final int melvinia_default_bg = 0x7f02000f;
	public static final int melvinia_dialog_border_corner = 0x7f020010;
	public static final int melvinia_dialog_btn_default = 0x7f020011;
	public static final int melvinia_dialog_btn_pressed = 0x7f020012;
	public static final int melvinia_dialog_button = 0x7f020013;
	public static final int melvinia_edit = 0x7f020014;
	public static final int melvinia_edit_normal = 0x7f020015;
	public static final int melvinia_ic_about_zhcn = 0x7f020016;
	public static final int melvinia_ic_app_default = 0x7f020017;
	public static final int melvinia_ic_apply = 0x7f020018;
	public static final int melvinia_ic_btn_bg = 0x7f020019;
	public static final int melvinia_ic_btn_wallpaper2 = 0x7f02001a;
	public static final int melvinia_ic_btn_wallpaper_clr = 0x7f02001b;
	public static final int melvinia_ic_close = 0x7f02001c;
	public static final int melvinia_ic_close_white = 0x7f02001d;
	public static final int melvinia_ic_down = 0x7f02001e;
	public static final int melvinia_ic_down_ing = 0x7f02001f;
	public static final int melvinia_ic_hot = 0x7f020020;
	public static final int melvinia_ic_menu = 0x7f020021;
	public static final int melvinia_ic_mx = 0x7f020022;
	public static final int melvinia_ic_previous = 0x7f020023;
	public static final int melvinia_ic_right = 0x7f020024;
	public static final int melvinia_ic_rightarrow = 0x7f020025;
	public static final int melvinia_ic_send = 0x7f020026;
	public static final int melvinia_ic_setting_item_bg = 0x7f020027;
	public static final int melvinia_ic_setup = 0x7f020028;
	public static final int melvinia_ic_shadowbottom = 0x7f020029;
	public static final int melvinia_ic_share = 0x7f02002a;
	public static final int melvinia_ic_sharebz = 0x7f02002b;
	public static final int melvinia_ic_spot = 0x7f02002c;
	public static final int melvinia_ic_switch_off = 0x7f02002d;
	public static final int melvinia_ic_switch_on = 0x7f02002e;
	public static final int melvinia_ic_up = 0x7f02002f;
	public static final int melvinia_image_default = 0x7f020030;
	public static final int melvinia_logo_01 = 0x7f020031;
	public static final int melvinia_logo_02 = 0x7f020032;
	public static final int melvinia_logo_03 = 0x7f020033;
	public static final int melvinia_logo_04 = 0x7f020034;
	public static final int melvinia_logo_05 = 0x7f020035;
	public static final int melvinia_logo_06 = 0x7f020036;
	public static final int melvinia_logo_07 = 0x7f020037;
	public static final int melvinia_logo_08 = 0x7f020038;
	public static final int melvinia_logo_09 = 0x7f020039;
	public static final int melvinia_logo_10 = 0x7f02003a;
	/**
	 * This series takes entries 0x3b to 0x45, placed between melvinia_logo_10 and melvinia_logo_11.
	 * Names are ordered as text, so "10001" sorts after "10" and before "11".
	 */
	public static final int melvinia_logo_10001 = 0x7f02003b;
	public static final int melvinia_logo_10002 = 0x7f02003c;
	public static final int melvinia_logo_10003 = 0x7f02003d;
	public static final int melvinia_logo_10004 = 0x7f02003e;
	public static final int melvinia_logo_10005 = 0x7f02003f;
	public static final int melvinia_logo_10006 = 0x7f020040;
	public static final int melvinia_logo_10007 = 0x7f020041;
	public static final int melvinia_logo_10008 = 0x7f020042;
	public static final int melvinia_logo_10009 = 0x7f020043;
	public static final int melvinia_logo_10010 = 0x7f020044;
	public static final int melvinia_logo_10011 = 0x7f020045;
	/**
	 * Entry 0x46 follows the whole 10001 to 10011 series, because "10011" sorts before "11" as
	 * text.
	 */
	public static final int melvinia_logo_11 = 0x7f020046;
	public static final int melvinia_logo_share = 0x7f020047;
	public static final int melvinia_logo_weibo = 0x7f020048;
	public static final int melvinia_logo_weixin = 0x7f020049;
	public static final int melvinia_msg_text_bg = 0x7f02004a;
	public static final int melvinia_myshare_store = 0x7f02004b;
	public static final int melvinia_pvv2_apply_default = 0x7f02004c;
	/**
	 * Entry 0x53 is declared ahead of melvinia_rcv2_dl (0x4d). By value it sits between
	 * melvinia_rcv2_menu_wp (0x52) and melvinia_rcv2_share_default (0x54).
	 */
	public static final int melvinia_rcv2_share = 0x7f020053;
	public static final int melvinia_rcv2_dl = 0x7f02004d;
	public static final int melvinia_rcv2_dl_default = 0x7f02004e;
	public static final int melvinia_rcv2_dl_pressed = 0x7f02004f;
	public static final int melvinia_rcv2_menu_si = 0x7f020050;
	public static final int melvinia_rcv2_menu_text = 0x7f020051;
	public static final int melvinia_rcv2_menu_wp = 0x7f020052;
	public static final int melvinia_rcv2_share_default = 0x7f020054;
	public static final int melvinia_rcv2_share_pressed = 0x7f020055;
	public static final int melvinia_rcv2_si_default = 0x7f020056;
	public static final int melvinia_rcv2_si_pressed = 0x7f020057;
	public static final int melvinia_rcv2_wp_default = 0x7f020058;
	public static final int melvinia_rcv2_wp_pressed = 0x7f020059;
	public static final int melvinia_title_shadow = 0x7f02005a;
	/**
	 * Entry 0x5b. R$id.icon (0x7f06006f) shares this name, and the two are not interchangeable.
	 */
	public static final int icon = 0x7f02005b;
	public static final int indicator_arrow = 0x7f02005c;
	public static final int indicator_bg_bottom = 0x7f02005d;
	public static final int indicator_bg_top = 0x7f02005e;
	public static final int loading_01 = 0x7f02005f;
	public static final int message_bg = 0x7f020060;
	public static final int selected = 0x7f020061;
	public static final int setting = 0x7f020062;
	public static final int shape_collection = 0x7f020063;
	public static final int ts_cn = 0x7f020064;
	public static final int ts_en = 0x7f020065;
	public static final int umeng_common_gradient_green = 0x7f020066;
	public static final int umeng_common_gradient_orange = 0x7f020067;
	public static final int umeng_common_gradient_red = 0x7f020068;
	public static final int umeng_fb_arrow_right = 0x7f020069;
	public static final int umeng_fb_back_normal = 0x7f02006a;
	public static final int umeng_fb_back_selected = 0x7f02006b;
	public static final int umeng_fb_back_selector = 0x7f02006c;
	public static final int umeng_fb_bar_bg = 0x7f02006d;
	public static final int umeng_fb_btn_bg_selector = 0x7f02006e;
	public static final int umeng_fb_conversation_bg = 0x7f02006f;
	public static final int umeng_fb_gradient_green = 0x7f020070;
	public static final int umeng_fb_gradient_orange = 0x7f020071;
	public static final int umeng_fb_gray_frame = 0x7f020072;
	public static final int umeng_fb_list_item = 0x7f020073;
	public static final int umeng_fb_list_item_pressed = 0x7f020074;
	public static final int umeng_fb_list_item_selector = 0x7f020075;
	public static final int umeng_fb_logo = 0x7f020076;
	public static final int umeng_fb_point_new = 0x7f020077;
	public static final int umeng_fb_point_normal = 0x7f020078;
	public static final int umeng_fb_reply_left_bg = 0x7f020079;
	public static final int umeng_fb_reply_right_bg = 0x7f02007a;
	public static final int umeng_fb_see_list_normal = 0x7f02007b;
	public static final int umeng_fb_see_list_pressed = 0x7f02007c;
	public static final int umeng_fb_see_list_selector = 0x7f02007d;
	public static final int umeng_fb_statusbar_icon = 0x7f02007e;
	public static final int umeng_fb_submit_selector = 0x7f02007f;
	public static final int umeng_fb_tick_normal = 0x7f020080;
	public static final int umeng_fb_tick_selected = 0x7f020081;
	public static final int umeng_fb_tick_selector = 0x7f020082;
	public static final int umeng_fb_top_banner = 0x7f020083;
	public static final int umeng_fb_user_bubble = 0x7f020084;
	public static final int umeng_fb_write_normal = 0x7f020085;
	public static final int umeng_fb_write_pressed = 0x7f020086;
	public static final int umeng_fb_write_selector = 0x7f020087;
	public static final int wait_bar = 0x7f020088;
}
