/*
 * Holds typed references to the player_subview_selector layout: a LinearLayout root with two
 * FragmentContainerView children. inflate builds the view tree and passes its root to bind, which
 * looks up the two containers by id in order and builds the holder, or throws naming the id it
 * could not find. Callers use getRoot for the LinearLayout and the public final fields for the
 * containers.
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

public final class PlayerSubviewSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup in bind requires a FragmentContainerView at this id; a different view type there
   * would not match the declared type.
   */
  @NonNull
  public final FragmentContainerView episodesButton;

  @NonNull
  public final FragmentContainerView relatedContentButton;

  private PlayerSubviewSelectorBinding(@NonNull LinearLayout rootView,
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
  public static PlayerSubviewSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSubviewSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the LinearLayout root itself, which bind needs for
    // its lookups and its cast, while a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.player_subview_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSubviewSelectorBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on break.
    int id;
    // The episodes container is searched first; if it is absent, the related-content id is never
    // looked up and the error names episodes_button.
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

      // The root has to be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new PlayerSubviewSelectorBinding((LinearLayout) rootView, episodesButton,
          relatedContentButton);
    }
    // Only a break reaches this line, so id always names the container that was just found
    // missing, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
