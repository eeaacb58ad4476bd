/*
 * Holds integer identifiers for Android resources, with one nested holder class per resource type
 * (string, drawable, bool, integer, layout, color, dimen, style, id), shaped like an Android R
 * class. Only the ids live here; the text, colours, sizes and layouts they identify are not held
 * in this code. Every field is public static but not final, so the compiler does not inline the
 * values as constants, each read fetches the current value, and any code can reassign one. The
 * outer class and every nested holder have private constructors, so none can be instantiated from
 * outside ResourceIds.
 */
package com.brarario.feature.digitalmessaging;

public final class ResourceIds {
    /**
     * Private, so ResourceIds serves only as a namespace for its nested holders.
     */
    private ResourceIds() {
    }

    /**
     * Ids of string resources. Values rise down the list but leave gaps: ask_us is 2131952033
     * while the next field, attention, is 2131952038, so one id cannot be found by adding an
     * offset to another.
     */
    public static final class string {
        /**
         * Because this is not final, assigning string.ask anywhere changes the value that every
         * later reader sees.
         */
        public static int ask = 2131952032;
        public static int ask_us = 2131952033;
        public static int attention = 2131952038;
        public static int connection_issue = 2131952747;
        public static int connection_issue_message = 2131952748;
        public static int default_messaging_title = 2131952868;
        public static int done = 2131952932;
        public static int got_it = 2131953440;
        public static int lp_accessibility_agent_is_typing = 2131953703;
        public static int lp_accessibility_announce_on_recording_started = 2131953704;
        /**
         * Only the id of this regex-named string is kept here, so changing the pattern means
         * editing the string resource, not this int.
         */
        public static int lp_bubble_phone_links_regex = 2131953776;
        public static int lp_conversation_ended_by_you = 2131953790;
        public static int lp_end_conversation = 2131953804;
        public static int lp_end_conversation_first = 2131953805;
        public static int lp_enter_message = 2131953806;
        public static int lp_is_typing = 2131953833;
        public static int lp_mark_as_resolved_dialog_message = 2131953834;
        public static int lp_mark_as_resolved_menu_text = 2131953835;
        public static int lp_system_message_client_only_masked = 2131953877;
        public static int lp_system_message_real_time_masked = 2131953878;
        public static int lp_title_text = 2131953880;
        /**
         * The three secure_form ids are 2131953900, 2131953901 and 2131953904; the values
         * 2131953902 and 2131953903 match no field in this class.
         */
        public static int lpmessaging_ui_secure_form_error_message = 2131953900;
        public static int lpmessaging_ui_secure_form_expired_message = 2131953901;
        public static int lpmessaging_ui_secure_form_viewed_message = 2131953904;
        public static int messaging_chat_with_us = 2131954077;
        public static int messaging_cta_help_btn_desc = 2131954078;
        public static int messaging_unavailable = 2131954079;
        public static int mobilemod = 2131954300;
        public static int ok = 2131954458;
        /**
         * Like lp_bubble_phone_links_regex, this is the id of a pattern string, not the pattern.
         */
        public static int real_time_masking_regex = 2131954955;
        public static int retail_bb = 2131955025;
        public static int retry = 2131955027;
        public static int spinner_icon = 2131955263;
        public static int technical_error_message = 2131955327;
        public static int we_re_working_to_resolve_this_as_soon_as_possible_please_try_again_later = 2131955804;

        /**
         * Private constructor keeps string a pure holder of ids; Java still lets ResourceIds
         * itself call it, since private members of a nested class are visible throughout the
         * enclosing class.
         */
        private string() {
        }
    }

