/*
 * Holds typed references to the related_content layout: a LinearLayout root with a TextView and a
 * GridView. inflate builds the view tree and passes its root to bind, which finds both children by
 * id in order and returns the holder, or throws naming the first id that is absent. Both child
 * fields are final, so a holder always refers to the views it was bound with.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class RelatedContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView relatedContentEmpty;

  @NonNull
  public final GridView relatedContentGrid;

  private RelatedContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView relatedContentEmpty, @NonNull GridView relatedContentGrid) {
    this.rootView = rootView;
    this.relatedContentEmpty = relatedContentEmpty;
    this.relatedContentGrid = relatedContentGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout's root rather than the parent; attaching, if
    // asked for, is done in the next step.
    View root = inflater.inflate(R.layout.related_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedContentBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on break.
    int id;
    // The text view is searched before the grid, so a tree that lacks both reports only
    // related_content_empty.
    missingId: {
      id = R.id.related_content_empty;
      TextView relatedContentEmpty = rootView.findViewById(id);
      if (relatedContentEmpty == null) {
        break missingId;
      }

      id = R.id.related_content_grid;
      GridView relatedContentGrid = rootView.findViewById(id);
      if (relatedContentGrid == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or this cast throws a ClassCastException even though
      // both children were found.
      return new RelatedContentBinding((LinearLayout) rootView, relatedContentEmpty,
          relatedContentGrid);
    }
    // Only a break reaches this line; if the text view is present but the grid is not, id is
    // R.id.related_content_grid and the message ends with id/related_content_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
