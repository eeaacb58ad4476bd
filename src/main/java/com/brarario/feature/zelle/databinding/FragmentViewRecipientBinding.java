/*
 * Turns one layout resource into an object holding typed references to its root and ten required
 * descendant views. inflate creates the view tree, optionally adds it to a parent, and delegates
 * to bind. bind searches for each view by id in a fixed order and casts it to the declared type.
 * Only when all ten are present does bind call the private constructor; otherwise it throws,
 * naming the first missing id. Callers read the views through the public final fields and the root
 * through getRoot.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import card.FTDSCardView;

import com.brarario.feature.zelle.ZelleResources;
import com.brarario.feature.zelle.components.ContactCircle;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

/**
 * A view binding implementation that inflates layouts for {@code FragmentViewRecipient}.
 * The binding provides access to view references and utility methods for view inflation.
 *
 * @see binding.ViewBinding
 */
public final class FragmentViewRecipientBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTDSCardView cardRequestMoney;

  @NonNull
  public final FTDSCardView cardSendMoney;

  @NonNull
  public final Button editRecipientButton;

  @NonNull
  public final TextView historyButtonText;

  @NonNull
  public final FTDSSpinner loadingIndicator;

  @NonNull
  public final TextView photoMessage;

  @NonNull
  public final ContactCircle recipientCircle;

  @NonNull
  public final TextView recipientName;

  @NonNull
  public final TextView recipientToken;

  @NonNull
  public final ConstraintLayout transactionHistoryButton;

  /**
   * Reachable only from bind, so every argument has already been checked for null before the
   * fields are set.
   */
  private FragmentViewRecipientBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTDSCardView cardRequestMoney, @NonNull FTDSCardView cardSendMoney,
      @NonNull Button editRecipientButton, @NonNull TextView historyButtonText,
      @NonNull FTDSSpinner loadingIndicator, @NonNull TextView photoMessage,
      @NonNull ContactCircle recipientCircle, @NonNull TextView recipientName,
      @NonNull TextView recipientToken, @NonNull ConstraintLayout transactionHistoryButton) {
    this.rootView = rootView;
    this.cardRequestMoney = cardRequestMoney;
    this.cardSendMoney = cardSendMoney;
    this.editRecipientButton = editRecipientButton;
    this.historyButtonText = historyButtonText;
    this.loadingIndicator = loadingIndicator;
    this.photoMessage = photoMessage;
    this.recipientCircle = recipientCircle;
    this.recipientName = recipientName;
    this.recipientToken = recipientToken;
    this.transactionHistoryButton = transactionHistoryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentViewRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching, which leaves the root's
    // layout parameters unresolved until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attach is forced to false, so the
    // inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(ZelleResources.layout.fragment_view_recipient, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pair true with a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewRecipientBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed.
    missingId: {
      id = ZelleResources.id.cardRequestMoney;
      // findChildViewById searches beneath the root, not the root itself. A view found under an id
      // but of another class fails its cast with ClassCastException rather than reaching the
      // missing-view error.
      FTDSCardView cardRequestMoney = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardRequestMoney == null) {
        break missingId;
      }

      id = ZelleResources.id.cardSendMoney;
      FTDSCardView cardSendMoney = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSendMoney == null) {
        break missingId;
      }

      id = ZelleResources.id.editRecipientButton;
      Button editRecipientButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (editRecipientButton == null) {
        break missingId;
      }

      id = ZelleResources.id.historyButtonText;
      TextView historyButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyButtonText == null) {
        break missingId;
      }

      id = ZelleResources.id.loadingIndicator;
      FTDSSpinner loadingIndicator = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ZelleResources.id.photoMessage;
      TextView photoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoMessage == null) {
        break missingId;
      }

      id = ZelleResources.id.recipientCircle;
      ContactCircle recipientCircle = (ContactCircle) ViewBindings.findChildViewById(rootView, id);
      if (recipientCircle == null) {
        break missingId;
      }

      id = ZelleResources.id.recipientName;
      TextView recipientName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = ZelleResources.id.recipientToken;
      TextView recipientToken = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientToken == null) {
        break missingId;
      }

      id = ZelleResources.id.transactionHistoryButton;
      // This ConstraintLayout is a descendant found by id and is a separate object from the
      // ConstraintLayout root.
      ConstraintLayout transactionHistoryButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryButton == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, so the root cast is the last check
      // that can fail.
      return new FragmentViewRecipientBinding((ConstraintLayout) rootView, cardRequestMoney,
          cardSendMoney, editRecipientButton, historyButtonText, loadingIndicator, photoMessage,
          recipientCircle, recipientName, recipientToken, transactionHistoryButton);
    }
    // Builds the message from the resource name of the failed id. For example, a missing
    // recipientToken yields "Missing required view with ID: <package>:id/recipientToken", since
    // the earlier eight lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
