/*
 * Holds named int values grouped by resource kind into twelve nested static classes, so a caller
 * writes MoveMoneyResources.id.buttonAdd or MoveMoneyResources.string.retry and gets a fixed
 * number instead of typing the literal. No logic runs here. The outer class and each nested class
 * have only a private constructor and static fields. The same name can appear in more than one
 * nested class with a different value, so the class a caller qualifies with decides which number
 * comes back. No nested class reads another, so they share no state and need no call order.
 */
package com.brarario.feature.movemoney;

/**
 * Serves only as a container. It declares no fields or methods of its own, and its nested classes
 * are static, so reaching MoveMoneyResources.id never needs an instance of this outer class. Being
 * final, it cannot be subclassed to add or hide constants.
 */
public final class MoveMoneyResources {
    /**
     * Because the constructor is private, code outside this class cannot write new
     * MoveMoneyResources(). Nothing in the class calls it either, so the shown code never makes an
     * instance.
     */
    private MoveMoneyResources() {}
    
    // drawable resources class
    public static final class drawable {
        /**
         * The private constructor keeps this class a pure holder of static fields, reached as
         * MoveMoneyResources.drawable.ic_close. Its values are listed in increasing order, from
         * 2131230974 for buttonbackground to 2131231403 for ic_text_snippet_black_24dp, with gaps
         * between neighbours.
         */
        private drawable() {}
        /**
         * Every field in the file is static but not final. Java therefore does not treat them as
         * constant expressions: a caller reads the field at run time instead of having the number
         * inlined, and the fields cannot be used as case labels in a switch, so branching on them
         * needs if/else comparisons. The literal 2131230974 is below Integer.MAX_VALUE
         * (2147483647), so it fits an int without a suffix. The largest literal in the file,
         * style.AppTheme at 2132017166, fits as well.
         */
        public static int buttonbackground=2131230974;
        public static int ic_back_arrow=2131231255;
        /**
         * ic_baseline_add_24 (2131231257) and ic_baseline_add_circle_24 (2131231258) differ only
         * by a suffix in the name. Swapping them still compiles and yields a valid-looking int, so
         * the compiler will not catch a mix-up between such near-identical names.
         */
        public static int ic_baseline_add_24=2131231257;
        public static int ic_baseline_add_circle_24=2131231258;
        public static int ic_baseline_cached_24=2131231261;
        public static int ic_baseline_calendar_today_24=2131231262;
        public static int ic_baseline_cancel_24=2131231263;
        public static int ic_baseline_check_circle_24=2131231265;
        public static int ic_baseline_chevron_right_24=2131231266;
        public static int ic_baseline_edit=2131231270;
        public static int ic_baseline_flag_24=2131231272;
        public static int ic_baseline_help_24=2131231274;
        /**
         * ic_baseline_help_outline and ic_baseline_help_outline_blue are separate fields with
         * adjacent values (2131231275 and 2131231276). Reading one never gives the other.
         */
        public static int ic_baseline_help_outline=2131231275;
        public static int ic_baseline_help_outline_blue=2131231276;
        public static int ic_baseline_home_24=2131231277;
        /**
         * ic_baseline_info_24 (2131231278) and ic_outline_info_24, further down at 2131231373,
         * share the info part of their names but are unrelated fields with different values.
         */
        public static int ic_baseline_info_24=2131231278;
        public static int ic_baseline_search_24=2131231284;
        public static int ic_close=2131231309;
        public static int ic_credit_card_black_24dp=2131231315;
        public static int ic_local_atm_black_24dp=2131231358;
        public static int ic_new_releases_black_24dp=2131231371;
        public static int ic_outline_add_location_alt_24=2131231372;
        public static int ic_outline_info_24=2131231373;
        public static int ic_phone_iphone_black_24dp=2131231382;
        public static int ic_sync_alt_black_24dp=2131231402;
        public static int ic_text_snippet_black_24dp=2131231403;
    }
    
