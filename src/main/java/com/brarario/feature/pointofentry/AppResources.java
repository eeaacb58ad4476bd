/*
 * Gathers this module's generated resource ids into nested classes, one per resource type:
 * strings, a menu, navigation graphs, a raw file, ids, dimensions, layouts and drawables. Each
 * nested class copies all of its values from this package's R class the first time any of its
 * fields is read. Reading one nested class does not load the others or the outer class. Callers
 * pass the int to the Android lookup that matches the type.
 */
package com.brarario.feature.pointofentry;

/**
 * Holder for this module's resource id values, grouped by resource type. The private constructors
 * keep every class here from being instantiated.
 * Each value is read from the R class that the build generates (R.<type>.<name>).
 */
public final class AppResources {

    /**
     * Nothing creates an instance; the class only groups the nested classes, which are reached as
     * AppResources.string, AppResources.id and so on.
     */
    private AppResources() {}

    /**
     * Every field here is a plain int, so the compiler cannot stop a string id from being passed
     * where a layout, drawable or view id is expected. Such a mixup shows up only at runtime, as
     * wrong content or a resource lookup failure. Resolve these with Context.getString or
     * Resources.getString.
     */
    public static final class string {
        /**
         * Values are plain static ints, not compile-time constants, so they cannot be switch case
         * labels. about and poe_about are different strings, so swapping
         * a prefixed and an unprefixed name picks other text.
         */
        public static int about = R.string.about;
        public static int already_have_account_desc = R.string.already_have_account_desc;
        public static int already_have_account_title = R.string.already_have_account_title;
        /**
         * app_version and build_version each have a poe_ counterpart further down. Each field
         * reads its own R.string name, so choose the exact field whose text is wanted.
         */
        public static int app_version = R.string.app_version;
        public static int build_version = R.string.build_version;
        /**
         * build_version_value is a separate entry from build_version, and neither field combines
         * them. Any text that shows both must be assembled by the caller.
         */
        public static int build_version_value = R.string.build_version_value;

        /**
         * The poe_ strings run from poe_about to poe_yes_i_want_to_exit, 66 values in all.
         */
        public static int poe_about = R.string.poe_about;
        public static int poe_app_version = R.string.poe_app_version;

        public static int poe_are_you_sure = R.string.poe_are_you_sure;
        /**
         * The two are-you-sure entries are distinct ids. Swapping them still compiles and only
         * changes the text shown.
         */
        public static int poe_are_you_sure_you_want_to_exit = R.string.poe_are_you_sure_you_want_to_exit;
        public static int poe_build_version = R.string.poe_build_version;

        public static int poe_call_us = R.string.poe_call_us;
        /**
         * The closed, closes_soon and open entries are three separate ids with no lookup from a
         * state to an id here. Code that picks one by contact state must map each state to its
         * field itself.
         */
        public static int poe_call_us_contact_closed = R.string.poe_call_us_contact_closed;
        public static int poe_call_us_contact_closes_soon = R.string.poe_call_us_contact_closes_soon;
        public static int poe_call_us_contact_open = R.string.poe_call_us_contact_open;
        public static int poe_call_us_sub_title = R.string.poe_call_us_sub_title;
        public static int poe_cannot_find_account = R.string.poe_cannot_find_account;
        public static int poe_check_deposit_title = R.string.poe_check_deposit_title;
        public static int poe_close = R.string.poe_close;
        public static int poe_customize_your_profile_and_adjust_your_settings = R.string.poe_customize_your_profile_and_adjust_your_settings;

        public static int poe_debit_atm_card_number_or_ssn = R.string.poe_debit_atm_card_number_or_ssn;
        public static int poe_deposit_checks_anytime_from_anywhere = R.string.poe_deposit_checks_anytime_from_anywhere;
        public static int poe_done = R.string.poe_done;

        public static int poe_explore_features = R.string.poe_explore_features;

        public static int poe_faqs = R.string.poe_faqs;
        public static int poe_find_account = R.string.poe_find_account;
        /**
         * The first_time_login strings form one group under a shared prefix. Their ids are
         * unrelated integers, so nothing here lets code iterate over or index the group.
         */
        public static int poe_first_time_login_close_button_text = R.string.poe_first_time_login_close_button_text;
        public static int poe_first_time_login_help_text = R.string.poe_first_time_login_help_text;
        public static int poe_first_time_login_message_text = R.string.poe_first_time_login_message_text;
        public static int poe_first_time_login_stay_button_text = R.string.poe_first_time_login_stay_button_text;
        public static int poe_first_time_login_title_text = R.string.poe_first_time_login_title_text;
        public static int poe_first_time_login_webview_title = R.string.poe_first_time_login_webview_title;

