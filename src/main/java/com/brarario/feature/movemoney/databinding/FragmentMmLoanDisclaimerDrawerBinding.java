/*
 * Binds the loan disclaimer drawer layout, a LinearLayout root holding one required TextView, to
 * typed fields. inflate builds the tree and passes it to bind, which finds the text view by id or
 * throws, naming the missing id.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.feature.movemoney.MoveMoneyResources;

public final class FragmentMmLoanDisclaimerDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDisclaimer;

  private FragmentMmLoanDisclaimerDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDisclaimer) {
    this.rootView = rootView;
    this.textViewDisclaimer = textViewDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMmLoanDisclaimerDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmLoanDisclaimerDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the LinearLayout root that bind
    // expects; when attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_loan_disclaimer_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMmLoanDisclaimerDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Only textViewDisclaimer can fail here, so the error message always names that id.
    missingId: {
      id = MoveMoneyResources.id.textViewDisclaimer;
      TextView textViewDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisclaimer == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout; any other type throws ClassCastException
      // here, after the lookup has succeeded.
      return new FragmentMmLoanDisclaimerDrawerBinding((LinearLayout) rootView,
          textViewDisclaimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
