/*
 * Binds the fragment_preconditions_email_update layout. inflate builds the view tree from the
 * layout resource and bind collects six required children: two email edit texts with their two
 * input layouts, an explanation TextView and a lower drawer. bind returns a binding only when
 * every lookup succeeds and the root is a LinearLayout. Otherwise it throws a NullPointerException
 * that names the first missing id.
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

import androidx.viewbinding.ViewBinding;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentPreconditionsEmailUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The confirm pair and the primary email pair are separate views with separate ids. They share a
   * type, so swapping them in the layout would still bind without error.
   */
  @NonNull
  public final FTDSTextInputEditText confirmEmailEditText;

  @NonNull
  public final FTDSTextInputLayout confirmEmailInputLayout;

  @NonNull
  public final FTDSTextInputEditText emailEditText;

  @NonNull
  public final FTDSTextInputLayout emailInputLayout;

  @NonNull
  public final TextView invalidEmailExplanationText;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  private FragmentPreconditionsEmailUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSTextInputEditText confirmEmailEditText,
      @NonNull FTDSTextInputLayout confirmEmailInputLayout,
      @NonNull FTDSTextInputEditText emailEditText,
      @NonNull FTDSTextInputLayout emailInputLayout,
      @NonNull TextView invalidEmailExplanationText, @NonNull FTDSLowerDrawer lowerDrawer) {
    this.rootView = rootView;
    this.confirmEmailEditText = confirmEmailEditText;
    this.confirmEmailInputLayout = confirmEmailInputLayout;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.invalidEmailExplanationText = invalidEmailExplanationText;
    this.lowerDrawer = lowerDrawer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreconditionsEmailUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreconditionsEmailUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only shapes layout parameters. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.fragment_preconditions_email_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreconditionsEmailUpdateBinding bind(@NonNull View rootView) {
    int id;
    // The confirm fields are looked up before the primary email fields. For example, if
    // confirmEmailInputLayout and emailEditText are both absent, the error names
    // confirmEmailInputLayout, and the remaining four lookups are skipped.
    missingId: {
      id = AppResources.id.confirmEmailEditText;
      FTDSTextInputEditText confirmEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailEditText == null) {
        break missingId;
      }

      id = AppResources.id.confirmEmailInputLayout;
      FTDSTextInputLayout confirmEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailInputLayout == null) {
        break missingId;
      }

      id = AppResources.id.emailEditText;
      FTDSTextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = AppResources.id.emailInputLayout;
      FTDSTextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = AppResources.id.invalidEmailExplanationText;
      TextView invalidEmailExplanationText = ViewBindings.findChildViewById(rootView, id);
      if (invalidEmailExplanationText == null) {
        break missingId;
      }

      // The drawer is looked up under lower_drawer, so the layout must declare that snake_case id.
      id = AppResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      // This runs only after all six lookups succeed. It throws ClassCastException if the root is
      // not a LinearLayout.
      return new FragmentPreconditionsEmailUpdateBinding((LinearLayout) rootView,
          confirmEmailEditText, confirmEmailInputLayout, emailEditText, emailInputLayout,
          invalidEmailExplanationText, lowerDrawer);
    }
    // The message names the id that failed, taken from its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
