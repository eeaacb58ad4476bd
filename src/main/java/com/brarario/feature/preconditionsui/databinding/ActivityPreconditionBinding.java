/*
 * Binds the activity_precondition layout to typed view fields. Either inflate overload builds the
 * view tree from the layout resource and hands its root to bind. bind looks up the collapsing app
 * bar, the coordinator layout and the fragment container by id and returns a binding that holds
 * all three. The root must be a LinearLayout, and bind throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import appbar.FTDSCollapsingAppBar;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityPreconditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTDSCollapsingAppBar appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Looked up under the snake_case id main_nav_host_fragment, unlike the other two fields, whose
   * ids match their names.
   */
  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  private ActivityPreconditionBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSCollapsingAppBar appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView mainNavHostFragment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.mainNavHostFragment = mainNavHostFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreconditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreconditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it can still supply layout parameters
    // to the root, while attaching happens only through the addView call below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.activity_precondition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreconditionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id that was
    // not found and skips the later lookups. For example, if the app bar is missing, the error
    // names appBarLayout and the other two ids are never checked.
    missingId: {
      id = AppResources.id.appBarLayout;
      FTDSCollapsingAppBar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = AppResources.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = AppResources.id.main_nav_host_fragment;
      FragmentContainerView mainNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHostFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityPreconditionBinding((LinearLayout) rootView, appBarLayout,
          coordinatorLayout, mainNavHostFragment);
    }
    // getResourceName turns the numeric id back into its resource name for the message, so the
    // error shows the name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
