/*
 * Wraps the host layout, a FrameLayout root holding one FragmentContainerView, and exposes both as
 * typed references. Both inflate overloads end in bind, and callers can also call bind directly on
 * a root they inflated themselves. bind is where the child is looked up and the root is cast, so a
 * binding exists only when the container view was found.
 */
package com.brarario.feature.balancetransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentBtHostFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FragmentContainerView btOpenNavHost;

  /**
   * Private, so instances come only from bind, which has already checked that the container view
   * is non-null.
   */
  private FragmentBtHostFragmentBinding(FrameLayout rootView,
      FragmentContainerView btOpenNavHost) {
    this.rootView = rootView;
    this.btOpenNavHost = btOpenNavHost;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBtHostFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true. Passing parent to inflate with attach
   * set to false lets the inflater build layout params from it, while the view itself is added
   * separately below.
   */
  public static FragmentBtHostFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BalanceTransferResources.layout.fragment_bt_host_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBtHostFragmentBinding bind(View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    missingId: {
      id = BalanceTransferResources.id.bt_open_nav_host;
      FragmentContainerView btOpenNavHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (btOpenNavHost == null) {
        break missingId;
      }

      return new FragmentBtHostFragmentBinding((FrameLayout) rootView, btOpenNavHost);
    }
    // getResourceName returns the package:type/entry form, so the crash message shows a readable
    // name rather than a raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
