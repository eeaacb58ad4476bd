/*
 * Wraps the inflated scheduled-savings fragment layout in one object that holds typed references
 * to its children: a ScrollView root, an image, two guidelines, an info holder, a loading spinner,
 * a maintenance banner, two buttons and two nested info-block bindings. Both inflate overloads
 * lead into bind. bind looks up each required child by id in a fixed order and either builds the
 * binding with one constructor call or throws, naming the first id it could not find. Every field
 * is final and set only by the private constructor, so callers can get an instance only through
 * inflate or bind.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class FragmentScheduledSavingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final LinearLayoutCompat infoHolder;

  @NonNull
  public final FTDSSpinner loadingIndicator;

  @NonNull
  public final LinearLayoutCompat maintenanceBanner;

  @NonNull
  public final Button primaryButton;

  /**
   * Holds the binding of an included layout rather than a raw view; its own fields reach the views
   * inside that block.
   */
  @NonNull
  public final ScheduledSavingsInfoOffBinding scheduledSavingsOffInfoBlock;

  @NonNull
  public final ScheduledSavingsInfoOnBinding scheduledSavingsOnInfoBlock;

  @NonNull
  public final Button secondaryButton;

  /**
   * Private so that only bind creates instances, and then only after every argument has been
   * checked for null.
   */
  private FragmentScheduledSavingsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull Guideline guideline10,
      @NonNull Guideline guideline9, @NonNull LinearLayoutCompat infoHolder,
      @NonNull FTDSSpinner loadingIndicator, @NonNull LinearLayoutCompat maintenanceBanner,
      @NonNull Button primaryButton, @NonNull ScheduledSavingsInfoOffBinding scheduledSavingsOffInfoBlock,
      @NonNull ScheduledSavingsInfoOnBinding scheduledSavingsOnInfoBlock,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.guideline10 = guideline10;
    this.guideline9 = guideline9;
    this.infoHolder = infoHolder;
    this.loadingIndicator = loadingIndicator;
    this.maintenanceBanner = maintenanceBanner;
    this.primaryButton = primaryButton;
    this.scheduledSavingsOffInfoBlock = scheduledSavingsOffInfoBlock;
    this.scheduledSavingsOnInfoBlock = scheduledSavingsOnInfoBlock;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduledSavingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached; use
    // the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduledSavingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here and the addView below does the attaching. The returned view is therefore the
    // layout's own root, which bind casts to ScrollView, rather than the parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_scheduled_savings, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduledSavingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // failed. For example, if the image is found but guideline10 is not, id holds guideline10's id
    // and the later views are never checked. Reordering the lookups changes which id is reported
    // when several are missing.
    missingId: {
      id = ResourceIds.id.appCompatImageView;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id; the cast assumes the layout declares this id on an AppCompatImageView.
      AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline10;
      Guideline guideline10 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline9;
      Guideline guideline9 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = ResourceIds.id.infoHolder;
      LinearLayoutCompat infoHolder = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
        break missingId;
      }

      id = ResourceIds.id.loading_indicator;
      FTDSSpinner loadingIndicator = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ResourceIds.id.maintenanceBanner;
      LinearLayoutCompat maintenanceBanner = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }

      id = ResourceIds.id.primaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.id.scheduledSavingsOffInfoBlock;
      // Looked up as a plain View because the included block is handed to its own binding class
      // next, which resolves the views inside it.
      View scheduledSavingsOffInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (scheduledSavingsOffInfoBlock == null) {
        break missingId;
      }
      ScheduledSavingsInfoOffBinding binding_scheduledSavingsOffInfoBlock = ScheduledSavingsInfoOffBinding.bind(scheduledSavingsOffInfoBlock);

      id = ResourceIds.id.scheduledSavingsOnInfoBlock;
      View scheduledSavingsOnInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (scheduledSavingsOnInfoBlock == null) {
        break missingId;
      }
      ScheduledSavingsInfoOnBinding binding_scheduledSavingsOnInfoBlock = ScheduledSavingsInfoOnBinding.bind(scheduledSavingsOnInfoBlock);

      id = ResourceIds.id.secondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast requires the layout's top
      // element to be a ScrollView.
      return new FragmentScheduledSavingsBinding((ScrollView) rootView, appCompatImageView,
          guideline10, guideline9, infoHolder, loadingIndicator, maintenanceBanner, primaryButton,
          binding_scheduledSavingsOffInfoBlock, binding_scheduledSavingsOnInfoBlock,
          secondaryButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
