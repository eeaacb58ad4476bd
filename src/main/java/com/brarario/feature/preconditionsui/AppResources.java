/*
 * Gathers resource IDs under one outer class so code can name them as AppResources.group.name.
 * Every field is a public static int copied from the field of the same name in the matching nested
 * class of R, and nothing here computes, checks or combines values. Each nested group initializes
 * on its own the first time one of its fields is read, and no group reads another. Neither the
 * outer class nor any group can be instantiated from outside AppResources, since every constructor
 * is private.
 */
package com.brarario.feature.preconditionsui;

/**
 * Integer resource identifiers grouped by resource type, one nested class per type, in the same
 * layout Android uses for its R class. Each value is read from the R class that the build
 * generates, so it always names the entry with the same name in the packaged resource table.
 */
public final class AppResources {
    /**
     * Reading any field here first initializes this nested class alone, which copies all seven
     * values from R.animator at once; the other groups stay uninitialized until one of their own
     * fields is read.
     */
    public static final class animator {
        /**
         * The field is static but not final, so it is not a constant expression: it cannot serve
         * as a switch case label or an annotation value, and code that branches on these IDs has
         * to compare with == in if statements instead.
         */
        public static int exit_hold = R.animator.exit_hold;
        public static int slide_down = R.animator.slide_down;
        public static int slide_in_from_left = R.animator.slide_in_from_left;
        public static int slide_in_from_right = R.animator.slide_in_from_right;
        public static int slide_out_to_left = R.animator.slide_out_to_left;
        public static int slide_out_to_right = R.animator.slide_out_to_right;
        public static int slide_up = R.animator.slide_up;

        /**
         * The private constructor and the final modifier keep this group a pure holder of statics:
         * no instance can be made outside AppResources, and no subclass can add members.
         */
        private animator() {}
    }

    /**
     * An int here is only a key into the packaged resource table; the array it names is not held
     * in this class and must be loaded by whatever code receives the key.
     */
    public static final class array {
        public static int phoneType_array = R.array.phoneType_array;

        private array() {}
    }

    /**
     * Fields are listed in character-code order of their names, which is why
     * ic_baseline_arrow_back_24 comes before ic_close_black ('b' sorts below 'c').
     */
    public static final class drawable {
        public static int ic_baseline_arrow_back_24 = R.drawable.ic_baseline_arrow_back_24;
        public static int ic_close_black = R.drawable.ic_close_black;

        private drawable() {}
    }

