package org.pelsavex.droid.twa;

public final class R {
    public static final class array {
        public static final int pref_orientation_list = 2131165184;
        public static final int pref_orientation_val = 2131165185;
        public static final int pref_sort_mode_list = 2131165186;
        public static final int pref_sort_mode_val = 2131165187;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int scopeUris = 2130771976;
    }

    public static final class color {
        public static final int black = 2131296256;
        public static final int blue = 2131296257;
        public static final int common_google_signin_btn_text_dark = 2131296286;
        public static final int common_google_signin_btn_text_dark_default = 2131296258;
        public static final int common_google_signin_btn_text_dark_disabled = 2131296259;
        public static final int common_google_signin_btn_text_dark_focused = 2131296260;
        public static final int common_google_signin_btn_text_dark_pressed = 2131296261;
        public static final int common_google_signin_btn_text_light = 2131296287;
        public static final int common_google_signin_btn_text_light_default = 2131296262;
        public static final int common_google_signin_btn_text_light_disabled = 2131296263;
        public static final int common_google_signin_btn_text_light_focused = 2131296264;
        public static final int common_google_signin_btn_text_light_pressed = 2131296265;
        public static final int common_plus_signin_btn_text_dark = 2131296288;
        public static final int common_plus_signin_btn_text_dark_default = 2131296266;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131296267;
        public static final int common_plus_signin_btn_text_dark_focused = 2131296268;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131296269;
        public static final int common_plus_signin_btn_text_light = 2131296289;
        public static final int common_plus_signin_btn_text_light_default = 2131296270;
        public static final int common_plus_signin_btn_text_light_disabled = 2131296271;
        public static final int common_plus_signin_btn_text_light_focused = 2131296272;
        public static final int common_plus_signin_btn_text_light_pressed = 2131296273;
        public static final int darker_blue = 2131296274;
        public static final int darker_gray = 2131296275;
        public static final int darker_orange = 2131296276;
        public static final int gray = 2131296277;
        public static final int green = 2131296278;
        public static final int light_blue = 2131296279;
        public static final int light_green = 2131296280;
        public static final int orange = 2131296281;
        public static final int red = 2131296282;
        public static final int star_blue = 2131296283;
        public static final int white = 2131296284;
        public static final int yellow = 2131296285;
    }

    public static final class drawable {
        public static final int bar_gray = 2130837504;
        public static final int bar_green = 2130837505;
        public static final int border = 2130837506;
        public static final int common_full_open_on_phone = 2130837507;
        public static final int common_google_signin_btn_icon_dark = 2130837508;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837509;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837510;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837511;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837512;
        public static final int common_google_signin_btn_icon_light = 2130837513;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837514;
        public static final int common_google_signin_btn_icon_light_focused = 2130837515;
        public static final int common_google_signin_btn_icon_light_normal = 2130837516;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837517;
        public static final int common_google_signin_btn_text_dark = 2130837518;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837519;
        public static final int common_google_signin_btn_text_dark_focused = 2130837520;
        public static final int common_google_signin_btn_text_dark_normal = 2130837521;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837522;
        public static final int common_google_signin_btn_text_light = 2130837523;
        public static final int common_google_signin_btn_text_light_disabled = 2130837524;
        public static final int common_google_signin_btn_text_light_focused = 2130837525;
        public static final int common_google_signin_btn_text_light_normal = 2130837526;
        public static final int common_google_signin_btn_text_light_pressed = 2130837527;
        public static final int common_ic_googleplayservices = 2130837528;
        public static final int common_plus_signin_btn_icon_dark = 2130837529;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837530;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837531;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837532;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837533;
        public static final int common_plus_signin_btn_icon_light = 2130837534;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837535;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837536;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837537;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837538;
        public static final int common_plus_signin_btn_text_dark = 2130837539;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837540;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837541;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837542;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837543;
        public static final int common_plus_signin_btn_text_light = 2130837544;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837545;
        public static final int common_plus_signin_btn_text_light_focused = 2130837546;
        public static final int common_plus_signin_btn_text_light_normal = 2130837547;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837548;
        public static final int gray = 2130837549;
        public static final int ic_launcher = 2130837550;
        public static final int item_background = 2130837551;
        public static final int item_background_overlapping = 2130837552;
        public static final int item_background_starred = 2130837553;
        public static final int red = 2130837554;
        public static final int signal0 = 2130837555;
        public static final int signal1 = 2130837556;
        public static final int signal2 = 2130837557;
        public static final int signal3 = 2130837558;
        public static final int signal4 = 2130837559;
        public static final int signal5 = 2130837560;
        public static final int star = 2130837561;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
    }

