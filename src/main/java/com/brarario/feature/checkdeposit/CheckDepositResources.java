/*
 * Holds integer handles for the check-deposit feature's resources, grouped by resource kind into
 * nested holder classes: animations, arrays, colors, dimensions, drawables, ids, layouts, menus,
 * navigation graphs, strings and styles. No method here runs any logic. A caller reads a field
 * such as CheckDepositResources.string.rcd_try_again and passes the int to whichever Android API
 * resolves that kind of resource. The nested classes share no state and never refer to one
 * another, so each value only has meaning against the resource table of the app that reads it.
 * Every field is static and non-final and gets its value when its nested class is first loaded.
 */
package com.brarario.feature.checkdeposit;

/**
 * Has no fields of its own. Each handle lives in one nested class, so callers always write two
 * qualifiers, the kind and then the name. The same name under two kinds is two separate values.
 */
public final class CheckDepositResources {
    /**
     * Private, so code outside this file cannot create an instance. The class is only a namespace,
     * and nothing needs an object of it.
     */
    private CheckDepositResources() {
    }

    /**
     * Animation handles. fade_in and fadein are separate fields with different values, and so are
     * fade_out and fadeout. Switching one spelling for the other loads a different animation, not
     * an alias.
     */
    public static final class anim {
        /**
         * Static but not final, so each read fetches the field at run time instead of copying a
         * constant into the caller. For the same reason the field cannot be a switch case label or
         * an annotation value. If any code assigned to it, every later read in the app would see
         * the new value.
         */
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;
        public static int fadein = 2130771998;
        public static int fadeout = 2130771999;
        /**
         * Follows fadeout (2130771999) with 2130772023, so the handles within one kind are not a
         * dense run. Never compute one handle by adding an offset to another.
         */
        public static int misnap_balloon_animation = 2130772023;

        /**
         * Each nested holder repeats the private no-argument constructor, so none of them can be
         * instantiated from outside this file. Only the static fields are meant to be used.
         */
        private anim() {
        }
    }

    /**
     * Array handles. The four gauge_ arrays share prefixes with the gauge_ image families in
     * drawable. Which frames each array lists, and in what order, is stored in the array resource,
     * not in these ints. Code that animates from an array should read its frames from the array
     * rather than rebuild the list from drawable fields.
     */
    public static final class array {
        public static int bug_animation = 2130903043;
        public static int bug_still = 2130903044;
        /**
         * gauge_close_imgs has no matching gauge_close_ image family in drawable. Its contents can
         * only be learned by loading the array itself.
         */
        public static int gauge_close_imgs = 2130903051;
        public static int gauge_fill_imgs = 2130903052;
        public static int gauge_finish_imgs = 2130903053;
        public static int gauge_open_imgs = 2130903054;

        private array() {
        }
    }

    /**
     * Color handles. Their values skip 2131102212 and 2131102214, so a loop that steps one value
     * at a time from misnap_black would reach ids that no field here names.
     */
    public static final class color {
        public static int misnap_black = 2131102209;
        public static int misnap_detailed_failover_button_background = 2131102210;
        public static int misnap_failover_background_scr = 2131102211;
        public static int misnap_manual_help_background_scr = 2131102213;
        /**
         * Last color field, 2131102215. Only five color handles exist here, each reached by its
         * own name.
         */
        public static int misnap_video_help_background_scr = 2131102215;

        private color() {
        }
    }

    /**
     * Dimension handles. The six misnapworkflow_ entries have consecutive values, 2131166377 to
     * 2131166382. The two success_bottom_sheet_icon_ entries start much higher, at 2131166721.
     */
    public static final class dimen {
        public static int misnapworkflow_activity_horizontal_margin = 2131166377;
        public static int misnapworkflow_activity_vertical_margin = 2131166378;
        /**
         * The _max and _min text sizes are two independent resources. Reading one gives no
         * information about the other, so code that clamps a size between them must load both.
         */
        public static int misnapworkflow_button_text_size_max = 2131166379;
        public static int misnapworkflow_button_text_size_min = 2131166380;
        public static int misnapworkflow_failover_font_size = 2131166381;
        public static int misnapworkflow_help_screen_font_size = 2131166382;
        /**
         * Width and height of the icon are separate fields. Swapping them compiles, because both
         * are plain ints, but it silently transposes the icon's dimensions.
         */
        public static int success_bottom_sheet_icon_height = 2131166721;
        public static int success_bottom_sheet_icon_width = 2131166722;

        private dimen() {
        }
    }

