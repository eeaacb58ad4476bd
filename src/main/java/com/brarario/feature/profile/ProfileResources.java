/*
 * Gives the profile feature one place to read its Android resource ids. Calling code names a value
 * as ProfileResources.<type>.<name> and passes the int to a framework lookup such as getString,
 * inflate, findViewById, navigate or obtainStyledAttributes. No call order is needed: the first
 * read of any field in a nested class makes the JVM run that class's initializer, which copies
 * each value it declares from the matching R class in source order. The fields are writable static
 * state shared per class loader, so an assignment to one is seen by every later reader. A value
 * only works with a lookup of its own resource type.
 */
package com.brarario.feature.profile;

/**
 * Holder for this feature's resource ids, grouped by resource type in nested classes. Being final
 * with a private constructor, it cannot be instantiated or subclassed. The fields are public
 * static but not final, so they are not compile-time constants. They cannot be case labels in a
 * switch, and every read fetches the field at run time instead of a value copied into the caller.
 * Each value is read from the R class that the build generates (R.<type>.<name>).
 */
public final class ProfileResources {
    /**
     * The outer class has no fields of its own, and loading it does not load any nested class.
     * Each nested class is a separate class that the JVM initializes on its first use, so touching
     * ProfileResources.string never runs the id initializer, and the reverse holds too.
     */
    private ProfileResources() {
    }

    public static final class array {
        /**
         * The first read of any field in this class runs the initializer for all three fields, in
         * declaration order. If another thread reads a field at the same moment, the JVM makes it
         * wait until initialization ends, so no thread sees a field before it is set.
         */
        public static int address_type_dropdown_items = R.array.address_type_dropdown_items;
        /**
         * Field names copy the resource names exactly, mixed case included. A lookup spelled
         * array.phone_type_array does not compile, because only phoneType_array exists here.
         */
        public static int phoneType_array = R.array.phoneType_array;
        /**
         * This names an array resource and id.state names a view, and a lookup of the wrong type
         * fails. An array lookup cannot read an id entry, and findViewById with this value finds
         * no view. Any code that maps a position, such as a selected index, to an element has to
         * stay below the length the lookup returns. An index equal to that length throws
         * ArrayIndexOutOfBoundsException.
         */
        public static int stateAbbreviations = R.array.stateAbbreviations;

        /**
         * The private constructor stops anyone from creating an instance. Only code inside
         * ProfileResources could call it, and none here does. The constructor in every other
         * nested class below works the same way.
         */
        private array() {
        }
    }

    /**
     * Each value here also appears as an element of an array in styleable. For example,
     * leftIconResId is StandaloneListItem[0].
     */
    public static final class attr {
        /**
         * An attribute id names a slot that a layout or theme may fill, not a value. A custom view
         * reads it through obtainStyledAttributes with a styleable array, or through
         * Theme.resolveAttribute with this id directly. Neither throws when the slot is empty:
         * TypedArray getters return the default passed in, and resolveAttribute returns false.
         */
        public static int bulletedText = R.attr.bulletedText;
        /**
         * If this attribute holds a resource reference, TypedArray.getResourceId(index, fallback)
         * returns that reference, or the fallback when the layout leaves it unset. With a fallback
         * of 0 the caller can test for 0 before a drawable lookup, which throws
         * Resources.NotFoundException for id 0.
         */
        public static int leftIconResId = R.attr.leftIconResId;
        public static int rightIconResId = R.attr.rightIconResId;
        /**
         * For a text attribute, TypedArray.getString and getText return null when the layout does
         * not set it. A view that shows the result directly has to handle null.
         */
        public static int subtitleText = R.attr.subtitleText;
        public static int titleText = R.attr.titleText;

        private attr() {
        }
    }

    /**
     * Colors resolve through ContextCompat.getColor(context, id) or Resources.getColor(id, theme),
     * which return an ARGB int for the current configuration. When the resource has qualified
     * variants, the same id can give a different int after a configuration change such as night
     * mode. A result cached across such a change can therefore be stale.
     */
    public static final class color {
        /**
         * This is a resource id, not an ARGB color. Passing it straight to a call that takes a
         * color int paints a color made of the id's bits, not this color.
         */
        public static int color_retail_ruby_red_dark = R.color.color_retail_ruby_red_dark;
        public static int baseColor = R.color.baseColor;
        public static int blue = R.color.blue;
        public static int ftds_theme_background_basic_primary_default_primary = R.color.ftds_theme_background_basic_primary_default_primary;
        public static int pc700 = R.color.pc700;

        private color() {
        }
    }

    /**
     * Each value is the id of a dimension, never a size: the pixel size comes only from resolving
     * the id against the current resources.
     */
    public static final class dimen {
        /**
         * Three lookups turn a dimension into pixels and round differently. Take a value of 10dp
         * on a screen of density 2.75, which is 27.5 px raw. getDimension returns 27.5f.
         * getDimensionPixelOffset truncates to 27. getDimensionPixelSize rounds to 28 and returns
         * at least 1 for any nonzero value. Mixing the two int forms for sizes that must line up
         * can leave a one-pixel gap.
         */
        public static int bottom_sheet_height = R.dimen.bottom_sheet_height;
        public static int large_padding_bottom_sheet = R.dimen.large_padding_bottom_sheet;
        public static int layout_spacing_gutter_left_small = R.dimen.layout_spacing_gutter_left_small;
        public static int smart_shield_gauge_max_size = R.dimen.smart_shield_gauge_max_size;
        public static int section_header_margin_side = R.dimen.section_header_margin_side;

        private dimen() {
        }
    }

    /**
     * Drawables loaded from the same id can share one constant state. Tinting one instance, or
     * changing its alpha, can then change every other instance loaded from that id. Calling
     * mutate() on the returned Drawable before changing it gives that instance its own state.
     */
    public static final class drawable {
        /**
         * Each line here compiles only while the generated R class has a drawable of exactly this
         * name. Renaming or deleting the resource turns the matching line into a compile error,
         * and that error is how a stale entry shows up.
         */
        public static int address_confirmation = R.drawable.address_confirmation;
        public static int ic_accounts_outline = R.drawable.ic_accounts_outline;
        public static int ic_add_24 = R.drawable.ic_add_24;
        public static int ic_address_confirmation_add_edit = R.drawable.ic_address_confirmation_add_edit;
        public static int ic_address_confirmation_delete = R.drawable.ic_address_confirmation_delete;
        public static int ic_address_list_item_additional = R.drawable.ic_address_list_item_additional;
        public static int ic_address_list_item_home = R.drawable.ic_address_list_item_home;
        public static int ic_address_list_item_seasonal = R.drawable.ic_address_list_item_seasonal;
        public static int ic_annual_income_confirmation = R.drawable.ic_annual_income_confirmation;
        public static int ic_arrow_back_24dp = R.drawable.ic_arrow_back_24dp;
        public static int ic_baseline_clear_24 = R.drawable.ic_baseline_clear_24;
        public static int ic_calendar_today = R.drawable.ic_calendar_today;
        public static int ic_close_black = R.drawable.ic_close_black;
        public static int ic_email_confirmation_add_edit = R.drawable.ic_email_confirmation_add_edit;
        public static int ic_email_confirmation_delete = R.drawable.ic_email_confirmation_delete;
        public static int ic_email_list_item = R.drawable.ic_email_list_item;
        public static int ic_indent_bullet = R.drawable.ic_indent_bullet;
        public static int ic_information_24 = R.drawable.ic_information_24;
        public static int ic_input_calendar_picker = R.drawable.ic_input_calendar_picker;
        public static int ic_input_drop_down = R.drawable.ic_input_drop_down;
        public static int ic_input_error = R.drawable.ic_input_error;
        public static int ic_insight_card_information = R.drawable.ic_insight_card_information;
        public static int ic_jeanie_24 = R.drawable.ic_jeanie_24;
        public static int ic_leading_placeholder_outlined = R.drawable.ic_leading_placeholder_outlined;
        public static int ic_list_item_navigation_chevron = R.drawable.ic_list_item_navigation_chevron;
        public static int ic_make_payment = R.drawable.ic_make_payment;
        public static int ic_manage_alerts_fill = R.drawable.ic_manage_alerts_fill;
        public static int ic_personal_info_addresses = R.drawable.ic_personal_info_addresses;
        public static int ic_personal_info_annual_income = R.drawable.ic_personal_info_annual_income;
        public static int ic_personal_info_email = R.drawable.ic_personal_info_email;
        public static int ic_personal_info_legal_name = R.drawable.ic_personal_info_legal_name;
        public static int ic_personal_info_phone_number = R.drawable.ic_personal_info_phone_number;
        public static int ic_personal_info_preferred_name = R.drawable.ic_personal_info_preferred_name;
        public static int ic_phone_confirmation_large = R.drawable.ic_phone_confirmation_large;
        /**
         * The three phone-type icons are separate ids, and nothing in this file links them to the
         * entries of array.phoneType_array. Code that shows an icon for a type chooses among them
         * itself, and adding an entry to the array adds no icon here.
         */
        public static int ic_phone_type_home = R.drawable.ic_phone_type_home;
        public static int ic_phone_type_mobile = R.drawable.ic_phone_type_mobile;
        public static int ic_phone_type_work = R.drawable.ic_phone_type_work;
        public static int ic_placeholder_icon_lg = R.drawable.ic_placeholder_icon_lg;
        public static int ic_profile_nav_account_security = R.drawable.ic_profile_nav_account_security;
        public static int ic_profile_nav_enrollments = R.drawable.ic_profile_nav_enrollments;
        public static int ic_profile_nav_manage_alerts = R.drawable.ic_profile_nav_manage_alerts;
        public static int ic_profile_nav_personal_info = R.drawable.ic_profile_nav_personal_info;
        public static int ic_profile_nav_support = R.drawable.ic_profile_nav_support;
        public static int ic_transfer_funds = R.drawable.ic_transfer_funds;
        public static int phone_number_confirmation = R.drawable.phone_number_confirmation;
        /**
         * smsh_hero_pattern and smsh_hero_pattern_dark are two resource names. The framework swaps
         * qualified variants of one name on a theme change, but it never swaps one name for
         * another. The caller has to pick the dark one itself, for example by checking the current
         * night mode.
         */
        public static int smsh_hero_pattern = R.drawable.smsh_hero_pattern;
        public static int smsh_hero_pattern_dark = R.drawable.smsh_hero_pattern_dark;
        public static int chevron_right_24dp = R.drawable.chevron_right_24dp;
        /**
         * These two calendar icons are separate ids from ic_calendar_today and
         * ic_input_calendar_picker. None of the four can be reached from another by arithmetic or
         * by name.
         */
        public static int ic_calendar_secondary_gray = R.drawable.ic_calendar_secondary_gray;
        public static int ic_calendar_tertiary_gray = R.drawable.ic_calendar_tertiary_gray;
        public static int ic_home_blue = R.drawable.ic_home_blue;

        private drawable() {
        }
    }

