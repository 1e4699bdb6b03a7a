/*
 * Collects typed references to the views of the activity_main layout: ten children, most of them
 * fragment containers, plus the FrameLayout root. Instances come only from bind, called either
 * directly or through an inflate overload that inflates the layout first. bind checks the children
 * in a fixed order, stops at the first missing one and throws an exception carrying its resource
 * name. On success it casts the root and passes everything to the private constructor. The
 * references are final and set once in the constructor.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; getRoot is the only way to read it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView analyticsFragment;

  /**
   * Typed as a plain View, so bind only needs the ID to exist, whatever view class the layout
   * declares for it.
   */
  @NonNull
  public final View appBarGradient;

  @NonNull
  public final FragmentContainerView appMenu;

  @NonNull
  public final View appMenuGradient;

  @NonNull
  public final FragmentContainerView appbar;

  @NonNull
  public final FragmentContainerView disconnectedBanner;

  @NonNull
  public final FragmentContainerView expandedController;

  @NonNull
  public final FragmentContainerView miniController;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final FragmentContainerView pushFragment;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView analyticsFragment, @NonNull View appBarGradient,
      @NonNull FragmentContainerView appMenu, @NonNull View appMenuGradient,
      @NonNull FragmentContainerView appbar, @NonNull FragmentContainerView disconnectedBanner,
      @NonNull FragmentContainerView expandedController,
      @NonNull FragmentContainerView miniController,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull FragmentContainerView pushFragment) {
    this.rootView = rootView;
    this.analyticsFragment = analyticsFragment;
    this.appBarGradient = appBarGradient;
    this.appMenu = appMenu;
    this.appMenuGradient = appMenuGradient;
    this.appbar = appbar;
    this.disconnectedBanner = disconnectedBanner;
    this.expandedController = expandedController;
    this.miniController = miniController;
    this.navHostFragment = navHostFragment;
    this.pushFragment = pushFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's layout attributes have no
   * container to resolve against.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout parameters only; the false flag stops the inflater from
    // attaching, leaving that to the addView call below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Set just before each findViewById, so after a break it names the lookup that failed.
    int id;
    // A break skips the return and reaches the throw. For example, a layout lacking
    // mini_controller passes the first seven checks, then breaks with id equal to
    // R.id.mini_controller, and nav_host_fragment and push_fragment are never looked up.
    missingId: {
      id = R.id.analytics_fragment;
      FragmentContainerView analyticsFragment = rootView.findViewById(id);
      if (analyticsFragment == null) {
        break missingId;
      }

      id = R.id.app_bar_gradient;
      View appBarGradient = rootView.findViewById(id);
      if (appBarGradient == null) {
        break missingId;
      }

      id = R.id.app_menu;
      FragmentContainerView appMenu = rootView.findViewById(id);
      if (appMenu == null) {
        break missingId;
      }

      id = R.id.app_menu_gradient;
      View appMenuGradient = rootView.findViewById(id);
      if (appMenuGradient == null) {
        break missingId;
      }

      id = R.id.appbar;
      FragmentContainerView appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.disconnected_banner;
      FragmentContainerView disconnectedBanner = rootView.findViewById(id);
      if (disconnectedBanner == null) {
        break missingId;
      }

      id = R.id.expanded_controller;
      FragmentContainerView expandedController = rootView.findViewById(id);
      if (expandedController == null) {
        break missingId;
      }

      id = R.id.mini_controller;
      FragmentContainerView miniController = rootView.findViewById(id);
      if (miniController == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.push_fragment;
      FragmentContainerView pushFragment = rootView.findViewById(id);
      if (pushFragment == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the root must be a FrameLayout, or this
      // cast throws ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, analyticsFragment, appBarGradient,
          appMenu, appMenuGradient, appbar, disconnectedBanner, expandedController, miniController,
          navHostFragment, pushFragment);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
