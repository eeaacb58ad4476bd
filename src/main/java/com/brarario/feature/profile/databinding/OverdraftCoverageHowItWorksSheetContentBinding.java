/*
 * Inflates the overdraft "how it works" sheet layout and exposes its views as typed fields. Both
 * inflate overloads end in bind, which casts the root to a NestedScrollView and looks up the one
 * required TextView. The object only holds these references and keeps no other state.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class OverdraftCoverageHowItWorksSheetContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView overdraftHowItWorksScrollView;

  @NonNull
  public final TextView overdraftHyperlinkSection;

  @NonNull
  public static OverdraftCoverageHowItWorksSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverdraftCoverageHowItWorksSheetContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching is done separately below, so
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(ProfileResources.layout.overdraft_coverage_how_it_works_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverdraftCoverageHowItWorksSheetContentBinding bind(@NonNull View rootView) {
    // The scroll view is the root itself, so it is cast rather than searched for.
    // overdraftHowItWorksScrollView and getRoot return the same object, and a root of any other
    // type throws ClassCastException.
    NestedScrollView view = (NestedScrollView) rootView;

    int id = ProfileResources.id.overdraftHyperlinkSection;
    TextView overdraftHyperlinkSection = (TextView) ViewBindings.findChildViewById(rootView, id);
    // A missing child fails here with its resource name in the message, instead of leaving a null
    // in a field marked NonNull.
    if (overdraftHyperlinkSection == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    return new OverdraftCoverageHowItWorksSheetContentBinding((NestedScrollView) rootView,
        view, overdraftHyperlinkSection);
  }

  private OverdraftCoverageHowItWorksSheetContentBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView overdraftHowItWorksScrollView,
      @NonNull TextView overdraftHyperlinkSection) {
    this.rootView = rootView;
    this.overdraftHowItWorksScrollView = overdraftHowItWorksScrollView;
    this.overdraftHyperlinkSection = overdraftHyperlinkSection;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
