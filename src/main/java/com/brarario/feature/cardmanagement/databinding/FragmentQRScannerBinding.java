/*
 * Binds the QR scanner layout's top-level FrameLayout and its three required children (a
 * PreviewView, an FTDSSpinner and a QRTransparentView) into final fields. inflate hands the
 * inflated root to bind, which resolves the ids in order and throws on the first absent one.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.brarario.feature.cardmanagement.AppResources;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.view.QRTransparentView;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

/**
 * View binding for the QR code scanner layout.
*/
public final class FragmentQRScannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout, so the layout's top-level element
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final FTDSSpinner progress;

  @NonNull
  public final QRTransparentView transparentView;

  private FragmentQRScannerBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView,
      @NonNull FTDSSpinner progress, @NonNull QRTransparentView transparentView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.progress = progress;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQRScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQRScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the value returned is the layout root and not
    // parent; attachment is then done by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_q_r_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQRScannerBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order preview_view, progress, transparentView, so if both preview_view
      // and progress are absent the error names preview_view.
      id = AppResources.id.preview_view;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = AppResources.id.progress;
      FTDSSpinner progress = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResources.id.transparentView;
      QRTransparentView transparentView = (QRTransparentView) ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      return new FragmentQRScannerBinding((FrameLayout) rootView, previewView, progress,
          transparentView);
    }
    // Reached only by a break out of the block, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
