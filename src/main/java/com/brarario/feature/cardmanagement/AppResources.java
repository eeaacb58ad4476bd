/*
 * Holds the card-management feature's integer handles for arrays, images, view and navigation
 * identifiers, layouts, a menu, navigation graphs, text and styles, with one static nested class
 * per kind. Nothing is computed: each field is a plain int set by its initializer when its nested
 * class is first used. Callers read a value by qualifying it with both class names, as in
 * AppResources.string.ok. None of the classes can be instantiated. The fields are mutable shared
 * static state rather than constants, so every reader sees whatever value was last stored.
 */
package com.brarario.feature.cardmanagement;

/**
 * Serves only as a namespace, with no instance state and no behaviour of its own. Because it is
 * final it cannot be subclassed, so the nested classes are reached only through the qualified form
 * AppResources.kind.name.
 */
public final class AppResources {

    /**
     * The private constructor stops other classes from creating an instance with new; since every
     * member is static, an instance would carry nothing anyway.
     */
    private AppResources() {
    }

    /**
     * Holds the option handles. Like each sibling, it is static so it needs no AppResources
     * instance, and it is initialized on its own: reading one of its fields runs its initializers
     * without initializing the other nested classes. The numeric bands of the nested classes rise
     * in declaration order and do not overlap, from 2130903061 here up to 2132017782 in style, so
     * a value from one class never equals a value from another.
     */
    public static final class array {

        /**
         * The private constructor here and in each sibling blocks instantiation from outside; code
         * inside AppResources could still call it, because private members of nested classes are
         * accessible throughout the top-level class.
         */
        private array() {
        }

        /**
         * Each field is public static int without final, so it is not a compile-time constant: it
         * cannot be a switch case label, and callers read it at run time instead of having the
         * number folded in. The four option values are consecutive, so optionN equals 2130903060 +
         * N for N from 1 to 4, which holds only while all four are kept in step.
         */
        public static int option1 = 2130903061;
        public static int option2 = 2130903062;
        public static int option3 = 2130903063;
        public static int option4 = 2130903064;
    }

    /**
     * Image handles that mix card-art names with icon, button, border and stepper names. The
     * values lie between 2131230849 and 2131232032, above the array band and below the id band.
     */
    public static final class drawable {

        private drawable() {
        }

        /**
         * Because a read happens at run time, an assignment such as AppResources.drawable.access =
         * x changes the handle for every later read in the same class loader, not just for the
         * code that made it.
         */
        public static int access = 2131230849;
        public static int access_360 = 2131230850;
        public static int american_flag = 2131230904;
        public static int bangles = 2131230921;
        public static int bengals = 2131230924;
        public static int browns = 2131230941;
        public static int bucks = 2131230950;
        /**
         * button_round_blue and button_round_grey are adjacent, 2131230961 and 2131230962, but
         * button_selector jumps to 2131230971. The values are not a dense sequence, so a handle
         * cannot be derived from a neighbour by adding one.
         */
        public static int button_round_blue = 2131230961;
        public static int button_round_grey = 2131230962;
        public static int button_selector = 2131230971;
        public static int chicago = 2131231044;
        public static int columbus_zoo = 2131231053;
        public static int contactless = 2131231075;
        public static int daytona = 2131231086;
        public static int express_checking_debit = 2131231141;
        public static int dalvenia_cons_pref = 2131231148;
        public static int dalvenia_cons_private = 2131231149;
        public static int dalvenia_cons_retail = 2131231150;
        public static int go_green = 2131231209;
        public static int gold = 2131231220;
        public static int golf = 2131231221;
        public static int guitar = 2131231226;
        public static int horse_racing = 2131231232;
        /**
         * The two card-network icons are 2131231295 and 2131231296. visa_generic, further down, is
         * a separate value, 2131232023, so picking between them means picking a field, not
         * applying an offset.
         */
        public static int ic_cardmgmt_master = 2131231295;
        public static int ic_cardmgmt_visa = 2131231296;
        public static int ic_change_pin = 2131231299;
        public static int ic_check_circle = 2131231301;
        public static int ic_close = 2131231309;
        public static int ic_confirmation = 2131231314;
        public static int ic_edit = 2131231319;
        public static int ic_icon_chevron = 2131231333;
        public static int ic_info = 2131231344;
        public static int ic_pin_change = 2131231386;
        public static int ic_report_card = 2131231397;
        public static int momentum = 2131231708;
        public static int mountain = 2131231712;
        /**
         * The four stepper images are consecutive, 2131231752 to 2131231755, in the order complete
         * circle, complete line, incomplete circle, incomplete line. For each shape, the complete
         * and incomplete values are 2 apart, e.g. 2131231752 and 2131231754 for the circle.
         */
        public static int multistep_complete_circle = 2131231752;
        public static int multistep_complete_line = 2131231753;
        public static int multistep_incomplete_circle = 2131231754;
        public static int multistep_incomplete_line = 2131231755;
        public static int one_percent_credit = 2131231775;
        public static int password_icon_visibility = 2131231781;
        public static int pb_debit = 2131231784;
        public static int platinum = 2131231800;
        public static int platinum_credit = 2131231801;
        public static int predators = 2131231828;
        public static int preferred_debit = 2131231829;
        public static int professional = 2131231833;
        public static int provide_business = 2131231838;
        /**
         * radiobutton_background, secured_card_border and spinner_border are plain ints like the
         * card art; nothing in this class ties a handle to a kind of widget, so the caller must
         * pair each one with the right view.
         */
        public static int radiobutton_background = 2131231859;
        public static int secured_card_border = 2131231869;
        public static int simply_business_credit = 2131231883;
        public static int spinner_border = 2131231899;
        public static int stand_up = 2131231900;
        public static int su2c_credit = 2131231903;
        public static int trio_rewards_credit = 2131232012;
        public static int trio_rewards_preferred_credit = 2131232013;
        public static int truly_simple_credit = 2131232014;
        public static int vacation = 2131232019;
        public static int visa_generic = 2131232023;
        public static int world = 2131232031;
        /**
         * The top of the drawable band, 2131232032; the id band that follows starts at 2131296353.
         */
        public static int world_elite_private_bank_credit = 2131232032;
    }

