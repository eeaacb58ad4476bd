/*
 * Binds an enrollment list item whose FlexboxLayout root holds a title and a subtitle text view.
 * bind reuses the root as enrollmentItem, then searches for the subtitle and the title. If either
 * is absent, it throws with the name of the first missing id.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.R;
import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class EnrollmentItemBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * The root itself, the same object that getRoot returns.
   */
  @NonNull
  public final FlexboxLayout enrollmentItem;

  @NonNull
  public final TextView enrollmentSubtitle;

  @NonNull
  public final TextView enrollmentTitle;

  private EnrollmentItemBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout enrollmentItem, @NonNull TextView enrollmentSubtitle,
      @NonNull TextView enrollmentTitle) {
    this.rootView = rootView;
    this.enrollmentItem = enrollmentItem;
    this.enrollmentSubtitle = enrollmentSubtitle;
    this.enrollmentTitle = enrollmentTitle;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrollmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrollmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.enrollment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, before id is set; a root of another type throws ClassCastException here. The
      // failure path below is reached only through a break, and each break follows an assignment
      // to id.
      FlexboxLayout enrollmentItem = (FlexboxLayout) rootView;

      // If both text views are absent the message names enrollmentSubtitle, since it is searched
      // first.
      id = R.id.enrollmentSubtitle;
      TextView enrollmentSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enrollmentSubtitle == null) {
        break missingId;
      }

      id = R.id.enrollmentTitle;
      TextView enrollmentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enrollmentTitle == null) {
        break missingId;
      }

      // Both root arguments are the same view.
      return new EnrollmentItemBinding((FlexboxLayout) rootView, enrollmentItem, enrollmentSubtitle,
          enrollmentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
