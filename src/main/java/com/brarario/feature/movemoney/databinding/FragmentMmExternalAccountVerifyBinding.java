/*
 * Binds the views of the external-account verification layout to typed final fields, so callers
 * reach each widget without repeated lookups. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, then hands it to bind. bind finds fifteen required
 * children by id in a fixed order and constructs the binding only when every one is present. The
 * first absent child ends the search and is reported by resource name in a NullPointerException.
 * The root must be a ConstraintLayout, because bind casts it.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarario.feature.movemoney.MoveMoneyResources;

public final class FragmentMmExternalAccountVerifyBinding implements ViewBinding {
  /**
   * The top of the bound tree; every public field below is a descendant that bind found beneath
   * this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonVerifyNow;

  @NonNull
  public final Button buttonVerifyWithTrialDeposits;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once, so
   * toggling this field or the two groups after it shows or hides a whole block of the screen
   * rather than single widgets.
   */
  @NonNull
  public final Group groupBothVerificationOptionsAvailable;

  @NonNull
  public final Group groupInstantVerify;

  @NonNull
  public final Group groupTrialDeposits;

  @NonNull
  public final RelativeLayout layoutLoadingIndicator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewBodyOption1;

  @NonNull
  public final TextView textViewBodyOption2;

  @NonNull
  public final TextView textViewHeaderOption1;

  @NonNull
  public final TextView textViewHeaderOption2;

  @NonNull
  public final TextView textViewTopPageHeader;

  @NonNull
  public final TextView textViewVerifyLaterBody;

  @NonNull
  public final TextView textViewVerifyOptions;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found; the constructor stores the references without checking them again.
   */
  private FragmentMmExternalAccountVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonVerifyNow,
      @NonNull Button buttonVerifyWithTrialDeposits,
      @NonNull Group groupBothVerificationOptionsAvailable, @NonNull Group groupInstantVerify,
      @NonNull Group groupTrialDeposits, @NonNull RelativeLayout layoutLoadingIndicator,
      @NonNull NestedScrollView scrollView, @NonNull TextView textViewBodyOption1,
      @NonNull TextView textViewBodyOption2, @NonNull TextView textViewHeaderOption1,
      @NonNull TextView textViewHeaderOption2, @NonNull TextView textViewTopPageHeader,
      @NonNull TextView textViewVerifyLaterBody, @NonNull TextView textViewVerifyOptions) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonVerifyNow = buttonVerifyNow;
    this.buttonVerifyWithTrialDeposits = buttonVerifyWithTrialDeposits;
    this.groupBothVerificationOptionsAvailable = groupBothVerificationOptionsAvailable;
    this.groupInstantVerify = groupInstantVerify;
    this.groupTrialDeposits = groupTrialDeposits;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.scrollView = scrollView;
    this.textViewBodyOption1 = textViewBodyOption1;
    this.textViewBodyOption2 = textViewBodyOption2;
    this.textViewHeaderOption1 = textViewHeaderOption1;
    this.textViewHeaderOption2 = textViewHeaderOption2;
    this.textViewTopPageHeader = textViewTopPageHeader;
    this.textViewVerifyLaterBody = textViewVerifyLaterBody;
    this.textViewVerifyOptions = textViewVerifyOptions;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout rather than plain
   * View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means layout parameters on the root element that depend on a parent are not
   * resolved, and the tree is returned detached for the caller to place.
   */
  @NonNull
  public static FragmentMmExternalAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmExternalAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because an attaching
    // inflate returns the parent instead of the layout's own root, and bind needs that root;
    // attaching is done by hand just below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_external_account_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown after the tree has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from this layout, not only one built by inflate here.
   */
  @NonNull
  public static FragmentMmExternalAccountVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that lookup's
    // resource id, and only a complete run reaches the return inside it. For example, if
    // buttonCancel is found but buttonVerifyNow is not, the second check breaks out with id set to
    // buttonVerifyNow, the thirteen later lookups never run, and only that first missing view is
    // reported even when others are absent too.
    missingId: {
      id = MoveMoneyResources.id.buttonCancel;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null for an absent id. Its generic result is cast to the declared type on
      // assignment, so a view of another class under this id throws ClassCastException rather than
      // taking the missing-view path.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.buttonVerifyNow;
      Button buttonVerifyNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyNow == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.buttonVerifyWithTrialDeposits;
      Button buttonVerifyWithTrialDeposits = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyWithTrialDeposits == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.groupBothVerificationOptionsAvailable;
      Group groupBothVerificationOptionsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (groupBothVerificationOptionsAvailable == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.groupInstantVerify;
      Group groupInstantVerify = ViewBindings.findChildViewById(rootView, id);
      if (groupInstantVerify == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.groupTrialDeposits;
      Group groupTrialDeposits = ViewBindings.findChildViewById(rootView, id);
      if (groupTrialDeposits == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.layoutLoadingIndicator;
      RelativeLayout layoutLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewBodyOption1;
      TextView textViewBodyOption1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBodyOption1 == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewBodyOption2;
      TextView textViewBodyOption2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewBodyOption2 == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewHeaderOption1;
      TextView textViewHeaderOption1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeaderOption1 == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewHeaderOption2;
      TextView textViewHeaderOption2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeaderOption2 == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewTopPageHeader;
      TextView textViewTopPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopPageHeader == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewVerifyLaterBody;
      TextView textViewVerifyLaterBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewVerifyLaterBody == null) {
        break missingId;
      }

      id = MoveMoneyResources.id.textViewVerifyOptions;
      TextView textViewVerifyOptions = ViewBindings.findChildViewById(rootView, id);
      if (textViewVerifyOptions == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, even though all fifteen lookups succeeded.
      return new FragmentMmExternalAccountVerifyBinding((ConstraintLayout) rootView, buttonCancel,
          buttonVerifyNow, buttonVerifyWithTrialDeposits, groupBothVerificationOptionsAvailable,
          groupInstantVerify, groupTrialDeposits, layoutLoadingIndicator, scrollView,
          textViewBodyOption1, textViewBodyOption2, textViewHeaderOption1, textViewHeaderOption2,
          textViewTopPageHeader, textViewVerifyLaterBody, textViewVerifyOptions);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
