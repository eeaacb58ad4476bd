package com.brarario.feature.preconditionsui;

/**
 * Integer resource identifiers grouped by resource type, one nested class per type, in the same
 * layout Android uses for its R class. Each value has to match the entry with that name in the
 * packaged resource table. Changing a number here does not move the resource; it only makes
 * lookups through this field fail or hit a different resource.
 */
public final class AppResources {
    /**
     * Animator resource IDs for the slide and hold transitions named below. Pass them only where
     * an animator or animation resource ID is expected.
     */
    public static final class animator {
        /**
         * These fields are public static but not final. Every read happens at runtime, and none of
         * them can be a case label in a switch, so compare them with if/else instead.
         */
        public static int exit_hold = 2130837507;
        public static int slide_down = 2130837549;
        public static int slide_in_from_left = 2130837550;
        public static int slide_in_from_right = 2130837551;
        public static int slide_out_to_left = 2130837552;
        public static int slide_out_to_right = 2130837553;
        public static int slide_up = 2130837554;

        /**
         * Every nested holder has a private constructor, like the outer class, so none of them is
         * ever instantiated.
         */
        private animator() {}
    }

    /**
     * phoneType_array is the only array resource listed here. Read it with an array lookup of the
     * matching kind, not with a string or layout lookup.
     */
    public static final class array {
        public static int phoneType_array = 2130903065;

        private array() {}
    }

    public static final class drawable {
        public static int ic_baseline_arrow_back_24 = 2131231259;
        public static int ic_close_black = 2131231310;

        private drawable() {}
    }

    /**
     * View, destination and navigation-action IDs all share this one group. Several names also
     * appear in other groups with different values. For example, action_required_navigation is
     * 2131296587 here but 2131755009 under navigation, so always qualify a name with its group.
     */
    public static final class id {
        public static int actionRequiredFragment = 2131296411;
        /**
         * Action names spell out the source and target destinations, and casing is part of the
         * name. enterOtPFragment and enterOtpFragment are separate entries with separate values.
         */
        public static int action_addPhoneFragment_to_addPhoneConfirmationFragment = 2131296431;
        public static int action_enterOOBFragment_to_enterSSNFragment = 2131296485;
        public static int action_enterOtPFragment_to_enterSSNFragment = 2131296486;
        public static int action_enterOtpFragment_to_selectOtpContactsFragment = 2131296487;
        public static int action_enterSSNFragment_to_remember_me_device = 2131296488;
        public static int action_preconditions_select_OOBFragment_to_addPhoneFragment = 2131296564;
        public static int action_preconditions_select_OTPFragment_to_addPhoneFragment = 2131296565;
        public static int action_required_navigation = 2131296587;
        public static int action_selectOOBFragment = 2131296590;
        public static int action_selectOOBFragment_to_receiveCodeFragment = 2131296591;
        public static int action_selectOtpFragment = 2131296592;
        public static int action_selectOtpFragment_to_enterOtpFragment = 2131296593;
        public static int action_verfRequiredFragment_to_selectOOBFragment = 2131296629;
        public static int action_verfRequiredFragment_to_selectOtpFragment = 2131296630;
        public static int action_verificationRequiredFragment = 2131296631;
        public static int addPhoneConfirmationFragment = 2131296655;
        public static int addPhoneFragment = 2131296656;
        public static int add_phone_link = 2131296660;
        public static int appBarLayout = 2131296744;
        public static int business_account_info = 2131296872;
        public static int business_account_text = 2131296873;
        public static int change_phone_number_button = 2131297002;
        public static int confirmEmailEditText = 2131297095;
        public static int confirmEmailInputLayout = 2131297096;
        public static int confirmationTextView = 2131297106;
        public static int continue_button = 2131297151;
        public static int coordinatorLayout = 2131297154;
        public static int createDefaultContact = 2131297163;
        public static int dont_see_number_code = 2131297314;
        public static int emailEditText = 2131297375;
        public static int emailInputLayout = 2131297378;
        /**
         * email_hard_bounce_navigation also exists under navigation as 2131755025. The value here
         * is a different ID.
         */
        public static int email_hard_bounce_navigation = 2131297383;
        public static int enter_code_desc = 2131297411;
        public static int enter_code_input_text = 2131297412;
        public static int enter_code_text = 2131297413;
        public static int enter_otp_code = 2131297414;
        public static int enter_ssn_input_text = 2131297415;
        public static int enter_ssn_number = 2131297416;
        public static int enter_ssn_title = 2131297417;
        public static int enter_ssn_title_1 = 2131297418;
        public static int exit_flow = 2131297436;
        public static int group_profile_item = 2131297714;
        public static int inputLayout = 2131297855;
        public static int invalidEmailExplanationText = 2131297864;
        public static int loading_alert = 2131298003;
        /**
         * lowerDrawer (2131298034) and lower_drawer (2131298037) are two distinct IDs and are not
         * interchangeable.
         */
        public static int lowerDrawer = 2131298034;
        public static int lower_drawer = 2131298037;
        public static int main_nav_host_fragment = 2131298166;
        public static int oobVerifySpinner = 2131298557;
        public static int oob_contacts = 2131298558;
        public static int otp_contacts = 2131298582;
        public static int otp_contacts_layout = 2131298583;
        public static int pending_messages = 2131298660;
        public static int phoneExtension = 2131298669;
        public static int phoneExtensionText = 2131298670;
        public static int phoneNumber = 2131298673;
        public static int phoneNumberValue = 2131298676;
        public static int phoneToConfirm = 2131298677;
        public static int phoneTypeDropdown = 2131298678;
        public static int phone_number_usage_card = 2131298683;
        public static int precondition_continue_button = 2131298707;
        public static int precondition_main_navigation = 2131298708;
        public static int preconditionsAcceptBankingTermsFragment = 2131298712;
        public static int preconditionsEmailUpdateFragment = 2131298713;
        public static int preconditions_enter_otp = 2131298714;
        public static int preconditions_enter_ssn = 2131298715;
        public static int preconditions_lower_drawer = 2131298716;
        public static int preconditions_receive_code_oob = 2131298717;
        public static int preconditions_remember_me_device = 2131298718;
        public static int preconditions_select_OOBFragment = 2131298719;
        public static int preconditions_select_OTPFragment = 2131298720;
        public static int preconditions_verification_requiredFragment = 2131298721;
        public static int radio_button_remember_me_no = 2131298798;
        public static int radio_button_remember_me_yes = 2131298799;
        public static int receive_code_answer_title3 = 2131298858;
        public static int receive_code_desc = 2131298859;
        public static int remember_me_device_button = 2131298898;
        public static int remember_me_radioGroup = 2131298899;
        public static int resend_code_oob = 2131298915;
        public static int send_code_again_button = 2131299058;
        public static int ssn_continue_button = 2131299147;
        public static int termsAndConditionsDeclineButton = 2131299248;
        public static int termsAndConditionsText = 2131299250;
        public static int terms_and_conditions_navigation = 2131299253;
        /**
         * This shares its name with string.try_diff_way but not its value: this one is 2131299536,
         * while the string is 2131955588.
         */
        public static int try_diff_way = 2131299536;
        public static int verificationRequiredRecyclerView = 2131299584;
        public static int verificationRequiredSpinner = 2131299585;

