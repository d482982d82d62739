/*
 * Maps drawable names to fixed integer resource identifiers, so code can refer to images, shapes,
 * selectors and animations by constant instead of by string lookup. Every member is a public
 * static final int, and Java copies such compile-time constants into each class that reads them,
 * so editing a value here changes nothing in callers until they are recompiled. All values share
 * the 0x7f08 prefix. In the standard Android packed layout that prefix is package byte 0x7f and
 * type byte 0x08, and the low sixteen bits pick the entry. No two fields in this class carry the
 * same value.
 */
package com.fenretix.sdk.wepay;

/**
 * Holds only constants and no methods, so there is no state and no call order to keep. Correctness
 * rests on each number matching the resource table packaged with the app: a wrong number makes a
 * lookup return another drawable or fail with Resources.NotFoundException.
 */
public final class R$drawable {

    /**
     * Entry numbers start at 0x0007 rather than zero, and the list skips values, so never derive
     * an identifier from a neighbour by adding one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    /**
     * The sequence jumps from 0x7f08000a to 0x7f08000c, and 0x7f08000b has no field in this class,
     * which is another reason to treat each value as opaque.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    /**
     * These two frames differ only in their last byte, 0x14 and 0x15, which are adjacent.
     * Adjacency holds within short runs like this one but not across the whole class.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_star_black_16dp = 0x7f080028;
    public static final int abc_ic_star_black_36dp = 0x7f080029;
    public static final int abc_ic_star_black_48dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    public static final int abc_item_background_holo_dark = 0x7f08002f;
    public static final int abc_item_background_holo_light = 0x7f080030;
    public static final int abc_list_divider_material = 0x7f080031;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
    public static final int abc_list_focused_holo = 0x7f080033;
    public static final int abc_list_longpressed_holo = 0x7f080034;
    public static final int abc_list_pressed_holo_dark = 0x7f080035;
    public static final int abc_list_pressed_holo_light = 0x7f080036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public static final int abc_list_selector_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_holo_light = 0x7f08003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
    public static final int abc_ratingbar_indicator_material = 0x7f08003f;
    public static final int abc_ratingbar_material = 0x7f080040;
    public static final int abc_ratingbar_small_material = 0x7f080041;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    public static final int abc_seekbar_thumb_material = 0x7f080047;
    public static final int abc_seekbar_tick_mark_material = 0x7f080048;
    public static final int abc_seekbar_track_material = 0x7f080049;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_spinner_textfield_background_material = 0x7f08004b;
    public static final int abc_switch_thumb_material = 0x7f08004c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
    public static final int abc_tab_indicator_material = 0x7f08004e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
    public static final int abc_text_cursor_material = 0x7f080050;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_material = 0x7f08005b;
    /**
     * This field ends the contiguous abc_ run at 0x5c. The next field, avd_hide_password, is 0x66,
     * so the nine entry numbers 0x5d to 0x65 have no constant here.
     */
    public static final int abc_vector_test = 0x7f08005c;
    public static final int avd_hide_password = 0x7f080066;
    public static final int avd_show_password = 0x7f080067;
    public static final int button_no_click_bg_selector = 0x7f0800b0;
    public static final int button_no_click_color_selector = 0x7f0800b1;

    /**
     * This field stands alone between blank lines. Its entry 0xbf lies between the button
     * selectors at 0xb1 and the common_ group, which starts at 0xd3.
     */
    public static final int common_background = 0x7f0800bf;

    /**
     * Declaration order differs from numeric order here: this field is 0xd4 while the next line
     * holds 0xd3. Reading these fields by position therefore does not give ascending identifiers,
     * although the four values 0xd3 to 0xd6 are still contiguous.
     */
    public static final int common_ic_detection_silent = 0x7f0800d4;
    public static final int common_ic_closeto_silent = 0x7f0800d3;
    public static final int common_ic_faraway_silent = 0x7f0800d5;
    public static final int common_ic_notice_silent = 0x7f0800d6;