        public static int poe_go_back = R.string.poe_go_back;
        public static int poe_here_is_a_short_overview = R.string.poe_here_is_a_short_overview;

        public static int poe_information_does_not_match_records = R.string.poe_information_does_not_match_records;

        public static int poe_jeanie_content_description = R.string.poe_jeanie_content_description;

        public static int poe_loading = R.string.poe_loading;
        /**
         * These two titles share name stems with the drawables poe_loan_only_account_summary and
         * poe_loan_only_jeanie. No field links a title to an image, so any pairing is made by the
         * caller.
         */
        public static int poe_loan_only_account_summary_title = R.string.poe_loan_only_account_summary_title;
        public static int poe_loan_only_jeanie_title = R.string.poe_loan_only_jeanie_title;

        public static int poe_mobile_banking_help = R.string.poe_mobile_banking_help;
        public static int poe_move_money_title = R.string.poe_move_money_title;

        public static int poe_nav_subtitle = R.string.poe_nav_subtitle;
        public static int poe_nav_title = R.string.poe_nav_title;
        public static int poe_nevermind = R.string.poe_nevermind;
        public static int poe_next = R.string.poe_next;
        public static int poe_no = R.string.poe_no;
        public static int poe_no_chat_jeanie = R.string.poe_no_chat_jeanie;

        public static int poe_ok = R.string.poe_ok;

        public static int poe_pay_friends_with_zelle_or_transfer_between_accounts = R.string.poe_pay_friends_with_zelle_or_transfer_between_accounts;
        public static int poe_pin = R.string.poe_pin;
        /**
         * poe_pin has separate _error and _placeholder entries, and the same split repeats for
         * poe_ssn_debit_card_number below. Each is resolved on its own.
         */
        public static int poe_pin_error = R.string.poe_pin_error;
        public static int poe_pin_placeholder = R.string.poe_pin_placeholder;
        public static int poe_privacy_and_security = R.string.poe_privacy_and_security;
        public static int poe_quick_actions_title = R.string.poe_quick_actions_title;

        public static int poe_reset_password = R.string.poe_reset_password;

        public static int poe_schedule_appointment = R.string.poe_schedule_appointment;
        public static int poe_see_what_is_new = R.string.poe_see_what_is_new;
        public static int poe_set_account_alerts_and_view_your_financial_insights = R.string.poe_set_account_alerts_and_view_your_financial_insights;
        public static int poe_ssn_debit_card_number_error = R.string.poe_ssn_debit_card_number_error;
        public static int poe_ssn_debit_card_number_placeholder = R.string.poe_ssn_debit_card_number_placeholder;
        public static int poe_support = R.string.poe_support;
        public static int poe_support_sub_title_live_chat = R.string.poe_support_sub_title_live_chat;

        public static int poe_transaction_details_title = R.string.poe_transaction_details_title;

        public static int poe_view_accounts_manage_money_all_from_one_place = R.string.poe_view_accounts_manage_money_all_from_one_place;

        public static int poe_webview_close_confirm = R.string.poe_webview_close_confirm;
        public static int poe_webview_close_content = R.string.poe_webview_close_content;
        public static int poe_webview_close_title = R.string.poe_webview_close_title;

        public static int poe_welcome = R.string.poe_welcome;
        public static int poe_welcome_kit = R.string.poe_welcome_kit;
        /**
         * This is a string resource id like the others. The text must be read with getString
         * before it can be used as an address.
         */
        public static int poe_welcome_kit_url = R.string.poe_welcome_kit_url;
        public static int poe_welcome_to_your_new_mobile_app = R.string.poe_welcome_to_your_new_mobile_app;

        public static int poe_yes_i_want_to_exit = R.string.poe_yes_i_want_to_exit;

        private string() {}
    }

    /**
     * Pass this to MenuInflater.inflate or a toolbar's inflateMenu. The items that the menu
     * declares carry their own R.id values.
     */
    public static final class menu {
        public static int poe_top_app_bar_nav = R.menu.poe_top_app_bar_nav;

