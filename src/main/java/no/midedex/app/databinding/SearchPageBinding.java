/*
 * Holds typed references to the search_page layout: a ConstraintLayout root with a loading
 * indicator, a no-results TextView, a FragmentContainerView for history, a TextInputEditText and a
 * RecyclerView of results. inflate builds the view tree and passes its root to bind, which finds
 * the five children by id in a fixed order. bind builds the holder only when all five are present;
 * otherwise it throws, naming the first missing id. The fields are final, so a holder keeps the
 * views it was bound with.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import no.midedex.app.R;

public final class SearchPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final TextView noResults;

  @NonNull
  public final FragmentContainerView searchHistory;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final RecyclerView searchResults;

  private SearchPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar loadingIndicator, @NonNull TextView noResults,
      @NonNull FragmentContainerView searchHistory, @NonNull TextInputEditText searchInput,
      @NonNull RecyclerView searchResults) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.noResults = noResults;
    this.searchHistory = searchHistory;
    this.searchInput = searchInput;
    this.searchResults = searchResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the page's own root instead of the parent, so bind searches
    // the page; a parent given here still supplies layout parameters.
    View root = inflater.inflate(R.layout.search_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPageBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on break.
    int id;
    // Lookups stop at the first null, so later ids are never searched once one is missing. For
    // example, a tree lacking both search_input and search_results reports only search_input,
    // because it comes first.
    missingId: {
      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.no_results;
      TextView noResults = rootView.findViewById(id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.search_history;
      // The history area is bound as a FragmentContainerView, so the view at this id must have
      // that type.
      FragmentContainerView searchHistory = rootView.findViewById(id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_results;
      RecyclerView searchResults = rootView.findViewById(id);
      if (searchResults == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after every
      // child has been found.
      return new SearchPageBinding((ConstraintLayout) rootView, loadingIndicator, noResults,
          searchHistory, searchInput, searchResults);
    }
    // Only a break reaches this line, and id then holds the one id that just returned null, turned
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
