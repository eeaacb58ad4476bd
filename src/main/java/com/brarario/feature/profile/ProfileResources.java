package com.brarario.feature.profile;

/**
 * Holder for this feature's resource ids, grouped by resource type in nested classes. Being final
 * with a private constructor, it cannot be instantiated or subclassed. The fields are public
 * static but not final, so they are not compile-time constants. They cannot be case labels in a
 * switch, and every read fetches the field at run time instead of a value copied into the caller.
 */
public final class ProfileResources {
    private ProfileResources() {
    }

    /**
     * Ids of array resources; the arrays themselves are loaded by resolving these ints. Like every
     * nested class here, this one has a private constructor, so it serves only as a namespace for
     * its fields.
     */
    public static final class array {
        public static int address_type_dropdown_items = 2130903040;
        public static int phoneType_array = 2130903065;
        public static int stateAbbreviations = 2130903066;

        private array() {
        }
    }

    /**
     * Each value here also appears as an element of an array in styleable. For example,
     * leftIconResId 2130969406 is StandaloneListItem[0]. Changing one without the matching array
     * element makes the index constants point at the wrong attribute.
     */
    public static final class attr {
        public static int bulletedText = 2130968735;
        public static int leftIconResId = 2130969406;
        public static int rightIconResId = 2130969712;
        public static int subtitleText = 2130969838;
        public static int titleText = 2130970002;

        private attr() {
        }
    }

    public static final class color {
        /**
         * 2131100933 is a resource id, not an ARGB color. Passing it straight to a call that takes
         * a color int paints a color made of the id's bits, not this color.
         */
        public static int color_retail_ruby_red_dark = 2131100933;

        private color() {
        }
    }

    /**
     * Each value is the id of a dimension, never a size. For example, bottom_sheet_height is
     * 2131165341, and the pixel size comes only from resolving that id against the current
     * resources.
     */
    public static final class dimen {
        public static int bottom_sheet_height = 2131165341;
        public static int large_padding_bottom_sheet = 2131165847;
        public static int layout_spacing_gutter_left_small = 2131165869;
        public static int smart_shield_gauge_max_size = 2131166700;

        private dimen() {
        }
    }

    /**
     * Drawable ids. The int only names the image, and the drawable is obtained by resolving it.
     */
    public static final class drawable {
        public static int address_confirmation = 2131230861;
        public static int ic_accounts_outline = 2131231237;
        public static int ic_add_24 = 2131231238;
        public static int ic_address_confirmation_add_edit = 2131231239;
        public static int ic_address_confirmation_delete = 2131231240;
        public static int ic_address_list_item_additional = 2131231241;
        public static int ic_address_list_item_home = 2131231242;
        public static int ic_address_list_item_seasonal = 2131231243;
        public static int ic_annual_income_confirmation = 2131231248;
        public static int ic_arrow_back_24dp = 2131231250;
        public static int ic_baseline_clear_24 = 2131231267;
        public static int ic_calendar_today = 2131231287;
        public static int ic_close_black = 2131231310;
        public static int ic_email_confirmation_add_edit = 2131231320;
        public static int ic_email_confirmation_delete = 2131231321;
        public static int ic_email_list_item = 2131231322;
        public static int ic_indent_bullet = 2131231343;
        public static int ic_information_24 = 2131231345;
        public static int ic_input_calendar_picker = 2131231346;
        public static int ic_input_drop_down = 2131231347;
        public static int ic_input_error = 2131231348;
        public static int ic_insight_card_information = 2131231349;
        public static int ic_jeanie_24 = 2131231350;
        public static int ic_leading_placeholder_outlined = 2131231356;
        public static int ic_list_item_navigation_chevron = 2131231357;
        public static int ic_make_payment = 2131231362;
        public static int ic_manage_alerts_fill = 2131231363;
        public static int ic_personal_info_addresses = 2131231375;
        public static int ic_personal_info_annual_income = 2131231376;
        public static int ic_personal_info_email = 2131231377;
        public static int ic_personal_info_legal_name = 2131231378;
        public static int ic_personal_info_phone_number = 2131231379;
        public static int ic_personal_info_preferred_name = 2131231380;
        public static int ic_phone_confirmation_large = 2131231381;
        public static int ic_phone_type_home = 2131231383;
        public static int ic_phone_type_mobile = 2131231384;
        public static int ic_phone_type_work = 2131231385;
        public static int ic_placeholder_icon_lg = 2131231387;
        public static int ic_profile_nav_account_security = 2131231388;
        public static int ic_profile_nav_enrollments = 2131231389;
        public static int ic_profile_nav_manage_alerts = 2131231390;
        public static int ic_profile_nav_personal_info = 2131231391;
        public static int ic_profile_nav_support = 2131231392;
        public static int ic_transfer_funds = 2131231406;
        public static int phone_number_confirmation = 2131231790;
        public static int smsh_hero_pattern = 2131231887;
        public static int smsh_hero_pattern_dark = 2131231888;

        private drawable() {
        }
    }