        private menu() {}
    }

    /**
     * These ids name graph XML files and are the kind NavController.setGraph and
     * NavInflater.inflate take. navigate() instead expects destination or action ids, which come
     * from the id class.
     */
    public static final class navigation {
        /**
         * Navigation ids differ from the id entries with similar names below. For example,
         * poe_support_navigation here and under id hold different values, so take the value from
         * the class that matches the lookup.
         */
        public static int poe_first_time_login_navigation = R.navigation.poe_first_time_login_navigation;
        public static int poe_root_support_nav_graph = R.navigation.poe_root_support_nav_graph;
        public static int poe_support_navigation = R.navigation.poe_support_navigation;

        private navigation() {}
    }

    /**
     * Read this with Resources.openRawResource. It returns an InputStream that the caller must
     * close.
     */
    public static final class raw {
        public static int faq_answers = R.raw.faq_answers;

        private raw() {}
    }

    /**
     * These are R.id values. findViewById and ViewBindings.findChildViewById return null when an
     * id is absent from the searched tree, which is why binding code checks each lookup before
     * use.
     */
    public static final class id {
        public static int answerTextView = R.id.answerTextView;
        public static int appBarLayout = R.id.appBarLayout;

        public static int bodyDivider = R.id.bodyDivider;
        public static int bodyTextView = R.id.bodyTextView;

        public static int callUsItemButton = R.id.callUsItemButton;
        public static int callUsRecyclerView = R.id.callUsRecyclerView;
        public static int call_us_support = R.id.call_us_support;
        /**
         * call_us_support and call_us_support_action are distinct ids. The same pairing recurs for
         * faqs, main and schedule_appointment, so passing one where its partner is expected
         * compiles but targets a different element.
         */
        public static int call_us_support_action = R.id.call_us_support_action;
        public static int close_support = R.id.close_support;
        public static int composeView = R.id.composeView;
        public static int contactStatusContainer = R.id.contactStatusContainer;
        public static int contactStatusIndicator = R.id.contactStatusIndicator;
        public static int contactStatusText = R.id.contactStatusText;
        public static int contentContainer = R.id.contentContainer;
        public static int coordinatorLayout = R.id.coordinatorLayout;

        public static int exploreContent = R.id.exploreContent;
        public static int exploreContentBackgroundImageView = R.id.exploreContentBackgroundImageView;
        public static int exploreContentImageView = R.id.exploreContentImageView;
        public static int exploreContentSubtitleTextView = R.id.exploreContentSubtitleTextView;
        public static int exploreContentTitleTextView = R.id.exploreContentTitleTextView;
        public static int exploreFeaturesLowerDrawer = R.id.exploreFeaturesLowerDrawer;
        /**
         * exploreFeaturesStepIndicator and exploreFeaturesViewPager also appear in the
         * newfeaturecallouts AppResources. Each class reads its own package's R, and
         * BottomSheetCalloutBinding uses the newfeaturecallouts fields, not these.
         */
        public static int exploreFeaturesStepIndicator = R.id.exploreFeaturesStepIndicator;
        public static int exploreFeaturesViewPager = R.id.exploreFeaturesViewPager;
        public static int explore_feature_viewpager_support_action = R.id.explore_feature_viewpager_support_action;
        public static int explore_feature_welcome_support_action = R.id.explore_feature_welcome_support_action;
        /**
         * explore_features_viewpager differs from exploreFeaturesViewPager above only in naming
         * style, yet they are separate fields. Select by exact name.
         */
        public static int explore_features_viewpager = R.id.explore_features_viewpager;
        public static int explore_features_welcome = R.id.explore_features_welcome;


        public static int faqs_support = R.id.faqs_support;
        public static int faqs_support_action = R.id.faqs_support_action;
        public static int firstTimeLoginHelpText = R.id.firstTimeLoginHelpText;
        public static int firstTimePassword = R.id.firstTimePassword;
        public static int firstTimePasswordLayout = R.id.firstTimePasswordLayout;
        public static int firstTimeUserName = R.id.firstTimeUserName;
        public static int firstTimeUserNameLayout = R.id.firstTimeUserNameLayout;
        public static int first_time_login_web_view = R.id.first_time_login_web_view;
        public static int forgot_login_web_view = R.id.forgot_login_web_view;

