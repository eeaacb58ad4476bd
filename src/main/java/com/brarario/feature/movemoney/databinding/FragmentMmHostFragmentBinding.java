/*
 * Binds the host layout, a FrameLayout root with one FragmentContainerView child, to typed fields.
 * inflate builds the tree and passes it to bind, which looks up the container by id and throws,
 * naming the id, if it is absent.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.feature.movemoney.MoveMoneyResources;

public final class FragmentMmHostFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a descendant of the root, since the lookup in bind does not match the root view
   * itself.
   */
  @NonNull
  public final FragmentContainerView mmOpenNavHost;

  private FragmentMmHostFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView mmOpenNavHost) {
    this.rootView = rootView;
    this.mmOpenNavHost = mmOpenNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMmHostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the FrameLayout root rather than
    // parent, which bind then casts.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_host_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMmHostFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, this block either returns the binding or falls through to the error
    // path with id set to mm_open_nav_host.
    missingId: {
      id = MoveMoneyResources.id.mm_open_nav_host;
      FragmentContainerView mmOpenNavHost = ViewBindings.findChildViewById(rootView, id);
      if (mmOpenNavHost == null) {
        break missingId;
      }

      return new FragmentMmHostFragmentBinding((FrameLayout) rootView, mmOpenNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
