/*
 * Binds the scheduled_savings_info_on layout, whose LinearLayoutCompat root must contain one
 * required TextView, info2Text. The inflate overloads inflate, optionally attach to a parent, and
 * pass the root to bind. bind creates every instance through the private constructor.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ScheduledSavingsInfoOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView info2Text;

  @NonNull
  public static ScheduledSavingsInfoOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledSavingsInfoOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.scheduled_savings_info_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private ScheduledSavingsInfoOnBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView info2Text) {
    this.rootView = rootView;
    this.info2Text = info2Text;
  }

  @NonNull
  public static ScheduledSavingsInfoOnBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block. The lookup is checked once and the
    // error is thrown inline, naming info2Text through getResourceName.
    int id = ResourceIds.id.info2Text;
    TextView info2Text = ViewBindings.findChildViewById(rootView, id);
    if (info2Text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the child is found, so a root of another type raises
    // ClassCastException at this point.
    return new ScheduledSavingsInfoOnBinding((LinearLayoutCompat) rootView, info2Text);
  }
}
