/*
 * Gives typed access to the single navigation container in the fragment_account_open_host layout.
 * inflate produces the view and hands it to bind, which requires the container to be present under
 * the root and throws otherwise. The returned holder keeps both the FrameLayout root and the
 * container.
 */
package com.brarario.feature.accountopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.accountopen.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountOpenHostBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FragmentContainerView accountOpenNavHost;

  public static FragmentAccountOpenHostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches on its own, so attachToParent set to true with a null parent fails
   * at addView with NullPointerException.
   */
  public static FragmentAccountOpenHostBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_open_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentAccountOpenHostBinding(FrameLayout rootView,
      FragmentContainerView accountOpenNavHost) {
    this.rootView = rootView;
    this.accountOpenNavHost = accountOpenNavHost;
  }

  public static FragmentAccountOpenHostBinding bind(View rootView) {
    int id;
    // The labelled block acts as an early exit: the only way out without a return is the break, so
    // reaching the lines after the block means the lookup failed.
    missingId: {
      id = R.id.account_open_nav_host;
      FragmentContainerView accountOpenNavHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (accountOpenNavHost == null) {
        break missingId;
      }

      return new FragmentAccountOpenHostBinding((FrameLayout) rootView, accountOpenNavHost);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, so the message
    // ends in id/account_open_nav_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
