/*
 * Connects a layout resource to a binding object that holds its root and nine views looked up
 * beneath it, plus the root again as a named view. inflate creates the tree and calls bind. bind
 * resolves each child id in turn, stops at the first one that is missing and throws with its
 * resource name, or else builds the binding. The root is not looked up by id; it is reused
 * directly as one of the fields.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import card.FTDSCardView;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

/**
 * A view binding implementation that inflates layouts for {@code FragmentZelle}.
 * The binding provides access to view references and utility methods for view inflation.
 *
 * @see binding.ViewBinding
 */
public final class FragmentZelleBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alertsContainer;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final FTDSCardView cardRequestMoney;

  @NonNull
  public final FTDSCardView cardSendMoney;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FTDSSpinner partialSpinner;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtActions;

  /**
   * Holds the same object as rootView, so it is non-null whenever a binding exists.
   */
  @NonNull
  public final ConstraintLayout zelleLanding;

  private FragmentZelleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertsContainer, @NonNull LinearLayout bottom,
      @NonNull FTDSCardView cardRequestMoney, @NonNull FTDSCardView cardSendMoney,
      @NonNull NestedScrollView nestedScrollView, @NonNull FTDSSpinner partialSpinner,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtActions,
      @NonNull ConstraintLayout zelleLanding) {
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.bottom = bottom;
    this.cardRequestMoney = cardRequestMoney;
    this.cardSendMoney = cardSendMoney;
    this.nestedScrollView = nestedScrollView;
    this.partialSpinner = partialSpinner;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtActions = txtActions;
    this.zelleLanding = zelleLanding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZelleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZelleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root, which bind relies
    // on when it casts that root.
    View root = inflater.inflate(ZelleResources.layout.fragment_zelle, parent, false);
    // With true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZelleBinding bind(@NonNull View rootView) {
    int id;
    // The id variable outlives the block so the error path after it can report which lookup
    // failed.
    missingId: {
      id = ZelleResources.id.alertsContainer;
      LinearLayout alertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.bottom;
      LinearLayout bottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = ZelleResources.id.cardRequestMoney;
      FTDSCardView cardRequestMoney = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardRequestMoney == null) {
        break missingId;
      }

      id = ZelleResources.id.cardSendMoney;
      FTDSCardView cardSendMoney = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSendMoney == null) {
        break missingId;
      }

      id = ZelleResources.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ZelleResources.id.partialSpinner;
      FTDSSpinner partialSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (partialSpinner == null) {
        break missingId;
      }

      // Lookups run in declaration order. If swipeRefreshLayout were absent, the six views before
      // it would be found, the error would name swipeRefreshLayout, and txtActions would never be
      // searched.
      id = ZelleResources.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ZelleResources.id.txtActions;
      TextView txtActions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtActions == null) {
        break missingId;
      }

      // The root layout itself is the zelleLanding view.
      ConstraintLayout zelleLanding = (ConstraintLayout) rootView;

      // findChildViewById searches only beneath the root, so the root's own id could not be
      // resolved like the others. The cast root therefore fills both rootView and zelleLanding,
      // which makes getRoot() and zelleLanding the same object. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentZelleBinding((ConstraintLayout) rootView, alertsContainer, bottom,
          cardRequestMoney, cardSendMoney, nestedScrollView, partialSpinner, swipeRefreshLayout,
          txtActions, zelleLanding);
    }
    // Converts the failed numeric id into its "package:id/name" resource name, so the exception
    // identifies the view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
