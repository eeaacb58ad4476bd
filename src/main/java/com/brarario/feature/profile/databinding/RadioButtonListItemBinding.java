/*
 * Inflates or binds a single radio-style list row with a RelativeLayout root. bind finds the check
 * image, its label and a divider, in that order, and throws with the resource name of the first
 * one missing. The caller sets the check image, text and divider visibility through the public
 * fields.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class RadioButtonListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circleCheck;

  @NonNull
  public final TextView circleCheckText;

  @NonNull
  public final View listItemDivider;

  @NonNull
  public static RadioButtonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row. An adapter normally needs the parent overload instead so that the
    // row picks up the list's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly here. When attachToParent is true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(ProfileResources.layout.radio_button_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonListItemBinding bind(@NonNull View rootView) {
    // Each lookup reuses id, so the message always reports the view currently being sought.
    int id = ProfileResources.id.circle_check;
    ImageView circleCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (circleCheck == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    id = ProfileResources.id.circle_check_text;
    TextView circleCheckText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (circleCheckText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    id = ProfileResources.id.listItemDivider;
    // The divider is kept as a plain View with no cast, so any view type at this id is accepted.
    // Only its absence fails.
    View listItemDivider = ViewBindings.findChildViewById(rootView, id);
    if (listItemDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    // The RelativeLayout cast comes last. A root of another type fails with ClassCastException
    // even when all children are present.
    return new RadioButtonListItemBinding((RelativeLayout) rootView, circleCheck, circleCheckText,
        listItemDivider);
  }

  private RadioButtonListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView circleCheck, @NonNull TextView circleCheckText,
      @NonNull View listItemDivider) {
    this.rootView = rootView;
    this.circleCheck = circleCheck;
    this.circleCheckText = circleCheckText;
    this.listItemDivider = listItemDivider;
  }

  /**
   * Returns the RelativeLayout row root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
