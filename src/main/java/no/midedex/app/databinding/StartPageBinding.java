/*
 * Wraps the start_page layout, whose root is a SwipeRefreshLayout, and gives typed references to
 * its loading indicator, page-selector fragment container and swimlane list. The one-argument
 * inflate calls the three-argument inflate, which inflates the layout and passes its root to bind.
 * bind looks up each child by id and either builds the binding through the private constructor or
 * throws. The fields are final and set once, so a binding stays tied to the one view tree it was
 * built from.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class StartPageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final FragmentContainerView pageSelectorExpanded;

  @NonNull
  public final RecyclerView swimlaneList;

  private StartPageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull FragmentContainerView pageSelectorExpanded, @NonNull RecyclerView swimlaneList) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.pageSelectorExpanded = pageSelectorExpanded;
    this.swimlaneList = swimlaneList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root that suit
    // that parent. Attaching happens separately below, so attachToParent set to true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.page_selector_expanded;
      FragmentContainerView pageSelectorExpanded = rootView.findViewById(id);
      if (pageSelectorExpanded == null) {
        break missingId;
      }

      id = R.id.swimlane_list;
      RecyclerView swimlaneList = rootView.findViewById(id);
      if (swimlaneList == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose root is not a SwipeRefreshLayout throws
      // ClassCastException here rather than the missing-view error.
      return new StartPageBinding((SwipeRefreshLayout) rootView, loadingIndicator,
          pageSelectorExpanded, swimlaneList);
    }
    // getResourceName turns the kept id into its resource name; a missing list, for example, is
    // reported by its swimlane_list name. The lookups run in a fixed order, so when several views
    // are missing only the first one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
