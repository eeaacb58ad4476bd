/*
 * Declares a fixed table of named int values with no behaviour, split by kind into six nested
 * holder classes: id, string, menu, navigation, dimen and layout. Callers read a value by naming
 * the holder and the field, for example ResourceIds.string.account, and nothing here is called in
 * any order or holds state beyond the fields themselves. Each field is public, static and
 * non-final, so a value is read from the field each time it is used rather than being fixed into
 * the caller when it is compiled. In each holder, fields are listed in name order and their values
 * rise in that same order.
 */
package com.brarario.feature.gbs;

/**
 * Resource ids of the goals feature module.
 */
public final class ResourceIds {
    /**
     * The private constructor stops anyone from creating an instance, and the class is final so it
     * cannot be extended; the outer class only serves as a namespace for the nested holders.
     */
    private ResourceIds() {}

    /**
     * Holds the id values, which form the largest group in the file. Like the other holders it is
     * final with a private constructor, so its fields are only reached statically as
     * ResourceIds.id.name. Its values as listed here fall in a range that does not overlap the
     * values of any other holder, so an id value never equals a string, layout, menu, navigation
     * or dimen value from this table.
     */
    public static final class id {
        private id() {}

        /**
         * Names are sorted by plain character order, so the two names starting with capital
         * letters come before every lowercase name, and values rise with that order. A new entry
         * keeps this pattern only if it is placed at its sorted spot and given a value between its
         * neighbours. For example, this value is lower than FTDSDivider's, which is lower than
         * accountBalanceTextView's.
         */
        public static int AmountSavedLayout = 2131296258;
        /**
         * These fields are not final, so any code can assign a new value at run time and every
         * later reader sees it. For the same reason they are not constant expressions: javac does
         * not copy them into callers, and they cannot be used as case labels in a switch
         * statement, so callers compare them with if or else chains instead.
         */
        public static int FTDSDivider = 2131296272;
        public static int accountBalanceTextView = 2131296345;
        public static int accountDetails = 2131296348;
        public static int accountNameTextView = 2131296360;
        public static int accountRootView = 2131296367;
        public static int accountSection = 2131296370;
        public static int accountSummaryGoalCardSavedAmount = 2131296379;
        public static int accountSummaryGoalCardTargetAmount = 2131296380;
        public static int accountSummaryGoalCardTitle = 2131296381;
        public static int accountSummaryGoalTimeLeftTextView = 2131296382;
        public static int accountSummarySavingsGoalCardView = 2131296385;
        public static int accountThreshold = 2131296386;
        /**
         * An underscore sorts after every capital letter in character order, so account_radio_btn
         * comes after accountThreshold, and its value is higher to match.
         */
        public static int account_radio_btn = 2131296392;
        public static int account_radio_container = 2131296393;
        public static int actionBtn = 2131296401;
        /**
         * The names from here down to action_to_smartSavingsThresholdFragment share the action_
         * prefix and are sorted as a block, so their values are not grouped by any screen named
         * inside them. A name built as action_x_to_y is read as a single name; the x and y parts
         * carry no link in this code to any other field.
         */
        public static int action_accountSelectionFragment_to_goalCategoryListFragment = 2131296424;
        public static int action_goalDetailsFragment_to_goalEditFragment = 2131296490;
        public static int action_goalDetailsFragment_to_goalTransactionFragment = 2131296491;
        public static int action_goalNameFragment_to_goalSummaryFragment = 2131296492;
        public static int action_goalsTabEntryFragment_to_gbs_create_goals_graph = 2131296493;
        public static int action_goalsTabEntryFragment_to_gbs_goal_details_graph = 2131296494;
        public static int action_goalsTabEntryFragment_to_goalsTabRecyclerPickerFragment = 2131296495;
        public static int action_smartSavingsReviewFragment_to_smartSavingsCheckingFragment = 2131296601;
        public static int action_smartSavingsReviewFragment_to_smartSavingsLimitFragment = 2131296602;
        public static int action_smartSavingsReviewFragment_to_smartSavingsThresholdFragment = 2131296603;
        /**
         * action_to_ names come after the longer action_smartSavings names because character order
         * compares smart with to one letter at a time, and s comes before t.
         */
        public static int action_to_goalActionDeleteFragment = 2131296617;
        public static int action_to_goalNameFragment = 2131296618;
        public static int action_to_smartSavingsCheckingFragment = 2131296624;
        public static int action_to_smartSavingsLimitFragment = 2131296625;
        public static int action_to_smartSavingsReviewFragment = 2131296626;
        public static int action_to_smartSavingsThresholdFragment = 2131296627;
        public static int addMoneyToGoalBtn = 2131296653;
        public static int amountSection = 2131296721;
        /**
         * Many of the generic names here, such as container, icon, message, name, textView and
         * title, are single fields in this holder. Any two callers that ask for the same name get
         * the same value, so these values cannot tell apart two places that use the same name.
         */
        public static int appCompatImageView = 2131296745;
        public static int autoPilotMessageText = 2131296778;
        public static int cardContainer = 2131296933;
        public static int cardLeftIcon = 2131296936;
        public static int cardSummary = 2131296947;
        public static int cardViewLayout = 2131296952;
        public static int categorySection = 2131296979;
        public static int celebrationAnimView = 2131296986;
        public static int checkmark = 2131297014;
        public static int close_smart_savings = 2131297045;
        public static int confirmBottomSheetButton = 2131297090;
        public static int confirmButton = 2131297091;
        public static int connectedAccount = 2131297108;
        public static int container = 2131297135;
        public static int contentDescription = 2131297138;
        public static int createGoalBtn = 2131297164;
        public static int createNewGoalBtn = 2131297165;
        public static int dateSection = 2131297205;
        public static int date_section_title = 2131297207;
        public static int deleteButton = 2131297224;
        public static int dismissBtn = 2131297295;
        public static int edit_text_hint = 2131297367;
        public static int errorBanner = 2131297425;
        /**
         * The gbs_ names form a sorted block, and values rise through it. Three of these names,
         * gbs_goals_tab_navigation, gbs_root_goals_navigation and
         * gbs_root_smart_savings_navigation, also appear in the navigation holder with different
         * values. Callers must therefore always qualify the name with its holder, because a bare
         * name alone would be ambiguous.
         */
        public static int gbs_accountSelectionFragment = 2131297644;
        public static int gbs_create_goals_graph = 2131297645;
        public static int gbs_goalActionDeleteFragment = 2131297646;
        public static int gbs_goalCategoryListFragment = 2131297647;
        public static int gbs_goalDetailsFragment = 2131297648;
        public static int gbs_goalEditFragment = 2131297649;
        public static int gbs_goalNameFragment = 2131297650;
        public static int gbs_goalSummaryFragment = 2131297651;
        public static int gbs_goalTransactionFragment = 2131297652;
        public static int gbs_goal_details_graph = 2131297653;
        public static int gbs_goalsTabEntryFragment = 2131297654;
        public static int gbs_goalsTabRecyclerPickerFragment = 2131297655;
        /**
         * This id value differs from ResourceIds.navigation.gbs_goals_tab_navigation. Mixing up
         * the two holders gives a valid int that matches nothing in the other group, so the
         * mistake shows up only when the value is looked up, not when the code is compiled.
         */
        public static int gbs_goals_tab_navigation = 2131297656;
        /**
         * Same name as a field in the navigation holder but a different value; the holder prefix
         * is what selects the right one.
         */
        public static int gbs_root_goals_navigation = 2131297657;
        /**
         * Also shares its name with a navigation field, and the same rule about qualifying the
         * name with its holder applies here.
         */
        public static int gbs_root_smart_savings_navigation = 2131297658;
        public static int gbs_scheduledSavingsFragment = 2131297659;
        public static int gbs_scheduled_savings_graph = 2131297660;
        public static int gbs_smartSavingsCheckingFragment = 2131297661;
        public static int gbs_smartSavingsEntryFragment = 2131297662;
        public static int gbs_smartSavingsHostFragment = 2131297663;
        public static int gbs_smartSavingsLimitFragment = 2131297664;
        public static int gbs_smartSavingsReviewFragment = 2131297665;
        public static int gbs_smartSavingsThresholdFragment = 2131297666;
        public static int gbs_smart_savings_graph = 2131297667;
        public static int goalActionsGrid = 2131297677;
        public static int goalBalance = 2131297678;
        public static int goalCardRecycler = 2131297679;
        public static int goalDetailActivityCardView = 2131297680;
        public static int goalDetailsHeader = 2131297681;
        public static int goalImageTitleText = 2131297682;
        public static int goalNameText = 2131297683;
        public static int goalTransactionList = 2131297684;
        public static int goalTransactionsHeader = 2131297685;
        public static int goal_image = 2131297686;
        public static int goal_image_layout = 2131297687;
        public static int goalsTabHostFragment = 2131297690;
        public static int goals_icon = 2131297691;
        public static int goals_tab_nav_host = 2131297692;
        public static int goals_tab_recycler = 2131297693;
        /**
         * guideline10 comes before guideline2 because names are compared character by character,
         * and 1 sorts before 2. Its value is lower to match, so the numeric suffix in these names
         * does not follow the order of the values.
         */
        public static int guideline10 = 2131297718;
        public static int guideline2 = 2131297723;
        public static int guideline3 = 2131297724;
        public static int guideline4 = 2131297725;
        public static int guideline5 = 2131297726;
        public static int guideline6 = 2131297727;
        public static int guideline7 = 2131297728;
        public static int guideline8 = 2131297729;
        public static int guideline9 = 2131297730;
        public static int headerTextView = 2131297745;
        public static int helperText = 2131297750;
        public static int holdMoneyHelperText = 2131297755;
        public static int hyperLinkText = 2131297762;
        public static int icon = 2131297763;
        public static int iconAccountSelected = 2131297764;
        /**
         * The numbered icon_smart_ names sort after iconAccountSelected because the underscore
         * follows every capital letter, and their values rise from 1 to 3 in name order.
         */
        public static int icon_smart_1 = 2131297770;
        public static int icon_smart_2 = 2131297771;
        public static int icon_smart_3 = 2131297772;
        public static int illustrationImageView = 2131297792;
        public static int info2Text = 2131297839;
        public static int infoHolder = 2131297841;
        public static int infoIcon = 2131297842;
        public static int infoText = 2131297843;
        public static int infoTextOff = 2131297844;
        /**
         * info2Text, infoHolder and the other camel-case info names come before these underscore
         * names, since digits and capital letters both sort before the underscore. The suffixes 1,
         * 2 and 3 follow in rising value order.
         */
        public static int info_smart_1 = 2131297845;
        public static int info_smart_2 = 2131297846;
        public static int info_smart_3 = 2131297847;
        public static int introText = 2131297863;
        public static int itemLayout = 2131297878;
        public static int linearLayout = 2131297949;
        public static int linearLayoutCompat = 2131297951;
        public static int listItemIconLeft = 2131297967;
        public static int listItemIconRight = 2131297968;
        public static int listItemSubtitleText = 2131297979;
        public static int listItemTitleText = 2131297982;
        public static int loading_indicator = 2131298005;
        public static int lowerDrawer = 2131298034;
        public static int maintenanceBanner = 2131298170;
        public static int menu_item_exit = 2131298216;
        public static int message = 2131298221;
        /**
         * name and nameSection are separate fields with separate values. Because the holder is
         * sorted, the shorter name, which is a prefix of the longer one, comes first and gets the
         * lower value.
         */
        public static int name = 2131298482;
        public static int nameSection = 2131298483;
        public static int nevermindBtn = 2131298500;
        public static int overlay_image = 2131298598;
        public static int primaryButton = 2131298736;
        public static int progressIndicator = 2131298759;
        public static int radialProgressIndicator = 2131298776;
        public static int radioButtonCustomDate = 2131298779;
        public static int radioButtonSixMonths = 2131298787;
        public static int radioButtonTwelveMonths = 2131298788;
        public static int radio_btn_group = 2131298793;
        public static int readyToHelpCard = 2131298857;
        public static int recentTransactions = 2131298863;
        public static int recentTransactionsTextView = 2131298864;
        public static int recyclerView = 2131298886;
        public static int savingAutopilotCard = 2131298966;
        public static int savingMadeSimpleText = 2131298967;
        public static int savingTipCardTitle = 2131298968;
        public static int savingsStatement = 2131298970;
        public static int scheduledSavingsOffInfoBlock = 2131298988;
        public static int scheduledSavingsOnInfoBlock = 2131298989;
        public static int secondaryButton = 2131299027;
        public static int selectAccountText = 2131299036;
        public static int smartSavingsOff = 2131299086;
        public static int smartSavingsOnGroup = 2131299087;
        public static int smart_savings_nav_host = 2131299103;
        public static int sourceAccountItem = 2131299123;
        public static int startSavingsButton = 2131299155;
        public static int summaryEditCategoryTypes = 2131299204;
        public static int summaryEditGoalAmount = 2131299205;
        public static int summaryEditGoalAmountEdit = 2131299206;
        public static int summaryEditGoalDate = 2131299207;
        public static int summaryEditGoalDateEdit = 2131299208;
        public static int summaryEditGoalName = 2131299209;
        public static int summaryEditGoalNameEdit = 2131299210;
        public static int summary_text = 2131299211;
        public static int swipeRefresh = 2131299218;
        public static int switchSavings = 2131299221;
        public static int switchText = 2131299222;
        public static int targetAmount = 2131299243;
        public static int targetDate = 2131299244;
        public static int textInputGoalAmount = 2131299296;
        public static int textInputGoalAmountEdit = 2131299297;
        public static int textInputGoalName = 2131299298;
        public static int textInputGoalNameEdit = 2131299299;
        public static int textView = 2131299320;
        public static int textViewAvailable = 2131299326;
        public static int thresholdItem = 2131299423;
        public static int thresholdLimitTextInput = 2131299424;
        public static int thresholdLimitTextInputEdit = 2131299425;
        /**
         * title here is only an id value. The string holder has no field called title, but it has
         * many fields whose names start with title_, and those belong to a different holder with
         * values in a different range.
         */
        public static int title = 2131299429;
        public static int toggleLabel = 2131299437;
        public static int tooltip = 2131299443;
        public static int topInfoHolder = 2131299460;
        public static int totalSavings = 2131299465;
        public static int totalSavingsTextView = 2131299466;
        public static int totalWithdrawal = 2131299467;
        public static int totalWithdrawalTextView = 2131299468;
        public static int total_savings_balance = 2131299470;
        public static int transactionStatusImage = 2131299502;
        public static int transactionStatusLayout = 2131299504;
        public static int transactionStatusText = 2131299505;
        public static int transaction_progress = 2131299507;
        public static int viewAllTransactionsButton = 2131299609;
        /**
         * The weeklyLimit names go from the plain name to the longest one
         * (weeklyLimitTextInputEdit), with values rising by one at each step in this run.
         */
        public static int weeklyLimit = 2131299638;
        public static int weeklyLimitItem = 2131299639;
        public static int weeklyLimitTextInput = 2131299640;
        public static int weeklyLimitTextInputEdit = 2131299641;
        /**
         * Last and highest value in the id holder; an entry that sorts after welcomeTitle would
         * need a value above this one to keep the rising order.
         */
        public static int welcomeTitle = 2131299647;
    }