    // id resources class
    public static final class id {
        /**
         * The private constructor keeps this largest class a static-only holder. Reading any of
         * its fields starts initialization of this nested class alone. Java initializes a class on
         * first use of a non-constant static field, and that does not initialize the outer class
         * or siblings such as string, which start only when their own fields are first read.
         */
        private id() {}
        /**
         * Names that start with an upper-case letter sit beside lower-case ones, and Java
         * identifiers are case-sensitive. InterestRate (2131296278) and interest_rate (2131297860,
         * later in this class) are therefore two distinct fields with different values.
         */
        public static int ExternalAccountsDescription=2131296269;
        public static int InterestRate=2131296278;
        public static int ManageExternalAccounts=2131296280;
        public static int ManagePayees=2131296281;
        public static int ManagePayeesDivider=2131296282;
        public static int PayeesDescription=2131296284;
        public static int TransferAmount=2131296296;
        public static int TransferDate=2131296297;
        public static int TransferFrom=2131296298;
        public static int TransferMemo=2131296299;
        public static int TransferTo=2131296300;
        /**
         * accountName (2131296359) and accountNameTextView (2131296360) are separate entries, as
         * are accountNumber and accountNumberTextView. A caller must use the exact full name to
         * get the intended value.
         */
        public static int accountAddress=2131296342;
        public static int accountBalanceTextView=2131296345;
        public static int accountDetailHeaderCard=2131296347;
        public static int accountName=2131296359;
        public static int accountNameTextView=2131296360;
        public static int accountNickname=2131296361;
        public static int accountNumber=2131296363;
        public static int accountNumberTextView=2131296365;
        public static int accountRootView=2131296367;
        public static int accountScrollView=2131296369;
        public static int accountStatus=2131296376;
        public static int accountType=2131296387;
        /**
         * The action-prefixed run holds distinct values, from 2131296403 for actionCardlessATM to
         * 2131296416 for actionViewActivity. Each name maps to its own number, so no two of them
         * can stand in for each other.
         */
        public static int actionCardlessATM=2131296403;
        public static int actionDirectDeposit=2131296404;
        public static int actionManageAccounts=2131296409;
        public static int actionPayAndManageBills=2131296410;
        public static int actionSendMoneyWithZelle=2131296412;
        public static int actionTransferMoney=2131296414;
        public static int actionViewActivity=2131296416;
        public static int activityGroup=2131296647;
        public static int addExternalLoadingSpinner=2131296652;
        public static int alertExternalAccountPartialFail=2131296688;
        public static int alertRecurringPayment=2131296690;
        public static int alertView=2131296695;
        public static int alert_ap_feature_message=2131296696;
        public static int alertsContainer=2131296704;
        public static int amountLowerDrawer=2131296720;
        public static int amountTextField=2131296722;
        public static int amount_details=2131296725;
        public static int autoBillPayerSwitch=2131296773;
        public static int automatic_payment_toggle=2131296780;
        public static int available_credit=2131296786;
        public static int bankName=2131296794;
        public static int bodyDeleteAccount=2131296812;
        public static int brokerageAccountErrorAlert=2131296834;
        public static int brokerageButton=2131296835;
        public static int brokerageInstitutionTextView=2131296836;
        public static int brokerageLoadingSpinner=2131296837;
        public static int brokerageNumberMessageTextView=2131296838;
        public static int brokerageRecyclerView=2131296839;
        public static int brokerageScrollView=2131296840;
        public static int brokerageVerifySpinner=2131296841;
        /**
         * The button-prefixed names form a run from buttonAdd (2131296874) to buttonViewAll
         * (2131296895). Near-identical entries such as buttonDelete and buttonDeletePrimary, or
         * buttonVerify, buttonVerifyNow and buttonVerifyWithTrialDeposits, each carry their own
         * value.
         */
        public static int buttonAdd=2131296874;
        public static int buttonAddPayee=2131296875;
        public static int buttonCancel=2131296876;
        public static int buttonDelete=2131296878;
        public static int buttonDeletePrimary=2131296879;
        public static int buttonEdit=2131296880;
        public static int buttonFromAccount=2131296881;
        public static int buttonReturnToDashboard=2131296885;
        public static int buttonSaveChanges=2131296886;
        public static int buttonToAccount=2131296890;
        public static int buttonVerify=2131296891;
        public static int buttonVerifyNow=2131296892;
        public static int buttonVerifyWithTrialDeposits=2131296893;
        public static int buttonViewAll=2131296895;
        /**
         * button_bottom_drawer_ok and button_bottom_drawer_success use underscores, unlike the
         * camel-case button names just above. They are separate fields, so the spelling style must
         * match exactly for a reference to compile.
         */
        public static int button_bottom_drawer_ok=2131296899;
        public static int button_bottom_drawer_success=2131296900;
        public static int cancelAddressConfirmation=2131296918;
        /**
         * cancelButton (2131296920) and buttonCancel (2131296876) use the same two words in
         * opposite order. They are different fields with different values, so word order matters
         * when referencing them.
         */
        public static int cancelButton=2131296920;
        public static int cancelTransfer=2131296925;
        public static int cardCancelAndSetUpAutomaticPayments=2131296932;
        public static int cardTransfer=2131296948;
        public static int cardView=2131296950;
        public static int cardViewActivity=2131296951;
        public static int cardViewNextTransactionInstance=2131296953;
        public static int cardViewViewSeries=2131296954;
        public static int cashAdvanceCutoffBody=2131296978;
        /**
         * checkingButton, brokerageButton, savingsButton, moneyMarketCheckingButton and
         * moneyMarketSavingsButton are five independent entries spread through this class. Each
         * has its own number, and none is derived from another.
         */
        public static int checkingButton=2131297011;
        public static int checkingNumber=2131297012;
        public static int checkingNumberMessageTextView=2131297013;
        public static int clearPayeeSearchText=2131297025;
        public static int close_add_payee_navigation=2131297038;
        public static int close_mm_navigation=2131297044;
        public static int close_view_activity_navigation=2131297047;
        public static int confirmCancelTransactionText=2131297092;
        public static int confirmDeleteAccount=2131297093;
        public static int confirmDeleteButton=2131297094;
        public static int constraintLayout2=2131297112;
        public static int currentAddress=2131297173;
        public static int customPayeeCard=2131297183;
        public static int customPayeeHeader=2131297184;
        public static int customPayeeLayout=2131297185;
        public static int cutoffTimes=2131297187;
        /**
         * The daily-prefixed entries here and the monthly-prefixed entries later follow parallel
         * naming: ExpressLinearLayout, ExpressTextView, RemainingExpressLinearLayout,
         * RemainingExpressTextView, RemainingStandardTextView and StandardTextView. Every one of
         * the twelve has a separate value. dailyExpressTextView is 2131297190, while
         * monthlyExpressTextView is 2131298427.
         */
        public static int dailyExpressLinearLayout=2131297189;
        public static int dailyExpressTextView=2131297190;
        public static int dailyRemainingExpressLinearLayout=2131297191;
        public static int dailyRemainingExpressTextView=2131297192;
        public static int dailyRemainingStandardTextView=2131297193;
        public static int dailyStandardTextView=2131297194;
        public static int dashboardBanner=2131297199;
        public static int deleteAccount=2131297223;
        public static int deletePayeeSpinner=2131297225;
        public static int deliveryLowerDrawer=2131297229;
        public static int delivery_method=2131297235;
        public static int descriptionTextView=2131297250;
        public static int destinationGoalTargetAmount=2131297259;
        public static int disclaimerBody=2131297292;
        public static int disclaimerTitle=2131297293;
        public static int dividerCurrentBalance=2131297299;
        public static int dividerLastStatementBalance=2131297301;
        public static int dividerMinimumPayment=2131297302;
        public static int dividerRegularPayment=2131297303;
        public static int dropdownState=2131297327;
        public static int editPayee=2131297339;
        /**
         * The editText-prefixed names here pair by suffix with textInput-prefixed names further
         * down, for example editTextCity at 2131297350 and textInputCity at 2131299284. The two
         * halves of a pair are distinct fields, so using one in place of the other yields a
         * different number.
         */
        public static int editTextAccountNickname=2131297342;
        public static int editTextAccountNumber=2131297343;
        public static int editTextAptSuite=2131297346;
        public static int editTextBrokerageNumber=2131297347;
        public static int editTextCheckingNumber=2131297349;
        public static int editTextCity=2131297350;
        public static int editTextConfirmAccountNumber=2131297351;
        public static int editTextConfirmBrokerageNumber=2131297352;
        public static int editTextConfirmCheckingNumber=2131297353;
        public static int editTextNicknameForEdit=2131297354;
        public static int editTextPayeeName=2131297355;
        public static int editTextRoutingNumber=2131297356;
        public static int editTextStreetAddress=2131297357;
        /**
         * editTextTrialDeposit1 and editTextTrialDeposit2 are adjacent values (2131297358 and
         * 2131297359). The later trialDeposit1 and trialDeposit2 are a separate pair with their
         * own numbers.
         */
        public static int editTextTrialDeposit1=2131297358;
        public static int editTextTrialDeposit2=2131297359;
        public static int editTextVerificationZipCode=2131297360;
        public static int editTextZipCode=2131297361;
        public static int editTransfer=2131297362;
        public static int edit_series_template_or_instance_alert=2131297366;
        public static int endDateGroup=2131297391;
        public static int endDateLowerDrawer=2131297392;
        public static int equityLineDrawCutoffBody=2131297423;
        public static int expressSpeedCutoffBody=2131297451;
        public static int externalAccountEditAlert=2131297453;
        public static int externalAccountErrorAlert=2131297454;
        public static int externalAccountsAlertBanner=2131297455;
        public static int externalAccountsInlineWarning=2131297456;
        public static int externalTransferNotation=2131297457;
        public static int flexboxAccountActions=2131297502;
        /**
         * These fragment-prefixed ids are not the layout entries with similar names.
         * id.fragment_payees is 2131297518, while layout.fragment_mm_payees is 2131493101, so the
         * nested class in the reference decides the value.
         */
        public static int fragment_activity_details=2131297515;
        public static int fragment_manage_external_accounts=2131297517;
        public static int fragment_payees=2131297518;
        public static int fragment_transfer_settings=2131297519;
        /**
         * id.frequency (2131297522) and string.frequency (2131953367) share a name in different
         * nested classes. An unqualified frequency would not say which is meant, so callers
         * qualify it with the class.
         */
        public static int frequency=2131297522;
        public static int frequencyLowerDrawer=2131297523;
        public static int goalsImageView=2131297688;
        public static int groupBothVerificationOptionsAvailable=2131297709;
        public static int groupInstantVerify=2131297710;
        public static int groupTrialDeposits=2131297711;
        public static int headerDeleteAccount=2131297741;
        public static int headerInformation=2131297742;
        public static int headerTextView=2131297745;
        public static int headerView=2131297747;
        public static int iconAccountSelected=2131297764;
        public static int imageInfoIcon=2131297798;
        public static int imageInfoIconVerificationFailed=2131297799;
        public static int imageViewDashboardActionIcon=2131297802;
        public static int inlineMessageIcon=2131297853;
        public static int inline_warning_message=2131297854;
        /**
         * interest_rate here differs from InterestRate earlier in this class and from
         * string.interest_rate (2131953562). Three fields share this wording under two spellings
         * and two classes.
         */
        public static int interest_rate=2131297860;
        public static int itemViewDeliveryMethod=2131297883;
        /**
         * item_view_frequency_select (2131297886) is an id entry and is not
         * layout.item_view_mm_frequency_select (2131493323). The names differ by the mm segment as
         * well as by class.
         */
        public static int item_view_frequency_select=2131297886;
        public static int labelSubDetailsText=2131297890;
        public static int layoutACHDisclaimer=2131297897;
        public static int layoutAccountVerificationFailed=2131297898;
        public static int layoutAdditionalPrincipal=2131297899;
        public static int layoutAddressAutoFilled=2131297900;
        public static int layoutBrokerageAccount=2131297901;
        public static int layoutCheckingAccount=2131297904;
        public static int layoutDeletePayeeSpinner=2131297905;
        public static int layoutGoalReallocationWarning=2131297906;
        public static int layoutHowManyTransactions=2131297907;
        public static int layoutLoadingIndicator=2131297908;
        public static int layoutMaxAccountsDisclaimer=2131297909;
        public static int layoutPayeeAddress=2131297910;
        public static int layoutPaymentDetails=2131297911;
        public static int layoutPaymentDisclaimer=2131297912;
        public static int layoutPendingAccountVerification=2131297913;
        public static int layoutProperties=2131297914;
        public static int layoutScheduledPayments=2131297915;
        public static int layoutSetRecurringSeries=2131297916;
        public static int layoutSubDetailsText=2131297917;
        public static int layoutTextFieldOtherAmount=2131297918;
        public static int layoutTransactionDetail=2131297919;
        public static int layout_automatic_payments_detail_alert=2131297920;
        /**
         * linearLayout (2131297949) and linearLayout2 (2131297950) are independent fields. The
         * trailing digit is part of the name and carries no relation between the values.
         */
        public static int linearLayout=2131297949;
        public static int linearLayout2=2131297950;
        public static int linearLayoutHeader=2131297952;
        public static int listItemDivider=2131297964;
        public static int listItemIconLeft=2131297967;
        public static int listItemIconRight=2131297968;
        /**
         * listItemPrimaryLabel and listItemPrimaryLabel2 are distinct entries (2131297972 and
         * 2131297973), like the other listItem-prefixed names around them.
         */
        public static int listItemPrimaryLabel=2131297972;
        public static int listItemPrimaryLabel2=2131297973;
        public static int listItemRootView=2131297975;
        public static int listItemSecondaryLabel=2131297976;
        public static int listItemStatusLabel=2131297978;
        public static int loadingIndicatorSpinner=2131298002;
        public static int longCutoffMessage=2131298031;
        public static int lowerDrawerBrokerageModify=2131298035;
        public static int lowerDrawerPayeeModify=2131298036;
        public static int mailPaymentBody=2131298161;
        public static int makeAPayment=2131298173;
        public static int manageExternalAccountsLoadingSpinner=2131298177;
        public static int memoTextField=2131298215;
        /**
         * This run of fifty names, all shaped as mmAction_ followed by two names joined by _to_,
         * has values that rise by one from 2131298268 to 2131298317. Each reference must match the
         * declared spelling exactly, including case and every underscore, since Java resolves
         * fields by exact name.
         */
        public static int mmAction_destinationAccountFragment_to_externalAccountVerifyNavigation=2131298268;
        public static int mmAction_destinationAccountFragment_to_settingsNavigation=2131298269;
        public static int mmAction_externalAccountBrokerageModifyFragment_to_externalAccountReviewFragment=2131298270;
        public static int mmAction_externalAccountBrokerageTypeFragment_to_externalAccountBrokerageModifyFragment=2131298271;
        public static int mmAction_externalAccountEditFragment_to_externalAccountDeleteFragment=2131298272;
        public static int mmAction_externalAccountTypeFragment_to_externalAccountBrokerageTypeFragment=2131298273;
        public static int mmAction_externalAccountTypeFragment_to_externalAccountModifyFragment=2131298274;
        public static int mmAction_fragment_payee_search_to_payeeModifyFragment=2131298275;
        public static int mmAction_manageExternalAccountDetailsFragment_to_externalAccountDeleteFragment=2131298276;
        public static int mmAction_manageExternalAccountDetailsFragment_to_externalAccountEditFragment=2131298277;
        public static int mmAction_manageExternalAccountDetailsFragment_to_externalAccountVerifyNavigation=2131298278;
        public static int mmAction_manageExternalAccountDetailsFragment_to_viewAllActivityNavigation=2131298279;
        public static int mmAction_manageExternalAccountsFragment_to_manageExternalAccountDetailsFragment=2131298280;
        public static int mmAction_manageExternalAccountsNavigation_to_addExternalAccountNavigation=2131298281;
        public static int mmAction_manageSelectItemFragment_to_manageExternalAccountsNavigation=2131298282;
        public static int mmAction_manageSelectItemFragment_to_payeesNavigation=2131298283;
        /**
         * mmAction_myAdvanceAmount_to_transactionReview is the only name in this run whose parts
         * do not end in Fragment, Navigation or another suffix. It is still an ordinary int field
         * like its neighbours.
         */
        public static int mmAction_myAdvanceAmount_to_transactionReview=2131298284;
        public static int mmAction_payeeDetailsFragment_to_payeeModifyFragment=2131298285;
        public static int mmAction_payeeModifyFragment_to_confirmAddressFragment=2131298286;
        public static int mmAction_payeesFragment_to_payeeDetailsFragment=2131298287;
        public static int mmAction_payeesFragment_to_payeesSearchFragment=2131298288;
        public static int mmAction_paymentAmountFragment_to_equityDisclaimerFragment=2131298289;
        public static int mmAction_paymentAmountFragment_to_installmentDisclaimerFragment=2131298290;
        public static int mmAction_paymentAmountFragment_to_mortgageDisclaimerFragment=2131298291;
        public static int mmAction_reviewFragment_to_cashAdvanceCutoffDisclaimerFragment=2131298292;
        public static int mmAction_reviewFragment_to_equityLineDrawCutoffDisclaimerFragment=2131298293;
        public static int mmAction_reviewFragment_to_externalTransferCutoffDisclaimerFragment=2131298294;
        public static int mmAction_reviewFragment_to_internalAutomaticOneTimeCutoffDisclaimerFragment=2131298295;
        public static int mmAction_reviewFragment_to_internalTransferCutoffDisclaimerFragment=2131298296;
        public static int mmAction_settingsFragment_to_cashAdvanceCutoffDisclaimerFragment=2131298297;
        public static int mmAction_settingsFragment_to_deliveryMethodFragment=2131298298;
        public static int mmAction_settingsFragment_to_endDateFragment=2131298299;
        public static int mmAction_settingsFragment_to_equityLineDrawCutoffDisclaimerFragment=2131298300;
        public static int mmAction_settingsFragment_to_externalTransferCutoffDisclaimerFragment=2131298301;
        public static int mmAction_settingsFragment_to_frequencySelectFragment=2131298302;
        public static int mmAction_settingsFragment_to_internalAutomaticOneTimeCutoffDisclaimerFragment=2131298303;
        public static int mmAction_settingsFragment_to_internalTransferCutoffDisclaimerFragment=2131298304;
        public static int mmAction_settingsFragment_to_paymentAmountFragment=2131298305;
        public static int mmAction_settingsFragment_to_reviewFragment=2131298306;
        public static int mmAction_sourceAccountFragment_to_destinationAccountFragment=2131298307;
        public static int mmAction_sourceAccountFragment_to_verifyExternalAccountNavigation=2131298308;
        public static int mmAction_transactionDetailsFragment_to_transferSettingsNavigation=2131298309;
        public static int mmAction_transferDestinationAccountFragment_to_addExternalAccountNavigation=2131298310;
        public static int mmAction_transferDestinationAccountFragment_to_payeeSearchNavigation=2131298311;
        public static int mmAction_transferDestinationAccountFragment_to_transferSourceAccountFragment=2131298312;
        public static int mmAction_transferSourceAccountFragment_to_addExternalAccountNavigation=2131298313;
        public static int mmAction_transferSourceAccountFragment_to_transferSettingsFragment=2131298314;
        public static int mmAction_verifyAccountIntermediaryFragment_to_externalAccountVerifyFragment=2131298315;
        public static int mmAction_verifyAccountIntermediaryFragment_to_verifyTrialDepositFragment=2131298316;
        public static int mmAction_viewAllActivityFragment_to_transactionDetailsNavigatioon=2131298317;
        /**
         * The mm-prefixed names ending in Fragment run from 2131298318 to 2131298357, one per
         * line. They are separate from the mmAction_ entries above even where a fragment name
         * appears inside an action name.
         */
        public static int mmCashAdvanceCutoffDisclaimerFragment=2131298318;
        public static int mmConfirmAddressFragment=2131298319;
        public static int mmDashboardFragment=2131298320;
        public static int mmDeliveryMethodFragment=2131298321;
        public static int mmEndDateFragment=2131298322;
        public static int mmEquityDisclaimerFragment=2131298323;
        public static int mmEquityLineDrawCutoffDisclaimerFragment=2131298324;
        /**
         * mmExitFlow sits among the Fragment-suffixed names but has no such suffix. It holds its
         * own value, 2131298325.
         */
        public static int mmExitFlow=2131298325;
        public static int mmExternalAccountBrokerageModifyFragment=2131298326;
        public static int mmExternalAccountBrokerageTypeFragment=2131298327;
        public static int mmExternalAccountDeleteFragment=2131298328;
        public static int mmExternalAccountEditFragment=2131298329;
        public static int mmExternalAccountModifyFragment=2131298330;
        public static int mmExternalAccountReviewFragment=2131298331;
        public static int mmExternalAccountTypeFragment=2131298332;
        public static int mmExternalAccountVerifyFragment=2131298333;
        public static int mmExternalTransferCutoffDisclaimerFragment=2131298334;
        public static int mmFrequencySelectFragment=2131298335;
        public static int mmHostFragment=2131298336;
        public static int mmInstallmentDisclaimerFragment=2131298337;
        public static int mmInternalTransferCutoffDisclaimerFragment=2131298338;
        public static int mmManageExternalAccountDetailsFragment=2131298339;
        public static int mmManageExternalAccountsFragment=2131298340;
        public static int mmManageSelectItemFragment=2131298341;
        public static int mmMortgageDisclaimerFragment=2131298342;
        public static int mmMyAdvanceAmountFragment=2131298343;
        public static int mmPayeeDetailsFragment=2131298344;
        public static int mmPayeeModifyFragment=2131298345;
        public static int mmPayeeSearchFragment=2131298346;
        public static int mmPayeesFragment=2131298347;
        public static int mmPaymentAmountFragment=2131298348;
        public static int mmTransactionDetailsFragment=2131298349;
        public static int mmTransactionReviewFragment=2131298350;
        public static int mmTransferDestinationAccountFragment=2131298351;
        public static int mmTransferReviewFragment=2131298352;
        public static int mmTransferSettingsFragment=2131298353;
        public static int mmTransferSourceAccountFragment=2131298354;
        public static int mmVerifyAccountIntermediaryFragment=2131298355;
        public static int mmVerifyTrialDepositFragment=2131298356;
        public static int mmViewAllActivityFragment=2131298357;
        /**
         * Each of the sixteen mm_*_navigation names in this run also exists in the navigation
         * class with a different value. For example, id.mm_root_navigation is 2131298370 while
         * navigation.mm_root_navigation is 2131755046, so which class a caller qualifies with
         * decides the number passed on.
         */
        public static int mm_add_external_account_navigation=2131298358;
        public static int mm_add_payee_search_navigation=2131298359;
        public static int mm_external_account_verify_navigation=2131298360;
        public static int mm_manage_external_accounts_navigation=2131298361;
        public static int mm_manage_navigation=2131298362;
        public static int mm_move_money_navigation=2131298363;
        public static int mm_myadvance_navigation=2131298364;
        /**
         * mm_open_nav_host is the one name in this run with no namesake in the navigation class.
         * That is why the id run has seventeen names while navigation has sixteen.
         */
        public static int mm_open_nav_host=2131298365;
        public static int mm_payee_details_navigation=2131298366;
        public static int mm_payee_modify_navigation=2131298367;
        public static int mm_payees_navigation=2131298368;
        public static int mm_payment_navigation=2131298369;
        public static int mm_root_navigation=2131298370;
        public static int mm_transaction_details_navigation=2131298371;
        public static int mm_transaction_settings_navigation=2131298372;
        public static int mm_transfer_navigation=2131298373;
        public static int mm_view_activity_navigation=2131298374;
        /**
         * modifyPayeeLoadingSpinner is one of several loading-spinner names in this class. Others
         * are addExternalLoadingSpinner, brokerageLoadingSpinner, payeesLoadingSpinner,
         * payeeSearchLoadingSpinner and manageExternalAccountsLoadingSpinner, and each has its own
         * value.
         */
        public static int modifyPayeeLoadingSpinner=2131298414;
        public static int moneyMarketCheckingButton=2131298417;
        public static int moneyMarketSavingsButton=2131298418;
        /**
         * The monthly-prefixed names mirror the daily-prefixed ones earlier. They are separate
         * fields, so a change to one group does not alter the other.
         */
        public static int monthlyExpressLinearLayout=2131298426;
        public static int monthlyExpressTextView=2131298427;
        public static int monthlyRemainingExpressLinearLayout=2131298428;
        public static int monthlyRemainingExpressTextView=2131298429;
        public static int monthlyRemainingStandardTextView=2131298430;
        public static int monthlyStandardTextView=2131298431;
        public static int moveMoneyDashboard=2131298436;
        public static int moveMoneyViewAllActivity=2131298437;
        public static int myAdvanceDisclaimer=2131298475;
        public static int myAdvanceViewDetails=2131298476;
        public static int my_advance_details_text_view=2131298481;
        public static int no_results_image=2131298534;
        public static int num_transactions=2131298547;
        public static int payLoanLink=2131298631;
        public static int payeeAddressTextView=2131298632;
        public static int payeeErrorAlert=2131298633;
        public static int payeeHeaderView=2131298634;
        public static int payeeIcon=2131298635;
        public static int payeeLinearLayout2=2131298636;
        public static int payeeNameTextView=2131298637;
        public static int payeePaymentsRecyclerView=2131298638;
        public static int payeeResultsLayout=2131298639;
        public static int payeeRootView=2131298640;
        public static int payeeSearchCard=2131298641;
        public static int payeeSearchLoadingSpinner=2131298642;
        public static int payeeSearchRecycler=2131298643;
        public static int payeesAlertBanner=2131298644;
        public static int payeesAlertView=2131298645;
        public static int payeesInlineMessage=2131298646;
        public static int payeesLoadingSpinner=2131298647;
        public static int payeesLowerDrawer=2131298648;
        public static int paymentAccountDisclaimer=2131298650;
        /**
         * id.payment_date (2131298655) has a namesake in the string class (2131954592). The nested
         * class in the reference selects between them.
         */
        public static int payment_date=2131298655;
        public static int perTransferExpressLinearLayout=2131298661;
        public static int perTransferExpressTextView=2131298662;
        public static int perTransferStandardTextView=2131298663;
        /**
         * progressBar (2131298757) and progressBarLoadingIndicator (2131298758) are separate
         * fields. The longer name is not derived from the shorter.
         */
        public static int progressBar=2131298757;
        public static int progressBarLoadingIndicator=2131298758;
        /**
         * The radioButton-prefixed names run from 2131298778 to 2131298789. radioGroupPaymentType
         * follows at 2131298792 as a separate entry, and nothing in this class links the buttons
         * to the group.
         */
        public static int radioButtonCurrentBalance=2131298778;
        public static int radioButtonDeliveryMethod=2131298780;
        public static int radioButtonFrequencySelect=2131298781;
        public static int radioButtonLastStatementBalance=2131298782;
        public static int radioButtonMinimumPayment=2131298783;
        public static int radioButtonNumberOfTransactions=2131298784;
        public static int radioButtonOtherAmount=2131298785;
        public static int radioButtonRegularPayment=2131298786;
        public static int radioButtonUntilCancel=2131298789;
        public static int radioGroupPaymentType=2131298792;
        public static int recommendedAddress=2131298880;
        public static int recyclerPayees=2131298882;
        /**
         * recyclerSelectDestinationAccount, recyclerSelectExternalAccount and
         * recyclerSelectSourceAccount are adjacent values (2131298883 to 2131298885). Each name
         * maps to one number only.
         */
        public static int recyclerSelectDestinationAccount=2131298883;
        public static int recyclerSelectExternalAccount=2131298884;
        public static int recyclerSelectSourceAccount=2131298885;
        public static int recyclerViewDeliveryMethods=2131298887;
        public static int recyclerViewFrequency=2131298888;
        public static int removePayee=2131298902;
        public static int routingNumber=2131298949;
        public static int saveNickname=2131298962;
        public static int savingsButton=2131298969;
        /**
         * scroll (2131298991) and scrollView (2131298994) are different fields, as are the other
         * scroll-view names such as accountScrollView and brokerageScrollView.
         */
        public static int scroll=2131298991;
        public static int scrollView=2131298994;
        /**
         * searchButtonMenuItem here is not the menu class's mm_search_menu_item (2131623950). The
         * names and the values both differ.
         */
        public static int searchButtonMenuItem=2131299002;
        public static int searchPayees=2131299008;
        public static int searchTransactionActivities=2131299009;
        public static int settingsLowerDrawer=2131299063;
        public static int showTransferLimitsButton=2131299072;
        public static int sourceGoalTargetAmount=2131299124;
        public static int standardSpeedCutoffBody=2131299150;
        public static int subHeaderTextView=2131299174;
        public static int submitAddressConfirmation=2131299178;
        public static int success_image=2131299202;
        public static int suggestedMatchesHeader=2131299203;
        public static int swipeRefreshLayout=2131299219;
        /**
         * The text-prefixed account fields from textAccountBalance to textAccountType are
         * consecutive (2131299259 to 2131299263). They stay independent of the similarly named
         * accountBalanceTextView, accountNameTextView and accountNumberTextView earlier in this
         * class.
         */
        public static int textAccountBalance=2131299259;
        public static int textAccountName=2131299260;
        public static int textAccountNumber=2131299261;
        public static int textAccountSubtitle=2131299262;
        public static int textAccountType=2131299263;
        public static int textCancelAutomaticPayment=2131299264;
        public static int textFieldAdditionalPrincipal=2131299266;
        public static int textFieldNumberOfTransactions=2131299269;
        public static int textFieldOtherAmount=2131299270;
        public static int textGoalReallocation=2131299274;
        public static int textInlineMessage=2131299275;
        /**
         * The textInput-prefixed names pair by suffix with the editText-prefixed names earlier.
         * textInputZipCode (2131299314) and editTextZipCode (2131297361) are one such pair with
         * different values.
         */
        public static int textInputAccountNickname=2131299276;
        public static int textInputAccountNumber=2131299277;
        public static int textInputAdditionalPrincipal=2131299278;
        public static int textInputAmount=2131299279;
        public static int textInputAptSuite=2131299281;
        public static int textInputBrokerageNumber=2131299282;
        public static int textInputCheckingNumber=2131299283;
        public static int textInputCity=2131299284;
        public static int textInputConfirmAccountNumber=2131299285;
        public static int textInputConfirmBrokerageNumber=2131299286;
        public static int textInputConfirmCheckingNumber=2131299287;
        public static int textInputMemo=2131299306;
        public static int textInputNicknameForEdit=2131299307;
        public static int textInputNumberOfTransactions=2131299308;
        public static int textInputOtherAmount=2131299309;
        public static int textInputPayeeName=2131299310;
        public static int textInputRoutingNumber=2131299311;
        public static int textInputStreetAddress=2131299312;
        public static int textInputVerificationZipCode=2131299313;
        public static int textInputZipCode=2131299314;
        public static int textTitle=2131299318;
        public static int textViewACHDisclaimer=2131299324;
        public static int textViewAvailable=2131299326;
        public static int textViewBodyOption1=2131299327;
        public static int textViewBodyOption2=2131299328;
        public static int textViewDashboardActionName=2131299330;
        public static int textViewDashboardActionSubtitle=2131299331;
        public static int textViewDelete=2131299333;
        public static int textViewDisclaimer=2131299334;
        /**
         * textViewEdit (2131299335) and textViewEdit2 (2131299336) are two fields. The digit
         * belongs to the name.
         */
        public static int textViewEdit=2131299335;
        public static int textViewEdit2=2131299336;
        public static int textViewExternalAccountRequiresVerification=2131299337;
        public static int textViewExternalAccountVerification=2131299338;
        public static int textViewExternalAccountVerificationFailed=2131299339;
        /**
         * textViewHeaderOption1 and textViewHeaderOption2 here, and textViewBodyOption1 and
         * textViewBodyOption2 above, are four separate fields. The option number is only part of
         * each name.
         */
        public static int textViewHeaderOption1=2131299340;
        public static int textViewHeaderOption2=2131299341;
        public static int textViewMaxTransferAccountsDisclaimer=2131299343;
        public static int textViewMessage=2131299344;
        public static int textViewTemporaryPaymentDisclaimer=2131299345;
        public static int textViewTopPageHeader=2131299348;
        public static int textViewTransferTitle=2131299352;
        public static int textViewTransferValue=2131299353;
        public static int textViewVerifyLaterBody=2131299354;
        public static int textViewVerifyOptions=2131299355;
        public static int textViewViewActivity=2131299356;
        public static int textViewViewSeries=2131299357;
        public static int text_automatic_payments_detail_alert_message=2131299360;
        public static int text_view_body=2131299406;
        public static int text_view_success_body=2131299408;
        /**
         * The tooltip-prefixed names run from tooltip (2131299443) to tooltipSelectPayment
         * (2131299456). Names such as tooltipAccountNickname, tooltipAccountNicknameOptional and
         * tooltipAccountNicknameRequired are three distinct entries.
         */
        public static int tooltip=2131299443;
        public static int tooltipAccountNickname=2131299444;
        public static int tooltipAccountNicknameOptional=2131299445;
        public static int tooltipAccountNicknameRequired=2131299446;
        public static int tooltipAccountNumber=2131299447;
        public static int tooltipAdditionalPrincipal=2131299448;
        public static int tooltipBrokerageAccountNickname=2131299449;
        public static int tooltipBrokerageAccountNumber=2131299450;
        public static int tooltipCheckingAccountNumber=2131299451;
        public static int tooltipPayeeNicknameForCreate=2131299452;
        public static int tooltipPayeeNicknameForEdit=2131299453;
        public static int tooltipPayeeZipCode=2131299454;
        public static int tooltipRoutingNumber=2131299455;
        public static int tooltipSelectPayment=2131299456;
        public static int topAlertView=2131299458;
        public static int topPageInlineAlert=2131299461;
        public static int transferLowerDrawer=2131299517;
        public static int transfer_complete_text_view=2131299519;
        /**
         * id.transfer_date (2131299520) and string.transfer_date (2131955565) share a name across
         * classes, so a reference must name the class to pick the right value.
         */
        public static int transfer_date=2131299520;
        public static int transfer_success_image=2131299521;
        public static int trialDeposit1=2131299530;
        public static int trialDeposit2=2131299531;
        public static int unknownForNow=2131299558;
        public static int verifyAccountButton=2131299586;
        public static int verifyNavHostFragment=2131299588;
        public static int verifyTrialDepositDrawer=2131299589;
        public static int verifyTrialDepositErrorAlert=2131299590;
        public static int verifyTrialDepositHeader=2131299591;
        public static int viewActivity=2131299603;
        public static int viewActivityBanner=2131299604;
        public static int viewAllActivityRecyclerView=2131299607;
        public static int viewAllActivityScrollView=2131299608;
        public static int viewBottomMarginForButtons=2131299610;
        public static int viewCancelAutomaticPayment=2131299611;
        public static int viewForAlertVerificationRequired=2131299612;
        /**
         * warning_message closes this class at 2131299630. It is distinct from
         * inline_warning_message earlier in this class, which uses a longer name and holds
         * 2131297854.
         */
        public static int warning_message=2131299630;
    }
    