    /**
     * View, destination and action identifiers share this class, so one int namespace covers
     * widgets, navigation destinations and navigation actions alike, from 2131296353 to
     * 2131299529. Six names here also appear in the navigation class with different numbers, so
     * the class qualifier decides which value is read.
     */
    public static final class id {

        private id() {
        }

        public static int accountDetailsCardView = 2131296353;
        public static int accountSummaryFragment = 2131296378;
        /**
         * Fields prefixed action_ and cmAction_ are unrelated ints here. Nothing links, for
         * instance, action_navigate_to_cardDetail (2131296550) to cmAction_cardList_to_cardDetail
         * (2131297050), so each must be referenced by its exact name.
         */
        public static int action_close = 2131296445;
        /**
         * The two actions named after cmActivateCardExpirationFragment differ by one, 2131296446
         * and 2131296447. The ids bearing their target names, cmSetUpPinFragment and
         * cm_change_pin_flow, are the unrelated values 2131297068 and 2131297073.
         */
        public static int action_cmActivateCardExpirationFragment_to_cmSetUpPinFragment = 2131296446;
        public static int action_cmActivateCardExpirationFragment_to_cm_change_pin_flow = 2131296447;
        public static int action_cmActivateCardNumberFragment_to_cmActivateCardExpirationFragment = 2131296448;
        public static int action_cmCardDetail_to_cmCardLockUnLock = 2131296449;
        public static int action_cmCardDetail_to_cmCardTrackerFragment = 2131296450;
        public static int action_cmCardDetail_to_cm_activate_card_flow = 2131296451;
        public static int action_cmCardDetail_to_cm_lost_stolen_navigation = 2131296452;
        public static int action_cmCardLockUnLock_to_cmCardList = 2131296453;
        public static int action_cmCardManagementRootFragment_to_cmCardLockUnLock = 2131296454;
        public static int action_cmCardManagementRootFragment_to_cmCardTrackerFragment = 2131296455;
        public static int action_cmManageCardActions_to_cm_change_pin_flow = 2131296456;
        public static int action_cm_cardless_atm_cardlist_to_cm_qrfragment = 2131296457;
        public static int action_cm_qrScanner_to_cm_active_cardlist = 2131296458;
        /**
         * These four action_navigate_to_ ids are consecutive, 2131296548 to 2131296551, after a
         * gap of 90 from action_cm_qrScanner_to_cm_active_cardlist at 2131296458.
         */
        public static int action_navigate_to_account_dashboard = 2131296548;
        public static int action_navigate_to_account_summary = 2131296549;
        public static int action_navigate_to_cardDetail = 2131296550;
        public static int action_navigate_to_setup_pin = 2131296551;
        /**
         * The four activateCard ids, 2131296642 to 2131296645, are distinct values, so each names
         * one thing and none can stand in for another despite the shared prefix.
         */
        public static int activateCard = 2131296642;
        public static int activateCardChevronIv = 2131296643;
        public static int activateCardImageView = 2131296644;
        public static int activateCardView = 2131296645;
        public static int address_header = 2131296671;
        public static int address_views_holder = 2131296674;
        public static int alertsContainer = 2131296704;
        public static int backBtn = 2131296788;
        public static int backToAccountsButton = 2131296789;
        public static int backToManageBtn = 2131296790;
        public static int buttonLayout = 2131296882;
        public static int button_activate_card = 2131296897;
        public static int button_back_manage_cards = 2131296898;
        public static int button_continue = 2131296901;
        public static int cancelBtn = 2131296919;
        public static int cardArtImage = 2131296929;
        public static int cardItemChevronImageView = 2131296934;
        public static int cardItemImageView = 2131296935;
        public static int cardLockUnLock = 2131296937;
        public static int cardNameTitleTextView = 2131296938;
        public static int cardNumberView = 2131296941;
        public static int cardStatusItemView = 2131296945;
        public static int cardStatusTextView = 2131296946;
        public static int cardType = 2131296949;
        /**
         * card_management_nav_host, 2131296959, is only an id. cm_root_host further down has both
         * an id value, 2131297078, and a navigation value, 2131755020.
         */
        public static int card_management_nav_host = 2131296959;
        public static int cardlessATMDetailsCardView = 2131296963;
        public static int cardlistRecyclerView = 2131296964;
        public static int cardlostStolenHeader = 2131296965;
        public static int cardnumberTV = 2131296966;
        public static int cardstatusTV = 2131296967;
        public static int cardstatusheaderTV = 2131296968;
        public static int cardview_card_tracker = 2131296970;
        public static int changePin = 2131296996;
        public static int changePinChevronIv = 2131296997;
        public static int changePinImageView = 2131296998;
        public static int changePinNumberCardView = 2131296999;
        public static int changePinSubContent = 2131297000;
        public static int changePinTitle = 2131297001;
        /**
         * The cmAction_ ids run from 2131297049 to 2131297054, and the cm-prefixed destination ids
         * follow directly from 2131297055, so the two naming groups form one unbroken numeric run.
         */
        public static int cmAction_cardDetail_to_changePin = 2131297049;
        public static int cmAction_cardList_to_cardDetail = 2131297050;
        public static int cmAction_currentPinFragment_to_changePinFragment = 2131297051;
        public static int cmAction_deliveryMethodFragment_to_reviewFragment = 2131297052;
        public static int cmAction_navigate_to_cardList = 2131297053;
        public static int cmAction_securityQnsFragment_to_deliveryMethodFragment = 2131297054;
        public static int cmActivateCardExpirationFragment = 2131297055;
        public static int cmActivateCardNumberFragment = 2131297056;
        public static int cmCardDeliveryMethodFragment = 2131297057;
        public static int cmCardList = 2131297058;
        public static int cmCardLockUnLock = 2131297059;
        public static int cmCardLostStolenSecurityQns = 2131297060;
        public static int cmCardManagementLandingFragment = 2131297061;
        public static int cmCardManagementRootFragment = 2131297062;
        public static int cmCardReviewFragment = 2131297063;
        public static int cmCardTrackerFragment = 2131297064;
        public static int cmChangePinFragment = 2131297065;
        public static int cmEnterCurrentPinFragment = 2131297066;
        public static int cmManageCardActions = 2131297067;
        public static int cmSetUpPinFragment = 2131297068;
        /**
         * This id is 2131297069 while AppResources.navigation.cm_activate_card_flow is 2131755014.
         * The same split holds for cm_cardless_atm_navigation, cm_change_pin_flow,
         * cm_landing_navigation, cm_lost_stolen_navigation and cm_root_host. With static imports
         * of both classes, those bare names become ambiguous and fail to compile, so they must
         * stay qualified.
         */
        public static int cm_activate_card_flow = 2131297069;
        public static int cm_active_cardlist = 2131297070;
        /**
         * The navigation class has no field with this name; its nearest is
         * cm_card_management_navigation, 2131755015.
         */
        public static int cm_card_navigation = 2131297071;
        public static int cm_cardless_atm_navigation = 2131297072;
        public static int cm_change_pin_flow = 2131297073;
        public static int cm_close_cm_flow = 2131297074;
        public static int cm_landing_navigation = 2131297075;
        public static int cm_lost_stolen_navigation = 2131297076;
        public static int cm_qrScanner = 2131297077;
        public static int cm_root_host = 2131297078;
        public static int confirmationIcon = 2131297103;
        public static int confirmationText = 2131297105;
        public static int constraint_action_holder = 2131297113;
        public static int constraint_card_tracker = 2131297114;
        public static int constraint_info_holder = 2131297115;
        public static int constraint_shipping_info_holder = 2131297116;
        public static int constraint_tracking_history_holder = 2131297117;
        public static int coordinatorLayout = 2131297154;
        public static int currentCardStatus = 2131297174;
        public static int currentstatusTV = 2131297179;
        public static int dashboard_navigation = 2131297202;
        /**
         * Values follow the listing order rather than the words in the names: deliveryOptionThree
         * is 2131297231, below deliveryOptionTwo at 2131297233. The option's place comes from the
         * field name, not from comparing numbers.
         */
        public static int deliveryOptionOne = 2131297230;
        public static int deliveryOptionThree = 2131297231;
        public static int deliveryOptionTv = 2131297232;
        public static int deliveryOptionTwo = 2131297233;
        public static int deliveryOptionsLayout = 2131297234;
        public static int editDeliveryMethod = 2131297335;
        public static int estimatedDeliveryTv = 2131297434;
        public static int expressdeliveryInfoMessage = 2131297452;
        public static int guideline_end = 2131297731;
        public static int guideline_start = 2131297736;
        public static int headerSecurityQuestions = 2131297744;
        public static int helperText = 2131297750;
        public static int image_card_six_digits = 2131297803;
        public static int image_card_tracker = 2131297804;
        public static int image_card_tracker_chevron = 2131297805;
        public static int image_chevron_show_tracking_history = 2131297806;
        /**
         * The stepper view ids span 2131297808 to 2131297815, but image_info sits inside the span
         * at 2131297811, the values 2131297810 and 2131297812 are not declared, and there is no
         * third stepper line. Stepping from a base value by a fixed offset would therefore land on
         * wrong or undeclared numbers.
         */
        public static int image_first_stepper_circle = 2131297808;
        public static int image_first_stepper_line = 2131297809;
        public static int image_info = 2131297811;
        public static int image_second_stepper_circle = 2131297813;
        public static int image_second_stepper_line = 2131297814;
        public static int image_third_stepper_circle = 2131297815;
        public static int image_tracking_number_link = 2131297816;
        public static int image_warning_info = 2131297817;
        public static int infoicon = 2131297849;
        public static int layout_restricted_user = 2131297924;
        public static int listItemRecyclerView = 2131297974;
        public static int lockCardChevronIV = 2131298020;
        public static int lockCardIV = 2131298021;
        public static int lockCardView = 2131298022;
        public static int lockunlockheaderTV = 2131298023;
        public static int mailingAddress = 2131298163;
        public static int mailingAddressTv = 2131298164;
        public static int mailingaddressViewholder = 2131298165;
        public static int nextBtn = 2131298517;
        public static int notCorrectAddressTv = 2131298538;
        public static int pickerMonth = 2131298686;
        public static int pickerYear = 2131298687;
        public static int preview_view = 2131298733;
        public static int progress = 2131298756;
        public static int radioGroupHolder = 2131298791;
        public static int recent_address_change_views_holder = 2131298865;
        public static int recyclerviewholder = 2131298889;
        public static int replacement_card_header = 2131298903;
        public static int reportCardLostStolen = 2131298904;
        public static int reportCardLostStolenCardView = 2131298905;
        public static int reportCardLostStolenChevronIv = 2131298906;
        public static int reportCardLostStolenImageView = 2131298907;
        public static int restrictedText = 2131298917;
        public static int reviewStatusTv = 2131298926;
        public static int scrollView = 2131298994;
        public static int scrollview_holder = 2131299001;
        /**
         * As with the delivery options, securityQThree (2131299033) is numerically below
         * securityQTwo (2131299034), so the question's place comes from the name.
         */
        public static int securityQOne = 2131299032;
        public static int securityQThree = 2131299033;
        public static int securityQTwo = 2131299034;
        public static int selectcardtv = 2131299040;
        public static int selectedQuestionInfoMessage = 2131299042;
        public static int setUpPinBtn = 2131299060;
        public static int setUpPinSubContent = 2131299061;
        public static int setUpPinTitle = 2131299062;
        public static int signoutBtn = 2131299074;
        public static int spacer = 2131299131;
        public static int statusViewHolder = 2131299167;
        public static int submitBtn = 2131299179;
        public static int swipeRefresh = 2131299218;
        /**
         * The six edit-text ids (2131299290 to 2131299295) and the six matching layout ids
         * (2131299300 to 2131299305) list their suffixes in the same order, so each layout value
         * is its edit-text value plus 10; e.g. CurrentPin is 2131299293 and 2131299303. This
         * pairing holds only while both lists change together.
         */
        public static int textInputEditTextCardExpiration = 2131299290;
        public static int textInputEditTextCardNumber = 2131299291;
        public static int textInputEditTextConfirmPin = 2131299292;
        public static int textInputEditTextCurrentPin = 2131299293;
        public static int textInputEditTextExpDate = 2131299294;
        public static int textInputEditTextNewPin = 2131299295;
        public static int textInputLayoutCardExpiration = 2131299300;
        public static int textInputLayoutCardNumber = 2131299301;
        public static int textInputLayoutConfirmPin = 2131299302;
        public static int textInputLayoutCurrentPin = 2131299303;
        public static int textInputLayoutExpDate = 2131299304;
        public static int textInputLayoutNewPin = 2131299305;
        public static int textView = 2131299320;
        public static int text_activate_card = 2131299358;
        public static int text_activate_card_helper = 2131299359;
        public static int text_card_status_unavailable = 2131299361;
        public static int text_card_tracker_header = 2131299362;
        public static int text_card_tracker_header_helper = 2131299363;
        public static int text_change_pin_header = 2131299364;
        public static int text_change_pin_helper_message = 2131299365;
        public static int text_current_card_text_status = 2131299366;
        /**
         * Each tracker label and its _value partner are adjacent, the value being label plus one:
         * text_delivered is 2131299367 and text_delivered_value is 2131299368. The same holds for
         * estimated delivery, in transit, order placed, out for delivery, shipping carrier,
         * shipping to and tracking number.
         */
        public static int text_delivered = 2131299367;
        public static int text_delivered_value = 2131299368;
        public static int text_enter_card_digits = 2131299369;
        public static int text_enter_number = 2131299370;
        public static int text_estimated_delivery = 2131299371;
        public static int text_estimated_delivery_value = 2131299372;
        public static int text_feature_name = 2131299373;
        public static int text_first_stepper_desc = 2131299374;
        public static int text_in_transit = 2131299375;
        public static int text_in_transit_value = 2131299376;
        public static int text_lock_unlock_card = 2131299380;
        public static int text_lock_unlock_helper_message = 2131299381;
        public static int text_lost_stolen_details = 2131299382;
        public static int text_lost_stolen_header = 2131299383;
        public static int text_order_placed = 2131299384;
        public static int text_order_placed_value = 2131299385;
        public static int text_out_for_delivery = 2131299386;
        public static int text_out_for_delivery_value = 2131299387;
        public static int text_process_as_normal = 2131299389;
        /**
         * The four processed-normal points are consecutive in the listed order first, fourth,
         * second, third (2131299390 to 2131299393), so ordering them by value does not give their
         * order by name. The three when-locked points below do run first, second, third.
         */
        public static int text_processed_normal_first_point = 2131299390;
        public static int text_processed_normal_fourth_point = 2131299391;
        public static int text_processed_normal_second_point = 2131299392;
        public static int text_processed_normal_third_point = 2131299393;
        public static int text_second_stepper_desc = 2131299395;
        public static int text_shipping_carrier = 2131299396;
        public static int text_shipping_carrier_value = 2131299397;
        public static int text_shipping_to = 2131299398;
        public static int text_shipping_to_value = 2131299399;
        public static int text_third_stepper_desc = 2131299401;
        public static int text_tracking_history = 2131299402;
        public static int text_tracking_number = 2131299403;
        public static int text_tracking_number_value = 2131299404;
        public static int text_transit_data_message = 2131299405;
        public static int text_when_card_locked_header = 2131299409;
        public static int text_when_locked_first_point = 2131299410;
        public static int text_when_locked_second_point = 2131299411;
        public static int text_when_locked_third_point = 2131299412;
        public static int textview_header = 2131299419;
        public static int textview_manage_card = 2131299420;
        public static int toggleswitch = 2131299438;
        /**
         * transparentView, 2131299529, is the highest id; the layout band begins at 2131492931.
         */
        public static int transparentView = 2131299529;
    }

