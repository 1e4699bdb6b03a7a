/*
 * Holds a typed reference to the single ImageButton, id play_button, inside the ConstraintLayout
 * root of cover_page_singular_play_button. inflate inflates detached, attaches on request and
 * calls bind. bind throws a NullPointerException naming play_button if the button is absent.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageSingularPlayButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton playButton;

  private CoverPageSingularPlayButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton playButton) {
    this.rootView = rootView;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageSingularPlayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageSingularPlayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. If attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.cover_page_singular_play_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageSingularPlayButtonBinding bind(@NonNull View rootView) {
    // The block has a single lookup, so after a break id can only be R.id.play_button.
    int id;
    missingId: {
      id = R.id.play_button;
      ImageButton playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new CoverPageSingularPlayButtonBinding((ConstraintLayout) rootView, playButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
