/*
 * Gathers named int handles into seven nested holder classes, one for each kind of item (drawable,
 * id, layout, menu, navigation, plurals, string), so callers write a qualified name such as
 * DashboardResources.layout.fragment_dashboard instead of a bare number. No type here has
 * behaviour: each holder is a final class with only public static int fields and a private
 * constructor, and the outer class adds nothing but its own private constructor. Values rise
 * strictly down each list, and the seven holders use separate, non-overlapping ranges, so no
 * number names two fields anywhere in the file. The fields are not final, so callers read them at
 * run time rather than receiving copies fixed at compile time.
 */
package com.brarario.feature.dashboard;

/**
 * Works purely as a namespace: it declares no fields of its own, and because it is final no
 * subclass can add holders beside these seven. Each holder is a static nested class, so it is
 * reached through the outer name with no instance involved, for example
 * DashboardResources.string.cancel or DashboardResources.id.webView.
 */
public final class DashboardResources {

  /**
   * Private, so no code outside this class can create an instance. Nothing here reads instance
   * state, so an object would carry no data. The same private-constructor pattern closes every
   * nested holder below.
   */
  private DashboardResources() {}

  /**
   * Holds five image handles. As in every holder, the fields are static but not final, so Java
   * treats them as ordinary variables rather than constants. This holder is initialized the first
   * time one of its fields is read, independently of the other six. Each read fetches the current
   * stored value instead of a number copied into the calling class when it was compiled.
   */
  public static final class drawable {

    /**
     * ic_53_logo is 2131231233 and the next field is 2131231234, only one apart, but the third
     * drawable jumps to 2131231268, thirty-four further on. Values in a holder are therefore
     * neither a dense sequence nor derivable from a neighbour. Code must name each field it wants
     * rather than add an offset to another field.
     */
    public static int ic_53_logo = 2131231233;

    public static int ic_53_logo_white = 2131231234;

    public static int ic_baseline_clear_all_24 = 2131231268;

    public static int ic_baseline_search_24 = 2131231284;

    public static int ic_card_art_placeholder = 2131231294;

    /**
     * Closes the drawable holder. Only code inside DashboardResources could call this constructor,
     * and the shown code never does, so the class is used only through its static fields.
     */
    private drawable() {}
  }

  /**
   * This is the largest holder, spanning 2131296273 to 2131299631. Its names mix camelCase,
   * snake_case and an upper-case prefix, yet the values still rise strictly from top to bottom, so
   * no two id fields share a number. Because none of these fields is a constant variable in the
   * Java sense, writing case DashboardResources.id.webView: in a switch does not compile. Matching
   * an incoming int against them takes if/else chains with ==.
   */
  public static final class id {

    /**
     * FTDSDivider2 to FTDSDivider5 take four consecutive values, 2131296273 through 2131296276.
     * The very next field, accountBalanceDescriptionTextView, is 2131296344, sixty-eight further
     * on. Stepping from one divider to the next by adding 1 reaches these four, but one more step
     * gives 2131296277, which no field declares.
     */
    public static int FTDSDivider2 = 2131296273;

    public static int FTDSDivider3 = 2131296274;

    public static int FTDSDivider4 = 2131296275;

    public static int FTDSDivider5 = 2131296276;

    public static int accountBalanceDescriptionTextView = 2131296344;

    public static int accountBalanceTextView = 2131296345;

    public static int accountDetailFragment = 2131296346;

    public static int accountDetailsAvailableBalance = 2131296350;

    public static int accountDetailsAvailableBalanceLabel = 2131296351;

    public static int accountDetailsCardImage = 2131296352;

    public static int accountDetailsCardViewTitleTextView = 2131296354;

    public static int accountInfoHeader = 2131296357;

    public static int accountLayout = 2131296358;

    public static int accountNameTextView = 2131296360;

    public static int accountNicknameFragment = 2131296362;

    public static int accountNumberText = 2131296364;

    public static int accountRoutingFragment = 2131296368;

    public static int accountSummaryCreateGoalTextView = 2131296377;

    public static int accountSummaryFragment = 2131296378;

    public static int accountSummaryGoalsHeaderTextView = 2131296383;

    public static int accountSummaryRecyclerView = 2131296384;

    public static int accountUnavailableMessage = 2131296388;

    public static int account_name = 2131296390;

    public static int actionArrowImageView = 2131296400;

    public static int actionCard = 2131296402;

    public static int actionIcon = 2131296407;

    public static int actionLinearLayout = 2131296408;

    public static int actionText = 2131296413;