        public static int genieIcon = R.id.genieIcon;

        public static int loadingIndicator = R.id.loadingIndicator;
        public static int lowerDrawer = R.id.lowerDrawer;

        public static int main_support = R.id.main_support;
        public static int main_support_action = R.id.main_support_action;

        public static int overviewText = R.id.overviewText;

        public static int poeCallUsIntro = R.id.poeCallUsIntro;
        public static int poeJeanieCtaFrameLayout = R.id.poeJeanieCtaFrameLayout;
        public static int poeLiveMessaging = R.id.poeLiveMessaging;
        public static int poeNoJeanieToChat = R.id.poeNoJeanieToChat;
        public static int poeSupportHostFragment = R.id.poeSupportHostFragment;
        /**
         * poe_first_time_login, poe_navigation and poe_support_navigation live in R.id, not
         * R.navigation. They fit navigate() or findViewById, not setGraph.
         */
        public static int poe_first_time_login = R.id.poe_first_time_login;
        public static int poe_navigation = R.id.poe_navigation;
        public static int poe_support_navigation = R.id.poe_support_navigation;

        public static int questionTextView = R.id.questionTextView;

        /**
         * This id is distinct from the navigation resource poe_root_support_nav_graph.
         */
        public static int root_support_nav_graph = R.id.root_support_nav_graph;
        /**
         * scheduleAppointmentWebView is a separate id from the schedule_appointment_ entries
         * below. Mixing the camelCase and underscore forms picks a different element.
         */
        public static int scheduleAppointmentWebView = R.id.scheduleAppointmentWebView;
        public static int schedule_appointment_action = R.id.schedule_appointment_action;
        public static int schedule_appointment_support = R.id.schedule_appointment_support;
        public static int sectionTitleTextView = R.id.sectionTitleTextView;
        public static int seeWhatsNewButton = R.id.seeWhatsNewButton;
        public static int supportRecyclerView = R.id.supportRecyclerView;
        public static int support_nav_host_fragment = R.id.support_nav_host_fragment;

        public static int top_app_bar_close = R.id.top_app_bar_close;

        public static int welcomeText = R.id.welcomeText;
        public static int whatsNewImageView = R.id.whatsNewImageView;

        private id() {}
    }

    /**
     * These are ids, not sizes. Resources.getDimensionPixelSize converts one to whole pixels for
     * the current display density, while getDimension keeps the fractional value. The _top_margin
     * names share stems with the _title strings and the per-set drawables, but nothing here ties
     * them together.
     */
    public static final class dimen {
        public static int poe_check_deposit_top_margin = R.dimen.poe_check_deposit_top_margin;
        public static int poe_explore_accounts_card_top_margin = R.dimen.poe_explore_accounts_card_top_margin;
        public static int poe_explore_alerts_card_top_margin = R.dimen.poe_explore_alerts_card_top_margin;
        public static int poe_explore_deposit_card_top_margin = R.dimen.poe_explore_deposit_card_top_margin;
        public static int poe_explore_move_money_card_top_margin = R.dimen.poe_explore_move_money_card_top_margin;
        public static int poe_explore_profile_card_top_margin = R.dimen.poe_explore_profile_card_top_margin;
        public static int poe_jeanie_icon_height = R.dimen.poe_jeanie_icon_height;
        public static int poe_jeanie_icon_width = R.dimen.poe_jeanie_icon_width;
        public static int poe_move_money_top_margin = R.dimen.poe_move_money_top_margin;
        public static int poe_nav_top_margin = R.dimen.poe_nav_top_margin;
        public static int poe_quick_actions_top_margin = R.dimen.poe_quick_actions_top_margin;
        public static int poe_space_28 = R.dimen.poe_space_28;
        public static int poe_transaction_details_top_margin = R.dimen.poe_transaction_details_top_margin;
        public static int poe_transaction_summary_top_margin = R.dimen.poe_transaction_summary_top_margin;

        private dimen() {}
    }

    /**
     * Pass these to LayoutInflater.inflate or setContentView. The root view type comes from the
     * XML, so any cast of the result must match it.
     */
    public static final class layout {
        public static int poe_activity_forgot_login = R.layout.poe_activity_forgot_login;
        public static int poe_activity_support = R.layout.poe_activity_support;


