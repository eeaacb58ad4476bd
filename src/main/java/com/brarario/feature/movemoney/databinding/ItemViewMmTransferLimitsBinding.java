/*
 * Binds the transfer limits panel: a ConstraintLayout root containing TextViews and LinearLayout
 * containers named for per-transfer, daily and monthly limits in standard and express forms,
 * remaining daily and monthly amounts, and a description. inflate builds the tree and hands it to
 * bind. bind checks seventeen children one by one in alphabetical order of their field names and,
 * if all exist, passes them and the root to the private constructor. The first missing child ends
 * the search with a NullPointerException that names its id.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemViewMmTransferLimitsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout dailyExpressLinearLayout;

  public final TextView dailyExpressTextView;

  public final LinearLayout dailyRemainingExpressLinearLayout;

  public final TextView dailyRemainingExpressTextView;

  public final TextView dailyRemainingStandardTextView;

  public final TextView dailyStandardTextView;

  public final TextView descriptionTextView;

  public final LinearLayout linearLayout;

  /**
   * The same object as rootView. bind assigns it from the root rather than from a lookup, so it
   * has no id check.
   */
  public final ConstraintLayout mmTransferReviewFragment;

  public final LinearLayout monthlyExpressLinearLayout;

  public final TextView monthlyExpressTextView;

  public final LinearLayout monthlyRemainingExpressLinearLayout;

  public final TextView monthlyRemainingExpressTextView;

  public final TextView monthlyRemainingStandardTextView;

  public final TextView monthlyStandardTextView;

  public final LinearLayout perTransferExpressLinearLayout;

  public final TextView perTransferExpressTextView;

  public final TextView perTransferStandardTextView;

  /**
   * Arguments are positional and many share the TextView or LinearLayout type. Swapping two of
   * them in the call from bind still compiles but wires the wrong views to the fields, so
   * parameters, fields and the bind call keep one shared alphabetical order.
   */
  private ItemViewMmTransferLimitsBinding(ConstraintLayout rootView,
      LinearLayout dailyExpressLinearLayout, TextView dailyExpressTextView,
      LinearLayout dailyRemainingExpressLinearLayout, TextView dailyRemainingExpressTextView,
      TextView dailyRemainingStandardTextView, TextView dailyStandardTextView,
      TextView descriptionTextView, LinearLayout linearLayout,
      ConstraintLayout mmTransferReviewFragment, LinearLayout monthlyExpressLinearLayout,
      TextView monthlyExpressTextView, LinearLayout monthlyRemainingExpressLinearLayout,
      TextView monthlyRemainingExpressTextView, TextView monthlyRemainingStandardTextView,
      TextView monthlyStandardTextView, LinearLayout perTransferExpressLinearLayout,
      TextView perTransferExpressTextView, TextView perTransferStandardTextView) {
    this.rootView = rootView;
    this.dailyExpressLinearLayout = dailyExpressLinearLayout;
    this.dailyExpressTextView = dailyExpressTextView;
    this.dailyRemainingExpressLinearLayout = dailyRemainingExpressLinearLayout;
    this.dailyRemainingExpressTextView = dailyRemainingExpressTextView;
    this.dailyRemainingStandardTextView = dailyRemainingStandardTextView;
    this.dailyStandardTextView = dailyStandardTextView;
    this.descriptionTextView = descriptionTextView;
    this.linearLayout = linearLayout;
    this.mmTransferReviewFragment = mmTransferReviewFragment;
    this.monthlyExpressLinearLayout = monthlyExpressLinearLayout;
    this.monthlyExpressTextView = monthlyExpressTextView;
    this.monthlyRemainingExpressLinearLayout = monthlyRemainingExpressLinearLayout;
    this.monthlyRemainingExpressTextView = monthlyRemainingExpressTextView;
    this.monthlyRemainingStandardTextView = monthlyRemainingStandardTextView;
    this.monthlyStandardTextView = monthlyStandardTextView;
    this.perTransferExpressLinearLayout = perTransferExpressLinearLayout;
    this.perTransferExpressTextView = perTransferExpressTextView;
    this.perTransferStandardTextView = perTransferStandardTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemViewMmTransferLimitsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewMmTransferLimitsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach; the addView below is the only attachment. With
    // attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(MoveMoneyResources.layout.item_view_mm_transfer_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewMmTransferLimitsBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    // The lookups run in a fixed order, and id is reassigned just before each one, so the
    // exception reports only the first gap. If both dailyStandardTextView and descriptionTextView
    // are absent, the break comes at the sixth lookup while id holds dailyStandardTextView, and
    // the message names that id alone.
    missingId: {
      id = MoveMoneyResources.id.dailyExpressLinearLayout;
      // findChildViewById searches the root's children and their subtrees. The cast throws
      // ClassCastException if the view found under this id is not a LinearLayout.
      LinearLayout dailyExpressLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dailyExpressLinearLayout == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.dailyExpressTextView;
      TextView dailyExpressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyExpressTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.dailyRemainingExpressLinearLayout;
      LinearLayout dailyRemainingExpressLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dailyRemainingExpressLinearLayout == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.dailyRemainingExpressTextView;
      TextView dailyRemainingExpressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyRemainingExpressTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.dailyRemainingStandardTextView;
      TextView dailyRemainingStandardTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyRemainingStandardTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.dailyStandardTextView;
      TextView dailyStandardTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyStandardTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // This id is literally linearLayout and is separate from the five other LinearLayout fields,
      // which each have their own id.
      id = MoveMoneyResources.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, so there is no null check. id still holds
      // linearLayout here, which is harmless because it is reassigned before the next possible
      // break. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout mmTransferReviewFragment = (ConstraintLayout) rootView;

      id = MoveMoneyResources.id.monthlyExpressLinearLayout;
      LinearLayout monthlyExpressLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (monthlyExpressLinearLayout == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.monthlyExpressTextView;
      TextView monthlyExpressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyExpressTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.monthlyRemainingExpressLinearLayout;
      LinearLayout monthlyRemainingExpressLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (monthlyRemainingExpressLinearLayout == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.monthlyRemainingExpressTextView;
      TextView monthlyRemainingExpressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyRemainingExpressTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.monthlyRemainingStandardTextView;
      TextView monthlyRemainingStandardTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyRemainingStandardTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.monthlyStandardTextView;
      TextView monthlyStandardTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyStandardTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.perTransferExpressLinearLayout;
      LinearLayout perTransferExpressLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (perTransferExpressLinearLayout == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.perTransferExpressTextView;
      TextView perTransferExpressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (perTransferExpressTextView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.perTransferStandardTextView;
      TextView perTransferStandardTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (perTransferStandardTextView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, so every field of the binding
      // is set. The argument order mirrors the constructor's parameter list exactly.
      return new ItemViewMmTransferLimitsBinding((ConstraintLayout) rootView,
          dailyExpressLinearLayout, dailyExpressTextView, dailyRemainingExpressLinearLayout,
          dailyRemainingExpressTextView, dailyRemainingStandardTextView, dailyStandardTextView,
          descriptionTextView, linearLayout, mmTransferReviewFragment,
          monthlyExpressLinearLayout, monthlyExpressTextView, monthlyRemainingExpressLinearLayout,
          monthlyRemainingExpressTextView, monthlyRemainingStandardTextView, monthlyStandardTextView,
          perTransferExpressLinearLayout, perTransferExpressTextView, perTransferStandardTextView);
    }
    // getResourceName maps the int id left by the failed step to its full package, type and entry
    // name, so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
