/*
 * Wraps the fragment_signature_required layout, whose root is a ConstraintLayout, in a holder
 * exposing its lower drawer, info text and list as typed fields. The inflate overloads build the
 * tree and delegate to bind, which looks up all three children in order and throws, naming the
 * first one that is absent.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.profile.R;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

public final class FragmentSignatureRequiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final TextView requiredSignaturesInfoText;

  @NonNull
  public final RecyclerView requiredSignaturesList;

  private FragmentSignatureRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull TextView requiredSignaturesInfoText,
      @NonNull RecyclerView requiredSignaturesList) {
    this.rootView = rootView;
    this.lowerDrawer = lowerDrawer;
    this.requiredSignaturesInfoText = requiredSignaturesInfoText;
    this.requiredSignaturesList = requiredSignaturesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignatureRequiredBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignatureRequiredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens separately below, and
    // only if asked.
    View root = inflater.inflate(R.layout.fragment_signature_required, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignatureRequiredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The block ends early at the first null lookup, leaving id set to that view's id; for
    // example, if only required_signatures_list is missing, the two earlier lookups succeed and
    // the message names that list.
    missingId: {
      id = R.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = R.id.required_signatures_info_text;
      TextView requiredSignaturesInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requiredSignaturesInfoText == null) {
        break missingId;
      }

      id = R.id.required_signatures_list;
      RecyclerView requiredSignaturesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (requiredSignaturesList == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout; any other type
      // raises ClassCastException here.
      return new FragmentSignatureRequiredBinding((ConstraintLayout) rootView, lowerDrawer,
          requiredSignaturesInfoText, requiredSignaturesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
