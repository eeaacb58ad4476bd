/*
 * Binds the location-services landing layout, rooted at a LinearLayout, and exposes its search
 * field, progress bar and search overlay as typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up each child by id in order and throws an exception naming the
 * first one missing. The landing container is the root view itself, so locationServicesLanding and
 * getRoot return the same object.
 */
package com.brarario.feature.locationservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.locationservices.AppResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * Fragment-layout locationservices: fragment_location_services.xml (root: LinearLayout).
 */
public final class FragmentLocationServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView locationSearch;

  /**
   * Same object as rootView; bind assigns it from the root rather than looking it up by id, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout locationServicesLanding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout searchOverlay;

  private FragmentLocationServicesBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView locationSearch, @NonNull LinearLayout locationServicesLanding,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout searchOverlay) {
    this.rootView = rootView;
    this.locationSearch = locationSearch;
    this.locationServicesLanding = locationServicesLanding;
    this.progressBar = progressBar;
    this.searchOverlay = searchOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, not the parent; attaching
    // follows below only when requested.
    View root = inflater.inflate(AppResourceIds.layout.fragment_location_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationServicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = AppResourceIds.id.locationSearch;
      SearchView locationSearch = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (locationSearch == null) {
        break missingId;
      }

      // There is no lookup or null check here, and id is left unchanged; a root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout locationServicesLanding = (LinearLayout) rootView;

      // id moves on from locationSearch here, so a missing progress bar is reported as
      // progress_bar, not as the earlier id.
      id = AppResourceIds.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResourceIds.id.searchOverlay;
      FrameLayout searchOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchOverlay == null) {
        break missingId;
      }

      return new FragmentLocationServicesBinding((LinearLayout) rootView, locationSearch,
          locationServicesLanding, progressBar, searchOverlay);
    }
    // Reached only through a break; id then holds the last id assigned, which is the one whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
