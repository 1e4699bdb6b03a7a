package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

/**
 * The type Episode selector season header binding.
 */
public final class EpisodeSelectorSeasonHeaderBinding implements ViewBinding {
    /**
     * Root of episode_selector_season_header. bind casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Season header.
     */
    @NonNull
    public final TextView seasonHeader;

    /**
     * seasonHeader is set only after a non-null lookup in bind.
     */
    private EpisodeSelectorSeasonHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView seasonHeader) {
        this.rootView = rootView;
        this.seasonHeader = seasonHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate episode selector season header binding.
     *
     * @param inflater the inflater
     * @return the episode selector season header binding
     */
    @NonNull
    public static EpisodeSelectorSeasonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate episode selector season header binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the episode selector season header binding
     */
    @NonNull
    public static EpisodeSelectorSeasonHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout params only. A null parent with attachToParent true throws in
      // addView.
      View root = inflater.inflate(R.layout.episode_selector_season_header, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Bind episode selector season header binding.
     *
     * @param rootView the root view
     * @return the episode selector season header binding
     */
    @NonNull
    public static EpisodeSelectorSeasonHeaderBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // season_header is the only required child. The same id name in another layout does not
      // count, because lookups search only under rootView.
      missingId: {
        id = R.id.season_header;
        TextView seasonHeader = rootView.findViewById(id);
        if (seasonHeader == null) {
          break missingId;
        }

        // ClassCastException if the root is not a LinearLayout.
        return new EpisodeSelectorSeasonHeaderBinding((LinearLayout) rootView, seasonHeader);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
