/*
 * Wraps the poe_fragment_faqs layout, whose LinearLayoutCompat root holds a single ComposeView,
 * the only child the binding exposes. inflate produces the view and passes it to bind, which
 * requires that child to be present.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class PoeFragmentFaqsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ComposeView composeView;

  private PoeFragmentFaqsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFragmentFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFragmentFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params; attachment is the separate
    // addView step.
    View root = inflater.inflate(AppResources.layout.poe_fragment_faqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFragmentFaqsBinding bind(@NonNull View rootView) {
    // With one required child, no labeled block is needed: a failed lookup throws at once and
    // names the composeView resource. The root is cast to LinearLayoutCompat only after the lookup
    // succeeds.
    int id = AppResources.id.composeView;
    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new PoeFragmentFaqsBinding((LinearLayoutCompat) rootView, composeView);
  }
}
