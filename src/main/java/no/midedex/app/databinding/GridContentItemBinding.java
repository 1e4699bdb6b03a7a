/*
 * Wraps the grid_content_item layout: a ConstraintLayout root with an image, a title TextView, an
 * ImdbRating, its LinearLayout background and a MetadataView. inflate creates the tree and passes
 * it to bind. bind checks the five IDs in order and either builds the holder or throws, naming the
 * first ID it could not find. Each bind call repeats all five findViewById searches, so keeping
 * the returned instance avoids walking the tree again.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;
import no.midedex.ui.view.ImdbRating;
import no.midedex.ui.view.MetadataView;

public final class GridContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetImage;

  @NonNull
  public final TextView assetName;

  @NonNull
  public final ImdbRating imdbRating;

  @NonNull
  public final LinearLayout imdbRatingBackground;

  @NonNull
  public final MetadataView metadata;

  private GridContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView assetImage, @NonNull TextView assetName, @NonNull ImdbRating imdbRating,
      @NonNull LinearLayout imdbRatingBackground, @NonNull MetadataView metadata) {
    this.rootView = rootView;
    this.assetImage = assetImage;
    this.assetName = assetName;
    this.imdbRating = imdbRating;
    this.imdbRatingBackground = imdbRatingBackground;
    this.metadata = metadata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching stays
    // separate so the returned root is the item itself.
    View root = inflater.inflate(R.layout.grid_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridContentItemBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the error path can name it. For example, if imdb_rating
    // is missing, asset_image and asset_name have already passed, and id still holds
    // R.id.imdb_rating when the block exits.
    int id;
    missingId: {
      id = R.id.asset_image;
      ImageView assetImage = rootView.findViewById(id);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id.asset_name;
      TextView assetName = rootView.findViewById(id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.imdb_rating;
      // The generic findViewById result is cast to ImdbRating on assignment. A view with this ID
      // but of another class throws ClassCastException here instead of taking the missing-view
      // path.
      ImdbRating imdbRating = rootView.findViewById(id);
      if (imdbRating == null) {
        break missingId;
      }

      id = R.id.imdb_rating_background;
      LinearLayout imdbRatingBackground = rootView.findViewById(id);
      if (imdbRatingBackground == null) {
        break missingId;
      }

      id = R.id.metadata;
      MetadataView metadata = rootView.findViewById(id);
      if (metadata == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null, so every field of the new holder is
      // set.
      return new GridContentItemBinding((ConstraintLayout) rootView, assetImage, assetName,
          imdbRating, imdbRatingBackground, metadata);
    }
    // The message joins the fixed prefix with the full resource name of id, the first ID that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
