package com.brarario.feature.pointofentry;

/**
 * Holder for this module's resource id values, grouped by resource type. The private constructors
 * keep every class here from being instantiated.
 */
public final class AppResources {

    private AppResources() {}

    public static final class string {
        /**
         * Values are plain static ints, not compile-time constants, so they cannot be switch case
         * labels. about (2131951655) and poe_about (2131954676) are different strings, so swapping
         * a prefixed and an unprefixed name picks other text.
         */
        public static int about = 2131951655;
        public static int already_have_account_desc = 2131951989;
        public static int already_have_account_title = 2131951990;
        public static int app_version = 2131952026;
        public static int build_version = 2131952356;
        public static int build_version_value = 2131952357;

        /**
         * The poe_ strings run consecutively in name order with no gaps. They start at poe_about =
         * 2131954676, poe_app_version = 2131954677, and end at poe_yes_i_want_to_exit =
         * 2131954741, 66 values in all.
         */
        public static int poe_about = 2131954676;
        public static int poe_app_version = 2131954677;

        public static int poe_are_you_sure = 2131954678;
        public static int poe_are_you_sure_you_want_to_exit = 2131954679;
        public static int poe_build_version = 2131954680;

        public static int poe_call_us = 2131954681;
        public static int poe_call_us_contact_closed = 2131954682;
        public static int poe_call_us_contact_closes_soon = 2131954683;
        public static int poe_call_us_contact_open = 2131954684;
        public static int poe_call_us_sub_title = 2131954685;
        public static int poe_cannot_find_account = 2131954686;
        public static int poe_check_deposit_title = 2131954687;
        public static int poe_close = 2131954688;
        public static int poe_customize_your_profile_and_adjust_your_settings = 2131954689;

        public static int poe_debit_atm_card_number_or_ssn = 2131954690;
        public static int poe_deposit_checks_anytime_from_anywhere = 2131954691;
        public static int poe_done = 2131954692;

        public static int poe_explore_features = 2131954693;

        public static int poe_faqs = 2131954694;
        public static int poe_find_account = 2131954695;
        public static int poe_first_time_login_close_button_text = 2131954696;
        public static int poe_first_time_login_help_text = 2131954697;
        public static int poe_first_time_login_message_text = 2131954698;
        public static int poe_first_time_login_stay_button_text = 2131954699;
        public static int poe_first_time_login_title_text = 2131954700;
        public static int poe_first_time_login_webview_title = 2131954701;

        public static int poe_go_back = 2131954702;
        public static int poe_here_is_a_short_overview = 2131954703;

        public static int poe_information_does_not_match_records = 2131954704;

        public static int poe_jeanie_content_description = 2131954705;

        public static int poe_loading = 2131954706;
        public static int poe_loan_only_account_summary_title = 2131954707;
        public static int poe_loan_only_jeanie_title = 2131954708;

        public static int poe_mobile_banking_help = 2131954709;
        public static int poe_move_money_title = 2131954710;

        public static int poe_nav_subtitle = 2131954711;
        public static int poe_nav_title = 2131954712;
        public static int poe_nevermind = 2131954713;
        public static int poe_next = 2131954714;
        public static int poe_no = 2131954715;
        public static int poe_no_chat_jeanie = 2131954716;

        public static int poe_ok = 2131954717;

        public static int poe_pay_friends_with_zelle_or_transfer_between_accounts = 2131954718;
        public static int poe_pin = 2131954719;
        public static int poe_pin_error = 2131954720;
        public static int poe_pin_placeholder = 2131954721;
        public static int poe_privacy_and_security = 2131954722;
        public static int poe_quick_actions_title = 2131954723;

        public static int poe_reset_password = 2131954724;

        public static int poe_schedule_appointment = 2131954725;
        public static int poe_see_what_is_new = 2131954726;
        public static int poe_set_account_alerts_and_view_your_financial_insights = 2131954727;
        public static int poe_ssn_debit_card_number_error = 2131954728;
        public static int poe_ssn_debit_card_number_placeholder = 2131954729;
        public static int poe_support = 2131954730;
        public static int poe_support_sub_title_live_chat = 2131954731;

        public static int poe_transaction_details_title = 2131954732;

        public static int poe_view_accounts_manage_money_all_from_one_place = 2131954733;

