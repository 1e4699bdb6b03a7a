/*
 * Binds the page_selector_expanded layout: a LinearLayout root holding a RecyclerView named
 * page_selector_list. inflate creates the tree and passes it to bind. bind finds the list by ID
 * and returns the holder, or throws if the list is missing. The list and the root are distinct
 * views here, unlike the horizontal variant, where the RecyclerView is the root.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PageSelectorExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pageSelectorList;

  private PageSelectorExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pageSelectorList) {
    this.rootView = rootView;
    this.pageSelectorList = pageSelectorList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSelectorExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelectorExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.page_selector_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one required child. If page_selector_list is absent, the exception names it, e.g.
   * "no.midedex.app:id/page_selector_list".
   */
  @NonNull
  public static PageSelectorExpandedBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so that the error path after a break can still read it.
    int id;
    missingId: {
      id = R.id.page_selector_list;
      // The result is cast to RecyclerView on assignment; a view of another type with this ID
      // throws ClassCastException rather than reaching the missing-view path.
      RecyclerView pageSelectorList = rootView.findViewById(id);
      if (pageSelectorList == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new PageSelectorExpandedBinding((LinearLayout) rootView, pageSelectorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
