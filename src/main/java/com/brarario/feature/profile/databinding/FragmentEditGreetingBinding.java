/*
 * Binds the greeting-editing screen: inflate builds the layout under a LinearLayout root, and bind
 * collects its subtitle text, the name input layout with its edit field, and the lower drawer into
 * one object. Each lookup must succeed before the next runs, so a returned binding always has all
 * four views. A layout missing any of them fails at bind time rather than later, when a field is
 * used.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import drawer.FTDSLowerDrawer;

import textinput.FTDSTextInputLayout;

public final class FragmentEditGreetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editGreetingSubtitle;

  @NonNull
  public final FTDSTextInputLayout greetingName;

  @NonNull
  public final TextInputEditText greetingNameValue;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  /**
   * Private; reachable only from bind, once all four views have been found.
   */
  private FragmentEditGreetingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editGreetingSubtitle, @NonNull FTDSTextInputLayout greetingName,
      @NonNull TextInputEditText greetingNameValue, @NonNull FTDSLowerDrawer lowerDrawer) {
    this.rootView = rootView;
    this.editGreetingSubtitle = editGreetingSubtitle;
    this.greetingName = greetingName;
    this.greetingNameValue = greetingNameValue;
    this.lowerDrawer = lowerDrawer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the layout's root so bind can cast it, while parent still
    // provides layout params.
    View root = inflater.inflate(ProfileResources.layout.fragment_edit_greeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGreetingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // For instance, if greeting_name_value is absent, the first two lookups pass, the third
      // breaks out with id still set to greeting_name_value, and the message reports that name.
      id = ProfileResources.id.edit_greeting_subtitle;
      TextView editGreetingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (editGreetingSubtitle == null) {
        break missingId;
      }

      id = ProfileResources.id.greeting_name;
      FTDSTextInputLayout greetingName = ViewBindings.findChildViewById(rootView, id);
      if (greetingName == null) {
        break missingId;
      }

      id = ProfileResources.id.greeting_name_value;
      TextInputEditText greetingNameValue = ViewBindings.findChildViewById(rootView, id);
      if (greetingNameValue == null) {
        break missingId;
      }

      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      // Casting requires the layout's top element to be a LinearLayout; another root type would
      // throw ClassCastException here.
      return new FragmentEditGreetingBinding((LinearLayout) rootView, editGreetingSubtitle,
          greetingName, greetingNameValue, lowerDrawer);
    }
    // getResourceName gives a package:type/entry string, so the message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
