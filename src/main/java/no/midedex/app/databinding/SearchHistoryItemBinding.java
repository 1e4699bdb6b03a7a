/*
 * Holds typed references to the search_history_item layout: a ConstraintLayout root with an
 * ImageButton and a TextView. inflate builds the view tree and passes its root to bind, which
 * looks up both children by id in a fixed order. bind returns the holder when both are found and
 * otherwise throws, naming the first missing id. Fields are final and set only through the private
 * constructor.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteHistory;

  @NonNull
  public final TextView searchHistoryText;

  private SearchHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteHistory, @NonNull TextView searchHistoryText) {
    this.rootView = rootView;
    this.deleteHistory = deleteHistory;
    this.searchHistoryText = searchHistoryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return this item's own root rather than the parent, so bind searches the
    // item; the optional attach follows.
    View root = inflater.inflate(R.layout.search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on break.
    int id;
    // The delete button is looked up before the text, so an item missing both reports
    // delete_history.
    missingId: {
      id = R.id.delete_history;
      ImageButton deleteHistory = rootView.findViewById(id);
      if (deleteHistory == null) {
        break missingId;
      }

      id = R.id.search_history_text;
      TextView searchHistoryText = rootView.findViewById(id);
      if (searchHistoryText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root fails this cast with a
      // ClassCastException.
      return new SearchHistoryItemBinding((ConstraintLayout) rootView, deleteHistory,
          searchHistoryText);
    }
    // Only a break reaches this line. For example, a tree with delete_history but no
    // search_history_text leaves id at R.id.search_history_text, and the message ends with
    // id/search_history_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