    /**
     * This class mixes view ids, navigation destination ids and navigation action ids. No id can
     * be computed from another (itemBulletOne + 1 is not itemBulletTwo).
     */
    public static final class id {
        /**
         * This differs from alertDetailsFragment only in the case of the first
         * letter. The two hold different values and are not interchangeable.
         */
        public static int AlertDetailsFragment = R.id.AlertDetailsFragment;
        /**
         * If an R.id field named in this class were missing at run time, the read would throw
         * NoSuchFieldError while the class initializes. The JVM would then mark the class as
         * failed, and every later read of any field in it would throw NoClassDefFoundError, even
         * for ids that exist.
         */
        public static int accountAlertSubscriptionDetails = R.id.accountAlertSubscriptionDetails;
        /**
         * A view id is found with findViewById on the view tree that was inflated. The call
         * returns null, not an exception, when that tree has no view with the id. A lookup in the
         * wrong layout therefore surfaces later, as a NullPointerException at first use.
         */
        public static int accountDetailsAlertsRecyclerView = R.id.accountDetailsAlertsRecyclerView;
        public static int accountName = R.id.accountName;
        /**
         * A destination id can be passed to NavController.navigate or to popBackStack.
         * popBackStack(id, inclusive) returns false and leaves the stack unchanged when no entry
         * with that id is on it. A caller that ignores the result can stay on the current screen
         * without any error.
         */
        public static int accountSecurityFragment = R.id.accountSecurityFragment;
        public static int accountSecurityRecyclerView = R.id.accountSecurityRecyclerView;
        public static int accountSecuritySoloTitle = R.id.accountSecuritySoloTitle;
        /**
         * This is a separate id from accountName. A lookup with one does not find a
         * view tagged with the other.
         */
        public static int account_name = R.id.account_name;
        public static int accounts_list = R.id.accounts_list;
        /**
         * NavController.navigate looks up an action id on the current destination first and then
         * on its enclosing graphs. If none of them defines it, navigate throws
         * IllegalArgumentException. A double tap shows the case: the first call moves to the
         * target, and the second runs from the target, which throws unless the target also defines
         * the action.
         */
        public static int action_accountAlertSubscriptionDetails_to_subscribedAlertDetailsFragment = R.id.action_accountAlertSubscriptionDetails_to_subscribedAlertDetailsFragment;
        public static int action_accountSecurityFragment_to_loginManagementFragment = R.id.action_accountSecurityFragment_to_loginManagementFragment;
        public static int action_accountSecurityFragment_to_profileSmartShieldFragment = R.id.action_accountSecurityFragment_to_profileSmartShieldFragment;
        public static int action_alertDetailsFragment_to_manageAlertsFragment = R.id.action_alertDetailsFragment_to_manageAlertsFragment;
        public static int action_editAddressFragment_to_confirmationAddressFragment = R.id.action_editAddressFragment_to_confirmationAddressFragment;
        public static int action_editAddressFragment_to_linkedAccountsFragment = R.id.action_editAddressFragment_to_linkedAccountsFragment;
        public static int action_editAddressFragment_to_verifyAddressFragment = R.id.action_editAddressFragment_to_verifyAddressFragment;
        public static int action_editEmailFragment_to_emailConfirmationFragment = R.id.action_editEmailFragment_to_emailConfirmationFragment;
        public static int action_editIncomeFragment_to_incomeConfirmationFragment = R.id.action_editIncomeFragment_to_incomeConfirmationFragment;
        public static int action_editIncomeFragment_to_incomeUsageFragment = R.id.action_editIncomeFragment_to_incomeUsageFragment;
        public static int action_editPhoneNumberFragment_to_phoneConfirmationFragment = R.id.action_editPhoneNumberFragment_to_phoneConfirmationFragment;
        public static int action_emailAddressFragment_to_editEmailFragment = R.id.action_emailAddressFragment_to_editEmailFragment;
        public static int action_emailAddressFragment_to_emailInfoFragment = R.id.action_emailAddressFragment_to_emailInfoFragment;
        public static int action_enrollmentsFragment_to_overdraftCoverageFragment = R.id.action_enrollmentsFragment_to_overdraftCoverageFragment;
        public static int action_enrollmentsFragment_to_paperlessStatementsFragment = R.id.action_enrollmentsFragment_to_paperlessStatementsFragment;
        public static int action_legalNameFragment_to_legalNameInfoFragment = R.id.action_legalNameFragment_to_legalNameInfoFragment;
        public static int action_linkedAccountsFragment_to_addressConfirmationFragment = R.id.action_linkedAccountsFragment_to_addressConfirmationFragment;
        public static int action_loginManagementFragment_to_biometricsFragment = R.id.action_loginManagementFragment_to_biometricsFragment;
        public static int action_loginManagementFragment_to_updatePasswordFragment = R.id.action_loginManagementFragment_to_updatePasswordFragment;
        public static int action_loginManagementFragment_to_userIdResetFragment = R.id.action_loginManagementFragment_to_userIdResetFragment;
        public static int action_manageAlertsFragment_to_accountAlertSubscriptionDetails = R.id.action_manageAlertsFragment_to_accountAlertSubscriptionDetails;
        public static int action_manageAlertsFragment_to_subscribedAlertTypeFragment = R.id.action_manageAlertsFragment_to_subscribedAlertTypeFragment;
        /**
         * The six personalInformation actions differ only in target, and each int stands alone. A
         * seventh target needs a new field here, and that field compiles only once the generated R
         * class has an id of the same name.
         */
        public static int action_personalInformation_to_addressFragment = R.id.action_personalInformation_to_addressFragment;
        public static int action_personalInformation_to_editGreetingNameFragment = R.id.action_personalInformation_to_editGreetingNameFragment;
        public static int action_personalInformation_to_editIncomeFragment = R.id.action_personalInformation_to_editIncomeFragment;
        public static int action_personalInformation_to_emailAddressFragment = R.id.action_personalInformation_to_emailAddressFragment;
        public static int action_personalInformation_to_legalNameFragment = R.id.action_personalInformation_to_legalNameFragment;
        public static int action_personalInformation_to_phoneNumberFragment = R.id.action_personalInformation_to_phoneNumberFragment;
        public static int action_phoneNumberFragment_to_editPhoneNumberFragment = R.id.action_phoneNumberFragment_to_editPhoneNumberFragment;
        public static int action_phoneNumberFragment_to_phoneInfoFragment = R.id.action_phoneNumberFragment_to_phoneInfoFragment;
        public static int action_profileFragment_to_accountSecurityFragment = R.id.action_profileFragment_to_accountSecurityFragment;
        public static int action_profileFragment_to_enrollmentsFragment = R.id.action_profileFragment_to_enrollmentsFragment;
        public static int action_profileFragment_to_personalInformationFragment = R.id.action_profileFragment_to_personalInformationFragment;
        public static int action_profileFragment_to_recentAlertsFragment = R.id.action_profileFragment_to_recentAlertsFragment;
        public static int action_profileReviewContactFragment_to_profileSmartShieldFragment = R.id.action_profileReviewContactFragment_to_profileSmartShieldFragment;
        public static int action_profileSmartShieldFragment_to_biometricsFragment = R.id.action_profileSmartShieldFragment_to_biometricsFragment;
        public static int action_profileSmartShieldFragment_to_smartShieldQuizFragment = R.id.action_profileSmartShieldFragment_to_smartShieldQuizFragment;
        public static int action_recentAlertsFragment_to_allAlertsFragment = R.id.action_recentAlertsFragment_to_allAlertsFragment;
        public static int action_recentAlertsFragment_to_manageAlertsFragment = R.id.action_recentAlertsFragment_to_manageAlertsFragment;
        public static int action_smartShieldQuizFragment_to_profileSmartShieldFragment = R.id.action_smartShieldQuizFragment_to_profileSmartShieldFragment;
        /**
         * Nothing checks the part of an action's name before _to_. action_smartShield_to_* does
         * not match the destination name profileSmartShieldFragment, and only the navigation graph
         * decides which destination owns an action. Ownership read from these names alone can
         * differ from the graph.
         */
        public static int action_smartShield_to_reviewContactInfo = R.id.action_smartShield_to_reviewContactInfo;
        public static int action_smartShield_to_updatePasswordFragment = R.id.action_smartShield_to_updatePasswordFragment;
        public static int action_smartShield_to_userIdResetFragment = R.id.action_smartShield_to_userIdResetFragment;
        public static int action_subscriptionByType_to_subscribedAlertDetailsFragment = R.id.action_subscriptionByType_to_subscribedAlertDetailsFragment;
        public static int action_verifyAddressFragment_to_addressConfirmationFragment = R.id.action_verifyAddressFragment_to_addressConfirmationFragment;
        public static int action_verifyAddressFragment_to_linkedAccountsFragment = R.id.action_verifyAddressFragment_to_linkedAccountsFragment;
        public static int action_viewAddressFragment_to_addressFormFragment = R.id.action_viewAddressFragment_to_addressFormFragment;
        public static int action_viewAddressFragment_to_addressUsageFragment = R.id.action_viewAddressFragment_to_addressUsageFragment;
        public static int addButton = R.id.addButton;
        public static int addressConfirmationFragment = R.id.addressConfirmationFragment;
        public static int addressDetails = R.id.addressDetails;
        public static int addressErrorBody = R.id.addressErrorBody;
        public static int addressFormFragment = R.id.addressFormFragment;
        public static int addressSuiteAptLayout = R.id.addressSuiteAptLayout;
        public static int addressSuiteAptValue = R.id.addressSuiteAptValue;
        public static int addressUsageFragment = R.id.addressUsageFragment;
        public static int address_confirm_top_line = R.id.address_confirm_top_line;
        public static int address_error_confirm_close = R.id.address_error_confirm_close;
        public static int address_to_confirm = R.id.address_to_confirm;
        public static int address_type = R.id.address_type;
        public static int alertDescriptionTextView = R.id.alertDescriptionTextView;
        public static int alertDestructiveActionButton = R.id.alertDestructiveActionButton;
        public static int alertDetailsFragment = R.id.alertDetailsFragment;
        public static int alertDetailsRecyclerView = R.id.alertDetailsRecyclerView;
        public static int alertPrimaryActionButton = R.id.alertPrimaryActionButton;
        public static int alertRelatedActions = R.id.alertRelatedActions;
        public static int alertRelatedActionsContainer = R.id.alertRelatedActionsContainer;
        public static int alertTransactionsRecyclerView = R.id.alertTransactionsRecyclerView;
        public static int alert_frequency_layout = R.id.alert_frequency_layout;
        public static int alert_subscription_tooltip_content_button = R.id.alert_subscription_tooltip_content_button;
        public static int alert_subscription_tooltip_content_header_text_view = R.id.alert_subscription_tooltip_content_header_text_view;
        public static int alert_subscription_tooltip_text_list_items_container = R.id.alert_subscription_tooltip_text_list_items_container;
        public static int alert_transaction_types_header = R.id.alert_transaction_types_header;
        public static int alert_transactions_layout = R.id.alert_transactions_layout;
        public static int alertsByType = R.id.alertsByType;
        public static int alerts_card_icon = R.id.alerts_card_icon;
        public static int alerts_card_message = R.id.alerts_card_message;
        public static int alerts_card_title = R.id.alerts_card_title;
        public static int alerts_recycler_view = R.id.alerts_recycler_view;
        public static int allAlertsFragment = R.id.allAlertsFragment;
        public static int all_alerts_recycler_view = R.id.all_alerts_recycler_view;
        public static int amount_alert_input_layout = R.id.amount_alert_input_layout;
        public static int amount_alert_input_value = R.id.amount_alert_input_value;
        public static int annual_income_header = R.id.annual_income_header;
        public static int autoBiometricsSwitch = R.id.autoBiometricsSwitch;
        public static int biometricsBottomTextLayout = R.id.biometricsBottomTextLayout;
        public static int biometricsFragment = R.id.biometricsFragment;
        public static int biometricsSwitch = R.id.biometricsSwitch;
        public static int bottom_sheet_layout = R.id.bottom_sheet_layout;
        public static int bulletImageView = R.id.bulletImageView;
        public static int bulletText = R.id.bulletText;
        public static int card_icon = R.id.card_icon;
        public static int card_message = R.id.card_message;
        public static int card_title = R.id.card_title;
        public static int card_view = R.id.card_view;
        public static int carouselDescText = R.id.carouselDescText;
        public static int carouselIcon = R.id.carouselIcon;
        public static int carouselTitleText = R.id.carouselTitleText;
        public static int checkbox = R.id.checkbox;
        public static int circle_check = R.id.circle_check;
        public static int circle_check_text = R.id.circle_check_text;
        public static int cityLayout = R.id.cityLayout;
        public static int cityValue = R.id.cityValue;
        public static int closeSmartShieldSheet = R.id.closeSmartShieldSheet;
        public static int close_button = R.id.close_button;
        public static int completeIncompleteTab = R.id.completeIncompleteTab;
        public static int composeContainer = R.id.composeContainer;
        public static int confirm_address_selected_accounts = R.id.confirm_address_selected_accounts;
        public static int confirm_user_id_field = R.id.confirm_user_id_field;
        public static int confirm_user_id_value = R.id.confirm_user_id_value;
        public static int constraintLayout2 = R.id.constraintLayout2;
        public static int contactInfoRecyclerView = R.id.contactInfoRecyclerView;
        public static int contact_us_button = R.id.contact_us_button;
        public static int contact_us_header = R.id.contact_us_header;
        public static int continue_button = R.id.continue_button;
        /**
         * current_password and current_password_value are two ids. The same goes for new_password
         * and new_password_value, reenter_new_password and reenter_new_password_value, and the
         * user id _field and _value pairs. Reading text through the wrong id of a pair reaches a
         * different view, or gets null from findViewById if the layout lacks that id.
         */
        public static int current_password = R.id.current_password;
        public static int current_password_value = R.id.current_password_value;
        public static int delete_button = R.id.delete_button;
        public static int downloadTermsAndConditions = R.id.downloadTermsAndConditions;
        public static int dueDate = R.id.dueDate;
        public static int editEmailFragment = R.id.editEmailFragment;
        public static int editGreetingNameFragment = R.id.editGreetingNameFragment;
        public static int editIncomeFragment = R.id.editIncomeFragment;
        public static int edit_greeting_subtitle = R.id.edit_greeting_subtitle;
        public static int edit_income_subtitle = R.id.edit_income_subtitle;
        public static int eligibleAccountList = R.id.eligibleAccountList;
        public static int eligibleAccountsTitle = R.id.eligibleAccountsTitle;
        public static int emailAddressDetails = R.id.emailAddressDetails;
        public static int emailAddressFragment = R.id.emailAddressFragment;
        public static int emailConfirmationFragment = R.id.emailConfirmationFragment;
        public static int emailErrorHtmlBody = R.id.emailErrorHtmlBody;
        public static int emailInfoFragment = R.id.emailInfoFragment;
        public static int email_address = R.id.email_address;
        public static int email_address_value = R.id.email_address_value;
        public static int email_confirm_top_line = R.id.email_confirm_top_line;
        public static int email_error_confirm_close = R.id.email_error_confirm_close;
        public static int email_to_confirm = R.id.email_to_confirm;
        public static int enrollmentsFragment = R.id.enrollmentsFragment;
        public static int enrollmentsListComposeView = R.id.enrollmentsListComposeView;
        public static int enrollmentsRecyclerView = R.id.enrollmentsRecyclerView;
        public static int enrollments_paperless_edit_email_address_value = R.id.enrollments_paperless_edit_email_address_value;
        public static int enrollments_paperless_email_address = R.id.enrollments_paperless_email_address;
        public static int enrollments_paperless_save_email = R.id.enrollments_paperless_save_email;
        public static int enrollments_paperless_statements_email_info = R.id.enrollments_paperless_statements_email_info;
        public static int entered_address = R.id.entered_address;
        public static int exit_flow = R.id.exit_flow;
        public static int first_line = R.id.first_line;
        public static int footer_text_view = R.id.footer_text_view;
        public static int forwardChevron = R.id.forwardChevron;
        /**
         * Suppose frequency_radio_group is a RadioGroup holding these buttons.
         * getCheckedRadioButtonId then returns frequency_daily, frequency_weekly or
         * frequency_monthly, or -1 when none is checked. Comparing the result with these fields
         * using == works, and -1 needs its own branch.
         */
        public static int frequency_daily = R.id.frequency_daily;
        public static int frequency_monthly = R.id.frequency_monthly;
        public static int frequency_radio_group = R.id.frequency_radio_group;
        public static int frequency_title = R.id.frequency_title;
        public static int frequency_weekly = R.id.frequency_weekly;
        public static int gotYouCoveredParentLayout = R.id.gotYouCoveredParentLayout;
        public static int gotYouCoveredToolTip = R.id.gotYouCoveredToolTip;
        public static int got_it_button = R.id.got_it_button;
        public static int got_you_covered_content_message = R.id.got_you_covered_content_message;
        public static int greeting_name = R.id.greeting_name;
        public static int greeting_name_error_confirm_close = R.id.greeting_name_error_confirm_close;
        public static int greeting_name_error_html_body = R.id.greeting_name_error_html_body;
        public static int greeting_name_value = R.id.greeting_name_value;
        public static int group_profile_item = R.id.group_profile_item;
        public static int header_title = R.id.header_title;
        public static int idAlertSubText = R.id.idAlertSubText;
        public static int identityAlertCardContainer = R.id.identityAlertCardContainer;
        public static int identityAlertCardIcon = R.id.identityAlertCardIcon;
        public static int include = R.id.include;
        public static int income = R.id.income;
        public static int incomeConfirmationFragment = R.id.incomeConfirmationFragment;
        public static int incomeUsageFragment = R.id.incomeUsageFragment;
        public static int income_info_card = R.id.income_info_card;
        public static int income_text = R.id.income_text;
        public static int income_usage_subtitle = R.id.income_usage_subtitle;
        public static int income_usage_title = R.id.income_usage_title;
        public static int income_value = R.id.income_value;
        public static int inputLayout = R.id.inputLayout;
        /**
         * input_layout and inputLayout are distinct ids,
         * and so are input_value and any camel-case look-alike.
         */
        public static int input_layout = R.id.input_layout;
        public static int input_value = R.id.input_value;
        public static int intermittent_outage_alert = R.id.intermittent_outage_alert;
        /**
         * The six itemBullet fields are declared in alphabetical order (Five, Four, One, Six,
         * Three, Two), not in counting order. Code that needs them in list order has to name each
         * one, as in new int[]{itemBulletOne, itemBulletTwo, itemBulletThree}, and cannot follow
         * this file's order.
         */
        public static int itemBulletFive = R.id.itemBulletFive;
        public static int itemBulletFour = R.id.itemBulletFour;
        public static int itemBulletOne = R.id.itemBulletOne;
        public static int itemBulletSix = R.id.itemBulletSix;
        public static int itemBulletThree = R.id.itemBulletThree;
        public static int itemBulletTwo = R.id.itemBulletTwo;
        public static int itemTextView = R.id.itemTextView;
        public static int legalNameFragment = R.id.legalNameFragment;
        public static int legalNameInfoFragment = R.id.legalNameInfoFragment;
        public static int legal_name_info = R.id.legal_name_info;
        public static int lengthPolicyTextView = R.id.lengthPolicyTextView;
        public static int letterPolicyTextView = R.id.letterPolicyTextView;
        public static int linearLayout = R.id.linearLayout;
        public static int linkedAccounts = R.id.linkedAccounts;
        public static int linkedAccountsFragment = R.id.linkedAccountsFragment;
        public static int linkedAccountsStatusText = R.id.linkedAccountsStatusText;
        public static int listItemCheckbox = R.id.listItemCheckbox;
        public static int listItemDivider = R.id.listItemDivider;
        /**
         * As with itemBullet*, the listItem* values are not contiguous.
         */
        public static int listItemFive = R.id.listItemFive;
        public static int listItemFour = R.id.listItemFour;
        public static int listItemOne = R.id.listItemOne;
        public static int listItemSix = R.id.listItemSix;
        public static int listItemThree = R.id.listItemThree;
        public static int listItemTwo = R.id.listItemTwo;
        /**
         * The two sub-items sort after listItemTwo, so the full declared order is Five, Four, One,
         * Six, Three, Two, TwoSubOne, TwoSubTwo, not the order of any list on screen.
         */
        public static int listItemTwoSubOne = R.id.listItemTwoSubOne;
        public static int listItemTwoSubTwo = R.id.listItemTwoSubTwo;
        public static int loadingAlert = R.id.loadingAlert;
        /**
         * loading_alert is a different id from loadingAlert.
         */
        public static int loading_alert = R.id.loading_alert;
        public static int loginManagementFragment = R.id.loginManagementFragment;
        public static int loginManagementRecyclerView = R.id.loginManagementRecyclerView;
        public static int logoutButton = R.id.logoutButton;
        public static int lowerDrawer = R.id.lowerDrawer;
        /**
         * lower_drawer is a different id from lowerDrawer.
         */
        public static int lower_drawer = R.id.lower_drawer;
        public static int maintenanceWarningAlert = R.id.maintenanceWarningAlert;
        public static int manageAlertsCard = R.id.manageAlertsCard;
        public static int manageAlertsFragment = R.id.manageAlertsFragment;
        public static int manageAlertsRecyclerView = R.id.manageAlertsRecyclerView;
        public static int manageLoginTitle = R.id.manageLoginTitle;
        public static int new_password = R.id.new_password;
        public static int new_password_value = R.id.new_password_value;
        public static int new_user_id_field = R.id.new_user_id_field;
        public static int new_user_id_value = R.id.new_user_id_value;
        public static int noItemsText = R.id.noItemsText;
        public static int no_alerts_text = R.id.no_alerts_text;
        public static int numberOrSymbolPolicyTextView = R.id.numberOrSymbolPolicyTextView;
        public static int overdraftAccountsRecyclerView = R.id.overdraftAccountsRecyclerView;
        public static int overdraftCostBullet1TextView = R.id.overdraftCostBullet1TextView;
        public static int overdraftCoverageFragment = R.id.overdraftCoverageFragment;
        public static int overdraftHowItWorksCard = R.id.overdraftHowItWorksCard;
        public static int overdraftHowItWorksScrollView = R.id.overdraftHowItWorksScrollView;
        public static int overdraftHyperlinkSection = R.id.overdraftHyperlinkSection;
        public static int overdraftSaveChangesButton = R.id.overdraftSaveChangesButton;
        public static int overdraft_coverage_edit_choices_note = R.id.overdraft_coverage_edit_choices_note;
        public static int overdraft_coverage_terms = R.id.overdraft_coverage_terms;
        public static int paperlessAcknowledgementFragment = R.id.paperlessAcknowledgementFragment;
        public static int paperlessConfirmationFragment = R.id.paperlessConfirmationFragment;
        public static int paperlessConfirmationGoToEnrollmentsButton = R.id.paperlessConfirmationGoToEnrollmentsButton;
        public static int paperlessConfirmationGotItButton = R.id.paperlessConfirmationGotItButton;
        public static int paperlessDescriptionContTextView = R.id.paperlessDescriptionContTextView;
        public static int paperlessDescriptionDocsAvailableLink = R.id.paperlessDescriptionDocsAvailableLink;
        public static int paperlessDescriptionEditEmailLink = R.id.paperlessDescriptionEditEmailLink;
        public static int paperlessDescriptionTextView = R.id.paperlessDescriptionTextView;
        public static int paperlessEnrollmentButton = R.id.paperlessEnrollmentButton;
        public static int paperlessLoadingErrorBanner = R.id.paperlessLoadingErrorBanner;
        public static int paperlessRecyclerView = R.id.paperlessRecyclerView;
        public static int paperlessStatementsFragment = R.id.paperlessStatementsFragment;
        public static int password_requirements_text = R.id.password_requirements_text;
        public static int personalInfoRecyclerView = R.id.personalInfoRecyclerView;
        public static int personalInformationFragment = R.id.personalInformationFragment;
        public static int phoneConfirmationFragment = R.id.phoneConfirmationFragment;
        public static int phoneFormFragment = R.id.phoneFormFragment;
        public static int phoneInfoFragment = R.id.phoneInfoFragment;
        public static int phoneNumber = R.id.phoneNumber;
        public static int phoneNumberDetails = R.id.phoneNumberDetails;
        public static int phoneNumberFragment = R.id.phoneNumberFragment;
        public static int phoneNumberValue = R.id.phoneNumberValue;
        public static int phoneTypeDropdown = R.id.phoneTypeDropdown;
        public static int phone_extension = R.id.phone_extension;
        public static int phone_extension_text = R.id.phone_extension_text;
        public static int phone_to_confirm = R.id.phone_to_confirm;
        /**
         * These three destination ids share their names with entries in navigation but hold
         * different values. The id form and the navigation form cannot stand in for each other.
         */
        public static int precondition_navigation_overdraft_coverage = R.id.precondition_navigation_overdraft_coverage;
        public static int precondition_navigation_paperless_statements = R.id.precondition_navigation_paperless_statements;
        public static int precondition_navigation_required_signature = R.id.precondition_navigation_required_signature;
        public static int privateBankingWireAlertFragment = R.id.privateBankingWireAlertFragment;
        /**
         * The same split applies here: this id and
         * navigation.private_bank_wire_alert_navigation hold different values.
         */
        public static int private_bank_wire_alert_navigation = R.id.private_bank_wire_alert_navigation;
        public static int profileContainer = R.id.profileContainer;
        public static int profileFragment = R.id.profileFragment;
        public static int profileInformationContainer = R.id.profileInformationContainer;
        public static int profileRecyclerView = R.id.profileRecyclerView;
        public static int profileReviewContactFragment = R.id.profileReviewContactFragment;
        public static int profileSetUpPaymentDueAlert = R.id.profileSetUpPaymentDueAlert;
        public static int profileSmartShieldFragment = R.id.profileSmartShieldFragment;
        /**
         * Nothing in an int shows what kind of id it is. profile_action_review_contact_* follows a
         * different naming pattern from the action_* ids, and this class mixes view ids with
         * destination and action ids. Passing a view id to navigate fails at run time with
         * IllegalArgumentException, not at compile time.
         */
        public static int profile_action_review_contact_to_add_email = R.id.profile_action_review_contact_to_add_email;
        public static int profile_action_review_contact_to_smart_shield = R.id.profile_action_review_contact_to_smart_shield;
        public static int profile_action_review_contact_to_view_address = R.id.profile_action_review_contact_to_view_address;
        /**
         * navigation.profile_navigation, with the same name, holds a different value.
         */
        public static int profile_navigation = R.id.profile_navigation;
        /**
         * radioGroup and frequency_radio_group are two ids, and the radio_button_* ids below are
         * unrelated in value to frequency_*. A checked id read from one group can only equal the
         * ids of that group's own buttons, or -1.
         */
        public static int radioGroup = R.id.radioGroup;
        public static int radio_button_accept = R.id.radio_button_accept;
        public static int radio_button_decline = R.id.radio_button_decline;
        public static int radio_button_primary = R.id.radio_button_primary;
        public static int radio_button_secondary = R.id.radio_button_secondary;
        public static int recentAlertsFragment = R.id.recentAlertsFragment;
        public static int recent_alerts_content_layout = R.id.recent_alerts_content_layout;
        public static int recent_alerts_title = R.id.recent_alerts_title;
        public static int reenter_new_password = R.id.reenter_new_password;
        public static int reenter_new_password_value = R.id.reenter_new_password_value;
        public static int required_signatures_info_text = R.id.required_signatures_info_text;
        public static int required_signatures_list = R.id.required_signatures_list;
        public static int saveChangesButton = R.id.saveChangesButton;
        /**
         * save_change_button and saveChangesButton are two ids, not
         * spellings of one.
         */
        public static int save_change_button = R.id.save_change_button;
        public static int scrollView = R.id.scrollView;
        /**
         * scroll_view is a different id from scrollView.
         */
        public static int scroll_view = R.id.scroll_view;
        /**
         * Each seasonal date has two ids, a _date id and a _date_value id, one pair for the start
         * and one for the end. seasonal_address_date_layout is a fifth id. Writing the start date
         * through an end id changes the wrong field without any error.
         */
        public static int seasonal_address_date_layout = R.id.seasonal_address_date_layout;
        public static int seasonal_address_end_date = R.id.seasonal_address_end_date;
        public static int seasonal_address_end_date_value = R.id.seasonal_address_end_date_value;
        public static int seasonal_address_start_date = R.id.seasonal_address_start_date;
        public static int seasonal_address_start_date_value = R.id.seasonal_address_start_date_value;
        public static int secondary_address_fields = R.id.secondary_address_fields;
        public static int sendAlertToRecyclerViewErrorTextView = R.id.sendAlertToRecyclerViewErrorTextView;
        public static int send_alert_to_header = R.id.send_alert_to_header;
        public static int send_alert_to_recycler_view = R.id.send_alert_to_recycler_view;
        /**
         * This snake-case id is distinct from sendAlertToRecyclerViewErrorTextView
         *.
         */
        public static int send_alert_to_recycler_view_error_text_view = R.id.send_alert_to_recycler_view_error_text_view;
        public static int setupAlerts = R.id.setupAlerts;
        public static int smallCardButtonIcon = R.id.smallCardButtonIcon;
        public static int smallCardButtonTextView = R.id.smallCardButtonTextView;
        public static int smartShieldHeader = R.id.smartShieldHeader;
        public static int smartShieldLoadingErrorBanner = R.id.smartShieldLoadingErrorBanner;
        public static int smartShieldMaintenanceWarningBanner = R.id.smartShieldMaintenanceWarningBanner;
        public static int smartShieldMeter = R.id.smartShieldMeter;
        public static int smartShieldMeterContainer = R.id.smartShieldMeterContainer;
        public static int smartShieldMeterContainerBackground = R.id.smartShieldMeterContainerBackground;
        public static int smartShieldQuizFragment = R.id.smartShieldQuizFragment;
        public static int smartShieldRefreshLayout = R.id.smartShieldRefreshLayout;
        public static int smartShieldSuggestion = R.id.smartShieldSuggestion;
        public static int smartShieldTaskRecyclerView = R.id.smartShieldTaskRecyclerView;
        public static int smartShieldToolbarBottomSpace = R.id.smartShieldToolbarBottomSpace;
        /**
         * The smartshield* ids use a lower-case second s while the smartShield* ids above use an
         * upper-case one. Java names are case-sensitive, so id.smartShieldCarousel does not exist
         * and does not compile.
         */
        public static int smartshieldCarousel = R.id.smartshieldCarousel;
        public static int smartshieldCarouselContainer = R.id.smartshieldCarouselContainer;
        public static int smartshieldCarouselInd = R.id.smartshieldCarouselInd;
        public static int smartshieldCarouselItem = R.id.smartshieldCarouselItem;
        public static int start_date_error_text_view = R.id.start_date_error_text_view;
        public static int state = R.id.state;
        public static int stateZipLayout = R.id.stateZipLayout;
        public static int streetAddressLayout = R.id.streetAddressLayout;
        public static int streetAddressValue = R.id.streetAddressValue;
        public static int strength_meter = R.id.strength_meter;
        public static int subTitle = R.id.subTitle;
        public static int subscribedAlertDetailsFragment = R.id.subscribedAlertDetailsFragment;
        public static int subscribedAlertTypeFragment = R.id.subscribedAlertTypeFragment;
        public static int subscribed_alert_content_view = R.id.subscribed_alert_content_view;
        public static int subscribed_alert_desc_text_view = R.id.subscribed_alert_desc_text_view;
        public static int subscribed_alert_info_tooltip_button = R.id.subscribed_alert_info_tooltip_button;
        public static int subscribed_alert_info_tooltip_container = R.id.subscribed_alert_info_tooltip_container;
        public static int subscribed_alert_save_alert_button = R.id.subscribed_alert_save_alert_button;
        public static int subscribed_alert_send_alert_to_header = R.id.subscribed_alert_send_alert_to_header;
        public static int subscribed_alert_send_alert_to_layout = R.id.subscribed_alert_send_alert_to_layout;
        public static int subscribed_alert_send_alert_to_recycler_view = R.id.subscribed_alert_send_alert_to_recycler_view;
        public static int subscribed_alert_start_date_layout = R.id.subscribed_alert_start_date_layout;
        public static int subscribed_alert_start_date_list_item = R.id.subscribed_alert_start_date_list_item;
        public static int subscribed_alert_switch = R.id.subscribed_alert_switch;
        public static int subscribed_alert_switch_layout = R.id.subscribed_alert_switch_layout;
        public static int subscribed_alert_tooltip_cell_text_view = R.id.subscribed_alert_tooltip_cell_text_view;
        public static int subscribed_alert_transaction_types_recycler_view = R.id.subscribed_alert_transaction_types_recycler_view;
        /**
         * subtitle and subTitle differ only in case and hold different
         * values.
         */
        public static int subtitle = R.id.subtitle;
        public static int swipeRefresh = R.id.swipeRefresh;
        /**
         * swiperefresh and swipeRefresh differ only in case and hold
         * different values.
         */
        public static int swiperefresh = R.id.swiperefresh;
        public static int taskCardContainer = R.id.taskCardContainer;
        public static int termsAndConditionsLowerDrawer = R.id.termsAndConditionsLowerDrawer;
        public static int textFurtherEnhance = R.id.textFurtherEnhance;
        public static int text_span = R.id.text_span;
        public static int title = R.id.title;
        public static int transaction_type_recycler_view_error_text_view = R.id.transaction_type_recycler_view_error_text_view;
        public static int unavailableWarning = R.id.unavailableWarning;
        public static int updatePasswordFragment = R.id.updatePasswordFragment;
        public static int update_password_description = R.id.update_password_description;
        public static int userAgreementLink = R.id.userAgreementLink;
        /**
         * These three are declared One, Three, Two. The source order is alphabetical, and code
         * that shows them in sequence has to list the fields itself.
         */
        public static int userIdListItemOne = R.id.userIdListItemOne;
        public static int userIdListItemThree = R.id.userIdListItemThree;
        public static int userIdListItemTwo = R.id.userIdListItemTwo;
        public static int userIdParentLayout = R.id.userIdParentLayout;
        public static int userIdResetFragment = R.id.userIdResetFragment;
        public static int user_id_current = R.id.user_id_current;
        public static int user_id_static_text = R.id.user_id_static_text;
        public static int usps_address = R.id.usps_address;
        public static int verifyAddressFragment = R.id.verifyAddressFragment;
        public static int viewAddressFragment = R.id.viewAddressFragment;
        public static int view_all_alerts_btn = R.id.view_all_alerts_btn;
        public static int warning_card = R.id.warning_card;
        public static int warning_card_icon = R.id.warning_card_icon;
        public static int warning_card_message = R.id.warning_card_message;
        public static int warning_card_title = R.id.warning_card_title;
        public static int webView = R.id.webView;
        public static int webviewCookieFragment = R.id.webviewCookieFragment;
        public static int wireAlertIntroText = R.id.wireAlertIntroText;
        public static int wireApprovalNoticeText = R.id.wireApprovalNoticeText;
        public static int wireApproveButton = R.id.wireApproveButton;
        public static int wireRejectButton = R.id.wireRejectButton;
        public static int wireTransactionDescriptionText = R.id.wireTransactionDescriptionText;
        /**
         * zipLayout and zipValue follow the same pattern as cityLayout and cityValue and the
         * street and suite pairs: each field has one id for the layout and one for the value, and
         * neither can be derived from the other.
         */
        public static int zipLayout = R.id.zipLayout;
        public static int zipValue = R.id.zipValue;

