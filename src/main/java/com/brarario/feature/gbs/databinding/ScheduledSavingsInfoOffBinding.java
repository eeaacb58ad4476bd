/*
 * Binds the scheduled_savings_info_off layout, looking up three ImageViews and five TextViews and
 * keeping them as public final fields beside the ConstraintLayout root. The inflate overloads only
 * inflate, optionally attach, and delegate to bind, so every instance, however obtained, holds all
 * eight views. The constructor is private, which makes bind the only way to create one.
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

public final class ScheduledSavingsInfoOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconSmart1;

  @NonNull
  public final ImageView iconSmart2;

  @NonNull
  public final ImageView iconSmart3;

  @NonNull
  public final TextView info2Text;

  @NonNull
  public final TextView infoSmart1;

  @NonNull
  public final TextView infoSmart2;

  @NonNull
  public final TextView infoSmart3;

  @NonNull
  public final TextView infoTextOff;

  @NonNull
  public static ScheduledSavingsInfoOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledSavingsInfoOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is this layout's own top view rather than the
    // parent. It is added to parent afterwards only when requested.
    View root = inflater.inflate(ResourceIds.layout.scheduled_savings_info_off, parent, false);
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

  private ScheduledSavingsInfoOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconSmart1, @NonNull ImageView iconSmart2, @NonNull ImageView iconSmart3,
      @NonNull TextView info2Text, @NonNull TextView infoSmart1, @NonNull TextView infoSmart2,
      @NonNull TextView infoSmart3, @NonNull TextView infoTextOff) {
    this.rootView = rootView;
    this.iconSmart1 = iconSmart1;
    this.iconSmart2 = iconSmart2;
    this.iconSmart3 = iconSmart3;
    this.info2Text = info2Text;
    this.infoSmart1 = infoSmart1;
    this.infoSmart2 = infoSmart2;
    this.infoSmart3 = infoSmart3;
    this.infoTextOff = infoTextOff;
  }

  @NonNull
  public static ScheduledSavingsInfoOffBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order and stop at the first null. If icon_smart_2 and infoTextOff are
    // both absent, id is left at icon_smart_2 and the break skips the remaining six lookups. Only
    // that name then appears in the message, in the package:id/icon_smart_2 form.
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

      id = ResourceIds.id.info2Text;
      TextView info2Text = ViewBindings.findChildViewById(rootView, id);
      if (info2Text == null) {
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

      id = ResourceIds.id.infoTextOff;
      TextView infoTextOff = ViewBindings.findChildViewById(rootView, id);
      if (infoTextOff == null) {
        break missingId;
      }

      // The cast runs only once every child has been found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new ScheduledSavingsInfoOffBinding((ConstraintLayout) rootView, iconSmart1, iconSmart2,
          iconSmart3, info2Text, infoSmart1, infoSmart2, infoSmart3, infoTextOff);
    }
    // getResourceName turns the failing numeric id back into its full resource name, so the
    // message identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
