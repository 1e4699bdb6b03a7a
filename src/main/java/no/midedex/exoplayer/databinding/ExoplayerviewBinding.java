/*
 * Wraps an inflated exoplayerview layout, holding references to its FrameLayout root and three
 * child views so callers look each one up only once. Both inflate overloads end in bind, which
 * finds every child by ID and either builds the holder or throws an exception naming the first ID
 * it could not find.
 */
package no.midedex.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.SubtitleView;

import no.midedex.exoplayer.R;

public final class ExoplayerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView debugView;

  @NonNull
  public final SurfaceView playerView;

  @NonNull
  public final SubtitleView subtitleView;

  private ExoplayerviewBinding(@NonNull FrameLayout rootView, @NonNull TextView debugView,
      @NonNull SurfaceView playerView, @NonNull SubtitleView subtitleView) {
    this.rootView = rootView;
    this.debugView = debugView;
    this.playerView = playerView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoplayerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoplayerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false holds off
    // attaching. The view is added only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.exoplayerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoplayerviewBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last ID looked up, which is the missing view, so the
    // message can name it. The lookups run in a fixed order, so if debug_view and subtitle_view
    // are both absent, the message names debug_view.
    int id;
    missingId: {
      id = R.id.debug_view;
      TextView debugView = (TextView) rootView.findViewById(id);
      if (debugView == null) {
        break missingId;
      }

      id = R.id.player_view;
      SurfaceView playerView = (SurfaceView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      SubtitleView subtitleView = (SubtitleView) rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new ExoplayerviewBinding((FrameLayout) rootView, debugView, playerView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