        private id() {
        }
    }

    /**
     * A layout id is inflated with LayoutInflater.inflate(id, parent, attachToRoot), or handed to
     * a Fragment constructor. It is not a view id, so findViewById with it returns null. With
     * attachToRoot true, inflate returns the parent rather than the new root view, which matters
     * when the caller goes on to look up children.
     */
    public static final class layout {
        public static int address_bottom_sheet_layout = R.layout.address_bottom_sheet_layout;
        public static int alert_subscription_tooltip_content_with_button = R.layout.alert_subscription_tooltip_content_with_button;
        public static int annual_income_bottom_sheet = R.layout.annual_income_bottom_sheet;
        /**
         * layout.bottom_sheet and layout.bottom_sheet_smart_shield can be inflated, but
         * id.bottom_sheet_layout cannot. A similar name across nested classes says nothing about
         * the value.
         */
        public static int bottom_sheet = R.layout.bottom_sheet;
        public static int bottom_sheet_smart_shield = R.layout.bottom_sheet_smart_shield;
        public static int bulleted_text_item = R.layout.bulleted_text_item;
        public static int card_button_small = R.layout.card_button_small;
        public static int checkbox_pattern_list_item = R.layout.checkbox_pattern_list_item;
        public static int checkbox_with_text_footer_pattern_list_item = R.layout.checkbox_with_text_footer_pattern_list_item;
        public static int email_confirmation = R.layout.email_confirmation;
        public static int email_error_bottom_sheet = R.layout.email_error_bottom_sheet;
        public static int fragment_account_alert_subscription_detail = R.layout.fragment_account_alert_subscription_detail;
        public static int fragment_account_security = R.layout.fragment_account_security;
        public static int fragment_account_security_biometrics = R.layout.fragment_account_security_biometrics;
        public static int fragment_account_security_user_id_reset = R.layout.fragment_account_security_user_id_reset;
        public static int fragment_address_confirmation = R.layout.fragment_address_confirmation;
        public static int fragment_address_form = R.layout.fragment_address_form;
        public static int fragment_address_usage = R.layout.fragment_address_usage;
        public static int fragment_alert_details = R.layout.fragment_alert_details;
        public static int fragment_all_alerts = R.layout.fragment_all_alerts;
        public static int fragment_document_sign_token_webview = R.layout.fragment_document_sign_token_webview;
        public static int fragment_edit_email = R.layout.fragment_edit_email;
        public static int fragment_edit_greeting = R.layout.fragment_edit_greeting;
        public static int fragment_edit_income = R.layout.fragment_edit_income;
        public static int fragment_email_usage = R.layout.fragment_email_usage;
        public static int fragment_enrollments = R.layout.fragment_enrollments;
        public static int fragment_income_confirmation = R.layout.fragment_income_confirmation;
        public static int fragment_income_usage = R.layout.fragment_income_usage;
        public static int fragment_legal_name = R.layout.fragment_legal_name;
        public static int fragment_legal_name_info = R.layout.fragment_legal_name_info;
        public static int fragment_linked_accounts = R.layout.fragment_linked_accounts;
        public static int fragment_login_management = R.layout.fragment_login_management;
        public static int fragment_manage_alerts = R.layout.fragment_manage_alerts;
        public static int fragment_overdraft_coverage = R.layout.fragment_overdraft_coverage;
        public static int fragment_paperless_confirmation = R.layout.fragment_paperless_confirmation;
        public static int fragment_paperless_statements = R.layout.fragment_paperless_statements;
        public static int fragment_personal_info = R.layout.fragment_personal_info;
        public static int fragment_phone_confirmation = R.layout.fragment_phone_confirmation;
        public static int fragment_phone_form = R.layout.fragment_phone_form;
        public static int fragment_phone_usage = R.layout.fragment_phone_usage;
        /**
         * These two are layout ids. The navigation.precondition_navigation_* and
         * navigation.private_bank_wire_alert_navigation values are graph ids, a different type, so
         * neither kind can be inflated as the other.
         */
        public static int fragment_preconditions_paperless_acknowledge = R.layout.fragment_preconditions_paperless_acknowledge;
        public static int fragment_preconditions_private_bank_wire_alert = R.layout.fragment_preconditions_private_bank_wire_alert;
        public static int fragment_recent_alerts = R.layout.fragment_recent_alerts;
        public static int fragment_review_contact_info = R.layout.fragment_review_contact_info;
        public static int fragment_setup_payment_due_alert = R.layout.fragment_setup_payment_due_alert;
        public static int fragment_signature_required = R.layout.fragment_signature_required;
        public static int fragment_smartshield_check_list = R.layout.fragment_smartshield_check_list;
        public static int fragment_subscribed_alert_details = R.layout.fragment_subscribed_alert_details;
        public static int fragment_subscription_by_type = R.layout.fragment_subscription_by_type;
        public static int fragment_update_password = R.layout.fragment_update_password;
        public static int fragment_verify_address = R.layout.fragment_verify_address;
        public static int fragment_view_address = R.layout.fragment_view_address;
        public static int fragment_view_email = R.layout.fragment_view_email;
        public static int fragment_view_phone = R.layout.fragment_view_phone;
        public static int greeting_name_error_bottom_sheet = R.layout.greeting_name_error_bottom_sheet;
        public static int info_card = R.layout.info_card;
        public static int item_required_signature = R.layout.item_required_signature;
        public static int large_list_section_header = R.layout.large_list_section_header;
        public static int lower_drawer_edit = R.layout.lower_drawer_edit;
        public static int lower_drawer_info_usage = R.layout.lower_drawer_info_usage;
        public static int overdraft_coverage_how_it_works_sheet_content = R.layout.overdraft_coverage_how_it_works_sheet_content;
        public static int overdraft_coverage_terms_and_conditions_sheet_content = R.layout.overdraft_coverage_terms_and_conditions_sheet_content;
        public static int overdraft_enrollment_item = R.layout.overdraft_enrollment_item;
        public static int paperless_statements_available_docs_sheet_content = R.layout.paperless_statements_available_docs_sheet_content;
        public static int primary_email_bottom_sheet = R.layout.primary_email_bottom_sheet;
        /**
         * profile_fragment does not follow the fragment_* prefix of the other screen layouts here.
         * A search by that prefix alone misses it.
         */
        public static int profile_fragment = R.layout.profile_fragment;
        public static int radio_button_list_item = R.layout.radio_button_list_item;
        public static int smart_shield_quiz_layout = R.layout.smart_shield_quiz_layout;
        public static int smartshield_carousel_item = R.layout.smartshield_carousel_item;
        public static int smartshield_header = R.layout.smartshield_header;

