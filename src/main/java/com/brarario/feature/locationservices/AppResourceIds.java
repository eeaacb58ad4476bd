/*
 * Groups integer resource ids for the location services feature into nested classes named after
 * Android resource types: colors, dimensions, drawables, view ids, layouts, menus, navigation
 * graphs, strings and styles. Code reads them as, e.g., AppResourceIds.layout.fragment_maps and
 * passes the int to Android calls that take a resource id. The fields are public static but not
 * final, so they are not compile-time constants. Other classes therefore read the current field
 * value at runtime instead of having it inlined, and any assignment to a field is seen by every
 * later reader.
 */
package com.brarario.feature.locationservices;

public final class AppResourceIds {
    /**
     * The private constructor keeps this purely static holder from being instantiated; each nested
     * class repeats the same pattern.
     */
    private AppResourceIds() {}

    /**
     * Color resource ids; pass them to a color lookup such as ContextCompat.getColor to get the
     * actual ARGB value.
     */
    public static final class color {
        public static int dalvenia_black_80p = 2131101206;
        public static int location_overlay = 2131101480;

        private color() {}
    }

    /**
     * Dimension resource ids. This location_details_map is a different field from
     * id.location_details_map, and the two hold different values, so the class prefix matters when
     * referencing it.
     */
    public static final class dimen {
        public static int location_details_map = 2131165895;
        public static int progress_bar_adjustment = 2131166628;

        private dimen() {}
    }

    /**
     * Drawable resource ids, used for icons, backgrounds and images; the int is a reference to
     * load the drawable, not image data itself.
     */
    public static final class drawable {
        public static int allpoint = 2131230903;
        public static int bg_bottom_sheet = 2131230925;
        public static int bg_gray_rounded = 2131230927;
        public static int bg_skeleton_entity_list_item = 2131230928;
        public static int handle_bottom_sheet = 2131231227;
        public static int ic_baseline_format_list_bulleted_24 = 2131231273;
        public static int ic_baseline_keyboard_backspace_24 = 2131231280;
        public static int ic_baseline_map_24 = 2131231281;
        public static int ic_baseline_my_location_24 = 2131231282;
        public static int ic_baseline_today_24 = 2131231286;
        public static int ic_icon_3rd_party = 2131231327;
        public static int ic_icon_atm = 2131231329;
        public static int ic_icon_branch = 2131231330;
        public static int ic_icon_calendar = 2131231331;
        public static int ic_icon_close = 2131231334;
        public static int ic_icon_close_filters = 2131231335;
        public static int ic_icon_filter = 2131231336;
        public static int ic_icon_info = 2131231337;
        public static int ic_icon_phone = 2131231339;
        public static int ic_icon_pin = 2131231340;
        public static int ic_outline_offline_bolt_24 = 2131231374;
        public static int money_pass = 2131231709;
        public static int presto = 2131231831;
        public static int seveneleven = 2131231874;
        public static int test_drawable = 2131231921;

        private drawable() {}
    }

