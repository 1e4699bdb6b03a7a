package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

/**
 * The type Episode selector episode unavailable binding.
 */
public final class EpisodeSelectorEpisodeUnavailableBinding implements ViewBinding {
    /**
     * Root of episode_selector_episode_unavailable. bind casts it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Episode available at.
     */
    @NonNull
    public final TextView episodeAvailableAt;

    /**
     * The Episode number.
     */
    @NonNull
    public final TextView episodeNumber;

    /**
     * The Episode title.
     */
    @NonNull
    public final TextView episodeTitle;

    /**
     * Reached only from bind after all three lookups succeeded, so no field is ever null.
     */
    private EpisodeSelectorEpisodeUnavailableBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView episodeAvailableAt, @NonNull TextView episodeNumber,
            @NonNull TextView episodeTitle) {
        this.rootView = rootView;
        this.episodeAvailableAt = episodeAvailableAt;
        this.episodeNumber = episodeNumber;
        this.episodeTitle = episodeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate episode selector episode unavailable binding.
     *
     * @param inflater the inflater
     * @return the episode selector episode unavailable binding
     */
    @NonNull
    public static EpisodeSelectorEpisodeUnavailableBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate episode selector episode unavailable binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the episode selector episode unavailable binding
     */
    @NonNull
    public static EpisodeSelectorEpisodeUnavailableBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is added by addView, not by the inflater. attachToParent true with a null parent
      // throws there.
      View root = inflater.inflate(R.layout.episode_selector_episode_unavailable, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Bind episode selector episode unavailable binding.
     *
     * @param rootView the root view
     * @return the episode selector episode unavailable binding
     */
    @NonNull
    public static EpisodeSelectorEpisodeUnavailableBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // Checked in field order: episode_available_at, then episode_number, then episode_title.
      // Only the first missing one is named.
      missingId: {
        id = R.id.episode_available_at;
        TextView episodeAvailableAt = rootView.findViewById(id);
        if (episodeAvailableAt == null) {
          break missingId;
        }

        id = R.id.episode_number;
        TextView episodeNumber = rootView.findViewById(id);
        if (episodeNumber == null) {
          break missingId;
        }

        id = R.id.episode_title;
        TextView episodeTitle = rootView.findViewById(id);
        if (episodeTitle == null) {
          break missingId;
        }

        // Fails with ClassCastException if the root is not a ConstraintLayout.
        return new EpisodeSelectorEpisodeUnavailableBinding((ConstraintLayout) rootView,
            episodeAvailableAt, episodeNumber, episodeTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