    /**
     * Layout handles from 2131492931 to 2131493358. The five layout_ confirmation entries at the
     * end are consecutive, 2131493354 to 2131493358.
     */
    public static final class layout {

        private layout() {
        }

        public static int card_date_dialog_fragment = 2131492931;
        public static int fragment_activate_card = 2131492988;
        public static int fragment_activate_card_expiration = 2131492989;
        public static int fragment_activate_card_number = 2131492990;
        /**
         * The nine entries from fragment_card_list_details to fragment_change_pin are consecutive,
         * 2131493014 to 2131493022, after a jump from 2131492990 for
         * fragment_activate_card_number.
         */
        public static int fragment_card_list_details = 2131493014;
        public static int fragment_card_lost_stolen_delivery_method = 2131493015;
        public static int fragment_card_lost_stolen_review_submit = 2131493016;
        public static int fragment_card_lost_stolen_security_questions = 2131493017;
        public static int fragment_card_management_landing = 2131493018;
        public static int fragment_card_management_root = 2131493019;
        public static int fragment_card_tracker = 2131493020;
        public static int fragment_cardless_atm = 2131493021;
        public static int fragment_change_pin = 2131493022;
        public static int fragment_enter_current_pin = 2131493049;
        public static int fragment_lock_and_unlock = 2131493069;
        public static int fragment_manage_card_actions = 2131493073;
        public static int fragment_q_r_scanner = 2131493148;
        public static int fragment_setup_pin = 2131493169;
        /**
         * The two item views are 2131493276 and 2131493278, two apart, so neither can be reached
         * from the other by adding one.
         */
        public static int item_view_card_details = 2131493276;
        public static int item_view_cardless_atm_details = 2131493278;
        public static int layout_activate_card_submit_confirmation = 2131493354;
        public static int layout_card_last_stolen_submit_confirmation = 2131493355;
        public static int layout_card_lock_unlock_success_confirmation = 2131493356;
        public static int layout_qr_registered_sucessfully_confirmation = 2131493357;
        public static int layout_setup_pin_submit_confirmation = 2131493358;
    }