    /**
     * View, destination and navigation-action IDs all share this one group. Several names also
     * appear in other groups with different values (action_required_navigation, for example, is
     * also a navigation resource), so always qualify a name with its group.
     */
    public static final class id {
        /**
         * Order within this group is by character code, not by word. actionRequiredFragment comes
         * before action_addPhoneFragment_... because 'R' (0x52) sorts below '_' (0x5F), and all
         * the action_ entries precede addPhone... because 'c' sorts below 'd'. A new name keeps
         * that order only if it goes at its sorted position.
         */
        public static int actionRequiredFragment = R.id.actionRequiredFragment;
        /**
         * The right-hand side must name an entry that R.id really has, spelled and cased exactly
         * as written. If that entry is renamed or removed from the resources, this line stops
         * compiling, while renaming only the field here breaks every caller that used the old
         * name.
         */
        public static int action_addPhoneFragment_to_addPhoneConfirmationFragment = R.id.action_addPhoneFragment_to_addPhoneConfirmationFragment;
        public static int action_enterOOBFragment_to_enterSSNFragment = R.id.action_enterOOBFragment_to_enterSSNFragment;
        /**
         * This name and the next already differ in the case of one letter (OtP against Otp); Java
         * names are case-sensitive, so they are separate fields read from separate R.id entries.
         */
        public static int action_enterOtPFragment_to_enterSSNFragment = R.id.action_enterOtPFragment_to_enterSSNFragment;
        public static int action_enterOtpFragment_to_selectOtpContactsFragment = R.id.action_enterOtpFragment_to_selectOtpContactsFragment;
        public static int action_enterSSNFragment_to_remember_me_device = R.id.action_enterSSNFragment_to_remember_me_device;
        public static int action_preconditions_select_OOBFragment_to_addPhoneFragment = R.id.action_preconditions_select_OOBFragment_to_addPhoneFragment;
        public static int action_preconditions_select_OTPFragment_to_addPhoneFragment = R.id.action_preconditions_select_OTPFragment_to_addPhoneFragment;
        /**
         * Because navigation also declares action_required_navigation, on-demand static imports of
         * both AppResources.id.* and AppResources.navigation.* make the simple name ambiguous, and
         * any use of it fails to compile; refer to it through its group.
         */
        public static int action_required_navigation = R.id.action_required_navigation;
        public static int action_selectOOBFragment = R.id.action_selectOOBFragment;
        public static int action_selectOOBFragment_to_receiveCodeFragment = R.id.action_selectOOBFragment_to_receiveCodeFragment;
        public static int action_selectOtpFragment = R.id.action_selectOtpFragment;
        public static int action_selectOtpFragment_to_enterOtpFragment = R.id.action_selectOtpFragment_to_enterOtpFragment;
        public static int action_verfRequiredFragment_to_selectOOBFragment = R.id.action_verfRequiredFragment_to_selectOOBFragment;
        public static int action_verfRequiredFragment_to_selectOtpFragment = R.id.action_verfRequiredFragment_to_selectOtpFragment;
        public static int action_verificationRequiredFragment = R.id.action_verificationRequiredFragment;
        /**
         * addPhoneConfirmationFragment sorts before addPhoneFragment because 'C' (0x43) is below
         * 'F' (0x46); names that share a prefix are ordered by their first differing character.
         */
        public static int addPhoneConfirmationFragment = R.id.addPhoneConfirmationFragment;
        public static int addPhoneFragment = R.id.addPhoneFragment;
        public static int add_phone_link = R.id.add_phone_link;
        public static int appBarLayout = R.id.appBarLayout;
        public static int business_account_info = R.id.business_account_info;
        public static int business_account_text = R.id.business_account_text;
        public static int change_phone_number_button = R.id.change_phone_number_button;
        public static int confirmEmailEditText = R.id.confirmEmailEditText;
        public static int confirmEmailInputLayout = R.id.confirmEmailInputLayout;
        public static int confirmationTextView = R.id.confirmationTextView;
        public static int continue_button = R.id.continue_button;
        public static int coordinatorLayout = R.id.coordinatorLayout;
        public static int createDefaultContact = R.id.createDefaultContact;
        public static int dont_see_number_code = R.id.dont_see_number_code;
        public static int emailEditText = R.id.emailEditText;
        /**
         * emailEditText and emailInputLayout, like the confirmEmail pair above, are separate IDs;
         * each field copies exactly one R.id entry, and none is derived from another.
         */
        public static int emailInputLayout = R.id.emailInputLayout;
        /**
         * email_hard_bounce_navigation also exists under navigation. The value here is a
         * different ID.
         */
        public static int email_hard_bounce_navigation = R.id.email_hard_bounce_navigation;
        public static int enter_code_desc = R.id.enter_code_desc;
        public static int enter_code_input_text = R.id.enter_code_input_text;
        public static int enter_code_text = R.id.enter_code_text;
        public static int enter_otp_code = R.id.enter_otp_code;
        public static int enter_ssn_input_text = R.id.enter_ssn_input_text;
        public static int enter_ssn_number = R.id.enter_ssn_number;
        public static int enter_ssn_title = R.id.enter_ssn_title;
        /**
         * enter_ssn_title_1 is a field of its own, not an index into enter_ssn_title; the _1
         * suffix sets up no array or offset relation between the two values.
         */
        public static int enter_ssn_title_1 = R.id.enter_ssn_title_1;
        public static int exit_flow = R.id.exit_flow;
        public static int group_profile_item = R.id.group_profile_item;
        public static int inputLayout = R.id.inputLayout;
        public static int invalidEmailExplanationText = R.id.invalidEmailExplanationText;
        public static int loading_alert = R.id.loading_alert;
        /**
         * lowerDrawer and lower_drawer are two distinct IDs and are not
         * interchangeable.
         */
        public static int lowerDrawer = R.id.lowerDrawer;
        public static int lower_drawer = R.id.lower_drawer;
        /**
         * main_nav_host_fragment is only an int like the rest; nothing in this class ties it to a
         * layout or a navigation graph, so where that view lives is decided in the resources, not
         * here.
         */
        public static int main_nav_host_fragment = R.id.main_nav_host_fragment;
        public static int oobVerifySpinner = R.id.oobVerifySpinner;
        public static int oob_contacts = R.id.oob_contacts;
        public static int otp_contacts = R.id.otp_contacts;
        public static int otp_contacts_layout = R.id.otp_contacts_layout;
        public static int pending_messages = R.id.pending_messages;
        public static int phoneExtension = R.id.phoneExtension;
        public static int phoneExtensionText = R.id.phoneExtensionText;
        /**
         * phoneNumber precedes phoneNumberValue because a name that is a prefix of another sorts
         * first; both are distinct R.id entries.
         */
        public static int phoneNumber = R.id.phoneNumber;
        public static int phoneNumberValue = R.id.phoneNumberValue;
        public static int phoneToConfirm = R.id.phoneToConfirm;
        public static int phoneTypeDropdown = R.id.phoneTypeDropdown;
        public static int phone_number_usage_card = R.id.phone_number_usage_card;
        public static int precondition_continue_button = R.id.precondition_continue_button;
        /**
         * precondition_main_navigation is in the id group, while precondition_navigation sits
         * under navigation; the names differ, so neither field can stand in for the other.
         */
        public static int precondition_main_navigation = R.id.precondition_main_navigation;
        public static int preconditionsAcceptBankingTermsFragment = R.id.preconditionsAcceptBankingTermsFragment;
        public static int preconditionsEmailUpdateFragment = R.id.preconditionsEmailUpdateFragment;
        public static int preconditions_enter_otp = R.id.preconditions_enter_otp;
        public static int preconditions_enter_ssn = R.id.preconditions_enter_ssn;
        /**
         * preconditions_lower_drawer here (id, with an s) and precondition_lower_drawer under
         * layout (without one) are different names in different groups, so choose by both spelling
         * and group.
         */
        public static int preconditions_lower_drawer = R.id.preconditions_lower_drawer;
        public static int preconditions_receive_code_oob = R.id.preconditions_receive_code_oob;
        public static int preconditions_remember_me_device = R.id.preconditions_remember_me_device;
        public static int preconditions_select_OOBFragment = R.id.preconditions_select_OOBFragment;
        public static int preconditions_select_OTPFragment = R.id.preconditions_select_OTPFragment;
        public static int preconditions_verification_requiredFragment = R.id.preconditions_verification_requiredFragment;
        /**
         * radio_button_remember_me_no and radio_button_remember_me_yes are two unrelated ints;
         * this class sets no rule such as one being the other plus one, so compare against each
         * field by name.
         */
        public static int radio_button_remember_me_no = R.id.radio_button_remember_me_no;
        public static int radio_button_remember_me_yes = R.id.radio_button_remember_me_yes;
        public static int receive_code_answer_title3 = R.id.receive_code_answer_title3;
        public static int receive_code_desc = R.id.receive_code_desc;
        public static int remember_me_device_button = R.id.remember_me_device_button;
        public static int remember_me_radioGroup = R.id.remember_me_radioGroup;
        public static int resend_code_oob = R.id.resend_code_oob;
        public static int send_code_again_button = R.id.send_code_again_button;
        public static int ssn_continue_button = R.id.ssn_continue_button;
        public static int termsAndConditionsDeclineButton = R.id.termsAndConditionsDeclineButton;
        public static int termsAndConditionsText = R.id.termsAndConditionsText;
        public static int terms_and_conditions_navigation = R.id.terms_and_conditions_navigation;
        /**
         * This shares its name with string.try_diff_way but not its value.
         */
        public static int try_diff_way = R.id.try_diff_way;
        public static int verificationRequiredRecyclerView = R.id.verificationRequiredRecyclerView;
        public static int verificationRequiredSpinner = R.id.verificationRequiredSpinner;

