/*
 * Wraps the item_view_mm_inline_item layout, a LinearLayout with a message icon and a message
 * TextView. inflate inflates it and calls bind, which finds the icon and then the text by id and
 * throws a NullPointerException naming the first one not found.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewMmInlineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView inlineMessageIcon;

  @NonNull
  public final TextView textInlineMessage;

  @SuppressWarnings("unchecked")
  public static @NonNull ItemViewMmInlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation; addView below runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_inline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMmInlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params, and it is left unattached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemViewMmInlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView inlineMessageIcon, @NonNull TextView textInlineMessage) {
    this.rootView = rootView;
    this.inlineMessageIcon = inlineMessageIcon;
    this.textInlineMessage = textInlineMessage;
  }

  @NonNull
  @SuppressWarnings("UnusedReturnValue")
  public static ItemViewMmInlineItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed; with both views absent, the icon's id is
    // reported because it is checked first.
    missingId: {
      id = MoveMoneyResources.id.inlineMessageIcon;
      ImageView inlineMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (inlineMessageIcon == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textInlineMessage;
      TextView textInlineMessage = ViewBindings.findChildViewById(rootView, id);
      if (textInlineMessage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ItemViewMmInlineItemBinding((LinearLayout) rootView, inlineMessageIcon,
          textInlineMessage);
    }
    // The int id becomes its resource name, for example one ending in id/textInlineMessage, to
    // form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
