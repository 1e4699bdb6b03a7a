/*
 * Holds typed references to the views of the cover_page_series_top_banner layout. That layout is a
 * ConstraintLayout with a series image, a provider logo, a title, a description, a MetadataView
 * and two FragmentContainerView slots for cast and my-list buttons. Both inflate methods inflate
 * detached, optionally attach to a parent, and then call bind. bind resolves seven ids in order
 * and throws a NullPointerException naming the first one absent.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;
import no.midedex.ui.view.MetadataView;

public final class CoverPageSeriesTopBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container is held; nothing in this class adds a fragment to it.
   */
  @NonNull
  public final FragmentContainerView castAssetButton;

  @NonNull
  public final TextView description;

  /**
   * The lookup is typed to MetadataView, so the element with id metadata must be that class.
   */
  @NonNull
  public final MetadataView metadata;

  @NonNull
  public final FragmentContainerView myListButton;

  @NonNull
  public final ImageView providerLogo;

  @NonNull
  public final ImageView seriesImage;

  @NonNull
  public final TextView title;

  private CoverPageSeriesTopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView castAssetButton, @NonNull TextView description,
      @NonNull MetadataView metadata, @NonNull FragmentContainerView myListButton,
      @NonNull ImageView providerLogo, @NonNull ImageView seriesImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.castAssetButton = castAssetButton;
    this.description = description;
    this.metadata = metadata;
    this.myListButton = myListButton;
    this.providerLogo = providerLogo;
    this.seriesImage = seriesImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageSeriesTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageSeriesTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the root itself. Attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.cover_page_series_top_banner, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageSeriesTopBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cast_asset_button;
      FragmentContainerView castAssetButton = rootView.findViewById(id);
      if (castAssetButton == null) {
        break missingId;
      }

      // Ids such as description, title and metadata also appear in other layouts. findViewById
      // searches only this rootView's tree, so those views do not clash.
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.metadata;
      MetadataView metadata = rootView.findViewById(id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.my_list_button;
      FragmentContainerView myListButton = rootView.findViewById(id);
      if (myListButton == null) {
        break missingId;
      }

      id = R.id.provider_logo;
      ImageView providerLogo = rootView.findViewById(id);
      if (providerLogo == null) {
        break missingId;
      }

      id = R.id.series_image;
      ImageView seriesImage = rootView.findViewById(id);
      if (seriesImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout.
      return new CoverPageSeriesTopBannerBinding((ConstraintLayout) rootView, castAssetButton,
          description, metadata, myListButton, providerLogo, seriesImage, title);
    }
    // id still holds the first id whose lookup failed, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
