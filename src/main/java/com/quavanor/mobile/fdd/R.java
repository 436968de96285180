package com.quavanor.mobile.fdd;

public final class R {
	public static final class anim {
		public static final int dialog_enter = 0x7f040000;
		public static final int dialog_exit = 0x7f040001;
		public static final int from_down_in = 0x7f040002;
		public static final int from_left_out = 0x7f040003;
		public static final int from_right_in = 0x7f040004;
		public static final int from_up_out = 0x7f040005;
		public static final int grid_anim = 0x7f040006;
		public static final int grid_item_anim = 0x7f040007;
		public static final int layout_anim = 0x7f040008;
		public static final int left_in = 0x7f040009;
		public static final int listitem_img_in = 0x7f04000a;
		public static final int none = 0x7f04000b;
		public static final int pophidden_down = 0x7f04000c;
		public static final int popshow_down = 0x7f04000d;
		public static final int push_bottom_in = 0x7f04000e;
		public static final int push_bottom_out = 0x7f04000f;
		public static final int push_left_in = 0x7f040010;
		public static final int push_right_in = 0x7f040011;
		public static final int slide_bottom_to_top = 0x7f040012;
		public static final int slide_in_from_bottom = 0x7f040013;
		public static final int slide_in_from_top = 0x7f040014;
		public static final int slide_out_to_bottom = 0x7f040015;
		public static final int slide_out_to_top = 0x7f040016;
		public static final int slide_top_to_bottom = 0x7f040017;
		public static final int umeng_socialize_fade_in = 0x7f040018;
		public static final int umeng_socialize_fade_out = 0x7f040019;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f04001a;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f04001b;
		public static final int wait_animation = 0x7f04001c;
	}
	public static final class array {
		public static final int choicecitysarray = 0x7f0a0007;
		public static final int interestRateArray = 0x7f0a0008;
		public static final int price_array = 0x7f0a0000;
		public static final int price_array_value = 0x7f0a0001;
		public static final int tool_mortgage_calculated = 0x7f0a0004;
		public static final int tool_mortgage_loan_type = 0x7f0a0003;
		public static final int tool_mortgage_ltv = 0x7f0a0005;
		public static final int tool_mortgage_repayment = 0x7f0a0002;
		public static final int tool_mortgage_years = 0x7f0a0006;
	}
	public static final class attr {
		public static final int ptrAdapterViewBackground = 0x7f010010;
		public static final int ptrAnimationStyle = 0x7f01000c;
		public static final int ptrDrawable = 0x7f010006;
		public static final int ptrDrawableBottom = 0x7f010012;
		public static final int ptrDrawableEnd = 0x7f010008;
		public static final int ptrDrawableStart = 0x7f010007;
		public static final int ptrDrawableTop = 0x7f010011;
		public static final int ptrHeaderBackground = 0x7f010001;
		public static final int ptrHeaderSubTextColor = 0x7f010003;
		public static final int ptrHeaderTextAppearance = 0x7f01000a;
		public static final int ptrHeaderTextColor = 0x7f010002;
		public static final int ptrListViewExtrasEnabled = 0x7f01000e;
		public static final int ptrMode = 0x7f010004;
		public static final int ptrOverScroll = 0x7f010009;
		public static final int ptrRefreshableViewBackground = 0x7f010000;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
		public static final int ptrShowIndicator = 0x7f010005;
		public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
	}

	public static final class style {
		public static final int AnimBottom = 0x7f08003f;
		public static final int Animation_dropdown = 0x7f08002a;
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
		public static final int BaseDialog = 0x7f080002;
		public static final int BaseFollowWeixinDialog = 0x7f080003;
		public static final int CheckBoxStyle = 0x7f080040;
		public static final int FddProgressDialog = 0x7f080005;
		public static final int FollowWeixinAnimationDialog = 0x7f080004;
		public static final int Text = 0x7f080006;
		public static final int TextAppearance = 0x7f080029;
		public static final int Text_L = 0x7f08000d;
		public static final int Text_L_black = 0x7f08001b;
		public static final int Text_L_gray = 0x7f08001a;
		public static final int Text_M = 0x7f08000c;
		public static final int Text_M_black = 0x7f080015;
		public static final int Text_M_blue = 0x7f080013;
		public static final int Text_M_gray = 0x7f080016;
		public static final int Text_M_gray_btn = 0x7f080017;
		public static final int Text_M_red = 0x7f080014;
		public static final int Text_M_white = 0x7f080018;
		public static final int Text_M_white_btn = 0x7f080019;
		public static final int Text_S = 0x7f080008;
		public static final int Text_S_gray = 0x7f08000b;
		public static final int Text_S_red = 0x7f080009;
		public static final int Text_S_white = 0x7f08000a;
		public static final int Text_XL = 0x7f08000e;
		public static final int Text_XL_black = 0x7f08001d;
		public static final int Text_XL_gray = 0x7f08001e;
		public static final int Text_XL_red = 0x7f08001f;
		public static final int Text_XL_while = 0x7f08001c;
		public static final int Text_XS = 0x7f080007;
		public static final int Text_XS_white = 0x7f080011;
		public static final int Text_XS_white_bg = 0x7f080012;
		public static final int Text_XXL = 0x7f08000f;
		public static final int Text_XXL_black = 0x7f080021;
		public static final int Text_XXL_dgray = 0x7f080022;
		public static final int Text_XXL_red = 0x7f080020;
		public static final int Text_XXL_while = 0x7f080023;
		public static final int Text_XXXL = 0x7f080010;
		public static final int Text_XXXL_black = 0x7f080024;
		public static final int Theme_UMDefault = 0x7f08004c;
		public static final int Theme_UMDialog = 0x7f080042;
		public static final int activity_down_in = 0x7f080028;
		public static final int activity_right_in = 0x7f080027;
		public static final int anim_down_in = 0x7f080026;
		public static final int anim_right_in = 0x7f080025;
		public static final int choose_dialog = 0x7f08003b;
		public static final int fdd_select_city_dialog_lv_style2 = 0x7f080039;
		public static final int house_detail_match = 0x7f08002e;
		public static final int house_detail_wrap = 0x7f08002f;
		public static final int house_detail_wrap_bg = 0x7f080030;
		public static final int loading_dialog = 0x7f08003a;
		public static final int login_regist_edt_style = 0x7f08003d;
		public static final int main_bkg = 0x7f08002d;
		public static final int main_tab = 0x7f080044;
		public static final int mydialog = 0x7f080041;
		public static final int normal_dialog = 0x7f08003c;
		public static final int red_width_all_style = 0x7f08003e;
		public static final int root_padding = 0x7f080038;
		public static final int setting_content_style = 0x7f08002b;
		public static final int setting_info_style = 0x7f08002c;
		public static final int tool_mortgage_layout = 0x7f080031;
		public static final int tool_mortgage_result_left = 0x7f080036;
		public static final int tool_mortgage_result_right = 0x7f080037;
		public static final int tool_mortgage_spinner = 0x7f080034;
		public static final int tool_mortgage_textview = 0x7f080032;
		public static final int tool_mortgage_textview2 = 0x7f080033;
		public static final int tool_mortgage_wan = 0x7f080035;
		public static final int umeng_socialize_action_bar_item_im = 0x7f080046;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f080047;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f080045;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f08004b;
		public static final int umeng_socialize_dialog_animations = 0x7f08004a;
		public static final int umeng_socialize_divider = 0x7f08004d;
		public static final int umeng_socialize_edit_padding = 0x7f080043;
		public static final int umeng_socialize_list_item = 0x7f08004e;
		public static final int umeng_socialize_popup_dialog = 0x7f080049;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f080048;
	}
	public static final class styleable {
		public static final int PullToRefresh[] = { 0x7f010000, 0x7f010001,
				0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
				0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
				0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
				0x7f010011, 0x7f010012 };
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;

		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	}
	public static final class color {
		public static final int btn_radio_off = 0x7f090000;

		public static final int btn_radio_on = 0x7f090001;

		public static final int btn_radio_on_pressed = 0x7f090002;

		public static final int btn_radio_on_selected = 0x7f090004;

		public static final int btn_radio_off_pressed = 0x7f090003;

		public static final int btn_radio_off_selected = 0x7f090005;

		public static final int blue = 0x7f090007;

		public static final int green = 0x7f090008;

		public static final int red = 0x7f090006;

		public static final int light_gray = 0x7f09000d;

		public static final int gray = 0x7f09000a;

		public static final int white = 0x7f09000b;

		public static final int black = 0x7f090009;

		public static final int background_fangduoduo = 0x7f09000c;

		public static final int text_shadow_color = 0x7f09000e;

		public static final int transparent = 0x7f09000f;

		public static final int back_title_color = 0x7f090010;

		public static final int title_color = 0x7f090013;

		public static final int house_search_btn_pressed = 0x7f090012;

		public static final int gray_color = 0x7f090011;

		public static final int pull_refresh_word_color = 0x7f090014;

		public static final int pull_load_word_color = 0x7f090015;

		public static final int list_bg_color = 0x7f090016;

		public static final int list_item_bg_nomarl = 0x7f090017;

		public static final int background = 0x7f090018;

		public static final int main_bg_gray = 0x7f090019;

		public static final int bg_color = 0x7f09001f;

		public static final int font_color_light_gray = 0x7f090020;

		public static final int font_color_gray = 0x7f090021;

		public static final int font_color_dark_gray = 0x7f090022;

		public static final int font_color_red = 0x7f090023;

		public static final int font_color_yellow = 0x7f090024;

		public static final int font_color_blue = 0x7f090025;

		public static final int font_color_black = 0x7f090026;

		public static final int font_color_white = 0x7f090027;

		public static final int font_color_red_2 = 0x7f090028;

		public static final int font_color_normal = 0x7f090029;

		public static final int driver_line = 0x7f09001a;

		public static final int umeng_socialize_list_item_textcolor = 0x7f09001b;

		public static final int list_line = 0x7f09001c;

		public static final int cancel_color = 0x7f09001d;

		public static final int call_btn_press = 0x7f09001e;

		public static final int tab_font_mormal = 0x7f09002d;

		public static final int tab_font_pressed = 0x7f09002e;

		public static final int tab_bg_mormal = 0x7f09002b;

		public static final int tab_bg_pressed = 0x7f09002c;

		public static final int tool_taxe_color = 0x7f09002a;

		public static final int umeng_socialize_comments_bg = 0x7f09002f;

		public static final int umeng_socialize_color_group = 0x7f090030;

		public static final int umeng_socialize_list_item_bgcolor = 0x7f090031;