    /**
     * Holds the string values. As with the other holders, the class is final with a private
     * constructor and only static access is possible. Its range of values does not overlap the id,
     * menu, navigation, dimen or layout values listed in this table.
     */
    public static final class string {
        private string() {}

        /**
         * account is a prefix of account_selection_title, so it sorts first and has the lower
         * value. The same prefix rule explains add_money before add_money_to_goal.
         */
        public static int account = 2131951668;
        public static int account_selection_title = 2131951697;
        public static int action_delete_helper_text = 2131951709;
        public static int action_delete_hold_money = 2131951710;
        public static int add_money = 2131951757;
        public static int add_money_to_goal = 2131951758;
        public static int amount_details = 2131951996;
        public static int amount_saved_text = 2131952003;
        public static int available = 2131952049;
        public static int back_arrow_cd = 2131952054;
        public static int bottom_card_goal_creation_title = 2131952309;
        public static int bottom_card_message_goal_creation = 2131952310;
        public static int business = 2131952359;
        public static int button_start_savings_text = 2131952395;
        public static int car = 2131952457;
        public static int category_card_cd = 2131952554;
        public static int category_selection_title = 2131952555;
        public static int celebration_banner_image = 2131952606;
        /**
         * Fields are placed only by name, so names sharing a word such as characters_, common_ or
         * continue_ sit next to each other without any other grouping.
         */
        public static int characters_remaining_feedback = 2131952620;
        public static int common_name_amount_message = 2131952687;
        public static int continue_button = 2131952782;
        public static int create_goal_button_text = 2131952790;
        public static int create_goal_summery_title = 2131952791;
        public static int create_savings_goal_page_title = 2131952793;
        public static int create_savings_goal_title = 2131952794;
        public static int custom_date_subtext = 2131952812;
        public static int date_details = 2131952840;
        public static int debt = 2131952850;
        public static int delete_goal = 2131952880;
        public static int dismiss = 2131952918;
        public static int edit = 2131952953;
        public static int edit_goal = 2131952965;
        public static int edit_icon_goal_amount_cd = 2131952969;
        public static int edit_icon_goal_category_cd = 2131952970;
        public static int edit_icon_goal_name_cd = 2131952971;
        public static int edit_icon_goal_target_date_cd = 2131952972;
        public static int edit_icon_selected_account_cd = 2131952973;
        public static int emergency = 2131953035;
        public static int error_dialog_message_smart = 2131953178;
        public static int exceed_amount_message = 2131953219;
        public static int exceed_name_message = 2131953220;
        public static int exit_confirmation_message = 2131953223;
        public static int exit_confirmation_title = 2131953224;
        public static int exit_confirmation_title_smart = 2131953225;
        public static int exit_creation_confirmation_message_smart = 2131953226;
        public static int exit_icon_flow_cd = 2131953228;
        public static int exit_workflow_button = 2131953231;
        public static int exit_workflow_button_smart = 2131953232;
        public static int family = 2131953304;
        public static int feature_name_goals_tab = 2131953322;
        public static int financial_planning_hyper_link = 2131953339;
        public static int goal_amount_empty_helper_text = 2131953393;
        public static int goal_amount_range_feedback_text = 2131953394;
        public static int goal_amount_range_helper_text = 2131953395;
        public static int goal_card_cd = 2131953397;
        public static int goal_card_target = 2131953398;
        public static int goal_category_edit_radial_progress_cd = 2131953400;
        public static int goal_category_radial_progress_cd = 2131953401;
        /**
         * goal_cb_100 names come before goal_cb_25, goal_cb_50, goal_cb_75 and goal_cb_90 because
         * 1 sorts before 2 in character order. For that reason the numbers in these names do not
         * rise with the values; 100 gets the lowest values of the run. Within each number,
         * alt_btn, message and title follow in alphabetical order.
         */
        public static int goal_cb_100_alt_btn = 2131953402;
        public static int goal_cb_100_message = 2131953403;
        public static int goal_cb_100_title = 2131953404;
        public static int goal_cb_25_message = 2131953405;
        public static int goal_cb_25_title = 2131953406;
        public static int goal_cb_50_message = 2131953407;
        public static int goal_cb_50_title = 2131953408;
        public static int goal_cb_75_message = 2131953409;
        public static int goal_cb_75_title = 2131953410;
        public static int goal_cb_90_message = 2131953411;
        public static int goal_cb_90_title = 2131953412;
        public static int goal_delete_bottom_confirmation_text = 2131953413;
        public static int goal_delete_button = 2131953414;
        public static int goal_deleted_bottom_confirmation_title = 2131953415;
        public static int goal_details = 2131953416;
        public static int goal_images_in_maintenance_message = 2131953417;
        public static int goal_name_edit_box_cd = 2131953418;
        public static int goal_name_empty_helper_text = 2131953419;
        public static int goal_name_exceed_helper_text = 2131953420;
        public static int goal_photo_cd = 2131953421;
        public static int goal_photo_edit_overlay_cd = 2131953422;
        public static int goal_photo_field_title = 2131953423;
        public static int goal_selection_subtitle = 2131953424;
        public static int goal_summary_account_title = 2131953425;
        public static int goal_summary_amount_title = 2131953426;
        public static int goal_summary_category_title = 2131953427;
        public static int goal_summary_date_title = 2131953428;
        public static int goal_summary_name_title = 2131953429;
        public static int goal_tooltip_message = 2131953430;
        public static int goal_tooltip_title = 2131953431;
        public static int goal_transaction_subtitle = 2131953432;
        public static int goal_updated_toast = 2131953433;
        public static int goal_values_title = 2131953434;
        public static int got_it_button = 2131953441;
        public static int holidays = 2131953482;
        public static int home = 2131953483;
        public static int in_maintenance_toast = 2131953518;
        /**
         * The numbered info_smart_savings_ names rise by one from 1 to 3, the same way the
         * scheduled_info_ names further down do.
         */
        public static int info_smart_savings_1 = 2131953541;
        public static int info_smart_savings_2 = 2131953542;
        public static int info_smart_savings_3 = 2131953543;
        public static int intro_smart_savings = 2131953566;
        public static int loading = 2131953636;
        public static int menu_option_exit_cd = 2131954071;
        public static int minimum_account_balance_entry_field_cd = 2131954098;
        public static int missing_amount_message = 2131954208;
        public static int missing_entry_title = 2131954209;
        public static int missing_name_amount_message = 2131954210;
        public static int missing_name_message = 2131954211;
        public static int nevermind = 2131954414;
        public static int no_date_error_message = 2131954426;
        public static int no_goal_id_error = 2131954428;
        public static int no_goal_transactions = 2131954429;
        public static int page_title_account_minimum = 2131954506;
        public static int page_title_connected_account = 2131954508;
        public static int page_title_goal_delete = 2131954516;
        public static int page_title_goal_summary = 2131954517;
        public static int page_title_review = 2131954535;
        public static int page_title_scheduled_savings = 2131954542;
        public static int page_title_smart_savings = 2131954543;
        public static int page_title_weekly_limit = 2131954548;
        public static int photo_select_title_edit_goal = 2131954668;
        public static int recent_transactions = 2131954964;
        /**
         * This name is used exactly as written; a caller must spell it the same way, because a
         * different spelling would be a separate field or a compile error.
         */
        public static int reedy_to_help_icon_cd = 2131954985;
        public static int retirement = 2131955026;
        public static int review_helper_text = 2131955042;
        public static int save_changes_smart = 2131955070;
        public static int saving_changes = 2131955074;
        public static int saving_made_simple = 2131955077;
        public static int saving_made_simple_explanation = 2131955078;
        public static int saving_made_simple_icon_cd = 2131955079;
        public static int saving_tip_autopilot_card_title = 2131955080;
        public static int saving_tip_autopilot_explanation = 2131955081;
        public static int saving_tip_ready_to_help_card_title = 2131955082;
        public static int saving_tip_ready_to_help_explanation = 2131955083;
        public static int savings_autopilot_icon_cd = 2131955084;
        public static int savings_tab_title = 2131955087;
        public static int schedule_savings_button = 2131955094;
        public static int scheduled_info_1 = 2131955098;
        public static int scheduled_info_2 = 2131955099;
        public static int scheduled_info_3 = 2131955100;
        public static int scheduled_savings_bottom_info_off = 2131955110;
        public static int scheduled_savings_error_message = 2131955112;
        public static int scheduled_savings_info_bottom_on = 2131955113;
        public static int scheduled_savings_info_top_on = 2131955114;
        public static int scheduled_savings_top_info_off = 2131955115;
        public static int select_account_helper_text = 2131955136;
        public static int select_goal_title = 2131955144;
        public static int set_up_saving_strategy_btn_text = 2131955191;
        public static int smart_limit_amount_range_helper_text = 2131955218;
        public static int smart_savings_confirmation = 2131955220;
        public static int smart_savings_load_error = 2131955222;
        public static int smart_savings_review_confirm_button = 2131955223;
        public static int smart_savings_review_page_title = 2131955224;
        public static int success_text = 2131955312;
        public static int summary = 2131955314;
        public static int target_amount_edit_box_cd = 2131955326;
        public static int technology = 2131955328;
        /**
         * text_off sorts before text_on because f comes before n, so its value is one lower.
         */
        public static int text_off = 2131955348;
        public static int text_on = 2131955349;
        public static int threshold_helper_text = 2131955355;
        public static int threshold_limit_helper_text = 2131955356;
        public static int threshold_minmax_helper_text = 2131955357;
        public static int title_calendar_target_date = 2131955377;
        public static int title_card_summary = 2131955379;
        public static int title_connected_account = 2131955384;
        public static int title_custom_date = 2131955386;
        public static int title_goal_amount = 2131955403;
        public static int title_goal_category = 2131955404;
        public static int title_goal_date = 2131955405;
        public static int title_set_goal_name = 2131955445;
        public static int title_six_months = 2131955446;
        public static int title_target_date = 2131955451;
        public static int title_threshold_limit = 2131955452;
        public static int title_transfer_from = 2131955455;
        public static int title_twelve_months = 2131955458;
        public static int title_weekly_limit = 2131955462;
        public static int today = 2131955467;
        public static int tooltip_threshold_desc = 2131955482;
        public static int total_momentum_savings = 2131955489;
        public static int total_savings = 2131955491;
        public static int total_withdrawals = 2131955492;
        public static int transaction_loading_error = 2131955553;
        public static int transactions = 2131955558;
        public static int transactions_in_maintenance = 2131955559;
        public static int vacation = 2131955680;
        public static int value_error_title_smart = 2131955710;
        public static int view_activity = 2131955751;
        public static int view_activity_button = 2131955752;
        public static int view_all_transactions_button_text = 2131955759;
        public static int wedding = 2131955812;
        public static int weekly_limit_entry_field_cd = 2131955814;
        public static int weekly_limit_helper_text = 2131955815;
        public static int weekly_limit_info = 2131955816;
        public static int weekly_limit_info_text = 2131955817;
        public static int welcome_title_smart_savings = 2131955819;
        public static int withdraw_money = 2131955823;
        /**
         * Last and highest value in the string holder.
         */
        public static int yesterday = 2131955831;
    }

