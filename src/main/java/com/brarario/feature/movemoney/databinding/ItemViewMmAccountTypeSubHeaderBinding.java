/*
 * Binds the item_view_mm_account_type_sub_header layout, a FrameLayout root holding a single text
 * view, to typed final fields. inflate builds the tree and passes it to bind, which finds the text
 * view by ID and throws, naming that ID, when it is absent.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * A view binding representing a ItemViewMmAccountTypeSubHeader layout.
 */
public final class ItemViewMmAccountTypeSubHeaderBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView subHeaderTextView;

  private ItemViewMmAccountTypeSubHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView subHeaderTextView) {
    this.rootView = rootView;
    this.subHeaderTextView = subHeaderTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMmAccountTypeSubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmAccountTypeSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_account_type_sub_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block has one lookup; a null result breaks out with id holding subHeaderTextView
   * so the code after the block can name it.
   */
  @NonNull
  public static ItemViewMmAccountTypeSubHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = MoveMoneyResources.id.subHeaderTextView;
      TextView subHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemViewMmAccountTypeSubHeaderBinding((FrameLayout) rootView, subHeaderTextView);
    }
    // Only one ID can be reported here, subHeaderTextView, which is converted to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
