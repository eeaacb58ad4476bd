/*
 * Binds the poe_fragment_schedule_appointment layout, whose root is itself a WebView. As a result,
 * rootView and scheduleAppointmentWebView refer to the same object, and no child lookup is needed.
 */
package com.brarario.feature.pointofentry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.pointofentry.AppResources;

import androidx.viewbinding.ViewBinding;

public final class PoeFragmentScheduleAppointmentBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView scheduleAppointmentWebView;

  private PoeFragmentScheduleAppointmentBinding(@NonNull WebView rootView,
      @NonNull WebView scheduleAppointmentWebView) {
    this.rootView = rootView;
    this.scheduleAppointmentWebView = scheduleAppointmentWebView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFragmentScheduleAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFragmentScheduleAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.poe_fragment_schedule_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFragmentScheduleAppointmentBinding bind(@NonNull View rootView) {
    // Unlike a lookup of a missing child, this checks only the root for null and then casts it. A
    // root that is not a WebView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same reference is passed twice, so getRoot() and the named field return one WebView.
    WebView scheduleAppointmentWebView = (WebView) rootView;

    return new PoeFragmentScheduleAppointmentBinding((WebView) rootView,
        scheduleAppointmentWebView);
  }
}
