/*
 * Gives typed access to the views of the fragment_mm_payee_search layout through the same
 * inflate-then-bind path. Both inflate methods end in bind, which looks up each required child by
 * id and passes the results to the private constructor. One child, customPayeeCard, is not stored
 * as a view but wrapped in its own ItemViewMmPayeeCardBinding, so its inner views are reached
 * through that nested object. A missing required child makes bind throw rather than return.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

import textfield.FTDSTextInputLayout;

public final class FragmentMmPayeeSearchBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the incoming root to it; a root of another type fails
   * that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearPayeeSearchText;

  /**
   * Holds a nested binding rather than a View. The card's inner views are read through this
   * object's own fields.
   */
  @NonNull
  public final ItemViewMmPayeeCardBinding customPayeeCard;

  @NonNull
  public final TextView customPayeeHeader;

  @NonNull
  public final LinearLayout customPayeeLayout;

  @NonNull
  public final LinearLayout payeeResultsLayout;

  @NonNull
  public final FTDSSpinner payeeSearchLoadingSpinner;

  @NonNull
  public final RecyclerView payeeSearchRecycler;

  @NonNull
  public final FTDSTextInputLayout searchPayees;

  @NonNull
  public final TextView suggestedMatchesHeader;

  private FragmentMmPayeeSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearPayeeSearchText,
      @NonNull ItemViewMmPayeeCardBinding customPayeeCard, @NonNull TextView customPayeeHeader,
      @NonNull LinearLayout customPayeeLayout, @NonNull LinearLayout payeeResultsLayout,
      @NonNull FTDSSpinner payeeSearchLoadingSpinner, @NonNull RecyclerView payeeSearchRecycler,
      @NonNull FTDSTextInputLayout searchPayees, @NonNull TextView suggestedMatchesHeader) {
    this.rootView = rootView;
    this.clearPayeeSearchText = clearPayeeSearchText;
    this.customPayeeCard = customPayeeCard;
    this.customPayeeHeader = customPayeeHeader;
    this.customPayeeLayout = customPayeeLayout;
    this.payeeResultsLayout = payeeResultsLayout;
    this.payeeSearchLoadingSpinner = payeeSearchLoadingSpinner;
    this.payeeSearchRecycler = payeeSearchRecycler;
    this.searchPayees = searchPayees;
    this.suggestedMatchesHeader = suggestedMatchesHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMmPayeeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is dereferenced only when attachToParent is true, so null is allowed otherwise.
   * Attaching happens before bind, so a failed bind leaves the root already added to parent.
   */
  @NonNull
  public static FragmentMmPayeeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_payee_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMmPayeeSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first missing one, id holds its id.
    int id;
    missingId: {
      id = MoveMoneyResources.id.clearPayeeSearchText;
      AppCompatImageView clearPayeeSearchText = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearPayeeSearchText == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.customPayeeCard;
      // Kept as a plain View with no cast, because it is only handed to the nested binding's bind.
      // The null check still comes first, so a missing card takes the shared missing-id path.
      View customPayeeCard = ViewBindings.findChildViewById(rootView, id);
      if (customPayeeCard == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws escapes directly,
      // without the message built below and before the later lookups run.
      ItemViewMmPayeeCardBinding binding_customPayeeCard = ItemViewMmPayeeCardBinding.bind(customPayeeCard);

      id = MoveMoneyResources.id.customPayeeHeader;
      TextView customPayeeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customPayeeHeader == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.customPayeeLayout;
      LinearLayout customPayeeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (customPayeeLayout == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payeeResultsLayout;
      LinearLayout payeeResultsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payeeResultsLayout == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payeeSearchLoadingSpinner;
      FTDSSpinner payeeSearchLoadingSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (payeeSearchLoadingSpinner == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.payeeSearchRecycler;
      RecyclerView payeeSearchRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (payeeSearchRecycler == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.searchPayees;
      FTDSTextInputLayout searchPayees = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchPayees == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.suggestedMatchesHeader;
      TextView suggestedMatchesHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suggestedMatchesHeader == null) {
        break missingId;
      }

      // binding_customPayeeCard is passed here rather than the raw card view, matching the field's
      // binding type.
      return new FragmentMmPayeeSearchBinding((LinearLayout) rootView, clearPayeeSearchText,
          binding_customPayeeCard, customPayeeHeader, customPayeeLayout, payeeResultsLayout,
          payeeSearchLoadingSpinner, payeeSearchRecycler, searchPayees, suggestedMatchesHeader);
    }
    // Reached only via a break. id is the one whose lookup returned null, and getResourceName
    // turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
