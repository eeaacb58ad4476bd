/*
 * Turns the fragment_linked_accounts layout into typed view references. inflate builds the tree
 * and passes its root to bind. bind resolves a RecyclerView, a status text, an FTDSLowerDrawer,
 * and a warning card plus an icon, message and title view. Each of these is required: bind throws
 * if any id has no view, so the layout must contain the warning card and all three of its
 * companion views.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import card.FTDSCardView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

public final class FragmentLinkedAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accountsList;

  @NonNull
  public final TextView linkedAccountsStatusText;

  @NonNull
  public final FTDSLowerDrawer lowerDrawer;

  /**
   * warningCard and the icon, message and title fields are looked up separately by id, not through
   * the card, so each must be present somewhere under the root.
   */
  @NonNull
  public final FTDSCardView warningCard;

  @NonNull
  public final ImageView warningCardIcon;

  @NonNull
  public final TextView warningCardMessage;

  @NonNull
  public final TextView warningCardTitle;

  /**
   * Private so that bind is the only caller, after each argument has passed its null check.
   */
  private FragmentLinkedAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accountsList, @NonNull TextView linkedAccountsStatusText,
      @NonNull FTDSLowerDrawer lowerDrawer, @NonNull FTDSCardView warningCard,
      @NonNull ImageView warningCardIcon, @NonNull TextView warningCardMessage,
      @NonNull TextView warningCardTitle) {
    this.rootView = rootView;
    this.accountsList = accountsList;
    this.linkedAccountsStatusText = linkedAccountsStatusText;
    this.lowerDrawer = lowerDrawer;
    this.warningCard = warningCard;
    this.warningCardIcon = warningCardIcon;
    this.warningCardMessage = warningCardMessage;
    this.warningCardTitle = warningCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. The root is attached by the addView
    // call below, which throws NullPointerException if attachToParent is true with no parent.
    View root = inflater.inflate(ProfileResources.layout.fragment_linked_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkedAccountsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each break leaves id at the failing lookup. For example, if warning_card_icon is absent, the
    // first four lookups succeed, the fifth breaks, and the message below names warning_card_icon.
    missingId: {
      id = ProfileResources.id.accounts_list;
      RecyclerView accountsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountsList == null) {
        break missingId;
      }

      id = ProfileResources.id.linkedAccountsStatusText;
      TextView linkedAccountsStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkedAccountsStatusText == null) {
        break missingId;
      }

      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ProfileResources.id.warning_card;
      // A view with this id of any type other than FTDSCardView fails this cast with
      // ClassCastException, not the missing-view error.
      FTDSCardView warningCard = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
      if (warningCard == null) {
        break missingId;
      }

      id = ProfileResources.id.warning_card_icon;
      ImageView warningCardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningCardIcon == null) {
        break missingId;
      }

      id = ProfileResources.id.warning_card_message;
      TextView warningCardMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningCardMessage == null) {
        break missingId;
      }

      id = ProfileResources.id.warning_card_title;
      TextView warningCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningCardTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentLinkedAccountsBinding((LinearLayout) rootView, accountsList,
          linkedAccountsStatusText, lowerDrawer, warningCard, warningCardIcon, warningCardMessage,
          warningCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