        private id() {}
    }

    /**
     * Layout IDs are copied from R.layout the first time this group is used, the same way the
     * other groups copy from theirs; each of the twenty initializers runs once, during that
     * initialization.
     */
    public static final class layout {
        public static int activity_precondition = R.layout.activity_precondition;
        public static int bottom_sheet_phone_number_usage = R.layout.bottom_sheet_phone_number_usage;
        public static int fragment_add_phone = R.layout.fragment_add_phone;
        public static int fragment_add_phone_confirmation = R.layout.fragment_add_phone_confirmation;
        public static int fragment_default_contact = R.layout.fragment_default_contact;
        public static int fragment_preconditions_action_required = R.layout.fragment_preconditions_action_required;
        public static int fragment_preconditions_banking_terms_accept = R.layout.fragment_preconditions_banking_terms_accept;
        public static int fragment_preconditions_email_update = R.layout.fragment_preconditions_email_update;
        public static int fragment_preconditions_enter_otp = R.layout.fragment_preconditions_enter_otp;
        public static int fragment_preconditions_enter_ssn = R.layout.fragment_preconditions_enter_ssn;
        public static int fragment_preconditions_receive_code_oob = R.layout.fragment_preconditions_receive_code_oob;
        public static int fragment_preconditions_remember_device = R.layout.fragment_preconditions_remember_device;
        public static int fragment_preconditions_select_oob = R.layout.fragment_preconditions_select_oob;
        public static int fragment_preconditions_select_otp = R.layout.fragment_preconditions_select_otp;
        public static int fragment_preconditions_verification_required = R.layout.fragment_preconditions_verification_required;
        public static int lower_drawer_add = R.layout.lower_drawer_add;
        public static int precondition_lower_drawer = R.layout.precondition_lower_drawer;
        public static int preconditions_lower_drawer_terms_content = R.layout.preconditions_lower_drawer_terms_content;
        public static int preconditions_otpverify_bottom_sheet = R.layout.preconditions_otpverify_bottom_sheet;
        /**
         * This is the last layout entry in character-code order; a new layout ID belongs at its
         * sorted position, with R.layout.name of the same name on the right.
         */
        public static int preconditions_ssn_botton_sheet_layout = R.layout.preconditions_ssn_botton_sheet_layout;

