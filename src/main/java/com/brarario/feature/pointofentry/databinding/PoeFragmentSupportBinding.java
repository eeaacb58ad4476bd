/*
 * Binds the poe_fragment_support layout: a FrameLayout, two TextViews and a RecyclerView under a
 * LinearLayout root. The inflate overloads produce the view, optionally add it to a parent, and
 * call bind. bind finds all four children by id before the private constructor runs, so a returned
 * binding never holds a null field.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class PoeFragmentSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout poeJeanieCtaFrameLayout;

  @NonNull
  public final TextView poeLiveMessaging;

  @NonNull
  public final TextView poeNoJeanieToChat;

  @NonNull
  public final RecyclerView supportRecyclerView;

  private PoeFragmentSupportBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout poeJeanieCtaFrameLayout, @NonNull TextView poeLiveMessaging,
      @NonNull TextView poeNoJeanieToChat, @NonNull RecyclerView supportRecyclerView) {
    this.rootView = rootView;
    this.poeJeanieCtaFrameLayout = poeJeanieCtaFrameLayout;
    this.poeLiveMessaging = poeLiveMessaging;
    this.poeNoJeanieToChat = poeNoJeanieToChat;
    this.supportRecyclerView = supportRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params from that
    // parent without adding it. addView below attaches it only on request and requires a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.poe_fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFragmentSupportBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its search, so the throw reports the first missing view. If
    // supportRecyclerView alone were absent, the first three lookups succeed, the fourth breaks
    // out, and the message names AppResources.id.supportRecyclerView.
    missingId: {
      id = AppResources.id.poeJeanieCtaFrameLayout;
      FrameLayout poeJeanieCtaFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (poeJeanieCtaFrameLayout == null) {
        break missingId;
      }

      id = AppResources.id.poeLiveMessaging;
      TextView poeLiveMessaging = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poeLiveMessaging == null) {
        break missingId;
      }

      id = AppResources.id.poeNoJeanieToChat;
      TextView poeNoJeanieToChat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poeNoJeanieToChat == null) {
        break missingId;
      }

      id = AppResources.id.supportRecyclerView;
      RecyclerView supportRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (supportRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new PoeFragmentSupportBinding((LinearLayout) rootView, poeJeanieCtaFrameLayout,
          poeLiveMessaging, poeNoJeanieToChat, supportRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