        private id() {}
    }

    public static final class layout {
        public static int activity_precondition = 2131492899;
        public static int bottom_sheet_phone_number_usage = 2131492922;
        public static int fragment_add_phone = 2131492993;
        public static int fragment_add_phone_confirmation = 2131492994;
        public static int fragment_default_contact = 2131493031;
        public static int fragment_preconditions_action_required = 2131493128;
        public static int fragment_preconditions_banking_terms_accept = 2131493129;
        public static int fragment_preconditions_email_update = 2131493130;
        public static int fragment_preconditions_enter_otp = 2131493131;
        public static int fragment_preconditions_enter_ssn = 2131493132;
        public static int fragment_preconditions_receive_code_oob = 2131493135;
        public static int fragment_preconditions_remember_device = 2131493136;
        public static int fragment_preconditions_select_oob = 2131493137;
        public static int fragment_preconditions_select_otp = 2131493138;
        public static int fragment_preconditions_verification_required = 2131493139;
        public static int lower_drawer_add = 2131493363;
        public static int precondition_lower_drawer = 2131493545;
        public static int preconditions_lower_drawer_terms_content = 2131493546;
        public static int preconditions_otpverify_bottom_sheet = 2131493547;
        public static int preconditions_ssn_botton_sheet_layout = 2131493548;

        private layout() {}
    }

    public static final class menu {
        public static int menu_blank = 2131623946;
        public static int menu_exit = 2131623947;

        private menu() {}
    }

    /**
     * Navigation graph IDs. Four of these five names repeat under id with other values. A graph
     * reference must come from this group, and a destination or action reference must come from
     * id.
     */
    public static final class navigation {
        public static int action_required_navigation = 2131755009;
        public static int create_default_contact_navigation = 2131755021;
        public static int email_hard_bounce_navigation = 2131755025;
        public static int precondition_navigation = 2131755055;
        public static int terms_and_conditions_navigation = 2131755064;

        private navigation() {}
    }

