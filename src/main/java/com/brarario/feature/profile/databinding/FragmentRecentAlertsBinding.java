/*
 * Binds the recent-alerts layout's root LinearLayout to twelve required children. These are an
 * image, four text views, a RecyclerView, three FTDSAlertView instances, an FTDSCardView, a
 * NestedScrollView and a button. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks each child up by id in field order and constructs the binding only if every
 * lookup succeeds. A missing view ends binding with a NullPointerException that names its id.
 */
package com.brarario.feature.profile.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import card.FTDSCardView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentRecentAlertsBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the incoming view to LinearLayout after the twelve
   * lookups, so a different root type throws ClassCastException there.
   */
  private final LinearLayout rootView;

  public final ImageView alertsCardIcon;

  public final TextView alertsCardMessage;

  public final TextView alertsCardTitle;

  public final RecyclerView alertsRecyclerView;

  /**
   * One of three FTDSAlertView fields, each bound to its own id.
   */
  public final FTDSAlertView loadingAlert;

  public final FTDSAlertView maintenanceWarningAlert;

  public final FTDSCardView manageAlertsCard;

  public final TextView noAlertsText;

  /**
   * A NestedScrollView in this layout. Like every field, it is found among the root's child views
   * rather than being the root itself.
   */
  public final NestedScrollView recentAlertsContentLayout;

  public final TextView recentAlertsTitle;

  public final FTDSAlertView unavailableWarning;

  public final Button viewAllAlertsBtn;

  /**
   * Private, so callers get instances only through bind or inflate, with every view already
   * checked.
   */
  private FragmentRecentAlertsBinding(LinearLayout rootView,
      ImageView alertsCardIcon, TextView alertsCardMessage,
      TextView alertsCardTitle, RecyclerView alertsRecyclerView,
      FTDSAlertView loadingAlert, FTDSAlertView maintenanceWarningAlert,
      FTDSCardView manageAlertsCard, TextView noAlertsText,
      NestedScrollView recentAlertsContentLayout, TextView recentAlertsTitle,
      FTDSAlertView unavailableWarning, Button viewAllAlertsBtn) {
    this.rootView = rootView;
    this.alertsCardIcon = alertsCardIcon;
    this.alertsCardMessage = alertsCardMessage;
    this.alertsCardTitle = alertsCardTitle;
    this.alertsRecyclerView = alertsRecyclerView;
    this.loadingAlert = loadingAlert;
    this.maintenanceWarningAlert = maintenanceWarningAlert;
    this.manageAlertsCard = manageAlertsCard;
    this.noAlertsText = noAlertsText;
    this.recentAlertsContentLayout = recentAlertsContentLayout;
    this.recentAlertsTitle = recentAlertsTitle;
    this.unavailableWarning = unavailableWarning;
    this.viewAllAlertsBtn = viewAllAlertsBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRecentAlertsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FragmentRecentAlertsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate yields the layout's root rather than
    // the parent.
    View root = inflater.inflate(ProfileResources.layout.fragment_recent_alerts, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRecentAlertsBinding bind(View rootView) {
    // Declared before the labeled block so the code after it still knows which id was being
    // searched when a break happened.
    int id;
    missingId: {
      // The ids mix snake_case and camelCase, so each field maps to an id spelled differently from
      // it. alertsCardIcon, for example, comes from alerts_card_icon.
      id = ProfileResources.id.alerts_card_icon;
      // A view with this id that is not an ImageView makes the cast throw ClassCastException
      // rather than reaching the missing-id path.
      ImageView alertsCardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertsCardIcon == null) {
        break missingId;
      }

      id = ProfileResources.id.alerts_card_message;
      TextView alertsCardMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertsCardMessage == null) {
        break missingId;
      }

      id = ProfileResources.id.alerts_card_title;
      TextView alertsCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertsCardTitle == null) {
        break missingId;
      }

      id = ProfileResources.id.alerts_recycler_view;
      RecyclerView alertsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      id = ProfileResources.id.loading_alert;
      FTDSAlertView loadingAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAlert == null) {
        break missingId;
      }

      // This id and the next one, manageAlertsCard, are camelCase, unlike the snake_case ids
      // around them.
      id = ProfileResources.id.maintenanceWarningAlert;
      FTDSAlertView maintenanceWarningAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (maintenanceWarningAlert == null) {
        break missingId;
      }

      id = ProfileResources.id.manageAlertsCard;
      FTDSCardView manageAlertsCard = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (manageAlertsCard == null) {
        break missingId;
      }

      id = ProfileResources.id.no_alerts_text;
      TextView noAlertsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noAlertsText == null) {
        break missingId;
      }

      id = ProfileResources.id.recent_alerts_content_layout;
      NestedScrollView recentAlertsContentLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (recentAlertsContentLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.recent_alerts_title;
      TextView recentAlertsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentAlertsTitle == null) {
        break missingId;
      }

      id = ProfileResources.id.unavailableWarning;
      FTDSAlertView unavailableWarning = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (unavailableWarning == null) {
        break missingId;
      }

      // Last lookup. Reaching it means the eleven earlier views were all found.
      id = ProfileResources.id.view_all_alerts_btn;
      Button viewAllAlertsBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewAllAlertsBtn == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new FragmentRecentAlertsBinding((LinearLayout) rootView, alertsCardIcon,
          alertsCardMessage, alertsCardTitle, alertsRecyclerView, loadingAlert,
          maintenanceWarningAlert, manageAlertsCard, noAlertsText, recentAlertsContentLayout,
          recentAlertsTitle, unavailableWarning, viewAllAlertsBtn);
    }
    // Reached only through a break. getResourceName renders the id still held in id as a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