    /**
     * Image handles. They include three frame families, gauge_fill_, gauge_finish_ and
     * gauge_open_, plus single images for arrows, checkmarks, icons, error hints, ghost outlines
     * and vignettes.
     */
    public static final class drawable {
        public static int back_check_endorsed = 2131230913;
        public static int deposit_arrow = 2131231090;
        public static int deposit_checkmark = 2131231091;
        public static int endorse = 2131231136;
        public static int front_check_40_01 = 2131231156;
        public static int front_check_40_40 = 2131231157;
        /**
         * gauge_fill_ has 21 entries: suffixes 00 to 95 in steps of five, plus 100. Handles follow
         * name order, not suffix order, as the next few fields show.
         */
        public static int gauge_fill_00 = 2131231158;
        public static int gauge_fill_05 = 2131231159;
        public static int gauge_fill_10 = 2131231160;
        /**
         * gauge_fill_100 is 2131231161, between _10 (2131231160) and _15 (2131231162), because
         * "100" sorts right after "10". Frame n is therefore not gauge_fill_00 plus n/5. For
         * example, _15 is 2131231162, while 2131231158 + 3 would be 2131231161, which is _100.
         */
        public static int gauge_fill_100 = 2131231161;
        public static int gauge_fill_15 = 2131231162;
        public static int gauge_fill_20 = 2131231163;
        public static int gauge_fill_25 = 2131231164;
        public static int gauge_fill_30 = 2131231165;
        public static int gauge_fill_35 = 2131231166;
        public static int gauge_fill_40 = 2131231167;
        public static int gauge_fill_45 = 2131231168;
        public static int gauge_fill_50 = 2131231169;
        public static int gauge_fill_55 = 2131231170;
        public static int gauge_fill_60 = 2131231171;
        public static int gauge_fill_65 = 2131231172;
        public static int gauge_fill_70 = 2131231173;
        public static int gauge_fill_75 = 2131231174;
        public static int gauge_fill_80 = 2131231175;
        public static int gauge_fill_85 = 2131231176;
        public static int gauge_fill_90 = 2131231177;
        public static int gauge_fill_95 = 2131231178;
        /**
         * gauge_finish_ has six entries, 00 to 05, with consecutive values 2131231179 through
         * 2131231184. This is the one gauge family where suffix order and value order agree, with
         * no extra entries between them.
         */
        public static int gauge_finish_00 = 2131231179;
        public static int gauge_finish_01 = 2131231180;
        public static int gauge_finish_02 = 2131231181;
        public static int gauge_finish_03 = 2131231182;
        public static int gauge_finish_04 = 2131231183;
        public static int gauge_finish_05 = 2131231184;
        /**
         * gauge_open_ has 24 handles: suffixes 01 to 23, plus an extra entry named 07_08.
         */
        public static int gauge_open_01 = 2131231185;
        public static int gauge_open_02 = 2131231186;
        public static int gauge_open_03 = 2131231187;
        public static int gauge_open_04 = 2131231188;
        public static int gauge_open_05 = 2131231189;
        public static int gauge_open_06 = 2131231190;
        public static int gauge_open_07 = 2131231191;
        /**
         * gauge_open_07_08 sorts between _07 and _08 and takes the value between theirs. Every
         * later gauge_open_ handle is therefore one higher than its suffix suggests. Starting from
         * _01 at 2131231185, _08 would be 2131231192 by suffix, but it is 2131231193.
         */
        public static int gauge_open_07_08 = 2131231192;
        public static int gauge_open_08 = 2131231193;
        public static int gauge_open_09 = 2131231194;
        public static int gauge_open_10 = 2131231195;
        public static int gauge_open_11 = 2131231196;
        public static int gauge_open_12 = 2131231197;
        public static int gauge_open_13 = 2131231198;
        public static int gauge_open_14 = 2131231199;
        public static int gauge_open_15 = 2131231200;
        public static int gauge_open_16 = 2131231201;
        public static int gauge_open_17 = 2131231202;
        public static int gauge_open_18 = 2131231203;
        public static int gauge_open_19 = 2131231204;
        public static int gauge_open_20 = 2131231205;
        public static int gauge_open_21 = 2131231206;
        public static int gauge_open_22 = 2131231207;
        /**
         * Last gauge_open_ frame, 2131231208. Counting 23 suffixes from _01 would end at
         * 2131231207 without the 07_08 entry. Any code that walks the family by value must include
         * that extra frame or stop one short.
         */
        public static int gauge_open_23 = 2131231208;
        /**
         * Icon handles used across the feature's screens. Their values are spread out (2131231250,
         * 2131231305, 2131231309 and so on), so they share no range with the gauge frames above.
         */
        public static int ic_arrow_back_24dp = 2131231250;
        public static int ic_chevron_left = 2131231305;
        /**
         * ic_close is an image handle. The id class also has names with close in them, such as
         * close_check_deposit, which are view ids and not images.
         */
        public static int ic_close = 2131231309;
        public static int ic_credit_card_black_24dp = 2131231315;
        public static int ic_quick_deposit_colored = 2131231396;
        public static int ic_tooltip_background_blue = 2131231405;
        public static int misnap_button_help = 2131231675;
        public static int misnap_camera_cancel_icon = 2131231676;
        public static int misnap_camera_shutter_icon = 2131231677;
        public static int misnap_doc_center = 2131231678;
        /**
         * The misnap_error_ group has twelve separate images, from misnap_error_bg to
         * misnap_error_usefrontcheck. Code that shows one per capture condition has to map each
         * condition to its own field, because no image handle can be derived from another.
         */
        public static int misnap_error_bg = 2131231679;
        public static int misnap_error_center = 2131231680;
        public static int misnap_error_flipcheck = 2131231681;
        public static int misnap_error_getcloser = 2131231682;
        public static int misnap_error_hold_steady = 2131231683;
        public static int misnap_error_less_light = 2131231684;
        public static int misnap_error_more_light = 2131231685;
        public static int misnap_error_reduce_glare = 2131231686;
        public static int misnap_error_tooclose = 2131231687;
        public static int misnap_error_use_dark_background = 2131231688;
        public static int misnap_error_use_plain_background = 2131231689;
        public static int misnap_error_usefrontcheck = 2131231690;
        public static int misnap_failover_scr_check = 2131231691;
        public static int misnap_failover_scr_document = 2131231692;
        /**
         * The ghost outlines are four separate images: balance transfer, blank check, check back
         * and check front. Choosing the back outline for a front capture compiles, because both
         * are plain ints.
         */
        public static int misnap_ghost_balance_transfer = 2131231693;
        public static int misnap_ghost_check_blank = 2131231694;
        public static int misnap_ghost_checkback = 2131231695;
        public static int misnap_ghost_checkfront = 2131231696;
        public static int misnap_help_background_dots = 2131231697;
        public static int misnap_help_red_arrow = 2131231698;
        public static int misnap_help_repeating_background_dots = 2131231699;
        public static int misnap_icon = 2131231700;
        /**
         * The flash-off and flash-on icons are adjacent values, 2131231701 and 2131231702. A
         * toggle view has to switch between the two fields explicitly, because nothing links them.
         */
        public static int misnap_icon_flash_off = 2131231701;
        public static int misnap_icon_flash_on = 2131231702;
        /**
         * One vignette image has the misnap_ prefix and a second, defined below, has none. They
         * are two resources with values 2131231703 and 2131231707, and either name loads only its
         * own image.
         */
        public static int misnap_mitek_vignette = 2131231703;
        public static int misnap_powered_by_mitek = 2131231704;
        /**
         * The timeout images come in a check variant and a document variant, as do the failover
         * images above. A screen that serves both document kinds must pick the matching field for
         * each.
         */
        public static int misnap_video_timeout_src_check = 2131231705;
        public static int misnap_video_timeout_src_document = 2131231706;
        public static int mitek_vignette = 2131231707;

        private drawable() {
        }
    }

