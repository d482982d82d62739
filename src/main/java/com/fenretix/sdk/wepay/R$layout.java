/*
 * Holds integer identifiers for this package's Android layout resources, one public static final
 * int per layout name, listed alphabetically with values that rise in the same order. Most fields
 * get their value in their own declaration, which makes them constant variables whose values are
 * inlined wherever they are used. A named subset is declared blank and assigned in the static
 * block instead, so code reading those fields fetches the values from this class at run time,
 * after it initializes.
 */
package com.fenretix.sdk.wepay;

/**
 * Only static fields are declared, so callers reach every member through the class name, and the
 * final modifier stops anyone subclassing it.
 */
public final class R$layout {

    static {
        // The static block runs once, during class initialization, and must assign each blank
        // final field below exactly once; leaving one out or assigning one twice fails
        // compilation. Assigning by simple name before the declaration is allowed, but reading one
        // of these fields here before its declaration would be an illegal forward reference.
        common_activity_liveness_silent = 2131558542;
        common_activity_liveness_silent_dialog2 = 2131558544;
        webox_activity_add_bank = 2131558967;
        webox_activity_auth_image_source = 2131558968;
        webox_activity_authentication = 2131558969;
        webox_activity_authentication_phone = 2131558970;
        webox_activity_bank_card = 2131558971;
        webox_activity_camera = 2131558972;
        webox_activity_certificate = 2131558973;
        webox_activity_check_pwd = 2131558974;
        webox_activity_face = 2131558975;
        webox_activity_find_password = 2131558976;
        webox_activity_h5 = 2131558977;
        // Ids are not contiguous: webox_activity_h5 holds 2131558977, the constants
        // webox_activity_htc and webox_activity_phone take 2131558978 and 2131558979, and this
        // assignment takes 2131558980, while no name here uses 2131558981 before
        // webox_activity_set_pwd at 2131558982. Never derive one id from another by arithmetic.
        webox_activity_result = 2131558980;
        webox_activity_set_pwd = 2131558982;
        webox_activity_upload_id_card = 2131558983;
        webox_activity_upload_id_card_result = 2131558984;
        webox_activity_user_info = 2131558985;
        webox_activity_webox_setting = 2131558986;
        webox_crop_image_view = 2131558987;
        webox_dialog_check_pwd = 2131558988;
        webox_dialog_choose_card = 2131558989;
        webox_dialog_common_loading = 2131558991;
        webox_dialog_credit_cvv_tip = 2131558992;
        webox_dialog_face_result = 2131558993;
        webox_dialog_message = 2131558995;
        webox_dialog_pay = 2131558996;
        webox_dialog_status = 2131558999;
        webox_dialog_sub = 2131559000;
        webox_fragment_bottom_button = 2131559002;
        webox_fragment_result_page = 2131559003;
        webox_fragment_start_page = 2131559004;
        webox_griditem_keyboard = 2131559005;
        webox_item_card_rl = 2131559006;
        webox_item_choose_card_rl = 2131559007;
        webox_layout_keyboard = 2131559008;
        webox_layout_message = 2131559009;
        webox_layout_password_input = 2131559010;
        webox_pull_loadmore_layout = 2131559011;
        webox_staggered_recycler_view_item = 2131559015;
    }

