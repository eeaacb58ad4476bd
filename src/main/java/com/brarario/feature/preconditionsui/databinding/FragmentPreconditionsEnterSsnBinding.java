/*
 * Binds the fragment_preconditions_enter_ssn layout to a LinearLayout root and six typed child
 * views: three TextViews, an FTDSTextInputEditText, an FTDSTextInputLayout and an FTDSLowerDrawer.
 * inflate builds the tree and hands it to bind. bind finds each id, casts the view and builds the
 * instance through the private constructor; if any id is absent it throws instead of returning a
 * partial binding.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentPreconditionsEnterSsnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessAccountText;

  @NonNull
  public final FTDSTextInputEditText enterSsnInputText;

  @NonNull
  public final FTDSTextInputLayout enterSsnNumber;

  @NonNull
  public final TextView enterSsnTitle;

  /**
   * Bound from the separate id enter_ssn_title_1, not from enter_ssn_title.
   */
  @NonNull
  public final TextView enterSsnTitle1;

  /**
   * An FTDSLowerDrawer, looked up under the ssn_continue_button id.
   */
  @NonNull
  public final FTDSLowerDrawer ssnContinueButton;

  /**
   * Called only from bind once all six lookups succeeded, which is what the NonNull marks on the
   * fields rely on.
   */
  private FragmentPreconditionsEnterSsnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView businessAccountText,
      @NonNull FTDSTextInputEditText enterSsnInputText,
      @NonNull FTDSTextInputLayout enterSsnNumber, @NonNull TextView enterSsnTitle,
      @NonNull TextView enterSsnTitle1, @NonNull FTDSLowerDrawer ssnContinueButton) {
    this.rootView = rootView;
    this.businessAccountText = businessAccountText;
    this.enterSsnInputText = enterSsnInputText;
    this.enterSsnNumber = enterSsnNumber;
    this.enterSsnTitle = enterSsnTitle;
    this.enterSsnTitle1 = enterSsnTitle1;
    this.ssnContinueButton = ssnContinueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreconditionsEnterSsnBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent to build layout params from; the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreconditionsEnterSsnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only shapes layout params. The
    // explicit addView then runs before bind, so a failing bind leaves the root already inside
    // parent.
    View root = inflater.inflate(AppResources.layout.fragment_preconditions_enter_ssn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreconditionsEnterSsnBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order matters for the message. If business_account_text and enter_ssn_input_text are found
    // but enter_ssn_number is not, the break leaves id at enter_ssn_number and that name is
    // reported.
    missingId: {
      id = AppResources.id.business_account_text;
      TextView businessAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (businessAccountText == null) {
        break missingId;
      }

      id = AppResources.id.enter_ssn_input_text;
      FTDSTextInputEditText enterSsnInputText = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (enterSsnInputText == null) {
        break missingId;
      }

      id = AppResources.id.enter_ssn_number;
      FTDSTextInputLayout enterSsnNumber = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (enterSsnNumber == null) {
        break missingId;
      }

      id = AppResources.id.enter_ssn_title;
      TextView enterSsnTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterSsnTitle == null) {
        break missingId;
      }

      id = AppResources.id.enter_ssn_title_1;
      TextView enterSsnTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterSsnTitle1 == null) {
        break missingId;
      }

      id = AppResources.id.ssn_continue_button;
      FTDSLowerDrawer ssnContinueButton = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (ssnContinueButton == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root class.
      return new FragmentPreconditionsEnterSsnBinding((LinearLayout) rootView, businessAccountText,
          enterSsnInputText, enterSsnNumber, enterSsnTitle, enterSsnTitle1, ssnContinueButton);
    }
    // Runs only after a break, turning the int id into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