    /**
     * This class mixes view ids, navigation destination ids and navigation action ids. The values
     * rise with the names in character order: uppercase first, then underscore, then lowercase.
     * There are gaps, and the order is by spelling, not by meaning, so no id can be computed from
     * another. For example, itemBulletOne is 2131297873, and adding 1 gives 2131297874, which is
     * itemBulletSix, not itemBulletTwo.
     */
    public static final class id {
        /**
         * This differs from alertDetailsFragment (2131296686) only in the case of the first
         * letter. The two hold different values and are not interchangeable.
         */
        public static int AlertDetailsFragment = 2131296257;
        public static int accountAlertSubscriptionDetails = 2131296343;
        public static int accountDetailsAlertsRecyclerView = 2131296349;
        public static int accountName = 2131296359;
        public static int accountSecurityFragment = 2131296372;
        public static int accountSecurityRecyclerView = 2131296373;
        public static int accountSecuritySoloTitle = 2131296374;
        /**
         * This is a separate id from accountName (2131296359). A lookup with one does not find a
         * view tagged with the other.
         */
        public static int account_name = 2131296390;
        public static int accounts_list = 2131296398;
        public static int action_accountAlertSubscriptionDetails_to_subscribedAlertDetailsFragment = 2131296420;
        public static int action_accountSecurityFragment_to_loginManagementFragment = 2131296422;
        public static int action_accountSecurityFragment_to_profileSmartShieldFragment = 2131296423;
        public static int action_alertDetailsFragment_to_manageAlertsFragment = 2131296432;
        public static int action_editAddressFragment_to_confirmationAddressFragment = 2131296471;
        public static int action_editAddressFragment_to_linkedAccountsFragment = 2131296472;
        public static int action_editAddressFragment_to_verifyAddressFragment = 2131296473;
        public static int action_editEmailFragment_to_emailConfirmationFragment = 2131296474;
        public static int action_editIncomeFragment_to_incomeConfirmationFragment = 2131296475;
        public static int action_editIncomeFragment_to_incomeUsageFragment = 2131296476;
        public static int action_editPhoneNumberFragment_to_phoneConfirmationFragment = 2131296477;
        public static int action_emailAddressFragment_to_editEmailFragment = 2131296478;
        public static int action_emailAddressFragment_to_emailInfoFragment = 2131296479;
        public static int action_enrollmentsFragment_to_overdraftCoverageFragment = 2131296481;
        public static int action_enrollmentsFragment_to_paperlessStatementsFragment = 2131296482;
        public static int action_legalNameFragment_to_legalNameInfoFragment = 2131296499;
        public static int action_linkedAccountsFragment_to_addressConfirmationFragment = 2131296500;
        public static int action_loginManagementFragment_to_biometricsFragment = 2131296505;
        public static int action_loginManagementFragment_to_updatePasswordFragment = 2131296506;
        public static int action_loginManagementFragment_to_userIdResetFragment = 2131296507;
        public static int action_manageAlertsFragment_to_accountAlertSubscriptionDetails = 2131296508;
        public static int action_manageAlertsFragment_to_subscribedAlertTypeFragment = 2131296509;
        public static int action_personalInformation_to_addressFragment = 2131296554;
        public static int action_personalInformation_to_editGreetingNameFragment = 2131296555;
        public static int action_personalInformation_to_editIncomeFragment = 2131296556;
        public static int action_personalInformation_to_emailAddressFragment = 2131296557;
        public static int action_personalInformation_to_legalNameFragment = 2131296558;
        public static int action_personalInformation_to_phoneNumberFragment = 2131296559;
        public static int action_phoneNumberFragment_to_editPhoneNumberFragment = 2131296560;
        public static int action_phoneNumberFragment_to_phoneInfoFragment = 2131296561;
        public static int action_profileFragment_to_accountSecurityFragment = 2131296576;
        public static int action_profileFragment_to_enrollmentsFragment = 2131296577;
        public static int action_profileFragment_to_personalInformationFragment = 2131296578;
        public static int action_profileFragment_to_recentAlertsFragment = 2131296579;
        public static int action_profileReviewContactFragment_to_profileSmartShieldFragment = 2131296580;
        public static int action_profileSmartShieldFragment_to_biometricsFragment = 2131296581;
        public static int action_profileSmartShieldFragment_to_smartShieldQuizFragment = 2131296582;
        public static int action_recentAlertsFragment_to_allAlertsFragment = 2131296585;
        public static int action_recentAlertsFragment_to_manageAlertsFragment = 2131296586;
        public static int action_smartShieldQuizFragment_to_profileSmartShieldFragment = 2131296604;
        public static int action_smartShield_to_reviewContactInfo = 2131296605;
        public static int action_smartShield_to_updatePasswordFragment = 2131296606;
        public static int action_smartShield_to_userIdResetFragment = 2131296607;
        public static int action_subscriptionByType_to_subscribedAlertDetailsFragment = 2131296609;
        public static int action_verifyAddressFragment_to_addressConfirmationFragment = 2131296632;
        public static int action_verifyAddressFragment_to_linkedAccountsFragment = 2131296633;
        public static int action_viewAddressFragment_to_addressFormFragment = 2131296634;
        public static int action_viewAddressFragment_to_addressUsageFragment = 2131296635;
        public static int addButton = 2131296651;
        public static int addressConfirmationFragment = 2131296661;
        public static int addressDetails = 2131296662;
        public static int addressErrorBody = 2131296663;
        public static int addressFormFragment = 2131296664;
        public static int addressSuiteAptLayout = 2131296666;
        public static int addressSuiteAptValue = 2131296667;
        public static int addressUsageFragment = 2131296668;
        public static int address_confirm_top_line = 2131296669;
        public static int address_error_confirm_close = 2131296670;
        public static int address_to_confirm = 2131296672;
        public static int address_type = 2131296673;
        public static int alertDescriptionTextView = 2131296684;
        public static int alertDestructiveActionButton = 2131296685;
        public static int alertDetailsFragment = 2131296686;
        public static int alertDetailsRecyclerView = 2131296687;
        public static int alertPrimaryActionButton = 2131296689;
        public static int alertRelatedActions = 2131296691;
        public static int alertRelatedActionsContainer = 2131296692;
        public static int alertTransactionsRecyclerView = 2131296694;
        public static int alert_frequency_layout = 2131296697;
        public static int alert_subscription_tooltip_content_button = 2131296698;
        public static int alert_subscription_tooltip_content_header_text_view = 2131296699;
        public static int alert_subscription_tooltip_text_list_items_container = 2131296700;
        public static int alert_transaction_types_header = 2131296701;
        public static int alert_transactions_layout = 2131296702;
        public static int alertsByType = 2131296703;
        public static int alerts_card_icon = 2131296705;
        public static int alerts_card_message = 2131296706;
        public static int alerts_card_title = 2131296707;
        public static int alerts_recycler_view = 2131296708;
        public static int allAlertsFragment = 2131296711;
        public static int all_alerts_recycler_view = 2131296714;
        public static int amount_alert_input_layout = 2131296723;
        public static int amount_alert_input_value = 2131296724;
        public static int annual_income_header = 2131296732;
        public static int autoBiometricsSwitch = 2131296774;
        public static int biometricsBottomTextLayout = 2131296807;
        public static int biometricsFragment = 2131296809;
        public static int biometricsSwitch = 2131296810;
        public static int bottom_sheet_layout = 2131296826;
        public static int bulletImageView = 2131296870;
        public static int bulletText = 2131296871;
        /**
         * card_icon, card_message and card_title are separate ids from the alerts_card_* and
         * warning_card_* ids that carry the same suffixes.
         */
        public static int card_icon = 2131296958;
        public static int card_message = 2131296960;
        public static int card_title = 2131296961;
        public static int card_view = 2131296962;
        public static int carouselDescText = 2131296972;
        public static int carouselIcon = 2131296973;
        public static int carouselTitleText = 2131296976;
        public static int checkbox = 2131297008;
        public static int circle_check = 2131297019;
        public static int circle_check_text = 2131297020;
        public static int cityLayout = 2131297021;
        public static int cityValue = 2131297022;
        public static int closeSmartShieldSheet = 2131297036;
        public static int close_button = 2131297041;
        public static int completeIncompleteTab = 2131297083;
        public static int composeContainer = 2131297086;
        public static int confirm_address_selected_accounts = 2131297098;
        public static int confirm_user_id_field = 2131297100;
        public static int confirm_user_id_value = 2131297101;
        public static int constraintLayout2 = 2131297112;
        public static int contactInfoRecyclerView = 2131297121;
        public static int contact_us_button = 2131297130;
        public static int contact_us_header = 2131297131;
        public static int continue_button = 2131297151;
        public static int current_password = 2131297177;
        public static int current_password_value = 2131297178;
        public static int delete_button = 2131297228;
        public static int downloadTermsAndConditions = 2131297315;
        public static int dueDate = 2131297329;
        public static int editEmailFragment = 2131297336;
        public static int editGreetingNameFragment = 2131297337;
        public static int editIncomeFragment = 2131297338;
        public static int edit_greeting_subtitle = 2131297363;
        public static int edit_income_subtitle = 2131297364;
        public static int eligibleAccountList = 2131297370;
        public static int eligibleAccountsTitle = 2131297371;
        public static int emailAddressDetails = 2131297372;
        public static int emailAddressFragment = 2131297373;
        public static int emailConfirmationFragment = 2131297374;
        public static int emailErrorHtmlBody = 2131297376;
        public static int emailInfoFragment = 2131297377;
        public static int email_address = 2131297379;
        public static int email_address_value = 2131297380;
        public static int email_confirm_top_line = 2131297381;
        public static int email_error_confirm_close = 2131297382;
        public static int email_to_confirm = 2131297384;
        public static int enrollmentsFragment = 2131297402;
        public static int enrollmentsListComposeView = 2131297403;
        public static int enrollmentsRecyclerView = 2131297404;
        public static int enrollments_paperless_edit_email_address_value = 2131297405;
        public static int enrollments_paperless_email_address = 2131297406;
        public static int enrollments_paperless_save_email = 2131297407;
        public static int enrollments_paperless_statements_email_info = 2131297408;
        public static int entered_address = 2131297419;
        public static int exit_flow = 2131297436;
        public static int first_line = 2131297491;
        public static int footer_text_view = 2131297508;
        public static int forwardChevron = 2131297513;
        public static int frequency_daily = 2131297524;
        public static int frequency_monthly = 2131297525;
        public static int frequency_radio_group = 2131297526;
        public static int frequency_title = 2131297527;
        public static int frequency_weekly = 2131297528;
        public static int gotYouCoveredParentLayout = 2131297696;
        public static int gotYouCoveredToolTip = 2131297697;
        public static int got_it_button = 2131297698;
        public static int got_you_covered_content_message = 2131297699;
        public static int greeting_name = 2131297704;
        public static int greeting_name_error_confirm_close = 2131297705;
        public static int greeting_name_error_html_body = 2131297706;
        public static int greeting_name_value = 2131297707;
        public static int group_profile_item = 2131297714;
        public static int header_title = 2131297748;
        public static int idAlertSubText = 2131297774;
        public static int identityAlertCardContainer = 2131297777;
        public static int identityAlertCardIcon = 2131297778;
        public static int include = 2131297826;
        public static int income = 2131297828;
        public static int incomeConfirmationFragment = 2131297829;
        public static int incomeUsageFragment = 2131297830;
        public static int income_info_card = 2131297831;
        public static int income_text = 2131297832;
        public static int income_usage_subtitle = 2131297833;
        public static int income_usage_title = 2131297834;
        public static int income_value = 2131297835;
        public static int inputLayout = 2131297855;
        /**
         * input_layout (2131297856) and inputLayout (2131297855) are adjacent but distinct ids,
         * and so are input_value and any camel-case look-alike.
         */
        public static int input_layout = 2131297856;
        public static int input_value = 2131297857;
        public static int intermittent_outage_alert = 2131297861;
        /**
         * The six itemBullet* values are consecutive, but in alphabetical order: Five, Four, One,
         * Six, Three, Two. Iterating them by adding to itemBulletOne visits Six, Three and Two,
         * and never Four or Five.
         */
        public static int itemBulletFive = 2131297871;
        public static int itemBulletFour = 2131297872;
        public static int itemBulletOne = 2131297873;
        public static int itemBulletSix = 2131297874;
        public static int itemBulletThree = 2131297875;
        public static int itemBulletTwo = 2131297876;
        public static int itemTextView = 2131297882;
        public static int legalNameFragment = 2131297933;
        public static int legalNameInfoFragment = 2131297934;
        public static int legal_name_info = 2131297935;
        public static int lengthPolicyTextView = 2131297936;
        public static int letterPolicyTextView = 2131297937;
        public static int linearLayout = 2131297949;
        public static int linkedAccounts = 2131297953;
        public static int linkedAccountsFragment = 2131297954;
        public static int linkedAccountsStatusText = 2131297955;
        public static int listItemCheckbox = 2131297962;
        public static int listItemDivider = 2131297964;
        /**
         * As with itemBullet*, the listItem* values follow spelling, and they are not contiguous.
         * listItemFour is 2131297966 and listItemOne is 2131297971.
         */
        public static int listItemFive = 2131297965;
        public static int listItemFour = 2131297966;
        public static int listItemOne = 2131297971;
        public static int listItemSix = 2131297977;
        public static int listItemThree = 2131297981;
        public static int listItemTwo = 2131297987;
        public static int listItemTwoSubOne = 2131297988;
        public static int listItemTwoSubTwo = 2131297989;
        public static int loadingAlert = 2131298000;
        /**
         * loading_alert (2131298003) is a different id from loadingAlert (2131298000).
         */
        public static int loading_alert = 2131298003;
        public static int loginManagementFragment = 2131298027;
        public static int loginManagementRecyclerView = 2131298028;
        public static int logoutButton = 2131298030;
        public static int lowerDrawer = 2131298034;
        /**
         * lower_drawer (2131298037) is a different id from lowerDrawer (2131298034).
         */
        public static int lower_drawer = 2131298037;
        public static int maintenanceWarningAlert = 2131298172;
        public static int manageAlertsCard = 2131298174;
        public static int manageAlertsFragment = 2131298175;
        public static int manageAlertsRecyclerView = 2131298176;
        public static int manageLoginTitle = 2131298178;
        public static int new_password = 2131298510;
        public static int new_password_value = 2131298511;
        public static int new_user_id_field = 2131298512;
        public static int new_user_id_value = 2131298513;
        public static int noItemsText = 2131298524;
        public static int no_alerts_text = 2131298532;
        public static int numberOrSymbolPolicyTextView = 2131298548;
        public static int overdraftAccountsRecyclerView = 2131298586;
        public static int overdraftCostBullet1TextView = 2131298588;
        public static int overdraftCoverageFragment = 2131298589;
        public static int overdraftHowItWorksCard = 2131298590;
        public static int overdraftHowItWorksScrollView = 2131298591;
        public static int overdraftHyperlinkSection = 2131298592;
        public static int overdraftSaveChangesButton = 2131298593;
        public static int overdraft_coverage_edit_choices_note = 2131298594;
        public static int overdraft_coverage_terms = 2131298595;
        public static int paperlessAcknowledgementFragment = 2131298603;
        public static int paperlessConfirmationFragment = 2131298604;
        public static int paperlessConfirmationGoToEnrollmentsButton = 2131298605;
        public static int paperlessConfirmationGotItButton = 2131298606;
        public static int paperlessDescriptionContTextView = 2131298607;
        public static int paperlessDescriptionDocsAvailableLink = 2131298608;
        public static int paperlessDescriptionEditEmailLink = 2131298609;
        public static int paperlessDescriptionTextView = 2131298610;
        public static int paperlessEnrollmentButton = 2131298611;
        public static int paperlessLoadingErrorBanner = 2131298612;
        public static int paperlessRecyclerView = 2131298613;
        public static int paperlessStatementsFragment = 2131298614;
        public static int password_requirements_text = 2131298626;
        public static int personalInfoRecyclerView = 2131298666;
        public static int personalInformationFragment = 2131298667;
        public static int phoneConfirmationFragment = 2131298668;
        public static int phoneFormFragment = 2131298671;
        public static int phoneInfoFragment = 2131298672;
        public static int phoneNumber = 2131298673;
        public static int phoneNumberDetails = 2131298674;
        public static int phoneNumberFragment = 2131298675;
        public static int phoneNumberValue = 2131298676;
        public static int phoneTypeDropdown = 2131298678;
        public static int phone_extension = 2131298679;
        public static int phone_extension_text = 2131298680;
        public static int phone_to_confirm = 2131298684;
        /**
         * These three destination ids share their names with entries in navigation (2131755056 to
         * 2131755058) but hold different numbers. The id form and the navigation form cannot stand
         * in for each other.
         */
        public static int precondition_navigation_overdraft_coverage = 2131298709;
        public static int precondition_navigation_paperless_statements = 2131298710;
        public static int precondition_navigation_required_signature = 2131298711;
        public static int privateBankingWireAlertFragment = 2131298743;
        /**
         * The same split applies here: this id is 2131298744, while
         * navigation.private_bank_wire_alert_navigation is 2131755059.
         */
        public static int private_bank_wire_alert_navigation = 2131298744;
        public static int profileContainer = 2131298745;
        public static int profileFragment = 2131298746;
        public static int profileInformationContainer = 2131298747;
        public static int profileRecyclerView = 2131298748;
        public static int profileReviewContactFragment = 2131298749;
        public static int profileSetUpPaymentDueAlert = 2131298750;
        public static int profileSmartShieldFragment = 2131298751;
        /**
         * These three action ids do not start with "action_", so anything that picks out actions
         * by that prefix misses them.
         */
        public static int profile_action_review_contact_to_add_email = 2131298752;
        public static int profile_action_review_contact_to_smart_shield = 2131298753;
        public static int profile_action_review_contact_to_view_address = 2131298754;
        /**
         * This is 2131298755; navigation.profile_navigation, with the same name, is 2131755060.
         */
        public static int profile_navigation = 2131298755;
        public static int radioGroup = 2131298790;
        public static int radio_button_accept = 2131298795;
        public static int radio_button_decline = 2131298796;
        public static int radio_button_primary = 2131298797;
        public static int radio_button_secondary = 2131298800;
        public static int recentAlertsFragment = 2131298860;
        public static int recent_alerts_content_layout = 2131298866;
        public static int recent_alerts_title = 2131298867;
        public static int reenter_new_password = 2131298890;
        public static int reenter_new_password_value = 2131298891;
        public static int required_signatures_info_text = 2131298913;
        public static int required_signatures_list = 2131298914;
        public static int saveChangesButton = 2131298960;
        /**
         * save_change_button (2131298963) and saveChangesButton (2131298960) are two ids, not
         * spellings of one.
         */
        public static int save_change_button = 2131298963;
        public static int scrollView = 2131298994;
        /**
         * scroll_view (2131298999) is a different id from scrollView (2131298994).
         */
        public static int scroll_view = 2131298999;
        public static int seasonal_address_date_layout = 2131299020;
        public static int seasonal_address_end_date = 2131299021;
        public static int seasonal_address_end_date_value = 2131299022;
        public static int seasonal_address_start_date = 2131299023;
        public static int seasonal_address_start_date_value = 2131299024;
        public static int secondary_address_fields = 2131299030;
        public static int sendAlertToRecyclerViewErrorTextView = 2131299045;
        public static int send_alert_to_header = 2131299055;
        public static int send_alert_to_recycler_view = 2131299056;
        /**
         * This snake-case id (2131299057) is distinct from sendAlertToRecyclerViewErrorTextView
         * (2131299045).
         */
        public static int send_alert_to_recycler_view_error_text_view = 2131299057;
        public static int setupAlerts = 2131299064;
        public static int smallCardButtonIcon = 2131299084;
        public static int smallCardButtonTextView = 2131299085;
        public static int smartShieldHeader = 2131299092;
        public static int smartShieldLoadingErrorBanner = 2131299093;
        public static int smartShieldMaintenanceWarningBanner = 2131299094;
        public static int smartShieldMeter = 2131299095;
        public static int smartShieldMeterContainer = 2131299096;
        public static int smartShieldMeterContainerBackground = 2131299097;
        public static int smartShieldQuizFragment = 2131299098;
        public static int smartShieldRefreshLayout = 2131299099;
        public static int smartShieldSuggestion = 2131299100;
        public static int smartShieldTaskRecyclerView = 2131299101;
        public static int smartShieldToolbarBottomSpace = 2131299102;
        public static int smartshieldCarousel = 2131299110;
        public static int smartshieldCarouselContainer = 2131299111;
        public static int smartshieldCarouselInd = 2131299112;
        public static int smartshieldCarouselItem = 2131299113;
        public static int start_date_error_text_view = 2131299158;
        public static int state = 2131299159;
        public static int stateZipLayout = 2131299160;
        public static int streetAddressLayout = 2131299169;
        public static int streetAddressValue = 2131299170;
        public static int strength_meter = 2131299171;
        public static int subTitle = 2131299175;
        public static int subscribedAlertDetailsFragment = 2131299182;
        public static int subscribedAlertTypeFragment = 2131299183;
        public static int subscribed_alert_content_view = 2131299184;
        public static int subscribed_alert_desc_text_view = 2131299185;
        public static int subscribed_alert_info_tooltip_button = 2131299186;
        public static int subscribed_alert_info_tooltip_container = 2131299187;
        public static int subscribed_alert_save_alert_button = 2131299188;
        public static int subscribed_alert_send_alert_to_header = 2131299189;
        public static int subscribed_alert_send_alert_to_layout = 2131299190;
        public static int subscribed_alert_send_alert_to_recycler_view = 2131299191;
        public static int subscribed_alert_start_date_layout = 2131299192;
        public static int subscribed_alert_start_date_list_item = 2131299193;
        public static int subscribed_alert_switch = 2131299194;
        public static int subscribed_alert_switch_layout = 2131299195;
        public static int subscribed_alert_tooltip_cell_text_view = 2131299196;
        public static int subscribed_alert_transaction_types_recycler_view = 2131299197;
        /**
         * subtitle (2131299200) and subTitle (2131299175) differ only in case and hold different
         * values.
         */
        public static int subtitle = 2131299200;
        public static int swipeRefresh = 2131299218;
        /**
         * swiperefresh (2131299220) and swipeRefresh (2131299218) differ only in case and hold
         * different values.
         */
        public static int swiperefresh = 2131299220;
        public static int taskCardContainer = 2131299245;
        public static int termsAndConditionsLowerDrawer = 2131299249;
        public static int textFurtherEnhance = 2131299273;
        public static int text_span = 2131299400;
        public static int title = 2131299429;
        public static int transaction_type_recycler_view_error_text_view = 2131299508;
        public static int unavailableWarning = 2131299554;
        public static int updatePasswordFragment = 2131299564;
        public static int update_password_description = 2131299565;
        public static int userAgreementLink = 2131299571;
        public static int userIdListItemOne = 2131299572;
        public static int userIdListItemThree = 2131299573;
        public static int userIdListItemTwo = 2131299574;
        public static int userIdParentLayout = 2131299575;
        public static int userIdResetFragment = 2131299576;
        public static int user_id_current = 2131299578;
        public static int user_id_static_text = 2131299579;
        public static int usps_address = 2131299582;
        public static int verifyAddressFragment = 2131299587;
        public static int viewAddressFragment = 2131299606;
        public static int view_all_alerts_btn = 2131299615;
        public static int warning_card = 2131299626;
        public static int warning_card_icon = 2131299627;
        public static int warning_card_message = 2131299628;
        public static int warning_card_title = 2131299629;
        public static int webView = 2131299631;
        public static int webviewCookieFragment = 2131299632;
        public static int wireAlertIntroText = 2131299672;
        public static int wireApprovalNoticeText = 2131299673;
        public static int wireApproveButton = 2131299674;
        public static int wireRejectButton = 2131299675;
        public static int wireTransactionDescriptionText = 2131299676;
        public static int zipLayout = 2131299704;
        public static int zipValue = 2131299705;

