/*
 * Binds a row rooted in a ConstraintLayout that holds three TextViews: detailsAccountDirection,
 * detailsToNumber and detailsUserName. inflate creates the views and hands the root to bind, which
 * finds each child by id in that order. bind throws a NullPointerException with the resource name
 * of the first missing id. The private constructor is reached only when all three views were
 * found.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class SplitDetailsAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailsAccountDirection;

  @NonNull
  public final TextView detailsToNumber;

  @NonNull
  public final TextView detailsUserName;

  /**
   * All three view parameters are TextViews, so a reordered argument list in bind would compile
   * and bind the wrong views.
   */
  private SplitDetailsAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailsAccountDirection, @NonNull TextView detailsToNumber,
      @NonNull TextView detailsUserName) {
    this.rootView = rootView;
    this.detailsAccountDirection = detailsAccountDirection;
    this.detailsToNumber = detailsToNumber;
    this.detailsUserName = detailsUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root carries no layout params from a container.
   */
  @NonNull
  public static SplitDetailsAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitDetailsAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that the inflater returns the row root. A true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(ZelleResources.layout.split_details_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitDetailsAccountItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = ZelleResources.id.details_account_direction;
      TextView detailsAccountDirection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsAccountDirection == null) {
        break missingId;
      }

      id = ZelleResources.id.details_to_number;
      TextView detailsToNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsToNumber == null) {
        break missingId;
      }

      id = ZelleResources.id.details_user_name;
      TextView detailsUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsUserName == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing child is reported before a
      // wrong root type.
      return new SplitDetailsAccountItemBinding((ConstraintLayout) rootView,
          detailsAccountDirection, detailsToNumber, detailsUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
