/*
 * Binds a layout whose FrameLayout root contains a single required FragmentContainerView. inflate
 * creates the tree and calls bind, which looks up that one view by id and either builds the
 * binding or throws with the missing id's resource name.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding implementation that inflates layouts for {@code FragmentZelleHost}.
 * The binding provides access to view references and utility methods for view inflation.
 *
 * @see binding.ViewBinding
 */
public final class FragmentZelleHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView zelleNavHost;

  private FragmentZelleHostBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView zelleNavHost) {
    this.rootView = rootView;
    this.zelleNavHost = zelleNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZelleHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root's layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZelleHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a true attachToParent needs a non-null parent because addView
    // is then called on it.
    View root = inflater.inflate(ZelleResources.layout.fragment_zelle_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZelleHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ZelleResources.id.zelle_nav_host;
      // The lookup searches beneath the root, so the container must be a descendant and must
      // actually be a FragmentContainerView, or the cast throws ClassCastException.
      FragmentContainerView zelleNavHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (zelleNavHost == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new FragmentZelleHostBinding((FrameLayout) rootView, zelleNavHost);
    }
    // The message carries the "package:id/zelle_nav_host" style name of the one id this binding
    // can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