    /**
     * The fields whose names start with action_ form their own block, between actionText at
     * 2131296413 and actionsPopover at 2131296641. They are plain ints in the same holder as every
     * other id, so they can be compared with any id value using ==. Their values never coincide
     * with another field here, so such a comparison cannot match by accident.
     */
    public static int action_accountDetailsFragment_to_accountNicknameFragment = 2131296421;

    public static int action_accountSummaryFragment_to_accountDetailFragment = 2131296425;

    public static int action_accountSummaryFragment_to_routingDetailsFragment = 2131296426;

    public static int action_accounts_to_accountDetailFragment = 2131296429;

    public static int action_dashboardFragment_to_accountDetailFragment = 2131296463;

    public static int action_dashboardFragment_to_identityAlertFragment = 2131296466;

    public static int action_dashboardFragment_to_offerDetailsFragment = 2131296467;

    public static int action_launch_account_open = 2131296498;

    public static int action_offerDetailsFragment_to_disclosuresBottomSheet = 2131296552;

    public static int action_offerDetailsFragment_to_offerDetailsWebViewActivity = 2131296553;

    public static int action_transactionDetailFragment_to_transactionImageFragment = 2131296628;

    public static int actionsPopover = 2131296641;

    public static int advisorEmail = 2131296679;

    public static int advisorName = 2131296680;

    public static int advisorPhone = 2131296681;

    public static int advisorPosition = 2131296682;

    public static int alertView = 2131296695;

    public static int alertsContainer = 2131296704;

    public static int allTransactionsFragment = 2131296713;

    public static int anchorPosition = 2131296726;

    public static int appCompatImageView = 2131296745;

    public static int atmBranchLocate = 2131296769;

    public static int automatic_payments_action = 2131296781;

    public static int automatic_payments_action_label = 2131296782;

    public static int automatic_payments_action_value = 2131296783;

    public static int backBtn = 2131296788;

    public static int bankTransfer = 2131296795;

    public static int bannerAlertView = 2131296796;

    public static int btn_next = 2131296866;

    public static int buttonLayout = 2131296882;

    public static int buttonView = 2131296894;

    public static int cardBackground = 2131296930;

    public static int cardBalance = 2131296931;

    public static int cardContainer = 2131296933;

    public static int cardNo = 2131296939;

    public static int cardStatus = 2131296944;

    public static int cardView = 2131296950;

    public static int card_base_layout = 2131296955;

    /**
     * cardView (2131296950) and cardview (2131296969) differ only in letter case. Java treats
     * these as distinct identifiers, so they are two separate fields with two separate values, and
     * mistyping the case silently selects the other one.
     */
    public static int cardview = 2131296969;

    public static int checkDeposit = 2131297003;

    public static int close = 2131297030;

    public static int closeImageButton = 2131297033;

    public static int closeMenuGroup = 2131297034;

    public static int closeMenuItem = 2131297035;

    public static int contactLessImage = 2131297122;

    public static int content_message = 2131297143;

    public static int content_text = 2131297144;

    public static int creActionTextView = 2131297158;

    public static int creContentImageView = 2131297159;

    public static int crePrimaryTextView = 2131297160;

    public static int creSecondaryTextView = 2131297161;

    public static int createAccountRecyclerView = 2131297162;

    public static int creditBureauMonitoringActiveText = 2131297167;

    public static int creditBureauMonitoringTitle = 2131297168;

    public static int currentNicknameText = 2131297175;

    public static int dashboardFragment = 2131297200;

    public static int dashboardRecyclerView = 2131297201;

    /**
     * id.dashboard_navigation is 2131297202, while navigation.dashboard_navigation further down is
     * 2131755022, so the same simple name denotes two unrelated values and only the holder
     * qualifier decides which one is read. With static on-demand imports of both id and
     * navigation, an unqualified dashboard_navigation is an ambiguous reference and fails to
     * compile where it is used.
     */
    public static int dashboard_navigation = 2131297202;

    public static int defaultTextView = 2131297221;

    public static int demoSpinner = 2131297238;

    public static int description = 2131297248;

    public static int description_content = 2131297251;

    public static int description_header = 2131297252;

    public static int description_view = 2131297253;

    public static int details_comment_icon = 2131297266;

    public static int details_comment_text = 2131297267;

    public static int divider = 2131297297;

    public static int endIcon = 2131297393;

    public static int error_message = 2131297431;

    public static int fundAccount = 2131297638;

    public static int goToNewAccountsButton = 2131297676;

    public static int goalsRecyclerView = 2131297689;

    public static int greetingTextView = 2131297702;

    public static int greetingTimeTextView = 2131297703;

    public static int group = 2131297708;

