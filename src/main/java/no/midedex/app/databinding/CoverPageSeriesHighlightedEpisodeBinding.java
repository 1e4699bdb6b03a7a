/*
 * Holds typed references to the views of the cover_page_series_highlighted_episode layout, a
 * ConstraintLayout for one episode. It has text views for name, id, description, meta, heading and
 * broadcast time, an image with a gradient view and a play button, a progress bar and a badge. A
 * second name and id pair is kept for an episode not yet broadcast. The two ConstraintLayout Group
 * fields each set the visibility of the views they reference, so a whole block can be shown or
 * hidden through one view. Both inflate paths end in bind, which checks all nineteen ids in a
 * fixed order and throws on the first missing one.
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
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;
import no.midedex.ui.view.Badge;

public final class CoverPageSeriesHighlightedEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView broadcastTime;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final TextView episodeDescription;

  @NonNull
  public final TextView episodeId;

  @NonNull
  public final ImageView episodeImage;

  @NonNull
  public final TextView episodeMeta;

  @NonNull
  public final TextView episodeName;

  /**
   * A ProgressBar, so any range or progress value is set on it by callers; the binding sets none.
   */
  @NonNull
  public final ProgressBar episodeProgress;

  @NonNull
  public final TextView heading;

  /**
   * Typed as plain View, so any view class satisfies the image_gradient lookup; only the id is
   * checked.
   */
  @NonNull
  public final View imageGradient;

  @NonNull
  public final ImageView linearTv;

  /**
   * Badge is a custom view; the typed lookup requires the element with id live_now_badge to be
   * one.
   */
  @NonNull
  public final Badge liveNowBadge;

  @NonNull
  public final TextView notYetBroadcastEpisodeId;

  @NonNull
  public final TextView notYetBroadcastEpisodeName;

  /**
   * A Group draws nothing itself. Its visibility is applied to every view in its referenced ids,
   * which are declared in the layout rather than in this class.
   */
  @NonNull
  public final Group notYetBroadcastGroup;

  /**
   * An ImageView here, while CoverPageSingularPlayButtonBinding expects an ImageButton for the
   * same play_button id. Ids are shared across layouts, so each binding's type depends only on its
   * own layout.
   */
  @NonNull
  public final ImageView playButton;

  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView upcomingEpisodeHeader;

  /**
   * Private; every argument has already been found by bind.
   */
  private CoverPageSeriesHighlightedEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView broadcastTime, @NonNull ImageView circle,
      @NonNull TextView episodeDescription, @NonNull TextView episodeId,
      @NonNull ImageView episodeImage, @NonNull TextView episodeMeta,
      @NonNull TextView episodeName, @NonNull ProgressBar episodeProgress,
      @NonNull TextView heading, @NonNull View imageGradient, @NonNull ImageView linearTv,
      @NonNull Badge liveNowBadge, @NonNull TextView notYetBroadcastEpisodeId,
      @NonNull TextView notYetBroadcastEpisodeName, @NonNull Group notYetBroadcastGroup,
      @NonNull ImageView playButton, @NonNull Group progressGroup, @NonNull TextView separator,
      @NonNull TextView upcomingEpisodeHeader) {
    this.rootView = rootView;
    this.broadcastTime = broadcastTime;
    this.circle = circle;
    this.episodeDescription = episodeDescription;
    this.episodeId = episodeId;
    this.episodeImage = episodeImage;
    this.episodeMeta = episodeMeta;
    this.episodeName = episodeName;
    this.episodeProgress = episodeProgress;
    this.heading = heading;
    this.imageGradient = imageGradient;
    this.linearTv = linearTv;
    this.liveNowBadge = liveNowBadge;
    this.notYetBroadcastEpisodeId = notYetBroadcastEpisodeId;
    this.notYetBroadcastEpisodeName = notYetBroadcastEpisodeName;
    this.notYetBroadcastGroup = notYetBroadcastGroup;
    this.playButton = playButton;
    this.progressGroup = progressGroup;
    this.separator = separator;
    this.upcomingEpisodeHeader = upcomingEpisodeHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageSeriesHighlightedEpisodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageSeriesHighlightedEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. parent is used only for
    // the root's layout params.
    View root = inflater.inflate(R.layout.cover_page_series_highlighted_episode, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageSeriesHighlightedEpisodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the failed view. For example, if the
    // first seven views are found but episode_progress is not, id holds R.id.episode_progress.
    missingId: {
      id = R.id.broadcast_time;
      TextView broadcastTime = rootView.findViewById(id);
      if (broadcastTime == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.episode_description;
      TextView episodeDescription = rootView.findViewById(id);
      if (episodeDescription == null) {
        break missingId;
      }

      id = R.id.episode_id;
      TextView episodeId = rootView.findViewById(id);
      if (episodeId == null) {
        break missingId;
      }

      id = R.id.episode_image;
      ImageView episodeImage = rootView.findViewById(id);
      if (episodeImage == null) {
        break missingId;
      }

      id = R.id.episode_meta;
      TextView episodeMeta = rootView.findViewById(id);
      if (episodeMeta == null) {
        break missingId;
      }

      id = R.id.episode_name;
      TextView episodeName = rootView.findViewById(id);
      if (episodeName == null) {
        break missingId;
      }

      id = R.id.episode_progress;
      ProgressBar episodeProgress = rootView.findViewById(id);
      if (episodeProgress == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.image_gradient;
      View imageGradient = rootView.findViewById(id);
      if (imageGradient == null) {
        break missingId;
      }

      id = R.id.linear_tv;
      ImageView linearTv = rootView.findViewById(id);
      if (linearTv == null) {
        break missingId;
      }

      id = R.id.live_now_badge;
      Badge liveNowBadge = rootView.findViewById(id);
      if (liveNowBadge == null) {
        break missingId;
      }

      id = R.id.not_yet_broadcast_episode_id;
      TextView notYetBroadcastEpisodeId = rootView.findViewById(id);
      if (notYetBroadcastEpisodeId == null) {
        break missingId;
      }

      id = R.id.not_yet_broadcast_episode_name;
      TextView notYetBroadcastEpisodeName = rootView.findViewById(id);
      if (notYetBroadcastEpisodeName == null) {
        break missingId;
      }

      id = R.id.not_yet_broadcast_group;
      Group notYetBroadcastGroup = rootView.findViewById(id);
      if (notYetBroadcastGroup == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progress_group;
      Group progressGroup = rootView.findViewById(id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.upcoming_episode_header;
      TextView upcomingEpisodeHeader = rootView.findViewById(id);
      if (upcomingEpisodeHeader == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new CoverPageSeriesHighlightedEpisodeBinding((ConstraintLayout) rootView, broadcastTime,
          circle, episodeDescription, episodeId, episodeImage, episodeMeta, episodeName,
          episodeProgress, heading, imageGradient, linearTv, liveNowBadge, notYetBroadcastEpisodeId,
          notYetBroadcastEpisodeName, notYetBroadcastGroup, playButton, progressGroup, separator,
          upcomingEpisodeHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
