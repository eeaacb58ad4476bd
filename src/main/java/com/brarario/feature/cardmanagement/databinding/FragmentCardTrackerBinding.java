/*
 * Holds typed references to the card tracker layout's child views, so callers use fields instead
 * of repeated id lookups. Creation runs one way: an inflate overload inflates the layout resource,
 * optionally adds the result to a parent, and hands the root to bind. bind finds each child by id
 * and passes all of them to the private constructor. Because bind is the only caller of that
 * constructor, a binding exists only when all thirty-eight child lookups succeeded and each view
 * matched its declared type; otherwise bind throws before any object is made. All fields are
 * final, so the references stay fixed for the binding's lifetime.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentCardTrackerBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; it is always a
   * ConstraintLayout because bind casts the root to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, found by id under the root; the declared type must match the
   * class of the view the layout places at that id, or the cast in bind throws.
   */
  @NonNull
  public final LinearLayout alertsContainer;

  @NonNull
  public final ConstraintLayout constraintInfoHolder;

  @NonNull
  public final ConstraintLayout constraintShippingInfoHolder;

  @NonNull
  public final ConstraintLayout constraintTrackingHistoryHolder;

  /**
   * Guideline is a ConstraintLayout helper view, yet it is looked up and required like the visible
   * views, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageChevronShowTrackingHistory;

  /**
   * The stepper images come as circle and line pairs for the first and second steps, and only a
   * circle for the third; bind requires each one separately.
   */
  @NonNull
  public final ImageView imageFirstStepperCircle;

  @NonNull
  public final ImageView imageFirstStepperLine;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ImageView imageSecondStepperCircle;

  @NonNull
  public final ImageView imageSecondStepperLine;

  @NonNull
  public final ImageView imageThirdStepperCircle;

  @NonNull
  public final ImageView imageTrackingNumberLink;

  @NonNull
  public final ScrollView scrollviewHolder;

  @NonNull
  public final TextView textCardTrackerHeader;

  @NonNull
  public final TextView textCurrentCardTextStatus;

  /**
   * Label fields like this one sit beside a matching Value field; each is its own lookup, so both
   * must exist in the layout independently.
   */
  @NonNull
  public final TextView textDelivered;

  @NonNull
  public final TextView textDeliveredValue;

  @NonNull
  public final TextView textEstimatedDelivery;

  @NonNull
  public final TextView textEstimatedDeliveryValue;

  @NonNull
  public final TextView textFirstStepperDesc;

  @NonNull
  public final TextView textInTransit;

  @NonNull
  public final TextView textInTransitValue;

  @NonNull
  public final TextView textOrderPlaced;

  @NonNull
  public final TextView textOrderPlacedValue;

  @NonNull
  public final TextView textOutForDelivery;

  @NonNull
  public final TextView textOutForDeliveryValue;

  @NonNull
  public final TextView textSecondStepperDesc;

  @NonNull
  public final TextView textShippingCarrier;

  @NonNull
  public final TextView textShippingCarrierValue;

  @NonNull
  public final TextView textShippingTo;

  @NonNull
  public final TextView textShippingToValue;

  @NonNull
  public final TextView textThirdStepperDesc;

  @NonNull
  public final TextView textTrackingHistory;

  @NonNull
  public final TextView textTrackingNumber;

  @NonNull
  public final TextView textTrackingNumberValue;

  @NonNull
  public final TextView textTransitDataMessage;

  /**
   * Private, so bind is the only way to build an instance; it only copies its arguments into the
   * final fields and does no checks, relying on bind having already rejected every null.
   */
  private FragmentCardTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertsContainer, @NonNull ConstraintLayout constraintInfoHolder,
      @NonNull ConstraintLayout constraintShippingInfoHolder,
      @NonNull ConstraintLayout constraintTrackingHistoryHolder, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageChevronShowTrackingHistory,
      @NonNull ImageView imageFirstStepperCircle, @NonNull ImageView imageFirstStepperLine,
      @NonNull ImageView imageInfo, @NonNull ImageView imageSecondStepperCircle,
      @NonNull ImageView imageSecondStepperLine, @NonNull ImageView imageThirdStepperCircle,
      @NonNull ImageView imageTrackingNumberLink, @NonNull ScrollView scrollviewHolder,
      @NonNull TextView textCardTrackerHeader, @NonNull TextView textCurrentCardTextStatus,
      @NonNull TextView textDelivered, @NonNull TextView textDeliveredValue,
      @NonNull TextView textEstimatedDelivery, @NonNull TextView textEstimatedDeliveryValue,
      @NonNull TextView textFirstStepperDesc, @NonNull TextView textInTransit,
      @NonNull TextView textInTransitValue, @NonNull TextView textOrderPlaced,
      @NonNull TextView textOrderPlacedValue, @NonNull TextView textOutForDelivery,
      @NonNull TextView textOutForDeliveryValue, @NonNull TextView textSecondStepperDesc,
      @NonNull TextView textShippingCarrier, @NonNull TextView textShippingCarrierValue,
      @NonNull TextView textShippingTo, @NonNull TextView textShippingToValue,
      @NonNull TextView textThirdStepperDesc, @NonNull TextView textTrackingHistory,
      @NonNull TextView textTrackingNumber, @NonNull TextView textTrackingNumberValue,
      @NonNull TextView textTransitDataMessage) {
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.constraintInfoHolder = constraintInfoHolder;
    this.constraintShippingInfoHolder = constraintShippingInfoHolder;
    this.constraintTrackingHistoryHolder = constraintTrackingHistoryHolder;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageChevronShowTrackingHistory = imageChevronShowTrackingHistory;
    this.imageFirstStepperCircle = imageFirstStepperCircle;
    this.imageFirstStepperLine = imageFirstStepperLine;
    this.imageInfo = imageInfo;
    this.imageSecondStepperCircle = imageSecondStepperCircle;
    this.imageSecondStepperLine = imageSecondStepperLine;
    this.imageThirdStepperCircle = imageThirdStepperCircle;
    this.imageTrackingNumberLink = imageTrackingNumberLink;
    this.scrollviewHolder = scrollviewHolder;
    this.textCardTrackerHeader = textCardTrackerHeader;
    this.textCurrentCardTextStatus = textCurrentCardTextStatus;
    this.textDelivered = textDelivered;
    this.textDeliveredValue = textDeliveredValue;
    this.textEstimatedDelivery = textEstimatedDelivery;
    this.textEstimatedDeliveryValue = textEstimatedDeliveryValue;
    this.textFirstStepperDesc = textFirstStepperDesc;
    this.textInTransit = textInTransit;
    this.textInTransitValue = textInTransitValue;
    this.textOrderPlaced = textOrderPlaced;
    this.textOrderPlacedValue = textOrderPlacedValue;
    this.textOutForDelivery = textOutForDelivery;
    this.textOutForDeliveryValue = textOutForDeliveryValue;
    this.textSecondStepperDesc = textSecondStepperDesc;
    this.textShippingCarrier = textShippingCarrier;
    this.textShippingCarrierValue = textShippingCarrierValue;
    this.textShippingTo = textShippingTo;
    this.textShippingToValue = textShippingToValue;
    this.textThirdStepperDesc = textThirdStepperDesc;
    this.textTrackingHistory = textTrackingHistory;
    this.textTrackingNumber = textTrackingNumber;
    this.textTrackingNumberValue = textTrackingNumberValue;
    this.textTransitDataMessage = textTransitDataMessage;
  }

  /**
   * Returns the exact view bind received, narrowed to ConstraintLayout, which is the root the
   * ViewBinding contract asks for.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentCardTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the card tracker layout and binds it. parent may be null only when attachToParent is
   * false, because the attach step calls addView on it.
   */
  @NonNull
  public static FragmentCardTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's XML layout attributes produce layout params of the parent's
    // type. Attachment is always false here, so inflate returns the layout's own root rather than
    // the parent.
    View root = inflater.inflate(AppResources.layout.fragment_card_tracker, parent, false);
    // Attachment is done by hand after inflation, which keeps root pointing at the layout's top
    // view for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a lookup fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and casts each result to its
   * field's type. The first missing id ends the scan and is the one reported; later ids are not
   * checked. It accepts any already inflated view of this layout, not only one made by inflate.
   */
  @NonNull
  public static FragmentCardTrackerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this labeled block. That skips the return and drops control to
    // the error path after the block, with id still holding the lookup that failed.
    missingId: {
      // Lookups follow field order, so if this view and a later one were both absent, only this id
      // would appear in the error.
      id = AppResources.id.alertsContainer;
      // findChildViewById searches beneath rootView. The cast is checked only at run time, so a
      // view of another class at this id raises ClassCastException instead of the missing-view
      // error.
      LinearLayout alertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = AppResources.id.constraint_info_holder;
      ConstraintLayout constraintInfoHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintInfoHolder == null) {
        break missingId;
      }

      id = AppResources.id.constraint_shipping_info_holder;
      ConstraintLayout constraintShippingInfoHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintShippingInfoHolder == null) {
        break missingId;
      }

      id = AppResources.id.constraint_tracking_history_holder;
      ConstraintLayout constraintTrackingHistoryHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintTrackingHistoryHolder == null) {
        break missingId;
      }

      // Both guidelines are required even though they draw nothing; a layout variant without them
      // cannot be bound.
      id = AppResources.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = AppResources.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = AppResources.id.image_chevron_show_tracking_history;
      ImageView imageChevronShowTrackingHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageChevronShowTrackingHistory == null) {
        break missingId;
      }

      id = AppResources.id.image_first_stepper_circle;
      ImageView imageFirstStepperCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirstStepperCircle == null) {
        break missingId;
      }

      id = AppResources.id.image_first_stepper_line;
      ImageView imageFirstStepperLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirstStepperLine == null) {
        break missingId;
      }

      id = AppResources.id.image_info;
      ImageView imageInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = AppResources.id.image_second_stepper_circle;
      ImageView imageSecondStepperCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecondStepperCircle == null) {
        break missingId;
      }

      id = AppResources.id.image_second_stepper_line;
      ImageView imageSecondStepperLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecondStepperLine == null) {
        break missingId;
      }

      id = AppResources.id.image_third_stepper_circle;
      ImageView imageThirdStepperCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThirdStepperCircle == null) {
        break missingId;
      }

      id = AppResources.id.image_tracking_number_link;
      ImageView imageTrackingNumberLink = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTrackingNumberLink == null) {
        break missingId;
      }

      // This lookup also starts from rootView; no field is resolved relative to another field's
      // view.
      id = AppResources.id.scrollview_holder;
      ScrollView scrollviewHolder = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollviewHolder == null) {
        break missingId;
      }

      id = AppResources.id.text_card_tracker_header;
      TextView textCardTrackerHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCardTrackerHeader == null) {
        break missingId;
      }

      // Each step assigns id before searching, so the error path can name this view if it is
      // absent.
      id = AppResources.id.text_current_card_text_status;
      TextView textCurrentCardTextStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCurrentCardTextStatus == null) {
        break missingId;
      }

      id = AppResources.id.text_delivered;
      TextView textDelivered = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDelivered == null) {
        break missingId;
      }

      id = AppResources.id.text_delivered_value;
      TextView textDeliveredValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDeliveredValue == null) {
        break missingId;
      }

      id = AppResources.id.text_estimated_delivery;
      TextView textEstimatedDelivery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEstimatedDelivery == null) {
        break missingId;
      }

      id = AppResources.id.text_estimated_delivery_value;
      TextView textEstimatedDeliveryValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEstimatedDeliveryValue == null) {
        break missingId;
      }

      // The stepper descriptions are checked between unrelated labels because the order follows
      // the field list, not the screen; reordering lookups only changes which missing id gets
      // reported first.
      id = AppResources.id.text_first_stepper_desc;
      TextView textFirstStepperDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirstStepperDesc == null) {
        break missingId;
      }

      id = AppResources.id.text_in_transit;
      TextView textInTransit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInTransit == null) {
        break missingId;
      }

      id = AppResources.id.text_in_transit_value;
      TextView textInTransitValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInTransitValue == null) {
        break missingId;
      }

      id = AppResources.id.text_order_placed;
      TextView textOrderPlaced = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOrderPlaced == null) {
        break missingId;
      }

      id = AppResources.id.text_order_placed_value;
      TextView textOrderPlacedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOrderPlacedValue == null) {
        break missingId;
      }

      id = AppResources.id.text_out_for_delivery;
      TextView textOutForDelivery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOutForDelivery == null) {
        break missingId;
      }

      id = AppResources.id.text_out_for_delivery_value;
      TextView textOutForDeliveryValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOutForDeliveryValue == null) {
        break missingId;
      }

      id = AppResources.id.text_second_stepper_desc;
      TextView textSecondStepperDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecondStepperDesc == null) {
        break missingId;
      }

      id = AppResources.id.text_shipping_carrier;
      TextView textShippingCarrier = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShippingCarrier == null) {
        break missingId;
      }

      id = AppResources.id.text_shipping_carrier_value;
      TextView textShippingCarrierValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShippingCarrierValue == null) {
        break missingId;
      }

      id = AppResources.id.text_shipping_to;
      TextView textShippingTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShippingTo == null) {
        break missingId;
      }

      id = AppResources.id.text_shipping_to_value;
      TextView textShippingToValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShippingToValue == null) {
        break missingId;
      }

      id = AppResources.id.text_third_stepper_desc;
      TextView textThirdStepperDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThirdStepperDesc == null) {
        break missingId;
      }

      id = AppResources.id.text_tracking_history;
      TextView textTrackingHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTrackingHistory == null) {
        break missingId;
      }

      id = AppResources.id.text_tracking_number;
      TextView textTrackingNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTrackingNumber == null) {
        break missingId;
      }

      id = AppResources.id.text_tracking_number_value;
      TextView textTrackingNumberValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTrackingNumberValue == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means every lookup returned a non-null
      // view.
      id = AppResources.id.text_transit_data_message;
      TextView textTransitDataMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTransitDataMessage == null) {
        break missingId;
      }

      // Casts rootView itself to ConstraintLayout, which has no null-style check. A root of
      // another type throws ClassCastException here even after every child was found.
      return new FragmentCardTrackerBinding((ConstraintLayout) rootView, alertsContainer,
          constraintInfoHolder, constraintShippingInfoHolder, constraintTrackingHistoryHolder,
          guidelineEnd, guidelineStart, imageChevronShowTrackingHistory, imageFirstStepperCircle,
          imageFirstStepperLine, imageInfo, imageSecondStepperCircle, imageSecondStepperLine,
          imageThirdStepperCircle, imageTrackingNumberLink, scrollviewHolder, textCardTrackerHeader,
          textCurrentCardTextStatus, textDelivered, textDeliveredValue, textEstimatedDelivery,
          textEstimatedDeliveryValue, textFirstStepperDesc, textInTransit, textInTransitValue,
          textOrderPlaced, textOrderPlacedValue, textOutForDelivery, textOutForDeliveryValue,
          textSecondStepperDesc, textShippingCarrier, textShippingCarrierValue, textShippingTo,
          textShippingToValue, textThirdStepperDesc, textTrackingHistory, textTrackingNumber,
          textTrackingNumberValue, textTransitDataMessage);
    }
    // Reached only through a break. For example, if constraint_info_holder is absent, id was set
    // to AppResources.id.constraint_info_holder just before its null check, so getResourceName
    // returns that entry's full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended to a fixed prefix, so the
    // message names exactly one view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