    /**
     * String resource IDs. Any format arguments a string takes are set by the string resource
     * itself, not by anything in this class.
     */
    public static final class string {
        /**
         * Entries sort by name as text, so _10 comes before _2. _10 is 2131951616, _2 is
         * 2131951621 and _4 is 2131951623. An ID cannot be computed from the numeric suffix, so
         * pick the field by name.
         */
        public static int MFA_ERROR_OOB_PENDING_10 = 2131951616;
        public static int MFA_ERROR_OOB_PENDING_12 = 2131951617;
        public static int MFA_ERROR_OOB_PENDING_14 = 2131951618;
        public static int MFA_ERROR_OOB_PENDING_16 = 2131951619;
        public static int MFA_ERROR_OOB_PENDING_18 = 2131951620;
        public static int MFA_ERROR_OOB_PENDING_2 = 2131951621;
        public static int MFA_ERROR_OOB_PENDING_20 = 2131951622;
        public static int MFA_ERROR_OOB_PENDING_4 = 2131951623;
        public static int MFA_ERROR_OOB_PENDING_6 = 2131951624;
        public static int MFA_ERROR_OOB_PENDING_8 = 2131951625;
        public static int accept = 2131951656;
        public static int accept_error = 2131951658;
        public static int accept_progress = 2131951659;
        public static int accept_success = 2131951661;
        public static int add_phone_number_message = 2131951766;
        public static int add_phone_number_okay = 2131951767;
        public static int add_phone_number_title = 2131951768;
        public static int any_string = 2131952022;
        public static int app_name = 2131952025;
        public static int attention = 2131952038;
        public static int button_confirm = 2131952372;
        public static int button_continue = 2131952375;
        public static int button_exit = 2131952380;
        public static int button_exit_workflow = 2131952381;
        public static int change_phone_number = 2131952607;
        public static int confirm_email_input_hint = 2131952722;
        public static int confirm_phone_first_line_add = 2131952735;
        public static int confirm_phone_title = 2131952738;
        public static int confirmation_effective_immediately = 2131952743;
        public static int confirmation_icon_description = 2131952744;
        public static int create_phone_failed_message = 2131952792;
        public static int decline = 2131952851;
        public static int decline_cancel = 2131952852;
        public static int decline_confirm = 2131952853;
        public static int decline_warning = 2131952859;
        public static int default_contact_content = 2131952860;
        public static int default_contact_update_error = 2131952861;
        public static int default_contact_update_error_title = 2131952862;
        public static int dialog_got_it = 2131952905;
        public static int dialog_okay = 2131952906;
        public static int dr_attributes_error = 2131952938;
        public static int dr_dialog_continue_button_title = 2131952939;
        public static int dr_dialog_exit_button_title = 2131952940;
        public static int dr_dialog_message = 2131952941;
        public static int dr_dialog_title = 2131952942;
        public static int edit_phone_field_extension = 2131952983;
        public static int edit_phone_field_extension_placeholder = 2131952984;
        public static int edit_phone_field_phone_number = 2131952985;
        public static int edit_phone_field_phone_placeholder = 2131952986;
        public static int edit_phone_field_type = 2131952988;
        public static int email_address = 2131952998;
        public static int email_input_hint = 2131953017;
        public static int email_update_error = 2131953021;
        public static int email_update_progress = 2131953022;
        public static int email_update_success = 2131953023;
        public static int email_update_title = 2131953024;
        public static int enter_code = 2131953151;
        public static int enter_code_hint_text = 2131953152;
        public static int enter_code_title = 2131953153;
        public static int enter_dob_business_account_info = 2131953154;
        public static int enter_dob_hint = 2131953155;
        public static int enter_dob_placeholdertext = 2131953156;
        public static int enter_ssn_business_account_info = 2131953157;
        public static int enter_ssn_business_account_text = 2131953158;
        public static int enter_ssn_business_account_title = 2131953159;
        public static int enter_ssn_hint = 2131953160;
        public static int enter_ssn_placeholder_text = 2131953161;
        public static int enter_ssn_sub_title = 2131953162;
        public static int enter_ssn_sub_title_1 = 2131953163;
        public static int enter_ssn_title = 2131953164;
        public static int error_dialog_message = 2131953176;
        public static int error_dialog_message_failed_update = 2131953177;
        public static int error_dialog_oh_no_title = 2131953179;
        public static int error_dialog_try_again = 2131953182;
        public static int exit_confirmation_message = 2131953223;
        public static int exit_confirmation_title = 2131953224;
        public static int exit_profile = 2131953230;
        public static int fifth_third = 2131953326;
        public static int fifth_third_web = 2131953329;
        public static int fifth_third_web_cid_tagging = 2131953330;
        public static int hello_blank_fragment = 2131953453;
        public static int invalid_email_explanation = 2131953568;
        public static int loading_error_alert_message = 2131953640;
        public static int loading_error_alert_title = 2131953642;
        public static int loading_generic = 2131953645;
        public static int mfa_enter_code_title = 2131954080;
        public static int mfa_err_header_text = 2131954081;
        public static int mfa_err_otp_expired_and_reached_max_allowed_attempts = 2131954082;
        public static int mfa_err_otp_verify_failed_and_reached_max_allowed_attempts = 2131954083;
        public static int mfa_error_otp_expired = 2131954084;
        public static int mfa_error_otp_reached_max_allowed_resends = 2131954085;
        public static int mfa_error_otp_verify_failed = 2131954086;
        public static int mfa_no_options_header_text = 2131954087;
        public static int mfa_no_options_message = 2131954088;
        public static int mfa_no_phone_message = 2131954089;
        public static int mfa_otp_description = 2131954090;
        public static int mfa_otp_enter_code_description = 2131954091;
        public static int mfa_otp_enter_code_text = 2131954092;
        public static int mfa_otp_link_text = 2131954093;
        public static int mfa_otp_message = 2131954094;
        public static int mfa_otp_title = 2131954095;
        public static int mfa_receive_code_title = 2131954096;
        public static int mfa_title = 2131954097;
        public static int oob_failed = 2131954466;
        public static int oob_resend_code_text = 2131954467;
        public static int oob_retry = 2131954468;
        public static int oob_timeout = 2131954469;
        public static int oob_title = 2131954470;
        public static int otp_error_alert_message = 2131954483;
        public static int otp_error_alert_title = 2131954484;
        public static int phone_error_bad_length = 2131954630;
        public static int phone_error_duplicate = 2131954631;
        public static int phone_error_empty = 2131954632;
        public static int phone_error_try_different_type = 2131954633;
        public static int phone_number_added = 2131954640;
        public static int phone_number_usage_dont_worry = 2131954641;
        public static int phone_number_usage_header = 2131954642;
        public static int phone_number_usage_international = 2131954643;
        public static int phone_number_usage_others = 2131954644;
        public static int phone_number_usage_primary = 2131954645;
        public static int phone_number_usage_reason_1 = 2131954646;
        public static int phone_number_usage_reason_2 = 2131954647;
        public static int phone_number_usage_reason_3 = 2131954648;
        public static int phone_number_usage_reason_4 = 2131954649;
        public static int phone_number_usage_reason_5 = 2131954650;
        public static int phone_number_usage_title = 2131954651;
        public static int please_enter_a_valid_email = 2131954675;
        public static int precondition_action_required_content = 2131954744;
        public static int precondition_action_required_continue = 2131954745;
        public static int precondition_action_required_title = 2131954746;
        public static int preconditions_continue_workflow = 2131954754;
        public static int preconditions_default_contact_exit_warning = 2131954755;
        public static int preconditions_exit_confirmation_message = 2131954756;
        public static int preconditions_exit_confirmation_title = 2131954757;
        public static int preconditions_exit_workflow = 2131954758;
        public static int preconditions_log_out = 2131954759;
        public static int receive_oob_answer_sub_title_3 = 2131954956;
        public static int receive_oob_description = 2131954957;
        public static int remember_me_device_title = 2131955001;
        public static int remember_this_device_description = 2131955002;
        public static int remember_this_device_description_message = 2131955003;
        public static int remember_this_device_sub_title_1 = 2131955004;
        public static int remember_this_device_sub_title_2 = 2131955005;
        public static int remember_this_device_title_description = 2131955006;
        public static int select_oob_description = 2131955159;
        public static int select_oob_sub_description = 2131955160;
        public static int send_the_code_again = 2131955180;
        public static int ssn_blocked = 2131955270;
        public static int ssn_invalid_attempts_message = 2131955271;
        public static int ssn_invalid_header_text = 2131955272;
        public static int ssn_logout = 2131955273;
        public static int submit = 2131955304;
        public static int tap_to_find_out_more_about_how_we_ll_use_your_phone_number = 2131955324;
        public static int terms_and_conditions_title = 2131955334;
        public static int try_diff_way = 2131955588;
        public static int verification_required_description = 2131955711;
        public static int verification_required_identity_title = 2131955712;

        private string() {}
    }

    /**
     * Theme_Transparent is the only style listed here. Apply it through theme APIs, never as a
     * layout or view ID.
     */
    public static final class style {
        public static int Theme_Transparent = 2132017890;

        private style() {}
    }

    /**
     * Private so the outer holder is never instantiated; only the static fields of its nested
     * classes are meant to be read.
     */
    private AppResources() {}
}
