/*
 * Turns the payees screen's layout resource into a binding object with typed fields for its
 * required views. inflate builds the view tree and passes its root to bind. bind looks up seven
 * children by id, in a fixed order, and passes them and the root to the private constructor. Since
 * only bind creates instances, every field of a returned binding is non-null and belongs to the
 * one tree that getRoot returns. If any child is missing, bind throws and returns no partial
 * binding.
 */
package com.brarario.feature.movemoney.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class FragmentMmPayeesBinding implements ViewBinding {
  public final Button buttonAddPayee;

  /**
   * Returned by getRoot, and the only field not exposed directly.
   */
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child.
   */
  public final RelativeLayout fragmentPayees;

  public final FTDSAlertView payeesAlertBanner;

  public final FTDSAlertView payeesAlertView;

  public final FTDSSpinner payeesLoadingSpinner;

  public final FTDSLowerDrawer payeesLowerDrawer;

  public final RecyclerView recyclerPayees;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentMmPayeesBinding(RelativeLayout rootView, Button buttonAddPayee,
      RelativeLayout fragmentPayees, FTDSAlertView payeesAlertBanner,
      FTDSAlertView payeesAlertView, FTDSSpinner payeesLoadingSpinner,
      FTDSLowerDrawer payeesLowerDrawer, RecyclerView recyclerPayees,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.buttonAddPayee = buttonAddPayee;
    this.fragmentPayees = fragmentPayees;
    this.payeesAlertBanner = payeesAlertBanner;
    this.payeesAlertView = payeesAlertView;
    this.payeesLoadingSpinner = payeesLoadingSpinner;
    this.payeesLowerDrawer = payeesLowerDrawer;
    this.recyclerPayees = recyclerPayees;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, layout params declared on the XML root are not applied; use the
   * three-argument form when the container is known.
   */
  public static FragmentMmPayeesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMmPayeesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, because inflating
    // with true would return the parent, not the new root that bind needs.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_payees, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMmPayeesBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = MoveMoneyResources.id.buttonAddPayee;
      Button buttonAddPayee = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddPayee == null) {
        break missingId;
      }

      // This cast runs after the button lookup, so a missing button is reported before a root that
      // is not a RelativeLayout raises ClassCastException.
      RelativeLayout fragmentPayees = (RelativeLayout) rootView;

      id = MoveMoneyResources.id.payeesAlertBanner;
      FTDSAlertView payeesAlertBanner = ViewBindings.findChildViewById(rootView, id);
      if (payeesAlertBanner == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payeesAlertView;
      FTDSAlertView payeesAlertView = ViewBindings.findChildViewById(rootView, id);
      if (payeesAlertView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payeesLoadingSpinner;
      FTDSSpinner payeesLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (payeesLoadingSpinner == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payeesLowerDrawer;
      FTDSLowerDrawer payeesLowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (payeesLowerDrawer == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.recyclerPayees;
      RecyclerView recyclerPayees = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPayees == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new FragmentMmPayeesBinding((RelativeLayout) rootView, buttonAddPayee, fragmentPayees,
          payeesAlertBanner, payeesAlertView, payeesLoadingSpinner, payeesLowerDrawer,
          recyclerPayees, swipeRefreshLayout);
    }
    // For example, if buttonAddPayee and payeesAlertBanner are found but payeesAlertView is not,
    // id still holds payeesAlertView's id and that name goes into the message. The views already
    // found are discarded, and only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
