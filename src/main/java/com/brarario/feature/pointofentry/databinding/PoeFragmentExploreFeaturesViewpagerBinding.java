/*
 * Binds the views of the poe_fragment_explore_features_viewpager layout into one object whose
 * public fields hold the lower drawer, the step-indicator LinearLayout and the ViewPager2, all
 * under a ConstraintLayout root. Both inflate overloads end in bind, which looks the three
 * children up by id and builds the instance only when all of them are present. Callers may also
 * call bind directly on a view they inflated themselves. Every field is final and set once in the
 * private constructor, so a binding stays tied to the view tree it was built from.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

public final class PoeFragmentExploreFeaturesViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTDSLowerDrawer exploreFeaturesLowerDrawer;

  @NonNull
  public final LinearLayout exploreFeaturesStepIndicator;

  @NonNull
  public final ViewPager2 exploreFeaturesViewPager;

  private PoeFragmentExploreFeaturesViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTDSLowerDrawer exploreFeaturesLowerDrawer,
      @NonNull LinearLayout exploreFeaturesStepIndicator,
      @NonNull ViewPager2 exploreFeaturesViewPager) {
    this.rootView = rootView;
    this.exploreFeaturesLowerDrawer = exploreFeaturesLowerDrawer;
    this.exploreFeaturesStepIndicator = exploreFeaturesStepIndicator;
    this.exploreFeaturesViewPager = exploreFeaturesViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFragmentExploreFeaturesViewpagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFragmentExploreFeaturesViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent without adding it. Attaching is the separate step below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.poe_fragment_explore_features_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFragmentExploreFeaturesViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view.
    // For example, if exploreFeaturesStepIndicator is absent, the drawer is found, the ViewPager2
    // search never runs, and the message reports the step indicator's resource name.
    missingId: {
      id = AppResources.id.exploreFeaturesLowerDrawer;
      FTDSLowerDrawer exploreFeaturesLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (exploreFeaturesLowerDrawer == null) {
        break missingId;
      }

      id = AppResources.id.exploreFeaturesStepIndicator;
      LinearLayout exploreFeaturesStepIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exploreFeaturesStepIndicator == null) {
        break missingId;
      }

      id = AppResources.id.exploreFeaturesViewPager;
      ViewPager2 exploreFeaturesViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (exploreFeaturesViewPager == null) {
        break missingId;
      }

      return new PoeFragmentExploreFeaturesViewpagerBinding((ConstraintLayout) rootView,
          exploreFeaturesLowerDrawer, exploreFeaturesStepIndicator, exploreFeaturesViewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