    /**
     * From here through dialog_bg the entries run from 0xd7 to 0xdd without gaps, directly after
     * the common_ group ends at 0xd6.
     */
    public static final int design_bottom_navigation_item_background = 0x7f0800d7;
    public static final int design_fab_background = 0x7f0800d8;
    public static final int design_ic_visibility = 0x7f0800d9;
    public static final int design_ic_visibility_off = 0x7f0800da;
    public static final int design_password_eye = 0x7f0800db;
    public static final int design_snackbar_background = 0x7f0800dc;
    public static final int dialog_bg = 0x7f0800dd;
    /**
     * The htjc_ group is the longest contiguous block in the class, with 80 entries from 0x11c
     * through htjc_up at 0x16b. ic_back continues it at 0x16c.
     */
    public static final int htjc_anim_livedetect_flickering = 0x7f08011c;
    public static final int htjc_anim_livedetect_succeed = 0x7f08011d;
    public static final int htjc_bagpic = 0x7f08011e;
    public static final int htjc_blink_close = 0x7f08011f;
    public static final int htjc_btn_again = 0x7f080120;
    public static final int htjc_btn_again_hover = 0x7f080121;
    public static final int htjc_btn_again_selector = 0x7f080122;
    public static final int htjc_btn_return = 0x7f080123;
    public static final int htjc_btn_return_hover = 0x7f080124;
    public static final int htjc_btn_return_selector = 0x7f080125;
    public static final int htjc_btn_start = 0x7f080126;
    public static final int htjc_btn_start_selecter = 0x7f080127;
    public static final int htjc_dark = 0x7f080128;
    public static final int htjc_down = 0x7f080129;
    public static final int htjc_fail = 0x7f08012a;
    public static final int htjc_fail_face = 0x7f08012b;
    public static final int htjc_hazy_blue = 0x7f08012c;
    public static final int htjc_hazy_face = 0x7f08012d;
    public static final int htjc_ic_launcher = 0x7f08012e;
    public static final int htjc_img = 0x7f08012f;
    /**
     * The count frames, numbered 1 to 3 in their names, take consecutive entries 0x130 to 0x132 in
     * that order.
     */
    public static final int htjc_img_count_1 = 0x7f080130;
    public static final int htjc_img_count_2 = 0x7f080131;
    public static final int htjc_img_count_3 = 0x7f080132;
    public static final int htjc_img_dialog_bg = 0x7f080133;
    public static final int htjc_img_dialog_bg_1 = 0x7f080134;
    public static final int htjc_img_error_bg = 0x7f080135;
    public static final int htjc_img_error_bg_1 = 0x7f080136;
    public static final int htjc_img_info_bg = 0x7f080137;
    public static final int htjc_img_info_bg_1 = 0x7f080138;
    public static final int htjc_img_look_bg = 0x7f080139;
    public static final int htjc_img_look_bg_1 = 0x7f08013a;
    /**
     * The six succeed frames, suffixed 0 to 5, occupy 0x13b to 0x140, so frame n has entry 0x13b
     * plus n. For example, frame 4 gives 0x13b + 4 = 0x13f. This relation holds only inside this
     * run.
     */
    public static final int htjc_img_succeed_0 = 0x7f08013b;
    public static final int htjc_img_succeed_1 = 0x7f08013c;
    public static final int htjc_img_succeed_2 = 0x7f08013d;
    public static final int htjc_img_succeed_3 = 0x7f08013e;
    public static final int htjc_img_succeed_4 = 0x7f08013f;
    public static final int htjc_img_succeed_5 = 0x7f080140;
    public static final int htjc_img_succeed_bg = 0x7f080141;
    public static final int htjc_img_succeed_bg_1 = 0x7f080142;
    public static final int htjc_img_success = 0x7f080143;
    public static final int htjc_img_titleinfo_bg = 0x7f080144;
    public static final int htjc_img_wait = 0x7f080145;
    public static final int htjc_img_waitingbg = 0x7f080146;
    public static final int htjc_img_waitingbg1 = 0x7f080147;
    public static final int htjc_left = 0x7f080148;
    public static final int htjc_line2 = 0x7f080149;
    public static final int htjc_live_rocket = 0x7f08014a;
    public static final int htjc_main_dcim = 0x7f08014b;
    public static final int htjc_main_dcim_hover = 0x7f08014c;
    public static final int htjc_main_dcim_selector = 0x7f08014d;
    public static final int htjc_main_face = 0x7f08014e;
    public static final int htjc_main_face_frame = 0x7f08014f;
    public static final int htjc_main_glasses = 0x7f080150;
    public static final int htjc_main_start = 0x7f080151;
    /**
     * Names with and without the _bak suffix are separate constants with distinct identifiers, for
     * example htjc_main_start at 0x151 and htjc_main_start_bak at 0x152.
     */
    public static final int htjc_main_start_bak = 0x7f080152;
    public static final int htjc_main_start_hover = 0x7f080153;
    public static final int htjc_main_start_hover_bak = 0x7f080154;
    public static final int htjc_main_start_selector = 0x7f080155;
    public static final int htjc_main_sun = 0x7f080156;
    public static final int htjc_miaodaianim = 0x7f080157;
    public static final int htjc_miaodaianimblink = 0x7f080158;
    public static final int htjc_miaodaianimleft = 0x7f080159;
    public static final int htjc_miaodaianimnod = 0x7f08015a;
    public static final int htjc_miaodaianimopenmouth = 0x7f08015b;
    public static final int htjc_miaodaianimright = 0x7f08015c;
    public static final int htjc_music_list_edit_checkbox_normal = 0x7f08015d;
    public static final int htjc_music_list_edit_checkbox_pressed = 0x7f08015e;
    public static final int htjc_normal = 0x7f08015f;
    public static final int htjc_openmouth_open = 0x7f080160;
    public static final int htjc_progress1 = 0x7f080161;
    public static final int htjc_progress2 = 0x7f080162;
    public static final int htjc_progress_horizontal = 0x7f080163;
    public static final int htjc_remind_bg = 0x7f080164;
    public static final int htjc_remind_bg_bak = 0x7f080165;
    public static final int htjc_right = 0x7f080166;
    public static final int htjc_slog = 0x7f080167;
    public static final int htjc_success = 0x7f080168;
    public static final int htjc_success_frame = 0x7f080169;
    public static final int htjc_title_return = 0x7f08016a;
    public static final int htjc_up = 0x7f08016b;
    public static final int ic_back = 0x7f08016c;
    /**
     * After ic_back at 0x16c, the ic_ entries become sparse: 0x17d, 0x17f, and then 0x182 to
     * 0x184.
     */
    public static final int ic_elliptic = 0x7f08017d;
    public static final int ic_face_dialog_close = 0x7f08017f;
    public static final int ic_launcher = 0x7f080182;
    public static final int ic_launcher_bak = 0x7f080183;
    public static final int ic_launcher_round = 0x7f080184;
    /**
     * The three chip icons take 0x187 to 0x189 in a row.
     */
    public static final int ic_mtrl_chip_checked_black = 0x7f080187;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080188;
    public static final int ic_mtrl_chip_close_circle = 0x7f080189;
    /**
     * The icon_ dialog entries are spread apart, at 0x195, 0x19b and then 0x1a0 on the next field.
     */
    public static final int icon_back_dialog = 0x7f080195;
    public static final int icon_close_dialog = 0x7f08019b;
    public static final int icon_delete_num = 0x7f0801a0;

