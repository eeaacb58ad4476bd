/*
 * Holds typed references into the view-email layout: an add button, a list of email addresses, an
 * included info card, a linear container and a subtitle, all under a NestedScrollView root. Both
 * inflate overloads end in bind, the only caller of the private constructor, so every instance has
 * all five children non-null. bind searches for them in order and throws on the first absent id.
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

public final class FragmentViewEmailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final RecyclerView emailAddressDetails;

  @NonNull
  public final InfoCardBinding include;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public static FragmentViewEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it. The flag check below then adds it, and needs parent to be non-null when
    // the flag is true.
    View root = inflater.inflate(ProfileResources.layout.fragment_view_email, parent, false);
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

  private FragmentViewEmailBinding(@NonNull NestedScrollView rootView, @NonNull Button addButton,
      @NonNull RecyclerView emailAddressDetails, @NonNull InfoCardBinding include,
      @NonNull LinearLayout linearLayout, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.emailAddressDetails = emailAddressDetails;
    this.include = include;
    this.linearLayout = linearLayout;
    this.subTitle = subTitle;
  }

  @NonNull
  public static FragmentViewEmailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: each null lookup breaks to the throw, leaving id
    // set to the missing view. The message therefore reports only the first gap, for example
    // emailAddressDetails when both it and subTitle are absent.
    missingId: {
      id = ProfileResources.id.addButton;
      Button addButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ProfileResources.id.emailAddressDetails;
      RecyclerView emailAddressDetails = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (emailAddressDetails == null) {
        break missingId;
      }

      id = ProfileResources.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind checks the card's own children; a gap there surfaces as that call's
      // exception before linearLayout and subTitle are looked up.
      InfoCardBinding binding_include = InfoCardBinding.bind(include);

      id = ProfileResources.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.subTitle;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new FragmentViewEmailBinding((NestedScrollView) rootView, addButton,
          emailAddressDetails, binding_include, linearLayout, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
