package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import appbar.FTDSCollapsingAppBar;
import com.dalvenia.mobilebanking.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The view binding of {@code activity_main}: MainActivity's app bar, top-level NavHost container
 * and bottom bar.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FTDSCollapsingAppBar appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FragmentContainerView fragmentToplevelHostContainer;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FTDSCollapsingAppBar appBarLayout, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FragmentContainerView fragmentToplevelHostContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigationView = bottomNavigationView;
    this.fragmentToplevelHostContainer = fragmentToplevelHostContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws when a view of the layout is missing, naming it. */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id = R.id.appBarLayout;
    FTDSCollapsingAppBar appBarLayout = rootView.findViewById(id);
    if (appBarLayout != null) {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView != null) {
        id = R.id.fragment_toplevel_host_container;
        FragmentContainerView container = rootView.findViewById(id);
        if (container != null) {
          return new ActivityMainBinding((CoordinatorLayout) rootView, appBarLayout,
              bottomNavigationView, container);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
