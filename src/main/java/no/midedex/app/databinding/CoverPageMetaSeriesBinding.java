/*
 * Binds a ConstraintLayout root holding five FragmentContainerView slots: series banner,
 * highlighted episode, external asset, log-in and not-in-subscription views. The binding only
 * locates these containers and holds no fragment logic. bind looks up each slot in order and
 * throws, naming the first one absent. Both inflate overloads feed it a newly inflated root.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageMetaSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView externalAssetView;

  @NonNull
  public final FragmentContainerView highlightedEpisode;

  @NonNull
  public final FragmentContainerView logInView;

  @NonNull
  public final FragmentContainerView notInSubscriptionView;

  @NonNull
  public final FragmentContainerView seriesBanner;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected any null
   * container.
   */
  private CoverPageMetaSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView externalAssetView,
      @NonNull FragmentContainerView highlightedEpisode, @NonNull FragmentContainerView logInView,
      @NonNull FragmentContainerView notInSubscriptionView,
      @NonNull FragmentContainerView seriesBanner) {
    this.rootView = rootView;
    this.externalAssetView = externalAssetView;
    this.highlightedEpisode = highlightedEpisode;
    this.logInView = logInView;
    this.notInSubscriptionView = notInSubscriptionView;
    this.seriesBanner = seriesBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageMetaSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageMetaSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.cover_page_meta_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageMetaSeriesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id set to the missing view's ID, skipping
    // the constructor.
    missingId: {
      id = R.id.external_asset_view;
      // Every container is cast to FragmentContainerView. A view of another class at one of these
      // IDs throws ClassCastException rather than the missing-view error.
      FragmentContainerView externalAssetView = (FragmentContainerView) rootView.findViewById(id);
      if (externalAssetView == null) {
        break missingId;
      }

      id = R.id.highlighted_episode;
      FragmentContainerView highlightedEpisode = (FragmentContainerView) rootView.findViewById(id);
      if (highlightedEpisode == null) {
        break missingId;
      }

      id = R.id.log_in_view;
      FragmentContainerView logInView = (FragmentContainerView) rootView.findViewById(id);
      if (logInView == null) {
        break missingId;
      }

      id = R.id.not_in_subscription_view;
      FragmentContainerView notInSubscriptionView = (FragmentContainerView) rootView.findViewById(id);
      if (notInSubscriptionView == null) {
        break missingId;
      }

      id = R.id.series_banner;
      FragmentContainerView seriesBanner = (FragmentContainerView) rootView.findViewById(id);
      if (seriesBanner == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast then requires a
      // ConstraintLayout.
      return new CoverPageMetaSeriesBinding((ConstraintLayout) rootView, externalAssetView,
          highlightedEpisode, logInView, notInSubscriptionView, seriesBanner);
    }
    // The error names the missing view by its full resource name, for example
    // "no.midedex.app:id/series_banner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
