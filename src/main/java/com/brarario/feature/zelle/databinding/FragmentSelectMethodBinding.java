/*
 * Binds the method-selection layout, a ConstraintLayout containing two LinearLayouts, a lower
 * drawer, a spinner, a radio group and a SwipeRefreshLayout. Instances come only from bind,
 * reached directly or through either inflate overload, and bind resolves all six views before
 * constructing anything, so a binding either has every field set or does not exist. The fields are
 * final and public, giving callers direct access without further lookups.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import progressindicator.FTDSSpinner;

import radiobutton.FTDSRadioGroup;

public final class FragmentSelectMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alertsContainer;

  @NonNull
  public final LinearLayout contactMethodContent;

  @NonNull
  public final FTDSLowerDrawer continueLowerDrawer;

  @NonNull
  public final FTDSSpinner partialSpinner;

  @NonNull
  public final FTDSRadioGroup radioGroup;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentSelectMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertsContainer, @NonNull LinearLayout contactMethodContent,
      @NonNull FTDSLowerDrawer continueLowerDrawer, @NonNull FTDSSpinner partialSpinner,
      @NonNull FTDSRadioGroup radioGroup, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.contactMethodContent = contactMethodContent;
    this.continueLowerDrawer = continueLowerDrawer;
    this.partialSpinner = partialSpinner;
    this.radioGroup = radioGroup;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is unattached and the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ZelleResources.layout.fragment_select_method, parent, false);
    // The parent must be non-null whenever this flag is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Six lookups in fixed order, each guarded by its own break; order matters only for which id
    // the error reports. Example: a layout that lost both partialSpinner and radioGroup reports
    // partialSpinner, the fourth lookup, because the block exits there before radioGroup is tried.
    missingId: {
      id = ZelleResources.id.alertsContainer;
      LinearLayout alertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.contactMethodContent;
      LinearLayout contactMethodContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactMethodContent == null) {
        break missingId;
      }

      id = ZelleResources.id.continueLowerDrawer;
      FTDSLowerDrawer continueLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (continueLowerDrawer == null) {
        break missingId;
      }

      id = ZelleResources.id.partialSpinner;
      FTDSSpinner partialSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (partialSpinner == null) {
        break missingId;
      }

      id = ZelleResources.id.radioGroup;
      FTDSRadioGroup radioGroup = (FTDSRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ZelleResources.id.swipeRefreshLayout;
      // A view found under this id but of another class throws ClassCastException at the cast
      // instead of the missing-view NullPointerException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top view; constructing only here, after all
      // checks, keeps a partly bound object from ever escaping.
      return new FragmentSelectMethodBinding((ConstraintLayout) rootView, alertsContainer,
          contactMethodContent, continueLowerDrawer, partialSpinner, radioGroup, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
