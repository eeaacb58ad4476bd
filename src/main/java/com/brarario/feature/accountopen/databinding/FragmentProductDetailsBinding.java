/*
 * Binds the fragment_product_details layout, giving typed access to a button row container, a
 * notices text view, a primary Button, a secondary text view and a recycler view. inflate builds
 * the tree, and bind resolves the five children one after another in a fixed order. The holder is
 * built only when every lookup succeeds, so all its public fields are final and non-null. The root
 * is kept privately and exposed through getRoot as a LinearLayout.
 */
package com.brarario.feature.accountopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.accountopen.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentProductDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout buttonView;

  public final TextView noticesDiscloseProductButton;

  public final Button primaryButton;

  public final RecyclerView recyclerView;

  public final TextView secondaryButton;

  public static FragmentProductDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the view to parent only when asked. A null parent is
   * allowed only with attachToParent false.
   */
  public static FragmentProductDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentProductDetailsBinding(LinearLayout rootView,
      LinearLayout buttonView, TextView noticesDiscloseProductButton,
      Button primaryButton, RecyclerView recyclerView,
      TextView secondaryButton) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.noticesDiscloseProductButton = noticesDiscloseProductButton;
    this.primaryButton = primaryButton;
    this.recyclerView = recyclerView;
    this.secondaryButton = secondaryButton;
  }

  public static FragmentProductDetailsBinding bind(View rootView) {
    int id;
    // Lookups run in this order: buttonView, noticesDiscloseProductButton, primaryButton,
    // recyclerView, secondaryButton. The first one that returns null breaks out with id still set
    // to it, so only that view is reported even if later ones are also missing.
    missingId: {
      id = R.id.buttonView;
      LinearLayout buttonView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.noticesDiscloseProductButton;
      TextView noticesDiscloseProductButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticesDiscloseProductButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      // The view with this id must be a Button or a subclass of it, whereas secondaryButton only
      // has to be a TextView.
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      TextView secondaryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new FragmentProductDetailsBinding((LinearLayout) rootView, buttonView,
          noticesDiscloseProductButton, primaryButton, recyclerView, secondaryButton);
    }
    // getResourceName yields the package:type/entry form, so a missing primaryButton appears as a
    // message ending in id/primaryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