		public static final int umeng_socialize_divider = 0x7f090032;

		public static final int umeng_socialize_text_time = 0x7f090033;

		public static final int umeng_socialize_text_title = 0x7f090034;

		public static final int umeng_socialize_text_friends_list = 0x7f090035;

		public static final int umeng_socialize_text_share_content = 0x7f090036;

		public static final int umeng_socialize_ucenter_bg = 0x7f090037;

		public static final int umeng_socialize_text_ucenter = 0x7f090038;

		public static final int umeng_socialize_edit_bg = 0x7f090039;

		public static final int umeng_socialize_grid_divider_line = 0x7f09003a;

		public static final int text_gray_to_white = 0x7f09003c;

		public static final int tab_font = 0x7f09003b;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060005;

		public static final int activity_vertical_margin = 0x7f060006;

		public static final int list_item_h = 0x7f060025;

		public static final int search_pop_h = 0x7f060024;

		public static final int grid_view_icon_w = 0x7f060037;

		public static final int grid_view_icon_h = 0x7f060038;

		public static final int padding_normal = 0x7f060007;

		public static final int header_footer_top_bottom_padding = 0x7f060004;

		public static final int header_footer_left_right_padding = 0x7f060003;

		public static final int indicator_right_padding = 0x7f060000;

		public static final int indicator_corner_radius = 0x7f060001;

		public static final int indicator_internal_padding = 0x7f060002;

		public static final int imageBrowsingHeaderHeight = 0x7f060008;

		public static final int top_bar_height = 0x7f060009;

		public static final int top_bar_padding = 0x7f06000a;

		public static final int top_bar_btn_padding = 0x7f06000b;

		public static final int top_bar_btn_magin = 0x7f06000c;

		public static final int top_bar_btn_width = 0x7f06000d;

		public static final int top_bar_btn_search_width = 0x7f06000e;

		public static final int font_size_5s_d = 0x7f06000f;

		public static final int font_size_8s_d = 0x7f060010;

		public static final int font_size_9s_d = 0x7f060011;

		public static final int font_size_10s_d = 0x7f060012;

		public static final int font_size_12s_d = 0x7f060013;

		public static final int font_size_13s_d = 0x7f060014;

		public static final int font_size_14s_d = 0x7f060015;

		public static final int font_size_14_ponint_7s_d = 0x7f060016;

		public static final int font_size_16s_d = 0x7f060017;

		public static final int font_size_18s_d = 0x7f060018;

		public static final int font_size_20s_d = 0x7f060019;

		public static final int font_size_22s_d = 0x7f06001a;

		public static final int font_size_24s_d = 0x7f06001b;

		public static final int font_size_26s_d = 0x7f06001c;

		public static final int font_size_28s_d = 0x7f06001d;

		public static final int font_size_12_point_5s_d = 0x7f06001e;

		public static final int btn_font_size_big = 0x7f06001f;

		public static final int btn_font_size_middle = 0x7f060020;

		public static final int btn_font_size_small = 0x7f060021;

		public static final int house_list_image_w = 0x7f060022;

		public static final int house_list_image_h = 0x7f060023;

		public static final int details_image_w = 0x7f060026;

		public static final int details_image_h = 0x7f060027;

		public static final int margin_space = 0x7f060028;

		public static final int margin_space_base_info = 0x7f060029;

		public static final int dotted_line_h = 0x7f06002a;

		public static final int house_detail_text_space = 0x7f06002b;

		public static final int house_detail_text_space2 = 0x7f06002c;

		public static final int build_type_image_w = 0x7f06002d;

		public static final int build_type_image_h = 0x7f06002e;

		public static final int map_w = 0x7f06002f;

		public static final int map_h = 0x7f060030;

		public static final int build_type_detail_image_w = 0x7f060031;

		public static final int build_type_detail_image_h = 0x7f060032;

		public static final int dialog_toast_title_height = 0x7f060033;

		public static final int alphabet_size = 0x7f060047;

		public static final int title_right_marg = 0x7f060039;

		public static final int empty_marg = 0x7f06003a;

		public static final int pic_width = 0x7f060034;

		public static final int pic_height = 0x7f060035;

		public static final int housebasiciinfo_margin_top = 0x7f060036;

		public static final int broke_top = 0x7f06003f;

		public static final int regist_margin_top_dimens = 0x7f06003b;

		public static final int regist_margin_dimens = 0x7f06003c;

		public static final int login_regist_margin_left_right = 0x7f06003d;

		public static final int mainpersonal_right = 0x7f06003e;

		public static final int font_size_xs = 0x7f060040;

		public static final int font_size_s = 0x7f060041;

		public static final int font_size_m = 0x7f060042;

		public static final int font_size_l = 0x7f060043;

		public static final int font_size_xl = 0x7f060044;

		public static final int font_size_xxl = 0x7f060045;

		public static final int font_size_xxxl = 0x7f060046;

		public static final int umeng_socialize_pad_window_width = 0x7f060049;

		public static final int umeng_socialize_pad_window_height = 0x7f060048;
	}
	public static final class drawable {
		public static final int aa_checkbox_large_pressed = 0x7f020000;

		public static final int aa_checkbox_large_selected_normal = 0x7f020001;

		public static final int actionbar_back_indicator = 0x7f020002;

		public static final int actionbar_compat_background = 0x7f020003;

		public static final int actionbar_compat_button = 0x7f020004;

		public static final int actionbar_compat_logo = 0x7f020005;

		public static final int actionbar_compat_separator = 0x7f020006;

		public static final int alarm = 0x7f020007;

		public static final int app_update = 0x7f020008;

		public static final int appicon = 0x7f020009;

		public static final int apply_card_btn_bg = 0x7f02000a;

		public static final int area_search_bg = 0x7f02000b;

		public static final int area_search_bg_nor = 0x7f02000c;

		public static final int area_search_bg_press = 0x7f02000d;

		public static final int arrow_dark_right = 0x7f02000e;

		public static final int arrow_dark_up = 0x7f02000f;

		public static final int backline = 0x7f020010;

		public static final int bg_addpic_nor = 0x7f020011;

		public static final int bg_addpic_press = 0x7f020012;

		public static final int bg_album_nor = 0x7f020013;

		public static final int bg_album_press = 0x7f020014;

		public static final int bg_area_price_sel = 0x7f020015;

		public static final int bg_bankcard = 0x7f020016;

		public static final int bg_box = 0x7f020017;

		public static final int bg_box_nor = 0x7f020018;

		public static final int bg_box_press = 0x7f020019;

		public static final int bg_chat_me = 0x7f02001a;

		public static final int bg_chat_others = 0x7f02001b;

		public static final int bg_circlebottom_press = 0x7f02001c;

		public static final int bg_circleboxbottom_nor = 0x7f02001d;

		public static final int bg_circleboxmiddle_nor = 0x7f02001e;

		public static final int bg_circleboxmiddle_press = 0x7f02001f;

		public static final int bg_circleboxtop_nor = 0x7f020020;

		public static final int bg_circleboxtop_press = 0x7f020021;

		public static final int bg_color_slc = 0x7f020022;

		public static final int bg_dash_line = 0x7f020023;

		public static final int bg_dashedline = 0x7f020024;

		public static final int bg_dialog_del = 0x7f020025;

		public static final int bg_fanxian = 0x7f020026;

		public static final int bg_fgline = 0x7f020027;

		public static final int bg_input = 0x7f020028;

		public static final int bg_input_box = 0x7f020029;

		public static final int bg_input_selector = 0x7f02002a;

		public static final int bg_input_warm = 0x7f02002b;

		public static final int bg_pic_kuang = 0x7f02002c;

		public static final int bg_pop_bottom = 0x7f02002d;

		public static final int bg_pop_top = 0x7f02002e;

		public static final int bg_select = 0x7f02002f;

		public static final int bg_share = 0x7f020030;

		public static final int bg_text = 0x7f020031;

		public static final int bg_tips = 0x7f020032;

		public static final int bg_tips_white = 0x7f020033;

		public static final int bg_title_left_press = 0x7f020034;

		public static final int bg_title_right_press = 0x7f020035;

		public static final int bg_topleft_slc = 0x7f020036;

		public static final int bg_topright_slc = 0x7f020037;

		public static final int bg_update_new = 0x7f020038;

		public static final int bg_zhifubao = 0x7f020039;

		public static final int blue_nor = 0x7f02003a;

		public static final int blue_press = 0x7f02003b;

		public static final int btn_add_selector = 0x7f02003c;

		public static final int btn_bg_pressed = 0x7f02003d;

		public static final int btn_bg_selected = 0x7f02003e;

		public static final int btn_blue_nor = 0x7f02003f;

		public static final int btn_blue_press = 0x7f020040;

		public static final int btn_blue_selector = 0x7f020041;

		public static final int btn_blue_slc = 0x7f020042;

		public static final int btn_gray_nor = 0x7f020043;

		public static final int btn_gray_press = 0x7f020044;

		public static final int btn_lightblue_normal = 0x7f020045;

		public static final int btn_lightblue_press = 0x7f020046;

		public static final int btn_radio = 0x7f020047;

		public static final int btn_red_nor = 0x7f020048;

		public static final int btn_red_normal = 0x7f020049;

		public static final int btn_red_press = 0x7f02004a;

		public static final int btn_red_selector = 0x7f02004b;

		public static final int btn_style_alert_dialog_background = 0x7f02004c;

		public static final int btn_style_alert_dialog_button = 0x7f02004d;

		public static final int btn_style_alert_dialog_button_normal = 0x7f02004e;

		public static final int btn_style_alert_dialog_button_pressed = 0x7f02004f;

		public static final int btn_style_alert_dialog_cancel = 0x7f020050;

		public static final int btn_style_alert_dialog_cancel_normal = 0x7f020051;

		public static final int button_1_bg_normal = 0x7f020052;

		public static final int button_1_bg_press = 0x7f020053;

		public static final int button_1_bg_pressed = 0x7f020054;

		public static final int button_3_bg_normal = 0x7f020055;

		public static final int button_3_bg_normal_sava = 0x7f020056;

		public static final int button_3_bg_press = 0x7f020057;

		public static final int button_3_bg_pressed = 0x7f020058;

		public static final int call_btn_color = 0x7f020059;

		public static final int camere_btn = 0x7f02005a;

		public static final int cancel_slc = 0x7f02005b;

		public static final int cash_card_bg = 0x7f02005c;

		public static final int cash_card_grab_bg = 0x7f02005d;

		public static final int cash_card_time_bg = 0x7f02005e;

