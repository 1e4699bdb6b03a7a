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
 * The type Episode selector season selector header binding.
 */
public final class EpisodeSelectorSeasonSelectorHeaderBinding implements ViewBinding {
    /**
     * Root of episode_selector_season_selector_header. bind casts it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Season header.
     */
    @NonNull
    public final TextView seasonHeader;

    /**
     * The Spacer.
     */
    @NonNull
    public final View spacer;

    /**
     * Both children come from bind after non-null lookups.
     */
    private EpisodeSelectorSeasonSelectorHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView seasonHeader, @NonNull View spacer) {
        this.rootView = rootView;
        this.seasonHeader = seasonHeader;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate episode selector season selector header binding.
     *
     * @param inflater the inflater
     * @return the episode selector season selector header binding
     */
    @NonNull
    public static EpisodeSelectorSeasonSelectorHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate episode selector season selector header binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the episode selector season selector header binding
     */
    @NonNull
    public static EpisodeSelectorSeasonSelectorHeaderBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout params only. addView below needs a non-null parent when
      // attachToParent is true.
      View root = inflater.inflate(R.layout.episode_selector_season_selector_header, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Bind episode selector season selector header binding.
     *
     * @param rootView the root view
     * @return the episode selector season selector header binding
     */
    @NonNull
    public static EpisodeSelectorSeasonSelectorHeaderBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // season_header is checked before spacer. If both are missing, only season_header is
      // reported.
      missingId: {
        id = R.id.season_header;
        TextView seasonHeader = rootView.findViewById(id);
        if (seasonHeader == null) {
          break missingId;
        }

        // Found as a plain View, so its type in the layout may change as long as the id stays.
        id = R.id.spacer;
        View spacer = rootView.findViewById(id);
        if (spacer == null) {
          break missingId;
        }

        // ClassCastException if the root is not a ConstraintLayout.
        return new EpisodeSelectorSeasonSelectorHeaderBinding((ConstraintLayout) rootView,
            seasonHeader, spacer);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
