/*
 * Binds the preferences landing layout: a LinearLayout root with nine required child views,
 * including two RecyclerViews, a carousel paging indicator, a QR code container, a swipe-refresh
 * layout and a terms-and-conditions button. The inflate overloads load the layout and pass its
 * root to bind. bind finds each child by id in a fixed sequence and keeps the last id tried in a
 * shared local. It then either constructs the binding with all nine views or throws, naming the
 * first one missing. Because the constructor is private and only bind calls it, each public field
 * is non-null once a binding exists.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import carousel.CarouselPagingIndicator;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class FragmentPreferencesLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertsContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FTDSSpinner partialSpinner;

  @NonNull
  public final CarouselPagingIndicator preferencesQrCodeCarousel;

  @NonNull
  public final RecyclerView preferencesQrCodeRV;

  @NonNull
  public final LinearLayoutCompat preferencesQrCodes;

  @NonNull
  public final RecyclerView preferencesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Button termsAndConditionsBtn;

  /**
   * Stores the views as given with no checks of its own; bind guarantees each argument is non-null
   * before calling.
   */
  private FragmentPreferencesLandingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertsContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull FTDSSpinner partialSpinner,
      @NonNull CarouselPagingIndicator preferencesQrCodeCarousel,
      @NonNull RecyclerView preferencesQrCodeRV, @NonNull LinearLayoutCompat preferencesQrCodes,
      @NonNull RecyclerView preferencesRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Button termsAndConditionsBtn) {
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.contentLayout = contentLayout;
    this.partialSpinner = partialSpinner;
    this.preferencesQrCodeCarousel = preferencesQrCodeCarousel;
    this.preferencesQrCodeRV = preferencesQrCodeRV;
    this.preferencesQrCodes = preferencesQrCodes;
    this.preferencesRecyclerView = preferencesRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.termsAndConditionsBtn = termsAndConditionsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view. addView below does the attaching only when asked, and a null parent at that point
    // throws NullPointerException.
    View root = inflater.inflate(ZelleResources.layout.fragment_preferences_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ZelleResources.id.alertsContainer;
      LinearLayout alertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = ZelleResources.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ZelleResources.id.partialSpinner;
      FTDSSpinner partialSpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (partialSpinner == null) {
        break missingId;
      }

      // Lookups run in the declared order, so a layout missing several views fails on the earliest
      // of them.
      id = ZelleResources.id.preferencesQrCodeCarousel;
      CarouselPagingIndicator preferencesQrCodeCarousel = (CarouselPagingIndicator) ViewBindings.findChildViewById(rootView, id);
      if (preferencesQrCodeCarousel == null) {
        break missingId;
      }

      id = ZelleResources.id.preferencesQrCodeRV;
      RecyclerView preferencesQrCodeRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (preferencesQrCodeRV == null) {
        break missingId;
      }

      id = ZelleResources.id.preferencesQrCodes;
      LinearLayoutCompat preferencesQrCodes = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (preferencesQrCodes == null) {
        break missingId;
      }

      id = ZelleResources.id.preferencesRecyclerView;
      RecyclerView preferencesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (preferencesRecyclerView == null) {
        break missingId;
      }

      id = ZelleResources.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ZelleResources.id.termsAndConditionsBtn;
      Button termsAndConditionsBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsBtn == null) {
        break missingId;
      }

      // All nine views were found. A root that is not a LinearLayout fails this cast with
      // ClassCastException.
      return new FragmentPreferencesLandingBinding((LinearLayout) rootView, alertsContainer,
          contentLayout, partialSpinner, preferencesQrCodeCarousel, preferencesQrCodeRV,
          preferencesQrCodes, preferencesRecyclerView, swipeRefreshLayout, termsAndConditionsBtn);
    }
    // id names the lookup that broke out. For example, if preferencesQrCodeRV is missing, the
    // message carries its resource name, the four views found before it are discarded, and the
    // four later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
