/*
 * Binds the checklist layout to typed references for seven required child views under a
 * ConstraintLayout root. These include a RecyclerView, two guidelines and a container of type
 * FTSDSwipeRefreshLayout. Both inflate overloads end in bind, which looks the ids up in order and
 * throws on the first one that is absent. Otherwise bind builds the binding, whose getRoot returns
 * the inflated root.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.dashboard.DashboardResources;
import com.brarario.feature.gbs.util.FTSDSwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentMmtChecklistBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView backBtn;

  public final LinearLayout buttonLayout;

  public final RecyclerView createAccountRecyclerView;

  /**
   * The field names are camel-case forms of the ids guideline_end and guideline_start that bind
   * looks up.
   */
  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final Button nextBtn;

  public final FTSDSwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this constructor, after checking that each of the seven views is non-null.
   */
  private FragmentMmtChecklistBinding(ConstraintLayout rootView, TextView backBtn,
      LinearLayout buttonLayout, RecyclerView createAccountRecyclerView,
      Guideline guidelineEnd, Guideline guidelineStart, Button nextBtn,
      FTSDSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.buttonLayout = buttonLayout;
    this.createAccountRecyclerView = createAccountRecyclerView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.nextBtn = nextBtn;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMmtChecklistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Inflation itself never attaches, and the view
   * is appended to parent afterwards, so bind always gets the layout's own root.
   */
  public static FragmentMmtChecklistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.fragment_mmt_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMmtChecklistBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, with backBtn first and swipeRefresh last. If both nextBtn and
    // swipeRefresh were absent, only nextBtn would be named, because the block exits at the first
    // failure.
    missingId: {
      id = DashboardResources.id.backBtn;
      TextView backBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = DashboardResources.id.buttonLayout;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = DashboardResources.id.createAccountRecyclerView;
      RecyclerView createAccountRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (createAccountRecyclerView == null) {
        break missingId;
      }

      id = DashboardResources.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = DashboardResources.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = DashboardResources.id.nextBtn;
      Button nextBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = DashboardResources.id.swipeRefresh;
      FTSDSwipeRefreshLayout swipeRefresh = (FTSDSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout is the last check. A root of another type fails
      // here with ClassCastException even when every child was found.
      return new FragmentMmtChecklistBinding((ConstraintLayout) rootView, backBtn, buttonLayout,
          createAccountRecyclerView, guidelineEnd, guidelineStart, nextBtn, swipeRefresh);
    }
    // Converts the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
