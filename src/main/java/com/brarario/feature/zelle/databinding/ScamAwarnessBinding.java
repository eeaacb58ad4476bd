/*
 * Binds a layout rooted in a ScrollView to nine typed children: a LinearLayout, four TextViews, a
 * CheckBox, a Button and two image views. Both inflate overloads funnel into bind, which resolves
 * the children by id in a fixed order. bind throws a NullPointerException naming the first absent
 * id. Only a fully resolved tree reaches the private constructor, so no field of a built instance
 * is null.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ScamAwarnessBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot returns it without a cast; bind supplies it by casting the view
   * it receives.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout errorMessageLayout;

  @NonNull
  public final TextView scamAwarenessBody;

  @NonNull
  public final CheckBox scamAwarenessCheckbox;

  @NonNull
  public final Button scamAwarenessConfirmationButton;

  @NonNull
  public final TextView scamAwarenessHeading1;

  @NonNull
  public final TextView scamAwarenessHeading2;

  @NonNull
  public final AppCompatImageView scamAwarenessIcon;

  @NonNull
  public final TextView transactionActionsMessage;

  @NonNull
  public final ImageView transactionActionsMessageIcon;

  /**
   * Parameter order must match the argument order in bind's return statement. The four TextView
   * parameters can be swapped without a compile error and would bind the wrong views.
   */
  private ScamAwarnessBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout errorMessageLayout, @NonNull TextView scamAwarenessBody,
      @NonNull CheckBox scamAwarenessCheckbox, @NonNull Button scamAwarenessConfirmationButton,
      @NonNull TextView scamAwarenessHeading1, @NonNull TextView scamAwarenessHeading2,
      @NonNull AppCompatImageView scamAwarenessIcon, @NonNull TextView transactionActionsMessage,
      @NonNull ImageView transactionActionsMessageIcon) {
    this.rootView = rootView;
    this.errorMessageLayout = errorMessageLayout;
    this.scamAwarenessBody = scamAwarenessBody;
    this.scamAwarenessCheckbox = scamAwarenessCheckbox;
    this.scamAwarenessConfirmationButton = scamAwarenessConfirmationButton;
    this.scamAwarenessHeading1 = scamAwarenessHeading1;
    this.scamAwarenessHeading2 = scamAwarenessHeading2;
    this.scamAwarenessIcon = scamAwarenessIcon;
    this.transactionActionsMessage = transactionActionsMessage;
    this.transactionActionsMessageIcon = transactionActionsMessageIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScamAwarnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScamAwarnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is manual, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(ZelleResources.layout.scam_awarness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScamAwarnessBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // This view is first in the lookup order, so if it is absent its id is the one reported,
      // whatever else is missing.
      id = ZelleResources.id.errorMessageLayout;
      LinearLayout errorMessageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = ZelleResources.id.scam_awareness_body;
      TextView scamAwarenessBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scamAwarenessBody == null) {
        break missingId;
      }

      id = ZelleResources.id.scam_awareness_checkbox;
      CheckBox scamAwarenessCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (scamAwarenessCheckbox == null) {
        break missingId;
      }

      id = ZelleResources.id.scam_awareness_confirmation_button;
      Button scamAwarenessConfirmationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (scamAwarenessConfirmationButton == null) {
        break missingId;
      }

      id = ZelleResources.id.scam_awareness_heading_1;
      TextView scamAwarenessHeading1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scamAwarenessHeading1 == null) {
        break missingId;
      }

      id = ZelleResources.id.scam_awareness_heading_2;
      TextView scamAwarenessHeading2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scamAwarenessHeading2 == null) {
        break missingId;
      }

      // Cast to AppCompatImageView, which is narrower than the ImageView used for
      // transactionActionsMessageIcon. A plain ImageView under this id would throw
      // ClassCastException instead of the missing-id error.
      id = ZelleResources.id.scam_awareness_icon;
      AppCompatImageView scamAwarenessIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (scamAwarenessIcon == null) {
        break missingId;
      }

      id = ZelleResources.id.transactionActionsMessage;
      TextView transactionActionsMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionActionsMessage == null) {
        break missingId;
      }

      id = ZelleResources.id.transactionActionsMessageIcon;
      ImageView transactionActionsMessageIcon =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transactionActionsMessageIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups succeed, so a missing child is reported
      // even when the root is not a ScrollView.
      return new ScamAwarnessBinding((ScrollView) rootView, errorMessageLayout, scamAwarenessBody,
          scamAwarenessCheckbox, scamAwarenessConfirmationButton, scamAwarenessHeading1,
          scamAwarenessHeading2, scamAwarenessIcon, transactionActionsMessage,
          transactionActionsMessageIcon);
    }
    // id holds whichever id was assigned last. For example, if only the checkbox is absent, the
    // two earlier lookups pass and the message names scam_awareness_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
