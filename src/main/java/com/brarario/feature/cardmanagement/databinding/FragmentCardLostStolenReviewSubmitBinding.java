/*
 * Binds the review-and-submit layout to typed view references, following a fixed sequence. Inflate
 * creates the tree and passes its root to bind. Bind checks eleven required children by id, in
 * alphabetical field order, casting each to its widget type. If any child is absent, it throws a
 * NullPointerException naming the first missing id. Otherwise the private constructor stores the
 * views, with the root serving both as getRoot and as swipeRefresh.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * Instances are created only by bind; both inflate overloads route through it.
 */
public final class FragmentCardLostStolenReviewSubmitBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout, so bind fails with ClassCastException if the layout's root has
   * any other type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final TextView deliveryOptionTv;

  @NonNull
  public final ImageView editDeliveryMethod;

  @NonNull
  public final TextView estimatedDeliveryTv;

  @NonNull
  public final TextView mailingAddressTv;

  @NonNull
  public final LinearLayout mailingaddressViewholder;

  @NonNull
  public final TextView reviewStatusTv;

  @NonNull
  public final LinearLayout statusViewHolder;

  @NonNull
  public final Button submitBtn;

  /**
   * Holds the same object as rootView, since bind assigns the cast root here instead of searching
   * for a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Argument order must match the fields. Several parameters share the TextView and LinearLayout
   * types, so a swap would compile and silently mix up views.
   */
  private FragmentCardLostStolenReviewSubmitBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull TextView cancelBtn, @NonNull TextView cardType,
      @NonNull TextView deliveryOptionTv, @NonNull ImageView editDeliveryMethod,
      @NonNull TextView estimatedDeliveryTv, @NonNull TextView mailingAddressTv,
      @NonNull LinearLayout mailingaddressViewholder, @NonNull TextView reviewStatusTv,
      @NonNull LinearLayout statusViewHolder, @NonNull Button submitBtn,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cancelBtn = cancelBtn;
    this.cardType = cardType;
    this.deliveryOptionTv = deliveryOptionTv;
    this.editDeliveryMethod = editDeliveryMethod;
    this.estimatedDeliveryTv = estimatedDeliveryTv;
    this.mailingAddressTv = mailingAddressTv;
    this.mailingaddressViewholder = mailingaddressViewholder;
    this.reviewStatusTv = reviewStatusTv;
    this.statusViewHolder = statusViewHolder;
    this.submitBtn = submitBtn;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without container layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static FragmentCardLostStolenReviewSubmitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false even when a parent is given, so the returned view is the layout
   * root that bind expects. Attaching, if requested, is done afterwards with addView.
   */
  @NonNull
  public static FragmentCardLostStolenReviewSubmitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_card_lost_stolen_review_submit, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardLostStolenReviewSubmitBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each lookup sets id first, so the thrown message reports the earliest absent view. For
    // example, if buttonLayout is found but cancelBtn is not, the block is left at the second
    // check and the message names cancelBtn.
    missingId: {
      id = AppResources.id.buttonLayout;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = AppResources.id.cancelBtn;
      // A view that has this id but is not a TextView throws ClassCastException here instead of
      // producing the missing-view message.
      TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = AppResources.id.cardType;
      TextView cardType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = AppResources.id.deliveryOptionTv;
      TextView deliveryOptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionTv == null) {
        break missingId;
      }

      id = AppResources.id.editDeliveryMethod;
      ImageView editDeliveryMethod = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editDeliveryMethod == null) {
        break missingId;
      }

      id = AppResources.id.estimatedDeliveryTv;
      TextView estimatedDeliveryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estimatedDeliveryTv == null) {
        break missingId;
      }

      id = AppResources.id.mailingAddressTv;
      TextView mailingAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mailingAddressTv == null) {
        break missingId;
      }

      id = AppResources.id.mailingaddressViewholder;
      LinearLayout mailingaddressViewholder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mailingaddressViewholder == null) {
        break missingId;
      }

      id = AppResources.id.reviewStatusTv;
      TextView reviewStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewStatusTv == null) {
        break missingId;
      }

      id = AppResources.id.statusViewHolder;
      LinearLayout statusViewHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = AppResources.id.submitBtn;
      Button submitBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The root is reused as a field value; it is not searched for.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentCardLostStolenReviewSubmitBinding((SwipeRefreshLayout) rootView,
          buttonLayout, cancelBtn, cardType, deliveryOptionTv, editDeliveryMethod,
          estimatedDeliveryTv, mailingAddressTv, mailingaddressViewholder, reviewStatusTv,
          statusViewHolder, submitBtn, swipeRefresh);
    }
    // Runs only after a break; the id is turned into its resource name so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
