/*
 * Binds the edit-nickname layout to typed fields under a ConstraintLayout root: an anchor frame,
 * current-nickname and notice texts, an FTDSLowerDrawer, an FTDSSpinner, a nickname input layout
 * and its edit text. inflate reads R.layout.fragment_edit_account_nickname and passes the root to
 * bind. bind resolves the seven children in field order and stops at the first id that finds
 * nothing. It constructs the binding only after all seven succeed, so every public field of a
 * returned binding is non-null.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.R;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import progressindicator.FTDSSpinner;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentEditAccountNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout anchorPosition;

  @NonNull
  public final TextView currentNicknameText;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  @NonNull
  public final FTDSSpinner mmaNicknameSpinner;

  @NonNull
  public final FTDSTextInputEditText nicknameInputEditText;

  @NonNull
  public final FTDSTextInputLayout nicknameInputLayout;

  @NonNull
  public final TextView nicknameNoticeText;

  private FragmentEditAccountNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout anchorPosition, @NonNull TextView currentNicknameText,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull FTDSSpinner mmaNicknameSpinner,
      @NonNull FTDSTextInputEditText nicknameInputEditText,
      @NonNull FTDSTextInputLayout nicknameInputLayout, @NonNull TextView nicknameNoticeText) {
    this.rootView = rootView;
    this.anchorPosition = anchorPosition;
    this.currentNicknameText = currentNicknameText;
    this.lowerDrawer = lowerDrawer;
    this.mmaNicknameSpinner = mmaNicknameSpinner;
    this.nicknameInputEditText = nicknameInputEditText;
    this.nicknameInputLayout = nicknameInputLayout;
    this.nicknameNoticeText = nicknameNoticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAccountNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-derived layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAccountNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout parameters. Attaching is done by addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_edit_account_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAccountNicknameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anchorPosition;
      // findChildViewById returns null when rootView is not a ViewGroup. Such a root therefore
      // fails at this first lookup, and the message names anchorPosition.
      FrameLayout anchorPosition = ViewBindings.findChildViewById(rootView, id);
      if (anchorPosition == null) {
        break missingId;
      }

      id = R.id.currentNicknameText;
      TextView currentNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (currentNicknameText == null) {
        break missingId;
      }

      id = R.id.lowerDrawer;
      FTDSLowerDrawer lowerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = R.id.mmaNicknameSpinner;
      FTDSSpinner mmaNicknameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mmaNicknameSpinner == null) {
        break missingId;
      }

      id = R.id.nicknameInputEditText;
      // Each typed lookup casts on assignment. A view with this id but a different class throws
      // ClassCastException rather than reaching the break.
      FTDSTextInputEditText nicknameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInputEditText == null) {
        break missingId;
      }

      id = R.id.nicknameInputLayout;
      FTDSTextInputLayout nicknameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInputLayout == null) {
        break missingId;
      }

      id = R.id.nicknameNoticeText;
      TextView nicknameNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameNoticeText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentEditAccountNicknameBinding((ConstraintLayout) rootView, anchorPosition,
          currentNicknameText, lowerDrawer, mmaNicknameSpinner, nicknameInputEditText,
          nicknameInputLayout, nicknameNoticeText);
    }
    // Example: if the first four views exist and nicknameInputEditText does not, id holds
    // R.id.nicknameInputEditText. The last two views are never searched, and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
