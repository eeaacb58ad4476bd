/*
 * Binds the review layout, a ConstraintLayout holding fifteen required views: eight TextViews, two
 * LinearLayouts, a NestedScrollView and four custom widgets. Callers get an instance from inflate,
 * which creates the tree, or from bind, which takes an existing tree. bind resolves every view up
 * front, so a caller holding a binding can use any field without a null check; a layout lacking
 * any one id yields no binding at all.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;
import com.brarario.feature.zelle.components.ContactCircle;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountZelleLimit;

  @NonNull
  public final ContactCircle contactCircle;

  @NonNull
  public final TextView enrolledAs;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView moneyAmount;

  @NonNull
  public final TextView moneyAmountDesc;

  @NonNull
  public final TextView recipientName;

  @NonNull
  public final TextView recipientToken;

  @NonNull
  public final TextView reviewAccount;

  @NonNull
  public final LinearLayout reviewInfo;

  @NonNull
  public final FTDSTextInputEditText reviewMemo;

  @NonNull
  public final FTDSTextInputLayout reviewMenu;

  @NonNull
  public final NestedScrollView reviewScroll;

  @NonNull
  public final LinearLayout sendFromAccount;

  @NonNull
  public final FTDSLowerDrawer sendLowerDrawer;

  /**
   * Private so bind is the only way in; bind calls it only after all fifteen lookups succeed,
   * which is what makes the NonNull field annotations hold.
   */
  private FragmentReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountZelleLimit, @NonNull ContactCircle contactCircle,
      @NonNull TextView enrolledAs, @NonNull TextView errorMessage, @NonNull TextView moneyAmount,
      @NonNull TextView moneyAmountDesc, @NonNull TextView recipientName,
      @NonNull TextView recipientToken, @NonNull TextView reviewAccount,
      @NonNull LinearLayout reviewInfo, @NonNull FTDSTextInputEditText reviewMemo,
      @NonNull FTDSTextInputLayout reviewMenu, @NonNull NestedScrollView reviewScroll,
      @NonNull LinearLayout sendFromAccount, @NonNull FTDSLowerDrawer sendLowerDrawer) {
    this.rootView = rootView;
    this.accountZelleLimit = accountZelleLimit;
    this.contactCircle = contactCircle;
    this.enrolledAs = enrolledAs;
    this.errorMessage = errorMessage;
    this.moneyAmount = moneyAmount;
    this.moneyAmountDesc = moneyAmountDesc;
    this.recipientName = recipientName;
    this.recipientToken = recipientToken;
    this.reviewAccount = reviewAccount;
    this.reviewInfo = reviewInfo;
    this.reviewMemo = reviewMemo;
    this.reviewMenu = reviewMenu;
    this.reviewScroll = reviewScroll;
    this.sendFromAccount = sendFromAccount;
    this.sendLowerDrawer = sendLowerDrawer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent-derived layout
    // parameters and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below so that bind receives the layout root;
    // inflating with attach true would return the parent instead.
    View root = inflater.inflate(ZelleResources.layout.fragment_review, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each step stores the id before looking it up, so when a break leaves the block, id names
    // exactly the view that failed. Lookups run in field order: if both enrolledAs and
    // errorMessage are absent, only enrolledAs is reported, and errorMessage surfaces only once
    // enrolledAs is present.
    missingId: {
      id = ZelleResources.id.accountZelleLimit;
      // findChildViewById searches only below rootView, so an id carried by the root itself would
      // not be found here. A view that exists under the id but has another class fails at the cast
      // with ClassCastException, not with the missing-view message.
      TextView accountZelleLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountZelleLimit == null) {
        break missingId;
      }

      id = ZelleResources.id.contactCircle;
      ContactCircle contactCircle = (ContactCircle) ViewBindings.findChildViewById(rootView, id);
      if (contactCircle == null) {
        break missingId;
      }

      id = ZelleResources.id.enrolledAs;
      TextView enrolledAs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enrolledAs == null) {
        break missingId;
      }

      id = ZelleResources.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = ZelleResources.id.moneyAmount;
      TextView moneyAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyAmount == null) {
        break missingId;
      }

      id = ZelleResources.id.moneyAmountDesc;
      TextView moneyAmountDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyAmountDesc == null) {
        break missingId;
      }

      id = ZelleResources.id.recipientName;
      TextView recipientName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = ZelleResources.id.recipientToken;
      TextView recipientToken = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientToken == null) {
        break missingId;
      }

      id = ZelleResources.id.reviewAccount;
      TextView reviewAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewAccount == null) {
        break missingId;
      }

      id = ZelleResources.id.reviewInfo;
      LinearLayout reviewInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewInfo == null) {
        break missingId;
      }

      id = ZelleResources.id.reviewMemo;
      // Custom widget types are cast the same way as platform ones; the layout must declare these
      // exact classes or subclasses of them.
      FTDSTextInputEditText reviewMemo = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (reviewMemo == null) {
        break missingId;
      }

      id = ZelleResources.id.reviewMenu;
      FTDSTextInputLayout reviewMenu = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewMenu == null) {
        break missingId;
      }

      id = ZelleResources.id.reviewScroll;
      NestedScrollView reviewScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (reviewScroll == null) {
        break missingId;
      }

      id = ZelleResources.id.sendFromAccount;
      LinearLayout sendFromAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendFromAccount == null) {
        break missingId;
      }

      id = ZelleResources.id.sendLowerDrawer;
      FTDSLowerDrawer sendLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (sendLowerDrawer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root cast requires the
      // layout's top view to be a ConstraintLayout.
      return new FragmentReviewBinding((ConstraintLayout) rootView, accountZelleLimit,
          contactCircle, enrolledAs, errorMessage, moneyAmount, moneyAmountDesc, recipientName,
          recipientToken, reviewAccount, reviewInfo, reviewMemo, reviewMenu, reviewScroll,
          sendFromAccount, sendLowerDrawer);
    }
    // getResourceName gives the full name in package:type/entry form, so the message reads like
    // Missing required view with ID: package:id/reviewMemo, pointing at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that want to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
