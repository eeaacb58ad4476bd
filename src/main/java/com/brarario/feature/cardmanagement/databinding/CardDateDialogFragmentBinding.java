/*
 * Holds fixed references to the views of the card_date_dialog_fragment layout: two NumberPicker
 * widgets, a TextView, a Button, a plain spacer View and an inner ConstraintLayout, all under a
 * ConstraintLayout root. Both inflate overloads build the view tree and then hand it to bind, and
 * callers may also call bind on a tree they inflated themselves. bind resolves every child before
 * the private constructor runs, so an instance exists only when all six views were found.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

public final class CardDateDialogFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final NumberPicker pickerMonth;

  @NonNull
  public final NumberPicker pickerYear;

  @NonNull
  public final View spacer;

  @NonNull
  public final Button submitBtn;

  /**
   * Private so that bind is the only way in, and bind has already rejected any null child before
   * calling it.
   */
  private CardDateDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull ConstraintLayout coordinatorLayout,
      @NonNull NumberPicker pickerMonth, @NonNull NumberPicker pickerYear, @NonNull View spacer,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.coordinatorLayout = coordinatorLayout;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.spacer = spacer;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDateDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attach to false lets the inflater size the root's layout params
    // for parent without adding it yet, so attaching is decided only by the flag below.
    View root = inflater.inflate(AppResources.layout.card_date_dialog_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDateDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still set to the view just searched for, so the code after
    // it reports that view. Example: if pickerYear is absent, id equals AppResources.id.pickerYear
    // at the break and the message names that id.
    missingId: {
      id = AppResources.id.cancelBtn;
      TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = AppResources.id.coordinatorLayout;
      ConstraintLayout coordinatorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = AppResources.id.pickerMonth;
      NumberPicker pickerMonth = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = AppResources.id.pickerYear;
      NumberPicker pickerYear = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      id = AppResources.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = AppResources.id.submitBtn;
      Button submitBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new CardDateDialogFragmentBinding((ConstraintLayout) rootView, cancelBtn,
          coordinatorLayout, pickerMonth, pickerYear, spacer, submitBtn);
    }
    // Converts the int id to its package-qualified resource name, in the form package:id/entry, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
