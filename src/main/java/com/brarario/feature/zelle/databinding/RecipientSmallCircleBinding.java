/*
 * Gives typed access to the views of a layout rooted in a FrameLayout. It exposes the same six
 * fields as RecentRecipientCircleBinding but is inflated from a different layout resource. Both
 * inflate overloads end in bind. bind resolves contactCircle, tokenContainer, tokenInfo and
 * tokenName by id and reuses the root for recentRecipientCircle. It throws a NullPointerException
 * naming the first id it cannot resolve.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.ZelleResources;
import com.brarario.feature.zelle.components.ContactCircle;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class RecipientSmallCircleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContactCircle contactCircle;

  @NonNull
  public final FrameLayout recentRecipientCircle;

  @NonNull
  public final LinearLayout tokenContainer;

  @NonNull
  public final TextView tokenInfo;

  @NonNull
  public final TextView tokenName;

  /**
   * Private so that bind, after checking every lookup, is the only place instances are made.
   */
  private RecipientSmallCircleBinding(@NonNull FrameLayout rootView,
      @NonNull ContactCircle contactCircle, @NonNull FrameLayout recentRecipientCircle,
      @NonNull LinearLayout tokenContainer, @NonNull TextView tokenInfo,
      @NonNull TextView tokenName) {
    this.rootView = rootView;
    this.contactCircle = contactCircle;
    this.recentRecipientCircle = recentRecipientCircle;
    this.tokenContainer = tokenContainer;
    this.tokenInfo = tokenInfo;
    this.tokenName = tokenName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipientSmallCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipientSmallCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ZelleResources.layout.recipient_small_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipientSmallCircleBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = ZelleResources.id.contactCircle;
      ContactCircle contactCircle = (ContactCircle) ViewBindings.findChildViewById(rootView, id);
      if (contactCircle == null) {
        break missingId;
      }

      // Cast, not looked up: this field and getRoot() share one object, and a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout recentRecipientCircle = (FrameLayout) rootView;

      id = ZelleResources.id.tokenContainer;
      LinearLayout tokenContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tokenContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.tokenInfo;
      TextView tokenInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tokenInfo == null) {
        break missingId;
      }

      id = ZelleResources.id.tokenName;
      TextView tokenName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tokenName == null) {
        break missingId;
      }

      return new RecipientSmallCircleBinding((FrameLayout) rootView, contactCircle,
          recentRecipientCircle, tokenContainer, tokenInfo, tokenName);
    }
    // getResourceName turns the stored id into its full resource name for the message. For
    // example, a missing tokenName after three views were found reports tokenName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