    /**
     * Ids for views, navigation actions and destinations all share this one id space. A name used
     * in several layouts still has a single value. What findViewById returns therefore depends on
     * which layout was inflated, not on the id alone.
     */
    public static final class id {
        /**
         * The action_ entries are ints like every other id. Passing one where a destination id is
         * expected, or the other way round, compiles without complaint. The mismatch only shows up
         * when the navigation call runs.
         */
        public static int action_accountsFragment_to_depositFragment = 2131296427;
        public static int action_blank_to_cdLanding = 2131296444;
        public static int action_dashboardFragment_to_accountFragment = 2131296464;
        public static int action_dashboardFragment_to_depositFragment = 2131296465;
        public static int action_depositFragment_to_fundsAvailabilityFragment = 2131296468;
        public static int action_depositFragment_to_reviewFragment = 2131296469;
        public static int action_fundsAvailability_to_ReviewFragment = 2131296489;
        public static int action_reviewFragment_to_rcdLandingFragment = 2131296588;
        public static int carouselPagingIndicator = 2131296975;
        /**
         * The cd-prefixed entries from here through cdReviewFragment have consecutive values,
         * 2131296980 to 2131296985. They are still individual names, not an indexed range.
         */
        public static int cdAccountsFragment = 2131296980;
        public static int cdBlankStartDestination = 2131296981;
        public static int cdDepositFragment = 2131296982;
        public static int cdFundsAvailabilityFragment = 2131296983;
        public static int cdRcdLandingFragment = 2131296984;
        public static int cdReviewFragment = 2131296985;
        public static int check_deposit_host_fragment = 2131297005;
        public static int check_deposit_nav_host = 2131297006;
        /**
         * check_deposit_navigation and root_check_deposit_navigation also appear in the navigation
         * class, with different values. Here this one is 2131297007; there it is 2131755013. The
         * qualifier decides which resource is meant, and the two are not interchangeable.
         */
        public static int check_deposit_navigation = 2131297007;
        /**
         * The checkbox id is a view handle only. The text shown beside it comes from the separate
         * string misnap_dont_show_again.
         */
        public static int checkbox_dont_show_again = 2131297009;
        public static int close_check_deposit = 2131297042;
        /**
         * The daily and monthly limit rows each have three ids: header, limit and remaining. The
         * monthly ones appear further down, at 2131298432 to 2131298434, matching the daily
         * 2131297195 to 2131297197.
         */
        public static int daily_header_tv = 2131297195;
        public static int daily_limit_tv = 2131297196;
        public static int daily_remaining_tv = 2131297197;
        public static int depositAmountDivider = 2131297240;
        public static int depositCardLimitRight = 2131297241;
        public static int depositComponent = 2131297242;
        public static int depositHoldWarning = 2131297243;
        public static int depositLimitCardLeft = 2131297244;
        public static int depositLimitContainer = 2131297245;
        public static int depositLimitRecyclerView = 2131297246;
        public static int deposit_scroll_view = 2131297247;
        /**
         * error and error_msg are two different views with values 2131297424 and 2131297432.
         * Binding text to the wrong one still compiles.
         */
        public static int error = 2131297424;
        public static int errorWarningView = 2131297430;
        public static int error_msg = 2131297432;
        /**
         * The help and timeout screens each have their own cancel and continue button ids. For
         * example, failover_cancel_btn and manual_help_cancel_btn are separate views, and a click
         * handler must be attached to each.
         */
        public static int failoverHelpScr = 2131297461;
        public static int failover_cancel_btn = 2131297462;
        public static int failover_continue_btn = 2131297463;
        public static int ft_manual_tut_btn = 2131297531;
        public static int ft_video_tut_btn = 2131297532;
        public static int ftdsTooltipIconImageView = 2131297636;
        public static int fundAvailability_guideline = 2131297639;
        public static int fundsAvailabilityDivider = 2131297640;
        public static int group_global_items = 2131297713;
        public static int guideline_margin_bottom = 2131297732;
        public static int guideline_margin_left = 2131297733;
        public static int guideline_margin_right = 2131297734;
        public static int guideline_margin_top = 2131297735;
        public static int landing_rcd_alert = 2131297892;
        public static int layout_misnap_your_camera_overlay = 2131297923;
        public static int limitCarouselHeader = 2131297942;
        public static int limitTooltip = 2131297943;
        public static int limit_reached_clickable_text = 2131297944;
        public static int limit_reached_text = 2131297945;
        public static int listItemsCloseMenuItem = 2131297990;
        public static int manualHelpScr = 2131298180;
        public static int manual_help_cancel_btn = 2131298181;
        public static int manual_help_continue_btn = 2131298182;
        public static int middleDivider = 2131298232;
        /**
         * Container id. Whatever layout declares it decides where content placed under this id
         * appears.
         */
        public static int misnapWorkflowFragmentContainer = 2131298234;
        public static int misnap_balloon = 2131298235;
        public static int misnap_bug = 2131298236;
        public static int misnap_check_text = 2131298237;
        /**
         * The detailed-failover group has seven ids: the button bar, cancel, continue, retry, the
         * reason text, the reason list and its header. Their values are consecutive from
         * 2131298238 to 2131298244.
         */
        public static int misnap_detailed_failover_buttons = 2131298238;
        public static int misnap_detailed_failover_cancel_btn = 2131298239;
        public static int misnap_detailed_failover_continue_btn = 2131298240;
        public static int misnap_detailed_failover_reason_text = 2131298241;
        public static int misnap_detailed_failover_reasons = 2131298242;
        public static int misnap_detailed_failover_reasons_header = 2131298243;
        public static int misnap_detailed_failover_retry_button = 2131298244;
        public static int misnap_ghost_image = 2131298245;
        public static int misnap_ghost_text = 2131298246;
        public static int misnap_layout_manualFirstTimeTutorial = 2131298247;
        public static int misnap_layout_videoFirstTimeTutorial = 2131298248;
        public static int misnap_manual_ft_message = 2131298249;
        public static int misnap_manual_ft_message_1 = 2131298250;
        public static int misnap_manual_ft_message_2 = 2131298251;
        public static int misnap_manual_help_buttons = 2131298252;
        public static int misnap_manual_help_message_1 = 2131298253;
        public static int misnap_manual_help_message_2 = 2131298254;
        /**
         * The overlay controls are separate ids: capture button, gauge, help button, logo and test
         * text. Further down, overlay_cancel_button and overlay_flash_toggle lack the misnap_
         * prefix but are just as distinct.
         */
        public static int misnap_overlay_capture_button = 2131298255;
        public static int misnap_overlay_gauge = 2131298256;
        public static int misnap_overlay_help_button = 2131298257;
        public static int misnap_overlay_mitek_logo = 2131298258;
        public static int misnap_overlay_test_text = 2131298259;
        public static int misnap_tutorial_image = 2131298260;
        public static int misnap_video_ft_message = 2131298261;
        public static int misnap_video_ft_message_1 = 2131298262;
        public static int misnap_video_ft_message_2 = 2131298263;
        public static int misnap_video_help_buttons = 2131298264;
        public static int misnap_video_help_message_1 = 2131298265;
        public static int misnap_video_help_message_2 = 2131298266;
        public static int misnap_vignette = 2131298267;
        public static int monthly_header_tv = 2131298432;
        public static int monthly_limit_tv = 2131298433;
        public static int monthly_remaining_tv = 2131298434;
        public static int overlay_cancel_button = 2131298596;
        public static int overlay_flash_toggle = 2131298597;
        public static int progressBarLoadingIndicator = 2131298758;
        public static int rcdAlert = 2131298803;
        /**
         * The rcdDeposit ids come in front and back pairs: card view, text, preview and preview
         * checkmark. Updating one side means using the fields for that side, because no id is
         * computed from another.
         */
        public static int rcdDepositBackCheckCardView = 2131298804;
        public static int rcdDepositBackCheckText = 2131298805;
        public static int rcdDepositBackPreview = 2131298806;
        public static int rcdDepositBackPreviewCheckMark = 2131298807;
        /**
         * The amount edit text and its input layout are two views. Errors shown through the layout
         * and text read from the edit text use different handles.
         */
        public static int rcdDepositCheckAmountET = 2131298808;
        public static int rcdDepositCheckAmountInputLayout = 2131298809;
        public static int rcdDepositCheckAmountModalTv2 = 2131298810;
        public static int rcdDepositCheckDepositText = 2131298811;
        public static int rcdDepositContinueLowerDrawer = 2131298812;
        public static int rcdDepositFrontCheckCardView = 2131298813;
        public static int rcdDepositFrontCheckText = 2131298814;
        public static int rcdDepositFrontPreview = 2131298815;
        public static int rcdDepositFrontPreviewCheckMark = 2131298816;
        public static int rcdDepositLoadingIndicator = 2131298817;
        public static int rcdDepositSignBackCheckText = 2131298818;
        public static int rcdDepositSubTitleTV = 2131298819;
        public static int rcdDepositTakePhotos = 2131298820;
        public static int rcdDepositToAccount = 2131298821;
        /**
         * The rcdEligibleAccount ids label parts of one account card and the list around it. The
         * list itself is rcdEligibleAccountsRV, and each card's views are looked up inside the
         * card, not the list.
         */
        public static int rcdEligibleAccountBalance = 2131298822;
        public static int rcdEligibleAccountCard = 2131298823;
        public static int rcdEligibleAccountFeeCard = 2131298824;
        public static int rcdEligibleAccountFreeCard = 2131298825;
        public static int rcdEligibleAccountName = 2131298826;
        public static int rcdEligibleAccountsListTitle = 2131298827;
        public static int rcdEligibleAccountsRV = 2131298828;
        public static int rcdEligibleAccountsSubTitle = 2131298829;
        public static int rcdExitConfirmationButton = 2131298830;
        public static int rcdFundsAvailabilityCards = 2131298831;
        public static int rcdFundsAvailabilityContainer = 2131298832;
        /**
         * The funds-availability fee card and free card each have a date text and a fee text,
         * giving four ids. The fee-card pair comes before the free-card pair in value.
         */
        public static int rcdFundsAvailabilityFeeCardDateText = 2131298833;
        public static int rcdFundsAvailabilityFeeCardFeeText = 2131298834;
        public static int rcdFundsAvailabilityFreeCardDateText = 2131298835;
        public static int rcdFundsAvailabilityFreeCardFeeText = 2131298836;
        public static int rcdFundsAvailabilityTitleTV = 2131298837;
        public static int rcdFundsAvailabilityToolTipImageView = 2131298838;
        public static int rcdLandingCardImageView = 2131298839;
        public static int rcdLandingDisclosureTV = 2131298840;
        public static int rcdLandingHeadingTV = 2131298841;
        public static int rcdLandingLoadingStatusContainer = 2131298842;
        public static int rcdLandingNewDepositButton = 2131298843;
        public static int rcdLandingRemainingLimitTV = 2131298844;
        public static int rcdLandingSubTitleTV = 2131298845;
        /**
         * The review screen pairs each value view with a title view: amount, funds availability
         * and to-account. Both views of a pair must be set, since they are separate handles.
         */
        public static int rcdReviewDepositAmountTV = 2131298846;
        public static int rcdReviewDepositAmountTitleTV = 2131298847;
        public static int rcdReviewDepositButton = 2131298848;
        public static int rcdReviewFundsAvailabilityTV = 2131298849;
        public static int rcdReviewFundsAvailabilityTitleTV = 2131298850;
        public static int rcdReviewSuccessTV = 2131298851;
        public static int rcdReviewSuccessViewAccBtn = 2131298852;
        public static int rcdReviewTitleTV = 2131298853;
        public static int rcdReviewToAccountTV = 2131298854;
        public static int rcdReviewToAccountTitleTV = 2131298855;
        public static int rcdWarning = 2131298856;
        public static int remaining_amount = 2131298894;
        /**
         * root_check_deposit_navigation has the id value 2131298946 here and 2131755062 in the
         * navigation class. Which one to use depends on whether the call expects an id or a graph
         * resource.
         */
        public static int root_check_deposit_navigation = 2131298946;
        public static int row1col1 = 2131298952;
        public static int row2col1 = 2131298954;
        public static int toAccountDivider = 2131299433;
        public static int topDivider = 2131299459;
        public static int velocityComponent = 2131299583;
        public static int videoHelpScr = 2131299596;
        public static int videoTimeoutHelpScr = 2131299597;
        public static int video_help_cancel_btn = 2131299598;
        public static int video_help_continue_btn = 2131299599;
        public static int video_session_timeout_cancel_btn = 2131299600;
        public static int video_session_timeout_continue_btn = 2131299601;
        /**
         * A field named view is an ordinary int id like the rest. It is not a View object and
         * holds no reference to one.
         */
        public static int view = 2131299602;

