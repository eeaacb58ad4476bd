/*
 * Turns the fragment_legal_name layout, rooted in a NestedScrollView, into typed view references.
 * inflate builds the tree and passes its root to bind. bind resolves a LinearLayout, an
 * FTDSTextInputLayout, a TextInputEditText, an included info card and a subtitle. The info card is
 * not kept as a raw view: bind wraps it in its own InfoCardBinding, so callers reach its children
 * through that nested binding.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import viewbinding.ViewBinding;

import textinput.FTDSTextInputLayout;

public final class FragmentLegalNameBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout constraintLayout2;

  @NonNull
  public final FTDSTextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputValue;

  @NonNull
  public final InfoCardBinding legalNameInfo;

  @NonNull
  public final TextView subTitle;

  /**
   * Private so that bind is the only caller, after every argument has passed its null check.
   */
  private FragmentLegalNameBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout constraintLayout2, @NonNull FTDSTextInputLayout inputLayout,
      @NonNull TextInputEditText inputValue, @NonNull InfoCardBinding legalNameInfo,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.inputLayout = inputLayout;
    this.inputValue = inputValue;
    this.legalNameInfo = legalNameInfo;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters for the root. Attaching happens in
    // the addView call below, which needs a non-null parent.
    View root = inflater.inflate(ProfileResources.layout.fragment_legal_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalNameBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ProfileResources.id.constraintLayout2;
      LinearLayout constraintLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = ProfileResources.id.input_layout;
      FTDSTextInputLayout inputLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.input_value;
      TextInputEditText inputValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = ProfileResources.id.legal_name_info;
      // Looked up as a plain View, since only InfoCardBinding.bind needs its concrete type. A null
      // here still breaks out with id set to legal_name_info.
      View legalNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (legalNameInfo == null) {
        break missingId;
      }
      // Bound before subTitle is checked. If InfoCardBinding.bind throws, the exception propagates
      // out of this method and the subTitle lookup is never reached.
      InfoCardBinding binding_legalNameInfo = InfoCardBinding.bind(legalNameInfo);

      id = ProfileResources.id.subTitle;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails this cast with ClassCastException.
      return new FragmentLegalNameBinding((NestedScrollView) rootView, constraintLayout2,
          inputLayout, inputValue, binding_legalNameInfo, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