        private layout() {
        }
    }

    /**
     * Menu ids.
     */
    public static final class menu {
        /**
         * A menu id is inflated with MenuInflater.inflate(id, menu). Each item it adds reports its
         * own id through MenuItem.getItemId(), which is a value from id and never from this class.
         * An item declared without an id reports 0, so onOptionsItemSelected has to compare
         * against id.* fields.
         */
        public static int menu_blank = R.menu.menu_blank;
        public static int menu_exit = R.menu.menu_exit;

        private menu() {
        }
    }

    /**
     * Every name here repeats a name in id, but with a different value. Always qualify by the
     * nested class, since navigation.profile_navigation and id.profile_navigation
     * are not the same number.
     */
    public static final class navigation {
        /**
         * A graph file is loaded by its navigation.* value, through setGraph or
         * NavInflater.inflate. Navigating into a graph that another graph includes uses the
         * destination id declared inside that graph file, which is an id.* value. The two kinds
         * cannot stand in for each other in either call.
         */
        public static int precondition_navigation_overdraft_coverage = R.navigation.precondition_navigation_overdraft_coverage;
        public static int precondition_navigation_paperless_statements = R.navigation.precondition_navigation_paperless_statements;
        public static int precondition_navigation_required_signature = R.navigation.precondition_navigation_required_signature;
        public static int private_bank_wire_alert_navigation = R.navigation.private_bank_wire_alert_navigation;
        /**
         * Passing navigation.profile_navigation to navigate, or id.profile_navigation to setGraph,
         * mixes the two types and fails at run time.
         */
        public static int profile_navigation = R.navigation.profile_navigation;

        private navigation() {
        }
    }

    /**
     * A plurals entry is read with getQuantityString(id, quantity, formatArgs), and the quantity
     * picks the form by the locale's rules. In English, 1 picks the one form, while 0 and 5 pick
     * the other form. The quantity does not fill placeholders. Without formatArgs,
     * getQuantityString(id, quantity) returns the text with any %d still in it.
     */
    public static final class plurals {
        public static int alert_frequency_days = R.plurals.alert_frequency_days;
        /**
         * With an English locale,
         * getQuantityString(view_address_item_associated_accounts_multiple, 1) picks the one form
         * of this plurals entry, not string.view_address_item_associated_accounts_one. A caller
         * that wants that separate string for a count of 1 has to branch before the lookup.
         */
        public static int view_address_item_associated_accounts_multiple = R.plurals.view_address_item_associated_accounts_multiple;

        private plurals() {
        }
    }

