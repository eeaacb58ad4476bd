/*
 * Holds the views of the poe_fragment_explore_features_welcome layout: two TextViews, a Button and
 * an ImageView under a ConstraintLayout root. The inflate overloads inflate the layout, optionally
 * add it to a parent, and hand the root to bind. bind finds the four children by id in a fixed
 * order and constructs the binding only if every one exists, so each public field of a returned
 * binding is non-null.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.pointofentry.AppResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class PoeFragmentExploreFeaturesWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView overviewText;

  @NonNull
  public final Button seeWhatsNewButton;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final ImageView whatsNewImageView;

  private PoeFragmentExploreFeaturesWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView overviewText, @NonNull Button seeWhatsNewButton,
      @NonNull TextView welcomeText, @NonNull ImageView whatsNewImageView) {
    this.rootView = rootView;
    this.overviewText = overviewText;
    this.seeWhatsNewButton = seeWhatsNewButton;
    this.welcomeText = welcomeText;
    this.whatsNewImageView = whatsNewImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFragmentExploreFeaturesWelcomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFragmentExploreFeaturesWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attachToRoot is always false. Adding to the
    // parent happens below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.poe_fragment_explore_features_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFragmentExploreFeaturesWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order overviewText, seeWhatsNewButton, welcomeText,
    // whatsNewImageView. The first null breaks out with id still set to that view, and the throw
    // below turns it into a resource name, so only the first missing view is reported even when
    // several are absent.
    missingId: {
      id = AppResources.id.overviewText;
      TextView overviewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overviewText == null) {
        break missingId;
      }

      id = AppResources.id.seeWhatsNewButton;
      Button seeWhatsNewButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (seeWhatsNewButton == null) {
        break missingId;
      }

      id = AppResources.id.welcomeText;
      TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = AppResources.id.whatsNewImageView;
      ImageView whatsNewImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (whatsNewImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a layout whose root has
      // another type fails with a ClassCastException instead of the missing-view message.
      return new PoeFragmentExploreFeaturesWelcomeBinding((ConstraintLayout) rootView, overviewText,
          seeWhatsNewButton, welcomeText, whatsNewImageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
