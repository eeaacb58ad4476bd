/*
 * Binds a list item layout, rooted in a FrameLayout, to typed fields. The root itself doubles as
 * the recentRecipientCircle field, and two children, recipient and tokenContainer, are found by
 * id. inflate builds the views from the layout resource and always ends in bind. bind is the only
 * caller of the private constructor, so a returned instance has every field non-null.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.ZelleResources;
import com.brarario.feature.zelle.components.RecentRecipientCircle;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class RecentRecipientItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout recentRecipientCircle;

  @NonNull
  public final RecentRecipientCircle recipient;

  @NonNull
  public final LinearLayout tokenContainer;

  private RecentRecipientItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recentRecipientCircle, @NonNull RecentRecipientCircle recipient,
      @NonNull LinearLayout tokenContainer) {
    this.rootView = rootView;
    this.recentRecipientCircle = recentRecipientCircle;
    this.recipient = recipient;
    this.tokenContainer = tokenContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentRecipientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentRecipientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches, so the returned root is
    // the item itself. A true flag then needs a non-null parent for addView.
    View root = inflater.inflate(ZelleResources.layout.recent_recipient_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentRecipientItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // No id is assigned before this cast, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-id message.
      FrameLayout recentRecipientCircle = (FrameLayout) rootView;

      id = ZelleResources.id.recipient;
      RecentRecipientCircle recipient =
          (RecentRecipientCircle) ViewBindings.findChildViewById(rootView, id);
      if (recipient == null) {
        break missingId;
      }

      id = ZelleResources.id.tokenContainer;
      LinearLayout tokenContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tokenContainer == null) {
        break missingId;
      }

      return new RecentRecipientItemBinding((FrameLayout) rootView, recentRecipientCircle,
          recipient, tokenContainer);
    }
    // Lookup order decides which id is reported: with both children absent only recipient is
    // named, because the block exits at its check first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