    /**
     * Ids of drawable resources, from 2131231256 to 2131231672. That range touches no other
     * holder's values, so a drawable id cannot equal any string, color or layout id listed here.
     */
    public static final class drawable {
        public static int ic_badge_bg = 2131231256;
        public static int ic_default_avatar = 2131231316;
        public static int ic_jeanie_icon = 2131231351;
        public static int ic_jeanie_shadow = 2131231352;
        public static int ic_round_background = 2131231398;
        public static int ic_round_corner_background = 2131231399;
        public static int lp_messaging_ui_brand_logo = 2131231546;
        public static int lp_messaging_ui_ic_agent_avatar = 2131231547;
        public static int messaging_jeanie_light_background = 2131231672;

        private drawable() {
        }
    }

    /**
     * Ids of boolean resources, running from 2131034114 to 2131034178 with gaps. A field holds the
     * id, not the flag: reading bool.vibrate_enabled gives 2131034178, never true or false.
     */
    public static final class bool {
        public static int announce_agent_typing = 2131034114;
        public static int disableTTRPopup = 2131034120;
        public static int enable_client_only_masking = 2131034121;
        public static int enable_conversation_resolved_separator = 2131034123;
        public static int enable_real_time_masking = 2131034128;
        public static int enable_structured_content = 2131034129;
        public static int enter_message_divider_visible = 2131034131;
        public static int link_preview_enable_real_time_preview = 2131034135;
        public static int show_agent_details_csat = 2131034165;
        public static int show_agent_typing_in_message_bubble = 2131034166;
        public static int show_csat_thank_you = 2131034167;
        public static int show_feedback = 2131034168;
        public static int show_yes_no_question = 2131034171;
        public static int structured_content_button_background_enabled = 2131034172;
        public static int structured_content_link_as_callback = 2131034173;
        public static int use_send_image_button = 2131034177;
        public static int vibrate_enabled = 2131034178;

        private bool() {
        }
    }

    /**
     * Holds one id, of an integer resource; structured_content_button_no_text_lines is 2131361894,
     * not the line count itself.
     */
    public static final class integer {
        public static int structured_content_button_no_text_lines = 2131361894;

        private integer() {
        }
    }

    /**
     * Ids of layout resources. The first three end in _override, and each matches by name the tail
     * of one lpmessaging_ui_ id below. The two in each pair are distinct values, for example
     * 2131492972 against 2131493403, so they identify two different layouts.
     */
    public static final class layout {
        public static int fifth_third_lpmessaging_ui_chat_bubble_sc_element_button_override = 2131492970;
        public static int fifth_third_lpmessaging_ui_toolbar_avatar_title_override = 2131492971;
        public static int dalvenia_lpmessaging_ui_chat_bubble_agent_is_typing_override = 2131492972;
        public static int fragment_messaging_footer = 2131493077;
        public static int lpmessaging_ui_chat_bubble_agent_is_typing = 2131493403;
        public static int lpmessaging_ui_chat_bubble_sc_element_button = 2131493411;
        public static int lpmessaging_ui_toolbar_avatar_title = 2131493443;

        /**
         * Private, like every holder constructor in this file.
         */
        private layout() {
        }
    }