    public static final class id {
        public static final int adjust_height = 2131558400;
        public static final int adjust_width = 2131558401;
        public static final int auto = 2131558406;
        public static final int channels1 = 2131558419;
        public static final int channels2 = 2131558421;
        public static final int channels2b = 2131558422;
        public static final int cm1_optimize = 2131558445;
        public static final int dark = 2131558407;
        public static final int history = 2131558410;
        public static final int historyAdControl = 2131558409;
        public static final int icon_only = 2131558403;
        public static final int item_band = 2131558438;
        public static final int item_bssid = 2131558429;
        public static final int item_channel = 2131558433;
        public static final int item_channel_block = 2131558436;
        public static final int item_channel_label = 2131558432;
        public static final int item_layoutPower = 2131558437;
        public static final int item_marker = 2131558427;
        public static final int item_power = 2131558424;
        public static final int item_rate = 2131558430;
        public static final int item_rate_label = 2131558431;
        public static final int item_rating = 2131558439;
        public static final int item_right = 2131558423;
        public static final int item_security = 2131558434;
        public static final int item_ssid = 2131558428;
        public static final int item_strength = 2131558425;
        public static final int item_strength_label = 2131558426;
        public static final int item_vendor = 2131558435;
        public static final int light = 2131558408;
        public static final int mainChannels = 2131558442;
        public static final int mainHistory = 2131558443;
        public static final int mainNetworksList = 2131558441;
        public static final int mainViewpager = 2131558444;
        public static final int mainmenu_buypro = 2131558449;
        public static final int mainmenu_community = 2131558448;
        public static final int mainmenu_exit = 2131558450;
        public static final int mainmenu_screenshot = 2131558446;
        public static final int mainmenu_settings = 2131558447;
        public static final int none = 2131558402;
        public static final int ratingAdControl = 2131558412;
        public static final int rating_header = 2131558413;
        public static final int rating_list = 2131558414;
        public static final int root = 2131558440;
        public static final int savedNetworkList = 2131558415;
        public static final int scanAdControl = 2131558416;
        public static final int scan_list = 2131558417;
        public static final int spectrum1AdControl = 2131558418;
        public static final int spectrum2AdControl = 2131558420;
        public static final int standard = 2131558404;
        public static final int textView1 = 2131558411;
        public static final int wide = 2131558405;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361792;
    }

    public static final class layout {
        public static final int fragment_analyzer_history = 2130903040;
        public static final int fragment_map = 2130903041;
        public static final int fragment_rating_list = 2130903042;
        public static final int fragment_saved_list = 2130903043;
        public static final int fragment_scan_list = 2130903044;
        public static final int fragment_spectrum1_analyzer = 2130903045;
        public static final int fragment_spectrum2_analyzer = 2130903046;
        public static final int item = 2130903047;
        public static final int item_old = 2130903048;
        public static final int item_rating = 2130903049;
        public static final int main = 2130903050;
        public static final int main_flipper = 2130903051;
    }

    public static final class menu {
        public static final int context_menu = 2131492864;
        public static final int main_menu = 2131492865;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131034112;
        public static final int oui = 2131034113;
    }

