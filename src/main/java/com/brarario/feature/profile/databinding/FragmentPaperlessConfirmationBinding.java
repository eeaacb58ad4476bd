/*
 * Holds typed references to the root LinearLayout and the two Button children of the
 * fragment_paperless_confirmation layout. Both inflate overloads lead to bind, which looks up each
 * child by id and then either builds the holder or throws. The fields are final, so a holder stays
 * tied to the one view tree it was built from; a new tree needs a new holder.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentPaperlessConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button paperlessConfirmationGoToEnrollmentsButton;

  @NonNull
  public final Button paperlessConfirmationGotItButton;

  private FragmentPaperlessConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button paperlessConfirmationGoToEnrollmentsButton,
      @NonNull Button paperlessConfirmationGotItButton) {
    this.rootView = rootView;
    this.paperlessConfirmationGoToEnrollmentsButton = paperlessConfirmationGoToEnrollmentsButton;
    this.paperlessConfirmationGotItButton = paperlessConfirmationGotItButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaperlessConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached and without layout params from a
    // parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaperlessConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by hand
    // below, so calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(ProfileResources.layout.fragment_paperless_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaperlessConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = ProfileResources.id.paperlessConfirmationGoToEnrollmentsButton;
      Button paperlessConfirmationGoToEnrollmentsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (paperlessConfirmationGoToEnrollmentsButton == null) {
        break missingId;
      }

      id = ProfileResources.id.paperlessConfirmationGotItButton;
      Button paperlessConfirmationGotItButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (paperlessConfirmationGotItButton == null) {
        break missingId;
      }

      return new FragmentPaperlessConfirmationBinding((LinearLayout) rootView,
          paperlessConfirmationGoToEnrollmentsButton, paperlessConfirmationGotItButton);
    }
    // id still holds the lookup that failed. For example, if the first button is found but the
    // got-it button is not, the message names the got-it button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
