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

/**
 * The type Episode selector episode playable binding.
 */
public final class EpisodeSelectorEpisodePlayableBinding implements ViewBinding {
    /**
     * Root of episode_selector_episode_playable. bind casts it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Episode description.
     */
    @NonNull
    public final TextView episodeDescription;

    /**
     * The Episode image.
     */
    @NonNull
    public final ImageView episodeImage;

    /**
     * The Episode meta data.
     */
    @NonNull
    public final TextView episodeMetaData;

    /**
     * The Episode number.
     */
    @NonNull
    public final TextView episodeNumber;

    /**
     * The Episode progress.
     */
    @NonNull
    public final ProgressBar episodeProgress;

    /**
     * The Episode title.
     */
    @NonNull
    public final TextView episodeTitle;

    /**
     * The Image gradient.
     */
    @NonNull
    public final View imageGradient;

    /**
     * The Progress group.
     */
    @NonNull
    public final Group progressGroup;

    /**
     * All eight views must be present before this is reached, so every field is non-null.
     */
    private EpisodeSelectorEpisodePlayableBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView episodeDescription, @NonNull ImageView episodeImage,
            @NonNull TextView episodeMetaData, @NonNull TextView episodeNumber,
            @NonNull ProgressBar episodeProgress, @NonNull TextView episodeTitle,
            @NonNull View imageGradient, @NonNull Group progressGroup) {
        this.rootView = rootView;
        this.episodeDescription = episodeDescription;
        this.episodeImage = episodeImage;
        this.episodeMetaData = episodeMetaData;
        this.episodeNumber = episodeNumber;
        this.episodeProgress = episodeProgress;
        this.episodeTitle = episodeTitle;
        this.imageGradient = imageGradient;
        this.progressGroup = progressGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate episode selector episode playable binding.
     *
     * @param inflater the inflater
     * @return the episode selector episode playable binding
     */
    @NonNull
    public static EpisodeSelectorEpisodePlayableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate episode selector episode playable binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the episode selector episode playable binding
     */
    @NonNull
    public static EpisodeSelectorEpisodePlayableBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout params only. Attaching is done by addView below and needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.episode_selector_episode_playable, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Bind episode selector episode playable binding.
     *
     * @param rootView the root view
     * @return the episode selector episode playable binding
     */
    @NonNull
    public static EpisodeSelectorEpisodePlayableBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // Lookups run in field order. The first missing id stops the search and is the only one
      // reported.
      missingId: {
        id = R.id.episode_description;
        TextView episodeDescription = rootView.findViewById(id);
        if (episodeDescription == null) {
          break missingId;
        }

        id = R.id.episode_image;
        ImageView episodeImage = rootView.findViewById(id);
        if (episodeImage == null) {
          break missingId;
        }

        id = R.id.episode_meta_data;
        TextView episodeMetaData = rootView.findViewById(id);
        if (episodeMetaData == null) {
          break missingId;
        }

        id = R.id.episode_number;
        TextView episodeNumber = rootView.findViewById(id);
        if (episodeNumber == null) {
          break missingId;
        }

        id = R.id.episode_progress;
        ProgressBar episodeProgress = rootView.findViewById(id);
        if (episodeProgress == null) {
          break missingId;
        }

        id = R.id.episode_title;
        TextView episodeTitle = rootView.findViewById(id);
        if (episodeTitle == null) {
          break missingId;
        }

        // Found as a plain View, so any view type in the layout can carry image_gradient without
        // breaking bind.
        id = R.id.image_gradient;
        View imageGradient = rootView.findViewById(id);
        if (imageGradient == null) {
          break missingId;
        }

        // A Group is a ConstraintLayout helper and a View. Changing its visibility applies to the
        // views it references in the layout, not just to itself.
        id = R.id.progress_group;
        Group progressGroup = rootView.findViewById(id);
        if (progressGroup == null) {
          break missingId;
        }

        // ClassCastException if the root is not a ConstraintLayout. The Group above only works
        // inside one.
        return new EpisodeSelectorEpisodePlayableBinding((ConstraintLayout) rootView,
            episodeDescription, episodeImage, episodeMetaData, episodeNumber, episodeProgress,
            episodeTitle, imageGradient, progressGroup);
      }
      // id holds the id whose lookup returned null. getResourceName gives its readable name for
      // the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
