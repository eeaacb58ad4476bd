/*
 * Binds a layout rooted in a ConstraintLayout with one required child, a ContactCircle; the root
 * itself also serves as contactContainer. inflate creates the views and passes the root to bind,
 * which is the only caller of the private constructor.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.zelle.ZelleResources;
import com.brarario.feature.zelle.components.ContactCircle;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class TransactionListItemCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactCircle contactCircle;

  /**
   * Same object as rootView, since bind fills it by casting the root rather than searching the
   * children.
   */
  @NonNull
  public final ConstraintLayout contactContainer;

  private TransactionListItemCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactCircle contactCircle, @NonNull ConstraintLayout contactContainer) {
    this.rootView = rootView;
    this.contactCircle = contactCircle;
    this.contactContainer = contactContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionListItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionListItemCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment is done by hand below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(ZelleResources.layout.transaction_list_item_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionListItemCircleBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after the block can still read the id whose
    // lookup failed.
    int id;
    missingId: {
      id = ZelleResources.id.contactCircle;
      ContactCircle contactCircle = (ContactCircle) ViewBindings.findChildViewById(rootView, id);
      if (contactCircle == null) {
        break missingId;
      }

      // This cast comes after the ContactCircle check, so a missing child is reported before a
      // wrong root type would throw ClassCastException.
      ConstraintLayout contactContainer = (ConstraintLayout) rootView;

      return new TransactionListItemCircleBinding((ConstraintLayout) rootView, contactCircle,
          contactContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
