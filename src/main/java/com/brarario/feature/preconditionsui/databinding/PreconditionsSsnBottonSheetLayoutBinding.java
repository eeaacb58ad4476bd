/*
 * Binds the SSN bottom sheet layout, a LinearLayout whose one required child is the
 * business_account_info text view. The inflate overloads inflate that layout and delegate to bind.
 * bind either returns an instance with the text view set or throws naming the missing id, so
 * callers never receive a null field.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class PreconditionsSsnBottonSheetLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView businessAccountInfo;

  private PreconditionsSsnBottonSheetLayoutBinding(LinearLayout rootView,
      TextView businessAccountInfo) {
    this.rootView = rootView;
    this.businessAccountInfo = businessAccountInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PreconditionsSsnBottonSheetLayoutBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreconditionsSsnBottonSheetLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes layout parameters only; the returned view is the sheet's own
    // root, and it is attached below just when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.preconditions_ssn_botton_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreconditionsSsnBottonSheetLayoutBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the missing view in "id".
    int id;
    missingId: {
      id = AppResources.id.business_account_info;
      TextView businessAccountInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (businessAccountInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws; a matching view that is not a TextView
      // would already have failed its cast above.
      return new PreconditionsSsnBottonSheetLayoutBinding((LinearLayout) rootView,
          businessAccountInfo);
    }
    // The numeric id is converted to its resource name, so the message identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