    /**
     * Ids of color resources, listed in increasing value (2131099675 up to 2131108469) but not in
     * strict name order, so search by name rather than by position.
     */
    public static final class color {
        public static int agent_avatar_background_color = 2131099675;
        public static int agent_bubble_background_color = 2131099677;
        public static int agent_bubble_link_preview_background_color = 2131099678;
        public static int agent_bubble_link_preview_description_text_color = 2131099680;
        public static int agent_bubble_link_preview_title_text_color = 2131099681;
        public static int agent_bubble_message_link_text_color = 2131099682;
        public static int agent_bubble_message_text_color = 2131099684;
        public static int agent_bubble_pci_form_invitation_background_btn_color = 2131099685;
        public static int agent_bubble_pci_form_invitation_background_color = 2131099686;
        public static int agent_bubble_pci_form_invitation_button_text_color = 2131099687;
        public static int agent_bubble_pci_form_invitation_description_text_color = 2131099688;
        public static int agent_bubble_pci_form_invitation_icon_tint_color = 2131099689;
        public static int agent_bubble_pci_form_invitation_stroke_color = 2131099691;
        public static int agent_bubble_pci_form_invitation_title_text_color = 2131099692;
        public static int agent_bubble_stroke_color = 2131099693;
        public static int agent_bubble_timestamp_text_color = 2131099694;
        public static int attachment_menu_item_background_color = 2131099961;
        public static int brand_bubble_background_color = 2131100102;
        public static int brand_bubble_message_link_text_color = 2131100103;
        public static int brand_bubble_message_text_color = 2131100104;
        public static int brand_bubble_stroke_color = 2131100105;
        public static int brand_bubble_timestamp_text_color = 2131100106;
        public static int brand_logo_background_color = 2131100107;
        public static int bubble_selected_background_color = 2131100118;
        /**
         * Field names keep the resource's own mixed casing; Java names are case-sensitive, so
         * captionPreview_toolbar_background must be spelled exactly as it is here.
         */
        public static int captionPreview_toolbar_background = 2131100534;
        public static int captionPreview_toolbar_textColor = 2131100535;
        public static int connection_status_connecting_bg_color = 2131100945;
        public static int connection_status_connecting_text_color = 2131100946;
        public static int connection_status_not_connected_bg_color = 2131100947;
        public static int connection_status_not_connected_text_color = 2131100948;
        public static int consumer_bubble_background_color = 2131100949;
        public static int consumer_bubble_link_preview_background_color = 2131100950;
        public static int consumer_bubble_link_preview_description_text_color = 2131100952;
        public static int consumer_bubble_link_preview_title_text_color = 2131100953;
        public static int consumer_bubble_message_link_text_color = 2131100954;
        public static int consumer_bubble_message_text_color = 2131100955;
        public static int consumer_bubble_state_text_color = 2131100960;
        public static int consumer_bubble_stroke_color = 2131100961;
        public static int consumer_bubble_timestamp_text_color = 2131100962;
        public static int conversation_background = 2131100971;
        public static int conversation_controller_message_text_color = 2131100972;
        public static int conversation_separator_text_color = 2131100973;
        public static int conversation_toolbar_color = 2131100974;
        public static int conversation_toolbar_isTyping_color = 2131100975;
        public static int edit_text_underline_color = 2131101170;
        public static int enter_message_background_color = 2131101172;
        public static int enter_message_top_separator_color = 2131101173;
        public static int feedback_fragment_agent_details_name = 2131101181;
        public static int feedback_fragment_background_color = 2131101182;
        public static int feedback_fragment_rate_text = 2131101183;
        public static int feedback_fragment_star = 2131101184;
        /**
         * The disabled and enabled variants are separate ids, 2131101185 and 2131101186. A state
         * is chosen by picking the field, not by adding 1 to an id.
         */
        public static int feedback_fragment_submit_btn_disabled = 2131101185;
        public static int feedback_fragment_submit_btn_enabled = 2131101186;
        public static int feedback_fragment_submit_btn_stroke_disabled = 2131101187;
        public static int feedback_fragment_submit_btn_stroke_enabled = 2131101188;
        public static int feedback_fragment_submit_btn_text_disabled = 2131101189;
        public static int feedback_fragment_submit_btn_text_enabled = 2131101190;
        public static int feedback_fragment_submit_message = 2131101191;
        public static int feedback_fragment_submitted_thank_you_text_color = 2131101192;
        public static int feedback_fragment_title_question = 2131101193;
        public static int feedback_fragment_title_yesno = 2131101194;
        public static int feedback_fragment_yesno_btn_default_background = 2131101195;
        public static int feedback_fragment_yesno_btn_selected_background = 2131101196;
        public static int feedback_fragment_yesno_btn_stroke_default = 2131101197;
        public static int feedback_fragment_yesno_btn_stroke_selected = 2131101198;
        public static int feedback_fragment_yesno_btn_text_default = 2131101199;
        public static int feedback_fragment_yesno_btn_text_selected = 2131101200;
        public static int feedback_toolbar_background = 2131101201;
        public static int feedback_toolbar_textColor = 2131101202;
        public static int dalvenia_54_black = 2131101203;
        public static int dalvenia_87_black = 2131101204;
        public static int dalvenia_ask_us_text_color = 2131101205;
        public static int dalvenia_black_80p = 2131101206;
        public static int dalvenia_blue_100 = 2131101207;
        public static int dalvenia_blue_500 = 2131101208;
        public static int dalvenia_blue_800 = 2131101209;
        public static int dalvenia_dark_red_500 = 2131101210;
        public static int dalvenia_disabled_green_fab = 2131101211;
        public static int dalvenia_green_500 = 2131101212;
        public static int dalvenia_grey = 2131101213;
        public static int dalvenia_grey_100 = 2131101214;
        public static int dalvenia_grey_200 = 2131101215;
        public static int dalvenia_grey_300 = 2131101216;
        public static int dalvenia_grey_50 = 2131101217;
        public static int dalvenia_grey_black = 2131101218;
        public static int dalvenia_jeanie_shadow = 2131101219;
        public static int dalvenia_lp_brand_header_text_color = 2131101220;
        public static int dalvenia_lp_bubble_outline = 2131101221;
        public static int dalvenia_lp_bubble_text_color = 2131101222;
        public static int dalvenia_other_medium_grey = 2131101223;
        public static int dalvenia_primary_blue = 2131101224;
        public static int dalvenia_white = 2131101225;
        public static int dalvenia_white_50p = 2131101226;
        public static int login_btn_text_disabled = 2131101481;
        public static int lp_alert_dialog_accentColor = 2131101499;
        public static int lp_alert_dialog_background_color = 2131101500;
        public static int lp_alert_dialog_title_description_color = 2131101501;
        public static int lp_attachment_menu_background_color = 2131101516;
        public static int lp_attachment_menu_item_icon_color = 2131101517;
        public static int lp_attachment_menu_item_text_color = 2131101518;
        public static int lp_brand_color = 2131101520;
        public static int lp_brand_header_text_color = 2131101521;
        public static int lp_colorPrimary = 2131101532;
        public static int lp_colorPrimaryDark = 2131101533;
        public static int lp_disabledColor = 2131101567;
        public static int lp_enter_msg_hint = 2131101568;
        public static int lp_enter_msg_text = 2131101569;
        public static int lp_header_background_color = 2131101576;
        public static int lp_header_text_color = 2131101577;
        public static int lp_menu_item_background = 2131101582;
        public static int lp_menu_item_disabled_textColor = 2131101583;
        public static int lp_menu_item_enabled_textColor = 2131101584;
        public static int lp_progress_bar_color = 2131101589;
        public static int lp_send_button_text_disable = 2131101595;
        public static int lp_send_button_text_enable = 2131101596;
        public static int lp_textColorSecondary = 2131101598;
        public static int material_dark_grey = 2131102048;
        public static int pci_form_toolbar_background = 2131102286;
        public static int pci_form_toolbar_textColor = 2131102287;
        public static int quick_reply_button_background_color = 2131102472;
        public static int quick_reply_button_stroke_color = 2131102473;
        public static int quick_reply_button_text_color = 2131102474;
        public static int sc_buttonElement_background_color = 2131107731;
        public static int sc_buttonElement_text_color = 2131107732;
        public static int sc_textElement_background_color = 2131107733;
        public static int sc_textElement_text_color = 2131107734;
        public static int scroll_down_indicator_arrow_down_color = 2131107735;
        public static int scroll_down_indicator_background_color = 2131107736;
        public static int scroll_down_indicator_unread_counter_solid_color = 2131107737;
        public static int scroll_down_indicator_unread_counter_stroke_color = 2131107738;
        public static int scroll_down_indicator_unread_summary_text_color = 2131107740;
        public static int secureForm_fragment_background_color = 2131107745;
        public static int structured_content_border_color = 2131107748;
        public static int system_bubble_text_color = 2131107784;
        /**
         * Despite the name, this is the int id 2131108467, not an ARGB colour value.
         */
        public static int transparent = 2131108467;
        public static int unread_indicator_bubble_background_color = 2131108468;
        public static int unread_indicator_bubble_text_color = 2131108469;

