/*
 * Binds the QR code layout, a ScrollView root with thirteen required child views. These include a
 * CameraX PreviewView, a QrScannerView, an FTDSTabToggle with its container, a RecyclerView with a
 * paging indicator, and several AppCompat buttons and text views. Inflation and binding meet in
 * bind, which resolves the thirteen views in a fixed order and only then builds the binding, so no
 * field is ever null on a returned instance. The first view not found stops binding with a
 * NullPointerException naming its resource id.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import carousel.CarouselPagingIndicator;

import com.brarario.feature.zelle.ZelleResources;
import com.brarario.feature.zelle.qrscannerview.QrScannerView;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import tabtoggle.FTDSTabToggle;

public final class FragmentQRCodeBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnEnablePermissions;

  @NonNull
  public final AppCompatButton btnSelectPhotos;

  @NonNull
  public final CarouselPagingIndicator carouselPagingIndicator;

  @NonNull
  public final LinearLayoutCompat myCodeCardContainer;

  @NonNull
  public final AppCompatTextView noCameraAccess;

  @NonNull
  public final ConstraintLayout noPermissionContainer;

  @NonNull
  public final AppCompatTextView noPermissionMessage;

  @NonNull
  public final PreviewView qrCodePreviewView;

  @NonNull
  public final RecyclerView qrCodeRecyclerView;

  /**
   * Tab toggle control; its enclosing container is resolved separately as toggleButtonContainer.
   */
  @NonNull
  public final FTDSTabToggle qrCodeToggleButton;

  @NonNull
  public final QrScannerView qrScannerView;

  @NonNull
  public final LinearLayoutCompat toggleButtonContainer;

  @NonNull
  public final AppCompatTextView tvSelectNoPermissionsPhotos;

  /**
   * Assigns the fourteen references unchanged; only bind calls it, after every lookup has passed.
   */
  private FragmentQRCodeBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnEnablePermissions, @NonNull AppCompatButton btnSelectPhotos,
      @NonNull CarouselPagingIndicator carouselPagingIndicator,
      @NonNull LinearLayoutCompat myCodeCardContainer, @NonNull AppCompatTextView noCameraAccess,
      @NonNull ConstraintLayout noPermissionContainer,
      @NonNull AppCompatTextView noPermissionMessage, @NonNull PreviewView qrCodePreviewView,
      @NonNull RecyclerView qrCodeRecyclerView, @NonNull FTDSTabToggle qrCodeToggleButton,
      @NonNull QrScannerView qrScannerView, @NonNull LinearLayoutCompat toggleButtonContainer,
      @NonNull AppCompatTextView tvSelectNoPermissionsPhotos) {
    this.rootView = rootView;
    this.btnEnablePermissions = btnEnablePermissions;
    this.btnSelectPhotos = btnSelectPhotos;
    this.carouselPagingIndicator = carouselPagingIndicator;
    this.myCodeCardContainer = myCodeCardContainer;
    this.noCameraAccess = noCameraAccess;
    this.noPermissionContainer = noPermissionContainer;
    this.noPermissionMessage = noPermissionMessage;
    this.qrCodePreviewView = qrCodePreviewView;
    this.qrCodeRecyclerView = qrCodeRecyclerView;
    this.qrCodeToggleButton = qrCodeToggleButton;
    this.qrScannerView = qrScannerView;
    this.toggleButtonContainer = toggleButtonContainer;
    this.tvSelectNoPermissionsPhotos = tvSelectNoPermissionsPhotos;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQRCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQRCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: inflating detached still uses parent for layout parameters.
    // addView then attaches on request, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(ZelleResources.layout.fragment_q_r_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQRCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ZelleResources.id.btnEnablePermissions;
      // ViewBindings.findChildViewById returns null rather than throwing when no view carries the
      // id, and the null checks rely on that.
      AppCompatButton btnEnablePermissions = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEnablePermissions == null) {
        break missingId;
      }

      id = ZelleResources.id.btnSelectPhotos;
      AppCompatButton btnSelectPhotos = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhotos == null) {
        break missingId;
      }

      id = ZelleResources.id.carouselPagingIndicator;
      CarouselPagingIndicator carouselPagingIndicator = (CarouselPagingIndicator) ViewBindings.findChildViewById(rootView, id);
      if (carouselPagingIndicator == null) {
        break missingId;
      }

      id = ZelleResources.id.myCodeCardContainer;
      LinearLayoutCompat myCodeCardContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (myCodeCardContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.noCameraAccess;
      AppCompatTextView noCameraAccess = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noCameraAccess == null) {
        break missingId;
      }

      id = ZelleResources.id.noPermissionContainer;
      ConstraintLayout noPermissionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPermissionContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.noPermissionMessage;
      AppCompatTextView noPermissionMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noPermissionMessage == null) {
        break missingId;
      }

      // The camera preview and scanner lookups come after the permission views. So a layout
      // missing both a permission view and the preview reports the permission view.
      id = ZelleResources.id.qrCodePreviewView;
      PreviewView qrCodePreviewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodePreviewView == null) {
        break missingId;
      }

      id = ZelleResources.id.qrCodeRecyclerView;
      RecyclerView qrCodeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeRecyclerView == null) {
        break missingId;
      }

      id = ZelleResources.id.qrCodeToggleButton;
      FTDSTabToggle qrCodeToggleButton = (FTDSTabToggle) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeToggleButton == null) {
        break missingId;
      }

      id = ZelleResources.id.qrScannerView;
      QrScannerView qrScannerView = (QrScannerView) ViewBindings.findChildViewById(rootView, id);
      if (qrScannerView == null) {
        break missingId;
      }

      id = ZelleResources.id.toggleButtonContainer;
      LinearLayoutCompat toggleButtonContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.tvSelectNoPermissionsPhotos;
      AppCompatTextView tvSelectNoPermissionsPhotos = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNoPermissionsPhotos == null) {
        break missingId;
      }

      // Reached only with all thirteen views resolved. The cast fails with ClassCastException if
      // the root is not a ScrollView.
      return new FragmentQRCodeBinding((ScrollView) rootView, btnEnablePermissions, btnSelectPhotos,
          carouselPagingIndicator, myCodeCardContainer, noCameraAccess, noPermissionContainer,
          noPermissionMessage, qrCodePreviewView, qrCodeRecyclerView, qrCodeToggleButton,
          qrScannerView, toggleButtonContainer, tvSelectNoPermissionsPhotos);
    }
    // id holds the failing lookup's resource id. For example, if qrScannerView is absent, the ten
    // views found before it are dropped, and toggleButtonContainer and tvSelectNoPermissionsPhotos
    // are never looked up. getResourceName then turns the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
