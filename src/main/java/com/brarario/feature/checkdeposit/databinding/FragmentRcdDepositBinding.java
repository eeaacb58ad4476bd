/*
 * Gives typed, non-null access to the twenty-three child views of the check deposit fragment
 * layout and to its ConstraintLayout root. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or call bind directly on a view tree that is already
 * inflated. bind looks up each id in a fixed order. It then either builds the binding through the
 * private constructor or throws at the first id it cannot find, so a binding object never exists
 * with a missing view. Once built, the references never change, and the binding holds no other
 * state.
 */
package com.brarario.feature.checkdeposit.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import card.FTDSCardView;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import drawer.FTDSLowerDrawer;

import progressindicator.FTDSSpinner;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

/**
 * Every public field is final and is set only in the private constructor, which only bind calls,
 * so each field refers to a view that bind found under the root.
 */
public final class FragmentRcdDepositBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final NestedScrollView depositScrollView;

  public final LinearLayout errorWarningView;

  public final AppCompatImageView ftdsTooltipIconImageView;

  public final FTDSSpinner progressBarLoadingIndicator;

  public final FTDSAlertView rcdAlert;

  public final FTDSCardView rcdDepositBackCheckCardView;

  public final TextView rcdDepositBackCheckText;

  public final ShapeableImageView rcdDepositBackPreview;

  public final ImageView rcdDepositBackPreviewCheckMark;

  public final FTDSTextInputEditText rcdDepositCheckAmountET;

  public final FTDSTextInputLayout rcdDepositCheckAmountInputLayout;

  public final TextView rcdDepositCheckDepositText;

  public final FTDSLowerDrawer rcdDepositContinueLowerDrawer;

  public final FTDSCardView rcdDepositFrontCheckCardView;

  public final TextView rcdDepositFrontCheckText;

  public final ShapeableImageView rcdDepositFrontPreview;

  public final ImageView rcdDepositFrontPreviewCheckMark;

  public final ConstraintLayout rcdDepositLoadingIndicator;

  public final TextView rcdDepositSignBackCheckText;

  public final TextView rcdDepositSubTitleTV;

  public final TextView rcdDepositTakePhotos;

  public final TextView rcdDepositToAccount;

  public final FTDSAlertView rcdWarning;

  /**
   * Takes views that bind has already found and null-checked, and does no lookups of its own. The
   * argument order must match the call in bind, because several parameters share a type, such as
   * the seven TextViews, and swapping two of them would still compile.
   */
  private FragmentRcdDepositBinding(ConstraintLayout rootView,
      NestedScrollView depositScrollView, LinearLayout errorWarningView,
      AppCompatImageView ftdsTooltipIconImageView,
      FTDSSpinner progressBarLoadingIndicator, FTDSAlertView rcdAlert,
      FTDSCardView rcdDepositBackCheckCardView,
      TextView rcdDepositBackCheckText, ShapeableImageView rcdDepositBackPreview,
      ImageView rcdDepositBackPreviewCheckMark,
      FTDSTextInputEditText rcdDepositCheckAmountET,
      FTDSTextInputLayout rcdDepositCheckAmountInputLayout,
      TextView rcdDepositCheckDepositText,
      FTDSLowerDrawer rcdDepositContinueLowerDrawer,
      FTDSCardView rcdDepositFrontCheckCardView,
      TextView rcdDepositFrontCheckText, ShapeableImageView rcdDepositFrontPreview,
      ImageView rcdDepositFrontPreviewCheckMark,
      ConstraintLayout rcdDepositLoadingIndicator,
      TextView rcdDepositSignBackCheckText, TextView rcdDepositSubTitleTV,
      TextView rcdDepositTakePhotos, TextView rcdDepositToAccount,
      FTDSAlertView rcdWarning) {
    this.rootView = rootView;
    this.depositScrollView = depositScrollView;
    this.errorWarningView = errorWarningView;
    this.ftdsTooltipIconImageView = ftdsTooltipIconImageView;
    this.progressBarLoadingIndicator = progressBarLoadingIndicator;
    this.rcdAlert = rcdAlert;
    this.rcdDepositBackCheckCardView = rcdDepositBackCheckCardView;
    this.rcdDepositBackCheckText = rcdDepositBackCheckText;
    this.rcdDepositBackPreview = rcdDepositBackPreview;
    this.rcdDepositBackPreviewCheckMark = rcdDepositBackPreviewCheckMark;
    this.rcdDepositCheckAmountET = rcdDepositCheckAmountET;
    this.rcdDepositCheckAmountInputLayout = rcdDepositCheckAmountInputLayout;
    this.rcdDepositCheckDepositText = rcdDepositCheckDepositText;
    this.rcdDepositContinueLowerDrawer = rcdDepositContinueLowerDrawer;
    this.rcdDepositFrontCheckCardView = rcdDepositFrontCheckCardView;
    this.rcdDepositFrontCheckText = rcdDepositFrontCheckText;
    this.rcdDepositFrontPreview = rcdDepositFrontPreview;
    this.rcdDepositFrontPreviewCheckMark = rcdDepositFrontPreviewCheckMark;
    this.rcdDepositLoadingIndicator = rcdDepositLoadingIndicator;
    this.rcdDepositSignBackCheckText = rcdDepositSignBackCheckText;
    this.rcdDepositSubTitleTV = rcdDepositSubTitleTV;
    this.rcdDepositTakePhotos = rcdDepositTakePhotos;
    this.rcdDepositToAccount = rcdDepositToAccount;
    this.rcdWarning = rcdWarning;
  }

  /**
   * Returns the same root view that bind received, with the return type narrowed from
   * ViewBinding's View to ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not built
   * against any container; use the three-argument form when a parent is available.
   */
  public static FragmentRcdDepositBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRcdDepositBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters for the root, but
    // attaching is always false here; the root is added explicitly below, so the view being bound
    // is the layout root and not the parent.
    View root = inflater.inflate(CheckDepositResources.layout.fragment_rcd_deposit, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Checks the expected child ids in order and stops at the first lookup that returns null. Each
   * lookup is also cast, so an id that sits on a view of another type fails with
   * ClassCastException instead.
   */
  public static FragmentRcdDepositBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Every successful path leaves this block through the return at its end, so code after the
    // block runs only after a break, which means some lookup came back null.
    missingId: {
      id = CheckDepositResources.id.deposit_scroll_view;
      // findChildViewById searches the tree under rootView, and a null result is the only sign
      // that the id is absent.
      NestedScrollView depositScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (depositScrollView == null) {
        break missingId;
      }

      id = CheckDepositResources.id.errorWarningView;
      LinearLayout errorWarningView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      // Example: if deposit_scroll_view is found but errorWarningView is not, id still holds
      // errorWarningView's id when the break leaves the block. The other twenty-one lookups are
      // skipped, and that id's name goes into the exception message.
      if (errorWarningView == null) {
        break missingId;
      }

      id = CheckDepositResources.id.ftdsTooltipIconImageView;
      AppCompatImageView ftdsTooltipIconImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ftdsTooltipIconImageView == null) {
        break missingId;
      }

      id = CheckDepositResources.id.progressBarLoadingIndicator;
      FTDSSpinner progressBarLoadingIndicator = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingIndicator == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdAlert;
      FTDSAlertView rcdAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (rcdAlert == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositBackCheckCardView;
      FTDSCardView rcdDepositBackCheckCardView = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositBackCheckCardView == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositBackCheckText;
      TextView rcdDepositBackCheckText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositBackCheckText == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositBackPreview;
      ShapeableImageView rcdDepositBackPreview = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositBackPreview == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositBackPreviewCheckMark;
      ImageView rcdDepositBackPreviewCheckMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositBackPreviewCheckMark == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositCheckAmountET;
      FTDSTextInputEditText rcdDepositCheckAmountET = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositCheckAmountET == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositCheckAmountInputLayout;
      FTDSTextInputLayout rcdDepositCheckAmountInputLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositCheckAmountInputLayout == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositCheckDepositText;
      TextView rcdDepositCheckDepositText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositCheckDepositText == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositContinueLowerDrawer;
      FTDSLowerDrawer rcdDepositContinueLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositContinueLowerDrawer == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositFrontCheckCardView;
      FTDSCardView rcdDepositFrontCheckCardView = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositFrontCheckCardView == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositFrontCheckText;
      TextView rcdDepositFrontCheckText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositFrontCheckText == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositFrontPreview;
      ShapeableImageView rcdDepositFrontPreview = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositFrontPreview == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositFrontPreviewCheckMark;
      ImageView rcdDepositFrontPreviewCheckMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositFrontPreviewCheckMark == null) {
        break missingId;
      }

      // This container is cast to ConstraintLayout, while progressBarLoadingIndicator above is
      // cast to FTDSSpinner; bind succeeds only if both are present with those types.
      id = CheckDepositResources.id.rcdDepositLoadingIndicator;
      ConstraintLayout rcdDepositLoadingIndicator = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositLoadingIndicator == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositSignBackCheckText;
      TextView rcdDepositSignBackCheckText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositSignBackCheckText == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositSubTitleTV;
      TextView rcdDepositSubTitleTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositSubTitleTV == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositTakePhotos;
      TextView rcdDepositTakePhotos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositTakePhotos == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdDepositToAccount;
      TextView rcdDepositToAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rcdDepositToAccount == null) {
        break missingId;
      }

      id = CheckDepositResources.id.rcdWarning;
      FTDSAlertView rcdWarning = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (rcdWarning == null) {
        break missingId;
      }

      // rootView is cast only here, after all twenty-three children were found, so a missing child
      // is reported before a wrong root type would be.
      return new FragmentRcdDepositBinding((ConstraintLayout) rootView, depositScrollView,
          errorWarningView, ftdsTooltipIconImageView, progressBarLoadingIndicator, rcdAlert,
          rcdDepositBackCheckCardView, rcdDepositBackCheckText, rcdDepositBackPreview,
          rcdDepositBackPreviewCheckMark, rcdDepositCheckAmountET, rcdDepositCheckAmountInputLayout,
          rcdDepositCheckDepositText, rcdDepositContinueLowerDrawer, rcdDepositFrontCheckCardView,
          rcdDepositFrontCheckText, rcdDepositFrontPreview, rcdDepositFrontPreviewCheckMark,
          rcdDepositLoadingIndicator, rcdDepositSignBackCheckText, rcdDepositSubTitleTV,
          rcdDepositTakePhotos, rcdDepositToAccount, rcdWarning);
    }
    // Turns the numeric id into its resource name for the message, using the resources of the view
    // that was searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never get a null or partial binding; a missing view always surfaces as this
    // NullPointerException, and the views found before it are dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
