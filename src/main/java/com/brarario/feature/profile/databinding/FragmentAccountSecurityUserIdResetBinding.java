/*
 * Binds the user id reset layout to sixteen views: a LinearLayout root plus fifteen children. The
 * children include two text input layouts with their edit texts, an alert view, a save button,
 * three bullet images and three list text items. inflate builds the tree and passes its root to
 * bind, which looks the children up one at a time in a fixed order. bind builds the binding only
 * when all are found. The first missing child ends the search with a NullPointerException naming
 * its id, so a partly filled binding is never returned.
 */
package com.brarario.feature.profile.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import viewbinding.ViewBinding;

import textinput.FTDSTextInputLayout;

/**
 * All fields are final and set only by the private constructor, which bind alone calls, so a
 * binding is tied to one inflated tree.
 */
public final class FragmentAccountSecurityUserIdResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each input is bound twice: once as the FTDS layout wrapper and once as its TextInputEditText,
   * which bind finds by its own id.
   */
  @NonNull
  public final FTDSTextInputLayout confirmUserIdField;

  @NonNull
  public final TextInputEditText confirmUserIdValue;

  /**
   * bind requires this view in the layout whatever its visibility, since the lookup matches by id
   * alone.
   */
  @NonNull
  public final FTDSAlertView intermittentOutageAlert;

  @NonNull
  public final ImageView itemBulletOne;

  @NonNull
  public final ImageView itemBulletThree;

  @NonNull
  public final ImageView itemBulletTwo;

  @NonNull
  public final FTDSTextInputLayout newUserIdField;

  @NonNull
  public final TextInputEditText newUserIdValue;

  @NonNull
  public final Button saveChangeButton;

  @NonNull
  public final TextView userIdCurrent;

  @NonNull
  public final TextView userIdListItemOne;

  @NonNull
  public final TextView userIdListItemThree;

  @NonNull
  public final TextView userIdListItemTwo;

  @NonNull
  public final LinearLayout userIdParentLayout;

  @NonNull
  public final TextView userIdStaticText;

  /**
   * Takes the views in the same order bind finds them. Swapping two same-typed arguments, such as
   * the bullet images or list items, would still compile but bind the wrong view.
   */
  private FragmentAccountSecurityUserIdResetBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSTextInputLayout confirmUserIdField,
      @NonNull TextInputEditText confirmUserIdValue,
      @NonNull FTDSAlertView intermittentOutageAlert, @NonNull ImageView itemBulletOne,
      @NonNull ImageView itemBulletThree, @NonNull ImageView itemBulletTwo,
      @NonNull FTDSTextInputLayout newUserIdField, @NonNull TextInputEditText newUserIdValue,
      @NonNull Button saveChangeButton, @NonNull TextView userIdCurrent,
      @NonNull TextView userIdListItemOne, @NonNull TextView userIdListItemThree,
      @NonNull TextView userIdListItemTwo, @NonNull LinearLayout userIdParentLayout,
      @NonNull TextView userIdStaticText) {
    this.rootView = rootView;
    this.confirmUserIdField = confirmUserIdField;
    this.confirmUserIdValue = confirmUserIdValue;
    this.intermittentOutageAlert = intermittentOutageAlert;
    this.itemBulletOne = itemBulletOne;
    this.itemBulletThree = itemBulletThree;
    this.itemBulletTwo = itemBulletTwo;
    this.newUserIdField = newUserIdField;
    this.newUserIdValue = newUserIdValue;
    this.saveChangeButton = saveChangeButton;
    this.userIdCurrent = userIdCurrent;
    this.userIdListItemOne = userIdListItemOne;
    this.userIdListItemThree = userIdListItemThree;
    this.userIdListItemTwo = userIdListItemTwo;
    this.userIdParentLayout = userIdParentLayout;
    this.userIdStaticText = userIdStaticText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSecurityUserIdResetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflater does not apply a container's
    // layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSecurityUserIdResetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false defers
    // attaching; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(ProfileResources.layout.fragment_account_security_user_id_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSecurityUserIdResetBinding bind(@NonNull View rootView) {
    // id carries the resource id of the current lookup past the labeled block, so the exception
    // names the missing view. For example, if save_change_button is absent, eight lookups succeed,
    // id is set to its id, and the six lookups after it never run.
    int id;
    missingId: {
      id = ProfileResources.id.confirm_user_id_field;
      // A view with this id of a different class throws ClassCastException, not the missing-view
      // exception.
      FTDSTextInputLayout confirmUserIdField = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmUserIdField == null) {
        break missingId;
      }

      id = ProfileResources.id.confirm_user_id_value;
      TextInputEditText confirmUserIdValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmUserIdValue == null) {
        break missingId;
      }

      id = ProfileResources.id.intermittent_outage_alert;
      FTDSAlertView intermittentOutageAlert = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
      if (intermittentOutageAlert == null) {
        break missingId;
      }

      id = ProfileResources.id.itemBulletOne;
      ImageView itemBulletOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletOne == null) {
        break missingId;
      }

      id = ProfileResources.id.itemBulletThree;
      ImageView itemBulletThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletThree == null) {
        break missingId;
      }

      id = ProfileResources.id.itemBulletTwo;
      ImageView itemBulletTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletTwo == null) {
        break missingId;
      }

      id = ProfileResources.id.new_user_id_field;
      FTDSTextInputLayout newUserIdField = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newUserIdField == null) {
        break missingId;
      }

      id = ProfileResources.id.new_user_id_value;
      TextInputEditText newUserIdValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newUserIdValue == null) {
        break missingId;
      }

      id = ProfileResources.id.save_change_button;
      Button saveChangeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveChangeButton == null) {
        break missingId;
      }

      id = ProfileResources.id.user_id_current;
      TextView userIdCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userIdCurrent == null) {
        break missingId;
      }

      id = ProfileResources.id.userIdListItemOne;
      TextView userIdListItemOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userIdListItemOne == null) {
        break missingId;
      }

      id = ProfileResources.id.userIdListItemThree;
      TextView userIdListItemThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userIdListItemThree == null) {
        break missingId;
      }

      id = ProfileResources.id.userIdListItemTwo;
      TextView userIdListItemTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userIdListItemTwo == null) {
        break missingId;
      }

      id = ProfileResources.id.userIdParentLayout;
      LinearLayout userIdParentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userIdParentLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.user_id_static_text;
      TextView userIdStaticText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userIdStaticText == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass; the root cast needs a LinearLayout root.
      return new FragmentAccountSecurityUserIdResetBinding((LinearLayout) rootView,
          confirmUserIdField, confirmUserIdValue, intermittentOutageAlert, itemBulletOne,
          itemBulletThree, itemBulletTwo, newUserIdField, newUserIdValue, saveChangeButton,
          userIdCurrent, userIdListItemOne, userIdListItemThree, userIdListItemTwo,
          userIdParentLayout, userIdStaticText);
    }
    // getResourceName resolves the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