    /**
     * Declares the only menu handle, 2131623938, which lies between the layout and navigation
     * bands.
     */
    public static final class menu {

        private menu() {
        }

        public static int card_details_menu = 2131623938;
    }

    /**
     * Seven navigation graph handles, consecutive from 2131755014 to 2131755020. Six share a name
     * with a field in id but hold a different number; e.g. cm_root_host is 2131755020 here and
     * 2131297078 there. Supplying the id value where a graph handle is wanted, or the reverse,
     * passes an unrelated number.
     */
    public static final class navigation {

        private navigation() {
        }

        public static int cm_activate_card_flow = 2131755014;
        /**
         * The one graph handle here with no field of the same name in id.
         */
        public static int cm_card_management_navigation = 2131755015;
        public static int cm_cardless_atm_navigation = 2131755016;
        public static int cm_change_pin_flow = 2131755017;
        public static int cm_landing_navigation = 2131755018;
        public static int cm_lost_stolen_navigation = 2131755019;
        public static int cm_root_host = 2131755020;
    }

    /**
     * Text handles from 2131951668 to 2131955827, the largest group in AppResources. The class
     * stores only each int, not any text; turning a value into words is up to the caller.
     */
    public static final class string {

        private string() {
        }

        public static int account = 2131951668;
        public static int account_details_card_chevron_right = 2131951675;
        public static int activate_card_activate_card = 2131951713;
        /**
         * The activate_card_ entries are consecutive from 2131951713 to 2131951727. The next one,
         * activate_card_helper_icon, is 2131951729, skipping 2131951728, and 2131951737 is skipped
         * between activate_card_six_digits_image and activate_card_sub_title.
         */
        public static int activate_card_card_expiration_exactly_four_digits = 2131951714;
        public static int activate_card_card_number_empty_string = 2131951715;
        public static int activate_card_card_number_exactly_six_digits = 2131951716;
        public static int activate_card_card_number_last_six_digits = 2131951717;
        public static int activate_card_enter_card_expiration = 2131951718;
        public static int activate_card_enter_card_number = 2131951719;
        public static int activate_card_enter_last_six_digits = 2131951720;
        public static int activate_card_error_check_last_six_digits_card = 2131951721;
        public static int activate_card_error_message = 2131951722;
        public static int activate_card_error_number_from_closed_card = 2131951723;
        public static int activate_card_expiration_date = 2131951724;
        public static int activate_card_expiration_date_place_holder = 2131951725;
        public static int activate_card_expiration_date_please_note = 2131951726;
        public static int activate_card_expiration_please_enter_date = 2131951727;
        public static int activate_card_helper_icon = 2131951729;
        public static int activate_card_incorrect_card_number = 2131951730;
        public static int activate_card_invalid_expiration_date = 2131951731;
        public static int activate_card_lock_after_three_attemps = 2131951732;
        public static int activate_card_month_leading_zero = 2131951733;
        public static int activate_card_now_active_set_pin = 2131951734;
        public static int activate_card_ready_for_use_previous_pin = 2131951735;
        public static int activate_card_six_digits_image = 2131951736;
        public static int activate_card_sub_title = 2131951738;
        public static int activate_card_unavailable = 2131951739;
        public static int address_location_header = 2131951805;
        public static int answer_questions1 = 2131952021;
        public static int attention = 2131952038;
        public static int back = 2131952053;
        public static int back_to_accounts = 2131952055;
        public static int back_to_manage_card = 2131952056;
        public static int back_to_manage_cards = 2131952057;
        public static int call_53_use_feature = 2131952420;
        public static int camera_permission_reason = 2131952432;
        public static int cancel = 2131952438;
        public static int cancel_message = 2131952446;
        public static int card = 2131952458;
        public static int card_ans1 = 2131952459;
        public static int card_date_sub_content = 2131952460;
        public static int card_image = 2131952461;
        /**
         * Thirteen card_lock_ entries fill 2131952462 to 2131952474 with no gaps. The twenty-seven
         * card_lost_ entries carry straight on from 2131952475 to 2131952501.
         */
        public static int card_lock_card_now_locked = 2131952462;
        public static int card_lock_card_now_unlocked = 2131952463;
        public static int card_lock_lock_unlock_anytime = 2131952464;
        public static int card_lock_processed_normal = 2131952465;
        public static int card_lock_processed_normal_card_payments = 2131952466;
        public static int card_lock_processed_normal_dispute_adjustments = 2131952467;
        public static int card_lock_processed_normal_recurring_transactions = 2131952468;
        public static int card_lock_processed_normal_returns_refunds = 2131952469;
        public static int card_lock_unlock_switch_toggle = 2131952470;
        public static int card_lock_when_card_locked_balance_transfer = 2131952471;
        public static int card_lock_when_card_locked_cash_advance = 2131952472;
        public static int card_lock_when_card_locked_digital_purchase = 2131952473;
        public static int card_lock_when_card_locked_title = 2131952474;
        public static int card_lost_stole_address_error_400 = 2131952475;
        public static int card_lost_stolen_address_ineligible_message = 2131952476;
        public static int card_lost_stolen_address_updated_recently = 2131952477;
        public static int card_lost_stolen_card_deactivated_confirmation = 2131952478;
        public static int card_lost_stolen_card_no_replacement_card = 2131952479;
        /**
         * The delivery texts come in express and regular sets of days, free and price. Matching
         * members are five apart rather than adjacent: express_days is 2131952480 and regular_days
         * is 2131952485. Switching speed therefore means taking the field from the other set.
         */
        public static int card_lost_stolen_delivery_express_days = 2131952480;
        public static int card_lost_stolen_delivery_express_free = 2131952481;
        public static int card_lost_stolen_delivery_express_price = 2131952482;
        public static int card_lost_stolen_delivery_generic_error = 2131952483;
        public static int card_lost_stolen_delivery_no_replacement = 2131952484;
        public static int card_lost_stolen_delivery_regular_days = 2131952485;
        public static int card_lost_stolen_delivery_regular_free = 2131952486;
        public static int card_lost_stolen_delivery_regular_price = 2131952487;
        public static int card_lost_stolen_express_delivery_message = 2131952488;
        public static int card_lost_stolen_frees = 2131952489;
        public static int card_lost_stolen_new_card_delivery_confirmation = 2131952490;
        public static int card_lost_stolen_new_card_regular_delivery_confirmation = 2131952491;
        public static int card_lost_stolen_question_card_is_lost = 2131952492;
        public static int card_lost_stolen_question_four = 2131952493;
        public static int card_lost_stolen_question_header = 2131952494;
        public static int card_lost_stolen_question_info_message = 2131952495;
        public static int card_lost_stolen_question_one = 2131952496;
        public static int card_lost_stolen_question_three = 2131952497;
        public static int card_lost_stolen_question_three_info_message = 2131952498;
        public static int card_lost_stolen_question_two = 2131952499;
        public static int card_lost_stolen_review_status = 2131952500;
        public static int card_lost_stolen_review_status_no_replacement = 2131952501;
        public static int card_num_place_holder = 2131952502;
        public static int card_num_sub_content = 2131952503;
        public static int card_num_sub_content_blank = 2131952504;
        public static int card_number = 2131952505;
        public static int card_ques1 = 2131952506;
        public static int card_ques_option1 = 2131952507;
        public static int card_ques_option2 = 2131952508;
        /**
         * card_status is 2131952509 and its four variants follow at 2131952510 to 2131952513.
         * card_status_unavailable is a separate entry from status_unavailable, 2131955296, so the
         * two names are not interchangeable.
         */
        public static int card_status = 2131952509;
        public static int card_status_active = 2131952510;
        public static int card_status_inactive = 2131952511;
        public static int card_status_off = 2131952512;
        public static int card_status_unavailable = 2131952513;
        /**
         * The card_tracker_ texts are 31 consecutive values, 2131952514 to 2131952544. Within
         * them, the tag_tracking_hidden and tag_tracking_shown pair differ by one, 2131952535 and
         * 2131952536.
         */
        public static int card_tracker_by_end_of_day = 2131952514;
        public static int card_tracker_card_has_been_returned = 2131952515;
        public static int card_tracker_card_on_its_way = 2131952516;
        public static int card_tracker_card_tracker_unavailable = 2131952517;
        public static int card_tracker_delivered = 2131952518;
        public static int card_tracker_delivered_by = 2131952519;
        public static int card_tracker_error_available_existing_orders = 2131952520;
        public static int card_tracker_error_inactive = 2131952521;
        public static int card_tracker_estimated_delivery = 2131952522;
        public static int card_tracker_exception_delay_shipping = 2131952523;
        public static int card_tracker_exception_header = 2131952524;
        public static int card_tracker_header_card_tracker = 2131952525;
        public static int card_tracker_helper_find_out_card_arrival = 2131952526;
        public static int card_tracker_in_transit = 2131952527;
        public static int card_tracker_new_card_is_here = 2131952528;
        public static int card_tracker_order_placed = 2131952529;
        public static int card_tracker_resolve_issue = 2131952530;
        public static int card_tracker_returned_card = 2131952531;
        public static int card_tracker_shipping_carrier = 2131952532;
        public static int card_tracker_shipping_to = 2131952533;
        public static int card_tracker_stepper_image_description = 2131952534;
        public static int card_tracker_tag_tracking_hidden = 2131952535;
        public static int card_tracker_tag_tracking_shown = 2131952536;
        public static int card_tracker_tracking_chevron_image_description = 2131952537;
        public static int card_tracker_tracking_history = 2131952538;
        public static int card_tracker_tracking_not_available_yet = 2131952539;
        public static int card_tracker_tracking_number = 2131952540;
        public static int card_tracker_tracking_number_image_description = 2131952541;
        public static int card_tracker_transit_data_helper_message = 2131952542;
        public static int card_tracker_we_have_ordered_your_card = 2131952543;
        public static int card_tracker_we_ordered_your_card = 2131952544;
        public static int cardless_atm_header = 2131952547;
        /**
         * The eight change_pin_ entries, 2131952608 to 2131952615, are apart from
         * success_card_change_pin at 2131955310, so the change-PIN texts do not form one
         * contiguous block.
         */
        public static int change_pin_default_error_message = 2131952608;
        public static int change_pin_error_message = 2131952609;
        public static int change_pin_not_allowed_to_preform = 2131952610;
        public static int change_pin_number_sub_content = 2131952611;
        public static int change_pin_sub_content = 2131952612;
        public static int change_pin_success_msg = 2131952613;
        public static int change_pin_temp_unavailable = 2131952614;
        public static int change_pin_unavailable = 2131952615;
        public static int clickable_phone_number = 2131952638;
        public static int close = 2131952641;
        public static int confirm_new_pin = 2131952727;
        public static int confirm_pin_blank_error = 2131952739;
        public static int content_description = 2131952777;
        public static int continues = 2131952783;
        public static int current_pin = 2131952804;
        public static int current_pin_blank_error = 2131952805;
        public static int current_pin_helper_content = 2131952806;
        public static int current_pin_invalid_alert_error = 2131952807;
        public static int current_pin_invalid_alert_title = 2131952808;
        public static int current_pin_invalid_msg = 2131952809;
        public static int current_pin_place_holder = 2131952810;
        public static int current_pin_sub_content = 2131952811;
        public static int damaged_card_header = 2131952817;
        public static int delivery_information = 2131952892;
        public static int delivery_information_sub_content = 2131952893;
        public static int delivery_information_sub_content1 = 2131952894;
        public static int delivery_method_header = 2131952895;
        public static int enter_card_info_sub_header = 2131953150;
        public static int error = 2131953168;
        public static int error_message = 2131953198;
        /**
         * The seven error_msg_ entries are consecutive, 2131953200 to 2131953206, while error
         * (2131953168) and error_message (2131953198) are distinct values outside that run.
         */
        public static int error_msg_blank = 2131953200;
        public static int error_msg_blank_setup_pin = 2131953201;
        public static int error_msg_invalid = 2131953202;
        public static int error_msg_invalid_cardno = 2131953203;
        public static int error_msg_invalid_date = 2131953204;
        public static int error_msg_invalid_pin = 2131953205;
        public static int error_msg_pin_not_match = 2131953206;
        public static int feature_name_card_lost_stolen = 2131953320;
        public static int feature_name_change_pin = 2131953321;
        public static int feature_unavailable = 2131953323;
        public static int go_back = 2131953390;
        public static int go_to_online_banking = 2131953391;
        public static int go_to_settings = 2131953392;
        public static int got_it = 2131953440;
        public static int hello_blank_fragment = 2131953453;
        public static int i_do_not_want_replacement_card = 2131953485;
        public static int icon_description = 2131953487;
        public static int incorrect_qr_code = 2131953535;
        public static int incorrect_qr_code_body = 2131953536;
        public static int info_missing = 2131953540;
        public static int information_resolve_issue_try_later = 2131953544;
        public static int information_what_you_can_do = 2131953545;
        public static int information_working_resolve_issue = 2131953546;
        public static int invalid_entries = 2131953570;
        public static int invalid_info = 2131953571;
        public static int issue_loading_cards = 2131953577;
        public static int issue_uploading_data = 2131953578;
        /**
         * feature_unavailable (2131953323), this entry (2131953596) and
         * lost_stolen_damaged_unavailable (2131953695) are three separate handles; each has to be
         * read by its own name.
         */
        public static int ld_flag_feature_feature_unavailable = 2131953596;
        public static int lock_and_unlock_card = 2131953654;
        public static int lock_and_unlock_card_card_action = 2131953655;
        public static int lock_unlock_error_message = 2131953656;
        public static int lock_unlock_temp_unavailable = 2131953657;
        public static int lock_unlock_unavailable = 2131953658;
        public static int locked = 2131953659;
        public static int locked_card_change_pin_not_avi = 2131953660;
        public static int login_53_use_feature = 2131953664;
        public static int logout_warning = 2131953689;
        public static int lost_stolen = 2131953694;
        public static int lost_stolen_damaged_unavailable = 2131953695;
        public static int lost_stolen_phone_number = 2131953697;
        public static int lost_stolen_security_qns_header = 2131953698;
        public static int mailing_address = 2131953979;
        public static int mailing_address_error = 2131953980;
        public static int mailing_address_header = 2131953981;
        public static int mailing_address_sub_content = 2131953982;
        public static int manage_card = 2131954001;
        public static int manage_card_actions_chevron_image_description = 2131954002;
        public static int manage_card_actions_image_info_icon_description = 2131954003;
        public static int manage_cards = 2131954007;
        public static int mastercard_account = 2131954043;
        public static int mm_yyyy = 2131954225;
        public static int never_mind = 2131954413;
        public static int new_card_request_submitted = 2131954415;
        public static int new_pin = 2131954416;
        public static int new_pin_blank_error = 2131954417;
        public static int next = 2131954418;
        public static int no_card_account = 2131954424;
        public static int no_cards_associated = 2131954425;
        public static int ok = 2131954458;
        public static int pin_created = 2131954669;
        /**
         * The five qr_ entries are consecutive, 2131954815 to 2131954819, while the
         * incorrect_qr_code pair sits earlier at 2131953535 and 2131953536.
         */
        public static int qr_code_center_helper_text = 2131954815;
        public static int qr_code_scan_automatically = 2131954816;
        public static int qr_session_expired = 2131954817;
        public static int qr_session_expired_helper_message = 2131954818;
        public static int qr_sucessfully_registered_success_message = 2131954819;
        public static int question_answer_one = 2131954825;
        public static int question_answer_two = 2131954826;
        public static int question_one_sub_header = 2131954828;
        public static int question_two_sub_header = 2131954829;
        public static int recent_address_change = 2131954962;
        public static int report_card_lost_stolen_sub_content = 2131955007;
        public static int restricted_card_action = 2131955024;
        public static int review = 2131955028;
        public static int review_delivery_method_header = 2131955033;
        public static int review_header = 2131955041;
        public static int review_mailing_address = 2131955043;
        public static int review_mailing_address_header = 2131955044;
        public static int review_status_header = 2131955051;
        public static int security_line = 2131955130;
        public static int select_card = 2131955141;
        /**
         * The five setup_pin entries run from 2131955197 to 2131955201; success_card_setup_pin is
         * apart from them at 2131955311.
         */
        public static int setup_pin = 2131955197;
        public static int setup_pin_back_to_onboarding = 2131955198;
        public static int setup_pin_error_message = 2131955199;
        public static int setup_pin_sub_header = 2131955200;
        public static int setup_pin_success_msg = 2131955201;
        public static int sign_out = 2131955212;
        public static int somethings_not_right = 2131955255;
        public static int spinner_loading_text = 2131955264;
        public static int spinner_text_please_wait = 2131955265;
        public static int status_unavailable = 2131955296;
        public static int submission_error = 2131955303;
        public static int submit = 2131955304;
        public static int submit_confirmation_content = 2131955305;
        public static int submit_order = 2131955306;
        public static int success = 2131955309;
        public static int success_card_change_pin = 2131955310;
        public static int success_card_setup_pin = 2131955311;
        public static int too_many_bad_attempt = 2131955470;
        public static int too_many_bad_attempt_title = 2131955471;
        public static int unlocked = 2131955612;
        public static int working_resolve_issue = 2131955824;
        /**
         * yes, 2131955827, is the highest text value; the style band starts at 2132017167.
         */
        public static int yes = 2131955827;
    }

    /**
     * The two style handles are the highest values in AppResources. A field named TextInputLayout
     * is only an int; read as AppResources.style.TextInputLayout, it resolves to this field even
     * where a type with the same simple name is imported.
     */
    public static final class style {

        private style() {
        }

        public static int AppTheme_Picker = 2132017167;
        /**
         * The largest value in AppResources, 2132017782, still leaves 15465865 below
         * Integer.MAX_VALUE (2147483647), so every handle fits as a positive int.
         */
        public static int TextInputLayout = 2132017782;
    }
}
