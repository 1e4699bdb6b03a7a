package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

/**
 * The type Epg page binding.
 */
public final class EpgPageBinding implements ViewBinding {
    /**
     * Root of epg_page. bind casts it to LinearLayout, so the layout's top-level element must stay
     * one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Channels.
     */
    @NonNull
    public final FragmentContainerView channels;

    /**
     * channels is only the container view. This binding neither adds nor looks up any fragment
     * inside it.
     */
    private EpgPageBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentContainerView channels) {
        this.rootView = rootView;
        this.channels = channels;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate epg page binding.
     *
     * @param inflater the inflater
     * @return the epg page binding
     */
    @NonNull
    public static EpgPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate epg page binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the epg page binding
     */
    @NonNull
    public static EpgPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout params only. The view is attached by addView below, which needs a
      // non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.epg_page, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Bind epg page binding.
     *
     * @param rootView the root view
     * @return the epg page binding
     */
    @NonNull
    public static EpgPageBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // A layout without the channels container makes bind throw, naming that id.
      missingId: {
        id = R.id.channels;
        FragmentContainerView channels = rootView.findViewById(id);
        if (channels == null) {
          break missingId;
        }

        return new EpgPageBinding((LinearLayout) rootView, channels);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
