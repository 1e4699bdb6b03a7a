package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

/**
 * The type Episode selector button binding.
 */
public final class EpisodeSelectorButtonBinding implements ViewBinding {
    /**
     * The button is the whole layout, so it is both the root and the only view held.
     */
    @NonNull
    private final Button rootView;

    private EpisodeSelectorButtonBinding(@NonNull Button rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    /**
     * Inflate episode selector button binding.
     *
     * @param inflater the inflater
     * @return the episode selector button binding
     */
    @NonNull
    public static EpisodeSelectorButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate episode selector button binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the episode selector button binding
     */
    @NonNull
    public static EpisodeSelectorButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      View root = inflater.inflate(R.layout.episode_selector_button, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Bind episode selector button binding.
     *
     * @param rootView the root view
     * @return the episode selector button binding
     */
    @NonNull
    public static EpisodeSelectorButtonBinding bind(@NonNull View rootView) {
      // There are no child lookups that would dereference rootView, and casting null does not
      // throw. Without this check, a binding with a null root would be built. The message names
      // the parameter, not a view id.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // Any root that is not a Button fails here with ClassCastException.
      return new EpisodeSelectorButtonBinding((Button) rootView);
    }
}
