/*
 * Binds the delivery-method layout to typed view references. Inflate builds the view tree from the
 * layout resource, then hands its root to bind. Bind walks the tree once, looking up each required
 * child by id in a fixed order and casting it to its widget type. Only when every lookup succeeds
 * does the private constructor store the references: the children in public final fields, the root
 * in a private field read through getRoot. If any child is absent, bind stops at the first gap and
 * throws a NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import radiobutton.FTDSRadioButton;

/**
 * The constructor is private, so instances come only from bind, which both inflate overloads end
 * in.
 */
public final class FragmentCardLostStolenDeliveryMethodBinding implements ViewBinding {
  /**
   * Kept with its concrete SwipeRefreshLayout type so getRoot can return it without a cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView addressHeader;

  @NonNull
  public final ConstraintLayout addressViewsHolder;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Fields run in alphabetical order of name, which is why One is followed by Three and then Two;
   * bind checks them in that same order.
   */
  @NonNull
  public final FTDSRadioButton deliveryOptionOne;

  @NonNull
  public final FTDSRadioButton deliveryOptionThree;

  @NonNull
  public final FTDSRadioButton deliveryOptionTwo;

  @NonNull
  public final LinearLayout deliveryOptionsLayout;

  @NonNull
  public final TextView expressdeliveryInfoMessage;

  @NonNull
  public final ImageView infoicon;

  @NonNull
  public final TextView mailingAddress;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView notCorrectAddressTv;

  @NonNull
  public final ConstraintLayout recentAddressChangeViewsHolder;

  @NonNull
  public final TextView replacementCardHeader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selectedQuestionInfoMessage;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Receives only views bind has already checked as non-null. Seven parameters are TextViews, so
   * arguments passed in the wrong order would still compile and store the wrong view in a field.
   */
  private FragmentCardLostStolenDeliveryMethodBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView addressHeader, @NonNull ConstraintLayout addressViewsHolder,
      @NonNull TextView backBtn, @NonNull LinearLayout buttonLayout,
      @NonNull FTDSRadioButton deliveryOptionOne, @NonNull FTDSRadioButton deliveryOptionThree,
      @NonNull FTDSRadioButton deliveryOptionTwo, @NonNull LinearLayout deliveryOptionsLayout,
      @NonNull TextView expressdeliveryInfoMessage, @NonNull ImageView infoicon,
      @NonNull TextView mailingAddress, @NonNull Button nextBtn, @NonNull TextView notCorrectAddressTv,
      @NonNull ConstraintLayout recentAddressChangeViewsHolder,
      @NonNull TextView replacementCardHeader, @NonNull ScrollView scrollView,
      @NonNull TextView selectedQuestionInfoMessage, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addressHeader = addressHeader;
    this.addressViewsHolder = addressViewsHolder;
    this.backBtn = backBtn;
    this.buttonLayout = buttonLayout;
    this.deliveryOptionOne = deliveryOptionOne;
    this.deliveryOptionThree = deliveryOptionThree;
    this.deliveryOptionTwo = deliveryOptionTwo;
    this.deliveryOptionsLayout = deliveryOptionsLayout;
    this.expressdeliveryInfoMessage = expressdeliveryInfoMessage;
    this.infoicon = infoicon;
    this.mailingAddress = mailingAddress;
    this.nextBtn = nextBtn;
    this.notCorrectAddressTv = notCorrectAddressTv;
    this.recentAddressChangeViewsHolder = recentAddressChangeViewsHolder;
    this.replacementCardHeader = replacementCardHeader;
    this.scrollView = scrollView;
    this.selectedQuestionInfoMessage = selectedQuestionInfoMessage;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached; the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentCardLostStolenDeliveryMethodBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params suited to that container,
   * while attach is always false and attaching is done by hand afterwards. This way bind always
   * receives the layout's own root; inflating with attach true would return the parent instead.
   */
  @NonNull
  public static FragmentCardLostStolenDeliveryMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_card_lost_stolen_delivery_method, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * RootView must be a SwipeRefreshLayout, or the cast before the constructor call throws
   * ClassCastException. Its subtree must hold every required id.
   */
  @NonNull
  public static FragmentCardLostStolenDeliveryMethodBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Id is reassigned before each lookup, so the error names the first absent view in field
    // order. For example, if address_header exists but address_views_holder does not, the block is
    // left at the second check and the message names address_views_holder.
    missingId: {
      id = AppResources.id.address_header;
      // findChildViewById searches the views under rootView, not rootView itself. A view with the
      // right id but a different class fails the cast with ClassCastException rather than reaching
      // the missing-view error.
      TextView addressHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressHeader == null) {
        break missingId;
      }

      id = AppResources.id.address_views_holder;
      ConstraintLayout addressViewsHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressViewsHolder == null) {
        break missingId;
      }

      id = AppResources.id.backBtn;
      TextView backBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = AppResources.id.buttonLayout;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = AppResources.id.deliveryOptionOne;
      // The three option buttons are each required on their own; bind does not look up any group
      // that holds them.
      FTDSRadioButton deliveryOptionOne = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionOne == null) {
        break missingId;
      }

      id = AppResources.id.deliveryOptionThree;
      FTDSRadioButton deliveryOptionThree = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionThree == null) {
        break missingId;
      }

      id = AppResources.id.deliveryOptionTwo;
      FTDSRadioButton deliveryOptionTwo = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionTwo == null) {
        break missingId;
      }

      id = AppResources.id.deliveryOptionsLayout;
      LinearLayout deliveryOptionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionsLayout == null) {
        break missingId;
      }

      id = AppResources.id.expressdeliveryInfoMessage;
      TextView expressdeliveryInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expressdeliveryInfoMessage == null) {
        break missingId;
      }

      id = AppResources.id.infoicon;
      ImageView infoicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoicon == null) {
        break missingId;
      }

      id = AppResources.id.mailingAddress;
      TextView mailingAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mailingAddress == null) {
        break missingId;
      }

      id = AppResources.id.nextBtn;
      Button nextBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = AppResources.id.notCorrectAddressTv;
      TextView notCorrectAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notCorrectAddressTv == null) {
        break missingId;
      }

      id = AppResources.id.recent_address_change_views_holder;
      ConstraintLayout recentAddressChangeViewsHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recentAddressChangeViewsHolder == null) {
        break missingId;
      }

      id = AppResources.id.replacement_card_header;
      TextView replacementCardHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replacementCardHeader == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.selectedQuestionInfoMessage;
      TextView selectedQuestionInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedQuestionInfoMessage == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself serves as this view.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentCardLostStolenDeliveryMethodBinding((SwipeRefreshLayout) rootView,
          addressHeader, addressViewsHolder, backBtn, buttonLayout, deliveryOptionOne,
          deliveryOptionThree, deliveryOptionTwo, deliveryOptionsLayout, expressdeliveryInfoMessage,
          infoicon, mailingAddress, nextBtn, notCorrectAddressTv, recentAddressChangeViewsHolder,
          replacementCardHeader, scrollView, selectedQuestionInfoMessage, swipeRefresh);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
