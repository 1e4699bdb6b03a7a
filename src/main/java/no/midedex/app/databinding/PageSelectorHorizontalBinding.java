/*
 * Binds the page_selector_horizontal layout, whose root is itself a RecyclerView. bind casts that
 * root and exposes it as pageSelectorList, so the field and getRoot refer to the same list.
 * inflate creates the view and passes it to bind; no child lookups take place.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PageSelectorHorizontalBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView pageSelectorList;

  private PageSelectorHorizontalBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView pageSelectorList) {
    this.rootView = rootView;
    this.pageSelectorList = pageSelectorList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSelectorHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelectorHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the RecyclerView itself is returned; attached only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_selector_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSelectorHorizontalBinding bind(@NonNull View rootView) {
    // Required because a cast lets null through, which would break the holder's non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException.
    RecyclerView pageSelectorList = (RecyclerView) rootView;

    return new PageSelectorHorizontalBinding((RecyclerView) rootView, pageSelectorList);
  }
}
