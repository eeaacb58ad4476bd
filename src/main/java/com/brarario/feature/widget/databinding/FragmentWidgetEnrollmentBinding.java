/*
 * Wraps the inflated enrollment-screen layout and holds typed references to its eight named child
 * views. One of those children is itself wrapped by InfoCardWidgetEnrollmentBinding. Both inflate
 * overloads end in bind, which looks up every child by resource id in a fixed order. It then
 * either builds the object through the private constructor or throws, naming the first id it could
 * not find. Callers get a fully populated instance or an exception, never a partial one, and the
 * final fields cannot be reassigned after binding.
 */
package com.brarario.feature.widget.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.widget.R;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

public final class FragmentWidgetEnrollmentBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to LinearLayout; getRoot hands back this
   * reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTDSAlertView loadingAlert;

  @NonNull
  public final FTDSAlertView loadingAlertNoEligibleAccounts;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView widgetAccountsRecyclerView;

  @NonNull
  public final FTDSLowerDrawer widgetEnrollmentLowerDrawer;

  @NonNull
  public final LinearLayout widgetEnrollmentSettingsLayout;

  @NonNull
  public final SwitchCompat widgetEnrollmentSwitch;

  /**
   * Holds a nested binding rather than a view; reach the card's own root through its getRoot.
   */
  @NonNull
  public final InfoCardWidgetEnrollmentBinding widgetHowItWorksCard;

  private FragmentWidgetEnrollmentBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSAlertView loadingAlert, @NonNull FTDSAlertView loadingAlertNoEligibleAccounts,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView widgetAccountsRecyclerView,
      @NonNull FTDSLowerDrawer widgetEnrollmentLowerDrawer,
      @NonNull LinearLayout widgetEnrollmentSettingsLayout,
      @NonNull SwitchCompat widgetEnrollmentSwitch,
      @NonNull InfoCardWidgetEnrollmentBinding widgetHowItWorksCard) {
    this.rootView = rootView;
    this.loadingAlert = loadingAlert;
    this.loadingAlertNoEligibleAccounts = loadingAlertNoEligibleAccounts;
    this.scrollView = scrollView;
    this.widgetAccountsRecyclerView = widgetAccountsRecyclerView;
    this.widgetEnrollmentLowerDrawer = widgetEnrollmentLowerDrawer;
    this.widgetEnrollmentSettingsLayout = widgetEnrollmentSettingsLayout;
    this.widgetEnrollmentSwitch = widgetEnrollmentSwitch;
    this.widgetHowItWorksCard = widgetHowItWorksCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and takes no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false even when attachToParent is true lets the parent supply
    // layout params while the add happens separately below. The parent must be non-null whenever
    // attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_widget_enrollment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetEnrollmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only way to reach the throw below. Every lookup writes its id into
    // id before searching, so a break leaves id holding exactly the first missing id, and later
    // lookups never run. Reordering the lookups changes which id is reported when several are
    // absent.
    missingId: {
      id = R.id.loading_alert;
      // Each cast assumes the layout declares that type for the id; a view of another type raises
      // ClassCastException rather than the missing-view error.
      FTDSAlertView loadingAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAlert == null) {
        break missingId;
      }

      id = R.id.loading_alert_no_eligible_accounts;
      FTDSAlertView loadingAlertNoEligibleAccounts = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAlertNoEligibleAccounts == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.widgetAccountsRecyclerView;
      RecyclerView widgetAccountsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (widgetAccountsRecyclerView == null) {
        break missingId;
      }

      id = R.id.widgetEnrollmentLowerDrawer;
      FTDSLowerDrawer widgetEnrollmentLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (widgetEnrollmentLowerDrawer == null) {
        break missingId;
      }

      id = R.id.widget_enrollment_settings_layout;
      LinearLayout widgetEnrollmentSettingsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetEnrollmentSettingsLayout == null) {
        break missingId;
      }

      id = R.id.widgetEnrollmentSwitch;
      SwitchCompat widgetEnrollmentSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (widgetEnrollmentSwitch == null) {
        break missingId;
      }

      id = R.id.widgetHowItWorksCard;
      // Found as a plain View because the nested binding decides its type. The nested bind call
      // throws its own missing-view error if card_content_info_body, card_content_info_title or
      // card_view is absent, naming that inner id.
      View widgetHowItWorksCard = ViewBindings.findChildViewById(rootView, id);
      if (widgetHowItWorksCard == null) {
        break missingId;
      }
      InfoCardWidgetEnrollmentBinding binding_widgetHowItWorksCard = InfoCardWidgetEnrollmentBinding.bind(widgetHowItWorksCard);

      // The root is cast to LinearLayout only here, after every child lookup has succeeded, so a
      // root of another type fails last.
      return new FragmentWidgetEnrollmentBinding((LinearLayout) rootView, loadingAlert,
          loadingAlertNoEligibleAccounts, scrollView, widgetAccountsRecyclerView,
          widgetEnrollmentLowerDrawer, widgetEnrollmentSettingsLayout, widgetEnrollmentSwitch,
          binding_widgetHowItWorksCard);
    }
    // The local String reuses the label's name, which Java allows because labels and variables are
    // separate namespaces. getResourceName turns the int into a name of the form
    // package:id/loading_alert, so the message reads "Missing required view with ID: " followed by
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
