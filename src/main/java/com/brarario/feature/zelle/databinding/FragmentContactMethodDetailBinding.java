/*
 * Binds a layout whose ConstraintLayout root holds eight typed children: two nested
 * ConstraintLayouts, three TextViews, two Buttons and one ImageView. inflate builds the tree and
 * passes it to bind, which resolves the children by id in a fixed order. bind creates the binding
 * only after every lookup succeeds. The first child not found stops bind with a
 * NullPointerException whose message names that id, so callers never receive an instance with a
 * missing view.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentContactMethodDetailBinding implements ViewBinding {
  /**
   * Found through the id bottom_container, whose spelling differs from the field name.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ConstraintLayout contactMethod;

  @NonNull
  public final TextView contactMethodLabel;

  @NonNull
  public final Button enrollButton;

  @NonNull
  public final TextView enrollmentMethodSubtitle;

  @NonNull
  public final ImageView learnMoreButton;

  @NonNull
  public final TextView removalWarningLabel;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button unenrollButton;

  private FragmentContactMethodDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ConstraintLayout contactMethod,
      @NonNull TextView contactMethodLabel, @NonNull Button enrollButton,
      @NonNull TextView enrollmentMethodSubtitle, @NonNull ImageView learnMoreButton,
      @NonNull TextView removalWarningLabel, @NonNull Button unenrollButton) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.contactMethod = contactMethod;
    this.contactMethodLabel = contactMethodLabel;
    this.enrollButton = enrollButton;
    this.enrollmentMethodSubtitle = enrollmentMethodSubtitle;
    this.learnMoreButton = learnMoreButton;
    this.removalWarningLabel = removalWarningLabel;
    this.unenrollButton = unenrollButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactMethodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactMethodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate. Attaching happens below through addView, so the
    // value handed to bind is this layout's root, not parent.
    View root = inflater.inflate(ZelleResources.layout.fragment_contact_method_detail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactMethodDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow this order, and each sets id first. A tree lacking both contactMethod and
    // unenrollButton therefore reports contactMethod, and every lookup after the first failure is
    // skipped.
    missingId: {
      id = ZelleResources.id.bottom_container;
      ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.contactMethod;
      ConstraintLayout contactMethod = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactMethod == null) {
        break missingId;
      }

      id = ZelleResources.id.contactMethodLabel;
      TextView contactMethodLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactMethodLabel == null) {
        break missingId;
      }

      id = ZelleResources.id.enrollButton;
      Button enrollButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (enrollButton == null) {
        break missingId;
      }

      id = ZelleResources.id.enrollmentMethodSubtitle;
      TextView enrollmentMethodSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enrollmentMethodSubtitle == null) {
        break missingId;
      }

      id = ZelleResources.id.learnMoreButton;
      ImageView learnMoreButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = ZelleResources.id.removalWarningLabel;
      TextView removalWarningLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (removalWarningLabel == null) {
        break missingId;
      }

      id = ZelleResources.id.unenrollButton;
      Button unenrollButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (unenrollButton == null) {
        break missingId;
      }

      return new FragmentContactMethodDetailBinding((ConstraintLayout) rootView, bottomContainer,
          contactMethod, contactMethodLabel, enrollButton, enrollmentMethodSubtitle,
          learnMoreButton, removalWarningLabel, unenrollButton);
    }
    // Reached only through a break; getResourceName turns the integer id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
