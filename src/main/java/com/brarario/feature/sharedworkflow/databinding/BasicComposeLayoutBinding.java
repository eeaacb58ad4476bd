/*
 * Wraps basic_compose_layout, whose root is a ComposeView with no child views bound. Both inflate
 * overloads pass that root to bind, which only checks for null and casts.
 */
package com.brarario.feature.sharedworkflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.brarario.feature.sharedworkflow.SharedWorkflowResources;

import androidx.viewbinding.ViewBinding;

public final class BasicComposeLayoutBinding implements ViewBinding {

  private final ComposeView rootView;

  public static BasicComposeLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BasicComposeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the line below, so bind receives the ComposeView itself rather than the
    // parent.
    View root = inflater.inflate(SharedWorkflowResources.layout.basic_compose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  private BasicComposeLayoutBinding(ComposeView rootView) {
    this.rootView = rootView;
  }

  public static BasicComposeLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new BasicComposeLayoutBinding((ComposeView) rootView);
  }
}
