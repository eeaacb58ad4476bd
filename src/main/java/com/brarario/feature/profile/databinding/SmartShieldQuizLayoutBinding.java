/*
 * Binds the smart shield quiz screen, a FrameLayout root holding one ComposeView. The caller puts
 * its quiz content into that view; the binding only locates the view and checks that it exists.
 * Both inflate overloads route through bind.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SmartShieldQuizLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public static SmartShieldQuizLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the FrameLayout root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartShieldQuizLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params. Attachment is a separate, optional step that
    // needs a non-null parent.
    View root = inflater.inflate(ProfileResources.layout.smart_shield_quiz_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartShieldQuizLayoutBinding bind(@NonNull View rootView) {
    int id = ProfileResources.id.composeContainer;
    // The container must be an androidx.compose ComposeView. If it is missing,
    // NullPointerException is thrown with its resource name; a view of another type throws
    // ClassCastException.
    ComposeView composeContainer = (ComposeView) ViewBindings.findChildViewById(rootView, id);
    if (composeContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    // The root is cast to FrameLayout only after the container has been found.
    return new SmartShieldQuizLayoutBinding((FrameLayout) rootView, composeContainer);
  }

  private SmartShieldQuizLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeContainer) {
    this.rootView = rootView;
    this.composeContainer = composeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
