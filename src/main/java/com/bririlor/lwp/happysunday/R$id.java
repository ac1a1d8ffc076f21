package com.bririlor.lwp.happysunday;

/**
 * View and item IDs under type 0x06, used with findViewById and in layout XML. A lookup with an ID
 * that no view in the inflated layout carries returns null, so each value must match the one
 * compiled into the layouts. Declaration order does not follow value order anywhere in this class.
 */
public final class R$id {
	/**
	 * These five are entries 0 to 4, but not in declaration order: disabled is 0, pullFromStart 1,
	 * pullFromEnd 2, both 3 and manualOnly 4. Keep each name paired with its value.
	 */
	public static final int manualOnly = 0x7f060004;
	public static final int pullFromStart = 0x7f060001;
	public static final int pullFromEnd = 0x7f060002;
	public static final int both = 0x7f060003;
	public static final int disabled = 0x7f060000;
	public static final int pullDownFromTop = 0x7f060005;
	public static final int pullUpFromBottom = 0x7f060006;
	public static final int rotate = 0x7f060007;
	public static final int flip = 0x7f060008;
	public static final int gridview = 0x7f060009;
	
	/**
	 * Entry 0x57, far from its neighbours. The value alone decides what it refers to.
	 */
	public static final int none = 0x7f060057;
	
	/**
	 * This group spans entries 0x8d to 0x9b and is declared out of numeric order. For example,
	 * umeng_fb_contact_header (0x8d) appears after umeng_fb_save (0x8f).
	 */
	public static final int umeng_fb_back = 0x7f06008e;
    public static final int umeng_fb_save = 0x7f06008f;
    public static final int umeng_fb_contact_header = 0x7f06008d;
    public static final int umeng_fb_contact_info = 0x7f060090;
    public static final int umeng_fb_contact_update_at = 0x7f060091;
    public static final int umeng_fb_reply_content = 0x7f060098;
    public static final int umeng_fb_conversation_list_wrapper = 0x7f060094;
    public static final int umeng_fb_reply_list = 0x7f060095;
    public static final int umeng_fb_reply_content_wrapper = 0x7f060096;
    public static final int umeng_fb_send = 0x7f060097;
    public static final int umeng_fb_conversation_header = 0x7f060092;
    public static final int umeng_fb_conversation_contact_entry = 0x7f060093;
    public static final int umeng_fb_conversation_umeng_logo = 0x7f060099;
    public static final int umeng_fb_reply_date = 0x7f06009b;
    public static final int umeng_fb_list_reply_header = 0x7f06009a;
    
    public static final int ll_item = 0x7f06003c;
    /**
     * titleSadow (0x3f), titlesSadow (0x36) and titleShadow (0x49) are three distinct IDs. Using
     * one in place of another finds a different view, or null.
     */
    public static final int titleSadow = 0x7f06003f;
    public static final int fl_bottom = 0x7f060041;
    public static final int rl_bottom = 0x7f060040;
    /**
     * R$drawable.setting carries a different value. Passing one where the other is expected
     * reaches an unrelated resource.
     */
    public static final int setting = 0x7f060042;
    public static final int about = 0x7f06006e;
    public static final int apply = 0x7f060043;
    public static final int download = 0x7f060056;
    public static final int menu_title = 0x7f060033;
    public static final int list_showimage = 0x7f06005c;
    public static final int menu_close = 0x7f060034;
    public static final int menu_list = 0x7f060035;
    public static final int sendopinion = 0x7f060038;
    public static final int page_top_pager = 0x7f06002b;
    public static final int returntoup = 0x7f060037;
    public static final int titlesSadow = 0x7f060036;
    public static final int rl_title = 0x7f06000c;
    
    public static final int cancel = 0x7f060084;
    public static final int wait_bar = 0x7f060010;
    public static final int wait_img = 0x7f060011;
    public static final int wait_text = 0x7f060012;
    public static final int back = 0x7f06000d;
    public static final int title = 0x7f06000e;
    public static final int option = 0x7f06000f;
    /**
     * webview (0x0a) and webView (0x78) differ only in case and are separate IDs. The same holds
     * for scrollview (0x0b) and scrollView (0x53).
     */
    public static final int webview = 0x7f06000a;
    public static final int scrollview = 0x7f06000b;
    
    public static final int tvAction = 0x7f06007b;
    public static final int rateName = 0x7f060082;
    public static final int qq_id = 0x7f06003b;
    public static final int text_qq = 0x7f06003a;
    public static final int opinion = 0x7f060039;
    public static final int textTitle = 0x7f06004f;

