/*
 * Binds the cardless ATM layout to typed fields. inflate inflates the layout, optionally adds it
 * to a parent and passes the root to bind, which looks up six child views by id. The private
 * constructor runs only when all six are found. A missing id makes bind throw and name the first
 * absent view, so a partly filled binding cannot exist.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class FragmentCardlessAtmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cardlistRecyclerView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Typed as FTDSSpinner, so the cast in bind requires the view at this id to be that class or a
   * subclass of it.
   */
  @NonNull
  public final FTDSSpinner progress;

  /**
   * The holder and cardlistRecyclerView are separate lookups from the root; neither is reached
   * through the other.
   */
  @NonNull
  public final ConstraintLayout recyclerviewholder;

  @NonNull
  public final TextView selectcardtv;

  private FragmentCardlessAtmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardlistRecyclerView, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull FTDSSpinner progress,
      @NonNull ConstraintLayout recyclerviewholder, @NonNull TextView selectcardtv) {
    this.rootView = rootView;
    this.cardlistRecyclerView = cardlistRecyclerView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.progress = progress;
    this.recyclerviewholder = recyclerviewholder;
    this.selectcardtv = selectcardtv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardlessAtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardlessAtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachment is always passed as false here
    // and done by addView afterward when requested, with parent then required to be non-null.
    View root = inflater.inflate(AppResources.layout.fragment_cardless_atm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardlessAtmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed null check breaks out of this block and skips the return, leaving id set to the
    // lookup that failed.
    missingId: {
      id = AppResources.id.cardlistRecyclerView;
      RecyclerView cardlistRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardlistRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = AppResources.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // The spinner is required like the list. If it is absent, the error names progress and the
      // later holder and label are never searched.
      id = AppResources.id.progress;
      FTDSSpinner progress = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResources.id.recyclerviewholder;
      ConstraintLayout recyclerviewholder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewholder == null) {
        break missingId;
      }

      id = AppResources.id.selectcardtv;
      TextView selectcardtv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectcardtv == null) {
        break missingId;
      }

      // Casts the root itself to ConstraintLayout; a root of another class throws
      // ClassCastException here after all six children were found.
      return new FragmentCardlessAtmBinding((ConstraintLayout) rootView, cardlistRecyclerView,
          guidelineEnd, guidelineStart, progress, recyclerviewholder, selectcardtv);
    }
    // Reached only through a break. getResourceName turns the failed id into its package:type/name
    // string, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
