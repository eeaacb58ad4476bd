/*
 * Binds the offer details layout, rooted at a LinearLayout, to six required child views: a
 * LinearLayout container, a RecyclerView, three Buttons and the TextView noticesDisclosuresButton.
 * The inflate overloads produce the view tree and pass it to bind. bind checks the ids in a fixed
 * order and throws naming the first one not found. Otherwise it stores every view in a public
 * final field for callers to read.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentOfferDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout buttonView;

  /**
   * This field is typed as TextView, not Button, even though its name ends in Button, so code
   * reading it gets only TextView methods.
   */
  public final TextView noticesDisclosuresButton;

  public final Button primaryButton;

  public final RecyclerView recyclerView;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  private FragmentOfferDetailsBinding(LinearLayout rootView,
      LinearLayout buttonView, TextView noticesDisclosuresButton,
      Button primaryButton, RecyclerView recyclerView,
      Button secondaryButton, Button tertiaryButton) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.noticesDisclosuresButton = noticesDisclosuresButton;
    this.primaryButton = primaryButton;
    this.recyclerView = recyclerView;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut with no parent and no attaching; the returned root carries no layout params from a
   * parent.
   */
  public static FragmentOfferDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOfferDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning parent in place of the new root, which bind would
    // otherwise try to cast to LinearLayout.
    View root = inflater.inflate(DashboardResources.layout.fragment_offer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOfferDetailsBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with buttonView and noticesDisclosuresButton present and primaryButton absent, the
    // third lookup breaks with id holding DashboardResources.id.primaryButton. The three later ids
    // are never looked up.
    missingId: {
      id = DashboardResources.id.buttonView;
      LinearLayout buttonView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = DashboardResources.id.noticesDisclosuresButton;
      TextView noticesDisclosuresButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticesDisclosuresButton == null) {
        break missingId;
      }

      id = DashboardResources.id.primaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = DashboardResources.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DashboardResources.id.secondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = DashboardResources.id.tertiaryButton;
      Button tertiaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      return new FragmentOfferDetailsBinding((LinearLayout) rootView, buttonView,
          noticesDisclosuresButton, primaryButton, recyclerView, secondaryButton, tertiaryButton);
    }
    // The message is built from the failing id's resource name, so it points at the layout entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
