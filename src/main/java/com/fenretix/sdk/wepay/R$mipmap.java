/*
 * Holds integer identifiers for this package's Android mipmap image resources, one public static
 * final int per image name, in alphabetical order with rising values. It uses the same two-way
 * scheme as the layout ids. Most fields are constant variables initialized in place, while
 * eighteen names, from anquan to webox_ic_back_white, are blank finals whose values the static
 * block supplies during class initialization. Code reading a constant field gets the value
 * inlined, whereas reading a blank one loads this class first.
 */
package com.fenretix.sdk.wepay;

/**
 * Only static int fields appear, so the class works purely as a namespace of ids reached through
 * its name.
 */
public final class R$mipmap {

    static {
        // Each assignment here sets a blank final declared further down exactly once. Dropping one
        // leaves that field unassigned and stops compilation, and a second assignment to the same
        // name is rejected too. The order of these lines has no effect, since no line reads
        // another field.
        anquan = 2131689476;
        anquan2 = 2131689477;
        camera_flash_off = 2131689484;
        camera_flash_on = 2131689485;
        ic_bg1 = 2131689550;
        ic_bg2 = 2131689551;
        ic_bg3 = 2131689552;
        ic_black_close = 2131689553;
        ic_card = 2131689560;
        ic_check = 2131689561;
        ic_fail = 2131689577;
        ic_not_pass = 2131689593;
        ic_period_of_validity_tip_dialog = 2131689596;
        ic_security_code_tip_dialog = 2131689603;
        ic_success = 2131689605;
        ic_uncheck = 2131689608;
        webox_ic_back_black = 2131689683;
        webox_ic_back_white = 2131689684;
    }

