/*
 * Holds typed references into the precondition screen's layout. inflate() builds the view tree
 * from activity_precondition and hands its root to bind(). bind() looks up the app bar, the
 * coordinator layout and the navigation host container, then either returns a binding over them or
 * throws, naming the first view it could not find.
 */
package com.brarario.core.preconditions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import appbar.FTDSCollapsingAppBar;

import androidx.viewbinding.ViewBinding;

import com.brarario.core.preconditions.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityPreconditionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FTDSCollapsingAppBar appBarLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final FragmentContainerView mainNavHostFragment;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityPreconditionBinding(LinearLayout rootView, FTDSCollapsingAppBar appBarLayout,
      CoordinatorLayout coordinatorLayout, FragmentContainerView mainNavHostFragment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.mainNavHostFragment = mainNavHostFragment;
  }

  /**
   * Inflates with no parent and without attaching, which leaves the caller to place the root.
   */
  public static ActivityPreconditionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPreconditionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then attaches manually, so the root is added at most once.
    // The parent may be null here, but it must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_precondition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPreconditionBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the lookup that failed, and the code after
    // the block turns that id into the error message.
    missingId: {
      id = R.id.appBarLayout;
      FTDSCollapsingAppBar appBarLayout = (FTDSCollapsingAppBar) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.main_nav_host_fragment;
      FragmentContainerView mainNavHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mainNavHostFragment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException even when all three children exist.
      return new ActivityPreconditionBinding((LinearLayout) rootView, appBarLayout, coordinatorLayout, mainNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
