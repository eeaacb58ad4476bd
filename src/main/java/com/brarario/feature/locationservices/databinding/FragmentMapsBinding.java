/*
 * Binds the map layout, rooted at a FrameLayout, to its single Button, buttonSearchArea. inflate
 * creates the view tree, and bind requires that button, returning the binding or throwing an
 * exception with the button's resource name.
 */
package com.brarario.feature.locationservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.locationservices.AppResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * Fragment-layout locationservices: fragment_maps.xml (root: FrameLayout).
 */
public final class FragmentMapsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonSearchArea;

  private FragmentMapsBinding(@NonNull FrameLayout rootView, @NonNull Button buttonSearchArea) {
    this.rootView = rootView;
    this.buttonSearchArea = buttonSearchArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below when attachToParent is true,
    // so the returned view stays the layout root.
    View root = inflater.inflate(AppResourceIds.layout.fragment_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = AppResourceIds.id.buttonSearchArea;
      Button buttonSearchArea = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchArea == null) {
        break missingId;
      }

      // The root cast means bind accepts only a FrameLayout root; the button is found beneath it.
      return new FragmentMapsBinding((FrameLayout) rootView, buttonSearchArea);
    }
    // Reached only after the break, when buttonSearchArea was not found, so id is
    // AppResourceIds.id.buttonSearchArea here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
