/*
 * Binds a FAQ section row: a LinearLayout root holding a title text view and a LinearLayout
 * contentContainer. bind finds the container first and then the title. It either returns the
 * binding or throws with the resource name of the first id that produced no view.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class PoeFaqSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a LinearLayout in the layout; a different view type under this id fails with
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView sectionTitleTextView;

  private PoeFaqSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView sectionTitleTextView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.sectionTitleTextView = sectionTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFaqSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFaqSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root correct layout params even when it is not attached.
    View root = inflater.inflate(AppResources.layout.poe_faq_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFaqSectionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, a layout with contentContainer but no sectionTitleTextView passes the first
    // check, sets id to sectionTitleTextView and breaks, so the message names the title.
    missingId: {
      id = AppResources.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = AppResources.id.sectionTitleTextView;
      TextView sectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTextView == null) {
        break missingId;
      }

      return new PoeFaqSectionItemBinding((LinearLayout) rootView, contentContainer,
          sectionTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
