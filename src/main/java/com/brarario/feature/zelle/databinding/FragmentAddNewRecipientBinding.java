/*
 * Binds a layout whose LinearLayout root also serves as the addNewRecipient field, alongside a
 * button, a spinner, a checkbox and two text-input pairs. inflate creates the tree and passes it
 * to bind. bind takes the root as addNewRecipient without any lookup, then resolves six children
 * by id in turn. Only when all six are present does it call the private constructor; the first
 * absent one ends bind with a NullPointerException naming its resource.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentAddNewRecipientBinding implements ViewBinding {
  /**
   * Refers to the same object as rootView, because bind assigns the root itself here rather than
   * finding a child.
   */
  @NonNull
  public final LinearLayout addNewRecipient;

  @NonNull
  public final Button addRecipientButton;

  @NonNull
  public final FTDSSpinner progressBarLoadingIndicator;

  @NonNull
  public final CheckBox recipientIsBusiness;

  @NonNull
  public final FTDSTextInputEditText recipientName;

  @NonNull
  public final FTDSTextInputLayout recipientNameLayout;

  @NonNull
  public final FTDSTextInputEditText recipientNumberEmail;

  @NonNull
  public final FTDSTextInputLayout recipientNumberEmailLayout;

  @NonNull
  private final LinearLayout rootView;

  private FragmentAddNewRecipientBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addNewRecipient, @NonNull Button addRecipientButton,
      @NonNull FTDSSpinner progressBarLoadingIndicator, @NonNull CheckBox recipientIsBusiness,
      @NonNull FTDSTextInputEditText recipientName,
      @NonNull FTDSTextInputLayout recipientNameLayout,
      @NonNull FTDSTextInputEditText recipientNumberEmail,
      @NonNull FTDSTextInputLayout recipientNumberEmailLayout) {
    this.rootView = rootView;
    this.addNewRecipient = addNewRecipient;
    this.addRecipientButton = addRecipientButton;
    this.progressBarLoadingIndicator = progressBarLoadingIndicator;
    this.recipientIsBusiness = recipientIsBusiness;
    this.recipientName = recipientName;
    this.recipientNameLayout = recipientNameLayout;
    this.recipientNumberEmail = recipientNumberEmail;
    this.recipientNumberEmailLayout = recipientNumberEmailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, since inflation does not attach. Attaching is done
    // separately below, so the returned view is always this layout's root.
    View root = inflater.inflate(ZelleResources.layout.fragment_add_new_recipient, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewRecipientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as it is, with no id check, so this step can only fail with
      // ClassCastException and never breaks. If the root were not a LinearLayout, bind would throw
      // before any child is looked up.
      LinearLayout addNewRecipient = (LinearLayout) rootView;

      id = ZelleResources.id.addRecipientButton;
      Button addRecipientButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addRecipientButton == null) {
        break missingId;
      }

      id = ZelleResources.id.progressBarLoadingIndicator;
      FTDSSpinner progressBarLoadingIndicator = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingIndicator == null) {
        break missingId;
      }

      id = ZelleResources.id.recipientIsBusiness;
      CheckBox recipientIsBusiness = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (recipientIsBusiness == null) {
        break missingId;
      }

      // Looked up by the constant recipient_name rather than by the field's own name; the same
      // split applies to recipient_number_email below.
      id = ZelleResources.id.recipient_name;
      FTDSTextInputEditText recipientName = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = ZelleResources.id.recipientNameLayout;
      FTDSTextInputLayout recipientNameLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (recipientNameLayout == null) {
        break missingId;
      }

      id = ZelleResources.id.recipient_number_email;
      FTDSTextInputEditText recipientNumberEmail = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (recipientNumberEmail == null) {
        break missingId;
      }

      id = ZelleResources.id.recipientNumberEmailLayout;
      FTDSTextInputLayout recipientNumberEmailLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (recipientNumberEmailLayout == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as addNewRecipient.
      return new FragmentAddNewRecipientBinding((LinearLayout) rootView, addNewRecipient,
          addRecipientButton, progressBarLoadingIndicator, recipientIsBusiness, recipientName,
          recipientNameLayout, recipientNumberEmail, recipientNumberEmailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
