/*
 * Inflates or binds the primary email bottom sheet, whose root is a LinearLayout. bind looks up
 * the email edit text, the text input layout around it, the save button and an info text, failing
 * on the first that is absent. The caller then reads and writes the email through these fields,
 * and the object keeps no state beyond the references.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

import textinput.FTDSTextInputLayout;

public final class PrimaryEmailBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText enrollmentsPaperlessEditEmailAddressValue;

  @NonNull
  public final FTDSTextInputLayout enrollmentsPaperlessEmailAddress;

  @NonNull
  public final Button enrollmentsPaperlessSaveEmail;

  @NonNull
  public final TextView enrollmentsPaperlessStatementsEmailInfo;

  @NonNull
  public static PrimaryEmailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params. The caller is expected to hand
    // it to a sheet or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryEmailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToRoot set to false keeps control over attachment in this method. The
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ProfileResources.layout.primary_email_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryEmailBottomSheetBinding bind(@NonNull View rootView) {
    // The edit text is looked up by its own id rather than obtained from the enclosing input
    // layout. Both ids must therefore exist in the layout even though one view sits inside the
    // other.
    int id = ProfileResources.id.enrollments_paperless_edit_email_address_value;
    TextInputEditText enrollmentsPaperlessEditEmailAddressValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
    if (enrollmentsPaperlessEditEmailAddressValue == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    // This is cast to FTDSTextInputLayout, so the layout must declare that exact type or a
    // subclass. Otherwise ClassCastException is thrown instead of the missing-view message.
    id = ProfileResources.id.enrollments_paperless_email_address;
    FTDSTextInputLayout enrollmentsPaperlessEmailAddress = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
    if (enrollmentsPaperlessEmailAddress == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    id = ProfileResources.id.enrollments_paperless_save_email;
    // The save button is found after both input views. A layout missing several views therefore
    // reports the edit text first.
    Button enrollmentsPaperlessSaveEmail = (Button) ViewBindings.findChildViewById(rootView, id);
    if (enrollmentsPaperlessSaveEmail == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    id = ProfileResources.id.enrollments_paperless_statements_email_info;
    // The info text is the last required view. Reaching the constructor means all four were found
    // and none of the NonNull fields can be null.
    TextView enrollmentsPaperlessStatementsEmailInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (enrollmentsPaperlessStatementsEmailInfo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    // The root cast to LinearLayout runs only after every child check passes, so a wrong root type
    // surfaces as ClassCastException only in an otherwise complete layout.
    return new PrimaryEmailBottomSheetBinding((LinearLayout) rootView,
        enrollmentsPaperlessEditEmailAddressValue, enrollmentsPaperlessEmailAddress,
        enrollmentsPaperlessSaveEmail, enrollmentsPaperlessStatementsEmailInfo);
  }

  /**
   * Private, so instances come only from bind. This keeps the non-null guarantee on every public
   * field.
   */
  private PrimaryEmailBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText enrollmentsPaperlessEditEmailAddressValue,
      @NonNull FTDSTextInputLayout enrollmentsPaperlessEmailAddress,
      @NonNull Button enrollmentsPaperlessSaveEmail,
      @NonNull TextView enrollmentsPaperlessStatementsEmailInfo) {
    this.rootView = rootView;
    this.enrollmentsPaperlessEditEmailAddressValue = enrollmentsPaperlessEditEmailAddressValue;
    this.enrollmentsPaperlessEmailAddress = enrollmentsPaperlessEmailAddress;
    this.enrollmentsPaperlessSaveEmail = enrollmentsPaperlessSaveEmail;
    this.enrollmentsPaperlessStatementsEmailInfo = enrollmentsPaperlessStatementsEmailInfo;
  }

  /**
   * Returns the LinearLayout root that holds the whole sheet.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
