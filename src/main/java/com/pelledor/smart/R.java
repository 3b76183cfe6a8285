package com.pelledor.smart;

public final class R {
	public static final class anim {
		/** Activity关闭时的动画[进入]
		 */
		public static final int activity_close_enter = 0x7f040000;
		/** Activity关闭时的动画[退出]
		 */
		public static final int activity_close_exit = 0x7f040001;
		/** Activity打开时的动画[进入]
		 */
		public static final int activity_open_enter = 0x7f040002;
		/** Activity打开时的动画[退出]
		 */
		public static final int activity_open_exit = 0x7f040003;
		public static final int cache_dialog_down = 0x7f040004;
		public static final int cache_dialog_up = 0x7f040005;
		/** 弹幕弹出框动画
		 */
		public static final int danmu_dialog_close = 0x7f040006;
		public static final int danmu_dialog_open = 0x7f040007;
		public static final int detail_ding = 0x7f040008;
		public static final int dialog_open = 0x7f040009;
		public static final int mobile_loading = 0x7f04000a;
		public static final int slide_in_from_bottom = 0x7f04000b;
		public static final int slide_in_from_top = 0x7f04000c;
		public static final int slide_in_right = 0x7f04000d;
		public static final int slide_out_to_bottom = 0x7f04000e;
		public static final int slide_out_to_top = 0x7f04000f;
	}	public static final class attr {
		/**  自定义控件的大小  即 loading的大小 
		 */
		public static final int loadingSize = 0x7f010000;
	}	public static final class color {
		public static final int black = 0x7f060000;
		public static final int color464646 = 0x7f060004;
		public static final int color505050 = 0x7f06000e;
		public static final int color949494 = 0x7f060005;
		public static final int color9f9f9f = 0x7f06000f;
		public static final int colorf6f6f6 = 0x7f060006;
		public static final int fontsizeselect = 0x7f060007;
		public static final int helper_bg = 0x7f060009;
		public static final int line_back = 0x7f060003;
		public static final int nightBg = 0x7f06000a;
		public static final int night_line_back = 0x7f06000c;
		public static final int night_title_back = 0x7f06000b;
		public static final int nightbottomline = 0x7f06000d;
		public static final int summary_line_back = 0x7f060008;
		public static final int title_back = 0x7f060002;
		public static final int white = 0x7f060001;
	}	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f070017;
		public static final int author_time_margin = 0x7f070006;
		public static final int bind_icons_margin_left = 0x7f07000d;
		public static final int bind_icons_margin_right = 0x7f07000e;
		public static final int bind_icons_margin_top = 0x7f07000c;
		public static final int bind_text_margin_icon = 0x7f07000f;
		public static final int bind_textsize = 0x7f070010;
		public static final int cancel_button_height = 0x7f070011;
		public static final int cancel_button_margin_bottom = 0x7f070015;
		public static final int cancel_button_margin_left = 0x7f070013;
		public static final int cancel_button_margin_right = 0x7f070014;
		public static final int cancel_button_margin_top = 0x7f070012;
		public static final int cancel_button_textsize = 0x7f070016;
		public static final int critic_margin_top = 0x7f070007;
		public static final int diagram_margin_top = 0x7f070008;
		public static final int diagram_text_margin_top = 0x7f070009;
		public static final int home_bottom_line_height = 0x7f07000b;
		public static final int home_bottom_line_margin = 0x7f07000a;
		public static final int line_height = 0x7f070005;
		public static final int setting_icon_height = 0x7f070004;
		public static final int setting_item_height = 0x7f070001;
		public static final int setting_margin_left = 0x7f070002;
		public static final int setting_margin_right = 0x7f070003;
		public static final int title_height = 0x7f070000;
	}	public static final class drawable {
		public static final int about_us_bg = 0x7f020000;
		public static final int back = 0x7f020001;
		public static final int favorite = 0x7f020002;
		public static final int favorite_selected = 0x7f020003;
		public static final int feedback_qq = 0x7f020004;
		public static final int feedback_wechat = 0x7f020005;
		public static final int helper = 0x7f020006;
		public static final int home_critic = 0x7f020007;
		public static final int home_critic_focus = 0x7f020008;
		public static final int home_diagram = 0x7f020009;
		public static final int home_diagram_focus = 0x7f02000a;
		public static final int home_novel = 0x7f02000b;
		public static final int home_novel_focus = 0x7f02000c;
		public static final int home_personal = 0x7f02000d;
		public static final int home_personal_focus = 0x7f02000e;
		public static final int icon = 0x7f02000f;
		public static final int icon_favorite_tip = 0x7f020010;
		public static final int loading_1 = 0x7f020011;
		public static final int loading_10 = 0x7f020012;
		public static final int loading_11 = 0x7f020013;
		public static final int loading_12 = 0x7f020014;
		public static final int loading_13 = 0x7f020015;
		public static final int loading_14 = 0x7f020016;
		public static final int loading_2 = 0x7f020017;
		public static final int loading_3 = 0x7f020018;
		public static final int loading_4 = 0x7f020019;
		public static final int loading_5 = 0x7f02001a;
		public static final int loading_6 = 0x7f02001b;
		public static final int loading_7 = 0x7f02001c;
		public static final int loading_8 = 0x7f02001d;
		public static final int loading_9 = 0x7f02001e;
		public static final int logo = 0x7f02001f;
		public static final int more = 0x7f020020;
		public static final int more_selected = 0x7f020021;
		public static final int more_tap = 0x7f020022;
		public static final int night_back = 0x7f020023;
		public static final int night_logo = 0x7f020024;
		public static final int night_summary_bg = 0x7f020025;
		public static final int play = 0x7f020026;
		public static final int retry_icon = 0x7f020027;
		public static final int setting_aboutus = 0x7f020028;
		public static final int setting_arrow = 0x7f020029;
		public static final int setting_favorite = 0x7f02002a;
		public static final int setting_feedback = 0x7f02002b;
		public static final int setting_font = 0x7f02002c;
		public static final int share = 0x7f02002d;
		public static final int share_cancel_btn = 0x7f02002e;
		public static final int share_cancel_btn_selected = 0x7f02002f;
		public static final int share_cancel_tap = 0x7f020030;
		public static final int share_favorite = 0x7f020031;
		public static final int share_favorite_selected = 0x7f020032;
		public static final int share_icon = 0x7f020033;
		public static final int share_pengyouquan = 0x7f020034;
		public static final int share_pengyouquan_uninstall = 0x7f020035;
		public static final int share_qq_bound = 0x7f020036;
		public static final int share_qq_unbound = 0x7f020037;
		public static final int share_qqzone_bound = 0x7f020038;
		public static final int share_qqzone_unbound = 0x7f020039;
		public static final int share_shadow_bg = 0x7f02003a;
		public static final int share_weibo = 0x7f02003b;
		public static final int share_weibo_uninstall = 0x7f02003c;
		public static final int share_weixin = 0x7f02003d;
		public static final int share_weixin_uninstall = 0x7f02003e;
		public static final int summary_bg = 0x7f02003f;
		public static final int summary_left = 0x7f020040;
		public static final int summary_right = 0x7f020041;
		public static final int umeng_common_gradient_green = 0x7f020042;
		public static final int umeng_common_gradient_orange = 0x7f020043;
		public static final int umeng_common_gradient_red = 0x7f020044;
		public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020045;
		public static final int umeng_update_btn_check_off_holo_light = 0x7f020046;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020047;
		public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020048;
		public static final int umeng_update_btn_check_on_holo_light = 0x7f020049;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f02004a;
		public static final int umeng_update_button_cancel_bg_focused = 0x7f02004b;
		public static final int umeng_update_button_cancel_bg_normal = 0x7f02004c;
		public static final int umeng_update_button_cancel_bg_selector = 0x7f02004d;
		public static final int umeng_update_button_cancel_bg_tap = 0x7f02004e;
		public static final int umeng_update_button_check_selector = 0x7f02004f;
		public static final int umeng_update_button_close_bg_selector = 0x7f020050;
		public static final int umeng_update_button_ok_bg_focused = 0x7f020051;
		public static final int umeng_update_button_ok_bg_normal = 0x7f020052;
		public static final int umeng_update_button_ok_bg_selector = 0x7f020053;
		public static final int umeng_update_button_ok_bg_tap = 0x7f020054;
		public static final int umeng_update_close_bg_normal = 0x7f020055;
		public static final int umeng_update_close_bg_tap = 0x7f020056;
		public static final int umeng_update_dialog_bg = 0x7f020057;
		public static final int umeng_update_title_bg = 0x7f020058;
		public static final int umeng_update_wifi_disable = 0x7f020059;
		public static final int welcome_logo = 0x7f02005a;
		public static final int welcome_word = 0x7f02005b;
		public static final int welcome_work = 0x7f02005c;
	}	public static final class id {
		public static final int aboutus = 0x7f0a0062;
		public static final int ad_image = 0x7f0a003c;
		public static final int at_bg = 0x7f0a0000;
		public static final int authorlayout = 0x7f0a0047;
		public static final int back = 0x7f0a0003;
		public static final int cancel_button = 0x7f0a003a;
		public static final int checkbox_night = 0x7f0a0014;
		public static final int content_viewpager = 0x7f0a003f;
		public static final int critic = 0x7f0a0025;
		public static final int critic_line = 0x7f0a006f;
		public static final int criticimg = 0x7f0a006e;
		public static final int diagram = 0x7f0a0027;
		public static final int diagram_line = 0x7f0a0073;
		public static final int diagramimg = 0x7f0a0072;
		public static final int favorite = 0x7f0a005d;
		public static final int favorite_button = 0x7f0a0032;
		public static final int favoritelist = 0x7f0a0008;
		public static final int feedback = 0x7f0a0065;
		public static final int fg_bg = 0x7f0a003e;
		public static final int fontsetting = 0x7f0a0015;
		public static final int fragment = 0x7f0a0007;
		public static final int gobutton = 0x7f0a0029;
		public static final int home_viewpager = 0x7f0a0022;
		public static final int icon_about = 0x7f0a0063;
		public static final int icon_favor = 0x7f0a005e;
		public static final int icon_feedback = 0x7f0a0066;
		public static final int icon_font = 0x7f0a0060;
		public static final int icon_test = 0x7f0a006a;
		public static final int idtext = 0x7f0a0028;
		public static final int image = 0x7f0a007a;
		public static final int iv_icon = 0x7f0a001d;
		public static final int iv_image = 0x7f0a0058;
		public static final int iv_image1 = 0x7f0a004c;
		public static final int iv_image2 = 0x7f0a004e;
		public static final int iv_image3 = 0x7f0a0050;
		public static final int iv_image4 = 0x7f0a0052;
		public static final int iv_logo = 0x7f0a002c;
		public static final int iv_more = 0x7f0a0043;
		public static final int iv_retry = 0x7f0a0040;
		public static final int iv_title = 0x7f0a0030;
		public static final int iv_word = 0x7f0a002d;
		public static final int iv_work = 0x7f0a002e;
		public static final int iv_zhanwei = 0x7f0a0054;
		public static final int iv_zhanwei2 = 0x7f0a0057;
		public static final int layout = 0x7f0a0079;
		public static final int layout_bottom = 0x7f0a001f;
		public static final int line = 0x7f0a0078;
		public static final int line1 = 0x7f0a0001;
		public static final int line2 = 0x7f0a0005;
		public static final int line3 = 0x7f0a000e;
		public static final int line4 = 0x7f0a000b;
		public static final int line5 = 0x7f0a0011;
		public static final int line6 = 0x7f0a0068;
		public static final int line7 = 0x7f0a006c;
		public static final int line_author = 0x7f0a0049;
		public static final int linebottom = 0x7f0a0020;
		public static final int ll_bg = 0x7f0a002b;
		public static final int loading = 0x7f0a003d;
		public static final int logo_layout = 0x7f0a0031;
		public static final int logo_layout2 = 0x7f0a0036;
		public static final int main_bg = 0x7f0a002a;
		public static final int nightmodel = 0x7f0a0012;
		public static final int no_favorite = 0x7f0a0009;
		public static final int novel = 0x7f0a0026;
		public static final int novel_line = 0x7f0a0071;
		public static final int novelimg = 0x7f0a0070;
		public static final int play = 0x7f0a0045;
		public static final int play_image = 0x7f0a0044;
		public static final int qq = 0x7f0a000f;
		public static final int qq_button = 0x7f0a0038;
		public static final int qqzone_button = 0x7f0a0039;
		public static final int rl_helper = 0x7f0a0023;
		public static final int rl_summary = 0x7f0a0059;
		public static final int setting = 0x7f0a0074;
		public static final int setting_line = 0x7f0a0076;
		public static final int settingimg = 0x7f0a0075;
		public static final int share_layout = 0x7f0a002f;
		public static final int summary_bg = 0x7f0a005a;
		public static final int sv_content = 0x7f0a0041;
		public static final int sv_example = 0x7f0a001a;
		public static final int tb_bg = 0x7f0a006d;
		public static final int testview = 0x7f0a0069;
		public static final int text = 0x7f0a000a;
		public static final int title = 0x7f0a0002;
		public static final int top_layout = 0x7f0a003b;
		public static final int tv_about = 0x7f0a0064;
		public static final int tv_author = 0x7f0a0048;
		public static final int tv_author_below = 0x7f0a0055;
		public static final int tv_author_brief = 0x7f0a0056;
		public static final int tv_big = 0x7f0a0017;
		public static final int tv_content = 0x7f0a005c;
		public static final int tv_content1 = 0x7f0a004b;
		public static final int tv_content2 = 0x7f0a004d;
		public static final int tv_content3 = 0x7f0a004f;
		public static final int tv_content4 = 0x7f0a0051;
		public static final int tv_content5 = 0x7f0a0053;
		public static final int tv_content_title = 0x7f0a0046;
		public static final int tv_example_content = 0x7f0a001b;
		public static final int tv_example_name = 0x7f0a001c;
		public static final int tv_favor = 0x7f0a005f;
		public static final int tv_favorite = 0x7f0a0033;
		public static final int tv_feedback = 0x7f0a0067;
		public static final int tv_font = 0x7f0a0061;
		public static final int tv_fontsize = 0x7f0a0016;
		public static final int tv_mid = 0x7f0a0018;
		public static final int tv_night = 0x7f0a0013;
		public static final int tv_page_title = 0x7f0a001e;
		public static final int tv_publishtime = 0x7f0a0042;
		public static final int tv_qq = 0x7f0a0010;
		public static final int tv_small = 0x7f0a0019;
		public static final int tv_summary = 0x7f0a005b;
		public static final int tv_test = 0x7f0a006b;
		public static final int tv_times = 0x7f0a004a;
		public static final int tv_title = 0x7f0a0004;
		public static final int tv_version = 0x7f0a0006;
		public static final int tv_wechat = 0x7f0a000d;
		public static final int tv_zhanwei = 0x7f0a0077;
		public static final int typeradio = 0x7f0a0024;
		public static final int umeng_common_icon_view = 0x7f0a007b;
		public static final int umeng_common_notification = 0x7f0a007f;
		public static final int umeng_common_notification_controller = 0x7f0a007c;
		public static final int umeng_common_progress_bar = 0x7f0a0082;
		public static final int umeng_common_progress_text = 0x7f0a0081;
		public static final int umeng_common_rich_notification_cancel = 0x7f0a007e;
		public static final int umeng_common_rich_notification_continue = 0x7f0a007d;
		public static final int umeng_common_title = 0x7f0a0080;
		public static final int umeng_update_content = 0x7f0a0085;
		public static final int umeng_update_id_cancel = 0x7f0a0088;
		public static final int umeng_update_id_check = 0x7f0a0086;
		public static final int umeng_update_id_close = 0x7f0a0084;
		public static final int umeng_update_id_ignore = 0x7f0a0089;
		public static final int umeng_update_id_ok = 0x7f0a0087;
		public static final int umeng_update_wifi_indicator = 0x7f0a0083;
		public static final int viewpagertab = 0x7f0a0021;
		public static final int wechat = 0x7f0a000c;
		public static final int weibo_button = 0x7f0a0037;
		public static final int weixin_button = 0x7f0a0034;
		public static final int weixin_friendster_button = 0x7f0a0035;
	}	public static final class interpolator {
		public static final int accelerate_quint = 0x7f050000;
		public static final int decelerate_cubic = 0x7f050001;
		public static final int decelerate_quint = 0x7f050002;
	}	public static final class layout {
		public static final int activity_aboutus = 0x7f030000;
		public static final int activity_display = 0x7f030001;
		public static final int activity_favorite = 0x7f030002;
		public static final int activity_feedback = 0x7f030003;
		public static final int activity_fontsetting = 0x7f030004;
		public static final int activity_home = 0x7f030005;
		public static final int activity_preview = 0x7f030006;
		public static final int activity_welcom = 0x7f030007;
		public static final int dialog_share_layout = 0x7f030008;
		public static final int fragment_ad = 0x7f030009;
		public static final int fragment_blank = 0x7f03000a;
		public static final int fragment_content = 0x7f03000b;
		public static final int fragment_critic = 0x7f03000c;
		public static final int fragment_diagram = 0x7f03000d;
		public static final int fragment_novel = 0x7f03000e;
		public static final int fragment_setting = 0x7f03000f;
		public static final int home_bottom_bar = 0x7f030010;
		public static final int list_item_favorite = 0x7f030011;
		public static final int standard_image = 0x7f030012;
		public static final int umeng_common_download_notification = 0x7f030013;
		public static final int umeng_update_dialog = 0x7f030014;
	}	public static final class string {
		/** 软件名称
		 */
		public static final int app_name = 0x7f080000;
		public static final int brief_default = 0x7f08000a;
		/** 示例_内容
		 */
		public static final int example_content = 0x7f080003;
		/** 示例_名称
		 */
		public static final int example_name = 0x7f080004;
		/** 产品简介内容
		 */
		public static final int product_description = 0x7f080005;
		/** 产品作者
		 */
		public static final int product_author = 0x7f080006;
		/** 产品链接
		 */
		public static final int product_link = 0x7f080007;
		public static final int already_first = 0x7f080008;
		public static final int already_last = 0x7f080009;
		/** 按两次返回键提示
		 */
		public static final int press_again_to_exit = 0x7f080001;
		public static final int tip_create = 0x7f080002;
		public static final int current_namespace = 0x7f080028;
		/**  Umeng的字符串定义
		 */
		public static final int UMAppUpdate = 0x7f080022;
		public static final int UMBreak_Network = 0x7f08001a;
		public static final int UMDialog_InstallAPK = 0x7f080026;
		public static final int UMGprsCondition = 0x7f080020;
		public static final int UMIgnore = 0x7f080024;
		public static final int UMNewVersion = 0x7f08001c;
		public static final int UMNotNow = 0x7f080023;
		public static final int UMTargetSize = 0x7f08001f;
		public static final int UMToast_IsUpdating = 0x7f080025;
		public static final int UMUpdateCheck = 0x7f080027;
		public static final int UMUpdateContent = 0x7f08001d;
		public static final int UMUpdateNow = 0x7f080021;
		public static final int UMUpdateSize = 0x7f08001e;
		public static final int UMUpdateTitle = 0x7f08001b;
		public static final int umeng_common_action_cancel = 0x7f08000f;
		public static final int umeng_common_action_continue = 0x7f08000e;
		public static final int umeng_common_action_info_exist = 0x7f08000b;
		public static final int umeng_common_action_pause = 0x7f08000d;
		public static final int umeng_common_download_failed = 0x7f080015;
		public static final int umeng_common_download_finish = 0x7f080016;
		public static final int umeng_common_download_notification_prefix = 0x7f080010;
		public static final int umeng_common_icon = 0x7f080019;
		public static final int umeng_common_info_interrupt = 0x7f08000c;
		public static final int umeng_common_network_break_alert = 0x7f080014;
		public static final int umeng_common_patch_finish = 0x7f080017;
		public static final int umeng_common_pause_notification_prefix = 0x7f080011;
		public static final int umeng_common_silent_download_finish = 0x7f080018;
		public static final int umeng_common_start_download_notification = 0x7f080012;
		public static final int umeng_common_start_patch_notification = 0x7f080013;
	}	public static final class style {
		public static final int AppBaseTheme = 0x7f090000;
		public static final int AppTheme = 0x7f090001;
		public static final int Font18 = 0x7f090002;
		public static final int Font20 = 0x7f090003;
		public static final int Font24 = 0x7f090004;
		public static final int Font28 = 0x7f090005;
		public static final int Font32 = 0x7f090006;
		public static final int Font36 = 0x7f090007;
		public static final int Font42 = 0x7f090008;
		public static final int Font48 = 0x7f090009;
		public static final int Fontbig = 0x7f09000a;
		public static final int Fontmid = 0x7f09000c;
		public static final int Fontsmall = 0x7f09000e;
		public static final int ShareDialog = 0x7f090026;
		public static final int authorFont = 0x7f09001c;
		public static final int authorbelowFont = 0x7f090022;
		public static final int authorbriefFont = 0x7f090021;
		public static final int contentTitleFont = 0x7f09001d;
		public static final int diagramFont = 0x7f090010;
		public static final int dialogWindowAnim = 0x7f090029;
		public static final int favoriteTitleFont = 0x7f090016;
		public static final int favoritesummaryFont = 0x7f090018;
		public static final int feedbackFont = 0x7f090024;
		public static final int nightAuthorbelowFont = 0x7f090023;
		public static final int nightContentTitleFont = 0x7f09001e;
		public static final int nightDiagramFont = 0x7f090011;
		public static final int nightFavoriteTitleFont = 0x7f090017;
		public static final int nightFavoritesummaryFont = 0x7f090019;
		public static final int nightFeedbackFont = 0x7f090025;
		public static final int nightFontbig = 0x7f09000b;
		public static final int nightFontmid = 0x7f09000d;
		public static final int nightFontsmall = 0x7f09000f;
		public static final int nightSettingItemFont = 0x7f090015;
		public static final int nightSettingversion = 0x7f09001b;
		public static final int nightTitleFont = 0x7f090013;
		public static final int noFavoriteFont = 0x7f090020;
		public static final int settingItemFont = 0x7f090014;
		public static final int settingversion = 0x7f09001a;
		public static final int share_layout_style = 0x7f090027;
		public static final int share_layout_text_style = 0x7f090028;
		public static final int summaryFont = 0x7f09001f;
		public static final int titleFont = 0x7f090012;
	}	public static final class styleable {
		/** Attributes that can be used with a NewLoading.
	       <p>Includes the following attributes:</p>
	       <table>
	       <colgroup align="left" />
	       <colgroup align="left" />
	       <tr><th>Attribute</th><th>Description</th></tr>
	       <tr><td><code>{@link #NewLoading_loadingSize com.pelledor.smart:loadingSize}</code></td><td> 自定义控件的大小  即 loading的大小</td></tr>
	       </table>
	       @see #NewLoading_loadingSize
	     */
		public static final int[] NewLoading = {
			0x7f010000
		};
		/**
		  <p>This symbol is the offset where the {@link com.pelledor.smart.R.attr#loadingSize}
		  attribute's value can be found in the {@link #NewLoading} array.
		  @attr name com.pelledor.smart:loadingSize
		*/
		public static final int NewLoading_loadingSize = 0;
	}}
