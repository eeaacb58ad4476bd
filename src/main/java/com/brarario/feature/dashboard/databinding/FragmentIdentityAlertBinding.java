/*
 * Binds the identity alert layout to typed references for eighteen child views under a
 * ConstraintLayout root, and every one of them is required. Either inflate overload builds the
 * view tree and passes it to bind, or a caller can hand bind a view that is already inflated. bind
 * looks the ids up in a fixed order and stops at the first one it cannot find, throwing with that
 * id's resource name. When every id is found, it builds one binding whose public final fields hold
 * the views and whose getRoot returns the view given to bind. Nothing is looked up again after
 * construction, so the fields stay tied to that one view tree.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import divider.FTDSDivider;

import viewbinding.ViewBinding;

public final class FragmentIdentityAlertBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to ConstraintLayout; it is private and reached only
   * through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * These are four divider views with ids numbered 2 to 5, each looked up on its own. A layout
   * lacking any of them fails in bind before a binding exists.
   */
  public final FTDSDivider FTDSDivider2;

  public final FTDSDivider FTDSDivider3;

  public final FTDSDivider FTDSDivider4;

  public final FTDSDivider FTDSDivider5;

  public final TextView accountInfoHeader;

  public final TextView accountNumberText;

  public final TextView creditBureauMonitoringActiveText;

  public final TextView creditBureauMonitoringTitle;

  public final Group group;

  public final Button identityAlertButton;

  public final TextView lastBilledAmountText;

  public final TextView lastBilledAmountTitle;

  public final LinearLayoutCompat maintenanceBanner;

  public final TextView nextBillDateText;

  public final TextView nextBillDateTitle;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView8;

  /**
   * The constructor is private, so bind is the only way to create a binding, and bind has already
   * checked every argument for null. Arguments arrive in field order and are stored without
   * further checks.
   */
  private FragmentIdentityAlertBinding(ConstraintLayout rootView,
      FTDSDivider FTDSDivider2, FTDSDivider FTDSDivider3,
      FTDSDivider FTDSDivider4, FTDSDivider FTDSDivider5,
      TextView accountInfoHeader, TextView accountNumberText,
      TextView creditBureauMonitoringActiveText,
      TextView creditBureauMonitoringTitle, Group group,
      Button identityAlertButton, TextView lastBilledAmountText,
      TextView lastBilledAmountTitle, LinearLayoutCompat maintenanceBanner,
      TextView nextBillDateText, TextView nextBillDateTitle,
      TextView textView2, TextView textView3, TextView textView8) {
    this.rootView = rootView;
    this.FTDSDivider2 = FTDSDivider2;
    this.FTDSDivider3 = FTDSDivider3;
    this.FTDSDivider4 = FTDSDivider4;
    this.FTDSDivider5 = FTDSDivider5;
    this.accountInfoHeader = accountInfoHeader;
    this.accountNumberText = accountNumberText;
    this.creditBureauMonitoringActiveText = creditBureauMonitoringActiveText;
    this.creditBureauMonitoringTitle = creditBureauMonitoringTitle;
    this.group = group;
    this.identityAlertButton = identityAlertButton;
    this.lastBilledAmountText = lastBilledAmountText;
    this.lastBilledAmountTitle = lastBilledAmountTitle;
    this.maintenanceBanner = maintenanceBanner;
    this.nextBillDateText = nextBillDateText;
    this.nextBillDateTitle = nextBillDateTitle;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView8 = textView8;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from a parent are dropped and nothing is
   * attached. The caller must add getRoot() to a hierarchy itself.
   */
  public static FragmentIdentityAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag leads straight to
   * parent.addView.
   */
  public static FragmentIdentityAlertBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind
    // receives the view it casts. parent still supplies the layout params for that root.
    View root = inflater.inflate(DashboardResources.layout.fragment_identity_alert, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the flag from changing which view is returned;
      // addView appends the root after parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException for an absent id, a ClassCastException occurs if a found
   * view, or rootView itself, is not the type it is cast to here.
   */
  public static FragmentIdentityAlertBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so on a break it still holds the id that failed. For
    // example, if all four dividers are present but accountInfoHeader is absent, the fifth lookup
    // breaks with id set to DashboardResources.id.accountInfoHeader, and the thirteen later ids
    // are never searched.
    missingId: {
      id = DashboardResources.id.FTDSDivider2;
      FTDSDivider FTDSDivider2 = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
      if (FTDSDivider2 == null) {
        break missingId;
      }

      id = DashboardResources.id.FTDSDivider3;
      FTDSDivider FTDSDivider3 = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
      if (FTDSDivider3 == null) {
        break missingId;
      }

      id = DashboardResources.id.FTDSDivider4;
      FTDSDivider FTDSDivider4 = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
      if (FTDSDivider4 == null) {
        break missingId;
      }

      id = DashboardResources.id.FTDSDivider5;
      FTDSDivider FTDSDivider5 = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
      if (FTDSDivider5 == null) {
        break missingId;
      }

      id = DashboardResources.id.accountInfoHeader;
      TextView accountInfoHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountInfoHeader == null) {
        break missingId;
      }

      id = DashboardResources.id.accountNumberText;
      TextView accountNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberText == null) {
        break missingId;
      }

      id = DashboardResources.id.creditBureauMonitoringActiveText;
      TextView creditBureauMonitoringActiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditBureauMonitoringActiveText == null) {
        break missingId;
      }

      id = DashboardResources.id.creditBureauMonitoringTitle;
      TextView creditBureauMonitoringTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditBureauMonitoringTitle == null) {
        break missingId;
      }

      id = DashboardResources.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = DashboardResources.id.identityAlertButton;
      Button identityAlertButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (identityAlertButton == null) {
        break missingId;
      }

      id = DashboardResources.id.lastBilledAmountText;
      TextView lastBilledAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastBilledAmountText == null) {
        break missingId;
      }

      id = DashboardResources.id.lastBilledAmountTitle;
      TextView lastBilledAmountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastBilledAmountTitle == null) {
        break missingId;
      }

      id = DashboardResources.id.maintenanceBanner;
      LinearLayoutCompat maintenanceBanner = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }

      id = DashboardResources.id.nextBillDateText;
      TextView nextBillDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextBillDateText == null) {
        break missingId;
      }

      id = DashboardResources.id.nextBillDateTitle;
      TextView nextBillDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextBillDateTitle == null) {
        break missingId;
      }

      id = DashboardResources.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = DashboardResources.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = DashboardResources.id.textView8;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups succeed. The root cast happens after
      // the children are checked, so a missing child is reported before a wrong root type would
      // be.
      return new FragmentIdentityAlertBinding((ConstraintLayout) rootView, FTDSDivider2,
          FTDSDivider3, FTDSDivider4, FTDSDivider5, accountInfoHeader, accountNumberText,
          creditBureauMonitoringActiveText, creditBureauMonitoringTitle, group, identityAlertButton,
          lastBilledAmountText, lastBilledAmountTitle, maintenanceBanner, nextBillDateText,
          nextBillDateTitle, textView2, textView3, textView8);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