		public static final int chat_footer_bg = 0x7f02005f;

		public static final int chat_send_btn = 0x7f020060;

		public static final int chatfrom_bg = 0x7f020061;

		public static final int chatfrom_bg_focused = 0x7f020062;

		public static final int chatfrom_bg_normal = 0x7f020063;

		public static final int chatfrom_bg_pressed = 0x7f020064;

		public static final int chatto_bg = 0x7f020065;

		public static final int chatto_bg_focused = 0x7f020066;

		public static final int chatto_bg_normal = 0x7f020067;

		public static final int chatto_bg_pressed = 0x7f020068;

		public static final int check_box_nor = 0x7f020069;

		public static final int check_box_press = 0x7f02006a;

		public static final int check_selector = 0x7f02006b;

		public static final int concern_btn_normal = 0x7f02006c;

		public static final int concern_btn_pressed = 0x7f02006d;

		public static final int concern_btnl = 0x7f02006e;

		public static final int default_avatar = 0x7f02006f;

		public static final int default_avatar_square = 0x7f020070;

		public static final int default_broker = 0x7f020071;

		public static final int default_ptr_flip = 0x7f020072;

		public static final int default_ptr_rotate = 0x7f020073;

		public static final int del_slc = 0x7f020074;

		public static final int detail_image_point_normal = 0x7f020075;

		public static final int detail_image_point_select = 0x7f020076;

		public static final int device = 0x7f020077;

		public static final int divide_yellow_line = 0x7f020078;

		public static final int domob_next_on = 0x7f020079;

		public static final int dotted_line_box = 0x7f02007a;

		public static final int dotted_line_gray = 0x7f02007b;

		public static final int downicon = 0x7f02007c;

		public static final int fdd_btn_white = 0x7f02007d;

		public static final int fdd_btn_white_bottom = 0x7f02007e;

		public static final int fdd_btn_white_bottom_normal = 0x7f02007f;

		public static final int fdd_btn_white_bottom_pressed = 0x7f020080;

		public static final int fdd_btn_white_bottom_selectcity = 0x7f020081;

		public static final int fdd_btn_white_middle = 0x7f020082;

		public static final int fdd_btn_white_middle_normal = 0x7f020083;

		public static final int fdd_btn_white_middle_pressed = 0x7f020084;

		public static final int fdd_btn_white_normal = 0x7f020085;

		public static final int fdd_btn_white_pressed = 0x7f020086;

		public static final int global_spn_selector = 0x7f020087;

		public static final int gray_btn4_bg = 0x7f020088;

		public static final int gray_line = 0x7f020089;

		public static final int house = 0x7f02008a;

		public static final int house_detail_call = 0x7f02008b;

		public static final int house_detail_call_normal = 0x7f02008c;

		public static final int house_detail_no_image = 0x7f02008d;

		public static final int house_detail_text_bg = 0x7f02008e;

		public static final int house_image_btn_bg = 0x7f02008f;

		public static final int house_search_btn_bg = 0x7f020090;

		public static final int house_search_btn_bg_nomal = 0x7f020091;

		public static final int ic_launcher = 0x7f020092;

		public static final int ic_pulltorefresh_arrow = 0x7f020093;

		public static final int ic_title_home_default = 0x7f020094;

		public static final int ic_title_refresh_default = 0x7f020095;

		public static final int ic_title_share_default = 0x7f020096;

		public static final int ico_arrow = 0x7f020097;

		public static final int ico_camera = 0x7f020098;

		public static final int ico_camera_light = 0x7f020099;

		public static final int ico_camera_nor = 0x7f02009a;

		public static final int ico_camera_press = 0x7f02009b;

		public static final int ico_delete = 0x7f02009c;

		public static final int ico_delete_nor = 0x7f02009d;

		public static final int ico_delete_press = 0x7f02009e;

		public static final int ico_distance = 0x7f02009f;

		public static final int ico_nonetwork = 0x7f0200a0;

		public static final int ico_ok = 0x7f0200a1;

		public static final int ico_pic_nor = 0x7f0200a2;

		public static final int ico_pic_press = 0x7f0200a3;

		public static final int ico_save = 0x7f0200a4;

		public static final int ico_search = 0x7f0200a5;

		public static final int ico_select = 0x7f0200a6;

		public static final int ico_selectcity = 0x7f0200a7;

		public static final int ico_smile = 0x7f0200a8;

		public static final int ico_title_select = 0x7f0200a9;

		public static final int icon = 0x7f0200aa;

		public static final int icon_back = 0x7f0200ab;

		public static final int icon_cash = 0x7f0200ac;

		public static final int icon_range_download = 0x7f0200ad;

		public static final int index_icoon_card = 0x7f0200ae;

		public static final int indicator_arrow = 0x7f0200af;

		public static final int indicator_bg_bottom = 0x7f0200b0;

		public static final int indicator_bg_top = 0x7f0200b1;

		public static final int input_2 = 0x7f0200b2;

		public static final int input_bg = 0x7f0200b3;

		public static final int input_bg_normal = 0x7f0200b4;

		public static final int input_bg_pressed = 0x7f0200b5;

		public static final int laugh_nor = 0x7f0200b6;

		public static final int laugh_press = 0x7f0200b7;

		public static final int list_bg_2 = 0x7f0200b8;

		public static final int list_item_bg = 0x7f0200b9;

		public static final int list_normal = 0x7f0200ba;

		public static final int list_pressed = 0x7f0200bb;

		public static final int listview_item_vertical_divider = 0x7f0200bc;

		public static final int loading = 0x7f0200bd;

		public static final int loc = 0x7f0200be;

		public static final int local_btn_normal = 0x7f0200bf;

		public static final int login_edit_normal = 0x7f0200c0;

		public static final int login_logo = 0x7f0200c1;

		public static final int login_logo_top = 0x7f0200c2;

		public static final int logos = 0x7f0200c3;

		public static final int marker = 0x7f0200c4;

		public static final int menu_bg_normal = 0x7f0200c5;

		public static final int menu_bg_press = 0x7f0200c6;

		public static final int noadviser = 0x7f0200c7;

		public static final int noimages = 0x7f0200c8;

		public static final int noperson = 0x7f0200c9;

		public static final int picture_btn = 0x7f0200ca;

		public static final int pop_drowdown_bg = 0x7f0200cb;

		public static final int pop_other_slc = 0x7f0200cc;

		public static final int pop_slct = 0x7f0200cd;

		public static final int pop_top_slc = 0x7f0200ce;

		public static final int pulldown_normal = 0x7f0200cf;

		public static final int pulldown_normal_2 = 0x7f0200d0;

		public static final int pulldown_pressed = 0x7f0200d1;

		public static final int pulldown_pressed_2 = 0x7f0200d2;

		public static final int search_btn_normal = 0x7f0200d3;

		public static final int search_input_bg = 0x7f0200d4;

		public static final int search_input_delete_icon = 0x7f0200d5;

		public static final int search_input_left_icon = 0x7f0200d6;

		public static final int setting_all_slct = 0x7f0200d7;

		public static final int setting_end_slct = 0x7f0200d8;

		public static final int setting_middle_slct = 0x7f0200d9;

		public static final int setting_top_slct = 0x7f0200da;

		public static final int shadedialog = 0x7f0200db;

		public static final int share_friends = 0x7f0200dc;

		public static final int share_friends_nor = 0x7f0200dd;

		public static final int share_friends_press = 0x7f0200de;

		public static final int share_pic = 0x7f0200df;

		public static final int share_pic_wx = 0x7f0200e0;

		public static final int share_sina = 0x7f0200e1;

		public static final int share_sina_nor = 0x7f0200e2;

		public static final int share_sina_press = 0x7f0200e3;

		public static final int share_wx = 0x7f0200e4;

		public static final int share_wx_nor = 0x7f0200e5;

		public static final int share_wx_press = 0x7f0200e6;

		public static final int slide_menu_bg = 0x7f0200e7;

		public static final int social_introduce = 0x7f0200e8;

		public static final int spinner_black_16 = 0x7f0200e9;

		public static final int sure_slc = 0x7f0200ea;

		public static final int tab_1 = 0x7f0200eb;

		public static final int tab_1_normal = 0x7f0200ec;

		public static final int tab_1_press = 0x7f0200ed;

		public static final int tab_2 = 0x7f0200ee;

		public static final int tab_2_normal = 0x7f0200ef;

		public static final int tab_2_press = 0x7f0200f0;

		public static final int tab_3 = 0x7f0200f1;

		public static final int tab_3_normal = 0x7f0200f2;

		public static final int tab_3_press = 0x7f0200f3;

		public static final int tab_bg = 0x7f0200f4;

		public static final int tab_bg_normal = 0x7f0200f5;

		public static final int tab_bg_press = 0x7f0200f6;

		public static final int tab_diviver_line = 0x7f0200f7;

		public static final int tip_down = 0x7f0200f8;

		public static final int tip_down_1 = 0x7f0200f9;

		public static final int tip_right = 0x7f0200fa;

		public static final int title_bg = 0x7f0200fb;

		public static final int umeng_default_avatar = 0x7f0200fc;

		public static final int umeng_example_shape_gradient_grey_7 = 0x7f0200fd;

		public static final int umeng_example_shape_hollow_grey = 0x7f0200fe;

		public static final int umeng_example_socialize_action_icon = 0x7f0200ff;

		public static final int umeng_example_socialize_personal = 0x7f020100;

		public static final int umeng_example_socialize_wel = 0x7f020101;

		public static final int umeng_socialize_action_back = 0x7f020102;

		public static final int umeng_socialize_action_back_normal = 0x7f020103;

		public static final int umeng_socialize_action_back_selected = 0x7f020104;

		public static final int umeng_socialize_action_comment_normal = 0x7f020105;

		public static final int umeng_socialize_action_comment_selected = 0x7f020106;

		public static final int umeng_socialize_action_item_bg = 0x7f020107;

		public static final int umeng_socialize_action_like = 0x7f020108;

		public static final int umeng_socialize_action_personal_icon = 0x7f020109;

		public static final int umeng_socialize_action_personal_normal = 0x7f02010a;

		public static final int umeng_socialize_action_personal_selected = 0x7f02010b;

		public static final int umeng_socialize_action_share_icon = 0x7f02010c;

		public static final int umeng_socialize_action_share_normal = 0x7f02010d;

		public static final int umeng_socialize_action_share_selected = 0x7f02010e;

		public static final int umeng_socialize_action_unlike = 0x7f02010f;

		public static final int umeng_socialize_actionbar_bg = 0x7f020110;

