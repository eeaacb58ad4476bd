/*
 * Wraps a layout whose root is a single TextView and has no child fields. bind checks the view for
 * null and casts it.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.checkdeposit.CheckDepositResources;

import androidx.viewbinding.ViewBinding;

public final class MisnapArrowHelpScreenBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MisnapArrowHelpScreenBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapArrowHelpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapArrowHelpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CheckDepositResources.layout.misnap_arrow_help_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisnapArrowHelpScreenBinding bind(@NonNull View rootView) {
    // Throws with the message "rootView" rather than relying on the cast, so a null argument fails
    // with a clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException. No children are looked up.
    return new MisnapArrowHelpScreenBinding((TextView) rootView);
  }
}
