/*
 * Wraps the paperless statements available-documents sheet, whose layout needs no child views
 * bound by id. The binding therefore only holds its NestedScrollView root, reached through inflate
 * or bind.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.profile.ProfileResources;

import androidx.viewbinding.ViewBinding;

public final class PaperlessStatementsAvailableDocsSheetContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public static PaperlessStatementsAvailableDocsSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperlessStatementsAvailableDocsSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ProfileResources.layout.paperless_statements_available_docs_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperlessStatementsAvailableDocsSheetContentBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only thing that stops a null root, because casting
    // null would succeed. It throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type throws ClassCastException here.
    return new PaperlessStatementsAvailableDocsSheetContentBinding((NestedScrollView) rootView);
  }

  private PaperlessStatementsAvailableDocsSheetContentBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