        public static int poe_webview_close_confirm = 2131954734;
        public static int poe_webview_close_content = 2131954735;
        public static int poe_webview_close_title = 2131954736;

        public static int poe_welcome = 2131954737;
        public static int poe_welcome_kit = 2131954738;
        /**
         * This is an int string id, not the URL text. The string must be read from resources
         * before it can be used.
         */
        public static int poe_welcome_kit_url = 2131954739;
        public static int poe_welcome_to_your_new_mobile_app = 2131954740;

        public static int poe_yes_i_want_to_exit = 2131954741;

        private string() {}
    }

    public static final class menu {
        public static int poe_top_app_bar_nav = 2131623954;

        private menu() {}
    }

    public static final class navigation {
        /**
         * Navigation ids differ from the id entries with similar names below. For example,
         * poe_support_navigation is 2131755054 here but 2131298698 under id, so take the value
         * from the class that matches the lookup.
         */
        public static int poe_first_time_login_navigation = 2131755052;
        public static int poe_root_support_nav_graph = 2131755053;
        public static int poe_support_navigation = 2131755054;

        private navigation() {}
    }

    public static final class raw {
        public static int faq_answers = 2131886080;

        private raw() {}
    }

    public static final class id {
        public static int answerTextView = 2131296733;
        public static int appBarLayout = 2131296744;

        public static int bodyDivider = 2131296813;
        public static int bodyTextView = 2131296815;

        public static int callUsItemButton = 2131296911;
        public static int callUsRecyclerView = 2131296912;
        public static int call_us_support = 2131296913;
        public static int call_us_support_action = 2131296914;
        public static int close_support = 2131297046;
        public static int composeView = 2131297087;
        public static int contactStatusContainer = 2131297127;
        public static int contactStatusIndicator = 2131297128;
        public static int contactStatusText = 2131297129;
        public static int contentContainer = 2131297137;
        public static int coordinatorLayout = 2131297154;

        public static int exploreContent = 2131297439;
        public static int exploreContentBackgroundImageView = 2131297440;
        public static int exploreContentImageView = 2131297441;
        public static int exploreContentSubtitleTextView = 2131297442;
        public static int exploreContentTitleTextView = 2131297443;
        public static int exploreFeaturesLowerDrawer = 2131297444;
        /**
         * These two carry the same values as in the newfeaturecallouts AppResources, so a lookup
         * gets the same id from either class.
         */
        public static int exploreFeaturesStepIndicator = 2131297445;
        public static int exploreFeaturesViewPager = 2131297446;
        public static int explore_feature_viewpager_support_action = 2131297447;
        public static int explore_feature_welcome_support_action = 2131297448;
        public static int explore_features_viewpager = 2131297449;
        public static int explore_features_welcome = 2131297450;


        public static int faqs_support = 2131297465;
        public static int faqs_support_action = 2131297466;
        public static int firstTimeLoginHelpText = 2131297486;
        public static int firstTimePassword = 2131297487;
        public static int firstTimePasswordLayout = 2131297488;
        public static int firstTimeUserName = 2131297489;
        public static int firstTimeUserNameLayout = 2131297490;
        public static int first_time_login_web_view = 2131297492;
        public static int forgot_login_web_view = 2131297511;

        public static int genieIcon = 2131297668;

        public static int loadingIndicator = 2131298001;
        public static int lowerDrawer = 2131298034;

        public static int main_support = 2131298168;
        public static int main_support_action = 2131298169;

        public static int overviewText = 2131298600;

        public static int poeCallUsIntro = 2131298691;
        public static int poeJeanieCtaFrameLayout = 2131298692;
        public static int poeLiveMessaging = 2131298693;
        public static int poeNoJeanieToChat = 2131298694;
        public static int poeSupportHostFragment = 2131298695;
        public static int poe_first_time_login = 2131298696;
        public static int poe_navigation = 2131298697;
        public static int poe_support_navigation = 2131298698;

        public static int questionTextView = 2131298773;

        /**
         * This id (2131298947) is distinct from the navigation resource poe_root_support_nav_graph
         * (2131755053).
         */
        public static int root_support_nav_graph = 2131298947;
        public static int scheduleAppointmentWebView = 2131298983;
        public static int schedule_appointment_action = 2131298985;
        public static int schedule_appointment_support = 2131298987;
        public static int sectionTitleTextView = 2131299031;
        public static int seeWhatsNewButton = 2131299035;
        public static int supportRecyclerView = 2131299215;
        public static int support_nav_host_fragment = 2131299217;