        private id() {
        }
    }

    /**
     * Layout ids used for inflation. Their values lie in a separate range from those in id, so the
     * two kinds cannot be swapped.
     */
    public static final class layout {
        public static int address_bottom_sheet_layout = 2131492902;
        public static int alert_subscription_tooltip_content_with_button = 2131492904;
        public static int annual_income_bottom_sheet = 2131492905;
        public static int bottom_sheet = 2131492913;
        public static int bottom_sheet_smart_shield = 2131492924;
        public static int bulleted_text_item = 2131492929;
        public static int card_button_small = 2131492930;
        public static int checkbox_pattern_list_item = 2131492933;
        public static int checkbox_with_text_footer_pattern_list_item = 2131492934;
        public static int email_confirmation = 2131492962;
        public static int email_error_bottom_sheet = 2131492963;
        public static int fragment_account_alert_subscription_detail = 2131492975;
        public static int fragment_account_security = 2131492981;
        public static int fragment_account_security_biometrics = 2131492982;
        public static int fragment_account_security_user_id_reset = 2131492983;
        public static int fragment_address_confirmation = 2131492996;
        public static int fragment_address_form = 2131492997;
        public static int fragment_address_usage = 2131492998;
        public static int fragment_alert_details = 2131492999;
        public static int fragment_all_alerts = 2131493000;
        public static int fragment_document_sign_token_webview = 2131493036;
        public static int fragment_edit_email = 2131493040;
        public static int fragment_edit_greeting = 2131493041;
        public static int fragment_edit_income = 2131493042;
        public static int fragment_email_usage = 2131493044;
        public static int fragment_enrollments = 2131493047;
        public static int fragment_income_confirmation = 2131493061;
        public static int fragment_income_usage = 2131493062;
        public static int fragment_legal_name = 2131493063;
        public static int fragment_legal_name_info = 2131493064;
        public static int fragment_linked_accounts = 2131493065;
        public static int fragment_login_management = 2131493071;
        public static int fragment_manage_alerts = 2131493072;
        public static int fragment_overdraft_coverage = 2131493120;
        public static int fragment_paperless_confirmation = 2131493121;
        public static int fragment_paperless_statements = 2131493122;
        public static int fragment_personal_info = 2131493123;
        public static int fragment_phone_confirmation = 2131493124;
        public static int fragment_phone_form = 2131493125;
        public static int fragment_phone_usage = 2131493126;
        public static int fragment_preconditions_paperless_acknowledge = 2131493133;
        public static int fragment_preconditions_private_bank_wire_alert = 2131493134;
        public static int fragment_recent_alerts = 2131493156;
        public static int fragment_review_contact_info = 2131493159;
        public static int fragment_setup_payment_due_alert = 2131493168;
        public static int fragment_signature_required = 2131493170;
        public static int fragment_smartshield_check_list = 2131493177;
        public static int fragment_subscribed_alert_details = 2131493179;
        public static int fragment_subscription_by_type = 2131493180;
        public static int fragment_update_password = 2131493184;
        public static int fragment_verify_address = 2131493186;
        public static int fragment_view_address = 2131493187;
        public static int fragment_view_email = 2131493188;
        public static int fragment_view_phone = 2131493189;
        public static int greeting_name_error_bottom_sheet = 2131493251;
        public static int info_card = 2131493254;
        public static int item_required_signature = 2131493266;
        public static int large_list_section_header = 2131493353;
        public static int lower_drawer_edit = 2131493365;
        public static int lower_drawer_info_usage = 2131493366;
        public static int overdraft_coverage_how_it_works_sheet_content = 2131493524;
        public static int overdraft_coverage_terms_and_conditions_sheet_content = 2131493525;
        public static int overdraft_enrollment_item = 2131493526;
        public static int paperless_statements_available_docs_sheet_content = 2131493527;
        public static int primary_email_bottom_sheet = 2131493549;
        public static int profile_fragment = 2131493556;
        public static int radio_button_list_item = 2131493561;
        public static int smart_shield_quiz_layout = 2131493574;
        public static int smartshield_carousel_item = 2131493575;
        public static int smartshield_header = 2131493576;