        private layout() {}
    }

    /**
     * Like every field in this class, both are mutable statics: an assignment anywhere, such as
     * AppResources.menu.menu_exit = AppResources.menu.menu_blank, changes what every later reader
     * sees, while R.menu keeps its own values.
     */
    public static final class menu {
        public static int menu_blank = R.menu.menu_blank;
        public static int menu_exit = R.menu.menu_exit;

        private menu() {}
    }

    /**
     * Three names here also appear in the id group: action_required_navigation,
     * email_hard_bounce_navigation and terms_and_conditions_navigation. The group written in a
     * reference is the only thing that tells each pair apart, because each field reads a different
     * nested class of R.
     */
    public static final class navigation {
        public static int action_required_navigation = R.navigation.action_required_navigation;
        public static int create_default_contact_navigation = R.navigation.create_default_contact_navigation;
        public static int email_hard_bounce_navigation = R.navigation.email_hard_bounce_navigation;
        public static int precondition_navigation = R.navigation.precondition_navigation;
        /**
         * This field reads R.navigation, while the field of the same name in the id group reads
         * R.id; which one a caller gets depends only on the nested class written before the name.
         */
        public static int terms_and_conditions_navigation = R.navigation.terms_and_conditions_navigation;

        private navigation() {}
    }

    /**
     * Strings form the largest group; its fields hold resource keys, not text, so showing one
     * still needs a lookup of the string the key names, which this class never does.
     */
    public static final class string {
        /**
         * An ID cannot be computed from the numeric suffix of a name, so pick the field by
         * name.
         */
        public static int MFA_ERROR_OOB_PENDING_10 = R.string.MFA_ERROR_OOB_PENDING_10;
        /**
         * The MFA_ERROR_OOB_PENDING_ entries run in text order, not numeric order. _10 through _18
         * come before _2 because '1' (0x31) sorts below '2' (0x32); _20 follows _2 because the
         * shorter name is its prefix; and _4, _6 and _8 come last.
         */
        public static int MFA_ERROR_OOB_PENDING_12 = R.string.MFA_ERROR_OOB_PENDING_12;
        public static int MFA_ERROR_OOB_PENDING_14 = R.string.MFA_ERROR_OOB_PENDING_14;
        public static int MFA_ERROR_OOB_PENDING_16 = R.string.MFA_ERROR_OOB_PENDING_16;
        public static int MFA_ERROR_OOB_PENDING_18 = R.string.MFA_ERROR_OOB_PENDING_18;
        public static int MFA_ERROR_OOB_PENDING_2 = R.string.MFA_ERROR_OOB_PENDING_2;
        public static int MFA_ERROR_OOB_PENDING_20 = R.string.MFA_ERROR_OOB_PENDING_20;
        public static int MFA_ERROR_OOB_PENDING_4 = R.string.MFA_ERROR_OOB_PENDING_4;
        public static int MFA_ERROR_OOB_PENDING_6 = R.string.MFA_ERROR_OOB_PENDING_6;
        public static int MFA_ERROR_OOB_PENDING_8 = R.string.MFA_ERROR_OOB_PENDING_8;
        /**
         * Lowercase names start here: every uppercase MFA_ name above sorts first because 'M'
         * (0x4D) is below 'a' (0x61).
         */
        public static int accept = R.string.accept;
        /**
         * accept, accept_error, accept_progress and accept_success are four separate IDs; a shared
         * stem gives no arithmetic link between their values, so none can be reached by offsetting
         * another.
         */
        public static int accept_error = R.string.accept_error;
        public static int accept_progress = R.string.accept_progress;
        public static int accept_success = R.string.accept_success;
        public static int add_phone_number_message = R.string.add_phone_number_message;
        public static int add_phone_number_okay = R.string.add_phone_number_okay;
        public static int add_phone_number_title = R.string.add_phone_number_title;
        public static int any_string = R.string.any_string;
        public static int app_name = R.string.app_name;
        public static int attention = R.string.attention;
        public static int button_confirm = R.string.button_confirm;
        public static int button_continue = R.string.button_continue;
        public static int button_exit = R.string.button_exit;
        public static int button_exit_workflow = R.string.button_exit_workflow;
        public static int change_phone_number = R.string.change_phone_number;
        public static int confirm_email_input_hint = R.string.confirm_email_input_hint;
        public static int confirm_phone_first_line_add = R.string.confirm_phone_first_line_add;
        public static int confirm_phone_title = R.string.confirm_phone_title;
        public static int confirmation_effective_immediately = R.string.confirmation_effective_immediately;
        public static int confirmation_icon_description = R.string.confirmation_icon_description;
        public static int create_phone_failed_message = R.string.create_phone_failed_message;
        public static int decline = R.string.decline;
        public static int decline_cancel = R.string.decline_cancel;
        public static int decline_confirm = R.string.decline_confirm;
        public static int decline_warning = R.string.decline_warning;
        public static int default_contact_content = R.string.default_contact_content;
        public static int default_contact_update_error = R.string.default_contact_update_error;
        public static int default_contact_update_error_title = R.string.default_contact_update_error_title;
        public static int dialog_got_it = R.string.dialog_got_it;
        public static int dialog_okay = R.string.dialog_okay;
        public static int dr_attributes_error = R.string.dr_attributes_error;
        public static int dr_dialog_continue_button_title = R.string.dr_dialog_continue_button_title;
        public static int dr_dialog_exit_button_title = R.string.dr_dialog_exit_button_title;
        public static int dr_dialog_message = R.string.dr_dialog_message;
        public static int dr_dialog_title = R.string.dr_dialog_title;
        public static int edit_phone_field_extension = R.string.edit_phone_field_extension;
        public static int edit_phone_field_extension_placeholder = R.string.edit_phone_field_extension_placeholder;
        public static int edit_phone_field_phone_number = R.string.edit_phone_field_phone_number;
        public static int edit_phone_field_phone_placeholder = R.string.edit_phone_field_phone_placeholder;
        public static int edit_phone_field_type = R.string.edit_phone_field_type;
        public static int email_address = R.string.email_address;
        public static int email_input_hint = R.string.email_input_hint;
        public static int email_update_error = R.string.email_update_error;
        public static int email_update_progress = R.string.email_update_progress;
        public static int email_update_success = R.string.email_update_success;
        public static int email_update_title = R.string.email_update_title;
        public static int enter_code = R.string.enter_code;
        public static int enter_code_hint_text = R.string.enter_code_hint_text;
        public static int enter_code_title = R.string.enter_code_title;
        public static int enter_dob_business_account_info = R.string.enter_dob_business_account_info;
        public static int enter_dob_hint = R.string.enter_dob_hint;
        public static int enter_dob_placeholdertext = R.string.enter_dob_placeholdertext;
        public static int enter_ssn_business_account_info = R.string.enter_ssn_business_account_info;
        public static int enter_ssn_business_account_text = R.string.enter_ssn_business_account_text;
        public static int enter_ssn_business_account_title = R.string.enter_ssn_business_account_title;
        public static int enter_ssn_hint = R.string.enter_ssn_hint;
        public static int enter_ssn_placeholder_text = R.string.enter_ssn_placeholder_text;
        public static int enter_ssn_sub_title = R.string.enter_ssn_sub_title;
        public static int enter_ssn_sub_title_1 = R.string.enter_ssn_sub_title_1;
        public static int enter_ssn_title = R.string.enter_ssn_title;
        public static int error_dialog_message = R.string.error_dialog_message;
        public static int error_dialog_message_failed_update = R.string.error_dialog_message_failed_update;
        public static int error_dialog_oh_no_title = R.string.error_dialog_oh_no_title;
        public static int error_dialog_try_again = R.string.error_dialog_try_again;
        public static int exit_confirmation_message = R.string.exit_confirmation_message;
        public static int exit_confirmation_title = R.string.exit_confirmation_title;
        public static int exit_profile = R.string.exit_profile;
        public static int fifth_third = R.string.fifth_third;
        public static int fifth_third_web = R.string.fifth_third_web;
        public static int fifth_third_web_cid_tagging = R.string.fifth_third_web_cid_tagging;
        public static int hello_blank_fragment = R.string.hello_blank_fragment;
        public static int invalid_email_explanation = R.string.invalid_email_explanation;
        public static int loading_error_alert_message = R.string.loading_error_alert_message;
        public static int loading_error_alert_title = R.string.loading_error_alert_title;
        public static int loading_generic = R.string.loading_generic;
        public static int mfa_enter_code_title = R.string.mfa_enter_code_title;
        public static int mfa_err_header_text = R.string.mfa_err_header_text;
        public static int mfa_err_otp_expired_and_reached_max_allowed_attempts = R.string.mfa_err_otp_expired_and_reached_max_allowed_attempts;
        public static int mfa_err_otp_verify_failed_and_reached_max_allowed_attempts = R.string.mfa_err_otp_verify_failed_and_reached_max_allowed_attempts;
        public static int mfa_error_otp_expired = R.string.mfa_error_otp_expired;
        public static int mfa_error_otp_reached_max_allowed_resends = R.string.mfa_error_otp_reached_max_allowed_resends;
        public static int mfa_error_otp_verify_failed = R.string.mfa_error_otp_verify_failed;
        public static int mfa_no_options_header_text = R.string.mfa_no_options_header_text;
        public static int mfa_no_options_message = R.string.mfa_no_options_message;
        public static int mfa_no_phone_message = R.string.mfa_no_phone_message;
        public static int mfa_otp_description = R.string.mfa_otp_description;
        public static int mfa_otp_enter_code_description = R.string.mfa_otp_enter_code_description;
        public static int mfa_otp_enter_code_text = R.string.mfa_otp_enter_code_text;
        public static int mfa_otp_link_text = R.string.mfa_otp_link_text;
        public static int mfa_otp_message = R.string.mfa_otp_message;
        public static int mfa_otp_title = R.string.mfa_otp_title;
        public static int mfa_receive_code_title = R.string.mfa_receive_code_title;
        public static int mfa_title = R.string.mfa_title;
        public static int oob_failed = R.string.oob_failed;
        public static int oob_resend_code_text = R.string.oob_resend_code_text;
        public static int oob_retry = R.string.oob_retry;
        public static int oob_timeout = R.string.oob_timeout;
        public static int oob_title = R.string.oob_title;
        public static int otp_error_alert_message = R.string.otp_error_alert_message;
        public static int otp_error_alert_title = R.string.otp_error_alert_title;
        /**
         * phone_error_bad_length, phone_error_duplicate and phone_error_empty are only string IDs;
         * this class holds no length, duplicate or empty check, so choosing among them is left to
         * the code that reads them.
         */
        public static int phone_error_bad_length = R.string.phone_error_bad_length;
        public static int phone_error_duplicate = R.string.phone_error_duplicate;
        public static int phone_error_empty = R.string.phone_error_empty;
        public static int phone_error_try_different_type = R.string.phone_error_try_different_type;
        public static int phone_number_added = R.string.phone_number_added;
        public static int phone_number_usage_dont_worry = R.string.phone_number_usage_dont_worry;
        public static int phone_number_usage_header = R.string.phone_number_usage_header;
        public static int phone_number_usage_international = R.string.phone_number_usage_international;
        public static int phone_number_usage_others = R.string.phone_number_usage_others;
        public static int phone_number_usage_primary = R.string.phone_number_usage_primary;
        /**
         * The five phone_number_usage_reason_ IDs are separate fields, with no array or index over
         * them. Code that shows them in order must list each field by name, and adding a sixth
         * needs a new field here and a matching R.string entry.
         */
        public static int phone_number_usage_reason_1 = R.string.phone_number_usage_reason_1;
        public static int phone_number_usage_reason_2 = R.string.phone_number_usage_reason_2;
        public static int phone_number_usage_reason_3 = R.string.phone_number_usage_reason_3;
        public static int phone_number_usage_reason_4 = R.string.phone_number_usage_reason_4;
        public static int phone_number_usage_reason_5 = R.string.phone_number_usage_reason_5;
        public static int phone_number_usage_title = R.string.phone_number_usage_title;
        public static int please_enter_a_valid_email = R.string.please_enter_a_valid_email;
        public static int precondition_action_required_content = R.string.precondition_action_required_content;
        public static int precondition_action_required_continue = R.string.precondition_action_required_continue;
        public static int precondition_action_required_title = R.string.precondition_action_required_title;
        public static int preconditions_continue_workflow = R.string.preconditions_continue_workflow;
        public static int preconditions_default_contact_exit_warning = R.string.preconditions_default_contact_exit_warning;
        public static int preconditions_exit_confirmation_message = R.string.preconditions_exit_confirmation_message;
        public static int preconditions_exit_confirmation_title = R.string.preconditions_exit_confirmation_title;
        public static int preconditions_exit_workflow = R.string.preconditions_exit_workflow;
        public static int preconditions_log_out = R.string.preconditions_log_out;
        public static int receive_oob_answer_sub_title_3 = R.string.receive_oob_answer_sub_title_3;
        public static int receive_oob_description = R.string.receive_oob_description;
        public static int remember_me_device_title = R.string.remember_me_device_title;
        public static int remember_this_device_description = R.string.remember_this_device_description;
        public static int remember_this_device_description_message = R.string.remember_this_device_description_message;
        public static int remember_this_device_sub_title_1 = R.string.remember_this_device_sub_title_1;
        public static int remember_this_device_sub_title_2 = R.string.remember_this_device_sub_title_2;
        public static int remember_this_device_title_description = R.string.remember_this_device_title_description;
        public static int select_oob_description = R.string.select_oob_description;
        public static int select_oob_sub_description = R.string.select_oob_sub_description;
        public static int send_the_code_again = R.string.send_the_code_again;
        public static int ssn_blocked = R.string.ssn_blocked;
        public static int ssn_invalid_attempts_message = R.string.ssn_invalid_attempts_message;
        public static int ssn_invalid_header_text = R.string.ssn_invalid_header_text;
        public static int ssn_logout = R.string.ssn_logout;
        public static int submit = R.string.submit;
        public static int tap_to_find_out_more_about_how_we_ll_use_your_phone_number = R.string.tap_to_find_out_more_about_how_we_ll_use_your_phone_number;
        public static int terms_and_conditions_title = R.string.terms_and_conditions_title;
        public static int try_diff_way = R.string.try_diff_way;
        public static int verification_required_description = R.string.verification_required_description;
        /**
         * This is the last string entry; because the group is this size, the first read of any one
         * string ID copies all 157 values from R.string in a single class initialization.
         */
        public static int verification_required_identity_title = R.string.verification_required_identity_title;

        private string() {}
    }

    public static final class style {
        /**
         * This is the only style ID; like every field here it is an int key, so applying the style
         * it names is left to the code that receives this value.
         */
        public static int Theme_Transparent = R.style.Theme_Transparent;

        private style() {}
    }

    /**
     * The outer class is also final with a private constructor, so AppResources is used only
     * through the static fields of its nested groups, and nothing here needs an instance.
     */
    private AppResources() {}
}