    public static int guideline_end = 2131297731;

    public static int guideline_start = 2131297736;

    public static int header = 2131297739;

    public static int headerTextView = 2131297745;

    public static int header_title = 2131297748;

    public static int iconChevorn = 2131297765;

    public static int iconChevronAccountDetail = 2131297766;

    public static int id_alert_layout = 2131297775;

    public static int identityAlertButton = 2131297776;

    public static int identityAlertFragment = 2131297779;

    public static int image = 2131297793;

    public static int imgFlip = 2131297820;

    public static int imgSave = 2131297822;

    public static int infoButton = 2131297840;

    public static int itemPriceLabel = 2131297879;

    public static int itemStatusLabel = 2131297880;

    public static int itemText = 2131297881;

    public static int item_icon = 2131297884;

    public static int lastBilledAmountText = 2131297894;

    public static int lastBilledAmountTitle = 2131297895;

    public static int ledgerBalanceTextView = 2131297927;

    public static int leftIcon = 2131297930;

    public static int life_360_layout = 2131297938;

    public static int life_360_logo = 2131297939;

    public static int life_360_open_icon = 2131297940;

    public static int linearLayout = 2131297949;

    public static int listBullet = 2131297957;

    public static int listItemDivider = 2131297964;

    public static int listItemIconLeft = 2131297967;

    public static int listItemImageView = 2131297969;

    public static int listItemRecyclerView = 2131297974;

    public static int listItemRootView = 2131297975;

    public static int listSectionHeaderLabel = 2131297993;

    public static int loadMoreTransactionsButton = 2131297999;

    public static int lowerDrawer = 2131298034;

    public static int maintenanceBanner = 2131298170;

    public static int merchantAddressLabel = 2131298218;

    public static int merchantMapView = 2131298219;

    public static int merchantNameLabel = 2131298220;

    public static int mmaNicknameSpinner = 2131298375;

    public static int nestedQuickActionsRecyclerView = 2131298494;

    public static int nestedRecyclerView = 2131298495;

    public static int nextBillDateText = 2131298515;

    public static int nextBillDateTitle = 2131298516;

    /**
     * nextBtn (2131298517) and btn_next (2131296866) sit far apart because of how their names
     * sort, and their values differ. Passing one where the other was meant compiles without
     * complaint because both are int, so the choice between them has to be made by name.
     */
    public static int nextBtn = 2131298517;

    public static int nicknameInputEditText = 2131298518;

    public static int nicknameInputLayout = 2131298519;

    public static int nicknameNoticeText = 2131298520;

    public static int noticesDisclosuresButton = 2131298540;

    public static int offerDetailsFragment = 2131298551;

    public static int offerDetailsWebViewActivity = 2131298552;

    public static int offerDisclosuresBottomSheet = 2131298553;

    public static int openAccountIcon = 2131298559;

    public static int openAccountLabel = 2131298560;

    public static int open_account_layout = 2131298562;

    public static int overdraftBannerContainer = 2131298587;

    public static int paymentInlineMessage = 2131298653;

    public static int placeholderView = 2131298690;

    public static int primaryButton = 2131298736;

    public static int primaryLabel = 2131298737;

    public static int propertyNameTextView = 2131298764;

    public static int propertyValueTextView = 2131298765;

    public static int recyclerView = 2131298886;

    public static int removeButton = 2131298901;

    /**
     * rewardsConstraint through rewards_points_title_text occupy the unbroken run 2131298927 to
     * 2131298932, six values, although the spelling switches from camelCase to snake_case partway.
     * The run follows the names' sort order, where upper-case letters come before the underscore,
     * not any grouping by naming style.
     */
    public static int rewardsConstraint = 2131298927;

    public static int rewardsMaintenanceMessage = 2131298928;

    public static int rewardsPointsCard = 2131298929;

    public static int rewards_point_error_container = 2131298930;

    public static int rewards_points_title_label = 2131298931;

    public static int rewards_points_title_text = 2131298932;

    public static int rightIcon = 2131298935;

    public static int savAppCompatImageView = 2131298959;

    public static int saveImage = 2131298961;

    public static int searchInputEditText = 2131299004;

    public static int searchInputLayout = 2131299005;

    public static int secondaryButton = 2131299027;

    public static int secondaryLabel = 2131299028;

    public static int setUpAccount = 2131299059;

    public static int smartShieldBanner = 2131299088;

    public static int smartShieldBannerIcon = 2131299089;

    public static int smartShieldBannerNav = 2131299090;

    public static int smartShieldBannerType = 2131299091;

    public static int smart_shield_container_top = 2131299104;