		public static final int umeng_socialize_at_button = 0x7f020111;

		public static final int umeng_socialize_at_label_bg = 0x7f020112;

		public static final int umeng_socialize_at_normal = 0x7f020113;

		public static final int umeng_socialize_at_search_bg = 0x7f020114;

		public static final int umeng_socialize_at_selected = 0x7f020115;

		public static final int umeng_socialize_bind_bg = 0x7f020116;

		public static final int umeng_socialize_bind_bt = 0x7f020117;

		public static final int umeng_socialize_bind_select_bg = 0x7f020118;

		public static final int umeng_socialize_button_blue = 0x7f020119;

		public static final int umeng_socialize_button_grey = 0x7f02011a;

		public static final int umeng_socialize_button_grey_blue = 0x7f02011b;

		public static final int umeng_socialize_button_login = 0x7f02011c;

		public static final int umeng_socialize_button_login_normal = 0x7f02011d;

		public static final int umeng_socialize_button_login_pressed = 0x7f02011e;

		public static final int umeng_socialize_button_red = 0x7f02011f;

		public static final int umeng_socialize_button_red_blue = 0x7f020120;

		public static final int umeng_socialize_button_white = 0x7f020121;

		public static final int umeng_socialize_button_white_blue = 0x7f020122;

		public static final int umeng_socialize_checked = 0x7f020123;

		public static final int umeng_socialize_comment_bg = 0x7f020124;

		public static final int umeng_socialize_comment_icon = 0x7f020125;

		public static final int umeng_socialize_comment_item_bg_shape = 0x7f020126;

		public static final int umeng_socialize_comment_normal = 0x7f020127;

		public static final int umeng_socialize_comment_selected = 0x7f020128;

		public static final int umeng_socialize_commnet_header_bg = 0x7f020129;

		public static final int umeng_socialize_default_avatar = 0x7f02012a;

		public static final int umeng_socialize_divider_line = 0x7f02012b;

		public static final int umeng_socialize_douban_off = 0x7f02012c;

		public static final int umeng_socialize_douban_on = 0x7f02012d;

		public static final int umeng_socialize_example_setting = 0x7f02012e;

		public static final int umeng_socialize_facebook = 0x7f02012f;

		public static final int umeng_socialize_fetch_image = 0x7f020130;

		public static final int umeng_socialize_fetch_image_disabled = 0x7f020131;

		public static final int umeng_socialize_fetch_location = 0x7f020132;

		public static final int umeng_socialize_fetch_location_disabled = 0x7f020133;

		public static final int umeng_socialize_gmail = 0x7f020134;

		public static final int umeng_socialize_google = 0x7f020135;

		public static final int umeng_socialize_input_bar = 0x7f020136;

		public static final int umeng_socialize_light_bar_bg = 0x7f020137;

		public static final int umeng_socialize_light_bar_bg_pad = 0x7f020138;

		public static final int umeng_socialize_location_grey = 0x7f020139;

		public static final int umeng_socialize_location_ic = 0x7f02013a;

		public static final int umeng_socialize_location_mark = 0x7f02013b;

		public static final int umeng_socialize_location_off = 0x7f02013c;

		public static final int umeng_socialize_location_on = 0x7f02013d;

		public static final int umeng_socialize_nav_bar_bg = 0x7f02013e;

		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f02013f;

		public static final int umeng_socialize_oauth_check = 0x7f020140;

		public static final int umeng_socialize_oauth_check_off = 0x7f020141;

		public static final int umeng_socialize_oauth_check_on = 0x7f020142;

		public static final int umeng_socialize_pulltorefresh_arrow = 0x7f020143;

		public static final int umeng_socialize_pv = 0x7f020144;

		public static final int umeng_socialize_qq_login = 0x7f020145;

		public static final int umeng_socialize_qzone_off = 0x7f020146;

		public static final int umeng_socialize_qzone_on = 0x7f020147;

		public static final int umeng_socialize_refersh = 0x7f020148;

		public static final int umeng_socialize_renren_off = 0x7f020149;

		public static final int umeng_socialize_renren_on = 0x7f02014a;

		public static final int umeng_socialize_search_icon = 0x7f02014b;

		public static final int umeng_socialize_shape_bt = 0x7f02014c;

		public static final int umeng_socialize_shape_cyan = 0x7f02014d;

		public static final int umeng_socialize_shape_hollow_grey = 0x7f02014e;

		public static final int umeng_socialize_shape_red = 0x7f02014f;

		public static final int umeng_socialize_shape_solid_black = 0x7f020150;

		public static final int umeng_socialize_shape_solid_grey = 0x7f020151;

		public static final int umeng_socialize_shape_yellow = 0x7f020152;

		public static final int umeng_socialize_share_music = 0x7f020153;

		public static final int umeng_socialize_share_pic = 0x7f020154;

		public static final int umeng_socialize_share_to_button = 0x7f020155;

		public static final int umeng_socialize_share_transparent_corner = 0x7f020156;

		public static final int umeng_socialize_share_video = 0x7f020157;

		public static final int umeng_socialize_shareboard_item_background = 0x7f020158;

		public static final int umeng_socialize_sidebar_normal = 0x7f020159;

		public static final int umeng_socialize_sidebar_selected = 0x7f02015a;

		public static final int umeng_socialize_sidebar_selector = 0x7f02015b;

		public static final int umeng_socialize_sina_off = 0x7f02015c;

		public static final int umeng_socialize_sina_on = 0x7f02015d;

		public static final int umeng_socialize_slate_bg = 0x7f02015e;

		public static final int umeng_socialize_sms = 0x7f02015f;

		public static final int umeng_socialize_title_back_bt = 0x7f020160;

		public static final int umeng_socialize_title_back_bt_normal = 0x7f020161;

		public static final int umeng_socialize_title_back_bt_selected = 0x7f020162;

		public static final int umeng_socialize_title_right_bt = 0x7f020163;

		public static final int umeng_socialize_title_right_bt_normal = 0x7f020164;

		public static final int umeng_socialize_title_right_bt_selected = 0x7f020165;

		public static final int umeng_socialize_title_tab_button_left = 0x7f020166;

		public static final int umeng_socialize_title_tab_button_right = 0x7f020167;

		public static final int umeng_socialize_title_tab_left_normal = 0x7f020168;

		public static final int umeng_socialize_title_tab_left_pressed = 0x7f020169;

		public static final int umeng_socialize_title_tab_right_normal = 0x7f02016a;

		public static final int umeng_socialize_title_tab_right_pressed = 0x7f02016b;

		public static final int umeng_socialize_twitter = 0x7f02016c;

		public static final int umeng_socialize_tx_off = 0x7f02016d;

		public static final int umeng_socialize_tx_on = 0x7f02016e;

		public static final int umeng_socialize_ucenter_hbg = 0x7f02016f;

		public static final int umeng_socialize_wechat = 0x7f020170;

		public static final int umeng_socialize_window_shadow_pad = 0x7f020171;

		public static final int umeng_socialize_wxcircle = 0x7f020172;

		public static final int umeng_socialize_x_button = 0x7f020173;

		public static final int umeng_strock_bg_1 = 0x7f020174;

		public static final int umeng_strock_bg_high_light = 0x7f020175;

		public static final int unreasonable = 0x7f020176;

		public static final int updata_loading = 0x7f020177;

		public static final int voice_rcd_btn_nor = 0x7f020178;

		public static final int voice_rcd_btn_pressed = 0x7f020179;

		public static final int warn_ico = 0x7f02017a;

		public static final int weixin_icon = 0x7f02017b;

		public static final int welcome = 0x7f02017c;

		public static final int wxcircel = 0x7f02017d;

		public static final int yellow_btn1_bg = 0x7f02017e;

