/*
 * Binds the views of the balance transfer address form: a scroll view, an alert banner, a lower
 * drawer, a state dropdown, five text inputs, the layouts around some of them, and a loading
 * indicator. The inflate methods produce a root and pass it to bind. bind resolves all fourteen
 * child views by id in a fixed order and builds the binding only when none is missing; otherwise
 * it throws with the missing view's resource name. The instance then only holds these final
 * references, and callers use them to read and set the form's fields.
 */
package com.brarario.feature.balancetransfer.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.balancetransfer.BalanceTransferResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import dropdown.FTDSDropdown;

import androidx.viewbinding.ViewBinding;

import textfield.FTDSTextInputEditText;

import textinput.FTDSTextInputLayout;

public final class FragmentBtAddressBinding implements ViewBinding {
  /**
   * Top view of the address layout, cast to ConstraintLayout in bind.
   */
  private final ConstraintLayout rootView;

  public final FTDSLowerDrawer addressLowerDrawer;

  public final FTDSTextInputLayout btAddress1InputLayout;

  public final NestedScrollView btAddressNestedView;

  public final FTDSAlertView btAlertBanner;

  public final FTDSTextInputLayout btCardIssuerNameInputLayout;

  public final FTDSTextInputLayout btCityInputLayout;

  public final FTDSTextInputLayout btZipCodeInputLayout;

  public final FTDSDropdown dropdownState;

  public final FTDSTextInputEditText editTextAddress1;

  public final FTDSTextInputEditText editTextAddress2;

  public final FTDSTextInputEditText editTextCardIssuerName;

  public final FTDSTextInputEditText editTextCity;

  public final FTDSTextInputEditText editTextZipCode;

  public final FrameLayout layoutLoadingIndicator;

  /**
   * Receives the fourteen views in field order. Only bind calls it, after every lookup has
   * returned a view.
   */
  private FragmentBtAddressBinding(ConstraintLayout rootView,
      FTDSLowerDrawer addressLowerDrawer,
      FTDSTextInputLayout btAddress1InputLayout,
      NestedScrollView btAddressNestedView, FTDSAlertView btAlertBanner,
      FTDSTextInputLayout btCardIssuerNameInputLayout,
      FTDSTextInputLayout btCityInputLayout,
      FTDSTextInputLayout btZipCodeInputLayout, FTDSDropdown dropdownState,
      FTDSTextInputEditText editTextAddress1,
      FTDSTextInputEditText editTextAddress2,
      FTDSTextInputEditText editTextCardIssuerName,
      FTDSTextInputEditText editTextCity, FTDSTextInputEditText editTextZipCode,
      FrameLayout layoutLoadingIndicator) {
    this.rootView = rootView;
    this.addressLowerDrawer = addressLowerDrawer;
    this.btAddress1InputLayout = btAddress1InputLayout;
    this.btAddressNestedView = btAddressNestedView;
    this.btAlertBanner = btAlertBanner;
    this.btCardIssuerNameInputLayout = btCardIssuerNameInputLayout;
    this.btCityInputLayout = btCityInputLayout;
    this.btZipCodeInputLayout = btZipCodeInputLayout;
    this.dropdownState = dropdownState;
    this.editTextAddress1 = editTextAddress1;
    this.editTextAddress2 = editTextAddress2;
    this.editTextCardIssuerName = editTextCardIssuerName;
    this.editTextCity = editTextCity;
    this.editTextZipCode = editTextZipCode;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent with attachToParent false, so the root gets no parent layout
   * params.
   */
  public static FragmentBtAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBtAddressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. The parent, if any, only shapes
    // the layout params.
    View root = inflater.inflate(BalanceTransferResources.layout.fragment_bt_address, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup leaves the root inside the parent.
    return bind(root);
  }

  /**
   * The lookups run in declaration order and stop at the first miss. If dropdownState is missing,
   * the seven views before it are found, id holds dropdownState's id, and the six lookups after it
   * are skipped.
   */
  public static FragmentBtAddressBinding bind(View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = BalanceTransferResources.id.addressLowerDrawer;
      // Each found view is used as the declared type without a check. The layout must supply an
      // FTDSLowerDrawer under this id, or the assignment throws ClassCastException.
      FTDSLowerDrawer addressLowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (addressLowerDrawer == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.btAddress1InputLayout;
      FTDSTextInputLayout btAddress1InputLayout = ViewBindings.findChildViewById(rootView, id);
      if (btAddress1InputLayout == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.btAddressNestedView;
      NestedScrollView btAddressNestedView = ViewBindings.findChildViewById(rootView, id);
      if (btAddressNestedView == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.btAlertBanner;
      FTDSAlertView btAlertBanner = ViewBindings.findChildViewById(rootView, id);
      if (btAlertBanner == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.btCardIssuerNameInputLayout;
      FTDSTextInputLayout btCardIssuerNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (btCardIssuerNameInputLayout == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.btCityInputLayout;
      FTDSTextInputLayout btCityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (btCityInputLayout == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.btZipCodeInputLayout;
      // The edit texts and input layouts are bound as separate fields, and the binding keeps no
      // link between an edit text and its layout.
      FTDSTextInputLayout btZipCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (btZipCodeInputLayout == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.dropdownState;
      FTDSDropdown dropdownState = ViewBindings.findChildViewById(rootView, id);
      if (dropdownState == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.editTextAddress1;
      FTDSTextInputEditText editTextAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress1 == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.editTextAddress2;
      FTDSTextInputEditText editTextAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress2 == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.editTextCardIssuerName;
      FTDSTextInputEditText editTextCardIssuerName = ViewBindings.findChildViewById(rootView, id);
      if (editTextCardIssuerName == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.editTextCity;
      FTDSTextInputEditText editTextCity = ViewBindings.findChildViewById(rootView, id);
      if (editTextCity == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.editTextZipCode;
      FTDSTextInputEditText editTextZipCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextZipCode == null) {
        break missingId;
      }

      id = BalanceTransferResources.id.layoutLoadingIndicator;
      // Other bindings in this module use the same id constant with a RelativeLayout. The
      // FrameLayout type here follows this layout only.
      FrameLayout layoutLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      // All fourteen lookups succeeded by this point. A root of another type than ConstraintLayout
      // throws ClassCastException here.
      return new FragmentBtAddressBinding((ConstraintLayout) rootView, addressLowerDrawer,
          btAddress1InputLayout, btAddressNestedView, btAlertBanner, btCardIssuerNameInputLayout,
          btCityInputLayout, btZipCodeInputLayout, dropdownState, editTextAddress1, editTextAddress2,
          editTextCardIssuerName, editTextCity, editTextZipCode, layoutLoadingIndicator);
    }
    // Only a break lands here, and id still holds the value of the lookup that failed. The message
    // carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