    // string resources class
    public static final class string {
        /**
         * The lower-case class name string is a different identifier from java.lang.String. Inside
         * this file String still means the standard class, while string means this nested holder.
         * Outside it, a caller reaches these fields as MoveMoneyResources.string.retry or through
         * an import of the nested class.
         */
        private string() {}
        /**
         * account_fetch_full_fail, account_fetch_no_accounts and account_fetch_partial_fail are
         * three consecutive values (2131951679 to 2131951681). A caller choosing among them picks
         * exactly one number.
         */
        public static int account_fetch_full_fail=2131951679;
        public static int account_fetch_no_accounts=2131951680;
        public static int account_fetch_partial_fail=2131951681;
        public static int accounts_external_header=2131951706;
        public static int accounts_external_none_exist_sub_header=2131951707;
        public static int accounts_internal_header=2131951708;
        public static int actions=2131951711;
        public static int activity=2131951740;
        /**
         * The activity-prefixed entries from activity_full_fail to activity_view_all_button_recent
         * are separate fields. Names such as activity_partial_fail and
         * activity_partial_fail_on_recent differ only in suffix yet carry different numbers.
         */
        public static int activity_full_fail=2131951741;
        public static int activity_no_history_transactions_to_display=2131951742;
        public static int activity_no_recurring_transactions_to_display=2131951743;
        public static int activity_no_scheduled_transactions_to_display=2131951744;
        public static int activity_partial_fail=2131951745;
        public static int activity_partial_fail_on_recent=2131951746;
        public static int activity_partial_fail_on_upcoming=2131951747;
        public static int activity_partial_fail_recent_and_all=2131951748;
        public static int activity_partial_fail_upcoming_and_all=2131951749;
        public static int activity_view_all_button_recent=2131951750;
        public static int add_custom_payee_title=2131951753;
        public static int add_payee_alert_switched_to_custom_address_msg=2131951760;
        public static int add_payee_alert_switched_to_custom_address_positive_action=2131951761;
        public static int add_payee_alert_switched_to_custom_address_title=2131951762;
        public static int add_payee_button=2131951763;
        public static int add_payee_success_msg=2131951764;
        public static int add_payee_success_title=2131951765;
        public static int additional_principal_optional_title=2131951781;
        public static int after_number_of_transactions=2131951816;
        public static int after_x_transactions=2131951817;
        public static int alert_cash_advance_fee_confirmation=2131951820;
        public static int alert_confirm_address_message=2131951821;
        public static int alert_dialog_button_generic_go_back=2131951859;
        public static int alert_dialog_button_generic_got_it=2131951860;
        public static int alert_dialog_title_cardless_atm_unavailable=2131951861;
        public static int alert_dialog_title_generic_not_right=2131951862;
        public static int alert_generic_review_fields=2131951867;
        public static int alert_generic_title_attention=2131951868;
        public static int alert_link_reccuring_payments=2131951869;
        public static int alert_manage_external_description=2131951870;
        public static int alert_message_reccuring_payments=2131951872;
        public static int alert_message_review_fields=2131951873;
        public static int alert_message_somethings_not_right=2131951874;
        public static int alert_payee_address_not_found=2131951876;
        public static int alert_title_reccuring_payments=2131951973;
        public static int alert_title_somethings_not_right=2131951975;
        public static int alert_view_default_title=2131951976;
        public static int amount_account_name_placeholder=2131951991;
        public static int amount_alert_dialog_min_max_error_message=2131951992;
        public static int amount_balance_unavailable_message=2131951993;
        public static int amount_balance_unavailable_title=2131951994;
        public static int amount_cash_advance=2131951995;
        public static int amount_details_nothing_selected=2131951997;
        public static int amount_equity_line_draw=2131951998;
        public static int amount_insufficient_funds_message=2131951999;
        public static int amount_insufficient_funds_title=2131952000;
        public static int amount_invalid_amount_title=2131952001;
        public static int amount_placeholder_value=2131952002;
        public static int amount_textfield_helper_min_max_error_message=2131952004;
        /**
         * Each numbered amount_tool_tip line is a separate field, and most have a bold_text
         * companion. For example, amount_tool_tip_description_text_line_1 is 2131952010 and its
         * _bold_text partner is 2131952011, so reading one field never yields the other.
         */
        public static int amount_tool_tip_auto_pay_als_line_1=2131952005;
        public static int amount_tool_tip_auto_pay_als_line_2=2131952006;
        public static int amount_tool_tip_auto_pay_als_line_3=2131952007;
        public static int amount_tool_tip_description_text_als_line_1=2131952008;
        public static int amount_tool_tip_description_text_als_line_2=2131952009;
        public static int amount_tool_tip_description_text_line_1=2131952010;
        public static int amount_tool_tip_description_text_line_1_bold_text=2131952011;
        public static int amount_tool_tip_description_text_line_2=2131952012;
        public static int amount_tool_tip_description_text_line_2_bold_text=2131952013;
        public static int amount_tool_tip_description_text_line_3=2131952014;
        public static int amount_tool_tip_description_text_line_3_bold_text=2131952015;
        public static int amount_tool_tip_description_text_line_4=2131952016;
        public static int amount_tool_tip_description_text_line_4_bold_text=2131952017;
        public static int amount_unable_to_set_payment_title=2131952018;
        public static int any_string=2131952022;
        public static int are_you_sure=2131952031;
        public static int auto_bill_payer=2131952039;
        public static int automatic_pay_edit_instance_alert=2131952041;
        public static int automatic_pay_edit_instance_alert_header=2131952042;
        public static int automatic_payments_detail_alert_msg=2131952043;
        public static int available=2131952049;
        public static int balance=2131952058;
        /**
         * bill_pay_edit_series_template_alert and bill_pay_edit_single_instance_alert have
         * adjacent values. They are separate from transfer_edit_series_template_alert and
         * transfer_edit_single_instance_alert later in this class.
         */
        public static int bill_pay_edit_series_template_alert=2131952208;
        public static int bill_pay_edit_single_instance_alert=2131952209;
        public static int bill_pay_help_center_message=2131952210;
        public static int bill_pay_olb_status_message=2131952211;
        public static int bill_pay_payment_maintenance_message=2131952212;
        public static int bill_pay_payment_olb_redirect_message=2131952213;
        public static int billpay_cutoff=2131952214;
        public static int body_auto_pay_series_cancel=2131952278;
        public static int body_cash_advance_disclaimer=2131952279;
        public static int body_confirm_delete_external_account=2131952280;
        public static int body_confirm_delete_external_account_future_transactions=2131952281;
        public static int body_credit_to_internal_cutoff_times=2131952282;
        public static int body_delete_external_account=2131952283;
        public static int body_equity_line_disclaimer=2131952284;
        public static int body_equity_loan_branch_payment=2131952285;
        public static int body_equity_loan_header=2131952286;
        public static int body_equity_loan_mail_payment=2131952287;
        public static int body_error_account_approval_denied=2131952288;
        public static int body_error_verify_external_account=2131952289;
        public static int body_error_verify_external_account_include_account=2131952290;
        public static int body_express_speed=2131952291;
        public static int body_external_to_credit_disclaimer=2131952292;
        public static int body_external_transfer_disclaimer=2131952293;
        public static int body_external_transfer_footnote=2131952294;
        public static int body_goal_reallocation=2131952295;
        public static int body_installment_loan=2131952296;
        public static int body_internal_to_credit_disclaimer=2131952297;
        public static int body_internal_to_credit_disclaimer_invoiced_payments=2131952298;
        public static int body_internal_to_lending_disclaimer=2131952299;
        public static int body_internal_to_prepaid_disclaimer=2131952300;
        public static int body_internal_transfer_disclaimer=2131952301;
        public static int body_line_to_internal_cutoff_times=2131952302;
        public static int body_mortgage_loan=2131952303;
        public static int body_rec_transer_s_cancel=2131952304;
        public static int body_recurring_series_cancel=2131952305;
        public static int body_select_payment=2131952306;
        public static int body_standard_speed=2131952307;
        public static int body_verify_trial_deposits=2131952308;
        /**
         * The button-prefixed names here are independent of the button-prefixed names in the id
         * class. string.button_continue (2131952375) and id.buttonCancel (2131296876) live in
         * different classes with unrelated values.
         */
        public static int button_add_external_account=2131952363;
        public static int button_complete_payment=2131952366;
        public static int button_complete_payment_edit=2131952367;
        public static int button_complete_series_edit=2131952368;
        public static int button_complete_shchedule_automatic_payment=2131952369;
        public static int button_complete_transfer=2131952370;
        public static int button_complete_transfer_edit=2131952371;
        public static int button_continue=2131952375;
        public static int button_delete_account=2131952377;
        public static int button_delete_this_account=2131952378;
        public static int button_initiate_advance=2131952384;
        public static int button_learn_more=2131952385;
        public static int button_pay_advance=2131952387;
        public static int button_review_payment=2131952388;
        public static int button_review_transfer=2131952389;
        public static int button_save_change=2131952392;
        public static int button_search=2131952394;
        public static int button_transfer_complete=2131952396;
        public static int calendar_date_payment_message=2131952398;
        public static int calendar_external_source_payment_disclaimer=2131952399;
        public static int calendar_inline_message_payment=2131952401;
        public static int cancel_automatic_payment=2131952439;
        public static int cancel_automatic_payment_one_time=2131952440;
        public static int cash_advance=2131952550;
        public static int cash_advance_static_interest_rate_alert_message=2131952551;
        public static int cash_advance_up_to=2131952552;
        /**
         * The cd-prefixed names mostly come in pairs such as cd_loading_payees (2131952586) and
         * cd_finish_loading_payees (2131952574). The two members of each pair hold different
         * values and must be referenced separately.
         */
        public static int cd_account_ending_in=2131952557;
        public static int cd_adding_external_account=2131952558;
        public static int cd_back_button=2131952559;
        public static int cd_change=2131952561;
        public static int cd_clear_search=2131952562;
        public static int cd_close_alert=2131952563;
        public static int cd_deleting_activity=2131952564;
        public static int cd_deleting_external_account=2131952565;
        public static int cd_deleting_payee=2131952566;
        public static int cd_eastern_time=2131952567;
        public static int cd_external_transfer_notation=2131952568;
        public static int cd_finish_loading_accounts=2131952569;
        public static int cd_finish_loading_brokerages=2131952570;
        public static int cd_finish_loading_default=2131952571;
        public static int cd_finish_loading_external_accounts=2131952572;
        public static int cd_finish_loading_history_activity=2131952573;
        public static int cd_finish_loading_payees=2131952574;
        public static int cd_finish_loading_recurring_activity=2131952575;
        public static int cd_finish_loading_scheduled_activity=2131952576;
        public static int cd_finish_updating_external_account=2131952577;
        public static int cd_for=2131952578;
        public static int cd_learn_more=2131952580;
        public static int cd_loading_accounts=2131952581;
        public static int cd_loading_brokerages=2131952582;
        public static int cd_loading_default=2131952583;
        public static int cd_loading_external_accounts=2131952584;
        public static int cd_loading_history_activity=2131952585;
        public static int cd_loading_payees=2131952586;
        public static int cd_loading_recurring_activity=2131952587;
        public static int cd_loading_scheduled_activity=2131952588;
        public static int cd_see_notation=2131952590;
        public static int cd_select_destination=2131952591;
        public static int cd_select_source=2131952592;
        public static int cd_state_dropdown_initial_description=2131952594;
        public static int cd_tab_title_history=2131952595;
        public static int cd_tab_title_recurring=2131952596;
        public static int cd_tab_title_scheduled=2131952597;
        public static int cd_tooltip_close=2131952598;
        public static int cd_verify_external_account=2131952601;
        public static int cd_verify_trial_deposits=2131952602;
        public static int cd_view=2131952603;
        public static int cd_you_have_external_accounts=2131952604;
        public static int cd_you_have_payees=2131952605;
        public static int close=2131952641;
        public static int confirm=2131952694;
        /**
         * The confirm-prefixed cancel-message names for add payee, advance, automatic payment,
         * payment and transfer are each separate fields. Picking the wrong one still compiles,
         * because every one is an int.
         */
        public static int confirm_add_payee_cancel_message=2131952695;
        public static int confirm_advance_cancel_message=2131952709;
        public static int confirm_automatic_payment_cancel_message=2131952710;
        public static int confirm_automatic_payment_cancel_title=2131952711;
        public static int confirm_automatic_payment_message=2131952712;
        public static int confirm_cancel_setup_automatic_payment_message=2131952713;
        public static int confirm_delete_payee=2131952718;
        public static int confirm_delete_payee_button=2131952719;
        public static int confirm_modify_external_account_cancel_message=2131952726;
        public static int confirm_payment_cancel_message=2131952729;
        public static int confirm_transfer_cancel_message=2131952740;
        public static int confirm_transfer_cancel_title=2131952741;
        public static int content_description_button_search=2131952778;
        public static int content_description_close=2131952779;
        public static int current_balance_title=2131952801;
        public static int custom_payee=2131952815;
        public static int dashboard_action_activity_subtitle=2131952821;
        public static int dashboard_action_activity_title=2131952822;
        public static int dashboard_action_cardless_atm_subtitle=2131952823;
        public static int dashboard_action_cardless_atm_title=2131952824;
        public static int dashboard_action_make_payments_subtitle=2131952825;
        public static int dashboard_action_manage_subtitle=2131952826;
        public static int dashboard_action_manage_title=2131952827;
        public static int dashboard_action_transfer_funds_subtitle=2131952828;
        public static int dashboard_action_transfer_funds_title=2131952829;
        public static int dashboard_action_zelle_subtitle=2131952830;
        public static int dashboard_action_zelle_title=2131952831;
        public static int data_payment_cancelled=2131952837;
        public static int data_transfer_cancelled=2131952838;
        public static int deleting_activity=2131952889;
        public static int deleting_external_account=2131952890;
        public static int deleting_payee=2131952891;
        public static int details=2131952902;
        public static int disclaimer_ach=2131952913;
        public static int disclaimer_one_time_transactis=2131952914;
        public static int disclaimer_recurring_transactis=2131952915;
        public static int disclaimer_temporary_payment_arrangement=2131952916;
        /**
         * disp_fixed_amt_add_princ and disp_regular_amt_add_princ are kept under their short names
         * as declared. They sit beside the longer display_template-prefixed names but are not
         * related to them by value.
         */
        public static int disp_fixed_amt_add_princ=2131952920;
        public static int disp_regular_amt_add_princ=2131952921;
        public static int display_minimum_not_selected=2131952922;
        public static int display_template_additional_principal=2131952923;
        /**
         * The display_template-prefixed names run from 2131952923 to 2131952930. Each template
         * name maps to one value, so the names cannot be swapped without changing the number read.
         */
        public static int display_template_current_balance=2131952924;
        public static int display_template_fixed_amount=2131952925;
        public static int display_template_last_statement_balance=2131952926;
        public static int display_template_minimum_payment=2131952927;
        public static int display_template_not_selected=2131952928;
        public static int display_template_other_amount=2131952929;
        public static int display_template_regular_payment=2131952930;
        public static int due_date=2131952948;
        public static int edit_payee_alert_message=2131952977;
        public static int edit_payee_alert_positive_action=2131952978;
        public static int edit_payee_alert_title=2131952979;
        public static int edit_payee_button=2131952980;
        public static int edit_payee_success_msg=2131952981;
        public static int edit_payee_success_title=2131952982;
        public static int emoji_transfer_complete=2131953036;
        public static int empty_with_single_arg=2131953040;
        public static int end_date=2131953042;
        public static int end_series_after=2131953043;
        public static int end_series_after_until_i_cancel=2131953044;
        public static int enter_2_999=2131953146;
        public static int enter_amount=2131953147;
        public static int equity_line_draw=2131953165;
        public static int equity_line_draw_up_to=2131953166;
        public static int equity_line_static_interest_rate_alert_message=2131953167;
        public static int error_brokerages_unavailable=2131953174;
        public static int error_generic_message=2131953188;
        public static int error_generic_ok=2131953189;
        public static int error_generic_something_went_wrong=2131953190;
        public static int error_generic_title=2131953191;
        public static int error_invalid_trial_deposit_amount=2131953197;
        public static int error_message_duplicate_payment=2131953199;
        public static int error_title_nickname_already_exists=2131953212;
        public static int error_zelle_not_available=2131953218;
        public static int exit=2131953222;
        public static int external_account_details_account_is_not_verified=2131953235;
        public static int external_account_details_account_is_verified=2131953236;
        public static int external_account_details_account_suspended=2131953237;
        public static int external_account_details_account_verify_failed=2131953238;
        public static int external_account_details_delete_account_header=2131953239;
        public static int external_account_details_edit_account_button=2131953240;
        public static int external_account_details_information_header=2131953241;
        public static int external_account_details_make_a_payment_card=2131953242;
        public static int external_account_details_transfer_funds_card=2131953243;
        public static int external_account_details_verify_account_button=2131953244;
        public static int external_account_details_view_activity_card=2131953245;
        /**
         * external_account_modify_account_nickname_text_input_title_optional (2131953246) and its
         * _required twin (2131953247) are separate fields. A caller that switches between the two
         * must read the chosen field explicitly.
         */
        public static int external_account_modify_account_nickname_text_input_title_optional=2131953246;
        public static int external_account_modify_account_nickname_text_input_title_required=2131953247;
        public static int external_account_modify_account_number_text_input_title=2131953248;
        public static int external_account_modify_account_number_tooltip_message=2131953249;
        public static int external_account_modify_account_number_tooltip_title=2131953250;
        public static int external_account_modify_account_type_title_brokerage=2131953251;
        public static int external_account_modify_account_type_title_checking=2131953252;
        public static int external_account_modify_account_type_title_money_market_checking=2131953253;
        public static int external_account_modify_account_type_title_money_market_savings=2131953254;
        public static int external_account_modify_account_type_title_savings=2131953255;
        public static int external_account_modify_confirm_account_number_text_input_title=2131953256;
        public static int external_account_modify_routing_number_text_input_title=2131953257;
        public static int external_account_modify_routing_number_tooltip_message=2131953258;
        public static int external_account_modify_routing_number_tooltip_title=2131953259;
        public static int external_account_modify_tell_us_about_your_account=2131953260;
        public static int external_account_pending_further_verification=2131953261;
        public static int external_account_review_add_account_success_toast_text=2131953262;
        public static int external_account_review_list_item_title_account_nickname=2131953263;
        public static int external_account_review_list_item_title_account_number=2131953264;
        public static int external_account_review_list_item_title_bank_name=2131953265;
        public static int external_account_review_list_item_title_brokerage_number=2131953266;
        public static int external_account_review_list_item_title_checking_number=2131953267;
        public static int external_account_review_list_item_title_routing_number=2131953268;
        public static int external_account_review_subtitle=2131953269;
        public static int external_account_verify_both_options_available_header=2131953270;
        public static int external_account_verify_cancel_button_text=2131953271;
        public static int external_account_verify_header1=2131953272;
        public static int external_account_verify_instant_button_text=2131953273;
        public static int external_account_verify_later_body_text=2131953274;
        public static int external_account_verify_option1_body=2131953275;
        public static int external_account_verify_option1_subheader=2131953276;
        public static int external_account_verify_option2_body=2131953277;
        public static int external_account_verify_option2_subheader=2131953278;
        public static int external_account_verify_realtime_button_text=2131953279;
        public static int external_account_verify_trial_deposit_success_drawer_body=2131953280;
        public static int external_account_verify_trial_deposit_success_drawer_button_text=2131953281;
        public static int external_account_verify_trial_deposit_success_drawer_title=2131953282;
        public static int external_accounts_fetch_error_message=2131953283;
        public static int external_accounts_fetch_error_partial_success=2131953284;
        public static int external_accounts_fetch_error_title=2131953285;
        public static int external_transfer_help_center_inline=2131953286;
        public static int external_transfer_olb_redirect_inline_msg=2131953287;
        public static int external_transfer_planned_maintenance_inline_msg=2131953288;
        public static int failed_wanna_retry=2131953297;
        /**
         * The feature_flag_error-prefixed names form a consecutive run from 2131953306 to
         * 2131953319. Each entry is an ordinary int with no link to the others beyond its name.
         */
        public static int feature_flag_error_activity_unavailable=2131953306;
        public static int feature_flag_error_auto_payment_maintenance_subtitle=2131953307;
        public static int feature_flag_error_auto_payments_unavailable=2131953308;
        public static int feature_flag_error_contact_us_subtitle=2131953309;
        public static int feature_flag_error_dashboard_action_item_subtitle=2131953310;
        public static int feature_flag_error_maintenance_in_progress=2131953311;
        public static int feature_flag_error_manage_external_accounts_unavailable=2131953312;
        public static int feature_flag_error_payment_contact_us_subtitle=2131953313;
        public static int feature_flag_error_payment_maintenance_subtitle=2131953314;
        public static int feature_flag_error_payment_olb_subtitle=2131953315;
        public static int feature_flag_error_payments_unavailable=2131953316;
        public static int feature_flag_error_transfer_maintenance_subtitle=2131953317;
        public static int feature_flag_error_transfer_olb_subtitle=2131953318;
        public static int feature_flag_error_transfers_unavailable=2131953319;
        public static int fix_amount_additional_pmt_spacing=2131953353;
        public static int fix_amount_title=2131953354;
        public static int format_amount_by_date=2131953364;
        public static int format_amount_on_date=2131953365;
        public static int frequency=2131953367;
        public static int from=2131953369;
        public static int generic_error_delete_payee=2131953374;
        public static int get_your_money_deposited_into_your_account=2131953386;
        public static int goal_balance=2131953396;
        public static int header_suggested_address=2131953451;
        public static int header_your_entry=2131953452;
        public static int helper_characters_remaining=2131953455;
        /**
         * Several hint names come in a plain and an _optional form, such as hint_brokerage_account
         * (2131953461) and hint_brokerage_account_optional (2131953462). Each form is its own
         * field.
         */
        public static int hint_account_nickname=2131953458;
        public static int hint_account_nickname_empty=2131953459;
        public static int hint_account_nickname_exists=2131953460;
        public static int hint_brokerage_account=2131953461;
        public static int hint_brokerage_account_optional=2131953462;
        public static int hint_checking_account=2131953463;
        public static int hint_checking_account_optional=2131953464;
        public static int hint_confirm_brokerage_account=2131953465;
        public static int hint_confirm_brokerage_account_optional=2131953466;
        public static int hint_confirm_checking_account=2131953467;
        public static int hint_confirm_checking_account_optional=2131953468;
        public static int hint_payee_account_number=2131953469;
        public static int hint_payee_city=2131953470;
        public static int hint_payee_confirm_account_number=2131953471;
        public static int hint_payee_name=2131953472;
        public static int hint_payee_nickname_optional=2131953473;
        public static int hint_payee_street_address=2131953474;
        public static int hint_payee_street_address_2=2131953475;
        public static int hint_payee_zip=2131953476;
        public static int hint_search=2131953477;
        public static int hint_trial_deposit_1=2131953478;
        public static int hint_trial_deposit_2=2131953479;
        public static int how_many_transactions=2131953484;
        public static int inline_payment_account_details=2131953547;
        public static int inline_payment_management=2131953548;
        public static int input_amount_helper_text_automatic_payment=2131953549;
        public static int instant_external_transfer=2131953551;
        public static int instant_external_transfer_recurring_indefinite=2131953552;
        public static int instant_external_transfer_recurring_x_times=2131953553;
        public static int instant_payment=2131953554;
        public static int instant_payment_recurring_atuomatic_payment=2131953555;
        public static int instant_payment_recurring_indefinite=2131953556;
        public static int instant_payment_recurring_x_times=2131953557;
        public static int instant_transfer=2131953558;
        public static int instant_transfer_recurring_indefinite=2131953559;
        public static int instant_transfer_recurring_x_times=2131953560;
        /**
         * string.interest_rate and string.interest_rate_percentage are adjacent (2131953562 and
         * 2131953563). Neither equals either of the two interest-rate entries in the id class.
         */
        public static int interest_rate=2131953562;
        public static int interest_rate_percentage=2131953563;
        public static int internal_accounts=2131953565;
        public static int keep_automatic_payment=2131953584;
        public static int last_payment=2131953588;
        public static int last_payment_not_found=2131953589;
        public static int last_payment_on=2131953590;
        public static int last_statement_balance_title=2131953591;
        public static int loading_activity=2131953637;
        public static int loading_generic=2131953645;
        public static int long_cutoff_bullet_1=2131953690;
        public static int long_cutoff_bullet_2=2131953691;
        public static int long_cutoff_bullet_3=2131953692;
        public static int long_cutoff_message=2131953693;
        /**
         * The manage_external_accounts-prefixed names run from 2131954008 to 2131954029.
         * manage_external_accounts_total and manage_external_accounts_total_is_zero are separate
         * values. manage_external_accounts_pending_verification is not here but in the plurals
         * class.
         */
        public static int manage_external_accounts_fetch_error_message=2131954008;
        public static int manage_external_accounts_fetch_error_title=2131954009;
        public static int manage_external_accounts_fetch_failed=2131954010;
        public static int manage_external_accounts_list_account_needs_further_verification=2131954011;
        public static int manage_external_accounts_list_account_needs_verification=2131954012;
        public static int manage_external_accounts_list_account_verify_failed=2131954013;
        public static int manage_external_accounts_list_credit_card_payments_tooltip_content_description=2131954014;
        public static int manage_external_accounts_list_credit_card_payments_tooltip_message=2131954015;
        public static int manage_external_accounts_list_max_transfer_accounts_disclaimer=2131954016;
        public static int manage_external_accounts_list_no_payment_accounts=2131954017;
        public static int manage_external_accounts_list_no_transfer_accounts=2131954018;
        public static int manage_external_accounts_list_payments_creditcard_tooltip_title=2131954019;
        public static int manage_external_accounts_list_payments_tooltip_content_description=2131954020;
        public static int manage_external_accounts_list_payments_tooltip_message=2131954021;
        public static int manage_external_accounts_list_payments_tooltip_title=2131954022;
        public static int manage_external_accounts_list_title=2131954023;
        public static int manage_external_accounts_list_transfers_header=2131954024;
        public static int manage_external_accounts_list_transfers_tooltip_content_description=2131954025;
        public static int manage_external_accounts_list_transfers_tooltip_message=2131954026;
        public static int manage_external_accounts_list_transfers_tooltip_title=2131954027;
        public static int manage_external_accounts_total=2131954028;
        public static int manage_external_accounts_total_is_zero=2131954029;
        public static int manage_payees_total_is_zero=2131954030;
        public static int memo=2131954068;
        public static int memo_optional=2131954070;
        public static int message_payee_removed=2131954075;
        public static int minimum_payment_title=2131954099;
        /**
         * The mm-prefixed string names here are independent of the mm-prefixed id names.
         * string.mm_on (2131954222) and string.mm_off (2131954220) are two separate fields.
         */
        public static int mm_accounts_selection_help_center_inline_msg=2131954212;
        public static int mm_accounts_selection_olb_redirect_inline_msg=2131954213;
        public static int mm_accounts_selection_planned_maintenance_inline_msg=2131954214;
        public static int mm_add_account_unavailable=2131954215;
        public static int mm_amount_text=2131954216;
        public static int mm_cancel_transfer_text=2131954217;
        public static int mm_help_center_add_account_unavailable=2131954218;
        public static int mm_nevermind_text=2131954219;
        public static int mm_off=2131954220;
        public static int mm_olb_redirect_add_account_unavailable=2131954221;
        public static int mm_on=2131954222;
        public static int mm_one_or_more_of_your_accounts_are_unavailable=2131954223;
        public static int mm_planned_maintenance_add_account_unavailable=2131954224;
        public static int mortgage_disclaimer=2131954304;
        /**
         * The my_advance-prefixed names form a consecutive run from 2131954371 to 2131954401. Each
         * is read on its own, and near-twins such as the _title and _message variants hold
         * different numbers.
         */
        public static int my_advance_details_title=2131954371;
        public static int my_advance_error_message_taking_longer=2131954372;
        public static int my_advance_error_title_taking_longer=2131954373;
        public static int my_advance_failed_error_title=2131954374;
        public static int my_advance_failed_non_200_error=2131954375;
        public static int my_advance_failed_ok_text=2131954376;
        public static int my_advance_fee=2131954377;
        public static int my_advance_fee_disclaimer_message=2131954378;
        public static int my_advance_fee_disclaimer_title=2131954379;
        public static int my_advance_initiate_cant_cover_negative_balance=2131954380;
        public static int my_advance_initiate_complete_body=2131954381;
        public static int my_advance_initiate_complete_title=2131954382;
        public static int my_advance_initiate_details_body=2131954383;
        public static int my_advance_initiate_generic_amount_error_title=2131954384;
        public static int my_advance_initiate_myadvance_account_balance_is_zero=2131954385;
        public static int my_advance_initiate_review_button_title=2131954386;
        public static int my_advance_initiate_textfield_helper_myadvance_insufficient_credit=2131954387;
        public static int my_advance_initiate_top_alert_title_myadvance_insufficient_credit=2131954388;
        public static int my_advance_pay_complete_body=2131954389;
        public static int my_advance_pay_details_body=2131954390;
        public static int my_advance_payment_complete_title=2131954391;
        public static int my_advance_payment_dialog_message_no_funds_in_source_account=2131954392;
        public static int my_advance_payment_dialog_message_no_payment_needed=2131954393;
        public static int my_advance_payment_dialog_title_no_payment_needed=2131954394;
        public static int my_advance_payment_generic_amount_error_title=2131954395;
        public static int my_advance_payment_review_button_title=2131954396;
        public static int my_advance_payment_textfield_helper_no_funds_in_source_account=2131954397;
        public static int my_advance_payment_textfield_helper_no_payment_needed=2131954398;
        public static int my_advance_payment_top_alert_title_no_funds_in_source_account=2131954399;
        public static int my_advance_payment_top_alert_title_no_payment_needed=2131954400;
        public static int my_advance_request_spinner_text=2131954401;
        public static int no_go_back=2131954427;
        public static int no_payment_due=2131954433;
        public static int no_valid_external_recipients_alert_message=2131954441;
        public static int no_valid_external_recipients_alert_title=2131954442;
        public static int no_valid_payees_alert_message=2131954443;
        public static int no_valid_payees_alert_title=2131954444;
        public static int no_valid_payment_sources_alert_message=2131954445;
        public static int no_valid_payment_sources_alert_title=2131954446;
        public static int one_time_transactis_complete=2131954461;
        public static int one_time_transactis_scheduled=2131954462;
        public static int other_amount_title=2131954480;
        /**
         * The page_title-prefixed names run from 2131954507 to 2131954547 with gaps. A reference
         * must use the exact suffix, for example page_title_payees rather than
         * page_title_payee_details.
         */
        public static int page_title_confirm_address=2131954507;
        public static int page_title_cutoff_times=2131954509;
        public static int page_title_delete_account=2131954510;
        public static int page_title_delivery_method=2131954511;
        public static int page_title_edit_account=2131954512;
        public static int page_title_edit_automatic_payment=2131954513;
        public static int page_title_end_date=2131954514;
        public static int page_title_frequency=2131954515;
        public static int page_title_initiate_advance=2131954518;
        public static int page_title_limits=2131954519;
        public static int page_title_make_payment=2131954520;
        public static int page_title_make_transfer=2131954521;
        public static int page_title_manage_myadvance=2131954522;
        public static int page_title_manage_payment=2131954523;
        public static int page_title_manage_recurring_series=2131954524;
        public static int page_title_manage_transfer=2131954525;
        public static int page_title_move_money_dashboard=2131954526;
        public static int page_title_pay_advance=2131954527;
        public static int page_title_pay_off_loan=2131954528;
        public static int page_title_payee_add=2131954529;
        public static int page_title_payee_details=2131954530;
        public static int page_title_payee_modify=2131954531;
        public static int page_title_payee_search=2131954532;
        public static int page_title_payees=2131954533;
        public static int page_title_payment_amount=2131954534;
        public static int page_title_review_automatic_payment=2131954536;
        public static int page_title_review_external_account=2131954537;
        public static int page_title_review_myadvance=2131954538;
        public static int page_title_review_payment=2131954539;
        public static int page_title_review_recurring_series=2131954540;
        public static int page_title_review_transfer=2131954541;
        public static int page_title_transaction_details=2131954544;
        public static int page_title_transaction_details_series=2131954545;
        public static int page_title_verify_external_account=2131954546;
        public static int page_title_view_all_activity=2131954547;
        public static int payee_account_number_fetch_error_msg=2131954566;
        public static int payee_account_number_fetch_error_positive_action=2131954567;
        public static int payee_account_number_fetch_error_title=2131954568;
        /**
         * payee_account_numbers_do_match (2131954569) and
         * payee_account_numbers_do_not_match_alert_title (2131954570) differ in more than the
         * negation. The second carries an extra _alert_title suffix.
         */
        public static int payee_account_numbers_do_match=2131954569;
        public static int payee_account_numbers_do_not_match_alert_title=2131954570;
        public static int payee_add_generic_error_alert_msg=2131954571;
        public static int payee_add_generic_error_alert_title=2131954572;
        public static int payee_details_edit_payee=2131954573;
        public static int payee_details_make_payment=2131954574;
        public static int payee_details_remove_payee=2131954575;
        public static int payee_edit_generic_error_alert_msg=2131954576;
        public static int payee_edit_generic_error_alert_title=2131954577;
        public static int payee_fetch_fail_alert_header=2131954578;
        public static int payee_fetch_full_fail=2131954579;
        public static int payee_generic_error_alert_positive_button_title=2131954580;
        public static int payee_global_relationship=2131954581;
        public static int payee_nickname=2131954582;
        public static int payee_verify_zip_code_alert_msg=2131954583;
        public static int payee_verify_zip_code_alert_title=2131954584;
        /**
         * payees_count and payees_count_zero are declared in this class, not in plurals. A caller
         * therefore reads them through MoveMoneyResources.string.
         */
        public static int payees_count=2131954585;
        public static int payees_count_zero=2131954586;
        public static int payees_unavailable=2131954587;
        public static int payment_amount=2131954588;
        public static int payment_automatic_series_scheduled_title=2131954589;
        public static int payment_check_number_message=2131954590;
        public static int payment_complete_title=2131954591;
        public static int payment_date=2131954592;
        public static int payment_disclaimer_drawer=2131954593;
        public static int payment_display_id_message=2131954594;
        public static int payment_distributed_by_check=2131954595;
        public static int payment_distributed_electronically=2131954596;
        public static int payment_edit_title=2131954599;
        public static int payment_error_title_payment_failed=2131954600;
        public static int payment_scheduled_title=2131954602;
        public static int payment_series_edit_title=2131954604;
        public static int payment_series_scheduled_title=2131954605;
        public static int pending=2131954611;
        public static int placeholder_account_number=2131954670;
        public static int placeholder_frequency=2131954671;
        public static int placeholder_memo=2131954672;
        public static int placeholder_text=2131954673;
        public static int popup_reccuring_payments_message=2131954743;
        public static int principal_balance=2131954772;
        public static int principal_disclaimer_drawer=2131954773;
        public static int property_estimated_delivery=2131954806;
        public static int property_title_delivery_speed=2131954807;
        public static int property_with_automatic_payment_date=2131954808;
        public static int property_with_automatic_payment_on=2131954809;
        public static int property_with_title_frequency=2131954810;
        public static int rcd_main_tab_url=2131954914;
        public static int recent=2131954958;
        public static int recurring_amount_tool_tip_description_text_line_1=2131954979;
        public static int recurring_amount_tool_tip_description_text_line_1_bold_text=2131954980;
        public static int recurring_amount_tool_tip_description_text_line_2=2131954981;
        public static int recurring_amount_tool_tip_description_text_line_2_bold_text=2131954982;
        public static int recurring_amount_tool_tip_description_text_line_3=2131954983;
        public static int recurring_amount_tool_tip_description_text_line_3_bold_text=2131954984;
        public static int regular_payment=2131954995;
        public static int regular_payment_additional_pmt_spacing=2131954996;
        public static int regular_payment_spacing=2131954997;
        public static int retry=2131955027;
        public static int review_details_due_date=2131955034;
        public static int review_details_payment_date=2131955035;
        public static int review_details_payment_date_today=2131955036;
        public static int review_details_recurring_start_date=2131955037;
        public static int review_details_recurring_start_date_today=2131955038;
        public static int review_details_transfer_date=2131955039;
        public static int review_details_transfer_date_today=2131955040;
        public static int save=2131955067;
        /**
         * The scheduled-prefixed names split into plain, _recurring_indefinite, _recurring_x_times
         * and series-edit variants. Each variant is its own field, so scheduled_transfer
         * (2131955116) and scheduled_transfer_edit (2131955117) are not interchangeable.
         */
        public static int scheduled_external_transfer=2131955095;
        public static int scheduled_external_transfer_recurring_indefinite=2131955096;
        public static int scheduled_external_transfer_recurring_x_times=2131955097;
        public static int scheduled_payment=2131955103;
        public static int scheduled_payment_edit=2131955104;
        public static int scheduled_payment_recurring_indefinite=2131955105;
        public static int scheduled_payment_recurring_x_times=2131955106;
        public static int scheduled_payment_series_edit=2131955107;
        public static int scheduled_payment_series_edit_indefinite=2131955108;
        public static int scheduled_transfer=2131955116;
        public static int scheduled_transfer_edit=2131955117;
        public static int scheduled_transfer_recurring_indefinite=2131955118;
        public static int scheduled_transfer_recurring_x_times=2131955119;
        public static int scheduled_transfer_series_edit=2131955120;
        public static int scheduled_transfer_series_edit_indefinite=2131955121;
        public static int select_automatic_payment_date=2131955140;
        public static int select_payment_date=2131955161;
        public static int select_start_date=2131955163;
        public static int send=2131955166;
        public static int set_up=2131955189;
        public static int set_up_direct_deposit=2131955190;
        public static int show_payment_limits=2131955205;
        public static int show_transfer_limits=2131955206;
        public static int some_placeholder_text=2131955253;
        public static int start=2131955290;
        public static int start_on=2131955291;
        public static int suggested_matches=2131955313;
        public static int text_address_on_file=2131955337;
        public static int text_advance_breakdown=2131955338;
        public static int text_brokerage_account_details=2131955339;
        public static int text_external_account_deleted=2131955340;
        public static int text_external_account_disclaimer=2131955341;
        public static int text_external_account_introduction=2131955342;
        public static int text_external_account_nickname_changed=2131955343;
        public static int text_external_account_nickname_removed=2131955344;
        public static int text_select_brokerage=2131955350;
        public static int text_select_external_account=2131955351;
        public static int text_terms_and_conditions=2131955352;
        public static int there_are_no_results_matching_your_search=2131955353;
        /**
         * The title-prefixed names here run from 2131955361 to 2131955461.
         * title_error_max_external_accounts_reached is among them, while its body_ counterpart
         * lives in plurals.
         */
        public static int title_account_name=2131955361;
        public static int title_account_nickname=2131955362;
        public static int title_account_number=2131955363;
        public static int title_account_routing_number=2131955364;
        public static int title_account_type=2131955365;
        public static int title_account_verification_status=2131955366;
        public static int title_add_external_accounts=2131955368;
        public static int title_address=2131955370;
        public static int title_advance_details=2131955371;
        public static int title_auto_pay_series_cancel=2131955373;
        public static int title_brokerage=2131955374;
        public static int title_brokerage_account_number=2131955375;
        public static int title_button_verify=2131955376;
        public static int title_cancel=2131955378;
        public static int title_cash_advance=2131955380;
        public static int title_checking=2131955381;
        public static int title_checking_account_number=2131955382;
        public static int title_credit_card_payment=2131955385;
        public static int title_cutoff_times=2131955387;
        public static int title_daily=2131955388;
        public static int title_disclaimer=2131955390;
        public static int title_equity_line_draw=2131955395;
        public static int title_equity_line_payment=2131955396;
        public static int title_error_max_external_accounts_reached=2131955397;
        public static int title_error_verify_external_account=2131955398;
        public static int title_express=2131955399;
        public static int title_express_speed=2131955400;
        public static int title_external_transfer=2131955401;
        public static int title_further_verification_required=2131955402;
        public static int title_goal_target_amount=2131955406;
        public static int title_history=2131955408;
        public static int title_installment_loan_payment=2131955409;
        public static int title_internal_transfers=2131955410;
        public static int title_last_payment=2131955411;
        public static int title_loan_payment=2131955412;
        public static int title_mail_payment=2131955414;
        public static int title_manage=2131955415;
        public static int title_money_market_checking=2131955416;
        public static int title_money_market_savings=2131955417;
        public static int title_monthly=2131955418;
        public static int title_mortgage_payment=2131955419;
        public static int title_not_assigned_to_goal=2131955421;
        public static int title_pay_branch=2131955422;
        public static int title_pay_from_text=2131955423;
        public static int title_pay_off_loan=2131955424;
        public static int title_pay_to_text=2131955425;
        public static int title_payee_name=2131955426;
        public static int title_payee_removed=2131955427;
        public static int title_payment_amount=2131955428;
        public static int title_payment_cancelled=2131955429;
        public static int title_payment_due=2131955431;
        public static int title_per_transfer=2131955432;
        public static int title_recurring=2131955433;
        public static int title_recurring_pay_cancel=2131955434;
        public static int title_recurring_scheduled_payments=2131955435;
        public static int title_recurring_transfer_cancel=2131955436;
        public static int title_remaining_today=2131955437;
        public static int title_savings=2131955441;
        public static int title_savings_goal_from_account=2131955442;
        public static int title_scheduled=2131955443;
        public static int title_standard=2131955448;
        public static int title_standard_speed=2131955449;
        public static int title_statement_bal_as_of=2131955450;
        public static int title_transfer_amount=2131955453;
        public static int title_transfer_cancelled=2131955454;
        public static int title_transfer_from_text=2131955456;
        public static int title_transfer_to_text=2131955457;
        public static int title_unable_to_verify_external=2131955459;
        public static int title_use_suggested_address=2131955460;
        public static int title_view_activity=2131955461;
        public static int to=2131955464;
        public static int today=2131955467;
        public static int tooltip_body_account_nickname=2131955472;
        public static int tooltip_body_account_nickname_content_description=2131955473;
        public static int tooltip_body_additional_principal=2131955474;
        public static int tooltip_body_credit_card=2131955475;
        public static int tooltip_body_payee_nickname=2131955476;
        public static int tooltip_body_payee_nickname_content_description=2131955477;
        public static int tooltip_body_payee_zipcode=2131955478;
        public static int tooltip_body_regular_monthly_payment=2131955479;
        public static int tooltip_title_account_nickname=2131955483;
        public static int tooltip_title_additional_principal=2131955484;
        public static int tooltip_title_payee_zipcode=2131955485;
        public static int tooltip_title_regular_monthly_payment=2131955486;
        /**
         * The transaction_cancel-prefixed names hold separate values for payment, transfer,
         * series-instance and series-template cases. Each must be read by its exact name.
         */
        public static int transaction_cancel_button_cancel_payment=2131955494;
        public static int transaction_cancel_complete_button_done=2131955495;
        public static int transaction_cancel_error_generic_message=2131955496;
        public static int transaction_cancel_error_generic_payment_message=2131955497;
        public static int transaction_cancel_error_generic_payment_title=2131955498;
        public static int transaction_cancel_error_generic_title=2131955499;
        public static int transaction_cancel_error_generic_transfer_message=2131955500;
        public static int transaction_cancel_error_generic_transfer_title=2131955501;
        public static int transaction_cancel_error_taking_too_long_message=2131955502;
        public static int transaction_cancel_error_taking_too_long_title=2131955503;
        public static int transaction_cancel_in_progress_sub_header=2131955504;
        public static int transaction_cancel_one_time_payment_sub_header=2131955505;
        public static int transaction_cancel_one_time_transfer_sub_header=2131955506;
        public static int transaction_cancel_series_instance_payment_sub_header=2131955507;
        public static int transaction_cancel_series_instance_sub_header=2131955508;
        public static int transaction_cancel_series_template_payment_sub_header=2131955509;
        public static int transaction_cancel_series_template_sub_header=2131955510;
        public static int transaction_cancel_transaction=2131955511;
        public static int transaction_details_cancel_automatic_payment=2131955516;
        public static int transaction_details_delete_payment=2131955517;
        public static int transaction_details_delete_series=2131955518;
        public static int transaction_details_edit_payment=2131955520;
        public static int transaction_details_edit_series=2131955521;
        public static int transaction_details_edit_transfer=2131955522;
        public static int transaction_details_manage_automatic_payment=2131955523;
        public static int transaction_details_property_check_number=2131955525;
        public static int transaction_details_property_confirmation_number=2131955526;
        public static int transaction_details_property_frequency=2131955527;
        public static int transaction_details_property_from_account=2131955528;
        public static int transaction_details_property_memo=2131955529;
        public static int transaction_details_property_next_transfer_date=2131955530;
        public static int transaction_details_property_payment_date=2131955531;
        public static int transaction_details_property_status=2131955532;
        public static int transaction_details_property_to_account=2131955533;
        public static int transaction_details_property_transaction_occurrence=2131955534;
        public static int transaction_details_property_transaction_recurring=2131955535;
        public static int transaction_details_property_transaction_type=2131955536;
        public static int transaction_details_property_transfer_date=2131955537;
        public static int transaction_details_view_cancel_setup_automatic_payments=2131955543;
        public static int transaction_details_view_next_transaction_instance=2131955544;
        public static int transaction_details_view_series=2131955545;
        public static int transaction_number_invalid=2131955554;
        public static int transfer_amount_delivery_method_option=2131955562;
        public static int transfer_amount_delivery_method_title=2131955563;
        public static int transfer_complete_title=2131955564;
        public static int transfer_date=2131955565;
        public static int transfer_edit_series_template_alert=2131955566;
        public static int transfer_edit_single_instance_alert=2131955567;
        public static int transfer_edit_title=2131955568;
        public static int transfer_error_message_duplicate_payment=2131955569;
        public static int transfer_error_message_payment_blocked=2131955570;
        public static int transfer_error_message_server_non_200=2131955571;
        public static int transfer_error_message_taking_longer=2131955572;
        public static int transfer_error_ok_button_text=2131955573;
        public static int transfer_error_title_taking_longer=2131955574;
        public static int transfer_error_title_transfer_failed=2131955575;
        public static int transfer_limits_description=2131955576;
        public static int transfer_scheduled_title=2131955577;
        public static int transfer_series_edit_title=2131955578;
        public static int transfer_series_scheduled_title=2131955579;
        public static int type_to_search=2131955590;
        public static int unknown_enum=2131955611;
        public static int until_i_cancel=2131955613;
        public static int upcoming=2131955614;
        public static int updating_external_account=2131955648;
        /**
         * The validation_external_account names pair do_match with do_not_match for brokerage
         * numbers, checking numbers and plain account numbers. Each of the six is a separate
         * field, for example 2131955693 and 2131955694 for the brokerage pair.
         */
        public static int validation_amount_must_be_whole_dollars=2131955689;
        public static int validation_external_account_account_number_length=2131955690;
        public static int validation_external_account_brokerage_number_invalid=2131955691;
        public static int validation_external_account_brokerage_number_length=2131955692;
        public static int validation_external_account_brokerage_numbers_do_match=2131955693;
        public static int validation_external_account_brokerage_numbers_do_not_match=2131955694;
        public static int validation_external_account_checking_number_invalid=2131955695;
        public static int validation_external_account_checking_number_length=2131955696;
        public static int validation_external_account_checking_numbers_do_match=2131955697;
        public static int validation_external_account_checking_numbers_do_not_match=2131955698;
        public static int validation_external_account_number_invalid=2131955699;
        public static int validation_external_account_numbers_do_match=2131955700;
        public static int validation_external_account_numbers_do_not_match=2131955701;
        public static int validation_external_account_routing_number_invalid=2131955702;
        public static int validation_external_account_routing_number_length=2131955703;
        public static int validation_payee_account_number_invalid=2131955704;
        public static int validation_payee_address_invalid=2131955705;
        public static int validation_payee_city_invalid=2131955706;
        public static int validation_payee_name_invalid=2131955707;
        public static int validation_payee_state_invalid=2131955708;
        public static int validation_payee_zip_invalid=2131955709;
        public static int verify_trial_deposit_failure_alert_body=2131955719;
        public static int verify_trial_deposit_failure_alert_button_text=2131955720;
        public static int verify_trial_deposit_failure_alert_title=2131955721;
        public static int verify_trial_deposit_success_drawer_body=2131955722;
        public static int verify_trial_deposit_success_drawer_button=2131955723;
        public static int verify_trial_deposit_success_drawer_title=2131955724;
        /**
         * yes_i_am_sure closes this class at 2131955828. It is separate from are_you_sure
         * (2131952031) near the top.
         */
        public static int yes_i_am_sure=2131955828;
    }
    