    /**
     * TextView.setText(int) treats its argument as a string id. A count passed there by mistake
     * throws Resources.NotFoundException, or shows some unrelated string if the number happens to
     * match an id. Numbers go through setText(String.valueOf(n)) or getString(id, n).
     * Context.getString also throws NotFoundException for an id that is not a string.
     */
    public static final class string {
        public static int account_alert_list_title_threshold_purchase = R.string.account_alert_list_title_threshold_purchase;
        public static int account_alert_section_header_transaction_awareness = R.string.account_alert_section_header_transaction_awareness;
        public static int account_alert_title_section_header_balances = R.string.account_alert_title_section_header_balances;
        public static int account_alert_title_section_header_payments = R.string.account_alert_title_section_header_payments;
        public static int account_alert_title_section_header_recommended = R.string.account_alert_title_section_header_recommended;
        public static int account_locked_title = R.string.account_locked_title;
        public static int account_security_list_item = R.string.account_security_list_item;
        public static int account_security_title = R.string.account_security_title;
        public static int add_address_title = R.string.add_address_title;
        public static int add_email_title = R.string.add_email_title;
        public static int add_phone_title = R.string.add_phone_title;
        public static int additional_address = R.string.additional_address;
        public static int additional_addresses = R.string.additional_addresses;
        public static int additional_income_desc = R.string.additional_income_desc;
        public static int address_already_exists_error = R.string.address_already_exists_error;
        public static int address_error_apt_suite_length = R.string.address_error_apt_suite_length;
        public static int address_error_city_length = R.string.address_error_city_length;
        public static int address_error_empty_city = R.string.address_error_empty_city;
        public static int address_error_empty_date = R.string.address_error_empty_date;
        public static int address_error_empty_state = R.string.address_error_empty_state;
        public static int address_error_empty_street_address = R.string.address_error_empty_street_address;
        public static int address_error_empty_zip = R.string.address_error_empty_zip;
        /**
         * Apt/suite, city, street address and zip each have a _text id and a _title id, and the
         * text is declared before the title. Nothing here ties a pair together, so an error sheet
         * has to take both from the same field.
         */
        public static int address_error_sheet_text_apt_suite = R.string.address_error_sheet_text_apt_suite;
        public static int address_error_sheet_text_city = R.string.address_error_sheet_text_city;
        public static int address_error_sheet_text_street_address = R.string.address_error_sheet_text_street_address;
        public static int address_error_sheet_text_zip = R.string.address_error_sheet_text_zip;
        public static int address_error_sheet_title_apt_suite = R.string.address_error_sheet_title_apt_suite;
        public static int address_error_sheet_title_city = R.string.address_error_sheet_title_city;
        public static int address_error_sheet_title_street_address = R.string.address_error_sheet_title_street_address;
        public static int address_error_sheet_title_zip = R.string.address_error_sheet_title_zip;
        public static int address_error_street_address_length = R.string.address_error_street_address_length;
        public static int address_error_zip_length = R.string.address_error_zip_length;
        public static int address_info_message = R.string.address_info_message;
        public static int address_info_title = R.string.address_info_title;
        public static int address_label_message = R.string.address_label_message;
        public static int address_linked_accounts_primary_label = R.string.address_linked_accounts_primary_label;
        public static int address_type_primary = R.string.address_type_primary;
        public static int address_type_seasonal = R.string.address_type_seasonal;
        public static int address_type_secondary = R.string.address_type_secondary;
        public static int address_usage_intro = R.string.address_usage_intro;
        public static int address_usage_item_one = R.string.address_usage_item_one;
        public static int address_usage_item_three = R.string.address_usage_item_three;
        public static int address_usage_item_two = R.string.address_usage_item_two;
        public static int address_usage_list_header = R.string.address_usage_list_header;
        public static int address_usage_title = R.string.address_usage_title;
        public static int address_verification_error_message = R.string.address_verification_error_message;
        public static int alert_details_account = R.string.alert_details_account;
        public static int alert_details_ask_us_action = R.string.alert_details_ask_us_action;
        public static int alert_details_authorize_transaction_action = R.string.alert_details_authorize_transaction_action;
        public static int alert_details_block_card_action = R.string.alert_details_block_card_action;
        public static int alert_details_completed_title_suffix = R.string.alert_details_completed_title_suffix;
        public static int alert_details_date_and_time = R.string.alert_details_date_and_time;
        public static int alert_details_expired_title_suffix = R.string.alert_details_expired_title_suffix;
        public static int alert_details_fraud_block_card_action_failure_message = R.string.alert_details_fraud_block_card_action_failure_message;
        public static int alert_details_fraud_block_card_action_failure_title = R.string.alert_details_fraud_block_card_action_failure_title;
        public static int alert_details_fraud_block_card_action_success_message = R.string.alert_details_fraud_block_card_action_success_message;
        public static int alert_details_fraud_block_card_action_success_title = R.string.alert_details_fraud_block_card_action_success_title;
        public static int alert_details_fraud_description_active_suffix = R.string.alert_details_fraud_description_active_suffix;
        public static int alert_details_fraud_description_expired_suffix = R.string.alert_details_fraud_description_expired_suffix;
        public static int alert_details_fraud_keep_card_active_action_failure_message = R.string.alert_details_fraud_keep_card_active_action_failure_message;
        public static int alert_details_fraud_keep_card_active_action_success_message = R.string.alert_details_fraud_keep_card_active_action_success_message;
        public static int alert_details_fraud_keep_card_active_action_success_title = R.string.alert_details_fraud_keep_card_active_action_success_title;
        public static int alert_details_keep_card_active_action = R.string.alert_details_keep_card_active_action;
        public static int alert_details_make_payment_action = R.string.alert_details_make_payment_action;
        public static int alert_details_manage_alert_action = R.string.alert_details_manage_alert_action;
        /**
         * Eight ids cover the authorize and reject actions, each with a success and a failure
         * outcome, and each of those with a title and a description. A mismatch in action, outcome
         * or part shows the wrong text without any error.
         */
        public static int alert_details_private_bank_authorize_transaction_failure_desc = R.string.alert_details_private_bank_authorize_transaction_failure_desc;
        public static int alert_details_private_bank_authorize_transaction_failure_title = R.string.alert_details_private_bank_authorize_transaction_failure_title;
        public static int alert_details_private_bank_authorize_transaction_success_desc = R.string.alert_details_private_bank_authorize_transaction_success_desc;
        public static int alert_details_private_bank_authorize_transaction_success_title = R.string.alert_details_private_bank_authorize_transaction_success_title;
        public static int alert_details_private_bank_reject_transaction_failure_desc = R.string.alert_details_private_bank_reject_transaction_failure_desc;
        public static int alert_details_private_bank_reject_transaction_failure_title = R.string.alert_details_private_bank_reject_transaction_failure_title;
        public static int alert_details_private_bank_reject_transaction_success_desc = R.string.alert_details_private_bank_reject_transaction_success_desc;
        public static int alert_details_private_bank_reject_transaction_success_title = R.string.alert_details_private_bank_reject_transaction_success_title;
        public static int alert_details_reject_transaction_action = R.string.alert_details_reject_transaction_action;
        public static int alert_details_related_actions = R.string.alert_details_related_actions;
        public static int alert_details_sign_documents_action = R.string.alert_details_sign_documents_action;
        public static int alert_details_sign_documents_description_completed = R.string.alert_details_sign_documents_description_completed;
        public static int alert_details_sign_documents_description_expired = R.string.alert_details_sign_documents_description_expired;
        /**
         * The sign-documents descriptions are plain strings, not a plurals entry, so no quantity
         * picks between _singular and _plural. Any choice is made by the caller's own code, and
         * getQuantityString's per-locale rules do not apply to it.
         */
        public static int alert_details_sign_documents_description_plural = R.string.alert_details_sign_documents_description_plural;
        public static int alert_details_sign_documents_description_singular = R.string.alert_details_sign_documents_description_singular;
        public static int alert_details_sign_documents_error_dialog_description = R.string.alert_details_sign_documents_error_dialog_description;
        public static int alert_details_sign_documents_error_dialog_title = R.string.alert_details_sign_documents_error_dialog_title;
        public static int alert_details_transfer_funds_action = R.string.alert_details_transfer_funds_action;
        /**
         * These three strings are separate from plurals.alert_frequency_days and from the
         * id.frequency_* buttons with the same words in their names. A string id passed to
         * findViewById finds no view, and a button id passed to getString throws.
         */
        public static int alert_frequency_daily = R.string.alert_frequency_daily;
        public static int alert_frequency_monthly = R.string.alert_frequency_monthly;
        public static int alert_frequency_title = R.string.alert_frequency_title;
        public static int alert_frequency_weekly = R.string.alert_frequency_weekly;
        public static int alert_subscribed_amount_amount_field_empty = R.string.alert_subscribed_amount_amount_field_empty;
        public static int alert_subscribed_amount_placeholder = R.string.alert_subscribed_amount_placeholder;
        public static int alert_subscribed_amount_title = R.string.alert_subscribed_amount_title;
        public static int alert_subscribed_atm_transaction_desc = R.string.alert_subscribed_atm_transaction_desc;
        public static int alert_subscribed_atm_transaction_title = R.string.alert_subscribed_atm_transaction_title;
        public static int alert_subscribed_balance_threshold_above_desc = R.string.alert_subscribed_balance_threshold_above_desc;
        public static int alert_subscribed_balance_threshold_above_title = R.string.alert_subscribed_balance_threshold_above_title;
        public static int alert_subscribed_balance_threshold_below_desc = R.string.alert_subscribed_balance_threshold_below_desc;
        public static int alert_subscribed_balance_threshold_below_title = R.string.alert_subscribed_balance_threshold_below_title;
        public static int alert_subscribed_bill_not_received_desc = R.string.alert_subscribed_bill_not_received_desc;
        public static int alert_subscribed_bp_bill_activation_success_desc = R.string.alert_subscribed_bp_bill_activation_success_desc;
        public static int alert_subscribed_bp_bill_activation_success_title = R.string.alert_subscribed_bp_bill_activation_success_title;
        public static int alert_subscribed_bp_bill_pay_required_desc = R.string.alert_subscribed_bp_bill_pay_required_desc;
        public static int alert_subscribed_bp_bill_pay_required_title = R.string.alert_subscribed_bp_bill_pay_required_title;
        public static int alert_subscribed_bp_bill_received_desc = R.string.alert_subscribed_bp_bill_received_desc;
        public static int alert_subscribed_bp_bill_received_title = R.string.alert_subscribed_bp_bill_received_title;
        public static int alert_subscribed_bp_ebill_past_due_desc = R.string.alert_subscribed_bp_ebill_past_due_desc;
        public static int alert_subscribed_bp_ebill_past_due_title = R.string.alert_subscribed_bp_ebill_past_due_title;
        public static int alert_subscribed_bp_payment_due = R.string.alert_subscribed_bp_payment_due;
        public static int alert_subscribed_bp_payment_due_desc = R.string.alert_subscribed_bp_payment_due_desc;
        public static int alert_subscribed_bp_payment_due_title = R.string.alert_subscribed_bp_payment_due_title;
        public static int alert_subscribed_bp_payment_made_desc = R.string.alert_subscribed_bp_payment_made_desc;
        public static int alert_subscribed_bp_payment_made_title = R.string.alert_subscribed_bp_payment_made_title;
        public static int alert_subscribed_bp_recurring_payment_expired_desc = R.string.alert_subscribed_bp_recurring_payment_expired_desc;
        public static int alert_subscribed_bp_recurring_payment_expired_title = R.string.alert_subscribed_bp_recurring_payment_expired_title;
        public static int alert_subscribed_contact_method_not_selected = R.string.alert_subscribed_contact_method_not_selected;
        public static int alert_subscribed_contact_not_selected = R.string.alert_subscribed_contact_not_selected;
        public static int alert_subscribed_contact_required_text = R.string.alert_subscribed_contact_required_text;
        public static int alert_subscribed_current_balance_desc = R.string.alert_subscribed_current_balance_desc;
        public static int alert_subscribed_current_balance_title = R.string.alert_subscribed_current_balance_title;
        public static int alert_subscribed_document_bank_notices_description = R.string.alert_subscribed_document_bank_notices_description;
        public static int alert_subscribed_document_bank_notices_title = R.string.alert_subscribed_document_bank_notices_title;
        public static int alert_subscribed_document_check_image_statement_description = R.string.alert_subscribed_document_check_image_statement_description;
        public static int alert_subscribed_document_check_image_statement_title = R.string.alert_subscribed_document_check_image_statement_title;
        public static int alert_subscribed_document_overdraft_notice_description = R.string.alert_subscribed_document_overdraft_notice_description;
        public static int alert_subscribed_document_overdraft_notice_title = R.string.alert_subscribed_document_overdraft_notice_title;
        public static int alert_subscribed_document_statement_available_description = R.string.alert_subscribed_document_statement_available_description;
        public static int alert_subscribed_document_statement_available_title = R.string.alert_subscribed_document_statement_available_title;
        public static int alert_subscribed_document_tax_documents_description = R.string.alert_subscribed_document_tax_documents_description;
        public static int alert_subscribed_document_tax_documents_title = R.string.alert_subscribed_document_tax_documents_title;
        public static int alert_subscribed_expected_bill_pay_not_received_title = R.string.alert_subscribed_expected_bill_pay_not_received_title;
        public static int alert_subscribed_multiple_choice_transaction_type_not_selected = R.string.alert_subscribed_multiple_choice_transaction_type_not_selected;
        public static int alert_subscribed_payment_due_title = R.string.alert_subscribed_payment_due_title;
        public static int alert_subscribed_primary_email_address_title = R.string.alert_subscribed_primary_email_address_title;
        public static int alert_subscribed_purchase_desc = R.string.alert_subscribed_purchase_desc;
        public static int alert_subscribed_purchase_title = R.string.alert_subscribed_purchase_title;
        public static int alert_subscribed_push_notification_title = R.string.alert_subscribed_push_notification_title;
        public static int alert_subscribed_recommended_early_pay_description = R.string.alert_subscribed_recommended_early_pay_description;
        public static int alert_subscribed_recommended_early_pay_title = R.string.alert_subscribed_recommended_early_pay_title;
        public static int alert_subscribed_secondary_email_address_title = R.string.alert_subscribed_secondary_email_address_title;
        public static int alert_subscribed_security_alert_desc = R.string.alert_subscribed_security_alert_desc;
        public static int alert_subscribed_security_alert_title = R.string.alert_subscribed_security_alert_title;
        public static int alert_subscribed_security_alert_tooltip_cell_title = R.string.alert_subscribed_security_alert_tooltip_cell_title;
        public static int alert_subscribed_send_alert_to_title = R.string.alert_subscribed_send_alert_to_title;
        /**
         * alert_subscribed_send_alert_to_title_1 is a resource of its own. It is neither an index
         * into alert_subscribed_send_alert_to_title nor a variant picked from it, and the two
         * values are unrelated.
         */
        public static int alert_subscribed_send_alert_to_title_1 = R.string.alert_subscribed_send_alert_to_title_1;
        public static int alert_subscribed_sms_title = R.string.alert_subscribed_sms_title;
        public static int alert_subscribed_threshold_purchase_desc = R.string.alert_subscribed_threshold_purchase_desc;
        public static int alert_subscribed_threshold_purchase_title = R.string.alert_subscribed_threshold_purchase_title;
        public static int alert_subscribed_time_detail_period_date_not_selected = R.string.alert_subscribed_time_detail_period_date_not_selected;
        public static int alert_subscribed_transaction_gas_purchase_title = R.string.alert_subscribed_transaction_gas_purchase_title;
        public static int alert_subscribed_transaction_gas_purchase_title_description = R.string.alert_subscribed_transaction_gas_purchase_title_description;
        public static int alert_subscribed_transaction_international_purchase_title = R.string.alert_subscribed_transaction_international_purchase_title;
        public static int alert_subscribed_transaction_international_purchase_title_description = R.string.alert_subscribed_transaction_international_purchase_title_description;
        public static int alert_subscribed_transaction_online_purchase_title = R.string.alert_subscribed_transaction_online_purchase_title;
        public static int alert_subscribed_transaction_online_purchase_title_description = R.string.alert_subscribed_transaction_online_purchase_title_description;
        public static int alert_subscribed_transaction_push_contact_title = R.string.alert_subscribed_transaction_push_contact_title;
        public static int alert_subscribed_transaction_push_contact_title_description = R.string.alert_subscribed_transaction_push_contact_title_description;
        public static int alert_subscribed_transaction_types_title = R.string.alert_subscribed_transaction_types_title;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_header = R.string.alert_subscription_required_bill_pay_alert_tooltip_body_header;
        /**
         * The tooltip body items are numbered by name, so item_10 sorts between
         * item_1 and item_2. Walking them by adding to item_1's value
         * reaches item_10 second.
         */
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_1 = R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_1;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_10 = R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_10;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_2 = R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_2;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_3 = R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_3;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_4 = R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_4;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_5 = R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_5;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_6 = R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_6;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_7 = R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_7;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_8 = R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_8;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_9 = R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_9;
        public static int alert_subscription_required_bill_pay_alert_tooltip_title = R.string.alert_subscription_required_bill_pay_alert_tooltip_title;
        public static int alert_subscription_security_alerts_tooltip_body_header = R.string.alert_subscription_security_alerts_tooltip_body_header;
        /**
         * The same ordering holds here: item_10 lies between item_1 and
         * item_2, so list order cannot be taken from the numbers.
         */
        public static int alert_subscription_security_alerts_tooltip_body_item_1 = R.string.alert_subscription_security_alerts_tooltip_body_item_1;
        public static int alert_subscription_security_alerts_tooltip_body_item_10 = R.string.alert_subscription_security_alerts_tooltip_body_item_10;
        public static int alert_subscription_security_alerts_tooltip_body_item_2 = R.string.alert_subscription_security_alerts_tooltip_body_item_2;
        public static int alert_subscription_security_alerts_tooltip_body_item_3 = R.string.alert_subscription_security_alerts_tooltip_body_item_3;
        public static int alert_subscription_security_alerts_tooltip_body_item_4 = R.string.alert_subscription_security_alerts_tooltip_body_item_4;
        public static int alert_subscription_security_alerts_tooltip_body_item_5 = R.string.alert_subscription_security_alerts_tooltip_body_item_5;
        public static int alert_subscription_security_alerts_tooltip_body_item_6 = R.string.alert_subscription_security_alerts_tooltip_body_item_6;
        public static int alert_subscription_security_alerts_tooltip_body_item_7 = R.string.alert_subscription_security_alerts_tooltip_body_item_7;
        public static int alert_subscription_security_alerts_tooltip_body_item_8 = R.string.alert_subscription_security_alerts_tooltip_body_item_8;
        public static int alert_subscription_security_alerts_tooltip_body_item_9 = R.string.alert_subscription_security_alerts_tooltip_body_item_9;
        public static int alert_subscription_set_start_date_prompt = R.string.alert_subscription_set_start_date_prompt;
        public static int alert_subscription_start_date_header = R.string.alert_subscription_start_date_header;
        public static int alerts_active = R.string.alerts_active;
        public static int alerts_all_alerts_title = R.string.alerts_all_alerts_title;
        public static int alerts_bill_pay_general_title = R.string.alerts_bill_pay_general_title;
        public static int alerts_bill_pay_required_title = R.string.alerts_bill_pay_required_title;
        public static int alerts_manage_alerts_card_subtitle = R.string.alerts_manage_alerts_card_subtitle;
        public static int alerts_manage_alerts_list_item = R.string.alerts_manage_alerts_list_item;
        public static int alerts_no_alerts_title = R.string.alerts_no_alerts_title;
        public static int alerts_recent_alerts_title = R.string.alerts_recent_alerts_title;
        public static int alerts_title = R.string.alerts_title;
        public static int alerts_view_all_alerts_title = R.string.alerts_view_all_alerts_title;
        public static int all_alerts_loading_msg = R.string.all_alerts_loading_msg;
        public static int annual_income_close_button = R.string.annual_income_close_button;
        public static int approval_notice = R.string.approval_notice;
        public static int assets_desc = R.string.assets_desc;
        public static int auto_biometrics_switch_title = R.string.auto_biometrics_switch_title;
        public static int biometrics_explanation = R.string.biometrics_explanation;
        public static int biometrics_title = R.string.biometrics_title;
        public static int biometrics_toast_disable = R.string.biometrics_toast_disable;
        public static int biometrics_toast_enable = R.string.biometrics_toast_enable;
        public static int biometrics_usage = R.string.biometrics_usage;
        public static int bottom_sheet_left_icon_content_description = R.string.bottom_sheet_left_icon_content_description;
        /**
         * bullet_point and string.list_bullet are two separate resources, and both are separate
         * from drawable.ic_indent_bullet. Text built with one does not change when another is
         * edited.
         */
        public static int bullet_point = R.string.bullet_point;
        public static int button_accept = R.string.button_accept;
        public static int button_add_address = R.string.button_add_address;
        public static int button_add_email = R.string.button_add_email;
        public static int button_add_phone = R.string.button_add_phone;
        public static int button_close = R.string.button_close;
        public static int button_confirm = R.string.button_confirm;
        public static int button_contact_us = R.string.button_contact_us;
        public static int button_continue = R.string.button_continue;
        public static int button_delete = R.string.button_delete;
        public static int button_dismiss = R.string.button_dismiss;
        public static int button_exit = R.string.button_exit;
        public static int button_exit_workflow = R.string.button_exit_workflow;
        public static int button_find_branch = R.string.button_find_branch;
        public static int button_log_out = R.string.button_log_out;
        public static int button_save = R.string.button_save;
        public static int button_save_alert = R.string.button_save_alert;
        public static int button_save_changes = R.string.button_save_changes;
        public static int button_try_again = R.string.button_try_again;
        public static int carousel_tooltip = R.string.carousel_tooltip;
        public static int cd_show_hide_password_button = R.string.cd_show_hide_password_button;
        public static int closed_sunday = R.string.closed_sunday;
        /**
         * Only the _add set has a listItemFour. The _edit set stops at listItemThree, so a loop
         * over four items in edit mode has no fourth field to read.
         */
        public static int confirm_address_copy_listItemFour_add = R.string.confirm_address_copy_listItemFour_add;
        public static int confirm_address_copy_listItemOne_add = R.string.confirm_address_copy_listItemOne_add;
        public static int confirm_address_copy_listItemOne_edit = R.string.confirm_address_copy_listItemOne_edit;
        public static int confirm_address_copy_listItemThree_add = R.string.confirm_address_copy_listItemThree_add;
        public static int confirm_address_copy_listItemThree_edit = R.string.confirm_address_copy_listItemThree_edit;
        public static int confirm_address_copy_listItemTwo_add = R.string.confirm_address_copy_listItemTwo_add;
        public static int confirm_address_copy_listItemTwo_edit = R.string.confirm_address_copy_listItemTwo_edit;
        public static int confirm_address_first_line_add = R.string.confirm_address_first_line_add;
        public static int confirm_address_first_line_edit = R.string.confirm_address_first_line_edit;
        public static int confirm_address_title = R.string.confirm_address_title;
        public static int confirm_address_verify_text = R.string.confirm_address_verify_text;
        public static int confirm_address_verify_usps_address = R.string.confirm_address_verify_usps_address;
        public static int confirm_address_verify_your_entry = R.string.confirm_address_verify_your_entry;
        public static int confirm_contact_unavailable_message = R.string.confirm_contact_unavailable_message;
        public static int confirm_contact_unavailable_title = R.string.confirm_contact_unavailable_title;
        public static int confirm_email_address_title = R.string.confirm_email_address_title;
        public static int confirm_income_bullet = R.string.confirm_income_bullet;
        public static int confirm_income_headline = R.string.confirm_income_headline;
        public static int confirm_income_title = R.string.confirm_income_title;
        /**
         * The phone confirmation strings do not split evenly. The first line has three forms (add,
         * edit_primary, edit_secondary). Bullet one has two forms (edit_primary, and
         * add_or_edit_secondary). Bullet two has one form for all cases.
         */
        public static int confirm_phone_bullet_one_add_or_edit_secondary = R.string.confirm_phone_bullet_one_add_or_edit_secondary;
        public static int confirm_phone_bullet_one_edit_primary = R.string.confirm_phone_bullet_one_edit_primary;
        public static int confirm_phone_bullet_two = R.string.confirm_phone_bullet_two;
        public static int confirm_phone_first_line_add = R.string.confirm_phone_first_line_add;
        public static int confirm_phone_first_line_edit_primary = R.string.confirm_phone_first_line_edit_primary;
        public static int confirm_phone_first_line_edit_secondary = R.string.confirm_phone_first_line_edit_secondary;
        public static int confirm_phone_title = R.string.confirm_phone_title;
        public static int confirmation_effective_immediately = R.string.confirmation_effective_immediately;
        public static int confirmation_icon_description = R.string.confirmation_icon_description;
        public static int confirmation_what_does_this_mean = R.string.confirmation_what_does_this_mean;
        public static int contact_us_close_button = R.string.contact_us_close_button;
        public static int content_desc_jeanie_icon = R.string.content_desc_jeanie_icon;
        public static int create_address_edit_disabled = R.string.create_address_edit_disabled;
        public static int create_address_failed_message = R.string.create_address_failed_message;
        public static int create_email_failed_message = R.string.create_email_failed_message;
        public static int create_phone_failed_message = R.string.create_phone_failed_message;
        public static int current_answer_icon = R.string.current_answer_icon;
        public static int current_expected_salary_desc = R.string.current_expected_salary_desc;
        public static int current_password_error_description = R.string.current_password_error_description;
        public static int dark_web_monitoring_card_desc = R.string.dark_web_monitoring_card_desc;
        public static int dark_web_monitoring_card_title = R.string.dark_web_monitoring_card_title;
        public static int data_encryption_card_desc = R.string.data_encryption_card_desc;
        public static int data_encryption_card_title = R.string.data_encryption_card_title;
        public static int delete_address_confirmation_message = R.string.delete_address_confirmation_message;
        public static int delete_address_confirmation_title = R.string.delete_address_confirmation_title;
        public static int delete_address_edit_disabled = R.string.delete_address_edit_disabled;
        public static int delete_address_failed_message = R.string.delete_address_failed_message;
        public static int delete_address_no_matching_id = R.string.delete_address_no_matching_id;
        public static int delete_confirmation_title = R.string.delete_confirmation_title;
        public static int delete_email_confirmation_message = R.string.delete_email_confirmation_message;
        public static int delete_email_failed_message = R.string.delete_email_failed_message;
        public static int delete_email_no_matching_id = R.string.delete_email_no_matching_id;
        public static int delete_phone_failed_message = R.string.delete_phone_failed_message;
        public static int delete_phone_number_confirmation_message = R.string.delete_phone_number_confirmation_message;
        public static int delete_phone_number_no_matching_id = R.string.delete_phone_number_no_matching_id;
        public static int device_registration_card_desc = R.string.device_registration_card_desc;
        public static int device_registration_card_title = R.string.device_registration_card_title;
        public static int dialog_title_generic_not_right = R.string.dialog_title_generic_not_right;
        public static int dialog_title_logging_out = R.string.dialog_title_logging_out;
        public static int digital_services_user_agreement = R.string.digital_services_user_agreement;
        public static int done_button = R.string.done_button;
        public static int download_terms = R.string.download_terms;
        public static int edit_address_field_address_one = R.string.edit_address_field_address_one;
        public static int edit_address_field_address_two = R.string.edit_address_field_address_two;
        public static int edit_address_field_city = R.string.edit_address_field_city;
        public static int edit_address_field_end_date = R.string.edit_address_field_end_date;
        public static int edit_address_field_start_date = R.string.edit_address_field_start_date;
        public static int edit_address_field_state = R.string.edit_address_field_state;
        public static int edit_address_field_type = R.string.edit_address_field_type;
        public static int edit_address_field_zip = R.string.edit_address_field_zip;
        public static int edit_address_title = R.string.edit_address_title;
        public static int edit_email_placeholder = R.string.edit_email_placeholder;
        public static int edit_email_title = R.string.edit_email_title;
        public static int edit_greeting_field_name = R.string.edit_greeting_field_name;
        /**
         * string.edit_greeting_subtitle and id.edit_greeting_subtitle
         * share a name. The same holds for edit_income_subtitle and the income_usage_* titles.
         */
        public static int edit_greeting_subtitle = R.string.edit_greeting_subtitle;
        public static int edit_greeting_title = R.string.edit_greeting_title;
        public static int edit_income_field_income = R.string.edit_income_field_income;
        public static int edit_income_subtitle = R.string.edit_income_subtitle;
        public static int edit_income_title = R.string.edit_income_title;
        public static int edit_phone_field_extension = R.string.edit_phone_field_extension;
        public static int edit_phone_field_extension_placeholder = R.string.edit_phone_field_extension_placeholder;
        public static int edit_phone_field_phone_placeholder = R.string.edit_phone_field_phone_placeholder;
        public static int edit_phone_field_sms = R.string.edit_phone_field_sms;
        public static int edit_phone_field_type = R.string.edit_phone_field_type;
        public static int edit_phone_title = R.string.edit_phone_title;
        public static int eligible_accounts_title_text = R.string.eligible_accounts_title_text;
        /**
         * string.email_address and id.email_address share a simple name.
         * Only the enclosing class tells them apart.
         */
        public static int email_address = R.string.email_address;
        public static int email_bottom_sheet_error_title = R.string.email_bottom_sheet_error_title;
        /**
         * Unlike the address confirmation copy, the email list items have no _add or _edit forms.
         * Only the email first line splits by mode.
         */
        public static int email_confirm_copy_listItemOne = R.string.email_confirm_copy_listItemOne;
        public static int email_confirm_copy_listItemTwo = R.string.email_confirm_copy_listItemTwo;
        public static int email_confirm_first_line_add = R.string.email_confirm_first_line_add;
        public static int email_confirm_first_line_edit = R.string.email_confirm_first_line_edit;
        public static int email_error_duplicate_email_address = R.string.email_error_duplicate_email_address;
        public static int email_error_empty = R.string.email_error_empty;
        public static int email_error_exceeded_character_length = R.string.email_error_exceeded_character_length;
        public static int email_error_html_body_domain = R.string.email_error_html_body_domain;
        public static int email_error_html_body_multiple = R.string.email_error_html_body_multiple;
        public static int email_error_html_body_username = R.string.email_error_html_body_username;
        public static int email_error_invalid_email_address_fallthrough = R.string.email_error_invalid_email_address_fallthrough;
        public static int email_error_missing_at_sign = R.string.email_error_missing_at_sign;
        public static int email_error_missing_domain = R.string.email_error_missing_domain;
        public static int email_error_missing_local = R.string.email_error_missing_local;
        public static int email_error_multiple = R.string.email_error_multiple;
        public static int email_info_message = R.string.email_info_message;
        public static int email_info_title = R.string.email_info_title;
        public static int email_limit_dialog_body = R.string.email_limit_dialog_body;
        public static int email_limit_dialog_title = R.string.email_limit_dialog_title;
        public static int email_message = R.string.email_message;
        public static int email_usage_additional_email = R.string.email_usage_additional_email;
        public static int email_usage_intro = R.string.email_usage_intro;
        public static int email_usage_item_one = R.string.email_usage_item_one;
        public static int email_usage_item_three = R.string.email_usage_item_three;
        public static int email_usage_item_two = R.string.email_usage_item_two;
        public static int email_usage_item_two_subitem_one = R.string.email_usage_item_two_subitem_one;
        public static int email_usage_item_two_subitem_two = R.string.email_usage_item_two_subitem_two;
        public static int email_usage_list_header = R.string.email_usage_list_header;
        public static int email_usage_primary_email = R.string.email_usage_primary_email;
        public static int email_usage_title = R.string.email_usage_title;
        public static int enhanced_authentication_card_desc = R.string.enhanced_authentication_card_desc;
        public static int enhanced_authentication_card_title = R.string.enhanced_authentication_card_title;
        public static int enrollments_changes_saved_text = R.string.enrollments_changes_saved_text;
        public static int enrollments_overdraft_coverage = R.string.enrollments_overdraft_coverage;
        public static int enrollments_overdraft_coverage_description = R.string.enrollments_overdraft_coverage_description;
        public static int enrollments_overdraft_coverage_description_end = R.string.enrollments_overdraft_coverage_description_end;
        public static int enrollments_overdraft_coverage_how_it_works_link = R.string.enrollments_overdraft_coverage_how_it_works_link;
        public static int enrollments_overdraft_coverage_select_accounts_header = R.string.enrollments_overdraft_coverage_select_accounts_header;
        public static int enrollments_overdraft_how_it_works_intro_paragraph = R.string.enrollments_overdraft_how_it_works_intro_paragraph;
        public static int enrollments_overdraft_how_it_works_intro_paragraph_terms = R.string.enrollments_overdraft_how_it_works_intro_paragraph_terms;
        public static int enrollments_overdraft_how_it_works_no_guarantee = R.string.enrollments_overdraft_how_it_works_no_guarantee;
        public static int enrollments_overdraft_how_it_works_opt_in = R.string.enrollments_overdraft_how_it_works_opt_in;
        /**
         * Some bullets have a _terms string beside them: options bullets 1 and 2, and standard
         * service bullets 1 and 2. Options bullet 3, the opt-in bullets and the pricing bullets
         * have none. Code that pairs each bullet with its terms text has no field for those.
         */
        public static int enrollments_overdraft_how_it_works_opt_in_bullet_1 = R.string.enrollments_overdraft_how_it_works_opt_in_bullet_1;
        public static int enrollments_overdraft_how_it_works_opt_in_bullet_2 = R.string.enrollments_overdraft_how_it_works_opt_in_bullet_2;
        public static int enrollments_overdraft_how_it_works_options_bullet_1 = R.string.enrollments_overdraft_how_it_works_options_bullet_1;
        public static int enrollments_overdraft_how_it_works_options_bullet_1_terms = R.string.enrollments_overdraft_how_it_works_options_bullet_1_terms;
        public static int enrollments_overdraft_how_it_works_options_bullet_2 = R.string.enrollments_overdraft_how_it_works_options_bullet_2;
        public static int enrollments_overdraft_how_it_works_options_bullet_2_terms = R.string.enrollments_overdraft_how_it_works_options_bullet_2_terms;
        public static int enrollments_overdraft_how_it_works_options_bullet_3 = R.string.enrollments_overdraft_how_it_works_options_bullet_3;
        public static int enrollments_overdraft_how_it_works_page_title = R.string.enrollments_overdraft_how_it_works_page_title;
        public static int enrollments_overdraft_how_it_works_pricing_bullet_1 = R.string.enrollments_overdraft_how_it_works_pricing_bullet_1;
        public static int enrollments_overdraft_how_it_works_pricing_bullet_2 = R.string.enrollments_overdraft_how_it_works_pricing_bullet_2;
        public static int enrollments_overdraft_how_it_works_pricing_bullet_3 = R.string.enrollments_overdraft_how_it_works_pricing_bullet_3;
        public static int enrollments_overdraft_how_it_works_pricing_bullet_4 = R.string.enrollments_overdraft_how_it_works_pricing_bullet_4;
        public static int enrollments_overdraft_how_it_works_pricing_bullet_5 = R.string.enrollments_overdraft_how_it_works_pricing_bullet_5;
        public static int enrollments_overdraft_how_it_works_pricing_footer = R.string.enrollments_overdraft_how_it_works_pricing_footer;
        public static int enrollments_overdraft_how_it_works_pricing_subtitle = R.string.enrollments_overdraft_how_it_works_pricing_subtitle;
        public static int enrollments_overdraft_how_it_works_pricing_title = R.string.enrollments_overdraft_how_it_works_pricing_title;
        public static int enrollments_overdraft_how_it_works_standard_service = R.string.enrollments_overdraft_how_it_works_standard_service;
        public static int enrollments_overdraft_how_it_works_standard_service_bullet_1 = R.string.enrollments_overdraft_how_it_works_standard_service_bullet_1;
        public static int enrollments_overdraft_how_it_works_standard_service_bullet_1_terms = R.string.enrollments_overdraft_how_it_works_standard_service_bullet_1_terms;
        public static int enrollments_overdraft_how_it_works_standard_service_bullet_2 = R.string.enrollments_overdraft_how_it_works_standard_service_bullet_2;
        public static int enrollments_overdraft_how_it_works_standard_service_bullet_2_terms = R.string.enrollments_overdraft_how_it_works_standard_service_bullet_2_terms;
        /**
         * The account documents bullets run from 1 to 6 and the tax documents bullets from 1 to 4.
         * The ids are not contiguous and cannot be computed from bullet_1, so each list has to be
         * written out field by field with its own length.
         */
        public static int enrollments_paperless_documents_available_account_docs_bullet_1 = R.string.enrollments_paperless_documents_available_account_docs_bullet_1;
        public static int enrollments_paperless_documents_available_account_docs_bullet_2 = R.string.enrollments_paperless_documents_available_account_docs_bullet_2;
        public static int enrollments_paperless_documents_available_account_docs_bullet_3 = R.string.enrollments_paperless_documents_available_account_docs_bullet_3;
        public static int enrollments_paperless_documents_available_account_docs_bullet_4 = R.string.enrollments_paperless_documents_available_account_docs_bullet_4;
        public static int enrollments_paperless_documents_available_account_docs_bullet_5 = R.string.enrollments_paperless_documents_available_account_docs_bullet_5;
        public static int enrollments_paperless_documents_available_account_docs_bullet_6 = R.string.enrollments_paperless_documents_available_account_docs_bullet_6;
        public static int enrollments_paperless_documents_available_account_docs_header = R.string.enrollments_paperless_documents_available_account_docs_header;
        public static int enrollments_paperless_documents_available_sheet_title = R.string.enrollments_paperless_documents_available_sheet_title;
        public static int enrollments_paperless_documents_available_tax_docs_bullet_1 = R.string.enrollments_paperless_documents_available_tax_docs_bullet_1;
        public static int enrollments_paperless_documents_available_tax_docs_bullet_2 = R.string.enrollments_paperless_documents_available_tax_docs_bullet_2;
        public static int enrollments_paperless_documents_available_tax_docs_bullet_3 = R.string.enrollments_paperless_documents_available_tax_docs_bullet_3;
        public static int enrollments_paperless_documents_available_tax_docs_bullet_4 = R.string.enrollments_paperless_documents_available_tax_docs_bullet_4;
        public static int enrollments_paperless_documents_available_tax_docs_header = R.string.enrollments_paperless_documents_available_tax_docs_header;
        public static int enrollments_paperless_edit_email_helperText = R.string.enrollments_paperless_edit_email_helperText;
        public static int enrollments_paperless_edit_email_save = R.string.enrollments_paperless_edit_email_save;
        public static int enrollments_paperless_setting_required_format_text = R.string.enrollments_paperless_setting_required_format_text;
        public static int enrollments_paperless_statement_desc = R.string.enrollments_paperless_statement_desc;
        public static int enrollments_paperless_statement_desc_contd = R.string.enrollments_paperless_statement_desc_contd;
        public static int enrollments_paperless_statement_edit_email_address = R.string.enrollments_paperless_statement_edit_email_address;
        public static int enrollments_paperless_statement_edit_email_link = R.string.enrollments_paperless_statement_edit_email_link;
        public static int enrollments_paperless_statement_email_bottom_sheet_title = R.string.enrollments_paperless_statement_email_bottom_sheet_title;
        public static int enrollments_paperless_statement_info_card_subtitle = R.string.enrollments_paperless_statement_info_card_subtitle;
        public static int enrollments_paperless_statement_info_card_title = R.string.enrollments_paperless_statement_info_card_title;
        public static int enrollments_paperless_statements_edit_email_info = R.string.enrollments_paperless_statements_edit_email_info;
        public static int enrollments_save_changes_button = R.string.enrollments_save_changes_button;
        public static int enrollments_save_changes_failed_text = R.string.enrollments_save_changes_failed_text;
        public static int enrollments_title = R.string.enrollments_title;
        public static int enrollments_widget = R.string.enrollments_widget;
        public static int enrollments_zelle = R.string.enrollments_zelle;
        public static int error_dialog_message = R.string.error_dialog_message;
        public static int error_dialog_message_failed_update = R.string.error_dialog_message_failed_update;
        public static int error_dialog_oh_no_title = R.string.error_dialog_oh_no_title;
        public static int error_dialog_try_again = R.string.error_dialog_try_again;
        public static int error_widget_not_available = R.string.error_widget_not_available;
        public static int error_zelle_not_available = R.string.error_zelle_not_available;
        public static int exit_confirmation_message = R.string.exit_confirmation_message;
        public static int exit_confirmation_title = R.string.exit_confirmation_title;
        public static int exit_flow_button = R.string.exit_flow_button;
        public static int false_button_text = R.string.false_button_text;
        public static int feature_unavailable_title = R.string.feature_unavailable_title;
        public static int fetching_updated_data = R.string.fetching_updated_data;
        public static int forward_chevron_description = R.string.forward_chevron_description;
        public static int got_it = R.string.got_it;
        public static int got_you_covered = R.string.got_you_covered;
        /**
         * string.greeting_name and id.greeting_name share a simple name
         * and hold different values.
         */
        public static int greeting_name = R.string.greeting_name;
        public static int greeting_name_error_bad_length = R.string.greeting_name_error_bad_length;
        public static int greeting_name_error_bottom_sheet_invalid = R.string.greeting_name_error_bottom_sheet_invalid;
        public static int greeting_name_error_bottom_sheet_title = R.string.greeting_name_error_bottom_sheet_title;
        public static int greeting_name_error_empty = R.string.greeting_name_error_empty;
        public static int greeting_name_error_invalid = R.string.greeting_name_error_invalid;
        public static int greeting_name_error_missing_space = R.string.greeting_name_error_missing_space;
        public static int grid_view_text = R.string.grid_view_text;
        public static int help_center_redirect_message = R.string.help_center_redirect_message;
        /**
         * The four password strength strings sit far apart because of alphabetical order: high
         * here, then low, medium and very_low further down. Source position does not follow
         * strength, so a mapping from a strength level to text has to name each field.
         */
        public static int high_password_strength_text = R.string.high_password_strength_text;
        public static int id_alert_error_message = R.string.id_alert_error_message;
        public static int id_alert_error_title = R.string.id_alert_error_title;
        public static int identity_alert_card_description = R.string.identity_alert_card_description;
        public static int identity_alert_card_description_enrolled = R.string.identity_alert_card_description_enrolled;
        public static int identity_alert_card_title = R.string.identity_alert_card_title;
        public static int income_error_bad_length = R.string.income_error_bad_length;
        public static int income_error_empty = R.string.income_error_empty;
        public static int income_infocard_subtitle = R.string.income_infocard_subtitle;
        public static int income_infocard_title = R.string.income_infocard_title;
        public static int income_sheet_title = R.string.income_sheet_title;
        public static int income_usage_copy_listItemThree = R.string.income_usage_copy_listItemThree;
        public static int income_usage_copy_listItemTwo = R.string.income_usage_copy_listItemTwo;
        public static int income_usage_headline = R.string.income_usage_headline;
        public static int income_usage_listItemOne = R.string.income_usage_listItemOne;
        public static int income_usage_subtitle = R.string.income_usage_subtitle;
        public static int income_usage_title = R.string.income_usage_title;
        public static int incorrect_answer_icon = R.string.incorrect_answer_icon;
        public static int incorrect_password_title = R.string.incorrect_password_title;
        public static int input_error_invalid_chars = R.string.input_error_invalid_chars;
        public static int interest_dividends_benefit = R.string.interest_dividends_benefit;
        public static int intermittent_outage_message = R.string.intermittent_outage_message;
        public static int item_disabled = R.string.item_disabled;
        public static int item_enabled = R.string.item_enabled;
        public static int legalName_message = R.string.legalName_message;
        public static int legal_name_field = R.string.legal_name_field;
        public static int legal_name_info_intro = R.string.legal_name_info_intro;
        public static int legal_name_info_item_one = R.string.legal_name_info_item_one;
        public static int legal_name_info_item_three = R.string.legal_name_info_item_three;
        public static int legal_name_info_item_two = R.string.legal_name_info_item_two;
        public static int legal_name_info_list_header = R.string.legal_name_info_list_header;
        public static int legal_name_info_message = R.string.legal_name_info_message;
        public static int legal_name_info_title = R.string.legal_name_info_title;
        public static int legal_name_title = R.string.legal_name_title;
        public static int linked_accounts_body_text = R.string.linked_accounts_body_text;
        public static int linked_accounts_body_text_error = R.string.linked_accounts_body_text_error;
        public static int linked_accounts_body_text_status = R.string.linked_accounts_body_text_status;
        public static int linked_accounts_card_message = R.string.linked_accounts_card_message;
        public static int linked_accounts_card_title = R.string.linked_accounts_card_title;
        public static int linked_accounts_title = R.string.linked_accounts_title;
        public static int list_bullet = R.string.list_bullet;
        public static int loading_data = R.string.loading_data;
        public static int loading_error_alert_message = R.string.loading_error_alert_message;
        public static int loading_error_alert_title = R.string.loading_error_alert_title;
        public static int loading_error_try_again = R.string.loading_error_try_again;
        public static int loading_quiz = R.string.loading_quiz;
        public static int locations = R.string.locations;
        public static int login_management_list_item = R.string.login_management_list_item;
        public static int login_management_title = R.string.login_management_title;
        /**
         * The three update-password bullets are numbered 1 to 3 in declaration order. Like every
         * other id here, bullet_2 is not bullet_1 plus one.
         */
        public static int login_management_update_password_bullet_1 = R.string.login_management_update_password_bullet_1;
        public static int login_management_update_password_bullet_2 = R.string.login_management_update_password_bullet_2;
        public static int login_management_update_password_bullet_3 = R.string.login_management_update_password_bullet_3;
        public static int login_management_update_password_current_new_match = R.string.login_management_update_password_current_new_match;
        public static int login_management_update_password_current_password = R.string.login_management_update_password_current_password;
        public static int login_management_update_password_description = R.string.login_management_update_password_description;
        public static int login_management_update_password_incorrect_current_password = R.string.login_management_update_password_incorrect_current_password;
        public static int login_management_update_password_incorrect_password = R.string.login_management_update_password_incorrect_password;
        public static int login_management_update_password_maximum_attempts = R.string.login_management_update_password_maximum_attempts;
        public static int login_management_update_password_network_failure_message = R.string.login_management_update_password_network_failure_message;
        public static int login_management_update_password_new_password = R.string.login_management_update_password_new_password;
        public static int login_management_update_password_reenter_new_password = R.string.login_management_update_password_reenter_new_password;
        public static int login_management_update_password_requirements = R.string.login_management_update_password_requirements;
        public static int login_management_update_password_reset_success = R.string.login_management_update_password_reset_success;
        public static int login_management_update_password_title = R.string.login_management_update_password_title;
        public static int low_password_strength_text = R.string.low_password_strength_text;
        public static int maintenance_in_progress = R.string.maintenance_in_progress;
        public static int maintenance_in_progress_message_phone = R.string.maintenance_in_progress_message_phone;
        public static int manage_alert_unavailable = R.string.manage_alert_unavailable;
        public static int manage_alert_unavailable_message = R.string.manage_alert_unavailable_message;
        public static int manage_alerts = R.string.manage_alerts;
        public static int manage_alerts_by_account_section_title = R.string.manage_alerts_by_account_section_title;
        public static int manage_alerts_by_type_section_title = R.string.manage_alerts_by_type_section_title;
        public static int manage_alerts_unavailable_alert_message = R.string.manage_alerts_unavailable_alert_message;
        public static int management_login_list_item = R.string.management_login_list_item;
        public static int medium_password_strength_text = R.string.medium_password_strength_text;
        public static int no_i_reject = R.string.no_i_reject;
        public static int notifications_settings_description = R.string.notifications_settings_description;
        public static int notifications_settings_open_settings = R.string.notifications_settings_open_settings;
        public static int notifications_settings_title = R.string.notifications_settings_title;
        public static int olb_redirect_message = R.string.olb_redirect_message;
        public static int open_an_account = R.string.open_an_account;
        public static int opt_in = R.string.opt_in;
        public static int opt_out = R.string.opt_out;
        public static int overdraft_coverage_accept_terms_button = R.string.overdraft_coverage_accept_terms_button;
        public static int overdraft_coverage_action = R.string.overdraft_coverage_action;
        public static int overdraft_coverage_decline = R.string.overdraft_coverage_decline;
        public static int overdraft_coverage_feature_name = R.string.overdraft_coverage_feature_name;
        public static int overdraft_coverage_first_90_days = R.string.overdraft_coverage_first_90_days;
        public static int overdraft_coverage_info_card_subtitle = R.string.overdraft_coverage_info_card_subtitle;
        public static int overdraft_coverage_info_card_title = R.string.overdraft_coverage_info_card_title;
        public static int overdraft_coverage_issue_action = R.string.overdraft_coverage_issue_action;
        public static int overdraft_coverage_name = R.string.overdraft_coverage_name;
        public static int overdraft_coverage_opt_in = R.string.overdraft_coverage_opt_in;
        public static int overdraft_coverage_terms_and_conditions = R.string.overdraft_coverage_terms_and_conditions;
        public static int overdraft_coverage_terms_and_conditions_title = R.string.overdraft_coverage_terms_and_conditions_title;
        public static int overdraft_coverage_terms_confirmation_title = R.string.overdraft_coverage_terms_confirmation_title;
        public static int overdraft_coverage_terms_section_1_title = R.string.overdraft_coverage_terms_section_1_title;
        public static int overdraft_hyperlink_text = R.string.overdraft_hyperlink_text;
        public static int paperless_action = R.string.paperless_action;
        public static int paperless_feature_name = R.string.paperless_feature_name;
        public static int paperless_issue_action = R.string.paperless_issue_action;
        public static int paperless_statements = R.string.paperless_statements;
        public static int password = R.string.password;
        public static int payment_due_payment_reminder_text = R.string.payment_due_payment_reminder_text;
        public static int payment_due_sub_title = R.string.payment_due_sub_title;
        public static int personal_income_description = R.string.personal_income_description;
        public static int personal_info_list_add_preferred_name = R.string.personal_info_list_add_preferred_name;
        /**
         * The address list label comes as _plural and _singular plain strings. The email and phone
         * labels have only _plural forms here, so code that picks singular text for one email or
         * one phone has no field to use.
         */
        public static int personal_info_list_address_plural = R.string.personal_info_list_address_plural;
        public static int personal_info_list_address_singular = R.string.personal_info_list_address_singular;
        public static int personal_info_list_annual_income = R.string.personal_info_list_annual_income;
        public static int personal_info_list_email_plural = R.string.personal_info_list_email_plural;
        public static int personal_info_list_item = R.string.personal_info_list_item;
        public static int personal_info_list_legal_name = R.string.personal_info_list_legal_name;
        public static int personal_info_list_phone_plural = R.string.personal_info_list_phone_plural;
        public static int personal_info_list_preferred_name = R.string.personal_info_list_preferred_name;
        public static int personal_info_title = R.string.personal_info_title;
        public static int phone_error_bad_length = R.string.phone_error_bad_length;
        public static int phone_error_duplicate = R.string.phone_error_duplicate;
        public static int phone_error_empty = R.string.phone_error_empty;
        public static int phone_error_try_different_type = R.string.phone_error_try_different_type;
        public static int phone_info_message = R.string.phone_info_message;
        public static int phone_info_title = R.string.phone_info_title;
        public static int phone_limit_dialog_body = R.string.phone_limit_dialog_body;
        public static int phone_limit_dialog_title = R.string.phone_limit_dialog_title;
        public static int phone_message = R.string.phone_message;
        public static int phone_number = R.string.phone_number;
        public static int phone_support = R.string.phone_support;
        public static int phone_support_hours = R.string.phone_support_hours;
        public static int phone_support_saturday = R.string.phone_support_saturday;
        public static int phone_usage_end = R.string.phone_usage_end;
        public static int phone_usage_intro = R.string.phone_usage_intro;
        public static int phone_usage_item_five = R.string.phone_usage_item_five;
        public static int phone_usage_item_four = R.string.phone_usage_item_four;
        public static int phone_usage_item_one = R.string.phone_usage_item_one;
        public static int phone_usage_item_six = R.string.phone_usage_item_six;
        public static int phone_usage_item_three = R.string.phone_usage_item_three;
        public static int phone_usage_item_two = R.string.phone_usage_item_two;
        public static int phone_usage_list_header = R.string.phone_usage_list_header;
        public static int phone_usage_span_one = R.string.phone_usage_span_one;
        public static int phone_usage_span_three = R.string.phone_usage_span_three;
        public static int phone_usage_span_two = R.string.phone_usage_span_two;
        public static int phone_usage_title = R.string.phone_usage_title;
        public static int planned_maintenance_message = R.string.planned_maintenance_message;
        public static int precondition_paperless_confirmation_button_enrollments = R.string.precondition_paperless_confirmation_button_enrollments;
        public static int precondition_paperless_confirmation_icon_description = R.string.precondition_paperless_confirmation_icon_description;
        public static int precondition_paperless_confirmation_info_text = R.string.precondition_paperless_confirmation_info_text;
        public static int precondition_paperless_confirmation_title = R.string.precondition_paperless_confirmation_title;
        public static int precondition_paperless_error_message = R.string.precondition_paperless_error_message;
        public static int precondition_paperless_statement_description = R.string.precondition_paperless_statement_description;
        public static int precondition_paperless_statement_title = R.string.precondition_paperless_statement_title;
        public static int preferred_clients_support = R.string.preferred_clients_support;
        public static int primary_address_label = R.string.primary_address_label;
        public static int primary_address_po_box_message = R.string.primary_address_po_box_message;
        public static int primary_address_po_box_title = R.string.primary_address_po_box_title;
        public static int private_bank_alert = R.string.private_bank_alert;
        public static int private_bank_support = R.string.private_bank_support;
        public static int private_bank_wire_alert_intro = R.string.private_bank_wire_alert_intro;
        public static int private_banking_wire_alert_cancel = R.string.private_banking_wire_alert_cancel;
        public static int profile_biometrics_crypto_failure = R.string.profile_biometrics_crypto_failure;
        public static int profile_biometrics_error_title = R.string.profile_biometrics_error_title;
        public static int profile_error_email_address_create_network = R.string.profile_error_email_address_create_network;
        public static int profile_error_email_address_delete_network = R.string.profile_error_email_address_delete_network;
        public static int profile_error_email_address_delete_no_matching = R.string.profile_error_email_address_delete_no_matching;
        public static int profile_error_email_address_no_matching = R.string.profile_error_email_address_no_matching;
        public static int profile_error_email_address_update_network = R.string.profile_error_email_address_update_network;
        public static int profile_error_greeting_name_network = R.string.profile_error_greeting_name_network;
        public static int profile_error_network_code = R.string.profile_error_network_code;
        public static int profile_error_phone_create_network = R.string.profile_error_phone_create_network;
        public static int profile_error_phone_delete_network = R.string.profile_error_phone_delete_network;
        public static int profile_error_phone_delete_no_matching = R.string.profile_error_phone_delete_no_matching;
        public static int profile_error_phone_no_matching = R.string.profile_error_phone_no_matching;
        public static int profile_error_phone_update_network = R.string.profile_error_phone_update_network;
        public static int profile_find_branch_unavailable = R.string.profile_find_branch_unavailable;
        public static int profile_income_update_network = R.string.profile_income_update_network;
        public static int profile_welcome_no_name = R.string.profile_welcome_no_name;
        public static int profile_welcome_with_name = R.string.profile_welcome_with_name;
        public static int purchase_protection_card_desc = R.string.purchase_protection_card_desc;
        public static int purchase_protection_card_title = R.string.purchase_protection_card_title;
        public static int question_icon_cd = R.string.question_icon_cd;
        public static int quiz_error_body = R.string.quiz_error_body;
        public static int quiz_error_title = R.string.quiz_error_title;
        public static int regularly_deposited_desc = R.string.regularly_deposited_desc;
        public static int rejection_notice = R.string.rejection_notice;
        public static int review_contact_address_item = R.string.review_contact_address_item;
        public static int review_contact_sub_title = R.string.review_contact_sub_title;
        public static int review_contact_title = R.string.review_contact_title;
        public static int setup_alerts_title = R.string.setup_alerts_title;
        public static int sign_docs = R.string.sign_docs;
        public static int sign_docs_error = R.string.sign_docs_error;
        public static int sign_docs_progress = R.string.sign_docs_progress;
        public static int signature_due_date_template = R.string.signature_due_date_template;
        public static int signature_requirements_info = R.string.signature_requirements_info;
        public static int smart_shield_action_alerts_subtitle = R.string.smart_shield_action_alerts_subtitle;
        public static int smart_shield_action_alerts_title = R.string.smart_shield_action_alerts_title;
        public static int smart_shield_action_biometric_subtitle = R.string.smart_shield_action_biometric_subtitle;
        public static int smart_shield_action_biometric_title = R.string.smart_shield_action_biometric_title;
        public static int smart_shield_action_contact_subtitle = R.string.smart_shield_action_contact_subtitle;
        public static int smart_shield_action_contact_title = R.string.smart_shield_action_contact_title;
        public static int smart_shield_action_paperless_subtitle = R.string.smart_shield_action_paperless_subtitle;
        public static int smart_shield_action_paperless_title = R.string.smart_shield_action_paperless_title;
        public static int smart_shield_action_quiz_subtitle = R.string.smart_shield_action_quiz_subtitle;
        public static int smart_shield_action_quiz_title = R.string.smart_shield_action_quiz_title;
        public static int smart_shield_action_update_subtitle = R.string.smart_shield_action_update_subtitle;
        public static int smart_shield_action_update_title = R.string.smart_shield_action_update_title;
        public static int smart_shield_complete = R.string.smart_shield_complete;
        public static int smart_shield_enhance_security = R.string.smart_shield_enhance_security;
        public static int smart_shield_incomplete = R.string.smart_shield_incomplete;
        public static int smart_shield_list_item = R.string.smart_shield_list_item;
        public static int smart_shield_member = R.string.smart_shield_member;
        public static int smart_shield_no_items_to_display = R.string.smart_shield_no_items_to_display;
        public static int smart_shield_nonmember = R.string.smart_shield_nonmember;
        public static int smart_shield_popover_message = R.string.smart_shield_popover_message;
        public static int smart_shield_security_list_item = R.string.smart_shield_security_list_item;
        public static int smartshield_background = R.string.smartshield_background;
        public static int smartshield_maintenance_warning_description = R.string.smartshield_maintenance_warning_description;
        public static int smartshield_unavailable = R.string.smartshield_unavailable;
        public static int student_loan_desc = R.string.student_loan_desc;
        public static int support_title = R.string.support_title;
        public static int take_me_there = R.string.take_me_there;
        public static int terms_url = R.string.terms_url;
        public static int total_annual_income_description = R.string.total_annual_income_description;
        public static int true_button_text = R.string.true_button_text;
        public static int unable_to_save_dialog_content = R.string.unable_to_save_dialog_content;
        public static int unable_to_save_dialog_title = R.string.unable_to_save_dialog_title;
        public static int unexpected_service_message = R.string.unexpected_service_message;
        public static int update_address_edit_disabled = R.string.update_address_edit_disabled;
        public static int update_address_failed_message = R.string.update_address_failed_message;
        public static int update_alert_failure = R.string.update_alert_failure;
        public static int update_alert_success = R.string.update_alert_success;
        public static int update_email_address_action = R.string.update_email_address_action;
        public static int update_email_address_feature_name = R.string.update_email_address_feature_name;
        public static int update_email_failed_message = R.string.update_email_failed_message;
        public static int update_greeting_failed_message = R.string.update_greeting_failed_message;
        public static int update_income_failed_message = R.string.update_income_failed_message;
        public static int update_password_action = R.string.update_password_action;
        public static int update_password_error_eight_characters = R.string.update_password_error_eight_characters;
        public static int update_password_error_enter_current_password = R.string.update_password_error_enter_current_password;
        public static int update_password_error_enter_new_password = R.string.update_password_error_enter_new_password;
        public static int update_password_error_number_symbol = R.string.update_password_error_number_symbol;
        public static int update_password_error_one_lowercase = R.string.update_password_error_one_lowercase;
        public static int update_password_error_one_uppercase = R.string.update_password_error_one_uppercase;
        public static int update_password_error_password_mismatch = R.string.update_password_error_password_mismatch;
        public static int update_password_error_reenter_new_password = R.string.update_password_error_reenter_new_password;
        public static int update_password_error_twenty_four_characters = R.string.update_password_error_twenty_four_characters;
        public static int update_password_feature_name = R.string.update_password_feature_name;
        public static int update_password_issue_action = R.string.update_password_issue_action;
        public static int update_phone_failed_message = R.string.update_phone_failed_message;
        public static int update_phone_number_action = R.string.update_phone_number_action;
        public static int update_phone_number_feature_name = R.string.update_phone_number_feature_name;
        public static int update_phone_number_unavailable = R.string.update_phone_number_unavailable;
        public static int update_phone_number_unavailable_help_center_redirect = R.string.update_phone_number_unavailable_help_center_redirect;
        public static int update_phone_number_unavailable_olb_redirect = R.string.update_phone_number_unavailable_olb_redirect;
        public static int update_user_id_action = R.string.update_user_id_action;
        public static int update_user_id_feature_name = R.string.update_user_id_feature_name;
        public static int update_user_id_issue_action = R.string.update_user_id_issue_action;
        public static int user_id = R.string.user_id;
        public static int user_id_alphanumeric = R.string.user_id_alphanumeric;
        public static int user_id_confirm_field = R.string.user_id_confirm_field;
        public static int user_id_current_value = R.string.user_id_current_value;
        public static int user_id_error_bad_length = R.string.user_id_error_bad_length;
        public static int user_id_error_begin_with_x = R.string.user_id_error_begin_with_x;
        public static int user_id_error_char_length_exceeded = R.string.user_id_error_char_length_exceeded;
        public static int user_id_error_confirm_empty = R.string.user_id_error_confirm_empty;
        public static int user_id_error_empty = R.string.user_id_error_empty;
        public static int user_id_error_has_spaces = R.string.user_id_error_has_spaces;
        public static int user_id_error_min_one_letter = R.string.user_id_error_min_one_letter;
        public static int user_id_error_mismatch = R.string.user_id_error_mismatch;
        public static int user_id_error_same_previous = R.string.user_id_error_same_previous;
        public static int user_id_list_item_one = R.string.user_id_list_item_one;
        public static int user_id_list_item_three = R.string.user_id_list_item_three;
        public static int user_id_list_item_two = R.string.user_id_list_item_two;
        public static int user_id_new_field = R.string.user_id_new_field;
        /**
         * string.user_id_static_text and id.user_id_static_text share a
         * name and hold different values.
         */
        public static int user_id_static_text = R.string.user_id_static_text;
        public static int user_id_title = R.string.user_id_title;
        public static int user_id_update_exits = R.string.user_id_update_exits;
        public static int user_id_update_failure = R.string.user_id_update_failure;
        public static int user_id_update_logout_message = R.string.user_id_update_logout_message;
        public static int user_id_update_success = R.string.user_id_update_success;
        public static int user_id_update_taken = R.string.user_id_update_taken;
        public static int very_low_password_strength_text = R.string.very_low_password_strength_text;
        /**
         * This "_one" form is a plain string, while view_address_item_associated_accounts_multiple
         * is in plurals. The two are resolved through different lookups.
         */
        public static int view_address_item_associated_accounts_one = R.string.view_address_item_associated_accounts_one;
        public static int view_address_item_seasonal_date_range = R.string.view_address_item_seasonal_date_range;
        public static int view_address_title_plural = R.string.view_address_title_plural;
        public static int view_address_title_singular = R.string.view_address_title_singular;
        /**
         * The email and phone additional headers each come as _singular and _plural, but
         * view_email_title and view_phone_title come only as _plural. Only view_address_title has
         * both title forms.
         */
        public static int view_email_additional_header_plural = R.string.view_email_additional_header_plural;
        public static int view_email_additional_header_singular = R.string.view_email_additional_header_singular;
        public static int view_email_primary_header = R.string.view_email_primary_header;
        public static int view_email_title_plural = R.string.view_email_title_plural;
        public static int view_phone_additional_header_plural = R.string.view_phone_additional_header_plural;
        public static int view_phone_additional_header_singular = R.string.view_phone_additional_header_singular;
        /**
         * The home, mobile and work titles parallel drawable.ic_phone_type_home,
         * ic_phone_type_mobile and ic_phone_type_work, but nothing here links a title to its icon.
         * Code that shows both pairs them itself.
         */
        public static int view_phone_home_title = R.string.view_phone_home_title;
        public static int view_phone_mobile_title = R.string.view_phone_mobile_title;
        public static int view_phone_primary_header = R.string.view_phone_primary_header;
        public static int view_phone_title_plural = R.string.view_phone_title_plural;
        public static int view_phone_work_title = R.string.view_phone_work_title;
        public static int we_ve_got_you_covered = R.string.we_ve_got_you_covered;
        public static int webview_url_load_msg = R.string.webview_url_load_msg;
        public static int yes_i_approve = R.string.yes_i_approve;
        public static int yes_im_sure = R.string.yes_im_sure;
        public static int you_will_approve = R.string.you_will_approve;
        public static int you_will_deny = R.string.you_will_deny;

