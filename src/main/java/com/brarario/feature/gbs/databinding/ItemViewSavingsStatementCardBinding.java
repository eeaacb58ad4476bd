/*
 * Gives typed access to a savings statement card: a left icon and a summary text under an
 * FTDSCardView root. Inflating delegates to bind, which finds the icon first and then the summary.
 * The first view not found raises a NullPointerException naming its resource, and only a complete
 * set of views yields an instance.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import card.FTDSCardView;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ItemViewSavingsStatementCardBinding implements ViewBinding {
  @NonNull
  private final FTDSCardView rootView;

  @NonNull
  public final ImageView cardLeftIcon;

  @NonNull
  public final TextView cardSummary;

  private ItemViewSavingsStatementCardBinding(@NonNull FTDSCardView rootView,
      @NonNull ImageView cardLeftIcon, @NonNull TextView cardSummary) {
    this.rootView = rootView;
    this.cardLeftIcon = cardLeftIcon;
    this.cardSummary = cardSummary;
  }

  @Override
  @NonNull
  public FTDSCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSavingsStatementCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached with no parent layout params, and the caller has to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSavingsStatementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent serves only for layout params. The attach below
    // dereferences parent, so a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(ResourceIds.layout.item_view_savings_statement_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSavingsStatementCardBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be reported by name.
    int id;
    // A null from either lookup breaks to the error path. If cardLeftIcon is absent, cardSummary
    // is not looked up and the message names cardLeftIcon.
    missingId: {
      id = ResourceIds.id.cardLeftIcon;
      ImageView cardLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardLeftIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.cardSummary;
      TextView cardSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      // Both children are known non-null here. The root cast throws ClassCastException if the top
      // element is not an FTDSCardView.
      return new ItemViewSavingsStatementCardBinding((FTDSCardView) rootView, cardLeftIcon,
          cardSummary);
    }
    // id was set immediately before the failed lookup, so this name identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