    public static int smart_shield_icon = 2131299105;

    public static int smart_shield_layout = 2131299106;

    public static int smart_shield_nav = 2131299107;

    public static int smart_shield_subtitle = 2131299108;

    public static int smart_shield_title = 2131299109;

    public static int ssoWebViewFragment = 2131299148;

    public static int startIcon = 2131299154;

    public static int subAccounts = 2131299173;

    public static int subheader = 2131299176;

    public static int subtitle = 2131299200;

    public static int swipeRefresh = 2131299218;

    public static int tertiaryButton = 2131299256;

    /**
     * textView2, textView3 and textView8 are 2131299321, 2131299322 and 2131299323, so the digits
     * in the names do not track the values. textView2 plus 6 gives 2131299327, not textView8's
     * 2131299323, so a name suffix must never be turned into an offset.
     */
    public static int textView2 = 2131299321;

    public static int textView3 = 2131299322;

    public static int textView8 = 2131299323;

    public static int textViewImage = 2131299342;

    public static int text_points_value = 2131299388;

    public static int title = 2131299429;

    public static int total_points_label_textview = 2131299469;

    public static int transactionAccountTextView = 2131299472;

    public static int transactionAmountTextView = 2131299481;

    public static int transactionDescriptionTextView = 2131299483;

    public static int transactionDetailsFragment = 2131299484;

    public static int transactionHeaderTextView = 2131299485;

    public static int transactionLayout = 2131299487;

    public static int transactionPlaceholderLayout = 2131299501;

    public static int transaction_image = 2131299506;

    public static int transactionsHeaderTextView = 2131299510;

    public static int transactionsRecyclerView = 2131299511;

    public static int trustAndWillLayout = 2131299533;

    public static int trustWillSubtitle = 2131299534;

    public static int trustWillTitle = 2131299535;

    public static int verticalBarrier = 2131299592;

    public static int webView = 2131299631;

    /**
     * Closes the id holder. As with the others, its fields are static and become available once
     * the holder is initialized on first use, with no instance needed.
     */
    private id() {}
  }

  /**
   * Layout handles, all between 2131492914 and 2131493589. This range begins well above the
   * highest id value, 2131299631, so no layout handle equals any id handle. Mixing the two kinds
   * still compiles because both are plain int, so only the qualifier keeps a layout handle from
   * being supplied where an id is expected.
   */
  public static final class layout {

    /**
     * The bottom_sheet_ entries are not contiguous. From bottom_sheet_brokerage at 2131492915 to
     * bottom_sheet_last_login at 2131492919, three numbers are skipped. From
     * bottom_sheet_rewards_info at 2131492923 to bottom_sheet_trust at 2131492926, two more are
     * skipped. A range test over this prefix would accept values that no field names.
     */
    public static int bottom_sheet_access_360 = 2131492914;

    public static int bottom_sheet_brokerage = 2131492915;

    public static int bottom_sheet_last_login = 2131492919;

    public static int bottom_sheet_order_checks = 2131492920;

    public static int bottom_sheet_overdraft_banner = 2131492921;

    public static int bottom_sheet_rewards_info = 2131492923;

    public static int bottom_sheet_trust = 2131492926;

    public static int fragment_account_details = 2131492976;

    public static int fragment_account_fund = 2131492977;

    public static int fragment_account_summary = 2131492986;

    public static int fragment_all_transactions = 2131493001;

    /**
     * fragment_dashboard is 2131493028, while the similarly named id.dashboardFragment is
     * 2131297200. Related-looking names in different holders never share a value, so moving a
     * reference from one holder to the other changes the number that the caller receives.
     */
    public static int fragment_dashboard = 2131493028;

    public static int fragment_dashboard_transaction_details = 2131493029;

    public static int fragment_edit_account_nickname = 2131493039;

    public static int fragment_identity_alert = 2131493060;

    public static int fragment_mmt_checklist = 2131493114;

    public static int fragment_offer_details = 2131493117;

    public static int fragment_offer_disclosures_bottom_sheet = 2131493118;

    public static int fragment_routing_details = 2131493161;

    public static int item_account_details_action = 2131493256;

    public static int item_card_payment_details = 2131493258;

    public static int item_errorview_checklist = 2131493262;

    /**
     * item_topview_checklist through item_view_broadcast_banner form the run 2131493268 to
     * 2131493274, seven consecutive values. The entries around that run skip numbers, for example
     * item_errorview_checklist at 2131493262 just before it.
     */
    public static int item_topview_checklist = 2131493268;

    public static int item_view_account = 2131493269;