        public static int top_app_bar_close = 2131299464;

        public static int welcomeText = 2131299645;
        public static int whatsNewImageView = 2131299651;

        private id() {}
    }

    /**
     * These are ids of dimension resources for top margins; the sizes themselves are not held
     * here.
     */
    public static final class dimen {
        public static int poe_check_deposit_top_margin = 2131166603;
        public static int poe_explore_accounts_card_top_margin = 2131166604;
        public static int poe_explore_alerts_card_top_margin = 2131166605;
        public static int poe_explore_deposit_card_top_margin = 2131166606;
        public static int poe_explore_move_money_card_top_margin = 2131166607;
        public static int poe_explore_profile_card_top_margin = 2131166608;
        public static int poe_jeanie_icon_height = 2131166609;
        public static int poe_jeanie_icon_width = 2131166610;
        public static int poe_move_money_top_margin = 2131166611;
        public static int poe_nav_top_margin = 2131166612;
        public static int poe_quick_actions_top_margin = 2131166613;
        public static int poe_transaction_details_top_margin = 2131166614;
        public static int poe_transaction_summary_top_margin = 2131166615;

        private dimen() {}
    }

    public static final class layout {
        public static int poe_activity_forgot_login = 2131493528;
        public static int poe_activity_support = 2131493529;


        public static int poe_contact_list_item = 2131493530;
        public static int poe_explore_content = 2131493531;
        public static int poe_faq_body_item = 2131493532;
        public static int poe_faq_qa_item = 2131493533;
        public static int poe_faq_section_item = 2131493534;
        public static int poe_first_time_login_activity = 2131493535;
        public static int poe_first_time_login_lower_drawer_content = 2131493536;
        public static int poe_fragment_call_us = 2131493537;
        public static int poe_fragment_explore_features_viewpager = 2131493538;
        public static int poe_fragment_explore_features_welcome = 2131493539;
        public static int poe_fragment_faqs = 2131493540;
        public static int poe_fragment_first_time_login = 2131493541;
        public static int poe_fragment_schedule_appointment = 2131493542;
        public static int poe_fragment_support = 2131493543;
        public static int poe_fragment_support_host = 2131493544;

        private layout() {}
    }

    public static final class drawable {
        /**
         * Numbered 1 to 5, with consecutive ids 2131231804 through 2131231808.
         */
        public static int poe_explore_background_1 = 2131231804;
        public static int poe_explore_background_2 = 2131231805;
        public static int poe_explore_background_3 = 2131231806;
        public static int poe_explore_background_4 = 2131231807;
        public static int poe_explore_background_5 = 2131231808;

        public static int poe_explore_start = 2131231809;

        public static int poe_ic_jeanie = 2131231810;

        /**
         * Three parallel image sets: loan_only, mixed_accounts and momentum. All three have nav,
         * move_money and quick_actions. Only loan_only has account_summary and jeanie, and only
         * the other two have check_deposit and transaction_details.
         */
        public static int poe_loan_only_account_summary = 2131231811;
        public static int poe_loan_only_jeanie = 2131231812;
        public static int poe_loan_only_move_money = 2131231813;
        public static int poe_loan_only_nav = 2131231814;
        public static int poe_loan_only_quick_actions = 2131231815;

        public static int poe_mixed_accounts_check_deposit = 2131231816;
        public static int poe_mixed_accounts_move_money = 2131231817;
        public static int poe_mixed_accounts_nav = 2131231818;
        public static int poe_mixed_accounts_quick_actions = 2131231819;
        public static int poe_mixed_accounts_transaction_details = 2131231820;

        public static int poe_momentum_check_deposit = 2131231821;
        public static int poe_momentum_move_money = 2131231822;
        public static int poe_momentum_nav = 2131231823;
        public static int poe_momentum_quick_actions = 2131231824;
        public static int poe_momentum_transaction_details = 2131231825;

        /**
         * Same values as the drawables of these names in the newfeaturecallouts AppResources; keep
         * both classes equal.
         */
        public static int poe_step_indicator_active = 2131231826;
        public static int poe_step_indicator_inactive = 2131231827;

        private drawable() {}
    }
}
