/*
 * Holds integer resource identifiers for the balance-transfer feature, grouped into nested holder
 * classes named after Android resource types: ids for views, navigation destinations and actions,
 * then layouts, a menu, navigation graphs, strings, a style and a string array. Callers read a
 * field statically, for example BalanceTransferResources.string.generic_got_it, and pass the int
 * to an Android API that resolves it against the packaged resource table. No class here has
 * instances or methods, so there is no call order to keep. The only shared state is the static
 * fields themselves, and they are not final.
 */
package com.brarario.feature.balancetransfer;

/**
 * Serves only as a namespace. Each value must match an entry in the resource table the app ships
 * with. An int with no matching entry still compiles and fails only when resolved; for example,
 * Resources.getString throws Resources.NotFoundException for an unknown id.
 */
public final class BalanceTransferResources {
   /**
    * The private constructor stops instantiation, and every nested holder below repeats this
    * pattern, so fields are reached only through the class name.
    */
   private BalanceTransferResources() {
   }

   /**
    * View ids, navigation destination ids and navigation action ids all share this one holder as
    * plain ints, and nothing in the type tells them apart. Passing a view id where a destination
    * is expected compiles, and the mistake shows up only at run time. The fields are static but
    * not final, so they are not constant expressions and cannot be switch case labels. Compare
    * them with if/else against view.getId() instead.
    */
   public static final class id {
      /**
       * There is one static copy of each field for the whole process. Assigning to any field here
       * changes what every later reader sees; nothing in this class resets it.
       */
      public static int addressLowerDrawer = 2131296665;
      public static int alertBannerView = 2131296683;
      public static int amountLowerDrawer = 2131296720;
      public static int aprInformationItemView = 2131296755;
      public static int availableAmountTooltip = 2131296784;
      public static int availableTransferAmount = 2131296785;
      public static int balanceTransferLandingFragment = 2131296792;
      /**
       * This name also appears in the navigation holder with a different value:
       * id.balance_transfer_navigation is 2131296793, while navigation.balance_transfer_navigation
       * is 2131755010. The nested class you qualify with decides which int you get, so use the
       * navigation one where a graph resource is required and this one where an id is required.
       */
      public static int balance_transfer_navigation = 2131296793;
      public static int btAddress1InputLayout = 2131296847;
      public static int btAddressNestedView = 2131296848;
      public static int btAlertBanner = 2131296849;
      public static int btCardIssuerNameInputLayout = 2131296850;
      public static int btCityInputLayout = 2131296851;
      public static int btHostFragment = 2131296852;
      public static int btLandingBottomDisclaimer = 2131296853;
      public static int btZipCodeInputLayout = 2131296854;
      public static int bt_open_nav_host = 2131296855;
      /**
       * Same name clash as balance_transfer_navigation: id.bt_root_navigation is 2131296856 and
       * navigation.bt_root_navigation is 2131755011. Likewise, id.bt_view_activity_navigation is
       * 2131296857 and navigation.bt_view_activity_navigation is 2131755012.
       */
      public static int bt_root_navigation = 2131296856;
      public static int bt_view_activity_navigation = 2131296857;
      public static int buttonCancel = 2131296876;
      public static int buttonSuccessDrawerBackToAccount = 2131296888;
      public static int cardNumberTooltip = 2131296940;
      public static int checkTransferStatusButton = 2131297004;
      public static int closeFlow = 2131297032;
      public static int close_balance_transfer = 2131297039;
      public static int continueButton = 2131297149;
      public static int dividerForCancel = 2131297300;
      public static int dropdownState = 2131297327;
      public static int editTextAddress1 = 2131297344;
      public static int editTextAddress2 = 2131297345;
      public static int editTextCardIssuerName = 2131297348;
      public static int editTextCity = 2131297350;
      public static int editTextZipCode = 2131297361;
      public static int feeInformationItemView = 2131297467;
      public static int feeTextView = 2131297468;
      public static int fundsAvailableTooltip = 2131297641;
      public static int getReadyFragment = 2131297669;
      public static int getStartedButton = 2131297671;
      public static int getStartedButtonNoOfferParent = 2131297672;
      public static int initialAPRTextView = 2131297851;
      public static int interestAndFeesView = 2131297859;
      public static int layoutCancelButton = 2131297902;
      public static int layoutCancelDisclaimer = 2131297903;
      public static int layoutLoadingIndicator = 2131297908;
      public static int leftButton = 2131297929;
      public static int listItemIssuerAddress = 2131297970;
      public static int listItemTermsAndCond = 2131297980;
      public static int listItemTotal = 2131297983;
      public static int listItemTransferAmount = 2131297984;
      public static int listItemTransferFrom = 2131297985;
      public static int listItemTransferTo = 2131297986;
      public static int lossPromotionalRateItemView = 2131298032;
      public static int mailboxIconImageView = 2131298162;
      public static int maxAvailableTextView = 2131298212;
      public static int maxFeeTextView = 2131298213;
      public static int noActivityMessage = 2131298522;
      public static int offerCardItemView = 2131298550;
      public static int offerExpirationTextView = 2131298554;
      public static int payingInterestInformationItemView = 2131298649;
      public static int reviewBottomDrawer = 2131298921;
      public static int rightButton = 2131298934;
      public static int settingsLowerDrawer = 2131299063;
      public static int subtitle = 2131299200;
      public static int swipeRefreshLayout = 2131299219;
      public static int textInputAmount = 2131299279;
      /**
       * This field and the next hold distinct ints, 2131299288 and 2131299289. Because both are
       * plain ints, mixing them up compiles without warning, so check which view a lookup targets.
       */
      public static int textInputConfirmCreditCardNumber = 2131299288;
      public static int textInputCreditCardNumber = 2131299289;
      public static int textViewAmountRequested = 2131299325;
      public static int textViewConfirmationNumber = 2131299329;
      public static int textViewDateRequested = 2131299332;
      public static int textViewToAccountName = 2131299346;
      public static int textViewToAccountNumber = 2131299347;
      public static int textViewTransferAmount = 2131299349;
      public static int textViewTransferFee = 2131299350;
      public static int textViewTransferFeeDetails = 2131299351;
      public static int title = 2131299429;
      public static int topAlertView = 2131299458;
      public static int transferAmountTitleTextView = 2131299512;
      public static int transferAmountValueTextView = 2131299513;
      public static int transferFeeLabel = 2131299514;
      public static int transferFeeTextView = 2131299515;
      public static int transferFeeTooltip = 2131299516;
      public static int transferStatusListItem = 2131299518;
      public static int useByDateInformationItemView = 2131299569;
      public static int viewActivityRecyclerView = 2131299605;
      public static int whatIsBTFragment = 2131299649;
      public static int whatIsBalanceTransferListItem = 2131299650;
      /**
       * The entries from here to the end of this holder break the alphabetical and numeric order
       * of those above. Lookups go by field name, so position in the source has no effect. For
       * example, BTAddressFragment is declared near the end, yet at 2131296261 it is the smallest
       * value in this holder.
       */
      public static int BTCreditCardFragment = 2131296263;
      public static int BTAmountFragment = 2131296262;
      public static int BTTermsAndConditionsFragment = 2131296265;
      public static int BTReviewFragment = 2131296264;
      public static int BTAddressFragment = 2131296261;
      public static int BTViewActivityFragment = 2131296266;
      /**
       * The two values here, 2131296563 and 2131296562, are declared in descending order, unlike
       * most of the list. As elsewhere, only the field name matters to callers.
       */
      public static int action_pop_to_view_activity = 2131296563;
      public static int action_pop_to_landing = 2131296562;

