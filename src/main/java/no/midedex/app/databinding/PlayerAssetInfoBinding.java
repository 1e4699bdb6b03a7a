/*
 * Binds the player_asset_info layout: a RelativeLayout root with a provider logo ImageView and a
 * title TextView. inflate creates the tree and passes it to bind. bind looks up the logo first,
 * then the title, and returns the holder only when both are found. Otherwise it throws a
 * NullPointerException naming the first missing ID. Both views are final fields, so callers set
 * the logo and title through the same holder for as long as they keep it.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerAssetInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView assetProviderLogo;

  @NonNull
  public final TextView assetTitle;

  private PlayerAssetInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView assetProviderLogo, @NonNull TextView assetTitle) {
    this.rootView = rootView;
    this.assetProviderLogo = assetProviderLogo;
    this.assetTitle = assetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerAssetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerAssetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the RelativeLayout root itself, because attachToRoot is false; addView
    // is done separately if requested.
    View root = inflater.inflate(R.layout.player_asset_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerAssetInfoBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. For example, if asset_provider_logo is present but asset_title
    // is missing, id holds R.id.asset_title at the break.
    int id;
    missingId: {
      id = R.id.asset_provider_logo;
      ImageView assetProviderLogo = rootView.findViewById(id);
      if (assetProviderLogo == null) {
        break missingId;
      }

      id = R.id.asset_title;
      TextView assetTitle = rootView.findViewById(id);
      if (assetTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast requires a RelativeLayout at the
      // top of the layout.
      return new PlayerAssetInfoBinding((RelativeLayout) rootView, assetProviderLogo, assetTitle);
    }
    // The message uses the package-qualified resource name of the missing ID, not its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
