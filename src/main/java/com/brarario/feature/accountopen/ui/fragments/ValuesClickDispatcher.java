/*
 * A click listener that chooses between two handlers, each taking the stored fragment, two stored
 * values and the clicked view. Selector 0 calls ProductDetailsFragment.onNoticesDisclosuresClick
 * with an AccountType and a String. Every other selector calls
 * GoalValuesFragment.onTwelveMonthsSelected with a LocalDate and an FTDSRadioButton.
 */
package com.brarario.feature.accountopen.ui.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brarario.feature.accountopen.models.account.AccountType;
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalValuesFragment;

import java.time.LocalDate;

import radiobutton.FTDSRadioButton;

public final class ValuesClickDispatcher implements View.OnClickListener {
  public final int selector;

  public final Fragment fragment;

  public final Object first;

  public final Object second;

  /**
   * Index comes last in the arguments but is stored as selector.
   */
  public ValuesClickDispatcher(Fragment fragment, Object first, Object second, int index) {
    this.selector = index;
    this.fragment = fragment;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(View view) {
    int i = this.selector;
    Object second = this.second;
    Object first = this.first;
    Fragment fragment = this.fragment;
    // Only 0 breaks out to the handler after the switch; any other value, such as 1, takes
    // default.
    switch (i) {
      default:
        GoalValuesFragment.onTwelveMonthsSelected((GoalValuesFragment)fragment, (LocalDate)first, (FTDSRadioButton)second, view);
        return;
      case 0:
        break;
    }
    ProductDetailsFragment.onNoticesDisclosuresClick((ProductDetailsFragment)fragment, (AccountType)first, (String)second, view);
  }
}
