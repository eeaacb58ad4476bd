/*
 * Binds the short success layout, a LinearLayout holding one TextView and one Button, so callers
 * can set the message and wire the button through fields instead of id lookups. inflate leads to
 * bind, which checks both children and throws, naming the first one that is absent.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so both public fields are non-null whenever a caller holds one.
 */
public final class FragmentReviewSuceessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rcdReviewSuccessTV;

  @NonNull
  public final Button rcdReviewSuccessViewAccBtn;

  private FragmentReviewSuceessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rcdReviewSuccessTV, @NonNull Button rcdReviewSuccessViewAccBtn) {
    this.rootView = rootView;
    this.rcdReviewSuccessTV = rcdReviewSuccessTV;
    this.rcdReviewSuccessViewAccBtn = rcdReviewSuccessViewAccBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewSuceessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewSuceessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the LinearLayout itself. Attaching, when
    // requested, happens by hand on the next line, and fails there if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(CheckDepositResources.layout.fragment_review_suceess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are only two lookups, so a layout missing both views reports rcdReviewSuccessTV, the
   * first one checked.
   */
  @NonNull
  public static FragmentReviewSuceessBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing one can be named in the error.
    int id;
    missingId: {
      id = CheckDepositResources.id.rcdReviewSuccessTV;
      TextView rcdReviewSuccessTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdReviewSuccessTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdReviewSuccessViewAccBtn;
      Button rcdReviewSuccessViewAccBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rcdReviewSuccessViewAccBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other top element raises
      // ClassCastException after both lookups have passed.
      return new FragmentReviewSuceessBinding((LinearLayout) rootView, rcdReviewSuccessTV,
          rcdReviewSuccessViewAccBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
