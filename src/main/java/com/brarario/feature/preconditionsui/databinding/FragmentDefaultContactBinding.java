/*
 * Binds the fragment_default_contact layout. inflate builds the view tree and bind collects four
 * required children: the email edit text, the email input layout, an explanation TextView and a
 * lower drawer. The private constructor receives them only after all are found, so a returned
 * binding never has a missing view. A missing id ends bind with a NullPointerException that names
 * it.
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

public final class FragmentDefaultContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTDSTextInputEditText emailEditText;

  @NonNull
  public final FTDSTextInputLayout emailInputLayout;

  @NonNull
  public final TextView invalidEmailExplanationText;

  /**
   * This field is filled from the id lower_drawer, not lowerDrawer as in the add-phone bindings,
   * so the layout must declare it under that name.
   */
  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  private FragmentDefaultContactBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSTextInputEditText emailEditText,
      @NonNull FTDSTextInputLayout emailInputLayout,
      @NonNull TextView invalidEmailExplanationText, @NonNull FTDSLowerDrawer lowerDrawer) {
    this.rootView = rootView;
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
  public static FragmentDefaultContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only gives layout parameters. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.fragment_default_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultContactBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and the first one that returns null jumps straight to
    // the throw with id still set. For example, if only invalidEmailExplanationText is absent,
    // bind has already found both email views, stops there, and the lower drawer is never looked
    // up.
    missingId: {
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

      // The lookup uses the snake_case id, so an error here names lower_drawer.
      id = AppResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      // A root other than LinearLayout makes this cast throw ClassCastException.
      return new FragmentDefaultContactBinding((LinearLayout) rootView, emailEditText,
          emailInputLayout, invalidEmailExplanationText, lowerDrawer);
    }
    // Builds the message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
