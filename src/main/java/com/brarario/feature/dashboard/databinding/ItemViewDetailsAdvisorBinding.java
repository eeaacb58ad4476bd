/*
 * Binds an advisor details layout: a LinearLayout root holding four TextViews found by id.
 * Inflation always ends in bind. bind returns a binding only when all four views are present, and
 * otherwise throws a NullPointerException naming the first missing id in lookup order.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewDetailsAdvisorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advisorEmail;

  @NonNull
  public final TextView advisorName;

  @NonNull
  public final TextView advisorPhone;

  @NonNull
  public final TextView advisorPosition;

  private ItemViewDetailsAdvisorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView advisorEmail, @NonNull TextView advisorName,
      @NonNull TextView advisorPhone, @NonNull TextView advisorPosition) {
    this.rootView = rootView;
    this.advisorEmail = advisorEmail;
    this.advisorName = advisorName;
    this.advisorPhone = advisorPhone;
    this.advisorPosition = advisorPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDetailsAdvisorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDetailsAdvisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without the view being attached. With attachToParent true,
    // the root is added afterwards, and then parent must be non-null.
    View root = inflater.inflate(DashboardResources.layout.item_view_details_advisor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDetailsAdvisorBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported: with advisorEmail and advisorPhone both
      // absent, the message names advisorEmail.
      id = DashboardResources.id.advisorEmail;
      TextView advisorEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advisorEmail == null) {
        break missingId;
      }

      id = DashboardResources.id.advisorName;
      TextView advisorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advisorName == null) {
        break missingId;
      }

      id = DashboardResources.id.advisorPhone;
      TextView advisorPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advisorPhone == null) {
        break missingId;
      }

      id = DashboardResources.id.advisorPosition;
      TextView advisorPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advisorPosition == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's outer element is not a LinearLayout.
      return new ItemViewDetailsAdvisorBinding((LinearLayout) rootView, advisorEmail, advisorName,
          advisorPhone, advisorPosition);
    }
    // Resolves the numeric id kept from the failing lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
