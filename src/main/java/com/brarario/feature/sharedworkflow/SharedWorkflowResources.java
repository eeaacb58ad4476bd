/*
 * Groups integer resource ids of the shared workflow feature by resource type in nested classes,
 * each with only a private constructor. The fields are static but not final, so their values are
 * read at run time.
 */
package com.brarario.feature.sharedworkflow;

public final class SharedWorkflowResources {

  private SharedWorkflowResources() {
  }

  public static final class id {

    public static int accountSelectionFragment = 0x7f090077;

    public static int account_selection_navigation = 0x7f09008a;

    public static int deepLink = 0x7f0903c1;

    private id() {
    }
  }

  public static final class layout {

    /**
     * Inflated by BasicComposeLayoutBinding.
     */
    public static int basic_compose_layout = 0x7f0c0030;

    private layout() {
    }
  }

  public static final class navigation {

    public static int account_selection_navigation = 0x7f100000;

    private navigation() {
    }
  }

  public static final class string {

    public static int select_account = 0x7f130dbc;

    private string() {
    }
  }
}