    public static int item_view_account_action = 2131493270;

    public static int item_view_account_details_card = 2131493271;

    public static int item_view_account_header = 2131493272;

    public static int item_view_account_summary_header = 2131493273;

    public static int item_view_broadcast_banner = 2131493274;

    public static int item_view_checklist = 2131493282;

    public static int item_view_checklist_header = 2131493283;

    public static int item_view_cre_general = 2131493284;

    public static int item_view_cre_urgent = 2131493285;

    public static int item_view_dashboard_list_placeholder = 2131493286;

    public static int item_view_dashboard_transaction = 2131493287;

    public static int item_view_details_advisor = 2131493288;

    public static int item_view_details_comment = 2131493289;

    public static int item_view_details_space = 2131493290;

    public static int item_view_empty = 2131493293;

    public static int item_view_fee_banner = 2131493294;

    public static int item_view_goals_recycler_view = 2131493295;

    public static int item_view_greeting = 2131493296;

    public static int item_view_group_header = 2131493297;

    public static int item_view_image = 2131493299;

    public static int item_view_more_transactions = 2131493335;

    public static int item_view_nested_recycler_view = 2131493336;

    public static int item_view_quick_actions_item = 2131493338;

    public static int item_view_quick_actions_recycler_view = 2131493339;

    public static int item_view_reward_points = 2131493340;

    public static int item_view_section_header = 2131493342;

    public static int item_view_services = 2131493343;

    public static int item_view_summary_list_header = 2131493346;

    public static int item_view_transaction_contact = 2131493347;

    public static int item_view_transaction_details = 2131493348;

    public static int item_view_transaction_header = 2131493349;

    public static int item_view_transaction_info = 2131493350;

    public static int item_view_transaction_loading = 2131493351;

    public static int lower_drawer_nickname_content = 2131493367;

    public static int offer_details_header_subheader = 2131493522;

    public static int offer_details_list_item = 2131493523;

    public static int transaction_imageview = 2131493582;

    public static int webview_layout = 2131493589;

    /**
     * Closes the layout holder. Like the other private constructors here, it exists only so the
     * holder cannot be instantiated from outside the outer class.
     */
    private layout() {}
  }

  /**
   * A single-entry holder whose only field is web_close_menu at 2131623955. As with the other
   * holders, that value is static, non-final state. An assignment to it from any code would be
   * seen by every later reader in the same class loader, because readers do not keep a compiled-in
   * copy.
   */
  public static final class menu {

    public static int web_close_menu = 2131623955;

    private menu() {}
  }

  /**
   * Holds one field whose simple name matches id.dashboard_navigation. The two values, 2131755022
   * here and 2131297202 in the id holder, differ by 457820, and the qualifier picks between them.
   */
  public static final class navigation {

    public static int dashboard_navigation = 2131755022;

    private navigation() {}
  }

  /**
   * One field, numberOfSubAccounts at 2131820554. In value it sits between navigation at
   * 2131755022 and the lowest string at 2131951664, which keeps the seven holders' ranges apart:
   * menu, navigation and plurals each hold exactly one number inside that gap.
   */
  public static final class plurals {

    public static int numberOfSubAccounts = 2131820554;

    private plurals() {}
  }

  /**
   * String handles, from 2131951664 to 2131955863, the highest range in the file. Even the top
   * value lies below Integer.MAX_VALUE, 2147483647, by 15527784, so every field in the document is
   * a positive int, and sorting or comparing them as signed ints keeps their listed order.
   */
  public static final class string {

    public static int access360_cid_tagging = 2131951664;

    public static int access360_popover_message = 2131951665;

    public static int access360_popover_title = 2131951666;

    public static int account_details_card_chevron_right = 2131951675;

    public static int account_details_payoff_comment = 2131951676;

    public static int account_details_title = 2131951677;

    public static int account_details_unavailable_message = 2131951678;

    public static int account_fund_footer = 2131951682;

    public static int account_fund_setup_later = 2131951683;

    public static int account_fund_title = 2131951684;

    public static int account_header = 2131951685;

    public static int account_info_missing = 2131951686;

    public static int account_info_missing_message = 2131951687;

    public static int account_information = 2131951688;

    public static int account_management = 2131951691;

    public static int account_number = 2131951692;

    public static int account_routing_title = 2131951694;

    public static int account_summary = 2131951698;

    public static int account_summary_automatic_payments = 2131951699;

    public static int account_summary_monthly_amount_due = 2131951700;

    public static int account_summary_payment_due = 2131951701;

    public static int activate_card = 2131951712;

    public static int activate_card_header = 2131951728;

