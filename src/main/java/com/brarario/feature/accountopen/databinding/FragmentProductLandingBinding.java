/*
 * Wraps the fragment_product_landing layout, whose only bound child is a spinner from the
 * progressindicator package inside a FrameLayout root. inflate creates the tree and passes it to
 * bind. bind finds the spinner under the root and throws a NullPointerException naming its id when
 * it is absent.
 */
package com.brarario.feature.accountopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.brarario.feature.accountopen.R;
import androidx.viewbinding.ViewBindings;

import progressindicator.FTDSSpinner;

public final class FragmentProductLandingBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FTDSSpinner progressSpinner;

  public static FragmentProductLandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params, but attaching happens here rather than in the
   * inflater, so the result is always the layout's own root.
   */
  public static FragmentProductLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentProductLandingBinding(FrameLayout rootView,
      FTDSSpinner progressSpinner) {
    this.rootView = rootView;
    this.progressSpinner = progressSpinner;
  }

  public static FragmentProductLandingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progressSpinner;
      // findChildViewById searches the views beneath rootView and not rootView itself. A root that
      // carries the progressSpinner id would therefore not satisfy this lookup.
      FTDSSpinner progressSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      return new FragmentProductLandingBinding((FrameLayout) rootView, progressSpinner);
    }
    // Reached only through the break, when the spinner was not found; the message names
    // id/progressSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
