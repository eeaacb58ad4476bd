/*
 * Holds integer resource ids for the widget feature, with one nested class per resource type:
 * drawable, id, layout, menu, navigation, string and xml. Every class has only a private
 * constructor, so none is instantiated. The fields are static but not final, so readers get the
 * value at run time rather than a compiled-in constant. The databinding classes of this feature
 * read the layout ids to inflate and the view ids to find children.
 */
package com.brarario.feature.widget;

public final class WidgetResources {

  private WidgetResources() {
  }

  public static final class drawable {

    public static int widget_preview = 0x7f08051c;

    private drawable() {
    }
  }

  /**
   * View and destination ids. The same name can appear in more than one nested class with a
   * different value. For example, widget_nav_graph here is not the same number as
   * navigation.widget_nav_graph, so a reference must name the right nested class.
   */
  public static final class id {

    public static int WidgetEnrollmentFragment = 0x7f09002e;

    public static int bulletImageView = 0x7f090266;

    public static int card_content_info_body = 0x7f0902bc;

    public static int card_content_info_title = 0x7f0902bd;

    public static int card_view = 0x7f0902c2;

    public static int exit_flow = 0x7f09049c;

    public static int itemTextView = 0x7f09065a;

    /**
     * CheckboxPatternListItemBinding uses its root view as this checkbox and never searches by
     * this id.
     */
    public static int listItemCheckbox = 0x7f0906aa;

    public static int loading_alert = 0x7f0906d3;

    public static int loading_alert_no_eligible_accounts = 0x7f0906d4;

    public static int scroll_view = 0x7f090ab7;

    public static int widgetAccountsRecyclerView = 0x7f090d46;

    public static int widgetEnrollmentLowerDrawer = 0x7f090d47;

    public static int widgetEnrollmentSwitch = 0x7f090d48;

    public static int widgetHowItWorksCard = 0x7f090d49;

    public static int widgetHowItWorksScrollView = 0x7f090d4a;

    /**
     * BalanceWidgetLayoutBinding.bind looks this up first and throws if the layout lacks it.
     */
    public static int widget_account_balance = 0x7f090d4b;

    public static int widget_account_balance_label = 0x7f090d4c;

    /**
     * Required, together with widget_config_account_name, by
     * BalanceWidgetConfigAccountListItemBinding.bind, which checks this one first.
     */
    public static int widget_account_item_selected_icon = 0x7f090d4d;

    public static int widget_account_title = 0x7f090d4e;

    /**
     * BalanceWidgetLayoutBinding takes its container from the root view and never looks up this
     * id.
     */
    public static int widget_balance_container = 0x7f090d4f;

    public static int widget_config_account_name = 0x7f090d50;

    /**
     * The only child that BalanceWidgetConfigActivityLayoutBinding.bind requires.
     */
    public static int widget_config_accounts_list = 0x7f090d51;

    public static int widget_enrollment_settings_layout = 0x7f090d52;

    /**
     * Required by BalanceWidgetLayoutInfoMessageBinding.bind, which checks it before widget_logo.
     */
    public static int widget_info_message = 0x7f090d53;

    public static int widget_info_message_container = 0x7f090d54;

    public static int widget_last_update_date_time = 0x7f090d55;

    /**
     * Shared by two bindings: BalanceWidgetLayoutBinding and BalanceWidgetLayoutInfoMessageBinding
     * both look it up last. A layout lacking it therefore fails in either binding only after every
     * earlier check has passed.
     */
    public static int widget_logo = 0x7f090d56;

    public static int widget_nav_graph = 0x7f090d57;

    private id() {
    }
  }

  /**
   * Layout ids passed to LayoutInflater.inflate. Each binding's inflate overloads use exactly one
   * of them.
   */
  public static final class layout {

    public static int balance_widget_config_account_list_item = 0x7f0c002c;

    public static int balance_widget_config_activity_layout = 0x7f0c002d;

    public static int balance_widget_layout = 0x7f0c002e;

    public static int balance_widget_layout_info_message = 0x7f0c002f;