		public static final int yellow_line = 0x7f02017f;
	}
	public static final class id {
		public static final int Decoration = 0x7f0500cb;
		public static final int aboutus = 0x7f0500f5;
		public static final int account = 0x7f050025;
		public static final int action_settings = 0x7f0501ea;
		public static final int agree = 0x7f050028;
		public static final int animation_layout_content = 0x7f05002a;
		public static final int applyRebate = 0x7f05010d;
		public static final int apply_cash_card_btn = 0x7f05004a;
		public static final int appupdate = 0x7f0500f0;
		public static final int area = 0x7f050076;
		public static final int bank = 0x7f050101;
		public static final int bankAccount = 0x7f050104;
		public static final int bankAccountName = 0x7f050106;
		public static final int bankApply = 0x7f050107;
		public static final int bankMain = 0x7f050100;
		public static final int bankName = 0x7f050105;
		public static final int bankTip = 0x7f050102;
		public static final int bankView = 0x7f050103;
		public static final int bmapView = 0x7f050088;
		public static final int both = 0x7f050003;
		public static final int brokerli = 0x7f050033;
		public static final int btnLeft = 0x7f0500d6;
		public static final int btnRight = 0x7f0500db;
		public static final int btn_cancel = 0x7f05006b;
		public static final int btn_delete_cancel = 0x7f050031;
		public static final int btn_delete_sure = 0x7f050032;
		public static final int btn_not_now = 0x7f0501df;
		public static final int btn_pick_photo = 0x7f05006a;
		public static final int btn_take_photo = 0x7f050069;
		public static final int btn_update = 0x7f0501e0;
		public static final int btnli = 0x7f050030;
		public static final int build_ic_image = 0x7f050044;
		public static final int build_type_desc = 0x7f050046;
		public static final int build_type_desc_line = 0x7f05003f;
		public static final int build_type_desc_title = 0x7f050040;
		public static final int build_type_detail_area = 0x7f05003e;
		public static final int build_type_detail_desc = 0x7f050041;
		public static final int build_type_detail_title = 0x7f05003d;
		public static final int build_type_details_gallery = 0x7f05003c;
		public static final int build_type_image = 0x7f050043;
		public static final int build_type_list = 0x7f050042;
		public static final int build_type_shi_title = 0x7f050047;
		public static final int build_type_title = 0x7f050045;
		public static final int buildarea = 0x7f0500cd;
		public static final int buildtype = 0x7f0500ca;
		public static final int business_rate_valuel = 0x7f050151;
		public static final int business_rate_valuer = 0x7f050152;
		public static final int calculated_textl = 0x7f050147;
		public static final int calculated_textr = 0x7f050148;
		public static final int callCustomerService = 0x7f0500f6;
		public static final int cash_card_bg_iv = 0x7f050048;
		public static final int cash_card_rules_tv = 0x7f050049;
		public static final int cash_house_title_layout = 0x7f05004c;
		public static final int cash_house_title_tv = 0x7f05004d;
		public static final int chat = 0x7f0500ef;
		public static final int check = 0x7f050121;
		public static final int chosePhoto = 0x7f050067;
		public static final int chosePhoto1 = 0x7f050130;
		public static final int chosePhoto2 = 0x7f050132;
		public static final int chosePhoto3 = 0x7f050134;
		public static final int cityID = 0x7f05005b;
		public static final int cityName = 0x7f05005c;
		public static final int city_list = 0x7f05005a;
		public static final int clearCache = 0x7f0500f2;
		public static final int codetophone = 0x7f050020;
		public static final int container = 0x7f050017;
		public static final int content = 0x7f050061;
		public static final int currentCity = 0x7f050059;
		public static final int developers = 0x7f0500c8;
		public static final int dialog_message = 0x7f05002f;
		public static final int dialog_title = 0x7f05002d;
		public static final int disabled = 0x7f050000;
		public static final int divider_line_gray = 0x7f0500b3;
		public static final int empty = 0x7f050070;
		public static final int exit = 0x7f0501e3;
		public static final int favorite_list = 0x7f05006f;
		public static final int fdd_sudoku_image_widget = 0x7f050077;
		public static final int finshRegist = 0x7f050027;
		public static final int first_month_pay_textl = 0x7f05015f;
		public static final int first_month_pay_textr = 0x7f050160;
		public static final int first_pay_textl = 0x7f050157;
		public static final int first_pay_textr = 0x7f050158;
		public static final int flContainer = 0x7f0500d3;
		public static final int fl_inner = 0x7f0500fa;
		public static final int flip = 0x7f050008;
		public static final int getCheck = 0x7f050120;
		public static final int getcode = 0x7f050021;
		public static final int grid = 0x7f05011f;
		public static final int gridview = 0x7f050009;
		public static final int hasLoadedAll = 0x7f05006e;
		public static final int header = 0x7f0501ad;
		public static final int history_title = 0x7f050117;
		public static final int houseAddr = 0x7f050073;
		public static final int houseID = 0x7f0501e4;
		public static final int houseName = 0x7f050072;
		public static final int houseNumber = 0x7f05010a;
		public static final int housePic = 0x7f050071;
		public static final int housePics = 0x7f0500b2;
		public static final int housePrice = 0x7f050075;
		public static final int houseType = 0x7f050074;
		public static final int house_broker_call = 0x7f050039;
		public static final int house_broker_call_layout = 0x7f050038;
		public static final int house_broker_count = 0x7f050036;
		public static final int house_broker_image = 0x7f050034;
		public static final int house_broker_name = 0x7f050035;
		public static final int house_broker_time = 0x7f050037;
		public static final int house_detail_addition_layout = 0x7f0500a3;
		public static final int house_detail_area = 0x7f0500a1;
		public static final int house_detail_area_title = 0x7f0500a0;
		public static final int house_detail_build_type = 0x7f05009d;
		public static final int house_detail_build_type_title = 0x7f05009c;
		public static final int house_detail_call = 0x7f050093;
		public static final int house_detail_call_layout = 0x7f050092;
		public static final int house_detail_camera_data = 0x7f0500b0;
		public static final int house_detail_camera_layout = 0x7f0500aa;
		public static final int house_detail_camera_more = 0x7f0500b5;
		public static final int house_detail_camera_more_line = 0x7f0500b4;
		public static final int house_detail_camera_no_data = 0x7f0500ae;
		public static final int house_detail_camera_no_data_btn = 0x7f0500af;
		public static final int house_detail_camera_no_data_layout = 0x7f0500ad;
		public static final int house_detail_camera_send = 0x7f0500ac;
		public static final int house_detail_camera_title = 0x7f0500ab;
		public static final int house_detail_cash_arrow = 0x7f050098;
		public static final int house_detail_cash_layout = 0x7f050094;
		public static final int house_detail_cash_price = 0x7f050096;
		public static final int house_detail_cash_title = 0x7f050095;
		public static final int house_detail_cash_valid = 0x7f050097;
		public static final int house_detail_chat_arrow = 0x7f0500bb;
		public static final int house_detail_chat_content = 0x7f0500ba;
		public static final int house_detail_chat_content_layout = 0x7f0500b9;
		public static final int house_detail_chat_layout = 0x7f0500b6;
		public static final int house_detail_chat_more = 0x7f0500bc;
		public static final int house_detail_chat_no_data = 0x7f0500b8;
		public static final int house_detail_chat_title = 0x7f0500b7;
		public static final int house_detail_decoration_type = 0x7f05009f;
		public static final int house_detail_decoration_type_title = 0x7f05009e;
		public static final int house_detail_info_more = 0x7f0500a2;
		public static final int house_detail_info_title = 0x7f050099;
		public static final int house_detail_look_container = 0x7f0500bf;
		public static final int house_detail_look_layout = 0x7f0500bd;
		public static final int house_detail_look_title = 0x7f0500be;
		public static final int house_detail_map_addr = 0x7f0500c2;
		public static final int house_detail_map_image = 0x7f0500c3;
		public static final int house_detail_map_layout = 0x7f0500c0;
		public static final int house_detail_map_title = 0x7f0500c1;
		public static final int house_detail_name = 0x7f05008d;
		public static final int house_detail_open_time = 0x7f05009b;
		public static final int house_detail_open_time_title = 0x7f05009a;
		public static final int house_detail_price = 0x7f05008f;
		public static final int house_detail_price_title = 0x7f05008e;
		public static final int house_detail_price_unit = 0x7f050090;
		public static final int house_detail_type_container = 0x7f0500a7;
		public static final int house_detail_type_layout = 0x7f0500a4;
		public static final int house_detail_type_more = 0x7f0500a9;
		public static final int house_detail_type_more_line = 0x7f0500a8;
		public static final int house_detail_type_no_data = 0x7f0500a6;
		public static final int house_detail_type_title = 0x7f0500a5;
		public static final int house_detail_youhui = 0x7f050091;
		public static final int house_details_gallery = 0x7f05008b;
		public static final int house_list_addr = 0x7f050052;
		public static final int house_list_area = 0x7f050051;
		public static final int house_list_cash_price = 0x7f050056;
		public static final int house_list_floor_cash = 0x7f0500e9;
		public static final int house_list_floor_name = 0x7f050050;
		public static final int house_list_img = 0x7f05004f;
		public static final int house_list_price = 0x7f050053;
		public static final int house_list_price_unit = 0x7f050054;
		public static final int house_list_property = 0x7f050055;
		public static final int house_price_textl = 0x7f050149;
		public static final int house_price_textr = 0x7f05014a;
		public static final int house_search_btn_layout = 0x7f0500e4;
		public static final int housearea = 0x7f0500cc;
		public static final int households = 0x7f0500ce;
		public static final int housetype = 0x7f0500c9;
		public static final int hsvBar = 0x7f0500df;
		public static final int icon_distance_iv = 0x7f0500ea;
		public static final int image = 0x7f050087;
		public static final int imageView1 = 0x7f05010f;
		public static final int ivBottomLine = 0x7f0500dc;
		public static final int ivImage = 0x7f0500dd;
		public static final int last_month_pay_textl = 0x7f050161;
		public static final int last_month_pay_textr = 0x7f050162;
		public static final int left_ibtn = 0x7f05013b;
		public static final int left_ibtn_layout = 0x7f05013a;
		public static final int line1 = 0x7f05012f;
		public static final int line2 = 0x7f050131;
		public static final int line3 = 0x7f050133;
		public static final int list = 0x7f05019e;
		public static final int list_item_tv = 0x7f0500e2;
		public static final int llCenter = 0x7f0500d8;
		public static final int llImagePagerContainer = 0x7f0500d4;
		public static final int llLeft = 0x7f0500d7;
		public static final int llRight = 0x7f0500da;
		public static final int loadding = 0x7f050058;
		public static final int loading = 0x7f050062;
		public static final int loading_bar = 0x7f05003b;
		public static final int loading_layout = 0x7f05003a;
		public static final int loading_layout_nodata = 0x7f05008a;
		public static final int loan_total_textl = 0x7f050153;
		public static final int loan_total_textr = 0x7f050154;
		public static final int loan_type_textl = 0x7f050145;
		public static final int loan_type_textr = 0x7f050146;
		public static final int loginbtn = 0x7f050016;
		public static final int lookForMore = 0x7f05006c;
		public static final int ltv_textl = 0x7f05014b;
		public static final int ltv_textr = 0x7f05014c;
		public static final int manualOnly = 0x7f050004;
		public static final int max_listview = 0x7f0500f9;
		public static final int message = 0x7f05002e;
		public static final int month = 0x7f050166;
		public static final int month_detail = 0x7f050167;
		public static final int month_pay_detai_list = 0x7f050165;
		public static final int month_pay_detai_text = 0x7f050164;
		public static final int month_pay_detail = 0x7f050163;
		public static final int month_pay_textl = 0x7f05015d;
		public static final int month_pay_textr = 0x7f05015e;
		public static final int months_textl = 0x7f05015b;
		public static final int months_textr = 0x7f05015c;
		public static final int more_about_version = 0x7f05011d;
		public static final int msgCount = 0x7f0501e5;
		public static final int msg_gender = 0x7f050125;
		public static final int msg_icon = 0x7f050123;
		public static final int msg_name = 0x7f050124;
		public static final int msg_user_parent = 0x7f050122;
		public static final int myCalculator = 0x7f0500f3;
		public static final int myFavorite = 0x7f0500ed;
		public static final int myRebate = 0x7f0500eb;
		public static final int myRebateTitle = 0x7f0500ec;
		public static final int myTakePicture = 0x7f0500ee;
		public static final int name = 0x7f0500b1;
		public static final int nearly_house_name = 0x7f0500f7;
		public static final int next = 0x7f050023;
		public static final int no_data_view = 0x7f0500e3;
		public static final int no_open_red_packet_tv = 0x7f05004e;
		public static final int opentime = 0x7f0500c5;
		public static final int pager = 0x7f05002b;
		public static final int parent = 0x7f05019b;
		public static final int parent_tool_mortgage_calculated = 0x7f050174;
		public static final int parent_tool_mortgage_interest_rate = 0x7f050190;
		public static final int parent_tool_mortgage_loan = 0x7f05016f;
		public static final int parent_tool_mortgage_ltv = 0x7f050186;
		public static final int parent_tool_mortgage_repayment = 0x7f05016a;
		public static final int parent_tool_mortgage_years = 0x7f05018b;
		public static final int parkingnum = 0x7f0500d0;
		public static final int password = 0x7f050015;
		public static final int pay_interest_textl = 0x7f050159;
		public static final int pay_interest_textr = 0x7f05015a;
		public static final int pay_total_textl = 0x7f050155;
		public static final int pay_total_textr = 0x7f050156;
		public static final int pfund_rate_valuel = 0x7f05014f;
		public static final int pfund_rate_valuer = 0x7f050150;
		public static final int phone = 0x7f05001d;
		public static final int phoneText = 0x7f050109;
		public static final int phoneView = 0x7f050108;
		public static final int phoneli = 0x7f05008c;
		public static final int photo1 = 0x7f05007b;
		public static final int photo2 = 0x7f05007c;
		public static final int photo3 = 0x7f05007d;
		public static final int photo4 = 0x7f05007f;
		public static final int photo5 = 0x7f050080;
		public static final int photo6 = 0x7f050081;
		public static final int photo7 = 0x7f050083;
		public static final int photo8 = 0x7f050084;
		public static final int photo9 = 0x7f050085;
		public static final int photosContainer = 0x7f050079;
		public static final int pic = 0x7f050135;
		public static final int pics = 0x7f05012e;
		public static final int plotRatio = 0x7f0500d2;
		public static final int pop_layout = 0x7f050068;
		public static final int progress_bar_parent = 0x7f0501bc;
		public static final int pullDownFromTop = 0x7f050005;
		public static final int pullFromEnd = 0x7f050002;
		public static final int pullFromStart = 0x7f050001;
		public static final int pullImage = 0x7f05000e;
		public static final int pullUpFromBottom = 0x7f050006;
		public static final int pull_refresh_list = 0x7f050063;
		public static final int pull_to_load_footer = 0x7f05000c;
		public static final int pull_to_load_text = 0x7f05000f;
		public static final int pull_to_refresh_header = 0x7f050011;
		public static final int pull_to_refresh_image = 0x7f050012;
		public static final int pull_to_refresh_progress = 0x7f05000d;
		public static final int pull_to_refresh_sub_text = 0x7f0500fb;
		public static final int pull_to_refresh_text = 0x7f050013;
		public static final int pull_to_refresh_updated_at = 0x7f050010;
		public static final int rebate = 0x7f05010b;
		public static final int rebateRule = 0x7f0500f4;
		public static final int rebateStatus = 0x7f05010c;
		public static final int registone = 0x7f05001c;
		public static final int registthree = 0x7f050024;
		public static final int registtwo = 0x7f05001f;
		public static final int repayment_textl = 0x7f050143;
		public static final int repayment_textr = 0x7f050144;
		public static final int repeatgetcode = 0x7f050022;
		public static final int rgTypeBar = 0x7f0500e0;
		public static final int right_button = 0x7f05013f;
		public static final int right_button_layout = 0x7f05013c;
		public static final int right_button_layout2 = 0x7f050141;
		public static final int right_button_login_regist = 0x7f050140;
		public static final int right_button_login_regist2 = 0x7f050142;
		public static final int right_ibtn = 0x7f05013e;
		public static final int right_ibtn_layout = 0x7f05013d;
		public static final int rl_bottom = 0x7f050064;
		public static final int roomtime = 0x7f0500c6;
		public static final int root = 0x7f05019c;
		public static final int rotate = 0x7f050007;
		public static final int row1 = 0x7f05007a;
		public static final int row2 = 0x7f05007e;
		public static final int row3 = 0x7f050082;
		public static final int scrollview = 0x7f05000b;
		public static final int search_area_layout = 0x7f0500e5;
		public static final int search_area_text = 0x7f0500e6;
		public static final int search_clean_history = 0x7f050119;
		public static final int search_del_btn = 0x7f05011b;
		public static final int search_edit = 0x7f05011a;
		public static final int search_layout = 0x7f0500e1;
		public static final int search_list = 0x7f050118;
		public static final int search_price_layout = 0x7f0500e7;
		public static final int search_price_text = 0x7f0500e8;
		public static final int search_right_button = 0x7f05011c;
		public static final int searchtext = 0x7f0500c4;
		public static final int selectIco = 0x7f05005d;
		public static final int sendBtn = 0x7f050065;
		public static final int sendcode = 0x7f05001e;
		public static final int setpassword = 0x7f050026;
		public static final int share = 0x7f050110;
		public static final int shareView = 0x7f050089;
		public static final int share_by_weixin = 0x7f05019f;
		public static final int share_friends = 0x7f050113;
		public static final int share_sina = 0x7f050111;
		public static final int share_wx = 0x7f050112;
		public static final int singlePhoto = 0x7f050078;
		public static final int spinner_item = 0x7f0500f8;
		public static final int switch_douban = 0x7f05012a;
		public static final int switch_facebook = 0x7f05012b;
		public static final int switch_google = 0x7f05012d;
		public static final int switch_qzone = 0x7f050126;
		public static final int switch_renr = 0x7f050129;
		public static final int switch_sina = 0x7f050127;
		public static final int switch_tenc = 0x7f050128;
		public static final int switch_twitter = 0x7f05012c;
		public static final int tab_1_ibtn = 0x7f050019;
		public static final int tab_2_ibtn = 0x7f05001a;
		public static final int tab_3_ibtn = 0x7f05001b;
		public static final int tab_layout = 0x7f050018;
		public static final int takePhoto = 0x7f050066;
		public static final int taobao = 0x7f0500fd;
		public static final int taobaoAccount = 0x7f050114;
		public static final int taobaoAccountName = 0x7f050115;
		public static final int taobaoApply = 0x7f050116;
		public static final int taobaoMain = 0x7f0500fc;
		public static final int taobaoTip = 0x7f0500fe;
		public static final int taobaoView = 0x7f0500ff;
		public static final int test = 0x7f05011e;
		public static final int text = 0x7f0501a0;
		public static final int textView1 = 0x7f050057;
		public static final int textdevelopers = 0x7f0500c7;
		public static final int textparkingnum = 0x7f0500cf;
		public static final int textplotRatio = 0x7f0500d1;
		public static final int textview = 0x7f05019d;
		public static final int time = 0x7f05005e;
		public static final int time_cash_card_btn = 0x7f05004b;
		public static final int title = 0x7f05002c;
		public static final int title_image_layout = 0x7f050086;
		public static final int title_top_bar_area_iv = 0x7f050139;
		public static final int title_top_bar_area_tv = 0x7f050138;
		public static final int title_top_bar_layout = 0x7f050136;
		public static final int title_top_bar_tv = 0x7f050137;
		public static final int tool_mortgage_business_edit = 0x7f050183;
		public static final int tool_mortgage_business_interest_rate_layout = 0x7f050196;
		public static final int tool_mortgage_business_interest_text = 0x7f050197;
		public static final int tool_mortgage_business_interest_value_text = 0x7f050198;
		public static final int tool_mortgage_business_layout = 0x7f050181;
		public static final int tool_mortgage_business_text = 0x7f050180;
		public static final int tool_mortgage_calculate_btn = 0x7f05019a;
		public static final int tool_mortgage_calculated_layout = 0x7f050172;
		public static final int tool_mortgage_calculated_spn = 0x7f050176;
		public static final int tool_mortgage_calculated_text = 0x7f050173;
		public static final int tool_mortgage_calculated_textview = 0x7f050175;
		public static final int tool_mortgage_interest_rate_layout = 0x7f05018e;
		public static final int tool_mortgage_interest_rate_spn = 0x7f050192;
		public static final int tool_mortgage_interest_rate_text = 0x7f05018f;
		public static final int tool_mortgage_interest_rate_textview = 0x7f050191;
		public static final int tool_mortgage_loan_price_text1 = 0x7f050179;
		public static final int tool_mortgage_loan_price_text2 = 0x7f05017e;
		public static final int tool_mortgage_loan_price_text3 = 0x7f050182;
		public static final int tool_mortgage_loan_spn = 0x7f050171;
		public static final int tool_mortgage_loan_text = 0x7f05016e;
		public static final int tool_mortgage_loan_textview = 0x7f050170;
		public static final int tool_mortgage_loan_type_layout = 0x7f05016d;
		public static final int tool_mortgage_loans_combined_layout = 0x7f05017b;
		public static final int tool_mortgage_loans_edit = 0x7f05017a;
		public static final int tool_mortgage_loans_layout = 0x7f050177;
		public static final int tool_mortgage_loans_text = 0x7f050178;
		public static final int tool_mortgage_ltv_layout = 0x7f050184;
		public static final int tool_mortgage_ltv_spn = 0x7f050188;
		public static final int tool_mortgage_ltv_text = 0x7f050185;
		public static final int tool_mortgage_ltv_textview = 0x7f050187;
		public static final int tool_mortgage_provident_fund_edit = 0x7f05017f;
		public static final int tool_mortgage_provident_fund_interest_rate_layout = 0x7f050193;
		public static final int tool_mortgage_provident_fund_interest_text = 0x7f050194;
		public static final int tool_mortgage_provident_fund_interest_value_text = 0x7f050195;
		public static final int tool_mortgage_provident_fund_layout = 0x7f05017d;
		public static final int tool_mortgage_provident_fund_text = 0x7f05017c;
		public static final int tool_mortgage_repayment_layout = 0x7f050168;
		public static final int tool_mortgage_repayment_spn = 0x7f05016c;
		public static final int tool_mortgage_repayment_text = 0x7f050169;
		public static final int tool_mortgage_repayment_textview = 0x7f05016b;
		public static final int tool_mortgage_reset_btn = 0x7f050199;
		public static final int tool_mortgage_years_layout = 0x7f050189;
		public static final int tool_mortgage_years_spn = 0x7f05018d;
		public static final int tool_mortgage_years_text = 0x7f05018a;
		public static final int tool_mortgage_years_textview = 0x7f05018c;
		public static final int tvLoading = 0x7f05006d;
		public static final int tvPagination = 0x7f0500de;
		public static final int tvTitle = 0x7f0500d9;
		public static final int umeng_socialize_alert_body = 0x7f0501a2;
		public static final int umeng_socialize_alert_button = 0x7f0501a4;
		public static final int umeng_socialize_alert_footer = 0x7f0501a3;
		public static final int umeng_socialize_comment_list = 0x7f0501ab;
		public static final int umeng_socialize_comment_list_progress = 0x7f0501ac;
		public static final int umeng_socialize_comment_more_root = 0x7f0501a5;
		public static final int umeng_socialize_comment_write = 0x7f0501aa;
		public static final int umeng_socialize_content = 0x7f0501a6;
		public static final int umeng_socialize_first_area = 0x7f0501b1;
		public static final int umeng_socialize_first_area_title = 0x7f0501b0;
		public static final int umeng_socialize_follow = 0x7f0501b9;
		public static final int umeng_socialize_follow_check = 0x7f0501ba;
		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0501b7;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0501b4;
		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0501b6;
		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0501b5;
		public static final int umeng_socialize_line_edit = 0x7f0501a9;
		public static final int umeng_socialize_location_ic = 0x7f0501c2;
		public static final int umeng_socialize_location_progressbar = 0x7f0501c3;
		public static final int umeng_socialize_pb = 0x7f0501a8;
		public static final int umeng_socialize_post_comment_bottom_area = 0x7f0501be;
		public static final int umeng_socialize_post_comment_edittext = 0x7f0501c5;
		public static final int umeng_socialize_post_comment_fetch_img = 0x7f0501bf;
		public static final int umeng_socialize_post_comment_location = 0x7f0501c0;
		public static final int umeng_socialize_post_comment_previewImg = 0x7f0501c1;
		public static final int umeng_socialize_post_comment_titlebar = 0x7f0501bd;
		public static final int umeng_socialize_post_cws_ic = 0x7f0501c6;
		public static final int umeng_socialize_post_cws_selected = 0x7f0501c7;
		public static final int umeng_socialize_post_fetch_image = 0x7f0501cb;
		public static final int umeng_socialize_post_ws_area = 0x7f0501c4;
		public static final int umeng_socialize_second_area = 0x7f0501b3;
		public static final int umeng_socialize_second_area_title = 0x7f0501b2;
		public static final int umeng_socialize_share_at = 0x7f0501cd;
		public static final int umeng_socialize_share_bottom_area = 0x7f0501ca;
		public static final int umeng_socialize_share_edittext = 0x7f0501d1;
		public static final int umeng_socialize_share_location = 0x7f0501cc;
		public static final int umeng_socialize_share_previewImg = 0x7f0501ce;
		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0501d0;
		public static final int umeng_socialize_share_previewImg_remove = 0x7f0501cf;
		public static final int umeng_socialize_share_root = 0x7f0501c8;
		public static final int umeng_socialize_share_titlebar = 0x7f0501c9;
		public static final int umeng_socialize_share_word_num = 0x7f0501d2;
		public static final int umeng_socialize_spinner_img = 0x7f0501d3;
		public static final int umeng_socialize_spinner_txt = 0x7f0501d4;
		public static final int umeng_socialize_text = 0x7f0501a7;
		public static final int umeng_socialize_tipinfo = 0x7f0501a1;
		public static final int umeng_socialize_title = 0x7f0501ae;
		public static final int umeng_socialize_title_bar_leftBt = 0x7f0501d5;
		public static final int umeng_socialize_title_bar_middleTv = 0x7f0501d6;
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0501d7;
		public static final int umeng_socialize_title_bar_rightBt = 0x7f0501da;
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0501db;
		public static final int umeng_socialize_title_middle_left = 0x7f0501d8;
		public static final int umeng_socialize_title_middle_right = 0x7f0501d9;
		public static final int umeng_socialize_titlebar = 0x7f0501b8;
		public static final int umeng_xp_ScrollView = 0x7f0501af;
		public static final int updata_progressbar = 0x7f0501dd;
		public static final int updata_text = 0x7f0501dc;
		public static final int update_new = 0x7f0500f1;
		public static final int userName = 0x7f050060;
		public static final int userPic = 0x7f05005f;
		public static final int userdeal = 0x7f050029;
		public static final int userdealwb = 0x7f0501e1;
		public static final int username = 0x7f050014;
		public static final int vent_list_view = 0x7f0501e2;
		public static final int version_desc = 0x7f0501de;
		public static final int vpImage = 0x7f0500d5;
		public static final int wait_img = 0x7f0501e6;
		public static final int wait_text = 0x7f0501e7;
		public static final int web = 0x7f05010e;
		public static final int webView = 0x7f0501bb;
		public static final int webview = 0x7f05000a;
		public static final int years_textl = 0x7f05014d;
		public static final int years_textr = 0x7f05014e;
		public static final int yun_content_view_layout = 0x7f0501e9;
		public static final int yun_title_bar_view = 0x7f0501e8;
	}

