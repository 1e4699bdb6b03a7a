/*
 * Holds typed references to the two FragmentContainerView children of the
 * cover_page_subview_selector layout, whose root is a LinearLayout. The inflate methods inflate
 * without attaching, optionally add the root to a parent, then call bind. bind looks up both
 * containers and throws, naming the first one missing.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageSubviewSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container view is held; no fragment is added by this class.
   */
  @NonNull
  public final FragmentContainerView episodesButton;

  @NonNull
  public final FragmentContainerView relatedContentButton;

  private CoverPageSubviewSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView episodesButton,
      @NonNull FragmentContainerView relatedContentButton) {
    this.rootView = rootView;
    this.episodesButton = episodesButton;
    this.relatedContentButton = relatedContentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageSubviewSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageSubviewSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root. When attachToParent is true, parent must be
    // non-null because the root is added to it by hand.
    View root = inflater.inflate(R.layout.cover_page_subview_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageSubviewSelectorBinding bind(@NonNull View rootView) {
    int id;
    // If episodes_button is found but related_content_button is not, id holds
    // R.id.related_content_button at the break, and that name goes into the exception.
    missingId: {
      id = R.id.episodes_button;
      FragmentContainerView episodesButton = rootView.findViewById(id);
      if (episodesButton == null) {
        break missingId;
      }

      id = R.id.related_content_button;
      FragmentContainerView relatedContentButton = rootView.findViewById(id);
      if (relatedContentButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CoverPageSubviewSelectorBinding((LinearLayout) rootView, episodesButton,
          relatedContentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
