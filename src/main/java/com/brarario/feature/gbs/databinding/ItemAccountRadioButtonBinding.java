/*
 * Binds an account radio-button row and exposes the radio button and the row's container. bind
 * looks up only the radio button, because the container is the root itself, so a missing radio
 * button is the only missing-view error this binding raises.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import radiobutton.FTDSRadioButton;

public final class ItemAccountRadioButtonBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final FTDSRadioButton accountRadioBtn;

  public final LinearLayoutCompat accountRadioContainer;

  private ItemAccountRadioButtonBinding(LinearLayoutCompat rootView,
      FTDSRadioButton accountRadioBtn,
      LinearLayoutCompat accountRadioContainer) {
    this.rootView = rootView;
    this.accountRadioBtn = accountRadioBtn;
    this.accountRadioContainer = accountRadioContainer;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemAccountRadioButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAccountRadioButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(ResourceIds.layout.item_account_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAccountRadioButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.account_radio_btn;
      // If the radio button is absent, the break leaves id at ResourceIds.id.account_radio_btn for
      // the error message.
      FTDSRadioButton accountRadioBtn = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (accountRadioBtn == null) {
        break missingId;
      }

      // The root view itself is the radio container.
      LinearLayoutCompat accountRadioContainer = (LinearLayoutCompat) rootView;

      // rootView and accountRadioContainer refer to the same object, so a change made through
      // either field affects one view. A root that is not a LinearLayoutCompat throws
      // ClassCastException here.
      return new ItemAccountRadioButtonBinding((LinearLayoutCompat) rootView, accountRadioBtn,
          accountRadioContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
