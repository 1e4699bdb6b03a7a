/*
 * Wraps the search_history layout, whose root is itself a RecyclerView. Both getRoot and the
 * searchHistoryList field return that same object. inflate builds the view tree and hands it to
 * bind, which checks it for null and casts it without any lookup by id.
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

public final class SearchHistoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView searchHistoryList;

  private SearchHistoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView searchHistoryList) {
    this.rootView = rootView;
    this.searchHistoryList = searchHistoryList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the RecyclerView root rather than the parent, which is what the
    // casts in bind require.
    View root = inflater.inflate(R.layout.search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryBinding bind(@NonNull View rootView) {
    // A null root is rejected despite the @NonNull annotation, and the message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so one view fills both fields; a root of another type throws a
    // ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new SearchHistoryBinding((RecyclerView) rootView, recyclerView);
  }
}
