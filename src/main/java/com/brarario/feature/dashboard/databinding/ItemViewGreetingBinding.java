/*
 * Holds typed references to the greeting item layout: its ConstraintLayout root plus the greeting
 * text and greeting time text views. inflate builds the layout and delegates to bind, which finds
 * the two text views by id and throws, naming the id, if either is missing.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewGreetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView greetingTextView;

  @NonNull
  public final TextView greetingTimeTextView;

  private ItemViewGreetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView greetingTextView, @NonNull TextView greetingTimeTextView) {
    this.rootView = rootView;
    this.greetingTextView = greetingTextView;
    this.greetingTimeTextView = greetingTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.item_view_greeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewGreetingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The greeting text is checked before the time text, so when both are missing the exception
    // reports greetingTextView.
    missingId: {
      id = DashboardResources.id.greetingTextView;
      TextView greetingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetingTextView == null) {
        break missingId;
      }

      id = DashboardResources.id.greetingTimeTextView;
      TextView greetingTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetingTimeTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new ItemViewGreetingBinding((ConstraintLayout) rootView, greetingTextView,
          greetingTimeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