    /**
     * Constant fields like this one are initialized before the static block runs, so their values
     * are visible even during class initialization. Classes that inline a changed value only see
     * it once they are recompiled.
     */
    public static final int abc_action_bar_title_item = 2131558403;
    public static final int abc_action_bar_up_container = 2131558404;
    public static final int abc_action_menu_item_layout = 2131558405;
    public static final int abc_action_menu_layout = 2131558406;
    public static final int abc_action_mode_bar = 2131558407;
    public static final int abc_action_mode_close_item_material = 2131558408;
    public static final int abc_activity_chooser_view = 2131558409;
    public static final int abc_activity_chooser_view_list_item = 2131558410;
    public static final int abc_alert_dialog_button_bar_material = 2131558411;
    public static final int abc_alert_dialog_material = 2131558412;
    public static final int abc_alert_dialog_title_material = 2131558413;
    public static final int abc_cascading_menu_item_layout = 2131558414;
    public static final int abc_dialog_title_material = 2131558415;
    public static final int abc_expanded_menu_layout = 2131558416;
    public static final int abc_list_menu_item_checkbox = 2131558417;
    public static final int abc_list_menu_item_icon = 2131558418;
    public static final int abc_list_menu_item_layout = 2131558419;
    public static final int abc_list_menu_item_radio = 2131558420;
    public static final int abc_popup_menu_header_item_layout = 2131558421;
    public static final int abc_popup_menu_item_layout = 2131558422;
    public static final int abc_screen_content_include = 2131558423;
    public static final int abc_screen_simple = 2131558424;
    public static final int abc_screen_simple_overlay_action_mode = 2131558425;
    public static final int abc_screen_toolbar = 2131558426;
    public static final int abc_search_dropdown_item_icons_2line = 2131558427;
    public static final int abc_search_view = 2131558428;
    public static final int abc_select_dialog_material = 2131558429;
    public static final int abc_tooltip = 2131558430;
    /**
     * Blank final whose value, 2131558542, comes from the static block, so it is not a constant
     * expression and cannot serve as a switch case label, unlike its neighbour
     * common_activity_liveness_silent_dialog.
     */
    public static final int common_activity_liveness_silent;
    /**
     * Sits numerically between its two blank-final neighbours (2131558542 and 2131558544), so the
     * split between declaration-assigned and block-assigned fields follows no id range.
     */
    public static final int common_activity_liveness_silent_dialog = 2131558543;
    public static final int common_activity_liveness_silent_dialog2;
    public static final int design_bottom_navigation_item = 2131558549;
    public static final int design_bottom_sheet_dialog = 2131558550;
    public static final int design_layout_snackbar = 2131558551;
    public static final int design_layout_snackbar_include = 2131558552;
    public static final int design_layout_tab_icon = 2131558553;
    public static final int design_layout_tab_text = 2131558554;
    public static final int design_menu_item_action_area = 2131558555;
    public static final int design_navigation_item = 2131558556;
    public static final int design_navigation_item_header = 2131558557;
    public static final int design_navigation_item_separator = 2131558558;
    public static final int design_navigation_item_subheader = 2131558559;
    public static final int design_navigation_menu = 2131558560;
    public static final int design_navigation_menu_item = 2131558561;
    public static final int htjc_activity_fail = 2131558596;
    public static final int htjc_activity_livedetect = 2131558597;
    public static final int htjc_activity_success = 2131558598;
    public static final int htjc_countdown_dialog = 2131558599;
    public static final int htjc_friendlytip_dialog = 2131558600;
    public static final int htjc_resume_dialog = 2131558601;
    public static final int htjc_view_null = 2131558602;
    public static final int mtrl_layout_snackbar = 2131558712;
    public static final int mtrl_layout_snackbar_include = 2131558713;
    public static final int notification_action = 2131558868;
    public static final int notification_action_tombstone = 2131558869;
    public static final int notification_template_custom_big = 2131558876;
    public static final int notification_template_icon_group = 2131558877;
    public static final int notification_template_part_chronometer = 2131558881;
    public static final int notification_template_part_time = 2131558882;
    public static final int select_dialog_item_material = 2131558916;
    public static final int select_dialog_multichoice_material = 2131558917;
    public static final int select_dialog_singlechoice_material = 2131558918;
    public static final int support_simple_spinner_dropdown_item = 2131558933;
    /**
     * From here on the webox names are mostly blank finals, and each must keep a matching
     * assignment in the static block; renaming one means renaming both the declaration and its
     * assignment.
     */
    public static final int webox_activity_add_bank;
    public static final int webox_activity_auth_image_source;
    public static final int webox_activity_authentication;
    public static final int webox_activity_authentication_phone;
    public static final int webox_activity_bank_card;
    public static final int webox_activity_camera;
    public static final int webox_activity_certificate;
    public static final int webox_activity_check_pwd;
    public static final int webox_activity_face;
    public static final int webox_activity_find_password;
    public static final int webox_activity_h5;
    /**
     * Declared as a constant, although its neighbours webox_activity_h5 and webox_activity_result
     * are blank. Reading this field does not initialize R$layout, while reading either neighbour
     * does.
     */
    public static final int webox_activity_htc = 2131558978;
    public static final int webox_activity_phone = 2131558979;
    public static final int webox_activity_result;
    public static final int webox_activity_set_pwd;
    public static final int webox_activity_upload_id_card;
    public static final int webox_activity_upload_id_card_result;
    public static final int webox_activity_user_info;
    public static final int webox_activity_webox_setting;
    public static final int webox_crop_image_view;
    public static final int webox_dialog_check_pwd;
    public static final int webox_dialog_choose_card;
    public static final int webox_dialog_choose_image = 2131558990;
    public static final int webox_dialog_common_loading;
    public static final int webox_dialog_credit_cvv_tip;
    public static final int webox_dialog_face_result;
    public static final int webox_dialog_keyboard = 2131558994;
    public static final int webox_dialog_message;
    public static final int webox_dialog_pay;
    public static final int webox_dialog_pay_pwd = 2131558997;
    public static final int webox_dialog_pay_way_select = 2131558998;
    public static final int webox_dialog_status;
    public static final int webox_dialog_sub;
    public static final int webox_dialog_update = 2131559001;
    public static final int webox_fragment_bottom_button;
    public static final int webox_fragment_result_page;
    public static final int webox_fragment_start_page;
    public static final int webox_griditem_keyboard;
    public static final int webox_item_card_rl;
    public static final int webox_item_choose_card_rl;
    public static final int webox_layout_keyboard;
    public static final int webox_layout_message;
    public static final int webox_layout_password_input;
    public static final int webox_pull_loadmore_layout;
    public static final int webox_pull_to_refresh_header = 2131559012;
    public static final int webox_rl_more_foot = 2131559013;
    public static final int webox_staggered_recycler_view_item;
    /**
     * Last and highest id in the class, 2131559016, which is two above
     * webox_staggered_recycler_view_item at 2131559015. No name here uses 2131559014.
     */
    public static final int webox_toolbar = 2131559016;
}
