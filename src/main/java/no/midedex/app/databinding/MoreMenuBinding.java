/*
 * Binds the more_menu layout: a ConstraintLayout root with a loading indicator, a title, two
 * action TextViews and a Space. inflate produces the view tree and passes it to bind. bind
 * resolves the five children in declaration order and returns an immutable holder, or throws on
 * the first ID it does not find. The fields stay fixed for the holder's lifetime, so callers can
 * keep the holder and its fields for as long as the view tree is in use.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class MoreMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final TextView moreMenuTitle;

  @NonNull
  public final TextView myListButton;

  @NonNull
  public final TextView removeFromContinueWatching;

  @NonNull
  public final Space space;

  private MoreMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar loadingIndicator, @NonNull TextView moreMenuTitle,
      @NonNull TextView myListButton, @NonNull TextView removeFromContinueWatching,
      @NonNull Space space) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.moreMenuTitle = moreMenuTitle;
    this.myListButton = myListButton;
    this.removeFromContinueWatching = removeFromContinueWatching;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuBinding bind(@NonNull View rootView) {
    // Holds the ID being searched so that the code after the block can report which child is
    // missing.
    int id;
    missingId: {
      id = R.id.loading_indicator;
      // ContentLoadingProgressBar is a library progress bar and is found like any other child
      // view.
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.more_menu_title;
      TextView moreMenuTitle = rootView.findViewById(id);
      if (moreMenuTitle == null) {
        break missingId;
      }

      id = R.id.my_list_button;
      TextView myListButton = rootView.findViewById(id);
      if (myListButton == null) {
        break missingId;
      }

      id = R.id.remove_from_continue_watching;
      TextView removeFromContinueWatching = rootView.findViewById(id);
      if (removeFromContinueWatching == null) {
        break missingId;
      }

      // Even the Space child is required: if it is absent, the whole bind fails, although it is
      // only a layout spacer.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // The root cast requires more_menu's top-level element to be a ConstraintLayout.
      return new MoreMenuBinding((ConstraintLayout) rootView, loadingIndicator, moreMenuTitle,
          myListButton, removeFromContinueWatching, space);
    }
    // getResourceName turns the numeric id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
