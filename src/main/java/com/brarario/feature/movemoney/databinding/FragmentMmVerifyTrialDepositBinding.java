/*
 * Binds the views of the fragment_mm_verify_trial_deposit layout to typed final fields, so callers
 * reach two deposit text inputs and their edit texts, a loading overlay and spinner, a scroll
 * view, a drawer, an error alert and a header without repeated lookups. Callers either call
 * inflate, which builds the view tree and passes it to bind, or call bind on a tree they already
 * hold. bind looks up the ten required children by ID in a fixed order and builds the instance
 * only when every one is found; otherwise it throws, naming the first missing ID. The fields are
 * final and are set once in the constructor.
 */
package com.brarario.feature.movemoney.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

import textfield.FTDSTextInputLayout;

/**
 * A view binding representing a FragmentMmVerifyTrialDeposit layout.
 */
public final class FragmentMmVerifyTrialDepositBinding implements ViewBinding {

  /**
   * The layout's top-level view, kept private and returned by getRoot; bind casts the view it
   * receives to ConstraintLayout, so a layout whose root has another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextTrialDeposit1;

  @NonNull
  public final TextInputEditText editTextTrialDeposit2;

  @NonNull
  public final RelativeLayout layoutLoadingIndicator;

  @NonNull
  public final FTDSSpinner loadingIndicatorSpinner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FTDSTextInputLayout trialDeposit1;

  @NonNull
  public final FTDSTextInputLayout trialDeposit2;

  @NonNull
  public final FTDSLowerDrawer verifyTrialDepositDrawer;

  @NonNull
  public final FTDSAlertView verifyTrialDepositErrorAlert;

  @NonNull
  public final TextView verifyTrialDepositHeader;

  /**
   * Private so that instances come only from bind, which has already rejected null views; the
   * constructor just stores the references.
   */
  private FragmentMmVerifyTrialDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextTrialDeposit1,
      @NonNull TextInputEditText editTextTrialDeposit2,
      @NonNull RelativeLayout layoutLoadingIndicator, @NonNull FTDSSpinner loadingIndicatorSpinner,
      @NonNull NestedScrollView scrollView, @NonNull FTDSTextInputLayout trialDeposit1,
      @NonNull FTDSTextInputLayout trialDeposit2,
      @NonNull FTDSLowerDrawer verifyTrialDepositDrawer,
      @NonNull FTDSAlertView verifyTrialDepositErrorAlert,
      @NonNull TextView verifyTrialDepositHeader) {
    this.rootView = rootView;
    this.editTextTrialDeposit1 = editTextTrialDeposit1;
    this.editTextTrialDeposit2 = editTextTrialDeposit2;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.loadingIndicatorSpinner = loadingIndicatorSpinner;
    this.scrollView = scrollView;
    this.trialDeposit1 = trialDeposit1;
    this.trialDeposit2 = trialDeposit2;
    this.verifyTrialDepositDrawer = verifyTrialDepositDrawer;
    this.verifyTrialDepositErrorAlert = verifyTrialDepositErrorAlert;
    this.verifyTrialDepositHeader = verifyTrialDepositHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMmVerifyTrialDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmVerifyTrialDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies matching layout parameters, and attaching is done
    // by hand below so bind always receives the layout root.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_verify_trial_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup breaks out of the labelled block with id still holding the ID that failed,
   * so the code after the block can report it; the order of lookups decides which missing view is
   * named first.
   */
  @NonNull
  public static FragmentMmVerifyTrialDepositBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last assigned value survives the break.
    int id;
    missingId: {
      id = MoveMoneyResources.id.editTextTrialDeposit1;
      // findChildViewById searches the views below rootView, and null means no such view exists
      // there; a view with this ID but another type fails at the cast instead.
      TextInputEditText editTextTrialDeposit1 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTrialDeposit1 == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.editTextTrialDeposit2;
      TextInputEditText editTextTrialDeposit2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTrialDeposit2 == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutLoadingIndicator;
      RelativeLayout layoutLoadingIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.loadingIndicatorSpinner;
      FTDSSpinner loadingIndicatorSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorSpinner == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.trialDeposit1;
      FTDSTextInputLayout trialDeposit1 = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (trialDeposit1 == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.trialDeposit2;
      FTDSTextInputLayout trialDeposit2 = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (trialDeposit2 == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.verifyTrialDepositDrawer;
      FTDSLowerDrawer verifyTrialDepositDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (verifyTrialDepositDrawer == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.verifyTrialDepositErrorAlert;
      FTDSAlertView verifyTrialDepositErrorAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (verifyTrialDepositErrorAlert == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.verifyTrialDepositHeader;
      TextView verifyTrialDepositHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyTrialDepositHeader == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new FragmentMmVerifyTrialDepositBinding((ConstraintLayout) rootView,
          editTextTrialDeposit1, editTextTrialDeposit2, layoutLoadingIndicator,
          loadingIndicatorSpinner, scrollView, trialDeposit1, trialDeposit2, verifyTrialDepositDrawer,
          verifyTrialDepositErrorAlert, verifyTrialDepositHeader);
    }
    // Example: if both edit texts are found but layoutLoadingIndicator is not, id still holds
    // MoveMoneyResources.id.layoutLoadingIndicator and its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