    // animator resources class
    public static final class animator {
        /**
         * The private constructor keeps this class static-only. It is separate from the anim class
         * at the end of the file: slide_up lives here at 2130837554, while slide_down lives only
         * in anim. Qualifying with the wrong one of these two classes is a compile error.
         */
        private animator() {}
        /**
         * Values here rise from 2130837507 for exit_hold to 2130837554 for slide_up. The four
         * slide_in and slide_out names take consecutive numbers from 2130837550.
         */
        public static int exit_hold=2130837507;
        public static int slide_in_from_left=2130837550;
        public static int slide_in_from_right=2130837551;
        public static int slide_out_to_left=2130837552;
        public static int slide_out_to_right=2130837553;
        public static int slide_up=2130837554;
    }
    
    // menu resources class
    public static final class menu {
        /**
         * This class is reached as MoveMoneyResources.menu and holds two adjacent values.
         * mm_search_menu_item (2131623950) is not id.searchButtonMenuItem.
         */
        private menu() {}
        public static int mm_exit_button_menu_item=2131623949;
        public static int mm_search_menu_item=2131623950;
    }
    
    // plurals resources class
    public static final class plurals {
        /**
         * The names here exist only in this class. A caller reading
         * body_error_max_external_accounts_reached or
         * manage_external_accounts_pending_verification must qualify with plurals, because
         * MoveMoneyResources.string has no field of that name.
         */
        private plurals() {}
        public static int body_error_max_external_accounts_reached=2131820545;
        public static int manage_external_accounts_pending_verification=2131820552;
        /**
         * subtext_long_transfer_amount_delivery_method and
         * subtext_short_transfer_amount_delivery_method are separate fields (2131820555 and
         * 2131820556). They are unrelated to string.transfer_amount_delivery_method_option.
         */
        public static int subtext_long_transfer_amount_delivery_method=2131820555;
        public static int subtext_short_transfer_amount_delivery_method=2131820556;
    }
    
