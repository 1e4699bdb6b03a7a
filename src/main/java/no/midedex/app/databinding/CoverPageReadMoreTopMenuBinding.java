/*
 * Holds typed references to the views of the cover_page_read_more_top_menu layout, a
 * ConstraintLayout with a MediaRouteButton, a close image button and a FragmentContainerView. Each
 * inflate method inflates without attaching, optionally adds the root to a parent, and calls bind.
 * bind looks up the three views by id and throws, naming the first one it cannot find.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageReadMoreTopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is typed to the androidx.mediarouter MediaRouteButton, so the element with id
   * cast_button must be that class.
   */
  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Only the container view is held; no fragment is added by this class.
   */
  @NonNull
  public final FragmentContainerView myListButton;

  private CoverPageReadMoreTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaRouteButton castButton, @NonNull AppCompatImageButton closeButton,
      @NonNull FragmentContainerView myListButton) {
    this.rootView = rootView;
    this.castButton = castButton;
    this.closeButton = closeButton;
    this.myListButton = myListButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageReadMoreTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageReadMoreTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself. If attachToParent is true, parent must be
    // non-null, since the root is added to it directly.
    View root = inflater.inflate(R.layout.cover_page_read_more_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageReadMoreTopMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cast_button;
      MediaRouteButton castButton = rootView.findViewById(id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.my_list_button;
      FragmentContainerView myListButton = rootView.findViewById(id);
      if (myListButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new CoverPageReadMoreTopMenuBinding((ConstraintLayout) rootView, castButton,
          closeButton, myListButton);
    }
    // id holds the first id whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