	public static final class integer {

		public static final int db_version = 0x7f0b0000;
	}

	public static final class layout {
		public static final int activity_login = 0x7f030000;
		public static final int activity_main = 0x7f030001;
		public static final int activity_regist = 0x7f030002;
		public static final int activity_swipe = 0x7f030003;
		public static final int bind_dialog = 0x7f030004;
		public static final int broker_list_item = 0x7f030005;
		public static final int build_type_detail = 0x7f030006;
		public static final int build_type_list = 0x7f030007;
		public static final int build_type_list_item = 0x7f030008;
		public static final int build_type_list_item_title = 0x7f030009;
		public static final int cash_card_list_header = 0x7f03000a;
		public static final int cash_house_list_item = 0x7f03000b;
		public static final int change_city = 0x7f03000c;
		public static final int change_city_list_item = 0x7f03000d;

		public static final int chat_item_left = 0x7f03000e;

		public static final int chat_item_right = 0x7f03000f;

		public static final int chat_main = 0x7f030010;

		public static final int choose_pic_dialog = 0x7f030011;
		public static final int click_to_load_footer = 0x7f030012;
		public static final int diviver_line_horizontal = 0x7f030013;
		public static final int diviver_line_vertical = 0x7f030014;
		public static final int favorite_list = 0x7f030015;
		public static final int favorite_list_item = 0x7f030016;
		public static final int favorite_list_item2 = 0x7f030017;
		public static final int fdd_progress_dialog = 0x7f030018;
		public static final int fdd_sudoku_image_layout = 0x7f030019;
		public static final int house_detail_gallery_image = 0x7f03001a;
		public static final int house_detail_map = 0x7f03001b;
		public static final int house_details = 0x7f03001c;
		public static final int house_name_text = 0x7f03001d;
		public static final int housebasicinfo = 0x7f03001e;
		public static final int image_browsing_activity = 0x7f03001f;
		public static final int image_browsing_header = 0x7f030020;
		public static final int image_browsing_header_with_delete = 0x7f030021;
		public static final int image_browsing_header_with_delete2 = 0x7f030022;
		public static final int image_browsing_page_item = 0x7f030023;
		public static final int image_browsing_pagination = 0x7f030024;
		public static final int image_browsing_type_bar = 0x7f030025;
		public static final int image_browsing_type_bar_item = 0x7f030026;
		public static final int item_pager_image = 0x7f030027;
		public static final int list_item_text = 0x7f030028;
		public static final int main_cash_activity = 0x7f030029;
		public static final int main_house_activity = 0x7f03002a;
		public static final int main_house_list_item = 0x7f03002b;
		public static final int main_setting = 0x7f03002c;
		public static final int navigation_list_item = 0x7f03002d;
		public static final int nearly_house_activity = 0x7f03002e;
		public static final int net_exc_dialog = 0x7f03002f;
		public static final int net_exc_layout = 0x7f030030;
		public static final int no_data_layout = 0x7f030031;
		public static final int normal_dialog = 0x7f030032;
		public static final int pager_tab_title = 0x7f030033;
		public static final int pop_dropdown = 0x7f030034;
		public static final int pop_window_list = 0x7f030035;
		public static final int pull_to_refresh_header_horizontal = 0x7f030036;
		public static final int pull_to_refresh_header_vertical = 0x7f030037;
		public static final int pull_to_refresh_header_vertical_backup = 0x7f030038;
		public static final int pull_to_refresh_layout = 0x7f030039;
		public static final int rebate_apply = 0x7f03003a;
		public static final int rebate_bank = 0x7f03003b;
		public static final int rebate_check = 0x7f03003c;
		public static final int rebate_list = 0x7f03003d;
		public static final int rebate_list_item = 0x7f03003e;
		public static final int rebate_rule = 0x7f03003f;
		public static final int rebate_share = 0x7f030040;
		public static final int rebate_share_dialog = 0x7f030041;
		public static final int rebate_taobao = 0x7f030042;

