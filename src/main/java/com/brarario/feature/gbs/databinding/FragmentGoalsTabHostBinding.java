/*
 * Binds the goals tab host layout, a FrameLayout root around one FragmentContainerView, and
 * exposes that container alongside the root. inflate produces the root and passes it to bind,
 * which throws if the container's id is not found.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentGoalsTabHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView goalsTabNavHost;

  private FragmentGoalsTabHostBinding(@NonNull final FrameLayout rootView,
      @NonNull final FragmentContainerView goalsTabNavHost) {
    this.rootView = rootView;
    this.goalsTabNavHost = goalsTabNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsTabHostBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflate call passes false so the layout root itself is returned. When attachToParent is
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static FragmentGoalsTabHostBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIds.layout.fragment_goals_tab_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalsTabHostBinding bind(@NonNull final View rootView) {
    // With one required view there is no labeled block. The id is final, and the check below
    // throws directly when the lookup returns null.
    final int id = ResourceIds.id.goals_tab_nav_host;
    final FragmentContainerView goalsTabNavHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    if (goalsTabNavHost == null) {
      // getResourceName expands the numeric id to its full resource name for the message.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentGoalsTabHostBinding((FrameLayout) rootView, goalsTabNavHost);
  }
}
