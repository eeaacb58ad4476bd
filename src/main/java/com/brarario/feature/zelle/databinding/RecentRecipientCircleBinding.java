/*
 * Wraps one inflated layout, rooted in a FrameLayout, in typed and non-null view references. Both
 * inflate overloads turn the layout resource into views and pass the root to bind. bind looks up
 * four children by id and casts each one to its widget type. It then either builds the instance or
 * throws a NullPointerException naming the first id it could not find. The constructor is private
 * and only bind calls it, so every public field of an instance refers to a view that was in the
 * tree at bind time.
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

public final class RecentRecipientCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContactCircle contactCircle;

  /**
   * This is not a separate child: bind fills it with rootView itself, so this field and getRoot()
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout recentRecipientCircle;

  @NonNull
  public final LinearLayout tokenContainer;

  @NonNull
  public final TextView tokenInfo;

  @NonNull
  public final TextView tokenName;

  private RecentRecipientCircleBinding(@NonNull FrameLayout rootView,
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
  public static RecentRecipientCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentRecipientCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(ZelleResources.layout.recent_recipient_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentRecipientCircleBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = ZelleResources.id.contactCircle;
      ContactCircle contactCircle = (ContactCircle) ViewBindings.findChildViewById(rootView, id);
      if (contactCircle == null) {
        break missingId;
      }

      // This field is taken by casting the root, not by lookup. A root that is not a FrameLayout
      // throws ClassCastException here, before the later ids are checked.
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

      return new RecentRecipientCircleBinding((FrameLayout) rootView, contactCircle,
          recentRecipientCircle, tokenContainer, tokenInfo, tokenName);
    }
    // This line is reached only through a break, and id then holds the last id assigned. For
    // example, with contactCircle present but tokenContainer absent, the message names
    // tokenContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
