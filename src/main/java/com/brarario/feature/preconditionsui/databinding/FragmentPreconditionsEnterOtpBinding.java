/*
 * Wraps the fragment_preconditions_enter_otp layout as a LinearLayout root plus five typed child
 * views. Both inflate overloads build the tree and pass it to bind, and bind can also be called on
 * a tree the caller already has. bind looks up each id, casts the view to its field type and
 * passes all five views to the private constructor, so an instance exists only when every view was
 * found.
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

public final class FragmentPreconditionsEnterOtpBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to LinearLayout, so a root of any other class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dontSeeNumberCode;

  @NonNull
  public final TextView enterCodeDesc;

  @NonNull
  public final FTDSTextInputEditText enterCodeInputText;

  @NonNull
  public final FTDSTextInputLayout enterOtpCode;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  private FragmentPreconditionsEnterOtpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dontSeeNumberCode, @NonNull TextView enterCodeDesc,
      @NonNull FTDSTextInputEditText enterCodeInputText,
      @NonNull FTDSTextInputLayout enterOtpCode, @NonNull FTDSLowerDrawer lowerDrawer) {
    this.rootView = rootView;
    this.dontSeeNumberCode = dontSeeNumberCode;
    this.enterCodeDesc = enterCodeDesc;
    this.enterCodeInputText = enterCodeInputText;
    this.enterOtpCode = enterOtpCode;
    this.lowerDrawer = lowerDrawer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreconditionsEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root comes back detached and the caller must add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreconditionsEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so parent only supplies layout params and attaching is done by the
    // addView below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.fragment_preconditions_enter_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreconditionsEnterOtpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id keeps the last id tried, so the exception names the first missing view. With the first
    // three views found and enter_otp_code absent, the break leaves id at enter_otp_code.
    missingId: {
      id = AppResources.id.dont_see_number_code;
      // A view found under this id but of another class throws ClassCastException here, not the
      // NullPointerException below.
      TextView dontSeeNumberCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dontSeeNumberCode == null) {
        break missingId;
      }

      id = AppResources.id.enter_code_desc;
      TextView enterCodeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterCodeDesc == null) {
        break missingId;
      }

      id = AppResources.id.enter_code_input_text;
      FTDSTextInputEditText enterCodeInputText = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (enterCodeInputText == null) {
        break missingId;
      }

      id = AppResources.id.enter_otp_code;
      FTDSTextInputLayout enterOtpCode = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (enterOtpCode == null) {
        break missingId;
      }

      id = AppResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      return new FragmentPreconditionsEnterOtpBinding((LinearLayout) rootView, dontSeeNumberCode,
          enterCodeDesc, enterCodeInputText, enterOtpCode, lowerDrawer);
    }
    // getResourceName yields the package:type/entry form, so the message ends with something like
    // id/lower_drawer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