    /**
     * This field is declared among the icon_ entries but numbered 0x7f080375, which falls between
     * webox_divider at 0x374 and webox_id_card_img_bg at 0x376. In the packed layout it decodes as
     * package 0x7f, type 0x08 and entry 0x0375, which is 885. Its position in the source has no
     * effect on its value.
     */
    public static final int webox_icon_delete_num_bmp = 0x7f080375;

    /**
     * The icon_ sequence resumes at 0x1b2 and runs without gaps to icon_pay_wo at 0x1b6.
     */
    public static final int icon_pay_cash = 0x7f0801b2;
    public static final int icon_pay_unionpay = 0x7f0801b3;
    public static final int icon_pay_way_change = 0x7f0801b4;
    public static final int icon_pay_way_ok = 0x7f0801b5;
    public static final int icon_pay_wo = 0x7f0801b6;
    /**
     * These two entries, 0x215 and 0x216, are adjacent, and the next field jumps to 0x2e8.
     */
    public static final int mtrl_tabs_default_indicator = 0x7f080215;
    public static final int navigation_empty_icon = 0x7f080216;
    /**
     * The notification backgrounds run from 0x2e8 to 0x2ee, skip 0x2ef, and continue at
     * notification_icon_background, 0x2f0.
     */
    public static final int notification_action_background = 0x7f0802e8;
    public static final int notification_bg = 0x7f0802e9;
    public static final int notification_bg_low = 0x7f0802ea;
    public static final int notification_bg_low_normal = 0x7f0802eb;
    public static final int notification_bg_low_pressed = 0x7f0802ec;
    public static final int notification_bg_normal = 0x7f0802ed;
    public static final int notification_bg_normal_pressed = 0x7f0802ee;
    public static final int notification_icon_background = 0x7f0802f0;
    public static final int notification_template_icon_bg = 0x7f0802f1;
    public static final int notification_template_icon_low_bg = 0x7f0802f2;
    public static final int notification_tile_bg = 0x7f0802f3;

    /**
     * This field continues the notification numbering at 0x2f4, even though a blank line separates
     * it and its prefix differs.
     */
    public static final int notify_panel_notification_icon_bg = 0x7f0802f4;

    /**
     * The tooltip frames, at 0x361 and 0x362, sit well past the notification block.
     */
    public static final int tooltip_frame_dark = 0x7f080361;
    public static final int tooltip_frame_light = 0x7f080362;
    /**
     * The webox_ entries span 0x36f through 0x37e, sixteen values with no gaps, but only when
     * webox_icon_delete_num_bmp, declared earlier among the icon_ fields, is counted.
     */
    public static final int webox_bg_blue_border_button = 0x7f08036f;
    public static final int webox_bg_button = 0x7f080370;
    public static final int webox_bg_circle_checked_text_view = 0x7f080371;
    public static final int webox_bg_gradient_button = 0x7f080372;
    public static final int webox_bg_paydialog_button = 0x7f080373;
    public static final int webox_divider = 0x7f080374;

    public static final int webox_id_card_img_bg = 0x7f080376;

    public static final int webox_progress_medium_holo = 0x7f080377;
    public static final int webox_selector_bg_button = 0x7f080378;
    public static final int webox_selector_keyboard = 0x7f080379;
    public static final int webox_selector_white_dianji = 0x7f08037a;
    public static final int webox_shape_toast_bg = 0x7f08037b;
    public static final int webox_switch_style = 0x7f08037c;
    public static final int webox_switch_thumb = 0x7f08037d;
    /**
     * At 0x37e this is the highest identifier in the class. Callers must spell the name exactly as
     * declared to reach the constant.
     */
    public static final int webox_switch_tradck = 0x7f08037e;
}