    /**
     * Holds a single value. Even with one field it follows the same pattern as the other holders:
     * final, a private constructor and only static access.
     */
    public static final class menu {
        private menu() {}

        /**
         * The only entry in menu; its value lies outside the ranges of the id, string, navigation,
         * dimen and layout holders.
         */
        public static int menu_exit_gbs = 2131623948;
    }

    /**
     * Holds seven values whose names all start with gbs_. Three of them reuse names from the id
     * holder but have unrelated values, so ResourceIds.navigation and ResourceIds.id must be
     * chosen on purpose.
     */
    public static final class navigation {
        private navigation() {}

        /**
         * gbs_create_navigation and gbs_details_navigation come first by character order, and the
         * seven values here rise by one at each step.
         */
        public static int gbs_create_navigation = 2131755026;
        public static int gbs_details_navigation = 2131755027;
        /**
         * Same name as ResourceIds.id.gbs_goals_tab_navigation but a different value; neither
         * field is derived from the other.
         */
        public static int gbs_goals_tab_navigation = 2131755028;
        public static int gbs_root_goals_navigation = 2131755029;
        public static int gbs_root_smart_savings_navigation = 2131755030;
        public static int gbs_scheduled_savings_navigation = 2131755031;
        public static int gbs_smart_savings_navigation = 2131755032;
    }

