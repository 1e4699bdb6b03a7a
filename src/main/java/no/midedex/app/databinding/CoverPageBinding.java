/*
 * Gives typed access to the cover page layout: a FrameLayout root holding five
 * FragmentContainerView slots and a CollapsingToolbarLayout. The inflate overloads load that
 * layout and hand its root to bind. bind resolves the six children by ID in a fixed order and
 * fails on the first one that is absent. The binding it returns never changes after construction.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import no.midedex.app.R;

public final class CoverPageBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout, which is the same view that bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView coverPageLoadingScreen;

  @NonNull
  public final FragmentContainerView episodeSelector;

  @NonNull
  public final FragmentContainerView errorHandling;

  @NonNull
  public final CollapsingToolbarLayout metaContainer;

  @NonNull
  public final FragmentContainerView relatedContent;

  @NonNull
  public final FragmentContainerView subviewSelector;

  /**
   * Private; bind is the only caller, and it passes views that it has already checked for null.
   */
  private CoverPageBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView coverPageLoadingScreen,
      @NonNull FragmentContainerView episodeSelector, @NonNull FragmentContainerView errorHandling,
      @NonNull CollapsingToolbarLayout metaContainer,
      @NonNull FragmentContainerView relatedContent,
      @NonNull FragmentContainerView subviewSelector) {
    this.rootView = rootView;
    this.coverPageLoadingScreen = coverPageLoadingScreen;
    this.episodeSelector = episodeSelector;
    this.errorHandling = errorHandling;
    this.metaContainer = metaContainer;
    this.relatedContent = relatedContent;
    this.subviewSelector = subviewSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root rather than the parent, so bind can
    // cast it to FrameLayout. Attaching is done separately with addView.
    View root = inflater.inflate(R.layout.cover_page, parent, false);
    // When attachToParent is true, a parent must be supplied, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource ID.
    int id;
    missingId: {
      id = R.id.cover_page_loading_screen;
      FragmentContainerView coverPageLoadingScreen = rootView.findViewById(id);
      if (coverPageLoadingScreen == null) {
        break missingId;
      }

      id = R.id.episode_selector;
      FragmentContainerView episodeSelector = rootView.findViewById(id);
      if (episodeSelector == null) {
        break missingId;
      }

      id = R.id.error_handling;
      FragmentContainerView errorHandling = rootView.findViewById(id);
      if (errorHandling == null) {
        break missingId;
      }

      // The generic findViewById takes its type from the assignment, so a view of another type
      // under meta_container fails with a ClassCastException.
      id = R.id.meta_container;
      CollapsingToolbarLayout metaContainer = rootView.findViewById(id);
      if (metaContainer == null) {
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

      // Reaching this line means all six lookups found a view. The root must be a FrameLayout for
      // the cast to succeed.
      return new CoverPageBinding((FrameLayout) rootView, coverPageLoadingScreen, episodeSelector,
          errorHandling, metaContainer, relatedContent, subviewSelector);
    }
    // id still holds the ID of the lookup that broke out of the block, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
