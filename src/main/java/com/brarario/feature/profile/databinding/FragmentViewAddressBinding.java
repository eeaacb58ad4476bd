/*
 * Gives typed access to the view-address screen: a scrolling root holding an add button, a list, a
 * linear container, a subtitle and an included info card that gets its own nested binding.
 * Inflation routes through bind, which looks up the five children in a fixed order, stops at the
 * first one missing, and otherwise builds the holder with final fields. Callers reach the card's
 * inner views through include rather than through this class.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentViewAddressBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final RecyclerView addressDetails;

  @NonNull
  public final LinearLayout constraintLayout2;

  @NonNull
  public final InfoCardBinding include;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public static FragmentViewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps bind's argument equal to
    // the layout root; with attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(ProfileResources.layout.fragment_view_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private FragmentViewAddressBinding(@NonNull NestedScrollView rootView,
      @NonNull Button addButton, @NonNull RecyclerView addressDetails,
      @NonNull LinearLayout constraintLayout2, @NonNull InfoCardBinding include,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addressDetails = addressDetails;
    this.constraintLayout2 = constraintLayout2;
    this.include = include;
    this.subTitle = subTitle;
  }

  @NonNull
  public static FragmentViewAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ProfileResources.id.addButton;
      Button addButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ProfileResources.id.addressDetails;
      RecyclerView addressDetails = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = ProfileResources.id.constraintLayout2;
      LinearLayout constraintLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // The included layout is fetched as a plain View and wrapped by InfoCardBinding.bind. If its
      // root is present but one of the card's inner views is not, the exception comes from that
      // nested bind and names the card's id, not include.
      id = ProfileResources.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      InfoCardBinding binding_include = InfoCardBinding.bind(include);

      id = ProfileResources.id.subTitle;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; a tree with another root type
      // passed to bind fails here with a ClassCastException after all lookups succeed.
      return new FragmentViewAddressBinding((NestedScrollView) rootView, addButton, addressDetails,
          constraintLayout2, binding_include, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