    // dimen resources class
    public static final class dimen {
        /**
         * This static-only holder lists its values in increasing order, from 2131165265 to
         * 2131165898.
         */
        private dimen() {}
        public static int account_button_field_bottom_spacing=2131165265;
        public static int account_card_height=2131165266;
        /**
         * The inline_message_icon entries come as height and width with a plain and a _small form,
         * four consecutive values from 2131165838 to 2131165841. A caller needing both dimensions
         * reads two separate fields.
         */
        public static int inline_message_icon_height=2131165838;
        public static int inline_message_icon_height_small=2131165839;
        public static int inline_message_icon_width=2131165840;
        public static int inline_message_icon_width_small=2131165841;
        public static int large_button_width=2131165846;
        public static int lower_drawer_bottom_margin=2131165898;
    }
    
    // array resources class
    public static final class array {
        /**
         * This class holds three values in increasing order. dropdown_state_options (2130903050)
         * here is distinct from id.dropdownState (2131297327).
         */
        private array() {}
        public static int content_description_states=2130903045;
        public static int disclaimer_body_payOffLoan_array=2130903049;
        public static int dropdown_state_options=2130903050;
    }
    
    // style resources class
    public static final class style {
        /**
         * This class holds a single field. Its literal, 2132017166, is the largest in the file and
         * still below Integer.MAX_VALUE.
         */
        private style() {}
        public static int AppTheme=2132017166;
    }
    