        private layout() {
        }
    }

    /**
     * Menu ids; the two entries hold consecutive values, 2131623946 and 2131623947.
     */
    public static final class menu {
        public static int menu_blank = 2131623946;
        public static int menu_exit = 2131623947;

        private menu() {
        }
    }

    /**
     * Every name here repeats a name in id, but with a different value. Always qualify by the
     * nested class, since navigation.profile_navigation (2131755060) and id.profile_navigation
     * (2131298755) are not the same number.
     */
    public static final class navigation {
        public static int precondition_navigation_overdraft_coverage = 2131755056;
        public static int precondition_navigation_paperless_statements = 2131755057;
        public static int precondition_navigation_required_signature = 2131755058;
        public static int private_bank_wire_alert_navigation = 2131755059;
        public static int profile_navigation = 2131755060;

        private navigation() {
        }
    }

    /**
     * Plural ids select their text by a quantity given at lookup time, so callers pass a count as
     * well as any format arguments.
     */
    public static final class plurals {
        public static int alert_frequency_days = 2131820544;
        public static int view_address_item_associated_accounts_multiple = 2131820557;

        private plurals() {
        }
    }

    /**
     * Ids of string resources; the int is never the text itself. Names ending in _plural and
     * _singular here, such as view_address_title_plural and view_address_title_singular, are two
     * separate strings, and the caller picks one. Only the entries in plurals are chosen by
     * quantity at lookup.
     */
    public static final class string {
        public static int account_alert_list_title_threshold_purchase = 2131951669;
        public static int account_alert_section_header_transaction_awareness = 2131951670;
        public static int account_alert_title_section_header_balances = 2131951671;
        public static int account_alert_title_section_header_payments = 2131951672;
        public static int account_alert_title_section_header_recommended = 2131951673;
        public static int account_locked_title = 2131951690;
        public static int account_security_list_item = 2131951695;
        public static int account_security_title = 2131951696;
        public static int add_address_title = 2131951751;
        public static int add_email_title = 2131951754;
        public static int add_phone_title = 2131951769;
        public static int additional_address = 2131951778;
        public static int additional_addresses = 2131951779;
        public static int additional_income_desc = 2131951780;
        public static int address_already_exists_error = 2131951782;
        public static int address_error_apt_suite_length = 2131951784;
        public static int address_error_city_length = 2131951785;
        public static int address_error_empty_city = 2131951786;
        public static int address_error_empty_date = 2131951787;
        public static int address_error_empty_state = 2131951788;
        public static int address_error_empty_street_address = 2131951789;
        public static int address_error_empty_zip = 2131951790;
        public static int address_error_sheet_text_apt_suite = 2131951791;
        public static int address_error_sheet_text_city = 2131951792;
        public static int address_error_sheet_text_street_address = 2131951793;
        public static int address_error_sheet_text_zip = 2131951794;
        public static int address_error_sheet_title_apt_suite = 2131951795;
        public static int address_error_sheet_title_city = 2131951796;
        public static int address_error_sheet_title_street_address = 2131951797;
        public static int address_error_sheet_title_zip = 2131951798;
        public static int address_error_street_address_length = 2131951799;
        public static int address_error_zip_length = 2131951800;
        public static int address_info_message = 2131951801;
        public static int address_info_title = 2131951802;
        public static int address_label_message = 2131951803;
        public static int address_linked_accounts_primary_label = 2131951804;
        public static int address_type_primary = 2131951806;
        public static int address_type_seasonal = 2131951807;
        public static int address_type_secondary = 2131951808;
        public static int address_usage_intro = 2131951809;
        public static int address_usage_item_one = 2131951810;
        public static int address_usage_item_three = 2131951811;
        public static int address_usage_item_two = 2131951812;
        public static int address_usage_list_header = 2131951813;
        public static int address_usage_title = 2131951814;
        public static int address_verification_error_message = 2131951815;
        public static int alert_details_account = 2131951822;
        public static int alert_details_ask_us_action = 2131951823;
        public static int alert_details_authorize_transaction_action = 2131951824;
        public static int alert_details_block_card_action = 2131951825;
        public static int alert_details_completed_title_suffix = 2131951826;
        public static int alert_details_date_and_time = 2131951827;
        public static int alert_details_expired_title_suffix = 2131951828;
        public static int alert_details_fraud_block_card_action_failure_message = 2131951829;
        public static int alert_details_fraud_block_card_action_failure_title = 2131951830;
        public static int alert_details_fraud_block_card_action_success_message = 2131951831;
        public static int alert_details_fraud_block_card_action_success_title = 2131951832;
        public static int alert_details_fraud_description_active_suffix = 2131951833;
        public static int alert_details_fraud_description_expired_suffix = 2131951834;
        public static int alert_details_fraud_keep_card_active_action_failure_message = 2131951835;
        public static int alert_details_fraud_keep_card_active_action_success_message = 2131951836;
        public static int alert_details_fraud_keep_card_active_action_success_title = 2131951837;
        public static int alert_details_keep_card_active_action = 2131951838;
        public static int alert_details_make_payment_action = 2131951839;
        public static int alert_details_manage_alert_action = 2131951840;
        public static int alert_details_private_bank_authorize_transaction_failure_desc = 2131951841;
        public static int alert_details_private_bank_authorize_transaction_failure_title = 2131951842;
        public static int alert_details_private_bank_authorize_transaction_success_desc = 2131951843;
        public static int alert_details_private_bank_authorize_transaction_success_title = 2131951844;
        public static int alert_details_private_bank_reject_transaction_failure_desc = 2131951845;
        public static int alert_details_private_bank_reject_transaction_failure_title = 2131951846;
        public static int alert_details_private_bank_reject_transaction_success_desc = 2131951847;
        public static int alert_details_private_bank_reject_transaction_success_title = 2131951848;
        public static int alert_details_reject_transaction_action = 2131951849;
        public static int alert_details_related_actions = 2131951850;
        public static int alert_details_sign_documents_action = 2131951851;
        public static int alert_details_sign_documents_description_completed = 2131951852;
        public static int alert_details_sign_documents_description_expired = 2131951853;
        public static int alert_details_sign_documents_description_plural = 2131951854;
        public static int alert_details_sign_documents_description_singular = 2131951855;
        public static int alert_details_sign_documents_error_dialog_description = 2131951856;
        public static int alert_details_sign_documents_error_dialog_title = 2131951857;
        public static int alert_details_transfer_funds_action = 2131951858;
        public static int alert_frequency_daily = 2131951863;
        public static int alert_frequency_monthly = 2131951864;
        public static int alert_frequency_title = 2131951865;
        public static int alert_frequency_weekly = 2131951866;
        public static int alert_subscribed_amount_amount_field_empty = 2131951878;
        public static int alert_subscribed_amount_placeholder = 2131951879;
        public static int alert_subscribed_amount_title = 2131951880;
        public static int alert_subscribed_atm_transaction_desc = 2131951881;
        public static int alert_subscribed_atm_transaction_title = 2131951882;
        public static int alert_subscribed_balance_threshold_above_desc = 2131951883;
        public static int alert_subscribed_balance_threshold_above_title = 2131951884;
        public static int alert_subscribed_balance_threshold_below_desc = 2131951885;
        public static int alert_subscribed_balance_threshold_below_title = 2131951886;
        public static int alert_subscribed_bill_not_received_desc = 2131951887;
        public static int alert_subscribed_bp_bill_activation_success_desc = 2131951888;
        public static int alert_subscribed_bp_bill_activation_success_title = 2131951889;
        public static int alert_subscribed_bp_bill_pay_required_desc = 2131951890;
        public static int alert_subscribed_bp_bill_pay_required_title = 2131951891;
        public static int alert_subscribed_bp_bill_received_desc = 2131951892;
        public static int alert_subscribed_bp_bill_received_title = 2131951893;
        public static int alert_subscribed_bp_ebill_past_due_desc = 2131951894;
        public static int alert_subscribed_bp_ebill_past_due_title = 2131951895;
        public static int alert_subscribed_bp_payment_due = 2131951896;
        public static int alert_subscribed_bp_payment_due_desc = 2131951897;
        public static int alert_subscribed_bp_payment_due_title = 2131951898;
        public static int alert_subscribed_bp_payment_made_desc = 2131951899;
        public static int alert_subscribed_bp_payment_made_title = 2131951900;
        public static int alert_subscribed_bp_recurring_payment_expired_desc = 2131951901;
        public static int alert_subscribed_bp_recurring_payment_expired_title = 2131951902;
        public static int alert_subscribed_contact_method_not_selected = 2131951903;
        public static int alert_subscribed_contact_not_selected = 2131951904;
        public static int alert_subscribed_contact_required_text = 2131951905;
        public static int alert_subscribed_current_balance_desc = 2131951906;
        public static int alert_subscribed_current_balance_title = 2131951907;
        public static int alert_subscribed_document_bank_notices_description = 2131951908;
        public static int alert_subscribed_document_bank_notices_title = 2131951909;
        public static int alert_subscribed_document_check_image_statement_description = 2131951910;
        public static int alert_subscribed_document_check_image_statement_title = 2131951911;
        public static int alert_subscribed_document_overdraft_notice_description = 2131951912;
        public static int alert_subscribed_document_overdraft_notice_title = 2131951913;
        public static int alert_subscribed_document_statement_available_description = 2131951914;
        public static int alert_subscribed_document_statement_available_title = 2131951915;
        public static int alert_subscribed_document_tax_documents_description = 2131951916;
        public static int alert_subscribed_document_tax_documents_title = 2131951917;
        public static int alert_subscribed_expected_bill_pay_not_received_title = 2131951918;
        public static int alert_subscribed_multiple_choice_transaction_type_not_selected = 2131951919;
        public static int alert_subscribed_payment_due_title = 2131951920;
        public static int alert_subscribed_primary_email_address_title = 2131951921;
        public static int alert_subscribed_purchase_desc = 2131951922;
        public static int alert_subscribed_purchase_title = 2131951923;
        public static int alert_subscribed_push_notification_title = 2131951924;
        public static int alert_subscribed_recommended_early_pay_description = 2131951925;
        public static int alert_subscribed_recommended_early_pay_title = 2131951926;
        public static int alert_subscribed_secondary_email_address_title = 2131951927;
        public static int alert_subscribed_security_alert_desc = 2131951928;
        public static int alert_subscribed_security_alert_title = 2131951929;
        public static int alert_subscribed_security_alert_tooltip_cell_title = 2131951930;
        public static int alert_subscribed_send_alert_to_title = 2131951931;
        public static int alert_subscribed_send_alert_to_title_1 = 2131951932;
        public static int alert_subscribed_sms_title = 2131951933;
        public static int alert_subscribed_threshold_purchase_desc = 2131951934;
        public static int alert_subscribed_threshold_purchase_title = 2131951935;
        public static int alert_subscribed_time_detail_period_date_not_selected = 2131951936;
        public static int alert_subscribed_transaction_gas_purchase_title = 2131951937;
        public static int alert_subscribed_transaction_gas_purchase_title_description = 2131951938;
        public static int alert_subscribed_transaction_international_purchase_title = 2131951939;
        public static int alert_subscribed_transaction_international_purchase_title_description = 2131951940;
        public static int alert_subscribed_transaction_online_purchase_title = 2131951941;
        public static int alert_subscribed_transaction_online_purchase_title_description = 2131951942;
        public static int alert_subscribed_transaction_push_contact_title = 2131951943;
        public static int alert_subscribed_transaction_push_contact_title_description = 2131951944;
        public static int alert_subscribed_transaction_types_title = 2131951945;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_header = 2131951946;
        /**
         * The tooltip body items are numbered by name, so item_10 (2131951948) sorts between
         * item_1 (2131951947) and item_2 (2131951949). Walking them by adding to item_1's value
         * reaches item_10 second.
         */
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_1 = 2131951947;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_10 = 2131951948;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_2 = 2131951949;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_3 = 2131951950;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_4 = 2131951951;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_5 = 2131951952;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_6 = 2131951953;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_7 = 2131951954;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_8 = 2131951955;
        public static int alert_subscription_required_bill_pay_alert_tooltip_body_item_9 = 2131951956;
        public static int alert_subscription_required_bill_pay_alert_tooltip_title = 2131951957;
        public static int alert_subscription_security_alerts_tooltip_body_header = 2131951958;
        /**
         * The same ordering holds here: item_10 (2131951960) lies between item_1 (2131951959) and
         * item_2 (2131951961), so list order cannot be taken from the numbers.
         */
        public static int alert_subscription_security_alerts_tooltip_body_item_1 = 2131951959;
        public static int alert_subscription_security_alerts_tooltip_body_item_10 = 2131951960;
        public static int alert_subscription_security_alerts_tooltip_body_item_2 = 2131951961;
        public static int alert_subscription_security_alerts_tooltip_body_item_3 = 2131951962;
        public static int alert_subscription_security_alerts_tooltip_body_item_4 = 2131951963;
        public static int alert_subscription_security_alerts_tooltip_body_item_5 = 2131951964;
        public static int alert_subscription_security_alerts_tooltip_body_item_6 = 2131951965;
        public static int alert_subscription_security_alerts_tooltip_body_item_7 = 2131951966;
        public static int alert_subscription_security_alerts_tooltip_body_item_8 = 2131951967;
        public static int alert_subscription_security_alerts_tooltip_body_item_9 = 2131951968;
        public static int alert_subscription_set_start_date_prompt = 2131951969;
        public static int alert_subscription_start_date_header = 2131951970;
        public static int alerts_active = 2131951977;
        public static int alerts_all_alerts_title = 2131951978;
        public static int alerts_bill_pay_general_title = 2131951979;
        public static int alerts_bill_pay_required_title = 2131951980;
        public static int alerts_manage_alerts_card_subtitle = 2131951981;
        public static int alerts_manage_alerts_list_item = 2131951982;
        public static int alerts_no_alerts_title = 2131951983;
        public static int alerts_recent_alerts_title = 2131951984;
        public static int alerts_title = 2131951985;
        public static int alerts_view_all_alerts_title = 2131951986;
        public static int all_alerts_loading_msg = 2131951987;
        public static int annual_income_close_button = 2131952020;
        public static int approval_notice = 2131952030;
        public static int assets_desc = 2131952034;
        public static int auto_biometrics_switch_title = 2131952040;
        public static int biometrics_explanation = 2131952273;
        public static int biometrics_title = 2131952274;
        public static int biometrics_toast_disable = 2131952275;
        public static int biometrics_toast_enable = 2131952276;
        public static int biometrics_usage = 2131952277;
        public static int bottom_sheet_left_icon_content_description = 2131952312;
        public static int bullet_point = 2131952358;
        public static int button_accept = 2131952360;
        public static int button_add_address = 2131952361;
        public static int button_add_email = 2131952362;
        public static int button_add_phone = 2131952364;
        public static int button_close = 2131952365;
        public static int button_confirm = 2131952372;
        public static int button_contact_us = 2131952374;
        public static int button_continue = 2131952375;
        public static int button_delete = 2131952376;
        public static int button_dismiss = 2131952379;
        public static int button_exit = 2131952380;
        public static int button_exit_workflow = 2131952381;
        public static int button_find_branch = 2131952382;
        public static int button_log_out = 2131952386;
        public static int button_save = 2131952390;
        public static int button_save_alert = 2131952391;
        public static int button_save_changes = 2131952393;
        public static int button_try_again = 2131952397;
        public static int carousel_tooltip = 2131952549;
        public static int cd_show_hide_password_button = 2131952593;
        public static int closed_sunday = 2131952646;
        public static int confirm_address_copy_listItemFour_add = 2131952696;
        public static int confirm_address_copy_listItemOne_add = 2131952697;
        public static int confirm_address_copy_listItemOne_edit = 2131952698;
        public static int confirm_address_copy_listItemThree_add = 2131952699;
        public static int confirm_address_copy_listItemThree_edit = 2131952700;
        public static int confirm_address_copy_listItemTwo_add = 2131952701;
        public static int confirm_address_copy_listItemTwo_edit = 2131952702;
        public static int confirm_address_first_line_add = 2131952703;
        public static int confirm_address_first_line_edit = 2131952704;
        public static int confirm_address_title = 2131952705;
        public static int confirm_address_verify_text = 2131952706;
        public static int confirm_address_verify_usps_address = 2131952707;
        public static int confirm_address_verify_your_entry = 2131952708;
        public static int confirm_contact_unavailable_message = 2131952716;
        public static int confirm_contact_unavailable_title = 2131952717;
        public static int confirm_email_address_title = 2131952721;
        public static int confirm_income_bullet = 2131952723;
        public static int confirm_income_headline = 2131952724;
        public static int confirm_income_title = 2131952725;
        public static int confirm_phone_bullet_one_add_or_edit_secondary = 2131952732;
        public static int confirm_phone_bullet_one_edit_primary = 2131952733;
        public static int confirm_phone_bullet_two = 2131952734;
        public static int confirm_phone_first_line_add = 2131952735;
        public static int confirm_phone_first_line_edit_primary = 2131952736;
        public static int confirm_phone_first_line_edit_secondary = 2131952737;
        public static int confirm_phone_title = 2131952738;
        public static int confirmation_effective_immediately = 2131952743;
        public static int confirmation_icon_description = 2131952744;
        public static int confirmation_what_does_this_mean = 2131952745;
        public static int contact_us_close_button = 2131952774;
        public static int content_desc_jeanie_icon = 2131952776;
        public static int create_address_edit_disabled = 2131952787;
        public static int create_address_failed_message = 2131952788;
        public static int create_email_failed_message = 2131952789;
        public static int create_phone_failed_message = 2131952792;
        public static int current_answer_icon = 2131952799;
        public static int current_expected_salary_desc = 2131952802;
        public static int current_password_error_description = 2131952803;
        public static int dark_web_monitoring_card_desc = 2131952818;
        public static int dark_web_monitoring_card_title = 2131952819;
        public static int data_encryption_card_desc = 2131952835;
        public static int data_encryption_card_title = 2131952836;
        public static int delete_address_confirmation_message = 2131952871;
        public static int delete_address_confirmation_title = 2131952872;
        public static int delete_address_edit_disabled = 2131952873;
        public static int delete_address_failed_message = 2131952874;
        public static int delete_address_no_matching_id = 2131952875;
        public static int delete_confirmation_title = 2131952876;
        public static int delete_email_confirmation_message = 2131952877;
        public static int delete_email_failed_message = 2131952878;
        public static int delete_email_no_matching_id = 2131952879;
        public static int delete_phone_failed_message = 2131952881;
        public static int delete_phone_number_confirmation_message = 2131952882;
        public static int delete_phone_number_no_matching_id = 2131952883;
        public static int device_registration_card_desc = 2131952903;
        public static int device_registration_card_title = 2131952904;
        public static int dialog_title_generic_not_right = 2131952907;
        public static int dialog_title_logging_out = 2131952908;
        public static int digital_services_user_agreement = 2131952910;
        public static int done_button = 2131952933;
        public static int download_terms = 2131952936;
        public static int edit_address_field_address_one = 2131952954;
        public static int edit_address_field_address_two = 2131952955;
        public static int edit_address_field_city = 2131952956;
        public static int edit_address_field_end_date = 2131952957;
        public static int edit_address_field_start_date = 2131952958;
        public static int edit_address_field_state = 2131952959;
        public static int edit_address_field_type = 2131952960;
        public static int edit_address_field_zip = 2131952961;
        public static int edit_address_title = 2131952962;
        public static int edit_email_placeholder = 2131952963;
        public static int edit_email_title = 2131952964;
        public static int edit_greeting_field_name = 2131952966;
        /**
         * string.edit_greeting_subtitle (2131952967) and id.edit_greeting_subtitle (2131297363)
         * share a name. The same holds for edit_income_subtitle and the income_usage_* titles.
         */
        public static int edit_greeting_subtitle = 2131952967;
        public static int edit_greeting_title = 2131952968;
        public static int edit_income_field_income = 2131952974;
        public static int edit_income_subtitle = 2131952975;
        public static int edit_income_title = 2131952976;
        public static int edit_phone_field_extension = 2131952983;
        public static int edit_phone_field_extension_placeholder = 2131952984;
        public static int edit_phone_field_phone_placeholder = 2131952986;
        public static int edit_phone_field_sms = 2131952987;
        public static int edit_phone_field_type = 2131952988;
        public static int edit_phone_title = 2131952989;
        public static int eligible_accounts_title_text = 2131952996;
        /**
         * string.email_address (2131952998) and id.email_address (2131297379) share a simple name.
         * Only the enclosing class tells them apart.
         */
        public static int email_address = 2131952998;
        public static int email_bottom_sheet_error_title = 2131952999;
        public static int email_confirm_copy_listItemOne = 2131953000;
        public static int email_confirm_copy_listItemTwo = 2131953001;
        public static int email_confirm_first_line_add = 2131953002;
        public static int email_confirm_first_line_edit = 2131953003;
        public static int email_error_duplicate_email_address = 2131953004;
        public static int email_error_empty = 2131953005;
        public static int email_error_exceeded_character_length = 2131953006;
        public static int email_error_html_body_domain = 2131953007;
        public static int email_error_html_body_multiple = 2131953008;
        public static int email_error_html_body_username = 2131953009;
        public static int email_error_invalid_email_address_fallthrough = 2131953010;
        public static int email_error_missing_at_sign = 2131953011;
        public static int email_error_missing_domain = 2131953012;
        public static int email_error_missing_local = 2131953013;
        public static int email_error_multiple = 2131953014;
        public static int email_info_message = 2131953015;
        public static int email_info_title = 2131953016;
        public static int email_limit_dialog_body = 2131953018;
        public static int email_limit_dialog_title = 2131953019;
        public static int email_message = 2131953020;
        public static int email_usage_additional_email = 2131953025;
        public static int email_usage_intro = 2131953026;
        public static int email_usage_item_one = 2131953027;
        public static int email_usage_item_three = 2131953028;
        public static int email_usage_item_two = 2131953029;
        public static int email_usage_item_two_subitem_one = 2131953030;
        public static int email_usage_item_two_subitem_two = 2131953031;
        public static int email_usage_list_header = 2131953032;
        public static int email_usage_primary_email = 2131953033;
        public static int email_usage_title = 2131953034;
        public static int enhanced_authentication_card_desc = 2131953045;
        public static int enhanced_authentication_card_title = 2131953046;
        public static int enrollments_changes_saved_text = 2131953068;
        public static int enrollments_overdraft_coverage = 2131953069;
        public static int enrollments_overdraft_coverage_description = 2131953070;
        public static int enrollments_overdraft_coverage_description_end = 2131953071;
        public static int enrollments_overdraft_coverage_how_it_works_link = 2131953072;
        public static int enrollments_overdraft_coverage_select_accounts_header = 2131953073;
        public static int enrollments_overdraft_how_it_works_intro_paragraph = 2131953074;
        public static int enrollments_overdraft_how_it_works_intro_paragraph_terms = 2131953075;
        public static int enrollments_overdraft_how_it_works_no_guarantee = 2131953076;
        public static int enrollments_overdraft_how_it_works_opt_in = 2131953077;
        public static int enrollments_overdraft_how_it_works_opt_in_bullet_1 = 2131953078;
        public static int enrollments_overdraft_how_it_works_opt_in_bullet_2 = 2131953079;
        public static int enrollments_overdraft_how_it_works_options_bullet_1 = 2131953080;
        public static int enrollments_overdraft_how_it_works_options_bullet_1_terms = 2131953081;
        public static int enrollments_overdraft_how_it_works_options_bullet_2 = 2131953082;
        public static int enrollments_overdraft_how_it_works_options_bullet_2_terms = 2131953083;
        public static int enrollments_overdraft_how_it_works_options_bullet_3 = 2131953084;
        public static int enrollments_overdraft_how_it_works_page_title = 2131953085;
        public static int enrollments_overdraft_how_it_works_pricing_bullet_1 = 2131953086;
        public static int enrollments_overdraft_how_it_works_pricing_bullet_2 = 2131953087;
        public static int enrollments_overdraft_how_it_works_pricing_bullet_3 = 2131953088;
        public static int enrollments_overdraft_how_it_works_pricing_bullet_4 = 2131953089;
        public static int enrollments_overdraft_how_it_works_pricing_bullet_5 = 2131953090;
        public static int enrollments_overdraft_how_it_works_pricing_footer = 2131953091;
        public static int enrollments_overdraft_how_it_works_pricing_subtitle = 2131953092;
        public static int enrollments_overdraft_how_it_works_pricing_title = 2131953093;
        public static int enrollments_overdraft_how_it_works_standard_service = 2131953094;
        public static int enrollments_overdraft_how_it_works_standard_service_bullet_1 = 2131953095;
        public static int enrollments_overdraft_how_it_works_standard_service_bullet_1_terms = 2131953096;
        public static int enrollments_overdraft_how_it_works_standard_service_bullet_2 = 2131953097;
        public static int enrollments_overdraft_how_it_works_standard_service_bullet_2_terms = 2131953098;
        public static int enrollments_paperless_documents_available_account_docs_bullet_1 = 2131953099;
        public static int enrollments_paperless_documents_available_account_docs_bullet_2 = 2131953100;
        public static int enrollments_paperless_documents_available_account_docs_bullet_3 = 2131953101;
        public static int enrollments_paperless_documents_available_account_docs_bullet_4 = 2131953102;
        public static int enrollments_paperless_documents_available_account_docs_bullet_5 = 2131953103;
        public static int enrollments_paperless_documents_available_account_docs_bullet_6 = 2131953104;
        public static int enrollments_paperless_documents_available_account_docs_header = 2131953105;
        public static int enrollments_paperless_documents_available_sheet_title = 2131953106;
        public static int enrollments_paperless_documents_available_tax_docs_bullet_1 = 2131953107;
        public static int enrollments_paperless_documents_available_tax_docs_bullet_2 = 2131953108;
        public static int enrollments_paperless_documents_available_tax_docs_bullet_3 = 2131953109;
        public static int enrollments_paperless_documents_available_tax_docs_bullet_4 = 2131953110;
        public static int enrollments_paperless_documents_available_tax_docs_header = 2131953111;
        public static int enrollments_paperless_edit_email_helperText = 2131953112;
        public static int enrollments_paperless_edit_email_save = 2131953113;
        public static int enrollments_paperless_setting_required_format_text = 2131953114;
        public static int enrollments_paperless_statement_desc = 2131953115;
        public static int enrollments_paperless_statement_desc_contd = 2131953116;
        public static int enrollments_paperless_statement_edit_email_address = 2131953117;
        public static int enrollments_paperless_statement_edit_email_link = 2131953118;
        public static int enrollments_paperless_statement_email_bottom_sheet_title = 2131953119;
        public static int enrollments_paperless_statement_info_card_subtitle = 2131953120;
        public static int enrollments_paperless_statement_info_card_title = 2131953121;
        public static int enrollments_paperless_statements_edit_email_info = 2131953122;
        public static int enrollments_save_changes_button = 2131953123;
        public static int enrollments_save_changes_failed_text = 2131953124;
        public static int enrollments_title = 2131953125;
        public static int enrollments_widget = 2131953126;
        public static int enrollments_zelle = 2131953145;
        public static int error_dialog_message = 2131953176;
        public static int error_dialog_message_failed_update = 2131953177;
        public static int error_dialog_oh_no_title = 2131953179;
        public static int error_dialog_try_again = 2131953182;
        public static int error_widget_not_available = 2131953213;
        public static int error_zelle_not_available = 2131953218;
        public static int exit_confirmation_message = 2131953223;
        public static int exit_confirmation_title = 2131953224;
        public static int exit_flow_button = 2131953227;
        public static int false_button_text = 2131953303;
        public static int feature_unavailable_title = 2131953324;
        public static int fetching_updated_data = 2131953325;
        public static int forward_chevron_description = 2131953366;
        public static int got_it = 2131953440;
        public static int got_you_covered = 2131953442;
        /**
         * string.greeting_name (2131953443) and id.greeting_name (2131297704) share a simple name
         * and hold different values.
         */
        public static int greeting_name = 2131953443;
        public static int greeting_name_error_bad_length = 2131953444;
        public static int greeting_name_error_bottom_sheet_invalid = 2131953445;
        public static int greeting_name_error_bottom_sheet_title = 2131953446;
        public static int greeting_name_error_empty = 2131953447;
        public static int greeting_name_error_invalid = 2131953448;
        public static int greeting_name_error_missing_space = 2131953449;
        public static int grid_view_text = 2131953450;
        public static int help_center_redirect_message = 2131953454;
        public static int high_password_strength_text = 2131953457;
        public static int id_alert_error_message = 2131953491;
        public static int id_alert_error_title = 2131953492;
        public static int identity_alert_card_description = 2131953495;
        public static int identity_alert_card_description_enrolled = 2131953496;
        public static int identity_alert_card_title = 2131953497;
        public static int income_error_bad_length = 2131953522;
        public static int income_error_empty = 2131953523;
        public static int income_infocard_subtitle = 2131953524;
        public static int income_infocard_title = 2131953525;
        public static int income_sheet_title = 2131953526;
        public static int income_usage_copy_listItemThree = 2131953527;
        public static int income_usage_copy_listItemTwo = 2131953528;
        public static int income_usage_headline = 2131953529;
        public static int income_usage_listItemOne = 2131953530;
        public static int income_usage_subtitle = 2131953531;
        public static int income_usage_title = 2131953532;
        public static int incorrect_answer_icon = 2131953533;
        public static int incorrect_password_title = 2131953534;
        public static int input_error_invalid_chars = 2131953550;
        public static int interest_dividends_benefit = 2131953561;
        public static int intermittent_outage_message = 2131953564;
        public static int item_disabled = 2131953579;
        public static int item_enabled = 2131953580;
        public static int legalName_message = 2131953603;
        public static int legal_name_field = 2131953604;
        public static int legal_name_info_intro = 2131953605;
        public static int legal_name_info_item_one = 2131953606;
        public static int legal_name_info_item_three = 2131953607;
        public static int legal_name_info_item_two = 2131953608;
        public static int legal_name_info_list_header = 2131953609;
        public static int legal_name_info_message = 2131953610;
        public static int legal_name_info_title = 2131953611;
        public static int legal_name_title = 2131953612;
        public static int linked_accounts_body_text = 2131953629;
        public static int linked_accounts_body_text_error = 2131953630;
        public static int linked_accounts_body_text_status = 2131953631;
        public static int linked_accounts_card_message = 2131953632;
        public static int linked_accounts_card_title = 2131953633;
        public static int linked_accounts_title = 2131953634;
        public static int list_bullet = 2131953635;
        public static int loading_data = 2131953639;
        public static int loading_error_alert_message = 2131953640;
        public static int loading_error_alert_title = 2131953642;
        public static int loading_error_try_again = 2131953644;
        public static int loading_quiz = 2131953646;
        public static int locations = 2131953652;
        public static int login_management_list_item = 2131953672;
        public static int login_management_title = 2131953673;
        public static int login_management_update_password_bullet_1 = 2131953674;
        public static int login_management_update_password_bullet_2 = 2131953675;
        public static int login_management_update_password_bullet_3 = 2131953676;
        public static int login_management_update_password_current_new_match = 2131953677;
        public static int login_management_update_password_current_password = 2131953678;
        public static int login_management_update_password_description = 2131953679;
        public static int login_management_update_password_incorrect_current_password = 2131953680;
        public static int login_management_update_password_incorrect_password = 2131953681;
        public static int login_management_update_password_maximum_attempts = 2131953682;
        public static int login_management_update_password_network_failure_message = 2131953683;
        public static int login_management_update_password_new_password = 2131953684;
        public static int login_management_update_password_reenter_new_password = 2131953685;
        public static int login_management_update_password_requirements = 2131953686;
        public static int login_management_update_password_reset_success = 2131953687;
        public static int login_management_update_password_title = 2131953688;
        public static int low_password_strength_text = 2131953700;
        public static int maintenance_in_progress = 2131953986;
        public static int maintenance_in_progress_message_phone = 2131953987;
        public static int manage_alert_unavailable = 2131953995;
        public static int manage_alert_unavailable_message = 2131953996;
        public static int manage_alerts = 2131953997;
        public static int manage_alerts_by_account_section_title = 2131953998;
        public static int manage_alerts_by_type_section_title = 2131953999;
        public static int manage_alerts_unavailable_alert_message = 2131954000;
        public static int management_login_list_item = 2131954036;
        public static int medium_password_strength_text = 2131954066;
        public static int no_i_reject = 2131954430;
        public static int notifications_settings_description = 2131954453;
        public static int notifications_settings_open_settings = 2131954454;
        public static int notifications_settings_title = 2131954455;
        public static int olb_redirect_message = 2131954459;
        public static int open_an_account = 2131954475;
        public static int opt_in = 2131954476;
        public static int opt_out = 2131954477;
        public static int overdraft_coverage_accept_terms_button = 2131954485;
        public static int overdraft_coverage_action = 2131954486;
        public static int overdraft_coverage_decline = 2131954487;
        public static int overdraft_coverage_feature_name = 2131954488;
        public static int overdraft_coverage_first_90_days = 2131954489;
        public static int overdraft_coverage_info_card_subtitle = 2131954490;
        public static int overdraft_coverage_info_card_title = 2131954491;
        public static int overdraft_coverage_issue_action = 2131954492;
        public static int overdraft_coverage_name = 2131954493;
        public static int overdraft_coverage_opt_in = 2131954494;
        public static int overdraft_coverage_terms_and_conditions = 2131954496;
        public static int overdraft_coverage_terms_and_conditions_title = 2131954497;
        public static int overdraft_coverage_terms_confirmation_title = 2131954498;
        public static int overdraft_coverage_terms_section_1_title = 2131954499;
        public static int overdraft_hyperlink_text = 2131954500;
        public static int paperless_action = 2131954549;
        public static int paperless_feature_name = 2131954550;
        public static int paperless_issue_action = 2131954551;
        public static int paperless_statements = 2131954552;
        public static int password = 2131954555;
        public static int payment_due_payment_reminder_text = 2131954597;
        public static int payment_due_sub_title = 2131954598;
        public static int personal_income_description = 2131954619;
        public static int personal_info_list_add_preferred_name = 2131954620;
        public static int personal_info_list_address_plural = 2131954621;
        public static int personal_info_list_address_singular = 2131954622;
        public static int personal_info_list_annual_income = 2131954623;
        public static int personal_info_list_email_plural = 2131954624;
        public static int personal_info_list_item = 2131954625;
        public static int personal_info_list_legal_name = 2131954626;
        public static int personal_info_list_phone_plural = 2131954627;
        public static int personal_info_list_preferred_name = 2131954628;
        public static int personal_info_title = 2131954629;
        public static int phone_error_bad_length = 2131954630;
        public static int phone_error_duplicate = 2131954631;
        public static int phone_error_empty = 2131954632;
        public static int phone_error_try_different_type = 2131954633;
        public static int phone_info_message = 2131954634;
        public static int phone_info_title = 2131954635;
        public static int phone_limit_dialog_body = 2131954636;
        public static int phone_limit_dialog_title = 2131954637;
        public static int phone_message = 2131954638;
        public static int phone_number = 2131954639;
        public static int phone_support = 2131954652;
        public static int phone_support_hours = 2131954653;
        public static int phone_support_saturday = 2131954654;
        public static int phone_usage_end = 2131954655;
        public static int phone_usage_intro = 2131954656;
        public static int phone_usage_item_five = 2131954657;
        public static int phone_usage_item_four = 2131954658;
        public static int phone_usage_item_one = 2131954659;
        public static int phone_usage_item_six = 2131954660;
        public static int phone_usage_item_three = 2131954661;
        public static int phone_usage_item_two = 2131954662;
        public static int phone_usage_list_header = 2131954663;
        public static int phone_usage_span_one = 2131954664;
        public static int phone_usage_span_three = 2131954665;
        public static int phone_usage_span_two = 2131954666;
        public static int phone_usage_title = 2131954667;
        public static int planned_maintenance_message = 2131954674;
        public static int precondition_paperless_confirmation_button_enrollments = 2131954747;
        public static int precondition_paperless_confirmation_icon_description = 2131954748;
        public static int precondition_paperless_confirmation_info_text = 2131954749;
        public static int precondition_paperless_confirmation_title = 2131954750;
        public static int precondition_paperless_error_message = 2131954751;
        public static int precondition_paperless_statement_description = 2131954752;
        public static int precondition_paperless_statement_title = 2131954753;
        public static int preferred_clients_support = 2131954767;
        public static int primary_address_label = 2131954769;
        public static int primary_address_po_box_message = 2131954770;
        public static int primary_address_po_box_title = 2131954771;
        public static int private_bank_alert = 2131954778;
        public static int private_bank_support = 2131954780;
        public static int private_bank_wire_alert_intro = 2131954781;
        public static int private_banking_wire_alert_cancel = 2131954782;
        public static int profile_biometrics_crypto_failure = 2131954785;
        public static int profile_biometrics_error_title = 2131954786;
        public static int profile_error_email_address_create_network = 2131954788;
        public static int profile_error_email_address_delete_network = 2131954789;
        public static int profile_error_email_address_delete_no_matching = 2131954790;
        public static int profile_error_email_address_no_matching = 2131954791;
        public static int profile_error_email_address_update_network = 2131954792;
        public static int profile_error_greeting_name_network = 2131954793;
        public static int profile_error_network_code = 2131954794;
        public static int profile_error_phone_create_network = 2131954795;
        public static int profile_error_phone_delete_network = 2131954796;
        public static int profile_error_phone_delete_no_matching = 2131954797;
        public static int profile_error_phone_no_matching = 2131954798;
        public static int profile_error_phone_update_network = 2131954799;
        public static int profile_find_branch_unavailable = 2131954800;
        public static int profile_income_update_network = 2131954801;
        public static int profile_welcome_no_name = 2131954802;
        public static int profile_welcome_with_name = 2131954803;
        public static int purchase_protection_card_desc = 2131954811;
        public static int purchase_protection_card_title = 2131954812;
        public static int question_icon_cd = 2131954827;
        public static int quiz_error_body = 2131954836;
        public static int quiz_error_title = 2131954837;
        public static int regularly_deposited_desc = 2131954998;
        public static int rejection_notice = 2131954999;
        public static int review_contact_address_item = 2131955030;
        public static int review_contact_sub_title = 2131955031;
        public static int review_contact_title = 2131955032;
        public static int setup_alerts_title = 2131955194;
        public static int sign_docs = 2131955209;
        public static int sign_docs_error = 2131955210;
        public static int sign_docs_progress = 2131955211;
        public static int signature_due_date_template = 2131955214;
        public static int signature_requirements_info = 2131955215;
        public static int smart_shield_action_alerts_subtitle = 2131955226;
        public static int smart_shield_action_alerts_title = 2131955227;
        public static int smart_shield_action_biometric_subtitle = 2131955228;
        public static int smart_shield_action_biometric_title = 2131955229;
        public static int smart_shield_action_contact_subtitle = 2131955230;
        public static int smart_shield_action_contact_title = 2131955231;
        public static int smart_shield_action_paperless_subtitle = 2131955232;
        public static int smart_shield_action_paperless_title = 2131955233;
        public static int smart_shield_action_quiz_subtitle = 2131955234;
        public static int smart_shield_action_quiz_title = 2131955235;
        public static int smart_shield_action_update_subtitle = 2131955236;
        public static int smart_shield_action_update_title = 2131955237;
        public static int smart_shield_complete = 2131955238;
        public static int smart_shield_enhance_security = 2131955239;
        public static int smart_shield_incomplete = 2131955240;
        public static int smart_shield_list_item = 2131955241;
        public static int smart_shield_member = 2131955242;
        public static int smart_shield_no_items_to_display = 2131955244;
        public static int smart_shield_nonmember = 2131955245;
        public static int smart_shield_popover_message = 2131955246;
        public static int smart_shield_security_list_item = 2131955249;
        public static int smartshield_background = 2131955250;
        public static int smartshield_maintenance_warning_description = 2131955251;
        public static int smartshield_unavailable = 2131955252;
        public static int student_loan_desc = 2131955302;
        public static int support_title = 2131955317;
        public static int take_me_there = 2131955322;
        public static int terms_url = 2131955336;
        public static int total_annual_income_description = 2131955488;
        public static int true_button_text = 2131955580;
        public static int unable_to_save_dialog_content = 2131955597;
        public static int unable_to_save_dialog_title = 2131955598;
        public static int unexpected_service_message = 2131955610;
        public static int update_address_edit_disabled = 2131955616;
        public static int update_address_failed_message = 2131955617;
        public static int update_alert_failure = 2131955618;
        public static int update_alert_success = 2131955619;
        public static int update_email_address_action = 2131955620;
        public static int update_email_address_feature_name = 2131955621;
        public static int update_email_failed_message = 2131955622;
        public static int update_greeting_failed_message = 2131955623;
        public static int update_income_failed_message = 2131955624;
        public static int update_password_action = 2131955626;
        public static int update_password_error_eight_characters = 2131955627;
        public static int update_password_error_enter_current_password = 2131955628;
        public static int update_password_error_enter_new_password = 2131955629;
        public static int update_password_error_number_symbol = 2131955630;
        public static int update_password_error_one_lowercase = 2131955631;
        public static int update_password_error_one_uppercase = 2131955632;
        public static int update_password_error_password_mismatch = 2131955633;
        public static int update_password_error_reenter_new_password = 2131955634;
        public static int update_password_error_twenty_four_characters = 2131955635;
        public static int update_password_feature_name = 2131955636;
        public static int update_password_issue_action = 2131955637;
        public static int update_phone_failed_message = 2131955638;
        public static int update_phone_number_action = 2131955639;
        public static int update_phone_number_feature_name = 2131955640;
        public static int update_phone_number_unavailable = 2131955641;
        public static int update_phone_number_unavailable_help_center_redirect = 2131955642;
        public static int update_phone_number_unavailable_olb_redirect = 2131955643;
        public static int update_user_id_action = 2131955644;
        public static int update_user_id_feature_name = 2131955645;
        public static int update_user_id_issue_action = 2131955646;
        public static int user_id = 2131955650;
        public static int user_id_alphanumeric = 2131955651;
        public static int user_id_confirm_field = 2131955652;
        public static int user_id_current_value = 2131955653;
        public static int user_id_error_bad_length = 2131955654;
        public static int user_id_error_begin_with_x = 2131955655;
        public static int user_id_error_char_length_exceeded = 2131955656;
        public static int user_id_error_confirm_empty = 2131955657;
        public static int user_id_error_empty = 2131955658;
        public static int user_id_error_has_spaces = 2131955659;
        public static int user_id_error_min_one_letter = 2131955660;
        public static int user_id_error_mismatch = 2131955661;
        public static int user_id_error_same_previous = 2131955662;
        public static int user_id_list_item_one = 2131955664;
        public static int user_id_list_item_three = 2131955665;
        public static int user_id_list_item_two = 2131955666;
        public static int user_id_new_field = 2131955667;
        /**
         * string.user_id_static_text (2131955669) and id.user_id_static_text (2131299579) share a
         * name and hold different values.
         */
        public static int user_id_static_text = 2131955669;
        public static int user_id_title = 2131955670;
        public static int user_id_update_exits = 2131955671;
        public static int user_id_update_failure = 2131955672;
        public static int user_id_update_logout_message = 2131955673;
        public static int user_id_update_success = 2131955674;
        public static int user_id_update_taken = 2131955675;
        public static int very_low_password_strength_text = 2131955725;
        /**
         * This "_one" form is a plain string, while view_address_item_associated_accounts_multiple
         * is in plurals (2131820557). The two are resolved through different lookups.
         */
        public static int view_address_item_associated_accounts_one = 2131955753;
        public static int view_address_item_seasonal_date_range = 2131955754;
        public static int view_address_title_plural = 2131955755;
        public static int view_address_title_singular = 2131955756;
        public static int view_email_additional_header_plural = 2131955760;
        public static int view_email_additional_header_singular = 2131955761;
        public static int view_email_primary_header = 2131955762;
        public static int view_email_title_plural = 2131955763;
        public static int view_phone_additional_header_plural = 2131955768;
        public static int view_phone_additional_header_singular = 2131955769;
        public static int view_phone_home_title = 2131955770;
        public static int view_phone_mobile_title = 2131955771;
        public static int view_phone_primary_header = 2131955772;
        public static int view_phone_title_plural = 2131955773;
        public static int view_phone_work_title = 2131955774;
        public static int we_ve_got_you_covered = 2131955805;
        public static int webview_url_load_msg = 2131955811;
        public static int yes_i_approve = 2131955829;
        public static int yes_im_sure = 2131955830;
        public static int you_will_approve = 2131955833;
        public static int you_will_deny = 2131955834;

