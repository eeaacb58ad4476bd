/*
 * Binds the goals tab entry layout, a FrameLayout root holding a RecyclerView and a swipe refresh
 * layout of this feature's own class, so callers reach both without looking them up. inflate
 * creates the root and calls bind. bind checks the recycler first, then the swipe layout, and
 * throws for the first one that is missing.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.gbs.ResourceIds;
import com.brarario.feature.gbs.util.FTSDSwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentGoalsTabEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView goalsTabRecycler;

  /**
   * Typed as this feature's FTSDSwipeRefreshLayout, so a view under that id of any other class
   * fails the cast in bind.
   */
  @NonNull
  public final FTSDSwipeRefreshLayout swipeRefresh;

  private FragmentGoalsTabEntryBinding(@NonNull final FrameLayout rootView,
      @NonNull final RecyclerView goalsTabRecycler,
      @NonNull final FTSDSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.goalsTabRecycler = goalsTabRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsTabEntryBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflate call passes false so the layout root is returned. addView then attaches it only
   * when asked, which needs a non-null parent.
   */
  @NonNull
  public static FragmentGoalsTabEntryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIds.layout.fragment_goals_tab_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalsTabEntryBinding bind(@NonNull final View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // If goals_tab_recycler is absent, the swipeRefresh lookup never runs, so the message names
    // only the recycler's id even when both views are missing.
    missingId: {
      id = ResourceIds.id.goals_tab_recycler;
      final RecyclerView goalsTabRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (goalsTabRecycler == null) {
        break missingId;
      }

      id = ResourceIds.id.swipeRefresh;
      final FTSDSwipeRefreshLayout swipeRefresh = (FTSDSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentGoalsTabEntryBinding((FrameLayout) rootView, goalsTabRecycler,
          swipeRefresh);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
