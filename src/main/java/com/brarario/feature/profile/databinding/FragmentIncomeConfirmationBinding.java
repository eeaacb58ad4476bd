/*
 * Binds an income confirmation screen: bind finds the income text, one bullet image with its text,
 * the lower drawer and a NestedScrollView under a LinearLayout root, stopping at the first view
 * not found. inflate builds the tree and passes its root to bind. The resulting object gives
 * callers direct, typed access to each view without further lookups.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

public final class FragmentIncomeConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView income;

  @NonNull
  public final ImageView itemBulletOne;

  @NonNull
  public final TextView listItemOne;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private; bind calls it only after all five lookups succeed.
   */
  private FragmentIncomeConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView income, @NonNull ImageView itemBulletOne, @NonNull TextView listItemOne,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.income = income;
    this.itemBulletOne = itemBulletOne;
    this.listItemOne = listItemOne;
    this.lowerDrawer = lowerDrawer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root, which bind needs, while parent still
    // supplies layout params.
    View root = inflater.inflate(ProfileResources.layout.fragment_income_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeConfirmationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups go income, itemBulletOne, listItemOne, lower_drawer, scrollView; if both
      // itemBulletOne and scrollView were missing, id stops at itemBulletOne and only that name is
      // reported.
      id = ProfileResources.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = ProfileResources.id.itemBulletOne;
      ImageView itemBulletOne = ViewBindings.findChildViewById(rootView, id);
      if (itemBulletOne == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemOne;
      TextView listItemOne = ViewBindings.findChildViewById(rootView, id);
      if (listItemOne == null) {
        break missingId;
      }

      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ProfileResources.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout; another type throws
      // ClassCastException.
      return new FragmentIncomeConfirmationBinding((LinearLayout) rootView, income, itemBulletOne,
          listItemOne, lowerDrawer, scrollView);
    }
    // Turns the int id into a package:type/entry name, so the message reads as the resource name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
