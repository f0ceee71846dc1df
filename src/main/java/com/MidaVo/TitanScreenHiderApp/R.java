package com.MidaVo.TitanScreenHiderApp;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int colorAccent = 2131034159;
        public static final int colorPrimary = 2131034160;
        public static final int colorPrimaryDark = 2131034161;
        public static final int orange = 2131034298;
        public static final int transparent = 2131034324;
        public static final int white = 2131034325;

        private color() {
        }
    }

    public static final class drawable {
        public static final int app_icon = 2131165284;
        public static final int app_icon_place_holder = 2131165285;
        public static final int app_settings_icon = 2131165286;
        public static final int back_icon = 2131165289;
        public static final int battery_icon_op = 2131165290;
        public static final int battery_low_content = 2131165291;
        public static final int block_ad_icon = 2131165292;
        public static final int book_close_bg = 2131165293;
        public static final int book_close_icon = 2131165294;
        public static final int brightness_option_color_black = 2131165295;
        public static final int brightness_option_color_orange = 2131165296;
        public static final int brightness_option_color_white = 2131165297;
        public static final int brightness_option_icon_1 = 2131165298;
        public static final int brightness_option_icon_2 = 2131165299;
        public static final int brightness_option_icon_3 = 2131165300;
        public static final int brightness_option_icon_4 = 2131165301;
        public static final int brightness_option_icon_5 = 2131165302;
        public static final int brightness_option_icon_6 = 2131165303;
        public static final int brightness_option_icon_7 = 2131165304;
        public static final int brightness_option_img_1 = 2131165305;
        public static final int brightness_option_img_2 = 2131165306;
        public static final int brightness_option_img_3 = 2131165307;
        public static final int brightness_option_img_4 = 2131165308;
        public static final int brightness_seek_icon = 2131165309;
        public static final int brightness_thumb_icon = 2131165310;
        public static final int brightness_track = 2131165311;
        public static final int call_attend_button = 2131165320;
        public static final int call_bluetooth_icon = 2131165321;
        public static final int call_decline_button = 2131165322;
        public static final int call_hold_icon = 2131165323;
        public static final int call_mic_icon = 2131165324;
        public static final int call_more_icon = 2131165325;
        public static final int call_profile_pic_bg = 2131165326;
        public static final int close_feature_edit = 2131165327;
        public static final int close_icon = 2131165328;
        public static final int contact_edit_icon = 2131165329;
        public static final int contact_edit_ripple_bg = 2131165330;
        public static final int contact_profile_pic_holder = 2131165331;
        public static final int curved_pink_gradient_bg = 2131165332;
        public static final int dialog_pink_ripple_button = 2131165338;
        public static final int dummy_img_1 = 2131165339;
        public static final int dummy_img_2 = 2131165340;
        public static final int edit_feature = 2131165341;
        public static final int feature_book_icon = 2131165342;
        public static final int feature_brightness_icon = 2131165343;
        public static final int feature_card_bg = 2131165344;
        public static final int feature_close_bg = 2131165345;
        public static final int feature_close_button = 2131165346;
        public static final int feature_close_icon = 2131165347;
        public static final int feature_edit_button_bg = 2131165348;
        public static final int feature_gallery_icon = 2131165349;
        public static final int feature_icon_db = 2131165350;
        public static final int feature_launch_app_icon = 2131165351;
        public static final int feature_off_button = 2131165352;
        public static final int feature_on_button = 2131165353;
        public static final int feature_option_select_bg = 2131165354;
        public static final int feature_phone_call_icon = 2131165355;
        public static final int feature_tl_icon = 2131165356;
        public static final int gallery_dum_1 = 2131165357;
        public static final int gallery_dum_10 = 2131165358;
        public static final int gallery_dum_11 = 2131165359;
        public static final int gallery_dum_12 = 2131165360;
        public static final int gallery_dum_13 = 2131165361;
        public static final int gallery_dum_14 = 2131165362;
        public static final int gallery_dum_2 = 2131165363;
        public static final int gallery_dum_3 = 2131165364;
        public static final int gallery_dum_4 = 2131165365;
        public static final int gallery_dum_5 = 2131165366;
        public static final int gallery_dum_6 = 2131165367;
        public static final int gallery_dum_7 = 2131165368;
        public static final int gallery_dum_8 = 2131165369;
        public static final int gallery_dum_9 = 2131165370;
        public static final int incoming_call_icon = 2131165377;
        public static final int main_screen_bg = 2131165378;
        public static final int permission_denied_icon = 2131165412;
        public static final int permission_info_img = 2131165413;
        public static final int permissions_screen_dialog_bg = 2131165414;
        public static final int phone_error_content = 2131165415;
        public static final int phone_error_icon_op = 2131165416;
        public static final int phone_screen_crack_icon_op = 2131165417;
        public static final int premium_icon = 2131165418;
        public static final int screen_crack_content = 2131165419;
        public static final int screen_hide_bubble_bg = 2131165420;
        public static final int screen_hide_bubble_button = 2131165421;
        public static final int screen_hide_bubble_icon = 2131165422;
        public static final int selected_tick_icon = 2131165423;
        public static final int shield_bg_img = 2131165424;
        public static final int switch_thumb = 2131165425;
        public static final int switch_track = 2131165426;
        public static final int theme_screen_bg = 2131165429;
        public static final int white_curved_button_ripple_bg = 2131165432;

        private drawable() {
        }
    }

    public static final class font {
        public static final int gilroy_bold = 2131230720;
        public static final int gilroy_medium = 2131230721;
        public static final int gilroy_semi_bold = 2131230722;

        private font() {
        }
    }

    public static final class id {
        public static final int aafl_back = 2131296270;
        public static final int aafl_banner_container = 2131296271;
        public static final int aafl_brightness_option1 = 2131296272;
        public static final int aafl_brightness_option1_selected = 2131296273;
        public static final int aafl_brightness_option2 = 2131296274;
        public static final int aafl_brightness_option2_selected = 2131296275;
        public static final int aafl_brightness_option3 = 2131296276;
        public static final int aafl_brightness_option3_selected = 2131296277;
        public static final int aafl_brightness_option4 = 2131296278;
        public static final int aafl_brightness_option4_selected = 2131296279;
        public static final int aafl_brightness_option5 = 2131296280;
        public static final int aafl_brightness_option5_selected = 2131296281;
        public static final int aafl_brightness_option6 = 2131296282;
        public static final int aafl_brightness_option6_selected = 2131296283;
        public static final int aafl_brightness_option7 = 2131296284;
        public static final int aafl_brightness_option7_selected = 2131296285;
        public static final int aafl_fcard_brightness_activebutton = 2131296286;
        public static final int aafl_fcard_brightness_controlBar = 2131296287;
        public static final int aafl_fcard_brightness_edit = 2131296288;
        public static final int aafl_fcard_brightness_edit_icon = 2131296289;
        public static final int aafl_fcard_brightness_edit_icon_txt = 2131296290;
        public static final int aafl_fcard_brightness_icon = 2131296291;
        public static final int aafl_fcard_brightness_msg_container = 2131296292;
        public static final int aafl_fcard_brightness_options_container = 2131296293;
        public static final int aafl_fcard_la_activebutton = 2131296294;
        public static final int aafl_fcard_la_app_edit = 2131296295;
        public static final int aafl_fcard_la_app_icon = 2131296296;
        public static final int aafl_fcard_la_app_name = 2131296297;
        public static final int aafl_fcard_la_edit = 2131296298;
        public static final int aafl_fcard_la_edit_icon = 2131296299;
        public static final int aafl_fcard_la_edit_icon_txt = 2131296300;
        public static final int aafl_fcard_la_icon = 2131296301;
        public static final int aafl_fcard_la_msg_container = 2131296302;
        public static final int aafl_fcard_la_options_container = 2131296303;
        public static final int aafl_fcard_la_profile_icon_container = 2131296304;
        public static final int aafl_fcard_pc_activebutton = 2131296305;
        public static final int aafl_fcard_pc_edit = 2131296306;
        public static final int aafl_fcard_pc_edit_icon = 2131296307;
        public static final int aafl_fcard_pc_edit_icon_txt = 2131296308;
        public static final int aafl_fcard_pc_icon = 2131296309;
        public static final int aafl_fcard_pc_info_container = 2131296310;
        public static final int aafl_fcard_pc_msg_container = 2131296311;
        public static final int aafl_fcard_pc_options_container = 2131296312;
        public static final int aafl_fcard_pc_profile_edit_contact = 2131296313;
        public static final int aafl_fcard_pc_profile_icon = 2131296314;
        public static final int aafl_fcard_pc_profile_icon_container = 2131296315;
        public static final int aafl_fcard_pc_profile_name = 2131296316;
        public static final int aafl_fcard_pc_profile_number = 2131296317;
        public static final int aafl_fcard_pc_ringtone = 2131296318;
        public static final int aafl_feature_brightness_button = 2131296319;
        public static final int aafl_feature_la_button = 2131296320;
        public static final int aafl_feature_pc_button = 2131296321;
        public static final int aasl_back = 2131296322;
        public static final int ad2bl_icon = 2131296380;
        public static final int ad2bl_left_action = 2131296381;
        public static final int ad2bl_msg = 2131296382;
        public static final int ad2bl_right_action = 2131296383;
        public static final int ad2bl_space = 2131296384;
        public static final int ad2bl_title = 2131296385;
        public static final int amml_advanced_button = 2131296392;
        public static final int amml_banner_container = 2131296393;
        public static final int amml_default_blank_status = 2131296394;
        public static final int amml_fcard_book_activebutton = 2131296395;
        public static final int amml_fcard_book_gap_switch = 2131296396;
        public static final int amml_fcard_book_icon = 2131296397;
        public static final int amml_fcard_book_msg_container = 2131296398;
        public static final int amml_fcard_db_activebutton = 2131296399;
        public static final int amml_fcard_db_edit = 2131296400;
        public static final int amml_fcard_db_edit_icon = 2131296401;
        public static final int amml_fcard_db_icon = 2131296402;
        public static final int amml_fcard_db_msg_container = 2131296403;
        public static final int amml_fcard_gallery_activebutton = 2131296404;
        public static final int amml_fcard_gallery_icon = 2131296405;
        public static final int amml_fcard_gallery_msg_container = 2131296406;
        public static final int amml_fcard_tl_activebutton = 2131296407;
        public static final int amml_fcard_tl_icon = 2131296408;
        public static final int amml_fcard_tl_msg_container = 2131296409;
        public static final int amml_feature_book_button = 2131296410;
        public static final int amml_feature_db_button = 2131296411;
        public static final int amml_feature_gallery_button = 2131296412;
        public static final int amml_feature_touchlock_button = 2131296413;
        public static final int amml_header = 2131296414;
        public static final int amml_pro_app = 2131296415;
        public static final int apl_back = 2131296420;
        public static final int apl_continue = 2131296421;
        public static final int apl_header = 2131296422;
        public static final int apl_infographic_holder = 2131296423;
        public static final int app_rack_button = 2131296424;
        public static final int app_rack_icon = 2131296425;
        public static final int app_rack_name = 2131296426;
        public static final int assl_app_icon = 2131296429;
        public static final int assl_icon_con = 2131296430;
        public static final int bc_seek = 2131296438;
        public static final int bc_seekBar = 2131296439;
        public static final int bsel_back = 2131296449;
        public static final int bsel_bottom_area = 2131296450;
        public static final int bsel_bottom_title = 2131296451;
        public static final int bsel_content_image = 2131296452;
        public static final int bsel_header_area = 2131296453;
        public static final int bsel_op_button_0 = 2131296454;
        public static final int bsel_op_button_1 = 2131296455;
        public static final int bsel_op_button_2 = 2131296456;
        public static final int bsel_op_button_3 = 2131296457;
        public static final int bsel_op_selection_0 = 2131296458;
        public static final int bsel_op_selection_1 = 2131296459;
        public static final int bsel_op_selection_2 = 2131296460;
        public static final int bsel_op_selection_3 = 2131296461;
        public static final int bsel_phone_screen_container = 2131296462;
        public static final int eal_apps_childs_container = 2131296535;
        public static final int hfb_img = 2131296579;
        public static final int hfb_layout = 2131296580;
        public static final int hfdl_pic_holder = 2131296581;
        public static final int hfpc_attend_call = 2131296582;
        public static final int hfpc_bottom_container = 2131296583;
        public static final int hfpc_call_status = 2131296584;
        public static final int hfpc_contact_name = 2131296585;
        public static final int hfpc_contact_number = 2131296586;
        public static final int hfpc_contact_timer = 2131296587;
        public static final int hfpc_decline_incoming = 2131296588;
        public static final int hfpc_decline_ongoing = 2131296589;
        public static final int hfpc_header_container = 2131296590;
        public static final int hfpc_incoming_call_icon = 2131296591;
        public static final int hfpc_main_action_container = 2131296592;
        public static final int hfpc_profile_icon = 2131296593;
        public static final int hfpc_profile_icon_bg = 2131296594;
        public static final int hfpc_tools_container = 2131296595;
        public static final int hfpc_total_content_container = 2131296596;
        public static final int hsb_exit = 2131296602;
        public static final int hsb_gap_1 = 2131296603;
        public static final int hsb_gap_2 = 2131296604;
        public static final int hsb_gap_3 = 2131296605;
        public static final int hsb_overall_container = 2131296606;
        public static final int hsb_v1 = 2131296607;
        public static final int hsb_v10 = 2131296608;
        public static final int hsb_v2 = 2131296609;
        public static final int hsb_v3 = 2131296610;
        public static final int hsb_v4 = 2131296611;
        public static final int hsb_v5 = 2131296612;
        public static final int hsb_v6 = 2131296613;
        public static final int hsb_v7 = 2131296614;
        public static final int hsb_v8 = 2131296615;
        public static final int hsb_v9 = 2131296616;
        public static final int imghide = 2131296623;
        public static final int masked = 2131296643;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_advanced_features = 2131492892;
        public static final int activity_app_selection_layout = 2131492893;
        public static final int activity_main_menu = 2131492894;
        public static final int activity_permission = 2131492895;
        public static final int activity_splash_screen = 2131492896;
        public static final int alert_dialog_2_button = 2131492897;
        public static final int app_rack = 2131492898;
        public static final int blank_screen_edit_layout = 2131492899;
        public static final int brightness_controler = 2131492900;
        public static final int bubble_layout = 2131492901;
        public static final int bubble_trash_layout = 2131492902;
        public static final int hide_feature_book = 2131492920;
        public static final int hide_feature_brightness = 2131492921;
        public static final int hide_feature_default_blank = 2131492922;
        public static final int hide_feature_phone_call = 2131492923;
        public static final int hide_feature_touch_lock = 2131492924;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689500;
        public static final int version_number = 2131689579;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertDialogStyle = 2131755010;
        public static final int AppTheme = 2131755017;

        private style() {
        }
    }

    public static final class xml {
        public static final int data_extraction_rules = 2131886080;
        public static final int network_security_config = 2131886081;

        private xml() {
        }
    }
}
