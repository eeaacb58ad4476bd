/*
 * Binds a tooltip layout whose root is itself a TextView. It has no child views to resolve, so the
 * binding only holds and returns that root.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.ZelleResources;

import viewbinding.ViewBinding;

public final class FragmentMyRecipientsToolTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FragmentMyRecipientsToolTipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRecipientsToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRecipientsToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only lends layout parameters. addView then attaches on
    // request, which needs a non-null parent.
    View root = inflater.inflate(ZelleResources.layout.fragment_my_recipients_tool_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRecipientsToolTipBinding bind(@NonNull View rootView) {
    // An explicit check, since the @NonNull annotation alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new FragmentMyRecipientsToolTipBinding((TextView) rootView);
  }
}
