/*
 * Holds typed references into the smart-savings checking fragment layout: a ConstraintLayout root
 * with a lower drawer, a radio group, a RecyclerView and a text label. inflate builds the view
 * hierarchy and delegates to bind, which resolves the four children by id in order and throws a
 * NullPointerException naming the first one that is absent. All fields are final and set once by
 * the private constructor.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import radiobutton.FTDSRadioGroup;

public final class FragmentSmartSavingsCheckingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final FTDSRadioGroup radioBtnGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectAccountText;

  private FragmentSmartSavingsCheckingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull FTDSRadioGroup radioBtnGroup,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectAccountText) {
    this.rootView = rootView;
    this.lowerDrawer = lowerDrawer;
    this.radioBtnGroup = radioBtnGroup;
    this.recyclerView = recyclerView;
    this.selectAccountText = selectAccountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartSavingsCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartSavingsCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, and bind can cast it to ConstraintLayout; attaching is done by the addView below.
    View root = inflater.inflate(ResourceIds.layout.fragment_smart_savings_checking, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartSavingsCheckingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so on a break it still names the missing view. If
    // radio_btn_group is absent, the message reports that id, and recyclerView and
    // selectAccountText go unchecked.
    missingId: {
      id = ResourceIds.id.lowerDrawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ResourceIds.id.radio_btn_group;
      FTDSRadioGroup radioBtnGroup = (FTDSRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioBtnGroup == null) {
        break missingId;
      }

      id = ResourceIds.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.selectAccountText;
      TextView selectAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectAccountText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentSmartSavingsCheckingBinding((ConstraintLayout) rootView, lowerDrawer,
          radioBtnGroup, recyclerView, selectAccountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
