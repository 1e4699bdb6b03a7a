/*
 * Wraps the app_menu layout so callers reach its root and four FragmentContainerView children
 * through typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind also accepts a tree inflated elsewhere; it resolves each child
 * once and builds the immutable holder. If any child is absent, construction stops with a
 * NullPointerException naming that view's resource.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class AppMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView account;

  @NonNull
  public final ConstraintLayout appMenuWrapper;

  @NonNull
  public final FragmentContainerView epg;

  @NonNull
  public final FragmentContainerView search;

  @NonNull
  public final FragmentContainerView start;

  private AppMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView account,
      @NonNull ConstraintLayout appMenuWrapper, @NonNull FragmentContainerView epg,
      @NonNull FragmentContainerView search, @NonNull FragmentContainerView start) {
    this.rootView = rootView;
    this.account = account;
    this.appMenuWrapper = appMenuWrapper;
    this.epg = epg;
    this.search = search;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root instead of parent, and
    // bind needs that root; parent still supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.app_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last resource looked up, so a break reports exactly the absent view.
    // Lookups run account, epg, search, start, and the first null skips the rest.
    missingId: {
      id = R.id.account;
      FragmentContainerView account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      // The wrapper is the root itself, so no lookup can fail here. A root of another type throws
      // ClassCastException instead.
      ConstraintLayout appMenuWrapper = (ConstraintLayout) rootView;

      id = R.id.epg;
      FragmentContainerView epg = rootView.findViewById(id);
      if (epg == null) {
        break missingId;
      }

      id = R.id.search;
      FragmentContainerView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.start;
      FragmentContainerView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      return new AppMenuBinding((ConstraintLayout) rootView, account, appMenuWrapper, epg, search,
          start);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
