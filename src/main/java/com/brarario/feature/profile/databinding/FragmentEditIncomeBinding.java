/*
 * Binds the income-editing screen: bind finds the subtitle, an included info card, the income
 * input layout with its text field, and the lower drawer under a LinearLayout root. The included
 * card is found as a plain view and passed to InfoCardBinding.bind. This binding therefore holds a
 * nested binding rather than the card's root view, and callers reach the card's own children
 * through incomeInfoCard. inflate builds the tree and ends in bind.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import drawer.FTDSLowerDrawer;

import textinput.FTDSTextInputLayout;

public final class FragmentEditIncomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editIncomeSubtitle;

  /**
   * A nested binding, not a view; its root is the view found under income_info_card.
   */
  @NonNull
  public final InfoCardBinding incomeInfoCard;

  @NonNull
  public final FTDSTextInputLayout incomeText;

  @NonNull
  public final TextInputEditText incomeValue;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  private FragmentEditIncomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editIncomeSubtitle, @NonNull InfoCardBinding incomeInfoCard,
      @NonNull FTDSTextInputLayout incomeText, @NonNull TextInputEditText incomeValue,
      @NonNull FTDSLowerDrawer lowerDrawer) {
    this.rootView = rootView;
    this.editIncomeSubtitle = editIncomeSubtitle;
    this.incomeInfoCard = incomeInfoCard;
    this.incomeText = incomeText;
    this.incomeValue = incomeValue;
    this.lowerDrawer = lowerDrawer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value for bind; parent, if given, only supplies
    // layout params until the addView below.
    View root = inflater.inflate(ProfileResources.layout.fragment_edit_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditIncomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ProfileResources.id.edit_income_subtitle;
      TextView editIncomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (editIncomeSubtitle == null) {
        break missingId;
      }

      id = ProfileResources.id.income_info_card;
      // Typed as View since only its presence is checked here; the card's own children are
      // resolved by InfoCardBinding.bind next.
      View incomeInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (incomeInfoCard == null) {
        break missingId;
      }
      // Runs only after the null check, so InfoCardBinding.bind always receives the found card
      // view.
      InfoCardBinding binding_incomeInfoCard = InfoCardBinding.bind(incomeInfoCard);

      id = ProfileResources.id.income_text;
      FTDSTextInputLayout incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = ProfileResources.id.income_value;
      TextInputEditText incomeValue = ViewBindings.findChildViewById(rootView, id);
      if (incomeValue == null) {
        break missingId;
      }

      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentEditIncomeBinding((LinearLayout) rootView, editIncomeSubtitle,
          binding_incomeInfoCard, incomeText, incomeValue, lowerDrawer);
    }
    // Reached only through a break; for example, a missing income_value leaves id at that value
    // after the three earlier lookups passed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
