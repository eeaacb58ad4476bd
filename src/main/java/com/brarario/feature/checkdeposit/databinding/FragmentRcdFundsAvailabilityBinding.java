/*
 * Binds the funds-availability fragment layout, which has a ScrollView root, to a container, a
 * title, a tooltip image and a nested binding for an included card layout. bind finds each id in
 * order. For the card, it finds the included view and hands it to
 * ItemRcdFundsAvailabilityCardBinding.bind, then stores that binding rather than the raw view. If
 * any id is not found, bind throws a NullPointerException naming it and skips the remaining
 * lookups.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

public final class FragmentRcdFundsAvailabilityBinding implements ViewBinding {
  private final ScrollView rootView;

  /**
   * Holds a binding for the included card instead of a view, so code reaches the card's views
   * through that nested binding.
   */
  public final ItemRcdFundsAvailabilityCardBinding rcdFundsAvailabilityCards;

  public final ConstraintLayout rcdFundsAvailabilityContainer;

  public final TextView rcdFundsAvailabilityTitleTV;

  public final AppCompatImageView rcdFundsAvailabilityToolTipImageView;

  private FragmentRcdFundsAvailabilityBinding(ScrollView rootView,
      ItemRcdFundsAvailabilityCardBinding rcdFundsAvailabilityCards,
      ConstraintLayout rcdFundsAvailabilityContainer,
      TextView rcdFundsAvailabilityTitleTV,
      AppCompatImageView rcdFundsAvailabilityToolTipImageView) {
    this.rootView = rootView;
    this.rcdFundsAvailabilityCards = rcdFundsAvailabilityCards;
    this.rcdFundsAvailabilityContainer = rcdFundsAvailabilityContainer;
    this.rcdFundsAvailabilityTitleTV = rcdFundsAvailabilityTitleTV;
    this.rcdFundsAvailabilityToolTipImageView = rcdFundsAvailabilityToolTipImageView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentRcdFundsAvailabilityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRcdFundsAvailabilityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CheckDepositResources.layout.fragment_rcd_funds_availability, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRcdFundsAvailabilityBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = CheckDepositResources.id.rcdFundsAvailabilityCards;
      // Fetched as a plain View with no cast, since it is only passed on to the nested binding's
      // bind.
      View rcdFundsAvailabilityCards = ViewBindings.findChildViewById(rootView, id);
      if (rcdFundsAvailabilityCards == null) {
        break missingId;
      }
      // The nested bind runs before the remaining three lookups, so if it throws, the container,
      // title and tooltip are never looked up.
      ItemRcdFundsAvailabilityCardBinding binding_rcdFundsAvailabilityCards = ItemRcdFundsAvailabilityCardBinding.bind(rcdFundsAvailabilityCards);

      id = CheckDepositResources.id.rcdFundsAvailabilityContainer;
      ConstraintLayout rcdFundsAvailabilityContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rcdFundsAvailabilityContainer == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdFundsAvailabilityTitleTV;
      TextView rcdFundsAvailabilityTitleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdFundsAvailabilityTitleTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdFundsAvailabilityToolTipImageView;
      AppCompatImageView rcdFundsAvailabilityToolTipImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rcdFundsAvailabilityToolTipImageView == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every lookup and the nested bind have succeeded;
      // a root of another type fails here with ClassCastException.
      return new FragmentRcdFundsAvailabilityBinding((ScrollView) rootView,
          binding_rcdFundsAvailabilityCards, rcdFundsAvailabilityContainer,
          rcdFundsAvailabilityTitleTV, rcdFundsAvailabilityToolTipImageView);
    }
    // Reached only through a break, so id names the lookup that returned null; for example, it
    // holds rcdFundsAvailabilityContainer if the card was found and bound but the container was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
