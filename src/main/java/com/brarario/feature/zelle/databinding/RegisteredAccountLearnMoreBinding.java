/*
 * Binds a layout rooted in a LinearLayout that has one required child, confirmationTextView.
 * inflate builds the views and hands the root to bind, which is the only path to the private
 * constructor.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class RegisteredAccountLearnMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmationTextView;

  private RegisteredAccountLearnMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmationTextView) {
    this.rootView = rootView;
    this.confirmationTextView = confirmationTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root carries no container layout params and stays detached.
   */
  @NonNull
  public static RegisteredAccountLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisteredAccountLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only on request, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(ZelleResources.layout.registered_account_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisteredAccountLearnMoreBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block: the check throws directly and names
    // this id.
    int id = ZelleResources.id.confirmationTextView;
    TextView confirmationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (confirmationTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the child check, so a missing child is reported before a wrong
    // root type.
    return new RegisteredAccountLearnMoreBinding((LinearLayout) rootView, confirmationTextView);
  }
}
