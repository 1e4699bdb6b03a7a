/*
 * Binds the player_meta_vod_asset_info layout, a ConstraintLayout root holding two TextViews and a
 * MetadataView that are located by id. The inflate overloads delegate to bind, which looks up each
 * child in a fixed order and builds the binding only when all three are found. If any child is
 * missing, it throws a NullPointerException naming that child's resource.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;
import no.midedex.ui.view.MetadataView;

public final class PlayerMetaVodAssetInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetDescription;

  @NonNull
  public final TextView assetTitle;

  @NonNull
  public final MetadataView metadata;

  /**
   * Every argument is a view already found by bind; the constructor only stores references.
   */
  private PlayerMetaVodAssetInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assetDescription, @NonNull TextView assetTitle,
      @NonNull MetadataView metadata) {
    this.rootView = rootView;
    this.assetDescription = assetDescription;
    this.assetTitle = assetTitle;
    this.metadata = metadata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMetaVodAssetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after inflation, so parent must be non-null whenever it is
   * true.
   */
  @NonNull
  public static PlayerMetaVodAssetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_meta_vod_asset_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMetaVodAssetInfoBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break it names the view that was missing;
    // for example, if asset_title is absent, the message ends with its name in
    // package:id/asset_title form.
    int id;
    missingId: {
      id = R.id.asset_description;
      // findViewById searches the root and its descendants; a null rootView has no explicit check
      // here and fails on this call.
      TextView assetDescription = rootView.findViewById(id);
      if (assetDescription == null) {
        break missingId;
      }

      id = R.id.asset_title;
      TextView assetTitle = rootView.findViewById(id);
      if (assetTitle == null) {
        break missingId;
      }

      id = R.id.metadata;
      // The result is cast to MetadataView on assignment, so a view with this id of another type
      // throws ClassCastException rather than being reported as missing.
      MetadataView metadata = rootView.findViewById(id);
      if (metadata == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new PlayerMetaVodAssetInfoBinding((ConstraintLayout) rootView, assetDescription,
          assetTitle, metadata);
    }
    // Reached only through a break, so id is set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