    public static int activate_card_sub_content = 2131951737;

    public static int alert_message_checklist = 2131951871;

    public static int alert_title_checklist = 2131951972;

    public static int all_transactions = 2131951988;

    public static int atm_branch = 2131952036;

    public static int automatic_payments_manage = 2131952044;

    public static int automatic_payments_set_up = 2131952045;

    public static int automatic_payments_unavailable_message = 2131952046;

    public static int available = 2131952049;

    public static int available_balance = 2131952050;

    public static int available_cash = 2131952051;

    public static int bank_transfer = 2131952206;

    /**
     * bt_feature_flag_coming_soon_message through bt_feature_flag_error_olb_title are nine
     * consecutive values, 2131952326 to 2131952334. bank_transfer just before them is 2131952206,
     * 120 lower, and calendar_icon_content_description just after them is 2131952400, 66 higher.
     */
    public static int bt_feature_flag_coming_soon_message = 2131952326;

    public static int bt_feature_flag_coming_soon_title = 2131952327;

    public static int bt_feature_flag_error_contact_us_message_consumer = 2131952328;

    public static int bt_feature_flag_error_contact_us_title = 2131952329;

    public static int bt_feature_flag_error_got_it_button = 2131952330;

    public static int bt_feature_flag_error_maintenance_message_consumer = 2131952331;

    public static int bt_feature_flag_error_maintenance_title = 2131952332;

    public static int bt_feature_flag_error_olb_message = 2131952333;

    public static int bt_feature_flag_error_olb_title = 2131952334;

    public static int calendar_icon_content_description = 2131952400;

    public static int call_for_help_okay = 2131952421;

    public static int cancel = 2131952438;

    public static int card_status = 2131952509;

    public static int card_type = 2131952545;

    public static int category = 2131952553;

    public static int check_deposit = 2131952622;

    public static int check_your_status_and_see_tailored_recommendations = 2131952623;

    public static int checklist_feature_unavailable = 2131952628;

    public static int checklist_maintenance_message = 2131952629;

    public static int cheque_image_error_message = 2131952630;

    public static int cheque_image_error_title = 2131952631;

    public static int chevron_content_description = 2131952632;

    public static int close_button = 2131952642;

    public static int completed_title = 2131952691;

    public static int contact_support = 2131952773;

    public static int credit_bureau_monitoring = 2131952796;

    public static int current_balance = 2131952800;

    public static int dashboard_card_id_alert_subtitle = 2131952832;

    public static int dashboard_card_id_alert_title = 2131952833;

    public static int email = 2131952997;

    public static int empty_items_to_display = 2131953038;

    public static int error = 2131953168;

    public static int error_partner_sire_dialog_title = 2131953207;

    public static int error_partner_site_dialog_message = 2131953208;

    public static int error_partner_site_dialog_tag = 2131953209;

    public static int error_partner_site_negative_button = 2131953210;

    public static int error_partner_site_positive_button = 2131953211;

    public static int external_url_dialog_message = 2131953289;

    public static int external_url_dialog_negative_button = 2131953290;

    public static int external_url_dialog_positive_button = 2131953291;

    public static int external_url_dialog_title = 2131953292;

    public static int fifth_third_logo_content_description = 2131953328;

    public static int flip_back = 2131953355;

    public static int flip_front = 2131953356;

    public static int goal_card_target_amount = 2131953399;

    public static int id_alert_account_id_error_message = 2131953488;

    public static int id_alert_credit_bureau_message = 2131953489;

    public static int id_alert_details_header = 2131953490;

    public static int id_alert_title = 2131953493;

    public static int identity_alert_button_text = 2131953494;

    public static int identity_alert_feature_name = 2131953498;

    public static int image_not_found = 2131953501;

    public static int image_saved = 2131953504;

    public static int image_saved_failed = 2131953505;

    public static int important_numbers = 2131953517;

    public static int last_billed_amount = 2131953586;

    public static int last_login_information = 2131953587;

    public static int last_statement_begin_balance = 2131953592;

    public static int last_statement_begin_date = 2131953593;

    public static int last_statement_end_balance = 2131953594;

    public static int last_statement_end_date = 2131953595;

    public static int leaving_app_dialog_message = 2131953597;

    public static int leaving_app_dialog_tag = 2131953598;

    public static int leaving_app_dialog_title = 2131953599;

    public static int leaving_app_negative_button = 2131953600;

    public static int leaving_app_positive_button = 2131953601;

    public static int ledger_balance = 2131953602;

    public static int life_360 = 2131953623;

    public static int life_360_error = 2131953624;

    public static int life_360_maintenance_message = 2131953625;