		public static final int search_activity = 0x7f030043;
		public static final int search_edit = 0x7f030044;
		public static final int setting_about = 0x7f030045;
		public static final int shild_vent_list = 0x7f030046;
		public static final int shild_vent_list_item = 0x7f030047;
		public static final int slide_menu_content = 0x7f030048;
		public static final int spinner = 0x7f030049;
		public static final int spn_text = 0x7f03004a;
		public static final int take_picture = 0x7f03004b;
		public static final int take_picture_browser = 0x7f03004c;
		public static final int take_picture_grid_item = 0x7f03004d;
		public static final int take_picture_list = 0x7f03004e;
		public static final int take_picture_list_item = 0x7f03004f;
		public static final int taker_picture_dialog = 0x7f030050;
		public static final int test = 0x7f030051;
		public static final int title_top_bar = 0x7f030052;
		public static final int tool_interest_result = 0x7f030053;
		public static final int tool_interest_result_pay_detail = 0x7f030054;
		public static final int tool_mortgage_calculation = 0x7f030055;
		public static final int umeng_example_socialize_actionbar_detail = 0x7f030056;
		public static final int umeng_example_socialize_actionbar_hash = 0x7f030057;
		public static final int umeng_example_socialize_actionbar_viewpager = 0x7f030058;
		public static final int umeng_example_socialize_actionbar_viewpager_singel = 0x7f030059;
		public static final int umeng_example_socialize_customplatform_example = 0x7f03005a;
		public static final int umeng_example_socialize_home_activity = 0x7f03005b;
		public static final int umeng_example_socialize_welcome = 0x7f03005c;
		public static final int umeng_socialize_at_overlay = 0x7f03005d;
		public static final int umeng_socialize_base_alert_dialog = 0x7f03005e;
		public static final int umeng_socialize_base_alert_dialog_button = 0x7f03005f;
		public static final int umeng_socialize_comment_more = 0x7f030060;
		public static final int umeng_socialize_comment_view = 0x7f030061;
		public static final int umeng_socialize_composer_header = 0x7f030062;
		public static final int umeng_socialize_failed_load_page = 0x7f030063;
		public static final int umeng_socialize_full_alert_dialog = 0x7f030064;
		public static final int umeng_socialize_full_alert_dialog_item = 0x7f030065;
		public static final int umeng_socialize_full_curtain = 0x7f030066;
		public static final int umeng_socialize_oauth_dialog = 0x7f030067;
		public static final int umeng_socialize_post_comment = 0x7f030068;
		public static final int umeng_socialize_post_comment_platform = 0x7f030069;
		public static final int umeng_socialize_post_share = 0x7f03006a;
		public static final int umeng_socialize_simple_spinner_item = 0x7f03006b;
		public static final int umeng_socialize_titile_bar = 0x7f03006c;
		public static final int umeng_socialize_titile_bar_comment = 0x7f03006d;
		public static final int updata_loading = 0x7f03006e;
		public static final int update_loading = 0x7f03006f;
		public static final int update_software = 0x7f030070;
		public static final int userdeal = 0x7f030071;
		public static final int vent_list = 0x7f030072;
		public static final int vent_list_dialog = 0x7f030073;
		public static final int vent_list_item = 0x7f030074;
		public static final int wait_dialog = 0x7f030075;
		public static final int welcome = 0x7f030076;
		public static final int yun_activity = 0x7f030077;
	}

