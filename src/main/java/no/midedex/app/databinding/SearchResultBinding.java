/*
 * Holds typed references to the search_result layout: a ConstraintLayout root with an image, a
 * LinearLayout, two TextViews and a plain View. inflate builds the view tree and passes its root
 * to bind, which finds the five children by id in a fixed order. bind builds the holder when all
 * five are present and otherwise throws, naming the first id it could not find.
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

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetImage;

  @NonNull
  public final LinearLayout assetMeta;

  @NonNull
  public final TextView assetMetaData;

  @NonNull
  public final TextView assetName;

  /**
   * Typed as a plain View, so any kind of view carrying the spacer id satisfies the lookup.
   */
  @NonNull
  public final View spacer;

  private SearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView assetImage,
      @NonNull LinearLayout assetMeta, @NonNull TextView assetMetaData,
      @NonNull TextView assetName, @NonNull View spacer) {
    this.rootView = rootView;
    this.assetImage = assetImage;
    this.assetMeta = assetMeta;
    this.assetMetaData = assetMetaData;
    this.assetName = assetName;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the row's own root rather than the parent, so bind searches this row; the
    // optional attach follows.
    View root = inflater.inflate(R.layout.search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on break.
    int id;
    // findViewById searches the whole subtree under the root, so children nested inside
    // asset_meta, or anywhere else, are found as long as their id exists. The first lookup that
    // returns null ends the search.
    missingId: {
      id = R.id.asset_image;
      ImageView assetImage = rootView.findViewById(id);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id.asset_meta;
      LinearLayout assetMeta = rootView.findViewById(id);
      if (assetMeta == null) {
        break missingId;
      }

      id = R.id.asset_meta_data;
      TextView assetMetaData = rootView.findViewById(id);
      if (assetMetaData == null) {
        break missingId;
      }

      id = R.id.asset_name;
      TextView assetName = rootView.findViewById(id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout; any other root fails this cast with a
      // ClassCastException.
      return new SearchResultBinding((ConstraintLayout) rootView, assetImage, assetMeta,
          assetMetaData, assetName, spacer);
    }
    // Only a break reaches this line. For example, a row with asset_image and asset_meta but
    // without asset_meta_data leaves id at R.id.asset_meta_data, and asset_name and spacer are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