        private id() {
        }
    }

    /**
     * Layout handles, one per inflatable layout. The first-time tutorial layouts come in _ids and
     * _non_ids pairs for both manual and video. Each is its own file with its own handle, so
     * choosing a variant means choosing a field.
     */
    public static final class layout {
        public static int deposit_limit_view_item = 2131492939;
        public static int deposit_limits_tooltip = 2131492940;
        public static int disclosure_layout = 2131492956;
        public static int fragment_blank = 2131493005;
        public static int fragment_check_deposit_nav_host = 2131493023;
        public static int fragment_depositing_check_bottom_sheet = 2131493034;
        public static int fragment_rcd_deposit = 2131493149;
        public static int fragment_rcd_eligible_account = 2131493150;
        public static int fragment_rcd_exit_confirmation = 2131493151;
        public static int fragment_rcd_funds_availability = 2131493152;
        public static int fragment_rcd_landing = 2131493153;
        public static int fragment_rcd_review = 2131493154;
        /**
         * Referenced by exactly this spelling, suceess. Correcting it here without renaming the
         * resource would break the lookup.
         */
        public static int fragment_review_suceess = 2131493160;
        public static int fund_availability_tooltip_layout = 2131493246;
        public static int item_rcd_eligible_account_card = 2131493264;
        public static int item_rcd_funds_availability_card = 2131493265;
        public static int item_view_check_amount_tip = 2131493279;
        public static int item_view_check_amount_tool_tip_monthly = 2131493280;
        public static int limit_reached_bottom_sheet = 2131493359;
        /**
         * The activity layout for the capture workflow. Its container view is the
         * misnapWorkflowFragmentContainer id, which is only findable after this layout is
         * inflated.
         */
        public static int misnap_activity_misnapworkflow = 2131493469;
        public static int misnap_arrow_help_screen = 2131493470;
        public static int misnap_detailed_failover = 2131493471;
        public static int misnap_detailed_failover_reason = 2131493472;
        public static int misnap_failover_tutorial = 2131493473;
        public static int misnap_manual_first_time_tutorial_ids = 2131493475;
        public static int misnap_manual_first_time_tutorial_non_ids = 2131493476;
        public static int misnap_manual_help_tutorial = 2131493477;
        public static int misnap_video_first_time_tutorial_ids = 2131493478;
        public static int misnap_video_first_time_tutorial_non_ids = 2131493479;
        public static int misnap_video_help_tutorial = 2131493480;
        public static int misnap_video_session_timeout_tutorial = 2131493481;
        public static int misnap_your_camera_overlay = 2131493482;
        public static int unable_to_load_profile_bottom_sheet = 2131493584;