        public static int poe_contact_list_item = R.layout.poe_contact_list_item;
        public static int poe_explore_content = R.layout.poe_explore_content;
        public static int poe_faq_body_item = R.layout.poe_faq_body_item;
        public static int poe_faq_qa_item = R.layout.poe_faq_qa_item;
        public static int poe_faq_section_item = R.layout.poe_faq_section_item;
        public static int poe_first_time_login_activity = R.layout.poe_first_time_login_activity;
        public static int poe_first_time_login_lower_drawer_content = R.layout.poe_first_time_login_lower_drawer_content;
        public static int poe_fragment_call_us = R.layout.poe_fragment_call_us;
        public static int poe_fragment_explore_features_viewpager = R.layout.poe_fragment_explore_features_viewpager;
        public static int poe_fragment_explore_features_welcome = R.layout.poe_fragment_explore_features_welcome;
        public static int poe_fragment_faqs = R.layout.poe_fragment_faqs;
        public static int poe_fragment_first_time_login = R.layout.poe_fragment_first_time_login;
        public static int poe_fragment_schedule_appointment = R.layout.poe_fragment_schedule_appointment;
        public static int poe_fragment_support = R.layout.poe_fragment_support;
        public static int poe_fragment_support_host = R.layout.poe_fragment_support_host;

        private layout() {}
    }

    /**
     * Resolve these with ContextCompat.getDrawable, or Resources.getDrawable with a theme, which
     * returns a Drawable for the current configuration.
     */
    public static final class drawable {
        /**
         * Numbered 1 to 5.
         */
        public static int poe_explore_background_1 = R.drawable.poe_explore_background_1;
        public static int poe_explore_background_2 = R.drawable.poe_explore_background_2;
        public static int poe_explore_background_3 = R.drawable.poe_explore_background_3;
        public static int poe_explore_background_4 = R.drawable.poe_explore_background_4;
        /**
         * The five backgrounds are separate fields, not an array. Code that chooses one by page
         * position must map each position to a field itself.
         */
        public static int poe_explore_background_5 = R.drawable.poe_explore_background_5;

        public static int poe_explore_start = R.drawable.poe_explore_start;

        public static int poe_ic_jeanie = R.drawable.poe_ic_jeanie;

        /**
         * The three image sets are not symmetric. loan_only has account_summary and jeanie but no
         * check_deposit or transaction_details, while mixed_accounts and momentum have the
         * reverse. Code that picks an image by set and step cannot assume every name exists in
         * every set.
         */
        public static int poe_loan_only_account_summary = R.drawable.poe_loan_only_account_summary;
        public static int poe_loan_only_jeanie = R.drawable.poe_loan_only_jeanie;
        public static int poe_loan_only_move_money = R.drawable.poe_loan_only_move_money;
        public static int poe_loan_only_nav = R.drawable.poe_loan_only_nav;
        public static int poe_loan_only_quick_actions = R.drawable.poe_loan_only_quick_actions;

        public static int poe_mixed_accounts_check_deposit = R.drawable.poe_mixed_accounts_check_deposit;
        public static int poe_mixed_accounts_move_money = R.drawable.poe_mixed_accounts_move_money;
        public static int poe_mixed_accounts_nav = R.drawable.poe_mixed_accounts_nav;
        public static int poe_mixed_accounts_quick_actions = R.drawable.poe_mixed_accounts_quick_actions;
        public static int poe_mixed_accounts_transaction_details = R.drawable.poe_mixed_accounts_transaction_details;

        public static int poe_momentum_check_deposit = R.drawable.poe_momentum_check_deposit;
        public static int poe_momentum_move_money = R.drawable.poe_momentum_move_money;
        public static int poe_momentum_nav = R.drawable.poe_momentum_nav;
        public static int poe_momentum_quick_actions = R.drawable.poe_momentum_quick_actions;
        public static int poe_momentum_transaction_details = R.drawable.poe_momentum_transaction_details;

        /**
         * These are read from this package's R class. The same-named fields in the
         * newfeaturecallouts AppResources are read from that package's R.
         */
        public static int poe_step_indicator_active = R.drawable.poe_step_indicator_active;
        public static int poe_step_indicator_inactive = R.drawable.poe_step_indicator_inactive;

        private drawable() {}
    }
}