        private string() {
        }
    }

    /**
     * Style and theme ids; the int names the style and does not hold its attributes.
     */
    public static final class style {
        public static int AlertDialog_AppCompat_CustomDialog = 2132017154;
        public static int AppTheme = 2132017166;
        /**
         * NoBackgroundTheme is an id of its own, not derived from AppTheme's value.
         */
        public static int NoBackgroundTheme = 2132017558;
        public static int buttonBarButtonStyle = 2132018393;

        private style() {
        }
    }

    /**
     * Each int[] in this class lists attribute ids in the order its index constants expect. The
     * *_name ints are positions inside those arrays, not resource ids. For example,
     * StandaloneListItem_titleText is 3, and StandaloneListItem[3] is 2130970002, the same value
     * as attr.titleText.
     */
    public static final class styleable {
        /**
         * This 0 is an array index into BulletedTextItem, not a resource id, so it cannot be
         * passed where an id is looked up.
         */
        public static int BulletedTextItem_bulletedText = 0;
        /**
         * These four positions follow the alphabetical order of the attribute names, which here is
         * also the ascending order of their attr values.
         */
        public static int StandaloneListItem_leftIconResId = 0;
        public static int StandaloneListItem_rightIconResId = 1;
        public static int StandaloneListItem_subtitleText = 2;
        public static int StandaloneListItem_titleText = 3;
        /**
         * The only element, 2130968735, equals attr.bulletedText, and
         * BulletedTextItem_bulletedText (0) is its position. Adding an attribute means changing
         * both this array and the index constants.
         */
        public static int[] BulletedTextItem = {2130968735};
        /**
         * The elements rise in numeric order and match attr.leftIconResId, rightIconResId,
         * subtitleText and titleText at indices 0 to 3. Inserting or reordering an element shifts
         * every later position, so the four StandaloneListItem_* indices above have to move with
         * it.
         */
        public static int[] StandaloneListItem = {2130969406, 2130969712, 2130969838, 2130970002};

        private styleable() {
        }
    }
}
