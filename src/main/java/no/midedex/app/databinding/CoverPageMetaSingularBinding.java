/*
 * Binds the single-asset cover page, a ConstraintLayout root. Its fields cover title and
 * description texts, an image with its gradient overlay, a provider logo, a live badge, a metadata
 * view, a progress bar with its group, and six FragmentContainerView slots. Those slots are for
 * playback, cast, my-list, external asset, log-in and not-in-subscription content. bind resolves
 * the fifteen child IDs in a fixed order and returns the binding only when all are present.
 * Otherwise it throws with the resource name of the first missing ID. Both inflate overloads go
 * through bind.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;
import no.midedex.ui.view.Badge;
import no.midedex.ui.view.MetadataView;

public final class CoverPageMetaSingularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetDescription;

  @NonNull
  public final TextView assetTitle;

  @NonNull
  public final FragmentContainerView castAssetButton;

  @NonNull
  public final FragmentContainerView externalAssetView;

  @NonNull
  public final ImageView image;

  /**
   * Typed as a plain View, so any view class at this ID is accepted.
   */
  @NonNull
  public final View imageGradient;

  @NonNull
  public final Badge liveNowBadge;

  @NonNull
  public final FragmentContainerView logInView;

  @NonNull
  public final MetadataView metadata;

  @NonNull
  public final FragmentContainerView myListButton;

  @NonNull
  public final FragmentContainerView notInSubscriptionView;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final ImageView providerLogo;

  @NonNull
  public final ProgressBar singularProgress;

  @NonNull
  public final FragmentContainerView startPlayback;

  /**
   * Private; bind is the only caller and passes sixteen values, the root plus one per child field.
   */
  private CoverPageMetaSingularBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assetDescription, @NonNull TextView assetTitle,
      @NonNull FragmentContainerView castAssetButton,
      @NonNull FragmentContainerView externalAssetView, @NonNull ImageView image,
      @NonNull View imageGradient, @NonNull Badge liveNowBadge,
      @NonNull FragmentContainerView logInView, @NonNull MetadataView metadata,
      @NonNull FragmentContainerView myListButton,
      @NonNull FragmentContainerView notInSubscriptionView, @NonNull Group progressGroup,
      @NonNull ImageView providerLogo, @NonNull ProgressBar singularProgress,
      @NonNull FragmentContainerView startPlayback) {
    this.rootView = rootView;
    this.assetDescription = assetDescription;
    this.assetTitle = assetTitle;
    this.castAssetButton = castAssetButton;
    this.externalAssetView = externalAssetView;
    this.image = image;
    this.imageGradient = imageGradient;
    this.liveNowBadge = liveNowBadge;
    this.logInView = logInView;
    this.metadata = metadata;
    this.myListButton = myListButton;
    this.notInSubscriptionView = notInSubscriptionView;
    this.progressGroup = progressGroup;
    this.providerLogo = providerLogo;
    this.singularProgress = singularProgress;
    this.startPlayback = startPlayback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageMetaSingularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageMetaSingularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover_page_meta_singular, parent, false);
    // The inflater's attach flag is always false. A true attachToParent with a null parent throws
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageMetaSingularBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup sets id before searching, so a break leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.asset_description;
      TextView assetDescription = (TextView) rootView.findViewById(id);
      if (assetDescription == null) {
        break missingId;
      }

      id = R.id.asset_title;
      TextView assetTitle = (TextView) rootView.findViewById(id);
      if (assetTitle == null) {
        break missingId;
      }

      id = R.id.cast_asset_button;
      FragmentContainerView castAssetButton = (FragmentContainerView) rootView.findViewById(id);
      if (castAssetButton == null) {
        break missingId;
      }

      id = R.id.external_asset_view;
      FragmentContainerView externalAssetView = (FragmentContainerView) rootView.findViewById(id);
      if (externalAssetView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_gradient;
      // This lookup has no cast, so it cannot throw ClassCastException; only absence makes it
      // fail.
      View imageGradient = rootView.findViewById(id);
      if (imageGradient == null) {
        break missingId;
      }

      id = R.id.live_now_badge;
      // The layout must declare Badge here, and MetadataView at the metadata ID, or a subclass of
      // each; otherwise the cast throws.
      Badge liveNowBadge = (Badge) rootView.findViewById(id);
      if (liveNowBadge == null) {
        break missingId;
      }

      id = R.id.log_in_view;
      FragmentContainerView logInView = (FragmentContainerView) rootView.findViewById(id);
      if (logInView == null) {
        break missingId;
      }

      id = R.id.metadata;
      MetadataView metadata = (MetadataView) rootView.findViewById(id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.my_list_button;
      FragmentContainerView myListButton = (FragmentContainerView) rootView.findViewById(id);
      if (myListButton == null) {
        break missingId;
      }

      id = R.id.not_in_subscription_view;
      FragmentContainerView notInSubscriptionView = (FragmentContainerView) rootView.findViewById(id);
      if (notInSubscriptionView == null) {
        break missingId;
      }

      id = R.id.progress_group;
      // The Group is found like any other view, so it must carry this ID in the layout even though
      // it draws nothing itself.
      Group progressGroup = (Group) rootView.findViewById(id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.provider_logo;
      ImageView providerLogo = (ImageView) rootView.findViewById(id);
      if (providerLogo == null) {
        break missingId;
      }

      id = R.id.singular_progress;
      ProgressBar singularProgress = (ProgressBar) rootView.findViewById(id);
      if (singularProgress == null) {
        break missingId;
      }

      id = R.id.start_playback;
      FragmentContainerView startPlayback = (FragmentContainerView) rootView.findViewById(id);
      if (startPlayback == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups pass. For example, a layout missing both image and
      // start_playback fails at image, the fifth lookup, and never reaches start_playback.
      return new CoverPageMetaSingularBinding((ConstraintLayout) rootView, assetDescription,
          assetTitle, castAssetButton, externalAssetView, image, imageGradient, liveNowBadge,
          logInView, metadata, myListButton, notInSubscriptionView, progressGroup, providerLogo,
          singularProgress, startPlayback);
    }
    // The ID reported is whatever the last assignment before the break stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
