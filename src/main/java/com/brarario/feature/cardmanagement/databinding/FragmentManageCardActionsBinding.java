/*
 * Wraps an inflated card-actions layout and exposes each of its id-bearing child views as a typed
 * final field. Callers get an instance either from inflate, which inflates the layout resource and
 * passes the result to bind, or from bind directly on a view tree they already hold. bind resolves
 * every id in a fixed order and calls the private constructor only after all of them are found.
 * Each field is therefore set exactly once, and a returned binding never holds a null view. A
 * layout lacking any one id produces a NullPointerException rather than a partly filled binding,
 * and getRoot returns the top-level ConstraintLayout that was bound.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import card.FTDSCardView;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * View binding for the card actions layout: lock/unlock, activate, change PIN, card tracker,
 * report lost/stolen, along with the alert view for restricted users.
 */
public final class FragmentManageCardActionsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; it is the only private field and is
   * reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child fields are named after their layout ids, with snake_case ids turned into camelCase: id
   * constraint_action_holder lands in constraintActionHolder, while camelCase ids such as
   * activateCard keep their spelling.
   */
  @NonNull
  public final ConstraintLayout activateCard;

  @NonNull
  public final ImageView activateCardChevronIv;

  @NonNull
  public final ImageView activateCardImageView;

  @NonNull
  public final FTDSCardView activateCardView;

  @NonNull
  public final ImageView cardArtImage;

  @NonNull
  public final ConstraintLayout cardLockUnLock;

  @NonNull
  public final TextView cardnumberTV;

  @NonNull
  public final TextView cardstatusTV;

  @NonNull
  public final TextView cardstatusheaderTV;

  /**
   * Bound from id cardview_card_tracker, so code that looks this view up by id must use that
   * resource name, not the field name.
   */
  @NonNull
  public final FTDSCardView cardviewCardTracker;

  @NonNull
  public final ConstraintLayout changePin;

  @NonNull
  public final ImageView changePinChevronIv;

  @NonNull
  public final ImageView changePinImageView;

  @NonNull
  public final FTDSCardView changePinNumberCardView;

  @NonNull
  public final ConstraintLayout constraintActionHolder;

  @NonNull
  public final ConstraintLayout constraintCardTracker;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet bind still
   * requires it, so deleting guideline_end or guideline_start from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageCardTracker;

  @NonNull
  public final ImageView imageCardTrackerChevron;

  @NonNull
  public final ImageView imageWarningInfo;

  @NonNull
  public final ImageView infoicon;

  /**
   * Bound from layout_restricted_user; like every field here it is mandatory, so a layout variant
   * without it fails in bind instead of leaving this null.
   */
  @NonNull
  public final ConstraintLayout layoutRestrictedUser;

  @NonNull
  public final ImageView lockCardChevronIV;

  @NonNull
  public final ImageView lockCardIV;

  @NonNull
  public final FTDSCardView lockCardView;

  @NonNull
  public final ConstraintLayout reportCardLostStolen;

  @NonNull
  public final FTDSCardView reportCardLostStolenCardView;

  @NonNull
  public final ImageView reportCardLostStolenChevronIv;

  @NonNull
  public final ImageView reportCardLostStolenImageView;

  @NonNull
  public final TextView restrictedText;

  @NonNull
  public final TextView textActivateCard;

  @NonNull
  public final TextView textActivateCardHelper;

  @NonNull
  public final TextView textCardStatusUnavailable;

  @NonNull
  public final TextView textCardTrackerHeader;

  @NonNull
  public final TextView textCardTrackerHeaderHelper;

  @NonNull
  public final TextView textChangePinHeader;

  @NonNull
  public final TextView textChangePinHelperMessage;

  @NonNull
  public final TextView textLockUnlockCard;

  @NonNull
  public final TextView textLockUnlockHelperMessage;

  @NonNull
  public final TextView textLostStolenDetails;

  @NonNull
  public final TextView textLostStolenHeader;

  @NonNull
  public final TextView textviewManageCard;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup. The
   * argument order must match the call in bind exactly; because many parameters share a type, such
   * as TextView or ImageView, a swapped pair would still compile but wire the wrong view to a
   * field.
   */
  private FragmentManageCardActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activateCard, @NonNull ImageView activateCardChevronIv,
      @NonNull ImageView activateCardImageView, @NonNull FTDSCardView activateCardView,
      @NonNull ImageView cardArtImage, @NonNull ConstraintLayout cardLockUnLock,
      @NonNull TextView cardnumberTV, @NonNull TextView cardstatusTV,
      @NonNull TextView cardstatusheaderTV, @NonNull FTDSCardView cardviewCardTracker,
      @NonNull ConstraintLayout changePin, @NonNull ImageView changePinChevronIv,
      @NonNull ImageView changePinImageView, @NonNull FTDSCardView changePinNumberCardView,
      @NonNull ConstraintLayout constraintActionHolder,
      @NonNull ConstraintLayout constraintCardTracker, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageCardTracker,
      @NonNull ImageView imageCardTrackerChevron, @NonNull ImageView imageWarningInfo,
      @NonNull ImageView infoicon, @NonNull ConstraintLayout layoutRestrictedUser,
      @NonNull ImageView lockCardChevronIV, @NonNull ImageView lockCardIV,
      @NonNull FTDSCardView lockCardView, @NonNull ConstraintLayout reportCardLostStolen,
      @NonNull FTDSCardView reportCardLostStolenCardView,
      @NonNull ImageView reportCardLostStolenChevronIv,
      @NonNull ImageView reportCardLostStolenImageView, @NonNull TextView restrictedText,
      @NonNull TextView textActivateCard, @NonNull TextView textActivateCardHelper,
      @NonNull TextView textCardStatusUnavailable, @NonNull TextView textCardTrackerHeader,
      @NonNull TextView textCardTrackerHeaderHelper, @NonNull TextView textChangePinHeader,
      @NonNull TextView textChangePinHelperMessage, @NonNull TextView textLockUnlockCard,
      @NonNull TextView textLockUnlockHelperMessage, @NonNull TextView textLostStolenDetails,
      @NonNull TextView textLostStolenHeader, @NonNull TextView textviewManageCard) {
    // Plain assignments with no checks; the NonNull markers are annotations only and do not reject
    // null at run time.
    this.rootView = rootView;
    this.activateCard = activateCard;
    this.activateCardChevronIv = activateCardChevronIv;
    this.activateCardImageView = activateCardImageView;
    this.activateCardView = activateCardView;
    this.cardArtImage = cardArtImage;
    this.cardLockUnLock = cardLockUnLock;
    this.cardnumberTV = cardnumberTV;
    this.cardstatusTV = cardstatusTV;
    this.cardstatusheaderTV = cardstatusheaderTV;
    this.cardviewCardTracker = cardviewCardTracker;
    this.changePin = changePin;
    this.changePinChevronIv = changePinChevronIv;
    this.changePinImageView = changePinImageView;
    this.changePinNumberCardView = changePinNumberCardView;
    this.constraintActionHolder = constraintActionHolder;
    this.constraintCardTracker = constraintCardTracker;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageCardTracker = imageCardTracker;
    this.imageCardTrackerChevron = imageCardTrackerChevron;
    this.imageWarningInfo = imageWarningInfo;
    this.infoicon = infoicon;
    this.layoutRestrictedUser = layoutRestrictedUser;
    this.lockCardChevronIV = lockCardChevronIV;
    this.lockCardIV = lockCardIV;
    this.lockCardView = lockCardView;
    this.reportCardLostStolen = reportCardLostStolen;
    this.reportCardLostStolenCardView = reportCardLostStolenCardView;
    this.reportCardLostStolenChevronIv = reportCardLostStolenChevronIv;
    this.reportCardLostStolenImageView = reportCardLostStolenImageView;
    this.restrictedText = restrictedText;
    this.textActivateCard = textActivateCard;
    this.textActivateCardHelper = textActivateCardHelper;
    this.textCardStatusUnavailable = textCardStatusUnavailable;
    this.textCardTrackerHeader = textCardTrackerHeader;
    this.textCardTrackerHeaderHelper = textCardTrackerHeaderHelper;
    this.textChangePinHeader = textChangePinHeader;
    this.textChangePinHelperMessage = textChangePinHelperMessage;
    this.textLockUnlockCard = textLockUnlockCard;
    this.textLockUnlockHelperMessage = textLockUnlockHelperMessage;
    this.textLostStolenDetails = textLostStolenDetails;
    this.textLostStolenHeader = textLostStolenHeader;
    this.textviewManageCard = textviewManageCard;
  }

  /**
   * The declared return type is ConstraintLayout, so callers get the root with its concrete type
   * and need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater cannot build layout params from the root's layout_
   * attributes; whichever container later adds the root supplies them.
   */
  @NonNull
  public static FragmentManageCardActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; when attachToParent is true, parent must be
   * non-null, because the root is added with parent.addView.
   */
  @NonNull
  public static FragmentManageCardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when the caller wants attachment, because with true
    // LayoutInflater.inflate returns the parent instead of the inflated root, and bind would then
    // search and cast the wrong view. Passing parent still lets the root's layout params be
    // generated from it.
    View root = inflater.inflate(AppResources.layout.fragment_manage_card_actions, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated layout. The view is
    // added before bind runs, so if bind throws, the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes straight to bind, so the layout's top-level element must be a
    // ConstraintLayout for the final cast in bind to succeed.
    return bind(root);
  }

  /**
   * Usable on a view tree the caller inflated some other way; rootView must be this layout's
   * top-level ConstraintLayout, because the constructor call at the end casts it.
   */
  @NonNull
  public static FragmentManageCardActionsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block gives every failed lookup a single exit. Each null check breaks out, which
    // skips the return, and id is left holding the resource id whose lookup failed. When all
    // lookups succeed, the return inside the block runs and the code after the block is never
    // reached.
    missingId: {
      // id is assigned before each lookup, not after, so that on a break it names the view that
      // was not found.
      id = AppResources.id.activateCard;
      // Each cast assumes the view under this id has the declared class; a view of another class
      // under the same id throws ClassCastException here rather than the missing-view exception.
      ConstraintLayout activateCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (activateCard == null) {
        break missingId;
      }

      id = AppResources.id.activateCardChevronIv;
      ImageView activateCardChevronIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activateCardChevronIv == null) {
        break missingId;
      }

      id = AppResources.id.activateCardImageView;
      ImageView activateCardImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activateCardImageView == null) {
        break missingId;
      }

      id = AppResources.id.activateCardView;
      FTDSCardView activateCardView = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (activateCardView == null) {
        break missingId;
      }

      id = AppResources.id.cardArtImage;
      ImageView cardArtImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardArtImage == null) {
        break missingId;
      }

      id = AppResources.id.cardLockUnLock;
      ConstraintLayout cardLockUnLock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLockUnLock == null) {
        break missingId;
      }

      id = AppResources.id.cardnumberTV;
      TextView cardnumberTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardnumberTV == null) {
        break missingId;
      }

      id = AppResources.id.cardstatusTV;
      TextView cardstatusTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardstatusTV == null) {
        break missingId;
      }

      id = AppResources.id.cardstatusheaderTV;
      TextView cardstatusheaderTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardstatusheaderTV == null) {
        break missingId;
      }

      // Lookups run in order of id name, so when several views are absent only the first in this
      // order is reported, and fixing it may reveal the next missing one on the following run.
      id = AppResources.id.cardview_card_tracker;
      FTDSCardView cardviewCardTracker = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardviewCardTracker == null) {
        break missingId;
      }

      id = AppResources.id.changePin;
      ConstraintLayout changePin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (changePin == null) {
        break missingId;
      }

      id = AppResources.id.changePinChevronIv;
      ImageView changePinChevronIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changePinChevronIv == null) {
        break missingId;
      }

      id = AppResources.id.changePinImageView;
      ImageView changePinImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changePinImageView == null) {
        break missingId;
      }

      id = AppResources.id.changePinNumberCardView;
      FTDSCardView changePinNumberCardView = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (changePinNumberCardView == null) {
        break missingId;
      }

      // findChildViewById calls findViewById on each child of rootView, so it searches the whole
      // subtree beneath the root, and a view's depth in the layout does not affect whether it is
      // found.
      id = AppResources.id.constraint_action_holder;
      ConstraintLayout constraintActionHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintActionHolder == null) {
        break missingId;
      }

      id = AppResources.id.constraint_card_tracker;
      ConstraintLayout constraintCardTracker = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintCardTracker == null) {
        break missingId;
      }

      // Worked case of the ordering: if both guideline_end and guideline_start are absent, the
      // exception names guideline_end, because it is looked up first and its break ends the block.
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

      id = AppResources.id.image_card_tracker;
      ImageView imageCardTracker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCardTracker == null) {
        break missingId;
      }

      id = AppResources.id.image_card_tracker_chevron;
      ImageView imageCardTrackerChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCardTrackerChevron == null) {
        break missingId;
      }

      id = AppResources.id.image_warning_info;
      ImageView imageWarningInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageWarningInfo == null) {
        break missingId;
      }

      id = AppResources.id.infoicon;
      ImageView infoicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoicon == null) {
        break missingId;
      }

      id = AppResources.id.layout_restricted_user;
      ConstraintLayout layoutRestrictedUser = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRestrictedUser == null) {
        break missingId;
      }

      id = AppResources.id.lockCardChevronIV;
      ImageView lockCardChevronIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lockCardChevronIV == null) {
        break missingId;
      }

      id = AppResources.id.lockCardIV;
      ImageView lockCardIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lockCardIV == null) {
        break missingId;
      }

      id = AppResources.id.lockCardView;
      FTDSCardView lockCardView = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (lockCardView == null) {
        break missingId;
      }

      id = AppResources.id.reportCardLostStolen;
      ConstraintLayout reportCardLostStolen = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportCardLostStolen == null) {
        break missingId;
      }

      id = AppResources.id.reportCardLostStolenCardView;
      FTDSCardView reportCardLostStolenCardView = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (reportCardLostStolenCardView == null) {
        break missingId;
      }

      id = AppResources.id.reportCardLostStolenChevronIv;
      ImageView reportCardLostStolenChevronIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportCardLostStolenChevronIv == null) {
        break missingId;
      }

      id = AppResources.id.reportCardLostStolenImageView;
      ImageView reportCardLostStolenImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportCardLostStolenImageView == null) {
        break missingId;
      }

      id = AppResources.id.restrictedText;
      TextView restrictedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restrictedText == null) {
        break missingId;
      }

      id = AppResources.id.text_activate_card;
      TextView textActivateCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActivateCard == null) {
        break missingId;
      }

      id = AppResources.id.text_activate_card_helper;
      TextView textActivateCardHelper = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActivateCardHelper == null) {
        break missingId;
      }

      id = AppResources.id.text_card_status_unavailable;
      TextView textCardStatusUnavailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCardStatusUnavailable == null) {
        break missingId;
      }

      id = AppResources.id.text_card_tracker_header;
      TextView textCardTrackerHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCardTrackerHeader == null) {
        break missingId;
      }

      id = AppResources.id.text_card_tracker_header_helper;
      TextView textCardTrackerHeaderHelper = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCardTrackerHeaderHelper == null) {
        break missingId;
      }

      id = AppResources.id.text_change_pin_header;
      TextView textChangePinHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textChangePinHeader == null) {
        break missingId;
      }

      id = AppResources.id.text_change_pin_helper_message;
      TextView textChangePinHelperMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textChangePinHelperMessage == null) {
        break missingId;
      }

      id = AppResources.id.text_lock_unlock_card;
      TextView textLockUnlockCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLockUnlockCard == null) {
        break missingId;
      }

      id = AppResources.id.text_lock_unlock_helper_message;
      TextView textLockUnlockHelperMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLockUnlockHelperMessage == null) {
        break missingId;
      }

      id = AppResources.id.text_lost_stolen_details;
      TextView textLostStolenDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLostStolenDetails == null) {
        break missingId;
      }

      id = AppResources.id.text_lost_stolen_header;
      TextView textLostStolenHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLostStolenHeader == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every field's view was found.
      id = AppResources.id.textview_manage_card;
      TextView textviewManageCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewManageCard == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all children resolve, so a wrong root type
      // shows up as ClassCastException only when every id is present. The arguments follow the
      // constructor's parameter order exactly.
      return new FragmentManageCardActionsBinding((ConstraintLayout) rootView, activateCard,
          activateCardChevronIv, activateCardImageView, activateCardView, cardArtImage,
          cardLockUnLock, cardnumberTV, cardstatusTV, cardstatusheaderTV, cardviewCardTracker,
          changePin, changePinChevronIv, changePinImageView, changePinNumberCardView,
          constraintActionHolder, constraintCardTracker, guidelineEnd, guidelineStart,
          imageCardTracker, imageCardTrackerChevron, imageWarningInfo, infoicon,
          layoutRestrictedUser, lockCardChevronIV, lockCardIV, lockCardView, reportCardLostStolen,
          reportCardLostStolenCardView, reportCardLostStolenChevronIv, reportCardLostStolenImageView,
          restrictedText, textActivateCard, textActivateCardHelper, textCardStatusUnavailable,
          textCardTrackerHeader, textCardTrackerHeaderHelper, textChangePinHeader,
          textChangePinHelperMessage, textLockUnlockCard, textLockUnlockHelperMessage,
          textLostStolenDetails, textLostStolenHeader, textviewManageCard);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/name
    // string, so the message names the layout id, ending for example in id/guideline_end, instead
    // of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind and both inflate
    // overloads; a caller that must tolerate a missing view has to catch this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
