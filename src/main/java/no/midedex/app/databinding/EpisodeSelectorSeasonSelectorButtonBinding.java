package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

/**
 * The type Episode selector season selector button binding.
 */
public final class EpisodeSelectorSeasonSelectorButtonBinding implements ViewBinding {
    /**
     * Root of episode_selector_season_selector_button. The button is a child of this LinearLayout,
     * not the root.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Season button.
     */
    @NonNull
    public final Button seasonButton;

    /**
     * seasonButton is set only after bind found it, so it is never null.
     */
    private EpisodeSelectorSeasonSelectorButtonBinding(@NonNull LinearLayout rootView,
            @NonNull Button seasonButton) {
        this.rootView = rootView;
        this.seasonButton = seasonButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate episode selector season selector button binding.
     *
     * @param inflater the inflater
     * @return the episode selector season selector button binding
     */
    @NonNull
    public static EpisodeSelectorSeasonSelectorButtonBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate episode selector season selector button binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the episode selector season selector button binding
     */
    @NonNull
    public static EpisodeSelectorSeasonSelectorButtonBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached, then attached by addView when attachToParent is true. That call needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.episode_selector_season_selector_button, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Bind episode selector season selector button binding.
     *
     * @param rootView the root view
     * @return the episode selector season selector button binding
     */
    @NonNull
    public static EpisodeSelectorSeasonSelectorButtonBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // Without season_button, bind throws and names that id. The LinearLayout root alone is not
      // enough.
      missingId: {
        id = R.id.season_button;
        Button seasonButton = rootView.findViewById(id);
        if (seasonButton == null) {
          break missingId;
        }

        // ClassCastException if the root is not a LinearLayout.
        return new EpisodeSelectorSeasonSelectorButtonBinding((LinearLayout) rootView,
            seasonButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