    /**
     * Holds five values in name order. Like the other holders they are plain ints, so nothing in
     * this table records a size or unit; only the int key is stored.
     */
    public static final class dimen {
        private dimen() {}

        /**
         * goal_image_size sorts before goals_tab_image_height because the underscore after goal
         * sorts before s.
         */
        public static int goal_image_size = 2131165791;
        public static int goals_tab_image_height = 2131165792;
        public static int item_goal_card_height = 2131165842;
        public static int ready_to_help_image_size_max = 2131166668;
        public static int scheduled_savings_max_image_size = 2131166675;
    }

    /**
     * Holds the layout values, sorted by name like the other holders. Their values form a range
     * apart from the id, string, menu, navigation and dimen values in this table.
     */
    public static final class layout {
        private layout() {}

        /**
         * The bottom_sheet_ names come first; bottom_sheet_celebration and
         * bottom_sheet_confirmation differ by one, and bottom_sheet_tooltip follows with a larger
         * gap.
         */
        public static int bottom_sheet_celebration = 2131492917;
        public static int bottom_sheet_confirmation = 2131492918;
        public static int bottom_sheet_tooltip = 2131492925;
        public static int fragment_goal_action_delete = 2131493052;
        public static int fragment_goal_details = 2131493053;
        public static int fragment_goal_edit = 2131493054;
        public static int fragment_goal_summary = 2131493055;
        public static int fragment_goal_values = 2131493056;
        public static int fragment_goals_tab_entry = 2131493057;
        public static int fragment_goals_tab_host = 2131493058;
        public static int fragment_goals_tab_recycler_picker = 2131493059;
        public static int fragment_scheduled_savings = 2131493162;
        public static int fragment_smart_savings_checking = 2131493171;
        public static int fragment_smart_savings_entry = 2131493172;
        public static int fragment_smart_savings_host = 2131493173;
        public static int fragment_smart_savings_limit = 2131493174;
        public static int fragment_smart_savings_review = 2131493175;
        public static int fragment_smart_savings_threshold = 2131493176;
        public static int goal_photo_with_edit_overlay = 2131493247;
        public static int goals_tab_bottom_layout = 2131493248;
        public static int goals_tab_has_goals_layout = 2131493249;
        public static int goals_tab_no_goals_layout = 2131493250;
        public static int item_account_radio_button = 2131493257;
        public static int item_card_ready_to_help = 2131493259;
        public static int item_card_savings_autopilot = 2131493260;
        /**
         * This name is used exactly as written, and its value sits in sorted order between
         * item_card_savings_autopilot and item_goal_card.
         */
        public static int item_category_gird_item = 2131493261;
        public static int item_goal_card = 2131493263;
        public static int item_view_checking_account_card = 2131493281;
        public static int item_view_header = 2131493298;
        public static int item_view_list_card = 2131493301;
        public static int item_view_savings_statement_card = 2131493341;
        public static int list_item_view = 2131493361;
        public static int maintenance_alert_layout = 2131493454;
        public static int recycler_with_title_layout = 2131493565;
        public static int scheduled_savings_info_off = 2131493568;
        public static int scheduled_savings_info_on = 2131493569;
        public static int smart_savings_info = 2131493573;
        public static int transaction_bottom_sheet_layout = 2131493581;
        /**
         * Last and highest value in the layout holder and the last field in the file; any entry
         * added after it should keep both the name order and the rising values.
         */
        public static int user_image_progress_radial = 2131493585;
    }
}