    public static final int adBottom = 0x7f060022;
    public static final int app_download = 0x7f060072;
    public static final int app_download_progress = 0x7f060073;
    public static final int app_download_text = 0x7f060074;
    public static final int app_info = 0x7f060077;
    public static final int app_logo = 0x7f060071;
    public static final int app_name = 0x7f060076;
    public static final int audio_checkbox = 0x7f060069;
    public static final int audio_enable = 0x7f060068;
    public static final int buttonMoreWallpaper = 0x7f060021;
    public static final int buttonSetWallpaperCustomBg = 0x7f06001e;
    public static final int buttonShare = 0x7f060020;
    public static final int checkBox = 0x7f06003d;
    public static final int detail = 0x7f06004b;
    public static final int dialogColse = 0x7f06001c;
    public static final int dialogTip = 0x7f06001b;
    public static final int dialog_btn_ok = 0x7f060029;
    public static final int dialog_close = 0x7f060025;
    public static final int dialog_info = 0x7f060028;
    public static final int dialog_logo = 0x7f060027;
    public static final int dialog_main = 0x7f060023;
    public static final int dialog_title = 0x7f060024;
    public static final int display_logo_checkbox = 0x7f060065;
    public static final int display_logo_info = 0x7f060064;
    public static final int download_myshare = 0x7f060014;
    public static final int drawer_layout = 0x7f06002f;
    public static final int melvinia_preview = 0x7f06003e;
    public static final int fl_inner = 0x7f06007d;
    public static final int gridViewRecommend = 0x7f060055;
    public static final int icon = 0x7f06006f;
    public static final int imageClose = 0x7f06004e;
    public static final int imageLogo = 0x7f060046;
    public static final int imagePreView = 0x7f060052;
    public static final int imagePromote = 0x7f060026;
    public static final int imageShare = 0x7f060050;
    public static final int imageSlider = 0x7f060045;
    public static final int imageTip = 0x7f060048;
    public static final int imageView = 0x7f060013;
    public static final int imageViewAds = 0x7f060054;
    public static final int imageViewAdsPromotion = 0x7f060019;
    public static final int info = 0x7f060016;
    public static final int linearLayout1 = 0x7f060075;
    public static final int listViewMsg = 0x7f06007c;
    public static final int list_wallpaper = 0x7f06005b;
    public static final int ll_below_dl_myshare = 0x7f060015;
    public static final int ll_bottom = 0x7f06004a;
    public static final int ll_image = 0x7f06004c;
    public static final int pager = 0x7f060030;
    public static final int pager_title_strip = 0x7f060031;
    public static final int points = 0x7f06002c;
    public static final int power_saving = 0x7f06006c;
    public static final int power_saving_rl = 0x7f06006b;
    public static final int power_saving_value = 0x7f06006d;
    public static final int progressBar = 0x7f060062;
    public static final int progressBarStrip = 0x7f06002d;
    public static final int pull_to_refresh_image = 0x7f06007e;
    public static final int pull_to_refresh_progress = 0x7f06007f;
    public static final int pull_to_refresh_sub_text = 0x7f060081;
    public static final int pull_to_refresh_text = 0x7f060080;
    public static final int rate_list = 0x7f060083;
    public static final int rbtn_shoimage = 0x7f06005a;
    public static final int rbtn_wallpaper = 0x7f060059;
    public static final int rlTip = 0x7f060047;
    public static final int rl_audio = 0x7f060067;
    public static final int rl_display_logo = 0x7f060063;
    public static final int rl_item = 0x7f060070;
    public static final int rl_main = 0x7f06002a;
    public static final int scrollView = 0x7f060053;
    public static final int set_as_wallpaper = 0x7f06001f;
    public static final int set_wallpaper_params = 0x7f06001d;
    public static final int shadow_line_0 = 0x7f060066;
    public static final int shadow_line_1 = 0x7f06006a;
    public static final int share = 0x7f060044;
    public static final int sprite = 0x7f060061;
    public static final int start_drawer = 0x7f060032;
    public static final int sv_main = 0x7f060058;
    /**
     * R$attr.text (0x7f010014) shares this name but is an attribute, not a view ID.
     */
    public static final int text = 0x7f06004d;
    public static final int textInfo = 0x7f06002e;
    public static final int textTip = 0x7f060051;
    public static final int text_desc = 0x7f06005e;
    public static final int text_desc_title = 0x7f06005d;
    public static final int text_info = 0x7f060060;
    public static final int text_info_title = 0x7f06005f;
    public static final int titleShadow = 0x7f060049;
    public static final int topDialog = 0x7f06001a;
    public static final int tvContent = 0x7f060079;
    public static final int tvTime = 0x7f06007a;
    public static final int umeng_common_icon_view = 0x7f060085;
    public static final int umeng_common_notification = 0x7f060089;
    public static final int umeng_common_notification_controller = 0x7f060086;
    public static final int umeng_common_progress_bar = 0x7f06008c;
    public static final int umeng_common_progress_text = 0x7f06008b;
    public static final int umeng_common_rich_notification_cancel = 0x7f060088;
    public static final int umeng_common_rich_notification_continue = 0x7f060087;
    public static final int umeng_common_title = 0x7f06008a;
    public static final int wallpaper_view = 0x7f060018;
    public static final int webView = 0x7f060078;
    public static final int xiangwen_link = 0x7f060017;
}
