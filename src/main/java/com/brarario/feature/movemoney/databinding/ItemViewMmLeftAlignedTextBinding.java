/*
 * Wraps a FrameLayout row holding one message TextView and gives typed access to it. Both inflate
 * overloads end in bind. bind looks up the TextView among the root's children and returns a
 * binding that holds the root and the text view, or throws an exception that names the missing id.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmLeftAlignedTextBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView textViewMessage;

  private ItemViewMmLeftAlignedTextBinding(FrameLayout rootView, TextView textViewMessage) {
    this.rootView = rootView;
    this.textViewMessage = textViewMessage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemViewMmLeftAlignedTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewMmLeftAlignedTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed but attaching is off here, so the inflater can take layout params from
    // the parent while the next step decides attachment. parent must therefore be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_left_aligned_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewMmLeftAlignedTextBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    missingId: {
      id = MoveMoneyResources.id.textViewMessage;
      TextView textViewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated or supplied root is not a FrameLayout.
      return new ItemViewMmLeftAlignedTextBinding((FrameLayout) rootView, textViewMessage
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
