/*
 * Binds the info-message variant of the balance widget: a message text and a logo inside a
 * LinearLayout root that doubles as the message container. bind looks for the message first and
 * the logo second, and builds the binding only if both exist. Otherwise it throws, naming the
 * first missing id.
 */
package com.brarario.feature.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.widget.WidgetResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class BalanceWidgetLayoutInfoMessageBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView widgetInfoMessage;

  public final LinearLayout widgetInfoMessageContainer;

  public final ImageView widgetLogo;

  public static BalanceWidgetLayoutInfoMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BalanceWidgetLayoutInfoMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this layout's root. If attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(WidgetResources.layout.balance_widget_layout_info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private BalanceWidgetLayoutInfoMessageBinding(LinearLayout rootView, TextView widgetInfoMessage,
      LinearLayout widgetInfoMessageContainer, ImageView widgetLogo) {
    this.rootView = rootView;
    this.widgetInfoMessage = widgetInfoMessage;
    this.widgetInfoMessageContainer = widgetInfoMessageContainer;
    this.widgetLogo = widgetLogo;
  }

  public static BalanceWidgetLayoutInfoMessageBinding bind(View rootView) {
    int id;
    missingId: {
      id = WidgetResources.id.widget_info_message;
      TextView widgetInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetInfoMessage == null) {
        break missingId;
      }

      // Taken from the root directly, so there is no id to check and nothing can fail here.
      LinearLayout widgetInfoMessageContainer = (LinearLayout) rootView;

      id = WidgetResources.id.widget_logo;
      ImageView widgetLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetLogo == null) {
        break missingId;
      }

      return new BalanceWidgetLayoutInfoMessageBinding((LinearLayout) rootView, widgetInfoMessage,
          widgetInfoMessageContainer, widgetLogo);
    }
    // Reached only by a break. id then holds widget_info_message or widget_logo, whichever was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