    // layout resources class
    public static final class layout {
        /**
         * This static-only holder lists its values in increasing order, from
         * alert_mm_confirm_address at 2131492903 to view_mm_manage_select_item at 2131493588.
         * Names here are separate from similar id names, for example layout.fragment_mm_dashboard
         * against id.mmDashboardFragment.
         */
        private layout() {}
        public static int alert_mm_confirm_address=2131492903;
        public static int drawer_mm_payment_disclaimer=2131492957;
        public static int drawer_mm_principal_details=2131492958;
        public static int drawer_mm_transaction_cancel_complete=2131492959;
        public static int drawer_mm_transaction_cancel_in_progress=2131492960;
        public static int drawer_mm_transaction_cancel_request=2131492961;
        public static int fragment_mm_dashboard=2131493078;
        public static int fragment_mm_delivery_method=2131493079;
        public static int fragment_mm_disclaimer_cash_advance=2131493081;
        public static int fragment_mm_disclaimer_equity_line_draw=2131493082;
        public static int fragment_mm_disclaimer_external_transfer=2131493083;
        public static int fragment_mm_disclaimer_generic_block=2131493084;
        public static int fragment_mm_disclaimer_payoff_equity_loan=2131493085;
        public static int fragment_mm_external_account_add=2131493086;
        public static int fragment_mm_external_account_brokerage_modify=2131493087;
        public static int fragment_mm_external_account_brokerage_type=2131493088;
        public static int fragment_mm_external_account_delete=2131493089;
        public static int fragment_mm_external_account_details=2131493090;
        public static int fragment_mm_external_account_edit=2131493091;
        public static int fragment_mm_external_account_review=2131493092;
        public static int fragment_mm_external_account_type=2131493093;
        public static int fragment_mm_external_account_verify=2131493094;
        /**
         * layout.fragment_mm_host_fragment (2131493095) and id.mmHostFragment (2131298336) are
         * unrelated fields in different classes. Both must be referenced by their own exact names.
         */
        public static int fragment_mm_host_fragment=2131493095;
        public static int fragment_mm_loan_disclaimer_drawer=2131493096;
        public static int fragment_mm_manage_external_accounts=2131493097;
        public static int fragment_mm_payee_details=2131493098;
        public static int fragment_mm_payee_modify=2131493099;
        public static int fragment_mm_payee_search=2131493100;
        public static int fragment_mm_payees=2131493101;
        public static int fragment_mm_payment_amount=2131493102;
        public static int fragment_mm_transaction_cancel=2131493103;
        public static int fragment_mm_transaction_details=2131493104;
        public static int fragment_mm_transaction_end_date=2131493105;
        public static int fragment_mm_transaction_frequency=2131493106;
        public static int fragment_mm_transaction_review_edits=2131493107;
        public static int fragment_mm_transaction_settings=2131493108;
        public static int fragment_mm_transfer_destination_account=2131493109;
        public static int fragment_mm_transfer_source_account_select=2131493110;
        public static int fragment_mm_verify_account_intermediary=2131493111;
        public static int fragment_mm_verify_trial_deposit=2131493112;
        public static int fragment_mm_view_all_activity=2131493113;
        /**
         * The item_view_mm-prefixed names run from 2131493303 to 2131493334 in single steps. Each
         * maps to one layout value, and id names such as itemViewDeliveryMethod are not among
         * them.
         */
        public static int item_view_mm_account_card=2131493303;
        public static int item_view_mm_account_type_header=2131493304;
        public static int item_view_mm_account_type_header_top_margin=2131493305;
        public static int item_view_mm_account_type_sub_header=2131493306;
        public static int item_view_mm_activity_alert_message=2131493307;
        public static int item_view_mm_activity_alert_message_partial_fail=2131493308;
        public static int item_view_mm_activity_loading=2131493309;
        public static int item_view_mm_activity_view_all_button=2131493310;
        public static int item_view_mm_add_button_secondary=2131493311;
        public static int item_view_mm_add_button_tertiary=2131493312;
        public static int item_view_mm_advance_details=2131493313;
        public static int item_view_mm_alert=2131493314;
        public static int item_view_mm_amount_account_button=2131493315;
        public static int item_view_mm_amount_toggle=2131493316;
        public static int item_view_mm_cancel_automatic_payments=2131493317;
        public static int item_view_mm_cutoff_times_details=2131493318;
        public static int item_view_mm_dashboard_action=2131493319;
        public static int item_view_mm_delivery_method=2131493320;
        public static int item_view_mm_external_account_card=2131493321;
        public static int item_view_mm_external_nickname_updated=2131493322;
        public static int item_view_mm_frequency_select=2131493323;
        public static int item_view_mm_generic_message=2131493324;
        public static int item_view_mm_generic_success_drawer=2131493325;
        public static int item_view_mm_inline_item=2131493326;
        public static int item_view_mm_left_aligned_text=2131493327;
        public static int item_view_mm_max_external_account_warning=2131493328;
        public static int item_view_mm_payee_card=2131493329;
        public static int item_view_mm_search_no_results=2131493330;
        public static int item_view_mm_transaction_detail_property=2131493331;
        public static int item_view_mm_transfer_complete=2131493332;
        public static int item_view_mm_transfer_limits=2131493333;
        public static int item_view_mm_warning=2131493334;
        /**
         * view_mm_manage_select_item is the one view_mm-prefixed name and the last value in this
         * class. It differs from id.mmManageSelectItemFragment (2131298341).
         */
        public static int view_mm_manage_select_item=2131493588;
    }
    