        /**
         * Private, so color cannot be instantiated from outside ResourceIds.
         */
        private color() {
        }
    }

    /**
     * Ids of dimension resources, from 2131165282 to 2131166719. A field gives only the id, so a
     * size needs a resource lookup. The four corner-radius ids, 2131166716 to 2131166719, are
     * separate values.
     */
    public static final class dimen {
        public static int agent_bubble_stroke_width = 2131165282;
        public static int avatar_margin_leading = 2131165324;
        public static int avatar_margin_trailing = 2131165325;
        public static int brand_bubble_padding_left = 2131165343;
        public static int brand_bubble_stroke_width = 2131165346;
        public static int bubble_system_resolved_text_size = 2131165352;
        public static int button_corner_radius = 2131165353;
        public static int consumer_bubble_stroke_width = 2131165497;
        public static int lp_avatar_size = 2131165923;
        public static int lpui_quick_reply_button_border_width = 2131165940;
        public static int lpui_quick_reply_button_horizontal_padding = 2131165942;
        public static int lpui_quick_reply_button_vertical_padding = 2131165944;
        public static int quick_reply_button_radius = 2131166652;
        public static int sticky_timestamp_margin_top = 2131166712;
        public static int sticky_timestamp_text_size = 2131166713;
        public static int structured_content_bottom_left_radius = 2131166716;
        public static int structured_content_bottom_right_radius = 2131166717;
        public static int structured_content_top_left_radius = 2131166718;
        public static int structured_content_top_right_radius = 2131166719;

