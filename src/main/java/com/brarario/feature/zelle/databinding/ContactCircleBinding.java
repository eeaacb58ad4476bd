/*
 * Binds the contact-circle layout, whose ConstraintLayout root holds a CardView, an image, an
 * initials text view and two more image views. bind searches for the five children in order and
 * throws on the first missing one, naming it. The root itself is exposed twice: as the private
 * rootView returned by getRoot and as the public contactCircle field.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.zelle.R;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ContactCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * The same object as the root; bind makes no lookup for it.
   */
  @NonNull
  public final ConstraintLayout contactCircle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView initialsTextView;

  @NonNull
  public final ImageView smallBusiness;

  @NonNull
  public final ImageView zelleReadyLogo;

  private ContactCircleBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout contactCircle, @NonNull ImageView image,
      @NonNull TextView initialsTextView, @NonNull ImageView smallBusiness,
      @NonNull ImageView zelleReadyLogo) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contactCircle = contactCircle;
    this.image = image;
    this.initialsTextView = initialsTextView;
    this.smallBusiness = smallBusiness;
    this.zelleReadyLogo = zelleReadyLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and attached afterwards by addView when asked; the parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.contact_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactCircleBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block early keeps id at the missing view's id, which is the only input the error
    // message below needs.
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast sits between the cardView and image lookups. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException once cardView has been
      // found, before image is searched.
      ConstraintLayout contactCircle = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.initialsTextView;
      TextView initialsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (initialsTextView == null) {
        break missingId;
      }

      id = R.id.smallBusiness;
      ImageView smallBusiness = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (smallBusiness == null) {
        break missingId;
      }

      id = R.id.zelleReadyLogo;
      ImageView zelleReadyLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zelleReadyLogo == null) {
        break missingId;
      }

      // The root cast is repeated for the rootView argument, so both constructor arguments refer
      // to one view.
      return new ContactCircleBinding((ConstraintLayout) rootView, cardView, contactCircle, image,
          initialsTextView, smallBusiness, zelleReadyLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, for example
    // package:id/initialsTextView when that text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