    // navigation resources class
    public static final class navigation {
        /**
         * The sixteen names here take consecutive values, from 2131755035 to 2131755050. Each name
         * is also declared in the id class with a different number, so
         * MoveMoneyResources.navigation.mm_payees_navigation (2131755044) is not
         * id.mm_payees_navigation (2131298368).
         */
        private navigation() {}
        public static int mm_add_external_account_navigation=2131755035;
        public static int mm_add_payee_search_navigation=2131755036;
        public static int mm_external_account_verify_navigation=2131755037;
        public static int mm_manage_external_accounts_navigation=2131755038;
        public static int mm_manage_navigation=2131755039;
        public static int mm_move_money_navigation=2131755040;
        public static int mm_myadvance_navigation=2131755041;
        public static int mm_payee_details_navigation=2131755042;
        public static int mm_payee_modify_navigation=2131755043;
        public static int mm_payees_navigation=2131755044;
        public static int mm_payment_navigation=2131755045;
        public static int mm_root_navigation=2131755046;
        public static int mm_transaction_details_navigation=2131755047;
        public static int mm_transaction_settings_navigation=2131755048;
        public static int mm_transfer_navigation=2131755049;
        public static int mm_view_activity_navigation=2131755050;
    }
    
    // anim resources class
    public static final class anim {
        /**
         * This class holds only slide_down. The other slide entries are in animator, so a caller
         * must pick the class that declares the name.
         */
        private anim() {}
        public static int slide_down=2130772031;
    }
    
}
