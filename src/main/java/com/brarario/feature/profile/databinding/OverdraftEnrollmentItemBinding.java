/*
 * Inflates or binds one overdraft enrollment row whose root is a LinearLayout. bind looks up the
 * account name text, the accept and decline radio buttons and their radio group, in that order,
 * and throws on the first missing one. The finished object just holds these views for the caller
 * to fill in and listen to.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import radiobutton.FTDSRadioButton;
import radiobutton.FTDSRadioGroup;

public final class OverdraftEnrollmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final FTDSRadioButton radioButtonAccept;

  @NonNull
  public final FTDSRadioButton radioButtonDecline;

  @NonNull
  public final FTDSRadioGroup radioGroup;

  @NonNull
  public static OverdraftEnrollmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row. A list or container that adds it later supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverdraftEnrollmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, affects only the layout params. Attachment happens in the next step,
    // and only when requested.
    View root = inflater.inflate(ProfileResources.layout.overdraft_enrollment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverdraftEnrollmentItemBinding bind(@NonNull View rootView) {
    // Each lookup searches below rootView by id, so the row's views must exist somewhere inside
    // this layout, not elsewhere in the screen.
    int id = ProfileResources.id.account_name;
    TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (accountName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    id = ProfileResources.id.radio_button_accept;
    // Accept and decline share the FTDSRadioButton type, so mixing up their ids would bind without
    // error and only show up as swapped behaviour.
    FTDSRadioButton radioButtonAccept = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
    if (radioButtonAccept == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    id = ProfileResources.id.radio_button_decline;
    FTDSRadioButton radioButtonDecline = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
    if (radioButtonDecline == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    id = ProfileResources.id.radioGroup;
    // The group is found by its own id, independently of the buttons. The binding relies on the
    // layout, not on any check here, to place both buttons inside this group.
    FTDSRadioGroup radioGroup = (FTDSRadioGroup) ViewBindings.findChildViewById(rootView, id);
    if (radioGroup == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    // The root must be a LinearLayout. Any other root type throws ClassCastException after all
    // four children have been found.
    return new OverdraftEnrollmentItemBinding((LinearLayout) rootView, accountName,
        radioButtonAccept, radioButtonDecline, radioGroup);
  }

  private OverdraftEnrollmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountName, @NonNull FTDSRadioButton radioButtonAccept,
      @NonNull FTDSRadioButton radioButtonDecline, @NonNull FTDSRadioGroup radioGroup) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.radioButtonAccept = radioButtonAccept;
    this.radioButtonDecline = radioButtonDecline;
    this.radioGroup = radioGroup;
  }

  /**
   * Returns the LinearLayout root that the row was inflated or bound from.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
