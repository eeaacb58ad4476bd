/*
 * Holds direct references to the two child views of the verification-required fragment layout: a
 * RecyclerView and a spinner under a LinearLayout root. Both inflate overloads inflate that layout
 * and pass the result to bind, and callers with an already inflated view can call bind themselves.
 * bind is the only caller of the private constructor, so every instance has non-null view fields.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class FragmentPreconditionsVerificationRequiredBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView verificationRequiredRecyclerView;

  public final FTDSSpinner verificationRequiredSpinner;

  private FragmentPreconditionsVerificationRequiredBinding(LinearLayout rootView,
      RecyclerView verificationRequiredRecyclerView,
      FTDSSpinner verificationRequiredSpinner) {
    this.rootView = rootView;
    this.verificationRequiredRecyclerView = verificationRequiredRecyclerView;
    this.verificationRequiredSpinner = verificationRequiredSpinner;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPreconditionsVerificationRequiredBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPreconditionsVerificationRequiredBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater take layout parameters from
    // the parent but still return the inflated view itself, which bind needs in order to cast it.
    View root = inflater.inflate(AppResources.layout.fragment_preconditions_verification_required, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here; the one-argument overload passes null
      // and false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPreconditionsVerificationRequiredBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the first missing view in "id".
    int id;
    missingId: {
      // Views are looked up in field order, so if both are absent the exception names the recycler
      // view's id.
      id = AppResources.id.verificationRequiredRecyclerView;
      RecyclerView verificationRequiredRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (verificationRequiredRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.verificationRequiredSpinner;
      FTDSSpinner verificationRequiredSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (verificationRequiredSpinner == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new FragmentPreconditionsVerificationRequiredBinding((LinearLayout) rootView,
          verificationRequiredRecyclerView, verificationRequiredSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
