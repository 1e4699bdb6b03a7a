/*
 * Wraps the my_list_page layout: a ConstraintLayout root with seven children, namely the
 * empty-state texts and their Group, a header, a heart icon, a loading indicator and a GridView
 * for the list. inflate creates the tree and passes it to bind. bind checks each ID in declaration
 * order and returns a holder only when all seven resolve; otherwise it throws, naming the first
 * missing ID. Callers then switch between the loading, empty and list states through the exposed
 * fields.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class MyListPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyMyListBody;

  @NonNull
  public final Group emptyMyListGroup;

  @NonNull
  public final TextView emptyMyListHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final GridView myList;

  private MyListPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyMyListBody,
      @NonNull Group emptyMyListGroup, @NonNull TextView emptyMyListHeader,
      @NonNull TextView header, @NonNull ImageView heartIcon,
      @NonNull ContentLoadingProgressBar loadingIndicator, @NonNull GridView myList) {
    this.rootView = rootView;
    this.emptyMyListBody = emptyMyListBody;
    this.emptyMyListGroup = emptyMyListGroup;
    this.emptyMyListHeader = emptyMyListHeader;
    this.header = header;
    this.heartIcon = heartIcon;
    this.loadingIndicator = loadingIndicator;
    this.myList = myList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the page root itself; the optional addView
    // below then places it in the parent.
    View root = inflater.inflate(R.layout.my_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyListPageBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the ID that failed. For
    // example, if only my_list is absent, the six earlier lookups succeed and the message names
    // my_list.
    int id;
    missingId: {
      id = R.id.empty_my_list_body;
      TextView emptyMyListBody = rootView.findViewById(id);
      if (emptyMyListBody == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper object, but it still carries an ID in the tree and must
      // be present like the other views.
      id = R.id.empty_my_list_group;
      Group emptyMyListGroup = rootView.findViewById(id);
      if (emptyMyListGroup == null) {
        break missingId;
      }

      id = R.id.empty_my_list_header;
      TextView emptyMyListHeader = rootView.findViewById(id);
      if (emptyMyListHeader == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.heart_icon;
      ImageView heartIcon = rootView.findViewById(id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.my_list;
      // GridView is cast on assignment; a different view type with this ID throws
      // ClassCastException rather than taking the missing path.
      GridView myList = rootView.findViewById(id);
      if (myList == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast requires a ConstraintLayout at
      // the top of the layout.
      return new MyListPageBinding((ConstraintLayout) rootView, emptyMyListBody, emptyMyListGroup,
          emptyMyListHeader, header, heartIcon, loadingIndicator, myList);
    }
    // The error is a NullPointerException carrying the resource name instead of a numeric ID,
    // which makes layout mismatches easier to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
