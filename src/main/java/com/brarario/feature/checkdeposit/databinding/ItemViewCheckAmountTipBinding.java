/*
 * Turns a LinearLayout holding seven TextViews into one object with a typed field for each child.
 * Three TextViews belong to the daily group, three to the monthly group, and one stands apart.
 * Both inflate overloads create the root and then call bind. bind resolves the children in the
 * order of the fields and returns an instance only when none of them is missing. The first missing
 * id is reported by its resource name.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewCheckAmountTipBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dailyHeaderTv;

  @NonNull
  public final TextView dailyLimitTv;

  @NonNull
  public final TextView dailyRemainingTv;

  @NonNull
  public final TextView monthlyHeaderTv;

  @NonNull
  public final TextView monthlyLimitTv;

  @NonNull
  public final TextView monthlyRemainingTv;

  @NonNull
  public final TextView rcdDepositCheckAmountModalTv2;

  /**
   * The constructor is private and only stores its arguments. Each argument has already been
   * checked for null by bind.
   */
  private ItemViewCheckAmountTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dailyHeaderTv, @NonNull TextView dailyLimitTv,
      @NonNull TextView dailyRemainingTv, @NonNull TextView monthlyHeaderTv,
      @NonNull TextView monthlyLimitTv, @NonNull TextView monthlyRemainingTv,
      @NonNull TextView rcdDepositCheckAmountModalTv2) {
    this.rootView = rootView;
    this.dailyHeaderTv = dailyHeaderTv;
    this.dailyLimitTv = dailyLimitTv;
    this.dailyRemainingTv = dailyRemainingTv;
    this.monthlyHeaderTv = monthlyHeaderTv;
    this.monthlyLimitTv = monthlyLimitTv;
    this.monthlyRemainingTv = monthlyRemainingTv;
    this.rcdDepositCheckAmountModalTv2 = rcdDepositCheckAmountModalTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCheckAmountTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewCheckAmountTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater uses it for layout params only. Adding the root to the
    // parent is left to the check below.
    View root = inflater.inflate(CheckDepositResources.layout.item_view_check_amount_tip, parent, false);
    // A true attachToParent with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCheckAmountTipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and falls through to the error path. id
    // then holds the id of the lookup that failed.
    missingId: {
      id = CheckDepositResources.id.daily_header_tv;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null triggers the break.
      TextView dailyHeaderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyHeaderTv == null) {
        break missingId;
      }

      id = CheckDepositResources.id.daily_limit_tv;
      TextView dailyLimitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyLimitTv == null) {
        break missingId;
      }

      id = CheckDepositResources.id.daily_remaining_tv;
      TextView dailyRemainingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyRemainingTv == null) {
        break missingId;
      }

      id = CheckDepositResources.id.monthly_header_tv;
      TextView monthlyHeaderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyHeaderTv == null) {
        break missingId;
      }

      id = CheckDepositResources.id.monthly_limit_tv;
      TextView monthlyLimitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyLimitTv == null) {
        break missingId;
      }

      id = CheckDepositResources.id.monthly_remaining_tv;
      TextView monthlyRemainingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyRemainingTv == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositCheckAmountModalTv2;
      TextView rcdDepositCheckAmountModalTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositCheckAmountModalTv2 == null) {
        break missingId;
      }

      // All seven lookups have succeeded at this point, so every field is non-null.
      return new ItemViewCheckAmountTipBinding((LinearLayout) rootView, dailyHeaderTv, dailyLimitTv,
          dailyRemainingTv, monthlyHeaderTv, monthlyLimitTv, monthlyRemainingTv,
          rcdDepositCheckAmountModalTv2);
    }
    // For example, if only monthly_limit_tv is absent, the five lookups before it succeed and the
    // message names monthly_limit_tv. getResourceName needs id to be a real resource id, which
    // every assignment above provides.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
