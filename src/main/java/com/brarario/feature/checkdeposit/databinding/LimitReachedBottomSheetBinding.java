/*
 * Turns a LinearLayout holding two TextViews into one object with a typed field for each. The
 * object is either created by inflating the layout or bound to an existing view, and both paths go
 * through bind. bind returns an instance only when both ids are found under the root. Otherwise it
 * throws with the name of the first missing id.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LimitReachedBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView limitReachedClickableText;

  @NonNull
  public final TextView limitReachedText;

  private LimitReachedBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView limitReachedClickableText, @NonNull TextView limitReachedText) {
    this.rootView = rootView;
    this.limitReachedClickableText = limitReachedClickableText;
    this.limitReachedText = limitReachedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitReachedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitReachedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. Attachment happens only through the addView call
    // below.
    View root = inflater.inflate(CheckDepositResources.layout.limit_reached_bottom_sheet, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitReachedBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first one that returns null breaks out with its id still in
    // id.
    missingId: {
      id = CheckDepositResources.id.limit_reached_clickable_text;
      TextView limitReachedClickableText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (limitReachedClickableText == null) {
        break missingId;
      }

      id = CheckDepositResources.id.limit_reached_text;
      TextView limitReachedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (limitReachedText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the root to be a LinearLayout.
      return new LimitReachedBottomSheetBinding((LinearLayout) rootView, limitReachedClickableText,
          limitReachedText);
    }
    // For example, if limit_reached_clickable_text is present but limit_reached_text is absent,
    // the message names limit_reached_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