    public static int life_360_success = 2131953626;

    public static int life_360_title = 2131953627;

    public static int log_out = 2131953661;

    public static int log_out_warning_message = 2131953662;

    public static int lost_stolen_header = 2131953696;

    public static int lost_stolen_sub_content = 2131953699;

    public static int manage_card_got_it_button_text = 2131954004;

    public static int manage_card_unavailable_body = 2131954005;

    public static int manage_card_unavailable_title = 2131954006;

    public static int manage_pin_header = 2131954032;

    public static int manage_pin_sub_content = 2131954033;

    public static int member_account_number = 2131954067;

    public static int merchant_contact_information = 2131954072;

    /**
     * The mma_ block spans 2131954226 to 2131954297 but has holes. For example, 2131954246 falls
     * between mma_current_purchase_rate at 2131954245 and mma_date_opened at 2131954247 and is
     * unassigned. A check that a value lies between the first and last mma_ entries therefore also
     * accepts numbers that no field names.
     */
    public static int mma_account_brokerage_unavailable_title = 2131954226;

    public static int mma_account_currently_unavailable = 2131954227;

    public static int mma_account_details_unavailable_body = 2131954228;

    public static int mma_account_details_unavailable_title = 2131954229;

    public static int mma_account_name = 2131954230;

    public static int mma_account_nickname_failed = 2131954231;

    public static int mma_account_nickname_info = 2131954232;

    public static int mma_account_nickname_updated = 2131954233;

    public static int mma_account_profile = 2131954234;

    public static int mma_action_currently_unavailable = 2131954235;

    public static int mma_available_credit = 2131954236;

    public static int mma_brokerage_account = 2131954237;

    public static int mma_brokerage_account_information = 2131954238;

    public static int mma_brokerage_cid_tagging = 2131954239;

    public static int mma_brokerage_sso_no_eligible_description = 2131954240;

    public static int mma_brokerage_sso_no_eligible_title = 2131954241;

    public static int mma_credit_limit = 2131954242;

    public static int mma_current_advance_rate = 2131954243;

    public static int mma_current_principal = 2131954244;

    public static int mma_current_purchase_rate = 2131954245;

    public static int mma_date_opened = 2131954247;

    public static int mma_enter_a_nickname = 2131954248;

    public static int mma_escrow = 2131954249;

    public static int mma_escrow_balance = 2131954250;

    public static int mma_expiration_date = 2131954251;

    public static int mma_general_savings = 2131954252;

    public static int mma_hardship_assistance_unavailable_title = 2131954253;

    public static int mma_interest_details = 2131954256;

    public static int mma_interest_paid_last_period = 2131954258;

    public static int mma_interest_paid_last_year = 2131954259;

    public static int mma_interest_paid_this_year = 2131954260;

    public static int mma_interest_rate = 2131954261;

    public static int mma_invalid_characters_used = 2131954262;

    public static int mma_invalid_nickname_length = 2131954263;

    public static int mma_invalid_nickname_min_length = 2131954264;

    public static int mma_last_activity_date = 2131954265;

    public static int mma_last_login = 2131954266;

    public static int mma_last_login_time = 2131954267;

    public static int mma_last_statement_balance = 2131954269;

    public static int mma_maturity_date = 2131954270;

    public static int mma_minimum_payment_due = 2131954271;

    public static int mma_next_automatic_payment_due = 2131954272;

    public static int mma_next_payment_amount = 2131954274;

    public static int mma_next_payment_details = 2131954275;

    public static int mma_open_amount = 2131954276;

    public static int mma_original_note = 2131954277;

    public static int mma_overdraft_banner_message = 2131954278;

    public static int mma_overdraft_banner_title = 2131954279;

    public static int mma_overdraft_sheet_message = 2131954280;

    public static int mma_portfolio_summary = 2131954283;

    public static int mma_principal_and_interest = 2131954285;

    public static int mma_property_address = 2131954286;

    public static int mma_redemption_amount = 2131954287;

    public static int mma_remove_nickname = 2131954288;

    public static int mma_renewal_date = 2131954289;

    public static int mma_save_changes = 2131954290;

    public static int mma_savings_goals_balances = 2131954291;

    public static int mma_savings_in_goals = 2131954292;

    public static int mma_sso_brokerage_title = 2131954293;

    public static int mma_term_in_months = 2131954294;

    public static int mma_trust_account = 2131954295;

    public static int mma_trust_account_information = 2131954296;

    public static int mma_trust_cid_tagging = 2131954297;

    public static int next_billing_date = 2131954419;

    public static int no_balance = 2131954421;