	public static final class menu {
		public static final int main = 0x7f0c0000;
	}
	public static final class string {
		public static final int pull_to_refresh_pull_label = 0x7f070000;
		public static final int pull_to_refresh_release_label = 0x7f070001;
		public static final int pull_to_refresh_refreshing_label = 0x7f070002;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070003;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f070004;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070005;
		public static final int app_name = 0x7f070006;
		public static final int action_settings = 0x7f070007;
		public static final int hello_world = 0x7f070008;

		public static final int house_search_area_text = 0x7f070009;
		public static final int house_search_price_text = 0x7f07000a;
		public static final int house_search_room_text = 0x7f07000b;
		public static final int title_new_house = 0x7f07000c;
		public static final int title_cash = 0x7f07000d;
		public static final int title_me = 0x7f07000e;
		public static final int title_get_cash = 0x7f07000f;
		public static final int title_nearly_house = 0x7f070010;
		public static final int title_house_type_list = 0x7f070011;
		public static final int title_house_details = 0x7f070012;
		public static final int title_camera = 0x7f070013;
		public static final int title_change_city = 0x7f070014;
		public static final int title_search_result = 0x7f070015;
		public static final int title_type_details = 0x7f070016;
		public static final int cash_rules_of_use = 0x7f070017;
		public static final int apply_cash_btn_text = 0x7f070018;
		public static final int cash_house_title = 0x7f070019;
		public static final int cash_back_price = 0x7f07001a;
		public static final int version_dialog_title = 0x7f07001b;
		public static final int version_dialog_update = 0x7f07001c;
		public static final int version_dialog_notNow = 0x7f07001d;
		public static final int version_dialog_startDownload = 0x7f07001e;
		public static final int loading_updata = 0x7f07001f;
		public static final int updata_fail = 0x7f070020;
		public static final int is_new_version = 0x7f070021;
		public static final int setting_title = 0x7f070022;
		public static final int setting_rebate = 0x7f070023;
		public static final int setting_favorite = 0x7f070024;
		public static final int setting_real_photo = 0x7f070025;
		public static final int setting_vent = 0x7f070026;
		public static final int setting_appinfo = 0x7f070027;
		public static final int setting_more = 0x7f070028;
		public static final int setting_rebate_rule = 0x7f070029;
		public static final int setting_calculator = 0x7f07002a;
		public static final int setting_appupdate = 0x7f07002b;
		public static final int setting_website = 0x7f07002c;
		public static final int setting_custom_service = 0x7f07002d;
		public static final int setting_feedback = 0x7f07002e;
		public static final int setting_aboutus = 0x7f07002f;
		public static final int setting_wifi = 0x7f070030;
		public static final int setting_clearcache = 0x7f070031;
		public static final int setting_clearcacheinfo = 0x7f070032;
		public static final int setting_account = 0x7f070033;
		public static final int setting_login = 0x7f070034;
		public static final int setting_logout = 0x7f070035;
		public static final int setting_logout_1 = 0x7f070036;
		public static final int setting_register = 0x7f070037;
		public static final int setting_clearcache_ok = 0x7f070038;
		public static final int setting_clearcache_no = 0x7f070039;
		public static final int more_title = 0x7f07003a;
		public static final int more_about_paragraph1 = 0x7f07003b;
		public static final int more_about_paragraph2 = 0x7f07003c;
		public static final int more_about_address = 0x7f07003d;
		public static final int more_about_phoneNumbers = 0x7f07003e;
		public static final int tool_title = 0x7f07003f;
		public static final int tool_mortgage = 0x7f070040;
		public static final int tool_mortgage_m = 0x7f070041;
		public static final int tool_mortgage_m_result = 0x7f070042;
		public static final int tool_mortgage_t = 0x7f070043;
		public static final int tool_mortgage_repayment = 0x7f070044;
		public static final int tool_mortgage_loan_type = 0x7f070045;
		public static final int tool_mortgage_calculated = 0x7f070046;
		public static final int tool_mortgage_house_price = 0x7f070047;
		public static final int tool_mortgage_loans = 0x7f070048;
		public static final int tool_mortgage_ltv = 0x7f070049;
		public static final int tool_mortgage_years = 0x7f07004a;
		public static final int tool_mortgage_interest_rate = 0x7f07004b;
		public static final int tool_mortgage_provident_fund_interest_value = 0x7f07004c;
		public static final int tool_mortgage_business_interest_value = 0x7f07004d;
		public static final int tool_mortgage_calculate_btn = 0x7f07004e;
		public static final int tool_mortgage_reset_btn = 0x7f07004f;
		public static final int tool_mortgage_loans_combined = 0x7f070050;
		public static final int tool_mortgage_provident_fund_text = 0x7f070051;
		public static final int tool_mortgage_business_text = 0x7f070052;
		public static final int tool_mortgage_result = 0x7f070053;
		public static final int tool_mortgage_pay_total = 0x7f070054;
		public static final int tool_mortgage_first_pay = 0x7f070055;
		public static final int tool_mortgage_pay_interest = 0x7f070056;
		public static final int tool_mortgage_months = 0x7f070057;
		public static final int tool_mortgage_month_pay = 0x7f070058;
		public static final int tool_mortgage_first_month_pay = 0x7f070059;
		public static final int tool_mortgage_last_month_pay = 0x7f07005a;
		public static final int tool_mortgage_month_pay_detail = 0x7f07005b;
		public static final int tool_mortgage_wan = 0x7f07005c;
		public static final int tool_tax_price = 0x7f07005d;
		public static final int tool_tax_price_unit = 0x7f07005e;
		public static final int tool_tax_area = 0x7f07005f;
		public static final int tool_tax_area_unit = 0x7f070060;
		public static final int tool_tax_five_years = 0x7f070061;
		public static final int tool_tax_adjust_deed_tax = 0x7f070062;
		public static final int tool_tax_adjust_deed_tax_title = 0x7f070063;
		public static final int tool_tax_result_total = 0x7f070064;
		public static final int tool_tax_result_deed = 0x7f070065;
		public static final int tool_tax_result_per_tax = 0x7f070066;
		public static final int tool_tax_result_sale_tax = 0x7f070067;
		public static final int tool_tax_result_all = 0x7f070068;
		public static final int tool_tax_result_notary = 0x7f07006a;
		public static final int tool_tax_result_stamp = 0x7f070069;
		public static final int tool_tax_result_commission = 0x7f07006b;
		public static final int tool_tax_result_house_trade = 0x7f07006c;
		public static final int tool_quavanor_help = 0x7f07006d;
		public static final int tool_new_policy = 0x7f07006e;
		public static final int tool_news = 0x7f07006f;
		public static final int login_regist_phone = 0x7f070070;
		public static final int tpl_second = 0x7f070071;
		public static final int userdeal_title = 0x7f070072;
		public static final int build_type_title = 0x7f070073;
		public static final int build_type_content = 0x7f070074;
		public static final int no_data = 0x7f070075;
		public static final int carema_title = 0x7f070076;
		public static final int chat_title = 0x7f070077;
		public static final int hd_chat_content = 0x7f070078;
		public static final int search_btn = 0x7f070079;
		public static final int housebasicinof_title = 0x7f07007a;
		public static final int shoucang_title = 0x7f07007b;
		public static final int nodate = 0x7f07007c;
		public static final int click_to_apply = 0x7f07007d;
		public static final int click_to_login = 0x7f07007e;
		public static final int my_red_packet = 0x7f07007f;
		public static final int packet_is_over = 0x7f070080;
		public static final int count_time = 0x7f070081;
		public static final int vent_tip = 0x7f070082;
		public static final int net_exc = 0x7f070083;
		public static final int click_to_refresh = 0x7f070084;
		public static final int click_red_packet_toast = 0x7f070085;
		public static final int tab_1_str = 0x7f070086;
		public static final int tab_2_str = 0x7f070087;
		public static final int tab_3_str = 0x7f070088;
		public static final int tab_4_str = 0x7f070089;
		public static final int pull_to_refresh_tap_label = 0x7f07008a;
		public static final int umeng_socialize_network_break_alert = 0x7f07008b;
		public static final int umeng_socialize_back = 0x7f07008e;
		public static final int umeng_socialize_comment = 0x7f07008c;
		public static final int umeng_socialize_comment_detail = 0x7f07008d;
		public static final int umeng_socialize_near_At = 0x7f07008f;
		public static final int umeng_socialize_friends = 0x7f070090;
		public static final int umeng_socialize_send = 0x7f070091;
		public static final int umeng_socialize_msg_sec = 0x7f070094;
		public static final int umeng_socialize_msg_min = 0x7f070095;
		public static final int umeng_socialize_msg_hor = 0x7f070096;
		public static final int umeng_socialize_tip_blacklist = 0x7f070092;
		public static final int umeng_socialize_tip_loginfailed = 0x7f070093;
		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f070097;
		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f070098;
		public static final int umeng_socialize_share_content = 0x7f070099;
		public static final int umeng_socialize_login_qq = 0x7f07009a;
		public static final int umeng_socialize_login = 0x7f07009b;
		public static final int umeng_socialize_text_choose_account = 0x7f07009c;
		public static final int umeng_socialize_text_authorize = 0x7f07009d;
		public static final int umeng_socialize_text_unauthorize = 0x7f07009e;
		public static final int umeng_socialize_text_ucenter = 0x7f07009f;
		public static final int umeng_socialize_text_login_fail = 0x7f0700a0;
		public static final int umeng_socialize_text_comment_hint = 0x7f0700a1;
		public static final int umeng_socialize_text_friend_list = 0x7f0700a2;
		public static final int umeng_socialize_text_visitor = 0x7f0700a3;
	}

}
