/*
 * Binds the confirmation sheet layout: a LinearLayout root with nine text views, a button and a
 * ContactCircle component. Callers either inflate it, in which case bind runs on the fresh view,
 * or call bind on a view they already hold. bind checks the ten ids one after another in
 * alphabetical order of their names and throws on the first absent one. A returned instance
 * therefore always carries ten non-null children.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.R;
import com.brarario.feature.zelle.components.ContactCircle;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ConfirmationSheetContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView amount;

  @NonNull
  public final Button confirmationButton;

  @NonNull
  public final TextView confirmationId;

  @NonNull
  public final TextView confirmationTextView;

  /**
   * ContactCircle here is the view class from the components package, not ContactCircleBinding;
   * this field holds the view itself.
   */
  @NonNull
  public final ContactCircle contactCircle;

  @NonNull
  public final TextView enrolledAs;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView recipientNameTextView;

  @NonNull
  public final TextView token;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ConfirmationSheetContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView action, @NonNull TextView amount, @NonNull Button confirmationButton,
      @NonNull TextView confirmationId, @NonNull TextView confirmationTextView,
      @NonNull ContactCircle contactCircle, @NonNull TextView enrolledAs,
      @NonNull TextView messageTextView, @NonNull TextView recipientNameTextView,
      @NonNull TextView token) {
    this.rootView = rootView;
    this.action = action;
    this.amount = amount;
    this.confirmationButton = confirmationButton;
    this.confirmationId = confirmationId;
    this.confirmationTextView = confirmationTextView;
    this.contactCircle = contactCircle;
    this.enrolledAs = enrolledAs;
    this.messageTextView = messageTextView;
    this.recipientNameTextView = recipientNameTextView;
    this.token = token;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationSheetContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): the root comes back with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationSheetContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by addView instead, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.confirmation_sheet_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationSheetContentViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id, searches, and breaks on null. Because id is overwritten just before
    // each search, after a break it names the view that was missing. For example, with enrolledAs
    // and token both absent, the search stops at enrolledAs and later ids are never tried.
    missingId: {
      id = R.id.action;
      TextView action = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.confirmationButton;
      // A Button under this id is required; any other view class here throws ClassCastException,
      // which bypasses the missing-id message.
      Button confirmationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.confirmationId;
      TextView confirmationId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationId == null) {
        break missingId;
      }

      id = R.id.confirmationTextView;
      TextView confirmationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationTextView == null) {
        break missingId;
      }

      id = R.id.contactCircle;
      ContactCircle contactCircle = (ContactCircle) ViewBindings.findChildViewById(rootView, id);
      if (contactCircle == null) {
        break missingId;
      }

      id = R.id.enrolledAs;
      TextView enrolledAs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enrolledAs == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.recipientNameTextView;
      TextView recipientNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientNameTextView == null) {
        break missingId;
      }

      id = R.id.token;
      TextView token = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (token == null) {
        break missingId;
      }

      // The root must be a LinearLayout; that cast happens only after all ten lookups have
      // succeeded.
      return new ConfirmationSheetContentViewBinding((LinearLayout) rootView, action, amount,
          confirmationButton, confirmationId, confirmationTextView, contactCircle, enrolledAs,
          messageTextView, recipientNameTextView, token);
    }
    // The name is resolved from the root's Resources, so the message carries a readable id such as
    // package:id/token instead of the int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
