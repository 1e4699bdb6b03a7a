/*
 * Binds the player_meta_vod layout, a CoordinatorLayout root containing four
 * FragmentContainerViews looked up by id. Both inflate overloads end in bind, which checks
 * asset_info, episode_selector, related_content and subview_selector in that order. It returns a
 * binding only if all four exist, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerMetaVodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView assetInfo;

  @NonNull
  public final FragmentContainerView episodeSelector;

  @NonNull
  public final FragmentContainerView relatedContent;

  @NonNull
  public final FragmentContainerView subviewSelector;

  /**
   * The four containers share one type, so arguments are matched only by position; bind passes
   * them in field order.
   */
  private PlayerMetaVodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView assetInfo,
      @NonNull FragmentContainerView episodeSelector,
      @NonNull FragmentContainerView relatedContent,
      @NonNull FragmentContainerView subviewSelector) {
    this.rootView = rootView;
    this.assetInfo = assetInfo;
    this.episodeSelector = episodeSelector;
    this.relatedContent = relatedContent;
    this.subviewSelector = subviewSelector;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMetaVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToParent false, so the parent is used only for layout params; addView
   * is called on parent when attachToParent is true, so it must then be non-null.
   */
  @NonNull
  public static PlayerMetaVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_meta_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMetaVodBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so its value at a break identifies the failing lookup;
    // for example, if asset_info and episode_selector exist but related_content does not, id is
    // R.id.related_content.
    int id;
    missingId: {
      id = R.id.asset_info;
      // There is no null check on rootView, so a null root throws NullPointerException from this
      // call instead of the missing-id message.
      FragmentContainerView assetInfo = rootView.findViewById(id);
      if (assetInfo == null) {
        break missingId;
      }

      id = R.id.episode_selector;
      FragmentContainerView episodeSelector = rootView.findViewById(id);
      if (episodeSelector == null) {
        break missingId;
      }

      id = R.id.related_content;
      FragmentContainerView relatedContent = rootView.findViewById(id);
      if (relatedContent == null) {
        break missingId;
      }

      id = R.id.subview_selector;
      FragmentContainerView subviewSelector = rootView.findViewById(id);
      if (subviewSelector == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is made only once every lookup has passed; a root of another
      // type throws ClassCastException.
      return new PlayerMetaVodBinding((CoordinatorLayout) rootView, assetInfo, episodeSelector,
          relatedContent, subviewSelector);
    }
    // getResourceName turns the numeric id into its resource name for the message; it runs only on
    // the break path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