      private id() {
      }
   }

   /**
    * Layout resource ids, passed where Android inflates a layout or where a fragment is given its
    * content layout. A value that is a real resource but of another type, such as an id from the
    * id holder, compiles and fails only when inflated.
    */
   public static final class layout {
      public static int fragment_balance_transfer_landing = 2131493003;
      public static int fragment_bt_address = 2131493006;
      public static int fragment_bt_amount = 2131493007;
      public static int fragment_bt_get_ready = 2131493009;
      public static int fragment_bt_host_fragment = 2131493010;
      public static int fragment_bt_review = 2131493011;
      public static int fragment_bt_terms_and_conditions = 2131493012;
      public static int fragment_bt_view_activity = 2131493013;
      public static int fragment_what_is_a_balance_transfer = 2131493192;
      public static int item_view_bt_activity_details_cell = 2131493275;
      public static int item_view_card_eligibility_tooltip_alert = 2131493277;
      public static int item_view_informational = 2131493300;
      public static int item_view_lower_drawer_two_buttons = 2131493302;
      public static int item_view_offer_card = 2131493337;
      public static int item_view_transfer_success_content_view = 2131493352;
      public static int view_bt_interest_and_fees = 2131493587;
      /**
       * Declared last, yet its value 2131493008 falls between fragment_bt_amount (2131493007) and
       * fragment_bt_get_ready (2131493009). Adding or moving entries needs no renumbering here;
       * the value must match the packaged resource, not the position.
       */
      public static int fragment_bt_credit_card = 2131493008;

