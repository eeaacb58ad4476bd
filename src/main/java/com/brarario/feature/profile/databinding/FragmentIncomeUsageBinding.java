/*
 * Turns the fragment_income_usage layout into typed view references. inflate builds the view tree
 * and passes its root to bind. bind looks up a title, a subtitle, two bullet images, three list
 * texts and an FTDSLowerDrawer by id, then hands them to the private constructor. bind either
 * returns a binding with every field set or throws, so no partly filled instance is created.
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

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

public final class FragmentIncomeUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView incomeUsageSubtitle;

  @NonNull
  public final TextView incomeUsageTitle;

  @NonNull
  public final ImageView itemBulletOne;

  @NonNull
  public final ImageView itemBulletTwo;

  @NonNull
  public final TextView listItemOne;

  @NonNull
  public final TextView listItemThree;

  @NonNull
  public final TextView listItemTwo;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  private FragmentIncomeUsageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView incomeUsageSubtitle, @NonNull TextView incomeUsageTitle,
      @NonNull ImageView itemBulletOne, @NonNull ImageView itemBulletTwo,
      @NonNull TextView listItemOne, @NonNull TextView listItemThree,
      @NonNull TextView listItemTwo, @NonNull FTDSLowerDrawer lowerDrawer) {
    this.rootView = rootView;
    this.incomeUsageSubtitle = incomeUsageSubtitle;
    this.incomeUsageTitle = incomeUsageTitle;
    this.itemBulletOne = itemBulletOne;
    this.itemBulletTwo = itemBulletTwo;
    this.listItemOne = listItemOne;
    this.listItemThree = listItemThree;
    this.listItemTwo = listItemTwo;
    this.lowerDrawer = lowerDrawer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when there is a parent. The parent only supplies layout
    // parameters for the root, and attaching is done by addView below.
    View root = inflater.inflate(ProfileResources.layout.fragment_income_usage, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException
      // before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeUsageBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that lookup's
    // resource id. For example, if listItemOne is absent, the four earlier lookups succeed, the
    // fifth breaks, and the message below names listItemOne.
    missingId: {
      id = ProfileResources.id.income_usage_subtitle;
      TextView incomeUsageSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incomeUsageSubtitle == null) {
        break missingId;
      }

      id = ProfileResources.id.income_usage_title;
      TextView incomeUsageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incomeUsageTitle == null) {
        break missingId;
      }

      id = ProfileResources.id.itemBulletOne;
      ImageView itemBulletOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletOne == null) {
        break missingId;
      }

      id = ProfileResources.id.itemBulletTwo;
      ImageView itemBulletTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletTwo == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemOne;
      TextView listItemOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemOne == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemThree;
      TextView listItemThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemThree == null) {
        break missingId;
      }

      id = ProfileResources.id.listItemTwo;
      TextView listItemTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemTwo == null) {
        break missingId;
      }

      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means a layout whose root is another type fails here with
      // ClassCastException rather than the missing-view error.
      return new FragmentIncomeUsageBinding((LinearLayout) rootView, incomeUsageSubtitle,
          incomeUsageTitle, itemBulletOne, itemBulletTwo, listItemOne, listItemThree, listItemTwo,
          lowerDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