    public static int checkbox_pattern_list_item = 0x7f0c0045;

    public static int fragment_widget_enrollment = 0x7f0c0149;

    public static int info_card_widget_enrollment = 0x7f0c0187;

    public static int widget_enrollment_how_it_works_sheet_content = 0x7f0c02d6;

    private layout() {
    }
  }

  public static final class menu {

    public static int menu_exit = 0x7f0e000b;

    private menu() {
    }
  }

  public static final class navigation {

    public static int widget_nav_graph = 0x7f100039;

    private navigation() {
    }
  }

  /**
   * Each value is an id to pass to a string lookup such as Resources.getString, not the text
   * itself.
   */
  public static final class string {

    public static int balance_widget_available = 0x7f13023f;

    public static int balance_widget_balance = 0x7f130240;

    public static int balance_widget_config_info = 0x7f130241;

    public static int balance_widget_description = 0x7f130242;

    public static int balance_widget_exit = 0x7f130243;

    public static int balance_widget_list_bullet = 0x7f130244;

    public static int balance_widget_loading = 0x7f130245;

    public static int balance_widget_no_accounts_selected_message = 0x7f130246;

    public static int balance_widget_precondition_message = 0x7f130247;

    public static int balance_widget_preview_account_balance = 0x7f130248;

    public static int balance_widget_preview_account_name = 0x7f130249;

    public static int balance_widget_preview_account_update_time = 0x7f13024a;

    public static int balance_widget_unavailable_message = 0x7f13024b;

    public static int balance_widget_unenrolled_message = 0x7f13024c;

    public static int balance_widget_update_time = 0x7f13024d;

    public static int enrollments_save_changes_button = 0x7f1305e3;

    public static int enrollments_widget = 0x7f1305e6;

    public static int enrollments_widget_description = 0x7f1305e7;

    public static int enrollments_widget_dialog_cancel = 0x7f1305e8;

    public static int enrollments_widget_dialog_disable_title = 0x7f1305e9;

    public static int enrollments_widget_dialog_disable_warning = 0x7f1305ea;

    public static int enrollments_widget_dialog_got_it = 0x7f1305eb;

    public static int enrollments_widget_error_dialog_message = 0x7f1305ec;

    public static int enrollments_widget_error_dialog_title = 0x7f1305ed;

    public static int enrollments_widget_exit_warning_message = 0x7f1305ee;

    public static int enrollments_widget_how_it_works_page_instructions_bullet_1 = 0x7f1305ef;

    public static int enrollments_widget_how_it_works_page_instructions_bullet_2 = 0x7f1305f0;

    public static int enrollments_widget_how_it_works_page_instructions_bullet_3 = 0x7f1305f1;

    public static int enrollments_widget_how_it_works_page_instructions_bullet_4 = 0x7f1305f2;

    public static int enrollments_widget_how_it_works_page_instructions_title = 0x7f1305f3;

    public static int enrollments_widget_how_it_works_page_intro = 0x7f1305f4;

    public static int enrollments_widget_how_it_works_page_title = 0x7f1305f5;

    public static int enrollments_widget_info_card_subtitle = 0x7f1305f6;

    public static int enrollments_widget_info_card_title = 0x7f1305f7;

    public static int enrollments_widget_preferences_updated = 0x7f1305f8;

    public static int error_widget_not_available = 0x7f13063d;

    public static int loading_error_alert_message = 0x7f1307e8;

    public static int loading_error_alert_message_no_eligible_accounts = 0x7f1307e9;

    public static int loading_error_alert_title = 0x7f1307ea;

    public static int loading_error_alert_title_no_eligible_accounts = 0x7f1307eb;

    public static int saving_error_alert_message_no_accounts_selected = 0x7f130d83;

    public static int saving_error_alert_title_no_accounts_selected = 0x7f130d84;

    public static int widget_content_description_checkmark = 0x7f13106c;

    public static int widget_content_description_logo = 0x7f13106d;

    private string() {
    }
  }

  public static final class xml {

    public static int balance_widget_provider_info = 0x7f160001;

    private xml() {
    }
  }
}
