/*
 * Binds the manage-external-accounts layout to typed fields: two alert views, a loading overlay
 * and spinner, a list with pull-to-refresh, and the root FrameLayout, which is exposed both as the
 * root and as a named field. inflate builds the tree and passes it to bind. bind looks up six
 * children in order and throws a NullPointerException naming the first missing id. The root must
 * be a FrameLayout, since bind casts it twice.
 */
package com.brarario.feature.movemoney.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.feature.movemoney.MoveMoneyResources;

import progressindicator.FTDSSpinner;

public final class FragmentMmManageExternalAccountsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FTDSAlertView alertExternalAccountPartialFail;

  @NonNull
  public final FTDSAlertView externalAccountsAlertBanner;

  /**
   * Refers to the same object as rootView, so any change made through either reference acts on one
   * view.
   */
  @NonNull
  public final FrameLayout fragmentManageExternalAccounts;

  @NonNull
  public final RelativeLayout layoutLoadingIndicator;

  @NonNull
  public final FTDSSpinner manageExternalAccountsLoadingSpinner;

  @NonNull
  public final RecyclerView recyclerSelectExternalAccount;

  /**
   * bind checks only that the list and this refresh layout each exist somewhere below the root,
   * not how they are nested within each other.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private and reached only from bind, once every argument has been found; the constructor does
   * not check the arguments itself.
   */
  private FragmentMmManageExternalAccountsBinding(@NonNull FrameLayout rootView,
      @NonNull FTDSAlertView alertExternalAccountPartialFail,
      @NonNull FTDSAlertView externalAccountsAlertBanner,
      @NonNull FrameLayout fragmentManageExternalAccounts,
      @NonNull RelativeLayout layoutLoadingIndicator,
      @NonNull FTDSSpinner manageExternalAccountsLoadingSpinner,
      @NonNull RecyclerView recyclerSelectExternalAccount,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.alertExternalAccountPartialFail = alertExternalAccountPartialFail;
    this.externalAccountsAlertBanner = externalAccountsAlertBanner;
    this.fragmentManageExternalAccounts = fragmentManageExternalAccounts;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.manageExternalAccountsLoadingSpinner = manageExternalAccountsLoadingSpinner;
    this.recyclerSelectExternalAccount = recyclerSelectExternalAccount;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMmManageExternalAccountsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmManageExternalAccountsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflater returns the FrameLayout root instead of parent; a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_manage_external_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMmManageExternalAccountsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = MoveMoneyResources.id.alertExternalAccountPartialFail;
      FTDSAlertView alertExternalAccountPartialFail = ViewBindings.findChildViewById(rootView, id);
      if (alertExternalAccountPartialFail == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.externalAccountsAlertBanner;
      FTDSAlertView externalAccountsAlertBanner = ViewBindings.findChildViewById(rootView, id);
      if (externalAccountsAlertBanner == null) {
        break missingId;
      }

      // The root view itself is the fragmentManageExternalAccounts container.
      FrameLayout fragmentManageExternalAccounts = (FrameLayout) rootView;

      id = MoveMoneyResources.id.layoutLoadingIndicator;
      RelativeLayout layoutLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.manageExternalAccountsLoadingSpinner;
      FTDSSpinner manageExternalAccountsLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (manageExternalAccountsLoadingSpinner == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.recyclerSelectExternalAccount;
      RecyclerView recyclerSelectExternalAccount = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectExternalAccount == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as fragmentManageExternalAccounts, so
      // both fields hold one object.
      return new FragmentMmManageExternalAccountsBinding((FrameLayout) rootView,
          alertExternalAccountPartialFail, externalAccountsAlertBanner,
          fragmentManageExternalAccounts, layoutLoadingIndicator,
          manageExternalAccountsLoadingSpinner, recyclerSelectExternalAccount, swipeRefreshLayout);
    }
    // Reached only through a break, so id names the first lookup that returned null. For example,
    // if both alert views are missing, the message names alertExternalAccountPartialFail, because
    // the search stops before reaching externalAccountsAlertBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
