/*
 * Wraps the view tree of the verify-address layout so callers reach its three child views through
 * typed final fields instead of repeated lookups. Either inflate overload builds the tree and
 * hands its root to bind. bind resolves each child by id, checks that it is present and then calls
 * the private constructor. bind can also be used directly on a tree inflated elsewhere.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

public final class FragmentVerifyAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enteredAddress;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final TextView uspsAddress;

  @NonNull
  public static FragmentVerifyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is done by hand below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(ProfileResources.layout.fragment_verify_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentVerifyAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enteredAddress, @NonNull FTDSLowerDrawer lowerDrawer,
      @NonNull TextView uspsAddress) {
    this.rootView = rootView;
    this.enteredAddress = enteredAddress;
    this.lowerDrawer = lowerDrawer;
    this.uspsAddress = uspsAddress;
  }

  @NonNull
  public static FragmentVerifyAddressBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block skips the remaining lookups and lands on the throw, with
    // id still holding the lookup that failed. For example, if lowerDrawer is absent, the message
    // names that id and usps_address is never searched.
    missingId: {
      id = ProfileResources.id.entered_address;
      TextView enteredAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enteredAddress == null) {
        break missingId;
      }

      id = ProfileResources.id.lowerDrawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ProfileResources.id.usps_address;
      TextView uspsAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uspsAddress == null) {
        break missingId;
      }

      return new FragmentVerifyAddressBinding((LinearLayout) rootView, enteredAddress, lowerDrawer,
          uspsAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