      private layout() {
      }
   }

   /**
    * Holds a single menu resource id, used where Android inflates an options or toolbar menu. Item
    * ids that such a menu contains are not in this holder.
    */
   public static final class menu {
      public static int close_menu = 2131623939;

      private menu() {
      }
   }

   /**
    * Navigation graph resource ids. The three names here also exist in the id holder with
    * different values, as shown at balance_transfer_navigation. Pick the holder by what the
    * receiving API expects, because both forms are ints and the compiler cannot catch a mix-up.
    */
   public static final class navigation {
      public static int balance_transfer_navigation = 2131755010;
      public static int bt_root_navigation = 2131755011;
      public static int bt_view_activity_navigation = 2131755012;

      /**
       * Private constructor keeps the holder static-only, as in the other holders.
       */
      private navigation() {
      }
   }

   /**
    * String resource ids, resolved through Context.getString or Resources.getString. Any format
    * arguments a string expects are defined in the resource itself, not here. The int alone does
    * not show them, so a caller passing the wrong argument count is not caught at compile time.
    */
   public static final class string {
      public static int alert_view_default_title = 2131951976;
      public static int any_string = 2131952022;
      public static int app_bar_title_balance_transfer = 2131952024;
      public static int balance_transfer_address_bottom_drawer_cancel = 2131952059;
      public static int balance_transfer_address_bottom_drawer_continue = 2131952060;
      public static int balance_transfer_address_card_issuer_name_hint = 2131952061;
      public static int balance_transfer_address_issuer_address_hint = 2131952062;
      public static int balance_transfer_address_issuer_address_line_2_hint = 2131952063;
      public static int balance_transfer_address_issuer_city_hint = 2131952064;
      public static int balance_transfer_address_issuer_state_hint = 2131952065;
      public static int balance_transfer_address_issuer_zip_code_hint = 2131952066;
      public static int balance_transfer_address_subtitle_1 = 2131952067;
      public static int balance_transfer_address_subtitle_2 = 2131952068;
      public static int balance_transfer_amount_available_title = 2131952069;
      public static int balance_transfer_amount_available_tooltip_cd = 2131952070;
      public static int balance_transfer_amount_available_tooltip_message = 2131952071;
      public static int balance_transfer_amount_maximum_available = 2131952072;
      public static int balance_transfer_amount_maximum_fee = 2131952073;
      public static int balance_transfer_amount_subtitle = 2131952074;
      public static int balance_transfer_amount_text_input_helper_text = 2131952075;
      public static int balance_transfer_amount_text_input_title = 2131952076;
      public static int balance_transfer_amount_title = 2131952077;
      public static int balance_transfer_amount_transfer_fee_subtitle = 2131952078;
      public static int balance_transfer_amount_transfer_fee_title = 2131952079;
      public static int balance_transfer_amount_transfer_fee_tooltip_cd = 2131952080;
      public static int balance_transfer_amount_transfer_fee_tooltip_message = 2131952081;
      public static int balance_transfer_amount_transfer_fee_tooltip_title = 2131952082;
      public static int balance_transfer_available_transfer_amount = 2131952083;
      public static int balance_transfer_credit_card_blank_card_error1 = 2131952084;
      public static int balance_transfer_credit_card_blank_card_error2 = 2131952085;
      public static int balance_transfer_credit_card_body_text = 2131952086;
      public static int balance_transfer_credit_card_card_length_error = 2131952087;
      public static int balance_transfer_credit_card_card_number_placeholder_text = 2131952088;
      public static int balance_transfer_credit_card_card_number_title = 2131952089;
      public static int balance_transfer_credit_card_card_tooltip_bullet1 = 2131952090;
      public static int balance_transfer_credit_card_card_tooltip_bullet2 = 2131952091;
      public static int balance_transfer_credit_card_card_tooltip_bullet3 = 2131952092;
      public static int balance_transfer_credit_card_card_tooltip_cd = 2131952093;
      public static int balance_transfer_credit_card_card_tooltip_subtitle = 2131952094;
      public static int balance_transfer_credit_card_card_tooltip_title = 2131952095;
      public static int balance_transfer_credit_card_confirm_card_not_matching_error = 2131952096;
      public static int balance_transfer_credit_card_confirm_card_number_title = 2131952097;
      public static int balance_transfer_credit_card_error_popup_button_invalid_card = 2131952098;
      public static int balance_transfer_credit_card_error_popup_message_generic = 2131952099;
      public static int balance_transfer_credit_card_error_popup_message_invalid_card = 2131952100;
      public static int balance_transfer_credit_card_error_popup_title_generic = 2131952101;
      public static int balance_transfer_credit_card_error_popup_title_invalid_card = 2131952102;
      public static int balance_transfer_credit_card_invalid_card_number_inline_error = 2131952103;
      public static int balance_transfer_credit_card_subtitle_1 = 2131952104;
      public static int balance_transfer_credit_card_subtitle_2 = 2131952105;
      public static int balance_transfer_landing_bottom_disclaimer_info = 2131952106;
      public static int balance_transfer_landing_current_offer_title_ = 2131952107;
      public static int balance_transfer_landing_information_apr_message = 2131952108;
      public static int balance_transfer_landing_information_apr_title = 2131952109;
      public static int balance_transfer_landing_information_fee_message = 2131952110;
      public static int balance_transfer_landing_information_fee_title = 2131952111;
      public static int balance_transfer_landing_information_loss_promotional_rate_message = 2131952112;
      public static int balance_transfer_landing_information_loss_promotional_rate_title = 2131952113;
      public static int balance_transfer_landing_information_paying_interest_message = 2131952114;
      public static int balance_transfer_landing_information_paying_interest_title = 2131952115;
      public static int balance_transfer_landing_information_section_title = 2131952116;
      public static int balance_transfer_landing_information_use_by_date_message = 2131952117;
      public static int balance_transfer_landing_information_use_by_date_title = 2131952118;
      public static int balance_transfer_landing_intermittent_banner_message = 2131952119;
      public static int balance_transfer_landing_intermittent_banner_title = 2131952120;
      public static int balance_transfer_landing_no_offer_information_apr_message = 2131952121;
      public static int balance_transfer_landing_no_offer_information_apr_title = 2131952122;
      public static int balance_transfer_landing_no_offer_information_fee_message = 2131952123;
      public static int balance_transfer_landing_no_offer_information_fee_title = 2131952124;
      public static int balance_transfer_landing_no_offer_information_paying_interest_message = 2131952125;
      public static int balance_transfer_landing_offer_bullet_expiration = 2131952126;
      public static int balance_transfer_landing_offer_bullet_fees = 2131952127;
      public static int balance_transfer_landing_offer_bullet_initial_apr = 2131952128;
      public static int balance_transfer_landing_offer_button_get_started = 2131952129;
      public static int balance_transfer_landing_subtitle = 2131952130;
      public static int balance_transfer_landing_subtitle_image_cd = 2131952131;
      public static int balance_transfer_landing_transfer_amount_available_title_text = 2131952132;
      public static int balance_transfer_landing_transfer_amount_available_tooltip_cd = 2131952133;
      public static int balance_transfer_landing_transfer_amount_available_tooltip_title = 2131952134;
      public static int balance_transfer_landing_transfer_amount_available_value_text = 2131952135;
      public static int balance_transfer_landing_transfer_amount_remaining_title_text = 2131952136;
      public static int balance_transfer_landing_transfer_transfer_status_list_item_text = 2131952137;
      public static int balance_transfer_landing_transfer_what_is_balance_transfer_list_item_text = 2131952138;
      public static int balance_transfer_landing_what_is_it_body_1 = 2131952139;
      public static int balance_transfer_landing_what_is_it_body_2 = 2131952140;
      public static int balance_transfer_landing_what_is_it_subtitle_1 = 2131952141;
      public static int balance_transfer_landing_what_is_it_subtitle_2 = 2131952142;
      public static int balance_transfer_prep_continue_button = 2131952143;
      public static int balance_transfer_prep_credit_card_icon_cd = 2131952144;
      public static int balance_transfer_prep_credit_card_number = 2131952145;
      public static int balance_transfer_prep_mailing_address = 2131952146;
      public static int balance_transfer_prep_mailing_address_icon_cd = 2131952147;
      public static int balance_transfer_prep_mailing_address_subtext = 2131952148;
      public static int balance_transfer_prep_subtitle = 2131952149;
      public static int balance_transfer_review_bottom_disclaimer = 2131952150;
      public static int balance_transfer_review_error_message_exceeds_daily_limit_consumer = 2131952151;
      public static int balance_transfer_review_error_message_exceeds_max_purchase_limit_consumer = 2131952152;
      public static int balance_transfer_review_error_title_exceeds_daily_limit = 2131952153;
      public static int balance_transfer_review_error_title_exceeds_max_purchase_limit = 2131952154;
      public static int balance_transfer_review_issuer_address = 2131952155;
      public static int balance_transfer_review_issuer_address_arg_formatter = 2131952156;
      public static int balance_transfer_review_submission_button = 2131952157;
      public static int balance_transfer_review_subtitle1 = 2131952158;
      public static int balance_transfer_review_subtitle2 = 2131952159;
      public static int balance_transfer_review_success_back_button = 2131952160;
      public static int balance_transfer_review_success_check_status = 2131952161;
      public static int balance_transfer_review_success_drawer_confirmation_number = 2131952162;
      public static int balance_transfer_review_success_drawer_dialogTag = 2131952163;
      public static int balance_transfer_review_success_drawer_icon_cd = 2131952164;
      public static int balance_transfer_review_success_drawer_line_1 = 2131952165;
      public static int balance_transfer_review_success_drawer_line_2 = 2131952166;
      public static int balance_transfer_review_success_drawer_title = 2131952167;
      public static int balance_transfer_review_success_drawer_transfer_amount = 2131952168;
      public static int balance_transfer_review_success_drawer_transfer_fee = 2131952169;
      public static int balance_transfer_review_terms_and_cond_1 = 2131952170;
      public static int balance_transfer_review_terms_and_cond_2 = 2131952171;
      public static int balance_transfer_review_terms_and_cond_3 = 2131952172;
      public static int balance_transfer_review_terms_and_cond_add_1 = 2131952173;
      public static int balance_transfer_review_terms_and_cond_add_2 = 2131952174;
      public static int balance_transfer_review_terms_and_cond_add_3 = 2131952175;
      public static int balance_transfer_review_terms_and_cond_add_4 = 2131952176;
      public static int balance_transfer_review_terms_and_cond_add_5 = 2131952177;
      public static int balance_transfer_review_terms_and_cond_subtitle1 = 2131952178;
      public static int balance_transfer_review_terms_and_cond_subtitle2 = 2131952179;
      public static int balance_transfer_review_terms_and_cond_term1 = 2131952180;
      public static int balance_transfer_review_terms_and_cond_term2 = 2131952181;
      public static int balance_transfer_review_terms_and_cond_term3 = 2131952182;
      public static int balance_transfer_review_terms_and_conditions = 2131952183;
      public static int balance_transfer_review_total_amount = 2131952184;
      public static int balance_transfer_review_transfer_amount = 2131952185;
      public static int balance_transfer_review_transfer_fee = 2131952186;
      public static int balance_transfer_review_transfer_from = 2131952187;
      public static int balance_transfer_review_transfer_to = 2131952188;
      public static int balance_transfer_unavailable_error_message = 2131952189;
      public static int balance_transfer_unavailable_error_title = 2131952190;
      public static int bt_address_alert_banner_text = 2131952319;
      public static int bt_alert_text_enter_city = 2131952320;
      public static int bt_alert_text_enter_issuer = 2131952321;
      public static int bt_alert_text_enter_issuer_address = 2131952322;
      public static int bt_alert_text_enter_zip = 2131952323;
      public static int bt_alert_text_invalid_zip = 2131952324;
      public static int bt_all_information_found_text = 2131952325;
      public static int bt_information_missing_text = 2131952335;
      public static int bt_partial_information_text = 2131952336;
      public static int bt_select_state_text = 2131952337;
      public static int bt_view_activity_amount_requested = 2131952338;
      public static int bt_view_activity_cancel_failed_alert_message = 2131952339;
      public static int bt_view_activity_cancel_failed_alert_title = 2131952340;
      public static int bt_view_activity_cancel_request = 2131952341;
      public static int bt_view_activity_cancel_success_toast_text = 2131952342;
      public static int bt_view_activity_confirm_cancel_alert_message = 2131952343;
      public static int bt_view_activity_confirm_cancel_alert_negative_button = 2131952344;
      public static int bt_view_activity_confirm_cancel_alert_title = 2131952345;
      public static int bt_view_activity_date_requested = 2131952346;
      public static int bt_view_activity_disclaimer = 2131952347;
      public static int bt_view_activity_excluding_fees = 2131952348;
      public static int bt_view_activity_fetch_activity_failed_alert_message = 2131952349;
      public static int bt_view_activity_fetch_activity_failed_alert_title = 2131952350;
      public static int bt_view_activity_no_activity = 2131952351;
      public static int bt_view_activity_request_history = 2131952352;
      public static int bt_view_activity_to = 2131952353;
      public static int bt_view_activity_transfer_details = 2131952354;
      public static int cd_bullet_point = 2131952560;
      public static int cd_info_icon = 2131952579;
      public static int cd_navigational_caret_icon = 2131952589;
      public static int cd_tooltip_icon = 2131952599;
      public static int cd_transfer_status_icon = 2131952600;
      public static int duplicate_request_error_message = 2131952951;
      public static int duplicate_request_error_title = 2131952952;
      public static int error_generic_ok = 2131953189;
      public static int generic_continue = 2131953373;
      /**
       * generic_loading (2131953381) and generic_loading_cd (2131953382) are separate resources.
       * Resolving one never yields the text of the other.
       */
      public static int generic_loading = 2131953381;
      public static int generic_loading_cd = 2131953382;
      public static int placeholder_text = 2131954673;
      public static int submit_request_general_error_message = 2131955307;
      public static int submit_request_general_error_title = 2131955308;
      /**
       * Declared after the constructor-free block of entries out of order. Its value 2131953380
       * sits numerically between generic_continue (2131953373) and generic_loading (2131953381),
       * so reading order here says nothing about numeric order.
       */
      public static int generic_got_it = 2131953380;

      private string() {
      }
   }

   /**
    * Holds one style resource id, passed to the theme or style APIs that accept a style int. As
    * with the other holders, a wrong but existing id compiles.
    */
   public static final class style {
      public static int AppTheme = 2132017166;

      private style() {
      }
   }

   /**
    * Holds one array resource id. Resolve it with the Resources getter that matches the array's
    * element type; reading it with a getter for another element type fails at run time. At
    * 2130903050 it is the smallest value in this file.
    */
   public static final class array {
      public static int dropdown_state_options = 2130903050;

      /**
       * Private constructor, as in every holder here, so the array id is reached only as
       * BalanceTransferResources.array.dropdown_state_options.
       */
      private array() {
      }
   }
}