    /**
     * Blank final set to 2131689476 by the static block, so it is not a constant expression and
     * cannot be a switch case label. Its neighbour anquan2 follows at 2131689477.
     */
    public static final int anquan;
    public static final int anquan2;
    /**
     * Initialized in place, so it is a constant variable that is ready before the static block
     * runs. Ids jump here from 2131689477 to 2131689481, so neighbouring names are not always one
     * id apart.
     */
    public static final int camera_close = 2131689481;
    public static final int camera_company = 2131689482;
    public static final int camera_company_landscape = 2131689483;
    public static final int camera_flash_off;
    public static final int camera_flash_on;
    public static final int camera_idcard_back = 2131689486;
    public static final int camera_idcard_front = 2131689487;
    public static final int camera_result_cancel = 2131689488;
    public static final int camera_result_ok = 2131689489;
    public static final int camera_take = 2131689490;
    public static final int dialog_checkpwd_ic = 2131689502;
    public static final int htjc_btn_start = 2131689526;
    public static final int htjc_fail = 2131689527;
    public static final int htjc_ic_launcher = 2131689528;
    public static final int htjc_img = 2131689529;
    public static final int htjc_main_dcim = 2131689530;
    public static final int htjc_main_dcim_hover = 2131689531;
    public static final int htjc_main_face = 2131689532;
    public static final int htjc_main_face_frame = 2131689533;
    public static final int htjc_main_glasses = 2131689534;
    public static final int htjc_main_start = 2131689535;
    public static final int htjc_main_start_bak = 2131689536;
    public static final int htjc_main_start_hover = 2131689537;
    public static final int htjc_main_start_hover_bak = 2131689538;
    public static final int htjc_main_sun = 2131689539;
    public static final int htjc_success = 2131689540;
    public static final int ic_about = 2131689541;
    public static final int ic_add = 2131689542;
    public static final int ic_arrow = 2131689543;
    public static final int ic_arrow_next = 2131689545;
    public static final int ic_auth = 2131689546;
    public static final int ic_back_white = 2131689548;
    public static final int ic_bank_card = 2131689549;
    /**
     * ic_bg1, ic_bg2 and ic_bg3 take 2131689550 to 2131689552 from the static block. They sit
     * between the constant ic_bank_card at 2131689549 and the blank ic_black_close at 2131689553,
     * so blank and constant fields share one numbering sequence.
     */
    public static final int ic_bg1;
    public static final int ic_bg2;
    public static final int ic_bg3;
    public static final int ic_black_close;
    public static final int ic_camera_left_bottom = 2131689556;
    public static final int ic_camera_left_top = 2131689557;
    public static final int ic_camera_right_bottom = 2131689558;
    public static final int ic_camera_right_top = 2131689559;
    public static final int ic_card;
    public static final int ic_check;
    public static final int ic_check_network = 2131689562;
    public static final int ic_circle = 2131689563;
    public static final int ic_close = 2131689564;
    public static final int ic_credit_shenfenzhengbeimian = 2131689566;
    public static final int ic_credit_shenfenzhengzhengmian = 2131689567;
    public static final int ic_dialog_face_result_1 = 2131689568;
    public static final int ic_dialog_face_result_2 = 2131689569;
    public static final int ic_edit_clear = 2131689570;
    public static final int ic_elliptic = 2131689571;
    public static final int ic_error = 2131689572;
    public static final int ic_eye_close = 2131689573;
    public static final int ic_eye_open = 2131689574;
    public static final int ic_face = 2131689575;
    public static final int ic_face_pepole = 2131689576;
    public static final int ic_fail;
    public static final int ic_flash_off_white = 2131689578;
    public static final int ic_flash_on_white = 2131689579;
    public static final int ic_home_btn_scan = 2131689580;
    public static final int ic_home_header_bg = 2131689581;
    public static final int ic_home_split_line = 2131689582;
    public static final int ic_icon = 2131689583;
    public static final int ic_launcher = 2131689585;
    public static final int ic_launcher_round = 2131689586;
    public static final int ic_light = 2131689587;
    public static final int ic_loan_credit_shanchutupian = 2131689588;
    public static final int ic_logo = 2131689589;
    public static final int ic_mark = 2131689590;
    public static final int ic_no_card = 2131689591;
    public static final int ic_no_transition = 2131689592;
    public static final int ic_not_pass;
    public static final int ic_payment_code = 2131689594;
    public static final int ic_period_of_validity_tip = 2131689595;
    /**
     * Blank final (2131689596) directly after the constant ic_period_of_validity_tip (2131689595).
     * The two names differ only by a suffix and hold distinct ids, so each must be referenced by
     * its exact name.
     */
    public static final int ic_period_of_validity_tip_dialog;
    public static final int ic_phone = 2131689597;
    public static final int ic_photo = 2131689598;
    public static final int ic_receiving_side = 2131689599;
    public static final int ic_review = 2131689600;
    public static final int ic_scan_pay_code = 2131689601;
    public static final int ic_sectry = 2131689602;
    public static final int ic_security_code_tip_dialog;
    public static final int ic_selected = 2131689604;
    public static final int ic_success;
    public static final int ic_transition = 2131689607;
    public static final int ic_uncheck;
    public static final int ic_update = 2131689609;
    public static final int ic_upload = 2131689610;
    public static final int ic_waring = 2131689611;
    public static final int icon_positive = 2131689617;
    public static final int icon_reverse = 2131689618;
    public static final int spinner_48_inner_holo = 2131689659;
    public static final int spinner_48_outer_holo = 2131689660;
    public static final int switch_thumb = 2131689661;
    public static final int switch_track_off = 2131689662;
    public static final int switch_track_on = 2131689663;
    public static final int webox_dialog_face_bg = 2131689682;
    public static final int webox_ic_back_black;
    public static final int webox_ic_back_white;
    public static final int webox_ic_dotted_line = 2131689685;
    public static final int webox_ic_duanxin = 2131689686;
    public static final int webox_ic_id_card_add = 2131689687;
    public static final int webox_ic_id_card_national_emblem_bg = 2131689688;
    public static final int webox_ic_id_card_portrait_bg = 2131689689;
    public static final int webox_ic_id_card_result_ok = 2131689690;
    public static final int webox_ic_shenfen = 2131689691;
    public static final int webox_scan_bankcard = 2131689692;
    public static final int xiayibu = 2131689693;
    /**
     * Last and highest mipmap id, 2131689694, one above xiayibu at 2131689693.
     */
    public static final int yue1 = 2131689694;
}
