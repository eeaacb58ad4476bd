/*
 * Maps the account-fund layout to typed references under a LinearLayout root: a description text,
 * three card views, a header text and a button. inflate reads R.layout.fragment_account_fund and
 * defers to bind. bind resolves the six children in declaration order and builds the binding only
 * after all are found, so a returned binding never holds a null field.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import card.FTDSCardView;

import com.brarario.feature.dashboard.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountBalanceDescriptionTextView;

  @NonNull
  public final FTDSCardView atmBranchLocate;

  @NonNull
  public final FTDSCardView bankTransfer;

  @NonNull
  public final FTDSCardView checkDeposit;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final Button nextBtn;

  private FragmentAccountFundBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountBalanceDescriptionTextView, @NonNull FTDSCardView atmBranchLocate,
      @NonNull FTDSCardView bankTransfer, @NonNull FTDSCardView checkDeposit,
      @NonNull TextView headerTitle, @NonNull Button nextBtn) {
    this.rootView = rootView;
    this.accountBalanceDescriptionTextView = accountBalanceDescriptionTextView;
    this.atmBranchLocate = atmBranchLocate;
    this.bankTransfer = bankTransfer;
    this.checkDeposit = checkDeposit;
    this.headerTitle = headerTitle;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout parameters for
    // that container. The later addView is the only attach step, so parent cannot be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountFundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accountBalanceDescriptionTextView;
      TextView accountBalanceDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.atmBranchLocate;
      FTDSCardView atmBranchLocate = ViewBindings.findChildViewById(rootView, id);
      if (atmBranchLocate == null) {
        break missingId;
      }

      id = R.id.bankTransfer;
      FTDSCardView bankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (bankTransfer == null) {
        break missingId;
      }

      id = R.id.checkDeposit;
      FTDSCardView checkDeposit = ViewBindings.findChildViewById(rootView, id);
      if (checkDeposit == null) {
        break missingId;
      }

      // The resource id here is header_title while the field is headerTitle. Renaming either side
      // must keep this lookup matched to the id in the layout.
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed to bind is not a
      // LinearLayout.
      return new FragmentAccountFundBinding((LinearLayout) rootView,
          accountBalanceDescriptionTextView, atmBranchLocate, bankTransfer, checkDeposit,
          headerTitle, nextBtn);
    }
    // getResourceName turns the failed id into its full resource name for the message. For
    // example, if five lookups succeed and nextBtn is missing, the message names nextBtn.
    // getResourceName throws Resources.NotFoundException if the id is not in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
