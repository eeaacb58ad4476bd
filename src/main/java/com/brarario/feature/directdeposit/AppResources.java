/*
 * Holds integer resource ids for the direct deposit feature, grouped into nested classes by
 * resource kind (layout, navigation graph, view id, string) in the way Android's R class groups
 * them. Callers read a field such as layout.fragment_mm_direct_deposit and pass it to framework
 * calls like LayoutInflater.inflate.
 */
package com.brarario.feature.directdeposit;

public final class AppResources {
  /**
   * The private constructor keeps this holder from being instantiated; only its static members are
   * used.
   */
  private AppResources() {
  }

  public static final class layout {
    /**
     * These fields are static but not final, so javac does not inline them as constants, and each
     * use reads the value at run time.
     */
    public static int fragment_mm_direct_deposit = 2131493080;

    private layout() {
    }
  }

  public static final class navigation {
    public static int direct_deposit_navigation = 2131755023;

    private navigation() {
    }
  }

  public static final class id {
    public static int deepLink = 2131297217;

    public static int directDepositFragment = 2131297282;

    /**
     * This has the same name as navigation.direct_deposit_navigation but is a separate field with
     * a different value; the enclosing class decides which id is read.
     */
    public static int direct_deposit_navigation = 2131297283;

    private id() {
    }
  }

  public static final class string {
    public static int automatic_set_up = 2131952047;

    public static int automatic_unavailable_toast = 2131952048;

    public static int dd_automatic_set_up = 2131952841;

    public static int dd_bullet_1 = 2131952842;

    public static int dd_bullet_2 = 2131952843;

    public static int dd_bullet_3 = 2131952844;

    public static int dd_manual_set_up = 2131952845;

    public static int dd_page_title = 2131952846;

    public static int dd_set_up_now = 2131952847;

    public static int dd_setup_description = 2131952848;

    public static int dd_top_line = 2131952849;

    public static int direct_deposit = 2131952911;

    public static int direct_deposit_form = 2131952912;

    public static int fifth_third_accounts = 2131953327;

    public static int generic_error_dialog_message = 2131953375;

    public static int generic_error_dialog_title = 2131953376;

    public static int got_it = 2131953440;

    public static int loading = 2131953636;

    public static int manual_set_up = 2131954041;

    public static int manual_unavailable_toast = 2131954042;

    public static int ok = 2131954458;

    public static int rate_limit_dialog_body = 2131954840;

    public static int rate_limit_dialog_title = 2131954841;

    public static int select_account = 2131955132;

    public static int set_up = 2131955189;

    public static int set_up_direct_deposit = 2131955190;

    public static int view_account_routing_number = 2131955750;

    private string() {
    }
  }
}
