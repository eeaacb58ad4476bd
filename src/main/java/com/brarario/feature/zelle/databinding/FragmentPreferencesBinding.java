/*
 * Binds the preferences layout, a LinearLayout root holding seven required child views, among them
 * a recycler list, a swipe-refresh layout and a terms-and-conditions button. Both inflate
 * overloads route to bind, which looks the child views up one by one in a fixed order. It builds
 * the binding only once all of them are found, so every public view field is non-null for the
 * binding's lifetime. If any lookup fails, bind throws instead of returning a partly filled
 * binding.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class FragmentPreferencesBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers reach the root only as the LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertsContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FTDSSpinner partialSpinner;

  @NonNull
  public final RecyclerView preferencesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Button termsAndConditionsBtn;

  @NonNull
  public final FrameLayout termsAndConditionsBtnContainer;

  private FragmentPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertsContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull FTDSSpinner partialSpinner, @NonNull RecyclerView preferencesRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Button termsAndConditionsBtn,
      @NonNull FrameLayout termsAndConditionsBtnContainer) {
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.contentLayout = contentLayout;
    this.partialSpinner = partialSpinner;
    this.preferencesRecyclerView = preferencesRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.termsAndConditionsBtn = termsAndConditionsBtn;
    this.termsAndConditionsBtnContainer = termsAndConditionsBtnContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, while the parent still lends layout
    // parameters. addView attaches only on request, and then needs a non-null parent.
    View root = inflater.inflate(ZelleResources.layout.fragment_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ZelleResources.id.alertsContainer;
      LinearLayout alertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ZelleResources.id.partialSpinner;
      FTDSSpinner partialSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (partialSpinner == null) {
        break missingId;
      }

      id = ZelleResources.id.preferencesRecyclerView;
      RecyclerView preferencesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (preferencesRecyclerView == null) {
        break missingId;
      }

      id = ZelleResources.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ZelleResources.id.termsAndConditionsBtn;
      Button termsAndConditionsBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsBtn == null) {
        break missingId;
      }

      id = ZelleResources.id.termsAndConditionsBtnContainer;
      FrameLayout termsAndConditionsBtnContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsBtnContainer == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned non-null views. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentPreferencesBinding((LinearLayout) rootView, alertsContainer, contentLayout,
          partialSpinner, preferencesRecyclerView, swipeRefreshLayout, termsAndConditionsBtn,
          termsAndConditionsBtnContainer);
    }
    // Only the first missing view is reported. For instance, if swipeRefreshLayout is absent, id
    // holds its value, the views found before it are dropped, and the terms-and-conditions lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
