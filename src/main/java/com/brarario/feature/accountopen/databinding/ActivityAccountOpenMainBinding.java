/*
 * Wraps the activity_account_open_main layout so callers get typed references to its navigation
 * host container and collapsing app bar instead of looking them up by id. Either inflate overload
 * creates the view tree and passes it to bind. bind finds both children, stops with an exception
 * when one is absent, and otherwise builds an immutable holder whose getRoot returns the
 * CoordinatorLayout root.
 */
package com.brarario.feature.accountopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import appbar.FTDSCollapsingAppBar;

import com.brarario.feature.accountopen.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountOpenMainBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final FragmentContainerView accountOpenNavHost;

  public final FTDSCollapsingAppBar appBar;

  public static ActivityAccountOpenMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added by hand afterwards. The
   * parent, when given, still supplies layout params for the root. parent must be non-null
   * whenever attachToParent is true, or addView throws.
   */
  public static ActivityAccountOpenMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_open_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private ActivityAccountOpenMainBinding(CoordinatorLayout rootView,
      FragmentContainerView accountOpenNavHost, FTDSCollapsingAppBar appBar) {
    this.rootView = rootView;
    this.accountOpenNavHost = accountOpenNavHost;
    this.appBar = appBar;
  }

  public static ActivityAccountOpenMainBinding bind(View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves id naming the view that was not
    // found. If both views are missing, the message names account_open_nav_host, because it is
    // checked first.
    missingId: {
      id = R.id.account_open_nav_host;
      FragmentContainerView accountOpenNavHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (accountOpenNavHost == null) {
        break missingId;
      }

      id = R.id.appBar;
      FTDSCollapsingAppBar appBar = (FTDSCollapsingAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityAccountOpenMainBinding((CoordinatorLayout) rootView, accountOpenNavHost,
          appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
