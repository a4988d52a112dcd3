/*
 * Integer identifiers for string resources, for use wherever a string resource id is needed, such
 * as the rate dialog's description. All fields are static final ints, so each is a compile-time
 * constant.
 */
package app.common;

import com.galsarix.doteenpanchpluslite.R;

public final class StringIds {
    /**
     * This is the only field taken from the generated R class. It is read with getString and used
     * as a format pattern with one app-name argument.
     */
    public static final int DescRateUs = R.string.DescRateUs;

    /**
     * From here on every field is a fixed literal, not a reference to R, so these values stay as
     * written here whatever the resource table holds.
     */
    public static final int s1 = 2131492913;

    public static final int s2 = 2131492914;

    public static final int s3 = 2131492915;

    public static final int s4 = 2131492916;

    public static final int s5 = 2131492917;

    public static final int s6 = 2131492918;

    public static final int s7 = 2131492919;

    /**
     * The ad-related ids are kept side by side as plain literals, like the rest.
     */
    public static final int admob_app_id = 2131492905;

    /**
     * The testing__ group holds six consecutive literal values.
     */
    public static final int testing__banner = 2131492923;

    public static final int testing__interstitial = 2131492924;

    public static final int testing__interstitial_video = 2131492925;

    public static final int testing__native_advance = 2131492926;

    public static final int testing__native_advance_video = 2131492927;

    public static final int testing__reward_video = 2131492928;

    public static final int banner_ad_id = 2131492908;

    public static final int interstitial_ad_id = 2131492912;


    public static final int status_bar_notification_info_overflow = 2131492921;

    /**
     * The last group repeats names from support and services string resources, again as plain
     * literals.
     */
    public static final int common_google_play_services_unknown_issue = 2131492910;

    public static final int abc_action_bar_home_description = 2131492866;

    public static final int abc_action_bar_up_description = 2131492867;

    public static final int abc_action_menu_overflow_description = 2131492868;

    public static final int abc_action_mode_done = 2131492869;

    public static final int abc_activity_chooser_view_see_all = 2131492870;

    public static final int abc_activitychooserview_choose_application = 2131492871;

    public static final int abc_capital_off = 2131492872;

    public static final int abc_capital_on = 2131492873;

    public static final int abc_font_family_body_1_material = 2131492874;

    public static final int abc_font_family_body_2_material = 2131492875;

    public static final int abc_font_family_button_material = 2131492876;

    public static final int abc_font_family_caption_material = 2131492877;

    public static final int abc_font_family_display_1_material = 2131492878;

    public static final int abc_font_family_display_2_material = 2131492879;

    public static final int abc_font_family_display_3_material = 2131492880;

    public static final int abc_font_family_display_4_material = 2131492881;

    public static final int abc_font_family_headline_material = 2131492882;

    public static final int abc_font_family_menu_material = 2131492883;

    public static final int abc_font_family_subhead_material = 2131492884;

    public static final int abc_font_family_title_material = 2131492885;

    public static final int abc_menu_alt_shortcut_label = 2131492886;

    public static final int abc_menu_ctrl_shortcut_label = 2131492887;

    public static final int abc_menu_delete_shortcut_label = 2131492888;

    public static final int abc_menu_enter_shortcut_label = 2131492889;

    public static final int abc_menu_function_shortcut_label = 2131492890;

    public static final int abc_menu_meta_shortcut_label = 2131492891;

    public static final int abc_menu_shift_shortcut_label = 2131492892;

    public static final int abc_menu_space_shortcut_label = 2131492893;

    public static final int abc_menu_sym_shortcut_label = 2131492894;

    public static final int abc_prepend_shortcut_label = 2131492895;

    public static final int abc_search_hint = 2131492896;

    public static final int abc_searchview_description_clear = 2131492897;

    public static final int abc_searchview_description_query = 2131492898;

    public static final int abc_searchview_description_search = 2131492899;

    public static final int abc_searchview_description_submit = 2131492900;

    public static final int abc_searchview_description_voice = 2131492901;

    public static final int abc_shareactionprovider_share_with = 2131492902;

    public static final int abc_shareactionprovider_share_with_application = 2131492903;

    public static final int abc_toolbar_collapse_description = 2131492904;

    public static final int search_menu_title = 2131492920;
}
