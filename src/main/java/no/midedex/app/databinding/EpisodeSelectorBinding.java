package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

/**
 * The type Episode selector binding.
 */
public final class EpisodeSelectorBinding implements ViewBinding {
    /**
     * Root of episode_selector. bind casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Episode selector.
     */
    @NonNull
    public final RecyclerView episodeSelector;

    /**
     * The Season selector.
     */
    @NonNull
    public final RecyclerView seasonSelector;

    /**
     * Both lists come from bind after non-null lookups, so neither field is ever null.
     */
    private EpisodeSelectorBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView episodeSelector, @NonNull RecyclerView seasonSelector) {
        this.rootView = rootView;
        this.episodeSelector = episodeSelector;
        this.seasonSelector = seasonSelector;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate episode selector binding.
     *
     * @param inflater the inflater
     * @return the episode selector binding
     */
    @NonNull
    public static EpisodeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate episode selector binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the episode selector binding
     */
    @NonNull
    public static EpisodeSelectorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached, then added by hand when attachToParent is true. A null parent in that
      // case throws in addView.
      View root = inflater.inflate(R.layout.episode_selector, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Bind episode selector binding.
     *
     * @param rootView the root view
     * @return the episode selector binding
     */
    @NonNull
    public static EpisodeSelectorBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // episode_selector is checked before season_selector. If both are missing, only
      // episode_selector is reported.
      missingId: {
        id = R.id.episode_selector;
        RecyclerView episodeSelector = rootView.findViewById(id);
        if (episodeSelector == null) {
          break missingId;
        }

        id = R.id.season_selector;
        RecyclerView seasonSelector = rootView.findViewById(id);
        if (seasonSelector == null) {
          break missingId;
        }

        // ClassCastException if the root is not a LinearLayout.
        return new EpisodeSelectorBinding((LinearLayout) rootView, episodeSelector,
            seasonSelector);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