        /**
         * Private, so dimen cannot be instantiated from outside ResourceIds.
         */
        private dimen() {
        }
    }

    /**
     * Ids of style and theme resources. These are the highest values in the file, 2132017166 to
     * 2132018009.
     */
    public static final class style {
        public static int AppTheme = 2132017166;
        public static int MaterialAlertDialog_App_Body_Text = 2132017531;
        public static int MaterialAlertDialog_App_Title_Text = 2132017532;
        public static int ProgressHUD = 2132017573;
        public static int ThemeOverlay_App_MaterialAlertDialog = 2132017891;
        public static int Widget_App_Button = 2132018009;

        private style() {
        }
    }

    /**
     * Ids in the id group, in their own range of 2131296902 to 2131299214. No value here equals a
     * layout id: messagingCtaFooter is 2131298224, while layout.fragment_messaging_footer is
     * 2131493077.
     */
    public static final class id {
        public static int button_element = 2131296902;
        public static int loadingIndicator = 2131298001;
        public static int lpui_agent_bubbleAvatar = 2131298056;
        public static int lpui_agent_is_typing_animated_indicator = 2131298057;
        public static int lpui_avatar_layout = 2131298060;
        public static int lpui_message_text = 2131298118;
        public static int lpui_message_timestamp = 2131298120;
        public static int lpui_toolbar_agent_avatar = 2131298143;
        public static int lpui_toolbar_title = 2131298145;
        public static int lpui_toolbar_typing = 2131298146;
        public static int messagingCtaFooter = 2131298224;
        public static int messagingCtaFooterBadge = 2131298225;
        public static int messagingCtaFooterButton = 2131298226;
        public static int messagingCtaFooterFL = 2131298227;
        public static int messagingCtaFooterText = 2131298228;
        public static int messagingSupportCtaButton = 2131298229;
        public static int messagingSupportCtaFooter = 2131298230;
        public static int supportLoadingIndicator = 2131299214;

        /**
         * Private like the other holders' constructors, which ResourceIds can still call because
         * nested private members are visible across the enclosing class.
         */
        private id() {
        }
    }
}
