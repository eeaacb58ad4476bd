/*
 * Wraps the item_view_mm_warning layout as a view binding with typed references to its views. Both
 * inflate overloads inflate the layout without attaching it, add the root to the parent themselves
 * when asked, and then call bind. bind looks up the single required child by ID. If that child is
 * absent, bind throws a NullPointerException naming the missing resource instead of returning a
 * binding with a null field.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.movemoney.R;
import androidx.viewbinding.ViewBindings;

import inlinemessage.FTDSInlineMessage;

public final class ItemViewMmWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout object as rootView, because bind casts the root into this field
   * instead of looking it up by ID.
   */
  @NonNull
  public final FrameLayout layoutMaxAccountsDisclaimer;

  @NonNull
  public final FTDSInlineMessage warningMessage;

  private ItemViewMmWarningBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutMaxAccountsDisclaimer,
      @NonNull FTDSInlineMessage warningMessage) {
    this.rootView = rootView;
    this.layoutMaxAccountsDisclaimer = layoutMaxAccountsDisclaimer;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMmWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMmWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so inflate returns
    // the layout root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_view_mm_warning, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMmWarningBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      FrameLayout layoutMaxAccountsDisclaimer = (FrameLayout) rootView;

      id = R.id.warning_message;
      FTDSInlineMessage warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      return new ItemViewMmWarningBinding((FrameLayout) rootView, layoutMaxAccountsDisclaimer,
          warningMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
