/*
 * Holds fixed references to the views of the fragment_activate_card_expiration layout under a
 * ConstraintLayout root: one FTDSTextInputLayout with its FTDSTextInputEditText, an ImageView, a
 * Button, TextView items, a LinearLayout and an inner ConstraintLayout. Both inflate overloads
 * create the tree and delegate to bind, which resolves nine children in a fixed order and
 * constructs the object only if every one is found. A missing child aborts with a
 * NullPointerException naming that child's resource id.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentActivateCardExpirationBinding implements ViewBinding {
  /**
   * Private and handed out by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alertsContainer;

  @NonNull
  public final Button buttonActivateCard;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final TextView textEnterNumber;

  @NonNull
  public final FTDSTextInputEditText textInputEditTextCardExpiration;

  @NonNull
  public final FTDSTextInputLayout textInputLayoutCardExpiration;

  @NonNull
  public final TextView textviewHeader;

  /**
   * Reachable only from bind, which passes arguments it has already checked for null.
   */
  private FragmentActivateCardExpirationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertsContainer, @NonNull Button buttonActivateCard,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView cancelBtn,
      @NonNull ImageView imageInfo, @NonNull TextView textEnterNumber,
      @NonNull FTDSTextInputEditText textInputEditTextCardExpiration,
      @NonNull FTDSTextInputLayout textInputLayoutCardExpiration,
      @NonNull TextView textviewHeader) {
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.buttonActivateCard = buttonActivateCard;
    this.buttonLayout = buttonLayout;
    this.cancelBtn = cancelBtn;
    this.imageInfo = imageInfo;
    this.textEnterNumber = textEnterNumber;
    this.textInputEditTextCardExpiration = textInputEditTextCardExpiration;
    this.textInputLayoutCardExpiration = textInputLayoutCardExpiration;
    this.textviewHeader = textviewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateCardExpirationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateCardExpirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params here; attaching happens separately
    // below and only on request.
    View root = inflater.inflate(AppResources.layout.fragment_activate_card_expiration, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateCardExpirationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves the labeled block with id set to the view that was not found, skipping the
    // constructor and reaching the error path.
    missingId: {
      id = AppResources.id.alertsContainer;
      LinearLayout alertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      // The resource id is button_activate_card while the field is buttonActivateCard, so a
      // failure here reports the id's name, ending in id/button_activate_card, not the field name.
      id = AppResources.id.button_activate_card;
      Button buttonActivateCard = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonActivateCard == null) {
        break missingId;
      }

      id = AppResources.id.buttonLayout;
      ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = AppResources.id.cancelBtn;
      TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = AppResources.id.image_info;
      ImageView imageInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = AppResources.id.text_enter_number;
      TextView textEnterNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEnterNumber == null) {
        break missingId;
      }

      id = AppResources.id.textInputEditTextCardExpiration;
      FTDSTextInputEditText textInputEditTextCardExpiration = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextCardExpiration == null) {
        break missingId;
      }

      id = AppResources.id.textInputLayoutCardExpiration;
      FTDSTextInputLayout textInputLayoutCardExpiration = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCardExpiration == null) {
        break missingId;
      }

      id = AppResources.id.textview_header;
      TextView textviewHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewHeader == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentActivateCardExpirationBinding((ConstraintLayout) rootView, alertsContainer,
          buttonActivateCard, buttonLayout, cancelBtn, imageInfo, textEnterNumber,
          textInputEditTextCardExpiration, textInputLayoutCardExpiration, textviewHeader);
    }
    // Resolves the failing id to its full resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