    public static final class string {
        public static final int accept = 2131099648;
        public static final int app_name = 2131099685;
        public static final int band_1 = 2131099686;
        public static final int band_2 = 2131099687;
        public static final int banner_ad_unit_id = 2131099731;
        public static final int banner_pub_id = 2131099732;
        public static final int btn_no = 2131099688;
        public static final int btn_yes = 2131099689;
        public static final int cap_band = 2131099690;
        public static final int cap_channel = 2131099691;
        public static final int cap_score = 2131099692;
        public static final int cm_optimize = 2131099693;
        public static final int common_google_play_services_api_unavailable_text = 2131099649;
        public static final int common_google_play_services_enable_button = 2131099650;
        public static final int common_google_play_services_enable_text = 2131099651;
        public static final int common_google_play_services_enable_title = 2131099652;
        public static final int common_google_play_services_install_button = 2131099653;
        public static final int common_google_play_services_install_text_phone = 2131099654;
        public static final int common_google_play_services_install_text_tablet = 2131099655;
        public static final int common_google_play_services_install_title = 2131099656;
        public static final int common_google_play_services_invalid_account_text = 2131099657;
        public static final int common_google_play_services_invalid_account_title = 2131099658;
        public static final int common_google_play_services_network_error_text = 2131099659;
        public static final int common_google_play_services_network_error_title = 2131099660;
        public static final int common_google_play_services_notification_ticker = 2131099661;
        public static final int common_google_play_services_resolution_required_text = 2131099662;
        public static final int common_google_play_services_resolution_required_title = 2131099663;
        public static final int common_google_play_services_restricted_profile_text = 2131099664;
        public static final int common_google_play_services_restricted_profile_title = 2131099665;
        public static final int common_google_play_services_sign_in_failed_text = 2131099666;
        public static final int common_google_play_services_sign_in_failed_title = 2131099667;
        public static final int common_google_play_services_unknown_issue = 2131099668;
        public static final int common_google_play_services_unsupported_text = 2131099669;
        public static final int common_google_play_services_unsupported_title = 2131099670;
        public static final int common_google_play_services_update_button = 2131099671;
        public static final int common_google_play_services_update_text = 2131099672;
        public static final int common_google_play_services_update_title = 2131099673;
        public static final int common_google_play_services_updating_text = 2131099674;
        public static final int common_google_play_services_updating_title = 2131099675;
        public static final int common_google_play_services_wear_update_text = 2131099676;
        public static final int common_open_on_phone = 2131099677;
        public static final int common_signin_button_text = 2131099678;
        public static final int common_signin_button_text_long = 2131099679;
        public static final int create_calendar_message = 2131099680;
        public static final int create_calendar_title = 2131099681;
        public static final int db_updated = 2131099694;
        public static final int db_uptodate = 2131099695;
        public static final int decline = 2131099682;
        public static final int imgdesc_signal_strength = 2131099696;
        public static final int item_bssid = 2131099697;
        public static final int item_channel = 2131099698;
        public static final int item_dbm = 2131099699;
        public static final int item_frequency = 2131099700;
        public static final int item_marker = 2131099701;
        public static final int item_security = 2131099702;
        public static final int item_security_open = 2131099703;
        public static final int item_ssid = 2131099704;
        public static final int item_vendor = 2131099705;
        public static final int menu_buyfull = 2131099706;
        public static final int menu_community = 2131099707;
        public static final int menu_exit = 2131099708;
        public static final int menu_screenshot = 2131099709;
        public static final int menu_settings = 2131099710;
        public static final int pref_do_not_lock = 2131099711;
        public static final int pref_do_not_lock_sum = 2131099712;
        public static final int pref_grp_device = 2131099713;
        public static final int pref_grp_list = 2131099714;
        public static final int pref_orientation = 2131099715;
        public static final int pref_orientation_sum = 2131099716;
        public static final int pref_show_security = 2131099717;
        public static final int pref_show_security_sum = 2131099718;
        public static final int pref_show_vendor = 2131099719;
        public static final int pref_show_vendor_sum = 2131099720;
        public static final int pref_sort_descending = 2131099721;
        public static final int pref_sort_descending_sum = 2131099722;
        public static final int pref_sort_ignore_case = 2131099723;
        public static final int pref_sort_ignore_case_sum = 2131099724;
        public static final int pref_sort_mode = 2131099725;
        public static final int pref_sort_mode_sum = 2131099726;
        public static final int pref_title = 2131099727;
        public static final int store_picture_message = 2131099683;
        public static final int store_picture_title = 2131099684;
        public static final int warn_free_star = 2131099728;
        public static final int warn_full_feature_only = 2131099729;
        public static final int wifi_offline = 2131099730;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;
        public static final int Item = 2131427330;
        public static final int ItemTitle = 2131427331;
        public static final int Theme_IAPTheme = 2131427332;
        public static final int textAppearanceSmall = 2131427333;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {2130771971, 2130771972, 2130771973};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {2130771974, 2130771975, 2130771976};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class xml {
        public static final int app_tracker = 2130968576;
        public static final int preferences = 2130968577;
    }
}
