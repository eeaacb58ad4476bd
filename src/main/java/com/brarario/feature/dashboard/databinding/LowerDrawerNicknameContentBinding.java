/*
 * Binds the nickname drawer content layout, whose root is itself a Button, so no child lookup is
 * needed. inflate builds the view and passes it to bind. bind casts the root and exposes the same
 * object twice, once as the root and once as removeButton.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.dashboard.DashboardResources;

import androidx.viewbinding.ViewBinding;

public final class LowerDrawerNicknameContentBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button removeButton;

  private LowerDrawerNicknameContentBinding(@NonNull Button rootView,
      @NonNull Button removeButton) {
    this.rootView = rootView;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static LowerDrawerNicknameContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LowerDrawerNicknameContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.lower_drawer_nickname_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LowerDrawerNicknameContentBinding bind(@NonNull View rootView) {
    // Without this check the casts below would accept null, since casting null never throws, and
    // the holder would carry null fields despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button removeButton = (Button) rootView;

    return new LowerDrawerNicknameContentBinding((Button) rootView, removeButton);
  }
}
