/*
 * A click listener whose selector picks one of four handlers, each receiving the stored fragment,
 * a data object and the clicked view. Selector 0 calls ProductDetailsFragment.onApplyClick with
 * data as an AccountType, 1 and 2 go to card-tracker and map handlers, and any other value uses
 * default.
 */
package com.brarario.feature.accountopen.ui.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brarario.feature.accountopen.models.account.AccountType;
import com.brarario.feature.cardmanagement.databinding.FragmentCardTrackerBinding;
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.CardTrackerFragment;
import com.brarario.feature.locationservices.MapsFragment;
import com.brarario.feature.zelle.fragments.BaseFragment;

import maps.MapsClickData;

import sheet.FTDSBottomSheetDialogFragment;

public final class FragmentClickDispatcher implements View.OnClickListener {
  public final int selector;

  public final Fragment fragment;

  public final Object data;

  /**
   * The argument order differs from the field order: index arrives last but becomes selector.
   */
  public FragmentClickDispatcher(Fragment fragment, Object data, int index) {
    this.selector = index;
    this.fragment = fragment;
    this.data = data;
  }

  @Override
  public final void onClick(View view) {
    int i = this.selector;
    Object data = this.data;
    Fragment fragment = this.fragment;
    switch (i) {
      default:
        // Here fragment must be an FTDSBottomSheetDialogFragment and data a zelle BaseFragment, or
        // the casts throw.
        BaseFragment.navigateToSelectRecipients((FTDSBottomSheetDialogFragment)fragment, (BaseFragment)data, view);
        return;
      case 2:
        MapsFragment.onSearchAreaClicked((MapsFragment)fragment, (MapsClickData)data, view);
        return;
      case 1:
        CardTrackerFragment.handleTrackingHistoryToggleClick((CardTrackerFragment)fragment, (FragmentCardTrackerBinding)data, view);
        return;
      case 0:
        break;
    }
    ProductDetailsFragment.onApplyClick((AccountType)data, (ProductDetailsFragment)fragment, view);
  }
}