    public static int not_applicable = 2131954448;

    public static int notices_disclosures = 2131954452;

    public static int online_banking_link = 2131954463;

    public static int online_banking_text = 2131954464;

    public static int online_banking_url = 2131954465;

    public static int open_a_savings_account = 2131954472;

    public static int open_account_title = 2131954474;

    public static int order_checks_message = 2131954478;

    public static int order_checks_title = 2131954479;

    public static int other_information = 2131954481;

    public static int partial_empty_items_to_display = 2131954554;

    public static int pending_title = 2131954614;

    public static int pending_transaction_unavailable_message = 2131954615;

    public static int phone_number = 2131954639;

    public static int quick_actions = 2131954830;

    public static int registered_my_advance = 2131954994;

    public static int reward_point_title = 2131955052;

    public static int reward_points_card_title = 2131955053;

    public static int rewards_info_bottom_sheet_message = 2131955054;

    public static int rewards_info_content_description = 2131955055;

    public static int rewards_point_error_message = 2131955056;

    public static int rewards_point_message = 2131955057;

    public static int routing_number = 2131955058;

    public static int sample_rewards_value = 2131955065;

    public static int save_image = 2131955071;

    public static int savings_create_goal = 2131955085;

    public static int savings_goals = 2131955086;

    public static int scheduled_savings = 2131955109;

    public static int scheduled_savings_description = 2131955111;

    public static int setup_account_description = 2131955192;

    public static int setup_account_title = 2131955193;

    public static int setup_later = 2131955195;

    public static int setup_new_account = 2131955196;

    public static int smart_savings = 2131955219;

    public static int smart_savings_description = 2131955221;

    public static int smart_shield = 2131955225;

    public static int smart_shield_member = 2131955242;

    public static int smart_shield_mobile_version = 2131955243;

    public static int smart_shield_profile = 2131955247;

    public static int smart_shield_quiz = 2131955248;

    public static int spacer_view = 2131955258;

    public static int speed_bump_customize = 2131955259;

    public static int speed_bump_secure = 2131955260;

    public static int speed_bump_sync = 2131955261;

    public static int sso_id_alert_title = 2131955274;

    public static int sso_katabat_error = 2131955275;

    public static int sso_katabat_success = 2131955276;

    public static int sso_katabat_title = 2131955277;

    public static int sso_prompt_cancel = 2131955278;

    public static int sso_prompt_confirm_temp = 2131955279;

    public static int sso_prompt_message_temp = 2131955280;

    public static int sso_prompt_title = 2131955281;

    public static int storage_permission_declined = 2131955297;

    public static int tap_to_reveal = 2131955325;

    public static int todo = 2131955468;

    public static int todo_title = 2131955469;

    public static int total_points = 2131955490;

    public static int trans_desc_header = 2131955493;

    public static int transaction_card_number = 2131955512;

    public static int transaction_date = 2131955513;

    public static int transaction_details_title = 2131955538;

    public static int transaction_post_date = 2131955556;

    public static int transaction_transaction_type = 2131955557;

    public static int transactions = 2131955558;

    public static int transactions_placeholder_image_description = 2131955560;

    public static int transactions_type_to_search = 2131955561;

    public static int trust_will_speed_bump_body = 2131955581;

    public static int trust_will_speed_bump_button = 2131955582;

    public static int trust_will_speed_bump_title = 2131955583;

    public static int trust_will_subtitle = 2131955584;

    public static int trust_will_title = 2131955585;

    public static int trust_will_unavailable_body = 2131955586;

    public static int trust_will_unavailable_title = 2131955587;

    public static int upcoming_title = 2131955615;

    public static int view_360_finances = 2131955748;

    public static int view_account_and_routing_numbers_rates = 2131955749;

    public static int view_image = 2131955764;

    public static int view_more_transactions = 2131955765;

    public static int view_more_transactions_statements = 2131955766;

    public static int website = 2131955806;

    public static int webview_exit_cancel = 2131955807;

    public static int webview_exit_confirm = 2131955808;

    public static int webview_exit_msg = 2131955809;

    public static int webview_exit_title = 2131955810;

    public static int your_accounts = 2131955835;

    public static int your_services = 2131955836;

    public static int your_transactions = 2131955837;

    /**
     * The field named zero holds 2131955863, not 0. It is the largest value in the file, so its
     * name says nothing about its number, and it must not be used where a literal zero is meant.
     */
    public static int zero = 2131955863;

    /**
     * Closes the string holder, the last of the seven. Like the others it offers only static
     * fields and is never instantiated anywhere in the document.
     */
    private string() {}
  }
}