    /**
     * View, fragment and navigation-action ids in a single namespace. These are what findViewById
     * or a navigation controller expects; names that also appear in other nested classes here are
     * separate fields.
     */
    public static final class id {
        public static int access_type = 2131296306;
        public static int access_type_container = 2131296307;
        public static int action_icon = 2131296496;
        public static int action_locationDetailsFragment_to_FAQFragment = 2131296501;
        public static int action_locationDetailsFragment_to_schedulerWebViewFragment = 2131296502;
        public static int action_locationServicesFragment_to_locationDetailsFragment = 2131296503;
        public static int action_locationServicesFragment_to_schedulerWebViewFragment = 2131296504;
        public static int appBar = 2131296743;
        public static int branch_services = 2131296831;
        public static int branch_services_container = 2131296832;
        public static int buttonSearchArea = 2131296887;
        public static int card = 2131296928;
        public static int container = 2131297135;
        public static int content = 2131297136;
        public static int description = 2131297248;
        public static int direction_icon = 2131297284;
        public static int directions = 2131297285;
        public static int disclaimer = 2131297291;
        public static int drive_up_hours = 2131297324;
        public static int drive_up_hours_container = 2131297325;
        public static int entity_distance_text = 2131297420;
        public static int entity_name_text = 2131297421;
        public static int entity_type_image = 2131297422;
        public static int faqWebView = 2131297464;
        /**
         * Name casing differs from most neighbours; references must match it exactly, since Java
         * field names are case-sensitive.
         */
        public static int dalveNiaAtmFilterSwitch = 2131297469;
        public static int dalveNiaBranchesFilterSwitch = 2131297470;
        public static int filter_toggle = 2131297479;
        public static int fragmentContainer = 2131297514;
        public static int group_global_items = 2131297713;
        public static int imageView5 = 2131297801;
        public static int list = 2131297956;
        public static int listFragment = 2131297958;
        public static int listSpinner = 2131297994;
        public static int listSpinnerContainer = 2131297995;
        public static int lobby_hours = 2131298006;
        public static int lobby_hours_container = 2131298007;
        public static int locationFilterContainer = 2131298009;
        public static int locationSearch = 2131298010;
        public static int locationServicesActivityLauncher = 2131298011;
        public static int locationServicesLanding = 2131298012;
        public static int location_address = 2131298013;
        public static int location_details_map = 2131298014;
        public static int location_directions = 2131298015;
        public static int location_name = 2131298016;
        public static int location_phone_number = 2131298017;
        /**
         * Shares its name with navigation.location_services_navigation but sits in the id class
         * with its own value; the two are not interchangeable.
         */
        public static int location_services_navigation = 2131298018;
        public static int locations_view = 2131298019;
        public static int logo = 2131298029;
        public static int main_nav_host_fragment = 2131298166;
        public static int map = 2131298183;
        public static int mapFragment = 2131298184;
        public static int mmlsFAQFragment = 2131298376;
        public static int mmlsLocationDetailsFragment = 2131298377;
        public static int mmlsLocationServicesFragment = 2131298378;
        public static int mmlsSchedulerWebViewFragment = 2131298379;
        public static int partnerATMCard = 2131298621;
        public static int partnerAtmFilterSwitch = 2131298622;
        public static int phone_icon = 2131298681;
        public static int phone_number = 2131298682;
        public static int progress_bar = 2131298761;
        public static int schedule_appointment = 2131298984;
        public static int schedule_appointment_button = 2131298986;
        public static int searchCurrentLocation = 2131299003;
        public static int searchOverlay = 2131299007;
        public static int snippet = 2131299118;
        public static int title = 2131299429;
        public static int webView = 2131299631;

        private id() {}
    }

    /**
     * Layout resource ids, suitable for LayoutInflater.inflate or setContentView.
     */
    public static final class layout {
        public static int activity_location_services = 2131492897;
        public static int card_partner_atm = 2131492932;
        public static int custom_pin_info_window = 2131492938;
        public static int filters = 2131492973;
        public static int fragment_entity = 2131493050;
        public static int fragment_entity_list = 2131493051;
        public static int fragment_location_details = 2131493066;
        public static int fragment_location_f_a_q = 2131493067;
        public static int fragment_location_services = 2131493068;
        public static int fragment_maps = 2131493076;
        public static int fragment_scheduler_web_view = 2131493163;

        private layout() {}
    }

    /**
     * Menu resource ids, suitable for inflating into an app bar or toolbar menu.
     */
    public static final class menu {
        public static int location_app_bar = 2131623941;
        public static int location_details_app_bar = 2131623942;

        private menu() {}
    }

    /**
     * Navigation graph resource ids; only one graph is listed for this feature.
     */
    public static final class navigation {
        public static int location_services_navigation = 2131755033;

        private navigation() {}
    }

    /**
     * String resource ids; the text itself is resolved through Resources.getString or a similar
     * call at runtime.
     */
    public static final class string {
        public static int address_distance_pin_info_window = 2131951783;
        public static int alert_positive_button = 2131951877;
        public static int alert_title = 2131951971;
        public static int atm_faq = 2131952037;
        public static int close_filters = 2131952644;
        public static int details = 2131952902;
        public static int filter = 2131953331;
        public static int filter_53_atm_label = 2131953332;
        public static int filter_53_branches_label = 2131953333;
        public static int filter_partner_atm_label = 2131953337;
        public static int find_a_location = 2131953340;
        /**
         * Holds only the id of a string resource, not the string; the value must be fetched from
         * resources.
         */
        public static int google_maps_key = 2131953438;
        public static int location_details_access_type = 2131953648;
        public static int location_details_branch_services = 2131953649;
        public static int location_details_drive_up_hours = 2131953650;
        public static int location_details_lobby_hours = 2131953651;
        /**
         * Distinct from id.schedule_appointment with its own value: this one resolves to text,
         * that one names a view.
         */
        public static int schedule_appointment = 2131955093;
        public static int search_locations = 2131955123;
        public static int search_this_area = 2131955126;
        public static int title_location_services = 2131955413;

        private string() {}
    }

    /**
     * Style resource ids, applied as themes or view styles where a style reference is accepted.
     */
    public static final class style {
        public static int LocationSwitchTheme = 2132017523;
        public static int SearchViewStyle = 2132017596;

        private style() {}
    }
}
