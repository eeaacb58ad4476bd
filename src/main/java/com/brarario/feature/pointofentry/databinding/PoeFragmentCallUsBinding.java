/*
 * Binds the call-us fragment layout, a LinearLayout root with a RecyclerView and an intro text
 * view. inflate passes the new view to bind. bind finds the list first and then the intro, and
 * returns a binding with both or throws a NullPointerException carrying the resource name of the
 * first id not found.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class PoeFragmentCallUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is held here; nothing in this class sets an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView callUsRecyclerView;

  @NonNull
  public final TextView poeCallUsIntro;

  private PoeFragmentCallUsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView callUsRecyclerView, @NonNull TextView poeCallUsIntro) {
    this.rootView = rootView;
    this.callUsRecyclerView = callUsRecyclerView;
    this.poeCallUsIntro = poeCallUsIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFragmentCallUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFragmentCallUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false, so the inflater returns the layout root itself rather than the
    // parent; attachment follows only if requested.
    View root = inflater.inflate(AppResources.layout.poe_fragment_call_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFragmentCallUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With the list present but poeCallUsIntro absent, id is set to poeCallUsIntro before its
    // lookup returns null, so the break reports that name.
    missingId: {
      id = AppResources.id.callUsRecyclerView;
      RecyclerView callUsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (callUsRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.poeCallUsIntro;
      TextView poeCallUsIntro = ViewBindings.findChildViewById(rootView, id);
      if (poeCallUsIntro == null) {
        break missingId;
      }

      return new PoeFragmentCallUsBinding((LinearLayout) rootView, callUsRecyclerView,
          poeCallUsIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
