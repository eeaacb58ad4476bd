/*
 * Binds the how-it-works sheet content: a NestedScrollView root holding a bullet image and an item
 * text view. bind searches for the two children. If both are present, it returns an instance in
 * which widgetHowItWorksScrollView and the private root are the same scroll view. Otherwise it
 * throws, naming the first missing id.
 */
package com.brarario.feature.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.widget.R;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class WidgetEnrollmentHowItWorksSheetContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView bulletImageView;

  @NonNull
  public final TextView itemTextView;

  /**
   * Not a separate child: bind fills it with the root itself, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final NestedScrollView widgetHowItWorksScrollView;

  private WidgetEnrollmentHowItWorksSheetContentBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView bulletImageView, @NonNull TextView itemTextView,
      @NonNull NestedScrollView widgetHowItWorksScrollView) {
    this.rootView = rootView;
    this.bulletImageView = bulletImageView;
    this.itemTextView = itemTextView;
    this.widgetHowItWorksScrollView = widgetHowItWorksScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEnrollmentHowItWorksSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEnrollmentHowItWorksSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that a given parent supplies layout params. The explicit addView
    // below does the attaching and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_enrollment_how_it_works_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEnrollmentHowItWorksSheetContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: if bulletImageView and itemTextView are both missing,
      // the message names bulletImageView.
      id = R.id.bulletImageView;
      AppCompatImageView bulletImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bulletImageView == null) {
        break missingId;
      }

      id = R.id.itemTextView;
      TextView itemTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTextView == null) {
        break missingId;
      }

      // The root is reused by a cast instead of a lookup. A root of any other type throws
      // ClassCastException here, after both children were found.
      NestedScrollView widgetHowItWorksScrollView = (NestedScrollView) rootView;

      return new WidgetEnrollmentHowItWorksSheetContentBinding((NestedScrollView) rootView,
          bulletImageView, itemTextView, widgetHowItWorksScrollView);
    }
    // Reached only through a break, with id still holding the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