        private string() {
        }
    }

    /**
     * A style id is applied with Activity.setTheme, a ContextThemeWrapper or a constructor such as
     * AlertDialog.Builder(context, themeResId). setTheme affects only views inflated after it, so
     * it has to run before the activity's content view is set.
     */
    public static final class style {
        public static int AlertDialog_AppCompat_CustomDialog = R.style.AlertDialog_AppCompat_CustomDialog;
        public static int AppTheme = R.style.AppTheme;
        public static int NoBackgroundTheme = R.style.NoBackgroundTheme;
        public static int buttonBarButtonStyle = R.style.buttonBarButtonStyle;

        private style() {
        }
    }

    /**
     * Each int[] in this class lists attribute ids in the order its index constants expect. The
     * *_name ints are positions inside those arrays, not resource ids. For example,
     * StandaloneListItem_titleText is 3, and StandaloneListItem[3] is the same value as
     * attr.titleText.
     */
    public static final class styleable {
        /**
         * These index constants are positions in the TypedArray that obtainStyledAttributes
         * returns for their own int[]. An index used with the other array's TypedArray can go past
         * its end or land on an unrelated attribute. For a string attribute,
         * ta.getString(StandaloneListItem_titleText) returns null when the layout does not set it.
         */
        public static int BulletedTextItem_bulletedText = R.styleable.BulletedTextItem_bulletedText;
        /**
         * A TypedArray from obtainStyledAttributes has to be released with recycle() once the
         * reads are done. After recycle(), no getter may be called on it, so every value needed
         * has to be read before that call.
         */
        public static int StandaloneListItem_leftIconResId = R.styleable.StandaloneListItem_leftIconResId;
        public static int StandaloneListItem_rightIconResId = R.styleable.StandaloneListItem_rightIconResId;
        public static int StandaloneListItem_subtitleText = R.styleable.StandaloneListItem_subtitleText;
        public static int StandaloneListItem_titleText = R.styleable.StandaloneListItem_titleText;
        /**
         * The only element equals attr.bulletedText, and
         * BulletedTextItem_bulletedText (0) is its position. Adding an attribute means changing
         * both this array and the index constants.
         */
        public static int[] BulletedTextItem = R.styleable.BulletedTextItem;
        /**
         * The elements match attr.leftIconResId, rightIconResId,
         * subtitleText and titleText at indices 0 to 3. Inserting or reordering an element shifts
         * every later position, so the four StandaloneListItem_* indices above have to move with
         * it.
         */
        public static int[] StandaloneListItem = R.styleable.StandaloneListItem;

        private styleable() {
        }
    }
}
