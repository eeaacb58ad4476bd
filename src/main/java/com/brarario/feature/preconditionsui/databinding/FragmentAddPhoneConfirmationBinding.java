/*
 * Binds the fragment_add_phone_confirmation layout. inflate creates the view tree and bind checks
 * it for a lower drawer and a TextView before wrapping both with the root. A missing child makes
 * bind throw a NullPointerException that names its id, and the root must be a LinearLayout.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

public final class FragmentAddPhoneConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final TextView phoneToConfirm;

  private FragmentAddPhoneConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull TextView phoneToConfirm) {
    this.rootView = rootView;
    this.lowerDrawer = lowerDrawer;
    this.phoneToConfirm = phoneToConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPhoneConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPhoneConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. When attachToParent is true it must be non-null,
    // because addView attaches the root afterwards.
    View root = inflater.inflate(AppResources.layout.fragment_add_phone_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPhoneConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // The lower drawer is checked first, so if both views are missing the error names lowerDrawer,
    // not phoneToConfirm.
    missingId: {
      id = AppResources.id.lowerDrawer;
      FTDSLowerDrawer lowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = AppResources.id.phoneToConfirm;
      TextView phoneToConfirm = ViewBindings.findChildViewById(rootView, id);
      if (phoneToConfirm == null) {
        break missingId;
      }

      // The two children have already been checked for null, so the only failure left is a
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentAddPhoneConfirmationBinding((LinearLayout) rootView, lowerDrawer,
          phoneToConfirm);
    }
    // id still holds the failing lookup, and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
