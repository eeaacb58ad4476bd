/*
 * Binds the smart_savings_info layout, exposing its ConstraintLayout root plus three icon
 * ImageViews and three info TextViews as public final fields. Callers either use inflate, which
 * inflates, optionally attaches and then calls bind, or call bind on a root they already have.
 * bind looks up all six children in a fixed order. It either returns a fully populated instance or
 * throws, so no field of a returned binding is null.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class SmartSavingsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconSmart1;

  @NonNull
  public final ImageView iconSmart2;

  @NonNull
  public final ImageView iconSmart3;

  @NonNull
  public final TextView infoSmart1;

  @NonNull
  public final TextView infoSmart2;

  @NonNull
  public final TextView infoSmart3;

  @NonNull
  public static SmartSavingsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartSavingsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root and not the parent. The
    // explicit addView then attaches it, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(ResourceIds.layout.smart_savings_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SmartSavingsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconSmart1, @NonNull ImageView iconSmart2, @NonNull ImageView iconSmart3,
      @NonNull TextView infoSmart1, @NonNull TextView infoSmart2, @NonNull TextView infoSmart3) {
    this.rootView = rootView;
    this.iconSmart1 = iconSmart1;
    this.iconSmart2 = iconSmart2;
    this.iconSmart3 = iconSmart3;
    this.infoSmart1 = infoSmart1;
    this.infoSmart2 = infoSmart2;
    this.infoSmart3 = infoSmart3;
  }

  @NonNull
  public static SmartSavingsInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block lets every failed lookup jump to the shared error code below while id
    // still holds the view that failed. For example, a missing info_smart_1 stops the method
    // before info_smart_2 and info_smart_3 are checked.
    missingId: {
      id = ResourceIds.id.icon_smart_1;
      ImageView iconSmart1 = ViewBindings.findChildViewById(rootView, id);
      if (iconSmart1 == null) {
        break missingId;
      }

      id = ResourceIds.id.icon_smart_2;
      ImageView iconSmart2 = ViewBindings.findChildViewById(rootView, id);
      if (iconSmart2 == null) {
        break missingId;
      }

      id = ResourceIds.id.icon_smart_3;
      ImageView iconSmart3 = ViewBindings.findChildViewById(rootView, id);
      if (iconSmart3 == null) {
        break missingId;
      }

      id = ResourceIds.id.info_smart_1;
      TextView infoSmart1 = ViewBindings.findChildViewById(rootView, id);
      if (infoSmart1 == null) {
        break missingId;
      }

      id = ResourceIds.id.info_smart_2;
      TextView infoSmart2 = ViewBindings.findChildViewById(rootView, id);
      if (infoSmart2 == null) {
        break missingId;
      }

      id = ResourceIds.id.info_smart_3;
      TextView infoSmart3 = ViewBindings.findChildViewById(rootView, id);
      if (infoSmart3 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast assumes the top view of the
      // inflated layout is a ConstraintLayout.
      return new SmartSavingsInfoBinding((ConstraintLayout) rootView, iconSmart1, iconSmart2,
          iconSmart3, infoSmart1, infoSmart2, infoSmart3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
