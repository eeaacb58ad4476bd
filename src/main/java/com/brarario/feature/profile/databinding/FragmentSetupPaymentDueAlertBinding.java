/*
 * Wraps the fragment_setup_payment_due_alert layout so callers reach its views through typed final
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and passes
 * it to bind, which resolves the nine looked-up children once, in a fixed order, and hands them to
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. The
 * resulting object only holds references and does no later lookup, so its fields stay tied to the
 * tree that was bound.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.profile.R;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentSetupPaymentDueAlertBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bulletText;

  @NonNull
  public final RecyclerView eligibleAccountList;

  @NonNull
  public final TextView eligibleAccountsTitle;

  @NonNull
  public final ImageView itemBulletOne;

  @NonNull
  public final Button saveChangeButton;

  @NonNull
  public final TextView sendAlertToHeader;

  @NonNull
  public final RecyclerView sendAlertToRecyclerView;

  @NonNull
  public final TextView sendAlertToRecyclerViewErrorTextView;

  /**
   * Not a child lookup: bind fills this with the root itself, so it and getRoot() refer to the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout subscribedAlertSendAlertToLayout;

  @NonNull
  public final TextView subtitle;

  /**
   * Private so that instances come only from bind, after every looked-up view has been found
   * non-null.
   */
  private FragmentSetupPaymentDueAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bulletText, @NonNull RecyclerView eligibleAccountList,
      @NonNull TextView eligibleAccountsTitle, @NonNull ImageView itemBulletOne,
      @NonNull Button saveChangeButton, @NonNull TextView sendAlertToHeader,
      @NonNull RecyclerView sendAlertToRecyclerView,
      @NonNull TextView sendAlertToRecyclerViewErrorTextView,
      @NonNull LinearLayout subscribedAlertSendAlertToLayout, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.bulletText = bulletText;
    this.eligibleAccountList = eligibleAccountList;
    this.eligibleAccountsTitle = eligibleAccountsTitle;
    this.itemBulletOne = itemBulletOne;
    this.saveChangeButton = saveChangeButton;
    this.sendAlertToHeader = sendAlertToHeader;
    this.sendAlertToRecyclerView = sendAlertToRecyclerView;
    this.sendAlertToRecyclerViewErrorTextView = sendAlertToRecyclerViewErrorTextView;
    this.subscribedAlertSendAlertToLayout = subscribedAlertSendAlertToLayout;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupPaymentDueAlertBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupPaymentDueAlertBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params; attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_setup_payment_due_alert, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupPaymentDueAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id;
    // only a full pass reaches the return. For example, if every view but save_change_button is
    // present, the block exits right after that lookup and the exception names save_change_button.
    missingId: {
      id = R.id.bulletText;
      TextView bulletText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bulletText == null) {
        break missingId;
      }

      id = R.id.eligibleAccountList;
      RecyclerView eligibleAccountList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (eligibleAccountList == null) {
        break missingId;
      }

      id = R.id.eligibleAccountsTitle;
      TextView eligibleAccountsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eligibleAccountsTitle == null) {
        break missingId;
      }

      id = R.id.itemBulletOne;
      ImageView itemBulletOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemBulletOne == null) {
        break missingId;
      }

      id = R.id.save_change_button;
      Button saveChangeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveChangeButton == null) {
        break missingId;
      }

      id = R.id.send_alert_to_header;
      TextView sendAlertToHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendAlertToHeader == null) {
        break missingId;
      }

      id = R.id.send_alert_to_recycler_view;
      RecyclerView sendAlertToRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sendAlertToRecyclerView == null) {
        break missingId;
      }

      id = R.id.sendAlertToRecyclerViewErrorTextView;
      TextView sendAlertToRecyclerViewErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendAlertToRecyclerViewErrorTextView == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check; a root that is not a LinearLayout fails
      // here with ClassCastException rather than the missing-view exception.
      LinearLayout subscribedAlertSendAlertToLayout = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new FragmentSetupPaymentDueAlertBinding((LinearLayout) rootView, bulletText,
          eligibleAccountList, eligibleAccountsTitle, itemBulletOne, saveChangeButton,
          sendAlertToHeader, sendAlertToRecyclerView, sendAlertToRecyclerViewErrorTextView,
          subscribedAlertSendAlertToLayout, subtitle);
    }
    // getResourceName turns the saved numeric id into its package:type/entry name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