        private layout() {
        }
    }

    /**
     * A single menu handle. Its close item is listItemsCloseMenuItem in the id class, not in this
     * menu class.
     */
    public static final class menu {
        public static int list_items_menu = 2131623940;

        private menu() {
        }
    }

    /**
     * Navigation-graph handles. Both names also exist in the id class with different values. These
     * are the graphs to load; the id entries name things inside layouts or graphs.
     */
    public static final class navigation {
        public static int check_deposit_navigation = 2131755013;
        public static int root_check_deposit_navigation = 2131755062;

        private navigation() {
        }
    }

    /**
     * Text handles. Many messages exist twice, once with the misnap_ prefix and once without, such
     * as get_closer and misnap_get_closer, or overlay_cancel and misnap_overlay_cancel. Each pair
     * is two resources with their own values, and the two can hold different text.
     */
    public static final class string {
        public static int a_close_menu_item_tap_to_close = 2131951627;
        public static int acceptable_checks_note = 2131951663;
        public static int camera_permission_rationale = 2131952431;
        public static int camera_permission_title = 2131952433;
        public static int carousel_header_text = 2131952548;
        /**
         * daily_colon and the later monthly_colon are label strings. The amounts shown beside them
         * go into the daily_ and monthly_ text views from the id class.
         */
        public static int daily_colon = 2131952816;
        public static int depositAmount = 2131952896;
        public static int destruction_of_check = 2131952900;
        public static int destruction_of_check_desc = 2131952901;
        public static int failover_first_btn_string = 2131953298;
        public static int failover_second_btn_string = 2131953299;
        public static int get_closer = 2131953383;
        public static int hold_center = 2131953480;
        public static int hold_steady = 2131953481;
        public static int immediate_check_availability = 2131953506;
        public static int immediate_check_availability_desc = 2131953507;
        /**
         * immediate_cutoff_times has two list items, item1 and item2. standard_cutoff_times,
         * further down, has seven, so code that renders either list needs a length for each.
         */
        public static int immediate_cutoff_times = 2131953508;
        public static int immediate_cutoff_times_list_item1 = 2131953509;
        public static int immediate_cutoff_times_list_item2 = 2131953510;
        public static int immediate_funds_fee_header = 2131953511;
        public static int immediate_funds_fee_subheader = 2131953512;
        /**
         * The four table texts are laid out as row and column pairs. Only the col1 cells of each
         * row have view ids (row1col1 and row2col1 in the id class).
         */
        public static int immediate_funds_table_row1col1 = 2131953513;
        public static int immediate_funds_table_row1col2 = 2131953514;
        public static int immediate_funds_table_row2col1 = 2131953515;
        public static int immediate_funds_table_row2col2 = 2131953516;
        public static int less_light = 2131953613;
        public static int limit_reached_description = 2131953628;
        public static int manual_ft_second_btn_string = 2131954037;
        public static int manual_ft_tut_message = 2131954038;
        public static int manual_help_first_btn_string = 2131954039;
        public static int manual_help_second_btn_string = 2131954040;
        /**
         * Some captions exist both as a misnap_-prefixed entry and as an unprefixed one. Code must
         * keep using one family consistently, or a single screen ends up mixing text sources.
         */
        public static int misnap_auto_capture_not_supported = 2131954103;
        public static int misnap_busy_background = 2131954105;
        public static int misnap_camera_permission_rationale = 2131954106;
        public static int misnap_camera_permission_title = 2131954107;
        public static int misnap_check_back_text = 2131954108;
        public static int misnap_check_endorse_on_right = 2131954109;
        public static int misnap_check_front_text = 2131954110;
        public static int misnap_default_text = 2131954111;
        public static int misnap_detailed_failover_first_btn_string = 2131954112;
        public static int misnap_detailed_failover_second_btn_string = 2131954113;
        public static int misnap_detailed_failover_third_btn_string = 2131954114;
        public static int misnap_detailed_failover_title = 2131954115;
        public static int misnap_dont_show_again = 2131954116;
        public static int misnap_explore_footer = 2131954117;
        public static int misnap_explore_message = 2131954118;
        public static int misnap_explore_title = 2131954119;
        public static int misnap_failover_first_btn_string = 2131954120;
        public static int misnap_failover_second_btn_string = 2131954121;
        /**
         * The failure-reason group has fifteen strings, from busy_background to wrong_doc_generic,
         * including unknown. A mapping from capture results to text needs one field per reason and
         * a fallback, such as unknown, for anything unmapped.
         */
        public static int misnap_failure_reason_busy_background = 2131954122;
        public static int misnap_failure_reason_four_corner_confidence = 2131954123;
        public static int misnap_failure_reason_glare = 2131954124;
        public static int misnap_failure_reason_horizontal_min_fill = 2131954125;
        public static int misnap_failure_reason_low_contrast = 2131954126;
        public static int misnap_failure_reason_max_brightness = 2131954127;
        public static int misnap_failure_reason_min_brightness = 2131954128;
        public static int misnap_failure_reason_min_padding = 2131954129;
        public static int misnap_failure_reason_rotation_angle = 2131954130;
        public static int misnap_failure_reason_sharpness = 2131954131;
        public static int misnap_failure_reason_skew_angle = 2131954132;
        public static int misnap_failure_reason_unknown = 2131954133;
        public static int misnap_failure_reason_wrong_doc_check_back = 2131954134;
        public static int misnap_failure_reason_wrong_doc_check_front = 2131954135;
        public static int misnap_failure_reason_wrong_doc_generic = 2131954136;
        public static int misnap_get_closer = 2131954137;
        public static int misnap_ghost_barcode_tooltip = 2131954138;
        /**
         * Most ghost-image descriptions come as a plain entry plus a _manual one. vin has only the
         * _manual entry, while check has plain, _back and _manual. A lookup that appends _manual
         * by name would not find a plain vin entry.
         */
        public static int misnap_ghost_image_check = 2131954139;
        public static int misnap_ghost_image_check_back = 2131954140;
        public static int misnap_ghost_image_check_manual = 2131954141;
        public static int misnap_ghost_image_document_landscape = 2131954142;
        public static int misnap_ghost_image_document_landscape_manual = 2131954143;
        public static int misnap_ghost_image_document_portrait = 2131954144;
        public static int misnap_ghost_image_document_portrait_manual = 2131954145;
        public static int misnap_ghost_image_drivers_license = 2131954146;
        public static int misnap_ghost_image_drivers_license_manual = 2131954147;
        public static int misnap_ghost_image_id_card = 2131954148;
        public static int misnap_ghost_image_id_card_manual = 2131954149;
        public static int misnap_ghost_image_insurance_card = 2131954150;
        public static int misnap_ghost_image_insurance_card_manual = 2131954151;
        public static int misnap_ghost_image_passport = 2131954152;
        public static int misnap_ghost_image_passport_manual = 2131954153;
        public static int misnap_ghost_image_remittance = 2131954154;
        public static int misnap_ghost_image_remittance_manual = 2131954155;
        public static int misnap_ghost_image_vin_manual = 2131954156;
        public static int misnap_ghost_image_w2 = 2131954157;
        public static int misnap_ghost_image_w2_manual = 2131954158;
        public static int misnap_glare = 2131954159;
        public static int misnap_hold_center = 2131954160;
        public static int misnap_hold_steady = 2131954161;
        public static int misnap_less_light = 2131954162;
        public static int misnap_low_contrast = 2131954163;
        /**
         * Shown while a manual capture is being processed. Its value 2131954164 falls inside the
         * manual-flow group that follows.
         */
        public static int misnap_manual_capture_please_wait = 2131954164;
        public static int misnap_manual_ft_message_1_check = 2131954165;
        public static int misnap_manual_ft_message_1_document = 2131954166;
        public static int misnap_manual_ft_message_2 = 2131954167;
        public static int misnap_manual_ft_second_btn_string = 2131954168;
        public static int misnap_manual_ft_tut_message = 2131954169;
        public static int misnap_manual_help_first_btn_string = 2131954170;
        public static int misnap_manual_help_message_1_check = 2131954171;
        public static int misnap_manual_help_message_1_document = 2131954172;
        public static int misnap_manual_help_message_2 = 2131954173;
        public static int misnap_manual_help_second_btn_string = 2131954174;
        public static int misnap_more_light = 2131954175;
        public static int misnap_multi_tap_first_btn_string = 2131954176;
        public static int misnap_multi_tap_second_btn_string = 2131954177;
        public static int misnap_overlay_cancel = 2131954178;
        public static int misnap_overlay_capture = 2131954179;
        public static int misnap_overlay_flash_off = 2131954180;
        public static int misnap_overlay_flash_on = 2131954181;
        /**
         * misnap_overlay_help and overlay_help further down are different resources. Which one the
         * overlay shows depends only on which field the code reads.
         */
        public static int misnap_overlay_help = 2131954182;
        public static int misnap_overlay_snap_message = 2131954183;
        public static int misnap_seamless_failover = 2131954184;
        public static int misnap_too_close = 2131954185;
        public static int misnap_tts_failover_check = 2131954186;
        public static int misnap_tts_failover_document = 2131954187;
        public static int misnap_tts_video_timeout_check = 2131954188;
        public static int misnap_tts_video_timeout_document = 2131954189;
        /**
         * Values jump from 2131954189 to 2131954192 here, with no field for the two values
         * between. A loop that steps through this range one value at a time would hit ids that no
         * field here names.
         */
        public static int misnap_video_ft_message_1_check = 2131954192;
        public static int misnap_video_ft_message_1_document = 2131954193;
        public static int misnap_video_ft_message_2 = 2131954194;
        public static int misnap_video_ft_second_btn_string = 2131954195;
        public static int misnap_video_ft_tut_message = 2131954196;
        public static int misnap_video_help_first_btn_string = 2131954197;
        public static int misnap_video_help_message_1_check = 2131954198;
        public static int misnap_video_help_message_1_document = 2131954199;
        public static int misnap_video_help_message_2 = 2131954200;
        public static int misnap_video_help_second_btn_string = 2131954201;
        public static int misnap_video_session_timeout_first_btn_string = 2131954202;
        public static int misnap_video_session_timeout_second_btn_string = 2131954203;
        /**
         * The wrong-document messages split into expected-side and found-side texts, plus a
         * generic one. Building a full message may take more than one of these fields.
         */
        public static int misnap_wrong_doc_check_back_expected = 2131954204;
        public static int misnap_wrong_doc_check_front_expected = 2131954205;
        public static int misnap_wrong_doc_generic = 2131954206;
        public static int misnap_wrong_document_check_front_found = 2131954207;
        public static int monthly_colon = 2131954302;
        public static int more_light = 2131954303;
        public static int multi_tap_first_btn_string = 2131954369;
        public static int multi_tap_second_btn_string = 2131954370;
        public static int network_performance_note = 2131954411;
        public static int network_performance_note_desc = 2131954412;
        public static int overlay_cancel = 2131954501;
        public static int overlay_capture = 2131954502;
        public static int overlay_flash_off = 2131954503;
        public static int overlay_flash_on = 2131954504;
        public static int overlay_help = 2131954505;
        public static int rcd_accounts_fragment_label = 2131954842;
        /**
         * The rcd_ strings cover the feature's own screens: landing, deposit, funds availability,
         * review, limits and errors. Nearly all of them have consecutive values from 2131954842 up
         * to rcd_unavailable_stop_deposit at 2131954953.
         */
        public static int rcd_amount_mismatch = 2131954843;
        public static int rcd_amount_will_exceed_limits = 2131954844;
        public static int rcd_available_immediately = 2131954845;
        public static int rcd_camera_permission_denied_msg = 2131954846;
        public static int rcd_camera_permission_denied_title = 2131954847;
        public static int rcd_cancel = 2131954848;
        public static int rcd_change_amount = 2131954849;
        public static int rcd_deposit_back_of_check_text = 2131954850;
        /**
         * Wording for the remaining daily limit. Any amount it is formatted with comes from the
         * caller, so formatting arguments must match the string's placeholders at the call site.
         */
        public static int rcd_deposit_check_amount_daily_limit_remaining_text = 2131954851;
        public static int rcd_deposit_check_amount_tip_description1 = 2131954852;
        public static int rcd_deposit_check_amount_tip_description2_clickable_text = 2131954853;
        public static int rcd_deposit_check_amount_tip_description3 = 2131954854;
        public static int rcd_deposit_check_amount_tip_title = 2131954855;
        public static int rcd_deposit_check_deposit_text = 2131954856;
        public static int rcd_deposit_continue_btn_text = 2131954857;
        public static int rcd_deposit_error_title = 2131954858;
        public static int rcd_deposit_fragment_label = 2131954859;
        public static int rcd_deposit_front_of_check_text = 2131954860;
        public static int rcd_deposit_hold = 2131954861;
        public static int rcd_deposit_hold_fund_availability_message = 2131954862;
        public static int rcd_deposit_hold_fund_availability_standard = 2131954863;
        public static int rcd_deposit_hold_msg = 2131954864;
        public static int rcd_deposit_hold_success_msg = 2131954865;
        public static int rcd_deposit_immediate_funds = 2131954866;
        public static int rcd_deposit_limits = 2131954867;
        public static int rcd_deposit_on_hold = 2131954868;
        public static int rcd_deposit_sign_back_check_text = 2131954869;
        public static int rcd_deposit_take_photos_text = 2131954870;
        public static int rcd_deposit_tooltip = 2131954871;
        public static int rcd_deposit_upload_back_check_image = 2131954872;
        public static int rcd_deposit_upload_front_check_image = 2131954873;
        public static int rcd_disclosures_title = 2131954874;
        /**
         * Name kept exactly as it stands. Any digits in a string name are part of the name only
         * and carry no count that code can read.
         */
        public static int rcd_eligible_accounts_5_3_accounts_text = 2131954875;
        public static int rcd_eligible_accounts_available_text = 2131954876;
        public static int rcd_eligible_accounts_sub_title_text = 2131954877;
        public static int rcd_enable_camera_button = 2131954878;
        public static int rcd_exit_close_button_text = 2131954879;
        public static int rcd_exit_flow_button_text = 2131954880;
        public static int rcd_exit_flow_confirm_text = 2131954881;
        public static int rcd_exit_flow_title = 2131954882;
        public static int rcd_fee = 2131954883;
        public static int rcd_free = 2131954884;
        public static int rcd_funds_availability = 2131954885;
        public static int rcd_funds_availability_fragment_label = 2131954886;
        public static int rcd_funds_availability_text_fee = 2131954887;
        public static int rcd_funds_availability_text_standard = 2131954888;
        public static int rcd_funds_availability_title_text = 2131954889;
        public static int rcd_keep_amount = 2131954890;
        public static int rcd_landing_credit_card_image_content_description = 2131954891;
        public static int rcd_landing_cut_off_text = 2131954892;
        public static int rcd_landing_daily_deposit_limit_text = 2131954893;
        public static int rcd_landing_fragment_label = 2131954894;
        public static int rcd_landing_max_velocity_reached_text = 2131954895;
        public static int rcd_landing_monthly_deposit_limit_text = 2131954896;
        public static int rcd_landing_new_deposit_text = 2131954897;
        public static int rcd_landing_remaining_limit = 2131954898;
        public static int rcd_landing_remaining_limit_reached = 2131954899;
        /**
         * The landing screen has several remaining-limit strings: rcd_landing_remaining_limit,
         * _reached, _reached_text and _text. Picking the reached variant is the caller's decision,
         * made by choosing the field.
         */
        public static int rcd_landing_remaining_limit_reached_text = 2131954900;
        public static int rcd_landing_remaining_limit_text = 2131954901;
        public static int rcd_landing_retry = 2131954902;
        public static int rcd_landing_sub_title_text = 2131954903;
        public static int rcd_landing_title = 2131954904;
        public static int rcd_landing_total_daily_limit = 2131954905;
        public static int rcd_landing_total_monthly_limit = 2131954906;
        public static int rcd_limits = 2131954907;
        public static int rcd_limits_amount_remaining = 2131954908;
        public static int rcd_limits_checks_remaining = 2131954909;
        public static int rcd_limits_tooltip_p1 = 2131954910;
        public static int rcd_limits_tooltip_p2 = 2131954911;
        public static int rcd_limits_tooltip_p3 = 2131954912;
        public static int rcd_limits_tooltip_p4 = 2131954913;
        public static int rcd_main_tab_url = 2131954914;
        /**
         * The error strings here use two spellings of the same prefix. A search by one spelling
         * misses the other, so check both when tracing which error text a code path shows.
         */
        public static int rcd_miktek_no_check_number = 2131954915;
        public static int rcd_miktek_quality_error = 2131954916;
        public static int rcd_mitek_duplicate = 2131954917;
        public static int rcd_mitek_endorsement_error = 2131954918;
        /**
         * Nine code-suffixed error strings follow, m018 through m036. Each is its own field, so
         * mapping an incoming code to text means naming each one explicitly.
         */
        public static int rcd_mitek_m018 = 2131954919;
        public static int rcd_mitek_m021 = 2131954920;
        public static int rcd_mitek_m022 = 2131954921;
        public static int rcd_mitek_m023 = 2131954922;
        public static int rcd_mitek_m024 = 2131954923;
        public static int rcd_mitek_m033 = 2131954924;
        public static int rcd_mitek_m034 = 2131954925;
        public static int rcd_mitek_m035 = 2131954926;
        public static int rcd_mitek_m036 = 2131954927;
        public static int rcd_mitek_no_account_number = 2131954928;
        public static int rcd_mitek_reading_check_error = 2131954929;
        public static int rcd_mobile_deposit_limit = 2131954930;
        public static int rcd_please_enter_the_check_amount_to_continue = 2131954931;
        public static int rcd_please_note = 2131954932;
        public static int rcd_please_retake_photos_of_check = 2131954933;
        public static int rcd_please_take_photos_of_check = 2131954934;
        public static int rcd_review_bottom_sheet_success_button_text = 2131954935;
        /**
         * The success texts differ by funds path. The bottom-sheet text ends in _immediate, while
         * the success-modal texts end in _fee and _standard. Showing the wrong one for a deposit
         * still compiles.
         */
        public static int rcd_review_bottom_sheet_success_text_immediate = 2131954936;
        public static int rcd_review_bottom_sheet_success_title = 2131954937;
        public static int rcd_review_deposit_button_text = 2131954938;
        public static int rcd_review_depositing_check = 2131954939;
        public static int rcd_review_depositing_check_title = 2131954940;
        public static int rcd_review_fragment_label = 2131954941;
        public static int rcd_review_success_modal_text_fee = 2131954942;
        public static int rcd_review_success_modal_text_standard = 2131954943;
        public static int rcd_review_title = 2131954944;
        public static int rcd_review_title_text = 2131954945;
        public static int rcd_something_missing = 2131954946;
        public static int rcd_something_not_quite_right = 2131954947;
        public static int rcd_try_again = 2131954948;
        public static int rcd_unable_load_profile_text = 2131954949;
        public static int rcd_unable_load_profile_title = 2131954950;
        public static int rcd_unable_to_deposit_check_msg = 2131954951;
        public static int rcd_unable_to_deposit_check_title = 2131954952;
        public static int rcd_unavailable_stop_deposit = 2131954953;
        /**
         * standard_cutoff_times has seven numbered items, item1 to item7, with consecutive values
         * from 2131955283 to 2131955289. The heading string standard_cutoff_times is a separate
         * resource just before them.
         */
        public static int standard_cutoff_times = 2131955282;
        public static int standard_cutoff_times_list_item1 = 2131955283;
        public static int standard_cutoff_times_list_item2 = 2131955284;
        public static int standard_cutoff_times_list_item3 = 2131955285;
        public static int standard_cutoff_times_list_item4 = 2131955286;
        public static int standard_cutoff_times_list_item5 = 2131955287;
        public static int standard_cutoff_times_list_item6 = 2131955288;
        public static int standard_cutoff_times_list_item7 = 2131955289;
        /**
         * toAccount and depositAmount use camel case, while most names here use underscores.
         * Either style is just a name.
         */
        public static int toAccount = 2131955465;
        public static int video_ft_second_btn_string = 2131955742;
        public static int video_ft_tut_message = 2131955743;
        public static int video_help_first_btn_string = 2131955744;
        public static int video_help_second_btn_string = 2131955745;
        /**
         * The video-session-timeout button texts exist here and as misnap_video_session_timeout_
         * entries above. The two pairs are separate resources that can diverge.
         */
        public static int video_session_timeout_first_btn_string = 2131955746;
        public static int video_session_timeout_second_btn_string = 2131955747;

        private string() {
        }
    }

    /**
     * Style handles. MiSnapWorkflowTheme and MiSnapWorkflowShadowTheme are distinct styles with
     * values 2132017556 and 2132017555. roundedCorners, at 2132018399, is far from the other four.
     */
    public static final class style {
        public static int MiSnapProgressDialog = 2132017553;
        public static int MiSnapWorkflowShadowTheme = 2132017555;
        public static int MiSnapWorkflowTheme = 2132017556;
        /**
         * Capitalisation differs from the two workflow themes above (Misnap rather than MiSnap).
         * The field must be written exactly as declared.
         */
        public static int MisnapGhostTextOverlayTheme = 2132017557;
        /**
         * Last field of the last nested class. Like every other value here, it is read as a plain
         * int whose meaning depends on the resource table of the app that reads it.
         */
        public static int roundedCorners = 2132018399;

        private style() {
        }
    }
}
